/*
 * Marks the workspace for refresh in the Home's launchState and schedules a redraw; the receiver
 * does no refresh work itself.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Workspace reset broadcast receiver
 */
final class WorkspaceRefreshReceiver extends BroadcastReceiver {
	
	final Home home;
	
	WorkspaceRefreshReceiver(Home home) {
		super();
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		home.launchState.workspaceRefresh = true;
		home.scheduleRedraw();
	}
}
