/*
 * Reads two components of each sensor event into the service's tilt fields, clamps them, and
 * derives offsets for the three bunga sprites and the glitter sprite. Events are ignored until
 * service.engineReady is true. The results are written to shared fields on the service and then
 * passed straight to the four colour filters within the same event.
 */
package com.weldator.app.ios7wallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class TiltSensorListener implements SensorEventListener {
	final LiveWallpaperService service;

	TiltSensorListener(LiveWallpaperService service) {
		this.service = service;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (!service.engineReady) {
			return;
		}
		// orientationSign and orientationIndex are used as indices into event.values, so each must
		// be a valid component index for the sensor.
		service.tiltX = event.values[service.orientationSign];
		service.tiltY = event.values[service.orientationIndex];
		// X is clamped to [-9, 9], and readings inside (-1, 1) snap to 0 as a dead zone; Y is only
		// clamped, with no dead zone.
		if (service.tiltX > 9.0F) {
			service.tiltX = 9.0F;
		} else if (service.tiltX < -9.0F) {
			service.tiltX = -9.0F;
		} else {
			if ((service.tiltX < 1.0F) && (service.tiltX > -1.0F)) {
				service.tiltX = 0.0F;
			}
		}
		if (service.tiltY > 9.0F) {
			service.tiltY = 9.0F;
		} else if (service.tiltY < -9.0F) {
			service.tiltY = -9.0F;
		}
		// glitterPhase is X scaled to [-1, 1]; for example, tiltX 4.5 gives 0.5.
		service.glitterPhase = (service.tiltX / 9.0F);
		// tiltOffset is Y scaled by rotationFactor, or 0 when vertical tilt is off, which zeroes
		// every term built from it.
		if (service.enableTiltVertical)
			service.tiltOffset = (service.tiltY * service.rotationFactor / 9.0F);
		else {
			service.tiltOffset = 0.0F;
		}
		// In landscape, tiltOffset drives the limit and start fields and glitterPhase drives the
		// current and smooth fields. Portrait swaps these roles, adds the tiltMin/tiltMax bases
		// and negates the offset terms. For example, landscape with glitterPhase 0.5 gives
		// tiltCurrentX 60 and tiltSmoothY -75.
		if (service.landscape) {
			service.tiltLimitX = service.tiltOffset * 120.0F;
			service.tiltLimitY = service.tiltOffset * 90.0F;
			service.tiltStartX = service.tiltOffset * 65.0F;
			service.tiltStartY = (service.tiltOffset * 50.0F - 100.0F);
			service.tiltCurrentX = service.glitterPhase * 120.0F;
			service.tiltCurrentY = service.glitterPhase * 90.0F;
			service.tiltSmoothX = service.glitterPhase * 65.0F;
			service.tiltSmoothY = (service.glitterPhase * 50.0F - 100.0F);
		} else {
			service.tiltLimitX = (service.tiltMinX + service.glitterPhase * 120.0F);
			service.tiltLimitY = (service.tiltMinY + service.glitterPhase * 90.0F);
			service.tiltStartX = (service.tiltMaxX + service.glitterPhase * 65.0F);
			service.tiltStartY = (service.tiltMaxY + service.glitterPhase * 50.0F);
			service.tiltCurrentX = (-120.0F * service.tiltOffset);
			service.tiltCurrentY = (-90.0F * service.tiltOffset);
			service.tiltSmoothX = (-65.0F * service.tiltOffset);
			service.tiltSmoothY = (-50.0F * service.tiltOffset - 100.0F);
		}
		// Each bunga filter gets alphaSteps[bunga1Colour] as its first argument; the glitter
		// filter gets 0.2, tiltLimitX / 6 plus glitterOffset, and tiltCurrentX / 3 minus 40.
		service.colorFilter1.a(service.alphaSteps[service.bunga1Colour], service.bunga1Sprite.j(), service.tiltLimitX, service.bunga1Sprite.k(), service.tiltCurrentX);
		service.colorFilter2.a(service.alphaSteps[service.bunga1Colour], service.bunga2Sprite.j(), service.tiltLimitY, service.bunga2Sprite.k(), service.tiltCurrentY);
		service.colorFilter3.a(service.alphaSteps[service.bunga1Colour], service.bunga3Sprite.j(), service.tiltStartX, service.bunga3Sprite.k(), service.tiltSmoothX);
		service.glitterColorFilter.a(0.2F, service.glitterSprite.j(), service.tiltLimitX / 6.0F + service.glitterOffset, service.glitterSprite.k(), service.tiltCurrentX / 3.0F - 40.0F);
	}
}
