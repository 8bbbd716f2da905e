/*
 * Passes the surface, frame and pause/resume callbacks straight through to Canvas3D.
 */
package com.weldator.iosapp.kulauncher;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.weldator.ku3d.render.Canvas3D;

import javax.microedition.khronos.opengles.GL10;

final class GlSurfaceRenderer extends Canvas3D {
  public GlSurfaceRenderer(GLSurfaceView glSurfaceView) {
    super(glSurfaceView);
  }

  @Override
  public final void onSurfaceChanged(GL10 gl, int width, int height) {
    super.onSurfaceChanged(gl, width, height);
  }

  @Override
  public final void onDrawFrame(GL10 gl) {
    super.onDrawFrame(gl);
  }

  @Override
  public final void pauseActions() {
    super.pauseActions();
  }

  @Override
  public final void resumeActions() {
    super.resumeActions();
  }

  /**
   * Returns false, so the touch is not consumed and stays available to other handlers.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    event.getAction();
    event.getX();
    event.getY();
    return false;
  }
}
