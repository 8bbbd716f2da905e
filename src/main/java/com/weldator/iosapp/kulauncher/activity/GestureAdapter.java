/*
 * Feeds the gesture settings list from parallel arrays on GestureSettingActivity. Each row shows
 * an icon, a title and the summary of the option currently chosen for that gesture. Row views are
 * recycled through a GestureViewHolder kept in the view's tag.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;

final class GestureAdapter extends BaseAdapter {
    final GestureSettingActivity activity;
    private LayoutInflater inflater = null;

    public GestureAdapter (GestureSettingActivity activity) {
    	super();
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(GestureSettingActivity.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        // The row count comes from gestureTitles, so gestureIcons and gestureIndexes must be at
        // least as long.
        return activity.gestureTitles.length;
    }

    public final Object getItem(int i) {
        // No item object is returned; the row data is read straight from the activity's arrays by
        // position.
        return null;
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    public final View getView(int elementIndex, View view, ViewGroup parent) {
        GestureViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.msettings_list_item, parent, false);
            viewHolder = new GestureViewHolder(activity);
            viewHolder.icon = (ImageView)view.findViewById(R.id.old_msettings_head_image);
            viewHolder.title = (TextView)view.findViewById(R.id.old_msettings_name_text);
            viewHolder.summary = (TextView)view.findViewById(R.id.old_msettings_dis_text);
            view.setTag(viewHolder);
        } else 
            viewHolder = (GestureViewHolder)view.getTag();
       
        viewHolder.icon.setBackgroundResource(activity.gestureIcons[elementIndex]);
        viewHolder.title.setText(activity.gestureTitles[elementIndex]);
        // The summary is looked up through gestureIndexes. For example, gestureIndexes[2] = 1
        // makes row 2 show gestureSummaries[1], so each stored index must be within
        // gestureSummaries.
        viewHolder.summary.setText(activity.gestureSummaries[activity.gestureIndexes[elementIndex]]);
        return view;
    }
}// class GestureAdapter
