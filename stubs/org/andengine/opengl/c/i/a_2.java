// Stand-in for the drawing engine, not the engine itself: a texture region: where an image lies in its atlas.
package org.andengine.opengl.c.i;

public class a_2 {
    public final org.andengine.opengl.c.g.c.a_2 atlas;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public a_2(org.andengine.opengl.c.g.c.a_2 atlas, int x, int y, int width, int height) {
        this.atlas = atlas;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float g() {
        return width;
    }

    public float a() {
        return height;
    }
}
