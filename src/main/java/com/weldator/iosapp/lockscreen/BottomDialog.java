/*
 * Shows an action-sheet-styled dialog pinned to the bottom of the screen that closes on an outside
 * touch. From API 11 it spans the full width and uses the sheet animation; earlier it is only
 * centred horizontally.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;

public class BottomDialog extends Dialog {

	private Context context = null;
	private Window window = null;

	public BottomDialog(Context context) {
		super(context, R.style.ActionSheetDialogStyle);
		this.context = context;
		setCanceledOnTouchOutside(true);
		window = this.getWindow();
		int gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM;
		if (Build.VERSION.SDK_INT >= 11) {
			window.setWindowAnimations(R.style.ActionSheetAnim);
			gravity = Gravity.FILL_HORIZONTAL
					| Gravity.BOTTOM;
		}
		window.setGravity(gravity);
	}
}
