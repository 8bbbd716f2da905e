/*
 * Wraps one app icon as an Android Drawable so a view can show it. Drawing hands off to the icon's
 * default renderer at the top-left corner of the bounds. The intrinsic size comes from the screen
 * layout's icon dimensions.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ItemIconDrawable extends Drawable
{
  private AppIcon item;
  private ScreenLayout cellSize;
  private BitmapSource renderContext;

  public ItemIconDrawable(ScreenLayout cellSize, BitmapSource renderContext, AppIcon icon)
  {
    this.item = icon;
    this.cellSize = cellSize;
    this.renderContext = renderContext;
  }

  @Override
  public final void draw(Canvas c)
  {
    Rect bounds = getBounds();
    item.drawDefault(cellSize, renderContext, c, bounds.left, bounds.top, null);
  }

  @Override
  public final int getIntrinsicHeight() {
    // Height and width come from two separate layout fields, so the reported size need not be
    // square.
    return cellSize.iconSizeScaled;
  }

  @Override
  public final int getIntrinsicWidth() {
    return cellSize.iconSize;
  }

  @Override
  public final int getOpacity() {
    return 0;
  }

  @Override
  public final void setAlpha(int alpha)
  {
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter)
  {
  }
}
