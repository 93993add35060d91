/*
 * Adds or removes the background list in the theme category whenever the double-tap checkbox
 * changes.
 */
package com.qualatia.lwp26;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

class ThemeChangeListener implements Preference.OnPreferenceChangeListener {


	final MainActivity mainActivity;
	final PreferenceActivity settingsActivity;
	
	ThemeChangeListener(MainActivity mainActivity, PreferenceActivity settings)
	{
		this.mainActivity = mainActivity;
		this.settingsActivity = settings;
	}
	@Override
	public boolean onPreferenceChange(Preference pref, Object obj) {
		
		PreferenceGroup themeCategory = (PreferenceGroup)this.settingsActivity.findPreference("Themecategory");
		
		// The listener runs before the new value is stored, so isChecked still gives the old
		// state: unchecked now means it is about to be checked, hence the removal.
		if (!this.mainActivity.doubleTapPreference.isChecked())    
	        themeCategory.removePreference(this.mainActivity.backgroundPreference); 
	       else
	       themeCategory.addPreference(this.mainActivity.backgroundPreference);
		
		// Returning true lets the new value be saved.
		return true;
	}

}
