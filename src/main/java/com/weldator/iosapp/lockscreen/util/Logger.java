/*
 * Passes debug messages straight to Log.d under the caller's tag.
 */
package com.weldator.iosapp.lockscreen.util;

import android.util.Log;

public final class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
