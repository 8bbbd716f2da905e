/*
 * Pool of bitmaps that share one size and config. At most maxSize may be handed out at once.
 * obtain reuses the most recently freed bitmap or creates one with BitmapUtils. release and
 * releaseAll return pooled bitmaps to the free list and recycle any they do not track. configure
 * must be called before obtain; every other method holds the pool's lock.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.util.List;
import java.util.Vector;

public final class BitmapPool {
  private int maxSize;
  private int width;
  private int height;
  private Bitmap.Config config;
  private Vector freePool = new Vector();
  private Vector inUse = new Vector();
  
  /**
   * Gets a bitmap from the pool
   * @return a ready-to-use bitmap or null if it's not possible to obtain a bitmap
   */
  synchronized public final Bitmap obtain() {
    Bitmap bitmap = null;
    // Only bitmaps handed out count toward the cap; once it is reached, null is returned even if
    // free bitmaps exist.
    if(inUse.size() >= maxSize) {
      return bitmap;
    }
    if(freePool.size() > 0) {
      // Takes from the end so the Vector never shifts its elements.
      int lastIndex = freePool.size() - 1;
      bitmap = (Bitmap)freePool.get(lastIndex);
      freePool.set(lastIndex, null);
      freePool.setSize(lastIndex);
      inUse.add(bitmap);
    } else {
      // A failed creation returns null and is not tracked.
      bitmap = BitmapUtils.createBitmap(width, height, config);
      if(bitmap != null) {
        inUse.add(bitmap);
      }
    }
    return bitmap;
  }

  synchronized public final void clearFree() {
    for(int i = 0; i < freePool.size(); ++i) {
      Bitmap bitmap = (Bitmap)freePool.get(i);
      if(bitmap != null) {
        bitmap.recycle();
        freePool.set(i, null);
      }
    }
    freePool.clear();
  }
  
  public final void configure(int maxSize, int width, int height, Bitmap.Config config) {
    this.maxSize = maxSize;
    this.width = width;
    this.height = height;
    this.config = config;
  }
  
  /**
   * Forgets handed-out bitmaps without recycling them; releasing one later recycles it, because it
   * is no longer tracked.
   */
  synchronized public final void clearInUse() {
    for(int i = 0; i < inUse.size(); ++i) {
      inUse.set(i, null);
    }
    inUse.clear();
  }
  
  synchronized public final void release(Bitmap bitmap) {
    if(bitmap == null) {
      return;
    }
    int existingIndex = inUse.indexOf(bitmap);
    if(existingIndex >= 0) {
      inUse.set(existingIndex, null);
      inUse.remove(existingIndex);
      freePool.add(bitmap);
    } else {
      bitmap.recycle();
    }
  }

  /**
   * Releases each entry of the caller's list and sets that entry to null; entries the pool does
   * not track are recycled.
   */
  synchronized public final void releaseAll(List inUse) {
    if(inUse.size() <= 0) {
      return;
    }
    for(int i = 0; i < inUse.size(); ++i) {
      Bitmap bitmap = (Bitmap)inUse.get(i);
      if(bitmap != null) {
        inUse.set(i, null);
        int existingIndex = this.inUse.indexOf(bitmap);
        if(existingIndex >= 0) {
          this.inUse.set(existingIndex, null);
          this.inUse.remove(existingIndex);
          freePool.add(bitmap);
        } else {
          bitmap.recycle();
        }
      }
    }
  }
}
