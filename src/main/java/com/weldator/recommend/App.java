/*
 * Immutable value object of five strings. The version code is also kept as a string.
 */
package com.weldator.recommend;

/** A recommended app: its title, icon and APK addresses, package and version. */
public final class App {

	public final String title;
	public final String iconURL;
	public final String downloadURL;
	/**
	 * RecommendManager uses this as the key for its download map and as the file name of the APK.
	 */
	public final String packageName;
	public final String versionCode;

	public App(String title, String iconURL, String downloadURL, String packageName, String versionCode) {
		this.title = title;
		this.iconURL = iconURL;
		this.downloadURL = downloadURL;
		this.packageName = packageName;
		this.versionCode = versionCode;
	}
}
