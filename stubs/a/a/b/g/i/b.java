// Stand-in for the drawing engine, not the engine itself: a resolution policy keeping the ratio width:height.
package a.a.b.g.i;

public class b {
    public final float width;
    public final float height;

    public b(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
