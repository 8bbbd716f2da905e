/*
 * Represents one launcher entry, holding its launch intent, its icon, gray and badge bitmaps, its
 * title, its grid cell and its animation state, and paints itself onto a Canvas. drawWithAnimation
 * is the per-frame entry point. While animState is 1, it plays a zoom and fly-in animation, paced
 * by zoomAnim, over a prerendered AnimatedIcon bitmap. Otherwise it calls drawIcon, and for
 * ItemContainer and RecommendIcon also drawTitle. fitLabel shortens title in place, so getLabel
 * fetches the full text again through loadLabel and keeps it in a SoftReference. Equality and
 * hashing depend only on the intent component's package and class names.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.TranslateAnimation;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.Calendar;

public class AppIcon implements IconAndTitle {
  /**
   * Static horizontal shift that drawIcon subtracts from every icon position, shared by all
   * instances; at -1 each icon moves one pixel right.
   */
  static int iconOffset = -1;
  /**
   * Area of icon drawn on the non-driffcut path of drawIcon; while it is null that path returns
   * before drawing anything, including clock, badge and shake frame.
   */
  Rect srcRect;
  
  /**
   * Shared fallback paint for drawIcon, which switches on anti-aliasing on it, so the change is
   * seen by every icon drawn without its own paint.
   */
  static Paint defaultPaint = new Paint();
  
  public boolean dirty = false;
  public boolean invalid;
  public boolean locked;
  public boolean showClock = false;
  
  public Intent intent;
  public Bitmap icon;
  public Bitmap grayIcon;
  public Bitmap badge;
  public CharSequence title;
  int hourColor;
  int secondColor;
  public boolean labelFitted = false;
  /**
   * Full label fetched after truncation; the SoftReference lets the collector drop it, and
   * getLabel then loads it again.
   */
  protected SoftReference cachedLabel;
  protected boolean labelTruncated = false;
  public int cellRow;
  public int cellCol;
  /**
   * 1 while the zoom animation is running in drawWithAnimation; set back to 0 when it finishes or
   * cannot run.
   */
  public int animState = 0;
  public boolean selected;
  
  public DrawableItem shadowSource;
  
  /**
   * Starting zoom factor for drawWithAnimation; the shake branch of drawIcon also overwrites it
   * with 1 - progress.
   */
  public float scale = 1.0f;
  /**
   * Start offsets the zooming icon flies in from; the offset shrinks to zero as zoomAnim.progress
   * reaches 1.
   */
  public float flyX = 0.0f;
  public float flyY = 0.0f;
  public TranslateAnimation animation;
  
  public PageScroller zoomAnim = null;
  public PageScroller shakeAnim = null;
  
  public DrawParams effectInfo = null; 
  
  
  public DrawableItem flipper; 
  
  /**
   * Drops the references only; none of the bitmaps is recycled here.
   */
  public void clearIcons() {
    icon = null;
    grayIcon = null;
    badge = null;
  }
  /**
   * Icon size captured on the first zoom frame and reused for the rest of the animation;
   * labelWidth is measured once and then reused.
   */
  int cachedWidth = 0;
  int cachedHeight = 0;
  int labelWidth = 0;
  
  /**
   * Draws the icon through drawDefault and then the label, using hotseat as the paint alpha for
   * both. The label background is stretched to labelWidth and centred under the icon: with
   * iconSize 100, labelWidth 60 and x 10, it spans 30 to 90.
   */
  public final void drawItem(ScreenLayout layout, BitmapSource r, Paint paint, Canvas canvas, int x, int y, int hotseat) {
    paint.setAlpha(hotseat);
    drawDefault(layout, r, canvas, x, y, paint);
    paint.setAlpha(hotseat);
    int centerX = x + layout.iconSize/2;
    if(!labelFitted) {
      fitLabel(paint, layout);
    }
    // Titles of 10 or more characters are fitted again on every draw, even after labelFitted is
    // set.
    if(title.length() >= 10) {
      fitLabel(paint, layout);
    }
    if(labelWidth == 0) {
      labelWidth = FontHelper.measureTextWidth(paint, title.toString());
    }
    Bitmap labelBgBitmap = r.getLabelBackground();
    Rect labelRectSrc = new Rect();
    labelRectSrc.left = 0;
    labelRectSrc.top = 0;
    labelRectSrc.right = labelWidth;
    labelRectSrc.bottom = labelBgBitmap.getHeight();
    Rect labelRectDst = new Rect();
    labelRectDst.left = (layout.iconSize - labelWidth)/2 + x;
    // The label starts an eighth of the free cell height below the scaled icon: with cellHeight
    // 120 and iconSizeScaled 80, the gap is 40/8 = 5, so the label spans y+85 to y+125.
    labelRectDst.top = y + layout.iconSizeScaled + (layout.cellHeight - layout.iconSizeScaled)/8;
    labelRectDst.right = (layout.iconSize + labelWidth)/2 + x;
    labelRectDst.bottom = y + layout.cellHeight + (layout.cellHeight - layout.iconSizeScaled)/8;
    canvas.drawBitmap(labelBgBitmap, null, labelRectDst, paint);
    canvas.drawText(title.toString(), centerX, y + layout.labelStartX, paint);
  }

  /**
   * With animState 1, draws one zoom frame from the AnimatedIcon bitmap held in flipper. Otherwise
   * the subclass chooses the path: ItemContainer uses the srcRect path plus its title,
   * RecommendIcon draws its whole bitmap plus its title, and any other icon draws its whole bitmap
   * with no title.
   */
  public final void drawWithAnimation(ScreenLayout r, BitmapSource c, Paint paint, Canvas canvas, int x, int y, Paint iconPaint, int hotseat) {
    if(animState == 1) {
      if(zoomAnim != null && flipper != null) {
        long curr = SystemClock.uptimeMillis();
        zoomAnim.update(curr);
        // A frame at progress 0 draws nothing, so the icon is hidden until the animation advances.
        if(zoomAnim.progress != 0) {
          // Interpolates from scale at progress 0 down to 1.0 at progress 1: with scale 1.5 and
          // progress 0.5, scaleF is 1.25.
          float scaleF = scale - (scale - 1.0f) * zoomAnim.progress;
          if(cachedWidth == 0) {
            if(icon != null) {
              cachedWidth = icon.getWidth();
              cachedHeight = r.iconSizeScaled;
            }
          }
          
          int fromX;
          // Keeps the scaled icon centred on the original centre, shifted by the part of flyX not
          // yet used up. With cachedWidth 100, scaleF 1.25 and no flyX, fromX = (int)(x + 50 -
          // 62.5) = x - 12.
          if(flyX != 0.0f) {
            fromX = (int)(x + cachedWidth/2 + flyX*(1 - zoomAnim.progress) - cachedWidth*scaleF/2);
          } else {
            fromX = (int)(x + cachedWidth/2 - cachedWidth*scaleF/2);
          }
          
          int fromY;
          // Without flyY, the bottom edge stays fixed and the icon grows upward: fromY = y +
          // iconSize * (1 - scaleF).
          if(flyY == 0.0f) {
            fromY = (int)(y + r.iconSize - r.iconSize*scaleF);
          } else {
            fromY = (int)(y + cachedHeight/2 + flyY*(1 - zoomAnim.progress) - cachedHeight*scaleF/2);
          }
          
          // Moves the frame by the layout's dock and cell insets before drawing the padded bitmap.
          fromX -= r.dockOffsetX; 
          fromY -= r.cellInsetY; 
          if(flipper == null) {
            flipper = new AnimatedIcon(r, this);
            ((AnimatedIcon)flipper).prerender(effectInfo);
          }
          
          // A null prerendered bitmap skips drawing, but the end-of-animation check still runs.
          Bitmap iconBitmap = ((AnimatedIcon)flipper).bitmap;
          if(iconBitmap != null) {
            int destWidth = (int)(iconBitmap.getWidth()*scaleF);
            int destHeight = (int)(iconBitmap.getHeight()*scaleF);
            Rect iconRectSrc = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            Rect iconRectDst = new Rect(fromX, fromY, fromX + destWidth, fromY + destHeight);
            canvas.drawBitmap(iconBitmap, iconRectSrc, iconRectDst, iconPaint);
          }
          
          // At full progress, the AnimatedIcon is recycled with effectInfo and dropped, and
          // animState returns to 0, so the next frame takes the normal drawing path.
          if(zoomAnim.progress == 1.0f) {
            ((AnimatedIcon)flipper).recycle(effectInfo);
            flipper = null;
            animState = 0;
          }
        }
      } else {
        // The animation cannot run without both zoomAnim and flipper, so the state is reset and
        // nothing is drawn this frame.
        animState = 0;
      }
    } else if(this instanceof ItemContainer) {
      drawIcon(r, c, canvas, x, y, iconPaint, hotseat, false);
      drawTitle(r, c, paint, canvas, x, y, iconPaint);
    } else if(this instanceof RecommendIcon) {
      drawIcon(r, c, canvas, x, y, iconPaint, hotseat, true);
      drawTitle(r, c, paint, canvas, x, y, iconPaint);

    } else{
      drawIcon(r, c, canvas, x, y, iconPaint, hotseat, true);
    }
  }
  
  /**
   * driffcut true draws the whole icon bitmap at the offset minus cellInsetX and iconOffset. false
   * draws only srcRect, moved into dstRect by the same amount. The clock hands, the badge and an
   * optional shrinking shake frame are then layered on top.
   */
  public void drawIcon(ScreenLayout layout, BitmapSource bitmapSource, Canvas canvas, int offsetX, int offsetY, Paint paint, int hotseat, boolean driffcut) {
    if(paint == null) {
      paint = defaultPaint;
    }
    paint.setAntiAlias(true);
    // A draw filter that adds anti-aliasing and bitmap filtering to every later draw on this
    // canvas until another filter replaces it.
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    canvas.setDrawFilter(pfd);
    // A missing or recycled icon skips the clock, the badge and the shake frame as well.
    if (icon != null && !icon.isRecycled()) {
		if (driffcut) {
			canvas.drawBitmap(icon, offsetX - layout.cellInsetX - iconOffset,
					offsetY - layout.cellInsetY, paint);
		} else {
			if (srcRect == null) {
				return;
			}
			// dstRect is reused across frames: it copies srcRect's bounds and is then offset, so
			// no new Rect is allocated per draw.
			if (dstRect == null) {
				dstRect = new Rect(srcRect);
			} else {
				dstRect.set(srcRect);
			}
			dstRect.offset(offsetX - layout.cellInsetX - iconOffset, offsetY
					- layout.cellInsetY);

			canvas.drawBitmap(icon, srcRect, dstRect, paint);
		}
		// The hands take the icon paint's alpha so they fade with the icon; drawClock itself still
		// requires showClock.
		if (Home.appClassifier.isClockApp(getPackageName(), getClassName())) {
			int alpha = 255;
			if (paint != null) {
				alpha = paint.getAlpha();
			}
			drawClock(layout, canvas, offsetX, offsetY, alpha);
		}
		// Places the badge at the top-right: with iconSize 100, a badge 30 wide and paddingBottom
		// 4, badgeX = offsetX + 74, raised by paddingTop.
		if (badge != null) {
			int badgeX = offsetX + layout.iconSize - badge.getWidth()
					+ layout.paddingBottom;
			int badgeY = offsetY - layout.paddingTop;
			canvas.drawBitmap(badge, badgeX, badgeY, paint);
		}

      // update reports whether the shake is still active; the frame is drawn only when the item is
      // neither invalid nor locked and Home.appsLoaded is false, and it needs effectInfo to be
      // set.
      if(shakeAnim != null) {
        long currTime = SystemClock.uptimeMillis();
        boolean animValid = shakeAnim.update(currTime);
        if(animValid && !invalid && !locked && !Home.appsLoaded) {
          // Shrinks the effect bitmap about its centre: a bitmap 80 wide at progress 0.25 gets
          // scale 0.75, cw 60, and moves right by 10.
          scale = 1.0f - shakeAnim.progress;
          int x = offsetX - effectInfo.layout.cellInsetX;
          int y = offsetY - effectInfo.layout.cellInsetY;
          if(this instanceof RecommendIcon)
          {
        	  // For RecommendIcon, the effect moves left and up by another cell inset, and left by
        	  // iconOffset as well.
        	  x -= effectInfo.layout.cellInsetX + iconOffset;
        	  y -= effectInfo.layout.cellInsetY;
          }
          Bitmap b = effectInfo.item.getBitmap();
          int cw = (int)(b.getWidth()*scale);
          int ch = (int)(b.getHeight()*scale);
          x += b.getWidth()/2 - cw/2;
          y += b.getHeight()/2 - ch/2;
          Rect src = new Rect(0, 0, b.getWidth(), b.getHeight());
          Rect dst = new Rect(x, y, x + cw, y + ch);
          canvas.drawBitmap(b, src, dst, paint);
        }
      }
    }
  }
  Rect dstRect = new Rect(); 
  /**
   * Draws the icon without title or animation: RecommendIcon takes the whole-bitmap path, every
   * other type the srcRect path.
   */
  public final void drawDefault(ScreenLayout r, BitmapSource bitmapSource, Canvas canvas, int offsetX, int offsetY, Paint paint) {
    if(this instanceof RecommendIcon)
    {
    	drawIcon(r, bitmapSource, canvas, offsetX, offsetY, paint, 0, true);
    }
    else{
    	drawIcon(r, bitmapSource, canvas, offsetX, offsetY, paint, 0, false);
    }
  }

  /**
   * Draws the effect bitmap at full size at the cell position minus the cell insets, under the
   * same invalid, locked and appsLoaded conditions as the shake frame.
   */
  public final void drawEffect(DrawParams di, Canvas canvas, int x, int y) {
    if(!invalid && !locked && !Home.appsLoaded) {
      Bitmap b = di.item.getBitmap();
      int xx = x - di.layout.cellInsetX;
      int yy = y - di.layout.cellInsetY;
      canvas.drawBitmap(b, xx, yy, null);
    }
  }

  public final void drawTitle(ScreenLayout layout, BitmapSource source, Paint paint, Canvas canvas, int x, int y, Paint iconPaint) {
    // Half the icon width rounded up: iconSize 101 gives 51.
    int centerX = x + (layout.iconSize + 1)/2; 
    if(!labelFitted) {
      fitLabel(paint, layout);
    }
    // The label fades with the icon: its alpha comes from iconPaint, or is 255 when iconPaint is
    // null.
    int alpha = 255;
    if(iconPaint != null) {
      alpha = iconPaint.getAlpha();
    }
    paint.setAlpha(alpha);
    if(title.length() >= 10) {
      fitLabel(paint, layout);
    }
    if(labelWidth == 0) {
      labelWidth = FontHelper.measureTextWidth(paint, title.toString());
    }
    Bitmap labelBgBitmap = source.getLabelBackground();
    Rect labelRectSrc = new Rect();
    labelRectSrc.left = 0;
    labelRectSrc.top = 0;
    labelRectSrc.right = labelWidth;
    labelRectSrc.bottom = labelBgBitmap.getHeight();
    Rect labelRectDst = new Rect();
    labelRectDst.left = (layout.iconSize - labelWidth)/2 + x;
    labelRectDst.top = y + layout.iconSizeScaled + (layout.cellHeight - layout.iconSizeScaled)/8;
    labelRectDst.right = (layout.iconSize + labelWidth)/2 + x;
    labelRectDst.bottom = y + layout.cellHeight + (layout.cellHeight - layout.iconSizeScaled)/8;
    canvas.drawBitmap(labelBgBitmap, null, labelRectDst, paint);
    canvas.drawText(title.toString(), centerX, y + layout.labelStartX, paint);
  }

  /**
   * hotseat selects the overlay. 1 draws the indicator centred horizontally, with its middle 16dp
   * above the bottom of the scaled icon. 2 draws the trash icon, created on first use and cached
   * on the BitmapSource. Any other value draws nothing.
   */
  public static void drawIconAt(ScreenLayout r, BitmapSource c, Canvas canvas, int x, int y, int hotseat) {
    Bitmap b;
    switch(hotseat) {
      case 1:
        b = c.getIndicator();
        canvas.drawBitmap(b, x + (r.iconSize - b.getWidth())/2,
          y + r.iconSizeScaled - r.dpToPx(16) - b.getHeight()/2, null);
        break;
      case 2:
        if(c.trashIcon == null) {
          c.trashIcon = BitmapUtils.drawableToBitmap(BitmapUtils.loadDrawable(c.context, R.drawable.launcher_dragtrash_white_selector));
        }
        canvas.drawBitmap(c.trashIcon, x, y, null);
        break;
      default:
        // do nothing
        break;
    }
  }
  /**
   * Requires an intent with an explicit component; equals, hashCode and the clock-app check all
   * depend on it.
   */
  public String getPackageName() {
    return intent.getComponent().getPackageName();
  }
  
  public String getClassName() {
    return intent.getComponent().getClassName();
  }

  @Override
  public final Drawable getIcon(Resources resources) {
    return icon == null ? null : new BitmapDrawable(resources, icon);
  }
  
  @Override
  public final String getTitle() {
    return getLabel();
  }

  /**
   * Once fitLabel has truncated title, returns the full label from the cache or from loadLabel;
   * this may be null if the lookup fails. An untruncated title is returned as is.
   */
  public String getLabel() {
    if(labelTruncated) {
      String label = cachedLabel == null ? null : (String)cachedLabel.get(); 
      if(label == null) {
        label = loadLabel();
        cachedLabel = new SoftReference(label);
      } 
      return label;
    } else {
      return title.toString();
    }
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    if(this == o) {
      result = true;
    } else if(o instanceof AppIcon) {
      AppIcon otherItem = (AppIcon)o;
      if(getPackageName().equals(otherItem.getPackageName()) &&
        getClassName().equals(otherItem.getClassName())) {
        result = true;
      }
    } else if(o instanceof ResolveInfo) {
      if(getPackageName().equals(((ResolveInfo)o).activityInfo.applicationInfo.packageName) &&
        getClassName().equals(((ResolveInfo)o).activityInfo.name)) {
        result = true;
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Uses the same two names as equals, so AppIcons that are equal hash alike.
    return getPackageName().hashCode()^getClassName().hashCode();
  }

  /**
   * Fits the title within the row width by cutting characters and appending "...", overwriting
   * title. labelFitted is left false only when even the shortest attempt fails to fit, in which
   * case the next draw tries again.
   */
  public final void fitLabel(Paint paint, ScreenLayout r) {
    int maxLength = r.getRowWidth();

    float w = paint.measureText(title, 0, title.length());
    if(w <= maxLength) {
      labelFitted = true;
      return;
    }
    
    // Estimates how many characters to drop from the average character width: a 20-character title
    // measuring 200 with maxLength 150 gives ceil(50/10) = 5, so endIdx = 14 and the first try is
    // 14 characters plus "...".
    int newTextLength = (int)Math.ceil((w - maxLength)/(w/title.length()));
    int endIdx = title.length() - newTextLength - 1;
    
    // shorten the title one character at a time until it fits, appending "..."
    while(true) {
      String subStr = title.subSequence(0, endIdx).toString();
      title = new StringBuffer(subStr).append("...").toString();
      w = paint.measureText(title, 0, title.length());
      if(w < maxLength) {
        labelTruncated = true;
        labelFitted = true;
        break;
      }
      if(endIdx <= 0) {
        break;
      }
      --endIdx;
    }
  }
  
  /**
   * Prefers a title stored in the launcher database, then the activity's label from
   * PackageManager. Returns null when Home is unavailable or any Throwable occurs.
   */
  protected String loadLabel() {
    String title = null;
    try {
      Home home = ((Application)Application.instance).getHome();
      if(home != null) {
        title = home.launcherDb.getAppTitle(getPackageName(), getClassName());
        if(title == null) {
          PackageManager packageManager = Application.instance.getPackageManager();
          ActivityInfo activityInfo = packageManager.getActivityInfo(intent.getComponent(),
            PackageManager.GET_META_DATA);
          title = activityInfo.loadLabel(packageManager).toString();
        }
      }
    } catch(Throwable t) {
      title = null;
    }
    return title;
  }

  /**
   * Recycles the previous badge bitmap before replacing it; a count of zero or less leaves no
   * badge.
   */
  public final void setBadge(BitmapSource bitmapSource, int num) {
    if(this.badge != null) {
      this.badge.recycle();
    }
    if(num > 0) {
      this.badge = bitmapSource.getBadge(num);
    } else {
      this.badge = null;
    }
  }
  public boolean pending = false;
  
  synchronized public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }
  
  /**
   * A null title falls back to loadLabel, and a null label becomes "". Both fit flags are cleared,
   * so the next draw fits the new text again.
   */
  public final void setTitle(String title) {
    String label = title == null ? loadLabel() : title;
    this.title = label == null ? "" : label;
    labelFitted = false;
    labelTruncated = false;
  }
  
  private boolean pinned = false;
  public boolean installed = false;
  /**
   * Draws three hands from the icon centre. Angles are in screen degrees with y pointing down, so
   * subtracting 90 makes 0 point up. The thick line of length iconSize/4 uses the minute angle,
   * the thick line of iconSize/6 the hour angle, and the thin line of iconSize/5 the second angle.
   */
  public final void drawClock(ScreenLayout layout, Canvas canvas, int x, int y, int alpha) {
    if (!showClock) {
      return;
    }
    Paint hPaint = new Paint();
    float centerX = x + layout.iconSize / 2;
    float centerY = y + layout.iconSizeScaled / 2;
    Calendar c = Calendar.getInstance();
    int minute = c.get(Calendar.MINUTE);
    int hour = c.get(Calendar.HOUR);
    int second = c.get(Calendar.SECOND);
    int millisecond = c.get(Calendar.MILLISECOND);
    float hHour = layout.iconSize / 4;
    float hMinute = layout.iconSize / 6;
    float hSecond = layout.iconSize / 5;
    // Minute angle plus a tenth of a degree per second: 15 minutes 30 seconds gives (90 - 90 + 360
    // + 3) % 360 = 3.
    int secondDegree = ((minute * 6 - 90 + 360) + (second * 6) / 60) % 360;
    double hSd = Math.toRadians(secondDegree);

    // Hour angle from Calendar.HOUR (0-11) plus half a degree per minute: 3:30 gives (90 - 90 +
    // 360 + 15) % 360 = 15.
    int minuteDegree = (hour * 30 - 90 + 360) + (minute * 30) / 60;
    minuteDegree = minuteDegree % 360;
    double hMd = Math.toRadians(minuteDegree);

    int hourDegree = (((second * 6) - 90 + 360) + (millisecond * 6) / 1000) % 360;
    double hHd = Math.toRadians(hourDegree);
    hPaint.setAlpha(alpha);
    hPaint.setAntiAlias(true);
    hPaint.setStrokeWidth(layout.dpToPx(2));
    hPaint.setColor(withAlpha(hourColor, alpha));
    canvas.drawLine(centerX, centerY, (int)(centerX + hHour * Math.cos(hSd)), (int) (centerY + hHour * Math.sin(hSd)), hPaint);
    canvas.drawLine(centerX, centerY, (int)(centerX + hMinute * Math.cos(hMd)), (int)(centerY + hMinute * Math.sin(hMd)), hPaint);
    hPaint.setStrokeWidth(layout.dpToPx(1));
    hPaint.setColor(withAlpha(secondColor, alpha));
    canvas.drawLine(centerX, centerY, (float) (centerX + hSecond * Math.cos(hHd)),
        (float) (centerY + hSecond * Math.sin(hHd)), hPaint);
  }
  /**
   * Replaces the top byte with alpha: alpha 0x80 and color 0x00FF0000 give 0x80FF0000. The shift
   * overflows to a negative int for alpha 128 or more, but the bit pattern is still correct.
   */
  private static int withAlpha(int color, int alpha) {
    color = color & 0x00FFFFFF;
    int alphan = alpha << 24;
    return alphan + color;
  }
}
