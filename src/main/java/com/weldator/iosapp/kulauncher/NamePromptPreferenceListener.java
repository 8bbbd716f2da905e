/*
 * Prompts for a file name in a dialog with a single text field; OK hands the field to
 * NameConfirmListener, which starts the save, while the other button only closes the dialog.
 */
package com.weldator.iosapp.kulauncher;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;

final class NamePromptPreferenceListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    NamePromptPreferenceListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        // A fresh EditText on each click, so every prompt starts empty.
        EditText edittext = new EditText(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.message_input_filename);
        builder.setView(edittext);
        builder.setNegativeButton(0x1040000, null);
        builder.setPositiveButton(android.R.string.ok, new NameConfirmListener(this, edittext));
        builder.show();
        return true;
    }

    final ActivityPreference activity;
}
