/*
 * Goes through every camera and turns torch mode off on each one that reports a flash unit.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/** Turns the camera flash used as a torch off. */
public final class TorchHelper {

	public static void turnOff(Context context) {
		// setTorchMode exists only from API 23, so older devices do nothing.
		if (Build.VERSION.SDK_INT < 23)
			return;
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		if (manager == null)
			return;
		try {
			for (String id : manager.getCameraIdList()) {
				Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
				if (flash != null && flash)
					manager.setTorchMode(id, false);
			}
		} catch (CameraAccessException e) {
			// One failure ends the loop, and the cameras after it are left as they are.
			e.printStackTrace();
		}
	}
}
