/*
 * Stores the floating button's settings in one private preferences file opened on the application
 * context, so every caller sees the same values whatever Context it passes. Setters write
 * synchronously with commit; FloatingButton reads the saved position in show() and the saved style
 * whenever it loads its icon.
 */
package com.weldator.iosapp.lockscreen.floatwnd;

import android.content.Context;
import android.content.SharedPreferences;

public final class FloatWndPrefs {

	static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(
				"control_preferences", Context.MODE_PRIVATE);
	}

	public static void setFloatWndShow(Context context, boolean show) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("float_wnd_show", show);
		editor.commit();
	}

	/**
	 * Defaults to 0; callers index SettingsActivity.resourceIds with it, so a stored value must
	 * stay inside that array.
	 */
	public static int getFloatWndStyle(Context context) {
		return getPrefs(context).getInt("float_wnd_style",
				0);
	}

	public static void setFloatWndPosX(Context context, int posX) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("float_wnd_pos_x", posX);
		editor.commit();
	}

	public static void setFloatWndPosY(Context context, int posY) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("float_wnd_pos_y", posY);
		editor.commit();
	}
}
