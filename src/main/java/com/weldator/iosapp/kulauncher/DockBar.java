/*
 * Draws the launcher's dock as a custom View: a row of page-indicator dots across the top band and
 * a centred row of app icons and folders below `contentTop`. It also handles dock touches and the
 * drag-and-drop that reorders the dock. `icons` holds the row. During a drag, a null entry marks
 * an open gap, and `emptySlotIndex` tracks it. `onTouchEvent` sends drag moves to `onDragMove`,
 * which maps the point with `slotAt` and shifts the gap with `makeGap` or `closeGap`. `onDragDrop`
 * then animates the icon into the gap or hands it to a folder. Each slot move runs a 200 ms
 * `TranslateAnimation` stored on the icon, which `drawDock` reads every frame. The removal methods
 * compact `icons` in place and rewrite every dock position to the data store inside one
 * transaction.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;
import com.weldator.iosapp.kulauncher.utilities.Easing;

import java.util.List;
import java.util.Vector;

public class DockBar extends View {
    /**
     * Dock row in display order, holding `AppIcon` entries. A null entry is the open gap made by
     * `makeGap` or `removeAt`.
     */
    Vector icons;
    ScreenLayout dockMetrics;
    DockState dockState;
    HomeFolderController launcher;
    DrawParams iconHost;
    BitmapSource iconPaints;
    BitmapPool bitmapRecycler;
    DragLayer dropAnimator;
    /**
     * Pixel positions set in `onLayout`. `contentTop` splits the view into the pager band above it
     * and the icon band below it.
     */
    private int dotsTop, dotsLeft, contentTop;
    private int currentPage = 0;
    public boolean enabled = true;
    public boolean suppressed = false;
    public boolean drawEnabled = true;
    private Handler handler = new Handler();
    /**
     * Index of the null gap in `icons`, or -1 when the row has no gap.
     */
    int emptySlotIndex = -1;
    /**
     * Posted 200 ms after a folder is pressed in edit mode.
     */
    private Runnable longPressTask = new DockBarRefreshTask(this);
    /**
     * Posted 600 ms after an icon is pressed outside edit mode, but only when
     * `dockState.canEnterEditMode()` allows it.
     */
    private Runnable pageTurnTask = new DockBarReloadTask(this);
    /**
     * Number of pager dots. `setPages` keeps it at 1 or more.
     */
    private int pageCount = 1;
    /**
     * Timers for `longPressTask` and `pageTurnTask`. They are cancelled when the press ends or the
     * finger moves past the slop.
     */
    DelayedTask pressTimer, pageTimer;
    /**
     * Dock index under the finger, drawn with the pressed glow paint, or -1 when nothing is
     * pressed.
     */
    int pressedIndex = -1;
    /**
     * Touch point of the last `ACTION_DOWN`, in view coordinates. It is used for the slop test and
     * as the start point of `removeAt`'s drag.
     */
    private float downX, downY;
    /**
     * Set while hovering over a folder has started launcher animation 3. The next move that leaves
     * the folder, or the drop, resets the launcher's icon state.
     */
    private boolean pendingDrop = false;
    IconSource iconSource;
    Drawable pagerDrawable, dockBackground, pageDot, currentPageDot;
    /**
     * Dock index that `drawDock` paints through `drawItem` with `indicatorAlpha` while the
     * launcher animates.
     */
    public int draggedIndex = 0;
    /**
     * Fade direction set by `startFolderAnimation`. While either flag is set, `drawDock` updates
     * `indicatorAlpha` every frame and keeps invalidating.
     */
    public boolean fadingOut = false;
    public boolean fadingIn = false;
    // The dock icon whose folder opens or closes, and that folder's slot (-1 none).
    public int openingIndex = -1;
    public boolean isOpening = false;
    /**
     * Read by `startFolderAnimation`. When true, the dock fades in instead of out.
     */
    public boolean isClosing = false;
    public AppIcon animatingItem;
    /**
     * Timeline for the fade. `currentScroll` reads its progress.
     */
    public PageScroller pageScroller;
    /**
     * Alpha from 0 to 255 given to `drawItem` for the dragged slot. It is recomputed from the
     * eased scroller progress while fading.
     */
    private int indicatorAlpha = 255;
    /**
     * While true, `onDraw` invalidates after every frame, and icons with a shadow source draw
     * through it even outside edit mode. `releaseIcons` clears it.
     */
    boolean animating = false;
    /**
     * Reused for each icon to build the rotation matrix, so drawing allocates none.
     */
    final Camera camera = new Camera();
    final Matrix matrix = new Matrix();

    /**
     * Centres the dot row. Its width is `pageCount` dots plus a `paddingSide` gap between each
     * pair. For example, 10 px dots, 3 pages, a 6 px gap and a 1080 px view give 42 px, so
     * `dotsLeft` = 519. The dot `Drawable`s and `dockMetrics` must be assigned before the first
     * layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int pagerWidth =
                currentPageDot.getIntrinsicWidth() * pageCount
                        + dockMetrics.paddingSide * (pageCount - 1);
        dotsLeft = (getWidth() - pagerWidth) / 2;
        dotsTop = dockMetrics.dpToPx(1);
        // Icon content starts 1 dp below the dots. `invalidatePager` and `invalidateIcons` redraw
        // only their side of this line.
        contentTop = dotsTop + currentPageDot.getIntrinsicHeight() + dockMetrics.dpToPx(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the launcher hides the dock.
        if (launcher != null && launcher.launcher.dockHidden) {
            return;
        }
        // The layout editor gets the plain View drawing, because the launcher objects are absent
        // there.
        if (!isInEditMode()) {
            if (animating) {
                drawDock(canvas);
                // Keeps frames coming while `animating` is set, so the per-icon translate
                // animations advance.
                this.invalidate();
            } else {
                drawDock(canvas);
            }
        } else
            super.onDraw(canvas);
        // While a popup is shown, the cached wallpaper is painted over the dock at the view
        // origin.
        if (Home.isPopupShown) {
            canvas.drawBitmap(Home.cachedWallpaper, 0, 0, null);
        }
    }

    // Half-slot position under the point: odd values fall on an icon's right half, -1 is above the dock
    private int slotAt(int x, int y) {
        // Returns 0 for an empty row before the y test. Otherwise it returns -1 above the icon
        // band, 0 near the left edge, 2n-1 near the right edge, and a half-slot count in between.
        // Callers pass y in parent coordinates, because it is compared with `top + getTop()`.
        int result = 0;
        int pad = dockMetrics.cellInsetX;
        int top = getHeight() - dockMetrics.cellStepY;
        if (icons.size() == 0) {
            return result;
        }
        // This spacing is `3 * cellSpacingX` split by the icon count, so it differs from the
        // spacing the drawing code uses. Example: 4 icons and `cellSpacingX` 40 give 30.
        int spacing = 3 * dockMetrics.cellSpacingX / icons.size();
        int iconsWidth = dockMetrics.iconSize * icons.size()
                + spacing * (icons.size() - 1);
        int rowWidth = 2 * pad + iconsWidth;
        int offset = (getWidth() - rowWidth) / 2;
        int end = offset + rowWidth;
        if (y < (top + getTop())) {
            result = -1;
            return result;
        } else {
            int mid = dockMetrics.getRowWidth() / 2;
            if (x < (offset + mid)) {
                return result;
            } else {
                if (x >= end - mid) {
                    result = 2 * icons.size() - 1;
                    return result;
                } else {
                    // Each icon-plus-spacing step adds 2, and the second half of a step adds 1.
                    // Example: iconSize 60, spacing 30 (step 90), offset 325, mid 40 and x = 500
                    // give x - offset - mid = 135. The quotient is 1 and the remainder 45 is at
                    // least 45, so the result is 1 + 2 + 1 = 4.
                    result = 1 + 2 * ((x - offset - mid)
                            / (dockMetrics.iconSize + spacing))
                            + (((x - offset - mid) % (dockMetrics.iconSize + spacing) >= (dockMetrics.iconSize + spacing) / 2) ? 1
                            : 0);

                }
            }
        }
        return result;
    }

    /**
     * First null entry in `icons`, meaning the gap, or -1.
     */
    private int getIndexNull() {
        for (int i = 0; i < icons.size(); i++) {
            if (icons.get(i) == null) {
                return i;
            }
        }
        return -1;
    }

    /** After a drop into the dock: the gap is filled, and the dock's order is stored (locations 0..n-1). */
    final void saveDock() {
        // The gap is considered filled. Null entries are skipped when storing, so stored locations
        // follow the vector index.
        emptySlotIndex = -1;
        LauncherDataStore store = launcher.launcher.launcherDb;
        // All location writes commit together. The `finally` block ends the transaction even when
        // a write throws, and then nothing is marked successful.
        store.database.beginTransaction();
        try {
            for (int i = 0; i < icons.size(); i++) {
                if (icons.get(i) != null)
                    store.setItemLocation((AppIcon) icons.get(i), i);
            }
            store.database.setTransactionSuccessful();
        } finally {
            store.database.endTransaction();
        }
        invalidateIcons();
    }

    /**
     * Redraws only the icon band below the dots.
     */
    final void invalidateIcons() {
        invalidate(0, contentTop, getWidth(), getHeight());
    }

    /**
     * Redraws only the dot band above `contentTop`.
     */
    private void invalidatePager() {
        invalidate(0, 0, getWidth(), contentTop);
    }

    public int getPagerHeight() {
        return pagerDrawable.getIntrinsicHeight();
    }

    /**
     * Top-left corner of slot `position` in a row of `total` icons centred in the view. Rows wider
     * than `ScreenLayout.defaultColumns` use `getSpacingFor(total)`. Example: total 4, iconSize
     * 60, spacing 40 and width 1000 give a row of 360 and offset 320, so slot 2 has x = 2 * 100 +
     * 320 = 520. Taking `total` as a parameter lets `animateMove` place an icon in the row as it
     * was before an insert or removal and as it is after.
     */
    private Point getIconPoint(int position, int total) {
        int w = dockMetrics.iconSize;
        int offset;
        int spacing = ((total > ScreenLayout.defaultColumns) ? dockMetrics
                .getSpacingFor(total) : dockMetrics.cellSpacingX);
        offset = (getWidth() - (total * w + spacing
                * (total - 1))) / 2;
        return new Point(position * (w + spacing) + offset, getHeight()
                - dockMetrics.cellStepY);
    }

    public final Point getIconPoint(int position) {
        return getIconPoint(position, icons.size());
    }

    /**
     * Paints the dots and then the icons. Each part is skipped when the canvas clip lies wholly on
     * the other side of `contentTop`, so a partial invalidate redraws only one band.
     */
    private void drawDock(Canvas canvas) {
        int startX;
        Rect clipBounds = canvas.getClipBounds();
        // The dots are hidden while the launcher animates or `drawEnabled` is false.
        if (drawEnabled && (clipBounds == null || clipBounds.top < contentTop) && !launcher.isAnimating()) {
            int cx = dotsLeft;
            final int dw = currentPageDot.getIntrinsicWidth();
            final int dh = currentPageDot.getIntrinsicHeight();
            dockMetrics.dpToPx(1);
            for (int i = 0; i < pageCount; i++) {
                final Drawable d = (currentPage == i) ? currentPageDot : pageDot;
                d.setBounds(cx, dotsTop, cx + dw, dotsTop + dh);
                d.draw(canvas);
                cx += (dw + dockMetrics.paddingSide);
            }
        }

        if (clipBounds == null || clipBounds.bottom > contentTop) {
            // The blurred backdrop is aligned to the bottom of the view. It is skipped while the
            // launcher animates and when `Application.launcherType` is 1.
            if (!launcher.isAnimating() && Application.launcherType != 1) {
                Bitmap blur = launcher.getBlurredBackground();
                if (blur != null) {
                    canvas.drawBitmap(blur, 0, getHeight() - blur.getHeight(), null);
                }
            }
            // Left edge of the centred row. The spacing follows the same rule as `getIconPoint`,
            // so drawn slots match the points used for animations and drops.
            startX = (getWidth() - (icons.size() * dockMetrics.iconSize + (icons.size() - 1) * ((icons.size() <= ScreenLayout.defaultColumns) ? dockMetrics.cellSpacingX : dockMetrics.getSpacingFor(icons.size())))) / 2;
            int top = getHeight() - dockMetrics.cellStepY;
            int step = dockMetrics.iconSize + ((icons.size() <= ScreenLayout.defaultColumns) ? dockMetrics.cellSpacingX : dockMetrics.getSpacingFor(icons.size()));
            Paint contentPaint = iconPaints.getIconPaint();
            final Paint paint = new Paint();
            paint.setAlpha(0x40);
            int h = dockMetrics.iconSizeScaled;
            final int d = dockMetrics.dpToPx(3);
            canvas.save();
            canvas.restore();
            final Paint glowPaint = new Paint();
            glowPaint.setColorFilter(iconPaints.getPressedColorFilter());
            // Fading out maps progress p to alpha 255 * (1 - p), so p = 0.25 gives 191. Fading in
            // gives p * 255, so 0.25 gives 63. An eased value of -1 leaves the alpha unchanged.
            if (fadingOut) {
                float progress = Easing.ease(currentScroll());
                if (progress != -1.0f) {
                    indicatorAlpha = Math.max(0, (int) (255 * (1.0f - progress)));
                }
                invalidate();
            } else if (fadingIn) {
                float progress = Easing.ease(currentScroll());
                if (progress != -1.0f) {
                    indicatorAlpha = Math.min(0xff, (int) (progress * 0xff));
                }
                invalidate();
            }

            for (int n = 0; n < icons.size(); n++) {
                // The next slot is measured from the unanimated position
                int nextX = startX + step;
                // A null gap entry draws nothing but still advances `startX`, so the gap shows as
                // an empty slot.
                AppIcon ic = (AppIcon) icons.get(n);
                if (ic != null) {
                    canvas.save();
                    if (DeviceUtils.isRotationEnabled(getContext())) {
                        // Rotate the icon around its centre by the launcher's current rotation
                        float rotation = launcher.getRotationSource().getRotation();
                        // Pivot is the icon's horizontal centre and a point `cellInsetY` below the
                        // slot top. The camera's Z rotation is shifted so it turns about that
                        // pivot, not the canvas origin.
                        int centerX = dockMetrics.iconSize / 2 + startX;
                        int centerY = dockMetrics.cellInsetY + top;
                        matrix.reset();
                        camera.save();
                        camera.rotateZ(rotation);
                        camera.getMatrix(matrix);
                        camera.restore();
                        matrix.preTranslate(-centerX, -centerY);
                        matrix.postTranslate(centerX, centerY);
                        canvas.concat(matrix);
                    }
                    // In edit mode (unless `suppressed`) or while `animating`, icons with a shadow
                    // source draw from it or from their animation.
                    if (ic.shadowSource != null && (dockState.isEditMode() && !suppressed || animating)) {
                        if (ic.animation != null) {
                            Transformation t = new Transformation();
                            // The `TranslateAnimation` was built from absolute slot coordinates,
                            // so mapping the origin through its matrix gives the icon's current x.
                            // Only x is used. Once the animation ends, it is dropped and the icon
                            // draws at its slot.
                            if (ic.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t)) {
                                float[] p = {0, 0};
                                t.getMatrix().mapPoints(p);
                                startX = (int) p[0];
                            } else
                                ic.animation = null;
                        }
                        // The pressed icon gets the glow colour filter.
                        if (n == pressedIndex)
                            ic.drawWithAnimation(dockMetrics, iconPaints, contentPaint, canvas, startX, top, glowPaint, 2);
                        else if (launcher.isAnimating() &&
                                draggedIndex == n) {
                            // A folder being dragged back in during a fade-in is scrolled to its
                            // last page. Example: `pageCount` 3, `iconGapY` 10 and `iconGapX` 8
                            // give 2 * (30 + 16) = 92.
                            if (fadingIn && (ic instanceof ItemContainer))
                                ((ItemContainer) ic).scrollOffset = (((ItemContainer) ic).pageCount - 1)
                                        * (dockMetrics.iconGapY * 3 + dockMetrics.iconGapX * 2);
                            ic.drawItem(dockMetrics, iconPaints, contentPaint, canvas, startX, top, indicatorAlpha);
                        } else
                            ic.shadowSource.draw(iconHost, canvas, startX, top);
                    } else {
                        if (launcher.isAnimating() && draggedIndex == n) {
                            if (fadingIn && (ic instanceof ItemContainer))
                                ((ItemContainer) ic).scrollOffset = (((ItemContainer) ic).pageCount - 1)
                                        * (dockMetrics.iconGapY * 3 + dockMetrics.iconGapX * 2);
                            ic.drawItem(dockMetrics, iconPaints, contentPaint, canvas, startX, top, indicatorAlpha);
                        } else if (ic instanceof ItemContainer && ic.shadowSource != null) {
                            if (ic.shadowSource instanceof BoundIconRenderer) {
                                ic.shadowSource.draw(iconHost, canvas, startX, top);
                                invalidateIcons();
                            } else {
                                ic.shadowSource.release(iconHost);
                                ic.shadowSource = null;
                                ((ItemContainer) ic).scrollOffset = 0;
                                ic.drawWithAnimation(dockMetrics, iconPaints, contentPaint, canvas, startX, top, null, 2);
                            }
                        } else {
                            ic.drawWithAnimation(dockMetrics, iconPaints, contentPaint, canvas, startX, top, (n == pressedIndex) ? glowPaint : null, 2);
                        }
                    }
                    if (DeviceUtils.isRotationEnabled(getContext()))
                        canvas.restore();
                }
                startX = nextX;
            }
            // Edit mode redraws the icon band continuously.
            if (dockState.isEditMode())
                invalidateIcons();
        }

    }

    /**
     * Swaps `source` in for a matching entry and never appends. A non-folder source is first
     * offered to each folder through `replaceItem`. Otherwise an equal non-folder icon is cleared,
     * detached and replaced in place. The first match in row order wins, and false means nothing
     * matched.
     */
    public final boolean addIcon(AppIcon source) {
        if (icons.size() > 0) {
            for (int n = 0; n < icons.size(); n++) {
                AppIcon ic = (AppIcon) icons.get(n);
                if (ic != null) {
                    if (ic instanceof ItemContainer && !(source instanceof ItemContainer)) {
                        if (((ItemContainer) ic).replaceItem(source, iconHost))
                            return true;
                    } else if (!(ic instanceof ItemContainer) && source.equals(ic)) {
                        ic.clearIcons();
                        iconHost.detachCell(ic);
                        icons.set(n, source);
                        invalidate();
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * The gap's null entry is skipped. The animation uses absolute coordinates, lasts 200 ms and
     * is kept at its end position by `fillAfter`. `drawDock` reads it from `ic.animation`.
     */
    private void animateMove(AppIcon ic, int from, int fromTotal, int to, int totalTo) {
        if (ic != null) {
            Point a = getIconPoint(from, fromTotal);
            Point b = getIconPoint(to, totalTo);
            ic.animation = new TranslateAnimation(a.x, b.x, a.y, b.y);
            ic.animation.initialize(dockMetrics.getRowWidth(), dockMetrics.cellHeight, getWidth(), getHeight());
            ic.animation.setFillAfter(true);
            ic.animation.setDuration(200L);
            ic.animation.startNow();
        }
    }

    /**
     * Moves the gap to `index` and returns `index`, or -1 when `index` is outside 0..size. When
     * `index` already holds the gap, the row is left as it is. The caller must store the result in
     * `emptySlotIndex` when a gap already exists.
     */
    private int makeGap(int index) {
        int total = icons.size();
        if (index < 0 || index > total)
            return -1;
        if (index >= total || icons.get(index) != null) {
            if (emptySlotIndex >= 0) {
                // With an existing gap, the icons between the gap and the target slide one step
                // toward the old gap. Example: [A, B, null, C] with the gap at 2 and index 0
                // becomes [null, A, B, C].
                if (index <= emptySlotIndex) {
                    for (int i = emptySlotIndex; i > index; i--) {
                        AppIcon ic = (AppIcon) icons.get(i - 1);
                        animateMove(ic, i - 1, total, i, total);
                        icons.set(i, ic);
                    }
                } else {
                    for (int i = emptySlotIndex; i < index; i++) {
                        AppIcon ic = (AppIcon) icons.get(i + 1);
                        animateMove(ic, i + 1, total, i, total);
                        icons.set(i, ic);
                    }
                }
                icons.set(index, null);
            } else {
                // Without a gap, every icon is animated from its place in a row of `total` to a
                // row of `total + 1`. Icons from `index` onward shift one slot right.
                for (int i = 0; i < index; i++)
                    animateMove((AppIcon) icons.get(i), i, total, i, total + 1);
                for (int i = index; i < total; i++)
                    animateMove((AppIcon) icons.get(i), i, total, i + 1, total + 1);
                icons.insertElementAt(null, index);
                emptySlotIndex = index;
            }
        }
        return index;
    }

    public final void closeGap() {
        // The gap is found again by scanning for null, so the field and the vector cannot disagree
        // here.
        emptySlotIndex = getIndexNull();
        if (emptySlotIndex >= 0) {
            // Remaining icons slide from a row of `size` to a row of `size - 1`, closing up around
            // the removed slot.
            for (int i = 0; i < emptySlotIndex; i++)
                animateMove((AppIcon) icons.get(i), i, icons.size(), i, icons.size() - 1);
            for (int i = emptySlotIndex + 1; i < icons.size(); i++)
                animateMove((AppIcon) icons.get(i), i, icons.size(), i - 1, icons.size() - 1);
            icons.remove(emptySlotIndex);
            emptySlotIndex = -1;
        }
    }

    /**
     * Null array entries are dropped, and the remaining order is kept.
     */
    public void setIcons(AppIcon[] pages) {
        icons.clear();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                icons.add(pages[i]);
            }
        }

    }

    public List getIcons() {
        // `Vector.clone` is shallow. Changing the returned list leaves the dock unchanged, but its
        // elements are the dock's own icons.
        return (List) icons.clone();
    }

    public int getCount() {
        return icons.size();
    }

    public final AppIcon getIconAt(int index) {
        return (AppIcon) icons.get(index);
    }

    /**
     * Lifts an icon out of the dock to start a drag. Its slot becomes the gap, and the drag starts
     * at the slot's point in parent coordinates, with `downX`/`downY` from the preceding
     * `ACTION_DOWN` as the finger point. A null slot is ignored.
     */
    public final void removeAt(int index) {
        AppIcon icon = (AppIcon) icons.get(index);
        if (icon != null) {
            if (icon.shadowSource != null)
                icon.shadowSource.release(iconHost);
            pressedIndex = -1;
            icons.set(index, null);
            invalidateIcons();
            emptySlotIndex = index;
            Point p = getIconPoint(index, icons.size());
            dropAnimator.startDrag(icon, p.x, p.y + getTop(), (int) downX, (int) downY + getTop());
        }
    }

    public int getVitalWidth() {
        // Row width plus the left inset and the larger of `paddingBottom` and that inset. It
        // always uses `cellSpacingX`. Example: 4 icons of 60, spacing 40, inset 10 and
        // `paddingBottom` 20 give 10 + 240 + 120 + 20 = 390.
        return dockMetrics.cellInsetX + dockMetrics.iconSize * icons.size()
                + dockMetrics.cellSpacingX * (icons.size() - 1)
                + Math.max(dockMetrics.paddingBottom, dockMetrics.cellInsetX);
    }

    public int getVitalLeft() {
        // Left edge of the centred row, less `cellInsetX`.
        int spacing = ((icons.size() <= ScreenLayout.defaultColumns) ? dockMetrics.cellSpacingX : dockMetrics.getSpacingFor(icons.size()));
        return (getWidth() - (icons.size() * dockMetrics.iconSize + spacing
                * (icons.size() - 1))) / 2 - dockMetrics.cellInsetX;
    }

    public final int indexOfIcon(AppIcon ic) {
        return icons.indexOf(ic);
    }

    public void setCurrentPage(int page) {
        // Only the dot band needs redrawing.
        currentPage = page;
        invalidatePager();
    }

    public void setPages(int value) {
        // A count of 0 or less still shows one dot.
        pageCount = Math.max(1, value);
        invalidatePager();
    }

    public final void releaseIcons() {
        // First pass returns the bitmap of each `AnimatedIcon` shadow to the pool and clears its
        // reference.
        for (AppIcon ic : (Vector<AppIcon>) icons) {
            if (ic != null && ic.shadowSource != null && (ic.shadowSource instanceof AnimatedIcon)) {
                AnimatedIcon tbo = (AnimatedIcon) ic.shadowSource;
                bitmapRecycler.release(tbo.bitmap);
                tbo.bitmap = null;
            }
        }
        for (AppIcon ic : (Vector<AppIcon>) icons) {
            if (ic != null) {
                // Folders are refreshed unless `Home.folderRefreshSuppressed` is set. Non-folders
                // lose their shadow source and animation and draw normally again.
                if (ic instanceof ItemContainer && !Home.folderRefreshSuppressed) {
                    launcher.refreshFolder((ItemContainer) ic);
                }
                if (!(ic instanceof ItemContainer)) {
                    ic.shadowSource = null;
                    ic.animation = null;
                }
            }
        }
        animating = false;
        invalidateIcons();
        // Removes any gap left by the drag.
        closeGap();
    }


    /**
     * Dock touch handling. A cache or theme refresh swallows the event, and the launcher's
     * animations send it on to the pager. Only the pointer recorded as `launcher.targetIndex` at
     * `ACTION_DOWN` drives later moves and releases.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (Home.cacheStale) {
            Home.clearBitmapCache();

            return true;
        }
        if (Home.themeApplied) {
            return true;
        }
        if (launcher.isAnimating()) {
            return launcher.launcher.pager.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down during a running drag is consumed and changes nothing.
                if (dropAnimator.isDragging())
                    return true;
                downX = ev.getX();
                downY = ev.getY();
                // Records the first pointer. Moves and releases from any other pointer return
                // false.
                launcher.targetIndex = ev.getPointerId(0);
                if (dockState.isEditMode()) {
                    PositionFlag pt = null;
                    int left = (int) downX;
                    int y = (int) downY;
                    // Hit test for edit mode. The row starts `iconLeftInset` left of the icons,
                    // and the band runs from `top` to `top + iconSizeScaled`.
                    int top = getHeight() - dockMetrics.cellStepY;
                    int spacing = (icons.size() <= ScreenLayout.defaultColumns) ? dockMetrics.cellSpacingX : dockMetrics.getSpacingFor(icons.size());
                    int w = dockMetrics.iconSize;
                    int offset = (getWidth() - (icons.size() * w + spacing * (icons.size() - 1))) / 2;
                    int bottom = top + dockMetrics.iconSizeScaled;
                    int x1 = offset - dockMetrics.iconLeftInset;
                    if (left >= x1 && y >= top && y < bottom) {
                        int x2 = left - x1;
                        int y2 = y - top;
                        int ix = x2 / (w + spacing);
                        if (ix < icons.size()) {
                            // The top-left corner of a slot holds the icon's delete badge
                            int cx = dockMetrics.dpToPx(26);
                            int cy = dockMetrics.dpToPx(26);
                            // Within each step the badge corner comes first, then the icon span
                            // [`iconLeftInset`, `iconLeftInset` + w). Example: step 100 and
                            // `iconLeftInset` 10: x2 = 215 gives slot 2 with remainder 15, which
                            // is a badge hit when it is under 26 dp and y2 is too. A remainder of
                            // 50 is an icon hit.
                            if (x2 % (w + spacing) < cx && y2 < cy) {
                                pt = new PositionFlag(ix, true);
                            } else if (x2 % (w + spacing) >= dockMetrics.iconLeftInset && y2 >= dockMetrics.cellInsetY && (x2 % (w + spacing) < dockMetrics.iconLeftInset + w)) {
                                pt = new PositionFlag(ix, false);
                            }
                        }
                    }
                    if (pt != null) {
                        AppIcon ic = (AppIcon) icons.get(pt.index);
                        // A badge tap uninstalls only a real, settled, unlocked icon. Every other
                        // hit falls through to the press or drag handling below.
                        if (pt.flag && ic != null && ic.animation == null && !ic.invalid && !ic.locked) {
                            if (ic.locked) {
                            } else {
                                launcher.uninstallApp(ic);
                            }
                        } else {
                            // A folder is pressed and gets the 200 ms timer. Any other slot is
                            // lifted into a drag by `removeAt`, and a gap slot there does nothing.
                            if (ic instanceof ItemContainer) {
                                pressedIndex = pt.index;
                                if (pressTimer != null)
                                    pressTimer.cancel();
                                pressTimer = new DelayedTask(handler, 200, longPressTask);
                            } else {
                                removeAt(pt.index);
                            }
                        }
                    }
                    // In edit mode every down is consumed, even one that hits nothing.
                    return true;
                }
                // Only react while the pager rests on a page
                int scrollX = launcher.launcher.pager.getScrollX();
                // True only when the pager rests exactly on a page inside the page range. Example:
                // `pageWidth` 1080 and 3 pages accept scrollX 2160 but reject 2200 (mid-scroll)
                // and 3240 (past the last page).
                boolean homeScreen = scrollX < launcher.launcher.pageWidth * launcher.launcher.pageContainer.getChildCount()
                        && scrollX % launcher.launcher.pageWidth == 0;
                if (homeScreen) {
                    int left = (int) downX;
                    int y = (int) downY;
                    int top = getHeight() - dockMetrics.cellStepY;
                    int spacing = (icons.size() <= ScreenLayout.defaultColumns) ? dockMetrics.cellSpacingX : dockMetrics.getSpacingFor(icons.size());
                    int w = dockMetrics.iconSize;
                    int offset = (getWidth() - (icons.size() * w + spacing * (icons.size() - 1))) / 2;
                    int bottom = top + dockMetrics.iconSizeScaled;
                    int x1 = offset;
                    int index = -1;
                    if (left >= x1 && y >= top && y < bottom) {
                        int x2 = left - x1;
                        // Touches in the spacing between icons miss, and so do touches past the
                        // last icon. Misses go to the default View handling.
                        if (x2 % (w + spacing) >= w) {
                            index = -1;
                        } else {
                            index = x2 / (w + spacing);
                            if (index >= icons.size())
                                index = -1;
                        }
                    }
                    if (index < 0)
                        return super.onTouchEvent(ev);
                    pressedIndex = index;
                    invalidateIcons();
                    if (dockState.canEnterEditMode()) {
                        pageTimer = new DelayedTask(handler, 600, pageTurnTask);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // In edit mode a live drag follows the finger. Above the dock (y < 0) the launcher
                // handles it in parent coordinates. Otherwise the launcher puts back its last
                // moved icon and the dock takes over.
                if (ev.getPointerId(0) != launcher.targetIndex) return false;
                if (dockState.isEditMode()) {
                    if (dropAnimator.isDragging() && !dropAnimator.settling) {
                        float ax, ay;
                        ax = ev.getX();
                        ay = ev.getY();
                        if (ay < 0f) {
                            launcher.onDragMove(ax, ay + getTop());
                        } else {
                            launcher.moveLastIconBack();
                            onDragMove(ax, ay);
                        }
                    } else
                        return super.onTouchEvent(ev);
                    return true;
                }
                if (pressedIndex >= 0) {
                    // Moving more than 7 dp (21 px at density 3) in either axis cancels the press
                    // and its long-press timer, so a swipe never opens the icon.
                    int slop = dockMetrics.dpToPx(7);
                    if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                        pressedIndex = -1;
                        invalidateIcons();
                        if (pageTimer != null) {
                            pageTimer.cancel();
                            pageTimer = null;
                        }
                    }
                } else
                    return super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_1_UP:
            case MotionEvent.ACTION_UP:
                if (ev.getPointerId(0) != launcher.targetIndex) return false;
                // Outside edit mode, a release opens the pressed folder or launches the pressed
                // icon. A cancel only clears the press.
                if (!dockState.isEditMode()) {
                    if (pressedIndex >= 0) {
                        AppIcon ic = (AppIcon) icons.get(pressedIndex);
                        if (ev.getAction() != MotionEvent.ACTION_CANCEL) {
                            if (ic instanceof ItemContainer) {
                                launcher.openFolder(pressedIndex, true);
                            } else
                                launcher.onIconClick(ic);
                        }
                        pressedIndex = -1;
                        invalidateIcons();
                        if (pageTimer != null) {
                            pageTimer.cancel();
                            pageTimer = null;
                        }
                        launcher.targetIndex = -1;
                        return true;
                    } else
                        return super.onTouchEvent(ev);
                }
                // A drag released above the dock drops through the launcher. Otherwise it drops
                // into the dock.
                if (dropAnimator.isDragging()) {
                    float ax, ay;
                    ax = ev.getX();
                    ay = ev.getY();
                    if (ay < 0f) {
                        launcher.onDrop();
                    } else {
                        onDragDrop(ax, ay);
                    }

                } else {
                    if (pressTimer != null) {
                        pressTimer.cancel();
                        pressTimer = null;
                    }
                    // A folder still pressed in edit mode opens on release, but not on cancel.
                    if (pressedIndex >= 0) {
                        if (ev.getAction() != MotionEvent.ACTION_CANCEL)
                            launcher.openFolder(pressedIndex, true);
                        pressedIndex = -1;
                    }
                }
                launcher.targetIndex = -1;

                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }

        return true;
    }

    public final void onDragMove(float x, float y) {
        AppIcon draggedIcon;
        // The drag view's y is in parent coordinates, hence the added `getTop()`.
        dropAnimator.moveTo((int) x, getTop() + (int) y);
        // Slots are tracked only while the icon count is at most `ScreenLayout.defaultRows` or a
        // gap is already open.
        if (icons.size() <= ScreenLayout.defaultRows || emptySlotIndex >= 0) {
            Point p = dropAnimator.getDragPoint();
            int index = slotAt(p.x, p.y);
            // Dragging above the dock removes the gap.
            if (index < 0) {
                closeGap();
            } else {
                // Hovering within a quarter icon width of a folder's centre (15 px for a 60 px
                // icon) with a non-folder starts launcher animation 3 on that folder. It lasts 200
                // ms, or 500 ms when the folder's shadow is a `BoundIconRenderer`. The return
                // skips the `pendingDrop` reset below.
                if (icons.size() > index / 2 && (icons.get(index / 2) instanceof ItemContainer)
                        && !(dropAnimator.draggedIcon instanceof ItemContainer)) {
                    Point pt = getIconPoint(index / 2);
                    pt.x += dockMetrics.iconSize / 2;
                    if (Math.abs(pt.x - p.x) < dockMetrics.iconSize / 4) {
                        draggedIcon = (AppIcon) icons.get(index / 2);
                        int time = 200;
                        if (draggedIcon.shadowSource instanceof BoundIconRenderer)
                            time = 500;
                        Object[] args = new Object[1];
                        args[0] = draggedIcon;
                        launcher.startAnimation(3, time, args);
                        pendingDrop = true;
                        return;
                    }
                }
                // When the count equals `defaultRows` and there is no gap, no gap is opened, so
                // only the folder hover above can take the icon.
                if (icons.size() != ScreenLayout.defaultRows || emptySlotIndex >= 0) {
                    // An existing gap moves to the icon under the point. A new gap goes after the
                    // icon when the point is on its right half: half-slot 5 gives slot 3, and 4
                    // gives 2.
                    if (emptySlotIndex >= 0)
                        emptySlotIndex = makeGap(index / 2);
                    else {
                        int pos = index / 2 + index % 2;
                        emptySlotIndex = makeGap(pos);
                    }
                }
            }
        }
        // Reached only when the hover above did not return, so a folder animation left from an
        // earlier move is undone.
        if (pendingDrop) {
            launcher.resetIconState();
            pendingDrop = false;
        }

    }

    public final void onDragDrop(float x, float y) {
        // `slotAt` gives half-slots, so halving gives the icon index under the drop.
        int index = slotAt((int) x, (int) (getTop() + y)) / 2;
        // Dropping a non-folder onto a dock folder whose shadow is a `BoundIconRenderer` sends the
        // icon into that folder.
        if (icons.size() > index
                && (icons.get(index) instanceof ItemContainer)
                && !(dropAnimator.draggedIcon instanceof ItemContainer)
                && (((ItemContainer) icons.get(index)).shadowSource instanceof BoundIconRenderer)) {
            ItemContainer draggedIcon = (ItemContainer) launcher.draggedIcon;
            Point point = getIconPoint(index);
            Point off = ItemContainer.cellPosition(dockMetrics, draggedIcon.size());
            int y2 = draggedIcon.getNextPageIndex(dockMetrics);
            ((BoundIconRenderer) draggedIcon.shadowSource).animateTo(y2, true, null);
            int targetX = point.x + off.x;
            // The target is the folder slot, plus the cell offset for the folder's next item,
            // moved up by the page scroll `y2` and converted to parent coordinates.
            int targetY = point.y + off.y - y2 + getTop();
            launcher.stopAnimation();
            SpringBoardPage page = launcher.launcher.getCurrentPage();
            if (launcher.launcher.isFolderOpen()) {
                if (launcher.launcher.isFolderAnimating()) {
                    launcher.launcher.iconDragController.dragState = 5;
                } else {
                    page.addIcon(launcher.launcher.iconDragController.getDraggedIcon());
                    page.dirtyFolder();
                }
            } else {
                launcher.launcher.iconDragController.animateTo(targetX, targetY, new PendingDropAction(launcher, draggedIcon));
                launcher.draggedIcon = null;
            }
            closeGap();
        } else if (emptySlotIndex < 0) {
            closeGap();
            launcher.moveIconToEmptySlot(false, null);
        } else {
            // With a gap, the drag view glides to the gap's slot, and `DockBarItemAdder` gets the
            // gap index as it was at drop time.
            Point point = getIconPoint(emptySlotIndex, icons.size());
            int index2 = emptySlotIndex;
            dropAnimator.animateTo(point.x, point.y + getTop(), new DockBarItemAdder(this, index2));
        }
        if (pendingDrop) {
            launcher.resetIconState();
            launcher.stopAnimation();
            pendingDrop = false;
        }
    }

    // Removes the package's icons from the dock and its folders, then rewrites the dock in the store
    public final boolean removeFromPackage(String pkg, LauncherDataStore store) {
        // Compacts `icons` in place: `dst` is the next write index, and only surviving entries are
        // copied down. Example: [A(pkg), F, B(pkg), C] becomes [F, C]. Folders always stay, even
        // when emptied.
        boolean updated = false;
        int dst = 0;
        for (int n = 0; n < icons.size(); n++) {
            AppIcon ic = (AppIcon) icons.get(n);
            if (ic instanceof ItemContainer) {
                ItemContainer folder = (ItemContainer) ic;
                boolean removed = folder.removeItemsNamed(pkg, iconHost);
                updated = removed || updated;
                if (folder.size() == 0) {
                    // An emptied folder only schedules the launcher's delayed task while it
                    // animates. A non-empty one drops its shadow, and its page bitmap is rebuilt
                    // when it lost items.
                    if (launcher.isAnimating())
                        launcher.scheduleDelayedTask();
                } else if (folder.shadowSource != null)
                    folder.shadowSource.release(iconHost);

                if (removed)
                    folder.buildPageBitmap(dockMetrics);

                icons.set(dst, ic);
                dst++;
            } else {
                if (!pkg.equals(ic.getPackageName())) {
                    icons.set(dst, ic);
                    dst++;
                } else {
                    ic.clearIcons();
                    iconHost.detachCell(ic);
                    updated = true;
                }
            }
        }
        if (updated) {
            // Truncates the leftover tail. Stored locations are then rewritten as 0..n-1 in one
            // transaction after marking the package dead.
            icons.setSize(dst);
            invalidateIcons();
            store.database.beginTransaction();
            store.markDead(pkg);
            for (int i = 0; i < icons.size(); i++)
                store.setItemLocation((AppIcon) icons.get(i), i);
            store.database.setTransactionSuccessful();
            store.database.endTransaction();
            // In edit mode, the gap index is looked up again, because the compaction may have
            // moved it.
            if (dockState.isEditMode())
                emptySlotIndex = getIndexNull();
        }
        return updated;
    }

    public final boolean removeIcon(AppIcon ic) {
        // `Vector.remove(Object)` removes the first equal entry and reports whether one was found.
        boolean result = icons.remove(ic);
        invalidate();
        return result;
    }

    // Removes the given component's icons from the dock and the package from its folders, then rewrites the dock in the store
    public final boolean removeIconsFor(String pkg, String cls, LauncherDataStore store) {
        // Same compaction as `removeFromPackage`, except that plain icons must match both package
        // and class. Folders still lose every item of the package, and the whole package is marked
        // dead.
        boolean updated = false;
        int dst = 0;
        for (int n = 0; n < icons.size(); n++) {
            AppIcon ic = (AppIcon) icons.get(n);
            if (ic instanceof ItemContainer) {
                ItemContainer folder = (ItemContainer) ic;
                boolean removed = folder.removeItemsNamed(pkg, iconHost);
                updated = removed || updated;
                if (folder.size() == 0) {
                    if (launcher.isAnimating())
                        launcher.scheduleDelayedTask();
                } else if (folder.shadowSource != null)
                    folder.shadowSource.release(iconHost);

                if (removed)
                    folder.buildPageBitmap(dockMetrics);
                icons.set(dst, ic);
                dst++;
            } else {
                if (pkg.equals(ic.getPackageName()) && cls.equals(ic.getClassName())) {
                    ic.clearIcons();
                    iconHost.detachCell(ic);
                    updated = true;
                } else {
                    icons.set(dst, ic);
                    dst++;
                }
            }
        }
        if (updated) {
            icons.setSize(dst);
            invalidateIcons();
            store.database.beginTransaction();
            store.markDead(pkg);
            for (int i = 0; i < icons.size(); i++)
                store.setItemLocation((AppIcon) icons.get(i), i);
            store.database.setTransactionSuccessful();
            store.database.endTransaction();
            if (dockState.isEditMode())
                emptySlotIndex = getIndexNull();
        }
        return updated;
    }


    /**
     * Fills the fixed dock roles, array indices 0 to 3, from `list`, then fills the remaining null
     * array slots with the earliest unused list items. Each item goes to the first role it matches
     * whose slot is still empty. Taken items are set to null in `list`, so the list must allow
     * `set`. Example: with a 4-slot array, list [P, Q, R] where only Q is a primary app gives [Q,
     * P, R, null].
     */
    public static void sortInto(List list, AppIcon[] icons, AppClassifier priorities) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AppIcon ic = (AppIcon) list.get(i);
                String pkg = ic.getPackageName();
                String cls = ic.getClassName();
                if (priorities.isPrimaryDockApp(pkg, cls) && icons[0] == null) {
                    icons[0] = ic;
                    list.set(i, null);
                } else if (AppClassifier.isSecondaryDockApp(pkg, cls) && icons[1] == null) {
                    icons[1] = ic;
                    list.set(i, null);
                } else if (AppClassifier.isThirdDockApp(pkg) && icons[2] == null) {
                    icons[2] = ic;
                    list.set(i, null);
                } else if (priorities.isFourthDockApp(pkg, cls) && icons[3] == null) {
                    icons[3] = ic;
                    list.set(i, null);
                }
            }
            // Items left over after the role pass fill empty array slots in list order. The inner
            // scan restarts from the start of the list, but taken entries are already null.
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] == null) {
                    for (int j = 0; j < list.size(); j++) {
                        AppIcon ic = (AppIcon) list.get(j);
                        if (ic != null) {
                            icons[i] = ic;
                            list.set(j, null);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * First folder with this container id, or null.
     */
    public final ItemContainer findFolder(long id) {
        for (AppIcon icon : (Vector<AppIcon>) icons) {
            if (icon != null && icon instanceof ItemContainer && ((ItemContainer) icon).containerId == id)
                return (ItemContainer) icon;
        }
        return null;
    }

    /** The dock fades out while a folder opens and back in while it closes. */
    public final void startFolderAnimation(int duration, int delay) {
        // Closing fades in and anything else fades out. Both arguments go on unchanged to
        // `startPageScroll`.
        fadingIn = isClosing;
        fadingOut = !isClosing;
        startPageScroll(duration, delay);
        invalidate();
    }

    /** A drag over the workspace closes the gap it may have opened in the dock. */
    public final void resetDrag() {
        // Only an open gap needs closing.
        if (emptySlotIndex >= 0)
            closeGap();
    }

    public final void startPageScroll(int from, int to) {
        // Each call replaces the scroller, so a new fade restarts from its beginning.
        pageScroller = new PageScroller();
        pageScroller.interpolator = new AccelerateDecelerateInterpolator();
        pageScroller.start(100, from, to);
    }

    private float currentScroll() {
        // 0 before any scroller exists, the scroller's progress while `update` reports it running,
        // and -1 once it has finished.
        return pageScroller == null ? 0 : (pageScroller.update(SystemClock.uptimeMillis()) ? pageScroller.progress : -1);
    }

    /**
     * Inflation constructor. The launcher, metrics, drawables and `icons` fields must be assigned
     * before the first layout or draw.
     */
    public DockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockBar(Context context) {
        super(context);
    }

    public DockBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
