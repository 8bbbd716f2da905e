package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Loads icons that have no bitmap yet. cellLoadSink is released once, on both the finished and
 * cancelled paths inside doInBackground, and done is set on every path.
 */
final class IconLoadTask
  extends AsyncTask
{
  public Runnable onFinished;
  public boolean done = false;
  private WeakReference homeRef;
  private DrawParams cellLoadSink;
  private boolean reverseOrder;
  
  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject) {
    return loadCellsInOrder();
  }
  
  @Override
  protected final void onPostExecute(Object paramObject) {
    // Runs at most once, then it is dropped.
    if (this.onFinished != null) {
      this.onFinished.run();
      this.onFinished = null;
    }
    IconGridPage localPage = (IconGridPage)this.homeRef.get();
    if (localPage != null) {
      localPage.jiggleBufferTask.set(null);
    }
  }
  
  public IconLoadTask(IconGridPage paramHome, DrawParams paramDrawParams, boolean paramBoolean)
  {
    this.homeRef = new WeakReference<>(paramHome);
    this.cellLoadSink = paramDrawParams;
    this.reverseOrder = paramBoolean;
  }
  
  private Void loadCellsInOrder()
  {
    IconGridPage localPage = (IconGridPage)this.homeRef.get();
    if (localPage == null)
    {
      this.done = true;
    }
    else
    {
      // walk column by column, loading icons that have no bitmap yet
      for (int k = 0; k < ScreenLayout.defaultColumns; k++)
      {
        // When reverseOrder is true, columns are walked from 0 upward; when false, from the last
        // column down.
        int j = this.reverseOrder ? k : ScreenLayout.defaultColumns - 1 - k;
        for (int i = 0; i < ScreenLayout.defaultPageCount; i++)
        {
          // Row-major index. Example: with defaultColumns 4, column 2 of row 1 is index 6.
          int index = ScreenLayout.defaultColumns * i + j;
          if (index < localPage.icons.size())
          {
            // Cancellation is only checked between icons, so a load already in progress finishes.
            if (isCancelled())
            {
              this.done = true;
              this.cellLoadSink.release();
              this.cellLoadSink = null;
              return null;
            }
            AppIcon localAppIcon = (AppIcon)localPage.icons.get(index);
            if ((localAppIcon != null) && (localAppIcon.icon == null)) {
              localPage.iconLoader.loadIcon(localAppIcon);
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
    // A cancelled task never runs onFinished.
    this.onFinished = null;
    this.done = true;
    IconGridPage localPage = (IconGridPage)this.homeRef.get();
    if (localPage != null) {
      localPage.jiggleBufferTask.set(null);
    }
  }
}
