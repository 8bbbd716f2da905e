/*
 * Handles drag, drop and folder behaviour on the home screen, with the shared state kept on the
 * Home it is built with. While an icon is dragged, onDragMove maps the finger to a slot or icon on
 * the resting current page. It keeps at most one delayed request (reorder, hover or edge scroll)
 * in animator, folderIndex and args, and onDrop later places the icon, merges it into a folder or
 * builds a folder. openFolder and closeFolder run paired scale animations on topBar and bottomBar
 * around one pivot, and move homeState through 8, 16 and finally 0 by way of the static finishing
 * methods that take this controller. closeFolder reuses the folderPage, folderScale and pivots
 * that openFolder stored, so it needs an earlier open. onIconClick routes taps to store,
 * recommend, settings, download, install or memory-clean handling.
 */
package com.weldator.iosapp.kulauncher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.weldator.recommend.RecommendManager;
import com.weldator.recommend.activity.RecommendActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class HomeFolderController
{
    public long endTime;
    /**
     * Scale applied to topBar when a folder opens, taken from layoutConfig.folderOpenScale.
     * closeFolder scales back from it and bottomBar uses its reciprocal. It stays 0 until the
     * first openFolder.
     */
    float folderScale;
    /**
     * Workspace page that was current when the folder opened. closeFolder and the open and close
     * finishing methods set its flags and pause or resume its jiggle through this field, and
     * onFolderClosed sets it back to null.
     */
    SpringBoardPage folderPage;
    /**
     * Folder grid page looked up in onFolderOpenAnimationEnd and started animating there;
     * onFolderOpened clears its scrollAnimation once the open completes.
     */
    IconGridPage folderView;
    boolean enabled;
    /**
     * Dock drawable scaled to the workspace width and the strip height. It is built on first use
     * and returned on every later call that takes the default path.
     */
    private Bitmap defaultBackground;

    /** The icons' swing angle comes from the gravity ball. */
    final GravityController getRotationSource() {
        return launcher.gravityController;
    }

    /**
     * Goes through the Application object rather than returning the launcher field directly.
     */
    public final Home getHome() {
        return ((Application) launcher.getApplication()).getHome();
    }

    /**
     * Runnable that every DelayedTask from startAnimation is built with, so a single runnable
     * carries out all four request types using folderIndex and args.
     */
    private Runnable animationEndTask;


    /**
     * Reusable ARGB_8888 strip for the dock backdrop. It survives failed rebuilds, so callers may
     * get an older strip or null.
     */
    private Bitmap blurCache = null;

    public int targetIndex = -1;
    public long startTime;
    /**
     * Owning Home; pages, dock, drag controller, handler, layout and nearly all mutable state used
     * here live on it.
     */
    final Home launcher;

    /**
     * Returns a screen-wide bitmap of dock height plus 8 dp: either the scaled dock drawable or a
     * copy of the bottom of the wallpaper. Callers use the result without owning it, since the
     * same bitmap is returned again later.
     */
    public final Bitmap getBlurredBackground()
    {
        // The strip is rebuilt when marked dirty, when the default is forced, or when nothing is
        // cached yet. Otherwise the cached bitmap is returned unchanged.
        if (launcher.blurDirty || launcher.forceDefault || blurCache == null)
        {
            try
            {
                // The strip height is the dock height plus 8 dp.
                int top = launcher.layoutConfig.getDockHeight() + launcher.layoutConfig.dpToPx(8);
                // The default strip is decoded and scaled only once, then reused on every later
                // call. blurCache is neither touched nor returned on this path.
                if (launcher.forceDefault || !com.weldator.iosapp.kulauncher.utilities.BitmapCopier.supported)
                {
                    if (defaultBackground == null)
                    {
                        defaultBackground = com.weldator.iosapp.common.util.BitmapUtils.decodeResource(launcher, R.drawable.dock); 
                        // Scaled to the workspace frame width, while the wallpaper path below is
                        // forced to layoutConfig.screenWidth.
                        defaultBackground = Bitmap.createScaledBitmap(defaultBackground, launcher.workspaceFrame.getWidth(), top, true);
                        launcher.blurDirty = false;
                    }
                    return defaultBackground;
                }
                
                // A fresh wallpaper bitmap. It is recycled at the end of this block, once the
                // strip has been cut from it.
                Bitmap wallpaper = launcher.createWallpaperBitmap();
                
                // A source left over from an earlier call is recycled before being replaced, so
                // only one source bitmap is alive at a time.
                if (launcher.blurSource != null)
                {
                    launcher.blurSource.recycle();
                    launcher.blurSource = null;
                }
                
                 // Crops the bottom `top` pixels of the wallpaper, which is the area behind the
                 // dock.
                 launcher.blurSource = 
                    
                         Bitmap.createBitmap(wallpaper, 0, -top + wallpaper.getHeight(), wallpaper.getWidth(), top, null, true);
                
                if (launcher.blurSource != null)
                {
                    // Forcing the width to screenWidth makes the strip span the screen exactly,
                    // whatever width the wallpaper bitmap has.
                    if (launcher.blurSource.getWidth() != launcher.layoutConfig.screenWidth)
                    {
                        launcher.blurSource = com.weldator.iosapp.common.util.BitmapUtils.resize(launcher.blurSource, launcher.layoutConfig.screenWidth, launcher.blurSource.getHeight());
                    }
                    // The cache bitmap is reused and resized to the source size instead of being
                    // allocated again, before the pixels are copied in.
                    if (blurCache == null)
                    	blurCache = Bitmap.createBitmap(launcher.blurSource.getWidth(), launcher.blurSource.getHeight(), Bitmap.Config.ARGB_8888);
                    else
                    	blurCache = Bitmap.createScaledBitmap(blurCache, launcher.blurSource.getWidth(), launcher.blurSource.getHeight(), true);
                    // Reached only when BitmapCopier.supported is true, because the check above
                    // returns the default strip otherwise.
                    com.weldator.iosapp.kulauncher.utilities.BitmapCopier.copy(launcher.blurSource, blurCache);
                        // The dirty flag is cleared only after a successful copy, so any exception
                        // leaves it set and the next call retries.
                        launcher.blurDirty = false;
                }
                // The source and the wallpaper are recycled at once; only blurCache outlives the
                // call.
                launcher.blurSource.recycle();
                launcher.blurSource = null;
                wallpaper.recycle();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // After a failure this returns the previous cache, which may be null.
        return blurCache;
    }

    /**
     * Builds every scheduled runnable once, so later code only posts, cancels or passes them.
     * Pivots, scale and bitmap caches start empty until openFolder and getBlurredBackground fill
     * them.
     */
    public HomeFolderController(Home home)
    {

        launcher = home;
        pivotX = 0;
        pivotY = 0;
        folderScale = 0;
        defaultBackground = null;
        blurCache = null;

        lastFolderView = null;

        scrollSettleTask = new ScrollSettleRunnable(this);

        pageSnapTask = new PageSnapRunnable(this);


        // -1 means no request type is pending yet.
        folderIndex = -1;
        animator = null;
        showFolderTask = new DropFinishRunnable(this);

        enabled = true;

        draggedIcon = null;
        locked = false;

        previewPage = null;
        previewBounds = null;
        previewTask = new ClockValidateRunnable(this);

        lastRefreshTime = 0;

        interpolator = new AccelerateInterpolator();
        animationEndTask = new ActionRunnable(this, home);
    }





    /**
     * Cancels only when the pending request has this type, so other pending animations survive.
     */
    final void cancelPendingAnimation(int type)
    {
        if (animator != null && folderIndex == type)
        {
            animator.cancel();
            animator = null;
            args = null;
        }
    }

    final void jiggleLastPage()
    {
        // getPage(childCount - 2) is the last page before the trailing child. When it holds any
        // icon, a new page is appended and jiggled.
        if (launcher.getPage(launcher.pageContainer.getChildCount() - 2).getCount() > 0)
        {
            launcher.addPage().jiggle();
            // Refreshed because addPage has just increased the number of pages.
            launcher.updatePageIndicator();
        }
    }

    /**
     * Returns false and schedules nothing while locked. folderIndex keeps the pending type: 0
     * reorders, 1 and 2 edge-scroll, 3 hovers over an icon.
     */
    final boolean startAnimation(int type, int delay, Object params[])
    {
        // Returns true when a new request was scheduled, and false when locked or when the same
        // request is already pending.
        boolean flag = true;
        if (!locked)
        {
            if (animator != null)
            {
                if (folderIndex == type)
                {
                    // A pending request of the same type with matching arguments is left running
                    // and false is returned. A different request resets the icon state and
                    // replaces it.
                    int i = args == null? 0: args.length;
                    // Arrays of different lengths always count as different requests. Two
                    // edge-scroll requests in the same direction both carry an empty array, so the
                    // first one's 300 ms timer keeps running while the finger stays at the edge.
                    if (i == params.length)
                    {
                        boolean sameArgs = true;
                        for (int j = 0; j < i; j++)
                            if ((args[j] == null && args[j] == params[j] || args[j] != null && !args[j].equals(params[j])))
                                sameArgs = false;

                        if (sameArgs)
                            return false;
                    }
                }
                // Icons touched by the replaced request are animated back to -1 before the new
                // timer starts.
                resetIconState();
                animator.cancel();
            }
            // The task is built with the UI handler, the delay and animationEndTask; folderIndex
            // and args record which action it stands for.
            animator = new DelayedTask(launcher.uiHandler, delay, animationEndTask);
            folderIndex = type;
            args = params;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Cancels whatever is pending, regardless of its type, unlike cancelPendingAnimation.
     */
    public final void stopAnimation()
    {
        if (animator != null)
        {
            animator.cancel();
            animator = null;
            args = null;
        }
    }

    /**
     * Does nothing while locked. Every icon on the current page and in the dock whose renderer is
     * a BoundIconRenderer is animated back to -1.
     */
    public final void resetIconState()
    {
        if (!locked)
        {
            // Clearing draggedIcon means a later onDrop takes the plain placement path instead of
            // the folder paths.
            draggedIcon = null;
            launcher.iconDragController.reset();
            SpringBoardPage sp = launcher.getCurrentPage();
            int i = 0;
            // Walks every index of the current page, exactly like a counted for loop.
            do
            {
                if (i >= sp.getCount())
                    break;
                AppIcon anim = sp.getIcon(i);
                if (anim != null && anim.shadowSource != null && (anim.shadowSource instanceof BoundIconRenderer))
                    ((BoundIconRenderer) anim.shadowSource).animateTo(-1, true, null);
                i++;
            } while (true);
            for (int j = 0; j < launcher.dock.getCount(); j++)
            {
                AppIcon anim = launcher.dock.getIconAt(j);
                if (anim != null && anim.shadowSource != null && (anim.shadowSource instanceof BoundIconRenderer))
                    ((BoundIconRenderer) anim.shadowSource).animateTo(-1, true, null);
            }

        }
    }

    /**
     * Finds or makes a null slot on the current page for the dragged icon and fills it, either
     * animated or at once. When the page has no free slot and is full, it falls back to
     * addAppToWorkspace and runs onDone directly. In the placement case onDone is handed to
     * PlaceIconCallback.
     */
    public final void moveIconToEmptySlot(boolean flag, Runnable onDone)
    {
        // While the workspace is still scrolling and no folder state is active, the icon bypasses
        // the page and goes straight to addAppToWorkspace.
        if (launcher.isScrollAnimating() && !isAnimating())
        {
            AppIcon icon = launcher.iconDragController.getDraggedIcon();
            launcher.addAppToWorkspace(icon);
            if (onDone != null)
                onDone.run();
        }
        else
        {   
            synchronized (launcher.pendingIndex) {
            	SpringBoardPage sp = launcher.getCurrentPage();
            // A negative result is treated as the page having no null slot.
            launcher.pendingIndex = sp.getIndexNull();
            // An existing null slot is reused first. A new null slot is appended only while the
            // page is below pageCapacity.
            if (launcher.pendingIndex < 0 && sp.getCount() < ScreenLayout.defaultIconCount)
            {
                launcher.pendingIndex = sp.getCount();
                sp.addNonFolderIcon(null);
            }
            if (launcher.pendingIndex < 0)
            {
                AppIcon icon = launcher.iconDragController.getDraggedIcon();
                launcher.addAppToWorkspace(icon);
                if (onDone != null)
                    onDone.run();
            } else
            {
                ItemCallback ic = new PlaceIconCallback(this, sp, onDone);
                // With flag set, the dragged icon animates into the slot. Without it, the callback
                // runs immediately.
                if (flag)
                {
                    // The drag layer animates the icon to that slot's location, and the callback
                    // places it there when the animation finishes.
                    Point point = sp.getIconLocation(launcher.pendingIndex);
                    launcher.iconDragController.animateTo(point.x, point.y, ic);
                } else
                {
                    // The callback is invoked synchronously with the dragged icon, with no
                    // animation.
                    ic.onItemReady(launcher.iconDragController.getDraggedIcon());
                }
            }
            }
        }
    }

    public final boolean isCurrentPage(SpringBoardPage sp)
    {
        int i = launcher.getCurrentPageIndex();
        // Index 0 is never treated as current here; it maps to page 1, as in onDrop.
        if (i == 0)
            i = 1;
        // Compared by identity, so only that exact page object counts as current.
        SpringBoardPage page = launcher.getPage(i);
        if (page != null && page == sp)
            return true;
        return false;
    }

    /**
     * Runs for each drag move: it stores the point and, only while the pages rest on a page
     * boundary, decides one delayed action on the current page. The actions are a reorder (type 0,
     * 200 ms), a hover over an icon (type 3, 200 or 500 ms) or an edge scroll (1 left, 2 right,
     * 300 ms). flag decides whether edge scrolling is considered, and resetIcons whether icon
     * state is cleared at the end.
     */
    public final void onDragMove(float x, float y)
    {
        int target = -1;
        boolean flag;
        boolean resetIcons;
        launcher.iconDragController.setDragPoint((int) x, (int) y);
        launcher.dock.resetDrag();
        int sc = launcher.scrollContainer.getScrollX();
        // Drop targets are only evaluated when the pages are at rest on an exact page boundary.
        // While scrolling, the grid positions under the finger don't belong to one page.
        if (!launcher.isScrollAnimating() && sc % launcher.pageSpan == 0)
        {
            int i = launcher.getCurrentPageIndex();
            SpringBoardPage sp = (SpringBoardPage) launcher.pageContainer.getChildAt(i);
            // On an empty page pendingIndex is simply set to -1 and only edge scrolling is
            // checked.
            if (sp.getCount() > 0)
            {
                Point point = launcher.iconDragController.getDragPoint();
                // low 16 bits hold the icon index, the upper bits the hit zone
                int hit = sp.getHitTestResult2(point.x, point.y);
                int k;
                int j;
                if (hit < 0)
                {
                    k = sp.getCount() - 1;
                    if (launcher.pendingIndex < 0)
                    {
                        sp.addNonFolderIcon(null);
                        launcher.pendingIndex = sp.getCount() - 1;
                    }
                    j = 3;
                    flag = true;
                } else
                {
                    // The low 16 bits give the icon index and the bits above give the zone (0 to
                    // 3). A miss (hit < 0) was already treated above as zone 3 on the last icon,
                    // with a trailing null slot added as the gap.
                    k = 0xffff & hit;
                    j = hit >>> 16;
                    // Over an occupied cell, edge scrolling is considered only when the finger is
                    // over the gap itself.
                    flag = launcher.pendingIndex == k;
                }
                if (j == 0 || j == 3)
                {
                    if (launcher.pendingIndex < 0)
                    {
                        sp.addNonFolderIcon(null);
                        launcher.pendingIndex = sp.getCount() - 1;
                    }
                    // Column of the target cell. For example, with 4 columns, k 9 lies in column
                    // 1.
                    int column = k % ScreenLayout.defaultColumns;
                    // In zone 0, a gap before k moves to k - 1 only when k is not in column 0.
                    // This keeps the target in the same row; otherwise the gap moves onto k
                    // itself.
                    if (j == 0 && launcher.pendingIndex < k)
                    {
                        if (column > 0)
                            target = k - 1;
                    } else
                    if (j == 3 && launcher.pendingIndex > k)
                    {
                        // Mirror of the zone 0 rule. With 4 columns, k 7 sits in the last column,
                        // so target stays -1, no reorder is scheduled and flag is set.
                        if (column < ScreenLayout.defaultColumns - 1)
                            target = k + 1;
                    } else
                    {
                        // Reached when the gap lies on the other side of k from the zone (after k
                        // in zone 0, before it in zone 3) or the zone is 0 or 3 with the gap at k.
                        // In every such case the gap aims at k itself.
                        target = k;
                    }
                    // Reordering is delayed 200 ms. Because startAnimation keeps an identical
                    // pending request, repeated moves over the same cell don't restart that delay.
                    if (target >= 0 && launcher.pendingIndex != target)
                    {
                        startAnimation(0, 200, new Object[] {
                            sp, Integer.valueOf(launcher.pendingIndex), Integer.valueOf(target)
                        });
                    } else
                    {
                        // Nothing needs reordering, so edge scrolling may be checked.
                        flag = true;
                    }
                    // Reorder and gap-zone moves always clear icon state afterwards.
                    resetIcons = true;
                } else
                if (j == 1)
                {
                    // Hovering over an icon does nothing while the dragged item came from an
                    // ItemContainer.
                    if (!(launcher.iconDragController.dragSource instanceof ItemContainer))
                    {
                        AppIcon icon = sp.getIcon(k);
                        if (icon != null && icon.shadowSource != null)
                        {
                            // Hover delay: 500 ms when the icon's renderer is a BoundIconRenderer,
                            // 200 ms for any other renderer.
                            int l;
                            if (icon.shadowSource instanceof BoundIconRenderer)
                                l = 500;
                            else
                                l = 200;
                            startAnimation(3, l, new Object[] {
                                icon
                            });
                            resetIcons = false;
                        } else
                        {
                            stopAnimation();
                            resetIcons = true;
                        }
                    } else
                    {
                        stopAnimation();
                        resetIcons = true;
                    }
                } else
                {
                    // Zone 2 cancels whatever is pending; any other zone value only clears icon
                    // state.
                    if (j == 2)
                        stopAnimation();
                    resetIcons = true;
                }
            } else
            {
                launcher.pendingIndex = -1;
                flag = true;
                resetIcons = true;
            }
            if (flag)
            {
                // dragLeft and dragRight bound the dragged icon horizontally, one iconSize apart;
                // either end leaving [0, pageSpan] counts as reaching an edge.
                int dragLeft = launcher.iconDragController.getDragOffset();
                int dragRight = dragLeft + launcher.layoutConfig.iconSize;
                boolean pastLeftEdge;
                if (dragLeft < 0)
                    pastLeftEdge = true;
                else
                    pastLeftEdge = false;
                if (pastLeftEdge || dragRight > launcher.pageSpan)
                {
                    // Edge scrolling is only allowed toward a real page. Left needs scrollX beyond
                    // page 1. Right needs scrollX below (childCount - 2) * pageSpan, so with 5
                    // children and pageSpan 480 the limit is 1440.
                    if (pastLeftEdge && sc > launcher.pageSpan || dragRight > launcher.pageSpan && sc < launcher.pageSpan * (-1 + launcher.pageContainer.getChildCount() - 1))
                        startAnimation(pastLeftEdge? 1: 2, 300, new Object[0]);
                } else
                {
                    // Away from both edges, only pending scroll requests are dropped; a pending
                    // reorder or hover keeps running.
                    cancelPendingAnimation(1);
                    cancelPendingAnimation(2);
                }
            } else
            {
                cancelPendingAnimation(1);
                cancelPendingAnimation(2);
            }
            // resetIconState itself does nothing while locked.
            if (resetIcons)
                resetIconState();
        }
    }

    /**
     * Finishes a drag on the current page, with index 0 mapped to 1. If draggedIcon is a
     * container, the dragged icon animates into it. If draggedIcon is a plain icon, a folder from
     * launcherDb receives it and the dragged icon animates into that folder. Otherwise the icon is
     * placed at the hit slot, at the end of the page or wherever moveIconToEmptySlot finds room.
     */
    public final void onDrop()
    {
        // Cancels any pending reorder, hover or edge scroll so none fires after the drop.
        stopAnimation();
        int i = launcher.getCurrentPageIndex();
        if (i == 0)
            i = 1;
        final SpringBoardPage sp = launcher.getPage(i);
        if (draggedIcon != null)
        {
            if (draggedIcon instanceof ItemContainer)
            {
                final ItemContainer f = (ItemContainer) draggedIcon;
                if (f.shadowSource != null && (f.shadowSource instanceof BoundIconRenderer))
                {
                    // The merge animation runs only while draggedIcon is still on this page;
                    // otherwise nothing is animated.
                    int idx = sp.indexOf(draggedIcon);
                    if (idx >= 0)
                    {
                        Point point = launcher.layoutConfig.getCellPosition(idx);
                        // The target is the folder's cell plus the in-folder offset that
                        // ItemContainer.cellPosition gives for f.size() items, lifted by
                        // getNextPageIndex for the folder's page.
                        Point cellOffset = ItemContainer.cellPosition(launcher.layoutConfig, f.size());
                        int scrollOffset = f.getNextPageIndex(launcher.layoutConfig);
                        launcher.iconDragController.animateTo(point.x + cellOffset.x, (point.y + cellOffset.y) - scrollOffset, new PendingDropCallback(this, f, sp));
                    }
                }
            } else
            {
                // draggedIcon here is the icon already on the page. It is inserted into the folder
                // that launcherDb returns, and the folder gets an AnimatedIcon renderer.
                final AppIcon applicationIcon = draggedIcon;
                if (applicationIcon.shadowSource != null && (applicationIcon.shadowSource instanceof BoundIconRenderer))
                {
                    final BoundIconRenderer animator = (BoundIconRenderer) applicationIcon.shadowSource;
                    i = sp.indexOf(draggedIcon);
                    if (i >= 0)
                    {
                    final int idx = i;
                	final ItemContainer f = launcher.launcherDb.getFolder(Home.getItemId(launcher, launcher.iconDragController.dragSource, applicationIcon));
                    f.enabled = true;
                    f.insertItem(applicationIcon);
                    f.shadowSource = new AnimatedIcon(launcher.layoutConfig, f);
                        Point point = launcher.layoutConfig.getCellPosition(i);
                        // Offset for index 1 aims the dragged icon at the slot after the one item
                        // the folder already holds.
                        Point p = ItemContainer.cellPosition(launcher.layoutConfig, 1);
                        animator.animateTo(0, false, null);
                        launcher.iconDragController.animateTo(point.x + p.x, point.y + p.y, new PlaceAndFinishCallback(this, sp, idx, f, animator));
                    }
                }
            }
            // Cleared on every folder path, even when no animation was started, so the next drop
            // starts fresh.
            draggedIcon = null;
        } else
        {
            synchronized (launcher.pendingIndex) {
                Point point = launcher.iconDragController.getDragPoint();
                final int hitTestResult = sp.getHitTestResult2(point.x, point.y);
    
                if (hitTestResult >= 0)
                {
                    final int idx = hitTestResult & 0xffff;
                    if (idx < sp.getCount())
                    {
                        if (sp.getIcon(idx) != null)
                        {
                            int nextIndex = 0;
                            // With no gap, pushIcons starts one past the last icon; for example, 5
                            // icons give 5.
                            if (launcher.pendingIndex < 0)
                                nextIndex = sp.getCount();
                            else
                                nextIndex = launcher.pendingIndex;
                            // An occupied target slot is freed by shifting icons from the pending
                            // gap, or from the end of the page when there is no gap, toward idx.
                            sp.pushIcons(nextIndex, idx, true);
                        }
                        // The gap is used up by this drop.
                        launcher.pendingIndex = -1;
                        sp.setNonFolderIcon(idx, launcher.iconDragController.getDraggedIcon());
                        // The icon is in its slot now: the drag layer glides it there and lets it go.
                        Point slot = sp.getIconLocation(idx);
                        launcher.iconDragController.animateTo(slot.x, slot.y + sp.getTop(), null);
                        jiggleLastPage();
                        i = launcher.getCurrentPageIndex();
                        AppIcon extraIcon = null;
                        if (i == 0)
                            i = 1;
                        // shift overflowing icons onto the following pages
                        for (; i < launcher.pageContainer.getChildCount() - 1; i++)
                        {
                            SpringBoardPage page = launcher.getPage(i);
                            if (extraIcon != null)
                                page.insertIcon(0, extraIcon);
                            // Each page over defaultIconCount passes its last icon to the front of
                            // the next page, and the cascade stops at the first page that fits.
                            // The final child is never visited.
                            if (page.getCount() <= ScreenLayout.defaultIconCount)
                                break;
                            extraIcon = page.removeIcon(page.getCount() - 1);
                        }
    
                    }
                } else
                if (sp.getCount() < ScreenLayout.defaultIconCount)
                {
                    // A miss on a page with room closes the gap, then the icon animates to the
                    // first slot past the last icon and PageIconCallback finishes placing it.
                    launcher.homeContext.moveIconBack(sp);
                    Point pt = sp.getIconLocation(sp.getCount());
                    launcher.iconDragController.animateTo(pt.x, pt.y, new PageIconCallback(this, sp));
                } else
                {
                    // When the page is full, the icon is placed without animation wherever
                    // moveIconToEmptySlot finds room.
                    moveIconToEmptySlot(false, null);
                }
            }
        }
    }

    /**
     * Opens the folder at index i, taken from the dock when flag is true and from the current page
     * otherwise. topBar scales up around a pivot chosen so the icon grows into the folder area,
     * while bottomBar grows into place and fades in. For container icons, folderPageContainer is
     * rebuilt as a spacer page, content pages grouped by cellCol, and one or two trailing pages.
     */
    public final void openFolder(int i, boolean flag)
    {
    	folderPage = launcher.getCurrentPage();
        if (folderPage != null)
        {
            launcher.folderOpening = true;
            Point point;
            ItemContainer f;
            if (flag)
            {
                point = launcher.dock.getIconPoint(i);
                point.y = (int)((float)point.y + com.e.c.a_2.b(launcher.dock));
                // Only one of the page and the dock records the opening index; the other gets -1.
                folderPage.folderOpenningIndex = -1;
                launcher.dock.openingIndex = i;
                f = (ItemContainer) launcher.dock.getIconAt(i);
                launcher.dock.isOpening = true;
            } else
            {
                point = folderPage.getIconLocation(i);
                folderPage.folderOpenningIndex = i;
                launcher.dock.openingIndex = -1;
                f = (ItemContainer) folderPage.getIcon(i);
            }
            // Marks the page as being in its opening state and redraws it with that flag.
            folderPage.folderOpenFlag = true;
            folderPage.invalidate();
            // pivot where the icon and the folder area scale onto each other
            float iconStart = point.x;
            float iconEnd = point.x + launcher.layoutConfig.iconSize;
            float folderStart = launcher.layoutConfig.screenWidth / 2 - launcher.layoutConfig.folderPageSize / 2;
            float folderEnd = launcher.layoutConfig.screenWidth / 2 + launcher.layoutConfig.folderPageSize / 2;
            // Pivot that holds still while the icon span [iconStart, iconEnd] scales onto the centred folder
            // span [folderStart, folderEnd]. It is the fixed point of the map taking iconStart to folderStart and iconEnd to folderEnd. For
            // example, with iconSize 60, folderPageSize 300, screen 480 and icon x 40, the spans
            // are [40,100] and [90,390], giving pivot 27.5 and scale 5. Dividing by the screen
            // size turns it into the fraction that pivot type 1 expects.
            pivotX = (iconEnd * folderStart - iconStart * folderEnd) / ((iconEnd + folderStart) - iconStart - folderEnd) / (float)launcher.layoutConfig.screenWidth;
            // The same fixed-point formula is repeated for the vertical axis, against
            // screenHeight.
            folderStart = launcher.layoutConfig.screenHeight / 2 - launcher.layoutConfig.folderPageSize / 2;
            folderEnd = launcher.layoutConfig.screenHeight / 2 + launcher.layoutConfig.folderPageSize / 2;
            iconStart = point.y;
            iconEnd = point.y + launcher.layoutConfig.iconSize;
            pivotY = (iconEnd * folderStart - iconStart * folderEnd) / ((iconEnd + folderStart) - iconStart - folderEnd) / (float)launcher.layoutConfig.screenHeight;
            folderScale = launcher.layoutConfig.folderOpenScale;
            ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, folderScale, 1.0F, folderScale, 1, pivotX, 1, pivotY);
            scaleanimation.setDuration(400L);
            scaleanimation.setFillAfter(true);
            scaleanimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleanimation.setAnimationListener(new ScrollAnimationListener(this, flag, f));
            // When the device can't animate, the listener's end work is posted directly as a
            // runnable, so the folder still opens.
            if (com.weldator.iosapp.kulauncher.utilities.DeviceUtils.canAnimate(launcher))
                launcher.topBar.startAnimation(scaleanimation);
            else
                launcher.uiHandler.post(new DelayedScrollRunnable(this, flag, f));
            // 0 is View.VISIBLE; bottomBar is shown before its grow-and-fade set starts.
            launcher.bottomBar.setVisibility(0);
            AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
            alphaanimation.setDuration(200L);
            // bottomBar starts at 1 / folderScale around the same pivot, so it grows into place
            // while topBar grows by folderScale. It also fades in over the first 200 ms.
            ScaleAnimation bottomScaleAnimation = new ScaleAnimation(1.0F / folderScale, 1.0F, 1.0F / folderScale, 1.0F, 1, pivotX, 1, pivotY);
            bottomScaleAnimation.setDuration(400L);
            bottomScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            AnimationSet animationset = new AnimationSet(false);
            animationset.addAnimation(alphaanimation);
            animationset.addAnimation(bottomScaleAnimation);
            animationset.setFillAfter(true);
            launcher.bottomBar.startAnimation(animationset);
            animationset.startNow();
            // Jiggle under the folder stays paused until onFolderOpened resumes it.
            folderPage.setPauseJiggleForFolder(true);
            AppIcon icon;
            if (flag)
                icon = launcher.dock.getIconAt(i);
            else
                icon = folderPage.getIcon(i);
            // Only an ItemContainer gets folder pages; for other icons just the animations and
            // state change happen.
            if (icon instanceof ItemContainer)
            {
                // Pages from a previously opened folder are removed, so the container holds only
                // this folder.
                launcher.folderPageContainer.removeAllViews();
                launcher.currentFolder = (ItemContainer) icon;
                List appList = launcher.currentFolder.asList();
                int j = 0;
                // af gathers up to 9 icons for one page and is reused. Padding with null up to
                // folderPageCapacity clears entries left over from the previous page.
                AppIcon af[] = new AppIcon[9];
                int count = 0;
                // leading spacer page
                createFolderPage();
                Iterator iterator = appList.iterator();
                do
                {
                    if (!iterator.hasNext())
                        break;
                    AppIcon applicationicon = (AppIcon)iterator.next();
                    if (applicationicon != null)
                    {
                        // cellCol stores the folder page in its tens digit and the slot in its
                        // units, as written by saveFolderIcons. For example, 13 means the second
                        // content page, slot 3. A new page starts when that digit changes or 9
                        // icons are collected.
                        int pageNumber = applicationicon.cellCol / 10;
                        if (j != pageNumber || count == 9)
                        {
                            for (; count < ScreenLayout.folderPageCapacity; count++)
                                af[count] = null;

                            createFolderPage().setIcons(af, true);
                            count = 0;
                        }
                        int nextCount = count + 1;
                        af[count] = applicationicon;
                        j = pageNumber;
                        count = nextCount;
                    }
                } while (true);
                // Flushes the last, partly filled page.
                if (count != 0)
                {
                    for (; count < ScreenLayout.folderPageCapacity; count++)
                        af[count] = null;
                    createFolderPage().setIcons(af, true);
                }
                // Trailing page after the content pages; in drag mode a second one is added below.
                createFolderPage();
                // In drag mode an extra page is added, and pageCount is derived from the folder's
                // next page offset divided by the height of three rows.
                if (launcher.touchState.isDragMode())
                {
                    int scrollOffset = launcher.currentFolder.getNextPageIndex(launcher.layoutConfig);
                    // Height of three rows; for example, cell 60 and gap 10 give 200, so an offset
                    // of 400 gives pageCount 2.
                    int rowsHeight = launcher.layoutConfig.folderCellSize * 3 + launcher.layoutConfig.folderCellGap * 2;
                    launcher.currentFolder.pageCount = scrollOffset / rowsHeight;
                    createFolderPage();
                } else
                {
                    launcher.currentFolder.pageCount = 0;
                }
                // The scroll lands on child pageCount + 1, past the spacer; outside drag mode that
                // is the first content page.
                launcher.pageFolderScroller.scrollTo((launcher.currentFolder.pageCount + 1) * launcher.layoutConfig.folderPageSize, 0);
                Home.relayoutPages(launcher);
            }
            // State 8 marks opening, so isAnimating is true from here on, and the searcher is
            // disabled while the folder shows.
            launcher.homeState = 8;
            launcher.searchBar.setCanShowSearcher(false);
        }
    }

    /**
     * Builds one square folder page of folderPageSize, wired to the launcher's canvases, painter
     * and homeContext, and appends it after the existing pages.
     */
    final SpringBoardPage createFolderPage()
    {
        IconGridPage springboard = new IconGridPage(launcher);
        springboard.init(launcher.layoutConfig, launcher.dragCanvas, launcher.blurCanvas, launcher.overlayCanvas, launcher.dockPainter, launcher.homeContext);
        // A page has shadow type 0 when the hideShadow preference is true, and 1 otherwise.
        springboard.setShadowType(launcher.prefs.getBoolean("hideShadow", false) ? 0 : 1);

        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(launcher.layoutConfig.folderPageSize, launcher.layoutConfig.folderPageSize);
        launcher.folderPageContainer.addView(springboard, launcher.folderPageContainer.getChildCount(), layoutparams);
        return springboard;
    }

    /**
     * Rebuilds the open folder's item list from its pages in page order, skipping the spacer at
     * child 0, and renumbers cellCol to match. It does nothing when no folder is open.
     */
    public final void saveFolderIcons()
    {
        if (launcher.currentFolder != null)
        {
        	
            ItemContainer applicationcontainer = launcher.currentFolder;
            synchronized (applicationcontainer.items) {
            // The old items are emptied before the pages are read back, so each icon appears once
            // after the rebuild.
            for (int i = 0; i < applicationcontainer.items.size(); i++)
                applicationcontainer.items.set(i, null);

            applicationcontainer.items.clear();
            }
            for (int j = 1; j < launcher.folderPageContainer.getChildCount(); j++)
            {
                IconGridPage springboard = (IconGridPage)launcher.folderPageContainer.getChildAt(j);
                // Removing nulls first makes the slot numbers dense.
                springboard.removeNull();
                List applicationicon = springboard.getIcons();
                for (int k = 0; k < applicationicon.size(); k++)
                {
                    AppIcon icon = (AppIcon)applicationicon.get(k);
                    // Icons are renumbered as page * 10 + slot, counting only the non-null icons
                    // left after removeNull. For example, the fifth icon on the second content
                    // page gets 14. This loop also reads the last child.
                    icon.cellCol = (j - 1) * 10 + k;
                    launcher.currentFolder.addItem(icon);
                }
            }
        }
    }

    /**
     * Rebuilds the open folder's bitmap in drag mode or when the current page marks it dirty. The
     * rebuild path needs currentFolder to be set.
     */
    final void saveFolder()
    {
        SpringBoardPage sp = launcher.getCurrentPage();
        boolean flag = launcher.touchState.isDragMode();
        // The folder bitmap is rebuilt in drag mode, or when the current page marks the folder
        // dirty.
        if (!flag&&(sp == null || !sp.isFolderDirty()))
        {

        } else
        {
            if (launcher.currentFolder.shadowSource != null)
                launcher.currentFolder.shadowSource.recycle(launcher.dockPainter);
            launcher.currentFolder.buildPageBitmap(launcher.layoutConfig);
            // The page's dirty mark is cleared only after a rebuild, so a later call skips work
            // until it is set again.
            if (sp != null)
                sp.unDirtyFolder();
        }
    }

    /**
     * Reverses openFolder with the same pivots: topBar scales from folderScale back to 1, and
     * bottomBar shrinks to 1 / folderScale and fades out. It then writes the folder pages back
     * into the folder, rebuilds its bitmap, records the visible page and sets homeState 16.
     */
    public final void closeFolder()
    {
        folderPage.folderCloseFlag = true;
        folderPage.invalidate();
        launcher.dock.isClosing = true;
        launcher.dock.invalidate();
        folderPage.setPauseJiggleForFolder(true);
        // Relies on folderScale, pivotX and pivotY from the last openFolder.
        ScaleAnimation scaleanimation = new ScaleAnimation(folderScale, 1.0F, folderScale, 1.0F, 1, pivotX, 1, pivotY);
        scaleanimation.setDuration(400L);
        scaleanimation.setFillAfter(true);
        scaleanimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleanimation.setAnimationListener(new FadeAnimationListener(this));
        if (com.weldator.iosapp.kulauncher.utilities.DeviceUtils.canAnimate(launcher))
            launcher.topBar.startAnimation(scaleanimation);
        else
            launcher.uiHandler.post(new FadeRunnable(this));
        ScaleAnimation bottomScaleAnimation = new ScaleAnimation(1.0F, 1.0F / folderScale, 1.0F, 1.0F / folderScale, 1, pivotX, 1, pivotY);
        bottomScaleAnimation.setDuration(400L);
        bottomScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade starts at 200 ms and lasts 133 ms, so it ends at 333 ms, inside the 400 ms
        // scale.
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(133L);
        alphaanimation.setStartOffset(200L);
        // Passing true makes the fade and the scale share the set's interpolator.
        AnimationSet animationset = new AnimationSet(true);
        animationset.addAnimation(alphaanimation);
        animationset.addAnimation(bottomScaleAnimation);
        // Unlike topBar, bottomBar is not held at the end of this set once it finishes.
        animationset.setFillAfter(false);
        animationset.setAnimationListener(new FolderAnimationListener(this));
        launcher.bottomBar.startAnimation(animationset);
        animationset.startNow();
        // The items must be rebuilt before saveFolder redraws the folder bitmap from them.
        saveFolderIcons();
        saveFolder();
        // pageCount becomes the index of the visible child including the spacer, so the first
        // content page gives 1. For example, scrollX 600 with folderPageSize 300 gives 2, and the
        // close animation then offsets by one page of rows.
        launcher.currentFolder.pageCount = launcher.pageFolderScroller.getScrollX() / launcher.layoutConfig.folderPageSize;
        if (launcher.touchState.isDragMode())
        {
            // Only content pages are unjiggled; the spacer and the last child are left as they
            // are.
            for (int i = 1; i < launcher.folderPageContainer.getChildCount() - 1; i++)
                ((SpringBoardPage)launcher.folderPageContainer.getChildAt(i)).unjiggle();

        }
        // State 16 marks closing until onFolderClosed sets 0.
        launcher.homeState = 16;
    }

    public final void updatePageScroll()
    {
        int i = launcher.scrollContainer.getScrollX();
        int j = launcher.workspaceFrame.getWidth();
        if (j != 0)
        {
            // Fraction of the way toward the next page, in [0, 1). For example, scrollX 1200 with
            // width 480 gives 0.5. A width of 0 skips the update to avoid dividing by zero.
            pageOffset = (float)(i % j) / (float)j;
            // Both pages in view are redrawn so they pick up the new pageOffset through
            // getPageOffset.
            SpringBoardPage sp = launcher.getCurrentPage();
            if (sp != null)
                sp.invalidate();
            SpringBoardPage nextPage = launcher.getPage(1 + launcher.getCurrentPageIndex());
            if (nextPage != null)
                nextPage.invalidate();
        }
    }

    /**
     * The current page shifts by -offset and the next page by 1 - offset. All other pages get 0.
     */
    public final float getPageOffset(SpringBoardPage sp)
    {
        // For example, pageOffset 0.25 shifts the current page by -0.25 and the next page by 0.75.
        if (launcher.getCurrentPage() == sp)
            return -1F * pageOffset;
        if (launcher.getPage(1 + launcher.getCurrentPageIndex()) == sp)
            return 1.0F - pageOffset;
        else
            return 0.0F;
    }

    private void onFolderCreated(final int idx, final SpringBoardPage springboardpage)
    {
        Runnable r = null;
        // A non-negative index means the folder was found in the dock. Otherwise it is treated as
        // a new folder on the page, which is processed before the callback runs.
        if (idx >= 0)
            r = new RemoveEmptyIconRunnable(this);
        else
        {
            r = new PageRemoveRunnable(this, springboardpage);
            // The page takes the new folder before the drag or the runnable continues.
            springboardpage.processNewCreatedFolder(launcher.currentFolder);
        }
        // While a drag in state 5 is still active, the icon is animated into an empty slot and r
        // runs afterwards. Otherwise pendingIndex is moved to the page's first null slot and r
        // runs at once.
        if (launcher.iconDragController.isDragging() && launcher.iconDragController.dragState == 5)

        	launcher.homeContext.moveIconToEmptySlot(true, r);

        else
        {
            // pendingIndex may become negative here when the page has no null slot.
            launcher.pendingIndex = springboardpage.getIndexNull();
            r.run();
        }
    }

    /**
     * Keeps the back buffers of the current page, the next page and sp. All other pages from 1 to
     * childCount - 2 release theirs.
     */
    public final void releaseDistantBuffers(SpringBoardPage sp)
    {
        int i = launcher.getCurrentPageIndex();
        for (int j = 1; j < launcher.pageContainer.getChildCount() - 1; j++)
            if (j != i && j != 1 + i)
            {
                SpringBoardPage page = launcher.getPage(j);
                if (page != sp)
                    page.releaseBackBuffer();
            }
    }

    /**
     * Opens the system uninstall screen for the icon's package through an ACTION_DELETE intent.
     */
    public final void uninstallApp(AppIcon applicationicon)
    {
        // Pending drag state is cleared before the uninstall screen opens.
        Home.clearPending(launcher);
        Intent intent = new Intent("android.intent.action.DELETE");
        // The data URI has the form package:<name>, for example package:a.b.
        intent.setData(Uri.parse((new StringBuilder("package:")).append(applicationicon.getPackageName()).toString()));
        launcher.startActivity(intent);
    }

    private void moveIconBack(SpringBoardPage sp)
    {
        // Closes the pending gap by moving it to the end of the page and removing that last slot.
        // It has no effect when no gap is pending.
        if (launcher.pendingIndex.intValue() >= 0)
        {
            sp.pushIcons(launcher.pendingIndex, sp.getCount() - 1, true);
            sp.removeIcon(sp.getCount() - 1);
            launcher.pendingIndex = -1;
        }
    }

    /**
     * Closes the pending gap on whatever page is current.
     */
    public final void moveLastIconBack()
    {
        SpringBoardPage sp = launcher.getCurrentPage();
        moveIconBack(sp);
    }

    /**
     * Asks before removing a recommend icon. The positive button runs RecommendDeleteListener, and
     * the negative button has no listener, so it just dismisses the dialog.
     */
    public final void showRecommendDialog(RecommendIcon recommendicon)
    {
            int i = R.string.message_confirm_remove_shortcut;
            Intent intent = recommendicon.intent;
            // The message resource depends on whether the intent's TYPE_KEY extra is
            // "recommendAlone".
            if(intent != null && "recommendAlone".equals(intent.getStringExtra(recommendicon.TYPE_KEY)))
                i = R.string.delete_recommend_app;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(launcher);
            builder.setTitle(recommendicon.getLabel());
            builder.setMessage(i);
            builder.setPositiveButton(0x1040013, new RecommendDeleteListener(this, recommendicon));
            builder.setNegativeButton(0x1040009, null);
            builder.show();
    }


    /**
     * Handles a tap while the pages rest on a boundary. Store, recommend-list and settings intents
     * are matched by package and class, recommend icons start, pause or install downloads or clean
     * memory, and any other icon starts its own intent. ActivityNotFoundException from any of
     * these shows a toast instead of propagating.
     */
    public final void onIconClick(AppIcon applicationicon)
    {
        // Clicks are ignored until the pages rest exactly on a page boundary.
        if (launcher.scrollContainer.getScrollX() % launcher.pageSpan == 0 && applicationicon !=null)
        {
            try {
                // Icons without an intent ignore the tap.
                if (applicationicon.intent != null) {
                    String s = applicationicon.getPackageName();
                    String className = applicationicon.getClassName();
                    if (Home.appClassifier.isStoreIntent(s, className)) {
                        // The extra goes on a copy, so the icon's own intent stays unchanged.
                        Intent intent_goms = new Intent(applicationicon.intent);
                        intent_goms.putExtra("go_ms_from", "from_desktop");
                        launcher.startActivity(intent_goms);
                    } else
                    if (Home.appClassifier.isRecommendAppIntent(s, className))
                        openRecommendApps();
                    else if (Home.appClassifier.isSettingsIntent(s, className)) {
                        Intent intentone = new Intent(applicationicon.intent);
                        // The copy gets extra launch flags; the icon's stored intent is untouched.
                        intentone.setFlags(0x14000000);
                        launcher.startActivity(intentone);
                    } else {
                        if (applicationicon instanceof RecommendIcon) {
                            if (((RecommendIcon)applicationicon).recommendType.equals(RecommendIcon.RECOMMEND_TYPE)) {
                                ((RecommendIcon)applicationicon).home = launcher;
                                Context a = launcher;
                                RecommendIcon ricon = (RecommendIcon)applicationicon;
                                // recommendstate picks the action: 0 or 1 start or pause the
                                // download, 2 installs the file, and any other value does nothing.
                                int ricon_state = ricon.intent.getIntExtra("recommendstate", 0);
                                switch(ricon_state)
                                {
                                    case 0:
                                    case 1:
                                    {
                                        // In the normal_mode channel the download runs in the
                                        // launcher; other channels open recommendDownloadURL in a
                                        // VIEW intent and log a MobclickAgent event.
                                        if(Application.getUmengChannel().equals(Application.getInstance().getString(R.string.normal_mode)))
                                        {
                                            boolean bWifi = false;
                                            boolean bMobile = false;
                                            // A click during a download pauses it. Otherwise the
                                            // download needs a connected network, or a toast is
                                            // shown.
                                            if(ricon.downloadState == DownloadState.DOWNLOADING)
                                            {
                                                ricon.pauseDownload();
                                                break;
                                            }
                                            ConnectivityManager cm = (ConnectivityManager)ricon.context.getSystemService("connectivity");
                                            NetworkInfo mi = cm.getNetworkInfo(1);
                                            NetworkInfo wi = cm.getNetworkInfo(0);
                                            if(mi != null && mi.isConnected())
                                                bMobile = true;
                                            if(wi != null && wi.isConnected())
                                                bWifi = true;
                                            if(bWifi || bMobile)
                                                ricon.handleClick();
                                            else
                                                Toast.makeText(ricon.context, R.string.network_not_avaliable, 0).show();
                                        }else{
                                            Uri recommenduri = Uri.parse(ricon.intent.getStringExtra("recommendDownloadURL"));
                                            Intent recommendintent = new Intent("android.intent.action.VIEW", recommenduri);
                                            ricon.context.startActivity(recommendintent);
                                            MobclickAgent.onEvent(ricon.context, "recommend_start_download");
                                        }
                                        break;
                                    }
                                    case 2:
                                    {
                                        // State 2 opens the downloaded package file at the
                                        // download path with the package-archive MIME type.
                                        String downloadPath = RecommendManager.getDownloadPath(a, ricon.packageName);
                                        File file = new File(downloadPath);
                                        Intent installIntent = new Intent("android.intent.action.VIEW");
                                        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                        a.startActivity(installIntent);
                                        break;
                                    }
                                }
                            } else
                                if (((RecommendIcon)applicationicon).recommendType.equals(RecommendIcon.CLEAN_MEMORY_TYPE)) {
                                    ((RecommendIcon)applicationicon).home = launcher;
                                    RecommendIcon ricon = (RecommendIcon)applicationicon;
                                    Home context = launcher;
                                    MobclickAgent.onEvent(ricon.context, "memory_clean");
                                    // The available memory percentage is stored on the icon before
                                    // any cleaning starts.
                                    ricon.lastPercent = MemoryUtils.getAvailableMemoryPercent(context);
                                    boolean notRotating;
                                    if (ricon.rotateAnimator == null)
                                        notRotating = true;
                                    else
                                        notRotating = !ricon.rotateAnimator.g();
                                    // A new 2000 ms rotation, and the memory cleanup with it, only
                                    // starts when no rotation is running.
                                    if (notRotating) {
                                        ricon.rotateAnimator = com.e.a.am.b(new int[] {
                                            0, 1440
                                        });
                                        ricon.rotateAnimator.a(2000L);
                                        ricon.rotateAnimator.a(new RedrawUpdateListener(ricon));
                                        ricon.rotateAnimator.a();
                                        MemoryUtils.killBackgroundApps(context);
                                        ricon.refreshHostPage();
                                    }
                                }
                        }
                        else
                            launcher.startActivity(applicationicon.intent);
                    }
                }
            } catch (ActivityNotFoundException activitynotfoundexception) {
                // Any missing activity from the branches above ends here with a short toast.
                Toast.makeText(launcher, R.string.message_cannot_run, 0).show();
            }
        }
    }

    private void openRecommendApps() {
        Intent intent = new Intent(RecommendActivity.RECOMEND_ACTION);
        StringBuilder sb = new StringBuilder();
        List shortcutIds = launcher.launcherDb.getShortcutIds();
        Iterator iterator = shortcutIds.iterator();
        // The loop exits only through the return once the iterator is exhausted; with no shortcuts
        // the extra is an empty string.
        while (true) {
            if (!iterator.hasNext()) {
                intent.putExtra("KEY_REQUEST_RECOMMEND_APP_APPS_IN_OTHER_CONTAINER", sb.toString());
                launcher.startActivity(intent);
                return;
            }
            Long shortcutId = (Long) iterator.next();
            Intent shortcutIntent = launcher.launcherDb.loadShortcut(shortcutId, launcher.layoutConfig).intent;
            // Collects the package names of recommendAlone items whose recommendstate is neither 3
            // nor 4. Each name is followed by ';', for example "a.b;c.d;".
            if ((shortcutIntent == null) || (!"recommendAlone".equals(shortcutIntent.getStringExtra(RecommendIcon.TYPE_KEY))) || (shortcutIntent.getIntExtra("recommendstate", 0) == 3) || (shortcutIntent.getIntExtra("recommendstate", 0) == 4))
                continue;
            sb.append(shortcutIntent.getStringExtra("recommendPackageName"));
            sb.append(";");
        }
    }

    public final boolean isAnimating()
    {
        // States 8 (opening), 4 (open) and 16 (closing) all count as animating. State 0 is set
        // once the folder has closed.
        if (launcher.homeState == 4 || launcher.homeState == 8 || launcher.homeState == 16)
            return true;
        return false;
    }

    public final boolean isFolderOpening()
    {
        // True only for state 4, which onFolderOpened sets after the open animation.
        return launcher.homeState == 4;
    }

    public final void refreshFolder(ItemContainer applicationcontainer)
    {
        // Skipped only while a folder animation runs for this same folder.
        if (!isAnimating() || applicationcontainer != launcher.currentFolder)
        {
            DrawableItem drawableitem = applicationcontainer.shadowSource;
            // A folder with no renderer gets a fresh AnimatedIcon, which the next branch wraps and
            // stores.
            if (drawableitem == null)
                drawableitem = new AnimatedIcon(launcher.layoutConfig, applicationcontainer);
            int i = applicationcontainer.getNextPageIndex(launcher.layoutConfig);
            // A plain AnimatedIcon is wrapped in a BoundIconRenderer, so both kinds end up
            // animating to 0.
            if (drawableitem instanceof AnimatedIcon)
            {
                BoundIconRenderer boundiconrenderer = new BoundIconRenderer(applicationcontainer, (AnimatedIcon)drawableitem);
                applicationcontainer.shadowSource = boundiconrenderer;
                boundiconrenderer.animateTo(0, true, null, i);
            } else
            if (drawableitem instanceof BoundIconRenderer)
                ((BoundIconRenderer)drawableitem).animateTo(0, true, null, i);
        }
    }

    /**
     * Each call adds another post; unlike schedulePreview, nothing removes earlier ones, so
     * repeated calls each run RefreshRunnable.
     */
    public final void scheduleDelayedTask()
    {
        launcher.uiHandler.postDelayed(new RefreshRunnable(this), 1000L);
    }

    public final void schedulePreview(SpringBoardPage sp, Rect rect)
    {
        previewPage = sp;
        previewBounds = rect;
        // Removing the callback first makes repeated calls restart the 1 s delay, and only the
        // last page and rect are shown.
        launcher.uiHandler.removeCallbacks(previewTask);
        launcher.uiHandler.postDelayed(previewTask, 1000L);
    }

    public final void updateFolderIcons(DrawableItem d)
    {
        // Throttles recycling to at most once per second.
        if (SystemClock.uptimeMillis() - lastRefreshTime > 1000L)
        {
            d.recycle(launcher.dockPainter);
            lastRefreshTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Runs a second after a folder lost its last app while a folder animation ran: an open folder
     * left empty is closed; while the folder still opens or closes, it looks again later.
     */
    static void refreshFolderState(HomeFolderController renderer)
    {
        Home home = renderer.launcher;
        // States 8 and 16 mean an animation is still running, so the check is retried a second
        // later.
        if (home.homeState == 8 || home.homeState == 16)
            renderer.scheduleDelayedTask();
        else if (renderer.isFolderOpening() && home.currentFolder != null && home.currentFolder.size() == 0)
            renderer.closeFolder();
    }

    /**
     * Drops empty content pages from the open folder and keeps the scroll on a page that still
     * exists.
     */
    static void removeEmptyFolderPages(HomeFolderController renderer)
    {
        Home home = renderer.launcher;
        if (home.folderPageContainer.getChildCount() - 2 >= 0)
        {
            // Walks backward so that removals don't shift pages not yet visited. Child 0 (the
            // spacer) and the last child are never removed.
            for (int i = home.folderPageContainer.getChildCount() - 2; i > 0; i--)
            {
                if (((SpringBoardPage) home.folderPageContainer.getChildAt(i)).getIcons().size() == 0)
                    home.folderPageContainer.removeViewAt(i);
            }
            int index = Home.getCurrentFolderPageIndex(home);
            // Clamps the scroll to the last remaining content page.
            int min = Math.min(home.folderPageContainer.getChildCount() - 2, index);
            // For example, with 5 children left and a current index of 4, the scroll goes to child
            // 3, the last content page.
            home.pageFolderScroller.scrollTo(min * home.layoutConfig.folderPageSize, 0);
        }
    }

    /**
     * Finishes opening: clears the page's open flag, sets homeState 4, starts jiggle in drag mode
     * and resumes it on the page beneath, then clears item scale animations and the dock's opening
     * state for dock folders.
     */
    static void onFolderOpened(HomeFolderController renderer, boolean fromDock)
    {
        Home home = renderer.launcher;
        renderer.folderPage.folderOpenFlag = false;
        home.homeState = 4;
        if (home.touchState.isDragMode())
        {
            // In drag mode every folder child jiggles, including the spacer and the trailing
            // pages.
            for (int i = 0; i < home.folderPageContainer.getChildCount(); i++)
                ((SpringBoardPage) home.folderPageContainer.getChildAt(i)).jiggle();
        }
        renderer.folderPage.setPauseJiggleForFolder(false);
        renderer.folderPage.clearItemScaleAnima();
        renderer.folderPage.clearItemPostScaleAnima();
        IconGridPage.expanding = false;
        IconGridPage.shrinking = false;
        if (renderer.folderView != null)
            renderer.folderView.scrollAnimation = null;
        if (fromDock)
        {
            home.dock.isOpening = false;
            home.dock.animatingItem = null;
        }
    }

    /**
     * Runs as the open animation completes. It scrolls past the spacer, starts item scale
     * animations on the page beneath and on the folder grid, and shows the title editor filled
     * with the folder's label and the cursor at its end. Without animation, the dock is hidden and
     * the open finish is posted.
     */
    static void onFolderOpenAnimationEnd(HomeFolderController renderer, boolean fromDock, ItemContainer folder, boolean animated)
    {
        Home home = renderer.launcher;
        home.pageFolderScroller.scrollTo((home.currentFolder.pageCount + 1) * home.layoutConfig.folderPageSize, 0);
        Home.relayoutPages(home);
        renderer.folderPage.initItemScaleAnima(100, 200, 0);
        renderer.folderPage.initItemPostScaleAnima(1.0F, home.layoutConfig.folderOpenScale, 400, 0);
        IconGridPage.expanding = true;
        IconGridPage.shrinking = false;
        renderer.folderView = Home.getFolderGridPage(home);
        if (renderer.folderView != null)
        {
            renderer.folderView.startAnimation(false, 200);
            renderer.folderView.invalidate();
        }
        FolderTitleView view = home.folderTitleView;
        boolean dragMode = home.touchState.isDragMode();
        view.folder = folder;
        view.originalTitle = folder.getLabel();
        view.titleEdit.setText(view.originalTitle);
        view.titleEdit.setSelection(view.originalTitle.length());
        Animation animation = AnimationUtils.loadAnimation(view.context, R.anim.folder_title_fade_in);
        view.container.startAnimation(animation);
        view.setVisibility(0);
        view.setState(dragMode ? 1 : 0, false);
        if (fromDock)
        {
            home.dock.startFolderAnimation(200, 0);
            home.dock.invalidate();
        }
        if (!animated)
        {
            // 8 is View.GONE; onFolderClosed makes the dock visible again.
            home.dock.setVisibility(8);
            // Without animation, the open finish runs after 400 ms, which matches the 400 ms scale
            // duration.
            home.uiHandler.postDelayed(new ScrollEndRunnable(renderer, fromDock), 400L);
        }
    }

    /**
     * Moves overflowing icons forward from the current folder page onward, with index 0 (the
     * spacer) mapped to 1.
     */
    static void pushOverflowFolderIcons(HomeFolderController renderer)
    {
        Home home = renderer.launcher;
        AppIcon extraIcon = null;
        int i = Home.getCurrentFolderPageIndex(home);
        if (i == 0)
            i = 1;
        // Same overflow cascade as the workspace, using folderPageCapacity.
        for (; i < home.folderPageContainer.getChildCount() - 1; i++)
        {
            SpringBoardPage page = home.getFolderPage(i);
            if (extraIcon != null)
                page.insertIcon(0, extraIcon);
            if (page.getCount() <= ScreenLayout.folderPageCapacity)
                break;
            extraIcon = page.removeIcon(page.getCount() - 1);
        }
    }

    static void onFolderCloseStart(HomeFolderController renderer, boolean animated)
    {
        Home home = renderer.launcher;
        // The item animation starts after 200 ms and lasts 133 ms, matching the bottomBar fade in
        // closeFolder.
        renderer.folderPage.initItemScaleAnima(100, 133, 200);
        renderer.folderPage.initItemPostScaleAnima(home.layoutConfig.folderOpenScale, 1.0F, 400, 0);
        home.dock.startFolderAnimation(133, 200);
        // Without animation, the close finish is posted at 400 ms, in step with the scale duration
        // used for animated closes.
        if (!animated)
            home.uiHandler.postDelayed(new FolderCloseFinishRunnable(renderer), 400L);
    }

    static void removeNullFromOtherFolderPages(HomeFolderController renderer)
    {
        Home home = renderer.launcher;
        // Skips the visible folder page so its slots keep their positions. The spacer and the last
        // child are not touched.
        for (int i = 1; i < home.folderPageContainer.getChildCount() - 1; i++)
        {
            SpringBoardPage page = home.getFolderPage(i);
            if (page != home.getFolderPage(Home.getCurrentFolderPageIndex(home)))
                page.removeNull();
        }
    }

    /**
     * Finishes the close: clears folderPage and its flags, sets homeState 0, and turns the
     * folder's renderer into a BoundIconRenderer that animates to its resting place. It then calls
     * onFolderCreated, and finally restores the dock.
     */
    static void onFolderClosed(HomeFolderController renderer)
    {
        Home home = renderer.launcher;
        renderer.folderPage.folderCloseFlag = false;
        renderer.folderPage.clearItemScaleAnima();
        renderer.folderPage.clearItemPostScaleAnima();
        renderer.folderPage = null;
        home.homeState = 0;
        home.getCurrentPage().setPauseJiggleForFolder(false);
        // onFolderCreated treats a non-negative value as a dock folder and anything else as a
        // folder on the page.
        int index = home.dock.indexOfIcon(home.currentFolder);
        SpringBoardPage page = home.getCurrentPage();
        int rowsHeight = home.layoutConfig.folderCellSize * 3 + home.layoutConfig.folderCellGap * 2;
        // In drag mode currentFolder stays set for the follow-up work started here. Outside drag
        // mode it is cleared after onFolderCreated has used it.
        if (home.touchState.isDragMode())
        {
            DrawableItem item = home.currentFolder.shadowSource;
            if (item instanceof AnimatedIcon)
            {
                AnimatedIcon icon = (AnimatedIcon) item;
                icon.recycle(home.dockPainter);
                // The AnimatedIcon's resources are recycled and it is wrapped, so the cast below
                // always succeeds on this path.
                home.currentFolder.shadowSource = new BoundIconRenderer(home.currentFolder, icon);
            }
            BoundIconRenderer bound = (BoundIconRenderer) home.currentFolder.shadowSource;
            // first folder page that is neither empty nor full, or 0 if none
            int pageIndex = 1;
            while (true)
            {
                if (pageIndex >= home.folderPageContainer.getChildCount() - 1)
                {
                    pageIndex = 0;
                    break;
                }
                SpringBoardPage child = (SpringBoardPage) home.folderPageContainer.getChildAt(pageIndex);
                if (child.getIcons().size() != 0 && child.getIcons().size() != 9)
                    break;
                pageIndex++;
            }
            // Offset of the first folder page that is neither empty nor full (9 icons). For
            // example, with cell 60 and gap 10 one page is 200, so page 2 gives 200. When no such
            // page exists, pageIndex 0 gives -200.
            int offset = (int) ((pageIndex - 1) * (3.0F * home.layoutConfig.folderCellSize + 2.0F * home.layoutConfig.folderCellGap));
            // rowsHeight * (pageCount - 1) is the scroll of the page the folder was closed on;
            // with pageCount 1 from closeFolder it is 0. showFolderTask is passed as the finish
            // callback.
            bound.animateTo(offset, false, renderer.showFolderTask, rowsHeight * (home.currentFolder.pageCount - 1));
            renderer.onFolderCreated(index, page);
        } else
        {
            if (home.currentFolder.shadowSource == null)
                home.currentFolder.shadowSource = new AnimatedIcon(home.layoutConfig, home.currentFolder);
            DrawableItem item = home.currentFolder.shadowSource;
            if (item instanceof AnimatedIcon)
            {
                AnimatedIcon icon = (AnimatedIcon) item;
                icon.recycle(home.dockPainter);
                home.currentFolder.shadowSource = new BoundIconRenderer(home.currentFolder, icon);
            }
            ((BoundIconRenderer) home.currentFolder.shadowSource).animateTo(0, true, null, rowsHeight * (home.currentFolder.pageCount - 1));
            renderer.onFolderCreated(index, page);
            home.currentFolder = null;
            page.invalidate();
        }
        home.dock.invalidate();
        home.dock.isClosing = false;
        home.dock.animatingItem = null;
        // Makes the dock visible again after the non-animated open path hid it.
        home.dock.setVisibility(0);
    }

    public Runnable pendingTask;
    /**
     * Last rect given to schedulePreview, kept for previewTask together with previewPage.
     */
    Rect previewBounds;
    SpringBoardPage previewPage;
    /**
     * A single instance, so removeCallbacks in schedulePreview can find the earlier post.
     */
    Runnable previewTask;
    ScrollSettleRunnable scrollSettleTask;
    PageSnapRunnable pageSnapTask;
    /**
     * The one pending delayed request, or null when nothing is pending.
     */
    DelayedTask animator;
    /**
     * Arguments of the pending request, compared by startAnimation to skip duplicates.
     */
    Object args[];

    /**
     * Type of the pending request (0 to 3), or -1 before the first one.
     */
    int folderIndex;
    IconGridPage lastFolderView;

    /**
     * Finish callback given to the folder renderer's animation in drag-mode closes.
     */
    Runnable showFolderTask;
    /**
     * Icon that onDrop merges with. It is cleared by resetIconState and after each folder drop.
     */
    AppIcon draggedIcon;



    /**
     * Read by getPageOffset to shift the current and next pages while scrolling.
     */
    private float pageOffset;

    /**
     * While true, startAnimation schedules nothing and resetIconState does nothing.
     */
    boolean locked;
    /**
     * Pivot fractions computed by openFolder and reused by closeFolder.
     */
    float pivotX;
    float pivotY;
    public Bitmap snapshot;

    /**
     * Uptime of the last recycle in updateFolderIcons; the initial 0 lets the first call through.
     */
    long lastRefreshTime;
    public boolean dragging;
    public Interpolator interpolator;
}
