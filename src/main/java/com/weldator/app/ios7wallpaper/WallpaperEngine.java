/*
 * Wallpaper engine that builds the scene objects at construction and keeps the service's viewport,
 * screen-to-camera scale and parallax values in step with the surface size and home-screen offset.
 * It also routes taps to the three bunga sprites and touch points to service.textureManager.
 * onSurfaceChanged fixes the orientation and scaleX and scaleY, and resets the tilt values.
 * onOffsetsChanged then recomputes those tilt values per layer. Tap, touch and offset handling act
 * only when service.engineReady is true, and the accelerometer listener is registered when the
 * wallpaper becomes visible.
 */
package com.weldator.app.ios7wallpaper;

import android.app.WallpaperManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

// Engine: Handles wallpaper rendering and setting changes.
public final class WallpaperEngine extends org.andengine.d.a.e {

    private org.andengine.opengl.e.a_2 backgroundScene;
    private org.andengine.opengl.e.g wallpaperLayer;
    final LiveWallpaperService service;

    // Constructor.
    public WallpaperEngine(final LiveWallpaperService service,
    	final org.andengine.opengl.e.h entityLayer) {
        super(service);
        this.service = service;

        // Setting up scenes.
        if (this.backgroundScene == null) {
        	service.bV.d.e.a = false;
            this.backgroundScene = new org.andengine.opengl.e.a_2(service.bV.d.e.a);
        }
        a(this.backgroundScene);
        this.wallpaperLayer = new org.andengine.opengl.e.g(service.bV, this.backgroundScene, entityLayer);
        a(this.wallpaperLayer);

        c();
    }

