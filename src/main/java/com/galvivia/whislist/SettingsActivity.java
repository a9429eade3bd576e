package com.galvivia.whislist;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: shows xml/pref_general, whose "thema_list" preference MainActivity reads in
 * applytheme.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_general);
	}
}
