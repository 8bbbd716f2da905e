/*
 * A single-choice list dialog whose tap handling depends on its mode. In live-wallpaper mode the
 * tapped row is mapped to a wallpaper service class name and the system is asked to apply it, with
 * the generic chooser as fallback. In the other listed modes the new index is stored, the list is
 * redrawn and the SelectionListener is told. ChoiceAdapter reads the package-visible context,
 * items, selected and mode fields to draw the rows, and every tap that does not return early ends
 * with a delayed dismiss.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;

import java.util.List;

public final class WallpaperChooserDialog extends Dialog implements AdapterView.OnItemClickListener
{
    /**
     * Of these mode codes, only DIALOG_FOR_LIVEWALLPAPER changes how rows are drawn; the others
     * share the select-and-notify path in onItemClick.
     */
    public static final int DIALOG_FOR_LIVEWALLPAPER = 0;
    public static final int DIALOG_FOR_SCROLL_EFFECTS = 1;
    public static final int DIALOG_FOR_TRASITION_EFFECTS = 2;
    public static final int DIALOG_FOR_TRASITION_DELAY_TIME = 4;
    public static final int DIALOG_FOR_TRASITION_ROTATION_SPEED = 5;
    public static final int DIALOG_FOR_KK_THEME = 6;
    Context context = null;

    private String title = null;
    /**
     * Row that carries the check mark; -1 makes ChoiceAdapter hide every check mark.
     */
    int selected = 0;
    String[] items = null;
    int mode = -1;
    private ChoiceAdapter adapter = null;
    private SelectionListener callback = null;

    /**
     * In DIALOG_FOR_KK_THEME mode this public value goes to the callback as the type in place of
     * mode; it stays -1 unless set from outside before a tap.
     */
    public int choice = -1;

    public WallpaperChooserDialog(Context context, String title, int select, String[] items, int mode, SelectionListener callback)
    {
        super(context, R.style.FullHeightDialog);

        this.context = context;
        this.title = title;
        this.selected = select;
        this.items = items;
        this.mode = mode;

        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_dlg_choice, null);

        TextView titleView = (TextView)view.findViewById(R.id.choice_title);
        titleView.setText(title);

        ListView listView = (ListView)view.findViewById(R.id.choice_list);
        // Built here, after the constructor has stored items and mode, because the adapter reads
        // both when drawing rows.
        adapter = new ChoiceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Button closeButton = (Button)view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new WallpaperCloseListener(this));

        this.setContentView(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mode == DIALOG_FOR_LIVEWALLPAPER)
        {
            String sName = null;
            Activity act = (Activity)context;

            {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.op.weldator.launchertheme.ioswallpaper", "com.weldator.app.livewallpaper.iconstart.IconStart"));
                PackageManager pm = act.getPackageManager();
                // Repeats ChoiceAdapter's theme-activity query, so the mapping from row to service
                // matches the list as drawn.
                List<ResolveInfo> apps = pm.queryIntentActivities(intent,  0);

                boolean hasTheme = apps.size() == 0 ? false : true;

                if (!hasTheme)
                {
                    // Example: without the theme, tapping row 0 becomes position 1 and picks the
                    // fireflies service, and row 5 becomes 6, the plasma service.
                    position++;
                }
            }


            // Positions above 6 leave sName null, so no intent is sent and the dialog simply
            // closes.
            switch (position)
            {
                case 0:
                    sName = "com.op.weldator.launchertheme.ioswallpaper.LiveWallpaperService";
                    break;
                case 1:
                    sName = "weldator.lwp.fireflies.FireFliesWallpaperService";
                    break;
                case 2:
                    sName = "weldator.lwp.flurry.FlurryWallpaperService";
                    break;
                case 3:
                    sName = "weldator.lwp.hyperspace.HyperspaceWallpaperService";
                    break;
                case 4:
                    sName = "weldator.lwp.skyrocket.SkyrocketWallpaperService";
                    break;
                case 5:
                    sName = "weldator.lwp.solarwind.SolarWindWallpaperService";
                    break;
                case 6:
                    sName = "weldator.lwp.plasma.PlasmaWallpaperService";
                    break;
            }

            if (sName != null)
            {
                try
                {
                    // Every service except the theme's is built as a component of this app's own
                    // package.
                    String packageName =act.getPackageName();

                    ComponentName comp = new ComponentName(packageName, sName);
                    // The theme's service sits in the separate theme package, so its component is
                    // rebuilt with that package name.
                    if (sName.equals("com.op.weldator.launchertheme.ioswallpaper.LiveWallpaperService"))
                    {
                        packageName = "com.op.weldator.launchertheme.ioswallpaper";
                        comp = new ComponentName(packageName, sName);
                    }

                    Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp);
                    // The adjusted position, not the raw row index, becomes the request code.
                    act.startActivityForResult(i, position);
                }
                catch(android.content.ActivityNotFoundException ex)
                {
                    try
                    {
                        // If the direct change intent has no handler, the generic live-wallpaper
                        // chooser opens; if that is missing too, the failure is ignored.
                        act.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), position);
                    } catch (android.content.ActivityNotFoundException ex2) {
                    }
                }
            }

        }
        else if (mode == DIALOG_FOR_SCROLL_EFFECTS || mode == DIALOG_FOR_TRASITION_EFFECTS || mode == DIALOG_FOR_TRASITION_DELAY_TIME
        		|| mode == DIALOG_FOR_TRASITION_ROTATION_SPEED || mode == DIALOG_FOR_KK_THEME)
        {
            // Tapping the row that is already selected returns at once, so neither the callback
            // nor the delayed dismiss runs and the dialog stays open.
            if (selected == position) return;

            selected = position;
            adapter.notifyDataSetChanged();

            if (callback != null)
            {
            	if(mode != DIALOG_FOR_KK_THEME){
            		 // In the four non-theme modes the callback's type is the mode itself: a tap
            		 // on row 2 in scroll-effects mode calls onItemSelected(1, 2).
            		 callback.onItemSelected(mode, position);
            	}else{
            		 callback.onItemSelected(choice, position);
            	}
               
            }
        }

        Handler handler = new Handler();
        // Reached after the live-wallpaper path, after a new selection and for any mode outside
        // the listed ones; the dialog closes 100 ms later.
        handler.postDelayed(new WallpaperDismissRunnable(this), 100);
    }
}
