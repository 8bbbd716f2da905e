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
     * Passes the click to ActivityPreference.startPreferenceTask and returns true to mark it handled.
     */
    public final boolean onPreferenceClick(Preference preference)
    {
        ActivityPreference.startPreferenceTask(activity);
        return true;
    }

    final ActivityPreference activity;
}
