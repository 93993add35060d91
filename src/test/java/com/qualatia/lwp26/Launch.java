/*
 * Drives the app through Robolectric the way the host would and prints what it finds at each
 * stage. It shows the activity the launcher started and whether the launcher closed, then the text
 * of every button beside set_wallpaper on that screen. Last come the wallpaper's orientation,
 * camera size, theme in force and every sprite. Nothing is asserted, so the run fails only when a
 * step throws.
 */
package com.qualatia.lwp26;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: does the host's part (the launcher, then the wallpaper picker) and prints
 * what the app shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws ClassNotFoundException {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher: MainActivity started " + next.getComponent().getClassName()
                + (launcher.isFinishing() ? " and closed" : ""));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        // The set_wallpaper button's parent is taken as the button row, and every child is cast to
        // TextView, so any other kind of child there throws ClassCastException.
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.set_wallpaper).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  button: " + ((TextView) buttons.getChildAt(i)).getText());
        }

        LiveWallpaperService wallpaper = Robolectric.setupService(LiveWallpaperService.class);
        // The engine is made as the host would make it, but nothing below reads it; the scene
        // printed was already built during setupService.
        wallpaper.onCreateEngine();
        a.a.b.g.b options = wallpaper.b_2.options;
        System.out.println("Wallpaper: " + options.orientation + " scene " + options.camera.width + " x " + options.camera.height
                + ", theme in force: " + wallpaper.skyTexture.images);
        for (a.a.c.h.a_2 sprite : wallpaper.b_2.scene.children) {
            // Only sprites with modifiers get the falling part. For them the first modifier must
            // hold a curve move and the second a rotation, as the leaves have, or the casts throw.
            System.out.printf("  %-24s at (%.0f, %.0f) scale %.2f%s%s%n", sprite.region.atlas.images, sprite.x, sprite.y,
                    sprite.scale, sprite.visible ? "" : " hidden",
                    sprite.modifiers.isEmpty() ? "" : ", falling " + ((a.a.c.e.d) sprite.modifiers.get(0).modifier).duration
                            + " s a pass, spinning " + ((a.a.c.e.e) sprite.modifiers.get(1).modifier).duration + " s a turn");
        }
    }
}
