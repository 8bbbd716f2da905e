/*
 * Opens app management in one of two modes from a settings click: mode 0 for the change-icon
 * preference, mode 1 for every other preference this listener is attached to.
 */
package com.weldator.iosapp.kulauncher;

import android.preference.Preference;

final class ChoicePreferenceClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    ChoicePreferenceClickListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        // Identity comparison, so only that exact preference object selects mode 0; the click
        // always counts as handled.
        if(preference == activity.changeIconPref)
            ActivityPreference.startAppManagement(activity, 0);
        else
            ActivityPreference.startAppManagement(activity, 1);
        return true;
    }

    final ActivityPreference activity;
}
