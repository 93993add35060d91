// Stand-in for the drawing engine, not the engine itself: the linear ease function.
package a.a.f.m.i;

public class b {
    private static final b LINEAR = new b();

    public static b a() {
        return LINEAR;
    }
}
