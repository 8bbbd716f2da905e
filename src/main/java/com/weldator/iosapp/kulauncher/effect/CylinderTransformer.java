/*
 * Computes a 3D transform that places one grid item on a cylinder as the page scroll offset x
 * moves away from zero, writes it into the caller's Matrix, and returns the item's alpha. The
 * effect strength ramps from 0 to 1 while |x| goes from 0 to 0.1. Each item turns about the Y axis
 * by its column angle and, when isOrientation is set, tilts about the X axis by its row. The
 * fields are overwritten from ScreenLayout on every call, so consecutive calls share them.
 */
package com.weldator.iosapp.kulauncher.effect;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;

import com.weldator.iosapp.kulauncher.ScreenLayout;

public final class CylinderTransformer {
	private float progress = 0F;

	private Camera camera = new Camera();

	private float tiltAngle = 45 / 2F;
	private float halfAngleStep = tiltAngle;

	private int itemCount;
	private int stepCount;
	float angleStep;
	float tiltStep;

	float rotationOffset = 0F;
	float tiltOffset = 0F;

	//中心位置
	private float pivotX = 250F;
	private float pivotY = 250F;

	public final float computeTransform(float x, float width, float height, int nx, int ny,int nItemWidth,int nItemHeight,Matrix matrix,boolean isOrientation) {
		float offsetX = Math.abs(x);
		if(offsetX < 0.1f){
			// Ramp example: x = 0.05 gives progress 0.5, and any |x| of 0.1 or more gives 1.
			progress = offsetX/0.1f;
		}else{
			progress = 1f;
		}
		float progress = this.progress;
		// Radius is 0.618034 of the shorter side, so width 480 and height 800 give about 296.7.
		final float radius = (width < height ? width : height) * 0.618034F;
		float offsetXActual = Math.round(x * width);
		float delta_x = width / 2F -30f;
		float delta_y = height / 2F -30f;
		
		itemCount = ScreenLayout.cylinderPageCount * 2;
		stepCount = ScreenLayout.cylinderColumnCount;
		// Columns are spread evenly around the full circle: cylinderPageCount 3 gives 6 items, 60
		// degrees each, and a half step of 30.
		angleStep = 360F/itemCount;
		halfAngleStep = angleStep/2F;
		tiltAngle = 45;
		//拉开距离
		tiltStep = (180 - tiltAngle * 2) / (stepCount - 1);
		//中心位置
		pivotX = 0.5F * width;
		pivotY = 0.5F * height;
		
		rotationOffset = 180F * x;
		tiltOffset = 0F;

		final Matrix preMatrix = matrix;
		preMatrix.reset();

		// Example: nx 0, angleStep 60 and x 0 give 30 + 0 - 90 + 0 = -60 degrees.
		final float angle_to_z = halfAngleStep + nx * angleStep - 90F+rotationOffset;
		final float tilt_to_x = (90 - tiltAngle) - ny * tiltStep;

		final Camera camera = this.camera;
		camera.save();

		// Translating out by radius, rotating, then translating back turns the item about an axis
		// radius units away instead of about its own plane.
		camera.translate(0F, 0F, radius);
		if(isOrientation){
			camera.rotateX(tiltOffset * progress);
		}
		camera.rotateY(angle_to_z * progress);
		if(isOrientation){
			camera.rotateX(tilt_to_x * progress);
		}
		camera.translate(0F, 0F, -radius);

		camera.getMatrix(preMatrix);
		// The pre and post translations make the camera rotation pivot on the view centre instead
		// of the origin.
		preMatrix.preTranslate(-pivotX, -pivotY);
		preMatrix.postTranslate(pivotX, pivotY);

		camera.restore();

		// fade items as they turn away, but never below 0.1
		float fAlpha = 1 - (Math.abs(angle_to_z)-90F)/90F;
		if(fAlpha < 0.1F){
			fAlpha = 0.1F;
		}
		// Items vanish once |x| passes 0.9 and fade linearly between 0.8 and 0.9, so x = 0.85
		// halves the alpha.
		if(Math.abs(x)>0.9){
			fAlpha = fAlpha*0.0f;
		}else if(Math.abs(x)>0.8){
			fAlpha = fAlpha*((0.9f-Math.abs(x))/0.1f);
		}else if(Math.abs(x)<0.15f){
			fAlpha = fAlpha *1.0f;
		}
		// The result blends toward full opacity as progress drops: progress 0 returns 1, and
		// progress 1 returns fAlpha.
		float newAlpha = progress*fAlpha + (1F - progress);
		if(nx==0 && ny==2){
			Log.d("Alpha","nx="+nx+"  offsetX="+x+"  angle_to_z="+angle_to_z+"  itemAlpha="+newAlpha);
		}
		
		if(isOrientation){
			// The pre-translation runs in item space before the camera matrix. It moves from
			// offsetXActual at progress 0 to the centred item offset at progress 1.
			preMatrix.preTranslate(offsetXActual + progress * (delta_x - nItemWidth - offsetXActual), progress * (delta_y - nItemHeight) );
		}else{
			preMatrix.preTranslate(offsetXActual + progress * (delta_x - nItemWidth - offsetXActual), 0f);
		}
		// The final shift by -x*width is applied in screen space, after the rotation.
		preMatrix.postTranslate(-x * width, 0f);
		return newAlpha;
	}
}
