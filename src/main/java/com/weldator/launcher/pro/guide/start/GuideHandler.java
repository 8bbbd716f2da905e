/*
 * Handler that, on every message regardless of its content, moves the guide activity's pager to
 * the page index stored in currentPage.
 */
package com.weldator.launcher.pro.guide.start;

import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler
{
	GuideHandler(StartGuideActivity mainActivity)
	{
		super();
		activity = mainActivity;
	}

	@Override
	public final void handleMessage(Message message)
    {
        activity.pager.setCurrentItem(activity.currentPage);
    }

    final StartGuideActivity activity;
}
