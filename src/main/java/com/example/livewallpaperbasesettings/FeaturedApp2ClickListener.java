/*
 * Opens the second featured-app link from the string resources with an ACTION_VIEW intent started
 * by the main activity. The resource is read again on each click rather than cached.
 */
package com.example.livewallpaperbasesettings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qualatia.lwp26.R;

class FeaturedApp2ClickListener implements View.OnClickListener{
        final BaseMainActivity activity;

        FeaturedApp2ClickListener(BaseMainActivity activity){
                this.activity = activity;
        }

        @Override
        public void onClick(View v){
                activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.featured_app2_link))));
        }
}
