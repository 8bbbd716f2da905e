/*
 * One-method listener; each implementation decides where a message string is shown.
 */
package com.weldator.control;

/**
 * Receives status text from PlayerController ("select player", "resuming playback").
 */
public interface ControllerCallback {

	void onMessage(String message);
}
