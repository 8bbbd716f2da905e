/*
 * Animates the home page scroller from its current x to pageWidth, which HomeGestureListener
 * treats as firstPageX, over 200 ms with flingScroller; it runs after the first-edge bounce.
 */
package com.weldator.iosapp.kulauncher;

final class ScrollToLastPageRunnable
  implements Runnable
{
  final HomeGestureListener owner;
  
  ScrollToLastPageRunnable(HomeGestureListener listener)
  {
    owner = listener;
  }
  
  @Override
  public final void run()
  {
    int scrollX = owner.home.pageScroller.getScrollX();
    owner.home.flingScroller.startScroll(scrollX, 0, owner.home.pageWidth - scrollX, 0, 200);
    new ScrollerRunnable(owner.home, null).start(owner.home.flingScroller);
  }
}
