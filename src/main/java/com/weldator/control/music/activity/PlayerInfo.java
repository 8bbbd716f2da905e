/*
 * Mutable holder whose package-private fields only classes in its package can set.
 */
package com.weldator.control.music.activity;

import android.graphics.drawable.Drawable;

/**
 * One player in the player chooser.
 */
final class PlayerInfo {
	String packageName;
	Drawable icon;
	String label;
}
