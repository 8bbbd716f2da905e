/*
 * Shows the themes installed on the device in a pull-to-refresh grid. onCreateView builds the grid
 * and a ThemeGridAdapter sized to the display, then starts a LocalLoadTask directly. Results
 * arrive through LocalHandler, which hands the list to the adapter's updateThemes.
 * LocalPackageReceiver, registered in onStart for installs and removals, reloads or trims the same
 * list. Tapping the app's own theme applies it and opens a home activity, and any other theme
 * opens LocalPreviewActivity.
 */
package com.weldator.themestore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.weldator.themestore.R;
import com.weldator.themestore.activity.LocalPreviewActivity;
import com.weldator.themestore.adapter.ThemeGridAdapter;
import com.weldator.themestore.util.ThemeUtils;
import com.weldator.themestore.refresh.PullRefreshListener;
import com.weldator.themestore.refresh.PullToRefreshGridView;
import com.weldator.themestore.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public final class LocalFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullRefreshListener {

	PullToRefreshGridView pullRefresh;
	GridView gridView;
	ViewStub loadingStub;
	/**
	 * The load task, the handler and the receiver all reassign this field. Each new list reaches
	 * the grid through adapter.updateThemes.
	 */
	public List themes;
	LinearLayout loadingView;
	ThemeGridAdapter adapter;
	LinearLayout emptyView;
	/**
	 * Holds the initial load only. Pull and retry tasks are never stored here.
	 */
	private LocalLoadTask loadTask;
	Context context;

	public LocalFragment() {
		themes = new ArrayList();
	}

	private BroadcastReceiver receiver = new LocalPackageReceiver(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new LocalHandler(this);

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle savedInstanceState) {
		View view = layoutinflater.inflate(R.layout.local_fragment_item,
				viewgroup, false);
		context = getActivity();
		// The full display size in pixels is handed to the adapter as the thumbnail width and
		// height.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		pullRefresh = (PullToRefreshGridView) view
				.findViewById(R.id.local_gridview);
		gridView = (GridView) pullRefresh.getRefreshableView();
		loadingStub = (ViewStub) view.findViewById(R.id.loading_view_stub);
		emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
		adapter = new ThemeGridAdapter(context.getApplicationContext(), themes);
		adapter.thumbWidth = width;
		adapter.thumbHeight = height;
		gridView.setNumColumns(getResources().getInteger(R.integer.gridview_columns));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// Cancel a load still in progress before starting a new one
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
		// The load starts at once, so each new view of this fragment begins with a fresh load.
		loadTask = new LocalLoadTask(this);
		loadTask.execute(new Void[0]);
		pullRefresh.setOnRefreshListener(this);
		emptyView.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onStart() {
		super.onStart();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.PACKAGE_ADDED");
		// Unlike the featured and service grids, removals are also watched, and
		// LocalPackageReceiver trims them from the list.
		intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
		intentfilter.addDataScheme("package");
		context.registerReceiver(receiver, intentfilter);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rebinds the grid each time the fragment resumes, for example on return from a preview.
		// The adapter is null before the first onCreateView.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		ThemeInfo themeinfo = (ThemeInfo) adapter.getItem(i);
		// The app's own built-in theme is applied directly and the launcher is opened
		if ((themeinfo.packageName).equals(context.getPackageName())) {
			Intent intent = new Intent("com_weldator_action_themecenter_themechange_launcher");
			// setPackage limits delivery of this broadcast to receivers inside this app.
			intent.setPackage(getActivity().getPackageName());
			intent.putExtra("key_change_theme_pkg_name", themeinfo.packageName);
			context.sendBroadcast(intent);
			ThemeUtils.saveStringPreference(context, "applying_now", themeinfo.packageName);
			// This is an explicit component in this app's package, and startActivity throws
			// ActivityNotFoundException if no such activity is declared.
			ComponentName componentname = new ComponentName(getActivity().getPackageName(), "com.weldator.iosapp.kulauncher.Home");
			Intent intent1 = new Intent();
			intent1.setComponent(componentname);
			startActivity(intent1);
		} else {
			Intent intent2 = new Intent(context, LocalPreviewActivity.class);
			// Uses the same FLAG_ACTIVITY_NEW_TASK flag and theme extra as the other grids.
			intent2.addFlags(0x10000000);
			intent2.putExtra("theme", themeinfo);
			startActivity(intent2);
		}

	}

	/**
	 * Pull-down refresh uses the byte constructor, with no loading view and a one-second pause.
	 * The value 0 is ignored.
	 */
	@Override
	public final void onRefresh() {
		(new LocalLoadTask(this, (byte) 0)).execute(new Void[0]);
	}

	/**
	 * Tapping the empty view retries with a full load.
	 */
	@Override
	public final void onClick(View view) {
		(new LocalLoadTask(this)).execute(new Void[0]);
	}

}
