// Stand-in for the drawing engine, not the engine itself: the camera over the scene bounds.
package a.a.b.e;

public class a_2 {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    /** Whether the camera resizes with the surface. */
    public boolean resizing;

    public a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void a(boolean resizing) {
        this.resizing = resizing;
    }

    public boolean l() {
        return resizing;
    }
}
