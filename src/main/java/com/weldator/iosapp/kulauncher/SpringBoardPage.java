/*
 * Draws one page of launcher icons as a grid of cells held in a Vector, where null marks an empty
 * cell and the list index is the column plus the row times ScreenLayout.defaultColumns. onDraw
 * first lets the selected page transition transform the whole canvas or set per-frame flags, then
 * picks a drawing path from the page state: normal, restore slide, jiggle, animated re-layout or
 * search. Once Application.initialized is set, normal drawing goes straight to the canvas; before
 * that it goes through back-buffer bitmaps from a BitmapPool. Background tasks tracked in
 * AtomicReferences may render those bitmaps, and the list-changing methods wait for those tasks
 * first. init must run before any drawing, since it supplies the layout, pools, resources and
 * controller that every path uses.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.compat.view.ViewAlpha;
import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.kulauncher.effect.CylinderTransformer;
import com.weldator.iosapp.kulauncher.utilities.BitmapStore;
import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SpringBoardPage extends View {
	/**
	 * Page offsets are compared against this threshold. Below it the effect methods leave their
	 * per-frame flags off, and at or below it getUpdatedLocation returns no position.
	 */
	static final float sMinimalDelta = 0.001F;
	/**
	 * One static paint shared by every page. The transfer methods and drawNormalHQ overwrite its
	 * alpha before each icon they draw with it, so its alpha only means something right after it
	 * has been set.
	 */
	private static Paint sAlphaPaint = new Paint();
	private BitmapPool bitmapPool;
	/**
	 * Narrow layouts render the whole icon grid into this single pool bitmap and blit it. Wide
	 * layouts leave it unset and keep one bitmap per icon in AppIcon.grayIcon instead.
	 */
	private Bitmap buffer;
	/**
	 * Canvas reused across back-buffer renders. In wide mode it is rebound to each icon's bitmap
	 * in turn, and releaseBackBuffer drops it together with the bitmaps it drew into.
	 */
	private Canvas cvBuffer;
	HomeFolderController home;
	IconFactory icm;
	private BitmapSource pageResources;
	/**
	 * Held through a soft reference so the text paint may be reclaimed under memory pressure;
	 * getPaintText rebuilds it from pageResources when it has been cleared.
	 */
	private SoftReference paintText;
	/**
	 * Cell origin of the selected icon, recorded by select. drawNormal uses it to draw the pressed
	 * overlay, and deselect uses it to invalidate that cell.
	 */
	private Point selectedLocation;
	/**
	 * Page opacity in the 0..255 range. It is applied as a view alpha when Application.initialized
	 * is set, and otherwise through the paint used by drawNormal.
	 */
	private int alpha = 255;
	/**
	 * Holds the running BackBufferDrawTask, or null. compareAndSet in drawBackBufferInBackground
	 * keeps at most one task per page, and drawNormal, waitForAllAsyncDraw and releaseBackBuffer
	 * clear it after calling get.
	 */
	AtomicReference asyncDraw = new AtomicReference();
	/**
	 * Polled by drawBackBufferHigh between icons, so releaseBackBuffer can stop a background
	 * render before it hands the bitmaps back to the pool.
	 */
	private boolean asyncDrawCancelled = false;
	private BitmapPool jigglingBitmapPool;
	/**
	 * Same one-task rule as asyncDraw, for the JigglePrecacheTask. drawJiggleIcons also reads it
	 * to decide whether icons are drawn animated.
	 */
	AtomicReference asyncDrawJiggling = new AtomicReference();
	private DrawParams jiggleDrawer;
	private ScreenLayout layoutConfig;
	/**
	 * Set whenever the icon list or its look changes, which forces the back-buffer paths to
	 * re-render. The render methods clear it once they have handled all icons.
	 */
	private boolean dirty = true;
	/**
	 * When set, drawNormal desaturates the whole page and skips the selection overlay;
	 * restoreToFolderOpenState clears it.
	 */
	private boolean tmOpenState;
	/**
	 * Set and read only through jiggle, jiggle(AppIcon), dirtyFolder, isFolderDirty and
	 * unDirtyFolder.
	 */
	private boolean folderDirty = false;
	/**
	 * Initial capacity is one page of cells. The drawing loops reach only the first
	 * defaultPageCount * defaultColumns entries; later entries are kept but not drawn.
	 */
	Vector icons = new Vector(ScreenLayout.defaultPageCount * ScreenLayout.defaultColumns);
	/**
	 * Index of the pressed icon, or -1 for none.
	 */
	private int selected = -1;
	public int shadowType = 1;
	/**
	 * One of the STATE_* values below, and onDraw switches on it. STATE_BLANK has no case there,
	 * so a blank page draws nothing.
	 */
	private int state = 0;
	/**
	 * While set, drawJiggleIcons falls back to drawNormal, and drawNormalHQ leaves folder shadow
	 * sources untouched.
	 */
	private boolean pauseJiggleForFolder = false;
	private static final int X = 0;
	private static final int Y = 1;
	private static final int Z = 4;
	private static final int Z_DEGREE = 2;
	private static final int Y_DEGREE = 3;
	private static final int TOP_FOLDER_TITLE = 30;
	private static final int STATE_READY = 0;
	private static final int STATE_BLANK = 1;
	private static final int STATE_ANIMATING_RESTORE = 2;
	private static final int STATE_JIGGLE = 3;
	private static final int STATE_READY_ANIMATING = 4;
	private static final int STATE_SEARCH = 5;
	/**
	 * Length in milliseconds of the snapshot slide run by processConcentrateAnimation.
	 */
	private static final long ANIM_RESTORING_TIME = 500L;
	/**
	 * Scratch camera and matrix shared by the page-level effects and the per-icon rotations. Every
	 * user resets the matrix and brackets its camera changes with save and restore.
	 */
	final Camera mCamera = new Camera();
	final Matrix mMatrix = new Matrix();
	/**
	 * Line used by getFadeAlpha8: at |offset| 0.8 it gives 1.0 and at 1.0 it gives 0, so a page
	 * fades out over the last fifth of its travel.
	 */
	private static final float fadeSlope = -5.0000005F;
	private static final float fadeIntercept = 5.0000005F;
	/**
	 * Share of the page offset over which one icon completes its flip in transferForSingleFlipPre.
	 */
	private static final float duration = 0.4F;
	private static final float fadeOutX_8 = 0.8F;
	private final int cameraDistance = 580;
	/**
	 * Vertical shift in pixels applied to the rows above and below an opening folder. It grows
	 * while folderOpenFlag is set and shrinks while folderCloseFlag is set; see changeTransferY.
	 */
	public int yTransfer = 0;
	/**
	 * Cell index of the folder being opened or closed, or -1. With -1, every row moves up by
	 * yTransfer.
	 */
	public int folderOpenningIndex = -1;
	public boolean folderOpenFlag = false;
	public boolean folderCloseFlag = false;
	/**
	 * Alpha passed to drawItem for the folder being opened or closed; drawNormalHQ updates it from
	 * the scale animation each frame.
	 */
	private int mTransAlpha = 255;
	/**
	 * Paint handed to drawWithAnimation for the current icon: null for full opacity, otherwise
	 * sAlphaPaint carrying that icon's alpha.
	 */
	private Paint workPaint = null;
	/**
	 * Per-icon start delays for the random flip effect, indexed by path order. The effect reads
	 * random[index], so the grid must not have more than 30 cells.
	 */
	static float random[] = new float[30];
	/**
	 * Computes the per-icon matrix and alpha for the cylinder and sphere effects.
	 */
	private CylinderTransformer mEffector = new CylinderTransformer();
	/**
	 * Position-scale tween set up by initItemPostScaleAnima and read through
	 * calcucatePositionScale.
	 */
	public FloatTween mCurItemPositionScaleAnima;
	/**
	 * Groups of delay, scale, duration and interpolator factor used by doResumeAnimation; several
	 * grid cells share one group.
	 */
	int delay1 = -80;
	float scale1 = 2F;
	int duration1 = 290;
	float factor1 = 1.5F;
	int delay2 = 120;
	float scale2 = 2F;
	int duration2 = 350;
	float factor2 = 1.1F;
	int delay3 = 90;
	float scale3 = 2F;
	int duration3 = 350;
	float factor3 = 1.3F;
	int delay4 = 130;
	float scale4 = 2F;
	int duration4 = 340;
	float factor4 = 0.9F;
	int delay5 = 130;
	float scale5 = 2F;
	int duration5 = 360;
	float factor5 = 0.7F;
	float scale6 = 1.2F;
	/**
	 * One 8-bit alpha step (1/255). The page effects use it as the tolerance when comparing the
	 * view's current alpha with their target.
	 */
	private static final float minStepAlpha = 0.003921569F;
	/**
	 * Alpha for the whole page, or for the current icon, reset to 1 in onPreDraw and onPostDraw.
	 * Page effects lower it, onDraw skips drawing at or below 0.001, and the per-icon transfers
	 * overwrite it for each icon.
	 */
	private float mScreenFlipAlpha = 1.0F;
	/**
	 * Set for the frame by the snake, slice and chariot effects; drawing then asks
	 * getUpdatedLocation for each icon's position.
	 */
	private boolean mRecalculateLayout = false;
	/**
	 * Set for the frame by the domino, random flip, cylinder and sphere effects;
	 * preSingleIconTransfer and postSingleIconTransfer then apply per-icon transforms.
	 */
	private boolean mSingleFlipEffect = false;
	/**
	 * Scale animation started by initItemScaleAnima. calcucateScale advances it, and drawNormalHQ
	 * maps it to the opening folder's alpha.
	 */
	public PageScroller mCurItemScaleAnima;
	/**
	 * Set by setIcons when the special package is found; drawNormalHQ then paints the cached
	 * overlay bitmaps after the icons.
	 */
	boolean mSpecial = false;
	boolean mIsSetting = false;
	static 
	{
		// random is filled once per process. Math.random() * 0.6 / 2 gives offsets in [0, 0.3), so
		// every icon starts flipping within the first 30% of the page offset.
		sAlphaPaint.setAntiAlias(true);
		for (int i = 0; i < random.length; i++)
			random[i] = (float) (Math.random() * 0.60000002384185791D / 2D);
	}

	public SpringBoardPage(Context context)
	{
		super(context);
	}

	public SpringBoardPage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SpringBoardPage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Waits for background renders before changing the list, then appends the icon. It invalidates
	 * just the new cell when the index still lies within ScreenLayout.defaultIconCount; icons
	 * appended past that leave the page untouched.
	 */
	private void addIcon(AppIcon appIcon, boolean synchronise)
	{
		waitForAllAsyncDraw();
		icons.add(appIcon);
		if (icons.size() <= ScreenLayout.defaultIconCount)
		{
			Point iconLocation = getIconLocation(icons.size() - 1);
			dirty = true;
			invalidate(layoutConfig.getCellRect(iconLocation.x, iconLocation.y));
		}
	}
	
	/**
	 * Renders the cached icon bitmaps used while Application.initialized is false: one bitmap per
	 * icon on wide layouts, one for the whole grid otherwise.
	 */
	final void drawBackBuffer()
	{
		if (layoutConfig.isWide)
			drawBackBufferHigh();
		else
			drawBackBufferLow();
	}

	/**
	 * Draws each icon into its own pool bitmap at the fixed offset (dockTopInset, paddingTop);
	 * drawNormalHigh and drawNormalAnimate subtract that offset when blitting. Only missing
	 * bitmaps are drawn, unless dirty is set, in which case every icon is redrawn.
	 */
	private void drawBackBufferHigh()
	{
		int col = layoutConfig.dockTopInset;
		int row = layoutConfig.paddingTop;
		Paint paintText = getPaintText();
		Canvas canvas = cvBuffer;
		if (canvas == null)
		{
			canvas = new Canvas();
			cvBuffer = canvas;
		}
		
		for (int count = 0; count < icons.size(); count++)
		{
			// Checked per icon, so a cancelling releaseBackBuffer does not wait for the whole
			// page. dirty stays set, so the next render starts over.
			if (asyncDrawCancelled)
				return;
			
			AppIcon appIcon = (AppIcon) icons.get(count);
			if (appIcon == null)
				continue;
			
			// Loads the icon image on demand before drawing it.
			if (appIcon.icon == null)
				icm.loadIcon(appIcon);
			
			Bitmap grayIcon = appIcon.grayIcon;
			if (grayIcon == null || dirty)
			{
				if (grayIcon == null)
				{
					// When the pool is empty, asks home to free the buffers of distant pages and
					// tries once more. If that also fails, the render stops with dirty still set,
					// so a later frame retries.
					grayIcon = bitmapPool.obtain();
					if (grayIcon == null)
					{
						home.releaseDistantBuffers(SpringBoardPage.this);
						grayIcon = bitmapPool.obtain();
						if (grayIcon == null)
							return;
					}
				}
				appIcon.grayIcon = grayIcon;
				// Clearing with SRC mode writes transparent pixels, wiping whatever a reused pool
				// bitmap still held before the icon is drawn. cvBuffer and canvas are the same
				// object here.
				canvas.setBitmap(appIcon.grayIcon);
				canvas.drawColor(0, PorterDuff.Mode.SRC);
				appIcon.drawWithAnimation(layoutConfig, pageResources, paintText, cvBuffer, col, row, null, shadowType);
			}
		}

		// Reached only after every icon has been handled, so any early return above leaves dirty
		// set.
		dirty = false;
	}

	/**
	 * Renders the whole grid into one pool bitmap, but only when there is none, it was recycled,
	 * or dirty is set. The grid's origin in the bitmap is (dockTopInset, paddingTop), which
	 * drawNormalLow compensates for when blitting.
	 */
	private void drawBackBufferLow()
	{
		if (buffer == null || buffer.isRecycled() || dirty)
		{
			// Obtains the buffer with the same retry as the wide path. On failure the method
			// returns, and drawNormalLow then finds buffer null and draws nothing.
			if (buffer == null)
			{
				buffer = bitmapPool.obtain();
				if (buffer == null)
				{
					home.releaseDistantBuffers(SpringBoardPage.this);
					buffer = bitmapPool.obtain();
					if (buffer == null)
					{
						return;
					}
				}
			}
			
			// The canvas is bound to buffer when first created. releaseBackBuffer clears both
			// together, so a new canvas is made whenever a new buffer is.
			Canvas cvBuffer = this.cvBuffer;
			if (cvBuffer == null)
			{
				cvBuffer = new Canvas(buffer);
				this.cvBuffer = cvBuffer;
			}			
			cvBuffer.drawColor(0, PorterDuff.Mode.SRC);
			
			if(icons == null && asyncDrawCancelled)
				return;
			int inc = getVerticalGap();
			int cX = layoutConfig.cellSpacingX;
			int iconSize = layoutConfig.iconSize;
			int cellHeight = layoutConfig.cellHeight;
			Paint paintText = getPaintText();
			int top = layoutConfig.paddingTop;
			// Rows step down by cellHeight plus the vertical gap, and columns step right by
			// iconSize plus cellSpacingX. For example, with cellHeight 90 and a gap of 10, row 2
			// starts at paddingTop + 200.
			for (int row = 0; row < ScreenLayout.defaultPageCount; row++)
			{
				int bottom = top + cellHeight;
				int left = layoutConfig.dockTopInset;
				for (int col = 0; col < ScreenLayout.defaultColumns; col++)
				{
					int index = row * ScreenLayout.defaultColumns + col;
					// A cell past the end of the list ends the row early, and later rows then
					// break at once, so a short list leaves the rest of the buffer transparent.
					if (index >= icons.size())
						break;
					AppIcon appIcon = (AppIcon) icons.get(index);
					if (appIcon != null)
					{
						if (appIcon.icon == null)
							icm.loadIcon(appIcon);
						appIcon.drawWithAnimation(layoutConfig, pageResources,
								paintText, cvBuffer, left, top, null,
								shadowType);
					}
					left += iconSize + cX;
				}
				top = bottom + inc;
			}
			
			dirty = false;
		}
	}

	/**
	 * Sets the dirty flag of every non-null icon. drawNormalHQ sets it true before drawing and
	 * false after, and releaseIcons leaves a folder's items alone while that folder's flag is set.
	 */
	public void setAllIconsPresist(boolean persist)
	{
		AppIcon appIcon;
		Iterator iconIterator;
		iconIterator = icons.iterator();
		do
		{
			if (iconIterator.hasNext())
			{
				appIcon = (AppIcon) iconIterator.next();
				if (appIcon != null)
					appIcon.dirty = persist;
			} else
			{
				return;
			}
		} while (true);
	}

	/**
	 * Advances yTransfer by one frame. Opening starts at 2 and doubles each frame until it passes
	 * bottomSpacing, then snaps to it; with bottomSpacing 100 the sequence is 2, 4, 8, 16, 32, 64,
	 * 128, 100. Closing subtracts bottomSpacing/15 per frame and sets 0 on the frame after it goes
	 * negative. The last two checks override both: the current page jumps to bottomSpacing while a
	 * folder is opening, and any page returns to 0 once home stops animating.
	 */
	private void changeTransferY()
	{
		if (folderOpenFlag)
		{
			if (yTransfer == 0)
				yTransfer = 2;
			else
			if (yTransfer < layoutConfig.bottomSpacing)
				yTransfer += yTransfer;
			else
			if (yTransfer > layoutConfig.bottomSpacing)
				yTransfer = layoutConfig.bottomSpacing;
			invalidate();
		} else
		if (folderCloseFlag)
		{
			if (yTransfer > 0)
				yTransfer -= layoutConfig.bottomSpacing / 15;
			else
			if (yTransfer < 0)
				yTransfer = 0;
			invalidate();
		} else
		if (!home.isAnimating())
			yTransfer = 0;
		if (home.isFolderOpening() && yTransfer != layoutConfig.bottomSpacing && home.isCurrentPage(this))
		{
			yTransfer = layoutConfig.bottomSpacing;
			invalidate();
		}
		if(!home.isAnimating()&& (yTransfer != 0))
		{
			yTransfer = 0;			
			invalidate();
		}
	}

	private void log(String msg)
	{
	}

	/**
	 * Returns a replacement {x, y}, or {x, y, angle} for chariot, for one icon under the current
	 * effect, or null. A null result makes both drawing loops skip the icon, which is how the
	 * effects hide icons; null is also returned when the page is at rest.
	 */
	private int[] getUpdatedLocation(int icon_x, int icon_y, int col, int row, float dragSpeed, ScreenLayout layoutConfig)
	{
		int location[] = null;
		if (Math.abs(dragSpeed) <= sMinimalDelta)
			return null;
		
		String effect = TransitionSettings.getPageAnim();
		if (effect.equals(TransitionSettings.snakeEffect))
			location = getUpdatedLocationForSnakeEffect(col, row, dragSpeed, layoutConfig);
		else{
            if (effect.equals(TransitionSettings.sliceEffect)) {
                location = getUpdatedLocationForSliceEffect(icon_x, icon_y, col, row, dragSpeed, layoutConfig);
            }else{
                if (effect.equals(TransitionSettings.chariotEffect)) {
                    location = getUpdatedLocationForChariotSlideEffect(icon_x, icon_y, col, row, dragSpeed, layoutConfig);
                }
            }
        }

		return location;
	}

	/**
	 * Acts on negative offsets only. The offset range is split into one window per column, and
	 * left becomes the column whose window the offset falls in. Columns before it are hidden, that
	 * column drops down in proportion to how far its window has been crossed, and later columns
	 * stay put. With 4 columns and offset -0.3, the windows are 0.25 wide and the loop ends with
	 * left 1 and right -0.5. Column 0 is then hidden, and column 1 moves down 0.2 * gutter /
	 * defaultPageCount.
	 */
	private int[] getUpdatedLocationForSliceEffect(int icon_x, int icon_y, int col, int row, float dragSpeed, ScreenLayout layoutConfig)
	{
		int location[] = { icon_x, icon_y };
		if (dragSpeed >= 0F)
			return location;
		float stepWindow = 1.0F / (float) ScreenLayout.defaultColumns;
		float left = -1F;
		float right = 0F;
		// Each pass moves the window edge one step further negative. The loop stops at the first
		// edge at or below the offset, or after the last column.
		do
		{
			if (left >= (float) ScreenLayout.defaultColumns)
				break;
			right -= stepWindow;
			left += 1.0F;
			if (dragSpeed >= right)
				break;
		} while (true);
		if (col < left)
			return null;
		if (col == left)
		{
			float pixSpeed = (stepWindow - (dragSpeed - right)) / stepWindow;
			location[1] = (int) (icon_y + pixSpeed * layoutConfig.gutter / (float) ScreenLayout.defaultPageCount);
		}
		return location;
	}

	/**
	 * Pulls each icon from its cell toward a point on a circle centered in the grid. The radius is
	 * 0.3 of the smaller of the width and gutter - cellStepY. mScale reaches 1 at |offset| 1/3
	 * (3.003 = 1/0.333), and beyond that the ring keeps spinning 360 degrees per unit offset. The
	 * angle is also returned in the third slot, where the drawing loops use it as the icon's Z
	 * rotation.
	 */
	private int[] getUpdatedLocationForChariotSlideEffect(int icon_x, int icon_y, int col, int row, float dragSpeed, ScreenLayout layoutConfig)
	{
		int location[] = { icon_x, icon_y, 0 };
		float mScaleBegin = 0.3F;
		float mDurationBegin = 0.333F;
		float mScale = Math.abs(dragSpeed) * 3.003003F;
		if (mScale > 1.0F)
			mScale = 1.0F;
		int w = layoutConfig.gridWidth;
		int h = layoutConfig.gutter - layoutConfig.cellStepY;
		int index = col + row * ScreenLayout.defaultColumns;
		float radius = 0.0F;
		if (w < h)
			radius = w * mScaleBegin;
		else
			radius = h * mScaleBegin;
		float originX = w / 2;
		float originY = h / 2 - layoutConfig.cellHeight / 2;
		// Icons are spread evenly by list index, starting at 90 degrees. With 4 icons the base
		// angles are 90, 180, 270 and 360, and offset 0.1 turns index 1 to -180 * 0.3003, about
		// -54 degrees.
		float totalAngle = (float) (360F / icons.size() * index + 90F);
		float angle = -totalAngle * mScale * Math.signum(dragSpeed);
		if (Math.abs(dragSpeed) > mDurationBegin)
			angle -= 360F * (Math.abs(dragSpeed) - mDurationBegin) * Math.signum(dragSpeed);
		location[2] = (int) angle;
		float angleRad = (float) (angle * Math.PI / 180D);
		// x0, y0 is the target point on the ring; the result blends it with the cell position by
		// mScale.
		double x0 = -radius * Math.sin(angleRad) + originX;
		double y0 = Math.cos(angleRad) * -radius + originY;
		location[0] = (int) (icon_x * (1.0F - mScale) + x0 * mScale);
		location[1] = (int) (y0 * mScale + icon_y * (1.0F - mScale));
		return location;
	}

	/**
	 * Treats the grid as one path that winds back and forth row by row, and slides every icon
	 * along it by shag cells: the grid's cell count times the offset. The three branches cover an
	 * icon bending round the left end of an odd row, bending round the right end of an even row,
	 * or moving straight along a row. Positions that leave the path return null, which hides the
	 * icon.
	 */
	private int[] getUpdatedLocationForSnakeEffect(int col, int row,
			float dragSpeed, ScreenLayout layoutConfig)
	{
		int location[] = null;
		float coord[] = { 0.0F, 0.0F };
		// With 4 x 4 cells and offset 0.1, shag is 1.6, so every icon moves 1.6 cells back along
		// the path.
		float shag = ScreenLayout.defaultPageCount * dragSpeed * (float) ScreenLayout.defaultColumns;
		int index = getSnakelizedIndexFromPosition(col, row);
		float snakelizedIndex = index - shag;
		float ret[] = getPosiontFromSnakelizedIndex(snakelizedIndex);
		if (ret != null)
		{
			int snakeIndexRow = Math.round(ret[1]);
			int floor = (int) Math.floor(ret[0]);
			int ceil = (int) Math.ceil(ret[0]);
			float colStep = ret[0] + 1.0F;
			if (snakeIndexRow % 2 == 1 && floor < 0)
			{
				// odd row, icon is turning around the left edge
				coord[0] = layoutConfig.gridOriginX + layoutConfig.cellSpacingX * 1;
				// (ceil - ret[0]) is how far the icon has gone into the bend, so y lies between
				// the previous row and this one. Column -0.5 on row 1 is half way between rows 0
				// and 1.
				coord[1] = (snakeIndexRow - (ceil - ret[0])) * (layoutConfig.cellSpacingY + layoutConfig.cellHeight) + (float) layoutConfig.gridOriginY + layoutConfig.cellSpacingY;
			} else
			if (snakeIndexRow != 0 && snakeIndexRow % 2 != 1 && ceil >= ScreenLayout.defaultColumns)
			{
				// even row, icon is turning around the right edge
				coord[0] = layoutConfig.gridOriginX + ScreenLayout.defaultColumns * layoutConfig.cellSpacingX + layoutConfig.iconSize * floor;
				// floor - ret[0] is negative, so y rises from this row toward the previous one as
				// the icon moves past the last column. Column 3.5 on row 2 sits half way between
				// rows 1 and 2.
				coord[1] = (snakeIndexRow + (floor - ret[0])) * (layoutConfig.cellSpacingY + layoutConfig.cellHeight) + (float) layoutConfig.gridOriginY + layoutConfig.cellSpacingY;
			} else
			{
				// Along a row the x position interpolates between cells, so a fractional column
				// lands between two grid cells.
				coord[0] = ret[0] * layoutConfig.iconSize + (layoutConfig.gridOriginX + layoutConfig.cellSpacingX * colStep);
				coord[1] = snakeIndexRow * layoutConfig.cellHeight + (layoutConfig.gridOriginY + (snakeIndexRow + 1) * layoutConfig.cellSpacingY);
			}
			location = (new int[] { 0, 0 });
			location[0] = (int)coord[0];
			location[1] = (int)coord[1];
		}
		return location;
	}

	/**
	 * Numbers cells in path order: even rows run right to left and odd rows left to right. With 4
	 * columns, row 0 column 0 is 3 and row 1 column 0 is 4, so the path turns at the left edge
	 * between rows 0 and 1.
	 */
	private int getSnakelizedIndexFromPosition(int col, int row)
	{
		int index;
		if (row % 2 == 0)
			index = ScreenLayout.defaultColumns - 1 - col + row * ScreenLayout.defaultColumns;
		else
			index = row * ScreenLayout.defaultColumns + col;
		return index;
	}

	/**
	 * Inverse of getSnakelizedIndexFromPosition for fractional indices. It returns {column, row}
	 * with a fractional column, or null outside [-1, cells). The row comes from the ceiling of the
	 * index, so with 4 columns index 3.5 maps to row 1, column -0.5, which the snake code draws as
	 * bending round the left edge. Index 5.5 maps to row 1, column 1.5.
	 */
	private float[] getPosiontFromSnakelizedIndex(float snakelizedIndex)
	{
		float poision[] = { 0.0F, 0.0F };
		if (snakelizedIndex < -1F || snakelizedIndex >= (float) (ScreenLayout.defaultColumns * ScreenLayout.defaultPageCount))
			return null;
		int position = (int) Math.ceil(snakelizedIndex);
		int row = 0;
		// Counts rows until the ceiling index falls before a row's first cell, then steps back
		// one; the bound on row ends the scan past the last row.
		do
		{
			if (row > ScreenLayout.defaultPageCount)
				break;
			if (position - row * ScreenLayout.defaultColumns < 0)
			{
				row--;
				break;
			}
			row++;
		} while (true);
		// Clamps the row for indices whose ceiling lands at or past the last row's end.
		if (row >= ScreenLayout.defaultPageCount)
			row = ScreenLayout.defaultPageCount - 1;
		poision[1] = row;
		if (row % 2 == 0)
			poision[0] = ScreenLayout.defaultColumns - 1 - (snakelizedIndex - row * ScreenLayout.defaultColumns);
		else
			poision[0] = snakelizedIndex - row * ScreenLayout.defaultColumns;
		return poision;
	}
	
	/**
	 * Tells whether an icon at (drawX, drawY) still overlaps the page once it is scaled by scale
	 * about home's pivot, which is given as fractions of the page size. Scale 1 always counts as
	 * visible. On a 480-wide page with pivot 0.5 and scale 2, an icon at x 400 gets its left edge
	 * at 240 + 160 * 2 = 560, off the page.
	 */
	private boolean needDrawIconInFolderState(float scale, int drawX, int drawY)
	{
		if (Math.abs(scale - 1.0F) < sMinimalDelta)
			return true;
		
		float pivotX = home.pivotX * getWidth();
		float pivotY = home.pivotY * getHeight();
		float left = pivotX + (drawX - pivotX) * scale;
		float top = pivotY + (drawY - pivotY) * scale;
		float right = left + layoutConfig.iconSize * scale;
		float bottom = top + layoutConfig.cellHeight * scale;
		Rect iconRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
		Rect pageRect = new Rect(0, 0, getWidth(), getHeight());
		return Rect.intersects(iconRect, pageRect);
	}

	/**
	 * Rotates the canvas about the vertical axis through (centerX, centerY) and pushes it back by
	 * 200 * |sin(degree)|, so the icon recedes most when it is edge-on at 90 degrees. The pre and
	 * post translations move the pivot to the given center. Callers save the canvas first and
	 * restore it afterwards.
	 */
	private void centerRotateY(int centerX, int centerY, float degree, Canvas canvas, float zTrans)
	{
		Camera camera = mCamera;
		Matrix matrix = mMatrix;
		matrix.reset();
		camera.save();
		camera.translate(0.0F, 0.0F, (float) (-200D * Math.abs(Math.sin((degree / 180F) * Math.PI))));
		camera.rotateY(degree);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(centerX * -1, centerY * -1);
		matrix.postTranslate(centerX * 1, centerY * 1);
		canvas.concat(matrix);
	}

	/**
	 * Same pivot handling as centerRotateY, for a plain rotation in the screen plane. It serves
	 * the tilt, rotation-sensor and chariot angles.
	 */
	private void centerRotateZ(int centerX, int centerY, float degree, Canvas canvas)
	{
		Camera camera = mCamera;
		Matrix matrix = mMatrix;
		matrix.reset();
		camera.save();
		camera.rotateZ(degree);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(centerX * -1, centerY * -1);
		matrix.postTranslate(centerX * 1, centerY * 1);
		canvas.concat(matrix);
	}

	/**
	 * Moves the canvas along the camera's z axis without any pivot translation.
	 */
	private void centerDeepZ(int centerX, int centerY, float zTrans, Canvas canvas)
	{
		Camera camera = mCamera;
		Matrix matrix = mMatrix;
		matrix.reset();
		camera.save();
		camera.translate(0.0F, 0.0F, zTrans);
		camera.getMatrix(matrix);
		camera.restore();
		canvas.concat(matrix);
	}

	/**
	 * Flips icons one at a time in path order. The offset is turned into a path position, loc. The
	 * icon whose path index is floor(loc) is rotating, icons ahead of it stay fully visible, and
	 * those behind are hidden; negative offsets run the sequence from the other end. With 4 x 4
	 * cells and offset 0.2, loc is 3.2: icon 3 is at -36 degrees with alpha 0.8, icons 0 to 2 are
	 * hidden, and icons 4 onward show. The canvas is saved here and restored in
	 * transferForDominoPost.
	 */
	private void transferForDominoPre(int index_col, int index_row, int icon_x, int icon_y, Canvas canvas)
	{
		canvas.save();
		float dragSpeed = home.getPageOffset(this);
		int index = getSnakelizedIndexFromPosition(index_col, index_row);
		float loc = 0;
		int real = 0;
		float degree = 0;		
		float alpha = 0;
		if(dragSpeed >= 0){
			loc = ScreenLayout.defaultColumns * dragSpeed * ScreenLayout.defaultPageCount;
			real = (int) Math.floor(loc);
			degree = -180F * (loc - real);
			alpha =  1- (loc - real);
		}else{
			loc = (1+dragSpeed)* ScreenLayout.defaultColumns*ScreenLayout.defaultPageCount;
			real = (int) Math.floor(loc);
			degree = 180F -180F*(loc-real);
			alpha = (loc-real) ;
		}	
	    // Past the half-way point of a flip the icon is dropped entirely rather than drawn faded.
	    if(alpha <= 0.5F)
		    alpha = 0;
		if (real == index)
		{
			float zTrans = (float) (-200D * Math.abs(Math.sin(degree / 180F * Math.PI)));
			int center_x = icon_x + layoutConfig.iconSize / 2;
			int center_y = icon_y + layoutConfig.cellInsetY + layoutConfig.cellHeight / 2;
			centerRotateY(center_x, center_y, degree, canvas, zTrans);
		} else
		{
			
			if(dragSpeed > 0){
				if(index > loc)
					alpha = 1;
				else
					alpha = 0;
			}else{
				if(index > loc)
					alpha = 0;	
				else
					alpha = 1;
			}
		}

		// The resulting alpha goes to workPaint, which the caller passes to the draw call, and to
		// mScreenFlipAlpha.
		if(alpha >= 0.999F)
			workPaint = null;
		else
		{
			workPaint = sAlphaPaint;
			workPaint.setAlpha((int) (alpha * 255F));
		}
		mScreenFlipAlpha = alpha;

	}

	/**
	 * Like the domino flip, but every icon starts at its own random[index] offset and takes
	 * duration (0.4) of page offset to turn. For a positive offset with random value 0.1, offset
	 * 0.2 puts the icon at -45 degrees with alpha 0.75. At offset 0.35 its alpha is 0.375, which
	 * is then cut to 0. An icon whose start has not been passed stays flat and opaque. The canvas
	 * is saved here and restored in transferForSingleFlipPost.
	 */
	private void transferForSingleFlipPre(int index_col, int index_row,
			int icon_x, int icon_y, Canvas canvas)
	{
		canvas.save();
		float dragSpeed = home.getPageOffset(this);
		int index = getSnakelizedIndexFromPosition(index_col, index_row);
		float degree = 0;
		float alpha = 0;
		boolean needTurn= false;
		if (dragSpeed >= 0)
		{
			if(dragSpeed > random[index])
			{
				needTurn = true;
				degree = -180F * (dragSpeed - random[index]) / duration;//index 变化使图标有了先后翻转顺序
				alpha = 1 - (dragSpeed - random[index]) / duration;
			}				
			else if (dragSpeed > random[index] + duration)
			{
				needTurn = false;
				degree = -90F;
				alpha = 0F;
			}
			else
			{
				needTurn = false;
				degree = 0;
				alpha = 1F;
			}
		}
		else
		{
			// Negative offsets count from the far end: 1 + offset grows from 0 to 1 as the offset
			// goes from -1 to 0. Icons whose start has not been reached stay hidden, and those
			// past start plus duration are shown flat.
			if( 1 + dragSpeed < random[index])
			{
				needTurn = false;
				degree = 90F;
				alpha = 0F;
			}
			else if (1+ dragSpeed > random[index] + duration)
			{
				needTurn = false;
				degree = 0;
				alpha = 1F;
			}
			else
			{
				needTurn = true;
				degree = 180F - 180F * (1 + dragSpeed - random[index]) / duration;
				alpha = (1 + dragSpeed - random[index]) / duration;
			}
			
		}
		if (alpha <= 0.5F)
			alpha = 0;
		if (needTurn)
		{
			float zTrans = (float) (-200D * Math.abs(Math.sin(degree / 180F * Math.PI)));
			int center_x = icon_x + layoutConfig.iconSize / 2;
			int center_y = icon_y + layoutConfig.cellInsetY
					+ layoutConfig.cellHeight / 2;
			// The degree is negated before rotating, so this flip turns opposite in sign to the
			// domino effect.
			centerRotateY(center_x, center_y, -1F * degree, canvas, zTrans);
		}
		if (alpha >= 0.999F)
			workPaint = null;
		else
		{
			workPaint = sAlphaPaint;
			workPaint.setAlpha((int) (alpha * 255F));
		}
		mScreenFlipAlpha = alpha;
	}

	/**
	 * Saves the canvas and applies the matrix that mEffector filled for this icon;
	 * transferForCylinderPost restores it.
	 */
	private void transferForCylinderPre(Canvas canvas , Matrix matrix)
	{
		preCylinderTransfer(canvas,matrix);
	}
	
	private void transferForDominoPost(Canvas canvas)
	{
		canvas.restore();
	}

	private void transferForSingleFlipPost(Canvas canvas)
	{
		canvas.restore();
	}

	private void transferForCylinderPost(Canvas canvas)
	{
		postCylinderTransfer(canvas);
	}

	/**
	 * When true, every icon gets its own save, Z rotation and restore even without a single-flip
	 * effect. This covers tilt, the rotation sensor and the chariot effect's per-icon angle.
	 */
	private boolean needSingleTransferForEach()
	{
		String anim = TransitionSettings.getPageAnim();
		return DeviceUtils.isTiltEnabled(getContext())
				|| DeviceUtils.isRotationEnabled(getContext()) 
				|| anim.equals(TransitionSettings.chariotEffect);
	}
	
	private void preCylinderTransfer(Canvas canvas,Matrix matrix)
	{
		canvas.save();
		if(matrix != null)
			canvas.concat(matrix);
	}

	private void postCylinderTransfer(Canvas canvas)
	{
		canvas.restore();
	}

	/**
	 * Opens the per-icon transform that postSingleIconTransfer closes. Both methods pick their
	 * branch from the same conditions, so each canvas save is matched by one restore; with
	 * mSingleFlipEffect set and an effect outside the four listed, neither of them saves. The
	 * rotation branch adds the rotation-sensor value to the angle when that option is on, and
	 * turns about the icon's center, using iconSizeScaled for the vertical half.
	 */
	private void preSingleIconTransfer(int index_col, int index_row, int icon_x, int icon_y, Canvas canvas , float angle, Matrix matrix)
	{
		String anim = TransitionSettings.getPageAnim();
		if (mSingleFlipEffect)
		{
			if (anim.equals(TransitionSettings.dominoEffect))
				transferForDominoPre(index_col, index_row, icon_x, icon_y, canvas);
			else if (anim.equals(TransitionSettings.singleRandomEffect))
				transferForSingleFlipPre(index_col, index_row, icon_x, icon_y, canvas);
			else if (anim.equals(TransitionSettings.cylinderEffect))
				transferForCylinderPre(canvas,matrix);
			else if (anim.equals(TransitionSettings.sphereEffect))
				transferForCylinderPre(canvas,matrix);			
		} 
		else if (needSingleTransferForEach()) 
		{
			canvas.save();
			if (DeviceUtils.isRotationEnabled(getContext())) 
			{
				angle += home.getHome().getSensorValue();
			}
			int center_x = icon_x + layoutConfig.iconSize / 2;
			int center_y = icon_y + layoutConfig.cellInsetY + layoutConfig.iconSizeScaled / 2;
			centerRotateZ(center_x, center_y, angle, canvas);
		}
	}
	private void postSingleIconTransfer(Canvas canvas)
	{
		if (mSingleFlipEffect)
		{
			String anim = TransitionSettings.getPageAnim();
			if (anim.equals(TransitionSettings.dominoEffect))
				transferForDominoPost(canvas);
			else if (anim.equals(TransitionSettings.singleRandomEffect))
				transferForSingleFlipPost(canvas);
			else if (anim.equals(TransitionSettings.cylinderEffect))
				transferForCylinderPost(canvas);
			else if (anim.equals(TransitionSettings.sphereEffect))
				transferForCylinderPost(canvas);
		} 
		else if (needSingleTransferForEach())
		{
			canvas.restore();
		}
	}

	/**
	 * Direct drawing path used once Application.initialized is set. Every icon is drawn straight
	 * onto the view canvas, row by row, through the per-frame effect state set in onDraw, the
	 * folder open/close shift and scale, sensor tilt, and the one-time fly-in animation.
	 */
	private void drawNormalHQ(Canvas canvas, Paint paint)
	{
		boolean firstSleep = false;
		// On the current page, while home.enabled is still set and the screen is not a large
		// landscape one, the first frame with animations enabled starts the fly-in for every icon.
		// It also clears home.enabled, so the fly-in does not run again.
		if ((home.isCurrentPage(this)) && home.enabled && ((!layoutConfig.isLargeScreenFlag) || (layoutConfig.isPortrait)))
			if (DeviceUtils.isAnimationEnabled(home.getHome()))
			{
				firstSleep = true;
				home.enabled = false;
			}
		Paint paintText = getPaintText();
		int verticalGap = getVerticalGap();
		int row = verticalGap + layoutConfig.gridOriginY;
		float alpha2 = 1.0F;
		// Keeps every icon marked dirty while drawing, and setAllIconsPresist(false) at the end
		// clears it again, so releaseIcons leaves folder contents alone during a draw.
		setAllIconsPresist(true);
		// A mapProgress result of -1 leaves mTransAlpha as it was. Opening fades the folder icon
		// out as progress p rises ((1 - p) * 255, not below 0), and closing fades it in (p * 255,
		// not above 255). alpha2 becomes the folder position scale used by the off-page test.
		if (folderOpenFlag)
		{
			float bitmapalpha = BitmapStore.mapProgress(calcucateScale());
			if(bitmapalpha != -1F)
				mTransAlpha = Math.max(0, (int)((alpha2 - bitmapalpha) * 255F));
			alpha2 = calcucatePositionScale();
		} else
		if (folderCloseFlag)
		{
			float bitmapalpha = BitmapStore.mapProgress(calcucateScale());
			if(bitmapalpha != -1F)
				mTransAlpha = Math.min(255, (int)(bitmapalpha * 255F));
			alpha2 = calcucatePositionScale();
		} else
		{
			alpha2 = 1.0F;
		}
		// Nothing is drawn when the page effect has made the page almost transparent.
		if ( (mScreenFlipAlpha <= 0.01) || ((!home.isCurrentPage(this) && firstSleep)))
			return;
		changeTransferY();
		// While tilt is enabled and the sensor offset is not zero, or the tilt filter has not
		// settled, the view keeps requesting redraws so the icons follow the sensor.
		float angle = (float)home.getHome().getSensorOffset();
		if(!DeviceUtils.isTiltEnabled(getContext()))
			angle = 0;
		if((Math.abs(angle) > sMinimalDelta))
			postInvalidate();
		else if ((Math.abs((home.getHome().tiltController == null) ? 0 : home.getHome().tiltController.filter.getValue()) > 0.001F))
			postInvalidate();
		for (int m = 0; m < ScreenLayout.defaultPageCount ; m++)
		{			
			// Rows above the folder's row shift up by yTransfer, rows below shift down, and the
			// folder's own row stays. With 4 columns and folder index 6 (row 1), row 0 moves up,
			// row 1 stays, and rows 2 onward move down. With no folder index, every row moves up.
			int transfer_y = 0;
			if (folderOpenningIndex == -1)
				transfer_y = -yTransfer;
			else
				if (m < folderOpenningIndex / ScreenLayout.defaultColumns)
					transfer_y = -yTransfer;
				else
					if (m > folderOpenningIndex / ScreenLayout.defaultColumns)
						transfer_y = yTransfer;				
			// With animations disabled, nothing is drawn while a folder opens or home animates;
			// the first row returns before any icon is drawn.
			if (!DeviceUtils.isAnimationEnabled(home.getHome()) && (home.isFolderOpening() || home.isAnimating()))
				return;
			float dragSpeed = home.getPageOffset(this);
		    for (int n = 0; n < ScreenLayout.defaultColumns; n++)
			{
				int col = 0;
				// For positive offsets each row is drawn right to left, so where transformed icons
				// overlap, the left-hand ones end up on top.
				if (dragSpeed > 0.001)
					col = ScreenLayout.defaultColumns - 1 - n;
				else
					col = n;
				// Starts from mScreenFlipAlpha as left by the page effect or by the previous
				// icon's transfer; the cylinder and sphere effector overwrite it per icon.
				float flipAlpha = mScreenFlipAlpha;
				int icon_x;
				int icon_y;
		        icon_x = layoutConfig.gridOriginX + col * (layoutConfig.iconSize + layoutConfig.cellSpacingX) + layoutConfig.cellSpacingX;
		        icon_y = row;
				int index = col + m * ScreenLayout.defaultColumns;
				if (index < icons.size())
				{
					AppIcon appInfo = (AppIcon) icons.get(index);
					// While folders are being edited, non-folder icons that carry a shadow source
					// are not drawn here.
					if((Home.folderEditing) && ((appInfo!= null) && (appInfo.shadowSource != null) && ((!(appInfo instanceof ItemContainer)))))
						continue;
					workPaint = null;
					// Skips icons that the folder position scale would push entirely off the page.
					if (!needDrawIconInFolderState(alpha2, icon_x, icon_y + transfer_y))
						continue;
					if(appInfo != null)
					{
						// Keeps requesting frames while the icon's zoom or shake animation has not
						// yet reached its end value of 1.
						if((appInfo.zoomAnim!= null && appInfo.zoomAnim.value != 1F)
								|| (appInfo.shakeAnim != null && appInfo.shakeAnim.value != 1F))
							invalidate();
						if(firstSleep)
							doResumeAnimation(appInfo, index);

						if (appInfo.icon == null)
							icm.loadIcon(appInfo);
					}else{
						continue;
					}
					// Starts at the grid cell. Under snake, slice or chariot it is recalculated,
					// and a null result leaves the icon undrawn below.
					int location[] = { icon_x, icon_y };
					if(mRecalculateLayout)
						location = getUpdatedLocation(icon_x, icon_y, col, m, home.getPageOffset(this), layoutConfig);
                    // A fresh identity matrix per icon. Only the cylinder and sphere effects fill
                    // it, and the value they return becomes this icon's alpha.
                    Matrix matrix = new Matrix();

                    if (TransitionSettings.getPageAnim().equals(TransitionSettings.cylinderEffect)) {
                        flipAlpha =  mEffector.computeTransform(home.getPageOffset(this), getWidth(), getHeight(), col, m, icon_x, icon_y, matrix, false);

                    } else
                    if (TransitionSettings.getPageAnim().equals(TransitionSettings.sphereEffect)) {
                        flipAlpha =  mEffector.computeTransform(home.getPageOffset(this), getWidth(), getHeight(), col, m, icon_x, icon_y, matrix, true);

                    }

                    // This paint choice can be replaced inside preSingleIconTransfer, where the
                    // single-flip transfers write workPaint again.
                    if(flipAlpha >= 0.999F)
						workPaint = null;
					else
					{
						workPaint = sAlphaPaint;
						workPaint.setAlpha((int) (flipAlpha * 255F));
					}
					
					// The chariot angle replaces the tilt angle for this icon's Z rotation.
					if(location!= null && location.length >2)
						angle = location[2];
					// Every continue above comes before this call, so each preSingleIconTransfer
					// here reaches the postSingleIconTransfer at the end of the block.
					if (location == null)
						preSingleIconTransfer(col, m, icon_x, icon_y, canvas, angle, matrix);
					else
						preSingleIconTransfer(col, m, location[0], location[1], canvas, angle, matrix);
					// The folder being opened or closed on the current page is drawn at its grid
					// cell with mTransAlpha, not through the effect position.
					if (home.isAnimating()
							&& folderOpenningIndex == col + m * ScreenLayout.defaultColumns
							&& home.isCurrentPage(this))
					{
						if (folderOpenFlag)
						{
							appInfo.drawItem(layoutConfig, pageResources,
									paintText, canvas, icon_x, icon_y
											+ transfer_y, mTransAlpha);
						} else if (folderCloseFlag)
						{
							// On closing, the folder's scroll offset is set to its last page,
							// (pageCount - 1) * (2 * iconGapX + 3 * iconGapY). For example, 3
							// pages with gaps 10 and 8 give 2 * 44 = 88.
							if (appInfo instanceof ItemContainer) //表示打开的项是一个文件夹
								((ItemContainer) appInfo).scrollOffset = (((ItemContainer) appInfo).pageCount - 1)
										* (layoutConfig.iconGapX * 2 + layoutConfig.iconGapY * 3);
							appInfo.drawItem(layoutConfig, pageResources,
									paintText, canvas, icon_x, icon_y
											+ transfer_y, mTransAlpha);
							
						}
					} else
					{
						// A folder with a shadow source and animState 0 is handled here unless
						// jiggle is paused. A BoundIconRenderer is drawn through jiggleDrawer and
						// keeps the view redrawing. Any other shadow source is released to
						// jiggleDrawer and cleared along with the folder's scroll offset, and the
						// folder is then drawn normally.
						if (!pauseJiggleForFolder
								&& (appInfo instanceof ItemContainer)
								&& appInfo.shadowSource != null
								&& appInfo.animState == 0)
						{
							if ((appInfo.shadowSource instanceof BoundIconRenderer))
							{
								if ((location != null) && (flipAlpha > 0.001F))
									appInfo.shadowSource.draw(jiggleDrawer, canvas,
											icon_x, icon_y + transfer_y);
								invalidate();
							} else
							{
								appInfo.shadowSource.release(jiggleDrawer);
								appInfo.shadowSource = null;
								((ItemContainer) appInfo).scrollOffset = 0;
								if ((location != null) && (flipAlpha > 0.001F))
									appInfo.drawWithAnimation(layoutConfig,
											pageResources, paintText, canvas,
											location[0], location[1] + transfer_y,
											workPaint, shadowType);
							}
						}
						else if (location != null)
							appInfo.drawWithAnimation(layoutConfig, pageResources,
									paintText, canvas, location[0], location[1]
											+ transfer_y, workPaint, shadowType);
						// Pending icons on the current page ask home to schedule a preview over
						// their cell.
						if ((appInfo.pending) && (home.isCurrentPage(this)))
							home.schedulePreview(this, layoutConfig.getCellRect(icon_x,
									icon_y + transfer_y));
					}
					postSingleIconTransfer(canvas);
				}
			}
			row += layoutConfig.cellHeight + verticalGap;
		}

		setAllIconsPresist(false);
		// Special overlay. Once the special icon's zoom animation has ended,
		// Home.pendingPageTarget is set, and from then on the cached bitmaps are painted over the
		// page around the recorded icon position. Before that the method returns without drawing
		// them. The dock is invalidated so it repaints as well.
		if(Home.cacheStale && mSpecial)
		{
			if((Home.appInfoCache != null) 
					&& (Home.appInfoCache.zoomAnim!= null && Home.appInfoCache.zoomAnim.value == 1F))
				Home.pendingPageTarget = true;
			if(Home.pendingPageTarget && Home.specialIconX > 0 && Home.specialIconY > 0)
				canvas.drawBitmap(Home.cachedWallpaper, 0, 0, null);
			else
				return;
			Home.appInfoCache.drawWithAnimation(layoutConfig, pageResources, paintText, canvas, Home.specialIconX, Home.specialIconY, null, shadowType);
			// The offsets use shifts: >>1 halves, >>2 quarters and >>3 eighths the value; for
			// example, pageWidthPx 480 >> 1 is 240.
			canvas.drawBitmap(Home.cachedFolderBack, Home.specialIconX + (Home.lastScrollX>>1), Home.specialIconY + (Home.pageWidthPx>>1), null);
			canvas.drawBitmap(Home.cachedDockBack, Home.specialIconX + Home.lastScrollX + (Home.specialIconX>>2), Home.specialIconY - (Home.pageWidthPx>>3), null);
			// Centers the last bitmap horizontally at (screen width - bitmap width) / 2.
			canvas.drawBitmap(Home.cachedSearchBack, (Home.screenWidthPx - Home.cachedSearchBack.getWidth()) >> 1, (Home.specialIconY + 3*Home.pageWidthPx), null);
			Application.getInstance().getHome().dock.invalidate();
		}
	}

	public void validateForClock(Rect rect)
	{
		invalidate(rect);
	}

	/**
	 * Starts the fly-in for the icon at grid index count. The icon gets a prerendered
	 * AnimatedIcon, animState 1, a scale, a fly offset, and a zoomAnim with a decelerating
	 * interpolator. Mirrored cells (0 and 3, 1 and 2, 5 and 6, and so on) share timing and have
	 * opposite x offsets. Indices past 19 get offset 100, 100 with duration 0.
	 */
	private void doResumeAnimation(AppIcon appIcon, int count)
	{
		int delay;
		int offsetX;
		int offsetY;
		float scale;
		int duration;
		float factors1;
		int i;
		int k;
		int l;
		// l and k both read gridWidth, so the vertical offsets also scale with the grid's width.
		l = layoutConfig.gridWidth;
		k = layoutConfig.gridWidth;
		i = 0;
		if(count == 0 )
		{
			delay = delay2;
			scale = scale2;
			offsetX = -l/3;
			offsetY = -k / 3;
			duration = duration2;
			factors1 = factor2;
		}
		else if(count == 1)
		{
			delay = delay3;
			scale = scale3;
			offsetX = -(l>>2);
			offsetY = -(k>>2);
			duration = duration3;
			factors1 = factor3;
		}
		else if(count == 2)
		{
			delay = delay3;
			scale = scale3;
			offsetX = l>>2;
			offsetY = -(k>>2);
			duration = duration3;
			factors1 = factor3;
		}
		else if(count == 3)
		{
			delay = delay2;
			scale = scale2;
			offsetX = l/3;
			offsetY = -k/3;
			duration = duration2;
			factors1 = factor2;
		}
		else if(count == 4)
		{
			delay = delay3;
			scale = scale3;
			offsetX = -l/3;
			offsetY = i;
			duration = duration3;
			factors1 = factor3;
		}else
		if (count == 5)
		{
			// The middle cells of the second row use group 1. With gridWidth 400, cell 5 starts 80
			// px to the left.
			delay = delay1;
			scale = scale1;
			offsetX = -l/5;
			offsetY = 0;
			duration = duration1;
			factors1 = factor1;
		}else
		if (count == 6)
		{
			delay = delay1;
			scale = scale1;
			offsetX = l/5;
			offsetY = 0;
			duration = duration1;
			factors1 = factor1;
		}else
		if (count == 7)
		{
			delay = delay3;
			scale = scale3;
			offsetX = l/3;
			offsetY = i;
			duration = duration3;
			factors1 = factor3;
		}else
		if (count == 8)
		{
			delay = delay2;
			scale = scale2;
			offsetX = -(l/3+(l>>2));
			offsetY = k>>2;
			duration = duration2;
			factors1 = factor2;
		}else
		if (count == 9)
		{
			delay = delay3;
			scale = scale3;
			offsetX = -(l>>2);
			offsetY = k>>2;
			duration = duration3;
			factors1 = factor3;
		}else
		if (count == 10)
		{
			delay = delay3;
			scale = scale3;
			offsetX = l>>2;
			offsetY = k>>2;
			duration = duration3;
			factors1 = factor3;
		}else
		if (count == 11)
		{
			delay = delay2;
			scale = scale2;
			offsetX = l/3+(l>>2);
			offsetY = k>>2;
			duration = duration2;
			factors1 = factor2;
		}else
		if (count == 12)
		{
			delay = delay5;
			scale = scale5;
			offsetX = -((l>>4)*5);
			offsetY = (k>>2)*2;
			duration = duration5;
			factors1 = factor5;
		}else
		if (count == 13)
		{
			delay = delay2;
			scale = scale4;
			offsetX = -(l>>2);
			offsetY = (k>>2)*3;
			duration = duration4;
			factors1 = factor4;
		}else
		if (count == 14)
		{
			delay = delay2;
			scale = scale4;
			offsetX = l>>2;
			offsetY = (k>>2)*3;
			duration = duration4;
			factors1 = factor4;
		}else
		if (count == 15)
		{
			delay = delay5;
			scale = scale5;
			offsetX = (l>>
					4)*5;
			offsetY = (k>>2)*2;
			duration = duration5;
			factors1 = factor5;
		}else
		if(count == 16)
		{
			delay = delay5 + 20;
			scale = scale6;
			offsetX = -(l>>3);
			offsetY = (k>>3)*5;
			duration = duration5;
			factors1 = factor5;
		}else
		if(count == 17)
		{
			delay = delay5;
			scale = scale6;
			offsetX = -l/10;
			offsetY = (k>>3)*5;
			duration = duration5;
			factors1 = factor5;
		}else
		if(count == 18)
		{
			delay = delay5;
			scale = scale6;
			offsetX = l/10;
			offsetY = (k>>3)*5;
			duration = duration5;
			factors1 = factor5;
		}else
		if(count == 19)
		{
			delay = delay5 + 20;
			scale = scale6;
			offsetX = l>>3;
			offsetY = (k>>3)*5;
			duration = duration5;
			factors1 = factor5;
		}		
		else
		{
			delay = 0;
			scale = 2F;
			offsetX = 100;
			offsetY = 100;
			duration = 0;
			factors1 = 0.5F;
		}
		appIcon.flipper = new AnimatedIcon(layoutConfig, appIcon);
		((AnimatedIcon)appIcon.flipper).prerender(jiggleDrawer);
		appIcon.effectInfo = jiggleDrawer;
		appIcon.animState = 1;
		appIcon.scale = scale;
		appIcon.flyX = offsetX;
		appIcon.flyY = offsetY;
		appIcon.zoomAnim = new PageScroller();
		appIcon.zoomAnim.interpolator = new DecelerateInterpolator(factors1);
		// The third argument is 100 plus the group delay, so delay1 (-80) gives 20 and delay2
		// (120) gives 220.
		appIcon.zoomAnim.start(100, duration, 100+delay);
	}

	/**
	 * Wide-layout back-buffer path. It blits each icon's gray bitmap at its cell, re-rendering the
	 * gray bitmaps first when one is missing or dirty is set. The render puts each icon at
	 * (dockTopInset, paddingTop) inside its bitmap, so subtracting those here lands it on the
	 * cell. It stops at the first index past the list.
	 */
	private void drawNormalHigh(Canvas canvas, Paint paint)
	{
		int verticalGap = getVerticalGap();
		int row = verticalGap + layoutConfig.gridOriginY;
		for (int m = 0; m < ScreenLayout.defaultPageCount ; m++)
		{
			int col = layoutConfig.gridOriginX + layoutConfig.cellSpacingX;
			for (int n = 0; n < ScreenLayout.defaultColumns ; n++)
			{
				int index = n + m * ScreenLayout.defaultColumns;
				if (index >= icons.size())
					return;
				AppIcon appInfo = (AppIcon) icons.get(index);
				if (appInfo != null)
				{
					if((appInfo.grayIcon == null) || dirty)
						drawBackBufferHigh();
					int bitmap_x = col - layoutConfig.dockTopInset;
					int bitmap_y = row - layoutConfig.paddingTop;
					if (appInfo.grayIcon != null)
						canvas.drawBitmap(appInfo.grayIcon, bitmap_x, bitmap_y, paint);
				}
				col += layoutConfig.iconSize + layoutConfig.cellSpacingX;
			}

			row += layoutConfig.cellHeight + verticalGap;
		}
	}

	/**
	 * Narrow-layout back-buffer path. It renders the grid bitmap when needed and blits it at the
	 * grid origin minus the render offsets. Short lists crop empty rows off the bottom: with 4
	 * rows, 4 columns and 5 icons, 5 < 12, so offset_h2 is (4 - 1 - 1) rows of cellSpacingY +
	 * cellHeight, and only the upper part of the bitmap is drawn.
	 */
	private void drawNormalLow(Canvas canvas, Paint paint)
	{
		if (buffer == null || buffer.isRecycled() || dirty)
			drawBackBufferLow();
		if (buffer == null)
			return;
		int offset_w = layoutConfig.gridOriginX + layoutConfig.cellSpacingX - layoutConfig.dockTopInset;
		int offset_h = layoutConfig.gridOriginY + getVerticalGap() - layoutConfig.paddingTop;
		if(icons.size() >= (ScreenLayout.defaultPageCount-1) * ScreenLayout.defaultColumns)
			canvas.drawBitmap(buffer, offset_w, offset_h, paint);
		else
		{
			int offset_h2 = (ScreenLayout.defaultPageCount - icons.size() / ScreenLayout.defaultColumns-1)*(layoutConfig.cellSpacingY + layoutConfig.cellHeight);
			Rect src = new Rect(0, 0, buffer.getWidth(), buffer.getHeight() - offset_h2);
			Rect dst = new Rect(offset_w, offset_h, offset_w + src.width(), offset_h + src.height());
			canvas.drawBitmap(buffer, src, dst, paint);
		}
	}

	/**
	 * Slides every icon from a start point to its cell as fraction goes from 0 to 1. The start and
	 * end points of each cell are cached in pageResources, so every page sharing that BitmapSource
	 * reuses them. Three grid shapes are laid out: 4 x 4, 4 columns by 5 rows, and 5 columns by 4
	 * rows.
	 */
	private void drawRestoringAnimation(Canvas canvas, float fraction)
	{
		BitmapSource pageResources = this.pageResources;
		ScreenLayout layoutConfig = this.layoutConfig;
		if (pageResources.restoreCoords == null)
		{
			// start (x, y) and end (x, y) of every cell, computed once per layout
			int halfWidth = layoutConfig.gridWidth / 2;
			int halfHeight = layoutConfig.getGridHeight() / 2;
			int coords[] = new int[ScreenLayout.defaultIconCount * 4];
			pageResources.restoreCoords = coords;
			// Start points are pushed away from the cell horizontally, vertically or both,
			// depending on the cell. In the 4-by-5 grid the middle row only moves sideways, and in
			// the 5-by-4 grid the middle column only moves vertically.
			if (ScreenLayout.defaultColumns == 4 && ScreenLayout.defaultPageCount == 4)
			{
				for (int i = 0; i < ScreenLayout.defaultIconCount; i++)
				{
					int k = i * 4;
					Point point = layoutConfig.getCellPosition(i);
					coords[k + 2] = point.x;
					coords[k + 3] = point.y;
					if (i == 0 || i == 12)
						coords[k] = point.x - halfWidth;
					else if (i == 5 || i == 9)
						coords[k] = point.x - halfWidth;
					else if (i == 1 || i == 13)
						coords[k] = point.x - layoutConfig.iconSize - layoutConfig.cellSpacingX;
					else if (i == 2 || i == 14)
						coords[k] = point.x + layoutConfig.iconSize + layoutConfig.cellSpacingX;
					else if (i == 6 || i == 10)
						coords[k] = point.x + halfWidth;
					else if (i == 3 || i == 15)
						coords[k] = point.x + halfWidth;
					else if (i == 4 || i == 8)
						coords[k] = point.x - halfWidth - layoutConfig.cellSpacingX;
					else if (i == 7 || i == 11)
						coords[k] = point.x + halfWidth + layoutConfig.cellSpacingX;
					if (i == 0 || i == 3)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 1 || i == 2)
						coords[k + 1] = halfHeight - (layoutConfig.gutter + layoutConfig.cellSpacingY);
					else if (i == 4 || i == 7)
						coords[k + 1] = point.y - layoutConfig.cellHeight - layoutConfig.cellSpacingY;
					else if (i == 5 || i == 6)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 8 || i == 11)
						coords[k + 1] = point.y + layoutConfig.cellHeight + layoutConfig.cellSpacingY;
					else if (i == 9 || i == 10)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 12 || i == 15)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 13 || i == 14)
						coords[k + 1] = layoutConfig.gutter + layoutConfig.cellSpacingY;
				}
			} else if (ScreenLayout.defaultColumns == 4 && ScreenLayout.defaultPageCount == 5)
			{
				for (int i = 0; i < ScreenLayout.defaultIconCount; i++)
				{
					int k = i * 4;
					Point point = layoutConfig.getCellPosition(i);
					coords[k + 2] = point.x;
					coords[k + 3] = point.y;
					if (i == 0 || i == 16)
						coords[k] = point.x - halfWidth;
					else if (i == 5 || i == 13)
						coords[k] = point.x - halfWidth;
					else if (i == 1 || i == 17)
						coords[k] = point.x - layoutConfig.iconSize - layoutConfig.cellSpacingX;
					else if (i == 2 || i == 18)
						coords[k] = point.x + layoutConfig.iconSize + layoutConfig.cellSpacingX;
					else if (i == 6 || i == 14)
						coords[k] = point.x + halfWidth;
					else if (i == 3 || i == 19)
						coords[k] = point.x + halfWidth;
					else if (i == 4 || i == 12)
						coords[k] = point.x - halfWidth - layoutConfig.cellSpacingX;
					else if (i == 7 || i == 15)
						coords[k] = point.x + halfWidth + layoutConfig.cellSpacingX;
					else if (i == 8 || i == 9)
						coords[k] = -(halfWidth - point.x) * 2;
					else if (i == 10 || i == 11)
						coords[k] = layoutConfig.gridWidth + (point.x - halfWidth) * 2;
					if (i == 0 || i == 3)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 1 || i == 2)
						coords[k + 1] = halfHeight - (layoutConfig.gutter + layoutConfig.cellSpacingY);
					else if (i == 4 || i == 7)
						coords[k + 1] = point.y - layoutConfig.cellHeight - layoutConfig.cellSpacingY;
					else if (i == 5 || i == 6)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 12 || i == 15)
						coords[k + 1] = point.y + layoutConfig.cellHeight + layoutConfig.cellSpacingY;
					else if (i == 13 || i == 14)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 16 || i == 19)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 17 || i == 18)
						coords[k + 1] = layoutConfig.gutter + layoutConfig.cellSpacingY;
					else if (i >= 8 && i <= 11)
						coords[k + 1] = point.y;
				}
			} else if (ScreenLayout.defaultColumns == 5 && ScreenLayout.defaultPageCount == 4)
			{
				for (int i = 0; i < ScreenLayout.defaultIconCount; i++)
				{
					int k = i * 4;
					Point point = layoutConfig.getCellPosition(i);
					coords[k + 2] = point.x;
					coords[k + 3] = point.y;
					if (i == 0 || i == 15)
						coords[k] = point.x - halfWidth;
					else if (i == 6 || i == 11)
						coords[k] = point.x - halfWidth;
					else if (i == 1 || i == 16)
						coords[k] = point.x - layoutConfig.iconSize - layoutConfig.cellSpacingX;
					else if (i == 3 || i == 18)
						coords[k] = point.x + layoutConfig.iconSize + layoutConfig.cellSpacingX;
					else if (i == 8 || i == 13)
						coords[k] = point.x + halfWidth;
					else if (i == 4 || i == 19)
						coords[k] = point.x + halfWidth;
					else if (i == 5 || i == 10)
						coords[k] = point.x - halfWidth - layoutConfig.cellSpacingX;
					else if (i == 9 || i == 14)
						coords[k] = point.x + halfWidth + layoutConfig.cellSpacingX;
					else if (i == 2 || i == 7 || i == 12 || i == 17)
						coords[k] = point.x;
					if (i == 0 || i == 4)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 1 || i == 3)
						coords[k + 1] = halfHeight - (layoutConfig.gutter + layoutConfig.cellSpacingY);
					else if (i == 5 || i == 9)
						coords[k + 1] = point.y - layoutConfig.cellHeight - layoutConfig.cellSpacingY;
					else if (i == 6 || i == 8)
						coords[k + 1] = point.y - halfHeight;
					else if (i == 10 || i == 14)
						coords[k + 1] = point.y + layoutConfig.cellHeight + layoutConfig.cellSpacingY;
					else if (i == 11 || i == 13)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 15 || i == 19)
						coords[k + 1] = point.y + halfHeight;
					else if (i == 16 || i == 18)
						coords[k + 1] = layoutConfig.gutter + layoutConfig.cellSpacingY;
					else if (i == 2 || i == 7)
						coords[k + 1] = -(halfHeight - point.y) * 2;
					else if (i == 12 || i == 17)
						coords[k + 1] = (point.y - halfHeight) * 2 + layoutConfig.gutter;
				}
			}
		}
		int coords[] = pageResources.restoreCoords;
		float shadowFraction = 0;
		// Shadows are drawn only for the last tenth of the slide.
		if(fraction >= 0.9F)
			shadowFraction = shadowType;
		
		for (int top = 0; top < ScreenLayout.defaultPageCount; top++)
		{
			for (int left = 0; left < ScreenLayout.defaultColumns; left++)
			{
				int index = left + top * ScreenLayout.defaultColumns;
				if (index >= icons.size())
					continue;
				
				AppIcon appInfo = (AppIcon) icons.get(index);
				if (appInfo != null)
				{
					int stratX = coords[index * 4 + 0];
					int startY = coords[index * 4 + 1];
					int endX = coords[index * 4 + 2];
					int endY = coords[index * 4 + 3];
					// Linear blend: start x -100, end x 60 and fraction 0.5 give -100 + 80 = -20.
					int drawX = stratX + (int) ((endX - stratX) * fraction);
					int drawY = startY + (int) ((endY - startY) * fraction);
					appInfo.drawWithAnimation(this.layoutConfig, this.pageResources, getPaintText(), canvas, drawX, drawY, null, (int)shadowFraction);
				}
			}
		}

	}

	/**
	 * Builds a page background bitmap that is gridWidth wide and thumbPX high. It draws the
	 * thumbnail from row top downward, scaled to fit; one decoded resource stretched across the
	 * bottom at its aspect ratio; and another stretched across the top at its own height. It then
	 * makes an RGB_565 copy with an optional title and, when isInRealTime, this page's icons drawn
	 * live without shadows.
	 */
	private Bitmap getFolderBackground(int top, int thumbPX, String pageName, Bitmap thumb, boolean isInRealTime)
	{
		Bitmap backImg = BitmapUtils.createBitmap(layoutConfig.gridWidth, thumbPX, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(backImg);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		Rect srcRect = new Rect();
		Rect dstRect = new Rect();
		srcRect.left = 0;
		srcRect.top = top;
		srcRect.right = Math.min(thumb.getWidth(), backImg.getWidth());
		// The source height is limited both by the rows left in the thumbnail below top and by the
		// target height.
		srcRect.bottom = srcRect.top + Math.min(thumb.getHeight() - srcRect.top, backImg.getHeight());
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = backImg.getWidth();
		dstRect.bottom = backImg.getHeight();
		canvas.drawBitmap(thumb, srcRect, dstRect, paint);

		Bitmap tips = BitmapUtils.decodeResource(getContext(), 2130837686);
		// Scales the bottom image to the full width and keeps its aspect ratio; a 240-wide,
		// 40-high image on a 480-wide background becomes 80 high.
		float rate = ((float) backImg.getWidth() / (float) tips.getWidth());
		int tipsHeight = (int) ((tips.getHeight() * rate));
		srcRect.top = 0;
		srcRect.left = 0;
		srcRect.right = tips.getWidth();
		srcRect.bottom = tips.getHeight();
		dstRect.top = backImg.getHeight() - tipsHeight;
		dstRect.left = 0;
		dstRect.right = backImg.getWidth();
		dstRect.bottom = backImg.getHeight();
		canvas.drawBitmap(tips, srcRect, dstRect, paint);
		
		tips = BitmapUtils.decodeResource(getContext(), 2130837687);

		srcRect.top = 0;
		srcRect.left = 0;
		srcRect.right = tips.getWidth();
		srcRect.bottom = tips.getHeight();
		dstRect.top = 0;
		dstRect.left = 0;
		dstRect.right = backImg.getWidth();
		dstRect.bottom = srcRect.height();		
		canvas.drawBitmap(tips, srcRect, dstRect, paint);
		
		// The ARGB original is recycled once copied, and the canvas is rebound to the copy before
		// any further drawing.
		Bitmap backImg2 = BitmapUtils.copyBitmap(backImg, Bitmap.Config.RGB_565);
		backImg.recycle();
		if (pageName != null)
		{
			canvas.setBitmap(backImg2);
			Paint textPaint = pageResources.createTextPaint();
			textPaint.setTextSize(layoutConfig.scaleByIconSizeF(20F));
			textPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(pageName, layoutConfig.gridOriginX + layoutConfig.cellSpacingX, layoutConfig.scaleByIconSize(30), textPaint);
		}
		if (isInRealTime)
		{
			// shadowType is switched off only for this nested draw and restored afterwards, since
			// drawNormal reads the field.
			int shadow = shadowType;
			shadowType = 0;
			canvas.setBitmap(backImg2);
			canvas.translate(0.0F, getTranslateTop(0));
			drawNormal(canvas);
			shadowType = shadow;
		}
		return backImg2;
	}

	/**
	 * Returns the cached text paint. When none is held or the reference was cleared, it creates
	 * one from pageResources and caches it softly.
	 */
	private Paint getPaintText()
	{
		Paint paint = null;
		if (paintText == null)
			paint = null;
		else
			paint = (Paint)paintText.get();
		if (paint == null)
		{
			paint = pageResources.createTextPaint();
			paintText = new SoftReference(paint);
		}
		return paint;
	}

	private int getTranslateTop(int selected)
	{
		return 0;
	}

	private int getVerticalGap()
	{
		return layoutConfig.cellSpacingY;
	}

	/**
	 * Unlike addIcon and setIcon, inserting shifts every later icon, so the whole page is marked
	 * dirty and invalidated.
	 */
	private void insertIcon(int position, AppIcon appIcon, boolean synchronise)
	{
		waitForAllAsyncDraw();
		icons.insertElementAt(appIcon, position);
		dirty = true;
		invalidate();
	}

	/**
	 * Copies the icon at from into slot to, clamping both to the list's last index. When
	 * animating, it attaches a 100 ms TranslateAnimation from the old cell to the new one, started
	 * after delay. The animation carries absolute cell positions, so the drawing code maps point
	 * (0, 0) through its matrix to get the draw position. The source slot is left as it is;
	 * pushIcons overwrites it on the next step.
	 */
	private void moveIcon(int from, int to, long delay, boolean animate)
	{
		Point p2;
		Point p1;
		AppIcon item;
		to = Math.min(to, getCount() - 1);
		from = Math.min(from, getCount() - 1);
		p1 = getIconLocation(to);
		p2 = getIconLocation(from);
		item = (AppIcon)icons.get(from);
		if (animate && to < ScreenLayout.defaultIconCount && item != null)
		{
			item.animation = new TranslateAnimation(p2.x, p1.x, p2.y, p1.y);
			item.animation.initialize(layoutConfig.getRowWidth(), layoutConfig.cellHeight, getWidth(), getHeight());	
			item.animation.setFillAfter(true);
			item.animation.setFillBefore(true);
			item.animation.setStartOffset(delay);
			item.animation.setDuration(100L);
			item.animation.startNow();
		}
		icons.set(to, item);
	}

	/**
	 * Wide layouts report true when any non-null icon lacks its gray bitmap; otherwise the result
	 * is whether buffer is null.
	 */
	private boolean needRedraw()
	{
		if (layoutConfig.isWide)
		{
			for (Iterator iterator = icons.iterator(); iterator.hasNext();)
			{
				AppIcon appInfo = (AppIcon)iterator.next();
				if (appInfo != null && appInfo.grayIcon == null)
					return true;
			}
		}else{
			Bitmap buffer = this.buffer;
			return buffer == null;
		}
		return buffer == null;
	}

	/**
	 * Runs the STATE_ANIMATING_RESTORE frames set up by animateRestoring. It draws the page and
	 * slides home.snapshot up from below the bottom edge over ANIM_RESTORING_TIME with an
	 * accelerating curve, then runs home.pendingTask once and returns to STATE_READY. Without a
	 * snapshot it goes straight to ready.
	 */
	private void processConcentrateAnimation(Canvas canvas)
	{
		if(home.snapshot == null)
		{
			state = STATE_READY;
			drawNormal(canvas);
			return;
		}
		long current = SystemClock.uptimeMillis();
		// Before the slide starts, frames are polled until two arrive within 20 ms of each other
		// or 500 ms pass since the request. Only then is endTime fixed as the start of the slide.
		if(!home.dragging)
		{
			if((current - home.endTime <= ANIM_RESTORING_TIME) && (current - home.startTime > 20L))
				home.startTime = current;
			else
			{
				home.endTime = current;
				home.dragging = true;
			}
			invalidate();
		}else{
			long delta = current - home.endTime;
			int height = home.snapshot.getHeight();
			if(delta >= ANIM_RESTORING_TIME)
			{
				state = STATE_READY;
				drawNormal(canvas);
				int top = 0;
				top = getHeight() - height;
				canvas.drawBitmap(home.snapshot, 0.0F, top, null);
				if(home.pendingTask != null)
				{
					home.pendingTask.run();
					home.pendingTask = null;
				}
			}else{
				drawNormal(canvas);
				float fraction ;
				// top moves from getHeight(), fully below the view, at fraction 0 to getHeight() -
				// height at fraction 1. With animations disabled it jumps straight to the end
				// position.
				float t = delta / (float)ANIM_RESTORING_TIME;
				if(pageResources.restoreInterpolator == null)
					pageResources.restoreInterpolator = new AccelerateInterpolator();
				fraction = pageResources.restoreInterpolator.getInterpolation(t);
				if(!DeviceUtils.isAnimationEnabled(getContext()))
					fraction = 1.0F;
				int top = getHeight() - (int) (height * fraction);
				canvas.drawBitmap(home.snapshot, 0.0F, top, null);
				invalidate();
			}
		}
	}

	/**
	 * Appends when position equals the list size and replaces otherwise, so the Vector throws for
	 * a position beyond the size. Only cells within ScreenLayout.defaultIconCount are invalidated.
	 */
	private void setIcon(int position, AppIcon appIcon, boolean synchronise)
	{
		waitForAllAsyncDraw();
		if (icons.size() == position)
			icons.add(appIcon);
		else
			icons.set(position, appIcon);
		if (position < ScreenLayout.defaultIconCount)
		{
			Point iconLocation = getIconLocation(position);
			dirty = true;
			invalidate(layoutConfig.getCellRect(iconLocation.x, iconLocation.y));
		}
	}
	
	public void addIcon(AppIcon appIcon)
	{
		addIcon(appIcon, true);
	}

	public void addNonFolderIcon(AppIcon appIcon)
	{
		addIcon(appIcon, false);
	}

	/**
	 * Resets home's restore timers and stores the task to run when the slide ends; onDraw then
	 * dispatches to processConcentrateAnimation.
	 */
	public void animateRestoring(Runnable runnable)
	{
		home.endTime = home.startTime = SystemClock.uptimeMillis();
		home.dragging = false;
		home.pendingTask = runnable;
		state = STATE_ANIMATING_RESTORE;
		invalidate();
	}

	/**
	 * Invalidates the previously selected cell so its pressed look is removed.
	 */
	public void deselect()
	{
		if (selected >= 0)
		{
			selected = -1;
			int translateY = getTranslateTop();
			Point selectedLocation = this.selectedLocation;
			Rect r = layoutConfig.getCellRect(selectedLocation.x, selectedLocation.y + translateY);
			invalidate(r);
		}
	}

	public void destroy()
	{
		destroy(true);
	}

	/**
	 * Stops and releases both kinds of background buffers first, then empties the list; flag
	 * decides whether each icon's bitmaps are also cleared.
	 */
	public void destroy(boolean flag)
	{
		int i;
		releaseJigglingBuffers();
		releaseBackBuffer();
		i = 0;
		for (; i < icons.size(); i++)
		{
			AppIcon appInfo = (AppIcon)icons.get(i);
			if (appInfo != null && flag)			
				appInfo.clearIcons();
			icons.set(i, null);
		}

		icons.clear();
	}

	public void dirty()
	{
		dirty = true;
		invalidate();
	}

	/**
	 * Starts a background back-buffer render when none is running and the page is dirty or missing
	 * bitmaps. compareAndSet keeps two callers from both starting a task.
	 */
	public void drawBackBufferInBackground()
	{
		if (asyncDraw.get() == null && ((dirty) || needRedraw()))
		{
			BackBufferDrawTask task = new BackBufferDrawTask(this);
			if (asyncDraw.compareAndSet(null, task))
				task.execute();
		}
	}

	/**
	 * Starts one jiggle precache task if none is running. The runnable is attached before execute,
	 * so it is in place before the task can finish.
	 */
	public void drawJiggleBufferInBackground(boolean flag, Runnable runnable)
	{
		if (asyncDrawJiggling.get() == null)
		{
			DrawParams drawParams = new DrawParams(jiggleDrawer, getPaintText());
			JigglePrecacheTask asyncDrawTask = new JigglePrecacheTask(this, drawParams, flag);
			if (asyncDrawJiggling.compareAndSet(null, asyncDrawTask))
			{
				asyncDrawTask.onComplete = runnable;
				asyncDrawTask.execute(new Void[0]);
			}
		}
	}

	/**
	 * Draws the jiggle frame. Only icons with a shadow source are drawn, through that source, at
	 * their cell or effect position, with the folder shifts and moveIcon animations applied. With
	 * animations off, nothing is drawn while a folder opens or home animates.
	 */
	public void drawJiggleIcons(Canvas canvas)
	{	
		if (DeviceUtils.isAnimationEnabled(home.getHome())
				|| !home.isFolderOpening() && !home.isAnimating())
		{
			if (pauseJiggleForFolder)
				drawNormal(canvas);
			else if (icons != null)
			{
				boolean canDraw = true;
				// After initialization, only the launcher's current page and the page after it
				// draw, with index 0 treated as 1. With current index 3 and pageCount 5, pages 3
				// and 4 draw; when the index is a multiple of pageCount, only that page draws.
				if(Application.initialized)
				{
					HomeFolderController homeFolderController = home;
					int pageIndex=  homeFolderController.launcher.getCurrentPageIndex();
					boolean hitCurrentPage = false;
					if(pageIndex == 0)
						pageIndex = 1;
					SpringBoardPage curPage = homeFolderController.launcher.getPage(pageIndex);
					if((curPage != null) && (curPage == this))
						hitCurrentPage = true;
					else{
						if((pageIndex % homeFolderController.launcher.pageCount) > 0){
							SpringBoardPage nextPage = homeFolderController.launcher.getPage((pageIndex+1));
							if((nextPage != null )&& (nextPage == this ))
							{			
								hitCurrentPage = true;
							}
						}
					}
					canDraw = hitCurrentPage;
				}
				if(!canDraw)
					return;
				Rect rect = canvas.getClipBounds();
				int row = getVerticalGap() + layoutConfig.gridOriginY;
				for (int m = 0; m < ScreenLayout.defaultPageCount; m++)
				{
					int bottom = row + layoutConfig.cellHeight;
					int col = layoutConfig.gridOriginX;
					int l = layoutConfig.cellSpacingX + col;
					int transfer_y = 0;
					if (folderOpenningIndex == -1)
						transfer_y = -yTransfer;
					else if (m < folderOpenningIndex / ScreenLayout.defaultColumns)
						transfer_y = -yTransfer;
					else if (m > folderOpenningIndex / ScreenLayout.defaultColumns)
						transfer_y = yTransfer;
					// Here the shift moves one pixel per row per frame, since this runs inside the
					// row loop. The two checks below then snap it the same way changeTransferY
					// does.
					if (folderOpenFlag)
					{
						if (yTransfer < layoutConfig.bottomSpacing)
							yTransfer++;
						invalidate();
					} else 
					if (folderCloseFlag)
					{
						if (yTransfer > 0)
							yTransfer--;
						invalidate();
					}
					if (home.isFolderOpening()
							&& yTransfer != layoutConfig.bottomSpacing
							&& home.isCurrentPage(this))
					{
						yTransfer = layoutConfig.bottomSpacing;
						invalidate();
					}
					if (!home.isAnimating() && yTransfer != 0)
					{
						yTransfer = 0;
						invalidate();
					}
					float angle = (float) home.getHome().getSensorOffset();
					for (int n = 0; n < ScreenLayout.defaultColumns; n++)
					{
						int index = n + m * ScreenLayout.defaultColumns;
						if (index >= icons.size())
							break;
						if (rect == null)
							break;
						// A cell is drawn when either bound computed from l passes its clip test;
						// it is skipped only when both fail.
						int right = l - layoutConfig.pagePaddingX;
						int left = (l - layoutConfig.clipInsetX) + layoutConfig.getRowWidth();
						if (left > rect.left || right < rect.right)
						{
							AppIcon appInfo = (AppIcon) icons.get(index);
							if (appInfo != null)
							{
								if (appInfo.icon == null)
									icm.loadIcon(appInfo);
								if (appInfo.shadowSource != null)
								{	
									// Skipping a folder must still advance l, because continue
									// jumps over the increment at the end of the loop.
									if ((Home.folderEditing)&&((appInfo instanceof ItemContainer)))
									{
										l += layoutConfig.iconSize + layoutConfig.cellSpacingX;
										continue;
									}
									
									int location[] = { l, row };
									if (mRecalculateLayout)
										location = getUpdatedLocation(l, row, n, m, home.getPageOffset(this), layoutConfig);

		                            Matrix matrix = new Matrix();

		                            if (TransitionSettings.getPageAnim().equals(TransitionSettings.cylinderEffect)) {
		                                mScreenFlipAlpha =  mEffector.computeTransform(home.getPageOffset(this), getWidth(), getHeight(), n, m, l, row, matrix,false);
		                            } else
		                            if (TransitionSettings.getPageAnim().equals(TransitionSettings.sphereEffect)) {
		                                mScreenFlipAlpha =  mEffector.computeTransform(home.getPageOffset(this), getWidth(), getHeight(), n, m, l, row, matrix, true);

		                            }
									if(location!= null && location.length >2)
										angle = location[2];
									
									if (location == null)
										preSingleIconTransfer(n, m, l, row, canvas, angle, matrix);
									else
										preSingleIconTransfer(n, m, location[0], location[1], canvas, angle, matrix);
									int pos_x;
									int pos_y;
									pos_x = l;
									pos_y = row;
									// moveIcon animations are sampled here: the matrix maps (0, 0)
									// to the current point, and a finished animation is cleared so
									// the icon returns to its cell.
									if(appInfo.animation!= null)
									{
										Transformation transformation = new Transformation();
										if (!appInfo.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
										{
											appInfo.animation = null;
											pos_x = l;
											pos_y = row;
										}else{
											float destination[] = { 0.0F, 0.0F };
											transformation.getMatrix().mapPoints(destination);
											pos_x = (int) destination[0];
											pos_y = (int) destination[1];
										}								
									}
									
									// The pressed icon is drawn with the pressed color filter,
									// then its effect overlay is drawn on top.
									if (index == selected)
									{
										Paint blurPaint = new Paint();
										blurPaint.setColorFilter(pageResources.getPressedColorFilter());
										appInfo.drawWithAnimation(layoutConfig, pageResources, getPaintText(), canvas, pos_x, pos_y, blurPaint, 1);
										appInfo.drawEffect(jiggleDrawer, canvas, pos_x, pos_y);
									}else{
										DrawParams drawParams = jiggleDrawer;
										AtomicReference atomicReference = asyncDrawJiggling;
										boolean animated = false;
										
										// Icons are drawn animated only while no jiggle precache
										// task is running.
										if (atomicReference.get() == null)
											animated = true;								
										drawParams.animated = animated;
										
										// The folder being animated open on the current page is
										// not drawn here. Other pending icons are passed to
										// home.uninstallApp on every frame in which they are
										// drawn.
										if ((!home.isAnimating()) || (folderOpenningIndex != n + m * ScreenLayout.defaultColumns)
												|| (!home.isCurrentPage(this)) )
										{
											if (appInfo.pending)
												home.uninstallApp(appInfo);
											
											if(location != null)
											{
												// AnimatedIcon sources are drawn with the effect
												// alpha, and icons whose effect alpha is at or below
												// 0.001 are skipped.
												if (appInfo.shadowSource instanceof AnimatedIcon)
												{
													if (mScreenFlipAlpha > 0.001F)
														((AnimatedIcon)appInfo.shadowSource).drawWithAlpha(jiggleDrawer, 
																canvas, location[0], location[1] + transfer_y, null, mScreenFlipAlpha);
												} else{
													if (mScreenFlipAlpha > 0.001F)
														appInfo.shadowSource.draw(jiggleDrawer, canvas, location[0], location[1] + transfer_y);
												}
											}
										}
									}							
									postSingleIconTransfer(canvas);
								}
							}
						}
						l += layoutConfig.iconSize + layoutConfig.cellSpacingX;
					}
					row = bottom + getVerticalGap();
				}
			}
		}
	}

	public void setPauseJiggleForFolder(boolean pauseJiggleForFolder)
	{
		this.pauseJiggleForFolder = pauseJiggleForFolder;
	}

	/**
	 * Waits up to two seconds for a running back-buffer render, logs any failure or timeout, and
	 * forgets the task. It then draws through drawNormalHQ once Application.initialized is set, or
	 * through a back-buffer path before that. The paint carries the page alpha and, when
	 * tmOpenState is set, zero saturation. The selected icon is then drawn again on top with the
	 * pressed filter.
	 */
	public void drawNormal(Canvas canvas)
	{
		BackBufferDrawTask task = (BackBufferDrawTask)asyncDraw.get();
		if (task != null)
		{
			try {
				task.get(2000L, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				BitmapStore.log("drawNormal error == " + e);
			}
			asyncDraw.set(null);
		}
		Paint preparePaint;
		if (alpha == 255){
			preparePaint = new Paint();
		}else{
			preparePaint = new Paint();
			preparePaint.setAlpha(alpha);
		}

		if (tmOpenState)
		{
			ColorMatrix mat = new ColorMatrix();
			mat.setSaturation(0F);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(mat);
			preparePaint.setColorFilter(f);
		}
		if(Application.initialized)
			drawNormalHQ(canvas, preparePaint);
		else
		{
			if (layoutConfig.isWide)
				drawNormalHigh(canvas, preparePaint);
			else
				drawNormalLow(canvas, preparePaint);
		}
		if (tmOpenState || selected < 0)
			return;
		// The overlay goes through the same per-icon transfer as the other icons so their
		// rotations match, and the reused paint still carries the page alpha.
		AppIcon appInfo = (AppIcon) icons.get(selected);
		if (appInfo == null)
			return;
		preparePaint.setColorFilter(pageResources.getPressedColorFilter());
		float angle = (float)home.getHome().getSensorOffset();
		preSingleIconTransfer((selected / ScreenLayout.defaultColumns), (selected % ScreenLayout.defaultColumns), selectedLocation.x, selectedLocation.y, canvas, angle, null);
		appInfo.drawDefault(layoutConfig, pageResources, canvas, selectedLocation.x, selectedLocation.y , preparePaint);
		postSingleIconTransfer(canvas);
	}

	/**
	 * Draws the STATE_READY_ANIMATING frames. Every visible icon is drawn at the position its
	 * moveIcon animation gives, from gray bitmaps on wide layouts or directly otherwise. The page
	 * returns to STATE_READY once no animation is still running. It always requests another frame,
	 * so one more frame is drawn in the ready state.
	 */
	public void drawNormalAnimate(Canvas canvas)
	{
		if (icons == null)
			return;
		if(layoutConfig.isWide)
			drawBackBufferHigh();
		Rect rect = canvas.getClipBounds();
		int row = getVerticalGap() + layoutConfig.gridOriginY;
		Paint paint = getPaintText();
		boolean animationFinished = true;

		// Here the outer variable counts rows and m counts columns.
		for (int col = 0; col < ScreenLayout.defaultPageCount; col++)
		{
			int bottom = row + layoutConfig.cellHeight;
			int left = layoutConfig.gridOriginX;
			int right = layoutConfig.cellSpacingX + left;
			for (int m = 0; m < ScreenLayout.defaultColumns; m++)
			{
				int drawX = 0;
				int drawY = 0;
				int index = m + col * ScreenLayout.defaultColumns;
				if (index >= icons.size())
					break;
				if (rect == null)
					break;
				int l1 = right - layoutConfig.clipInsetX - layoutConfig.cellInsetX;
				int i2 = (right - layoutConfig.clipInsetX) + layoutConfig.getRowWidth();
				// Only cells whose horizontal span overlaps the clip bounds are drawn.
				if (i2 > rect.left && l1 < rect.right)
				{
					AppIcon appInfo = (AppIcon) icons.get(index);
					if (appInfo != null)
					{
						if (appInfo.animation != null)
						{
							Transformation transformation = new Transformation();
							if (!appInfo.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation))
							{
								appInfo.animation = null;
								drawX = right;
								drawY = row;
							} else
							{
								//计算新的图标位置
								float destination[] = { 0F, 0F };
								Matrix matrix = transformation.getMatrix();
								matrix.mapPoints(destination);
								drawX = (int) destination[0];
								drawY = (int) destination[1];
								animationFinished = false;
							}
						} else
						{
							drawX = right;
							drawY = row;
						}
						if (layoutConfig.isWide)
						{
							if (appInfo.grayIcon != null)
								canvas.drawBitmap(appInfo.grayIcon, drawX - layoutConfig.dockTopInset, drawY - layoutConfig.paddingTop,null);
						}
						else
							appInfo.drawWithAnimation(layoutConfig, pageResources, paint, canvas, drawX, drawY, null, 1);
					}
				}
				right += layoutConfig.iconSize + layoutConfig.cellSpacingX;
			}
			row = bottom + getVerticalGap();
		}

		if (animationFinished)
			state = STATE_READY;
		invalidate();
	}

	/**
	 * Returns the first empty slot, appending one when the list has none.
	 */
	public int ensureNull()
	{
		int index = getIndexNull();
		if (index < 0)
		{
			icons.add(null);
			index = icons.size() - 1;
		}
		return index;
	}

	/**
	 * Matches on the icon's cellRow field.
	 */
	public AppIcon findApplication(int rowInDatabase)
	{
		AppIcon appInfo = null;
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			appInfo = (AppIcon)iterator.next();
			if(appInfo != null)
			{
				if (appInfo.cellRow == rowInDatabase)
					return appInfo;
			}
		}
		return null;
	}

	public AppIcon findApplication(AppIcon appInfo)
	{
		AppIcon _appInfo = null;
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			_appInfo = (AppIcon)iterator.next();
			if (_appInfo != null && _appInfo.equals(appInfo))
				return _appInfo;
		}
		return null;
	}

	public AppIcon findApplication(String componentName)
	{
		AppIcon _appInfo = null;
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			_appInfo = (AppIcon)iterator.next();
			if(_appInfo != null)
			{
				if (componentName.equals(_appInfo.getClassName()))
					return _appInfo;
			}
		}
		return null;
	}

	/**
	 * Finds a folder by containerId; non-folder icons are skipped.
	 */
	public ItemContainer findFolder(long id)
	{
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			AppIcon appInfo = (AppIcon)iterator.next();
			if(appInfo != null)
			{
				if (appInfo instanceof ItemContainer)
				{
					ItemContainer itemContainer = (ItemContainer)appInfo;
					if (itemContainer.containerId == id)
						return itemContainer;
				}
			}
		}

		return null;
	}

	public synchronized int getCount()
	{
		return icons.size();
	}

	/**
	 * Maps a touch to a cell index. It returns -1 for the gaps between icons, for points before
	 * the grid or beyond the last row or column, and during STATE_READY_ANIMATING. With
	 * gridOriginX 0, cellSpacingX 20 and iconSize 60, x 110 becomes 90 after the origin; 90 % 80 =
	 * 10 lies inside the icon, and the column is 1. The index is not checked against the list
	 * size; select(int, int) does that.
	 */
	public int getHitTestResult(int x, int y)
	{
		if(state == STATE_READY_ANIMATING)
			return -1;
		if (x < layoutConfig.cellSpacingX || y < layoutConfig.gridOriginY + getVerticalGap())
			return -1;
		x -= layoutConfig.gridOriginX + layoutConfig.cellSpacingX;
		y -= layoutConfig.gridOriginY + getVerticalGap();
		int stepX = layoutConfig.iconSize + layoutConfig.cellSpacingX;
		int stepY = layoutConfig.cellHeight + getVerticalGap();
		if ((x % stepX < layoutConfig.iconSize) && (y % stepY < layoutConfig.iconSizeScaled))
		{
			int col = x / stepX;
			int row = y / stepY;
			if (col >= ScreenLayout.defaultColumns || row >= ScreenLayout.defaultPageCount)			
				return -1;
			return col + ScreenLayout.defaultColumns * row;
		} else
		{
			return -1;
		}
	}

	/**
	 * Drop-target hit test. It returns the cell index in the low 16 bits and a quadrant above
	 * them: 0 near the cell's left, 3 near its right, 1 over the icon, and 2 below the icon in the
	 * label area. With iconSize 60 and cellSpacingX 20, thresh is 10 + 15 = 25, so in-cell offsets
	 * under 25 give 0 and offsets from 55 on give 3. Cell 6 in quadrant 3 returns 6 | 3 << 16 =
	 * 196614. Points left of or above the grid snap to column 0 or row 0, and an index past the
	 * list returns -1.
	 */
	public int getHitTestResult2(int x, int y)
	{
		int row;
		int column;
		int quadrant;
		int itemWidth = layoutConfig.iconSize + layoutConfig.cellSpacingX;
		int snapUnit = layoutConfig.cellSpacingX;
		int originX = layoutConfig.gridOriginX + snapUnit / 2;
		if (x < originX)
		{
			column = 0; //第一列
			quadrant = 0; //第一象限
		} else
		{
			int dx = x - originX;
			// The column is capped at the last one, so touches beyond the grid's right side still
			// map to it.
			column = Math.min(dx / itemWidth, ScreenLayout.defaultColumns -1);
			int cur_quadrant = dx % itemWidth;
			int thresh = snapUnit/2 + layoutConfig.iconSize/4;
			if (cur_quadrant < thresh)
			{
				quadrant = 0; //第一象限
			}else{
				if (cur_quadrant >= itemWidth - thresh )
					quadrant = 3; //第四象限
				else
					quadrant = 1; //第二象限
			}
		}
		int originY = getVerticalGap() + getTranslateTop() + layoutConfig.gridOriginY;
		if (y >= originY)
		{
			int frow = y - originY;
			int itemHeight = getVerticalGap() + layoutConfig.cellHeight;
			row = frow / itemHeight;
			if (quadrant == 1 && frow % itemHeight >= layoutConfig.iconSizeScaled)
				quadrant = 2;
		} else
		{
			row = 0;
		}
		int index = row * ScreenLayout.defaultColumns + column;
		if (index >= icons.size())
			return -1;
		else
			return index | quadrant << 16;
	}

	public AppIcon getIcon(int position)
	{
		return (AppIcon) icons.get(position);
	}

	/**
	 * Top-left corner of a cell's icon. With 4 columns, position 6 is row 1, column 2, at x =
	 * gridOriginX + cellSpacingX + 2 * (iconSize + cellSpacingX) and y = gridOriginY + gap +
	 * (cellHeight + gap).
	 */
	public Point getIconLocation(int position)
	{
		int row = position / ScreenLayout.defaultColumns;
		int col = position % ScreenLayout.defaultColumns;
		Point p = new Point();
		int inc = getVerticalGap();
		p.x = layoutConfig.gridOriginX + layoutConfig.cellSpacingX + col
				* (layoutConfig.iconSize + layoutConfig.cellSpacingX);
		p.y = layoutConfig.gridOriginY + inc + row
				* (layoutConfig.cellHeight + inc);
		return p;
	}

	/**
	 * Returns the live Vector, not a copy; changes made through it do not wait for background
	 * renders or mark the page dirty.
	 */
	public List getIcons()
	{
		return icons;
	}
	
	/**
	 * Replaces the entry at index when it exists; the page is not marked dirty here.
	 */
	public void updateIcons(int index, AppIcon appInfo)
	{
		if (index < icons.size())
		{
			icons.remove(index);
			icons.add(index, appInfo);
		}
	}
	
	/**
	 * Replaces the first entry with the same package name, keeping its slot.
	 */
	public void updateRecommendIcons(AppIcon appInfo)
	{
		for (int i = 0; i < icons.size(); i++)
		{
			if(icons.get(i) != null)
			{
				if (appInfo.getPackageName().equals(((AppIcon) icons.get(i)).getPackageName()))
				{
					icons.remove(i);
					icons.add(i, appInfo);
					break;
				}
			}	
		}
	}

	public int getIndexNull()
	{
		return icons.indexOf(null);
	}

	public int getNonFolderCount()
	{
		return icons.size();
	}

	public AppIcon getNonFolderIcon(int position)
	{
		return (AppIcon) icons.get(position);
	}

	/**
	 * A shallow copy: the list itself can be changed freely, but the icon objects are shared.
	 */
	public List getNonFolderIcons()
	{
		return (List)icons.clone();
	}

	public int getOpacity()
	{
		return alpha;
	}

	public AppIcon getSelectedApp()
	{
		if (selected < 0)
			return null;
		else
			return (AppIcon) icons.get(selected);
	}

	public int getSelectedIndex()
	{
		return selected;
	}

	public int getTranslateTop()
	{
		return 0;
	}

	/**
	 * Classifies a touch inside a cell. The top-left 26 dp square of the cell gives a flag of
	 * true. The part of the icon at or beyond 26 dp on both axes gives false. Anything else,
	 * including points outside the grid or past the list, gives null. The cell area is measured
	 * from the cell inset, so it starts insetX and insetY before the icon.
	 */
	public PositionFlag hitTest3(int x, int y)
	{
		int iconSize = layoutConfig.iconSize;
		int iconSizeScaled = layoutConfig.iconSizeScaled;
		int gapY = getVerticalGap();
		int insetX = layoutConfig.cellInsetX;
		int insetY = layoutConfig.cellInsetY;
		int cellGapX = layoutConfig.cellSpacingX;
		int left = cellGapX + layoutConfig.gridOriginX - insetX;
		if (x < left)
			return null;
		int top = getTranslateTop() + gapY + layoutConfig.gridOriginY - insetY;
		if (y < top)
			return null;
		x -= left;
		y -= top;
		int pivotX = layoutConfig.dpToPx(26);
		int pivotY = layoutConfig.dpToPx(26);
		int cellW = iconSize + cellGapX;
		int cellH = layoutConfig.cellHeight + gapY;
		int col = x / cellW;
		int row = y / cellH;
		if (col >= ScreenLayout.defaultColumns)
			return null;
		if (row >= ScreenLayout.defaultPageCount)
			return null;
		int index = col + row * ScreenLayout.defaultColumns;
		if (index >= icons.size())
			return null;
		x %= cellW;
		y %= cellH;
		if (x < pivotX && y < pivotY)
			return new PositionFlag(index, true);
		if (x >= pivotX && y >= pivotY && x < iconSize + insetX && y < iconSizeScaled + insetY)
			return new PositionFlag(index, false);
		else
			return null;
	}

	/**
	 * Hit test for a clear button placed 13 dp from the top and right edges. The button bitmap is
	 * decoded once and cached softly so its size can be measured.
	 */
	public boolean hitTestClearFolderTitle(int x, int y)
	{
		Bitmap clearTitleBapmap;
		if (pageResources.clearTitleBitmap == null)
			clearTitleBapmap = null;
		else
			clearTitleBapmap = (Bitmap)pageResources.clearTitleBitmap.get();
		if (clearTitleBapmap == null)
		{
			clearTitleBapmap = BitmapUtils.decodeResource(pageResources.context, R.drawable.text_field_clear_button);
			pageResources.clearTitleBitmap = new SoftReference(clearTitleBapmap);
		}
		int rightSpacing = layoutConfig.dpToPx(13);
		int topSpacing = layoutConfig.dpToPx(13);
		int right = getWidth() - rightSpacing;
		return x >= right - clearTitleBapmap.getWidth() && x < right
				&& y >= topSpacing
				&& y < topSpacing + clearTitleBapmap.getHeight();
	}

	public int indexOf(AppIcon appInfo)
	{
		return icons.indexOf(appInfo);
	}

	/**
	 * Binds the page to its layout, pools, resources and controller; it must run before drawing,
	 * since the draw paths use these fields. If the application's Home reference is gone, the
	 * activity is finished and nothing is bound.
	 */
	public void init(ScreenLayout screenLayout, BitmapPool bitmapPool, BitmapSource bitmapSource, 
	                  BitmapPool jigglingBitmapPool, DrawParams drawParams, HomeFolderController homeFolderController)
	{
		Activity context = (Activity)getContext();
		Home home_ = ((Home) ((Application) context.getApplication()).homeRef.get());
		if (home_ == null)
		{
			context.finish();
			return;
		}
		
		layoutConfig = screenLayout;
		this.bitmapPool = bitmapPool;
		pageResources = bitmapSource;
		this.jigglingBitmapPool = jigglingBitmapPool;
		jiggleDrawer = drawParams;
		icm = home_.iconLoader;
		home = homeFolderController;
		
		// Initialized pages allow the view drawing cache at low quality; otherwise caching is
		// turned off.
		if(Application.initialized)
		{
			setWillNotCacheDrawing(false);
			setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		}else{
			setWillNotCacheDrawing(true);
		}
		setBackgroundDrawable(null);
	}

	public void insertIcon(int position, AppIcon appIcon)
	{
		insertIcon(position, appIcon, true);
	}

	public void insertNonFolderIcon(int position, AppIcon appIcon)
	{
		insertIcon(position, appIcon, false);
	}

	public boolean isDrawingBackBufferInBackground()
	{
		return asyncDraw.get() != null;
	}

	public boolean isDrawingJigglingBufferInBackground()
	{
		return asyncDrawJiggling.get() != null;
	}
	
	public void dirtyFolder()
	{
		folderDirty = true;
	}
	
	public boolean isFolderDirty()
	{
		return folderDirty;
	}

	public void unDirtyFolder()
	{
		folderDirty = false;
	}
	
	/**
	 * Enters STATE_JIGGLE once. Every icon gets a fresh AnimatedIcon shadow source, and folders
	 * get a WrapFolderRunnable posted 300 ms later, except the current folder while home animates.
	 */
	public void jiggle()
	{
		if (state != STATE_JIGGLE)
		{
			folderDirty = true;
			state = STATE_JIGGLE;
			Iterator iterator = icons.iterator();
			do
			{
				if (!iterator.hasNext())
					break;
				
				AppIcon appInfo = (AppIcon)iterator.next();
				if(appInfo != null)
				{
					appInfo.shadowSource = new AnimatedIcon(layoutConfig, appInfo);
					if (appInfo instanceof ItemContainer)
					{
						ItemContainer folder = (ItemContainer)appInfo;
						HomeFolderController flodercontroller = home;
						if(!flodercontroller.isAnimating() || (folder != flodercontroller.launcher.currentFolder))
							flodercontroller.launcher.uiHandler.postDelayed(new WrapFolderRunnable(flodercontroller, folder), 300L);
					}
				}
			} while (true);
			invalidate();
		}
	}

	/**
	 * Search variant: enters STATE_SEARCH and gives only the given icon a new shadow source, which
	 * drawSearchJiggleIcons then draws over the normal page.
	 */
	public void jiggle(AppIcon appInfo)
	{
		if(state != STATE_SEARCH)
		{
			folderDirty = true;
			state = STATE_SEARCH;
			if(appInfo != null)
				appInfo.shadowSource = new AnimatedIcon(layoutConfig, appInfo);
			invalidate();
		}
	}

    /**
     * Opens the per-frame state: it saves the camera, resets the effect flags so each frame's
     * effect sets them anew, and applies the page alpha to the view when initialized. onPostDraw
     * resets the flags again and restores the camera.
     */
    private void onPreDraw() {
        mCamera.save();
        mScreenFlipAlpha = 1.0F;
        mRecalculateLayout = false;
        mSingleFlipEffect = false;
        ViewAlpha.setAlpha(this, Application.initialized ? alpha / 255F : 1.0F);
    }

    private void onPostDraw() {
        mScreenFlipAlpha = 1.0F;
        mRecalculateLayout = false;
        mSingleFlipEffect = false;
        mCamera.restore();
    }

    /**
     * Draws nothing while the launcher has drawing suspended. Otherwise the page effect transforms
     * the canvas first, except for the default effect and for IconGridPage, and then the state
     * chooses the drawing path; STATE_BLANK draws nothing. The jiggle and search states request
     * another frame each time.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if ((home != null) && (home.launcher.drawingSuspended))
            return;
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            onPreDraw();
            if (!TransitionSettings.getPageAnim().equals(TransitionSettings.defaultEffect) && !(this instanceof IconGridPage)) {
                doEffect(canvas);
            }
            // Effects that hide the page, such as a flip past half way, leave mScreenFlipAlpha
            // near zero, and then no icons are drawn.
            if   ((mScreenFlipAlpha <= 0.001F))
                ;
            else {
                switch (state) {
                    case 0:
                        drawNormal(canvas);
                        break;
                    case 2:
                        processConcentrateAnimation(canvas);
                        break;
                    case 3:
                        drawJiggleIcons(canvas);
                        invalidate();
                        break;
                    case 4:
                        drawNormalAnimate(canvas);
                        break;
                    case 5:
                        drawSearchJiggleIcons(canvas);
                        invalidate();
                        break;
                }
            }
            onPostDraw();
        }
    }

    /**
     * 具体的动画
     *
     * @param canvas
     */
    private void doEffect(Canvas canvas) {
        // Each effect concatenates a whole-page matrix onto the canvas, sets a flag that switches
        // drawing to per-icon positions or transforms, or does both.
        String anim = TransitionSettings.getPageAnim();
        if (anim.equals(TransitionSettings.rotateEffect))
            doZRotateEffect(canvas);
        else if (anim.equals(TransitionSettings.bulldozeEffect))
            doBullDozeEffect(canvas);
        else if (anim.equals(TransitionSettings.windmillEffect))
            doWildEffect(canvas);
        else if (anim.equals(TransitionSettings.cubeEffect))
            doCubeEffect(canvas);
        else if (anim.equals(TransitionSettings.scaleEffect))
            doScaleEffect(canvas);
        else if (anim.equals(TransitionSettings.flipEffect))
            doFlipEffect(canvas);
        else if (anim.equals(TransitionSettings.fadeEffect))
            doFadeEffect(canvas);
        else if (anim.equals(TransitionSettings.crossFlipEffect))
            doFlipEffect2(canvas);
        else if (anim.equals(TransitionSettings.snakeEffect))
            doSnakeEffect(canvas);
        else if (anim.equals(TransitionSettings.stackEffect))
            doCardStackEffect(canvas);
        else if (anim.equals(TransitionSettings.sliceEffect))
            doSliceEffect(canvas);
        else if (anim.equals(TransitionSettings.dominoEffect))
            doDominoEffect(canvas);
        else if (anim.equals(TransitionSettings.singleRandomEffect))
           doSingleRandomFlipEffect(canvas);
        else if (anim.equals(TransitionSettings.chariotEffect))
           doChariotSlideEffect(canvas);
        else if (anim.equals(TransitionSettings.cylinderEffect))
           doCylinderEffect(canvas); 
        else if (anim.equals(TransitionSettings.sphereEffect))
           doSphereEffect(canvas);
    }

    /**
     * 滚筒动画，未添加阴影
     *
     * @param canvas
     */
    private void doCubeEffect(Canvas canvas)
    {
        // Rotates the page about its left or right edge like a cube face. The angle comes from the
        // geometry with a distance of 580 to the edge: with width 480 and offset 0.5, atan(580 /
        // 240) is about 67.5 degrees and asin(sin(67.5) * 0.5) about 27.5, giving about 40
        // degrees. At offset 1 the atan argument is infinite and the angle reaches 90. The pivot
        // sits a third of the way down.
        float kScaleY = getHeight() / 3.0F;
        float kDegree = 180.0F;
        float dragSpeed = this.home.getPageOffset(this);
        Camera camera = this.mCamera;
        Matrix matrix = this.mMatrix;
        matrix.reset();
        int width = getWidth();
        float degree = 0.0F;
        if (dragSpeed > 0.0F)
        {
            float pi = (float)Math.atan(580.0F / ((1.0F - dragSpeed) * width));
            degree = (float)((pi - (float)Math.asin(Math.sin(pi) * (1.0F - dragSpeed))) * kDegree / 3.141592653589793D);
        }
        else if (dragSpeed < 0.0F)
        {
            float pi = (float)Math.atan(580.0F / ((dragSpeed + 1.0F) * width));
            degree = (float)(((float)Math.asin(Math.sin(pi) * (dragSpeed + 1.0F)) - pi) * kDegree / 3.141592653589793D);
        }
        camera.save();
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        if (degree > 0.0F)
        {
            matrix.preTranslate(0.0F, -kScaleY);
            matrix.postTranslate(0.0F, kScaleY);
        }
        else
        {
            matrix.preTranslate(-width, -kScaleY);
            matrix.postTranslate(width, kScaleY);
        }
        canvas.concat(matrix);
    }

    /**
     * 缩小动画，未添加阴影
     *
     * @param canvas
     */
    private void doScaleEffect(Canvas canvas)
    {
        // Shrinks the page to 1 - |offset| about the edge it moves toward, pivoting on the bottom
        // for positive offsets and the top for negative ones, and shifts it by the drag distance.
        // With offset 0.25 the page is drawn at 75 percent.
        int width = getWidth();
        int height = getHeight();
        float dragSpeed = home.getPageOffset(this);
        Matrix matrix = mMatrix;
        matrix.reset();
        float x = width * dragSpeed;
        float mScaleXY = 1 - Math.abs(dragSpeed);
        float anchorX;
        if (dragSpeed > 0)
        {
            anchorX = width - x;
        }
        else
        {
            anchorX = -x;
        }
        if (dragSpeed > 0)
        {
            matrix.setScale(mScaleXY, mScaleXY, anchorX, height);
        }
        else if (dragSpeed < 0)
        {
            matrix.setScale(mScaleXY, mScaleXY, anchorX, 0);
        }
        if (dragSpeed != 0)
        {
            matrix.preTranslate(-x, 0);
        }
        if (Math.abs(ViewAlpha.getAlpha(this) - alpha) >= minStepAlpha)
        {
            ViewAlpha.setAlpha(this, (float)alpha);
        }else{
        	ViewAlpha.setAlpha(this, 1.0F);
        }
        canvas.concat(matrix);
    }
    
    /**
     * 平面旋转动画，未添加阴影
     *
     * @param canvas
     */
    private void doZRotateEffect(Canvas canvas)
    {
        // Turns the page about the vertical axis by -30 degrees per unit offset, pivoting at mid
        // height near its horizontal center, and fades it out past 0.8 through getFadeAlpha8.
        int width = getWidth();
        int height = getHeight();
        float dragSpeed = home.getPageOffset(this);
        Camera camera = mCamera;
        Matrix matrix = mMatrix;
        matrix.reset();
        float degree = -dragSpeed * 30;
        //x轴移回中心
        float x = -dragSpeed * width / 2;
        float y = height / 2.0F;
        float fadeAlpha8 = getFadeAlpha8(dragSpeed);
        camera.save();
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        
        if (degree < 0)
        {
            matrix.preTranslate(-(width - x) / 2, -y);
            matrix.postTranslate(width / 2, y);
        }
        else if (degree > 0)
        {
            matrix.preTranslate(-(width - x) / 2, -y);
            matrix.postTranslate(width / 2, y);
        }
        
        if (Math.abs(ViewAlpha.getAlpha(this) - fadeAlpha8) >= minStepAlpha)
        {
            ViewAlpha.setAlpha(this, fadeAlpha8);
        }else{
        	ViewAlpha.setAlpha(this, 1.0F);
        }
        canvas.concat(matrix);
    }

    /**
     * 推土机动画，未添加阴影
     *
     * @param canvas
     */
    private void doBullDozeEffect(Canvas canvas)
    {
        // Squeezes the page horizontally to 1 - |offset| of its width, pinned on one side, and
        // fades it out past 0.8.
        int width = getWidth();
        float dragSpeed = home.getPageOffset(this);
        Matrix matrix = mMatrix;
        matrix.reset();
        float realValue = Math.round(width * dragSpeed);
        float scope = 1 - Math.abs(dragSpeed);

        float fadeAlpha8 = getFadeAlpha8(dragSpeed);
        if (dragSpeed > 0)
            //向右缩小，左对齐
            matrix.setScale(scope, 1, width - realValue, 0);
        else
            matrix.setScale(scope, 1, -realValue, 0);
        matrix.preTranslate(-realValue, 0);
        if (Math.abs(ViewAlpha.getAlpha(this) - fadeAlpha8) >= minStepAlpha)
        {
            ViewAlpha.setAlpha(this, fadeAlpha8);
        }else{
        	ViewAlpha.setAlpha(this, 1.0F);
        }
        canvas.concat(matrix);
    }

    /**
     * WILD效果
     *
     * @param canvas
     */
    private void doWildEffect(Canvas canvas)
    {
        // Swings the page by 30 degrees per unit offset about a bottom corner: bottom-right for
        // negative offsets, bottom-left for positive ones.
        int width = getWidth();
        int height = getHeight();
        
        float dragSpeed = home.getPageOffset(this);
        Matrix matrix = mMatrix;
        matrix.reset();
        float fadeAlpha8 = getFadeAlpha8(dragSpeed);
        float degree = 30 * dragSpeed;
        if (dragSpeed < 0)
        {
            matrix.setRotate(degree, width, height);
        }
        else if (dragSpeed > 0)
        {
            matrix.setRotate(degree, 0, height);
        }
        if (Math.abs(ViewAlpha.getAlpha(this) - fadeAlpha8) >= minStepAlpha)
        {
            ViewAlpha.setAlpha(this, fadeAlpha8);
        }else{
        	ViewAlpha.setAlpha(this, 1.0F);
        }
        canvas.concat(matrix);
    }

    /**
     * 翻页动画，未添加阴影
     *
     * @param canvas
     */
    private void doFlipEffect(Canvas canvas)
    {
    	// 滑动比率
        float dragSpeed = home.getPageOffset(this);
        // Turns the page 180 degrees per unit offset about its vertical center line. At 0.5 it is
        // edge-on, so past that mScreenFlipAlpha is 0 and onDraw draws nothing, which hides the
        // back face. On older platforms the camera is moved along z instead of having its location
        // set.
        Camera camera = mCamera;
        Matrix matrix = mMatrix;
        matrix.reset();
        //width,height为页面宽高
        int width = getWidth();
        int height = getHeight();
       
        //向左滑,页面变化0->-180，为180->360
        float degree = 180.0F * dragSpeed;
        camera.save();
        //camera向下移动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			camera.setLocation(0.0f, 0.0f, -30);
        } else{
	        float i = 0.75F * width * (float) Math.abs(0.5D * Math.sin(dragSpeed * Math.PI));
	        camera.translate(0.0F, 0.0F, i);
        }

        camera.rotateY(degree);
        camera.getMatrix(matrix);
        
        camera.restore();
        //页面左移动width*dragSpeed
        matrix.preTranslate(-0.5F * width, -0.5F * height);
        matrix.postTranslate(0.5F * width, height * 0.5F);
        matrix.postTranslate(-dragSpeed * width, 0.0F);
                
        if(dragSpeed >=0 ){
        	if(dragSpeed <= 0.5F)
        		mScreenFlipAlpha = 1.0F;
        	else
        		mScreenFlipAlpha = 0.0F;
        }else{
        	if(dragSpeed >= -0.5F)
        		mScreenFlipAlpha = 1.0F;
        	else
        		mScreenFlipAlpha = 0.0F;
        }
        ViewAlpha.setAlpha(this, mScreenFlipAlpha);
        canvas.concat(matrix);
    }
    
    /**
     * 淡入动画，未添加阴影
     *
     * @param canvas
     */
    private void doFadeEffect(Canvas canvas){
        // Shrinks the page toward its center by cos(offset * 90 degrees) to the fourth power and
        // sets the page alpha to the square of that. At offset 0.5 the scale is 0.25 and the alpha
        // 0.0625.
        float dragSpeed = home.getPageOffset(this);
        Camera camera = mCamera;
        Matrix matrix = mMatrix;  
        matrix.reset();
        
        int width = getWidth();
        int height = getHeight();
        camera.getMatrix(matrix);
        float scale = (float)Math.pow(Math.abs((float)Math.cos(dragSpeed * Math.PI / 2)),4);
        float mminAlpha = scale*scale;
        matrix.preScale(scale, scale);
        matrix.preTranslate(-0.5F * width, -0.5F * height);
        matrix.postTranslate(0.5F * width, height * 0.5F);
        matrix.postTranslate(-dragSpeed * width, 0.0F);
        canvas.concat(matrix);
        mScreenFlipAlpha = mminAlpha;
    }
    /**
     * 叠加动画，未添加阴影
     *
     * @param canvas
     */
    private void doCardStackEffect(Canvas canvas){
        // Scales by cos squared only for positive offsets, but the cos-squared alpha applies in
        // both directions; at offset 0.5 both are 0.5.
        float dragSpeed = home.getPageOffset(this);
        Camera camera = mCamera;
        Matrix matrix = mMatrix;  
        matrix.reset();
        
        int width = getWidth();
        int height = getHeight(); 
        camera.getMatrix(matrix);
        
        float scale = (float)Math.pow(Math.abs((float)Math.cos(dragSpeed * Math.PI / 2)), 2);
        float mminAlpha = scale;
        if(dragSpeed >=0F)
        {
        	matrix.preScale(scale, scale);
            matrix.preTranslate(-0.5F * width, -0.5F * height);
            matrix.postTranslate(0.5F * width, height * 0.5F);
            matrix.postTranslate(-dragSpeed * width, 0.0F);
            canvas.concat(matrix);
        }
        mScreenFlipAlpha = mminAlpha;
    }
    
    /**
     * 翻转动画，未添加阴影
     *
     * @param canvas
     */
    private void doFlipEffect2(Canvas canvas){
        // Turns the page 90 degrees per unit offset and sets the alpha to cos(angle) to the fourth
        // power; at offset 0.5 (45 degrees) the alpha is 0.25. Older platforms translate the
        // camera and turn by -45 degrees per unit instead.
        float dragSpeed = home.getPageOffset(this);
        
        Camera camera = mCamera;
        Matrix matrix = mMatrix;  
        matrix.reset();
        
        int width = getWidth();
        int height = getHeight();
        float degree = 90f * dragSpeed;
        float  miniAlpha = (float)Math.cos((float)(degree/180F * Math.PI));
        camera.save();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
		{
			camera.rotateY(degree);
			camera.setLocation(0, 0.0f, -30);
		}
        else
        {
        	camera.translate(-dragSpeed * width, 0.0F, 0.0F);
        	camera.rotateY(-45.0F * dragSpeed);
        }	
        camera.getMatrix(matrix);
        camera.restore();        
        matrix.preTranslate(-0.5F * width, -0.5F * height);
        matrix.postTranslate(0.5F * width, height * 0.5F);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        	matrix.postTranslate(-dragSpeed * width, 0.0F);
        canvas.concat(matrix);
        mScreenFlipAlpha = (float)Math.pow(Math.abs(miniAlpha), 4);
    }
    
    
    /**
     * 蛇蜕皮动画 未添加阴影
     * @param canvas
     */
    private void doSnakeEffect(Canvas canvas){
    	// Shifts the page by -offset * width and has the icon loop place each icon along the snake
    	// path.
    	float dragSpeed = home.getPageOffset(this);
    	Matrix matrix = mMatrix;
    	int width = getWidth();
    	matrix.reset();
    	float x = width * dragSpeed;
    	matrix.postTranslate(-x, 0);
    	canvas.concat(matrix);
    	if((Math.abs(dragSpeed) >= sMinimalDelta))
    		mRecalculateLayout = true;
    	
    }
    
    /**
     * 图标独立滑动动画 未添加阴影
     * @param canvas
     */
    private void doSliceEffect(Canvas canvas){
    	// No page matrix: only the per-icon positions change.
    	float dragSpeed = home.getPageOffset(this);
    	if((Math.abs(dragSpeed) >= sMinimalDelta))
    		mRecalculateLayout = true;
    }

    /**
     * 图标一一翻转动画 未添加阴影
     * @param canvas
     */
    private void doDominoEffect(Canvas canvas){
    	// Same page shift as the snake effect, with per-icon flips instead of per-icon positions.
    	float dragSpeed = home.getPageOffset(this);    	
    	Matrix matrix = mMatrix;    	
    	int width = getWidth();
    	matrix.reset();
    	float x = width * dragSpeed;
    	matrix.postTranslate(-x, 0);
    	canvas.concat(matrix);
    	if((Math.abs(dragSpeed) >= sMinimalDelta))
    		mSingleFlipEffect = true;
    }
    
    private void doSingleRandomFlipEffect(Canvas canvas){
		float dragSpeed = home.getPageOffset(this);
		Matrix matrix = mMatrix;
		int width = getWidth();
		matrix.reset();
		float x = width * dragSpeed;
		matrix.postTranslate(-x, 0);
		canvas.concat(matrix);
		if ((Math.abs(dragSpeed) >= sMinimalDelta))
			mSingleFlipEffect = true;		
	}
	
    /**
     * Per-icon positions are computed by the effector while drawing.
     * @param canvas
     */
    private void doCylinderEffect(Canvas canvas){
		// The cylinder and sphere layout comes entirely from mEffector, which the drawing loops
		// call per icon.
		float dragSpeed = home.getPageOffset(this);
		if ((Math.abs(dragSpeed) >= sMinimalDelta))
			mSingleFlipEffect = true;
	}

    private void doSphereEffect(Canvas canvas){
		float dragSpeed = home.getPageOffset(this);
		if ((Math.abs(dragSpeed) >= sMinimalDelta))
			mSingleFlipEffect = true;
	}
    
    
    private void doChariotSlideEffect(Canvas canvas){
		float dragSpeed = home.getPageOffset(this);
		if ((Math.abs(dragSpeed) >= sMinimalDelta))
			mRecalculateLayout = true;
	}
    
    
    /**
     * Returns 1 up to |offset| 0.8, then falls linearly: 0.9 gives 0.5 and 1.0 gives 0.
     */
    private float getFadeAlpha8(float dragSpeed){
    	float fadeAlpha8 = 1.0f;
    	if(Math.abs(dragSpeed) > fadeOutX_8){ 
        	fadeAlpha8 = fadeSlope * Math.abs(dragSpeed) + fadeIntercept; 
        } 
    	return fadeAlpha8;
    }
    
    public void restoreToFolderOpenState()
    {
    	tmOpenState = false;
    	invalidate();
    }

	/**
	 * Opens an empty slot at to by shifting the icons between from and to one step toward from;
	 * the slot at to ends up null. to is clamped to the last index first, and when from is past
	 * the end a null is appended. Moving from 5 to 2 copies 4 to 5, 3 to 4 and 2 to 3, then clears
	 * 2. Moves within ScreenLayout.defaultIconCount are animated, each 50 ms later per step away
	 * from from; later slots are copied directly.
	 */
	public synchronized void pushIcons(int from, int to, boolean animate)
	{
		if (from == to)
			return;
		int i;
		waitForAllAsyncDraw();
		to = Math.min(to, icons.size() - 1);
		if (from >= icons.size())
			icons.add(null);
		if (to <= from)
		{		
			for (i = from; i > to; i--)
			{
				if (i > ScreenLayout.defaultIconCount)
					icons.set(i, (AppIcon) icons.get(i - 1));
				else
					moveIcon(i - 1, i, Math.abs(i - from) * 50, animate);
			}			
		}else{
			for (i = from; i < to; i++)
			{
				if (i > ScreenLayout.defaultIconCount - 1)
					icons.set(i, (AppIcon)icons.get(i + 1));
				else
					moveIcon(i + 1, i, Math.abs(i - from) * 50, animate);
			}
		}
		icons.set(to, null);
		// Only the narrow layout's single buffer is marked for re-render here.
		if (!layoutConfig.isWide)
			dirty = true;
		invalidate();
	}
	
	/**
	 * Signals a running back-buffer render to stop, waits up to two seconds, and returns the
	 * bitmaps to the pool. On narrow layouts that is the single buffer; on wide ones it is every
	 * icon's gray bitmap, in one releaseAll call. The canvas is dropped with them, since it was
	 * bound to a released bitmap.
	 */
	public void releaseBackBuffer()
	{
		BackBufferDrawTask task = (BackBufferDrawTask)asyncDraw.get();
		if (task != null)
		{
			asyncDrawCancelled = true;
			try {
				task.get(2000L, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
			}
			asyncDrawCancelled = false;
			asyncDraw.set(null);
		}
		if (!layoutConfig.isWide)
		{
			if (buffer != null)
			{
				bitmapPool.release(buffer);
				buffer = null;
				cvBuffer = null;
			}
		}else{
			Vector bitmapsList = new Vector();
			Iterator iterator = icons.iterator();
			do
			{
				if (!iterator.hasNext())
					break;
				AppIcon appInfo = (AppIcon)iterator.next();
				if (appInfo != null && appInfo.grayIcon != null)
				{
					bitmapsList.add(appInfo.grayIcon);
					appInfo.grayIcon = null;
				}
			} while (true);
			bitmapPool.releaseAll(bitmapsList);
			cvBuffer = null;
		}
	}

	/**
	 * Drops the cached images of folders. The folder's own icon is always dropped; its items'
	 * icons are dropped only when neither the folder nor the item is marked dirty. The items
	 * Vector is locked while it is iterated.
	 */
	public void releaseIcons()
	{
		Iterator iterator = icons.iterator();
		do
		{
			if (!iterator.hasNext())
				break;
			AppIcon appInfo = (AppIcon)iterator.next();
			if (appInfo instanceof ItemContainer)
			{
				Vector vector = ((ItemContainer) appInfo).items;
				synchronized(vector) {
					if(!appInfo.dirty)
					{
						for (Iterator iterator2 = vector.iterator(); iterator2.hasNext();)
						{
							AppIcon appInfoI = (AppIcon)iterator2.next();
							if(!appInfoI.dirty)
								appInfoI.icon = null;
						}
					}
					appInfo.icon = null;
				}

			}
		} while (true);
	}

	/**
	 * Cancels a running jiggle precache task, spinning until the cancel succeeds or the task
	 * reports finished, then returns every shadow-source bitmap to the jiggling pool.
	 */
	public void releaseJigglingBuffers()
	{
		JigglePrecacheTask task = (JigglePrecacheTask)asyncDrawJiggling.get();
		if (task != null)
		{
			for (;!task.cancel(false) && !task.finished;)
				;
			asyncDrawJiggling.set(null);
		}
		releaseJigglingBuffers(icons);
	}

	/**
	 * Collects the bitmaps of the given icons' shadow sources and hands them back in one call;
	 * null icons and icons without a source are skipped.
	 */
	public void releaseJigglingBuffers(Collection icons)
	{
		Vector vector = new Vector();
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			AppIcon appInfo = (AppIcon)iterator.next();
			if (appInfo != null && appInfo.shadowSource != null)
				appInfo.shadowSource.collectBitmaps(vector);
		}

		jigglingBitmapPool.releaseAll(vector);
	}

	/**
	 * Removes every icon of the package, both from this page and from its folders, compacting the
	 * list in place. Kept entries are written at crtIconIndex and the tail is cut off, so empty
	 * slots close up too. Folders emptied by the removal are dropped; the others rebuild their
	 * page bitmap and release their shadow. When anything was removed, each remaining slot's
	 * location is stored as page * defaultIconCount + index in one transaction; page 2 with 20
	 * icons per page and index 3 gives 43.
	 */
	public boolean remove(String packageName, int pageToBeChanged, LauncherDataStore launcherDataStore)
	{
		waitForAllAsyncDraw();
		int crtIconIndex = 0;
		boolean hasAppinfo = false;
		
		int count = 0;
		while(count < icons.size())
		{
			AppIcon appInfo = (AppIcon) icons.get(count);
			if(appInfo != null)
			{
				if (appInfo instanceof ItemContainer)
				{
					ItemContainer folder = (ItemContainer)appInfo;
					boolean _isAppRemove = folder.removeItemsNamed(packageName, jiggleDrawer);
					hasAppinfo = hasAppinfo || _isAppRemove;
					if (_isAppRemove)
					{
						if (folder.size() == 0)
						{
							// An emptied folder is not copied back, and if home is animating, a
							// delayed task is scheduled.
							if (home.isAnimating())
								home.scheduleDelayedTask();
						} else
						{
							folder.buildPageBitmap(layoutConfig);
							if (folder.shadowSource != null)
                            folder.shadowSource.release(jiggleDrawer);
							icons.set(crtIconIndex, appInfo);
							crtIconIndex++;
						}
					} else
					{
						icons.set(crtIconIndex, appInfo);
						crtIconIndex++;
					}
				} else
				if(appInfo.getPackageName().equals(packageName))
				{
					appInfo.clearIcons();
					jiggleDrawer.detachCell(appInfo);
					hasAppinfo = true;					
				}else{
					icons.set(crtIconIndex, appInfo);
					crtIconIndex++;
				}
			}
			count++;
		}		
		
		icons.setSize(crtIconIndex);
		if (hasAppinfo) 
		{
			dirty = true;
			invalidate();
			launcherDataStore.database.beginTransaction();
			int size = icons.size();
			for (int i1 = 0; i1 < size; i1++) {
				AppIcon appIcon = (AppIcon)icons.get(i1);
				launcherDataStore.setItemLocation(appIcon, pageToBeChanged * ScreenLayout.defaultIconCount + i1);
			}
			launcherDataStore.database.setTransactionSuccessful();
			launcherDataStore.database.endTransaction();
			return true;
		} else {
			return false;
		}
	}
	
	

	public AppIcon removeIcon(int position)
	{
		waitForAllAsyncDraw();
		// Later icons move one slot earlier; only a removal within the first defaultIconCount
		// slots marks the page dirty.
		AppIcon removedApp = (AppIcon) icons.remove(position);
		if (position < ScreenLayout.defaultIconCount)
		{
			dirty = true;
			invalidate();
		}
		return removedApp;
	}

	public boolean removeIcon(AppIcon application)
	{
		waitForAllAsyncDraw();
		int index = icons.indexOf(application);
		boolean status = false;
		if (index < 0)
		{
			status = false;
		} else
		{
			icons.remove(index);
			status = true;
		}
		
		return status;
	}

	/**
	 * Removes one null per pass until none is left, closing every gap.
	 */
	public void removeNull()
	{
		do
			if (!icons.remove(null))
				return;
		while (true);
	}

	/**
	 * Prepares missing icon images: a plain icon's own image, or each item's image for a folder. A
	 * folder's page bitmap is rebuilt when any item was prepared. Returns whether anything was
	 * prepared.
	 */
	boolean resolveIcon(AppIcon appInfo)
	{	
		boolean flag;
		flag = false;

		if (!(appInfo instanceof ItemContainer))
		{
			if (appInfo.icon == null)
			{
				icm.prepareIcon(appInfo);
				flag = true;
			}
			return flag;
		}
		
		ItemContainer folder = (ItemContainer) appInfo;
		flag = false;
		for (Iterator iterator = folder.items.iterator(); iterator.hasNext();)
		{
			AppIcon appInfo1 = (AppIcon)iterator.next();
			if (appInfo1.icon == null)
			{
				icm.prepareIcon(appInfo1);
				flag = true;
			}
		}

		if (flag)
			folder.buildPageBitmap(layoutConfig);
		return flag;
	}

	/**
	 * Marks index as pressed and invalidates its cell. The stored location is what drawNormal uses
	 * for the overlay.
	 */
	public void select(int index)
	{
		selected = index;
		Point iconLocation = getIconLocation(index);
		int translateY = getTranslateTop();
		Rect cellRect = layoutConfig.getCellRect(iconLocation.x, iconLocation.y + translateY);
		invalidate(cellRect);
		selectedLocation = iconLocation;
	}

	/**
	 * Selects the icon under (x, y) when the hit test finds a cell that exists in the list, and
	 * returns whether one was selected.
	 */
	public boolean select(int x, int y)
	{
		boolean status = false;
		int translateY = getTranslateTop();
		int index = getHitTestResult(x, y - translateY);
		if (index >= 0 && index < icons.size())
		{
			selected = index;
			Point dImage = getIconLocation(index);
			Rect cellRect = layoutConfig.getCellRect(dImage.x, dImage.y + translateY);	
			invalidate(cellRect);
			selectedLocation = dImage;
			status = true;
		}else{
			status = false;
		}
				
		return status;
	}

	/**
	 * STATE_BLANK has no drawing case in onDraw, so the page draws empty until another state is
	 * set.
	 */
	public void setBlank()
	{
		state = 1;
		invalidate();
	}

	public void setIcon(int position, AppIcon appIcon)
	{
		setIcon(position, appIcon, true);
	}

	/**
	 * Replaces the whole list. Old folders lose their cached icon, null entries in the new array
	 * are skipped so the list is compacted, and icons that AppClassifier reports as unplaced
	 * become pending.
	 */
	public void setIcons(AppIcon appInfos[], boolean synchronise)
	{
		waitForAllAsyncDraw();
		for (Iterator iterator = icons.iterator(); iterator.hasNext();)
		{
			AppIcon appInfo = (AppIcon)iterator.next();
			if (appInfo instanceof ItemContainer)
				appInfo.icon = null;
		}

		icons.clear();
		for (int i = 0; i < appInfos.length; i++)
		{
			AppIcon appInfo = appInfos[i];
			if(appInfo != null)
			{
				icons.add(appInfo);
				if (AppClassifier.isUnplacedApp(appInfo.getPackageName(), appInfo.getClassName()))
	                appInfo.pending = true;
				
				// When the special package is found during a phone-layout load, four cached
				// bitmaps and the icon's cell position are stored in Home statics, and this page
				// is marked special for the overlay in drawNormalHQ. Home.isPhoneLayout is
				// cleared, so later calls skip this branch unless it is set again.
				if(Home.cacheStale && Home.isPhoneLayout)
				{
					String packageName = appInfo.getPackageName();
					String className = appInfo.getClassName();
					AppClassifier appClassifier = Home.appClassifier;
					if (appClassifier.isSpecialPackage(packageName, className))
					{
						Home.cachedWallpaper = BitmapFactory.decodeResource(home.getHome().getResources(), R.drawable.touming);
						Home.cachedFolderBack = BitmapFactory.decodeResource(home.getHome().getResources(), R.drawable.shou);
						Home.cachedDockBack = BitmapFactory.decodeResource(home.getHome().getResources(), R.drawable.settinghere);
						Home.cachedSearchBack = BitmapFactory.decodeResource(home.getHome().getResources(), R.drawable.iknow);
						mSpecial = true;
						Home.isPhoneLayout = false;
						Home.appInfoCache = appInfo;
						// The position is that of the last appended icon, which is this one.
						Point at = getIconLocation(icons.size() - 1);
						Home.specialIconX = at.x;
						Home.specialIconY = at.y;
					}
				}
			}
		}
		dirty = true;
		invalidate();
	}

	public void setNonFolderIcon(int position, AppIcon appIcon)
	{
		setIcon(position, appIcon, false);
	}

	/**
	 * Ignores an unchanged value. Once initialized, the alpha goes to the view; before that,
	 * drawNormal applies it through its paint, so a redraw is requested.
	 */
	public void setOpacity(int value /* 0..255 */)
	{
		if(value == alpha)
			return;
		alpha = value;
		if(Application.initialized)
			ViewAlpha.setAlpha(this, alpha / 255F);
		else
			invalidate();
	}

	public void setShadowType(int type)
	{
		shadowType = type;
	}

	/**
	 * Leaves the restore animation and discards its pending task without running it.
	 */
	public void stopConcentrateAnimation()
	{
		state = STATE_READY;
		home.pendingTask = null;
	}

	/**
	 * Cuts trailing empty slots: [a, null, b, null, null] becomes [a, null, b], and an all-null
	 * list becomes empty.
	 */
	public void trim()
	{
		int lastNonNullIndex;
		for (lastNonNullIndex = icons.size(); lastNonNullIndex > 0;)
		{
			AppIcon appInfo = (AppIcon)icons.get(lastNonNullIndex - 1);
			if (appInfo != null)
				break;
			lastNonNullIndex--;
		}
		if (lastNonNullIndex >= 0)
		{
			icons.setSize(lastNonNullIndex);
			return;
		} else
		{
			icons.setSize(0);
			return;
		}
	}

	/**
	 * Leaves jiggle mode. It returns the jiggle bitmaps, starts a shake animation on valid,
	 * unlocked icons, and removes icons whose shadow source is a StaticDrawable. It refreshes
	 * folders unless folders are being edited, clears non-folder shadow sources and animations,
	 * and returns to STATE_READY.
	 */
	public void unjiggle()
	{
		releaseJigglingBuffers();
		for (int i = 0; i < icons.size(); i++)
		{
			AppIcon appInfo = (AppIcon) icons.get(i);
			if (appInfo != null)
			{
				appInfo.effectInfo = jiggleDrawer;
				if (!appInfo.invalid && !appInfo.locked)
				{
					appInfo.shakeAnim = new PageScroller();
					appInfo.shakeAnim.start(100, 
			                10 * 30, 
			                0);
				}
				if (appInfo.shadowSource != null)
				{
					// The slot is emptied here, and removeNull below closes it up.
					if (appInfo.shadowSource instanceof StaticDrawable)
						icons.set(i, null);
				}
				if (appInfo instanceof ItemContainer)
				{
					if (!Home.folderEditing)
					{
						home.refreshFolder((ItemContainer) appInfo);
						invalidate();
					}
				}
				if (!(appInfo instanceof ItemContainer))
				{
					appInfo.shadowSource = null;
					appInfo.animation = null;
				}
			}
		}
		removeNull();
		Iterator iterator = icons.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				state = STATE_READY;
				invalidate();
				return;
			}
			AppIcon appInfo = (AppIcon)iterator.next();
			if (appInfo != null && !(appInfo instanceof ItemContainer))
			{
				appInfo.shadowSource = null;
				appInfo.animation = null;
			}
		} while (true);
	}

	/**
	 * Waits up to one second each for the back-buffer and jiggle tasks, ignoring timeouts and
	 * errors, then forgets both so new tasks can be started. The add, insert, set, push and remove
	 * methods call it before changing the list.
	 */
	public void waitForAllAsyncDraw()
	{
		BackBufferDrawTask task1 = (BackBufferDrawTask)asyncDraw.get();
		if (task1 != null)
		{
			try {
				task1.get(1000L, TimeUnit.MILLISECONDS);
			} catch (Throwable e) {
			}
			asyncDraw.set(null);
		}
		JigglePrecacheTask task2 = (JigglePrecacheTask)asyncDrawJiggling.get();
		if (task2 != null)
		{
			try {
				task2.get(1000L, TimeUnit.MILLISECONDS);
			} catch (Throwable e) {
			}
			asyncDrawJiggling.set(null);
		}
	}

	/**
	 * Scans the slots in order. A folder slot is offered a non-folder replacement, any other slot
	 * is compared by equals, and the first success ends the scan. A direct match has its bitmaps
	 * cleared and its cell detached from jiggleDrawer before the new icon takes its slot and the
	 * page is marked dirty. Returns false when nothing matched.
	 */
	public boolean change(AppIcon appInfo)
	{
		int i = 0;
		AppIcon appInfoI = null;
		boolean status = false;
		for (; i < icons.size(); i++)
		{
			appInfoI = (AppIcon)icons.get(i);
			if (appInfoI != null)
			{
				if ((appInfoI instanceof ItemContainer)
						&& !(appInfo instanceof ItemContainer))
				{
					ItemContainer folder = (ItemContainer)appInfoI;
					if (folder.replaceItem(appInfo, jiggleDrawer))
						return true;
				} else
				if (appInfoI.equals(appInfo))
				{
					appInfoI.clearIcons();
					jiggleDrawer.detachCell(appInfoI);
					icons.set(i, appInfo);
					dirty();
					return true;
				}
			}
		}
		return status;
	}

	/**
	 * Stores each slot's location as page * defaultIconCount + slot, empty slots included.
	 */
	public void updateNonFolderLocation(LauncherDataStore launcherDataStore, int pageIndex)
	{
		for (int i = 0; i < icons.size(); i++)
			launcherDataStore.setItemLocation((AppIcon) icons.get(i), pageIndex * ScreenLayout.defaultIconCount + i);
	}

	/**
	 * A new folder that holds one item and still has a DrawableItem shadow gets a
	 * DelayedIconDrawable for that item, with a ReplaceIconRunnable built from this page, the
	 * folder and the item. The folder's cell is detached from jiggleDrawer, and the item gets its
	 * own AnimatedIcon.
	 */
	public void processNewCreatedFolder(ItemContainer folder)
	{
		if (folder.enabled && folder.size() == 1
				&& (folder.shadowSource instanceof DrawableItem))
		{
			AppIcon cachedIcon = folder.getItem(0);
			jiggleDrawer.detachCell(folder);
			cachedIcon.shadowSource = new AnimatedIcon(layoutConfig, cachedIcon);
			folder.shadowSource = new DelayedIconDrawable(cachedIcon,
					new ReplaceIconRunnable(this, folder, cachedIcon));
		}
	}
	
	/**
	 * Starts the scale animation read by calcucateScale.
	 */
	public void initItemScaleAnima(int from, int to, int duration)
	{
		mCurItemScaleAnima = new PageScroller();
		mCurItemScaleAnima.interpolator = new AccelerateDecelerateInterpolator();
		mCurItemScaleAnima.start(from, to, duration);
	}
	
	public void clearItemScaleAnima()
	{
		mCurItemScaleAnima = null;
	}
	
	
	/**
	 * If an animation is in progress, compute the next frame and return the current scale value.
	 * @return float
	 */
	private float calcucateScale()
	{		
		// Returns 0 when no animation exists, -1 once update reports false, and the current value
		// otherwise.
		return mCurItemScaleAnima == null ? 0F 
				: mCurItemScaleAnima.update(SystemClock.uptimeMillis()) ? mCurItemScaleAnima.value : -1F;
	}
	
	/**
	 * Sets the tween fields directly: it starts at from and heads to to over duration ms, after
	 * delay, timed from now.
	 */
	public void initItemPostScaleAnima(float from, float to, int duration, int delay)
	{
		mCurItemPositionScaleAnima = new FloatTween();
		mCurItemPositionScaleAnima.value = from;
		mCurItemPositionScaleAnima.interpolator = new AccelerateDecelerateInterpolator();
		FloatTween _tmp = mCurItemPositionScaleAnima;
		_tmp.start = _tmp.value;
		_tmp.target = to;
		_tmp.progress = 0F;
		_tmp.duration = duration;
		_tmp.startTime = SystemClock.uptimeMillis();
		_tmp.delay = delay;		
	}
	public void clearItemPostScaleAnima()
	{
		mCurItemPositionScaleAnima = null;		
	}
	
	/**
	 * If an animation is in progress, compute the next frame and return the current scale value.
	 * @return float
	 */
	private float calcucatePositionScale()
	{		
		// Returns 1.0 when there is no animation or when update reports the end.
		return (mCurItemPositionScaleAnima != null) && (mCurItemPositionScaleAnima.update(SystemClock.uptimeMillis())) 
				? mCurItemPositionScaleAnima.value : 1.0F;
	}
	
	/**
	 * Forces getPaintText to build a new text paint on its next use.
	 */
	public void resetTextPaint()
	{
		paintText = null;
	}
	
	/**
	 * Draws the normal page with no paint, then runs the jiggle pass on top. That pass draws only
	 * icons carrying a shadow source, such as the one set by jiggle(AppIcon).
	 */
	private void drawSearchJiggleIcons(Canvas canvas)
	{
		drawNormalHQ(canvas, null);
		drawJiggleIcons(canvas);
	}
}
