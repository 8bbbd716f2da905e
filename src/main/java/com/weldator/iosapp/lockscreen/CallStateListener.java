/*
 * Finishes the lock screen through releaseAndFinish as soon as a call rings or goes off-hook. The
 * idle state does nothing, and the base listener is notified for every state.
 */
package com.weldator.iosapp.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {

	final LockScreenActivity activity;

	CallStateListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			activity.releaseAndFinish();
			break;

		case TelephonyManager.CALL_STATE_IDLE:
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
