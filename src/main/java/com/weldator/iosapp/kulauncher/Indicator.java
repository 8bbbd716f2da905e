/*
 * Draws a row of page dots, centred in pageMetrics.contentWidth, with the current page in the
 * selected drawable. The measured height is the top offset plus the dot height plus the bottom
 * offset. Nothing is drawn while there is only one page.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
	Context context;

	int topOffset;
	int bottomOffset;

	Drawable selectedDrawable;
	Drawable normalDrawable;

	/**
	 * Must be set before the first draw, because onDraw reads its contentWidth and paddingSide.
	 */
	ScreenLayout pageMetrics;

	private int pageCount = 1;
	private int currentPage = 0;
	private int totalHeight;
	private int startX;

	int dotHeight = 0;
	int dotWidth = 0;

	public Indicator(Context context) {
		super(context);
		this.context = getContext();
	}

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = getContext();
	}

	public Indicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = getContext();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// For example, offsets of 10 and a dot height of 8 give 28 px.
		totalHeight = topOffset + dotHeight + bottomOffset;

		setMeasuredDimension(widthMeasureSpec, totalHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// total width of the dots, including the spacing between them
		int dotsTotalWidth = pageCount * dotWidth + (pageCount - 1)
				* pageMetrics.paddingSide;
		// For example, 3 dots 10 px wide with 6 px gaps span 42 px; in a 480 px content width,
		// drawing starts at 219.
		startX = (pageMetrics.contentWidth - dotsTotalWidth) / 2;

		int tempX = startX;

		if (pageCount == 1)
			return;

		for (int i = 0; i < pageCount; i++) {
			Drawable tempDrawable;
			if (currentPage == i) {
				tempDrawable = selectedDrawable;
			} else {
				tempDrawable = normalDrawable;

			}

			tempDrawable.setBounds(tempX, topOffset, tempX + dotWidth,
					topOffset + dotHeight);

			tempDrawable.draw(canvas);

			tempX += dotWidth + pageMetrics.paddingSide;
		}
	}

	public void setPages(int count) {
		// Counts below 1 are raised to 1, so 0 or a negative value hides the dots.
		pageCount = Math.max(1, count);
		invalidate();
		return;
	}

	public void setCurrentPage(int currentPage) {
		// Not range-checked: an index outside 0..pageCount-1 leaves every dot in the normal
		// drawable.
		this.currentPage = currentPage;
		invalidate();
	}

}
