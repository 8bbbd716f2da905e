/*
 * Redraws an IconGridPage's back buffer on a background thread, then clears the page's
 * backBufferTask slot on the main thread. The page is held weakly, so once it is collected both
 * steps do nothing, and an OutOfMemoryError while redrawing is swallowed.
 */
package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class PreloadTask
  extends AsyncTask
{
  private WeakReference ownerRef;
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    IconGridPage page = (IconGridPage)this.ownerRef.get();
    if (page != null) {
      try
      {
        page.redrawBackBuffer();
      }
      catch (OutOfMemoryError error) {}
    }
    return null;
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    IconGridPage page = (IconGridPage)this.ownerRef.get();
    if (page != null) {
      page.backBufferTask.set(null);
    }
  }
  
  public PreloadTask(IconGridPage page)
  {
    this.ownerRef = new WeakReference<>(page);
  }
}
