/*
 * Shows the wallpaper options dialog from settings: a single-choice list whose selection goes to
 * WallpaperOptionListener and an OK button that hands Home to WallpaperPickClickListener. Without
 * a Home it closes settings and reports the click unhandled.
 */
package com.weldator.iosapp.kulauncher;

import android.preference.Preference;

final class WallpaperPickerPreferenceListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    WallpaperPickerPreferenceListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        boolean flag = false;
        Home home = ((Application)activity.getApplication()).getHome();
        if(home == null)
        {
            activity.finish();
        } else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setNegativeButton(0x1040000, null);
            builder.setPositiveButton(android.R.string.ok, new WallpaperPickClickListener(this, home))
                .setSingleChoiceItems(R.array.options_change_wallpaper, 0, new WallpaperOptionListener(this)).show();
            flag = true;
        }
        return flag;
    }

    /**
     * Read by WallpaperPickClickListener on OK; starts at 0, the item checked when the dialog
     * opens.
     */
    int choice;
    final ActivityPreference activity;
}
