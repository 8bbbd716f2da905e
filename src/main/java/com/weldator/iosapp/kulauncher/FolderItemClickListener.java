/*
 * Acts as both the list's item listener and the action dialog's listener. A tap on a folder stores
 * the folder in the Application's dataManager and offers two actions, and this same object handles
 * the choice. Results come back to ActivityFolderManagement.onActivityResult under request codes 1
 * and 2.
 */
package com.weldator.iosapp.kulauncher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap in the folder list. The header picks an app (request 1) to build a new folder around. A
 * folder offers its contents screen (ActivityAppManagement mode 3, request 2) or deletion, which
 * takes the same path as a result 2 of that screen.
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

    final ActivityFolderManagement activity;

    FolderItemClickListener(ActivityFolderManagement activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        // Positions below the header count are header rows; the remaining positions are shifted
        // down to index the adapter.
        if (position < headerCount) {
            Intent intent = new Intent(activity, ActivityAppManagement.class);
            intent.putExtra("mode", 2);
            activity.startActivityForResult(intent, 1);
            return;
        }
        ItemContainer folder = (ItemContainer) activity.folderAdapter.getItem(position - headerCount);
        ((Application) activity.getApplication()).dataManager = folder;
        String[] actions = { activity.getString(R.string.add_icon_to_folder), activity.getString(R.string.delete) };
        new AlertDialog.Builder(activity)
                .setTitle(folder.getLabel())
                .setItems(actions, this)
                .show();
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(activity, ActivityAppManagement.class);
            intent.putExtra("mode", 3);
            activity.startActivityForResult(intent, 2);
        } else {
            // Deletion calls onActivityResult directly, with request 2, result 2 and no intent,
            // the same as the contents screen returning 2.
            activity.onActivityResult(2, 2, null);
        }
    }
}
