// Stand-in for the drawing engine, not the engine itself: an update handler the engine is given.
package a.a.c.i;

public abstract class b {
    public abstract void a(float secondsElapsed);
}
