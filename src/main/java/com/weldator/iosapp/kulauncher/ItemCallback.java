/*
 * Single-method callback invoked with the AppIcon whose drag has finished.
 */
package com.weldator.iosapp.kulauncher;

/** Told by the DragLayer when a dragged icon has landed. */
public interface ItemCallback {

	void onItemReady(AppIcon icon);
}
