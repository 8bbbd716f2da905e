/*
 * Settings screen for the plasma wallpaper. It edits the preferences file the engine reads and
 * registers the service's most recently created engine as a change listener, so edits reach native
 * code while the wallpaper runs.
 */
package weldator.lwp.plasma;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import weldator.lwp.R;

public class PlasmaSetting extends PreferenceActivity

{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The values are stored in the file the engine reads.
		getPreferenceManager().setSharedPreferencesName("com.weldator.lwp.plasma_preferences");
		addPreferencesFromResource(R.xml.plasmasetting);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(PlasmaWallpaperService.engine);
	}
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
	{
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}  
}
