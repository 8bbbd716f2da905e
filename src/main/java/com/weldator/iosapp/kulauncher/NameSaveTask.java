/*
 * Runs the icon export off the UI thread. onPreExecute shows an indeterminate progress dialog,
 * doInBackground queries the launcher database and writes the file, and onPostExecute dismisses
 * the dialog and toasts the returned message. A null result means no Home was running, so no toast
 * is shown.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Exports the custom icons (set through the icon list, cached = 0) to
 * &lt;external storage&gt;/aiLauncher/&lt;name&gt;.aiLauncher, which the import list offers. The file
 * holds a count, then per icon the package, the activity and the PNG bytes.
 */
final class NameSaveTask extends AsyncTask<Void, Void, String> {

    final ActivityPreference activity;
    final String name;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
     */
    private ProgressDialog progress;

    NameSaveTask(ActivityPreference activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    protected final void onPreExecute() {
        progress = ProgressDialog.show(activity, null, activity.getString(R.string.message_exporting_icons), true);
    }

    @Override
    protected final String doInBackground(Void... params) {
        Home home = ((Application) activity.getApplication()).getHome();
        if (home == null) {
            // Without a Home there is no database to read, and the null result suppresses the
            // toast.
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "aiLauncher");
        // The result is ignored; if the directory is missing, opening the stream fails with an
        // IOException whose message is returned.
        dir.mkdirs();
        Cursor cursor = home.launcherDb.database.query("applications", new String[] { "package", "activity", "icon" },
                "icon is not null and cached = 0", null, null, null, null);
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name + ".aiLauncher")));
            try {
                // The count is written first, so a reader knows how many package, activity and
                // icon records follow.
                out.writeInt(cursor.getCount());
                while (cursor.moveToNext()) {
                    out.writeUTF(cursor.getString(0));
                    out.writeUTF(cursor.getString(1));
                    byte[] icon = cursor.getBlob(2);
                    // The length prefix lets a reader size the byte array before reading the PNG
                    // bytes.
                    out.writeInt(icon.length);
                    out.write(icon);
                }
            } finally {
                out.close();
            }
            return activity.getString(R.string.message_icons_exported);
        } catch (IOException e) {
            return e.getMessage();
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void onPostExecute(String message) {
        progress.dismiss();
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
