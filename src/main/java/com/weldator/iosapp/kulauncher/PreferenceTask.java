/*
 * Works in AsyncTask's three steps: onPreExecute shows an indeterminate progress dialog on the UI
 * thread, doInBackground queries every MAIN/LAUNCHER activity off the UI thread and builds one
 * line each, and onPostExecute dismisses the dialog and offers the text through a plain-text send
 * chooser with the report title as subject.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.List;

/**
 * "Report missing icons": lists every launcher activity (package/activity and label) so an icon
 * set can be made for it, and hands the list to a send chooser.
 */
final class PreferenceTask extends AsyncTask<Void, Void, String> {

    final ActivityPreference activity;
    /**
     * Set in onPreExecute and dismissed in onPostExecute, both on the UI thread.
     */
    private ProgressDialog progress;

    PreferenceTask(ActivityPreference activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        progress = ProgressDialog.show(activity, null, activity.getString(R.string.creating_report_file), true);
    }

    @Override
    protected final String doInBackground(Void... params) {
        PackageManager pm = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        StringBuilder report = new StringBuilder();
        for (ResolveInfo info : activities) {
            // A line reads package/activity, a space, then the label, e.g.
            // "com.example/com.example.Main Example" followed by a newline.
            report.append(info.activityInfo.packageName).append('/').append(info.activityInfo.name)
                    .append(' ').append(info.loadLabel(pm)).append('\n');
        }
        return report.toString();
    }

    @Override
    protected final void onPostExecute(String report) {
        progress.dismiss();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.report_missing_icons));
        send.putExtra(Intent.EXTRA_TEXT, report);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.report_missing_icons)));
    }
}
