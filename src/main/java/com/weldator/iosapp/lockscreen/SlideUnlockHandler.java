/*
 * Handles the two messages the slide layout and its animation listeners send. Message 200 queues
 * 201, starts the still-image camera in a new task, finishes the host activity and removes the
 * overlay. Message 201 clears the slide content's animation and requests a layout so the content
 * returns to place.
 */
package com.weldator.iosapp.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

final class SlideUnlockHandler extends Handler {

	final SlideUnlockLayout	slideView;

	SlideUnlockHandler(final SlideUnlockLayout slideView) {
		this.slideView = slideView;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 200:
				try {
					// Queued first, so the content is reset even if the camera launch below fails.
					this.slideView.handler
							.sendEmptyMessage(201);
					final Intent intent = new Intent();
					intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.slideView.hostActivity.startActivity(intent);
					this.slideView.hostActivity.finish();
					this.slideView.removeFromWindow();
				} catch (final ActivityNotFoundException e) {
					// do not throw any exception
				}
				break;
			case 201:
				this.slideView.slideContent.clearAnimation();
				this.slideView.slideContent.requestLayout();
				break;
			default:
				break;
		}
	}
}
