package com.weldator.iosapp.kulauncher.hiddenapps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.AppIcon;
import com.weldator.iosapp.kulauncher.R;

/**
 * The grid of hidden apps: icon and label of each entry of AppsToHidden.hiddenApps.
 */
final class HiddenAppsAdapter extends BaseAdapter {

    final AppsToHidden activity;

    HiddenAppsAdapter(AppsToHidden activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.hiddenApps.size();
    }

    public Object getItem(int position) {
        return activity.hiddenApps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        return bindItem(activity, (AppIcon) getItem(position), view, parent, false);
    }

    /** Fills one grid cell; the check mark shows only in the picker. */
    static View bindItem(AppsToHidden activity, AppIcon icon, View view, ViewGroup parent, boolean picker) {
        if (view == null) {
            view = activity.inflater.inflate(R.layout.apps_hidden_grid_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.apps_hidden_gridview_img)).setImageBitmap(icon.icon);
        ((TextView) view.findViewById(R.id.apps_hidden_gridview_txt)).setText(icon.getLabel());
        ImageView check = (ImageView) view.findViewById(R.id.apps_hidden_gridview_check);
        check.setVisibility(picker ? View.VISIBLE : View.GONE);
        check.setImageResource(icon.selected ? R.drawable.hidden_button_selected : R.drawable.hidden_button_unselected);
        return view;
    }
}
