/*
 * Sets the icon cache reset flag in the Home's launchState and schedules a redraw; the receiver
 * does no reset work itself.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Icon cache reset broadcast receiver
 */
final class IconCacheResetReceiver extends BroadcastReceiver {
	final Home home;
	
	IconCacheResetReceiver(Home home) {
		super();
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		home.launchState.iconCacheReset = 1;
		home.scheduleRedraw();
	}
}
