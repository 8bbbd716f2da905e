/*
 * Started service that registers a screen-off receiver once and keeps it until the service is
 * destroyed. Every start and every broadcast re-checks the enable switch, and the service stops
 * itself when the switch is off. START_STICKY asks the system to restart the service after killing
 * it; onStartCommand then registers the receiver again.
 */
package com.weldator.iosapp.lockscreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys;
import com.weldator.iosapp.lockscreen.util.ConfigReader;

/**
 * Runs while the lock screen is enabled. When the screen turns off it marks the device locked
 * and starts LockScreenActivity, which is then showing when the screen turns on again.
 */
public class LockScreenService extends Service {

	static final String LOCK_SCREEN_ACTIVITY = "com.weldator.iosapp.lockscreen.LockScreenActivity";

	/**
	 * ACTION_SCREEN_OFF reaches only receivers registered at run time, so this receiver works only
	 * while the service is alive.
	 */
	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!AnalyticsKeys.isLockScreenEnabled(context)) {
				stopSelf();
				return;
			}
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				// The locked flag is set before the activity starts, so code that checks
				// ConfigReader.isLocked already sees the locked state.
				ConfigReader.setLocked(true);
				Intent lock = new Intent();
				lock.setClassName(context, LOCK_SCREEN_ACTIVITY);
				lock.putExtra("flag", true);
				// NEW_TASK is required to start an activity from a non-activity context such as
				// this receiver.
				lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lock);
			}
		}
	};
	private boolean registered;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!AnalyticsKeys.isLockScreenEnabled(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// registered prevents a second registration when onStartCommand runs again. It also makes
		// onDestroy unregister only what was actually registered.
		if (!registered) {
			registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
			registered = true;
		}
		// Returned only after the switch check passes. A disabled lock screen returns NOT_STICKY,
		// so the system does not restart the service.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (registered) {
			unregisterReceiver(screenReceiver);
			registered = false;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
