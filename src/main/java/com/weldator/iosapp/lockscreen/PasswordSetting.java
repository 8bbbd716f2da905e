/*
 * Sets, changes or removes the four-digit lock password through a PasswordPad, with the STATUS_TAG
 * extra choosing the starting mode. Each entry moves a small state machine: verifyCancel checks
 * the password and then clears it, verifyReset checks it and moves to setNew, setNew records a
 * first entry, and confirm saves a matching entry or returns to setNew. The static hasPassword and
 * checkPassword are what LockScreenActivity uses to decide whether the pad is required and whether
 * an entry unlocks.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;
import com.weldator.iosapp.lockscreen.widget.LockScreenListener;
import com.weldator.iosapp.lockscreen.widget.PasswordPad;
import com.umeng.analytics.MobclickAgent;

public class PasswordSetting extends Activity implements LockScreenListener {

	private static String passwordKey = "PASSWORD_TAG";

	private PasswordPad passwordPad;
	private String firstEntry = "";
	private int mode = PasswordMode.verifyCancel;

	public static String statusExtraKey = "STATUS_TAG";
	public static String statusVerifyCancel = "STATUS_VerifyCancel";
	public static String statusVerifyReset = "STATUS_VerifyReset";
	public static String statusSetNew = "STATUS_SetNew";

	public static boolean hasPassword(Context context) {
		// A password counts as set only when the stored string is exactly 4 characters long, so
		// saving "" removes it.
		return LockScreenPrefs.getString(context, passwordKey).length() == 4;
	}

	public static boolean checkPassword(Context context, String password) {
		return password.equals(LockScreenPrefs.getString(context, passwordKey));
	}

	/**
	 * Logs the set event for a 4-character value and the cancel event for anything else, so
	 * clearing the password is recorded as a cancel.
	 */
	private static void savePassword(Context context, String password) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(passwordKey, password).commit();
		if (password.length() == 4) {
			MobclickAgent.onEvent(context,
					AnalyticsKeys.passwordSetEvent,
				 AnalyticsKeys.sourceLabel);
		} else {
			MobclickAgent.onEvent(context,
					AnalyticsKeys.passwordCancelEvent,
					AnalyticsKeys.sourceLabel);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		passwordPad = new PasswordPad(this);
		setContentView(passwordPad);
		passwordPad.setBackgroundColor(Color.GRAY);
		// The extra must be supplied, because calling equals on a missing extra would throw; an
		// unknown tag leaves the default verifyCancel mode.
		String statusTag = getIntent().getStringExtra(statusExtraKey);
		// The old-password prompt is the default; only the setNew branch with no stored password
		// replaces it.
		passwordPad.showMessage(R.string.old_password, Color.WHITE);
		if (statusTag.equals(statusVerifyCancel)) {
			mode = PasswordMode.verifyCancel;
		} else if (statusTag.equals(statusVerifyReset)) {
			mode = PasswordMode.verifyReset;
		} else if (statusTag.equals(statusSetNew)) {
			// Asking to set a new password while one exists first requires the old one, through
			// verifyReset.
			if (hasPassword(this)) {
				mode = PasswordMode.verifyReset;
			} else {
				mode = PasswordMode.setNew;
				passwordPad.showMessage(R.string.new_password,
						Color.WHITE);
			}
		}
		passwordPad.setListener(this);
	}

	private void showWrongPassword() {
		passwordPad.showMessage(R.string.wrong_password, Color.RED);
	}

	@Override
	public final void onPasswordEntered(String password) {
		switch (mode) {
		case PasswordMode.verifyCancel:
			if (checkPassword(this, password)) {
				savePassword(this, "");
				// Both success paths return RESULT_CANCELED, the same code as a plain cancel, so
				// the caller cannot tell the outcomes apart by result code.
				this.setResult(RESULT_CANCELED);
				finish();
			} else {
				showWrongPassword();
			}
			break;
		case PasswordMode.verifyReset:
			if (checkPassword(this, password)) {
				mode = PasswordMode.setNew;
				passwordPad.showMessage(R.string.new_password,
						Color.WHITE);
			} else {
				showWrongPassword();
			}
			break;
		case PasswordMode.setNew:
			// Any entry is accepted here; it is only compared against the next one.
			mode = PasswordMode.confirm;
			firstEntry = password;
			passwordPad.showMessage(R.string.confirm_password,
					Color.WHITE);
			break;
		case PasswordMode.confirm:
			if (password.equals(firstEntry)) {
				savePassword(this, password);
				this.setResult(RESULT_CANCELED);
				finish();
			} else {
				// On a mismatch, the flow restarts at setNew, and the next entry overwrites
				// firstEntry.
				mode = PasswordMode.setNew;
				passwordPad.showMessage(R.string.do_not_match,
						Color.WHITE);
			}
			break;
		}
	}

	@Override
	public final void onPasswordCancel() {
		// Leaves without calling setResult, so the caller gets the default RESULT_CANCELED and the
		// stored password is unchanged.
		finish();
	}

}