	@Override
	public final Bundle onCommand(final String pAction, int pX, int pY,
			final int pZ, final Bundle pExtras, final boolean pResultRequested) {
		// Handle tap; the mapped coordinates are also passed on to the base engine.
		if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
			if (service.engineReady) {
				// Maps a screen pixel to camera space: scale by the ratio from onSurfaceChanged,
				// then add viewport.c(). For example, scaleX 0.5 with c() 0 maps 600 to 300, and
				// the int cast truncates.
				pX = (int) (pX * service.scaleX + service.viewport.c());
				pY = (int) (pY * service.scaleY + service.viewport.e());
				// The calls stop at the first tryTap that returns true, so one tap reaches at most
				// one of bunga1Sprite, bunga2Sprite and bunga3Sprite.
				if (!service.bunga1Sprite.tryTap(pX, pY)) {
					if(!service.bunga2Sprite.tryTap(pX, pY)) {
						service.bunga3Sprite.tryTap(pX, pY);
					}
				}
			}
		}
		return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
	}

    @Override
    public final void onDestroy () {
    	super.onDestroy();
    	this.wallpaperLayer = null;
    }

    // Handle wallpaper offset.
    @Override
	public final void onOffsetsChanged(final float xOffset, final float yOffset,
			final float xOffsetStep, final float yOffsetStep, final int xPixelOffset,
			final int yPixelOffset) {
    	super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
    			xPixelOffset, yPixelOffset);
    	// Offsets are ignored until engineReady is set. In landscape, the tilt values stay at the
    	// zeros that onSurfaceChanged set.
    	if (service.engineReady) {
    		// Negative offsets are clamped to 0.
    		float xOff = xOffset;
    		if(xOff<0) {xOff = 0;}
    		
        	// Handle only if not running in landscape.
            if (!service.landscape) {
            	// Handle for preview.
            	if (!isPreview()) {
            		// Parallax offsets for each layer.
                	service.tiltMaxY = -80 * (xOff-0.5f) - 100;
                	service.tiltMinX = -320 * (xOff-0.5f);
                	service.tiltMinY = -200 * (xOff-0.5f);
                	service.tiltMaxX = -100 * (xOff-0.5f);
                	// Each filter gets a different tilt value as its third argument. The glitter
                	// filter gets glitterOffset plus a sixth of tiltMinX.
                	service.colorFilter1.a(0.3f, service.bunga1Sprite.j(), service.tiltMinX, service.bunga1Sprite.k(), service.bunga1Sprite.k());
                	service.colorFilter2.a(0.3f, service.bunga2Sprite.j(), service.tiltMinY, service.bunga2Sprite.k(), service.bunga2Sprite.k());
                	service.colorFilter3.a(0.3f, service.bunga3Sprite.j(), service.tiltMaxX, service.bunga3Sprite.k(), service.bunga3Sprite.k());
                	service.glitterColorFilter.a(0.3f, service.glitterSprite.j(), service.glitterOffset+(service.tiltMinX/6), service.glitterSprite.k(), service.glitterSprite.k());
                	// Runs from 240 at xOff 0 to 560 at xOff 1, and equals 400 at 0.5, the value
                	// used in preview and after surface changes.
                	service.baseWidth=240+320*xOff;
            	} else {
            		// Fixed camera for preview.
        			service.viewport.a(0f, 0f, LiveWallpaperService.cameraWidth, LiveWallpaperService.cameraHeight);
            		service.baseWidth=400;
            	}
        	}
    	}
	}

    @Override
	public final void a() {
    	super.a();
	}

    @Override
	public final void b() {
		super.b();
	}

    // Setting up viewport.
    @Override
	public final void onSurfaceChanged(final SurfaceHolder holder,
    		final int format, final int width, final int height) {
    	super.onSurfaceChanged(holder, format, width, height);

        // Handle surface setup.
        if (height > width) {
        	// Setup viewport for orthographic projection.
        	service.viewport.a(0f, 0f, LiveWallpaperService.cameraWidth, LiveWallpaperService.cameraHeight);
        	service.landscape = false;
        } else {
        	// Setup viewport for orthographic projection.
        	service.viewport.a(0f, 0f, LiveWallpaperService.cameraHeight, LiveWallpaperService.cameraWidth);
        	// Only height > width selects portrait, so a square surface is treated as landscape
        	// with the camera dimensions swapped.
        	service.landscape = true;
        }
        LiveWallpaperService.screenHeight = height;
        LiveWallpaperService.screenWidth = width;
        // Computed after the viewport.a call and divided by the new surface size. For example, g()
        // 480 on a surface 1080 pixels wide gives about 0.444, so x 540 maps to 240 plus
        // viewport.c().
        service.scaleX = service.viewport.g() / width;
    	service.scaleY = service.viewport.h() / height;
    	// baseWidth 400 and zero tilt values match the centred offset until onOffsetsChanged
    	// recomputes them.
    	service.baseWidth=400;
        service.tiltMaxY = 0;
    	service.tiltMinX = 0;
    	service.tiltMinY = 0;
    	service.tiltMaxX = 0;
	}

    // Handle touches on the wallpaper.
	@Override
	public final void onTouchEvent(final MotionEvent pMotionEvent) {
    	if (service.engineReady) {
	        	// A down event with showGlitter maps the point as onCommand does and sets
	        	// particleSystem.j. Every down event passes 200 to viewport.c, and an up event
	        	// clears j and passes 40.
	        	if (pMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
		            if (service.showGlitter) {
		            	final float x = (service.scaleX * pMotionEvent.getX()) + service.viewport.c();
		           		final float y = (service.scaleY * pMotionEvent.getY()) + service.viewport.e();
		           		service.textureManager.a(x, y);
		                service.particleSystem.j = true;
		            }
		            service.viewport.c(200.0F);
	        	}
	        	if (pMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
		            if (service.showGlitter) {
		            	final float x = (service.scaleX * pMotionEvent.getX()) + service.viewport.c();
		           		final float y = (service.scaleY * pMotionEvent.getY()) + service.viewport.e();
		           		service.textureManager.a(x, y);
		            }
	        	}
	        	if (pMotionEvent.getAction() == MotionEvent.ACTION_UP) {
		            service.particleSystem.j = false;
		            service.viewport.c(40.0F);
	        	}
    	}
    	// The base engine receives every event, even before engineReady is set.
    	super.onTouchEvent(pMotionEvent);
    }
    
    // Handle wallpaper focus.
    @Override
	public final void onVisibilityChanged(final boolean visible) {
    	super.onVisibilityChanged(visible);
    	if (visible) {
    		service.d();
            // Resume sensor handling.
    		if (service.engineReady && service.enableTilt) {
                // Registration on each show is paired with unregisterListener on hide, which runs
                // whenever engineReady is true, whether or not enableTilt is set.
                service.sensorManager.registerListener(service.sensorListener,
                        service.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI);
    		}
    	} else {
    		// Stop sensor handling.
    		if (service.engineReady) {
                service.sensorManager.unregisterListener(service.sensorListener);
    		}
    	}
    }

}
