package com.weldator.iosapp.kulauncher;

import android.content.Context;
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

	public final Vector groups = new Vector();
	private final Vector entries = new Vector();
	private String keyWord = "";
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
				if (getOnItemSelectedListener() != null && getItem(position).kind == 0)
					getOnItemSelectedListener().onItemSelected(parent, view, position, id);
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
		setAlpha(alpha / 255F);
	}

	/** While off, the list leaves moves to its rows (the search panel is being dragged). */
	public final void setScrollMode(boolean enabled) {
		scrollMode = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		return scrollMode && super.onInterceptTouchEvent(ev);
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
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
			if (holder.kind == 1) {
				TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
				header.setText(holder.title);
				header.setTextColor(Color.DKGRAY);
				header.setBackgroundColor(0xffe0e0e0);
				header.setTypeface(Typeface.DEFAULT_BOLD);
				header.setPadding(pad, pad / 2, pad, pad / 2);
				header.setVisibility(holder.title == null || holder.title.length() == 0 ? View.GONE : View.VISIBLE);
				return header;
			}
			LinearLayout row;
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
				row.addView(texts);
			}
			ImageView icon = (ImageView) row.getChildAt(0);
			icon.setImageBitmap(holder.bitmap);
			icon.setVisibility(holder.bitmap == null ? View.GONE : View.VISIBLE);
			LinearLayout texts = (LinearLayout) row.getChildAt(1);
			((TextView) texts.getChildAt(0)).setText(holder.title);
			String sub = holder.subtitle != null ? holder.subtitle : holder.groupName;
			((TextView) texts.getChildAt(1)).setText(sub);
			texts.getChildAt(1).setVisibility(sub == null ? View.GONE : View.VISIBLE);
			return row;
		}
	}
}
