package com.weldator.iosapp.kulauncher;

final class ScrollToLastPageRunnable
  implements Runnable
{
  final HomeGestureListener owner;
  
  ScrollToLastPageRunnable(HomeGestureListener paramHomeGestureListener)
  {
    owner = paramHomeGestureListener;
  }
  
  @Override
  public final void run()
  {
    int i = owner.home.pageScroller.getScrollX();
    // Animates from the current scroll to exactly pageWidth over 200 ms. Nothing runs afterwards.
    owner.home.flingScroller.startScroll(i, 0, owner.home.pageWidth - i, 0, 200);
    new ScrollerRunnable(owner.home, null).start(owner.home.flingScroller);
  }
}
