/*
 * Routes a preference click to the settings screen's onActionPreferenceClicked handler, then
 * returns true so the click counts as handled.
 */
package com.example.livewallpaperbasesettings;

import android.preference.Preference;

class ActionPreferenceClickListener implements Preference.OnPreferenceClickListener{
        final LiveWallpaperServiceSettings settings;

        ActionPreferenceClickListener(LiveWallpaperServiceSettings settings){
                this.settings = settings;
        }

        @Override
        public boolean onPreferenceClick(Preference preference){
                settings.onActionPreferenceClicked();
                return true;
        }
}
