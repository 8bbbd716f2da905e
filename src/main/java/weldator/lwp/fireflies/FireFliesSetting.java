/*
 * Settings screen for fireflies that stores its values in the named preferences file the engine
 * reads. It registers the current engine, taken from the service's static field, as listener so
 * each change reaches native code at once.
 */
package weldator.lwp.fireflies;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import weldator.lwp.R;

public class FireFliesSetting extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The values are stored in the file the engine reads.
		getPreferenceManager().setSharedPreferencesName("com.weldator.lwp.fireflies_preferences");
		// The file name is set before the XML is inflated, so the preferences bind to that file
		// and not the default one.
		addPreferencesFromResource(R.xml.firefliessetting);
		SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
		sharedPreferences
				.registerOnSharedPreferenceChangeListener(FireFliesWallpaperService.engine);
	}



	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

}
