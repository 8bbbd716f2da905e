package com.weldator.iosapp.lockscreen;

import android.widget.CompoundButton;

/**
 * Keeps a row's checkbox in the adapter's map; the map is stored when the user confirms.
 */
final class AppCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AllAppNotificationChooseList owner;
	final String packageName;

	AppCheckChangeListener(AllAppNotificationChooseList owner, String packageName) {
		this.owner = owner;
		this.packageName = packageName;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.adapter.checkedMap.put(packageName, isChecked);
	}
}
