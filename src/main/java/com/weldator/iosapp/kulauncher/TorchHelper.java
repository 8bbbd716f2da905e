package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the camera flash used as a torch off (the notification bar's torch button).
 */
final class TorchHelper {

	static void turnOff(Context context) {
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			for (String id : manager.getCameraIdList()) {
				Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
				if (flash != null && flash) {
					manager.setTorchMode(id, false);
				}
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}
}
