/*
 * Supplies a grid of share targets: each ResolveInfo in the given list becomes an AppEntry built
 * around a copy of the share intent. getView fills recycled cells from those entries, loading each
 * icon on first display and caching it on the entry. Icon size and spacing come from the owning
 * AppChooserActivity.
 */
package com.weldator.iosapp.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class ShareTargetAdapter extends BaseAdapter {
	final AppChooserActivity owner;
	List items = new ArrayList();
	private Context context;
	private List resolveInfos;
	final Intent intent;
	private LayoutInflater inflater;

	public ShareTargetAdapter(AppChooserActivity appchooseractivity,
			Context context, List list, Intent intent) {
		super();

		owner = appchooseractivity;
		this.context = context;
		resolveInfos = list;
		// The intent is copied and its explicit component cleared, so the caller's Intent is left
		// unaltered and every entry starts from an implicit intent.
		this.intent = new Intent(intent);
		this.intent.setComponent(null);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		buildItems();
	}

	private void buildItems() {
		// A null list leaves the adapter empty, so getCount returns 0.
		if (resolveInfos != null) {
			for (int i = 0; i < resolveInfos.size(); i++) {
				ResolveInfo resolveinfo = (ResolveInfo) resolveInfos.get(i);
				AppEntry appEntry = new AppEntry(owner, resolveinfo, resolveinfo
						.loadLabel(owner.packageManager), intent);
				items.add(appEntry);
			}

		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		ShareTargetViewHolder holder;
		if (view == null) {
			holder = new ShareTargetViewHolder(this);
			view = inflater.inflate(R.layout.gridview_item_sharelist, parent, false);
			holder.label = (TextView) view.findViewById(R.id.appName);
			holder.icon = (ImageView) view.findViewById(R.id.appIcon);
			holder.iconContainer = view.findViewById(R.id.appIconContainer);
			ViewGroup.LayoutParams param = holder.icon.getLayoutParams();
			// The icon is made square at owner.iconSize only once, when the cell is first
			// inflated.
			param.width = param.height = owner.iconSize;
			view.setTag(holder);
		} else {
			holder = (ShareTargetViewHolder) view.getTag();
		}
		boolean last = i == items.size() - 1;
		AppEntry appEntry = (AppEntry) items.get(i);
		holder.label.setText(appEntry.label);

		// Each icon is loaded once and cached on its AppEntry, so later rebinds reuse it.
		if (appEntry.icon == null)
			appEntry.icon = owner.loadResolveIcon(appEntry.resolveInfo);
		holder.icon.setImageDrawable(appEntry.icon);
		
		LinearLayout.LayoutParams param2 = 
				(LinearLayout.LayoutParams) holder.iconContainer.getLayoutParams();
		// Every cell except the last gets a left margin of the icon size plus twice the horizontal
		// grid margin; for example, iconSize 96 and a 12px margin give (int)(96 + 24) = 120.
		param2.leftMargin = (last ? 0 :
			(int) (owner.iconSize + context.getResources().getDimension(R.dimen.share_panel_grid_horizontal_margin) * 2));

		return view;
	}
}
