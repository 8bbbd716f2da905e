/*
 * Static helpers that work a PreferenceActivity the way a user would. tap finds the row holding a
 * key's preference in the screen's root adapter and clicks it. slide taps the row, finds the first
 * SeekBar in the dialog that opened, sets its progress, presses the positive button and then idles
 * the main looper.
 */
package weldator.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;

/**
 * Test help: works a settings screen as a user does, by tapping a row, or for a seek-bar
 * preference also moving the bar in its dialog and pressing OK.
 */
public final class SettingsScreen {

	/**
	 * Rows are matched by identity with findPreference. A key that is missing, or not on the
	 * top-level screen, matches no row, and the method then does nothing.
	 */
	public static void tap(PreferenceActivity activity, String key) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		ListAdapter rows = screen.getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItem(i) == activity.findPreference(key))
				screen.onItemClick(null, null, i, i);
	}

	public static void slide(PreferenceActivity activity, String key, int progress) {
		tap(activity, key);
		DialogPreference preference = (DialogPreference) activity.findPreference(key);
		// The dialog exists only because the tap above opened it; slide must therefore be used on
		// a row that opens a dialog.
		AlertDialog dialog = (AlertDialog) preference.getDialog();
		seekBar(dialog.getWindow().getDecorView()).setProgress(progress);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the click, so the stored value and its listeners are in
		// place before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches depth-first in child order, returns the first SeekBar found, and returns null if
	 * there is none.
	 */
	private static SeekBar seekBar(View view) {
		if (view instanceof SeekBar)
			return (SeekBar) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
