/*
 * Loads missing icon bitmaps of an IconGridPage on a background thread, visiting the grid column
 * by column. When it finishes it runs onFinished once and clears the page's jiggleBufferTask slot;
 * on cancellation it drops onFinished instead. The page is held weakly so the task does not keep
 * it alive, and cellLoadSink is released when the walk ends or is cancelled.
 */
package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class IconLoadTask
  extends AsyncTask
{
  public Runnable onFinished;
  /**
   * Set true on every exit of the background walk and on cancellation, so callers can poll it.
   */
  public boolean done = false;
  private WeakReference homeRef;
  private DrawParams cellLoadSink;
  private boolean reverseOrder;
  
  @Override
  protected final Object doInBackground(Object[] params) {
    return loadCellsInOrder();
  }
  
  @Override
  protected final void onPostExecute(Object result) {
    if (this.onFinished != null) {
      this.onFinished.run();
      // Cleared after running so the callback runs at most once.
      this.onFinished = null;
    }
    IconGridPage page = (IconGridPage)this.homeRef.get();
    if (page != null) {
      page.jiggleBufferTask.set(null);
    }
  }
  
  public IconLoadTask(IconGridPage page, DrawParams loadSink, boolean reverse)
  {
    this.homeRef = new WeakReference<>(page);
    this.cellLoadSink = loadSink;
    this.reverseOrder = reverse;
  }
  
  private Void loadCellsInOrder()
  {
    IconGridPage page = (IconGridPage)this.homeRef.get();
    if (page == null)
    {
      this.done = true;
    }
    else
    {
      // walk column by column, loading icons that have no bitmap yet
      for (int step = 0; step < ScreenLayout.defaultColumns; step++)
      {
        // reverseOrder true walks columns from 0 upward; false walks from the last column down,
        // e.g. 3, 2, 1, 0 with four columns.
        int column = this.reverseOrder ? step : ScreenLayout.defaultColumns - 1 - step;
        for (int row = 0; row < ScreenLayout.defaultPageCount; row++)
        {
          // Rows are bounded by ScreenLayout.defaultPageCount; indices at or past icons.size() are
          // skipped.
          int index = ScreenLayout.defaultColumns * row + column;
          if (index < page.icons.size())
          {
            // Cancellation is checked before each existing cell, so a cancelled task stops after
            // at most one more icon load.
            if (isCancelled())
            {
              this.done = true;
              this.cellLoadSink.release();
              this.cellLoadSink = null;
              return null;
            }
            AppIcon appIcon = (AppIcon)page.icons.get(index);
            if ((appIcon != null) && (appIcon.icon == null)) {
              page.iconLoader.loadIcon(appIcon);
            }
          }
        }
      }
      this.cellLoadSink.release();
      this.cellLoadSink = null;
      this.done = true;
    }
    return null;
  }
  
  @Override
  protected final void onCancelled()
  {
    // A cancelled load never runs its completion callback.
    this.onFinished = null;
    this.done = true;
    IconGridPage page = (IconGridPage)this.homeRef.get();
    if (page != null) {
      page.jiggleBufferTask.set(null);
    }
  }
}
