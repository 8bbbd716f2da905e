/*
 * Collects notifications that arrive as broadcasts, keeps one entry per key in arrival order, and
 * passes each entry to the listener as soon as it is stored. refresh replays the whole map. The
 * constructor registers the receiver immediately, so broadcasts start arriving as soon as the
 * object exists. On API 33 and later the receiver is registered as not exported, so only this
 * app's own broadcasts reach it.
 */
package com.weldator.iosapp.lockscreen.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receives the notifications NotificationsService forwards, keeps the latest one of each app and
 * hands them to the lock screen; refresh hands them all again.
 */
public final class NotificationController {

	/**
	 * The service sends this action and the receiver filters on it, so both sides must use exactly
	 * this string.
	 */
	static final String ACTION_NOTIFICATION = "com.weldator.iosapp.lockscreen.NOTIFICATION";

	public NotificationListener activity;
	public Context context;
	public BroadcastReceiver receiver;
	/**
	 * A LinkedHashMap keeps insertion order. A second put with the same key replaces the value but
	 * keeps the key's first position. All access goes through synchronized(this).
	 */
	public final Map<String, NotificationData> notifications = new LinkedHashMap<String, NotificationData>();

	public NotificationController(NotificationListener activity, Context context) {
		this.activity = activity;
		this.context = context;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				// Any missing extra reads as null. A missing key makes add drop the entry.
				NotificationData data = new NotificationData();
				data.key = intent.getStringExtra("key");
				data.title = intent.getStringExtra("title");
				data.content = intent.getStringExtra("content");
				data.icon = intent.getParcelableExtra("icon");
				data.action = intent.getParcelableExtra("action");
				add(data);
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, new IntentFilter(ACTION_NOTIFICATION), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, new IntentFilter(ACTION_NOTIFICATION));
		}
	}

	/**
	 * An entry with a null key is dropped without telling the listener. The map is updated under
	 * the lock, but the listener is called after the lock is released.
	 */
	void add(NotificationData data) {
		if (data.key == null) {
			return;
		}
		synchronized (this) {
			notifications.put(data.key, data);
		}
		// The field is read once, so the null check and the call use the same object.
		NotificationListener listener = activity;
		if (listener != null) {
			listener.onNotificationReceived(data);
		}
	}

	public void refresh() {
		NotificationData[] all;
		synchronized (this) {
			// A snapshot is taken under the lock. Callbacks then run without holding it, and an
			// add during the loop cannot disturb the iteration.
			all = notifications.values().toArray(new NotificationData[0]);
		}
		NotificationListener listener = activity;
		if (listener != null) {
			for (NotificationData data : all) {
				listener.onNotificationReceived(data);
			}
		}
	}
}
