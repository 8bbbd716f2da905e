/*
 * Starts the time loop by requesting an immediate update through the controller.
 */
package com.weldator.control;

public final class UpdateTask implements Runnable{
	
	final PlayerController controller;
	
	public UpdateTask(PlayerController controller) {
		
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		
		controller.scheduleTimeUpdate(0L);
	}
}
