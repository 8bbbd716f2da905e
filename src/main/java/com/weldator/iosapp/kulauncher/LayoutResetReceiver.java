/*
 * Sets the layout reset flag in the Home's launchState and schedules a redraw; the receiver does
 * no reset work itself.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Layout reset broadcast receiver
 */
final class LayoutResetReceiver extends BroadcastReceiver {
	final Home home;
	
	LayoutResetReceiver(Home home) {
		super();
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		home.launchState.layoutReset = 1;
		home.scheduleRedraw();
	}
}
