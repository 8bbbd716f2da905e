/*
 * Search input bar inflated from a layout. Typed text goes to a watcher bound to the Home
 * activity, and the icon and cancel button have their own click listeners. Focusability applies
 * only to the edit field, and keyboard helpers show or hide the soft input. A 0 to 255 alpha below
 * 255 makes dispatchDraw render the children into a cached off-screen bitmap and paint it with
 * that alpha. canShowSearcher is toggled through its setter and set back to true by reset.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.lang.ref.SoftReference;

public class SearchBar extends RelativeLayout {
	ImageView searchIcon;
	EditText searchEdit;
	private TextView cancelButton;
	private SoftReference bufferRef;

	private int alpha = 255;

	private View.OnClickListener iconClickListener = new SearchIconClickListener(this);

	/**
	 * Casts the context to Home, so the bar can only be created inside a Home activity. As a field
	 * initializer, it is ready before initViews adds it.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher((Home) getContext());

	public SearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SearchBar(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Reuses the cached bitmap when it still matches the view size. Otherwise it recycles the old
	 * one and creates a new one. The soft reference lets the collector drop it under memory
	 * pressure, and the next draw then builds it again.
	 */
	private Bitmap getBuffer() {
		Bitmap bitmap = null;

		if (bufferRef != null) {
			bitmap = (Bitmap) bufferRef.get();

			if (bitmap != null) {
				if (bitmap.getWidth() != getWidth()
						|| bitmap.getHeight() != getHeight()) {
					bitmap.recycle();
					bitmap = null;
				} else {
					return bitmap;
				}
			}
		}

		bitmap = BitmapUtils.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		bufferRef = new SoftReference<Bitmap>(bitmap);

		return bitmap;
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.search_bar, this,
				true);

		searchIcon = (ImageView) findViewById(R.id.search_icon);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		cancelButton = (TextView) findViewById(R.id.cancel);

		searchEdit.setSingleLine();
		searchEdit.addTextChangedListener(textWatcher);

		// Calls the override below, so only the edit field becomes non-focusable and the keyboard
		// stays down until the search is shown.
		setFocusable(false);

		searchIcon.setOnClickListener(iconClickListener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// At full opacity, drawing goes straight to the canvas with no off-screen buffer.
		if (alpha == 255) {
			super.dispatchDraw(canvas);
		} else {
			Bitmap buffer = getBuffer();

			Canvas temp = new Canvas(buffer);
			// The SRC mode clears the last frame from the reused buffer before the children are
			// drawn again.
			temp.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
			super.dispatchDraw(temp);

			Paint paint = new Paint();
			// For example, alpha 128 paints the bar at about half opacity.
			paint.setAlpha(alpha);
			canvas.drawBitmap(buffer, 0, 0, paint);
		}
	}

	public String getText() {
		return searchEdit.getText().toString();
	}

	public int getTextLength() {
		return searchEdit.getText().length();
	}

	public int getTextTrimLength() {
		return getText().trim().length();
	}

	public final void hideKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		mgr.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * An int overload on a 0 to 255 scale that drives dispatchDraw, separate from View's float
	 * setAlpha.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidate();
	}

	@Override
	public void setFocusable(final boolean focusable) {
		searchEdit.setFocusable(focusable);
		searchEdit.setFocusableInTouchMode(focusable);
	}

	public void setText(String text) {
		searchEdit.setText(text);
	}

	public final void showKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		mgr.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
	}

	public void setCancelListener(OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	/** Whether pulling the pages down may open the search; off while a folder is open. */
	boolean canShowSearcher = true;

	public final void setCanShowSearcher(boolean canShow) {
		canShowSearcher = canShow;
	}

	/** Back to the resting bar: keyboard hidden, searching allowed again. */
	public final void reset() {
		// Also turns searching back on after it was switched off while a folder was open.
		hideKeyboard();
		canShowSearcher = true;
	}
}
