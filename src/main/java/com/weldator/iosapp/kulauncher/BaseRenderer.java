/*
 * Base for renderers tied to a GlSurfaceRenderer. The constructor registers the instance as the
 * surface's sizeListener, so size changes reach onSurfaceSize. It holds an executor, a lock and
 * bitmap slots for subclasses to use.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;

import com.weldator.ku3d.render.SizeListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer implements SizeListener {
  static final Object lock = new Object();
  Bitmap bitmap;
  volatile Bitmap pendingBitmap;
  ExecutorService executor;
  final ReadWriteLock bitmapLock;
  volatile int loadState;
  int viewWidth;
  int viewHeight;
  GlSurfaceRenderer surface;
  private boolean ready;

  public BaseRenderer(GlSurfaceRenderer glSurfaceRenderer) {
    this.loadState = 0;
    this.ready = false;
    this.executor = Executors.newSingleThreadExecutor();
    this.bitmapLock = new ReentrantReadWriteLock();
    this.surface = glSurfaceRenderer;
    this.surface.sizeListener = this;
  }

  @Override
  public void onSurfaceSize(GL10 gl, final int width, final int height) {
    // Odd sizes are rounded up by one: 1081 becomes 1082, while 1080 stays 1080.
    this.viewWidth = (width % 2 + width);
    this.viewHeight = (height % 2 + height);
  }
}
