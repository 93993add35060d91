// Stand-in for the drawing engine, not the engine itself: a sprite showing a texture region.
package a.a.c.h;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Floats a vertex takes in a sprite's buffer: x, y, colour, u, v. */
    public static final int S = 5;

    public float x;
    public float y;
    public final org.andengine.opengl.c.i.a_2 region;
    public final a.a.c.h.b.c group;
    public boolean visible = true;
    public float scale = 1;
    public final List<a.a.c.e.c> modifiers = new ArrayList<>();

    public a_2(float x, float y, org.andengine.opengl.c.i.a_2 region, org.andengine.opengl.d.f vertexBuffers) {
        this(x, y, region, (a.a.c.h.b.c) null);
    }

    public a_2(float x, float y, org.andengine.opengl.c.i.a_2 region, a.a.c.h.b.c group) {
        this.x = x;
        this.y = y;
        this.region = region;
        this.group = group;
    }

    public void a(boolean visible) {
        this.visible = visible;
    }

    public void c(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float g() {
        return x;
    }

    public float h() {
        return y;
    }

    public void d(float scale) {
        this.scale = scale;
    }

    public void a(a.a.c.e.c modifier) {
        modifiers.add(modifier);
    }
}
