/*
 * Bundles what an icon needs to render and cache its picture: the bitmap pool, the screen layout,
 * the source item, a paint and an index. The horizontal offset comes from the layout's
 * dockOffsetX.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Paint;

public final class DrawParams {
    BitmapSource item;
    int offsetX;
    BitmapPool bitmapPool;
    Paint paint;
    ScreenLayout layout;
    int index;
    public boolean animated;

    public DrawParams(BitmapPool bitmapPool, ScreenLayout layout,
            BitmapSource item, Paint paint, int index) {
        this.bitmapPool = bitmapPool;
        this.layout = layout;
        this.item = item;
        this.paint = paint;
        this.index = index;
        this.offsetX = layout.dockOffsetX;
    }

    /**
     * The copy shares every reference but takes a new paint; animated is not copied and starts as
     * false.
     */
    public DrawParams(DrawParams params, Paint paint) {
        this.bitmapPool = params.bitmapPool;
        this.layout = params.layout;
        this.item = params.item;
        this.index = params.index;
        this.offsetX = params.offsetX;
        this.paint = paint;
    }

    /**
     * Drops the held references; nothing can be drawn through this object afterwards.
     */
    public final void release() {
        this.paint = null;
        this.item = null;
        this.layout = null;
        this.bitmapPool = null;
    }

    /**
     * Has the icon's shadowSource recycle against this params, then unlinks it. A null icon or a
     * null source does nothing.
     */
    public final void detachCell(AppIcon appIcon) {
        if (appIcon != null && appIcon.shadowSource != null) {
            appIcon.shadowSource.recycle(this);
            appIcon.shadowSource = null;
        }
    }
}
