/*
 * Home-screen icon that adds one of two overlays to an AppIcon, chosen by recommendType: download
 * progress for a recommended app, or a used-memory percentage for the clean-memory item. bind
 * registers a RecommendReceiver, whose broadcasts set downloadState and progressPercent and start
 * the progress or scale animator. The animators' listeners write clipFraction, scaleFactor and the
 * animating, revealPending and scaling flags back here and call refreshHostPage. drawIcon reads
 * all of this state, and handleClick uses downloadState to confirm, pause or resume.
 */
package com.weldator.iosapp.kulauncher;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.common.util.ThemeManager;
import com.weldator.recommend.App;
import com.weldator.recommend.RecommendManager;
import com.umeng.analytics.MobclickAgent;

public final class RecommendIcon extends AppIcon implements ItemMarker {
	/**
	 * Shortcut id, -1 until assigned; it defines equality and keys loadLabel and
	 * updateShortcutIntent.
	 */
	public long itemId;
	String packageName;
	Home home;
	LauncherDataStore callback;

	/**
	 * RECOMMEND_TYPE or CLEAN_MEMORY_TYPE selects the overlay drawIcon adds; any other value
	 * leaves only the plain icon.
	 */
	String recommendType = "";
	int lastPercent;
	com.e.a.am rotateAnimator;
	private Paint largeTextPaint;
	private Paint smallTextPaint;

	public static String TYPE_KEY = "type";
	public static String CLEAN_MEMORY_TYPE = "cleanMemory";
	public static String RECOMMEND_TYPE = "recommend";

	public RecommendIcon() {
		rotateAnimator = null;
		largeTextPaint = null;
		smallTextPaint = null;
		itemId = -1;
		packageName = "";
		home = null;
		callback = null;
		lastPercent = 0;
	}

	BroadcastReceiver receiver = null;
	Context context = null;
	int downloadState = DownloadState.NOT_STARTED;
	int progressPercent = 0;

	/**
	 * Equality is by itemId, and a Long is compared with itemId directly, so equals(42L) is true
	 * when itemId is 42. refreshHostPage relies on this through contains(this).
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;

		if (o instanceof Long) {
			return itemId == ((Long) o).longValue();
		} else if (o instanceof RecommendIcon) {
			RecommendIcon recommendIcon = (RecommendIcon) o;
			return itemId == recommendIcon.itemId;
		} else {
			return false;
		}
	}

	@Override
	public final String getPackageName() {
		return packageName;
	}

	@Override
	public final String getClassName() {
		return "";
	}

	/**
	 * intent must already be set, because its recommendstate extra is read. A value of 0 or 1
	 * registers a receiver and queries the current status; any other value marks the icon FINISHED
	 * and registers nothing.
	 */
	public final void bind(Context context2, String pkgName, LauncherDataStore callback2, String type) {
		this.context = context2;
		packageName = pkgName;
		callback = callback2;
		recommendType = type;
		// Tracking is set up only when the default app name equals the kulauncher5_app_name
		// string; otherwise downloadState keeps its initial NOT_STARTED.
		if (Application.getDefaultAppName().equals((Application.getInstance().getString(R.string.kulauncher5_app_name)))) {
			if (!recommendType.equals(CLEAN_MEMORY_TYPE)) {
				int state = intent.getIntExtra("recommendstate", 0);
				if (state == 0 || state == 1) {
					receiver = new RecommendReceiver(this);
					IntentFilter filter = new IntentFilter();
					filter.addAction("com.weldator.iosapp.recommend_download_progress");
					filter.addAction("com.weldator.ioslauncher.STATUS_QUERY_RETURN");
					filter.addAction("com.weldator.ioslauncher.STATUS_PAUSED_RETURN");
					filter.addAction("recommend_ensure_network_return");
					// Registering before queryDownloadApp lets an immediate reply broadcast be
					// caught; RecommendReceiver unregisters at 100 percent.
					context2.registerReceiver(receiver, filter);
					downloadState = DownloadState.NOT_STARTED;
					RecommendManager.queryDownloadApp(context, buildAppInfo());
				} else {
					downloadState = DownloadState.FINISHED;
				}
			}
		}
	}

