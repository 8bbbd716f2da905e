/*
 * Owns a particle scene loaded through ParticleConfig. On each surface size change it puts the
 * scene into the surface's object list and, if the scene isn't emitting, starts a new particle
 * animation on it.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;

import com.weldator.ku3d.animation.Animation3D;
import com.weldator.ku3d.render.Canvas3D;
import com.weldator.ku3d.view.Object3D;
import com.weldator.ku3d.particle.ParticleAnimation;
import com.weldator.ku3d.particle.ParticleConfig;
import com.weldator.ku3d.particle.ParticleView;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.xmlpull.v1.XmlPullParserException;

public final class SceneRenderer extends BaseRenderer {
  Context context;
  ParticleView scene;
  int mode;

  public SceneRenderer(Context context, GlSurfaceRenderer glSurfaceRenderer, int mode) {
    super(glSurfaceRenderer);
    this.mode = 0;
    this.context = context;

    // A load failure is printed and leaves scene null, which the size handler checks before using
    // it.
    try {
      if (mode == 0) {
        this.scene = ParticleConfig.load(context, "");
      } else if (mode == 1) {
        this.scene = ParticleConfig.load(context, "");
      } else if (mode == 2) {
        this.scene = ParticleConfig.load(context, "");
      } else if (mode == 3) {
        this.scene = ParticleConfig.load(context, "");
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (XmlPullParserException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onSurfaceSize(GL10 gl, int width, int height) {
    super.onSurfaceSize(gl, width, height);
    Canvas3D canvas3D = this.surface;
    int i;
    // Objects queued in pendingObjects are moved into objects, and the queue is emptied from its
    // end.
    if (canvas3D.pendingObjects != null) {
      canvas3D.objects.addAll(canvas3D.pendingObjects);

      for (i = canvas3D.pendingObjects.size() - 1; i >= 0; --i) {
        canvas3D.pendingObjects.remove(i);
      }
    }

    Object3D sceneObj = this.scene;

    // The scene is queued again only when it isn't already pending, and the surface becomes its
    // canvas.
    if (canvas3D.pendingObjects != null && sceneObj != null && !canvas3D.pendingObjects.contains(sceneObj)) {
      canvas3D.objects.remove(sceneObj);

      canvas3D.pendingObjects.add(sceneObj);
      // pendingObjects only sets the scene up for the new surface; objects is the list that is drawn.
      // A pending copy left from a size change with no frame between is already back in objects.
      if (!canvas3D.objects.contains(sceneObj)) {
        canvas3D.objects.add(sceneObj);
      }

      sceneObj.setCanvas(canvas3D);
    }

    // While the scene is not emitting, the previous animation is detached before a new
    // ParticleAnimation takes its place and starts.
    if (this.scene != null && !this.scene.emitting) {
      ParticleView particleView = this.scene;
      if (particleView.nextAnimation != null) {
        particleView.nextAnimation.detach();
      }

      particleView.nextAnimation = new ParticleAnimation();
      Animation3D animation3D = particleView.nextAnimation;

      // The owner is set only while the new animation is not yet attached.
      if (!animation3D.attached) {
        animation3D.owner = particleView;
      }

      particleView.startAnimation(particleView.nextAnimation);
    }
  }
}
