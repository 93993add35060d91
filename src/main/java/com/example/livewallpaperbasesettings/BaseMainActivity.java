/*
 * Shows the main layout and wires its four buttons. As the main screen test shows, they ask for
 * this wallpaper's preview, open the settings screen, or open the two featured app links.
 */
package com.example.livewallpaperbasesettings;

import android.app.Activity;
import android.os.Bundle;

import com.qualatia.lwp26.R;

public class BaseMainActivity extends Activity{
        @Override
        protected void onCreate(Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                setContentView(R.layout.main);
                // Each listener is given this activity; for this button the screen is also
                // finished after the preview request.
                findViewById(R.id.set_wallpaper).setOnClickListener(new WallpaperPickerClickListener(this));
                findViewById(R.id.settings).setOnClickListener(new SettingsLaunchClickListener(this));
                findViewById(R.id.featured_app1).setOnClickListener(new FeaturedApp1ClickListener(this));
                findViewById(R.id.featured_app2).setOnClickListener(new FeaturedApp2ClickListener(this));
        }
}
