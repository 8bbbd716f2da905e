/*
 * Refreshes WallpaperListAdapter on the handler's thread: every dispatched message, whatever its
 * content, is handled normally and then triggers notifyDataSetChanged.
 */
package com.weldator.iosapp.kulauncher.wallpaper;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler
{

    AdapterRefreshHandler(WallpaperListAdapter wallpaperlistadapter)
    {
        adapter = wallpaperlistadapter;
    }

    public final void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
        adapter.notifyDataSetChanged();
    }

    final WallpaperListAdapter adapter;
}
