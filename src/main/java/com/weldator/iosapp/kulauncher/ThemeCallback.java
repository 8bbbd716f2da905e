/*
 * Holds the Application reference for ThemeManager and does nothing else.
 */
package com.weldator.iosapp.kulauncher;

/** ThemeManager's owner: the application whose theme it loads. */
public final class ThemeCallback {

	final Application application;

	public ThemeCallback(Application application) {
		this.application = application;
	}
}
