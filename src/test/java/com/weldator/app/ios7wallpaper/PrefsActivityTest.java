/*
 * Drives PrefsActivity under Robolectric. Preference edits must land in the
 * "livewallpaperservicesettings" file, and clicks on list rows and the about menu item must start
 * the expected activities. The static click helper is also used by SeekBarDialogPreferenceTest.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

	/**
	 * Finds the preference's row by identity (==), since the adapter holds the same Preference
	 * objects the screen does. It clicks that row with a null view and the position as the id. It
	 * fails when the preference is not a row of this list, for example one inside a nested screen.
	 */
	static void click(ListView list, Preference preference) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		fail("not listed: " + preference.getKey());
	}

	@Test
	public void storesTheSettingsAndOpensAboutChangeWallpaperAndRate() {
		PrefsActivity activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		SharedPreferences settings = activity.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
		ShadowActivity shadow = Shadows.shadowOf(activity);

		((CheckBoxPreference) activity.findPreference("showGlitter")).setChecked(false);
		ListPreference colour = (ListPreference) activity.findPreference("backgroundColor");
		colour.setValue("5");
		// Each read uses a default opposite to what was written (true for false, null for the
		// string), so passing proves the value was stored.
		assertFalse(settings.getBoolean("showGlitter", true));
		assertEquals("5", settings.getString("backgroundColor", null));
		// Value "5" shown as "Jade" means the summary comes from the entry matching the stored
		// value.
		assertEquals("Jade", colour.getSummary());

		click(activity.getListView(), activity.findPreference("changewallpaper"));
		assertEquals(ChooseWpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		click(activity.getListView(), activity.findPreference("rateus"));
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

		shadow.clickMenuItem(R.id.about);
		Intent about = shadow.getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
		// Building AboutUsActivity from the captured intent launches it exactly as the menu item
		// would.
		AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals("Version 1.0", ((TextView) aboutUs.findViewById(R.id.cur_vn)).getText().toString());
	}
}
