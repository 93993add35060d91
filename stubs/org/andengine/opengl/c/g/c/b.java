// Stand-in for the drawing engine, not the engine itself: reads images from the app's assets into atlases.
package org.andengine.opengl.c.g.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only reads each image's size and lists its path on the atlas, whereas the engine adds the image
 * itself to the atlas.
 */
public class b {
    private static String basePath = "";

    public static void a(String path) {
        basePath = path;
    }

    public static org.andengine.opengl.c.i.a_2 a(a_2 atlas, Context context, String file, int x, int y) {
        String path = basePath + file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("No image at assets/" + path, e);
        }
        if (bounds.outWidth <= 0) {
            throw new IllegalArgumentException("Not an image: assets/" + path);
        }
        atlas.images.add(path);
        return new org.andengine.opengl.c.i.a_2(atlas, x, y, bounds.outWidth, bounds.outHeight);
    }
}
