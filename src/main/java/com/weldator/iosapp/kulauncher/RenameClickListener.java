/*
 * Dialog click handler that renames an app entry from the text field. A blank name becomes null.
 * Recommended shortcuts are updated in the shortcuts table by id, and other apps through
 * setAppTitle by package and class. It then refreshes the list and the folder icon.
 */
package com.weldator.iosapp.kulauncher;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;

final class RenameClickListener implements DialogInterface.OnClickListener
{
    final ActivityAppManagement activity;
    final EditText input;
    final AppIcon item;
    
    
    RenameClickListener(ActivityAppManagement settings_app, EditText edittext, AppIcon icon)
    {
        activity = settings_app;
        input = edittext;
        item = icon;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = input.getText().toString().trim();
        // An empty trimmed name is stored as null, so setAppTitle and setTitle receive null.
        if(s.length() == 0)
            s = null;
        if(item instanceof RecommendIcon)
        {
            // A recommended shortcut with a null name is not written to the database, but its
            // in-memory title is still set to null below.
            if(s != null)
            {
                RecommendIcon recommendIcon = (RecommendIcon)item;
                long id = recommendIcon.itemId;
                ContentValues values = new ContentValues();
                values.put("title", s);
                activity.shortcutDatabase.database.update("shortcuts", values, "id = ?", new String[] {Long.toString(id)});
            }
        } else
        {
        	activity.shortcutDatabase.setAppTitle(item.getPackageName(), item.getClassName(), s);
        }
        // The title is set after the database write, then the list and folder icon are refreshed
        // with the new value.
        item.setTitle(s);
        activity.appAdapter.notifyDataSetChanged();
        activity.home.updateFolderIcon(item);
    }
}
