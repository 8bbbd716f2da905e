/*
 * Shows a titled list of live wallpapers, built by WallpaperListAdapter from a string-array
 * resource, and asks the system to switch to the one tapped. The item click reads a WallpaperEntry
 * from the list and launches the live-wallpaper change screen for its component. If that screen is
 * missing it falls back to the generic chooser, and then it dismisses the dialog after a short
 * delay. The context must be an Activity, because results are requested through
 * startActivityForResult.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.wallpaper.WallpaperEntry;
import com.weldator.iosapp.kulauncher.wallpaper.WallpaperListAdapter;

public final class LiveWallpaperDialog extends Dialog implements AdapterView.OnItemClickListener
{
    private Context context = null;
    private String title = null;
    private ListAdapter adapter = null;
    private String[] items = null;

    public LiveWallpaperDialog(Context context, String title)
    {
        super(context, R.style.FullHeightDialog);

        this.context = context;
        this.title = title;

        // The action labels are loaded in the constructor, so they are ready when onCreate builds
        // the adapter.
        items = context.getResources().getStringArray(R.array.workspace_livewallpaper_actions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the generic choice layout, whose title, list and close button are looked up by id
        // below.
        View view = inflater.inflate(R.layout.option_dlg_choice, null);

        TextView titleView = (TextView)view.findViewById(R.id.choice_title);
        titleView.setText(title);

        ListView listView = (ListView)view.findViewById(R.id.choice_list);
        adapter = new WallpaperListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Button closeButton = (Button)view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new LiveWallpaperCloseListener(this));

        this.setContentView(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter's items must be WallpaperEntry objects, because the cast takes the component
        // to apply from the tapped entry.
        WallpaperEntry entry = (WallpaperEntry)parent.getItemAtPosition(position);
        ComponentName comp = entry.component;

        Activity act = (Activity)context;

        try
        {
            Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp);
            // The list position also serves as the request code, so the activity's result handler
            // can tell which row was tapped.
            act.startActivityForResult(i, position);
        }
        catch(android.content.ActivityNotFoundException ex)
        {
            try
            {
                // Runs if no activity handles the direct change intent and opens the system
                // chooser instead; if that is missing too, the tap only closes the dialog.
                act.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), position);
            } catch (android.content.ActivityNotFoundException ex2) {
            }
        }

        Handler handler = new Handler();
        // The dialog closes 100 ms after the launch, through a runnable posted on a Handler bound
        // to the current thread's looper.
        handler.postDelayed(new LiveWallpaperDismissRunnable(this), 100);
    }
}
