/*
 * Holds orientation state for tilt handling, along with a TiltFilter and a TiltSensorListener
 * bound to this model. updateOrientation sets complementary 0/1 landscape and portrait flags from
 * the configuration. It also sets a ±1 sign from the display rotation of the home controller's
 * window, so home must be set before it is called.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorEventListener;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Maintains current orientation state
 */
public final class TiltModel {
	int landscapeFlag = 0;
	int portraitFlag = 1;
	int rotationSign = 1;
	HomeFolderController home;
	private boolean landscape = false;
	float lastX;
	float lastY;
	float startX;
	float startY;
	/** The tilt angle startY, smoothed. */
	final TiltFilter filter = new TiltFilter();
	final SensorEventListener sensorListener =
			new TiltSensorListener(this);

	final void updateOrientation(Configuration configuration) {
		int rotation = ((WindowManager) home.getHome().
				getSystemService(Context.WINDOW_SERVICE)).
				getDefaultDisplay().getRotation();

		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscapeFlag = 1;
			portraitFlag = 0;
			landscape = true;
		} else {
			landscapeFlag = 0;
			portraitFlag = 1;
			landscape = false;
		}

		// Rotation 0 or 90 gives +1, and 180 or 270 gives -1. Landscape then flips the sign, so
		// landscape at 90 ends at -1 and landscape at 270 ends at +1.
		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
			rotationSign = 1;
		} else {
			rotationSign = -1;
		}

		if (landscape) {
			rotationSign *= -1;
		}
	}
}