	/**
	 * Case numbers come from StateIndexMap: NOT_STARTED shows a dialog whose Yes runs
	 * DownloadDialogListener, DOWNLOADING pauses, PAUSED resumes through startDownload, and
	 * FINISHED does nothing.
	 */
	public final void handleClick() {
		switch (StateIndexMap.stateIndexes[downloadState - 1]) {
			case 1:
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle(getLabel());
				dialog.setIcon(new BitmapDrawable(icon));
				dialog.setMessage(intent.getStringExtra("recommenddescribe").replaceAll("\n", "") + context.getString(R.string.download_info));
				dialog.setPositiveButton(android.R.string.yes, new DownloadDialogListener(this));
				dialog.setNegativeButton(android.R.string.no, null);
				dialog.show();
				break;
			case 2:
				pauseDownload();
				break;
			case 3:
				startDownload();
				break;
		}
	}

	/**
	 * Records an analytics event; the same call serves both a first start and a resume.
	 */
	public final void startDownload() {
		MobclickAgent.onEvent(context, "recommend_start_download");
		RecommendManager.downloadApp(context, buildAppInfo());
	}

	public final void pauseDownload() {
		MobclickAgent.onEvent(context, "recommend_pause_download");
		RecommendManager.pauseDownloadApp(context, buildAppInfo());
	}

	/**
	 * Built fresh on every call from title and the recommend extras, so later changes to intent
	 * are picked up.
	 */
	private App buildAppInfo() {
		return new App(title.toString(), intent.getStringExtra("recommendIconURL"), intent.getStringExtra("recommendDownloadURL"), intent.getStringExtra("recommendPackageName"), intent.getStringExtra("recommendversioncode"));
	}

	/**
	 * Invalidates the first page holding this icon, searching pageContainer and then folderPages
	 * and skipping each container's first and last child. If no page holds it, the dock is
	 * invalidated. Does nothing while home is null.
	 */
	final void refreshHostPage() {
		if (home != null) {
			Home h = home;
			for (int i = 1; i < h.pageContainer.getChildCount() - 1; ++i) {
				SpringBoardPage springBoardPage = (SpringBoardPage) h.pageContainer.getChildAt(i);
				if (springBoardPage.getIcons().contains(this)) {
					springBoardPage.invalidate();
					return;
				}
			}
			for (int i = 1; i < h.folderPages.getChildCount() - 1; ++i) {
				SpringBoardPage springBoardPage = (SpringBoardPage) h.folderPages.getChildAt(i);
				if (springBoardPage.getIcons().contains(this)) {
					springBoardPage.invalidate();
					return;
				}
			}
			h.dock.invalidate();
		}
	}

