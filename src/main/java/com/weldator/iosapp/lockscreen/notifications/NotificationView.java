/*
 * Builds a horizontal row in code: a square icon on the left, then a vertical stack with a white
 * title and light grey text. The row holds a pending intent for a caller to fire; the view never
 * sends it itself.
 */
package com.weldator.iosapp.lockscreen.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One notification row on the lock screen: the app's icon, a title and the text.
 */
public class NotificationView extends LinearLayout {

	/**
	 * Set directly by whoever fills the row; getAction only returns it.
	 */
	public PendingIntent action;
	private final ImageView iconView;
	private final TextView titleView;
	private final TextView contentView;

	public NotificationView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// ARGB black with alpha 0x66 (102 of 255), so the background is about 40% opaque.
		setBackgroundColor(0x66000000);
		// pad is 8 dp in pixels. At density 2.0 it is 16 px, and the icon becomes 5 × 16 = 80 px
		// square, which is 40 dp.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		iconView = new ImageView(context);
		addView(iconView, new LayoutParams(pad * 5, pad * 5));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		// Left padding only, so the text sits one pad away from the icon.
		texts.setPadding(pad, 0, 0, 0);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		contentView = new TextView(context);
		contentView.setTextColor(Color.LTGRAY);
		texts.addView(titleView);
		texts.addView(contentView);
		// The text column takes the row's remaining width.
		addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public PendingIntent getAction() {
		return action;
	}

	public void setIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}
}
