// Stand-in for the drawing engine, not the engine itself: the callback run once the scene is populated.
package a.a.e;

public interface c {
    void a();
}
