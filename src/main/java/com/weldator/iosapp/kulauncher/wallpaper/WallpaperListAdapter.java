/*
 * Lists live wallpaper services declared by this app's own package in two categories and shows
 * each as a row with icon and label. The constructor queries both categories, puts the first ahead
 * of the second, builds entries, optionally reorders them by a label sequence, and posts a message
 * so AdapterRefreshHandler calls notifyDataSetChanged. getView binds entries to reused rows.
 */
package com.weldator.iosapp.kulauncher.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperListAdapter extends BaseAdapter {
	private final PackageManager packageManager;
	private final LayoutInflater inflater;
	private List entries;
	private Context context;
	/**
	 * Created with the constructing thread's Looper, so the refresh runs on that thread after the
	 * constructor returns.
	 */
	private Handler refreshHandler = new AdapterRefreshHandler(this);


	public WallpaperListAdapter(Context context, String[] sequence) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		packageManager = context.getPackageManager();
		List list = new ArrayList();

		// Both queries are limited to this app's package through setPackage, so services in other
		// packages are not listed.
		Intent proQuery = new Intent();
		proQuery.setAction("android.service.wallpaper.WallpaperService");
		proQuery.addCategory("weldator_livewallpaper_pro");
		proQuery.setPackage(context.getPackageName());
		// The flags value 128 is passed unchanged to both queries.
		List pro = packageManager.queryIntentServices(proQuery, 128);

		Intent publicQuery = new Intent("android.service.wallpaper.WallpaperService");
		publicQuery.addCategory("weldator_livewallpaper_public");
		publicQuery.setPackage(context.getPackageName());
		List pub = packageManager.queryIntentServices(publicQuery, 128);

		// Entries from the first query are inserted at index 0 of the second list, keeping their
		// own order ahead of the public ones.
		if (pro != null && pro.size() != 0) {
			pub.addAll(0, pro);
		}

		// entries is assigned before the refresh message is sent, so the first notify sees the
		// full list.
		entries = buildEntries(pub, sequence);
		refreshHandler.sendEmptyMessage(0);
	}

    private List buildEntries(List wallpapers, String[] sequence)
    {
        List result = new ArrayList();
        for (ResolveInfo info : (List<ResolveInfo>) wallpapers)
        {
            boolean knownPackage;
            WallpaperEntry entry = new WallpaperEntry(this);
            if (info.serviceInfo != null)
            {
                entry.component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            
            String packageName = info.serviceInfo.packageName;
            // One package name gets this app's own label and icon instead of those from the
            // package manager.
            if (!StringUtils.isEmpty(packageName) && "com.op.weldator.launchertheme.ioswallpaper".equals(packageName))
                knownPackage = true;
            else
                knownPackage = false;
            if (knownPackage)
            {
                entry.label = context.getString(R.string.iOS_Wallpaper_app_name);
                entry.icon = context.getResources().getDrawable(R.drawable.ios_live_wallpaper_icon);
            }
            else
            {
                entry.label = info.loadLabel(packageManager).toString();

                // Other services use their own label and the icon resource id from the resolve
                // info, looked up in this app's resources.
                entry.icon = context.getResources().getDrawable(info.getIconResource());
            }
            
            entry.resolveInfo = info;
            result.add(entry);
        }

        // Reorder the entries to follow the given sequence of labels
        if (sequence != null)
        {
            // Each label in the sequence takes the first remaining entry with an equal label and
            // removes it, so a repeated label takes the next match; entries whose label is not
            // listed are dropped. Example: entries A, B, C with sequence {"B", "A"} give B, A.
            List ordered = new ArrayList();
            for (String orderLbl : sequence)
            {
                for (int i = 0; i < result.size();i++)
                {
                    WallpaperEntry entry = (WallpaperEntry) result.get(i);
                    if (orderLbl.equals(entry.label))
                    {
                        ordered.add(entry);
                        result.remove(i);
                        break;
                    }
                }
            }
            result = ordered;
        }

        // Without a sequence the result keeps the order of the combined query list.
        return result;
    }

	@Override
	public int getCount() {
		// A null entries list counts as zero rows.
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WallpaperViewHolder viewHolder;

		// A new row is inflated only when there is no recycled view; recycled rows are expected to
		// carry a WallpaperViewHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wallpaper_list_item, parent, false);
			viewHolder = new WallpaperViewHolder(this);
			viewHolder.title = (TextView) (convertView.findViewById(R.id.wallpaper_item_label));
			viewHolder.thumbnail = (ImageView) (convertView.findViewById(R.id.wallpaper_image));
			viewHolder.badge = (ImageView) (convertView.findViewById(R.id.wallpaper_image_badge));
			viewHolder.indicator = (ImageView) (convertView.findViewById(R.id.wallpaper_item_indicator));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WallpaperViewHolder) convertView.getTag();
		}

		WallpaperEntry wallpaperEntry = (WallpaperEntry) entries.get(position);

		// The layout may lack some views, so each holder field is checked before use.
		if (null != viewHolder.thumbnail) {
			viewHolder.thumbnail.setVisibility(View.VISIBLE);
			viewHolder.thumbnail.setImageDrawable(wallpaperEntry.icon);
		}
		if (null != viewHolder.title && null != wallpaperEntry.label) {
			viewHolder.title.setText(wallpaperEntry.label);
			// Without a thumbnail view, the icon is drawn above the title text instead.
			if (viewHolder.thumbnail == null) {
				viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, wallpaperEntry.icon, null, null);
			}
		}
		return convertView;
	}

}
