/*
 * Abstract base for this app's screens. It reports application code 1 and routes the shared
 * options menu to the reaming, tapping, drilling, ISO tolerance and settings screens. It also
 * gives subclasses helpers for throttled analytics logging, for building list rows and for wiring
 * the list click listener. Subclasses must supply the list content through getListDetails.
 */
package com.syrezo.drilling.activities;

import android.content.Intent;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrezo.library.R;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.activities.SyrezoActivity;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.entity.BaseListRowData;
import com.syrezo.library.units.SyrezoConstants;

import java.util.ArrayList;

public abstract class BaseActivity extends SyrezoActivity {

    /**
     * Drawer fields that subclasses assign in their own onCreate; nothing here initializes them.
     */
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    public ActionBarDrawerToggle mDrawerToggle;
    /**
     * Last remembered drawer position, -1 until a subclass stores one.
     */
    public int mPosition = -1;

    @Override
    public int getApplicaitonInfo() {
        return SyrezoConstants.DRILLING_APP;
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each navigation except settings logs only when isTimeStampOver allows it for that label.
        // It then adds FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target in the task
        // is brought forward with the screens above it closed, instead of a duplicate being
        // stacked.
        switch (item.getItemId()) {
            case R.id.menu_reaming:

                Intent reamingIntent = new Intent(BaseActivity.this, ReamingActivity.class);
                if (AnalyticsUtil.isTimeStampOver(BaseActivity.this, "Reaming")) {
                    AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "Reaming");
                }
                reamingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(reamingIntent);

                break;

            case R.id.menu_tapping:

                Intent tappingIntent = new Intent(BaseActivity.this, TappingActivity.class);
                if (AnalyticsUtil.isTimeStampOver(BaseActivity.this, "Tapping")) {
                    AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "Tapping");
                }
                tappingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tappingIntent);

                break;
            case R.id.menu_drilling:

                Intent drillingIntent = new Intent(BaseActivity.this, DrillingActivity.class);
                if (AnalyticsUtil.isTimeStampOver(BaseActivity.this, "Drilling")) {
                    AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "Drilling");
                }
                drillingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(drillingIntent);
                break;
            case R.id.menu_iso_tolerance:
                Intent isoIntent = new Intent(BaseActivity.this, ISOToleranceCodes.class);
                if (AnalyticsUtil.isTimeStampOver(BaseActivity.this, "ISO Tolerances")) {
                    AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "ISO Tolerances");
                }
                isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(isoIntent);

                break;

            // This ID comes from the app's own resources, while the other cases use the library's
            // R. Settings opens without an analytics event.
            case com.syrezo.drillingcalculator.R.id.menu_settings:

                Intent moreIntent = new Intent(BaseActivity.this, MoreActivity.class);
                moreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(moreIntent);
                break;
        }
        // Returns true for every item, including unmatched IDs, so the framework treats every
        // selection as handled here.
        return true;
    }

    /**
     * Uses the same throttle as the menu, and the label is the key checked by isTimeStampOver.
     * Repeated events with one label are logged only when that check passes.
     */
    public void logEventWithScreen(String screenName, String category, String action, String label) {
        if (AnalyticsUtil.isTimeStampOver(this, label)) {
            AnalyticsUtil.logEventWithScreen(screenName, category, action, label);
        }
    }

    /**
     * Builds a row that holds a string resource ID, not the text, plus a flag for extra spacing.
     */
    public BaseListRowData generateListRow(int listName, boolean isSpaceRequired) {
        BaseListRowData rowDetails = new BaseListRowData();
        rowDetails.setRowNameId(listName);
        rowDetails.setSpaceRequired(isSpaceRequired);
        return rowDetails;
    }

    /**
     * Forwards to the superclass's onItemClickListener under a listener-style name.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listListener ) {
        super.onItemClickListener(listListener);
    }

    @Override
    public abstract ArrayList<BaseListRowData> getListDetails();
}
