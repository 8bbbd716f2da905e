/*
 * Reacts to the result of an update check started from the settings screen. It closes that
 * screen's progress dialog, then picks a toast or the library's update dialog by status code. The
 * hasUpdate flag is recorded only for codes 0 and 1.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.widget.Toast;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.UpdateChecker;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class AppUpdateListener implements UmengUpdateListener {
    final SettingsActivity4Launcher activity;

    AppUpdateListener(SettingsActivity4Launcher activity) {
        super();
        this.activity = activity;
    }

    public final void onUpdateReturned(int statusCode, UpdateResponse updateResponse) {
        // The dialog is closed before the switch, so it goes away for every status, including
        // codes not handled below.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.hide();
        }
        
        switch (statusCode) {
	        case 0:
	            // Code 0 is the only case that opens the library's own update dialog with the
	            // response.
	            UmengUpdateAgent.showUpdateDialog(activity.appContext, updateResponse);
	            UpdateChecker.setHasUpdate(activity.appContext, updateResponse.hasUpdate);
	            break;
	        case 1:
	            Toast.makeText(activity.appContext, R.string.it_is_the_latest_version, Toast.LENGTH_SHORT).show();
	            UpdateChecker.setHasUpdate(activity.appContext, updateResponse.hasUpdate);
	            break;
	        case 2:
	            // Codes 2 to 4 only show a toast and leave the stored update flag unchanged.
	            Toast.makeText(activity.appContext, R.string.no_wifi, Toast.LENGTH_SHORT).show();
	            break;
	        case 3:
	            Toast.makeText(activity.appContext, R.string.timeout, Toast.LENGTH_SHORT).show();
	            break;
	        case 4:
	            Toast.makeText(activity.appContext, R.string.can_not_connect_to_network, Toast.LENGTH_SHORT).show();
	            break;
        }
    }
}// class AppUpdateListener
