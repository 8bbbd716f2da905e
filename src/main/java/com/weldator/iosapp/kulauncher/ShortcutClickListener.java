/*
 * Launches the Intent stored in a tapped shortcut-list entry for a result, so the activity's
 * onActivityResult receives the shortcut that was created.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts the tapped app's shortcut-creation screen; its result comes back as request 0.
 */
final class ShortcutClickListener implements AdapterView.OnItemClickListener {

    final ActivityShortcutManagement activity;

    ShortcutClickListener(ActivityShortcutManagement activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconEntry entry = (IconEntry) parent.getItemAtPosition(position);
        // The entry's tag must hold an Intent; any other tag makes this cast throw
        // ClassCastException.
        activity.startActivityForResult((Intent) entry.tag, 0);
    }
}
