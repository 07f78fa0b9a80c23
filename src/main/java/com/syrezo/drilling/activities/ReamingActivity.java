/*
 * Shows the reaming section: three content rows lead to drill selection, machining calculations
 * and cost calculations, next to the same navigation drawer as the other calculator screens.
 * onCreate builds the drawer from DrillMenu along with a toggle whose callbacks retitle the action
 * bar. Drawer taps reach selectItem, and content taps reach moreListClick, which onStart
 * registers. Each start first reads the saved unit choice into the static
 * SyrezoConstants.inch_mode flag, so the result is visible outside this class.
 */
package com.syrezo.drilling.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrezo.drillingcalculator.R;
import com.syrezo.library.activities.CustomAdapter;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.activities.ReamingCostCalculations;
import com.syrezo.library.activities.ReamingDrillSelection;
import com.syrezo.library.activities.ReamingMachiningCalculation;
import com.syrezo.library.entity.BaseListRowData;
import com.syrezo.library.units.SyrezoConstants;

import java.util.ArrayList;

public class ReamingActivity extends BaseActivity {
	CustomAdapter customAdapter;
	private String[] mMenuTitles;

	@Override
	public ArrayList<BaseListRowData> getListDetails() {
		// Row order must match the cases in moreListClick: 0 is drill selection, 1 is machining
		// and 2 is cost.
		ArrayList<BaseListRowData> rowDetails = new ArrayList<BaseListRowData>();
		rowDetails.add(generateListRow(R.string.drill_selection, false));
		rowDetails.add(generateListRow(R.string.machining_calculations, false));
		rowDetails.add(generateListRow(R.string.cost_calculations, false));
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
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(com.syrezo.library.R.string.reaming);
		// In this array, index 2 is the reaming entry and index 4 is the More screen, matching the
		// cases in selectItem.
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.LEFT | Gravity.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		// Set the adapter for the list view
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// Selects the drawer list and moves it to its first entry. Which row is checked is set
		// separately through setItemChecked.
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(com.syrezo.library.R.string.reaming);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
				customAdapter.setSelectedPosition(2);
			}
		};

		// Set the drawer toggle as the DrawerListener
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		menu.removeItem(R.id.action_delete);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Only delegates to the base class, so unlike the More screen the settings action stays
		// visible while the drawer is open.
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Handle action buttons
		if (item.getItemId() == R.id.action_setting) {

			Intent i = new Intent(this, MoreSettings.class);
			startActivity(i);

			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}

	/**
	 * position indexes mMenuTitles, so it must stay within DrillMenu. Cases 0, 1, 3 and 4 start
	 * another screen with CLEAR_TOP, and case 2 is this screen, so it starts nothing. The two
	 * fall-through cases that start screens are 0, 1 and 3, which log a menu-choice event; 4 does
	 * not.
	 */
	private void selectItem(int position) {
		switch (position) {
		case 0:
			Intent drillingIntent = new Intent(ReamingActivity.this,
					DrillingActivity.class);
			logEventWithScreen("Reaming Screen", "Framework", "Menu choice",
					"Drilling");
			drillingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(drillingIntent);
			break;
		case 1:
			Intent tappingIntent = new Intent(ReamingActivity.this,
					TappingActivity.class);
			logEventWithScreen("Reaming Screen", "Framework", "Menu choice",
					"Tapping");
			tappingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(tappingIntent);
			break;
		case 2:
			break;
		case 3:
			Intent isoIntent = new Intent(ReamingActivity.this,
					ISOToleranceCodes.class);
			logEventWithScreen("Reaming Screen", "Framework", "Menu choice",
					"ISO Tolerances");
			isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(isoIntent);
			break;
		case 4:
			Intent moreIntent = new Intent(ReamingActivity.this,
					MoreActivity.class);
			moreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(moreIntent);
			break;
		}

		// Runs for every position, including 2, so the drawer marks the tapped entry and closes
		// even when no new screen opens.
		mDrawerList.setItemChecked(position, true);
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	public void highlightSelectedMenuItem() {
		int selectedItem = mDrawerList.getCheckedItemPosition();
		// A position above 6 is replaced by re-checking the last stored mPosition. Anything else,
		// including -1 when nothing is checked, becomes the new mPosition.
		if (selectedItem > 6) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = selectedItem;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The unit mode is refreshed before the listener is attached, on every start, so a choice
		// saved while another screen was in front applies on return.
		initializeApplicationMode();
		setOnItemClickListener(moreListClick);
	}

	private void initializeApplicationMode() {
		// The same preference file and key must be used wherever the unit choice is written.
		SharedPreferences prefs = getSharedPreferences(
				"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
		// A missing key falls back to AUTOMATIC. AUTOMATIC and METRIC both leave inch_mode false,
		// and any other stored string sets it true.
		String unitValue = prefs.getString("unitvalue",
				SyrezoConstants.AUTOMATIC);
		if (unitValue.equals(SyrezoConstants.METRIC)
				|| unitValue.equals(SyrezoConstants.AUTOMATIC)) {
			SyrezoConstants.inch_mode = false;
		} else {
			SyrezoConstants.inch_mode = true;
		}
	}

	/**
	 * i is the row index from getListDetails, and indices above 2 reach default and start nothing.
	 */
	public AdapterView.OnItemClickListener moreListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
			switch (i) {
			case 0: {
				Intent selectionIntent = new Intent(ReamingActivity.this,
						ReamingDrillSelection.class);
				startActivity(selectionIntent);
				break;
			}
			case 1: {
				Intent machiningIntent = new Intent(ReamingActivity.this,
						ReamingMachiningCalculation.class);
				logEventWithScreen("Reaming Screen", "Framework", "Reaming",
						"Reaming Machining calculation");
				startActivity(machiningIntent);
				break;
			}
			case 2: {
				Intent costIntent = new Intent(ReamingActivity.this,
						ReamingCostCalculations.class);
				logEventWithScreen("Reaming Screen", "Framework", "Reaming",
						"Reaming Cost calculation");
				// Only the cost screen receives an extra, the title string "reamer".
				costIntent.putExtra("title", "reamer");
				startActivity(costIntent);
				break;
			}
			default:
				break;
			}
		}
	};
}
