/*
 * Draws one object in an OpenGL ES 1.0 scene and ties it to a Canvas3D for animation and redraw.
 * draw() first handles lighting from an optional Light3D. It then builds the object's transform on
 * a pushed modelview matrix: camera look-at, translation, offset, scale, rotation about a center
 * and a fixed flip. Finally it calls the drawContent hook that subclasses fill in. startAnimation
 * registers an Animation3D with the canvas's AnimationManager and refuses a second running
 * animation on the same object, so setCanvas must come first.
 */
package com.weldator.ku3d.view;

import android.annotation.SuppressLint;
import android.opengl.GLU;
import android.util.Log;

import com.weldator.ku3d.animation.Animation3D;
import com.weldator.ku3d.animation.AnimationConflictException;
import com.weldator.ku3d.animation.AnimationManager;
import com.weldator.ku3d.render.Canvas3D;
import com.weldator.ku3d.utils.Matrix2;
import com.weldator.ku3d.utils.Vector3;

import javax.microedition.khronos.opengles.GL10;

public class Object3D {
	public Matrix2 matrix;
	protected boolean visible;
	protected Vector3 cameraPosition;
	/**
	 * Translation and offset are both applied in draw, translation first, and lighting adds their
	 * x and y to place lightPosition.
	 */
	protected Vector3 translation;// moving
	protected Vector3 offset;
	/**
	 * A null axis, the constructor default, makes draw skip the rotation step entirely.
	 */
	protected Vector3 rotationAxis;
	protected Vector3 rotationCenter;
	protected float rotationAngle;
	protected Vector3 scale;
	/**
	 * Set by setCanvas; startAnimation throws without it and requestRedraw does nothing without
	 * it.
	 */
	protected Canvas3D canvas2;
	protected int viewWidth;
	protected int viewHeight;
	protected Light3D light;
	private boolean lightingEnabled;
	float[] ambientColor;
	float[] diffuseColor;
	float[] specularColor;
	float[] spotDirection;
	float[] lightPosition;
	private float farPlane;
	float sortKey;
	public Object3D() {
		this.visible = true;
		this.translation = new Vector3();
		this.offset = new Vector3();
		this.rotationAxis = null;
		this.rotationCenter = new Vector3();
		this.rotationAngle = 0.0f;
		this.scale = new Vector3(1, 1, 1);
		
		
		this.lightingEnabled = false;
		
		this.ambientColor = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
		this.diffuseColor = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
		this.specularColor = new float[] { 1.0f, 0.0f, 0.0f, 1.0f };
		this.spotDirection = new float[] { 0.0f, 0.0f, 1.0f };
		this.lightPosition = new float[] { 0.0f, 0.0f, -2000.0f, 1.0f };
		this.farPlane = 4000.0f;
		
		this.sortKey = -1.0f;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public void setupGl(GL10 gl) {
	}

	/**
	 * Sends the attached light's ambient, diffuse, specular and position arrays to one GL light.
	 * For a spot light (spot == 1) it first overwrites spotDirection with (0, 0, 1) and passes a
	 * cutOff of 15. Returns without touching GL when no light is set.
	 */
	public final void applyLights(GL10 gl) {
		if (this.light == null)
			return;
		Light3D light = this.light;
		gl.glLightfv(16384, 4608, light.ambient, 0);
		gl.glLightfv(16384, 4609, light.diffuse, 0);
		gl.glLightfv(16384, 4610, light.specular, 0);
		gl.glLightfv(16384, 4611, light.position, 0);
		if (light.spot == 1) {
			light.spotDirection[0] = 0;
			light.spotDirection[1] = 0;
			light.spotDirection[2] = 1;
			float cutOff = 15;
			gl.glLightf(16384, 4614, cutOff);
			gl.glLightfv(16384, 4612, light.spotDirection, 0);
		}
		gl.glEnable(2896);
		gl.glEnable(16384);

		light.enabled = true;
	}

	/**
	 * 设置高宽
	 * @param w
	 * @param h
	 */
	public final void setSize(int w, int h){
		this.viewWidth = w;
		this.viewHeight = h;
	}
	@SuppressLint("WrongCall")
	public final void draw(GL10 gl) {
		if (!visible)
			return;

		if (this.lightingEnabled) {
			
			// Copies the object's x and y (translation plus offset) into lightPosition; z keeps
			// the constructor's -2000.
			this.lightPosition[0] = (this.translation.x + this.offset.x);
			this.lightPosition[1] = (this.translation.y + this.offset.y);
			if (this.light != null) {
				// The light calls run inside their own push/pop, so the light position is given
				// under the modelview as it stood before this object's transforms.
				gl.glPushMatrix();
				
				gl.glEnable(2884);
				gl.glCullFace(1029);

				
				gl.glMaterialfv(1032, 4608, this.light.materialAmbient, 0);
				gl.glMaterialfv(1032, 4609, this.light.materialDiffuse, 0);

				if (this.light.spot == 1) {
					gl.glLightfv(16384, 4612, this.light.spotDirection, 0);
				}
				
				gl.glLightfv(16384, 4611, this.light.position, 0);
				gl.glPopMatrix();
			}

		} else if (this.light != null) {
			Light3D light = this.light;
			// With lighting off but a light attached, the light that applyLights enabled is
			// switched off again for this object.
			gl.glDisable(16384);
		}
		// Everything up to the final pop changes only this object's matrix, so objects drawn later
		// start from the caller's modelview.
		gl.glPushMatrix();
		if (cameraPosition != null) {
			// With a camera set, the modelview is reset and the eye placed at cameraPosition
			// looking at the origin with +Y up, which discards any transform the caller had
			// applied.
			gl.glLoadIdentity();
			GLU.gluLookAt(gl, cameraPosition.x, cameraPosition.y, cameraPosition.z, 0, 0, 0, 0, 1, 0);
		}
		
		
		// Because GL multiplies on the right, scale and rotation act on the content before the
		// moves. Example: scale (2, 2, 2) with translation (10, 0, 0) puts content point (1, 0, 0)
		// at (12, 0, 0).
		gl.glTranslatef(this.translation.x, this.translation.y,
				this.translation.z);
		
		gl.glTranslatef(this.offset.x, this.offset.y,
				this.offset.z);
		gl.glScalef(scale.x,scale.y,scale.z);
		
		if (this.rotationAxis != null) {
			// Translating to the center, rotating and translating back turns the object about
			// rotationCenter instead of the origin.
			gl.glTranslatef(this.rotationCenter.x, this.rotationCenter.y,
					this.rotationCenter.z);
			gl.glRotatef(this.rotationAngle, this.rotationAxis.x,
					this.rotationAxis.y, this.rotationAxis.z);
			gl.glTranslatef(-this.rotationCenter.x, -this.rotationCenter.y,
					-this.rotationCenter.z);
		}

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		
		// A 180-degree turn about Y followed by one about Z equals a 180-degree turn about X,
		// which negates y and z of the content: (1, 2, 3) is drawn at (1, -2, -3).
		gl.glRotatef(180f, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(180f, 0.0f, 0.0f, 1.0f);
		drawContent(gl);
		// Resets the color to opaque white so the next object is not tinted by whatever color
		// drawContent left.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(3042);
		
		gl.glPopMatrix();
	}
	  public void drawContent(GL10 gl){}

	/**
	 * Objects take no touches unless a subclass does.
	 */
	public void handleTouch() {
	}

	/**
	 * Attaches the animation, points it at the canvas, resets it and marks it running, then passes
	 * it to the updater's removeAction and calls the listener's begin. Returns attachAnimation's
	 * result; the reset, start and listener call happen whatever that result is.
	 */
	public final boolean startAnimation(Animation3D at) {

		boolean success = attachAnimation(at);
		if (canvas2 == null)
        {
            throw new IllegalArgumentException("animation should not be started with a null canvas");
        }
		at.target = canvas2;
		at.reset(canvas2);

		// Activate animation
		at.running = true;
		canvas2.updater.removeAction(at);

		// Notify animation listener...
		if (at.listener != null) {
            at.listener.begin();
        }

		return success;
	}

	/**
	 * Looks for an existing animation on this object in the manager's spare, current and actions
	 * maps in that order, moving on while the one found is missing or not running. A different
	 * running animation is logged as a conflict and gives false. The same animation, or a null
	 * one, gives true with nothing changed. Otherwise the new one is attached: if running, it goes
	 * into spare under the lock and the updater is woken, else into actions.
	 */
	private boolean attachAnimation(Animation3D at) {
		if (canvas2 == null) {
			throw new IllegalStateException(
					"You need to add this view to a canvas before attach");
		}

		try {
			AnimationManager adapter = canvas2.updater;
			Animation3D previousAnim = null;
			Object3D target = this;

			if (target != null && at != null)
			{
				previousAnim = (Animation3D) adapter.spare.get(target);
				if (previousAnim == null || !previousAnim.running)
				{
					previousAnim = (Animation3D) adapter.current.get(target);
				}
				if (previousAnim == null || !previousAnim.running)
				{
					previousAnim = (Animation3D) adapter.actions.get(target);
				}
				if (previousAnim != at)
				{
					if (previousAnim != null && previousAnim.running)
					{
						throw new AnimationConflictException(target,
								previousAnim, at);
					}
					else
					{
						at.onAttached(target);
						if (at.running)
						{
							synchronized (adapter.lock)
							{
								adapter.spare.put(target, at);
							}
							adapter.updater.wake();
						}
						else
						{
							adapter.actions.put(target, at);
						} // endif
					} // endif
				} // endif
			}
			return true;
		} catch (AnimationConflictException e) {
			Log.e("View3D",
					"attach animation to a view that already has an animation",
					e);
			return false;
		}
	}
	 public final void setCanvas(Canvas3D cv)
	    {
	        this.canvas2 = cv;
	    }
	 public final void requestRedraw(){
		 if(this.canvas2!=null)
		 this.canvas2.surfaceView.requestRender();
	 }
}
