package com.syrezo.library.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrezo.library.ApplicationEx;

import java.util.HashMap;

public class AnalyticsUtil {

    private final static String TAG = "AnalyticsUtil";
    /**
     * One minute in milliseconds, the window used by isTimeStampOver.
     */
    private static final long timeDifference = 60000;
    /**
     * Static, shared and unsynchronized; entries are never removed, so it grows by one per
     * distinct key for the life of the process.
     */
    public static HashMap<String, Long> timeStampMap = new HashMap<String, Long>();

    /**
     * To track the Normal screen (or an activity)
     *
     * @param screenName : It should be static constant and must not be the hardcoded string.
     */
    public static void logScreen(String screenName) {
        Tracker tracker = ApplicationEx.getAppInstance().getTracker();
        // Set screen name.
        tracker.setScreenName(screenName);
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Clearing the screen name stops later hits from this shared tracker being tagged with
        // this screen.
        tracker.setScreenName(null);

    }

    /**
     * @param screenName    screen to log before the event
     * @param eventCategory event category
     * @param action        event action
     * @param label         event label
     *
     * This will set the event for a particular screen
     */
    public static final void logEventWithScreen(String screenName, String eventCategory,
                                                String action, String label) {
        Tracker tracker = ApplicationEx.getAppInstance().getTracker();
        // Logs a screen view first so the event is recorded right after a view of the same screen.
        logScreen(screenName);
        tracker.send(new HitBuilders.EventBuilder().setCategory(eventCategory)
                .setAction(action).setLabel(label).build());

        // Logged at error level on every event, so it appears even in filtered logs.
        Log.e(TAG, "ScreenName:: " + screenName + " EventCategory:: " + eventCategory + " Action:: "
                + action + " Label:: " + label);

    }


    private static boolean isTimeOver(long aCurrentTime, long aLastUpdateTime) {
        // Strictly greater: with a last update at 0 the key fires again at 60001 ms, not at 60000.
        if ((aCurrentTime - aLastUpdateTime) > timeDifference) {
            return true;
        }
        return false;
    }

    // Returns true and records the current time if the key is new or its last recorded time is older than timeDifference
    public static boolean isTimeStampOver(Context aContext, String aCategoryId) {
        // Wall-clock time, so a backward clock change can keep a key blocked until the clock
        // passes the stored value plus a minute.
        long currentTimeStamp = System.currentTimeMillis();
        if (!timeStampMap.containsKey(aCategoryId)) {
            timeStampMap.put(aCategoryId, currentTimeStamp);
            return true;
        } else {
            long lastUpdatetime = timeStampMap.get(aCategoryId);
            if (isTimeOver(currentTimeStamp, lastUpdatetime)) {
                timeStampMap.put(aCategoryId, currentTimeStamp);
                return true;
            }
        }
        return false;
    }

}
