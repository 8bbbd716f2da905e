/*
 * Builds the pad in code: a title line, a message line, a row of dots, and four rows of three
 * buttons. A single click handler recognises Cancel and Delete by reference and treats every other
 * button as a digit, taken from its label. digits is the only input state, and updateDots redraws
 * the dots after every change.
 */
package com.weldator.iosapp.lockscreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four-digit passcode pad. After the fourth digit the code goes to the listener and the pad
 * clears; Cancel goes to the listener too. The top line shows a track title, the next a message.
 */
public class PasswordPad extends LinearLayout implements View.OnClickListener {

	private static final int LENGTH = 4;

	/**
	 * Public so a caller can set the title text directly.
	 */
	public TextView musicTitleView;
	private final TextView messageView;
	private final TextView dotsView;
	/**
	 * Holds 0 to LENGTH digits. It is emptied on Cancel and after each complete code.
	 */
	private final StringBuilder digits = new StringBuilder();
	private Button cancelButton;
	private Button deleteButton;
	private LockScreenListener listener;

	public PasswordPad(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		musicTitleView = new TextView(context);
		musicTitleView.setGravity(Gravity.CENTER);
		addView(musicTitleView);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		addView(messageView);
		dotsView = new TextView(context);
		dotsView.setGravity(Gravity.CENTER);
		dotsView.setTextColor(Color.WHITE);
		dotsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		addView(dotsView);
		updateDots();
		// Twelve entries, three per row. The nulls at index 9 (bottom left) and index 11 (bottom
		// right) become Cancel and Delete.
		String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", null };
		LinearLayout row = null;
		for (int i = 0; i < keys.length; i++) {
			// A new row starts at indices 0, 3, 6 and 9, which gives four rows.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				row.setGravity(Gravity.CENTER);
				addView(row);
			}
			Button key = new Button(context);
			if (keys[i] != null) {
				key.setText(keys[i]);
			} else if (i == 9) {
				key.setText(android.R.string.cancel);
				cancelButton = key;
			} else {
				key.setText("\u232B");
				deleteButton = key;
			}
			key.setOnClickListener(this);
			row.addView(key);
		}
	}

	public void setListener(LockScreenListener listener) {
		this.listener = listener;
	}

	public void showMessage(int resId, int color) {
		messageView.setText(resId);
		messageView.setTextColor(color);
	}

	@Override
	public void onClick(View v) {
		// Compared by reference with the stored button objects.
		if (v == cancelButton) {
			digits.setLength(0);
			updateDots();
			if (listener != null) {
				listener.onPasswordCancel();
			}
		} else if (v == deleteButton) {
			if (digits.length() > 0) {
				digits.setLength(digits.length() - 1);
			}
			updateDots();
		} else if (digits.length() < LENGTH) {
			digits.append(((Button) v).getText());
			updateDots();
			if (digits.length() == LENGTH) {
				// The code is copied and the pad cleared before the listener runs, so the listener
				// works with a fresh pad. Example: pressing 1, 2, 3, 4 delivers "1234", and the
				// dots return to four empty circles.
				String code = digits.toString();
				digits.setLength(0);
				updateDots();
				if (listener != null) {
					listener.onPasswordEntered(code);
				}
			}
		}
	}

	private void updateDots() {
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			// A filled circle for each entered digit, a hollow one for each remaining slot; two
			// digits show ●●○○.
			dots.append(i < digits.length() ? '\u25CF' : '\u25CB');
		}
		dotsView.setText(dots);
	}
}
