// Stands in for ViewPagerIndicator's CirclePageIndicator (served only as an apklib), with the two
// methods of the fork the guide calls: setTitleLayout and setBackGroundColorView. It registers itself
// as the support-v4 ViewPager's page-change listener, draws one circle a page with the current one
// filled, and, when given views, fades their background between the pages' colours (one_color ..
// five_color) as the pages scroll.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	/** Names of the page colours in the app's resources, where the library's resources are merged. */
	private static final String[] PAGE_COLORS = {
			"one_color", "two_color", "three_color", "four_color", "five_color"
	};

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	private ViewPager viewPager;
	private View titleLayout;
	private View backgroundColorView;
	private int currentPage;
	private float pageOffset;

	/**
	 * Only View reads the attributes; the library's indicator also takes its radius, colours and
	 * other settings from them, which are fixed in code here.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3f * density;
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(0x88FFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xFFFFFFFF);
	}

	public void setViewPager(ViewPager view) {
		// The library throws IllegalStateException for a pager without an adapter; this one
		// accepts it and draws nothing while pageCount is zero.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		pageOffset = 0f;
		updateColors();
		invalidate();
	}

	/** The title bar whose background follows the current page's colour. */
	public void setTitleLayout(View titleLayout) {
		this.titleLayout = titleLayout;
		updateColors();
	}

	/** The view whose background follows the current page's colour. */
	public void setBackGroundColorView(View view) {
		backgroundColorView = view;
		updateColors();
	}

	private int pageCount() {
		if (viewPager == null) {
			return 0;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	private int pageColor(int page) {
		int index = Math.max(0, Math.min(PAGE_COLORS.length - 1, page));
		return getResources().getColor(getResources().getIdentifier(PAGE_COLORS[index], "color",
				getContext().getPackageName()));
	}

	private void updateColors() {
		if (viewPager == null || (titleLayout == null && backgroundColorView == null)) {
			return;
		}
		int from = pageColor(currentPage);
		int to = pageColor(currentPage + 1);
		float f = pageOffset;
		int color = Color.argb(
				(int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
				(int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
		if (titleLayout != null) {
			titleLayout.setBackgroundColor(color);
		}
		if (backgroundColorView != null) {
			backgroundColorView.setBackgroundColor(color);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0) {
			return;
		}
		float spacing = radius * 4f;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float startX = getPaddingLeft() + (width - spacing * (count - 1)) / 2f;
		float y = getPaddingTop() + height / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * spacing, y, radius, pagePaint);
		}
		canvas.drawCircle(startX + (currentPage + pageOffset) * spacing, y, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		int wanted = (int) (getPaddingLeft() + getPaddingRight() + radius * 2f
				+ Math.max(0, count - 1) * radius * 4f + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2f + 1);
		setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		updateColors();
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// The library updates here only when snapping or while the scroll state is idle; with no
		// scroll state kept, this one waits for a zero offset.
		if (pageOffset == 0f) {
			currentPage = position;
			updateColors();
			invalidate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
