/*
 * Stand-in for the analytics library's tracker (not the real one): each hit is written to the
 * log under the tag "Analytics" with the current screen name, and sent nowhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> logged = new LinkedHashMap<String, String>();
        if (screenName != null) {
            logged.put("screen", screenName);
        }
        logged.putAll(hit);
        Log.i("Analytics", logged.toString());
    }
}
