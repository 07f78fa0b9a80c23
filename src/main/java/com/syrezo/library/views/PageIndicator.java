package com.syrezo.library.views;

import android.support.v4.view.ViewPager;
import android.widget.Gallery;

/**
 * Indicator driven by a Gallery, though page change events are forwarded through a ViewPager
 * listener type; implementations bind with one of the setViewPager overloads before
 * setCurrentItem.
 */
public interface PageIndicator {
	/**
     * Bind the indicator to a Gallery.
     *
     * @param view
     */
    void setViewPager(Gallery view);

    /**
     * Bind the indicator to a Gallery.
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(Gallery view, int initialPosition);

    /**
     * Set the current page of the indicator.
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
