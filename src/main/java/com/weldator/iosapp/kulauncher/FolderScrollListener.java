/*
 * Does its work only on the idle scroll state; onScroll is left empty, so nothing runs mid-fling.
 * ListView positions count header views, so each one is shifted by the header count before the
 * adapter lookup.
 */
package com.weldator.iosapp.kulauncher;

import android.widget.AbsListView;

/**
 * When the folder list stops scrolling, loads missing icons of the visible items.
 */
final class FolderScrollListener implements AbsListView.OnScrollListener {
    final ActivityFolderManagement owner;

    FolderScrollListener(ActivityFolderManagement management) {
        owner = management;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        int headerViewsCount;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            headerViewsCount = owner.listView.getHeaderViewsCount();
            int firstVisiblePosition = owner.listView.getFirstVisiblePosition();
            int lastVisiblePosition = owner.listView.getLastVisiblePosition();
            boolean loadedMore = false;
            // Example: one header and positions 0 to 5 visible means position 0 is skipped and
            // adapter items 0 to 4 are examined.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (i >= headerViewsCount) {
                    AppIcon app = (AppIcon) owner.folderAdapter.getItem(i - headerViewsCount);
                    // Only items without a bitmap go to iconRenderer.loadIcon, but every examined
                    // item is marked dirty.
                    if (app.icon == null) {
                        owner.iconRenderer.loadIcon(app);
                        loadedMore = true;
                    }
                    app.setDirty(true);
                }
            }
            // The upper bound is exclusive, so the last visible item keeps the dirty flag set
            // above.
            for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
                if (i >= headerViewsCount) {
                    ((AppIcon) owner.folderAdapter.getItem(i - headerViewsCount)).setDirty(false);
                }
            }
            // A single notifyDataSetChanged after the loop rather than one per loaded icon.
            if (loadedMore) {
                owner.folderAdapter.notifyDataSetChanged();
            }
        }
    }
}
