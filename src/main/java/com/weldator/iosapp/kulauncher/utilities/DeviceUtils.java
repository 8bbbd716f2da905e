package com.weldator.iosapp.kulauncher.utilities;

import android.app.ActivityManager;
import android.content.Context;

import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.kulauncher.Home;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;

/**
 * Device and feature switches. The three effect toggles are written by the settings screen with
 * LockScreenPrefs under the same keys.
 */
public final class DeviceUtils {

	public static boolean isEntryAnimationEnabled(Context context) {
		return LockScreenPrefs.getBoolean(context, "key_entry_animation_enable", true);
	}

	public static boolean isSwingEffectEnabled(Context context) {
		return LockScreenPrefs.getBoolean(context, "key_swing_effect_enable", false);
	}

	public static boolean isYRotateEffectEnabled(Context context) {
		return LockScreenPrefs.getBoolean(context, "key_y_rotate_effect_enable", false);
	}

	/** The entry (and restore) animation of the pages. */
	public static boolean isAnimationEnabled(Context context) {
		return context != null && isEntryAnimationEnabled(context);
	}

	/** Icons swing with the launcher's rotation source. */
	public static boolean isRotationEnabled(Context context) {
		return isSwingEffectEnabled(context);
	}

	/** Pages turn about the Y axis with the tilt sensor. */
	public static boolean isTiltEnabled(Context context) {
		return isYRotateEffectEnabled(context);
	}

	/** Folder open/close run as view animations only where the platform has them in hardware. */
	public static boolean canAnimate(Home home) {
		return !Application.isApi11OrBelow();
	}

	public static boolean isHighEndDevice(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am != null && am.getMemoryClass() >= 64;
	}

	public static boolean isHomeActive(Home home) {
		return home != null && !home.isFinishing() && home.hasWindowFocus();
	}
}
