// Stand-in for the drawing engine, not the engine itself: the callback run once the resources are created.
package a.a.e;

public interface a_2 {
    void a();
}
