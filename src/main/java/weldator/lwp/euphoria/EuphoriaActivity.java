/*
 * Settings screen for the Euphoria wallpaper: it loads the preference layout, registers the
 * current engine as listener on the default preferences so edits reach native code at once, and
 * stores itself on the engine.
 */
package weldator.lwp.euphoria;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import weldator.lwp.R;

public class EuphoriaActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.euphoriasetting);
		SharedPreferences sharedPreferences = PreferenceManager
		.getDefaultSharedPreferences(this);
		// The engine comes from the service's static field, which holds whichever engine was
		// created most recently.
		sharedPreferences
		.registerOnSharedPreferenceChangeListener(EuphoriaWallpaperService.engine);
		
		
		EuphoriaWallpaperService.engine.activity = this;
	}
}
