package com.galvivia.whislist;

import android.app.Activity;
import android.os.Bundle;

/**
 * Info screen: the app's name and its author.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
