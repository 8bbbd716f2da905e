/*
 * Shows the service theme list in a pull-to-refresh grid, wired like the featured grid.
 * onCreateView posts a ServiceLoadRunnable that starts a LoadThemeTask, and the results reach
 * ServiceHandler. ServicePackageReceiver removes installed themes from the shared themes list.
 * Tapping an item opens ServicePreviewActivity with the chosen ThemeInfo.
 */
package com.weldator.themestore.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldator.themestore.R;
import com.weldator.themestore.activity.ServicePreviewActivity;
import com.weldator.themestore.adapter.ThemeSimpleAdapter;
import com.weldator.themestore.refresh.PullRefreshListener;
import com.weldator.themestore.refresh.PullToRefreshGridView;
import com.weldator.themestore.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public final class ServiceFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListener {

	ThemeSimpleAdapter adapter;
	PullToRefreshGridView pullRefresh;
	GridView gridView;
	ViewStub loadingStub;
	LinearLayout loadingView;
	TextView netStateText;
	LinearLayout emptyView;
	List themes;
	Context context;

	/**
	 * No Looper is given, so the handler uses the constructing thread. Its handleMessage changes
	 * views, so this has to be the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ServiceHandler(this);

	/**
	 * Only ServiceLoadRunnable stores a task here and cancels the previous one. Refresh and retry
	 * tasks are not kept.
	 */
	LoadThemeTask loadTask;

	public ServiceFragment() {
		themes = new ArrayList();
	}

	private BroadcastReceiver receiver = new ServicePackageReceiver(
			this);

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle savedInstanceState) {

		View view = layoutinflater.inflate(R.layout.service_fragment_item,
				viewgroup, false);
		context = getActivity();
		pullRefresh = (PullToRefreshGridView) view
				.findViewById(R.id.service_gridview);
		// Columns, adapter and clicks go on the GridView inside the pull-to-refresh wrapper.
		gridView = (GridView) pullRefresh.getRefreshableView();
		loadingStub = (ViewStub) view.findViewById(R.id.loading_view_stub);
		emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
		netStateText = (TextView) view.findViewById(R.id.net_state);
		adapter = new ThemeSimpleAdapter(context, themes);
		gridView.setNumColumns(getResources().getInteger(R.integer.gridview_columns));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// The first load is deferred until after onCreateView returns, by a 10 ms post on the
		// fragment's handler.
		handler.postDelayed(new ServiceLoadRunnable(this), 10L);
		pullRefresh.setOnRefreshListener(this);
		emptyView.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onStart() {
		super.onStart();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.PACKAGE_ADDED");
		// The package data scheme is needed for the filter to match package broadcasts, which
		// carry a package: URI.
		intentfilter.addDataScheme("package");
		context.registerReceiver(receiver, intentfilter);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The adapter only exists after onCreateView, so a freshly built fragment skips this.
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
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		ThemeInfo themeinfo = (ThemeInfo) adapter.getItem(i);
		Intent intent = new Intent(context, ServicePreviewActivity.class);
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK. ThemeInfo travels as the theme extra, so it
		// has to be Parcelable or Serializable.
		intent.addFlags(0x10000000);
		intent.putExtra("theme", themeinfo);
		startActivity(intent);
	}

	/**
	 * The byte constructor marks the pull-to-refresh load, and the value 0 itself is ignored.
	 */
	@Override
	public final void onRefresh() {
		(new LoadThemeTask(this, (byte) 0)).execute(new Void[0]);
	}

	/**
	 * Tapping the empty view retries with a full load.
	 */
	@Override
	public final void onClick(View view) {
		(new LoadThemeTask(this)).execute(new Void[0]);
	}

}
