/*
 * Forwards a named numeric event to MobclickAgent, using a static context that callers must set
 * before the first call.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics collection and reporting
 */
public final class Analytics {
	public static Context context;

	public static void logEvent(String id, int value) {
		MobclickAgent.onEventValue(context, id, null, value);
	}
}
