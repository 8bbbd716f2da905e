/*
 * Shows the selector's players as rows of icon and label, built from selector.players by position.
 * The row at selectedIndex shows the check mark and green bold text. Recycled rows reuse the views
 * cached in a PlayerViewHolder.
 */
package com.weldator.control.music.activity;

import com.weldator.pro.kulauncher.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class PlayerListAdapter extends BaseAdapter {
    private final MusicPlayerSelector selector;
    PlayerListAdapter(MusicPlayerSelector musicplayerselector) {
    	selector = musicplayerselector;
    }
    public final int getCount() {
	return selector.players.size();
    }
    public final Object getItem(int i) {
	// Returns null; getView reads the entries straight from selector.players.
	return null;
    }
    public final long getItemId(int i) {
	return i;
    }
    public final View getView(int i, View view, ViewGroup viewgroup) {
	PlayerViewHolder holder = null;
	PlayerInfo playerInfo = (PlayerInfo) selector.players.get(i);
	if (view == null) {
	    view = View.inflate(selector, R.layout.music_selector_page_item,
		null);
	    // Child views are looked up once per new row and stored as the tag, so recycled rows skip
	    // the lookups.
	    holder = new PlayerViewHolder((byte) 0);
	    holder.icon = (ImageView) view
		    .findViewById(R.id.player_icon);
	    holder.label = (TextView) view
		    .findViewById(R.id.player_name);
	    holder.checkMark = (ImageView) view
		    .findViewById(R.id.check_mark);
	    view.setTag(holder);
	} else {
	    holder = (PlayerViewHolder) view.getTag();
	}
	holder.icon.setImageDrawable(playerInfo.icon);
	holder.label.setText(playerInfo.label);
	// Both branches set visibility, color and boldness, so a recycled row never keeps the
	// highlight of a row it showed before.
	if (i == selector.selectedIndex) {
	    holder.checkMark.setVisibility(View.VISIBLE);
	    holder.label.setTextColor(0xff438c00);
	    holder.label.getPaint().setFakeBoldText(true);
	}else{
	    holder.checkMark.setVisibility(View.GONE);
	    holder.label.setTextColor(0xff000000);
	    holder.label.getPaint().setFakeBoldText(false);
	}
	return view;
    }
}
