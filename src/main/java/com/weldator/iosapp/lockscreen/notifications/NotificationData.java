/*
 * Plain holder filled from broadcast extras. Any field may be null, except key once the entry is
 * in the controller's map.
 */
package com.weldator.iosapp.lockscreen.notifications;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * One notification shown on the lock screen; key is the posting app's package.
 */
public final class NotificationData {
	public String key;
	public String title;
	public String content;
	public Bitmap icon;
	public PendingIntent action;
}
