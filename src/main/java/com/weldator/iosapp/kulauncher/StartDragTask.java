/*
 * Runs once LongPressTask's jiggle buffer is drawn. If pressTimer is still set, it clears the
 * timer, takes the selected icon off the page (leaving that slot null) and starts dragging it from
 * the icon's screen position with the listener's last touch point. A null timer or a null icon
 * ends the task early. A drag from the second-to-last folder page also creates a folder page,
 * refreshes and jiggles every page.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Point;

import com.ui.util.ViewOffsets;

final class StartDragTask
  implements Runnable
{
  @Override
  public final void run() {
    if (parent.touchListener.pressTimer == null){
    	return;
    }
    
    parent.touchListener.pressTimer = null;

    if (!parent.touchListener.home.touchState.isActive()) {
      parent.touchListener.home.touchState.reset();
    }
    
    WorkspaceTouchListener touch = parent.touchListener;
    int index = page.getSelectedIndex();
    AppIcon icon = page.getIcon(index);
    if (icon == null) return;

    if (icon.shadowSource != null)
      icon.shadowSource.recycle(touch.home.dockPainter);
    page.deselect();
    page.setIcon(index, null);

    Point location = page.getIconLocation(index);
    // Converts page coordinates to frame coordinates: with frame width 1080 and content width
    // 1000, x gains 40; y adds the folder pager's vertical offset and then the page's translate
    // top.
    location.x += (touch.home.workspaceFrame.getWidth() - touch.home.layoutConfig.contentWidth) / 2;
    location.y = (int)(location.y + ViewOffsets.getOffsetY(touch.home.folderPager));
    DragLayer dragController = touch.home.iconDragController;
    
    int leftOffset = location.x;
    int topOffset = page.getTranslateTop();

    dragController.startDrag(icon, leftOffset, (location.y + topOffset), (int)touch.touchX, (int)touch.touchY);
    touch.home.dropIndex = -1;

    if (page == touch.home.folderPages.getChildAt(touch.home.folderPages.getChildCount() - 2))
    {
    	touch.home.homeContext.createFolderPage();
      Home.refreshAfterDrop(touch.home);
      for (int i = 0; i < touch.home.folderPages.getChildCount(); i++){
      	((SpringBoardPage)touch.home.folderPages.getChildAt(i)).jiggle();
      }
    }
  }

  StartDragTask(LongPressTask data, SpringBoardPage folderPage)
  {
    parent = data;
    page = folderPage;
  }

  final LongPressTask parent;
  final SpringBoardPage page;
}
