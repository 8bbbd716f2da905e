/*
 * Keeps the volume bar in step with volume changes made elsewhere. On the system volume broadcast
 * it reads the music stream volume and moves the bar, but only while the controller has a
 * callback.
 */
package com.weldator.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class VolumeReceiver extends BroadcastReceiver{

	final PlayerController controller;
	
	public VolumeReceiver(PlayerController controller) {
		
		this.controller = controller;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		if (controller.callback != null
				&& "android.intent.action.SYSTEM_VOLUME_CHANGED".equals(intent.getAction())) {
			
			controller.setVolume(controller.getVolume());
		}
	}

}
