/*
 * Lists theme files from the "aiLauncher" folder in external storage and shows them in a pick
 * dialog; the chosen entry goes to ThemeSelectListener, which loads it. A missing folder gives a
 * toast instead of the dialog.
 */
package com.weldator.iosapp.kulauncher;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.Preference;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

final class ThemeListPreferenceListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    ThemeListPreferenceListener(ActivityPreference activitypreference)
    {
        this.activity = activitypreference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        File file = new File(Environment.getExternalStorageDirectory(), "aiLauncher");
        // Also taken when the path exists but is a plain file; the toast names the path and the
        // click still counts as handled.
        if(!file.isDirectory())
        {
            String s = String.format(activity.getString(R.string.message_cannot_read_dir), new Object[] {
                file
            });
            int i = 0;
            Toast.makeText(activity, s, i).show();
            return true;
        }
        ArrayList arraylist;
label0:
        {
            arraylist = new ArrayList();
            File afile[] = file.listFiles();
            int j;
            int k;
            // listFiles returns null on an I/O error; that case and an empty folder both leave the
            // list empty, and the dialog still opens with no rows.
            if(afile == null || (j = afile.length) <= 0)
                break label0;
            k = 0;
            do
            {
                if(k >= j)
                    break label0;
                file = afile[k];
                // Case-sensitive suffix test, so a name ending in ".AILAUNCHER" is skipped; order
                // follows listFiles, which does not sort.
                if(file.getName().endsWith(".aiLauncher"))
                    arraylist.add(new ThemeFileEntry(file));
                k++;
            } while(true);
        }
        // ArrayAdapter shows each ThemeFileEntry through its toString.
        ArrayAdapter adapter = new ArrayAdapter<ThemeFileEntry>(activity, android.R.layout.select_dialog_item, arraylist);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(adapter, new ThemeSelectListener(this, adapter));
        builder.show();
        return true;
    }

    final ActivityPreference activity;
}
