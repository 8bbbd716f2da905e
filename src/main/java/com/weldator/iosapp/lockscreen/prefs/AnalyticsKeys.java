/*
 * Holds the event and label strings used for analytics about the lock screen settings. Also reads
 * two of those settings through LockScreenPrefs.
 */
package com.weldator.iosapp.lockscreen.prefs;

import android.content.Context;

/**
 * Analytics event names and labels of the lock screen settings, and the two switches they report.
 */
public final class AnalyticsKeys {

	/**
	 * Event names come in enabled/disabled pairs, one pair per switch.
	 */
	public static final String shakeEnabledEvent = "shake_lock_enabled";
	public static final String shakeDisabledEvent = "shake_lock_disabled";
	public static final String oneClickEnabledEvent = "oneclick_lock_enabled";
	public static final String oneClickDisabledEvent = "oneclick_lock_disabled";
	public static final String musicEnabledEvent = "music_enabled";
	public static final String musicDisabledEvent = "music_disabled";
	public static final String snsNotiEnabledEvent = "sns_noti_enabled";
	public static final String snsNotiDisabledEvent = "sns_noti_disabled";
	public static final String shareEvent = "share";
	public static final String passwordSetEvent = "password_set";
	public static final String passwordCancelEvent = "password_cancel";
	public static final String defaultLabel = "default";
	public static final String sourceLabel = "lockscreen";

	public static boolean isLockScreenEnabled(Context context) {
		// The lock screen counts as off until this key has been stored as true. LockScreenService
		// checks it on every start and on every screen-off broadcast.
		return LockScreenPrefs.getBoolean(context, "key_kulockscreen_enable", false);
	}

	public static boolean isMusicEnabled(Context context) {
		// Music counts as on while the key has never been written.
		return LockScreenPrefs.getBoolean(context, "key_music_enable", true);
	}
}
