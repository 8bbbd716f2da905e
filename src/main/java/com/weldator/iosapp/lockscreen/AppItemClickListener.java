package com.weldator.iosapp.lockscreen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

/**
 * A tap on a row toggles its checkbox; the footer row has none.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {

	final AdapterSetupRunnable runnable;

	AppItemClickListener(AdapterSetupRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.app_list_checkbox);
		if (checkBox != null) {
			checkBox.toggle();
		}
	}
}
