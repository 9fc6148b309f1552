/*
 * Shows the preference screen from the settings XML and keeps its values in the wallpaper's named
 * preferences file, not the app's default one.
 */
package com.alnezo.autolivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, opened from the picker's Settings button. It writes the shared
 * preferences that ImagesWallpaper reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so every preference added below reads and writes this file.
        getPreferenceManager().setSharedPreferencesName("slideimageslivewallpapersettings");
        addPreferencesFromResource(R.xml.settings);
    }
}
