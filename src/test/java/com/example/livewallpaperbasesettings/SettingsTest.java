/*
 * Robolectric tests of the settings screen. Each test gets a fresh, resumed
 * LiveWallpaperServiceSettings, clicks preferences by key, and checks the started intent, the
 * dialog, or which preferences are present. One test also starts the wallpaper service to show
 * that a theme picked here reaches the running scene through the shared preferences alone.
 */
package com.example.livewallpaperbasesettings;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;

import com.qualatia.lwp26.LiveWallpaperService;
import com.qualatia.lwp26.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final LiveWallpaperServiceSettings settings = Robolectric.setupActivity(LiveWallpaperServiceSettings.class);

    private Intent click(String key) {
        // performClick needs the screen that holds the preference and acts like a user tap: it
        // runs the click listener and the preference's own click handling, which for DOUBLE_TAP
        // flips its value.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void themeListShowsOnlyWhileDoubleTapIsOff() {
        // BACKGROUND is absent at first, so DOUBLE_TAP starts on. Each click flips it, and the
        // theme list is added when it goes off and removed when it comes back on.
        assertNull(settings.findPreference("BACKGROUND"));
        click("DOUBLE_TAP");
        assertNotNull(settings.findPreference("BACKGROUND"));
        click("DOUBLE_TAP");
        assertNull(settings.findPreference("BACKGROUND"));
    }

    @Test
    public void themeChosenHereReachesTheRunningWallpaper() {
        // The service is set up before the value changes, so the theme has to reach it while it
        // runs, not only at start.
        LiveWallpaperService wallpaper = Robolectric.setupService(LiveWallpaperService.class);
        // Double tap goes off first, since the service shows a saved BACKGROUND only while double
        // tap is off; setValue then saves 5, which is autumn.
        click("DOUBLE_TAP");
        ((ListPreference) settings.findPreference("BACKGROUND")).setValue("5");
        // the main tree, drawn twelfth
        assertEquals(asList("gfx/MainTree_autumn.png"), wallpaper.b_2.scene.children.get(12).region.atlas.images);
    }

    @Test
    public void actionPreferencesSetRateShareAndOpenLinks() {
        Intent preview = click("ACTION");
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName service = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());

        // The link is written out in full, so the check covers both storeLink's format and the
        // package name.
        String storeLink = "market://details?id=com.qualatia.lwp26";
        assertEquals(storeLink, click("FIRST_ACTION").getDataString());

        Intent chooser = click("SECONDARY_ACTION");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels in the chooser's EXTRA_INTENT extra, so its fields are read
        // from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end is checked, because the start comes from the share_text string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storeLink));

        assertEquals(settings.getString(R.string.more_apps_link), click("MORE_APPS").getDataString());
    }

    @Test
    public void aboutDialogClosesWithItsButton() {
        click("THIRD_ACTION");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(settings.getString(R.string.about_text), shadowOf(about).getMessage().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button posts the dismissal to the main looper, so the looper must run its queued
        // work before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
    }
}
