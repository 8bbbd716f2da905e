/*
 * Reads an icon set file on a background thread while a progress dialog shows. doInBackground
 * decodes each record, stores it in Home's database, asks Home to reload its icons and returns the
 * text to toast. onPostExecute dismisses the dialog and shows that text. It must be executed from
 * the UI thread so that onPreExecute creates the dialog that onPostExecute later dismisses.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Imports an icon set written by NameSaveTask: each icon is stored as the custom icon of its
 * package and activity, then Home loads its icons again.
 */
final class ThemeLoadTask extends AsyncTask<Void, Void, String> {

    final ActivityPreference activity;
    final File file;
    private ProgressDialog progress;

    ThemeLoadTask(ActivityPreference activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    protected final void onPreExecute() {
        progress = ProgressDialog.show(activity, null, activity.getString(R.string.message_importing_icons), true);
    }

    @Override
    protected final String doInBackground(Void... params) {
        Home home = ((Application) activity.getApplication()).getHome();
        // Without a running Home nothing is read, and the null result shows no toast.
        if (home == null) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // File layout: an int count, then for each icon two UTF strings, an int length and
                // that many image bytes. A truncated file throws EOFException, which the
                // IOException handler below catches.
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String packageName = in.readUTF();
                    String className = in.readUTF();
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    // decodeByteArray returns null for bytes it cannot decode, and that null goes
                    // to storeIcon as it is.
                    Bitmap icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    home.launcherDb.storeIcon(packageName, className, icon);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Icons stored before the failure stay, but reloadIconImages is skipped; a null
            // message shows no toast.
            return e.getMessage();
        }
        home.reloadIconImages();
        return activity.getString(R.string.message_icons_imported);
    }

    @Override
    protected final void onPostExecute(String message) {
        progress.dismiss();
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
