/*
 * Renders a list of Object3D items into a GLSurfaceView and routes touch input to them. The
 * constructor sets the surface up for on-demand drawing and starts the update thread of its own
 * AnimationManager, whose passes call requestRender. Each frame rebuilds the projection when
 * flagged, places the eye on the z axis, draws the objects in list order and then runs GL setup
 * for pending objects. Touches go to the objects from last to first and to a GestureDetector whose
 * callbacks let the gesture handler act first.
 */
package com.weldator.ku3d.render;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.weldator.ku3d.animation.AnimationManager;
import com.weldator.ku3d.animation.UpdateThread;
import com.weldator.ku3d.view.Object3D;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Canvas3D 
implements GLSurfaceView.Renderer, GestureDetector.OnGestureListener, View.OnTouchListener {

	public SizeListener sizeListener;
	private float screenWidth;
	private float screenHeight;

	private GestureDetector gestureDetector;
	private GestureHandler gestureHandler;

	/**
	 * Bit 0x2 asks onDrawFrame to rebuild the projection; updateProjection clears it.
	 */
	private int flags = 0;

	public ArrayList objects = new ArrayList(10);

	public GLSurfaceView surfaceView;

	/**
	 * Objects here get setupGl on the GL thread after the next frame is drawn, then the list is
	 * emptied.
	 */
	public ArrayList pendingObjects = new ArrayList(10);

	public AnimationManager updater;

	private volatile boolean perspective = true;

	static {
		System.loadLibrary("ku3d");
	}

	public Canvas3D(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		gestureDetector = new GestureDetector(surfaceView.getContext(), this);
		this.surfaceView.getHolder().setFormat(-3);
		// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil.
		this.surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		this.surfaceView.setRenderer(this);
        this.surfaceView.setFocusable(true);
        this.surfaceView.setFocusableInTouchMode(true);
        this.surfaceView.setOnTouchListener(this); 
        this.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        updater = new AnimationManager(this);
        UpdateThread updateThread = this.updater.updater;
        if (updateThread.owner == null) {
            // The manager is new, so its thread has no owner yet and is started here under the
            // name Engine.
            updateThread.owner = new Thread(updateThread, "Engine");
            updateThread.owner.start();
        } else {
            synchronized (updateThread) {
                updateThread.notify();
            }
        }
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if ((flags & 0x2) != 0) {
			updateProjection(gl);
		}

		if (sizeListener != null) {
			SizeListener callback = this.sizeListener;
		}
		
		gl.glMatrixMode(5888);
		gl.glLoadIdentity();
		// The eye sits at z 1502 looking at the origin with y up; the projection's field of view
		// and clip planes are sized to this distance.
		GLU.gluLookAt(gl, 0.0f, 0.0f, 1502.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		gl.glClear(16640);
		
		int i = 0;
		
        while (i < this.objects.size()) {
            Object3D object = (Object3D) this.objects.get(i);
            object.draw(gl);
            ++i;
        }
        
        Iterator iterator = this.pendingObjects.iterator();

        while (iterator.hasNext()) {
            Object3D pending = (Object3D) iterator.next();
            pending.setupGl(gl);
            pending.setCanvas(null);
        }

        this.pendingObjects.clear();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.screenWidth = (width);
		this.screenHeight = (height);
		if (sizeListener != null) {
			this.sizeListener.onSurfaceSize(gl, width, height);
		}

		for (int i = 0; i < this.objects.size(); i++) {
            ((Object3D) this.objects.get(i)).setSize(width, height);
        }
		gl.glViewport(0, 0, width, height);
        updateProjection(gl);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int i = 0;
		while (i < this.objects.size()) {
            ((Object3D) this.objects.get(i)).applyLights(gl);
            ++i;
        }
        if (this.sizeListener != null) {
            SizeListener callback = this.sizeListener;
        }
	}

	private void updateProjection(GL10 gl) {
		gl.glMatrixMode(5889);
		gl.glLoadIdentity();
		if (perspective) {
			// The vertical angle is twice atan((height / 2) / 1502), so at z 0 the view spans
			// exactly the screen height in units: a 1502-pixel-high screen gives about 53.1
			// degrees.
			GLU.gluPerspective(gl, (float)(Math.atan(this.screenHeight / 3004.0f) * 2.0d) * 57.29577951308231f, screenWidth / screenHeight, 2.0f, 3002.0f);
		} else {
			// The orthographic branch uses the same one-unit-per-pixel scale, centred on the
			// screen.
			gl.glOrthof(-this.screenWidth / 2.0f, this.screenWidth / 2.0f, -this.screenHeight / 2.0f, this.screenHeight / 2.0f, 2.0f, 3002.0f);
		}
		this.flags &= 0xFFFFFFFD;
		 
	}

	/**
	 * Pausing takes effect when the update thread reaches its wait; resuming also clears its idle
	 * state.
	 */
	public void resumeActions() {
		this.updater.updater.resume();
	}

	public void pauseActions() {
		this.updater.updater.pause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean touchHandled = false;

		int action = event.getAction();

		if (action == MotionEvent.ACTION_MOVE) {
			// Objects are visited from last to first, the reverse of draw order.
			for (int i = objects.size() - 1; i >= 0; i--) {
				((Object3D) objects.get(i)).handleTouch();
			}
		}

		if (action == MotionEvent.ACTION_UP) {
			for (int i = objects.size() - 1; i >= 0; i--) {
				((Object3D) objects.get(i)).handleTouch();
			}
		}
		// Every event is also fed to the gesture detector, and its result is what onTouch returns.
		touchHandled = gestureDetector.onTouchEvent(event);
		return touchHandled;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		boolean touchHandled = false;
		if (gestureHandler != null) {
            touchHandled = gestureHandler.onDown();
        }
		if (!touchHandled) {
			for (int pos = objects.size() - 1; pos >= 0; pos--) {
				((Object3D) objects.get(pos)).handleTouch();
			}
		}
		// Returning true makes the detector report the down event as handled, so the view keeps
		// receiving the rest of the gesture.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		boolean touchHandled = false;

		if (gestureHandler != null) {
			touchHandled = this.gestureHandler.onSingleTapUp();
		}
		if (!touchHandled) {
			for (int pos = objects.size() - 1; pos >= 0; pos--) {
				objects.get(pos);
			}
		}
		return touchHandled;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean touchHandled = false;
		if (gestureHandler != null) {
			touchHandled = this.gestureHandler.onScroll();
		}
		// Scrolls go only to the gesture handler; without one they are reported unhandled.
		return touchHandled;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean touchHandled = false;

		if (gestureHandler != null) {
			touchHandled = this.gestureHandler.onFling();
		}
		if (!touchHandled) {
			for (int pos = objects.size() - 1; pos >= 0; pos--) {
				((Object3D) objects.get(pos)).handleTouch();
			}
		}
		return touchHandled;
	}

}
