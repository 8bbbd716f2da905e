/*
 * Represents a folder icon that holds child AppIcons in a Vector, each placed by a cellCol code of
 * page * 10 + slot. Insertion and removal keep those codes matched to list positions, and
 * buildPageBitmap draws every child into one wide strip bitmap with one square three-column page
 * per block of ten cells. drawCachedPage and drawIcon then show a one-page window of that strip
 * shifted by scrollOffset. Most list access locks on the items Vector, while replaceItem locks the
 * container itself.
 */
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

public final class ItemContainer
  extends AppIcon
{
  /**
   * Children in slot order, possibly with null gaps.
   */
  Vector items = new Vector();
  /**
   * Remains -1 until assigned. equals treats containers with the same id as equal, and getLabel
   * reads the folder title by this id.
   */
  public long containerId = -1L;
  public boolean enabled = false;
  /**
   * Horizontal pixel offset into the page strip that drawCachedPage shows.
   */
  public int scrollOffset = 0;
  public int pageCount = 0;
  
  public ItemContainer()
  {
    this.invalid = true;
  }
  
  /**
   * Pixel offset of a slot in a three-column grid, stepping iconGapY + iconGapX per cell from
   * dockSpacing. Example: slot 4 is row 1, column 1, so both coordinates are step + dockSpacing.
   */
  public static Point cellPosition(ScreenLayout layout, int slot)
  {
    Point point = new Point();
    int row = slot / 3;
    int col = slot % 3;
    int step = layout.iconGapY + layout.iconGapX;
    point.x = col * step + layout.dockSpacing;
    point.y = row * step + layout.dockSpacing;
    return point;
  }
  
  public final void addItem(AppIcon item)
  {
    synchronized (this.items)
    {
      this.items.add(item);
    }
  }
  
  /**
   * Places item at the first position whose child's cellCol does not decode to that position, or
   * after the last child, and returns the cellCol it assigns. A child at position p is in place
   * when cellCol / 10 * defaultDockCount + cellCol % 10 equals p, and null entries are passed over
   * without ending the scan.
   */
  public final int insertItem(AppIcon item)
  {
    int last = 0;
    if (item != null)
    {
      synchronized (this.items)
      {
        // find the first slot whose stored cell does not match its position
        int gap;
        for (gap = 0; gap < this.items.size(); gap++)
        {
          AppIcon child = (AppIcon)this.items.get(gap);
          if (child != null)
          {
            if (gap != child.cellCol / 10 * ScreenLayout.defaultDockCount + child.cellCol % 10) {
              break;
            }
            last = child.cellCol;
          }
        }
        if (gap != this.items.size())
        {
          // Grows the vector by copying the last element, then shifts entries right down to gap,
          // which frees index gap. Shifted items keep their old cellCol.
          this.items.add(this.items.get(this.items.size() - 1));
          for (int k = this.items.size() - 1; k > gap; k--) {
            this.items.set(k, this.items.get(k - 1));
          }
          // Takes the cell that matches position gap.
          item.cellCol = gap / ScreenLayout.defaultDockCount * 10 + gap % ScreenLayout.defaultDockCount;
          this.items.set(gap, item);
        }
        else
        {
          if (this.items.size() == 0) {
            item.cellCol = 0;
          } else if (last % 10 == ScreenLayout.defaultDockCount - 1) {
            item.cellCol = last + 2;
          } else {
            item.cellCol = last + 1;
          }
          this.items.add(item);
        }
        return item.cellCol;
      }
    }
    // Reached only for a null item, which is still appended as a null entry.
    addItem(item);
    return -1;
  }
  
  /**
   * Replaces only the first item that equals the argument. The old item's bitmaps are cleared and
   * it is detached from drawParams before the swap.
   */
  public final synchronized boolean replaceItem(AppIcon item, DrawParams drawParams)
  {
    int i = 0;
    while (i < this.items.size())
    {
      AppIcon child = (AppIcon)this.items.get(i);
      if ((child == null) || (!child.equals(item)))
      {
        i += 1;
        continue;
      }
      child.clearIcons();
      drawParams.detachCell(child);
      this.items.set(i, item);
      return true;
    }
    return false;
  }
  
  public final boolean containsItem(AppIcon item)
  {
    // Each child's own equals is used, so a child container also matches any item nested inside
    // it.
    synchronized (this.items)
    {
      int i = 0;
      while (i < this.items.size())
      {
        if ((this.items.get(i) != null) && (((AppIcon)this.items.get(i)).equals(item))) {
          return true;
        }
        i += 1;
      }
      return false;
    }
  }
  
  @Override
  public final void clearIcons()
  {
    // Clears every child's bitmaps, empties the list, then runs AppIcon's own clearIcons for this
    // container.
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
  
  @Override
  public final void drawIcon(ScreenLayout layout, BitmapSource bitmapSource, Canvas canvas, int x, int y, Paint paint, int hotseat, boolean driffcut)
  {
    // A null paint falls back to the shared AppIcon.defaultPaint, and antialiasing is then
    // switched on for everyone who uses it.
    Paint effectivePaint;
    if (paint == null) {
      effectivePaint = AppIcon.defaultPaint;
    } else {
      effectivePaint = paint;
    }
    effectivePaint.setAntiAlias(true);
    // Flags 1 and 2 are ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, and the filter stays set on the
    // canvas afterward.
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    // The background comes from bitmapSource, and the page strip is then drawn over it.
    canvas.drawBitmap(bitmapSource.getBitmap(), x, y, effectivePaint);
    drawCachedPage(layout, canvas, x, y, effectivePaint);
  }
  
  public final void drawCachedPage(ScreenLayout layout, Canvas canvas, int x, int y, Paint paint)
  {
    // One strip page is three icons plus two gaps wide, e.g. 3 * 100 + 2 * 20 = 340; the window is
    // pageWidth by dockBottom, inset by dockSpacing.
    int pageWidth = layout.iconGapY * 3 + layout.iconGapX * 2;
    if (paint == null) {
      paint = AppIcon.defaultPaint;
    }
    paint.setAntiAlias(true);
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
    if (this.icon != null)
    {
      int inset = layout.dockSpacing;
      int windowHeight = layout.dockBottom;
      // Both branches draw a window of the same size; the second moves the source left edge by
      // scrollOffset, so an offset of 340 in the example above shows the second page.
      if ((this.icon.getHeight() <= windowHeight) && (this.scrollOffset == 0))
      {
        Rect source = new Rect(0, 0, pageWidth, windowHeight);
        Rect target = new Rect();
        target.left = (inset + x);
        target.top = (inset + y);
        target.right = (target.left + source.width());
        target.bottom = (target.top + source.height());
        canvas.drawBitmap(this.icon, source, target, paint);
      }
      else
      {
        Rect source = new Rect(this.scrollOffset, 0, pageWidth + this.scrollOffset, windowHeight);
        Rect target = new Rect();
        target.left = (inset + x);
        target.top = (inset + y);
        target.right = (target.left + source.width());
        target.bottom = (target.top + source.height());
        canvas.drawBitmap(this.icon, source, target, paint);
      }
    }
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    // Containers with the same containerId are equal; otherwise any AppIcon equals this container
    // when some child equals it.
    if ((other instanceof ItemContainer) && (this.containerId == ((ItemContainer)other).containerId)) {
      return true;
    }
    if ((other instanceof AppIcon)) {
      synchronized (this.items)
      {
        int i = 0;
        while (i < this.items.size())
        {
          AppIcon child = (AppIcon)this.items.get(i);
          if ((child != null) && (child.equals(other))) {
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
  public final synchronized AppIcon findItemByKey(Object[] key)
  {
    synchronized (this.items)
    {
      for (AppIcon child : (Vector<AppIcon>)this.items)
      {
        if ((child != null) && (child instanceof RecommendIcon))
        {
          // Every key[0] is dereferenced through equals, so key[0] must not be null for any child.
          if (((key[0] instanceof Long) && (((RecommendIcon)child).itemId == ((Long)key[0]).longValue())) || ((key[0].equals(child.getPackageName())) && (key[1].equals(child.getClassName())))) {
            return child;
          }
        }
        else if ((child != null) && (key[0].equals(child.getPackageName())) && (key[1].equals(child.getClassName()))) {
          return child;
        }
      }
      return null;
    }
  }
  
  @Override
  public final String getClassName()
  {
    // Package and class names are null for a container, so findItemByKey never matches a child
    // container by name.
    return null;
  }
  
  public final int size()
  {
    synchronized (this.items)
    {
      int count = this.items.size();
      return count;
    }
  }
  
  public final AppIcon getItem(int index)
  {
    synchronized (this.items)
    {
      AppIcon child = (AppIcon)this.items.get(index);
      return child;
    }
  }
  
  /**
   * Returns the live backing Vector itself; the lock is released on return, so any iteration by
   * callers is outside it.
   */
  public final List asList()
  {
    synchronized (this.items)
    {
      Vector list = this.items;
      return list;
    }
  }
  
  /**
   * Uses the same scan as insertItem to find the last in-place cell, then returns the strip x of
   * its page. When every child is in place and the last cell is slot 8, it returns the following
   * page. Example: last cell 18 with all children in place and a page width of 340 gives (1 + 1) *
   * 340 = 680; an empty list gives 0.
   */
  public final int getNextPageIndex(ScreenLayout layout)
  {
    int last = 0;
    int gap;
    synchronized (this.items)
    {
      for (gap = 0; gap < this.items.size(); gap++)
      {
        AppIcon child = (AppIcon)this.items.get(gap);
        if (child != null)
        {
          if (gap != child.cellCol / 10 * ScreenLayout.defaultDockCount + child.cellCol % 10) {
            break;
          }
          last = child.cellCol;
        }
      }
    }
    int page = last / 10;
    return ((gap == this.items.size()) && (last % 10 == 8) ? page + 1 : page) * (int)(3.0F * layout.iconGapY + 2.0F * layout.iconGapX);
  }
  
  @Override
  public final String getPackageName()
  {
    return null;
  }
  
  @Override
  public final String getLabel()
  {
    String label;
    // An untruncated title is returned directly. Otherwise the title comes from a soft-referenced
    // cache that memory pressure may clear, is refilled from launcherDb by containerId, and is
    // null when there is no Home.
    if (!this.labelTruncated)
    {
      label = this.title.toString();
    }
    else if ((this.cachedLabel != null) && (this.cachedLabel.get() != null))
    {
      label = (String)this.cachedLabel.get();
    }
    else
    {
      Home home = ((Application)Application.instance).getHome();
      if (home == null)
      {
        label = null;
      }
      else
      {
        label = home.launcherDb.getFolderTitle(this.containerId);
        this.cachedLabel = new SoftReference<>(label);
      }
    }
    return label;
  }
  
  /**
   * Pads with nulls up to index. An empty slot is filled, while an occupied slot keeps its item
   * and the new one goes at index + 1; e.g. [A, null] with insertItemAt(0, B) becomes [A, B,
   * null].
   */
  public final void insertItemAt(int index, AppIcon item)
  {
    synchronized (this.items)
    {
      while (index >= this.items.size()) {
        this.items.add(null);
      }
      if (this.items.get(index) != null) {
        this.items.insertElementAt(item, index + 1);
      } else {
        this.items.set(index, item);
      }
    }
  }
  
  /**
   * Renders all children into a new ARGB_4444 strip stored as this.icon, as tall as one page is
   * wide, for drawCachedPage to show.
   */
  public final void buildPageBitmap(ScreenLayout layout)
  {
    float gapY = layout.iconGapY;
    float gapX = layout.iconGapX;
    int maxCell = 0;
    synchronized (this.items)
    {
      for (int index = 0; index < this.items.size(); index++)
      {
        AppIcon child = (AppIcon)this.items.get(index);
        maxCell = (child != null) && (child.cellCol > maxCell) ? child.cellCol : maxCell;
      }
    }
    // Example: maxCell 8 gives (8 + 2) / 10 + 1 = 2 pages, so a full first page leaves a blank
    // next page, while maxCell 7 gives 1.
    int pages = (maxCell + 2) / 10 + 1;
    int pageWidth = (int)(3.0F * gapY + 2.0F * gapX);
    int totalWidth = pages * pageWidth;
    synchronized (this.items)
    {
      this.icon = BitmapUtils.createBitmap(totalWidth, pageWidth, Bitmap.Config.ARGB_4444);
      Canvas stripCanvas = new Canvas(this.icon);
      Paint stripPaint = new Paint();
      stripPaint.setFilterBitmap(true);
      int previous = 0;
      int index = 0;
      while (index < this.items.size())
      {
        AppIcon child = (AppIcon)this.items.get(index);
        int cell;
        if (child != null)
        {
          cell = child.cellCol;
          // keep items on the same page packed one after another
          if ((cell / 10 == previous / 10) && (previous % 10 < 8) && (cell != 0)) {
            // Example: previous 3 and a stored cell 7 on the same page is drawn at 4; cell 0 and
            // the first cell on a new page keep their stored value.
            cell = previous + 1;
          }
          int page = cell / 10;
          int slot = cell % 10;
          int col = slot % 3;
          int row = slot / 3;
          float left = page * pageWidth + col * (gapY + gapX);
          float top = row * (gapY + gapX);
          if ((child != null) && (child.icon != null))
          {
            Rect source = new Rect(0, 0, layout.iconSize, layout.iconSizeScaled);
            RectF target = new RectF(left, top, left + gapY, top + gapY);
            if (child.pending)
            {
              Bitmap tempBitmap = BitmapUtils.createBitmap(child.icon.getWidth(), child.icon.getHeight(), Bitmap.Config.ARGB_4444);
              Canvas tempCanvas = new Canvas(tempBitmap);
              Paint tempPaint = new Paint();
              tempPaint.setFilterBitmap(true);
              tempCanvas.drawBitmap(child.icon, -layout.cellInsetX - AppIcon.iconOffset, -layout.cellInsetY, tempPaint);
              child.drawClock(layout, tempCanvas, 0, 0, 255);
              stripCanvas.drawBitmap(tempBitmap, source, target, stripPaint);
              tempBitmap.recycle();
            }
            else
            {
              int offsetX = AppIcon.iconOffset + layout.cellInsetX;
              int offsetY = layout.cellInsetY;
              // RecommendIcon bitmaps are read from their origin; others skip iconOffset +
              // cellInsetX and cellInsetY so that only the icon area is taken.
              if ((child instanceof RecommendIcon))
              {
                offsetX = 0;
                offsetY = 0;
              }
              source.offset(offsetX, offsetY);
              stripCanvas.drawBitmap(child.icon, source, target, stripPaint);
            }
          }
        }
        else
        {
          // A null entry passes the previous cell on, so packing continues across the gap.
          cell = previous;
        }
        index += 1;
        previous = cell;
      }
    }
  }
  
  /**
   * Removes every item whose package equals packageName, which must not be null, and also drops
   * nulls. Kept items after a removal take over the cell freed before them. Example: with cells 0,
   * 1, 2, removing cell 1 moves the third item to cell 1.
   */
  public final boolean removeItemsNamed(String packageName, DrawParams drawParams)
  {
    boolean removed;
    synchronized (this.items)
    {
      ArrayDeque<Integer> freedCells = new ArrayDeque<>();
      int kept = 0;
      removed = false;
      for (int i = 0; i < this.items.size(); i++)
      {
        AppIcon child = (AppIcon)this.items.get(i);
        if (child != null)
        {
          if (packageName.equals(child.getPackageName()))
          {
            freedCells.add(child.cellCol);
            child.clearIcons();
            drawParams.detachCell(child);
            removed = true;
          }
          else
          {
            // shift the following items into the freed cell
            if (removed)
            {
              // Each kept item after a removal queues its own cell and takes the oldest queued
              // one, so it moves up by the number of items removed before it.
              freedCells.add(child.cellCol);
              child.cellCol = freedCells.poll();
            }
            this.items.set(kept, child);
            kept++;
          }
        }
      }
      // Truncates the slots left over at the end once kept items have moved forward.
      this.items.setSize(kept);
    }
    return removed;
  }
  
  public final void compact()
  {
    // Drops null gaps while keeping the order; cellCol values are not changed.
    synchronized (this.items)
    {
      int i = 0;
      int kept = 0;
      while (i < this.items.size())
      {
        AppIcon child = (AppIcon)this.items.get(i);
        if (child != null)
        {
          this.items.set(kept, child);
          kept += 1;
        }
        i += 1;
      }
      this.items.setSize(kept);
    }
  }
  
  public final void replaceItemAt(int index, AppIcon item)
  {
    synchronized (this.items)
    {
      // Past the end, only a null slot is appended and item is not stored.
      if (index < this.items.size()) {
        this.items.set(index, item);
      } else {
        this.items.add(null);
      }
    }
  }
  
  @Override
  public final void setDirty(boolean value)
  {
    // Takes the items lock so the flag change is ordered with list edits made under that lock.
    synchronized (this.items)
    {
      this.dirty = value;
    }
  }
}
