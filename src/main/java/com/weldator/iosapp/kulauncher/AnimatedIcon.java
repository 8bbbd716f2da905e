/*
 * Draws one home-screen icon in edit mode with one of three motions chosen by TransitionSettings:
 * a small tilt (tingle), a scale pulse (breathe) or an alpha pulse (twinkle). The icon's picture
 * is rendered once into a bitmap taken from the shared BitmapPool, either ahead of time by
 * prerender or on first draw by loadBitmap. Each frame then redraws that bitmap in a pose that
 * getAnimationState picks from frameIndex. advanceFrame moves frameIndex through 0 to 5 at most
 * once per interval of uptime. recycle hands the bitmap back to the pool, and collectBitmaps hands
 * it to a caller's list; after either, the next draw renders it again.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.List;

public final class AnimatedIcon extends DrawableItem {
  /**
   * Shared by every instance; drawWithAlpha sets its alpha on each call that uses it, so it holds
   * only the latest value.
   */
  private static Paint fadePaint;
  /**
   * Shared paint used to render the cached bitmap and as the tilt's fallback paint; every
   * constructor call turns its antialiasing on.
   */
  private static Paint antiAliasPaint;
  public int quadRadius;
  /**
   * Chosen at random so that about half the icons run the pose sequence in the other order, and
   * neighbouring icons do not move in step.
   */
  public boolean mirrored;
  public int doubleRadius;
  /**
   * Frame interval in milliseconds: the tilt advances a frame after more than radius ms, and
   * breathe and twinkle advance after more than doubleRadius ms.
   */
  public int radius;
  public Bitmap bitmap;
  /**
   * Current frame, 0 to 5; advanceFrame wraps it with % 6.
   */
  public int frameIndex;
  public int startAngle;
  /**
   * Added to the tilt's pivot point, so icons with different offsets swing around different
   * points.
   */
  public int offsetX;
  public int offsetY;
  /**
   * Uptime of the last frame step; starting at 0 makes the first draw step at once.
   */
  public long lastFrameTime;
  /**
   * Breathe scale for poses 0 and 1 (shrinkScale) and for poses 4 and 5 (growScale).
   */
  private float shrinkScale;
  private float growScale;
  /**
   * Twinkle alpha on the 0 to 255 scale, for poses 0 and 1 (alphaA) and for poses 4 and 5
   * (alphaB).
   */
  private int alphaA;
  private int alphaB;
  /**
   * Vertical shift in pixels added to some tilt poses.
   */
  private int baseY;

  static {
    fadePaint = new Paint();
    antiAliasPaint = new Paint();
  }

  public AnimatedIcon(ScreenLayout layout, AppIcon icon) {
    shrinkScale = 0.0F;
    growScale = 0.0F;
    alphaA = 0;
    alphaB = 0;
    antiAliasPaint.setAntiAlias(true);
    this.item = icon;
    // Math.random() * 4 truncates to an integer from 0 to 3.
    this.startAngle = ((int) (Math.random() * 4.0D));
    this.frameIndex = 0;
    this.lastFrameTime = 0L;
    if (Math.random() < 0.5D) {
      this.mirrored = true;
    }
    // Once Home.appsLoaded is set, every icon gets the same stronger motion: a 40 ms interval,
    // scale 0.8 to 1.1, alpha 50 to 250 and a pivot two icon sizes away. Before that, each icon
    // gets a random interval and pivot and a milder range.
    if (Home.appsLoaded) {
      this.radius = 40;
      this.offsetX = (layout.iconSize << 1);
      this.offsetY = (layout.iconSizeScaled << 1);
      this.baseY = layout.dpToPx(8);

      this.shrinkScale = 0.8F;
      this.growScale = 1.1F;
      this.alphaA = 50;
      this.alphaB = 250;
    } else {
      // Math.random() * 6 truncates to 0..5, so radius is 35 to 40.
      this.radius = (35 + (int) (Math.random() * 6.0D));
      this.offsetX = ((int) (Math.random() * layout.iconSize));
      this.offsetY = ((int) (Math.random() * layout.iconSizeScaled));
      // At density 2, dpToPx(2) is 4 and dpToPx(1) is 2, so the shift is an integer from -2 to 1.
      this.baseY = ((int) (Math.random() * layout.dpToPx(2)) - layout.dpToPx(1));
      this.shrinkScale = 0.9F;
      this.growScale = 1.0F;
      this.alphaA = 100;
      this.alphaB = 200;
    }
    // With radius 37, doubleRadius is 74 and quadRadius is 148.
    this.doubleRadius = (this.radius << 1);
    this.quadRadius = (this.radius << 2);
  }

  /**
   * Renders the icon into this.bitmap through the item's own drawWithAnimation. If no bitmap is
   * held yet, one is taken from the pool first.
   */
  private synchronized void loadBitmap(DrawParams drawParams) {
    int sourceY;
    if (this.bitmap == null) {
      this.bitmap = drawParams.bitmapPool.obtain();
      if (this.bitmap == null) {
        // When the pool has nothing free, its in-use marks are cleared and it is asked once more.
        drawParams.bitmapPool.clearInUse();
        this.bitmap = drawParams.bitmapPool.obtain();
      }
    }
    Canvas canvas = new Canvas(this.bitmap);
    // Color 0 in SRC mode sets every pixel to transparent, which wipes whatever the pooled bitmap
    // held before.
    canvas.drawColor(0, PorterDuff.Mode.SRC);
    // Flag value 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG; the filter adds both to every paint
    // drawn on this canvas.
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

    BitmapSource bitmapSrc = drawParams.item;
    Paint paint = antiAliasPaint;
    ScreenLayout layoutData = drawParams.layout;

    int sourceX = drawParams.offsetX;
    // The vertical origin is the larger of cellInsetY and paddingTop. The draw methods subtract
    // the same value (y3), so the picture lands back at the cell's y.
    int padding = Math.max(layoutData.cellInsetY, layoutData.paddingTop);

    this.item.drawWithAnimation(layoutData, bitmapSrc, drawParams.paint, canvas, sourceX, padding, paint, drawParams.index);

    // The source bitmap is drawn over the rendered icon only while apps are not loaded and the
    // item is neither invalid nor locked. It is shifted up and left by the cell insets.
    if (!item.invalid && !item.locked && !Home.appsLoaded) {
      sourceX = drawParams.offsetX;
      sourceY = padding;
      canvas.drawBitmap(drawParams.item.getBitmap(), (float) (sourceX - layoutData.cellInsetX), (float) (sourceY - layoutData.cellInsetY), paint);
    }
  }

  /**
   * Renders like loadBitmap but with cellInsetY as the vertical origin, no paint and no overlay.
   * After it runs, the draw methods find a bitmap and skip loadBitmap.
   */
  public final synchronized void prerender(DrawParams drawParams) {
    if (this.bitmap == null) {
      this.bitmap = drawParams.bitmapPool.obtain();
      if (this.bitmap == null) {
        drawParams.bitmapPool.clearInUse();
        this.bitmap = drawParams.bitmapPool.obtain();
      }
    }
    Canvas canvas = new Canvas(this.bitmap);
    canvas.drawColor(0, PorterDuff.Mode.SRC);
    ScreenLayout layoutData = drawParams.layout;
    this.item.drawWithAnimation(layoutData, drawParams.item, drawParams.paint, canvas,
        drawParams.offsetX, layoutData.cellInsetY, null, drawParams.index);
  }

  private int adjustIndex(int index) {
    if (this.frameIndex >= 2 || this.frameIndex <= 4) {
      return index + 1;
    }
    return index;
  }

  /**
   * Draws one frame with the effect named by TransitionSettings.getEditStatusEffect and no paint;
   * any other effect name draws nothing. The draw filter set here stays on the caller's canvas
   * after return.
   */
  @Override
  public final synchronized void draw(DrawParams drawParams, Canvas canvas, int x, int y) {
    String editModeEffect = TransitionSettings.getEditStatusEffect();
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    if (editModeEffect.equals(TransitionSettings.tingleEffect)) {
      drawRotated(drawParams, canvas, x, y, null);
    } else if (editModeEffect.equals(TransitionSettings.breatheEffect)) {
      drawScaled(drawParams, canvas, x, y, null);
    } else if (editModeEffect.equals(TransitionSettings.twinkleEffect)) {
      drawFaded(drawParams, canvas, x, y);
    }
  }

  /**
   * Works like draw, but if alpha differs from 1 by more than 0.001 it uses fadePaint at 255 ×
   * alpha (alpha 0.5 gives 127); otherwise it uses the caller's paint unchanged. The twinkle path
   * takes neither paint and sets its own alpha.
   */
  public final synchronized void drawWithAlpha(DrawParams drawParams, Canvas canvas, int x, int y, Paint paint, float alpha) {
    String editModeEffect = TransitionSettings.getEditStatusEffect();

    Paint paintToUse = paint;

    if (Math.abs(1.0F - alpha) > 0.001F) {
      paintToUse = fadePaint;
      paintToUse.setAlpha((int) (255.0F * alpha));
    }
    if (editModeEffect.equals(TransitionSettings.tingleEffect)) {
      drawRotated(drawParams, canvas, x, y, paintToUse);
    } else if (editModeEffect.equals(TransitionSettings.breatheEffect)) {
      drawScaled(drawParams, canvas, x, y, paintToUse);
    } else if (editModeEffect.equals(TransitionSettings.twinkleEffect)) {
      drawFaded(drawParams, canvas, x, y);
    }
  }

  private synchronized void drawRotated(DrawParams drawParams, Canvas canvas, int x, int y, Paint paint) {
    boolean clockwise = false;
    int y2 = adjustIndex(y);
    int paddingTop = drawParams.layout.paddingTop;
    int y3 = Math.max(drawParams.layout.cellInsetY, paddingTop);
    int animState = getAnimationState();
    // Poses 2 and 3, and every frame while drawParams.animated is false, are drawn upright. Pose 2
    // sits at the cell's y, and the other upright poses are shifted by baseY.
    if (animState == 2 || animState == 3 || (!drawParams.animated)) {
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      if (animState == 2) {
        canvas.drawBitmap(this.bitmap, (float) (x - drawParams.offsetX), (float) (y2 - y3), paint);
      } else {
        canvas.drawBitmap(this.bitmap, (float) (x - drawParams.offsetX), (float) (y2 - y3 + this.baseY), paint);
      }
    } else {
      int padding = 2;

      // Poses 0 and 1 turn by -2 degrees and poses 4 and 5 by +2; canvas.rotate treats positive
      // degrees as clockwise on screen.
      if (animState == 1 || animState == 0) {
        clockwise = true;
      }

      int paddingVal = drawParams.layout.cellInsetY;

      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      // save and restore keep the rotation from affecting whatever the caller draws next on this
      // canvas.
      canvas.save();
      if (clockwise) {
        // The pivot is the cell origin plus 2 px plus this icon's offsetX and offsetY.
        canvas.rotate(-2.0F, (float) (x + padding + drawParams.offsetX + this.offsetX), (float) (paddingVal + y + padding + this.offsetY));
      } else {
        canvas.rotate(2.0F, (float) (x + padding + drawParams.offsetX + this.offsetX), (float) (paddingVal + y + padding + this.offsetY));
      }
      if (paint == null) {
        // With no paint given, the shared antiAliasPaint is used. A caller's paint has
        // antialiasing turned on and keeps it afterwards.
        paint = antiAliasPaint;
      }
      paint.setAntiAlias(true);
      Bitmap bitmapToDraw = this.bitmap;
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
      if ((animState == 1) || (animState == 4)) {
        // Poses 1 and 4 are drawn without baseY and poses 0 and 5 with it, all 2 px higher than
        // the upright poses.
        canvas.drawBitmap(bitmapToDraw, (float) (x - drawParams.offsetX), (float) (y2 - y3 - padding), paint);
      } else {
        canvas.drawBitmap(bitmapToDraw, (float) (x - drawParams.offsetX), (float) (y2 - y3 - padding + this.baseY), paint);
      }
      canvas.restore();
    }
    advanceFrame(this.radius);
  }

  private synchronized void drawScaled(DrawParams drawParams, Canvas canvas, int x, int y, Paint paint) {
    boolean shrink = false;
    int y2 = adjustIndex(y);
    int paddingTop = drawParams.layout.paddingTop;
    int y3 = Math.max(drawParams.layout.cellInsetY, paddingTop);
    int animState = getAnimationState();
    canvas.save();
    float scale;
    // Upright poses are drawn at 0.97 scale, not at 1.
    if (animState == 2 || animState == 3 || (!drawParams.animated)) {
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      scale = 0.97F;
    } else {
      if (animState == 1 || animState == 0) {
        shrink = true;
      }
      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      if (shrink) {
        scale = this.shrinkScale;
      } else {
        scale = this.growScale;
      }
    }
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    // The scaled size is truncated and centred on the full-size position. For a 100 px wide bitmap
    // at scale 0.8, width is 80 and left is x - offsetX + 10.
    int width = (int) (scale * this.bitmap.getWidth());

    int height = (int) (scale * this.bitmap.getHeight());

    int left = this.bitmap.getWidth() / 2 + x - width / 2 - drawParams.offsetX;

    int top = y2 + this.bitmap.getHeight() / 2 - height / 2 - y3;

    // The whole bitmap is the source; drawing it into the smaller or larger dst rect does the
    // scaling.
    Rect src = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());

    Rect dst = new Rect(left, top, left + width, top + height);

    canvas.drawBitmap(this.bitmap, src, dst, paint);

    canvas.restore();

    // Breathe steps at half the tilt's rate, after more than doubleRadius ms.
    advanceFrame(this.doubleRadius);
  }

  private synchronized void drawFaded(DrawParams drawParams, Canvas canvas, int x, int y) {
    boolean bright = false;
    int y2 = adjustIndex(y);
    int paddingTop = drawParams.layout.paddingTop;
    int y3 = Math.max(drawParams.layout.cellInsetY, paddingTop);
    int animState = getAnimationState();
    canvas.save();
    int alpha;
    if (animState == 2 || animState == 3 || (!drawParams.animated)) {
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      // Upright poses are drawn at alpha 180.
      alpha = 180;
    } else {
      if (animState == 1 || animState == 0) {
        bright = true;
      }
      if (this.bitmap == null) {
        loadBitmap(drawParams);
      }
      if (bright) {
        alpha = this.alphaA;
      } else {
        alpha = this.alphaB;
      }
    }
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    // A new paint is made on each call, so this alpha never reaches fadePaint or a caller's paint.
    // The bitmap sits 2 px above the cell's y, like the moving tilt poses.
    Paint alphaPaint = new Paint();
    alphaPaint.setAlpha(alpha);
    Bitmap bitmapToDraw = this.bitmap;
    canvas.drawBitmap(bitmapToDraw, (float) (x - drawParams.offsetX), (float) (y2 - y3 - 2), alphaPaint);
    canvas.restore();
    advanceFrame(this.doubleRadius);
  }

  // Maps the current frame to a pose; poses 2 and 3 are drawn without animation.
  private int getAnimationState() {
    // Frame 0 falls to the last branch and gives pose 2. Over frames 0 to 5, a mirrored icon gives
    // poses 2,1,0,3,5,4 and an unmirrored icon gives 2,4,5,3,0,1.
    int state = 1;
    if (this.frameIndex == 1) {
      if (!this.mirrored) {
        state = 4;
      }
    } else if (this.frameIndex == 2) {
      state = this.mirrored ? 0 : 5;
    } else if (this.frameIndex == 3) {
      state = 3;
    } else if (this.frameIndex == 4) {
      state = this.mirrored ? 5 : 0;
    } else if (this.frameIndex == 5) {
      if (this.mirrored) {
        state = 4;
      }
    } else {
      state = 2;
    }
    return state;
  }

  /**
   * Adds one to frameIndex, wrapping 5 to 0, only when more than interval ms of uptime have passed
   * since the last step. With interval 80, draws at 50 and 90 ms after a step advance only on the
   * second.
   */
  private void advanceFrame(int interval) {
    long currentTime = SystemClock.uptimeMillis();
    if (currentTime - this.lastFrameTime > interval) {
      this.lastFrameTime = currentTime;
      this.frameIndex = ((this.frameIndex + 1) % 6);
    }
  }

  /**
   * Returns the cached bitmap to the pool and forgets it, so the next draw renders a new one
   * through loadBitmap.
   */
  @Override
  public final void recycle(DrawParams drawParams) {
    if (this.bitmap != null) {
      drawParams.bitmapPool.release(this.bitmap);
      this.bitmap = null;
    }
  }

  /**
   * Moves the bitmap into the caller's list without going through the pool; this icon holds no
   * reference to it afterwards.
   */
  @Override
  public final void collectBitmaps(List bitmapList) {
    if (this.bitmap != null) {
      bitmapList.add(this.bitmap);
      this.bitmap = null;
    }
  }
}
