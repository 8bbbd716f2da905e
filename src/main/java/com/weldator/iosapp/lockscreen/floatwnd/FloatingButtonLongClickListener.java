package com.weldator.iosapp.lockscreen.floatwnd;

import android.view.View;

/**
 * A long press while dragging is consumed, so the drag does not end in a tap that locks.
 */
final class FloatingButtonLongClickListener implements View.OnLongClickListener {

	final FloatingButton button;

	FloatingButtonLongClickListener(FloatingButton button) {
		this.button = button;
	}

	@Override
	public final boolean onLongClick(View v) {
		return button.moved;
	}
}
