package com.weldator.iosapp.lockscreen.floatwnd;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;

/**
 * One-touch lock: a tap (not the end of a drag) locks the screen through the device admin.
 */
final class FloatingButtonClickListener implements View.OnClickListener {

	final FloatingButton button;

	FloatingButtonClickListener(FloatingButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		if (button.moved) {
			return;
		}
		DevicePolicyManager dpm = (DevicePolicyManager) button.context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		if (dpm.isAdminActive(new ComponentName(button.context, LockScreenReceiver.class))) {
			dpm.lockNow();
		}
	}
}
