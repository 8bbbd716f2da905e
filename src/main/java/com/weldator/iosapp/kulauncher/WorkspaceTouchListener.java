/*
 * Touch handler for folder pages and icon dragging, synchronized so each instance handles one
 * event at a time. Global flags and running scroll animations may consume an event first. While
 * homeContext reports animating, each event is converted to rootView coordinates and applied to
 * the folder page under the pager's scroll: down selects an icon and arms pressTimer, move drags,
 * reorders and edge-scrolls or drops the selection beyond a slop, and up drops or clicks the icon
 * and snaps the pager. Other events go to home.pageTouchListener.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ui.util.ViewOffsets;

final class WorkspaceTouchListener implements View.OnTouchListener
{
  final Home home;
  /**
   * Pending long-press timer; null means none is armed, and StartDragTask starts no drag once it
   * is null.
   */
  DelayedTask pressTimer;
  private Runnable longPressRunnable;
  /**
   * Touch-down position in rootView coordinates, used for the scroll-mode offset and for the 3 dp
   * and 5 dp move slop.
   */
  private float downX;
  private float downY;
  private int scrollStartX;
  /**
   * Latest event position relative to rootView; StartDragTask passes it to startDrag.
   */
  float touchX;
  float touchY;

  WorkspaceTouchListener(Home home)
  {
    this.home = home;
    longPressRunnable = new LongPressTask(this);
  }

  @Override
  public final synchronized boolean onTouch(View view, MotionEvent e)
  {
    boolean flag;
    // appsLoaded or themeApplied makes every event consumed with no further handling; appsLoaded
    // also clears the bitmap cache each time.
    if (Home.appsLoaded) {
      Home.clearBitmapCache();
      flag = true;
    }
    else if (Home.themeApplied)
    {
      flag = true;
    }
    else
    {
      if (home.pendingAction != 0)
        Home.flushPendingState(home);
      if (home.isScrollAnimating() && e.getAction() != 1)
      {
        flag = true;
      }
      else if (home.homeContext.isAnimating())
      {
        if ((!home.isEditingState()) && (!home.iconDragController.isDragging()))
        {
          if (!Home.isScrollMode(home))
          {
            if ((e.getAction() == 0) && (home.isScrollAnimating()))
            {
              home.scrollAnimator.stop();
            }
          }
          else if (e.getAction() == 0)
          {
            if (home.isScrollAnimating()) {
              home.scrollAnimator.stop();
            }
            // Clamps the start scroll to contentWidth..(childCount - 2) * contentWidth, the same
            // limits as the edge scroll: with width 1000 and 5 pages, 200 becomes 1000.
            scrollStartX = Math.max(home.layoutConfig.contentWidth, this.scrollStartX);
            scrollStartX = Math.min((home.folderPages.getChildCount() - 2) * home.layoutConfig.contentWidth, this.scrollStartX);

            home.folderPager.scrollTo(this.scrollStartX, 0);
          }
          else if (e.getAction() == 2)
          {
            int[] initialLocation = new int[2];
            home.rootView.getLocationOnScreen(initialLocation);

            float offsetX = e.getRawX() - initialLocation[0] - downX;

            // The pager follows a third of the finger travel: dragging 300 px right from 2000
            // scrolls to 1900.
            int newScroll = (int)(this.scrollStartX - offsetX / 3.0F);
            home.folderPager.scrollTo(newScroll, 0);
            home.longPressDetector.onTouchEvent(e);
            return true;
          }
          home.longPressDetector.onTouchEvent(e);
        }
        // A running scroll animation consumes the event unless a drag is active and this is
        // ACTION_UP, which falls through to the drop handling.
        if (home.isScrollAnimating() && ((!home.iconDragController.isDragging()) || (e.getAction() != 1)))
        {
          flag = true;
        }
        else if (Home.appsLoaded)
        {
          Home.clearBitmapCache();
          flag = true;
        }
        else if (Home.themeApplied)
        {
          flag = true;
        }
        else if (home.isEditingState() && !home.iconDragController.isDragging())
        {
          flag = true;
        }
        else
        {
          int pageIndex = home.getCurrentPageIndex();
          SpringBoardPage masterPage = home.getPage(pageIndex);
          // Rounds the scroll to the nearest page: width 1000 and scrollX 1600 give (1600 + 500) /
          // 1000 = 2.
          int targetPageIndex = (home.folderPager.getScrollX() + home.layoutConfig.contentWidth / 2) / home.layoutConfig.contentWidth;
          // The last child is never targeted: with 5 children, index 4 becomes 3.
          if (targetPageIndex == home.folderPages.getChildCount() - 1) {
            targetPageIndex--;
          }
          SpringBoardPage targetPage = home.getFolderPage(targetPageIndex);

          int[] initialLocation = new int[2];
          home.rootView.getLocationOnScreen(initialLocation);
          touchX = e.getRawX() - initialLocation[0];
          touchY = e.getRawY() - initialLocation[1];

          // Outside edit mode, a non-up event outside the icon area moves an active drag (any
          // action but down) or else closes the folder, and is consumed.
          if ((!home.isEditingState())
              && (home.isOutsideIconArea((int)touchX, (int)touchY))
              && (e.getAction() != 1))
          {
            if ((home.dragActive) && (e.getAction() != 0)) {
              home.iconDragController.moveTo((int)touchX, (int)touchY);
            }
            else {
              home.homeContext.closeFolder();
            }
            flag = true;
          }
          else {
            flag = false;
            switch (e.getAction()) {
              case MotionEvent.ACTION_DOWN:

                if (!home.iconDragController.isDragging()) {
                  // Pointer 0's id is tracked; up and move events whose pointer 0 has another id
                  // are not handled.
                  home.homeContext.targetIndex = e.getPointerId(0);
                  downX = touchX;
                  downY = touchY;

                  // In edit mode the down position is recorded but the event is not handled
                  // further.
                  if (home.isEditingState() || home.iconDragController.isDragging())
                    return false;

                  scrollStartX = home.folderPager.getScrollX();
                  if (home.touchState.isActive()) {

                    // Hit tests use page coordinates: x minus (frame width - contentWidth) / 2,
                    // and y minus the folder pager's vertical offset.
                    PositionFlag positionFlag = targetPage.hitTest3((int) touchX - (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2, (int) (touchY - ViewOffsets.getOffsetY(home.folderPager)));

                    if (positionFlag == null)
                    {
                      return false;
                    }
                    AppIcon app = targetPage.getIcon(positionFlag.index);
                    // A flagged hit on a valid, non-animating icon acts instead of selecting:
                    // recommend icons show their dialog, locked icons do nothing, and others are
                    // uninstalled.
                    if ((positionFlag.flag) && (!app.invalid) && (app.animation == null))
                    {
                      if ((app instanceof RecommendIcon))
                      {
                        home.homeContext.showRecommendDialog((RecommendIcon)app);
                        return false;
                      }
                      if (app.locked)
                      {
                        HomeFolderController folderController = home.homeContext;
                        return false;
                      }
                      home.homeContext.uninstallApp(app);
                      return false;
                    }
                    // With this set, a later move outside the icon area dirties the master page
                    // and closes the folder.
                    home.isIconRefreshPending = true;

                    // Select the pressed icon and arm the timer that starts dragging it.
                    if (targetPage.select((int) touchX - (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2, (int) (touchY - ViewOffsets.getOffsetY(home.folderPager)))) {
                      home.longPressPage = targetPageIndex;
                      // Any earlier timer is cancelled before a 60 ms timer is armed to run
                      // LongPressTask.
                      if (pressTimer != null) {
                        pressTimer.cancel();
                      }
                      pressTimer = new DelayedTask(home.uiHandler, 60, longPressRunnable);
                    }

                    return false;
                  } else if (targetPage.select((int) touchX - ((home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2), (int) (touchY - ViewOffsets.getOffsetY(home.folderPager)))) {
                    home.longPressPage = targetPageIndex;
                    // Without an active touch state, a drag needs a 600 ms hold; lifting earlier
                    // clicks the icon instead.
                    pressTimer = new DelayedTask(home.uiHandler, 600, longPressRunnable);
                  } else {
                    return false;
                  }
                }
                break;
              case MotionEvent.ACTION_POINTER_UP:
              case MotionEvent.ACTION_UP:
              case MotionEvent.ACTION_CANCEL:

                if (e.getPointerId(0) == home.homeContext.targetIndex) {
                  home.homeContext.targetIndex = -1;
                  if (home.touchState.isActive()) {
                    if (home.isEditingState()) {

                      // With pendingMode 16, the drag state becomes 5 and DeferredDragRunnable,
                      // posted to run after this event, places the icon.
                      if (home.pendingMode == 16)
                      {
                        home.iconDragController.dragState = 5;
                        home.uiHandler.postDelayed(new DeferredDragRunnable(this), 0L);
                      }
                      else
                      {
                        // ensureNull gives the page's empty slot, which becomes the drop index.
                        int index = targetPage.ensureNull();
                        Point location = targetPage.getIconLocation(index);
                        home.iconDragController.animateTo(location.x, (int) (location.y + ViewOffsets.getOffsetY(home.folderPager)), new IconDropCallback(this, targetPage, index, masterPage));
                      }

                    } else {
                      int index = targetPage.ensureNull();
                      // During a drag, an empty slot at defaultDockCount is pushed to
                      // defaultDockCount - 1, and the icon drops there; with a count of 4 it drops
                      // at 3.
                      if ((index == ScreenLayout.defaultDockCount) && (home.iconDragController.isDragging()))
                      {
                        targetPage.pushIcons(ScreenLayout.defaultDockCount, ScreenLayout.defaultDockCount - 1, false);
                        index = ScreenLayout.defaultDockCount - 1;
                      }

                      Point location = targetPage.getIconLocation(index);
                      home.iconDragController.animateTo(location.x + (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2, (int) (location.y + ViewOffsets.getOffsetY(home.folderPager)),
                          new IconDropWithRefreshCallback(this, targetPage, index, masterPage));

                      // Edge-scroll timelines 4 and 5, started during a drag near an edge, are
                      // cancelled on drop.
                      home.homeContext.cancelPendingAnimation(4);
                      home.homeContext.cancelPendingAnimation(5);
                    }

                    // Restore the page
                    // status
                    targetPage.deselect();
                    if (pressTimer != null) {
                      pressTimer.cancel();
                      pressTimer = null;
                    }
                  } else if (targetPage.getSelectedIndex() >= 0) {
                    // A selection still present on lift, with no active touch state, counts as a
                    // tap: the icon is clicked and the long press is cancelled.
                    AppIcon selectedIcon = targetPage.getSelectedApp();
                    home.homeContext.onIconClick(selectedIcon);

                    targetPage.deselect();
                    home.dropIndex = -1;
                    if (pressTimer != null) {
                      pressTimer.cancel();
                      pressTimer = null;
                    }
                  }

                  int currentScrollX = home.folderPager.getScrollX();
                  // The scroll remainder within one page; zero leaves the event unconsumed.
                  int scrollOffsetX = currentScrollX % home.layoutConfig.contentWidth;

                  if (scrollOffsetX > 0)
                  {
                    int maxScrollX = (home.folderPages.getChildCount() - 1) * home.layoutConfig.contentWidth;
                    if (currentScrollX < maxScrollX)
                    {
                      // Less than half a page past a boundary, or within half a page of
                      // maxScrollX, uses snapScrollTo; otherwise scrollFolderTo. With width 1000,
                      // scrollX 2300 snaps, and 2700 uses scrollFolderTo when maxScrollX exceeds
                      // 3200.
                      if ((scrollOffsetX < home.layoutConfig.contentWidth / 2) || (home.layoutConfig.contentWidth / 2 + currentScrollX >= maxScrollX)) {
                        Home.snapScrollTo(home, currentScrollX, scrollOffsetX, null);
                      } else {
                        home.scrollFolderTo(currentScrollX, scrollOffsetX, null);
                      }
                    }
                    flag = true;
                  }

                  return flag;
                }
                break;

              case MotionEvent.ACTION_MOVE:

                if (e.getPointerId(0) == home.homeContext.targetIndex) {

                  if (home.touchState.isActive()) {
                    if (home.iconDragController.isSettling()) {
                      break;
                    }

                    if (home.iconDragController.isDragging()) {
                      home.iconDragController.moveTo((int) touchX, (int) touchY);
                      FrameLayout layout = home.workspaceFrame;
                      DragLayer dragController = home.iconDragController;
                      // Only the dragged view's bounds are redrawn, padded by 6 dp and by 4 dp
                      // more at the bottom.
                      int padding = dragController.layoutConfig.dpToPx(6);
                      int bottomPadding = dragController.layoutConfig.dpToPx(4) + padding;
                      layout.invalidate(new Rect(dragController.draggedView.getLeft() - padding,
                          dragController.draggedView.getTop() - padding,
                          padding + dragController.draggedView.getRight(),
                          dragController.draggedView.getBottom() + bottomPadding));
                    }

                    if (home.isEditingState())
                    {
                      return true;
                    }

                    // Leaving the icon area closes the folder only if isIconRefreshPending is set,
                    // and then also marks the master page dirty.
                    if (home.isOutsideIconArea((int)touchX, (int)touchY))
                    {
                      // The touch point is outside the default icon area
                      if (home.isIconRefreshPending)
                      {
                        masterPage.dirtyFolder();
                        home.homeContext.closeFolder();
                        return true;
                      }
                      return false;
                    }

                    // The touch point is still within the default icon area
                    home.dragActive = false;
                    home.isIconRefreshPending = true;

                    if (home.iconDragController.isDragging())
                    {
                      // The hit point is shifted left by half an icon. The result packs a kind in
                      // its high 16 bits and an index in its low 16; a negative result counts as
                      // kind 3 at the last index.
                      int hitIcon = targetPage.getHitTestResult2((int) touchX - (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2 - home.layoutConfig.iconSize / 2, (int) (touchY - ViewOffsets.getOffsetY(home.folderPager)));
                      int moveFrom;
                      int hit;
                      if (hitIcon < 0)
                      {
                        moveFrom = 3;
                        hit = targetPage.getCount() - 1;
                      }
                      else
                      {
                        moveFrom = hitIcon >> 16;
                        hit = hitIcon & 0xFFFF;
                      }
                      int i = targetPage.ensureNull();
                      // Adjusts the hit relative to the empty slot i. Above i, kind 0 steps down
                      // one and kind 3 stays; at or below i, kind 3 steps up one and kind 0 stays;
                      // other kinds give -1. For example, result 5 with i = 2 calls pushIcons(2,
                      // 4).
                      if (hit > i)
                      {
                        if (moveFrom == 0)
                          hit--;
                        else if (moveFrom != 3)
                          hit = -1;
                      }
                      else if (moveFrom == 3)
                      {
                        hit++;
                      }
                      else if (moveFrom != 0)
                      {
                        hit = -1;
                      }
                      if ((hit >= 0) && (hit != i)) {
                        targetPage.pushIcons(i, hit, true);
                      }
                      HomeFolderController.pushOverflowFolderIcons(home.homeContext);
                      HomeFolderController.removeNullFromOtherFolderPages(home.homeContext);

                      // Drag position in page coordinates: the icon is over the left edge when it
                      // starts before 0, and over the right edge when its end passes contentWidth.
                      int draggingPosition = home.iconDragController.getDragOffset() - (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2;
                      int scrollX = home.folderPager.getScrollX();

                      boolean isOverLeftEdge = draggingPosition < 0;
                      int draggingPositionEnd = home.layoutConfig.iconSize + draggingPosition;
                      boolean isOverRightEdge = (draggingPositionEnd > home.layoutConfig.contentWidth);
                      if ((!isOverLeftEdge) && (!isOverRightEdge))
                      {
                        home.homeContext.cancelPendingAnimation(4);
                        home.homeContext.cancelPendingAnimation(5);
                      }
                      else
                      {
                        // No edge scroll starts when the pager already sits at the matching limit,
                        // contentWidth on the left or (childCount - 2) * contentWidth on the
                        // right; otherwise timeline 4 (left) or 5 (right) starts with 300.
                        if (((!isOverLeftEdge) || (scrollX <= home.layoutConfig.contentWidth))
                            && ((draggingPositionEnd <= home.layoutConfig.contentWidth)
                                || (scrollX >= (home.folderPages.getChildCount() - 2) * home.layoutConfig.contentWidth))) {
                          return true;
                        }
                        int whichTimeline = isOverLeftEdge ? 4 : 5;
                        home.homeContext.startAnimation(whichTimeline, 300, new Object[0]);
                      }
                      return true;
                    }

                    // Without a drag, movement up to 3 dp in x keeps the selection and consumes
                    // the event; moving farther drops the selection and the timer and returns
                    // false.
                    if (Math.abs(touchX - downX) <= home.layoutConfig.dpToPx(3))
                    {
                      return true;
                    }
                    targetPage.deselect();
                    if (pressTimer != null)
                    {
                      pressTimer.cancel();
                      pressTimer = null;
                    }
                    return false;
                  } else if (targetPage.getSelectedIndex() >= 0) {
                    // With no active touch state the slop is 5 dp on each axis; moving farther
                    // cancels the selection, dropIndex and the long press.
                    int theNearestDistance = home.layoutConfig.dpToPx(5);

                    if (Math.abs(touchX - downX) <= theNearestDistance && Math.abs(touchY - downY) <= theNearestDistance) {
                      break;
                    }
                    targetPage.deselect();
                    home.dropIndex = -1;

                    // cancel long press
                    // timer.
                    if (pressTimer != null) {
                      pressTimer.cancel();
                      pressTimer = null;
                    }
                  }
                }
                break;
              default:
                return false;
            }
          }
        }
      }
      else
      {
        // When homeContext is not animating, an active drag sets touchLocked; the event then goes
        // to home.pageTouchListener and is consumed.
        if (home.iconDragController.isDragging()) {
          home.touchLocked = true;
        }
        home.pageTouchListener.onTouch(view, e);
        flag = true;
      }
    }
    return flag;
  }
}
