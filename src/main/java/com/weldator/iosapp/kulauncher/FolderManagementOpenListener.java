/*
 * Opens the folder management screen from a settings click by starting ActivityFolderManagement
 * with an explicit intent, leaving the settings activity on the back stack, and reports the click
 * handled.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.preference.Preference;

final class FolderManagementOpenListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    FolderManagementOpenListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent(activity, ActivityFolderManagement.class);
        activity.startActivity(intent);
        return true;
    }

    final ActivityPreference activity;
}
