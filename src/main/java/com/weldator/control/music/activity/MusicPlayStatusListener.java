/*
 * Single-method callback that receives the newest status text on each call.
 */
package com.weldator.control.music.activity;

/**
 * Receives the music controls' status text; the lock screen shows it on the passcode pad.
 */
public interface MusicPlayStatusListener {

	void onMusicTitleChanged(String title);
}
