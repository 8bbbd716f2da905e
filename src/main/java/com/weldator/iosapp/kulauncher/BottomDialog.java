/*
 * Dialog that closes on an outside touch and sits at the bottom of the screen, centred
 * horizontally. On Honeycomb and later it fills the width and uses the BottomDialogAnim window
 * animation.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;

public class BottomDialog extends Dialog{

	private Window window;
	private Context context;
	public BottomDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
		setCanceledOnTouchOutside(true);
		window = getWindow();
		int g = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			window.setWindowAnimations(R.style.BottomDialogAnim);
			g = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		}
		// 设置窗口显示位置
		window.setGravity(g);
	}
	
	/**
	 * Uses the bottom_dialog theme.
	 */
	public BottomDialog(Context context) {
		this(context, R.style.bottom_dialog);
		this.context=context;
	}
	
}
