/*
 * Stand-in for the analytics library (not the real one): it connects to nothing and sends
 * nothing. Only the members the app calls are here.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * @param configResId the app's tracker configuration (R.xml); nothing in it is needed here
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
