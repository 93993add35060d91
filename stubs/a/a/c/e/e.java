// Stand-in for the drawing engine, not the engine itself: a rotation from one angle to another.
package a.a.c.e;

public class e {
    public final float duration;
    public final float from;
    public final float to;

    public e(float duration, float from, float to) {
        this.duration = duration;
        this.from = from;
        this.to = to;
    }
}
