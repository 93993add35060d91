/*
 * Robolectric tests of the launcher and the main screen. Each test gets a fresh, resumed
 * BaseMainActivity, clicks a button by id and reads the intent it started from the shadow's queue.
 * The wallpaper tests cover three outcomes of the set-wallpaper button: the preview request, the
 * fallbacks tried when Robolectric is told to check that intents resolve, and a toast when none
 * does.
 */
package com.example.livewallpaperbasesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.qualatia.lwp26.MainActivity;
import com.qualatia.lwp26.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * This is a field initializer, and JUnit makes a new test object for each test, so every test
     * starts with its own screen, already created, started and resumed.
     */
    private final BaseMainActivity screen = Robolectric.setupActivity(BaseMainActivity.class);

    private Intent click(int button) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what that
        // click started, or null if it started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherStartsMainScreenAndCloses() {
        // The launcher's MAIN intent makes MainActivity run as it would when opened from the home
        // screen.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertEquals(BaseMainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void setWallpaperAsksForThePreviewOfThisWallpaperAndCloses() {
        Intent preview = click(R.id.set_wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName service = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals("com.qualatia.lwp26.LiveWallpaperService", service.getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Registers a fake activity for the intent with the shadow package manager, so that intent now
     * resolves. The class name is picker. plus the action, which keeps each answer distinct.
     */
    private static void answer(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "picker";
        info.activityInfo.name = "picker." + intent.getAction();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void setWallpaperFallsBackToChooserThenDeviceActionThenToast() {
        // With checkActivities on, the shadow throws when asked to start an intent no activity
        // resolves, as a device would. Nothing answers the preview action here, so the screen has
        // to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent deviceAction = new Intent("com.bn.nook.CHANGE_WALLPAPER");
        answer(deviceAction);
        // Only the device action resolves so far, so it is the one started.
        assertEquals(deviceAction.getAction(), click(R.id.set_wallpaper).getAction());
        // Once the chooser also resolves it is picked, so the chooser is tried before the device
        // action.
        answer(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(R.id.set_wallpaper).getAction());
    }

    @Test
    public void setWallpaperWithNoPickerShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.set_wallpaper);
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Livewallpaper picker Found"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        assertEquals(LiveWallpaperServiceSettings.class.getName(), click(R.id.settings).getComponent().getClassName());
    }

    @Test
    public void featuredAppButtonsOpenTheirLinks() {
        Intent first = click(R.id.featured_app1);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        // Both links come from string resources, so the test reads them from there instead of
        // writing them out.
        assertEquals(screen.getString(R.string.featured_app1_link), first.getDataString());
        assertEquals(screen.getString(R.string.featured_app2_link), click(R.id.featured_app2).getDataString());
    }
}
