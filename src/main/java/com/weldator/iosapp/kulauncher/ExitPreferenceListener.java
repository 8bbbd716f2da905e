/*
 * Exits the launcher from settings: finishes the settings activity and then, if the application
 * still holds a Home, finishes that as well; the click always counts as handled.
 */
package com.weldator.iosapp.kulauncher;

import android.preference.Preference;

final class ExitPreferenceListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    ExitPreferenceListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        activity.finish();
        Application application = (Application)activity.getApplication();
        Home home = application.getHome();
        if(home != null)
            home.finish();
        return true;
    }

    final ActivityPreference activity;
}
