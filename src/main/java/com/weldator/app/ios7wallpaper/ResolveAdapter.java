/*
 * List adapter over ResolveInfo results. The constructor copies the given intent, clears its
 * component, and eagerly wraps each ResolveInfo with its label in a ResolveEntry that shares that
 * one copy. getView shows each entry's label in a resolve_list_item row and reuses row views
 * through ViewHolder tags.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class ResolveAdapter extends BaseAdapter
{
  List items = new ArrayList();
  final ChooseWpActivity activity;
  final Intent baseIntent;
  private LayoutInflater inflater;
  private List resolves;
  
  public ResolveAdapter(ChooseWpActivity activity, Context context, List resultsIn, Intent intent)
  {
    this.activity = activity;
    this.resolves = resultsIn;
    // The copy keeps the caller's intent from losing its component. Every entry holds this same
    // copy, so changing it for one entry changes it for all.
    this.baseIntent = new Intent(intent);
    this.baseIntent.setComponent(null);
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Items are built once here, so later changes to the passed list don't reach the adapter.
    buildItems();
  }
  
  private void buildItems()
  {
    // A null result list leaves the adapter with zero rows.
    if (this.resolves != null)
    {
      for (int i = 0; i < this.resolves.size(); i++)
      {
        ResolveInfo resolveInfo = (ResolveInfo) this.resolves.get(i);
        // Needs the activity's packageManager to be set before this adapter is constructed.
        CharSequence label = resolveInfo.loadLabel(this.activity.packageManager);
        ResolveEntry entry = new ResolveEntry(this.activity, resolveInfo, label, this.baseIntent);
        this.items.add(entry);
      }
    }
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // Every row reports id 0, so ids can't tell rows apart.
    return 0L;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      holder = new ViewHolder(this);
      convertView = this.inflater.inflate(R.layout.resolve_list_item, parent, false);
      holder.titleView = ((TextView)convertView.findViewById(R.id.resolver_title));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    this.items.size();
    // position must be below items.size(), or the get throws.
    ResolveEntry entry = (ResolveEntry) this.items.get(position);
    holder.titleView.setText(entry.label);
    return convertView;
  }
}
