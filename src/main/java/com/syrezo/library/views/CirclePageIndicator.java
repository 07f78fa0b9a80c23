package com.syrezo.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * Row of dots under a result Gallery, one per adapter item, with the current item filled in a
 * darker colour. It only reads the gallery: the screen keeps the gallery's item-selected listener
 * and calls setCurrentItem from it. Unbound (null gallery), it draws nothing.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private Gallery gallery;
	private int currentItem;
	private ViewPager.OnPageChangeListener listener;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		paintNormal.setColor(0xFFBBBBBB);
		paintCurrent.setColor(0xFF505050);
	}

	@Override
	public void setViewPager(Gallery view) {
		setViewPager(view, view.getSelectedItemPosition());
	}

	@Override
	public void setViewPager(Gallery view, int initialPosition) {
		gallery = view;
		requestLayout();
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		currentItem = item;
		if (listener != null) {
			listener.onPageSelected(item);
		}
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return gallery == null || gallery.getAdapter() == null ? 0 : gallery.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getCount() * 3 * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + 1 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// Dots are 3 radii apart, centred in the space inside the padding.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - count * 3 * radius) / 2;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + (3 * i + 1.5f) * radius, cy, radius, i == currentItem ? paintCurrent : paintNormal);
		}
	}
}
