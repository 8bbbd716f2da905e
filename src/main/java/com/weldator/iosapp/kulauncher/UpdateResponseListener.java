/*
 * Receives the update agent's result for checkUpdate. Statuses 0 and 1 store the current time as
 * conf_last_update_time, which gates the daily check, and save response.hasUpdate. Any other
 * status stores nothing. Every status clears UpdateChecker.updating.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResponseListener implements UmengUpdateListener {
	final Context context;

	UpdateResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onUpdateReturned(int updateStatus, UpdateResponse response) { 
	    switch (updateStatus) { 
	        case 0:
	        case 1:
	        	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    	    long currentTime = System.currentTimeMillis();
				SharedPreferences.Editor editor = prefs.edit();

				editor.putLong("conf_last_update_time", currentTime);
				// commit writes synchronously and returns only after the timestamp is stored.
				editor.commit();
	    	    PreferenceHelper.setHasUpdate(prefs, response.hasUpdate);
	    }

	    UpdateChecker.updating = false;
	}
}
