/*
 * addGroup and addEntry keep each SearchGroup's start and end in step as rows are inserted into
 * the shared entries Vector, which ResultAdapter renders: kind 1 holders become section headers,
 * every other holder an app row built in code. Plain taps pass only kind 0 holders on; long
 * presses and the locate button go through RowAction, which sets a flag on the holder first so the
 * listener can tell the cases apart. clear empties rows and groups together.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

/**
 * The grouped search result list. Rows are kept flat; groups hold ranges of them. A tap on a row
 * is handed to the OnItemSelectedListener.
 */
public class SearchList extends ListView {

	/**
	 * Public so callers can read the ranges; changed only through addGroup, addEntry and clear.
	 */
	public final Vector groups = new Vector();
	/**
	 * Flat list of IconHolder rows; an index here is also the adapter position and item id.
	 */
	private final Vector entries = new Vector();
	private String keyWord = "";
	/**
	 * True by default, so the list scrolls normally until the panel drag turns it off.
	 */
	private boolean scrollMode = true;
	private final ResultAdapter adapter = new ResultAdapter();

	public SearchList(Context context) {
		super(context);
		init();
	}

	public SearchList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Only kind 0 rows reach the listener; headers (kind 1) and other kinds are
				// ignored.
				if (getOnItemSelectedListener() != null && getItem(position).kind == 0)
					getOnItemSelectedListener().onItemSelected(parent, view, position, id);
			}
		});
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
				// Only type 3 rows react; RowAction.onLongClick always returns true and consumes
				// the press, other rows return false.
				return getItem(position).type == 3 && new RowAction(position, false).onLongClick(view);
			}
		});
	}

	public final void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public final String getKeyWord() {
		return keyWord;
	}

	public final int getGroupCount() {
		return groups.size();
	}

	/** Adds an empty group after the others. */
	public final void addGroup(String title) {
		SearchGroup group = new SearchGroup((byte) 0);
		// start == end == current size: an empty range at the list's end that addEntry fills
		// later.
		group.start = group.end = entries.size();
		group.title = title;
		groups.add(group);
	}

	/**
	 * Adds a row at the end of group index; the rows of groups behind it move down. The last group
	 * (SearchTask keeps the blank top group last and inserts new groups before it) spans the whole
	 * list, so it grows with every row and a new group starts at the list's end.
	 */
	public final void addEntry(int index, IconHolder holder) {
		SearchGroup group = (SearchGroup) groups.get(index);
		// Example: groups A [0,2), B [2,5) and a last group [0,5); adding to A inserts at 2,
		// giving A [0,3), B [3,6) and the last group [0,6). A group starting exactly at pos, such
		// as an empty one right after this group, is shifted too.
		int pos = group.end;
		entries.insertElementAt(holder, pos);
		group.end++;
		for (int i = 0; i < groups.size(); i++) {
			SearchGroup g = (SearchGroup) groups.get(i);
			if (g != group && g.start >= pos) {
				g.start++;
				g.end++;
			} else if (g != group && i == groups.size() - 1 && g.end >= pos) {
				g.end++;
			}
		}
		adapter.notifyDataSetChanged();
	}

	public final IconHolder getItem(int position) {
		return (IconHolder) entries.get(position);
	}

	public final void clear() {
		entries.clear();
		groups.clear();
		adapter.notifyDataSetChanged();
	}

	public final void setAlpha(int alpha) {
		// Maps 0..255 onto View.setAlpha's 0..1, e.g. 128 gives about 0.5.
		setAlpha(alpha / 255F);
	}

	/** While off, the list leaves moves to its rows (the search panel is being dragged). */
	public final void setScrollMode(boolean enabled) {
		scrollMode = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		// With scrollMode off this always returns false, so the list never takes over a touch from
		// its rows.
		return scrollMode && super.onInterceptTouchEvent(ev);
	}

	/**
	 * On an app row: the locate button marks the row needsLocate, a long press opens the app's
	 * info page and marks it infoOnly; either way the row goes to the OnItemSelectedListener.
	 */
	private final class RowAction implements View.OnClickListener, View.OnLongClickListener {
		private final int position;
		private final boolean locate;

		RowAction(int position, boolean locate) {
			this.position = position;
			this.locate = locate;
		}

		@Override
		public void onClick(View view) {
			// Reached only from the locate button; the flag is set before the listener runs so it
			// sees it.
			getItem(position).needsLocate = true;
			select(view);
		}

		@Override
		public boolean onLongClick(View view) {
			IconHolder holder = getItem(position);
			// tag is cast to AppIcon, which holds only for type 3 rows, the only rows where a long
			// press is wired. FLAG_ACTIVITY_NEW_TASK lets the start work from any Context.
			Intent info = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + ((AppIcon) holder.tag).getPackageName()));
			info.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(info);
			holder.infoOnly = true;
			select(view);
			return true;
		}

		private void select(View view) {
			if (getOnItemSelectedListener() != null)
				getOnItemSelectedListener().onItemSelected(SearchList.this, view, position, position);
		}
	}

	private final class ResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public Object getItem(int position) {
			return entries.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep recycled header views and row views from being mixed.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return ((IconHolder) entries.get(position)).kind == 1 ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IconHolder holder = (IconHolder) entries.get(position);
			Context context = getContext();
			// 8dp in pixels; the sizes below derive from it: a 40dp icon and a 32dp locate button.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
			if (holder.kind == 1) {
				TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
				header.setText(holder.title);
				header.setTextColor(Color.DKGRAY);
				header.setBackgroundColor(0xffe0e0e0);
				header.setTypeface(Typeface.DEFAULT_BOLD);
				header.setPadding(pad, pad / 2, pad, pad / 2);
				// A null or empty title hides the header, e.g. for the blank top group.
				header.setVisibility(holder.title == null || holder.title.length() == 0 ? View.GONE : View.VISIBLE);
				return header;
			}
			LinearLayout row;
			// A recycled row already has its icon, text column and locate children, so only their
			// values are set below.
			if (convertView instanceof LinearLayout) {
				row = (LinearLayout) convertView;
			} else {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(pad, pad, pad, pad);
				ImageView icon = new ImageView(context);
				row.addView(icon, new LinearLayout.LayoutParams(pad * 5, pad * 5));
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(pad, 0, 0, 0);
				TextView title = new TextView(context);
				title.setTextColor(Color.BLACK);
				texts.addView(title);
				TextView subtitle = new TextView(context);
				subtitle.setTextColor(Color.GRAY);
				texts.addView(subtitle);
				row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
				ImageView locate = new ImageView(context);
				row.addView(locate, new LinearLayout.LayoutParams(pad * 4, pad * 4));
			}
			ImageView icon = (ImageView) row.getChildAt(0);
			icon.setImageBitmap(holder.bitmap);
			icon.setVisibility(holder.bitmap == null ? View.GONE : View.VISIBLE);
			LinearLayout texts = (LinearLayout) row.getChildAt(1);
			((TextView) texts.getChildAt(0)).setText(holder.title);
			// subtitle wins; groupName is shown only when subtitle is null.
			String sub = holder.subtitle != null ? holder.subtitle : holder.groupName;
			((TextView) texts.getChildAt(1)).setText(sub);
			texts.getChildAt(1).setVisibility(sub == null ? View.GONE : View.VISIBLE);
			// An app row's second picture is its locate button: it shows where the app lives.
			ImageView locate = (ImageView) row.getChildAt(2);
			locate.setImageBitmap(holder.iconBitmap);
			locate.setVisibility(holder.type == 3 && holder.iconBitmap != null ? View.VISIBLE : View.GONE);
			// A new listener on every bind, since a recycled view may now show another position.
			locate.setOnClickListener(new RowAction(position, true));
			return row;
		}
	}
}
