/*
 * Routes a preference click to the settings screen's onSecondaryActionPreferenceClicked handler,
 * then returns true so the click counts as handled.
 */
package com.example.livewallpaperbasesettings;

import android.preference.Preference;

class SecondaryActionPreferenceClickListener implements Preference.OnPreferenceClickListener{
        final LiveWallpaperServiceSettings settings;

        SecondaryActionPreferenceClickListener(LiveWallpaperServiceSettings settings){
                this.settings = settings;
        }

        @Override
        public boolean onPreferenceClick(Preference preference){
                settings.onSecondaryActionPreferenceClicked();
                return true;
        }
}
