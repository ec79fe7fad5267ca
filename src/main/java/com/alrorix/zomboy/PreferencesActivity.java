package com.alrorix.zomboy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen; its "sound" switch is kept in the default shared preferences that
 * ResourcesManager reads.
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The items come from the preferences XML; SettingsTest clicks the first as the sound
		// switch.
		addPreferencesFromResource(R.xml.preferences);
	}
}
