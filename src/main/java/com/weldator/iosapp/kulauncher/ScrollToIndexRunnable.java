/*
 * Animates the home page scroller from its current x to a fixed target over 200 ms using
 * flingScroller and a ScrollerRunnable with no follow-up task; HomeGestureListener runs it after
 * the bounce past the last page.
 */
package com.weldator.iosapp.kulauncher;

final class ScrollToIndexRunnable
  implements Runnable
{
  final HomeGestureListener owner;
  final int targetScroll;
  
  ScrollToIndexRunnable(HomeGestureListener listener, int target)
  {
    owner = listener;
    targetScroll = target;
  }
  
  @Override
  public final void run()
  {
    int scrollX = owner.home.pageScroller.getScrollX();
    owner.home.flingScroller.startScroll(scrollX, 0, targetScroll - scrollX, 0, 200);
    new ScrollerRunnable(owner.home, null).start(owner.home.flingScroller);
  }
}
