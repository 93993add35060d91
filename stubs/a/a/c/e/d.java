// Stand-in for the drawing engine, not the engine itself: a move along a quadratic curve from point 1 through 2 to 3.
package a.a.c.e;

public class d {
    public final float duration;
    public final float[] points;
    public final a.a.f.m.i.b ease;

    public d(float duration, float x1, float y1, float x2, float y2, float x3, float y3, a.a.f.m.i.b ease) {
        this.duration = duration;
        this.points = new float[] {x1, y1, x2, y2, x3, y3};
        this.ease = ease;
    }
}
