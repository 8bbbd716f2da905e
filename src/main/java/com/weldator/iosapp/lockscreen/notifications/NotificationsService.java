/*
 * Watches notification-state accessibility events, skips this app's own package and any app not
 * enabled in the chooser list, and turns each remaining notification into a broadcast for the
 * controller. The broadcast is limited to this package, so only this app receives it. The static
 * instance is set on connect and cleared on destroy, so getInstance returns null whenever the
 * service is not connected.
 */
package com.weldator.iosapp.lockscreen.notifications;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.accessibility.AccessibilityEvent;

import com.weldator.iosapp.lockscreen.AllAppNotificationChooseList;

/**
 * Accessibility service that sees the notifications other apps post and forwards those of the
 * apps the user chose to the lock screen.
 */
public class NotificationsService extends AccessibilityService {

	/**
	 * Non-null only between onServiceConnected and onDestroy.
	 */
	private static NotificationsService instance;

	public static NotificationsService getInstance() {
		return instance;
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		instance = this;
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		// Events of this type that carry no Notification object are ignored.
		if (event.getEventType() != AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
				|| !(event.getParcelableData() instanceof Notification)) {
			return;
		}
		// String.valueOf turns a null package name into the text "null" instead of throwing.
		String packageName = String.valueOf(event.getPackageName());
		if (packageName.equals(getPackageName())
				|| !AllAppNotificationChooseList.isNotificationEnabled(this, packageName)) {
			return;
		}
		Notification notification = (Notification) event.getParcelableData();
		CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
		// Falls back to the ticker text when there is no body text. Both can be null, which sends
		// a null content extra.
		if (text == null) {
			text = notification.tickerText;
		}
		Intent intent = new Intent(NotificationController.ACTION_NOTIFICATION);
		intent.setPackage(getPackageName());
		// The package is the key, so a newer notification from the same app replaces the older one
		// in the controller's map.
		intent.putExtra("key", packageName);
		intent.putExtra("title", title == null ? null : title.toString());
		intent.putExtra("content", text == null ? null : text.toString());
		// A notification without a large icon sends null here.
		intent.putExtra("icon", (Bitmap) notification.extras.getParcelable(Notification.EXTRA_LARGE_ICON));
		intent.putExtra("action", notification.contentIntent);
		sendBroadcast(intent);
	}

	@Override
	public void onInterrupt() {
	}

	@Override
	public void onDestroy() {
		// Cleared before the superclass teardown, so getInstance stops returning a dying service.
		instance = null;
		super.onDestroy();
	}
}
