// Stand-in for the drawing engine, not the engine itself: the options the engine is made with.
package a.a.b.g;

public class b {
    public final boolean fullScreen;
    public final e orientation;
    public final a.a.b.g.i.b resolutionPolicy;
    public final a.a.b.e.a_2 camera;
    public final Switch option = new Switch();

    public b(boolean fullScreen, e orientation, a.a.b.g.i.b resolutionPolicy, a.a.b.e.a_2 camera) {
        this.fullScreen = fullScreen;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public Switch d() {
        return option;
    }

    /** One further engine option the code switches on. */
    public static class Switch {
        public boolean on;

        public void a(boolean on) {
            this.on = on;
        }
    }
}
