/*
 * Turns a list of ResolveInfo entries into rows for ChooserForWpActivity's list. The constructor
 * wraps each entry in a ChooserItem, labelled through the activity's package manager. getView
 * binds those items into recycled rows, loads each icon on first display and caches it on the
 * item. Every item shares one copy of the caller's intent with its component cleared.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;

import java.util.ArrayList;
import java.util.List;

final class ChooserAdapter extends BaseAdapter {
    final ChooserForWpActivity chooser;

    private Context context;
    /**
     * Built once in the constructor and never changed afterwards, so getCount and getItem work by
     * index into this list.
     */
    List items;
    private LayoutInflater inflater;
    private List resolveInfos;
    final Intent baseIntent;

    public ChooserAdapter(ChooserForWpActivity activity, Context context, List infos, Intent intent) {
        super();
        items = new ArrayList();
        chooser = activity;
        this.context = context;
        resolveInfos = infos;
        // The intent is copied, so clearing the component here leaves the caller's intent
        // unchanged. This single copy is handed to every ChooserItem, so a change to one item's
        // intent shows in all of them.
        baseIntent = new Intent(intent);
        baseIntent.setComponent(null);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs last because it needs chooser, resolveInfos and baseIntent to be set already.
        buildItems();
    }

    private void buildItems() {
        // A null list gives no items, so getCount returns 0 and the list is empty.
        if (resolveInfos != null) {
            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo info = (ResolveInfo) resolveInfos.get(i);
                ChooserItem item = new ChooserItem(chooser,
                        info,
                        info.loadLabel(chooser.packageManager),
                        baseIntent);
                items.add(item);
            }

        }
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int elementIndex, View view, ViewGroup parent) {
        ChooserViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ChooserViewHolder(this);
            // This branch only runs when a row is inflated. The icon size set here stays with the
            // view when it is recycled for other positions.
            view = inflater.inflate(R.layout.map_chooser_item,
                    parent, false);
            viewHolder.text = (TextView) view.findViewById(R.id.map_chooser_item_text);
            viewHolder.icon = (ImageView) view.findViewById(R.id.map_chooser_item_icon);
            viewHolder.separator = view.findViewById(R.id.map_chooser_item_seperate_view);
            android.view.ViewGroup.LayoutParams iconParams = viewHolder.icon.getLayoutParams();
            iconParams.width = iconParams.height = chooser.iconSize;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChooserViewHolder) view
                    .getTag();
        }
        // The last row is flagged so its separator can run the full width.
        boolean isLast;
        if (elementIndex == (items.size() - 1)) {
            isLast = true;
        } else {
            isLast = false;
        }
        ChooserItem item = (ChooserItem) items.get(elementIndex);
        viewHolder.text.setText(item.label);
        // Icons load lazily on first bind and are cached on the item, so scrolling back reuses the
        // same Drawable.
        if (item.icon == null) {
            item.icon = ChooserForWpActivity.loadIcon(chooser, item.info);
        }
        viewHolder.icon.setImageDrawable(item.icon);
        android.widget.LinearLayout.LayoutParams separatorParams = (android.widget.LinearLayout.LayoutParams)
                viewHolder.separator
                        .getLayoutParams();
        // Set on every bind because a recycled view may last have been the final row. For example,
        // iconSize 60 and dip10 of 15px give 60 + 15 × 2 = 90px; the last row gets 0.
        int leftMargin;
        if (!isLast) {
            leftMargin = (int) ((float) chooser.iconSize + context.getResources()
                    .getDimension(R.dimen.dip10) * 2.0F);
        } else {
            leftMargin = 0;
        }
        separatorParams.leftMargin = leftMargin;
        return view;
    }
}// class ChooserAdapter
