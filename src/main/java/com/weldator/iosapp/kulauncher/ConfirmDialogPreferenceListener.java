/*
 * Asks for confirmation before a reset that cannot be undone, handing the current Home to
 * ResetLauncherListener on OK; with no Home it simply closes the settings screen instead.
 */
package com.weldator.iosapp.kulauncher;

import android.app.AlertDialog;
import android.preference.Preference;

final class ConfirmDialogPreferenceListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    ConfirmDialogPreferenceListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        Home home = ((Application)activity.getApplication()).getHome();
        if(home == null)
        {
            activity.finish();
        } else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.message_cant_be_undone);
            // The negative button has no listener, so it only dismisses the dialog and nothing is
            // reset.
            builder.setNegativeButton(0x1040000, null);
            builder.setPositiveButton(android.R.string.ok, new ResetLauncherListener(this, home));
            builder.show();
        }
        // Returns true in both branches, marking the click handled.
        return true;
    }

    final ActivityPreference activity;
}
