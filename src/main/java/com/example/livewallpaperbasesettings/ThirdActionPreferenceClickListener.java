/*
 * Routes a preference click to the settings screen's onThirdActionPreferenceClicked handler, then
 * returns true so the click counts as handled.
 */
package com.example.livewallpaperbasesettings;

import android.preference.Preference;

class ThirdActionPreferenceClickListener implements Preference.OnPreferenceClickListener{
        final LiveWallpaperServiceSettings settings;

        ThirdActionPreferenceClickListener(LiveWallpaperServiceSettings settings){
                this.settings = settings;
        }

        @Override
        public boolean onPreferenceClick(Preference preference){
                settings.onThirdActionPreferenceClicked();
                return true;
        }
}
