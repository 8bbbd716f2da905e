package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Vector;

/**
 * Folder-like icon that holds child AppIcons. Most methods lock the items vector; replaceItem
 * locks the container itself instead, and findItemByKey takes both locks, container first.
 */
public final class ItemContainer
  extends AppIcon
{
  /**
   * May hold null entries as empty slots; insertItemAt and replaceItemAt add them, and compact
   * removes them.
   */
  Vector items = new Vector();
  /**
   * Stays -1 until assigned. equals and the label lookup both key on it.
   */
  public long containerId = -1L;
  public boolean enabled = false;
  /**
   * Horizontal pixel offset into the page strip bitmap that drawCachedPage starts reading from.
   */
  public int scrollOffset = 0;
  public int pageCount = 0;
  
  public ItemContainer()
  {
    this.invalid = true;
  }
  
  /**
   * Maps a slot number to a 3-column grid. One step is iconGapY + iconGapX, and dockSpacing is
   * added on both axes. Example: slot 4 is row 1, col 1, so x = y = step + dockSpacing.
   */
  public static Point cellPosition(ScreenLayout paramScreenLayout, int paramInt)
  {
    Point localPoint = new Point();
    int row = paramInt / 3;
    int col = paramInt % 3;
    int step = paramScreenLayout.iconGapY + paramScreenLayout.iconGapX;
    localPoint.x = col * step + paramScreenLayout.dockSpacing;
    localPoint.y = row * step + paramScreenLayout.dockSpacing;
    return localPoint;
  }
  
  /**
   * Appends as is. cellCol is not assigned, unlike insertItem.
   */
  public final void addItem(AppIcon paramAppIcon)
  {
    synchronized (this.items)
    {
      this.items.add(paramAppIcon);
    }
  }
  
  /**
   * cellCol packs page * 10 + slot. An item is in order when its index equals page *
   * defaultDockCount + slot. The new icon fills the first out-of-order index, or goes after the
   * last in-order cell. Returns the assigned cellCol. A null icon is appended as an empty slot and
   * the method returns -1.
   */
  public final int insertItem(AppIcon paramAppIcon)
  {
    int last = 0;
    if (paramAppIcon != null)
    {
      synchronized (this.items)
      {
        // find the first slot whose stored cell does not match its position
        int j;
        for (j = 0; j < this.items.size(); j++)
        {
          AppIcon localAppIcon = (AppIcon)this.items.get(j);
          if (localAppIcon != null)
          {
            if (j != localAppIcon.cellCol / 10 * ScreenLayout.defaultDockCount + localAppIcon.cellCol % 10) {
              break;
            }
            last = localAppIcon.cellCol;
          }
        }
        if (j != this.items.size())
        {
          // Grows the vector by copying the last element, then shifts entries right down to j,
          // which frees index j. Shifted items keep their old cellCol.
          this.items.add(this.items.get(this.items.size() - 1));
          for (int k = this.items.size() - 1; k > j; k--) {
            this.items.set(k, this.items.get(k - 1));
          }
          // Takes the cell that matches position j.
          paramAppIcon.cellCol = j / ScreenLayout.defaultDockCount * 10 + j % ScreenLayout.defaultDockCount;
          this.items.set(j, paramAppIcon);
        }
        else
        {
          if (this.items.size() == 0) {
            paramAppIcon.cellCol = 0;
          } else if (last % 10 == ScreenLayout.defaultDockCount - 1) {
            // The last slot on a page rolls over to the next page. For example, with
            // defaultDockCount 9, a last cell of 8 gives 10, which is page 1, slot 0.
            paramAppIcon.cellCol = last + 2;
          } else {
            paramAppIcon.cellCol = last + 1;
          }
          this.items.add(paramAppIcon);
        }
        return paramAppIcon.cellCol;
      }
    }
    addItem(paramAppIcon);
    return -1;
  }
  
  /**
   * Replaces only the first item that equals the argument. The old item's bitmaps are cleared and
   * it is detached from paramDrawParams before the swap.
   */
  public final synchronized boolean replaceItem(AppIcon paramAppIcon, DrawParams paramDrawParams)
  {
    int i = 0;
    while (i < this.items.size())
    {
      AppIcon localAppIcon = (AppIcon)this.items.get(i);
      if ((localAppIcon == null) || (!localAppIcon.equals(paramAppIcon)))
      {
        i += 1;
        continue;
      }
      localAppIcon.clearIcons();
      paramDrawParams.detachCell(localAppIcon);
      this.items.set(i, paramAppIcon);
      return true;
    }
    return false;
  }
  
  public final boolean containsItem(AppIcon paramAppIcon)
  {
    synchronized (this.items)
    {
      int i = 0;
      while (i < this.items.size())
      {
        if ((this.items.get(i) != null) && (((AppIcon)this.items.get(i)).equals(paramAppIcon))) {
          return true;
        }
        i += 1;
      }
      return false;
    }
  }
  
  /**
   * Children are cleared first, then the list is emptied, then this container's own bitmap is
   * cleared via super.
   */
  @Override
  public final void clearIcons()
  {
    synchronized (this.items)
    {
      int i = 0;
      while (i < this.items.size())
      {
        if (this.items.get(i) != null) {
          ((AppIcon)this.items.get(i)).clearIcons();
        }
        i += 1;
      }
      this.items.clear();
      super.clearIcons();
    }
  }
  
  /**
   * Draws the background from the bitmap source at (x, y), then the cached page miniature over it.
   * A null paint falls back to the shared AppIcon.defaultPaint, which is then left with
   * anti-aliasing on.
   */
  @Override
  public final void drawIcon(ScreenLayout paramScreenLayout, BitmapSource paramBitmapSource, Canvas paramCanvas, int paramInt1, int paramInt2, Paint paramPaint, int paramInt3, boolean paramBoolean)
  {
    Paint localPaint;
    if (paramPaint == null) {
      localPaint = AppIcon.defaultPaint;
    } else {
      localPaint = paramPaint;
    }
    localPaint.setAntiAlias(true);
    // Sets paint flags 1 and 2 (anti-alias and bitmap filtering) on everything drawn later through
    // this canvas, because the filter stays on the canvas.
    paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    paramCanvas.drawBitmap(paramBitmapSource.getBitmap(), paramInt1, paramInt2, localPaint);
    drawCachedPage(paramScreenLayout, paramCanvas, paramInt1, paramInt2, localPaint);
  }
  
  public final void drawCachedPage(ScreenLayout paramScreenLayout, Canvas paramCanvas, int paramInt1, int paramInt2, Paint paramPaint)
  {
    // Width of one page: three icons plus two gaps. Example: iconGapY 40 and iconGapX 10 give 140.
    int j = paramScreenLayout.iconGapY * 3 + paramScreenLayout.iconGapX * 2;
    if (paramPaint == null) {
      paramPaint = AppIcon.defaultPaint;
    }
    paramPaint.setAntiAlias(true);
    paramCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    if (this.icon != null)
    {
      int k = paramScreenLayout.dockSpacing;
      int i = paramScreenLayout.dockBottom;
      if ((this.icon.getHeight() <= i) && (this.scrollOffset == 0))
      {
        Rect localRect = new Rect(0, 0, j, i);
        Rect localTarget = new Rect();
        localTarget.left = (k + paramInt1);
        localTarget.top = (k + paramInt2);
        localTarget.right = (localTarget.left + localRect.width());
        localTarget.bottom = (localTarget.top + localRect.height());
        paramCanvas.drawBitmap(this.icon, localRect, localTarget, paramPaint);
      }
      else
      {
        // The source window slides across the page strip by scrollOffset. Its height is always
        // dockBottom, and the target is inset by dockSpacing.
        Rect localRect = new Rect(this.scrollOffset, 0, j + this.scrollOffset, i);
        Rect localTarget = new Rect();
        localTarget.left = (k + paramInt1);
        localTarget.top = (k + paramInt2);
        localTarget.right = (localTarget.left + localRect.width());
        localTarget.bottom = (localTarget.top + localRect.height());
        paramCanvas.drawBitmap(this.icon, localRect, localTarget, paramPaint);
      }
    }
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == null) {
      return false;
    }
    // Two containers are equal when their containerIds match.
    if ((paramObject instanceof ItemContainer) && (this.containerId == ((ItemContainer)paramObject).containerId)) {
      return true;
    }
    // Also true for any AppIcon found among the items. Equality-based lookups such as containsItem
    // therefore match a container through one of its children.
    if ((paramObject instanceof AppIcon)) {
      synchronized (this.items)
      {
        int i = 0;
        while (i < this.items.size())
        {
          AppIcon localAppIcon = (AppIcon)this.items.get(i);
          if ((localAppIcon != null) && (localAppIcon.equals(paramObject))) {
            return true;
          }
          i += 1;
        }
        return false;
      }
    }
    return false;
  }
  
  /**
   * Expects at least two key entries. A non-RecommendIcon matches when key[0] equals its package
   * name and key[1] equals its class name. A RecommendIcon also matches when key[0] is a Long equal
   * to its itemId.
   */
  public final synchronized AppIcon findItemByKey(Object[] paramArrayOfObject)
  {
    synchronized (this.items)
    {
      for (AppIcon localAppIcon : (Vector<AppIcon>)this.items)
      {
        if ((localAppIcon != null) && (localAppIcon instanceof RecommendIcon))
        {
          if (((paramArrayOfObject[0] instanceof Long) && (((RecommendIcon)localAppIcon).itemId == ((Long)paramArrayOfObject[0]).longValue())) || ((paramArrayOfObject[0].equals(localAppIcon.getPackageName())) && (paramArrayOfObject[1].equals(localAppIcon.getClassName())))) {
            return localAppIcon;
          }
        }
        else if ((localAppIcon != null) && (paramArrayOfObject[0].equals(localAppIcon.getPackageName())) && (paramArrayOfObject[1].equals(localAppIcon.getClassName()))) {
          return localAppIcon;
        }
      }
      return null;
    }
  }
  
  @Override
  public final String getClassName()
  {
    // A container has no component. Returning null here means name-based matches never select the
    // container itself.
    return null;
  }
  
  public final int size()
  {
    synchronized (this.items)
    {
      int i = this.items.size();
      return i;
    }
  }
  
  public final AppIcon getItem(int paramInt)
  {
    synchronized (this.items)
    {
      AppIcon localAppIcon = (AppIcon)this.items.get(paramInt);
      return localAppIcon;
    }
  }
  
  /**
   * Returns the live vector, not a copy. The lock is released on return, so callers must
   * synchronize on it while iterating.
   */
  public final List asList()
  {
    synchronized (this.items)
    {
      Vector localVector = this.items;
      return localVector;
    }
  }
  
  /**
   * Returns a pixel offset: page index times page width. It moves to the next page only when every
   * item is in order and the last cell is slot 8. Example: a last cell of 18 gives page 2, so the
   * result is 2 * pageWidth.
   */
  public final int getNextPageIndex(ScreenLayout paramScreenLayout)
  {
    int last = 0;
    int j;
    synchronized (this.items)
    {
      for (j = 0; j < this.items.size(); j++)
      {
        AppIcon localAppIcon = (AppIcon)this.items.get(j);
        if (localAppIcon != null)
        {
          if (j != localAppIcon.cellCol / 10 * ScreenLayout.defaultDockCount + localAppIcon.cellCol % 10) {
            break;
          }
          last = localAppIcon.cellCol;
        }
      }
    }
    int page = last / 10;
    return ((j == this.items.size()) && (last % 10 == 8) ? page + 1 : page) * (int)(3.0F * paramScreenLayout.iconGapY + 2.0F * paramScreenLayout.iconGapX);
  }
  
  @Override
  public final String getPackageName()
  {
    return null;
  }
  
  /**
   * An untruncated title is used directly. Otherwise the label is read from launcherDb by
   * containerId and held through a SoftReference, which the GC may drop under memory pressure. If
   * Home is not available the result is null and nothing is cached.
   */
  @Override
  public final String getLabel()
  {
    String str;
    if (!this.labelTruncated)
    {
      str = this.title.toString();
    }
    else if ((this.cachedLabel != null) && (this.cachedLabel.get() != null))
    {
      str = (String)this.cachedLabel.get();
    }
    else
    {
      Home localHome = ((Application)Application.instance).getHome();
      if (localHome == null)
      {
        str = null;
      }
      else
      {
        str = localHome.launcherDb.getFolderTitle(this.containerId);
        this.cachedLabel = new SoftReference<>(str);
      }
    }
    return str;
  }
  
  /**
   * Pads with nulls up to the index. If the slot is occupied, the icon goes in after it and later
   * entries shift right. Example: with size 2 and index 4, the vector grows to 5 and index 4 is
   * set.
   */
  public final void insertItemAt(int paramInt, AppIcon paramAppIcon)
  {
    synchronized (this.items)
    {
      while (paramInt >= this.items.size()) {
        this.items.add(null);
      }
      if (this.items.get(paramInt) != null) {
        this.items.insertElementAt(paramAppIcon, paramInt + 1);
      } else {
        this.items.set(paramInt, paramAppIcon);
      }
    }
  }
  
  /**
   * Renders every child into one strip bitmap, one square page per 10-cell page. The first pass
   * finds the highest cellCol.
   */
  public final void buildPageBitmap(ScreenLayout paramScreenLayout)
  {
    float f2 = paramScreenLayout.iconGapY;
    float f1 = paramScreenLayout.iconGapX;
    int i = 0;
    synchronized (this.items)
    {
      for (int j = 0; j < this.items.size(); j++)
      {
        AppIcon localAppIcon = (AppIcon)this.items.get(j);
        i = (localAppIcon != null) && (localAppIcon.cellCol > i) ? localAppIcon.cellCol : i;
      }
    }
    // (max + 2) / 10 + 1 pages. Example: a max of 7 gives 1 page, and a max of 8 gives 2, so a
    // full slot 8 reserves a spare page.
    int pages = (i + 2) / 10 + 1;
    int pageWidth = (int)(3.0F * f2 + 2.0F * f1);
    int totalWidth = pages * pageWidth;
    synchronized (this.items)
    {
      this.icon = BitmapUtils.createBitmap(totalWidth, pageWidth, Bitmap.Config.ARGB_4444);
      Canvas localCanvas = new Canvas(this.icon);
      Paint localPaint = new Paint();
      localPaint.setFilterBitmap(true);
      int previous = 0;
      int index = 0;
      while (index < this.items.size())
      {
        AppIcon localAppIcon = (AppIcon)this.items.get(index);
        int cell;
        if (localAppIcon != null)
        {
          cell = localAppIcon.cellCol;
          // keep items on the same page packed one after another
          if ((cell / 10 == previous / 10) && (previous % 10 < 8) && (cell != 0)) {
            cell = previous + 1;
          }
          int page = cell / 10;
          int slot = cell % 10;
          int col = slot % 3;
          int row = slot / 3;
          // Example: cell 14 is page 1, slot 4, which is col 1, row 1. That gives left = pageWidth
          // + (gapY + gapX) and top = gapY + gapX.
          float left = page * pageWidth + col * (f2 + f1);
          float top = row * (f2 + f1);
          if ((localAppIcon != null) && (localAppIcon.icon != null))
          {
            // The source area is iconSize by iconSizeScaled. The destination is a square with side
            // iconGapY.
            Rect localRect = new Rect(0, 0, paramScreenLayout.iconSize, paramScreenLayout.iconSizeScaled);
            RectF localRectF = new RectF(left, top, left + f2, top + f2);
            if (localAppIcon.pending)
            {
              // A pending icon is copied, shifted by the insets, into a temporary bitmap with its
              // clock overlay. The bitmap is recycled right after it is drawn.
              Bitmap localBitmap = BitmapUtils.createBitmap(localAppIcon.icon.getWidth(), localAppIcon.icon.getHeight(), Bitmap.Config.ARGB_4444);
              Canvas localCanvas1 = new Canvas(localBitmap);
              Paint localPaint1 = new Paint();
              localPaint1.setFilterBitmap(true);
              localCanvas1.drawBitmap(localAppIcon.icon, -paramScreenLayout.cellInsetX - AppIcon.iconOffset, -paramScreenLayout.cellInsetY, localPaint1);
              localAppIcon.drawClock(paramScreenLayout, localCanvas1, 0, 0, 255);
              localCanvas.drawBitmap(localBitmap, localRect, localRectF, localPaint);
              localBitmap.recycle();
            }
            else
            {
              int offsetX = AppIcon.iconOffset + paramScreenLayout.cellInsetX;
              int offsetY = paramScreenLayout.cellInsetY;
              if ((localAppIcon instanceof RecommendIcon))
              {
                offsetX = 0;
                offsetY = 0;
              }
              localRect.offset(offsetX, offsetY);
              localCanvas.drawBitmap(localAppIcon.icon, localRect, localRectF, localPaint);
            }
          }
        }
        else
        {
          // A null slot carries the previous cell forward, so packing continues past it.
          cell = previous;
        }
        index += 1;
        previous = cell;
      }
    }
  }
  
  /**
   * Removes every item whose package equals paramString, which must not be null, and also drops
   * nulls. Kept items after a removal take over the cell freed before them. Example: with cells 0,
   * 1, 2, removing cell 1 moves the third item to cell 1.
   */
  public final boolean removeItemsNamed(String paramString, DrawParams paramDrawParams)
  {
    boolean removed;
    synchronized (this.items)
    {
      ArrayDeque<Integer> freedCells = new ArrayDeque<>();
      int kept = 0;
      removed = false;
      for (int i = 0; i < this.items.size(); i++)
      {
        AppIcon localAppIcon = (AppIcon)this.items.get(i);
        if (localAppIcon != null)
        {
          if (paramString.equals(localAppIcon.getPackageName()))
          {
            freedCells.add(localAppIcon.cellCol);
            localAppIcon.clearIcons();
            paramDrawParams.detachCell(localAppIcon);
            removed = true;
          }
          else
          {
            // shift the following items into the freed cell
            if (removed)
            {
              freedCells.add(localAppIcon.cellCol);
              localAppIcon.cellCol = freedCells.poll();
            }
            this.items.set(kept, localAppIcon);
            kept++;
          }
        }
      }
      // Truncates to the kept items, which were compacted in place above.
      this.items.setSize(kept);
    }
    return removed;
  }
  
  /**
   * Removes null slots and keeps the order. cellCol values are left untouched.
   */
  public final void compact()
  {
    synchronized (this.items)
    {
      int i = 0;
      int j = 0;
      while (i < this.items.size())
      {
        AppIcon localAppIcon = (AppIcon)this.items.get(i);
        if (localAppIcon != null)
        {
          this.items.set(j, localAppIcon);
          j += 1;
        }
        i += 1;
      }
      this.items.setSize(j);
    }
  }
  
  public final void replaceItemAt(int paramInt, AppIcon paramAppIcon)
  {
    synchronized (this.items)
    {
      // Past the end, only a null slot is appended and paramAppIcon is not stored.
      if (paramInt < this.items.size()) {
        this.items.set(paramInt, paramAppIcon);
      } else {
        this.items.add(null);
      }
    }
  }
  
  @Override
  public final void setDirty(boolean paramBoolean)
  {
    synchronized (this.items)
    {
      // Written under the items lock so it is ordered with changes to the list.
      this.dirty = paramBoolean;
    }
  }
}
