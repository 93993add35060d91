package com.qualatia.lwp26;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    private SensorManager sensors;
    private Sensor accelerometer;
    private LiveWallpaperService wallpaper;
    private WallpaperService.Engine engine;

    /**
     * Runs before each test's start(), so the service finds an accelerometer when it registers;
     * the same object is later passed to hasListener.
     */
    @Before
    public void addAccelerometer() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
    }

    private void start() {
        wallpaper = Robolectric.setupService(LiveWallpaperService.class);
        engine = wallpaper.onCreateEngine();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void tap() {
        // Sends one ACTION_UP at (10, 10) with both times 0, so the only thing separating two taps
        // is the real time between calls, which the 350 ms sleep below stretches.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private List<String> skyImages() {
        // The sky atlas's image paths name the theme in force, for example gfx/Sky1.png for the
        // default.
        return wallpaper.skyTexture.images;
    }

    @Test
    public void startBuildsPortraitSceneFromAssetsAndAppliesSavedPreferences() {
        // LEAF is saved before start(), so it has to be read while the scene is built; that is why
        // every leaf below is hidden.
        preferences().edit().putBoolean("LEAF", false).commit();
        start();

        a.a.b.g.b options = wallpaper.b_2.options;
        assertEquals(a.a.b.g.e.PORTRAIT_FIXED, options.orientation);
        assertEquals(1000, options.camera.height, 0.01);
        // Portrait camera: height 1000 and width 1000 × 320 / 470 ≈ 680.85, keeping a 320:470
        // ratio.
        assertEquals(1000f * 320 / 470, options.camera.width, 0.01);
        assertTrue(options.camera.l());
        assertEquals(asList("gfx/MainTree.png"), wallpaper.mainTreeTexture.images);
        assertTrue(wallpaper.mainTreeTexture.loaded && wallpaper.leaf2Texture.loaded);
        assertEquals(1300, wallpaper.mainTreeRegion.g(), 0);
        assertEquals(20, wallpaper.leaf1Region.a(), 0);

        List<a.a.c.h.a_2> children = wallpaper.b_2.scene.children;
        // Drawing order is sky, back tree, ten first leaves, main tree, ten second leaves, so the
        // main tree sits at 12 and the second leaves at 13 to 22.
        assertEquals(23, children.size());
        assertSame(wallpaper.skySprite, children.get(0));
        assertSame(wallpaper.backTreeSprite, children.get(1));
        assertSame(wallpaper.mainTreeSprite, children.get(12));
        for (int i = 0; i < 10; i++) {
            assertSame(wallpaper.leaves1[i], children.get(2 + i));
            assertSame(wallpaper.leaves2[i], children.get(13 + i));
        }
        // Indexes 2 to 22 hold both leaf sets, skipping the main tree at 12; every leaf loops a
        // curve move and then a turn up to 360 degrees.
        for (a.a.c.h.a_2 leaf : children.subList(2, 23)) {
            if (leaf == wallpaper.mainTreeSprite) continue;
            assertTrue(leaf.modifiers.get(0).modifier instanceof a.a.c.e.d);
            assertEquals(360, ((a.a.c.e.e) leaf.modifiers.get(1).modifier).to, 0);
            assertFalse(leaf.visible);
        }
        assertEquals(1, wallpaper.b_2.updateHandlers.size());
        // PARALLAX is on by default, so the service listens to the accelerometer from the start.
        assertTrue(shadowOf(sensors).hasListener(wallpaper, accelerometer));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreenGivesLandscapeScene() {
        // The land qualifier makes the screen landscape from the start, so the fixed orientation
        // and the two camera sides swap.
        start();
        a.a.b.g.b options = wallpaper.b_2.options;
        assertEquals(a.a.b.g.e.LANDSCAPE_FIXED, options.orientation);
        assertEquals(1000, options.camera.width, 0.01);
        assertEquals(1000f * 320 / 470, options.camera.height, 0.01);
        // The main tree's x is half the camera width minus 650: 1000 / 2 - 650 = -150.
        assertEquals(500 - 650, wallpaper.mainTreeSprite.g(), 0.01);
    }

    @Test
    public void doubleTapsCycleThemesBackToDefault() {
        start();
        // Each double tap moves one step along this list, and the leaf texture follows the sky;
        // one more after summer returns to the default Sky1.
        for (String theme : new String[] {"winter", "green", "bluenight", "springvalley", "autumn", "summer"}) {
            tap();
            tap();
            assertEquals(asList("gfx/Sky_" + theme + ".png"), skyImages());
            assertEquals(asList("gfx/Leaf_2_" + theme + ".png"), wallpaper.leaf2Texture.images);
        }
        tap();
        tap();
        assertEquals(asList("gfx/Sky1.png"), skyImages());
    }

    @Test
    public void onlyTwoQuickTapsChangeTheThemeAndOnlyWhileDoubleTapIsOn() throws InterruptedException {
        start();
        tap();
        tap();
        tap();
        // The first two taps pair and set winter. The third, though quick, does not pair with a
        // tap already used, and the fourth comes after 350 ms, so nothing further changes.
        Thread.sleep(350);
        tap();
        assertEquals(asList("gfx/Sky_winter.png"), skyImages());

        // With DOUBLE_TAP off, taps change nothing and the theme chosen by taps remains.
        preferences().edit().putBoolean("DOUBLE_TAP", false).commit();
        tap();
        tap();
        assertEquals(asList("gfx/Sky_winter.png"), skyImages());
    }

    @Test
    public void savedSettingsApplyToTheRunningWallpaper() {
        start();
        // While double tap is on, a saved BACKGROUND is kept but not shown, so the sky stays at
        // the default.
        preferences().edit().putString("BACKGROUND", "3").commit();
        assertEquals(asList("gfx/Sky1.png"), skyImages());
        // Turning double tap off applies the saved theme to the sky and the main tree. Values
        // count the double-tap themes from 1, so 3 is bluenight and 5 is autumn.
        preferences().edit().putBoolean("DOUBLE_TAP", false).commit();
        assertEquals(asList("gfx/Sky_bluenight.png"), skyImages());
        assertEquals(asList("gfx/MainTree_bluenight.png"), wallpaper.mainTreeTexture.images);

        // LEAF applies at once to both sets of ten leaves, hiding or showing them.
        preferences().edit().putBoolean("LEAF", false).commit();
        assertFalse(wallpaper.leaves1[0].visible || wallpaper.leaves2[9].visible);
        preferences().edit().putBoolean("LEAF", true).commit();
        for (int i = 0; i < 10; i++) {
            assertTrue(wallpaper.leaves1[i].visible && wallpaper.leaves2[i].visible);
        }
        preferences().edit().putBoolean("PARALLAX", false).commit();
        // Turning PARALLAX off unregisters the service from the sensor manager at once.
        assertFalse(shadowOf(sensors).hasListener(wallpaper));
    }

    private void tilt(float x, float y) {
        // Delivers one reading (x, y, 0) to every registered listener, which here is the service.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 0}).build());
    }

    @Test
    public void tiltMovesTreesByPortraitFactors() {
        start();
        float mainX = wallpaper.mainTreeSprite.g(), mainY = wallpaper.mainTreeSprite.h();
        float backX = wallpaper.backTreeSprite.g(), backY = wallpaper.backTreeSprite.h();
        tilt(5, 10);
        // the filter keeps a fifth of the reading, so the tilt is (4, 8), y turned for the screen: (4, -8)
        assertEquals(mainX + 12, wallpaper.mainTreeSprite.g(), 0.001);
        // Portrait factors: the main tree moves 3 per unit of tilt across and 2 down, and the back
        // tree 4 both ways. So 4 × 3 = 12, -8 × 2 = -16, 4 × 4 = 16 and -8 × 4 = -32.
        assertEquals(mainY - 16, wallpaper.mainTreeSprite.h(), 0.001);
        assertEquals(backX + 16, wallpaper.backTreeSprite.g(), 0.001);
        assertEquals(backY - 32, wallpaper.backTreeSprite.h(), 0.001);
        // The estimate becomes 0.8 × (1, 2) + 0.2 × (5, 10), and the tilt is the reading minus it.
        // The move adds to the earlier one instead of replacing it, so x gains 3.2 × 3 = 9.6 more.
        tilt(5, 10);
        // filtered (1.8, 3.6), tilt (3.2, 6.4)
        assertEquals(mainX + 12 + 9.6, wallpaper.mainTreeSprite.g(), 0.001);
    }

    @Test
    @Config(qualifiers = "land")
    public void tiltMovesTreesByLandscapeFactorsRemappedByRotation() {
        start();
        // The display reports a quarter turn before the surface change, so the service sees the
        // rotation when it handles the new 470 × 320 surface.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        engine.onSurfaceChanged(null, 0, 470, 320);
        float mainX = wallpaper.mainTreeSprite.g(), mainY = wallpaper.mainTreeSprite.h();
        float backX = wallpaper.backTreeSprite.g(), backY = wallpaper.backTreeSprite.h();
        tilt(5, 10);
        // tilt (4, 8) turned a quarter: (-8, -4)
        assertEquals(mainX - 16, wallpaper.mainTreeSprite.g(), 0.001);
        // In landscape the main tree's factors swap to 2 across and 3 down, while the back tree
        // stays at 4. So -8 × 2 = -16, -4 × 3 = -12, -8 × 4 = -32 and -4 × 4 = -16.
        assertEquals(mainY - 12, wallpaper.mainTreeSprite.h(), 0.001);
        assertEquals(backX - 32, wallpaper.backTreeSprite.g(), 0.001);
        assertEquals(backY - 16, wallpaper.backTreeSprite.h(), 0.001);
    }

    private void rotate(int orientation) {
        Configuration configuration = new Configuration();
        configuration.orientation = orientation;
        // Only the orientation is set, and the service is called directly, as the system would
        // call it on a rotation.
        wallpaper.onConfigurationChanged(configuration);
    }

    @Test
    public void rotationScalesSceneAndRecentresSprites() {
        start();
        float shortSide = 1000f * 320 / 470;
        a.a.c.f.c scene = wallpaper.b_2.scene;
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // A portrait scene shown in landscape is scaled by 680.85 / 1000 ≈ 0.681 across and 1000 /
        // 680.85 ≈ 1.469 down.
        assertEquals(shortSide / 1000, scene.scaleX, 0.001);
        assertEquals(1000 / shortSide, scene.scaleY, 0.001);
        // Sprites are recentred on the new width: the main tree's x is 1000 / 2 - 650 = -150, and
        // the sky's y is 340.43 - 50 = 290.43.
        assertEquals(500 - 650, wallpaper.mainTreeSprite.g(), 0.01);
        assertEquals(shortSide / 2 - 50, wallpaper.skySprite.h(), 0.01);
        assertFalse(wallpaper.b_2.options.camera.l());

        // Back in portrait, the scale returns to 1 and the main tree's x to 340.43 - 650 ≈
        // -309.57.
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(1, scene.scaleX, 0);
        assertEquals(1, scene.scaleY, 0);
        assertEquals(shortSide / 2 - 650, wallpaper.mainTreeSprite.g(), 0.01);
    }

    @Test
    @Config(qualifiers = "land")
    public void rotationOfLandscapeSceneScalesTheOtherWay() {
        start();
        float shortSide = 1000f * 320 / 470;
        a.a.c.f.c scene = wallpaper.b_2.scene;
        rotate(Configuration.ORIENTATION_PORTRAIT);
        // A scene built in landscape scales the other way: about 1.469 across and 0.681 down.
        assertEquals(1000 / shortSide, scene.scaleX, 0.001);
        assertEquals(shortSide / 1000, scene.scaleY, 0.001);
        assertEquals(shortSide / 2 - 650, wallpaper.mainTreeSprite.g(), 0.01);
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(1, scene.scaleX, 0);
    }

    @Test
    public void hiddenWallpaperLetsAccelerometerGoUntilVisibleWithParallax() {
        start();
        // Hiding the wallpaper releases the accelerometer, and showing it again registers it.
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensors).hasListener(wallpaper));
        engine.onVisibilityChanged(true);
        assertTrue(shadowOf(sensors).hasListener(wallpaper, accelerometer));

        // With PARALLAX off, becoming visible does not register the listener again.
        preferences().edit().putBoolean("PARALLAX", false).commit();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertFalse(shadowOf(sensors).hasListener(wallpaper));

        preferences().edit().putBoolean("PARALLAX", true).commit();
        // onDestroy releases the accelerometer even with PARALLAX on.
        wallpaper.onDestroy();
        assertFalse(shadowOf(sensors).hasListener(wallpaper));
        // leavesEnabled is static and stays true though LEAF is saved false, which shows the
        // service stopped following preference changes when destroyed.
        preferences().edit().putBoolean("LEAF", false).commit();
        assertTrue(LiveWallpaperService.leavesEnabled);
    }
}
