/*
 * Callback the pull-to-refresh grid calls once per completed pull.
 */
package com.weldator.themestore.refresh;

/**
 * Told by PullToRefreshGridView when the user pulls the grid down and lets go.
 */
public interface PullRefreshListener {
	void onRefresh();
}
