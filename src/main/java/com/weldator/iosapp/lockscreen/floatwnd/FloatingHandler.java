/*
 * Runs the floating button's animations by re-posting messages to itself, reading and writing the
 * button's alpha, velocity and layout fields directly. Code 202 attaches or refreshes the button,
 * 201 fades it from opaque to dim, 204 fades it out and removes the window, and 203 starts that
 * fade-out. Code 200 steps the window by its velocity until it reaches a screen edge.
 */
package com.weldator.iosapp.lockscreen.floatwnd;

import android.os.Handler;
import android.os.Message;

import com.weldator.iosapp.lockscreen.SettingsActivity;

final class FloatingHandler extends Handler {

	final FloatingButton button;

	FloatingHandler(FloatingButton button) {
		this.button = button;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An attached button only gets its icon and alpha reapplied; otherwise it is added fully
		// opaque and fades to dim. Exceptions are ignored.
		if (msg.what == 202) {
			try {
				int resourceId = FloatWndPrefs.getFloatWndStyle(button.context);
				button.setImageResource(SettingsActivity.resourceIds[resourceId]);
				if (button.getParent() != null) {
					button.applyAlpha();
					button.updateLayoutIfAttached();
				} else {
					button.windowManager.addView(button, button.layoutParams);
					button.setDrawableAlpha(255);
					this.sendEmptyMessage(201);
				}
			} catch (Exception e) {
			}
		} else if (msg.what == 203) {
			try {
				this.sendEmptyMessage(204);
			} catch (Exception ex) {
			}
		} else if (msg.what == 204) {

			// Each step lowers alpha by 5, so from 255 it takes 51 steps to reach 0, and the next
			// message removes the window; a detached view ends the loop early.
			if (button.alpha <= 0) {
				if (button.getParent() != null) {
					button.windowManager.removeView(button);
				}
			} else {
				button.alpha -= 5;
				if (button.alpha < 0) {
					button.alpha = 0;
				}
				button.applyAlpha();
				if (button.updateLayoutIfAttached()) {
					this.sendEmptyMessage(204);
				}
			}
		} else if (msg.what == 201) {
			// Lowers alpha by 3 per step, clamped at 0x88, so from 255 it takes 40 steps (the last
			// clamped from 135 to 136), and it stops reposting there.
			if (button.alpha > 0x88) {
				button.alpha -= 3;
				if (button.alpha < 0x88) {
					button.alpha = 0x88;
				}
				button.applyAlpha();
				if (button.updateLayoutIfAttached()) {
					this.sendEmptyMessage(201);
				}
			}
		} else if (msg.what == 200 && button.moved) {
			// Clamping below makes edge coordinates exact, so this equality test ends the glide
			// and schedules a dim fade 800 ms later.
			if (button.layoutParams.x == 0 || button.layoutParams.x == (button.screenWidth - button.iconWidth)
					|| button.layoutParams.y == 0 || button.layoutParams.y == (button.screenHeight - button.iconHeight)) {
				this.sendEmptyMessageDelayed(201, 800L);
				return;
			}
			// Each axis advances by its truncated velocity and is clamped into 0 to screen minus
			// icon, e.g. x 30 with velocity -16 goes to 14, then to 0, then stops.
			button.layoutParams.x = (int) (button.layoutParams.x + button.velocityX);
			if (button.layoutParams.x < 0) {
				button.layoutParams.x = 0;
			} else if (button.layoutParams.x > (button.screenWidth - button.iconWidth)) {
				button.layoutParams.x = button.screenWidth - button.iconWidth;
			}
			button.layoutParams.y = (int) (button.layoutParams.y + button.velocityY);
			if (button.layoutParams.y < 0) {
				button.layoutParams.y = 0;
			} else if (button.layoutParams.y > (button.screenHeight - button.iconHeight)) {
				button.layoutParams.y = button.screenHeight - button.iconHeight;
			}
			button.updateLayoutIfAttached();
			this.sendEmptyMessage(200);
		}
	}
}
