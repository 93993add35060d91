/*
 * Settings entry point that, on creation, starts an activity looked up by class name and finishes
 * itself; if the class is absent, it prints the stack trace and stays open. settings_activity
 * keeps the background list in step with the double-tap checkbox.
 */
package com.qualatia.lwp26;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

public class MainActivity extends PreferenceActivity {
    
	
	CheckBoxPreference doubleTapPreference;
	ListPreference backgroundPreference;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        try {
			startActivity(new Intent(getApplicationContext(), Class.forName("com.example.livewallpaperbasesettings.BaseMainActivity")));		
   		    finish(); 
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        
      
    }
    
	/**
	 * Hides the background list while double tap is checked and shows it otherwise, then installs
	 * ThemeChangeListener to keep doing so as the checkbox changes. The keys match those
	 * loadPreferences reads.
	 */
	public void settings_activity(final PreferenceActivity settings)
	{
	    System.out.println("Start");
	    this.doubleTapPreference = (CheckBoxPreference)settings.getPreferenceScreen().findPreference("DOUBLE_TAP");
        this.backgroundPreference = (ListPreference)settings.getPreferenceScreen().findPreference("BACKGROUND");
        PreferenceGroup themeCategory = (PreferenceGroup)settings.findPreference("Themecategory");
       
       if (doubleTapPreference.isChecked())    
        themeCategory.removePreference(backgroundPreference); 
       else
       themeCategory.addPreference(backgroundPreference);
               
       doubleTapPreference.setOnPreferenceChangeListener(new ThemeChangeListener(this,settings));
       
       System.out.println("End");
	}
}
