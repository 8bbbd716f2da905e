package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldator.ku3d.particle.ParticleView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The snow scene: once the surface has a size, the update thread advances the particle animation,
 * which emits flakes at the top edge and lets them fall. GL itself does not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class GlSceneHostTest {
    @Test
    public void snowFlakesAreEmittedAtTheTopAndFall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlSceneHost host = new GlSceneHost(0, activity);
        ParticleView scene = host.sceneRenderer.scene;
        // what GLSurfaceView's onSurfaceChanged hands to the size listener
        host.sceneRenderer.onSurfaceSize(null, 480, 800);
        assertTrue(host.renderer.objects.contains(scene));
        assertTrue(scene.emitting);

        Thread.sleep(500);
        int count = particleCount(scene);
        assertTrue("particles after 0.5 s: " + count, count > 0);
        // quad 0, first corner: emitted at y 450 (config), size 12 +- 6
        float y0 = scene.matrix.vertices[1];
        assertTrue("y " + y0, y0 > 400 && y0 < 460);

        Thread.sleep(500);
        assertTrue(particleCount(scene) > count);
        assertTrue("the flake falls: " + y0 + " -> " + scene.matrix.vertices[1], scene.matrix.vertices[1] < y0);
        host.release();
    }

    private static int particleCount(ParticleView view) throws Exception {
        Field f = ParticleView.class.getDeclaredField("particleCount");
        f.setAccessible(true);
        return f.getInt(view);
    }
}
