package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.Context;

/**
 * Keeps the unlock pattern of the hidden apps. Constructing it hands it the context its static
 * members work with.
 */
public class PatternStorage {
	static Context context;

	public PatternStorage(Context context) {
		PatternStorage.context = context.getApplicationContext();
	}
}
