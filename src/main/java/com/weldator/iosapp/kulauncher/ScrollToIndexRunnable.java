package com.weldator.iosapp.kulauncher;

final class ScrollToIndexRunnable
  implements Runnable
{
  final HomeGestureListener owner;
  final int targetScroll;
  
  ScrollToIndexRunnable(HomeGestureListener paramHomeGestureListener, int paramInt)
  {
    owner = paramHomeGestureListener;
    targetScroll = paramInt;
  }
  
  @Override
  public final void run()
  {
    int i = owner.home.pageScroller.getScrollX();
    // Animates from the current scroll to targetScroll over 200 ms with flingScroller. Nothing
    // runs afterwards.
    owner.home.flingScroller.startScroll(i, 0, targetScroll - i, 0, 200);
    new ScrollerRunnable(owner.home, null).start(owner.home.flingScroller);
  }
}
