package com.syrezo.library.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * AnalyticsTrackers class is used to initialise the tracker.
 * Tracker is used to track the data. And the target is nothing but the set of trackers.
 *
 */
public final class AnalyticsTrackers {

    /**
     * Lazily set by initialize(), which is synchronized, and read only through the synchronized
     * getInstance(), so one instance exists per process.
     */
    private static AnalyticsTrackers sInstance;
    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;
    /**
     * Static, so setTrackerID on any instance changes the ID used for every tracker created
     * afterwards; trackers already cached keep the old ID.
     */
    private static int trackerID;


    /**
     * enum for different types of trackers
     */
    public enum Target {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Later calls are ignored, so the context passed first is the one kept.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTrackers(context);
        }
    }

    public void setTrackerID(int _trackerID) {
        trackerID = _trackerID;
    }


    /**
     * Throws rather than creating an instance, because no context is available here.
     */
    public static synchronized AnalyticsTrackers getInstance() {

        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }


    /**
     * @param context any context; only its application context is kept
     */
    private AnalyticsTrackers(Context context) {
        // Using application context to avoid leaks.
        mContext = context.getApplicationContext();
    }


    /**
     * @param target type of the tracker
     * @return Returns the tracker for a given type of the Target.
     */
    public synchronized Tracker get(Target target) {
        // Each target is built once and cached; later calls return the same Tracker even if
        // trackerID has changed since.
        if (!mTrackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP_TRACKER:
                    tracker = GoogleAnalytics.getInstance(mContext).newTracker(trackerID);
                    mTrackers.put(target, tracker);
                    break;

                // GLOBAL_TRACKER and ECOMMERCE_TRACKER land here and throw, so only APP_TRACKER
                // can be requested.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target "
                            + target);
            }
        }

        return mTrackers.get(target);
    }

}
