/*
 * Covers the per-app notification filter. The user opens the chooser from LockShowSnsAppActivity,
 * unticks an app and confirms. From then on, NotificationsService forwards only events from apps
 * still enabled, as NOTIFICATION broadcasts carrying the package under "key" and the title under
 * "title". install() and posted() are shared with LockScreenActivityTest. install() registers a
 * labelled fake package, and posted() builds the accessibility event that a posted notification
 * produces.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;

import com.weldator.iosapp.lockscreen.notifications.NotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** The user picks the apps whose notifications the lock screen shows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChooserTest {

	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// A nonLocalizedLabel lets the label load without any string resource.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static AccessibilityEvent posted(String packageName, String title) {
		Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication())
				.setContentTitle(title).setContentText("hello").build();
		// The event carries the package name and the Notification as parcelable data, the two
		// things the service reads. LockScreenActivityTest also replaces the Notification's
		// contentIntent.
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(packageName);
		event.setParcelableData(notification);
		return event;
	}

	@Test
	public void untickedAppsAreNotForwarded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the app list loads in the AsyncTask's background step: run it in place
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		install("com.example.chat", "Chat");
		install("com.example.mail", "Mail");
		LockShowSnsAppActivity settings = Robolectric.buildActivity(LockShowSnsAppActivity.class).setup().get();
		settings.findViewById(R.id.button_chooseApps).performClick();
		// The settings button only starts the chooser. Its recorded intent is used to build the
		// chooser as a separate activity.
		Intent chooserIntent = shadowOf(app).getNextStartedActivity();
		AllAppNotificationChooseList chooser = Robolectric
				.buildActivity(AllAppNotificationChooseList.class, chooserIntent).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.lv_listview);
		// Draining the looper lets the AsyncTask's result post into appList and the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		int chat = -1;
		// The chat row's position depends on the chooser's ordering, so it is looked up. It stays
		// -1 if the package is missing.
		for (int i = 0; i < chooser.appList.size(); i++) {
			if ("com.example.chat".equals(((AppInfoItem) chooser.appList.get(i)).packageName)) {
				chat = i;
			}
		}
		assertTrue(chat >= 0);
		// The list is laid out very tall so that every row gets a child view. Otherwise
		// getChildAt(chat) would be null for a row off screen.
		list.measure(0, 0);
		list.layout(0, 0, 480, 100000);
		// Apps start enabled, as mail shows, so a single click on the chat row turns chat off.
		list.performItemClick(list.getChildAt(chat), chat, chat);
		chooser.findViewById(R.id.tv_confirm).performClick();
		// Confirming persists the choice, which the static isNotificationEnabled then reads back
		// per package.
		assertFalse(AllAppNotificationChooseList.isNotificationEnabled(app, "com.example.chat"));
		assertTrue(AllAppNotificationChooseList.isNotificationEnabled(app, "com.example.mail"));

		NotificationsService service = Robolectric.buildService(NotificationsService.class).create().get();
		service.onAccessibilityEvent(posted("com.example.chat", "Ann"));
		service.onAccessibilityEvent(posted("com.example.mail", "Bob"));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		int forwarded = 0;
		// All recorded broadcasts are scanned. Only the mail event, with title "Bob", may come
		// through as NOTIFICATION, and exactly once.
		for (Intent intent : sent) {
			if ("com.weldator.iosapp.lockscreen.NOTIFICATION".equals(intent.getAction())) {
				assertEquals("com.example.mail", intent.getStringExtra("key"));
				assertEquals("Bob", intent.getStringExtra("title"));
				forwarded++;
			}
		}
		assertEquals(1, forwarded);
	}
}
