/*
 * Holds one launcher page of icons in a fixed columns × rows grid and draws, animates and
 * hit-tests them. The icons live in a Vector whose index is the grid slot. onDraw picks a painter
 * by mode: normal drawing with shrink/expand offsets driven by a PageScroller, jiggle drawing
 * through each icon's shadowSource, or move animation through per-icon TranslateAnimations.
 * Back-buffer bitmaps come from pools: one page bitmap, or one bitmap per icon in wide layouts.
 * Background tasks held in AtomicReferences prepare these bitmaps, and the insert, set, remove and
 * push methods call waitForAllAsyncDraw first so those tasks end before the list changes. init
 * must run before drawing or hit-testing, because it sets the layout, pools, gaps and animation
 * offsets that every other method reads.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

final public class IconGridPage extends SpringBoardPage {
    /**
     * Static, so the shrink/expand state is shared by every page; drawAnimatedIcons reads it to
     * choose which way the offsets move.
     */
    public static boolean shrinking = false;
    public static boolean expanding = false;

    /**
     * Set whenever the icon list or its look changes; the back-buffer painters redraw only while
     * it is true or a buffer is missing, and clear it after a full pass.
     */
    private boolean dirtyFlag = true;
    /**
     * The index is the grid slot: slot i sits at row i / columns and column i % columns. Null
     * entries are empty slots that stay until removeNull, trim, setIcons or remove compacts them.
     */
    Vector<AppIcon> icons = new Vector<AppIcon>(columns * rows);

    ScreenLayout layout;
    BitmapSource paintProvider;
    IconFactory iconLoader;

    /**
     * 255 is fully opaque; setOpacity maps the value to view alpha or to the selected-icon paint.
     */
    private int opacity = 255;

    private boolean grayscale;
    /**
     * -1 means nothing is selected; otherwise it indexes icons, and selectedLocation holds that
     * slot's top-left point.
     */
    private int selectedIndex = -1;
    private Point selectedLocation;
    /**
     * Full displacement of the shrink/expand animation, computed once in init: X moves the outer
     * columns, while Y, Z and W move rows 0, 1 and 2.
     */
    private int startOffsetX;
    private int startOffsetY;
    private int startOffsetZ;
    private int startOffsetW;
    /**
     * Stays between -255 and 0 during shrink and expand animation, and is set to 0 when neither
     * runs.
     */
    private int shadowAlpha = -255;
    /**
     * Selects the painter in onDraw: 0 normal, 1 blank, 3 whole-page jiggle, 4 move animation, 5
     * one jiggling icon over normal drawing. getHitTestResult refuses all points while it is 4.
     */
    private int mode = 0;

    // icon paddings
    private int horizontalGap = 0;
    /**
     * Filled in init from getVerticalGap and added between rows in every layout and hit-test
     * calculation.
     */
    int verticalGap;

    /**
     * Grid size used by drawing, hit-testing and getIconLocation; the horizontalGap formula in
     * init also assumes three columns.
     */
    private static int columns = 3;// 3
    private static int rows = 3;// 3
    

    public IconGridPage(Context context) {
        super(context);
    }

    // draws all icons of the page into a single back buffer bitmap
    static void drawBackBuffer(IconGridPage page) {
        // Wide layouts keep one bitmap per icon and are handed to redrawBackBuffer. Otherwise the
        // single page bitmap is rebuilt only when it is missing, recycled or dirty.
        if (page.layout.isWide) {
            page.redrawBackBuffer();
        } else if (page.backBuffer == null || page.backBuffer.isRecycled() || page.dirtyFlag) {
            if (page.backBuffer == null) {
                // The pool may be empty. In that case the listener is asked to free buffers of
                // distant pages and the obtain is retried once; if it still fails, the page stays
                // undrawn.
                page.backBuffer = page.backBufferPool.obtain();
                if (page.backBuffer == null) {
                    page.pageListener.releaseDistantBuffers(page);
                    page.backBuffer = page.backBufferPool.obtain();
                    if (page.backBuffer == null) {
                        return;
                    }
                }
            }
            Canvas canvas = page.backCanvas;
            if (canvas == null) {
                canvas = new Canvas(page.backBuffer);
                page.backCanvas = canvas;
            }
            // Color 0 in SRC mode wipes the reused bitmap to fully transparent before the icons
            // are drawn again.
            canvas.drawColor(0, PorterDuff.Mode.SRC);
            if (page.icons != null || !page.cancelBackBuffer) {
                int gap = page.verticalGap;
                int spacing = page.layout.cellSpacingX;
                int size = page.layout.iconSize;
                int height = page.layout.cellHeight;
                Paint paint = page.getPaintText();
                int top = page.layout.paddingTop;
                // Rows are counted by ScreenLayout.defaultPageCount and columns by
                // ScreenLayout.defaultColumns, so the slot index is defaultColumns * row + column.
                // The inner loop stops at the end of the icon list.
                for (int j = 0; j < ScreenLayout.defaultPageCount; j++) {
                    int nextTop = top + height;
                    int left = page.layout.dockTopInset;
                    for (int i = 0; i < ScreenLayout.defaultColumns; i++) {
                        int index = ScreenLayout.defaultColumns * j + i;
                        if (index >= page.icons.size()) {
                            break;
                        }
                        AppIcon cell = page.icons.get(index);
                        if (cell != null) {
                            if (cell.icon == null) {
                                // Icons whose bitmap is not yet loaded are loaded synchronously
                                // before they are drawn.
                                page.iconLoader.loadIcon(cell);
                            }
                            cell.drawWithAnimation(page.layout, page.paintProvider, paint, canvas, left, top, null, page.shadowType);
                        }
                        left += size + spacing;
                    }
                    top = nextTop + gap;
                }
                // Cleared only after a full pass, so the early return above leaves the page marked
                // for redraw.
                page.dirtyFlag = false;
            }
        }
    }

    /**
     * Adds to the end of the list once pending background draws have finished or timed out; it
     * does not mark the page dirty.
     */
    private void appendIcon(AppIcon icon) {
        waitForAllAsyncDraw();
        icons.add(icon);
    }

    /**
     * Wide-layout counterpart of drawBackBuffer. Each icon is drawn alone into its own pooled
     * bitmap, stored in grayIcon, at the fixed origin (dockTopInset, paddingTop), and
     * drawNormalAnimate subtracts that origin again when it blits. Existing bitmaps are reused and
     * redrawn only while the page is dirty.
     */
    final void redrawBackBuffer() {
        int left = layout.dockTopInset;
        int top = layout.paddingTop;
        Paint paint = getPaintText();
        Canvas canvas = backCanvas;
        if (canvas == null) {
            // Created without a bitmap because setBitmap below points it at each icon's bitmap in
            // turn.
            canvas = backCanvas = new Canvas();
        }

        for (int i = 0; i < icons.size(); i++) {
            // stop when the back buffer is being released
            if (cancelBackBuffer) {
                // Returning here skips the dirtyFlag reset, so the next pass redraws every icon.
                return;
            }
            AppIcon cell = icons.get(i);
            if (cell != null) {
                if (cell.icon == null) {
                    iconLoader.loadIcon(cell);
                }
                Bitmap icon = cell.grayIcon;
                if (icon == null || dirtyFlag) {
                    if (icon == null) {
                        // Same pool fallback as drawBackBuffer: free distant buffers, retry once,
                        // and stop when the pool is still empty.
                        icon = backBufferPool.obtain();
                        if (icon == null) {
                            pageListener.releaseDistantBuffers(this);
                            icon = backBufferPool.obtain();
                            if (icon == null) {
                                return;
                            }
                        }
                    }
                    cell.grayIcon = icon;
                    canvas.setBitmap(icon);
                    canvas.drawColor(0, PorterDuff.Mode.SRC);
                    // backCanvas is the same Canvas object as canvas, now targeting this icon's
                    // bitmap.
                    cell.drawWithAnimation(layout, paintProvider, paint, backCanvas, left, top, null, shadowType);
                }
            }
        }
        dirtyFlag = false;
    }

    private int currentOffsetX;
    private int currentOffsetY;
    private int currentOffsetZ;
    private int currentOffsetW;
    /**
     * Holds the PreloadTask while a back buffer is prepared in the background. compareAndSet from
     * null allows at most one such task per page, and drawNormal, releaseBackBuffer and
     * waitForAllAsyncDraw clear the slot after waiting.
     */
    AtomicReference backBufferTask = new AtomicReference();
    /**
     * Raised by releaseBackBuffer while it waits, so redrawBackBuffer stops early.
     */
    boolean cancelBackBuffer = false;
    /**
     * Single-task slot for the IconLoadTask that builds jiggle bitmaps, with the same
     * compareAndSet rule.
     */
    AtomicReference jiggleBufferTask = new AtomicReference();

    /**
     * Draws the live grid directly, with the shrink/expand displacement applied. Example:
     * shrinking with startOffsetX 40 at progress 0.25 gives currentOffsetX 30, so the left column
     * is drawn 30 px to the right and the right column 30 px to the left. The page keeps
     * invalidating until every offset reaches 0.
     */
    private void drawAnimatedIcons(Canvas canvas) {
        Paint paint = getPaintText();
        int startY = verticalGap;
        int top = startY + layout.pageRows;
        setAllIconsPresist(true);

        if (IconGridPage.shrinking) {
            float p = getAnimationProgress();
            currentOffsetX = Math.max(0, (int) (startOffsetX * (1 - p)));
            currentOffsetY = Math.max(0, (int) (startOffsetY * (1 - p)));
            currentOffsetZ = Math.max(0, (int) (startOffsetZ * (1 - p)));
            currentOffsetW = Math.max(0, (int) (startOffsetW * (1 - p)));
            // At progress 0 this gives -229; from progress 0.9 on it is clamped to 0.
            shadowAlpha = Math.min(0, (int) (-255 * (1 - p - 0.1f)));
            if (currentOffsetX > 0 || currentOffsetY > 0 || currentOffsetZ > 0 || currentOffsetW > 0 || shadowAlpha < 0)
                invalidate();
        } else if (IconGridPage.expanding) {
            float p = getAnimationProgress();
            currentOffsetX = Math.min(startOffsetX, (int) (startOffsetX * p));
            currentOffsetY = Math.min(startOffsetY, (int) (startOffsetY * p));
            currentOffsetZ = Math.min(startOffsetZ, (int) (startOffsetZ * p));
            currentOffsetW = Math.min(startOffsetW, (int) (startOffsetW * p));
                  
            // Mirror of shrinking: the offsets grow from 0 to their start values and shadowAlpha
            // falls from -25 at progress 0 to -255 from progress 0.9 on.
            shadowAlpha = Math.max(-255, (int) (-255 * (p + 0.1f)));
            // Another frame is requested while any value is short of its end, and that is what
            // advances the animation.
            if (currentOffsetX < startOffsetX || currentOffsetY < startOffsetY || currentOffsetZ < startOffsetZ || currentOffsetW < startOffsetW || shadowAlpha > -255){
                invalidate();
            }
        } else {
            // No animation is running, so the grid is drawn at rest positions.
            currentOffsetX = 0;
            currentOffsetY = 0;
            currentOffsetZ = 0;
            currentOffsetW = 0;
            shadowAlpha = 0;
        }

        for (int j = 0; j < rows; j++) {
            int translateY = 0;
            // Only rows 0, 1 and 2 have a vertical offset; any further row would get none.
            switch (j) {
                case 0:
                    translateY = currentOffsetY;
                    break;
                case 1:
                    translateY = currentOffsetZ;
                    break;
                case 2:
                    translateY = currentOffsetW;
                    break;
                default:
                    break;
            }

            int left = layout.spacingLarge;
            for (int i = 0; i < columns; i++) {
                int index = i + j * columns;
                if (index < icons.size()) {
                    AppIcon cell = icons.get(index);
                    // Once apps are loaded, icons that carry a shadowSource are skipped here; in
                    // mode 5, drawJiggleIcons draws them right after.
                    if (cell != null && !(Home.appsLoaded && cell.shadowSource != null)) {
                        if (cell.icon == null) {
                            iconLoader.loadIcon(cell);
                        }
                        int dx = 0;
                        // Column 0 moves right, column 2 moves left, and the middle column stays
                        // put, so the outer columns close in on the middle during expand.
                        switch (i) {
                            case 0:
                                dx = currentOffsetX;
                                break;
                            case 1:
                                dx = 0;
                                break;
                            case 2:
                                dx = -currentOffsetX;
                                break;
                            default:
                                break;
                        }
                        ScreenLayout layout1 = layout;
                        BitmapSource source1 = paintProvider;
                        int col = left + dx;
                        int row = top + translateY;
                        int alpha = shadowAlpha;
                     
                        cell.drawIcon(layout1, source1, canvas, col, row, null, shadowType,true);
                        if(cell instanceof RecommendIcon){
                           cell.drawTitle(layout1, source1, paint, canvas, col, row, null);
                        }
                        
                        if (cell.pending) {
                            // Pending icons ask the listener for a preview of the cell rectangle
                            // at their drawn position.
                            pageListener.schedulePreview(this, layout.getCellRect(col, row));
                        }
                    }
                    // left advances only for slots that exist; past the list end, nothing more in
                    // that row is drawn.
                    left += layout.iconSize + horizontalGap;
                }
            }
            top += verticalGap + layout.cellHeight;
        }
        setAllIconsPresist(false);
    }

    private SoftReference paintTextRef;

    /**
     * The text paint is cached through a SoftReference, so the GC may drop it and the next call
     * rebuilds it from paintProvider; resetTextPaint forces the same rebuild.
     */
    final Paint getPaintText() {
        Paint paint = paintTextRef == null ? null : (Paint) paintTextRef.get();
        if (paint == null) {
            paint = paintProvider.createTextPaint();
            paintTextRef = new SoftReference(paint);
        }
        return paint;
    }

    private int getVerticalGap() {
        // Large screens take the row gap from layout.itemsPerRow, other screens from cellSpacingY.
        return !layout.isLargeScreenFlag ? layout.cellSpacingY : layout.itemsPerRow;
    }

    /**
     * Shifts the icons at and after position one slot right, and marks the back buffer dirty.
     */
    private void insertIconAt(int position, AppIcon cell) {
        waitForAllAsyncDraw();
        icons.insertElementAt(cell, position);
        dirtyFlag = true;
        invalidate();
    }

    /**
     * Moves the icon at src into dest, with both clamped to the last index. When animate is set
     * and dest lies in the first defaultIconCount slots, it also attaches a 100 ms
     * TranslateAnimation from the source cell to the destination cell. The src slot is not cleared
     * here; pushIcons overwrites it on its next step or nulls it at the end.
     */
    private void animateIconShift(int src, int dest, long startOffset, boolean animate) {
        int realDest = Math.min(dest, getCount() - 1);
        int realSrc = Math.min(src, getCount() - 1);
        Point destPoint = getIconLocation(realDest);
        Point srcPoint = getIconLocation(realSrc);
        AppIcon movedIcon = icons.get(realSrc);
        if (animate && realDest < ScreenLayout.defaultIconCount && movedIcon != null) {
        	// The painters map the origin through this animation's matrix each frame, so the
        	// animation carries absolute cell coordinates rather than a relative shift.
        	movedIcon.animation = new TranslateAnimation(srcPoint.x, destPoint.x, srcPoint.y, destPoint.y);
        	movedIcon.animation.initialize(layout.getRowWidth(), layout.cellHeight, getWidth(), getHeight());
        	movedIcon.animation.setFillAfter(true);
        	movedIcon.animation.setFillBefore(true);
        	// Staggers neighbouring icons; pushIcons passes 50 ms per step away from src.
        	movedIcon.animation.setStartOffset(startOffset);
        	movedIcon.animation.setDuration(100);
        	movedIcon.animation.startNow();
        }

        icons.set(realDest, movedIcon);
    }

    /**
     * Appends when position equals the size and overwrites otherwise; Vector.set throws for
     * positions past the size.
     */
    private void setIconAt(int position, AppIcon icon) {
        waitForAllAsyncDraw();
        if (icons.size() == position) {
            icons.add(icon);
        } else {
            icons.set(position, icon);
        }
    }

    public final void addIcon(AppIcon icon) {
        appendIcon(icon);
    }

    public final void addNonFolderIcon(AppIcon shortcut) {
        appendIcon(shortcut);
    }

    public final void deselect() {
        // Repaints only the previously selected cell; selectedLocation is left as it was.
        if (selectedIndex >= 0) {
            selectedIndex = -1;
            Rect rect = layout.getCellRect(selectedLocation.x, selectedLocation.y + getTranslateTop());
            invalidate(rect);
        }
    }

    public final void destroy() {
        destroy(true);
    }

    /**
     * Both buffer kinds go back to their pools first. The flag only decides whether each icon's
     * bitmaps are cleared; every slot is nulled before clear() either way.
     */
    public final void destroy(boolean icons) {
        releaseJigglingBuffers();
        releaseBackBuffer();

        for (int i = 0; i < this.icons.size(); i++) {
            AppIcon cell = this.icons.get(i);
            if (cell != null && icons) {
                cell.clearIcons();
            }
            this.icons.set(i, null);
        }
        this.icons.clear();
    }

    public final void dirty() {
        dirtyFlag = true;
        invalidate();
    }

    /**
     * Starts a PreloadTask only when none is pending and there is work to do. That means the page
     * is dirty, or a wide layout has an icon without its grayIcon bitmap, or no page bitmap
     * exists. A clean wide page whose icons all have bitmaps still starts a task while backBuffer
     * is null.
     */
    public final void drawBackBufferInBackground() {
        if (backBufferTask.get() == null) {
            boolean draw = true;
            if (!dirtyFlag) {
                draw = false;
                if (layout.isWide) {
                    Iterator it = icons.iterator();
                    while (it.hasNext()) {
                        AppIcon next = (AppIcon) it.next();
                        if (next != null && next.grayIcon == null) {
                            draw = true;
                            break;
                        }
                    }
                }
                if (!draw) {
                    draw = backBuffer == null;
                }
            }

            if (draw) {
                PreloadTask job = new PreloadTask(this);
                // compareAndSet covers another caller installing a task between the get above and
                // here; the losing job is never executed.
                if (backBufferTask.compareAndSet(null, job)) {
                    job.execute();
                }
            }
        }
    }

    /**
     * The Runnable is attached before execute so it is in place when the task completes; the
     * boolean is passed through to IconLoadTask.
     */
    public final void drawJiggleBufferInBackground(boolean icons, Runnable r) {
        if (jiggleBufferTask.get() == null) {
            IconLoadTask job = new IconLoadTask(this, new DrawParams(
                    iconDrawer, getPaintText()), icons);
            if (jiggleBufferTask.compareAndSet(null, job)) {
                job.onFinished = r;
                job.execute();
            }
        }
    }

    /**
     * Draws each icon through its shadowSource, the AnimatedIcon installed by jiggle. The position
     * is either the slot or the point its TranslateAnimation currently maps the origin to. The
     * selected slot is instead drawn normally with the pressed color filter, followed by its
     * effect.
     */
    public final void drawJiggleIcons(Canvas canvas) {
        Vector icons = this.icons;
        if (icons != null) {
            int startY = verticalGap;
            int top = startY + layout.pageRows;
            Rect clip = canvas.getClipBounds();

            for (int j = 0; j < rows; j++) {
                startY = top;
                top += layout.cellHeight;
                int left = layout.spacingLarge;
                for (int i = 0; i < columns; i++) {
                    int index = i + j * columns;
                    // The whole pass ends at the first slot past the list end, or when the canvas
                    // has no clip bounds.
                    if (index < icons.size() && clip != null) {
                        int x = left - layout.pagePaddingX;
                        int width = layout.getRowWidth();
                        if (((left - layout.sidePad) + width) > clip.left || x < clip.right) {
                            AppIcon icon = (AppIcon) icons.get(index);
                            if (icon != null) {
                                if (icon.icon == null) {
                                    iconLoader.loadIcon(icon);
                                }
                                if (icon.shadowSource != null) {
                                    int col = left;
                                    int row = startY;
                                    if (icon.animation != null) {
                                        Transformation transformation = new Transformation();
                                        boolean more = icon.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                                        if (more) {
                                            float[] xy = new float[]{0, 0};
                                            transformation.getMatrix().mapPoints(xy);
                                            col = (int) xy[0];
                                            row = (int) xy[1];
                                        } else {
                                            // A finished animation is dropped, so later frames use
                                            // the rest position.
                                            icon.animation = null;
                                            col = left;
                                            row = startY;
                                        }
                                    }

                                    if (index == selectedIndex) {
                                        Paint paint = new Paint();
                                        paint.setColorFilter(paintProvider.getPressedColorFilter());
                                        icon.drawWithAnimation(layout, paintProvider, getPaintText(), canvas, col, row, paint, 1);
                                        icon.drawEffect(iconDrawer, canvas, col, row);
                                    } else {
                                        // Set to true only while no jiggle bitmap task is pending.
                                        iconDrawer.animated = jiggleBufferTask.get() == null;
                                        if (icon.pending) {
                                            // Pending icons ask the listener to refresh the folder
                                            // icons of their shadowSource before it is drawn.
                                            pageListener.updateFolderIcons(icon.shadowSource);
                                        }
                                        icon.shadowSource.draw(iconDrawer, canvas, col, row);
                                    }
                                }
                            }
                        }
                    } else {
                        return;
                    }
                    left += layout.iconSize + horizontalGap;
                }
                // top already advanced by cellHeight at the start of the row; this adds the row
                // gap.
                top += verticalGap;
            }
        }
    }

    public final void drawNormal(Canvas canvas) {
        // Waits up to 2 s for a pending back-buffer task and clears the slot even after a timeout
        // or failure; the grid itself is then drawn live by drawAnimatedIcons.
        PreloadTask task = (PreloadTask) backBufferTask.get();
        if (task != null) {
            try {
                task.get(2000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }
            backBufferTask.set(null);
        }

        Paint paint;
        if (opacity == 255) {
            paint = new Paint();
        } else {
            paint = new Paint();
            paint.setAlpha(opacity);
        }

        if(grayscale){
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(m));
        }
        drawAnimatedIcons(canvas);

        // The paint built from opacity and grayscale is used only for this pressed overlay of the
        // selected icon, which is skipped in grayscale.
        if (!grayscale && selectedIndex >= 0) {
            AppIcon icon = (AppIcon) icons.get(selectedIndex);
            if (icon != null) {
                paint.setColorFilter(paintProvider.getPressedColorFilter());
                icon.drawDefault(layout, paintProvider, canvas, selectedLocation.x, selectedLocation.y, paint);
            }
        }
    }

    /**
     * Used in mode 4 while icons slide after a push. Each icon is drawn at its slot or at its
     * animation's current point. In wide layouts, the prepared per-icon bitmap is blitted, shifted
     * back by the origin redrawBackBuffer drew it at.
     */
    public final void drawNormalAnimate(Canvas canvas) {
        if (icons != null) {
            if (layout.isWide) {
                redrawBackBuffer();
            }

            Rect clip = canvas.getClipBounds();
            int top = verticalGap + layout.gridOriginY;
            Paint paint = getPaintText();
            boolean done = true;

            for (int j = 0; j < ScreenLayout.defaultPageCount; j++) {
                int startTop = top;
                top += layout.cellHeight;
                int startRight = layout.gridOriginX;
                int left = startRight + layout.cellSpacingX;
                
                for (int i = 0; i < ScreenLayout.defaultColumns; i++) {
                    
                    int index = i + j * ScreenLayout.defaultColumns;
                    // Running past the list end, or having no clip, ends the row; later rows then
                    // break at once as well.
                    if (index < icons.size() && clip != null) {
                        int x = left - layout.sidePad - layout.cellInsetX;
                        int width = layout.getRowWidth();
                        // Only slots whose horizontal span overlaps the clip are drawn.
                        if (((left - layout.sidePad) + width) > clip.left && x < clip.right) {
                            AppIcon icon = (AppIcon) icons.get(index);
                            if (icon != null) {
                                int row = startTop;
                                int col = left;
                                if (icon.animation != null) {
                                    Transformation transformation = new Transformation();
                                    boolean offstage = icon.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                                    if (offstage) {
                                        float[] xy = new float[]{0, 0};
                                        transformation.getMatrix().mapPoints(xy);
                                        col = (int) xy[0];
                                        row = (int) xy[1];
                                        done = false;
                                    } else {
                                        icon.animation = null;
                                        col = left;
                                        row = startTop;
                                    }
                                }
                                if (layout.isWide && icon.grayIcon != null) {
                                    canvas.drawBitmap(icon.grayIcon, col - layout.dockTopInset, row - layout.paddingTop, null);
                                } else {
                                    icon.drawWithAnimation(layout, paintProvider, paint, canvas, col, row, null, 1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                    left += layout.iconSize + layout.cellSpacingX;
                }
                top += verticalGap;
            }

            // back to normal drawing once no icon is animating
            int i;
            if (done) {
                i = 0;
            } else {
                i = mode;
            }

            // invalidate runs on every pass, so mode 4 keeps redrawing until done drops the mode
            // to 0 and drawNormal takes over.
            mode = i;
            invalidate();
        }
    }

    /**
     * Returns the first empty slot, appending one when there is none; for example [A, B] becomes
     * [A, B, null] and 2 is returned.
     */
    public final int ensureNull() {
        int index = getIndexNull();
        if (index < 0) {
            icons.add(null);
            index = icons.size() - 1;
        }
        return index;
    }

    /**
     * Linear scan that skips empty slots and returns the first icon whose cellRow equals id, or
     * null.
     */
    public final AppIcon findApplication(int id) {
        Iterator it = icons.iterator();
        AppIcon cell;
        do {
            if (!it.hasNext()) {
                return null;
            }
            cell = (AppIcon) it.next();
        } while (cell == null || cell.cellRow != id);
        return cell;
    }

    /**
     * Compares key with getClassName, calling equals on key, so key must not be null.
     */
    public final AppIcon findApplication(String key) {
        Iterator it = icons.iterator();
        AppIcon cell;
        do {
            if (!it.hasNext()) {
                return null;
            }
            cell = (AppIcon) it.next();
        } while (cell == null || !key.equals(cell.getClassName()));
        return cell;
    }

    /**
     * Uses AppIcon.equals, so an equal but different instance is found, and the stored instance is
     * returned.
     */
    public final AppIcon findApplication(AppIcon icon) {
        Iterator it = icons.iterator();
        AppIcon cell;
        do {
            if (!it.hasNext()) {
                return null;
            }
            cell = (AppIcon) it.next();
        } while (cell == null || !cell.equals(icon));
        return cell;
    }

    /**
     * Synchronized on the page, as is pushIcons.
     */
    public final synchronized int getCount() {
        return icons.size();
    }

    /**
     * Returns a slot index only when the point lands on an icon, not in a gap. With spacingLarge
     * 20, verticalGap 10, pageRows 30, iconSize 60, horizontalGap 15, cellHeight 80 and
     * iconSizeScaled 60, the point (120, 150) becomes (100, 110). Since 100 % 75 = 25 and 110 % 90
     * = 20 are inside the icon, the result is column 1, row 1, slot 4. The index may still exceed
     * the list, which select checks.
     */
    public final int getHitTestResult(int x, int y) {
        int result = -1;
        if ((mode != 4) && x >= layout.spacingLarge
            && y >= verticalGap + layout.pageRows) {
            x -= layout.spacingLarge;
            y -= verticalGap + layout.pageRows;
            int incX = layout.iconSize + horizontalGap;
            int i = layout.cellHeight + verticalGap;
            if ((x % incX) >= layout.iconSize) {
                return result;
            }
            if ((y % i) >= layout.iconSizeScaled) {
                return result;
            }
            x /= incX;
            y /= i;
            return x >= columns || y >= rows ? result : x + y * columns;
        }
        return result;
    }

    // upper 16 bits: zone inside the cell, lower bits: icon index
    public final int getHitTestResult2(int x, int y) {
        int row = 0;
        int stride = layout.iconSize;
        // Zones: 0 is the left edge or left of the grid, 3 the right edge, 1 the icon middle, and
        // 2 the middle zone below the icon image. With iconSize 60, horizontalGap 16 and
        // spacingLarge 20, gridLeft is 28, the stride 76 and edge 23. Then x = 100 is offset 72 in
        // column 0, at or past 76 - 23 = 53, so it is zone 3, and slot 0 returns 3 << 16 = 196608.
        int gridLeft = layout.spacingLarge + horizontalGap / 2;
        int activeZone;
        int column;

        if (x < gridLeft) {
            activeZone = 0;
            column = 0;
        } else {
            int offsetX = x - gridLeft;
            int rowWidth = stride + horizontalGap;
            // The column is clamped to the last one. The row is not clamped, but slots past the
            // list give -1 through the size check.
            column = Math.min(offsetX / rowWidth, columns - 1);
            int t = offsetX % rowWidth;
            int edge = stride / 4 + horizontalGap / 2;
            if (t < edge) {
                activeZone = 0;
            } else if (t >= rowWidth - edge) {
                activeZone = 3;
            } else {
                activeZone = 1;
            }
        }

        int gap = verticalGap;
        int rowTop = getTranslateTop() + layout.pageRows + gap;
        // Points above the first row count as row 0.
        if (y >= rowTop) {
            int offsetY = y - rowTop;
            int rowHeight = gap + layout.cellHeight;
            row = offsetY / rowHeight;
            if (activeZone == 1 && offsetY % rowHeight >= layout.iconSizeScaled) {
                activeZone = 2;
            }
        }

        int index = row * columns + column;
        return index >= icons.size() ? -1 : (activeZone << 16) | index;
    }

    public final AppIcon getIcon(int index) {
        return (AppIcon) icons.get(index);
    }

    /**
     * Here x holds the row and y the column. With columns 3, slot 4 is row 1, column 1, so p.x =
     * spacingLarge + iconSize + horizontalGap and p.y = cellHeight + 2 * verticalGap + pageRows.
     */
    public final Point getIconLocation(int index) {
        int x = index / columns;
        int y = index % columns;
        Point p = new Point();
        int w = verticalGap;

        p.x = layout.spacingLarge + y * (layout.iconSize + horizontalGap);
        p.y = x * (layout.cellHeight + w) + (w + layout.pageRows);
        return p;
    }

    /**
     * Returns the live vector, not a copy; getNonFolderIcons returns a shallow clone instead.
     */
    public final List getIcons() {
        return icons;
    }

    public final int getIndexNull() {
        return icons.indexOf(null);
    }

    public final int getNonFolderCount() {
        return icons.size();
    }

    public final AppIcon getNonFolderIcon(int index) {
        return (AppIcon) icons.get(index);
    }

    public final List getNonFolderIcons() {
        return (List) icons.clone();
    }

    public final int getOpacity() {
        return opacity;
    }

    public final AppIcon getSelectedApp() {
        return selectedIndex < 0 ? null : (AppIcon) icons.get(selectedIndex);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Constant 0, so adding it in select, deselect and the hit tests leaves their values
     * unchanged.
     */
    public final int getTranslateTop() {
        return 0;
    }

    /**
     * Returns a flag for the slot under the point. It is true inside the 26 dp corner at the
     * top-left of the cell area, and false inside the rest of the icon bounds widened by the cell
     * insets. It is null elsewhere, for slots past the list, and for points where only one of x <
     * w and y < h holds.
     */
    public final PositionFlag hitTest3(int x, int y) {
        int width = layout.iconSize;
        int height = layout.iconSizeScaled;
        int yMargin = verticalGap;
        int paddingBottom = layout.cellInsetX;
        int paddingRight = layout.cellInsetY;
        int xMargin = horizontalGap;
        // The origin moves up and left by the cell insets, so taps slightly outside the icon still
        // land in its cell.
        int left = layout.spacingLarge - paddingBottom;// gridLeft - paddingBottom
        if (x < left) {
            return null;
        }

        int top = yMargin + layout.pageRows + getTranslateTop() - paddingRight;
        if (y < top) {
            return null;
        }

        x -= left;
        y -= top;
        int w = layout.dpToPx(26);
        int h = layout.dpToPx(26);
        xMargin += width;
        yMargin += layout.cellHeight;
        left = x / xMargin;
        top = y / yMargin;
        if (left >= columns) {
            return null;
        }

        if (top >= rows) {
            return null;
        }

        int index = left + (top * columns);
        if (index >= icons.size()) {
            return null;
        }

        x %= xMargin;
        y %= yMargin;
        return ((x < w) && (y < h))
                ? new PositionFlag(index, true) : ((x >= w) && (y >= h))
                && (x < (width + paddingBottom)) && (y < (paddingRight + height))
                ? new PositionFlag(index, false)
                : null;
    }

    public final int indexOf(AppIcon cell) {
        return icons.indexOf(cell);
    }

    /**
     * Wires the layout, pools and listener, then derives the gaps and animation start offsets. If
     * the Home reference is gone, the activity is finished and none of these fields are set.
     */
    public final void init(ScreenLayout layout1, BitmapPool pool, BitmapSource provider, BitmapPool pool2,
            DrawParams params, HomeFolderController listener) {
        Home home = (Home) ((Application)((Activity) getContext()).getApplication()).homeRef.get();
        if (home == null) {
            ((Activity) getContext()).finish();
        } else {
            layout = layout1;
            backBufferPool = pool;
            paintProvider = provider;
            jiggleBitmapPool = pool2;
            iconDrawer = params;
            iconLoader = home.iconLoader;
            pageListener = listener;

            if (Application.initialized) {
                setWillNotCacheDrawing(false);
                setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            } else {
                setWillNotCacheDrawing(true);
            }

            // Splits the width left after the side margins and three icons into two equal gaps.
            // For example, contentWidth 360, spacingLarge 20 and iconSize 60 give (360 - 40 - 180)
            // / 2 = 70.
            horizontalGap = (layout.contentWidth - layout.spacingLarge*2 - layout.iconSize * 3) / 2;
            float temp = (float) layout.contentWidth / layout1.iconSize;
            startOffsetX = (int) (horizontalGap - (temp * layout.iconGapX + 0.5f));
            
            verticalGap = getVerticalGap();
            startOffsetY = (int) (layout.scaleFactor*layout.dockSpacing - layout.pageRows - verticalGap);
            startOffsetZ = (layout.cellHeight - layout.iconSizeScaled) / 2;
            startOffsetW = (int) (layout.iconGapX * layout.scaleFactor + layout.iconSize/2 - verticalGap - layout.cellHeight/2);
            
            // The current offsets begin at the values the expand animation ends with.
            currentOffsetX = startOffsetX;
            currentOffsetY = startOffsetY;
            currentOffsetZ = startOffsetZ;
            currentOffsetW = startOffsetW;
        }
    }

    public final void insertIcon(int index, AppIcon icon) {
        insertIconAt(index, icon);
    }

    public final void insertNonFolderIcon(int index, AppIcon shortcut) {
        insertIconAt(index, shortcut);
    }

    public final boolean isDrawingBackBufferInBackground() {
        return backBufferTask.get() != null;
    }

    public final boolean isDrawingJigglingBufferInBackground() {
        return jiggleBufferTask.get() != null;
    }

    /**
     * Enters mode 3 once and gives every icon a fresh AnimatedIcon as shadowSource; calling it
     * again while in mode 3 keeps the existing ones.
     */
    public final void jiggle() {
        if (mode != 3) {
            mode = 3;
            Iterator it = icons.iterator();

            while (true) {
                if (!it.hasNext()) {
                    invalidate();
                    break;
                }

                AppIcon cell = (AppIcon) it.next();
                if (cell != null) {
                    cell.shadowSource = new AnimatedIcon(layout, cell);
                }
            }
        }
    }

    /**
     * Single-icon variant that enters mode 5; it invalidates even when cell is null.
     */
    public final void jiggle(AppIcon cell) {
        if (mode != 5) {
            mode = 5;
            if (cell != null) {
                cell.shadowSource = new AnimatedIcon(layout, cell);
            }
            invalidate();
        }
    }

    /**
     * Modes 3 and 5 invalidate after every frame, so jiggling runs continuously. Mode 0 keeps
     * itself going only while drawAnimatedIcons requests frames, and modes without a case, such as
     * 1, draw nothing.
     */
    protected final void onDraw(Canvas param0) {
        if (isInEditMode()) {
            super.onDraw(param0);
        } else {
            switch (mode) {
                case 0:
                    drawNormal(param0);
                    break;

                case 3:
                    drawJiggleIcons(param0);
                    invalidate();
                    break;

                case 4:
                    drawNormalAnimate(param0);
                    break;

                case 5:
                    drawAnimatedIcons(param0);
                    drawJiggleIcons(param0);
                    invalidate();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shifts the icons between src and dest by one slot toward src, leaving an empty slot at dest,
     * clamped to the last index. Example: src 5, dest 1 moves slots 1..4 to 2..5 and nulls slot 1.
     * Slots above ScreenLayout.defaultDockCount are copied directly; lower ones go through
     * animateIconShift with a 50 ms delay per step from src.
     */
    public final synchronized void pushIcons(int src, int dest, boolean animate) {
        if (src != dest) {
            waitForAllAsyncDraw();
            int realEnd = Math.min(dest, icons.size() - 1);
            // When src is exactly one past the end, a trailing null gives the shift a slot to move
            // into.
            if (src >= icons.size()) {
                icons.add(null);
            }

            if (realEnd <= src) {
                for (int i = src; i > realEnd; --i) {
                    if (i > ScreenLayout.defaultDockCount) {
                        icons.set(i, icons.get(i-1));
                    }else {
                        animateIconShift((i-1), i, (Math.abs(i - src)*50), animate);
                    }
                }
            } else {
                for (int i = src; i < realEnd; ++i) {
                    if (i > (ScreenLayout.defaultDockCount-1)) {
                        icons.set(i, icons.get(i+1));
                    }else {
                        animateIconShift((i+1), i, Math.abs(i - src)*50, animate);
                    }
                }
            }
            icons.set(realEnd, null);
            // Per-icon bitmaps in wide layouts are drawn at a fixed origin rather than at the
            // slot, so moving icons leaves them usable; only the single page bitmap needs a
            // redraw.
            if (!layout.isWide) {
                dirtyFlag = true;
            }
            invalidate();

        }
    }

    public final void releaseBackBuffer() {
        // Cancels a pending back-buffer task by raising the flag, waiting up to 2 s and lowering
        // it again. Bitmaps then go back to the pool: the single page bitmap, or in wide layouts
        // every icon's grayIcon in one releaseAll call.
        PreloadTask task = (PreloadTask) backBufferTask.get();
        if (task != null) {
            cancelBackBuffer = true;
            try {
                task.get(2000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }
            cancelBackBuffer = false;
            backBufferTask.set(null);
        }

        if (!layout.isWide) {
            if (backBuffer != null) {
                backBufferPool.release(backBuffer);
                backBuffer = null;
                backCanvas = null;
            }
        } else {
            Vector bitmaps = new Vector();
            Iterator it = icons.iterator();
            while (true) {
                if (!it.hasNext()) {
                    backBufferPool.releaseAll(bitmaps);
                    backCanvas = null;
                    break;
                }

                AppIcon cell = (AppIcon) it.next();
                if (cell != null && cell.grayIcon != null) {
                    bitmaps.add(cell.grayIcon);
                    cell.grayIcon = null;
                }
            }
        }
    }

    /**
     * Only containers are touched. Under the lock of their items vector, children not marked dirty
     * lose their bitmap, but only when the container itself is not dirty. The container's own icon
     * is always dropped, while plain icons keep their bitmaps.
     */
    public final void releaseIcons() {
    	Iterator iterator = this.icons.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }

            AppIcon cell = (AppIcon) iterator.next();
            if (cell instanceof ItemContainer) {
                ItemContainer container = (ItemContainer) cell;
                Vector items = container.items;
                synchronized (items) {
                    if (!cell.dirty) {
                        Iterator iterator1 = container.items.iterator();

                        while (iterator1.hasNext()) {
                            AppIcon item = (AppIcon) iterator1.next();
                            if (!item.dirty) {
                                item.icon = null;
                            }
                        }
                    }
                    cell.icon = null;
                }
            }
        }
    }

    public final void releaseJigglingBuffers() {
        // Spins until the jiggle task accepts a non-interrupting cancel or reports done, then
        // frees the jiggle bitmaps of this page's icons.
        IconLoadTask task = (IconLoadTask) jiggleBufferTask.get();

        if (task != null) {
            while (!task.cancel(false) && !task.done) {
            }
            jiggleBufferTask.set(null);
        }

        releaseJigglingBuffers(icons);
    }

    public final void releaseJigglingBuffers(Collection icons) {
        // Collects every bitmap held by the icons' shadowSource objects and returns them to the
        // jiggle pool in one call; the shadowSource references themselves stay set.
        Vector bitmaps = new Vector();
        Iterator iterator1 = icons.iterator();
        while (iterator1.hasNext()) {
            AppIcon icon = (AppIcon) iterator1.next();
            if ((icon != null) && (icon.shadowSource != null)) {
                icon.shadowSource.collectBitmaps(bitmaps);
            }
        }
        jiggleBitmapPool.releaseAll(bitmaps);
    }

    /**
     * Matches on getPackageName despite the parameter name. Non-matching icons are compacted
     * toward the front, which also drops null slots. The list is always truncated, and only when
     * something matched is every location rewritten in one transaction.
     */
    public final boolean remove(String className, int page, LauncherDataStore database) {
        int result = 0;
        waitForAllAsyncDraw();
        int index = 0;
        int iteration = 0;
        boolean equals = false;
        while (iteration < icons.size()) {
            AppIcon cell = (AppIcon) icons.get(iteration);
            if (cell != null) {
                if (cell.getPackageName().equals(className)) {
                    cell.clearIcons();
                    iconDrawer.detachCell(cell);
                    equals = true;
                } else {
                    icons.set(index, cell);
                    index++;
                }
            }
            iteration++;
        }
        // index counts the survivors. For example, [A, null, X, B] with X matching keeps A at 0,
        // moves B to 1, and sets the size to 2.
        icons.setSize(index);
        if (equals) {
            dirtyFlag = true;
            invalidate();
            // The location writes are batched in one transaction, and the success mark is set
            // before endTransaction so that the batch commits.
            database.database.beginTransaction();

            for (int i = 0; i < icons.size(); i++) {
                // Locations are numbered page * defaultIconCount + slot, the same scheme as
                // updateNonFolderLocation.
                database.setItemLocation((AppIcon) icons.get(i), i + page * ScreenLayout.defaultIconCount);
            }

            database.database.setTransactionSuccessful();
            database.database.endTransaction();
            result = 1;
        }
        return result != 0;
    }

    public final AppIcon removeIcon(int index) {
        waitForAllAsyncDraw();
        AppIcon cell = (AppIcon) icons.remove(index);
        // Only removals inside the first defaultIconCount slots mark the back buffer dirty.
        if (index < ScreenLayout.defaultIconCount) {
            dirtyFlag = true;
            invalidate();
        }
        return cell;
    }

    /**
     * Unlike removeIcon(int), this neither marks the page dirty nor invalidates it.
     */
    public final boolean removeIcon(AppIcon cell) {
        waitForAllAsyncDraw();
        boolean result = false;
        int index = icons.indexOf(cell);
        if (index < 0) {
            result = false;
        } else {
            icons.remove(index);
            result = true;
        }
        return result;
    }

    /**
     * Vector.remove(Object) drops one occurrence per call, so the loop repeats until no null is
     * left.
     */
    public final void removeNull() {
        while (true) {
            if (!icons.remove(null)) {
                break;
            }
        }
    }

    /**
     * Prepares missing bitmaps and reports whether any were prepared. For a container, each child
     * without an icon is prepared, and the page bitmap is rebuilt once afterwards. A container
     * whose children are all ready returns false even if its own icon is null.
     */
    final boolean resolveIcon(AppIcon cell) {
        boolean changed = false;
        if (cell instanceof ItemContainer) {
            ItemContainer container = (ItemContainer) cell;
            Iterator it = container.items.iterator();

            while (it.hasNext()) {
                AppIcon icon = (AppIcon) it.next();
                if (icon.icon == null) {
                    iconLoader.prepareIcon(icon);
                    changed = true;
                }
            }

            if (changed) {
                container.buildPageBitmap(layout);
            }
        } else if (cell.icon == null) {
            iconLoader.prepareIcon(cell);
            changed = true;
        }
        return changed;
    }

    /**
     * Uses the index as given, without the range check that select(x, y) performs.
     */
    public final void select(int index) {
        selectedIndex = index;
        Point pt = getIconLocation(index);

        Rect rect = layout.getCellRect(pt.x, pt.y + getTranslateTop());
        invalidate(rect);
        selectedLocation = pt;
    }

    /**
     * Selection by touch point. It returns false and keeps the old selection when the point misses
     * every icon or maps past the list end; an empty slot inside the list is still selected.
     */
    public final boolean select(int x, int y) {
        int index = getHitTestResult(x, y);
        boolean selected;
        if (index >= 0 && index < icons.size()) {
            selectedIndex = index;
            Point pt = getIconLocation(index);

            Rect rect = layout.getCellRect(pt.x, pt.y);
            invalidate(rect);
            selectedLocation = pt;
            selected = true;
        } else {
            selected = false;
        }
        return selected;
    }

    public final void setBlank() {
        // Mode 1 has no case in onDraw, so the page draws nothing until another mode is set.
        mode = 1;
        invalidate();
    }

    public final void setIcon(int index, AppIcon icon) {
        setIconAt(index, icon);
    }

    /**
     * Containers in the old list lose their bitmap before the list is replaced. Nulls in the new
     * array are skipped, so the page ends up compacted; the boolean parameter is not read.
     */
    public final void setIcons(AppIcon[] icons1, boolean param1) {
        waitForAllAsyncDraw();
        Vector icon = this.icons;
        Iterator it = icon.iterator();
        while (it.hasNext()) {
            AppIcon item = (AppIcon) it.next();
            if (item instanceof ItemContainer) {
                item.icon = null;
            }
        }

        icon.clear();
        for (int i = 0; i < icons1.length; i++) {
            AppIcon item = icons1[i];
            if (item != null) {
                icon.add(item);
            }
        }

        dirtyFlag = true;
        invalidate();
    }

    public final void setNonFolderIcon(int index, AppIcon shortcut) {
        setIconAt(index, shortcut);
    }

    public final void setOpacity(int value) {
        // Once Application.initialized is set, opacity goes to the view's alpha, mapping 0..255 to
        // 0..1 (128 gives about 0.5). Before that, the page is only redrawn, and opacity reaches
        // just the selected-icon paint in drawNormal.
        if (value != this.opacity) {
            opacity = value;

            if (Application.initialized) {
                setAlpha((float) value / 255.0F);
            } else {
                invalidate();
            }
        }
    }

    /**
     * Passed to the icon drawing calls; 1 is both the default and the value drawJiggleIcons and
     * drawNormalAnimate pass explicitly.
     */
    public int shadowType = 1;

    public final void setShadowType(int type) {
        shadowType = type;
    }

    /**
     * Drops trailing empty slots only; [A, null, B, null, null] becomes [A, null, B], and an
     * all-null list becomes empty.
     */
    public final void trim() {
        for (int i = icons.size(); i > 0; i--) {
            if (icons.get(i - 1) != null) {
                icons.setSize(i);
                return;
            }
        }
        icons.setSize(0);
    }

    /**
     * Icons whose shadowSource is an IconEffect are removed from the page entirely. Every other
     * icon loses its shadowSource and animation, then all empty slots are compacted away and
     * normal drawing resumes.
     */
    public final void unjiggle() {
        releaseJigglingBuffers();
        for (int j = 0; j < icons.size(); j++) {
            AppIcon item = icons.get(j);
            if (item != null) {
                if (item.shadowSource != null) {
                    if (item.shadowSource instanceof IconEffect) {
                        icons.set(j, null);
                    }
                }
                item.shadowSource = null;
                item.animation = null;
            }
        }

        removeNull();
        mode = 0;
        invalidate();
    }
    /**
     * Source of the single page bitmap and, in wide layouts, of every per-icon grayIcon bitmap.
     */
    BitmapPool backBufferPool;
    private BitmapPool jiggleBitmapPool;
    private DrawParams iconDrawer;
    HomeFolderController pageListener;
    /**
     * Page bitmap for non-wide layouts; backCanvas draws into it, or into per-icon bitmaps in wide
     * layouts.
     */
    Bitmap backBuffer;
    Canvas backCanvas;

    public final void waitForAllAsyncDraw() {
        // Waits up to 1 s on each background task, ignoring any failure or timeout, then clears
        // both slots so new tasks can start. It is called before the icon list changes.
        PreloadTask preloadTask = (PreloadTask) backBufferTask.get();
        if (preloadTask != null) {
            try {
                preloadTask.get(1000, TimeUnit.MILLISECONDS);
            } catch (Throwable ignored) {
            }
            backBufferTask.set(null);
        }

        IconLoadTask loadTask = (IconLoadTask) jiggleBufferTask.get();
        if (loadTask != null) {
            try {
                loadTask.get(1000, TimeUnit.MILLISECONDS);
            } catch (Throwable ignored) {
            }
            jiggleBufferTask.set(null);
        }
    }

    PageScroller scrollAnimation;
    
    /**
     * Replaces the top-level slot equal to icon, clearing the old entry's bitmaps and marking the
     * page dirty. A non-container icon is instead offered to each container met in the scan,
     * stopping at the first that accepts it; a container icon can only replace an equal top-level
     * entry.
     */
    public final boolean change(AppIcon icon) {
        boolean result = false;
        for (int i = 0; i < icons.size(); i++) {
            AppIcon cell = (AppIcon) icons.get(i);
            if ((cell instanceof ItemContainer) && !(icon instanceof ItemContainer)) {
                result = ((ItemContainer) cell).replaceItem(icon, iconDrawer);
                if (result) return result;
            } else {
                boolean eq = cell != null && cell.equals(icon);
                if (eq) {
                    cell.clearIcons();
                    iconDrawer.detachCell(cell);
                    icons.set(i, icon);
                    dirty();
                    return true;
                }
            }
            continue;
        }
        return result;
    }

    public final void updateNonFolderLocation(LauncherDataStore database, int page) {
        // Writes every slot, including empty ones, as page * defaultIconCount + slot.
        for (int i = 0; i < icons.size(); i++) {
            database.setItemLocation(icons.get(i), page * ScreenLayout.defaultIconCount + i);
        }
    }

    public final void startAnimation(boolean shrink, int time) {
        // Shrink uses an accelerating curve and expand a decelerating one; the static shrinking
        // and expanding flags are not changed here.
        scrollAnimation = new PageScroller();
        if (shrink) {
            scrollAnimation.interpolator = new AccelerateInterpolator();
        } else {
            scrollAnimation.interpolator = new DecelerateInterpolator();
        }
        scrollAnimation.start(100, time, 0);
    }

    private float getAnimationProgress() {
        // Reports 1 when there is no scroller or its update returns false, so drawAnimatedIcons
        // lands on the final offsets.
        if (scrollAnimation != null) {
            if (scrollAnimation.update(SystemClock.uptimeMillis())) {
                return scrollAnimation.progress;
            }
        }
        return 1.0f;
    }

	/**
	 * Replaces, in place, the first icon whose package name matches; nothing is added when none
	 * matches.
	 */
	@Override
	public void updateRecommendIcons(AppIcon secretIcon) {
		for(int i=0; i<icons.size(); i++){
			if(icons.get(i)!=null && secretIcon.getPackageName().equals(icons.get(i).getPackageName())){
				icons.remove(i);
				icons.add(i, secretIcon);
				break;
			}
		}
	}

	/**
	 * Clearing the reference makes the next getPaintText call build a new paint.
	 */
	@Override
	public void resetTextPaint() {
		paintTextRef = null;
	}

    
}
