/*
 * Dialog button listener whose click does nothing; the settings passed to its constructor are not
 * kept.
 */
package com.example.livewallpaperbasesettings;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener{
        EmptyDialogClickListener(LiveWallpaperServiceSettings settings){
        }

        @Override
        public void onClick(DialogInterface dialog, int which){
        }
}
