/*
 * Preference click handler that starts ActivityShortcutManagement from the ActivityPreference it
 * was given.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the list of apps that offer shortcuts.
 */
final class AddShortcutListener implements Preference.OnPreferenceClickListener {

    final ActivityPreference activity;

    AddShortcutListener(ActivityPreference activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, ActivityShortcutManagement.class));
        // Returning true marks the click as handled.
        return true;
    }
}
