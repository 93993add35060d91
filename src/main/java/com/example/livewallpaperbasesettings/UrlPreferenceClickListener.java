/*
 * Opens the web address given at construction when a preference is clicked, by starting an
 * ACTION_VIEW intent from the settings screen. Returning true marks the click as handled.
 */
package com.example.livewallpaperbasesettings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class UrlPreferenceClickListener implements Preference.OnPreferenceClickListener{
        final LiveWallpaperServiceSettings settings;
        final String url;

        UrlPreferenceClickListener(LiveWallpaperServiceSettings settings,
                                        String url){
                this.settings = settings;
                this.url = url;
        }

        @Override
        public boolean onPreferenceClick(Preference preference){
                settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
        }
}
