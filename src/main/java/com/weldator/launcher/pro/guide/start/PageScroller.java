/*
 * Timer task run off the main thread: it reads the pager's position into the activity's
 * currentPage, then, for a middle page only, bumps that index and sends an empty message so
 * GuideHandler applies it on its own thread. With four pages, position 1 becomes 2, while 0 and 3
 * stay put.
 */
package com.weldator.launcher.pro.guide.start;

import android.util.Log;

final class PageScroller
    implements Runnable
{
	PageScroller(StartGuideActivity mainActivity)
    {
        activity = mainActivity;
    }

	@Override
	public final void run()
    {
        synchronized(activity.pager)
        {
            activity.currentPage = activity.pager.getCurrentItem();
            Log.e("TAG", (new StringBuilder()).append("position = ").append(activity.currentPage).append("        mPage = ").append(activity.pagerAdapter.getCount()).toString());
            // Only advance while the pager is neither on the first nor on the last page
            if(activity.currentPage == activity.pagerAdapter.getCount() - 1 || activity.currentPage == 0)
            {
                return;
            }

            activity.currentPage++;
            activity.handler.obtainMessage().sendToTarget();
        }
    }

    final StartGuideActivity activity;
}
