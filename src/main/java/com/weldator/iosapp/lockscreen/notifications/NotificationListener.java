/*
 * Callback the controller calls for every newly received notification and for every notification
 * replayed by refresh.
 */
package com.weldator.iosapp.lockscreen.notifications;

public interface NotificationListener {

	void onNotificationReceived(NotificationData data);
}
