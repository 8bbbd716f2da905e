/*
 * List adapter that shows one row per app in the chooser's app list, with its icon, name and a
 * checkbox. The constructor fills checkedMap from the stored preferences and gives every listed
 * package a value, so getView can always unbox a Boolean for each row.
 */
package com.weldator.iosapp.lockscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class AppNotificationAdapter extends BaseAdapter {

	final AllAppNotificationChooseList	owner;
	Map	checkedMap;

	public AppNotificationAdapter(final AllAppNotificationChooseList owner) {
		this.owner = owner;
		checkedMap = AllAppNotificationChooseList.getAllPreferences(owner.context);
		for (AppInfoItem item:(List<AppInfoItem>) owner.appList) {
			boolean bln = true;
			// A stored value wins, and a package with no stored value defaults to true, so a newly
			// seen app shows as checked.
			if (checkedMap.get(item.packageName)!=null) {
				bln = (Boolean) checkedMap.get(item.packageName);
			}
			checkedMap.put(item.packageName, bln);
		}
	}

	@Override
	public final int getCount() {
		return owner.appList.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Rows are read straight from owner.appList by position instead.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View resView,
			final ViewGroup parent) {
		AppViewHolder holder = null;
		// A new view is inflated only when none is recycled; its child views are cached in a
		// tagged holder so recycled rows skip findViewById.
		if (resView == null) {
			resView = View.inflate(owner,
					R.layout.notification_choice_item, null);
			holder = new AppViewHolder();
			holder.icon = (ImageView) resView
					.findViewById(R.id.app_list_icon);
			holder.label = (TextView) resView
					.findViewById(R.id.app_list_label);
			holder.checkBox = (CheckBox) resView
					.findViewById(R.id.app_list_checkbox);
			resView.setTag(holder);
		} else {
			holder = (AppViewHolder) resView.getTag();
		}

		final AppInfoItem item = (AppInfoItem) owner.appList.get(position);
		
		holder.icon.setImageDrawable(item.appIcon);
		holder.label.setText(item.appName);

		// The listener is replaced before setChecked, so the change setChecked fires is reported
		// for this row's package, not for the package the recycled view showed last.
		holder.checkBox.setOnCheckedChangeListener(new AppCheckChangeListener(
				owner, item.packageName));
		
		
		boolean ischecked = (Boolean)checkedMap.get(item.packageName);
		holder.checkBox.setChecked(ischecked);
		
		return resView;
	}

}
