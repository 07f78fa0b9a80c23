/*
 * Application start-up: it publishes itself as the shared static context, sets a global
 * application code and starts analytics with this app's tracker configuration. On first launch it
 * also seeds the database from bundled XML files, and only then calls the base class's onCreate.
 */
package com.syrezo.drilling;

import android.database.Cursor;

import com.syrezo.drillingcalculator.R;
import com.syrezo.library.ApplicationEx;
import com.syrezo.library.activities.SyrezoActivity;
import com.syrezo.library.analytics.AnalyticsTrackers;
import com.syrezo.library.controller.AppConstants;
import com.syrezo.library.db.DataProvider;
import com.syrezo.library.units.SyrezoConstants;

import java.util.Locale;

public class DrillingApp extends ApplicationEx {

    @Override
    public void onCreate() {
        // Set before any other step, so code run from here on sees this application in the static
        // field.
        SyrezoActivity.mContext = this;

        SyrezoConstants.currentApplication = SyrezoConstants.DRILLING_APP;
        // Initialize an instance of the Analytics Trackers
        AnalyticsTrackers.initialize(DrillingApp.this);
        AnalyticsTrackers.getInstance().setTrackerID(R.xml.app_tracker);

        // Load the bundled data files only when the database is still empty
        Cursor c = getContentResolver().query(DataProvider.MILLING_MACHINE_LIST_CONTENT_URI, null, null, null, null);
        // A null cursor is treated like an empty table, so a failed query also triggers seeding.
        // Only the milling machine list is checked, so the eight files load together or not at
        // all.
        if (c == null || c.getCount() == 0) {
            // The device language code picks the file set. For example, an English locale gives
            // "en", so the first file becomes DrillCoolantData_en.xml.
            String laguageId = Locale.getDefault().getLanguage();
            String fileName = "DrillCoolantData_" + laguageId + ".xml";
            // Each file is passed to the parser with its own section code as the third argument.
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.DRILLCOOLANTDATA);


            fileName = "DrillCostData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.DRILLCOSTDATA);


            fileName = "DrillingData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.DRILLINGDATA);


            fileName = "ReamingCostData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.REAMINGCOSTDATA);


            fileName = "ReamingData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.REAMINGDATA);


            fileName = "TappingCalculatorData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.TAPPINGCALCULATORDATA);


            fileName = "TappingCostData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.TAPPINGCOSTDATA);


            fileName = "TappingHoleSizeData_" + laguageId + ".xml";
            DataProvider.parseMillingListData(DrillingApp.this, fileName, AppConstants.PLIST.TAPPINGHOLESIZEDATA);

        }
        if (c != null) {
            c.close();
        }
        // Runs last, after any seeding has finished.
        super.onCreate();
    }
}
