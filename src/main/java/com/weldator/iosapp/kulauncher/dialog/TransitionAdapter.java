/*
 * Fills the transition dialog's grid, one cell per OptionItem in the dialog's items list. Each
 * cell shows the item's icon resource and title, plus a selected or unchecked marker set by
 * comparing its position with the dialog's selected index. A badge appears when the item's
 * selected flag is set. Cells are recycled through a TransitionViewHolder kept in the view's tag.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.activity.OptionItem;

final class TransitionAdapter extends BaseAdapter
{
    final TransitionDialog dialog;

    private LayoutInflater inflater = null;

    public TransitionAdapter(TransitionDialog dialog)
    {
        this.dialog = dialog;
        inflater = (LayoutInflater)dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        // The count follows the dialog's list, which onCreate fills before it creates this
        // adapter.
        return dialog.items.size();
    }

    public Object getItem(int position)
    {
        // Returns null, so click handlers take the OptionItem from dialog.items by position.
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        TransitionViewHolder holder;

        if (view == null)
        {
            view = inflater.inflate(R.layout.option_dlg_transition_item, parent, false);

            holder = new TransitionViewHolder(dialog);

            holder.icon = (ImageView)view.findViewById(R.id.effect_icon);
            holder.check = (ImageView)view.findViewById(R.id.effect_status);
            holder.label = (TextView)view.findViewById(R.id.effect_label);

            holder.badge = (ImageView)view.findViewById(R.id.effect_badge);

            view.setTag(holder);
        }
        else
        {
            holder = (TransitionViewHolder) view.getTag();
        }

        OptionItem item = (OptionItem)dialog.items.get(position);
        // A null entry leaves a recycled cell showing whatever it last held.
        if (item != null)
        {
            // The item's value field serves as a drawable resource id for the icon background.
            holder.icon.setBackgroundResource(item.value);
            holder.label.setText(item.title);

            holder.check.setBackgroundResource(R.drawable.transition_dlg_item_selected);
            // Only the cell whose position equals dialog.selected gets the selected marker and
            // every other cell gets the unchecked one, so one cell is marked when selected is in
            // range.
            if (dialog.selected == position) {
                holder.check.setBackgroundResource(R.drawable.transition_dlg_item_selected);
            }else {
                holder.check.setBackgroundResource(R.drawable.transition_dlg_item_uncheck);
            }

            holder.badge.setBackgroundResource(R.drawable.package_ver_upgrade);
            // The badge drawable is fixed and the item's flag decides only its visibility; setting
            // GONE resets it on recycled cells.
            if (item.selected)
            {
                holder.badge.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.badge.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
