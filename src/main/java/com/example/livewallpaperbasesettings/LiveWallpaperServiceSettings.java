/*
 * Settings screen loaded from the settings XML that wires five clickable preferences. Four of them
 * get a listener built with this activity and, as the settings test shows, end in one of the
 * package-private methods below. Those methods start a live wallpaper preview of this app's
 * service, open the store page, send a share chooser carrying the store link, or show an about
 * dialog. MORE_APPS instead gets a URL listener with the more_apps_link string. Both store actions
 * build their URI from storeLink, so they always point at the same page.
 */
package com.example.livewallpaperbasesettings;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.qualatia.lwp26.MainActivity;
import com.qualatia.lwp26.R;

/**
 * Edits the default shared preferences, which the wallpaper service reads.
 */
public class LiveWallpaperServiceSettings extends PreferenceActivity{
        @Override
        protected void onCreate(Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                // The preferences must be loaded before findPreference runs; a key missing from
                // the XML makes findPreference return null, and the listener call on that line
                // then throws.
                addPreferencesFromResource(R.xml.settings);
                findPreference("ACTION").setOnPreferenceClickListener(new ActionPreferenceClickListener(this));
                findPreference("FIRST_ACTION").setOnPreferenceClickListener(new FirstActionPreferenceClickListener(this));
                findPreference("SECONDARY_ACTION").setOnPreferenceClickListener(new SecondaryActionPreferenceClickListener(this));
                findPreference("THIRD_ACTION").setOnPreferenceClickListener(new ThirdActionPreferenceClickListener(this));
                findPreference("MORE_APPS").setOnPreferenceClickListener(new UrlPreferenceClickListener(this, getString(R.string.more_apps_link)));
                // MainActivity is made with new, not started by the system, so it is never
                // attached to a context or lifecycle; only its settings_activity method runs, with
                // this screen as the argument.
                new MainActivity().settings_activity(this);
        }

        void onActionPreferenceClicked(){
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The component is this package plus .LiveWallpaperService, for example
                // com.qualatia.lwp26.LiveWallpaperService, so the service class must keep that
                // name at the package root.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(getPackageName(), getPackageName()+".LiveWallpaperService"));
                startActivity(intent);
        }

        void onFirstActionPreferenceClicked(){
                // If no installed app handles a market: URI, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
        }

        void onSecondaryActionPreferenceClicked(){
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The message is share_text, one space, then the store link, so the link always
                // ends it.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)+" "+storeLink());
                // The chooser is titled with the secondary_action string and asks the user to pick
                // the sharing app every time.
                startActivity(Intent.createChooser(share, getString(R.string.secondary_action)));
        }

        void onThirdActionPreferenceClicked(){
                new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.about_text)
                                .setPositiveButton(android.R.string.ok, new EmptyDialogClickListener(this))
                                .show();
        }

        private String storeLink(){
                return "market://details?id="+getPackageName();
        }
}
