// Stand-in for the drawing engine, not the engine itself: the scene; its children in drawing order.
package a.a.c.f;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<a.a.c.h.a_2> children = new ArrayList<>();
    public float scaleX = 1;
    public float scaleY = 1;

    public void b(a.a.c.h.a_2 child) {
        children.add(child);
    }

    public void d(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void e(float scaleX) {
        this.scaleX = scaleX;
    }

    public void f(float scaleY) {
        this.scaleY = scaleY;
    }
}
