/*
 * Runs a live wallpaper that shows a sky, a back tree and a main tree with two layers of ten
 * drifting leaves, shifts the two trees with accelerometer tilt, and switches among seven image
 * themes by preference or by double tap. a() sizes the scene from the display and fixes its
 * orientation. The resource callback creates five textures and the default regions, the scene
 * callback builds three sprites from those regions, and the populate callback lays them out and
 * runs rebuildScene, which adds the leaves and applies preferences. The code needs that order:
 * regions must exist before sprites are built, and sprites before layout. Static fields hold the
 * preference values written by loadPreferences and the scene size read by layout and leaf code.
 * The season flags record the current theme for nextBackground, and layoutPending holds off sensor
 * and bounds work until the first layout.
 */
package com.qualatia.lwp26;

import a.a.b.g.e;
import a.a.c.e.d;
import a.a.c.f.c;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.d.f;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {

	
	/**
	 * Theme key read from the BACKGROUND preference; applyBackgroundSetting accepts "0" to "6" and
	 * ignores any other string. It is static, so every instance of the service shares it, and
	 * nextBackground resets it to "0" when the cycle wraps.
	 */
	public static String backgroundName = "0";
	/**
	 * Preference switches copied from storage by loadPreferences; they stay true until that method
	 * first runs.
	 */
	public static boolean doubleTapEnabled = true;
	public static boolean parallaxEnabled = true;
	public static boolean leavesEnabled = true;
	
	
	/**
	 * Scene extent along the display's long and short sides. a() overwrites both, scaling the long
	 * side to 1000, and the leaf paths and centering read them.
	 */
	private static float sceneLong = 1000;
	private static float sceneShort = 600;
	/**
	 * 1 if the display was wider than tall when a() ran, 0 otherwise; it picks the layout branch
	 * in the populate callback and in onConfigurationChanged.
	 */
	private static int orientationMode = 0;


	// ===========================================================
	// Fields
	// ===========================================================

	private SensorManager sensorManager; 
	WindowManager windowManager;
	/**
	 * Display rotation index 0 to 3, refreshed in a(GLState, int, int) and used as the row of the
	 * axis table in onSensorChanged.
	 */
	int displayRotation;
	/**
	 * Running averages of the raw accelerometer X and Y, carried from one reading to the next.
	 */
	float filteredX;
	float filteredY;
 
    /**
     * Built in a() from the scene size and passed into the engine options.
     */
    private a.a.b.e.a_2 sceneBounds; 
    float screenWidth;
	float screenHeight;
	SharedPreferences preferences;
	
	/**
	 * Regions returned when the default images are loaded in the resource callback; the sprites
	 * are built from them, and centerSprites reads their g() and a() values.
	 */
	org.andengine.opengl.c.i.a_2 mainTreeRegion;
	org.andengine.opengl.c.i.a_2 skyRegion;
	org.andengine.opengl.c.i.a_2 backTreeRegion;
	org.andengine.opengl.c.i.a_2 leaf2Region;
    org.andengine.opengl.c.i.a_2 leaf1Region;
    
	/**
	 * Created once with fixed sizes in the resource callback; every theme loader refills these
	 * same five textures rather than making new ones.
	 */
	org.andengine.opengl.c.g.c.a_2 mainTreeTexture;
	org.andengine.opengl.c.g.c.a_2 backTreeTexture;
	org.andengine.opengl.c.g.c.a_2 skyTexture;
	org.andengine.opengl.c.g.c.a_2 leaf1Texture;
	org.andengine.opengl.c.g.c.a_2 leaf2Texture;
    	
	
	/**
	 * Null until the scene callback runs; centerSprites and onSensorChanged test for null before
	 * using them.
	 */
	a.a.c.h.a_2 mainTreeSprite = null;
	a.a.c.h.a_2 backTreeSprite = null;
	a.a.c.h.a_2 skySprite = null;
	
	/**
	 * Created in the scene callback; rebuildScene and the leaf builders add sprites to it, and
	 * onConfigurationChanged skips all work while it is null.
	 */
	c scene = null;
	
	/**
	 * Orientation flags read by onSensorChanged, which tests landscape before portrait to choose
	 * the shift factors.
	 */
	boolean landscape = false;
	boolean portrait = false;
	
	/**
	 * Ten sprites per leaf layer, filled by createLeaves1 and createLeaves2. applyPreferences
	 * indexes all ten of each, so it must not run before both builders.
	 */
	a.a.c.h.a_2[] leaves1 = new a.a.c.h.a_2[10];
	a.a.c.h.a_2[] leaves2 = new a.a.c.h.a_2[10];
	
	/**
	 * True until centerSprites first runs; l(), o() and onConfigurationChanged leave the sensor
	 * and bounds alone while it is set.
	 */
	boolean layoutPending = true;
    
	/**
	 * Record the current theme. nextBackground tests them in a fixed order and advances from the
	 * first one set, so one flag should be true at a time, with default set at start.
	 */
	boolean greenFlag = false;
	boolean defaultFlag = true;
	boolean winterFlag = false;
	boolean bluenightFlag = false;
	boolean springFlag = false;
	boolean autumnFlag = false;
	boolean summerFlag = false;
	
    
    /**
     * Time in milliseconds of the last ACTION_UP, or 0 after a double tap fires; two ups within
     * doubleTapInterval (300 ms) count as a double tap.
     */
    long lastTapTime = 0;
    long doubleTapInterval = 300;
    
	// ====== parallax support
    
	float[] tilt = new float[3];
   
	

	// ===========================================================
	// Parallax Methods
	// ===========================================================

private void registerSensor()
{ 
// register this service as the accelerometer listener
sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
	SensorManager.SENSOR_DELAY_GAME);   
}

	// ===========================================================
	// Other Methods
	// ===========================================================
	
	public void loadDefaultTheme() { 
		// Sprites receive a(false) before the textures are reset and refilled, and a(true)
		// afterwards; each theme loader repeats this sequence with its own file names.
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		// These are the same files the resource callback loads at startup, so this restores the
		// initial look.
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky1.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 

	}
	
	/**
	 * Clears every season flag before loading, so nextBackground continues from the applied theme.
	 * A key outside "0" to "6", such as the "NULL" default from loadPreferences, matches no branch
	 * and leaves the theme and flags as they were.
	 */
	public void applyBackgroundSetting()
	{
		if(LiveWallpaperService.backgroundName.equals("0"))
		{
			this.clearSeasonFlags();
			this.loadDefaultTheme();
			this.defaultFlag = true;
		}
		else if(LiveWallpaperService.backgroundName.equals("1"))
		{
			this.clearSeasonFlags();
			this.loadWinterTheme();
			this.winterFlag = true;
		}
		
		else if(LiveWallpaperService.backgroundName.equals("2"))
		{ 
			this.clearSeasonFlags();
			this.loadGreenTheme(); 
			this.greenFlag = true;
		}
		else if(LiveWallpaperService.backgroundName.equals("3"))
		{ 
			this.clearSeasonFlags();
			this.loadBlueNightTheme(); 
			this.bluenightFlag = true;
		}
		else if(LiveWallpaperService.backgroundName.equals("4"))
		{ 
			this.clearSeasonFlags();
			this.loadSpringValleyTheme(); 
			this.springFlag = true;
		}
		else if(LiveWallpaperService.backgroundName.equals("5"))
		{ 
			this.clearSeasonFlags();
			this.loadAutumnTheme(); 
			this.autumnFlag = true;
		}
		else if(LiveWallpaperService.backgroundName.equals("6"))
		{ 
			this.clearSeasonFlags();
			this.loadSummerTheme(); 
			this.summerFlag = true;
		}
		
	}
	
	
    /**
     * Spring valley variant of the loader sequence: a(false), texture reset, the _springvalley
     * images, then a(true).
     */
    public void loadSpringValleyTheme() { 
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_springvalley.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_springvalley.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_springvalley.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_springvalley.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_springvalley.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 
	}
	
    
    /**
     * Summer variant; nextBackground reaches it after autumn and wraps from it back to the default
     * theme.
     */
    public void loadSummerTheme() { 
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_summer.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_summer.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_summer.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_summer.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_summer.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 
	}
    
	/**
	 * Winter variant, selected by key "1" and the first step of the double-tap cycle after the
	 * default theme.
	 */
	public void loadWinterTheme() { 
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_winter.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_winter.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_winter.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_winter.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_winter.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 
	}
	
	/**
	 * Green variant, selected by key "2" or by double tap from winter.
	 */
	public void loadGreenTheme() {
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_green.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_green.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_green.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_green.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_green.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true);  
		
	}
	
	/**
	 * Blue night variant, selected by key "3" or by double tap from green.
	 */
	public void loadBlueNightTheme() {
		
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_bluenight.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_bluenight.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_bluenight.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_bluenight.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_bluenight.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 
		
	}
	
	/**
	 * Autumn variant, selected by key "5" or by double tap from spring.
	 */
	public void loadAutumnTheme() {
		
		this.mainTreeSprite.a(false);		
		this.backTreeSprite.a(false);
		this.skySprite.a(false);
        
        this.resetTextureSizes();
      
		org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree_autumn.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree_autumn.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky_autumn.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1_autumn.png", 0, 0);
		org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2_autumn.png", 0, 0);
		
		
		this.mainTreeSprite.a(true);
	
		this.backTreeSprite.a(true);
		this.skySprite.a(true); 
		 
	}
	
	
	/**
	 * Calls a(0, 0, w, h) and f() on each texture with the sizes the resource callback used at
	 * construction: 1300, 325, 100, 20 and 20.
	 */
	public void resetTextureSizes()
	{ 
	    this.mainTreeTexture.a(0, 0, 1300, 1300);
	    this.mainTreeTexture.f();
	    	    
	    this.backTreeTexture.a(0, 0, 325, 325);
	    this.backTreeTexture.f();
	    
	    this.skyTexture.a(0, 0, 100, 100);
	    this.skyTexture.f();	
	    
	    this.leaf1Texture.f();
	    this.leaf1Texture.a(0, 0, 20, 20);
	    
	    this.leaf2Texture.f();
	    this.leaf2Texture.a(0, 0, 20, 20);
	    
		
	}
	
	/**
	 * Adds sprites in the order sky, back tree, first leaf layer, main tree, second leaf layer.
	 * The preference steps come last because applyPreferences indexes every leaf sprite, and those
	 * exist only after both builders have run.
	 */
	public void rebuildScene()
	{
	    this.scene.b(skySprite);
		this.scene.b(backTreeSprite);
		
		this.createLeaves1();
		
		this.scene.b(mainTreeSprite);
		
		this.createLeaves2();
	
		// Reads storage first, so applyPreferences acts on the stored values rather than on the
		// field defaults.
		this.loadPreferences();
		this.applyPreferences();
	}
	
	
	/**
	 * Centers the sprites in a short-by-long area, which also clears layoutPending, then calls the
	 * four hooks, all of which are empty here.
	 */
	public void setPortrait()
	{
		this.portrait = true;
		this.landscape = false;
		this.centerSprites(LiveWallpaperService.sceneShort, LiveWallpaperService.sceneLong);
		onLayoutStart();
        onLayoutReady();
        onPrepareScene();
        onSceneSwitched();
	}
	
	/**
	 * Same as setPortrait, with the area swapped to long by short.
	 */
	public void setLandscape()
	{ 
		this.landscape = true;
		this.portrait = true;
	
		this.centerSprites(LiveWallpaperService.sceneLong, LiveWallpaperService.sceneShort);
		 
		onLayoutStart();
		onLayoutReady();
		onPrepareScene();
		onSceneSwitched(); 
	}
	
	
	/**
	 * Reads the display size, registers for preference changes and fixes the engine to the
	 * orientation the display has at this moment; the scene size is set so that its long side is
	 * 1000.
	 */
	@Override
	public a.a.b.g.b a() {
		
		DisplayMetrics dm = new DisplayMetrics();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	    windowManager.getDefaultDisplay().getMetrics(dm);
	    
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    	    
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
			
        // Width 1920, height 1080: sceneLong = 1000 / 1920 * 1920 = 1000 and sceneShort = 1000 /
        // 1920 * 1080 = 562.5, so the short side keeps the display's aspect ratio.
        if (this.screenWidth > this.screenHeight)
        	{
        	    LiveWallpaperService.sceneLong = ((1000 / this.screenWidth) * this.screenWidth);
        	    LiveWallpaperService.sceneShort = ((1000 / this.screenWidth) * this.screenHeight);
        	    LiveWallpaperService.orientationMode = 1;
        	    
        	    this.landscape = true;
        	    
        	    // Bounds and resolution are both long by short here, matching LANDSCAPE_FIXED.
        	    this.sceneBounds = new a.a.b.e.a_2(0, 0, LiveWallpaperService.sceneLong, LiveWallpaperService.sceneShort);
                this.sceneBounds.a(true);
                
               a.a.b.g.b engineOptions = new a.a.b.g.b(true, e.LANDSCAPE_FIXED, new a.a.b.g.i.b(LiveWallpaperService.sceneLong, LiveWallpaperService.sceneShort),this.sceneBounds);
	            engineOptions.d().a(true);
	            
                
             	return engineOptions;
		       }
    
        else {
        	    // Same scaling by the height: a 1080 by 1920 display gives sceneLong 1000 and
        	    // sceneShort 562.5.
        	    LiveWallpaperService.sceneLong = ((1000 / this.screenHeight) * this.screenHeight);
	            LiveWallpaperService.sceneShort = ((1000 / this.screenHeight) * this.screenWidth);    
	            LiveWallpaperService.orientationMode = 0;
	            
	            this.portrait = true;
	             	            
        	    // Short by long here, matching PORTRAIT_FIXED.
        	    this.sceneBounds = new a.a.b.e.a_2(0, 0, LiveWallpaperService.sceneShort, LiveWallpaperService.sceneLong);
                this.sceneBounds.a(true);
                
                a.a.b.g.b engineOptions = new a.a.b.g.b(true, e.PORTRAIT_FIXED, new a.a.b.g.i.b(LiveWallpaperService.sceneShort, LiveWallpaperService.sceneLong),this.sceneBounds);
	            engineOptions.d().a(true);
	            
	             	            
                return engineOptions;
             }
 }
	
	/**
	 * Unregisters the accelerometer only after the first layout, then defers to super.l().
	 */
	@Override
	public void l() {
		if(!this.layoutPending)
	{
		sensorManager.unregisterListener(this);
						
	}
		super.l();
	}


	/**
	 * Re-registers the accelerometer only when layout is done and parallax is on; super.o() runs
	 * either way.
	 */
	@Override
	public void o() {
		if(!this.layoutPending && LiveWallpaperService.parallaxEnabled)
		this.registerSensor();
			super.o();
	}

	
	
	/**
	 * When the device turns away from the orientation the scene was built in, the scene gets an
	 * aspect-ratio pair through e() and f(); turning back calls d(1). Either way the sprites are
	 * centered for the new shape, which clears layoutPending.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
		
		if (!this.layoutPending)
		
		{
		  if(this.sceneBounds.l())
		  this.sceneBounds.a(false);	
		}
		
		
		
		if (LiveWallpaperService.orientationMode == 0 && this.scene != null)
		{
			
			if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			this.scene.d(1);			
			this.setPortrait();
			
			}
			
			else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{  
				// With sceneShort 562.5 and sceneLong 1000, this passes 0.5625 to e() and about
				// 1.7778 to f(); the landscape-built branch below passes the same two values the
				// other way round.
				this.scene.e(LiveWallpaperService.sceneShort/LiveWallpaperService.sceneLong);
				this.scene.f(LiveWallpaperService.sceneLong/LiveWallpaperService.sceneShort);
				this.setLandscape();		
			}
			
			
		}
		
		else if (LiveWallpaperService.orientationMode == 1 && this.scene != null) 
		{
			  
			if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{  
				    this.scene.f(LiveWallpaperService.sceneShort/LiveWallpaperService.sceneLong);
				    this.scene.e(LiveWallpaperService.sceneLong/LiveWallpaperService.sceneShort);
				 	this.setPortrait();		
				  
			}
			
			else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{ 
			   this.scene.d(1);
			   this.setLandscape();	 
		       
			}
		}
        
	}  
	
	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(this);
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Splits each accelerometer reading into a slow average and the fast remainder, maps the
	 * remainder to screen axes for the current rotation, and adds it to both tree sprites, with
	 * larger factors for the back tree.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) { 
		 
	if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { 
			// Keeps 80% of the old average and adds 20% of the new value: with filteredX at 0 and
			// a reading of 5, filteredX becomes about 1 and tilt[0] about 4.
			filteredX = (filteredX * 0.8f) + (event.values[0] * 0.19999999f); 
			filteredY = (filteredY * 0.8f) + (event.values[1] * 0.19999999f);
					
			tilt[0] = event.values[0] - filteredX;
			tilt[1] = event.values[1] - filteredY;
			 
	        // sign and source axis for each display rotation
	        final int[][] map = new int[][]{
	                {1,-1,0,1},
	                {-1,-1,1,0},
	                {-1,1,0,1},
	                {1,1,1,0},
	            };
	     
	        // Each row holds the X sign, the Y sign, the source index for X and the source index
	        // for Y. Rotation 1 gives {-1,-1,1,0}, so tilt2[0] = -tilt[1] and tilt2[1] = -tilt[0].
	        int[] mapping = map[displayRotation];
	        float[] tilt2 = new float[3]; 
	        tilt2[0] = mapping[0] * tilt[mapping[2]]; 
	        tilt2[1] = mapping[1] * tilt[mapping[3]];
	        tilt2[2] = tilt[2];
	        tilt = tilt2;
	     
	        // Each call passes the sprite's g() and h() plus the scaled tilt. In landscape the
	        // main tree uses 2 on X and 3 on Y, and the portrait branch swaps these to 3 and 2;
	        // the back tree uses 4 on both axes in either branch.
	        if ((this.mainTreeSprite != null) && (backTreeSprite != null) && (this.landscape))
            {     
            this.mainTreeSprite.c(this.mainTreeSprite.g() + this.tilt[0] * 2,this.mainTreeSprite.h() + this.tilt[1] * 3);
 
            this.backTreeSprite.c(this.backTreeSprite.g() + this.tilt[0] * 4,this.backTreeSprite.h() + this.tilt[1] * 4);
            
           }	  
	        
	     else if ((this.mainTreeSprite != null) && (backTreeSprite != null) && (this.portrait))
            { 
            this.mainTreeSprite.c(this.mainTreeSprite.g() + this.tilt[0] * 3,this.mainTreeSprite.h() + this.tilt[1] * 2);
 
            this.backTreeSprite.c(this.backTreeSprite.g() + this.tilt[0] * 4,this.backTreeSprite.h() + this.tilt[1] * 4);
            
            
            }
	
	     }
	}

	/**
	 * Required by SensorEventListener; accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Any changed key rereads all four preferences and reapplies them, not just the one named by
	 * key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,String key) {
		this.loadPreferences();
		applyPreferences();
	}
	
	
	/**
	 * Applies the four static preference values: the background, the accelerometer registration
	 * and the value passed to every leaf sprite's a().
	 */
	public void applyPreferences()
	{   
		// The stored background is reapplied only while double tap is off; with double tap on, the
		// theme follows the double-tap cycle instead.
		if(!LiveWallpaperService.doubleTapEnabled && !LiveWallpaperService.doubleTapEnabled)
		{    
	        this.applyBackgroundSetting();
		}
		
		// Turning parallax off unregisters the listener at once, so onSensorChanged stops moving
		// the trees.
		if(!LiveWallpaperService.parallaxEnabled)
		{
			sensorManager.unregisterListener(this);
		}
		else if (LiveWallpaperService.parallaxEnabled)
		{
			this.registerSensor();
		}
		
		
		// Passes true or false to a() on all twenty leaf sprites; this throws a
		// NullPointerException if either array still holds nulls.
		if(LiveWallpaperService.leavesEnabled)
		{
		    for (int i=0; i<10; i++)
		   {
			this.leaves1[i].a(true);
			this.leaves2[i].a(true);
		    }
		}
		if(!LiveWallpaperService.leavesEnabled)
		{
		    for (int i=0; i<10; i++)
		   {
			this.leaves1[i].a(false);
			this.leaves2[i].a(false);
		    }
		}	
	}

	/**
	 * Builds ten sprites for the first leaf layer, all parked at (-500, -500) and sharing one
	 * group, gives each a random path and spin, and adds each to the scene.
	 */
	public void createLeaves1()
	{
		f animatedSpriteGroupVBO = this.e();

		a.a.c.h.b.c leaveSpriteGroup1 = new a.a.c.h.b.c(animatedSpriteGroupVBO, 20, org.andengine.opengl.d.a_2.STATIC, true, a.a.c.h.a_2.S);  
		for (int i=0; i<10; i++)
		{
			leaves1[i] = new a.a.c.h.a_2(-500, -500,this.leaf1Region ,leaveSpriteGroup1);
		}
		
		for (int i=0; i<10; i++) {

			// Duration runs from 8 to 18. With sceneLong 1000, each path starts at x 0 to 1000 and
			// y -300 to -200, passes a random point inside 1000 by 1000, and ends at y 1050 to
			// 1150.
			final float duration = ((float)Math.random()*10) + 8;
			final float startX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float startY = (-LiveWallpaperService.sceneLong/5) - ((float)Math.random() * 100);
			final float midX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float midY = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float endX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float endY = (float)Math.random() * 100 + (LiveWallpaperService.sceneLong + 50);

			// each leaf drifts from above the top edge to below the bottom edge, looping
			this.leaves1[i].a(new a.a.c.e.c(new d(duration, startX, startY, midX, midY, endX, endY, a.a.f.m.i.b.a())));

			// The first argument ranges from 2 to 7, and the turn runs from 0 to 360.
			final float randomRotateSpeed = (float)Math.random() * 5 + 2; 
			final float rotAngle = 360;
			final float rotStart = 0;

			this.leaves1[i].a(new a.a.c.e.c(new a.a.c.e.e(randomRotateSpeed,rotStart,rotAngle)));
			// Passes 1 to 2 to d(), against 2 to 3 for the second layer.
			this.leaves1[i].d((float)Math.random() + 1.0f);

		    this.scene.b(leaves1[i]);
		}
	}
	
	/**
	 * Same construction as createLeaves1 for the second layer, with shorter durations (6 to 12), a
	 * narrower spin range (2 to 5) and d() values from 2 to 3.
	 */
	public void createLeaves2()
	{
		
		f animatedSpriteGroupVBO = this.e();

		a.a.c.h.b.c leaveSpriteGroup2 = new a.a.c.h.b.c(animatedSpriteGroupVBO, 20, org.andengine.opengl.d.a_2.STATIC, true, a.a.c.h.a_2.S);
		for (int i=0; i<10; i++)
		{
			leaves2[i] = new a.a.c.h.a_2(-500, -500,this.leaf2Region,leaveSpriteGroup2);
			
		}
		
		for (int i=0; i<10; i++) {

			final float duration = 6 + ((float)Math.random() * 6);
			final float startX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float startY = (-LiveWallpaperService.sceneLong/5) - ((float)Math.random() * 100);
			final float midX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float midY = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float endX = (float)Math.random() * LiveWallpaperService.sceneLong;
			final float endY = (float)Math.random() * 100 + (LiveWallpaperService.sceneLong + 50);

			// each leaf drifts from above the top edge to below the bottom edge, looping
			this.leaves2[i].a(new a.a.c.e.c(new d(duration, startX, startY, midX, midY, endX, endY, a.a.f.m.i.b.a())));

			final float randomRotateSpeed = (float)Math.random() * 3 + 2; 
			final float rotAngle = 360;
			final float rotStart = 0;

			this.leaves2[i].a(new a.a.c.e.c(new a.a.c.e.e(randomRotateSpeed,rotStart,rotAngle)));
			this.leaves2[i].d((float)Math.random() + 2.0f);

			this.scene.b(leaves2[i]); 
		}
	}
	
	
	/**
	 * A double tap changes the theme only when the DOUBLE_TAP preference is on.
	 */
	public void handleDoubleTap()
	{
		if(LiveWallpaperService.doubleTapEnabled)
		{
			this.nextBackground();
		}
	}

	
	/**
	 * Leaves no theme marked; applyBackgroundSetting sets one flag right after calling this.
	 */
	public void clearSeasonFlags()
	{
		
		this.summerFlag = false;
		this.autumnFlag = false;
		this.springFlag = false;
		this.bluenightFlag = false;
		this.greenFlag = false;
		this.winterFlag = false;
		this.defaultFlag = false;
	}
	 
	
	/**
	 * Cycles default, winter, green, blue night, spring valley, autumn, summer and back to
	 * default, clearing only the flag it moves from. If no flag is set, nothing changes.
	 */
	public void nextBackground()
	{ 
		if (defaultFlag)
		{
			this.defaultFlag = false;
			this.loadWinterTheme(); 
			this.winterFlag = true;
		}
		else if (winterFlag)
		{
			this.winterFlag = false;
			this.loadGreenTheme(); 
			this.greenFlag = true;
			
		}
		//green Check
		else if (greenFlag)
		{
			this.greenFlag = false;
			this.loadBlueNightTheme();
			this.bluenightFlag = true;
		}
		
		
		//bluenight check
		else if (bluenightFlag)
		{
			this.bluenightFlag = false;
			this.loadSpringValleyTheme();
		    this.springFlag = true;
		}
		
		//spring check
		else if(springFlag)
		{
		    this.springFlag = false;
		    this.loadAutumnTheme();
		    this.autumnFlag = true;
		}
		
		//autumn check
		else if(autumnFlag)
		{
			this.autumnFlag = false;
			this.loadSummerTheme();
			this.summerFlag = true;
		}
		
		
		//summer check
		else if(summerFlag)
		{  
	        // Only the wrap back to default writes the static key; the other steps leave
	        // backgroundName as it was.
	        LiveWallpaperService.backgroundName = "0";
			this.summerFlag = false;
			this.loadDefaultTheme(); 
			this.defaultFlag = true;
		}  
	
		
	}
	
	/**
	 * Copies the four stored values into the statics. Missing keys give true for the switches and
	 * "NULL" for BACKGROUND, which applyBackgroundSetting does not match.
	 */
	public void loadPreferences()
	{                  
        LiveWallpaperService.doubleTapEnabled = this.preferences.getBoolean("DOUBLE_TAP", true); 
        LiveWallpaperService.backgroundName = this.preferences.getString("BACKGROUND", "NULL");
        LiveWallpaperService.parallaxEnabled = this.preferences.getBoolean("PARALLAX", true);
        LiveWallpaperService.leavesEnabled = this.preferences.getBoolean("LEAF", true);
        
    } 
	
		
	/**
	 * Creates the five textures at fixed sizes, loads the default images and keeps the returned
	 * regions, calls e() on each texture, and only then signals the callback, since the scene
	 * callback builds sprites from these regions.
	 */
	@Override
	public void a(a.a.e.a_2 pOnCreateResourcesCallback) {
		
		org.andengine.opengl.c.g.c.b.a("gfx/");
		
		
		this.mainTreeTexture = new org.andengine.opengl.c.g.c.a_2(this.d(), 1300, 1300, org.andengine.opengl.c.e.g);
		this.backTreeTexture = new org.andengine.opengl.c.g.c.a_2(this.d(), 325, 325, org.andengine.opengl.c.e.g);
		this.skyTexture = new org.andengine.opengl.c.g.c.a_2(this.d(), 100, 100, org.andengine.opengl.c.e.g);
		this.leaf1Texture  = new org.andengine.opengl.c.g.c.a_2(this.d(), 20, 20, org.andengine.opengl.c.e.g);
		this.leaf2Texture  = new org.andengine.opengl.c.g.c.a_2(this.d(), 20, 20, org.andengine.opengl.c.e.g);
		
		this.mainTreeTexture.a(0, 0, 1300, 1300);
		this.backTreeTexture.a(0, 0, 325, 325);
		this.skyTexture.a(0, 0, 100, 100); 
		this.leaf1Texture.a(0,0,20,20);
		this.leaf2Texture.a(0,0,20,20); 
		
		this.mainTreeRegion = org.andengine.opengl.c.g.c.b.a(this.mainTreeTexture, this, "MainTree.png", 0, 0);
		this.backTreeRegion = org.andengine.opengl.c.g.c.b.a(this.backTreeTexture, this, "BackTree.png", 0, 0);
		this.skyRegion = org.andengine.opengl.c.g.c.b.a(this.skyTexture, this, "Sky1.png", 0, 0); 
		this.leaf1Region = org.andengine.opengl.c.g.c.b.a(this.leaf1Texture, this, "Leaf_1.png", 0, 0);
		this.leaf2Region = org.andengine.opengl.c.g.c.b.a(this.leaf2Texture, this, "Leaf_2.png", 0, 0);

	
		
		this.mainTreeTexture.e();
		this.backTreeTexture.e();
		this.skyTexture.e(); 
		this.leaf1Texture.e();
		this.leaf2Texture.e();  
        
		
		pOnCreateResourcesCallback.a();
		
	}
	
	/**
	 * Gets the sensor manager before registerSensor needs it, registers a WallpaperUpdateHandler,
	 * and creates the scene and the three sprites from the default regions; the sprites are added
	 * to the scene later, in rebuildScene.
	 */
	@Override
	public void a(a.a.e.b pOnCreateSceneCallback) {
		 
        
		this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		registerSensor();	
 
		b_2.a(new WallpaperUpdateHandler(this)); 
		
		
		scene = new c();
		
		this.mainTreeSprite = new a.a.c.h.a_2(0, 0, this.mainTreeRegion, this.e());
		this.backTreeSprite = new a.a.c.h.a_2(0, 0, this.backTreeRegion, this.e());
		this.skySprite = new a.a.c.h.a_2(0, 0, this.skyRegion, this.e());
		
		
		
		
		// The sky gets d(15) and the back tree d(4); the main tree keeps its default.
		this.skySprite.d(15);	
		this.backTreeSprite.d(4);
		
        
		pOnCreateSceneCallback.a(scene);
		
	}
	
	/**
	 * Lays out for the orientation fixed in a(), then builds the scene content; exactly one branch
	 * runs, since orientationMode is only ever set to 0 or 1.
	 */
	@Override
	public void a(c pScene, a.a.e.c pOnPopulateSceneCallback) {
		
		if (LiveWallpaperService.orientationMode == 1)
		{
			this.setLandscape();
			this.rebuildScene();
		}
		
		if (LiveWallpaperService.orientationMode == 0)
		{
			this.setPortrait();
			this.rebuildScene();
		}
		
		pOnPopulateSceneCallback.a();
	}

	/**
	 * Sets each sprite to half the given size minus half of its region's g() and a(). For a pWidth
	 * of 562.5 and a g() of 1300, that is 281.25 - 650 = -368.75. layoutPending is cleared even if
	 * the sprites are still null.
	 */
	public void centerSprites(float pWidth, float pHeight) 
	{if ((this.mainTreeSprite != null) && (this.backTreeSprite != null) && (this.skySprite != null))
	   {
		   this.mainTreeSprite.c(pWidth / 2 - this.mainTreeRegion.g() / 2, pHeight / 2 - this.mainTreeRegion.a() / 2);
		   this.backTreeSprite.c(pWidth / 2 - this.backTreeRegion.g() / 2, pHeight / 2 - this.backTreeRegion.a() / 2);
		   this.skySprite.c(pWidth / 2 - this.skyRegion.g() / 2, pHeight / 2 - this.skyRegion.a() / 2); 
	   }
		this.layoutPending = false;
	}

	/**
	 * Detects double taps on ACTION_UP only; ACTION_DOWN and other actions do nothing.
	 */
	@Override
    protected void a(MotionEvent event)
    {
		
		switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                // Ups at 1000 ms and 1250 ms give 250 ≤ 300, so the tap fires and lastTapTime
                // drops to 0. An up at 1400 ms then measures against 0 and does not fire, so a
                // third tap cannot chain.
                long timeElapsed = System.currentTimeMillis() - this.lastTapTime;
                this.lastTapTime = System.currentTimeMillis();
                if(timeElapsed <= this.doubleTapInterval)
                {
                    this.handleDoubleTap();
                    this.lastTapTime = 0;
                }
                break;
        }
    }
	
	/**
	 * Refreshes displayRotation on each call; Display.getOrientation returns the rotation 0 to 3
	 * that onSensorChanged uses as a table row.
	 */
	@Override
	public void a(org.andengine.opengl.util.d pGLState,
		int pWidth, int pHeight) {
		 displayRotation = windowManager.getDefaultDisplay().getOrientation(); 
		
		
	}
	
	
	/**
	 * setPortrait and setLandscape call these four hooks in this order; all four are empty here.
	 */
	public void onLayoutStart() {
	
		
	}

	public void onLayoutReady() {
	
		
	}

	public void onPrepareScene() {
		
		
	}

	public void onSceneSwitched() {
		
	}
}
