/*
 * Activity that closes itself as soon as it is created, so it never shows anything.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second HOME activity, disabled in the manifest. The settings screen enables it for a moment
 * so that the system forgets the preferred home and shows the home chooser.
 */
public class MockHome extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling finish right after super.onCreate means no view is ever set.
		finish();
	}
}
