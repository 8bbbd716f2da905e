package com.weldator.iosapp.lockscreen;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the notification app list.
 */
final class AppInfoItem {
	String appName;
	String packageName;
	Drawable appIcon;
}
