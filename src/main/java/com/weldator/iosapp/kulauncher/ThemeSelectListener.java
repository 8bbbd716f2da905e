/*
 * Loads the theme picked in the list dialog by running a ThemeLoadTask on the file of the chosen
 * entry.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

final class ThemeSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * i is the clicked row's position in the same adapter the dialog was built from, so it indexes
     * adapter directly.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new ThemeLoadTask(parent.activity, ((ThemeFileEntry)adapter.getItem(i)).file)).execute();
    }

    ThemeSelectListener(ThemeListPreferenceListener themelistpreferencelistener, ArrayAdapter arrayadapter)
    {
        parent = themelistpreferencelistener;
        adapter = arrayadapter;
    }

    final ArrayAdapter adapter;
    final ThemeListPreferenceListener parent;
}
