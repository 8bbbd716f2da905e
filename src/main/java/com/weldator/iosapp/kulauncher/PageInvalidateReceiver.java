/*
 * Broadcast receiver that redraws the current page and the dock on any received intent. The page
 * is skipped while pageWidth is 0, and the dock while it is null.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PageInvalidateReceiver extends BroadcastReceiver
{
    final Home home;

    PageInvalidateReceiver(Home launcher)
    {
    	super();
        home = launcher;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(home.pageWidth != 0)
        {
            SpringBoardPage page = home.getCurrentPage();
            if(page != null)
                page.invalidate();
        }
        if(home.dock != null)
            home.dock.invalidate();
    }
}
