/*
 * Builds the rows of the chooser dialog's list, one per string in the dialog's items array. Each
 * row shows its label and a check mark that follows the dialog's selected index, and in
 * live-wallpaper mode it also shows an icon and a badge. The constructor asks the package manager
 * whether a fixed theme activity resolves, and getView uses that answer to shift the icon index.
 * Rows are recycled through a ChoiceViewHolder stored as the view's tag.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;

import java.util.List;

final class ChoiceAdapter extends BaseAdapter {
	final WallpaperChooserDialog dialog;

	private LayoutInflater inflater = null;

	public ChoiceAdapter(WallpaperChooserDialog dialog) {
		this.dialog = dialog;
		inflater = (LayoutInflater) dialog.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Intent intent = new Intent();
		intent.setComponent(new ComponentName(
				"com.op.weldator.launchertheme.ioswallpaper",
				"com.weldator.app.livewallpaper.iconstart.IconStart"));
		PackageManager pm = dialog.context.getPackageManager();
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

		// Any resolved activity counts as installed; an empty result leaves themeInstalled false.
		themeInstalled = apps.size() == 0 ? false : true;
	}

	/**
	 * The initializer runs before the constructor body whatever its place in the source, so the
	 * constructor's assignment is the value getView sees.
	 */
	private boolean themeInstalled = false;

	public int getCount() {
		return dialog.items.length;
	}

	public Object getItem(int position) {
		// Returns null, so callers must take the row's data from dialog.items by position rather
		// than from the adapter.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ChoiceViewHolder holder;

		// A fresh row is inflated and its four child views are looked up once; a recycled row
		// reuses the holder kept in its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.option_dlg_choice_item, parent,
					false);

			holder = new ChoiceViewHolder(dialog);

			holder.label = (TextView) view.findViewById(R.id.label);
			holder.check = (ImageView) view.findViewById(R.id.check);

			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.badge = (ImageView) view.findViewById(R.id.badge);

			view.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) view.getTag();
		}

		holder.label.setText(dialog.items[position]);

		if (dialog.mode == WallpaperChooserDialog.DIALOG_FOR_LIVEWALLPAPER) {
			// Only the fourth row (index 3) shows the badge, and hiding it on every other row also
			// clears a badge left on a recycled view.
			if (position == 3) {
				holder.badge.setVisibility(View.VISIBLE);
			} else {
				holder.badge.setVisibility(View.GONE);
			}

			holder.icon.setVisibility(View.VISIBLE);

			// Without the theme package its wallpaper is not listed, so skip its icon
			if (!themeInstalled) {
				position++;
			}

			int ids[] = { R.drawable.lwp_weldator, R.drawable.lwp_fireflies,
					R.drawable.lwp_flurry, R.drawable.lwp_hyperspace,
					R.drawable.lwp_skyrocket, R.drawable.lwp_solarwind };

			// Example: with the theme missing, row 0 maps to ids[1] and row 4 maps to ids[5]. The
			// six-entry table then fits at most five rows.
			holder.icon.setBackgroundResource(ids[position]);
			holder.label.setPadding(0, 5, 0, 0);
		}

		// A selected value of -1 hides every check mark; otherwise each row shows the checked or
		// unchecked drawable by comparing selected with position.
		if (dialog.selected == -1) {
			holder.check.setVisibility(View.GONE);
		} else {
			holder.check.setVisibility(View.VISIBLE);
			if (dialog.selected == position) {
				holder.check.setBackgroundResource(R.drawable.option_dlg_check);
			} else {
				holder.check.setBackgroundResource(R.drawable.option_dlg_uncheck);
			}
		}

		return view;
	}
}
