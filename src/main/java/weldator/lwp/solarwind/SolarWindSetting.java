/*
 * Settings screen stored in the same preferences file the service and engine read. On creation it
 * registers the current static engine as a preference listener and links itself into that engine,
 * so the engine can call updateScreen after a style change. This relies on an engine having been
 * created first. updateScreen shows the chosen style's label as a summary and enables three items
 * only for the custom style.
 */
package weldator.lwp.solarwind;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import weldator.lwp.R;

public class SolarWindSetting extends PreferenceActivity {
	private static final int[] styleLabels = new int[] { 
									R.string.solarwind_style_classic,
									R.string.solarwind_style_cosmic,
									R.string.solarwind_style_space,
									R.string.solarwind_style_jiggly,
									R.string.solarwind_style_undertow,
									R.string.solarwind_style_customized};

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The values are stored in the file the service and engine read.
		getPreferenceManager().setSharedPreferencesName("com.weldator.lwp.solarwind_preferences");
		addPreferencesFromResource(R.xml.solarwindsetting);

		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
		// SolarWindWallpaperService.engine is set only by onCreateEngine, so opening this screen
		// before any engine exists throws a NullPointerException here.
		prefs.registerOnSharedPreferenceChangeListener(SolarWindWallpaperService.engine);
		SolarWindWallpaperService.engine.settings = this;

		updateScreen(prefs);
	}

	public final void updateScreen(SharedPreferences prefs) {
		// style indexes styleLabels, so it must be 0 to 5, or the lookup throws.
		int style = Integer.parseInt(prefs.getString("solarwind_style", "5"));
		// The items are found by position, namely items 1 and 2 of category 0 and item 0 of
		// category 1, so reordering the XML changes which items get toggled.
		PreferenceCategory target = (PreferenceCategory) this
				.getPreferenceScreen().getPreference(0);
		// 只有自定义风格(5)才能修改参数
		boolean enabled = style == 5;
		Preference temp = target.getPreference(1);
		temp.setEnabled(enabled);
		temp.setSelectable(enabled);
		temp = target.getPreference(2);
		temp.setEnabled(enabled);
		temp.setSelectable(enabled);
		// For example, style "2" shows the solarwind_style_space label and disables all three
		// items.
		target.getPreference(0).setSummary(
				getResources().getString(styleLabels[style]));
		target = (PreferenceCategory) this.getPreferenceScreen().getPreference(1);
		temp = target.getPreference(0);
		temp.setEnabled(enabled);
		temp.setSelectable(enabled);
	}
}
