/*
 * Builds an ongoing notification with a custom layout of shortcut buttons. Each button starts
 * BackgroundService with a "control" extra naming that button. If a system app handles
 * ACTION_DIAL, the full layout wires buttons 1 to 6. Otherwise a no-call layout wires only buttons
 * 1, 2, 3 and 6. The constructor prepares the Notification in the notification field, and cancel
 * removes the notification shown under id 1111.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.RemoteViews;

import java.util.Iterator;
import java.util.List;

/**
 * Persistent notification with shortcut buttons handled by BackgroundService
 */
public class LauncherNotification {
	Notification notification;
	NotificationManager notificationManager;
	private Context context;
	private RemoteViews remoteViews;

	public LauncherNotification(Context ctx) {
		context = ctx;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent;
		int darkIcon;

		// Only a system app counts, so a device whose only dialer is a third-party app gets the
		// no-call layout.
		if (hasSystemActivity(context, new Intent(Intent.ACTION_DIAL))) {
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.launcher_notification);
			// Each button gets its own request code, 1 to 6, because PendingIntents whose intents
			// differ only in extras are treated as equal. With a shared code, every button would
			// fire the same extra.
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_1");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_1,
					PendingIntent.getService(context, 1, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_2");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_2,
					PendingIntent.getService(context, 2, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_3");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_3,
					PendingIntent.getService(context, 3, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_4");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_4,
					PendingIntent.getService(context, 4, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_5");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_5,
					PendingIntent.getService(context, 5, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_6");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_6,
					PendingIntent.getService(context, 6, intent, 0));
		} else {
			// Buttons 4 and 5 are not wired here, and button 6 keeps request code 6, the same as
			// in the full layout.
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.launcher_notification_no_call);
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_1");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_1,
					PendingIntent.getService(context, 1, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_2");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_2,
					PendingIntent.getService(context, 2, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_3");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_3,
					PendingIntent.getService(context, 3, intent, 0));
			intent =  new Intent(context, BackgroundService.class).
					putExtra("control", "btn_6");
			remoteViews.setOnClickPendingIntent(R.id.iosapp_notification_6,
					PendingIntent.getService(context, 6, intent, 0));
		}

		darkIcon = R.drawable.iosapp_notification_logo;
		notification = new Notification();
		notification.icon = darkIcon;
		// FLAG_ONGOING_EVENT stops the user from swiping the entry away or clearing it with
		// clear-all.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// The RemoteViews replaces the standard notification content, so all the buttons come from
		// the chosen layout.
		notification.contentView = remoteViews;
		notification.contentIntent = PendingIntent.
				getActivity(context, 0, new Intent
						(context, LauncherNotification.class), 0);
	}

	/**
	 * Checks if a system app can handle the intent
	 */
	private static boolean hasSystemActivity(Context context, Intent intent) {
		PackageManager mgr = context.getPackageManager();
		// Flags 0 return every matching activity, including ones without the default category.
		List<ResolveInfo> apps = mgr.queryIntentActivities(intent, 0);

		// The do-while checks each match in turn and returns true at the first whose application
		// has FLAG_SYSTEM. It returns false once the iterator is used up, and an empty list also
		// gives false.
		if (apps.size() > 0) {
			Iterator<ResolveInfo> iter = apps.iterator();

			do {
				if (!iter.hasNext()) {
					return false;
				}
			} while ((iter.next().activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);

			return true;
		}

		return false;
	}

	public final void cancel() {
		notificationManager.cancel(1111);
	}
}
