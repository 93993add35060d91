// Stand-in for the drawing engine, not the engine itself: the callback run once the scene is created, taking it.
package a.a.e;

public interface b {
    void a(a.a.c.f.c scene);
}
