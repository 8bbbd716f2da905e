/*
 * Background task that loads theme icons into Home, showing a non-cancelable loading dialog from
 * onPreExecute until onPostExecute dismisses it.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

final class ProgressLoadTask extends AsyncTask
{
    final Home home;
    private ProgressDialog progressDialog;
    private Context context;

    protected final Object doInBackground(Object aobj[])
    {
        String s = null;
        // The first argument is the theme name, which may be null and is passed on unchanged.
        if(aobj[0] == null)
            s = (String)null;
        else
            s = (String)aobj[0];
        Home.loadThemeIcons(home, s);
        return null;
    }

    protected final void onPostExecute(Object aobj)
    {
        super.onPostExecute((String)aobj);
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    ProgressLoadTask(Home home1, Context context1)
    {
        super();
        home = home1;
        context = context1;
        progressDialog = new ProgressDialog(context1);
        progressDialog.setMessage(home1.getString(R.string.main_loading));
        // Not cancelable, so the user cannot dismiss the dialog while icons load.
        progressDialog.setCancelable(false);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog.show();
    }
}
