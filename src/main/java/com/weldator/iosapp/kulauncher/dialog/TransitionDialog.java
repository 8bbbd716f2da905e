/*
 * Shows the workspace transition effects in a grid and applies the tapped one through the hosting
 * activity. onCreate pairs each name from a string-array resource with an icon by index to make
 * OptionItem entries. It fills the shared items list and only then builds the TransitionAdapter
 * over it. A tap stores the position in selected, redraws the grid, calls applyEffect on the
 * context and dismisses the dialog 100 ms later.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.activity.EffectActivity;
import com.weldator.iosapp.kulauncher.activity.OptionItem;

import java.util.ArrayList;

public final class TransitionDialog extends Dialog implements AdapterView.OnItemClickListener
{

    private GridView grid = null;
    private TransitionAdapter adapter = null;
    /**
     * Raw list of OptionItem objects read by TransitionAdapter and filled once in onCreate.
     */
    final ArrayList items = new ArrayList();

    /**
     * Index of the highlighted cell: it starts as the value passed to the constructor and is
     * replaced by each tapped position.
     */
    int selected = 0;

    Context context = null;

    public TransitionDialog(Context context, int select)
    {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        selected = select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_dlg_transition, null);

        Button closeButton = (Button)view.findViewById(R.id.button_transition_close);
        closeButton.setOnClickListener(new TransitionCloseListener(this));

        String[] options = context.getResources().getStringArray(R.array.workspace_transition_effects);
        // Icons pair with names by index, so the name array may hold at most these 17 entries, in
        // the same order.
        int[] icons = { R.drawable.effects_none, R.drawable.effects_depth, R.drawable.effects_flip, R.drawable.effects_cube, R.drawable.effects_cascade, R.drawable.effects_zoom, R.drawable.effects_fade, R.drawable.effects_rotate, R.drawable.effects_rotate_up, 
        		R.drawable.effects_stack_for_testing, R.drawable.effects_cylinder_for_testing, R.drawable.effects_cylinder_2_for_testing, R.drawable.effects_horizontal, R.drawable.effects_vertical, R.drawable.effects_twist_right, R.drawable.effects_twist_left, R.drawable.effects_horizontal_flip };
        boolean[] selected = { false, false, false, false, false, false, false, false, false, false, false, false, true, true, true, true, true };

        // The rotate effect is only offered from API level 14 on
        String temp = context.getResources().getString(R.string.workspace_transition_effects_rotate);
        for (int i = 0; i < options.length; i++)
        {
            // The rotate entry is matched by its display text. When it is skipped, every later
            // item moves up one place: if rotate were name 7, name 8 would show at grid position
            // 7.
            if (temp.equals(options[i])) {
                if(Build.VERSION.SDK_INT >= 14)
                {
                    OptionItem item = new OptionItem(options[i], icons[i]);
                    items.add(item);
                }
            }else{
                OptionItem item = new OptionItem(options[i], icons[i]);
                items.add(item);
            }

        }

        // Created only after the list is filled, because getCount reads items.size() directly.
        adapter = new TransitionAdapter(this);

        grid = (GridView)view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);

        this.setContentView(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final OptionItem item = (OptionItem)items.get(position);
        boolean isMarked = item.selected;

        // Set before notifyDataSetChanged, so the redraw moves the selected marker to the tapped
        // cell.
        selected = position;

        adapter.notifyDataSetChanged();

        // The context is cast to EffectActivity. A host of another type, or any exception from
        // applyEffect, is only logged, and the dialog still closes.
        try
        {
            ((EffectActivity)context).applyEffect(3, position);
        }
        catch (Exception ex)
        {
            Log.d("debug", "DesktopTransitionDialog onItemClick error == "+ex);
        }

        Handler handler = new Handler();
        // Dismissal is delayed by 100 ms through a Handler on the current thread's looper and runs
        // after the grid redraw has been requested.
        handler.postDelayed(new TransitionDismissRunnable(this), 100);
    }


}
