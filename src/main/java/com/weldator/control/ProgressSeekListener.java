/*
 * Handles drags on the time bar. At drag start it stops the update loop. While dragging it shows
 * the target position through pendingSeek. On release it passes the target to the player and
 * restarts the loop. Progress runs from 0 to 1000.
 */
package com.weldator.control;

import android.widget.SeekBar;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final PlayerController controller;
	
	ProgressSeekListener(PlayerController controller) {
		
		this.controller = controller;
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		
		controller.seeking = true;
		controller.handler.removeMessages(UpdateHandler.MSG_UPDATE_TIME);
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int progress,
			boolean fromuser) {
		
		long duration;

		// Ignores changes made in code, such as updateProgress setting the bar, which would
		// otherwise loop back here.
		if (!fromuser || controller.player == null || !controller.player.isSupported()) {
			return;
		}
		
		// Example: duration 200000 ms at progress 250 gives 50000 ms.
		duration = controller.player.getDuration() * progress / 1000;
		
		controller.pendingSeek = duration;
		controller.updateProgress();
		
		// A user change made without touch tracking is shown once, and then the drag state is
		// cleared.
		if (!controller.seeking) {
			
			controller.updateProgress();
			controller.pendingSeek = -1;
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		
		if (controller.player == null || !controller.player.isSupported()) {
			return;
		}
		
		long duration = controller.player.getDuration() * bar.getProgress() / 1000;
		
		controller.player.queryPosition(duration);
		controller.pendingSeek = -1;
		controller.seeking = false;
		// Posts an immediate update, and handling it schedules the next ticks.
		controller.handler.sendEmptyMessage(UpdateHandler.MSG_UPDATE_TIME);
	}
}
