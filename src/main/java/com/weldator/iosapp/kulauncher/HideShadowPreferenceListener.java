/*
 * Reacts to shared preference changes while settings are open: the "hideShadow" key switches the
 * page shadow type on the live Home, while any change with no Home, or one that is finishing,
 * closes settings.
 */
package com.weldator.iosapp.kulauncher;

import android.content.SharedPreferences;

final class HideShadowPreferenceListener
        implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    final ActivityPreference activity;


    HideShadowPreferenceListener(ActivityPreference preference) {
        activity = preference;
    }

    public final void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {
        Application application = (Application) activity.getApplication();
        Home home = application.getHome();
        if (home == null || home.isFinishing()) {
            // no live Home to update, so close the settings
            activity.finish();
        } else if (key.equals("hideShadow")) {
            // A checked hideShadow gives shadow type 0; unchecked or missing gives type 1.
            if (sharedPreferences.getBoolean(key, false)) {
                home.setShadowTypeForPages(0);
            } else {
                home.setShadowTypeForPages(1);
            }
        }
    }
}
