/*
 * Runnable that drives a Scroller one frame at a time by reposting itself on Home's UI handler.
 * Each frame scrolls either the folder pager, when snapToPage is set, or the main page view, which
 * also notifies the listener. start makes it Home's single active animator, stopping any previous
 * one. Finishing updates the page indicator or folder dots, clears the animator and runs endAction
 * once.
 */
package com.weldator.iosapp.kulauncher;

import android.widget.Scroller;

final class ScrollerRunnable implements Runnable
{
	 final Home home;
	 private Runnable endAction;
	 /**
	  * Set only by the three-argument constructor; it selects the folder pager instead of the main
	  * scroll view.
	  */
	 private boolean snapToPage;
	 private boolean stopped;
	 private boolean stopAtEnd;
	 public ScrollListener listener;
	 Scroller scroller;

    public ScrollerRunnable(Home launcher)
    {
        home = launcher;
        snapToPage = false;
        stopped = false;
        stopAtEnd = false;
    }

    public ScrollerRunnable(Home launcher, Runnable runnable)
    {
        home = launcher;
        snapToPage = false;
        stopped = false;
        stopAtEnd = false;
        endAction = runnable;
    }

    public ScrollerRunnable(Home launcher, Runnable runnable, byte byte0)
    {
        home = launcher;
        snapToPage = false;
        stopped = false;
        stopAtEnd = false;
        endAction = runnable;
        snapToPage = true;
    }

    /**
     * endAction is nulled after running, so a second finish does not repeat it.
     */
    private void finishScroll()
    {
        if(!snapToPage)
            home.updatePageIndicator();
        else
            Home.updateFolderPageDots(home);
        home.scrollAnimator = null;
        if(endAction != null)
        {
            endAction.run();
            endAction = null;
        }
    }

    /**
     * Clears endAction, so a stopped scroll never runs its completion action.
     */
    public final void stop()
    {
        scroller.forceFinished(true);
        home.scrollAnimator = null;
        endAction = null;
        stopped = true;
    }

    public final void run()
    {
        // A stopped main scroll only refreshes the indicator and does not repost. A stopped folder
        // scroll still reaches the scroller, which was force-finished, and so finishes normally.
        if(stopped && !snapToPage)
            home.updatePageIndicator();
        else
        if(!scroller.computeScrollOffset())
        {
            finishScroll();
        } else
        {
            int i = scroller.getCurrX();
            if(snapToPage)
            {
                home.folderPager.scrollTo(i, 0);
                Home.updateFolderPageDots(home);
            } else
            {
                home.scrollView.scrollTo(i, 0);
                if(listener != null)
                    listener.onScroll(i);
            }
            // Reaching finalX ends the scroll at once unless stopAtEnd is set; otherwise the next
            // frame is posted.
            if(!stopAtEnd && scroller.getCurrX() == scroller.getFinalX())
            {
                Home.onScrollFinished(home);
                finishScroll();
            } else
            {
                home.uiHandler.post(this);
            }
        }
    }

    /**
     * The scroller must be set here before run, or computeScrollOffset dereferences null.
     */
    public final void start(Scroller scroller1)
    {
        if(home.isScrollAnimating())
            home.scrollAnimator.stop();
        scroller = scroller1;
        home.scrollAnimator = this;
        home.uiHandler.post(this);
    }
}
