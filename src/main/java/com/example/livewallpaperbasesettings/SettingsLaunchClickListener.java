/*
 * Opens the settings screen from the main activity by loading its class from a fixed fully
 * qualified name each time the view is clicked.
 */
package com.example.livewallpaperbasesettings;

import android.content.Intent;
import android.view.View;

class SettingsLaunchClickListener implements View.OnClickListener{
        final BaseMainActivity activity;

        SettingsLaunchClickListener(BaseMainActivity activity){
                this.activity = activity;
        }

        @Override
        public void onClick(View v){
                try {
                        Intent i = new Intent(activity.getBaseContext(),
                                        Class.forName("com.example.livewallpaperbasesettings.LiveWallpaperServiceSettings") );
                        activity.startActivity(i);
                } catch (ClassNotFoundException e) {
                        // If that class cannot be loaded, only the stack trace is printed and no
                        // screen opens.
                        e.printStackTrace();
                }
        }
}
