package com.weldator.iosapp.kulauncher.hiddenapps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldator.iosapp.kulauncher.AppIcon;

/**
 * The add dialog's grid: the hidden apps first, then every other app, each with its check mark
 * (selected = to be hidden).
 */
final class PickerAdapter extends BaseAdapter {

    final AppsToHidden activity;

    PickerAdapter(AppsToHidden activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.candidateApps.size();
    }

    public Object getItem(int position) {
        return activity.candidateApps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        return HiddenAppsAdapter.bindItem(activity, (AppIcon) getItem(position), view, parent, true);
    }
}
