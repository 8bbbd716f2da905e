/*
 * Runs commands sent to it as a "control" string in the start intent's extras. btn_1 to btn_5
 * first close system dialogs, then open the clock, calculator, camera, dialer or messaging app,
 * each with a fallback or a toast when nothing can be started. btn_6 turns the torch off, and
 * startNotification posts the launcher notification. A receiver for the cancel-notification action
 * is registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
 * Returning START_REDELIVER_INTENT makes the system redeliver the last intent after a restart,
 * which runs its command again.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Notification;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BackgroundService extends Service {
	LauncherNotification notifier;
	NotificationCommandReceiver cancelReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// for api_level <18,call startForeground() with a dummy notification
		if (Build.VERSION.SDK_INT < 18) {
			Notification noti = new Notification();
			noti.flags = Notification.FLAG_ONGOING_EVENT;
			noti.flags |= Notification.FLAG_NO_CLEAR;
			noti.flags |= Notification.FLAG_FOREGROUND_SERVICE;
			// Foreground id 1 is separate from id 1111, which the launcher notification uses.
			startForeground(1, noti);
		}
		// Registered only for the cancel action; onDestroy unregisters this same object, so it
		// must not be replaced while the service runs.
		cancelReceiver = new NotificationCommandReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com_weldator_action_cancel_notification");
		BackgroundService.this.registerReceiver(cancelReceiver, filter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cancelReceiver);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// getExtras returns null for an intent with no extras, which would throw here; every start
		// intent must carry a bundle.
		Bundle bundle = intent.getExtras();
		String controll = bundle.getString("control");
		if ("btn_1".equals(controll)) {
			sendCloseDialogs();			
			// Clock packages are tried in order, and the first with a launcher activity wins. If
			// none match, the date settings screen is opened instead.
			if(!launchApp(this, "com.lenovomobile.deskclock", null)
					&& !launchApp(this, "com.android.deskclock", null)
					&& !launchApp(this, "com.ontim.clock", null)
					&& !launchApp(this, "com.lenovo.deskclock", null)
					&& !launchApp(this, "com.htc.android.worldclock", null)) {
				if (!launchApp(this, "com.sec.android.app.clockpackage", null)){			
					Intent calIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
					calIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(calIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		} else if ("btn_2".equals(controll)) {
			sendCloseDialogs();
			// The fallback package is started through an explicit component, not by package alone.
			if(!launchApp(this, "com.android.calculator2", null)){
				launchApp(this, "com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator");
			}
		} else if ("btn_3".equals(controll)) {
			sendCloseDialogs();
			Intent cameraIntent = new Intent();
			// Asks for any still-image camera app; a toast is shown when none can handle it.
			cameraIntent.setAction(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
			cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(cameraIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}
		} else if ("btn_4".equals(controll)) { // 唤起电话
			sendCloseDialogs();
			try {
				Intent intent1 = new Intent(Intent.ACTION_DIAL);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);
			} catch (Exception e) {
				Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}

		} else if ("btn_5".equals(controll)) {// 唤起短信
			sendCloseDialogs();
			try {
				Intent intent2 = new Intent(Intent.ACTION_MAIN);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.addCategory(Intent.CATEGORY_DEFAULT);
				// Combining ACTION_MAIN with the mms-sms MIME type opens the default messaging
				// app.
				intent2.setType("vnd.android-dir/mms-sms");
				startActivity(intent2);
			} catch (Exception e) {
				Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}
		} else if ("btn_6".equals(controll)) {
			sendCloseDialogs();
			// The toast joins the torch label and the "off" string, for example "Torch" + " off".
			TorchHelper.turnOff(this);
			Toast.makeText(this, getString(R.string.torch)+ getString(R.string.notif_off),
					Toast.LENGTH_SHORT).show();
		} else if ("startNotification".equals(controll)) {
			// The notification is posted only when enabled in preferences; its constructor builds it.
			// The fixed id 1111 lets a later post replace it, and failures are only logged.
			if(PreferenceHelper.isNotificationEnabled(this)){
				notifier = new LauncherNotification(this);
				try {
					notifier.notificationManager.notify(1111, notifier.notification);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onStartCommand(intent, flags, startId);
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Closes the notification shade and other system dialogs, so the launched app is not hidden
	 * behind them.
	 */
	void sendCloseDialogs() {
		Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		sendBroadcast(closeDialog);
	}
	
	/**
	 * Returns true when the package has at least one launcher activity, even if startActivity then
	 * fails. A null context returns false. When className is given, that exact component is
	 * started; otherwise the system picks the package's launcher activity.
	 */
	private static boolean launchApp(Context context, String packageName, String className) {
		List<ResolveInfo> activities = null;
		if (null != context) {
			PackageManager pm = context.getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setPackage(packageName);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activities = pm.queryIntentActivities(mainIntent, 0);
			if (null == activities) {
				activities = new ArrayList<ResolveInfo>();
			}
		}

		boolean hasActivity = (null != activities) && (0 < activities.size());
		if (hasActivity) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (null != className) {
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
			} else {
				intent.setPackage(packageName);
			}
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

		return hasActivity;
	}
}
