/*
 * Exercises BackgroundService's notification shortcut bar and its button commands. Every start
 * passes a "control" extra and then idles the main looper so posted work completes. The first test
 * enables the notification toggle, checks that bar 1111 is ongoing, and clicks its six RemoteViews
 * buttons, each of which must restart the service with its "btn_N" command. The cancel broadcast
 * must then remove the bar. The second test registers launchable system apps and checks what each
 * button command opens, ending with the torch toast.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The notification shortcut bar: BackgroundService posts it, its buttons start the service, off cancels it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Always uses flags 0 and start id 1 on the same controller, so repeated commands reach one
	 * service instance. Returns the controller so a call can be chained after create().
	 */
	private ServiceController<BackgroundService> start(ServiceController<BackgroundService> service, String control) {
		service.withIntent(new Intent(app, BackgroundService.class).putExtra("control", control)).startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	/**
	 * Fills only what a launch lookup needs: the package, a ".Main" activity name, and FLAG_SYSTEM
	 * when system is true, so the app looks preinstalled.
	 */
	private static ResolveInfo app(String packageName, boolean system) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		return info;
	}

	@Test
	public void postsTheBarWhoseSixButtonsStartTheServiceAndOffCancelsIt() {
		// commit() writes synchronously, so the toggle is stored before the service starts and
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("conf_notification_toggle", true).commit();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), app("com.android.dialer", true));
		ServiceController<BackgroundService> service = start(Robolectric.buildService(BackgroundService.class).create(), "startNotification");

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 1111 is the id the bar is posted under; the same id is expected to be gone after the
		// cancel broadcast.
		Notification bar = shadowOf(manager).getNotification(1111);
		assertEquals(R.layout.launcher_notification, bar.contentView.getLayoutId());
		assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// Applying the RemoteViews into a real view tree yields buttons whose click intents can be
		// fired here.
		View buttons = bar.contentView.apply(app, new FrameLayout(app));
		int[] ids = { R.id.iosapp_notification_1, R.id.iosapp_notification_2, R.id.iosapp_notification_3,
				R.id.iosapp_notification_4, R.id.iosapp_notification_5, R.id.iosapp_notification_6 };
		for (int i = 0; i < ids.length; i++) {
			buttons.findViewById(ids[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
			// Button index i maps to control "btn_" + (i + 1), so the third id must give "btn_3",
			// one of the commands the second test drives.
			assertEquals("btn_" + (i + 1), started.getStringExtra("control"));
		}

		// The cancel action is limited to this package and carries notification_command 0, which
		// the assertion below shows removes the bar.
		Intent off = new Intent("com_weldator_action_cancel_notification").putExtra("notification_command", 0);
		app.sendBroadcast(off.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(manager).getNotification(1111));
		service.destroy();
	}

	@Test
	public void buttonsOpenClockCalculatorCameraDialerMessagesAndTurnTheTorchOff() {
		for (String installed : new String[] { "com.android.deskclock", "com.android.calculator2" }) {
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed),
					app(installed, true));
		}
		ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();

		start(service, "btn_1");
		assertEquals("com.android.deskclock", shadowOf(app).getNextStartedActivity().getPackage());
		// Opening an app is preceded by ACTION_CLOSE_SYSTEM_DIALOGS, read here as the first
		// recorded broadcast.
		assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, shadowOf(app).getBroadcastIntents().get(0).getAction());
		start(service, "btn_2");
		assertEquals("com.android.calculator2", shadowOf(app).getNextStartedActivity().getPackage());
		start(service, "btn_3");
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
		start(service, "btn_4");
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
		start(service, "btn_5");
		// Messages are opened by the MIME type, so no messaging package needs registering.
		assertEquals("vnd.android-dir/mms-sms", shadowOf(app).getNextStartedActivity().getType());
		start(service, "btn_6");
		// btn_6 toasts the torch string joined directly to the off string, with no separator.
		assertEquals(app.getString(R.string.torch) + app.getString(R.string.notif_off), ShadowToast.getTextOfLatestToast());
		service.destroy();
	}
}
