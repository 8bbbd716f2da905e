/*
 * Reads the list, adapter and mode from the owning ActivityAppManagement on each tap. Header rows
 * are handled first, and later positions are shifted by the header count before the adapter is
 * asked. The mode 2 picker starts with request code 2, so its result reaches the activity's
 * onActivityResult under that code.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A tap in the management list. Mode 1 (hidden apps) puts the app back on the pages. Mode 2 picks
 * an item for the caller and returns it. Modes 0 and 3 offer custom icon, rename and reset; in
 * mode 3 the first header opens the mode 2 picker to add an item to the folder.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityAppManagement activity;

    AppItemClickListener(ActivityAppManagement activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        if (position < headerCount) {
            if (activity.mode == 3 && position == 0) {
                Intent intent = new Intent(activity, ActivityAppManagement.class);
                intent.putExtra("mode", 2);
                activity.startActivityForResult(intent, 2);
            }
            // Headers other than the first one in mode 3 do nothing.
            return;
        }
        // Headers come before adapter items, so with one header, list position 3 is adapter item
        // 2.
        AppIcon item = (AppIcon) activity.appAdapter.getItem(position - headerCount);
        switch (activity.mode) {
        case 1:
            activity.home.addAppToWorkspace(item);
            // Removed from the adapter after it is added to the workspace, so it leaves the hidden
            // list at once.
            activity.appAdapter.remove(item);
            break;
        case 2:
            Intent result = new Intent();
            // Recommended tiles return a shortcutId instead of package and activity, so the caller
            // has to check for both kinds of extras.
            if (item instanceof RecommendIcon) {
                result.putExtra("shortcutId", ((RecommendIcon) item).itemId);
            } else {
                result.putExtra("package", item.getPackageName());
                result.putExtra("activity", item.getClassName());
            }
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            break;
        default:
            // The shared adapter is cleared and refilled each time, so the three actions appear
            // exactly once and in this order, at positions 0, 1 and 2 in the dialog.
            ArrayAdapter<String> actions = ActivityAppManagement.getDialogAdapter(activity);
            actions.clear();
            actions.add(activity.getString(R.string.change_icon));
            actions.add(activity.getString(R.string.change_title));
            actions.add(activity.getString(R.string.reset));
            new AlertDialog.Builder(activity)
                    .setTitle(item.getLabel())
                    .setAdapter(actions, new AppActionDialogListener(this, item))
                    .show();
            break;
        }
    }
}
