/*
 * Routes a preference click to the settings screen's onFirstActionPreferenceClicked handler, then
 * returns true so the click counts as handled.
 */
package com.example.livewallpaperbasesettings;

import android.preference.Preference;

class FirstActionPreferenceClickListener implements Preference.OnPreferenceClickListener{
        final LiveWallpaperServiceSettings settings;

        FirstActionPreferenceClickListener(LiveWallpaperServiceSettings settings){
                this.settings = settings;
        }

        @Override
        public boolean onPreferenceClick(Preference preference){
                settings.onFirstActionPreferenceClicked();
                return true;
        }
}
