/*
 * Device-admin receiver whose only job is to broadcast an admin-state change when the admin is
 * enabled or disabled. Both callbacks send the same intent and carry no state, so listeners must
 * query the current admin state themselves.
 */
package com.weldator.iosapp.lockscreen.recevier;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device admin of the lock screen (one-touch lock and shake to lock call lockNow). A change of the
 * admin state is told to the settings screens, which re-read it.
 */
public class LockScreenReceiver extends DeviceAdminReceiver {

	static final String ACTION_ADMIN_STATUS = "com.weldator.iosapp.AdminStatusChanger";

	@Override
	public void onEnabled(Context context, Intent intent) {
		// setPackage limits delivery to this app's own receivers.
		context.sendBroadcast(new Intent(ACTION_ADMIN_STATUS).setPackage(context.getPackageName()));
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		context.sendBroadcast(new Intent(ACTION_ADMIN_STATUS).setPackage(context.getPackageName()));
	}
}
