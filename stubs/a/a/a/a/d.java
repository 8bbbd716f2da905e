// Stands in for the obfuscated PhotoView attacher (uk.co.senab.photoview.PhotoViewAttacher), which no
// registry serves as a jar: a small zoom/pan attacher on an ImageView. It lays the drawable out by the
// chosen scale type, lets the user pinch-zoom and drag it while zoomable, and hands back the visible
// area as a Bitmap.
package a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class d implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener,
		ScaleGestureDetector.OnScaleGestureListener {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	private ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private boolean zoomable = true;

	/** Matrix fitting the drawable into the view by the scale type. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and drag on top of the base matrix. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();

	private Drawable laidOutDrawable;
	private int laidOutWidth, laidOutHeight, laidOutDrawableWidth, laidOutDrawableHeight;
	private float lastX, lastY;
	private boolean dragging;

	public d(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnPreDrawListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		update();
	}

	/** setScaleType(ScaleType) */
	public void a(ImageView.ScaleType scaleType) {
		// null and MATRIX are silently ignored here, whereas PhotoView's setScaleType throws
		// IllegalArgumentException for MATRIX.
		if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX) {
			return;
		}
		this.scaleType = scaleType;
		update();
	}

	/** setZoomable(boolean) */
	public void a(boolean zoomable) {
		this.zoomable = zoomable;
		update();
	}

	/** cleanup() */
	public void a() {
		if (imageView == null) {
			return;
		}
		imageView.setOnTouchListener(null);
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		if (observer.isAlive()) {
			observer.removeOnPreDrawListener(this);
		}
		imageView = null;
	}

	/** getVisibleRectangleBitmap(): what the view shows now. */
	public Bitmap f() {
		// Each call draws the view afresh into a new ARGB_8888 bitmap of the view's size, and
		// gives null before layout; PhotoView instead hands back the view's drawing cache.
		if (imageView == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(),
				Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	public boolean onPreDraw() {
		// The drawable is often set after the attacher (an image loaded later), or the view is
		// laid out later: lay the drawable out again whenever either changes.
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable != laidOutDrawable || imageView.getWidth() != laidOutWidth
					|| imageView.getHeight() != laidOutHeight
					|| (drawable != null && (drawable.getIntrinsicWidth() != laidOutDrawableWidth
							|| drawable.getIntrinsicHeight() != laidOutDrawableHeight))) {
				update();
			}
		}
		return true;
	}

	private void update() {
		if (imageView == null) {
			return;
		}
		Drawable drawable = imageView.getDrawable();
		laidOutDrawable = drawable;
		laidOutWidth = imageView.getWidth();
		laidOutHeight = imageView.getHeight();
		laidOutDrawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
		laidOutDrawableHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
		updateBaseMatrix(drawable);
		suppMatrix.reset();
		applyMatrix();
	}

	private void updateBaseMatrix(Drawable drawable) {
		baseMatrix.reset();
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float drawableWidth = drawable.getIntrinsicWidth();
		float drawableHeight = drawable.getIntrinsicHeight();
		if (drawableWidth <= 0 || drawableHeight <= 0) {
			return;
		}
		float widthScale = viewWidth / drawableWidth;
		float heightScale = viewHeight / drawableHeight;
		float scale;
		switch (scaleType) {
		case CENTER:
			scale = 1f;
			break;
		case CENTER_CROP:
			scale = Math.max(widthScale, heightScale);
			break;
		case CENTER_INSIDE:
			scale = Math.min(1f, Math.min(widthScale, heightScale));
			break;
		default:
			RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF target = new RectF(0, 0, viewWidth, viewHeight);
			Matrix.ScaleToFit fit;
			switch (scaleType) {
			case FIT_START:
				fit = Matrix.ScaleToFit.START;
				break;
			case FIT_END:
				fit = Matrix.ScaleToFit.END;
				break;
			case FIT_XY:
				fit = Matrix.ScaleToFit.FILL;
				break;
			default:
				fit = Matrix.ScaleToFit.CENTER;
				break;
			}
			baseMatrix.setRectToRect(source, target, fit);
			return;
		}
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
				(viewHeight - drawableHeight * scale) / 2f);
	}

	private void applyMatrix() {
		keepInBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/** Moves the zoomed drawable so that it leaves no gap at an edge it could cover. */
	private void keepInBounds() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return;
		}
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(suppMatrix);
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		suppMatrix.postTranslate(offset(rect.left, rect.right, viewWidth),
				offset(rect.top, rect.bottom, viewHeight));
	}

	private static float offset(float start, float end, float size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0f;
	}

	private float currentScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only pinch zoom and one-finger drag are handled; this stub has no double-tap zoom and no
		// fling, both of which PhotoView gives.
		if (!zoomable || imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			disallowParentIntercept(true);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			disallowParentIntercept(false);
			break;
		default:
			break;
		}
		return true;
	}

	private void disallowParentIntercept(boolean disallow) {
		ViewParent parent = imageView.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = currentScale();
		float factor = detector.getScaleFactor();
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
		factor = target / scale;
		suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		applyMatrix();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		dragging = false;
	}
}
