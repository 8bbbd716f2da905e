/*
 * Press-timer callback: draws the long-press folder page's jiggle buffer in the background, then
 * runs StartDragTask; a negative page only clears the timer.
 */
package com.weldator.iosapp.kulauncher;

final class LongPressTask
  implements Runnable
{
  @Override
  public final void run() {
    if (touchListener.home.longPressPage < 0){
    	touchListener.pressTimer = null;
    	return;
    }
    
    SpringBoardPage page = touchListener.home.getFolderPage(touchListener.home.longPressPage);
    
    // Without a selection the timer is cleared but drawing still runs, so StartDragTask then
    // returns early.
    if (page.getSelectedIndex() < 0){
    	touchListener.pressTimer = null;
    }
    page.drawJiggleBufferInBackground(true, new StartDragTask(this, page));
  }

  LongPressTask(WorkspaceTouchListener data)
  {
    touchListener = data;
  }

  final WorkspaceTouchListener touchListener;
}
