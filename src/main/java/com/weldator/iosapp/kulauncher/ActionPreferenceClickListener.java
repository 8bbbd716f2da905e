package com.weldator.iosapp.kulauncher;

import android.preference.Preference;

final class ActionPreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    ActionPreferenceClickListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    /**
     * Passes the click to ActivityPreference.performAction and returns true to mark it handled.
     */
    public final boolean onPreferenceClick(Preference preference)
    {
        activity.performAction();
        return true;
    }

    final ActivityPreference activity;
}
