/*
 * Refreshes page text paints and icon images on a background thread behind a progress dialog that
 * cannot be cancelled. onPreExecute shows the dialog and onPostExecute dismisses it. In between,
 * doInBackground resets the text paint on every home page and folder page, clears the page
 * renderer's cached bitmap, copies its draw state to the dock painter and reloads the icon images.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

final class LoadPagesTask extends AsyncTask
{
  final Home home;
  private ProgressDialog progressDialog;
  
  public LoadPagesTask(Home launcher, Context context)
  {
    this.home = launcher;
    this.progressDialog = new ProgressDialog(context);
    this.progressDialog.setMessage(launcher.getString(R.string.preferences_loading_pages));
    this.progressDialog.setCancelable(false);
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Pages are numbered from 1, so both loops run up to their count inclusive and skip null
    // pages.
    for (int i = 1; i <= this.home.getPageCount(); i++)
    {
      SpringBoardPage page = this.home.getPage(i);
      if (page != null) {
        page.resetTextPaint();
      }
    }
    for (int j = 1; j <= this.home.getFolderPageCount(); j++)
    {
      IconGridPage folderPage = (IconGridPage)this.home.getFolderPage(j);
      if (folderPage != null) {
        folderPage.resetTextPaint();
      }
    }
    this.home.pageRenderer.cachedBitmap = null;
    this.home.dockPainter.animated = this.home.pageRenderer.getDrawState();
    this.home.reloadIconImages();
    return null;
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // doInBackground always returns null, so this cast to String cannot fail.
    super.onPostExecute((String)result);
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
  }
  
  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.progressDialog.show();
  }
}
