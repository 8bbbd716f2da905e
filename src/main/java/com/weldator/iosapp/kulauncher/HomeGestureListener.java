package com.weldator.iosapp.kulauncher;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomeGestureListener
  implements GestureDetector.OnGestureListener
{
  final Home home;
  
  HomeGestureListener(Home paramHome)
  {
    home = paramHome;
  }
  
  @Override
  public final boolean onDown(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  @Override
  public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // A stale cache or an applied theme consumes the fling without scrolling.
    boolean handled = false;
    if (Home.cacheStale)
    {
      Home.clearBitmapCache();
      handled = true;
    }
    else if (Home.themeApplied)
    {
      handled = true;
    }
    else if (!(Math.abs(paramFloat1) < 50.0F))
    {
      int i = home.pageScroller.getScrollX();
      // Scroll X beyond which a fling counts as overscrolled.
      int j = (home.pageContainer.getChildCount() - 2) * home.pageWidth;
      int k = home.pageWidth;
      if (i > j)
      {
        // overscrolled past the last page: bounce, then settle back
        home.bounceScroller.startScroll(i, 0, (int)(-paramFloat1 / 50.0F), 0, 200);
        ScrollToIndexRunnable localRunnable = new ScrollToIndexRunnable(this, j);
        new ScrollerRunnable(home, localRunnable).start(home.bounceScroller);
        handled = true;
      }
      else if (i <= k)
      {
        // At or before the first page width, a shorter 100 ms bounce is followed by settling at
        // pageWidth.
        home.bounceScroller.startScroll(i, 0, (int)(-paramFloat1 / 50.0F), 0, 100);
        ScrollToLastPageRunnable localRunnable = new ScrollToLastPageRunnable(this);
        new ScrollerRunnable(home, localRunnable).start(home.bounceScroller);
        handled = true;
      }
      else
      {
        // A positive velocity (finger moving right) goes to the previous page.
        if (paramFloat1 > 0.0F) {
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
  public final void onLongPress(MotionEvent paramMotionEvent) {}
  
  @Override
  public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Consumes scrolls only on page 0 with negative distanceX, that is, with the finger moving
    // right.
    return (home.getCurrentPageIndex() == 0) && (paramFloat1 < 0.0F);
  }
  
  @Override
  public final void onShowPress(MotionEvent paramMotionEvent) {}
  
  @Override
  public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return false;
  }
}