	@Override
	public final void drawIcon(ScreenLayout layout, BitmapSource source, Canvas c, int xPos, int yPos, Paint p, int alpha, boolean ignoreState) {
		Paint paint = p == null ? AppIcon.defaultPaint : p;
		paint.setAntiAlias(true);
		c.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// Only the base icon is shifted by the cell insets and iconOffset; the overlays are drawn
		// at plain xPos, yPos.
		super.drawIcon(layout, source, c, xPos + layout.cellInsetX + iconOffset, yPos + layout.cellInsetY, paint, alpha, ignoreState);

		if (recommendType.equals(RECOMMEND_TYPE)) {
			switch (StateIndexMap.stateIndexes[downloadState - 1]) {
				case 1:
					Xfermode xfermode = paint.getXfermode();
					// SRC_ATOP paints the mask only where the icon already has pixels. The old
					// xfermode is restored because paint may be the shared AppIcon.defaultPaint.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
					// Built once and cached on source: a themed weldator_recommend_mask if
					// present, else the bundled default, then passed through
					// iconFactory.finishIcon.
					if (source.recommendMask == null) {
						Bitmap iconMask = ThemeManager.getInstance().themeResources.getBitmap("weldator_recommend_mask", 0);
						if (iconMask == null) {
							iconMask = BitmapUtils.decodeResource(source.context, R.drawable.default_icon_mask_recommend);
						}
						source.recommendMask = source.iconFactory.finishIcon(iconMask);
					}
					c.drawBitmap(source.recommendMask, xPos, yPos, paint);
					paint.setXfermode(xfermode);
					break;
				case 2:
				case 3:
				case 4:
					// iconMask is captured from icon on first use, and progressLayer with its
					// canvas is allocated once, at the icon's size.
					if (iconMask == null) {
						iconMask = icon;
					}
					if (iconMask != null) {
						if (progressLayer == null) {
							progressLayer = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
							progressCanvas = new Canvas(progressLayer);
						}
						final Canvas canvas = progressCanvas;
						// The reveal runs only while both flags hold; once FINISHED with no
						// reveal, the branch below breaks before resultBitmap is drawn.
						boolean clipAnimationInProcess = revealPending && animating;
						if (clipAnimationInProcess || downloadState != DownloadState.FINISHED) {
							if (clipAnimationInProcess) {
								canvas.save();
								outerClipPath.reset();
								// Radius is the half-diagonal times clipFraction, so 1 reaches the
								// corners: a 96 by 96 icon has a half-diagonal of about 67.9, so
								// 0.5 gives about 33.9. Outside the clip, the layer keeps what
								// earlier frames drew.
								float r = (float) Math.sqrt((icon.getWidth() / 2) * (icon.getWidth() / 2) + (icon.getHeight() / 2) * (icon.getHeight() / 2)) * clipFraction;
								outerClipPath.addCircle(icon.getWidth() / 2, icon.getHeight() / 2, r, Path.Direction.CCW);
								canvas.clipPath(outerClipPath, Region.Op.INTERSECT);
							}
							// The translucent black fill is skipped once FINISHED, so the
							// finishing reveal exposes the icon inside the circle.
							progressCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
							if (downloadState != DownloadState.FINISHED) {
								progressCanvas.drawColor(0xC2000000);
							}

							final Canvas cc = progressCanvas;

							float centerX = icon.getWidth() / 2;
							float centerY = icon.getHeight() / 2;
							// For a 96 by 96 icon: left 18.24, right 77.76, innerRingRadius 29.76,
							// ringWidth about 5.95.
							float left1 = centerX - (icon.getWidth() / 2) * RING_INNER_RATIO;
							float right1 = centerX + (icon.getWidth() / 2) * RING_INNER_RATIO;
							float top1 = centerY - (icon.getHeight() / 2) * RING_INNER_RATIO;
							float bottom1 = centerY + (icon.getHeight() / 2) * RING_INNER_RATIO;

							float innerRingRadius = (right1 - left1) / 2;
							float ringWidth = innerRingRadius * RING_STROKE_RATIO;
							// These paints are created on first draw, so ringClearPaint keeps the
							// stroke width from the icon size at that time.
							if (ringClearPaint == null) {
								ringClearPaint = new Paint();
								ringClearPaint.setAntiAlias(true);
								ringClearPaint.setColor(Color.TRANSPARENT);
								ringClearPaint.setStrokeWidth(ringWidth);
								ringClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
								ringClearPaint.setAlpha(0);
								ringClearPaint.setStyle(Paint.Style.STROKE);
							}

							if (arcPaint == null) {
								arcPaint = new Paint();
								arcPaint.setAntiAlias(true);
								int highlightColor = (int) 0xC2000000;
								arcPaint.setColor(highlightColor);
							}

							if (sectorClearPaint == null) {
								sectorClearPaint = new Paint();
								sectorClearPaint.setAntiAlias(true);
								sectorClearPaint.setColor(Color.TRANSPARENT);
								sectorClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
								sectorClearPaint.setAlpha(0);
							}

							if (barClearPaint == null) {
								barClearPaint = new Paint();
								barClearPaint.setAntiAlias(true);
								barClearPaint.setColor(Color.TRANSPARENT);
								barClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
								barClearPaint.setAlpha(0);
							}

							RectF ringRect = new RectF();
							ringRect.set(left1, top1, right1, bottom1);
							// CLEAR cuts a transparent ring, then a wedge from twelve o'clock
							// sweeping clockwise by the percentage (25 gives 90 degrees); the icon
							// shows through the transparent parts.
							cc.drawArc(ringRect, 0, 360, false, ringClearPaint);
							cc.drawArc(ringRect, -90, (360 * progressPercent) / 100.0f, true, sectorClearPaint);

							// The dark wedge and pause bars are drawn when PAUSED, or while
							// scaling runs without the progress animation, so that they can shrink
							// away after a resume.
							if (downloadState == DownloadState.PAUSED ||
									(scaling && !animating)) {
								// 0 becomes 0.001 because the canvas is later scaled by the
								// reciprocal.
								float scaleFactor = scaling ? (this.scaleFactor == 0.0f) ? 0.001f : this.scaleFactor : 1.0f;
								if (scaling) {
									cc.save();
									cc.scale(scaleFactor, scaleFactor, cc.getWidth() / 2, cc.getHeight() / 2);
								}
								RectF r1 = new RectF();
								r1.set(centerX - innerRingRadius * 0.7f, centerY - innerRingRadius * 0.7f,
										centerX + innerRingRadius * 0.7f, centerY + innerRingRadius * 0.7f);
								cc.drawArc(r1, -90, (360 * progressPercent) / 100.0f, true, arcPaint);
								if (scaling) {
									cc.scale(1.0f / scaleFactor, 1.0f / scaleFactor, cc.getWidth() / 2, cc.getHeight() / 2);
									cc.restore();
								}

								// With ringWidth 5.95, each bar is about 7.1 wide with a 2.4 gap,
								// and about 18.7 tall.
								float ppWidth = ringWidth * 1.2f;
								float gapWidth = ringWidth * 0.4f;
								float ppHeight = innerRingRadius * 0.7f * 0.9f;
								Rect leftRect = new Rect((int) (centerX - ppWidth - gapWidth / 2), (int) (centerY - ppHeight / 2),
										(int) (centerX - gapWidth / 2), (int) (centerY + ppHeight / 2));
								Rect rightRect = new Rect((int) (centerX + gapWidth / 2), (int) (centerY - ppHeight / 2),
										(int) (centerX + ppWidth + gapWidth / 2), (int) (centerY + ppHeight / 2));

								// While scaling, the bars are clipped to the wedge radius times
								// scaleFactor, so they shrink and grow with the wedge; while
								// revealPending holds, no bars are cut.
								if (scaling) {
									cc.save();
									innerClipPath.reset();
									innerClipPath.addCircle(centerX, centerY, innerRingRadius * 0.7f * scaleFactor, Path.Direction.CCW);
									cc.clipPath(innerClipPath, Region.Op.INTERSECT);
								}

								if (!revealPending) {
									cc.drawRect(leftRect, barClearPaint);
									cc.drawRect(rightRect, barClearPaint);
								}

								if (scaling) {
									cc.restore();
								}
							}

							if (clipAnimationInProcess) {
								canvas.restore();
							}
						} else {
							// finished and no reveal running: nothing more to draw
							break;
						}

						// Every frame that reaches this point allocates a new masked bitmap in the
						// icon's shape.
						resultBitmap = createMaskBitmap(progressLayer, iconMask);
					}

					if (resultBitmap != null) {
						c.drawBitmap(resultBitmap, xPos, yPos, paint);
					}
					break;
			}
		} else if (recommendType.equals(CLEAN_MEMORY_TYPE)) {
			int memory_percent;
			int centerX = xPos + layout.iconSize / 2;
			c.save();
			float rotate = 0;
			// While rotateAnimator is set and its g() is true, the angle is its f() value and
			// lastPercent is shown; otherwise memory is read on every draw.
			if (rotateAnimator != null && rotateAnimator.g()) {
				rotate = ((Integer) rotateAnimator.f()).intValue();
				memory_percent = lastPercent;
			} else {
				memory_percent = MemoryUtils.getAvailableMemoryPercent(context);
			}
			c.rotate(rotate, centerX, yPos + layout.iconSizeScaled / 2);
			if (largeTextPaint == null) {
				// Text size is capped at 24 dp (12 dp below). The paints are cached after the
				// first draw, and only their alpha is resynced.
				float textSize = Math.min(layout.scaleByIconSizeF(24f), 24f * layout.density);
				largeTextPaint = createTextPaint(textSize);
				largeTextPaint.setColor(0xFF12B6EC);
			}
			if (paint != null) {
				largeTextPaint.setAlpha(paint.getAlpha());
			}
			if (smallTextPaint == null) {
				float textSize = Math.min(layout.scaleByIconSizeF(12f), 12f * layout.density);
				smallTextPaint = createTextPaint(textSize);
				smallTextPaint.setColor(0xFF12B6EC);
			}
			if (paint != null) {
				smallTextPaint.setAlpha(paint.getAlpha());
			}
			// The shown value is 100 minus the available percentage, so 35 available shows 65.
			int drawTextWidth = FontHelper.measureTextWidth(largeTextPaint, Integer.toString(100 - memory_percent));
			int drawPercentWidth = FontHelper.measureTextWidth(smallTextPaint, "%");
			// Centred as a pair: widths 30 and 10 around centre 48 put the number at 28 and the
			// sign at 58, directly after it.
			c.drawText(Integer.toString(100 - memory_percent), centerX - ((drawTextWidth + drawPercentWidth) >> 1),
					(layout.iconSizeScaled >> 1) + yPos + layout.cellInsetY + 5/*SPACE*/, largeTextPaint);
			c.drawText("%", centerX - ((drawPercentWidth - drawTextWidth) >> 1),
					(layout.iconSizeScaled >> 1) + yPos + layout.cellInsetY + 5/*SPACE*/, smallTextPaint);
			c.restore();
		}
	}

