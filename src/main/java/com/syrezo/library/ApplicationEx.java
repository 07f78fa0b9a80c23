/*
 * Application subclass that holds process-wide state. That state is two lazily created
 * DisplayMCCode holders (drilling/machining and reaming), static calculation results such as
 * diameters, pitch and times in cut, and a rounding model loaded from the database. onCreate
 * records the instance for static access and starts analytics, so getAppInstance and getTracker
 * return null until the framework has called it. initRoundingModel replaces the static map on each
 * call, so readers see only the section loaded last.
 */
package com.syrezo.library;

import android.app.Application;
import android.database.Cursor;

import com.google.android.gms.analytics.Tracker;
import com.syrezo.library.analytics.AnalyticsTrackers;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.db.MillingMachinePListModel;
import com.syrezo.library.entity.DisplayMCCode;

import java.util.HashMap;

public class ApplicationEx extends Application {

	/**
	 * These are separate holders for drilling/machining and reaming. Each set of get, reset, set
	 * and isNull methods manages exactly one of them.
	 */
	private static DisplayMCCode displayMCCodeDrillingMachining = null;
    private static DisplayMCCode displayMCCodeReaming = null;
	public static boolean isConversionDone = false;

	/**
	 * DRILL_DIAMETER and TAP_DIAMETER have no initializer, so like the other doubles they start at
	 * 0.0.
	 */
	public static double DRILL_DIAMETER;
    public static double TAP_DIAMETER;
    public static double REAMER_DIAMETER = 0.0d;

    public static double PITCH_PROPOSED = 0.0d;
    public static double PITCH = 0.0d;

	public static double TIME_IN_CUT = 0.0d;
	public static double TIME_IN_CUT_PROPOSED = 0.0d;

	public static double TAPPING_TIME_IN_CUT = 0.0d;
	public static double TAPPING_TIME_IN_CUT_PROPOSED = 0.0d;

	public static double REAMER_TIME_IN_CUT = 0.0d;
	public static double REAMER_TIME_IN_CUT_PROPOSED = 0.0d;

    public static String STANDARD_ID;

    private Tracker mTracker;
    public static HashMap<String, MillingMachinePListModel> millingRoundingModel;

    /**
     * Creates the holder on first access, so after resetMCCode the next call returns a new
     * DisplayMCCode rather than null.
     */
    public static DisplayMCCode getInstance() {
		if (displayMCCodeDrillingMachining == null)
			displayMCCodeDrillingMachining = new DisplayMCCode();
		return displayMCCodeDrillingMachining;
	}

	public static void resetMCCode() {
		displayMCCodeDrillingMachining = null;
	}

	public static void setMCCode(DisplayMCCode displayMCCode) {
		displayMCCodeDrillingMachining = displayMCCode;
	}

	/**
	 * Lets callers test for a holder without getInstance creating one as a side effect.
	 */
	public static boolean isNull() {
		return displayMCCodeDrillingMachining == null;
	}

	public static DisplayMCCode getReamingInstance() {
		if (displayMCCodeReaming == null)
			displayMCCodeReaming = new DisplayMCCode();
		return displayMCCodeReaming;
	}

	public static void resetReamingMCCode() {
		displayMCCodeReaming = null;
	}

	public static void setReamingMCCode(DisplayMCCode displayReamingMCCode) {
		displayMCCodeReaming = displayReamingMCCode;
	}

	/**
	 * This is the reaming counterpart of isNull and does not create a holder either.
	 */
	public static boolean isReamingNull() {
		return displayMCCodeReaming == null;
	}

    /**
     * Set in onCreate and null until then.
     */
    static ApplicationEx applicationEx;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationEx=this;
        AnalyticsTrackers.initialize(this);
        mTracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP_TRACKER);
    }

    public static ApplicationEx getAppInstance()
    {
        return applicationEx;
    }

    public Tracker getTracker() {
        return mTracker;
    }

    public void initRoundingModel(int sectionId) {
        // A new map is made before the query runs. If the cursor is null or empty, the previous
        // entries are gone and the map stays empty.
        millingRoundingModel = new HashMap<>();
        Cursor c = DataProviderUtilities.initRoundingModel(getApplicationContext(), sectionId);
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                MillingMachinePListModel millingMachinePListModel = new MillingMachinePListModel();
                millingMachinePListModel.setConversionFactor(c.getDouble(c.getColumnIndex("conversionFactor")));
                millingMachinePListModel.setInchDecimals(c.getInt(c.getColumnIndex("inchDecimals")));
                millingMachinePListModel.setInchUnit(c.getString(c.getColumnIndex("inchUnit")));
                millingMachinePListModel.setKey(c.getString(c.getColumnIndex("main_key")));
                millingMachinePListModel.setMetricDecimals(c.getInt(c.getColumnIndex("metricDecimals")));
                millingMachinePListModel.setMetricUnit(c.getString(c.getColumnIndex("metricUnit")));
                millingMachinePListModel.setSubTitle(c.getString(c.getColumnIndex("subtitle")));
                millingMachinePListModel.setTitle(c.getString(c.getColumnIndex("title")));
                millingMachinePListModel.setTooltip(c.getString(c.getColumnIndex("tooltip")));

                // Entries are keyed by title, so a later row with the same title replaces an
                // earlier one.
                millingRoundingModel.put(millingMachinePListModel.getTitle(), millingMachinePListModel);
            }
            c.close();
        }
    }
}
