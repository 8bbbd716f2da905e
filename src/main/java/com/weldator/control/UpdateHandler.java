/*
 * Drives the periodic time refresh: each update message runs updateProgress and then schedules the
 * next one after the delay it returns.
 */
package com.weldator.control;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	final PlayerController controller;
	static final int MSG_UPDATE_TIME = 1;

	UpdateHandler(PlayerController controller) {
		
		this.controller = controller;
	}
	
    @Override
	public final void handleMessage(Message msg) {
		
        switch (msg.what) {
        
            case MSG_UPDATE_TIME:
                long next = controller.updateProgress();
                controller.scheduleTimeUpdate(next);
                break;
        }
    }
}
