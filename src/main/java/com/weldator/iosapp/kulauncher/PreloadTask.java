package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Redraws an IconGridPage back buffer off the UI thread. The weak reference keeps the task from
 * holding the page alive, and an OutOfMemoryError leaves the old buffer in place.
 */
final class PreloadTask
  extends AsyncTask
{
  private WeakReference ownerRef;
  
  @Override
  protected final Object doInBackground(Object... paramVarArgs)
  {
    IconGridPage localPage = (IconGridPage)this.ownerRef.get();
    if (localPage != null) {
      try
      {
        localPage.redrawBackBuffer();
      }
      catch (OutOfMemoryError localOutOfMemoryError) {}
    }
    return null;
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    IconGridPage localPage = (IconGridPage)this.ownerRef.get();
    if (localPage != null) {
      // Clears the page's record of this task.
      localPage.backBufferTask.set(null);
    }
  }
  
  public PreloadTask(IconGridPage paramIconGridPage)
  {
    this.ownerRef = new WeakReference<>(paramIconGridPage);
  }
}
