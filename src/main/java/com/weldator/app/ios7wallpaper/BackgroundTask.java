/*
 * Runs a Runnable on AsyncTask's worker thread and then sleeps off whatever is left of one second.
 * The pre- and post-execute hooks only call AsyncTask's own versions.
 */
package com.weldator.app.ios7wallpaper;

import android.os.AsyncTask;

// Runs the given work in the background, taking at least one second.
public final class BackgroundTask extends AsyncTask
{
  final PreviewDialog dialog;
  private Runnable work;
  public BackgroundTask(PreviewDialog preview, Runnable work) {
    super();
    this.dialog = preview;
    this.work = work;
  }
  
  @Override protected final void onPreExecute()
  {
    super.onPreExecute();
  }
  
  @Override protected final Object doInBackground(Object... params)
  {
    long startTimeMillis = System.currentTimeMillis();
    if (this.work != null) {
      this.work.run();
    }
    // Example: work that takes 300 ms leaves 700 ms to sleep, and work that takes 1500 ms skips
    // the sleep; a null work waits the full second.
    long timeDiff = System.currentTimeMillis() - startTimeMillis;
    if (timeDiff < 1000L) {
      try {
        Thread.sleep(1000L - timeDiff);
      } catch (InterruptedException e) {
        // An interrupt cuts the wait short and only prints the trace; the task still returns null.
        e.printStackTrace();
      }
    }
    return null;
  }
  
  @Override protected final void onPostExecute(Object result)
  {
    super.onPostExecute(result);
  }

}
