/*
 * Creates a GLSurfaceView kept above the window's other surfaces, wraps it in a GlSurfaceRenderer
 * and builds the SceneRenderer for the given mode. release shuts down the scene renderer's
 * executor, stops the animation updater and drops every reference, so the host can't be used again
 * after it.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.weldator.ku3d.animation.AnimationManager;

public final class GlSceneHost {
  GlSurfaceRenderer renderer;
  SceneRenderer sceneRenderer;
  GLSurfaceView glView;
  private Activity activity;

  public GlSceneHost(int mode, Activity activity) {
    this.activity = activity;
    this.glView = new GLSurfaceView(this.activity);
    this.glView.setZOrderOnTop(true);
    this.renderer = new GlSurfaceRenderer(this.glView);
    this.sceneRenderer = new SceneRenderer(this.activity, this.renderer, mode);
  }

  public final void release() {
    BaseRenderer renderer = this.sceneRenderer;
    renderer.executor.shutdown();
    renderer.executor = null;
    renderer.pendingBitmap = null;
    renderer.bitmap = null;
    this.sceneRenderer = null;
    AnimationManager animationManager = this.renderer.updater;
    animationManager.updater.stop();
    animationManager.renderer = null;
    this.renderer = null;
  }
}
