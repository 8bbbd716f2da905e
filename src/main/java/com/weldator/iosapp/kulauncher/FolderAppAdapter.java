/*
 * Builds list rows for the folder management screen, each showing an app icon drawn by
 * ItemIconDrawable and its label in the screen's font. Rows are reused through a FolderItemHolder
 * tag, and each newly inflated icon view is recorded weakly.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

final class FolderAppAdapter extends ArrayAdapter
{

    public FolderAppAdapter(ActivityFolderManagement act, Context context, List list)
    {
        super(context, 0, list);
        folderManagement = act;
    }

    /**
     * Holds weak references to every icon view this adapter inflates, so this list does not keep
     * those views from being collected.
     */
    Vector recycledIcons = new Vector();

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        FolderItemHolder foldeitemholder = null;
        // A recycled view is reused only if its tag is a FolderItemHolder; any other view is
        // dropped and a fresh row inflated.
        if(view != null)
        {
            Object obj = view.getTag();
            if(obj instanceof FolderItemHolder)
                foldeitemholder = (FolderItemHolder)obj;
            else
                view = null;
        } else
        {
            foldeitemholder = null;
            view = null;
        }
        if(view == null)
        {
            view = folderManagement.getLayoutInflater().inflate(R.layout.folder_list_item, null);
            foldeitemholder = new FolderItemHolder();
            foldeitemholder.icon = (ImageView)view.findViewById(R.id.image);
            foldeitemholder.label = (TextView)view.findViewById(R.id.item_label);
            // The typeface is set once at inflation; recycled rows keep it.
            foldeitemholder.label.setTypeface(folderManagement.fontManager.getTypeface());
            view.setTag(foldeitemholder);
            recycledIcons.add(new WeakReference(foldeitemholder.icon));
        }
        // The item is read from folderManagement.folderAdapter at position i, not from this
        // adapter's own list.
        final AppIcon appIcon = (AppIcon)folderManagement.folderAdapter.getItem(i);
        // A new drawable is built on every bind, from the current screen metrics and settings.
        foldeitemholder.icon.setImageDrawable(new ItemIconDrawable(folderManagement.screenMetrics, folderManagement.settings, appIcon));
        foldeitemholder.label.setText(appIcon.getLabel());
        return view;
    }

    final ActivityFolderManagement folderManagement;
}