	private static Paint createTextPaint(float textSize) {
		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT);
		return textPaint;
	}

	private Bitmap iconMask;
	private Bitmap progressLayer = null;
	private Bitmap resultBitmap = null;
	private Canvas progressCanvas = null;
	private Path outerClipPath = new Path();
	private Path innerClipPath = new Path();
	/**
	 * Written by ProgressUpdateListener as a fraction of the half-diagonal.
	 */
	float clipFraction = 0.0f;

	final float RING_INNER_RATIO = 0.62f;
	final float RING_STROKE_RATIO = 0.2f;
	private Paint ringClearPaint = null;
	private Paint arcPaint = null;
	private Paint sectorClearPaint = null;
	private Paint barClearPaint = null;

	/**
	 * Starts true, so the first state change runs the reveal. ProgressAnimatorListener clears it,
	 * and RecommendReceiver sets it again at 100 percent.
	 */
	boolean revealPending = true;
	boolean animating = false;
	boolean scaling = false;

	float scaleFactor = 1.0f;

	/**
	 * DST_IN keeps displayBitmap only where maskBitmap has alpha and scales its alpha by the
	 * mask's. The result takes the mask's size.
	 */
	private static Bitmap createMaskBitmap(Bitmap displayBitmap, Bitmap maskBitmap) {
		final Bitmap bitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
				maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(displayBitmap, 0, 0, (Paint) null);
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		maskPaint.setXfermode(null);
		return bitmap;
	}

	private com.e.a.am progressAnimator = null;
	private com.e.a.am scaleAnimator = null;

	/**
	 * Calls b() on any previous animator, then builds one from progressValue and 1f with listeners
	 * for clipFraction and the reveal flags. RecommendReceiver passes 0 for the first state change
	 * and 0.5 on completion.
	 */
	final void startProgressAnimation(float progressValue) {
		if (progressAnimator != null) {
			progressAnimator.b();
		}
		progressAnimator = com.e.a.am.b(progressValue, 1f);
		progressAnimator.a(900L);
		progressAnimator.f = new AccelerateDecelerateInterpolator();
		progressAnimator.a(new ProgressUpdateListener(this));
		progressAnimator.a(new ProgressAnimatorListener(this));
		progressAnimator.a();
	}

	final void startScaleAnimation(float startValue, float endValue) {
		if (scaleAnimator != null) {
			scaleAnimator.b();
		}
		// Set at once, so a draw before the first update already uses the start value.
		// RecommendReceiver passes 1 to 0 on resume and 0 to 1 otherwise.
		scaleFactor = startValue;
		scaleAnimator = com.e.a.am.b(startValue, endValue);
		scaleAnimator.a(900L);
		scaleAnimator.f = new AccelerateDecelerateInterpolator();
		scaleAnimator.a(new ScaleUpdateListener(this));
		scaleAnimator.a(new ScaleAnimatorListener(this));
		scaleAnimator.a();
	}

	public static boolean isCleanMemoryIcon(RecommendIcon icon) {
		if (icon != null) {
			String rt = icon.recommendType;
			return rt != null && rt.equals(CLEAN_MEMORY_TYPE);
		}
		return false;
	}

	/**
	 * Null while no Home exists.
	 */
	@Override
	protected final String loadLabel() {
		Home home2 = Application.getInstance().getHome();
		return home2 == null ? null : home2.launcherDb.getShortcutTitle(itemId);
	}

}
