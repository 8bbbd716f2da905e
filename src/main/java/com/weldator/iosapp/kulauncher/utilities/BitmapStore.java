package com.weldator.iosapp.kulauncher.utilities;

import android.util.Log;

/** Logging for the drawing code and the mapping of animation progress to a fade. */
public final class BitmapStore {

	private static final String TAG = "kulauncher";
	private static BitmapStore instance;

	public static synchronized BitmapStore getInstance() {
		if (instance == null)
			instance = new BitmapStore();
		return instance;
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}

	/** Progress in [0, 1] as a fade fraction; -1 (no frame) stays -1. */
	public static float mapProgress(float progress) {
		if (progress == -1F)
			return -1F;
		return Math.max(0F, Math.min(1F, progress));
	}
}
