// Stand-in for the drawing engine, not the engine itself: a texture atlas: its empty areas, the images placed in it, whether it is loaded.
package org.andengine.opengl.c.g.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final int width;
    public final int height;
    public final org.andengine.opengl.c.e options;
    /** x, y, width, height of each empty area added. */
    public final List<int[]> areas = new ArrayList<>();
    /** Asset paths of the images placed, in order. */
    public final List<String> images = new ArrayList<>();
    public boolean loaded;

    public a_2(org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService.TextureManager textureManager, int width, int height, org.andengine.opengl.c.e options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public void a(int x, int y, int width, int height) {
        areas.add(new int[] {x, y, width, height});
    }

    public void f() {
        areas.clear();
        images.clear();
    }

    public void e() {
        loaded = true;
    }
}
