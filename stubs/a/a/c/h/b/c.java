// Stand-in for the drawing engine, not the engine itself: one vertex buffer shared by a group of sprites.
package a.a.c.h.b;

public class c {
    public final int capacity;
    public final org.andengine.opengl.d.a_2 drawType;
    public final boolean managed;
    public final int vertexSize;

    public c(org.andengine.opengl.d.f vertexBuffers, int capacity, org.andengine.opengl.d.a_2 drawType, boolean managed, int vertexSize) {
        this.capacity = capacity;
        this.drawType = drawType;
        this.managed = managed;
        this.vertexSize = vertexSize;
    }
}
