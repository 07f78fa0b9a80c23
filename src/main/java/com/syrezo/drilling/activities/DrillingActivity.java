/*
 * Drilling home screen. Its list offers three calculators (machining, cost and coolant), and its
 * drawer takes its entries from the DrillMenu string array. Drawer taps go through selectItem,
 * which opens tapping, reaming, ISO tolerances or the more screen. List taps go to moreListClick,
 * which onStart registers each time. onStart also turns the saved unit preference into the global
 * inch_mode flag, so the calculators opened from here see the current unit system.
 */
package com.syrezo.drilling.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrezo.drillingcalculator.R;
import com.syrezo.library.activities.CustomAdapter;
import com.syrezo.library.activities.DrillingCoolant;
import com.syrezo.library.activities.DrillingCostCalculations;
import com.syrezo.library.activities.DrillingMachiningCalculations;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.entity.BaseListRowData;
import com.syrezo.library.units.SyrezoConstants;

import java.util.ArrayList;

public class DrillingActivity extends BaseActivity {

    ArrayList<BaseListRowData> rowDetails;
    CustomAdapter customAdapter;
    /**
     * Drawer labels, also used by selectItem for the title, so the array needs an entry for every
     * position the drawer can report.
     */
    private String[] mMenuTitles;

    @Override
    public ArrayList<BaseListRowData> getListDetails() {
       // The row order here (0 machining, 1 cost, 2 coolant) is what moreListClick's positions
       // rely on.
       rowDetails = new ArrayList<BaseListRowData>();
        rowDetails.add(generateListRow(R.string.machining_calculations, false));
        rowDetails.add(generateListRow(R.string.cost_calculations, false));
        rowDetails.add(generateListRow(R.string.coolant_cal, false));
        return rowDetails;
    }

    @Override
    public boolean isListRequired() {
        return true;
    }

    @Override
    public int setLayout() {
        return com.syrezo.library.R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the findViewById calls below, which return null until a layout
        // containing drawer_layout and left_drawer is set.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(com.syrezo.library.R.string.title_activity_drilling);
        mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
         mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
         mDrawerList = (ListView) findViewById(R.id.left_drawer);

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));


        customAdapter = new CustomAdapter(this,mMenuTitles);
        mDrawerList.setAdapter(customAdapter);

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerList.setSelected(true);
        mDrawerList.setSelection(0);


        // The toggle shows the drilling title when the drawer is closed and the drill name when it
        // is open. It invalidates the options menu in both cases so the menu is rebuilt.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(com.syrezo.library.R.string.title_activity_drilling);
                // On close, the checked row is either remembered or restored; see
                // highlightSelectedMenuItem.
                highlightSelectedMenuItem();
                supportInvalidateOptionsMenu();
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(R.string.drill_name);
                supportInvalidateOptionsMenu();
                // Opening the drawer always marks row 0 in the adapter, whichever row was checked
                // last.
                customAdapter.setSelectedPosition(0);
            }
        };
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state restore so the drawer indicator matches whether the drawer is open.
        mDrawerToggle.syncState();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.removeItem(R.id.action_delete);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
       return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle is checked first, so a home-icon tap opens or closes the drawer. The settings
        // action opens MoreSettings, and anything else falls through to BaseActivity's menu
        // routing.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
       else if (item.getItemId() == R.id.action_setting) {
            final Intent i = new Intent(DrillingActivity.this, MoreSettings.class);
            startActivity(i);
            return true;
        }
       return super.onOptionsItemSelected(item);
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);

        }
    }
    /**
     * Position 0 is this drilling screen, so it starts nothing, and positions past 4 start nothing
     * either. Every branch except the more screen logs through the throttled helper.
     */
    private void selectItem(int position) {
        switch (position)
        {
            case 1:
                Intent tappingIntent = new Intent(DrillingActivity.this, TappingActivity.class);
                    logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "Tapping");
                    tappingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(tappingIntent);
                break;

            case 2:
                Intent reamingIntent = new Intent(DrillingActivity.this, ReamingActivity.class);
                    logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "Reaming");
                    reamingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(reamingIntent);
                break;
            case 3:
                Intent isoIntent = new Intent(DrillingActivity.this, ISOToleranceCodes.class);
                logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "ISO Tolerances");
                isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(isoIntent);
                break;
            case 4:
                Intent moreIntent = new Intent(DrillingActivity.this, MoreActivity.class);
                moreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(moreIntent);
                break;

        }

        // Runs for every position, including 0, so the row is checked, the title set and the
        // drawer closed even when no screen starts. The position must be a valid index into
        // mMenuTitles.
        mDrawerList.setItemChecked(position, true);
        setTitle(mMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }


    /**
     * A checked position of 6 or below is stored in mPosition, and a higher one is replaced by the
     * stored value. For example, with 2 stored, a check of 7 reverts to 2. When nothing is checked
     * the list reports -1, and that value is stored too.
     */
    public void highlightSelectedMenuItem(){
        int selectedItem = mDrawerList.getCheckedItemPosition();
        if (selectedItem>6) {
            mDrawerList.setItemChecked(mPosition, true);
        }
        else {
            mPosition= selectedItem;
        }
    }

    /**
     * Positions match the rows from getListDetails. Each case logs a throttled event under the
     * Drilling action before starting its calculator.
     */
    public AdapterView.OnItemClickListener moreListClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (position) {
                case 0:
                    Intent machiningIntent = new Intent(DrillingActivity.this, DrillingMachiningCalculations.class);
                    logEventWithScreen("Drilling Screen", "Framework", "Drilling", "Drilling Machining calculation");
                    startActivity(machiningIntent);
                    break;

                case 1:
                    Intent costIntent = new Intent(DrillingActivity.this, DrillingCostCalculations.class);
                    logEventWithScreen("Drilling Screen", "Framework", "Drilling", "Drilling Cost calculation");
                    startActivity(costIntent);
                    break;

                case 2:
                    Intent coolantIntent = new Intent(DrillingActivity.this, DrillingCoolant.class);
                    logEventWithScreen("Drilling Screen", "Framework", "Drilling", "Drilling Coolant calculation");
                    startActivity(coolantIntent);
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart, so a unit change made in settings takes effect when the user returns
        // here.
        initializeApplicationMode();
        setOnItemClickListener(moreListClick);

    }




    /**
     * Reads unitvalue, defaulting to automatic when nothing has been saved. Metric and automatic
     * both clear inch_mode, and any other stored value sets it, so a fresh install runs in metric
     * mode.
     */
    private void initializeApplicationMode() {
        final SharedPreferences settings = getSharedPreferences("SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
        String unit = settings.getString("unitvalue", SyrezoConstants.AUTOMATIC);
        if (unit.equals(SyrezoConstants.METRIC) || unit.equals(SyrezoConstants.AUTOMATIC)) {
            SyrezoConstants.inch_mode = false;
        } else {
            SyrezoConstants.inch_mode = true;
        }
    }


}
