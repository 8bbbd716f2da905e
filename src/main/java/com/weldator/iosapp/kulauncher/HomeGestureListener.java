/*
 * Interprets flings on the launcher home: a stale bitmap cache is cleared, an applied theme
 * swallows the fling, and otherwise a fast horizontal fling pages left or right. Past either edge
 * it runs a short bounce on bounceScroller and then a settle animation on flingScroller through
 * ScrollToIndexRunnable or ScrollToLastPageRunnable.
 */
package com.weldator.iosapp.kulauncher;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomeGestureListener
  implements GestureDetector.OnGestureListener
{
  final Home home;
  
  HomeGestureListener(Home launcher)
  {
    home = launcher;
  }
  
  @Override
  public final boolean onDown(MotionEvent event)
  {
    return false;
  }
  
  @Override
  public final boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
  {
    boolean handled = false;
    // The checks run in this order, so a stale cache wins over themeApplied and over any paging.
    if (Home.cacheStale)
    {
      Home.clearBitmapCache();
      handled = true;
    }
    else if (Home.themeApplied)
    {
      handled = true;
    }
    else if (!(Math.abs(velocityX) < 50.0F))
    {
      int scrollX = home.pageScroller.getScrollX();
      // Example: 6 children and pageWidth 1080 give lastPageX 4320 and firstPageX 1080.
      int lastPageX = (home.pageContainer.getChildCount() - 2) * home.pageWidth;
      int firstPageX = home.pageWidth;
      if (scrollX > lastPageX)
      {
        // overscrolled past the last page: bounce, then settle back
        home.bounceScroller.startScroll(scrollX, 0, (int)(-velocityX / 50.0F), 0, 200);
        // After the 200 ms bounce of -velocityX/50 px (e.g. 40 px for -2000), the scroller settles
        // back to lastPageX.
        ScrollToIndexRunnable settleTask = new ScrollToIndexRunnable(this, lastPageX);
        new ScrollerRunnable(home, settleTask).start(home.bounceScroller);
        handled = true;
      }
      else if (scrollX <= firstPageX)
      {
        // At or before firstPageX the bounce lasts 100 ms, and ScrollToLastPageRunnable then
        // settles to pageWidth.
        home.bounceScroller.startScroll(scrollX, 0, (int)(-velocityX / 50.0F), 0, 100);
        ScrollToLastPageRunnable settleTask = new ScrollToLastPageRunnable(this);
        new ScrollerRunnable(home, settleTask).start(home.bounceScroller);
        handled = true;
      }
      else
      {
        // A positive velocityX is a rightward fling, which moves to the previous page.
        if (velocityX > 0.0F) {
          home.scrollToPreviousPage(null);
        } else {
          home.scrollToNextPage(null);
        }
        handled = true;
      }
    }
    return handled;
  }
  
  @Override
  public final void onLongPress(MotionEvent event) {}
  
  @Override
  public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    // Claims scroll events only on page 0 when the finger moves right, since distanceX is the old
    // x minus the new x.
    return (home.getCurrentPageIndex() == 0) && (distanceX < 0.0F);
  }
  
  @Override
  public final void onShowPress(MotionEvent event) {}
  
  @Override
  public final boolean onSingleTapUp(MotionEvent event)
  {
    return false;
  }
}
