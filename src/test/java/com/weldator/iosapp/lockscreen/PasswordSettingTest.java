/*
 * Exercises PasswordSetting in its three modes, chosen by the statusExtraKey extra: setting a new
 * passcode, verifying before clearing it, and verifying before changing it. Digits are typed by
 * clicking buttons whose text is the digit, found by a depth-first search from the content view.
 * shows() finds displayed messages the same way. Outcomes are read from the default shared
 * preferences under "PASSWORD_TAG". type, find and shows are package-visible so
 * LockScreenActivityTest can drive the lock screen's pad with them.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's passcode rows set, check and clear the passcode in PasswordSetting. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingTest {

	static void type(View root, String code) {
		for (char c : code.toCharArray()) {
			// Characters are clicked in order. A character with no matching button makes find
			// return null, and performClick then throws NullPointerException.
			find(root, String.valueOf(c)).performClick();
		}
	}

	/**
	 * Depth-first search that returns the first Button in child order whose text equals the given
	 * text. contentEquals compares against any CharSequence, including styled text.
	 */
	static Button find(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button b = find(((ViewGroup) view).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	static boolean shows(View view, String text) {
		// Button extends TextView, so a button's label also counts as shown.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private Activity start(String status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordSetting.class);
		intent.putExtra(PasswordSetting.statusExtraKey, status);
		return Robolectric.buildActivity(PasswordSetting.class, intent).setup().get();
	}

	private static View pad(Activity activity) {
		// android.R.id.content is the parent of the activity's own layout, so searches cover the
		// whole pad.
		return activity.findViewById(android.R.id.content);
	}

	private static String stored() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("PASSWORD_TAG", null);
	}

	@Test
	public void newPasscodeIsStoredOnlyWhenConfirmed() {
		Activity activity = start(PasswordSetting.statusSetNew);
		type(pad(activity), "1234");
		// The confirmation differs from the first entry, so do_not_match is shown and nothing is
		// stored.
		type(pad(activity), "1243");
		assertTrue(shows(pad(activity), activity.getString(R.string.do_not_match)));
		assertFalse(PasswordSetting.hasPassword(activity));
		// After a mismatch the screen starts over with a fresh first entry. Two matching entries
		// then store "1234" and finish.
		type(pad(activity), "1234");
		type(pad(activity), "1234");
		assertEquals("1234", stored());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clearingNeedsTheRightPasscode() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PASSWORD_TAG", "4321").commit();
		Activity activity = start(PasswordSetting.statusVerifyCancel);
		type(pad(activity), "1111");
		assertTrue(shows(pad(activity), activity.getString(R.string.wrong_password)));
		// A wrong entry leaves the stored passcode untouched.
		assertEquals("4321", stored());
		type(pad(activity), "4321");
		// Clearing stores an empty string rather than removing the key, so stored() returns "" and
		// not null.
		assertEquals("", stored());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changingAsksForTheOldPasscodeFirst() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PASSWORD_TAG", "4321").commit();
		Activity activity = start(PasswordSetting.statusVerifyReset);
		type(pad(activity), "4321");
		// The right old passcode moves on to the new_password prompt. The new code is then entered
		// twice, as when setting one.
		assertTrue(shows(pad(activity), activity.getString(R.string.new_password)));
		type(pad(activity), "5678");
		type(pad(activity), "5678");
		assertEquals("5678", stored());
	}
}
