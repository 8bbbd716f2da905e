package com.weldator.iosapp.kulauncher.hiddenapps;

import android.view.View;
import android.widget.AdapterView;

import com.weldator.iosapp.kulauncher.AppIcon;

/**
 * A tap in the add dialog toggles whether the app is to be hidden.
 */
final class PickerItemClickListener implements AdapterView.OnItemClickListener {

    final AppsToHidden activity;

    PickerItemClickListener(AppsToHidden activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppIcon icon = (AppIcon) activity.candidateApps.get(position);
        icon.selected = !icon.selected;
        activity.pickerAdapter.notifyDataSetChanged();
    }
}
