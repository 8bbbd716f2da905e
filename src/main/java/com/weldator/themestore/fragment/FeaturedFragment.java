/*
 * Shows the featured themes in a pull-to-refresh grid and keeps that grid current. onCreateView
 * builds the grid and its adapter around the themes list, then posts a FeaturedLoadRunnable that
 * starts a FeaturedLoadTask. The task loads in the background and reports through the handler, and
 * FeaturedHandler switches between the grid and the empty view. The receiver registered in onStart
 * drops newly installed packages from the same themes list. The fields are package-private because
 * the handler, task, runnable and receiver read and write them directly.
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
import com.weldator.themestore.activity.FeaturedPreviewActivity;
import com.weldator.themestore.adapter.ThemeAdapter;
import com.weldator.themestore.refresh.PullRefreshListener;
import com.weldator.themestore.refresh.PullToRefreshGridView;
import com.weldator.themestore.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public final class FeaturedFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListener {

	ThemeAdapter adapter;
	PullToRefreshGridView pullRefresh;
	GridView gridView;
	ViewStub loadingStub;
	LinearLayout loadingView;
	TextView netStateText;
	List themes;
	LinearLayout emptyView;
	Context context;

	/**
	 * Built with no Looper argument while the fragment is constructed, so messages are handled on
	 * that thread. Background tasks send their results here, and handleMessage changes views, so
	 * that thread has to be the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new FeaturedHandler(this);

	/**
	 * Holds only the load started by FeaturedLoadRunnable. Pull-to-refresh and retry tasks are not
	 * stored, so nothing ever cancels them.
	 */
	FeaturedLoadTask loadTask;

	public FeaturedFragment() {
		themes = new ArrayList();
	}

	private BroadcastReceiver receiver = new FeaturedPackageReceiver(this);

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle savedInstanceState) {
		View view = layoutinflater.inflate(R.layout.featured_fragment_item,
				viewgroup, false);
		context = getActivity();
		pullRefresh = (PullToRefreshGridView) view
				.findViewById(R.id.featured_gridview);
		// The pull-to-refresh widget wraps the real GridView, and columns, adapter and item clicks
		// are set on that inner view.
		gridView = (GridView) pullRefresh.getRefreshableView();
		loadingStub = (ViewStub) view.findViewById(R.id.loading_view_stub);
		emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
		netStateText = (TextView) view.findViewById(R.id.net_state);
		adapter = new ThemeAdapter(context, themes);
		gridView.setNumColumns(getResources().getInteger(R.integer.gridview_columns));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// The first load starts on a later turn of the message queue, after onCreateView has
		// returned, not inside it.
		handler.postDelayed(new FeaturedLoadRunnable(this), 10L);
		pullRefresh.setOnRefreshListener(this);
		emptyView.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onStart() {
		super.onStart();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.PACKAGE_ADDED");
		// Package broadcasts carry a package: URI, and a filter with no data scheme would not
		// match them.
		intentfilter.addDataScheme("package");
		context.registerReceiver(receiver, intentfilter);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The adapter is only created in onCreateView, so on a freshly built fragment it is still
		// null here and nothing happens.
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
		Intent intent = new Intent(context, FeaturedPreviewActivity.class);
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK. The ThemeInfo goes in under the key theme,
		// so it has to be Parcelable or Serializable for this putExtra to apply.
		intent.addFlags(0x10000000);
		intent.putExtra("theme", themeinfo);
		startActivity(intent);
	}

	/**
	 * Pull-down refresh uses the byte constructor, which skips the loading view and waits a
	 * second. Its argument value is ignored.
	 */
	@Override
	public final void onRefresh() {
		(new FeaturedLoadTask(this, (byte) 0)).execute(new Void[0]);
	}

	/**
	 * Tapping the empty view retries with a full load that shows the loading view.
	 */
	@Override
	public final void onClick(View view) {
		(new FeaturedLoadTask(this)).execute(new Void[0]);
	}

}
