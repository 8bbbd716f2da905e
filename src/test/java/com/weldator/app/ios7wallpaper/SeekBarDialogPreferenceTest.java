/*
 * Opens the nested "bunga1ps" screen, then the "alphaBunga1" seek-bar dialog inside it, and moves
 * the bar. It then simulates rotation by passing the saved instance state through a real Parcel
 * into a fresh PrefsActivity. The restored dialog must still show the moved position, and
 * confirming it must store the value.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeekBarDialogPreferenceTest {

	@Test
	public void theOpenDialogKeepsTheMovedValueAcrossRotation() {
		ActivityController<PrefsActivity> controller = Robolectric.buildActivity(PrefsActivity.class).setup();
		PrefsActivity activity = controller.get();
		PrefsActivityTest.click(activity.getListView(), activity.findPreference("bunga1ps"));
		PreferenceScreen bokeh1 = (PreferenceScreen) activity.findPreference("bunga1ps");
		// The nested screen's rows live in the ListView of its own dialog, so that list, not the
		// activity's, is given to the click helper.
		PrefsActivityTest.click((ListView) bokeh1.getDialog().findViewById(android.R.id.list), activity.findPreference("alphaBunga1"));
		SeekBarDialogPreference size = (SeekBarDialogPreference) activity.findPreference("alphaBunga1");
		((SeekBar) size.getDialog().findViewById(R.id.seek_bar)).setProgress(6);

		// rotation: the state goes through a Parcel into a new activity
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved).pause().stop().destroy();
		Parcel parcel = Parcel.obtain();
		// Round-tripping through a Parcel forces every saved entry to be really Parcelable and
		// read back with the test's class loader.
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = parcel.readBundle(getClass().getClassLoader());
		PrefsActivity rotated = Robolectric.buildActivity(PrefsActivity.class).setup(restored).get();

		AlertDialog dialog = (AlertDialog) ((SeekBarDialogPreference) rotated.findPreference("alphaBunga1")).getDialog();
		assertTrue(dialog.isShowing());
		assertEquals(6, ((SeekBar) dialog.findViewById(R.id.seek_bar)).getProgress());
		// Progress 6 is shown as "Size 7" and stored as 7: the shown and saved value is the
		// progress plus one.
		assertEquals("Size 7", ((TextView) dialog.findViewById(R.id.text_dialog_message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work finishes on the main looper, so it is idled before the stored
		// int is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, rotated.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE).getInt("alphaBunga1", 0));
	}
}
