/*
 * Sends the user to set this app's live wallpaper by trying three intents in turn: the direct
 * preview for this package's service, then the general live-wallpaper chooser, then a
 * vendor-specific wallpaper action. Each fallback runs only when the previous start throws
 * ActivityNotFoundException. If all three fail, a long toast is shown instead.
 */
package com.example.livewallpaperbasesettings;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WallpaperPickerClickListener implements View.OnClickListener{
        final BaseMainActivity activity;

        WallpaperPickerClickListener(BaseMainActivity activity){
                this.activity = activity;
        }

        @Override
        public void onClick(View v){
                try {//go right to live wallpaper
                        // The component name is the package name plus ".LiveWallpaperService", so
                        // package a.b gives a.b.LiveWallpaperService, and the service class must
                        // sit at exactly that name.
                        ComponentName service = new ComponentName(activity.getPackageName(),
                                        activity.getPackageName()+".LiveWallpaperService");
                        Intent intent = new Intent(
                                        WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        service);
                        activity.startActivityForResult(intent, 0);
                } catch (android.content.ActivityNotFoundException e) {
                        try {//go to live wallpaper chooser
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            activity.startActivityForResult(intent, 0);
                        } catch (android.content.ActivityNotFoundException e1) {
                            try {//Its Nook Color
                                Intent intent = new Intent();
                                intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                activity.startActivity(intent);
                            } catch (android.content.ActivityNotFoundException e2) {
                                //Could not find live wallpaper chooser
                                Toast.makeText(activity, "No Livewallpaper picker Found, Please choose live wallpaper from live wallpaper menu",
                                                Toast.LENGTH_LONG).show();
                            }
                        }
                }
                // Runs on every path, including after the toast, so the main activity closes
                // whether or not a picker was started.
                activity.finish();
        }
}
