// Stand-in for the drawing engine, not the engine itself: the live wallpaper service that makes
// the engine, runs the app's resource, scene and populate callbacks, and hands it the wallpaper's
// touches, visibility and surface changes. It draws nothing and runs no frame loop.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveWallpaperService extends WallpaperService {
    public EngineCore b_2;
    private final TextureManager textureManager = new TextureManager();
    private final org.andengine.opengl.d.f vertexBufferManager = new org.andengine.opengl.d.f();

    public abstract a.a.b.g.b a();

    public abstract void a(a.a.e.a_2 onCreateResources);

    public abstract void a(a.a.e.b onCreateScene);

    public abstract void a(a.a.c.f.c scene, a.a.e.c onPopulateScene);

    protected void a(MotionEvent event) {
    }

    public void a(org.andengine.opengl.util.d glState, int width, int height) {
    }

    public void l() {
    }

    public void o() {
    }

    public TextureManager d() {
        return textureManager;
    }

    public org.andengine.opengl.d.f e() {
        return vertexBufferManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b_2 = new EngineCore(a());
        // This stub runs the resource, scene and populate callbacks in order inside onCreate, and
        // the populate callback it passes does nothing. AndEngine's service instead runs them
        // later, once its GL surface is created.
        a(() -> a((a.a.c.f.c scene) -> {
            b_2.scene = scene;
            a(scene, () -> { });
        }));
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                a(event);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    o();
                } else {
                    l();
                }
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                a(new org.andengine.opengl.util.d(), width, height);
            }
        };
    }

    /** The engine: its options, its scene and the update handlers registered with it. */
    public static class EngineCore {
        public final a.a.b.g.b options;
        public a.a.c.f.c scene;
        public final List<a.a.c.i.b> updateHandlers = new ArrayList<>();

        EngineCore(a.a.b.g.b options) {
            this.options = options;
        }

        public void a(a.a.c.i.b updateHandler) {
            updateHandlers.add(updateHandler);
        }
    }

    /** The texture manager handed to atlases. */
    public static class TextureManager {
    }
}
