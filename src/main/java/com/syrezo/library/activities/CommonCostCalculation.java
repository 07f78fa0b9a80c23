/*
 * Drives a cost screen that compares a current and a proposed machining setup for milling or
 * turning, chosen by the "caller" intent extra. Nine inputs per setup arrive through updateValues
 * as text. Each is keyed by a label resource id, with a "P" suffix for the proposed side, and is
 * parsed into a static field. Each non-empty update runs calculate. calculate derives machine,
 * insert and toolholder cost per part, sums them, scales the sum by parts per year, and rebuilds
 * the resultEntities list that the gallery adapter and the compact pager both display.
 */
package com.syrezo.library.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.adapter.CompactResultAdapter;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.adapter.GalleryRadioGroupListener;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.controller.AppConstants;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import java.util.ArrayList;

public class CommonCostCalculation extends RawActivity implements
		GalleryRadioGroupListener {
	/**
	 * Drawer labels loaded from the MillMenu array; selectItem indexes this array with the clicked
	 * position.
	 */
	private String[] mMenuTitles;
	/**
	 * One list shared by the gallery adapter and the compact pager adapter;
	 * createResultItemEntities clears and refills it in place.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	/**
	 * Static, so the mode set through setCurrentMode is seen by every instance of this activity in
	 * the process.
	 */
	private static String currentMode;
	CustomAdapter customAdapter;
	/**
	 * 1 means milling and 2 means turning; 3 is also matched by the action switches. Any other
	 * value leaves title null and the broadcast actions null.
	 */
	int caller=-1;
	String title=null;
	/**
	 * Derived results for the current setup; calculate recomputes them, and they stay 0 in a new
	 * instance until it runs.
	 */
	private double machine_cost_per_component, insert_cost_per_component,
			tool_holder_cost_per_component, total_cost_per_component,
			total_cost_per_year;

	/**
	 * Same results for the proposed setup, computed by the same formulas from the *_proposed
	 * inputs.
	 */
	private double machine_cost_per_component_proposed,
			insert_cost_per_component_proposed,
			tool_holder_cost_per_component_proposed,
			total_cost_per_component_proposed, total_cost_per_year_proposed;
	/**
	 * Inputs are static, so values typed earlier persist in the process across new instances of
	 * this screen, for either caller.
	 */
	private static double machine_cost_per_hour, number_of_parts_per_year,
			total_cycle_time_current, insert_cost_current,
			insert_tool_life_current, edges_per_insert_current,
			insert_per_tool_current, toolholder_cost_current,
			max_insert_indexes_current;

	/**
	 * Proposed-side inputs; updateValues fills them from keys ending in "P".
	 */
	private static double machine_cost_per_hour_proposed,
			number_of_parts_per_year_proposed, total_cycle_time_proposed,
			insert_cost_proposed, insert_tool_life_proposed,
			edges_per_insert_proposed, insert_per_tool_proposed,
			toolholder_cost_proposed, max_insert_indexes_proposed;

	private ScrollView tapHoleSize;
	private RelativeLayout singleList;

	@Override
	protected int setLayoutMethod() {
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.cost);
		// getExtras() must not be null, so any intent that starts this screen has to carry extras;
		// a missing "caller" int reads as 0.
		caller=getIntent().getExtras().getInt("caller");
		if (caller==1) {
			title=getString(R.string.mill_name);
			// Rounding data is chosen per caller before any result rows are built.
			ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.MILLINGCOSTDATA);
			
		}
		else if (caller==2) {
			title=getString(R.string.turn_name);
			ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TURNINGCOSTDATA);
			
		}
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		// The hole-size panel is hidden and the single input list shown, since this screen uses
		// only the list of input rows.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// value must be set before createResultItemEntities, which reads it to pick the row type
		// (2 for single).
		value = "single";
		createResultItemEntities();
		// Both adapters receive the same resultEntities list, so later rebuilds of that list feed
		// both views.
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);
		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(
				getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		mMenuTitles = getResources().getStringArray(R.array.MillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// The toggle swaps the action bar title between the cost title (closed) and the mill or
		// turn name (open). Both callbacks invalidate the options menu so that
		// onPrepareOptionsMenu can hide or show the delete item.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.cost);
				// After the drawer closes, the checked position is validated or restored by
				// highlightSelectedMenuItem.
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle(title);

				supportInvalidateOptionsMenu();
				// While the drawer is open, position 1 is marked as selected in the custom
				// adapter.
				customAdapter.setSelectedPosition(1);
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
		// Syncing after the activity's state is restored lets the drawer indicator match whether
		// the drawer is open.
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Called again after each supportInvalidateOptionsMenu from the drawer callbacks; delete
		// is shown only while the drawer is closed.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnStatus = true;
		// The drawer toggle consumes the home button first; only other items reach the settings
		// and delete handling.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			String action = null;
			// The broadcast action depends on caller. Case 3 falls through to default after
			// setting the milling action; other callers leave action null.
			switch (caller) {
			case 1:
				action="com.syrezo.milling.activities.MillSettingsStarter";
				break;
			case 2:
				action="com.syrezo.turning.activities.TurnSettingsStarter";
				
				break;
			case 3:
				action="com.syrezo.milling.activities.MillSettingsStarter";
			default:
				break;
			}
			int itemId = item.getItemId();
			if (itemId == R.id.action_setting) {
				Intent i = new Intent(action);
				// Settings are opened indirectly, by broadcasting the action string rather than
				// starting a known class.
				sendBroadcast(i);
			} else if (itemId == R.id.action_delete) {
				// Clearing is delegated to the inherited dialog.
				showClearDialog();
			} else {

				// Items other than settings and delete go to the base class, whose answer becomes
				// the return value.
				returnStatus = super.onOptionsItemSelected(item);

			}
		}
		return returnStatus;
	}

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The clicked row position is passed through unchanged, so it must match the order of
			// the MillMenu array.
			selectItem(position);
		}
	}

	private void selectItem(int position) {
		// Only positions 0 and 2 navigate. Any other position still gets checked, retitled and
		// closes the drawer below.
		switch (position) {
		case 0:
			// Milling goes to the milling machining screen, and any other application to
			// turning.
			if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP) {
				Intent machining = new Intent(this,
						MillingMachiningCalculation.class);
				if (AnalyticsUtil.isTimeStampOver(CommonCostCalculation.this,
						"Machining")) {
					AnalyticsUtil.logEventWithScreen(
							"Cost calculation",
							"Framework",
							"Menu choice",
							"Machining");
				}
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the task
				// and finishes activities above it, instead of stacking a new copy.
				machining.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(machining);
			} else {
				Intent machining = new Intent(this,
						TurningMachiningCalculation.class);
				if (AnalyticsUtil.isTimeStampOver(CommonCostCalculation.this,
						"Machining")) {
					AnalyticsUtil.logEventWithScreen(
							"Cost calculation",
							"Framework",
							"Menu choice",
							"Machining");
				}
				machining.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(machining);
			}
			break;

		case 2:
			// Same caller-to-action choice as the settings handler, but for the "more" starters.
			String action = null;
			switch (caller) {
			case 1:
				action="com.syrezo.milling.activities.MillMoreStarter";
				break;
			case 2:
				action="com.syrezo.turning.activities.TurnMoreStarter";
				
				break;
			case 3:
				action="com.syrezo.milling.activities.MillMoreStarter";
			default:
				break;
			}
			Intent more = new Intent();
			more.setAction(action);
			// The intent has no component, so it reaches only receivers registered for that
			// action.
			sendBroadcast(more);
			break;

		}
		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		// position is also used to index mMenuTitles, so it must be within the MillMenu array.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);

	}

	/**
	 * Keeps the drawer's checked row within positions 0 to 4. A larger checked position is
	 * replaced by the last remembered one (mPosition), and a valid one is remembered.
	 */
	public void highlightSelectedMenuItem() {
		int selectedItem = mDrawerList.getCheckedItemPosition();
		// For example, if row 6 was checked, row mPosition is re-checked. If row 2 was checked,
		// mPosition becomes 2.
		if (selectedItem > 4) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = selectedItem;

		}
	}

	@Override
	protected void createResultItemEntities() {
		// Cleared first so that repeated calls from calculate and the mode handlers rebuild the
		// list instead of appending to it.
		resultEntities.clear();
		ResultEntity resultEntity = null;
		// Type 3 rows are used in compare mode and type 2 in single mode; value comes from the
		// base class.
		int type = 3;
		if (value.equals("single")) {
			type = 2;
		}
		// The first entry has type 1 and no label or values. Gallery selection index 1 therefore
		// lands on the first cost row.
		resultEntity = getResultEntity(null, 1, null, null, null, 0, 0);
		resultEntities.add(resultEntity);
		// Each row copies the current and proposed double values at this moment, so the list must
		// be rebuilt after the fields change.
		resultEntity = getResultEntity(null, type,
				getString(R.string.machine_cost_per_part),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				machine_cost_per_component, machine_cost_per_component_proposed,
				R.string.machine_cost_per_part);
		resultEntities.add(resultEntity);

		resultEntity = getResultEntity(null, type,
				getString(R.string.insert_cost_per_part),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp), insert_cost_per_component,
				insert_cost_per_component_proposed,
				R.string.insert_cost_per_part);
		resultEntities.add(resultEntity);

		resultEntity = getResultEntity(null, type,
				getString(R.string.toolholder_cost_per_part),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				tool_holder_cost_per_component,
				tool_holder_cost_per_component_proposed,
				R.string.toolholder_cost_per_part);
		resultEntities.add(resultEntity);

		resultEntity = getResultEntity(null, type,
				getString(R.string.total_cost_per_part),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp), total_cost_per_component,
				total_cost_per_component_proposed,
				R.string.total_cost_per_part);
		resultEntities.add(resultEntity);

		// The yearly row uses the per-year hint resource instead of the per-part hint used by the
		// four rows above.
		resultEntity = getResultEntity(null, type,
				getString(R.string.total_cost_per_year),
				getString(R.string.hint_cost_year),
				getString(R.string.hint_cost_year), total_cost_per_year,
				total_cost_per_year_proposed, R.string.total_cost_per_year);
		resultEntities.add(resultEntity);

	}

	@Override
	protected void populateItemsForScreen() {

		// Rows 1–9 are bound to the nine inputs. The R.string ids passed here as labels are the
		// same ids that updateValues, setValuesToZero and updateHintMessage compare keys against.
		initializeField(R.id.item1, R.string.machine_cost_per_hour,
				getString(R.string.machine_cost),
				getString(R.string.machine_cost), machine_cost_per_hour,
				machine_cost_per_hour_proposed);
		initializeField(R.id.item2, R.string.number_of_parts_per_year,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				number_of_parts_per_year, number_of_parts_per_year_proposed);
		initializeField(R.id.item3, R.string.total_cycle_time_sec,
				getString(R.string.s), getString(R.string.s),
				total_cycle_time_current, total_cycle_time_proposed);
		initializeField(R.id.item4, R.string.insert_cost,
				getString(R.string.hint_cost), getString(R.string.hint_cost),
				insert_cost_current, insert_cost_proposed);
		initializeField(R.id.item5, R.string.insert_tool_life,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				insert_tool_life_current, insert_tool_life_proposed);
		initializeField(R.id.item6, R.string.edges_per_insert,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				edges_per_insert_current, edges_per_insert_proposed);
		initializeField(R.id.item7, R.string.insert_per_tool,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				insert_per_tool_current, insert_per_tool_proposed);
		initializeField(R.id.item8, R.string.toolholder_cost,
				getString(R.string.hint_cost), getString(R.string.hint_cost),
				toolholder_cost_current, toolholder_cost_proposed);
		initializeField(R.id.item9, R.string.max_insert_indexes,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				max_insert_indexes_current, max_insert_indexes_proposed);

		// Rows 10–17 and their borders exist in the shared layout but are hidden, because this
		// screen needs only nine inputs.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(R.id.item10);
		inputLayout.setVisibility(View.GONE);
		RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.border10);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item11);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border11);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item12);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border12);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item13);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border13);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item14);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border14);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item15);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border15);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item16);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border16);
		borderLayout.setVisibility(View.GONE);

		inputLayout = (RelativeLayout) findViewById(R.id.item17);
		inputLayout.setVisibility(View.GONE);
		borderLayout = (RelativeLayout) findViewById(R.id.border17);
		borderLayout.setVisibility(View.GONE);
	}

	/**
	 * Order matters: the three part costs must be computed before their sum, and the sum before
	 * the yearly cost. The results list is rebuilt last so that the rows copy the new values.
	 */
	@Override
	protected void calculate() {
		machine_cost_per_component = calculateMachineCostPerPart(
				machine_cost_per_hour, total_cycle_time_current);
		machine_cost_per_component_proposed = calculateMachineCostPerPart(
				machine_cost_per_hour_proposed, total_cycle_time_proposed);

		// Each analytics event is logged only when AnalyticsUtil.isTimeStampOver returns true for
		// that event's name.
		if (AnalyticsUtil.isTimeStampOver(
				CommonCostCalculation.this,
				"Machine Cost Per Component")) {
			AnalyticsUtil
					.logEventWithScreen(
							"Cost calculation",
							"Calculation",
							"Compare cost",
							"Machine Cost Per Component");
		}

		insert_cost_per_component = calculateInsertCostPerPart(
				insert_cost_current, insert_per_tool_current,
				edges_per_insert_current, insert_tool_life_current);
		insert_cost_per_component_proposed = calculateInsertCostPerPart(
				insert_cost_proposed, insert_per_tool_proposed,
				edges_per_insert_proposed, insert_tool_life_proposed);
		if (AnalyticsUtil.isTimeStampOver(
				CommonCostCalculation.this,
				"Insert Cost Per Component")) {
			AnalyticsUtil
					.logEventWithScreen(
							"Cost calculation",
							"Calculation",
							"Compare cost",
							"Insert Cost Per Component");
		}

		// The toolholder cost is spread over max indexes times insert tool life, using the same
		// tool-life input as the insert cost.
		tool_holder_cost_per_component = calculateToolHolderCost(
				toolholder_cost_current, max_insert_indexes_current,
				insert_tool_life_current);
		tool_holder_cost_per_component_proposed = calculateToolHolderCost(
				toolholder_cost_proposed, max_insert_indexes_proposed,
				insert_tool_life_proposed);
		if (AnalyticsUtil.isTimeStampOver(
				CommonCostCalculation.this,
				"Toolholder Cost Per Component")) {
			AnalyticsUtil
					.logEventWithScreen(
							"Cost calculation",
							"Calculation",
							"Compare cost",
							"Toolholder Cost Per Component");
		}

		// If any of the three part costs is 0, this total is 0, not the sum of the others.
		total_cost_per_component = calculateTotalCostPerPart(
				tool_holder_cost_per_component, insert_cost_per_component,
				machine_cost_per_component);
		total_cost_per_component_proposed = calculateTotalCostPerPart(
				tool_holder_cost_per_component_proposed,
				insert_cost_per_component_proposed,
				machine_cost_per_component_proposed);
		if (AnalyticsUtil.isTimeStampOver(
				CommonCostCalculation.this,
				"Total Cost Per Component")) {
			AnalyticsUtil
					.logEventWithScreen(
							"Cost calculation",
							"Calculation",
							"Compare cost",
							"Total Cost Per Component");
		}

		total_cost_per_year = calculateTotalCostPerYear(
				total_cost_per_component, number_of_parts_per_year);
		total_cost_per_year_proposed = calculateTotalCostPerYear(
				total_cost_per_component_proposed,
				number_of_parts_per_year_proposed);
		if (AnalyticsUtil.isTimeStampOver(
				CommonCostCalculation.this,
				"Total Cost Per Year")) {
			AnalyticsUtil
					.logEventWithScreen(
							"Cost calculation",
							"Calculation",
							"Compare cost",
							"Total Cost Per Year");
		}

		// createResultItemEntities also clears the list. The adapters are given the same list
		// again and told to refresh.
		resultEntities.clear();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	/**
	 * Turns an hourly rate into cost per part. For example, 90 per hour with a 40 s cycle gives
	 * 90/3600*40 = 1.0. A zero in either input returns 0.
	 */
	private double calculateMachineCostPerPart(double machine_cost_per_hour,
			double total_cycle_time_current) {
		double result = 0;
		// The guard means an unset input gives 0 instead of a partial figure.
		if (machine_cost_per_hour != 0 && total_cycle_time_current != 0) {
			result = (machine_cost_per_hour / 3600f)
					* total_cycle_time_current;
		}
		return result;
	}

	/**
	 * Spreads the cost of the inserts on one tool over all their edges and the life per edge. For
	 * example, 12 per insert, 4 inserts per tool, 2 edges and a life of 20 give (12*4)/(2*20) =
	 * 1.2.
	 */
	private double calculateInsertCostPerPart(double insert_cost_current,
			double insert_per_tool_current, double edges_per_insert_current,
			double insert_tool_life_current) {
		double result = 0;
		// Every input must be non-zero, so the divisor is never zero and the result is never
		// Infinity or NaN.
		if (insert_cost_current != 0 && insert_per_tool_current != 0
				&& edges_per_insert_current != 0 && insert_tool_life_current != 0) {
			result = (insert_cost_current * insert_per_tool_current)
					/ (edges_per_insert_current * insert_tool_life_current);
		}
		return result;
	}

	/**
	 * For example, a holder costing 300 with 10 max indexes and a tool life of 20 gives
	 * 300/(10*20) = 1.5. Any zero input returns 0.
	 */
	private double calculateToolHolderCost(double toolholder_cost_current,
			double max_insert_indexes_current, double insert_tool_life_current) {
		double result = 0;

		if (toolholder_cost_current != 0 && max_insert_indexes_current != 0
				&& insert_tool_life_current != 0) {
			result = toolholder_cost_current
					/ (max_insert_indexes_current * insert_tool_life_current);
		}
		return result;
	}

	/**
	 * Sums the three part costs only when all are non-zero. With 1.5, 1.2 and 1.0 the total is
	 * 3.7, but with 1.5, 0 and 1.0 it is 0.
	 */
	private double calculateTotalCostPerPart(double tool_holder_cost_part,
			double insert_cost_per_part, double machine_cost_per_part) {
		double result = 0;
		if (tool_holder_cost_part != 0 && insert_cost_per_part != 0
				&& machine_cost_per_part != 0) {
			result = tool_holder_cost_part + insert_cost_per_part
					+ machine_cost_per_part;
		}
		return result;
	}

	/**
	 * For example, 3.7 per part times 10000 parts gives 37000. A zero in either input returns 0.
	 */
	private double calculateTotalCostPerYear(double total_cost_per_part,
			double parts_per_year) {
		double result = 0;
		if (total_cost_per_part != 0 && parts_per_year != 0) {
			result = total_cost_per_part * parts_per_year;
		}
		return result;
	}

	@Override
	protected void updateValues(String key, String value) {
		// Empty text zeroes the matching input but does not call calculate, so the results keep
		// their old values until the next non-empty update.
		if (value.length() == 0) {
			setValuesToZero(key);
		} else {
			try {
				// Text with more than one dot is passed through SyrezoDrillingUtils.excludeDots
				// before parsing; text with one dot or none is parsed as typed.
				if (value.contains(".")) {
					int firstDot = value.indexOf(".");
					int lastDot = value.lastIndexOf(".");
					if (firstDot != lastDot) {
						value = SyrezoDrillingUtils.excludeDots(value);
					}
				}

			// A key that matches none of these branches changes no field, but calculate() still
			// runs below. Text that does not parse, such as a lone ".", is printed and ignored.
			if (key.equals(R.string.machine_cost_per_hour + "")) {
				// Keys are the decimal string of a label resource id for the current side, and the
				// same string plus "P" for the proposed side.
				machine_cost_per_hour = Double.parseDouble(value);
			} else if (key.equals(R.string.number_of_parts_per_year + "")) {
				number_of_parts_per_year = Double.parseDouble(value);
			} else if (key.equals(R.string.total_cycle_time_sec + "")) {
				total_cycle_time_current = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_cost + "")) {
				insert_cost_current = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_tool_life + "")) {
				insert_tool_life_current = Double.parseDouble(value);
			} else if (key.equals(R.string.edges_per_insert + "")) {
				edges_per_insert_current = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_per_tool + "")) {
				insert_per_tool_current = Double.parseDouble(value);
			} else if (key.equals(R.string.toolholder_cost + "")) {
				toolholder_cost_current = Double.parseDouble(value);
			} else if (key.equals(R.string.max_insert_indexes + "")) {
				max_insert_indexes_current = Double.parseDouble(value);
			} else if (key.equals(R.string.machine_cost_per_hour + "P")) {
				machine_cost_per_hour_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.number_of_parts_per_year + "P")) {
				number_of_parts_per_year_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.total_cycle_time_sec + "P")) {
				total_cycle_time_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_cost + "P")) {
				insert_cost_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_tool_life + "P")) {
				insert_tool_life_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.edges_per_insert + "P")) {
				edges_per_insert_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.insert_per_tool + "P")) {
				insert_per_tool_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.toolholder_cost + "P")) {
				toolholder_cost_proposed = Double.parseDouble(value);
			} else if (key.equals(R.string.max_insert_indexes + "P")) {
				max_insert_indexes_proposed = Double.parseDouble(value);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
			calculate();
		}
	}

	/**
	 * Uses the same key scheme as updateValues. An unmatched key changes nothing.
	 */
	private void setValuesToZero(String key) {
		if (key.equals(R.string.machine_cost_per_hour + "")) {
			machine_cost_per_hour = 0;
		} else if (key.equals(R.string.number_of_parts_per_year + "")) {
			number_of_parts_per_year = 0;
		} else if (key.equals(R.string.total_cycle_time_sec + "")) {
			total_cycle_time_current = 0;
		} else if (key.equals(R.string.insert_cost + "")) {
			insert_cost_current = 0;
		} else if (key.equals(R.string.insert_tool_life + "")) {
			insert_tool_life_current = 0;
		} else if (key.equals(R.string.edges_per_insert + "")) {
			edges_per_insert_current = 0;
		} else if (key.equals(R.string.insert_per_tool + "")) {
			insert_per_tool_current = 0;
		} else if (key.equals(R.string.toolholder_cost + "")) {
			toolholder_cost_current = 0;
		} else if (key.equals(R.string.max_insert_indexes + "")) {
			max_insert_indexes_current = 0;
		} else if (key.equals(R.string.machine_cost_per_hour + "P")) {
			machine_cost_per_hour_proposed = 0;
		} else if (key.equals(R.string.number_of_parts_per_year + "P")) {
			number_of_parts_per_year_proposed = 0;
		} else if (key.equals(R.string.total_cycle_time_sec + "P")) {
			total_cycle_time_proposed = 0;
		} else if (key.equals(R.string.insert_cost + "P")) {
			insert_cost_proposed = 0;
		} else if (key.equals(R.string.insert_tool_life + "P")) {
			insert_tool_life_proposed = 0;
		} else if (key.equals(R.string.edges_per_insert + "P")) {
			edges_per_insert_proposed = 0;
		} else if (key.equals(R.string.insert_per_tool + "P")) {
			insert_per_tool_proposed = 0;
		} else if (key.equals(R.string.toolholder_cost + "P")) {
			toolholder_cost_proposed = 0;
		} else if (key.equals(R.string.max_insert_indexes + "P")) {
			max_insert_indexes_proposed = 0;
		}

	}

	@Override
	protected void updateHintMessage(String tag, boolean isFocused) {
		// Hints are handled only on focus gain and only while hint display is enabled. Losing
		// focus does nothing here.
		if (SyrezoConstants.hintDisplay && isFocused) {
			int hintMessage = 0;
			// The current and proposed fields of one input share a single hint message.
			if (tag.equals(R.string.machine_cost_per_hour + "")
					|| tag.equals(R.string.machine_cost_per_hour + "P")) {
				hintMessage = R.string.hint_machine_cost_per_hour_message;
			} else if (tag.equals(R.string.number_of_parts_per_year + "")
					|| tag.equals(R.string.number_of_parts_per_year + "P")) {
				hintMessage = R.string.hint_numer_of_parts_per_year_message;
			} else if (tag.equals(R.string.total_cycle_time_sec + "")
					|| tag.equals(R.string.total_cycle_time_sec + "P")) {
				hintMessage = R.string.hint_total_cycle_time_message;
			} else if (tag.equals(R.string.insert_cost + "")
					|| tag.equals(R.string.insert_cost + "P")) {
				hintMessage = R.string.hint_insert_cost_message;
			} else if (tag.equals(R.string.insert_tool_life + "")
					|| tag.equals(R.string.insert_tool_life + "P")) {
				hintMessage = R.string.hint_insert_tool_life_message;
			} else if (tag.equals(R.string.edges_per_insert + "")
					|| tag.equals(R.string.edges_per_insert + "P")) {
				hintMessage = R.string.hint_edges_per_insert_message;
			} else if (tag.equals(R.string.insert_per_tool + "")
					|| tag.equals(R.string.insert_per_tool + "P")) {
				hintMessage = R.string.hint_insert_per_tool_message;
			} else if (tag.equals(R.string.toolholder_cost + "")
					|| tag.equals(R.string.toolholder_cost + "P")) {
				hintMessage = R.string.hint_tool_holder_cost_message;
			} else if (tag.equals(R.string.max_insert_indexes + "")
					|| tag.equals(R.string.max_insert_indexes + "P")) {
				hintMessage = R.string.hint_max_insert_indexes_message;
			}

			// A tag with no matching input leaves hintMessage at 0 and hides every hint instead of
			// showing one.
			if (hintMessage != 0) {
				showCroutonView(this, hintMessage);
			} else {
				hideAllHintMessages();
			}
		}
	}

	@Override
	protected void resetAllFields() {
		machine_cost_per_hour = 0;
		number_of_parts_per_year = 0;
		total_cycle_time_current = 0;
		insert_cost_current = 0;
		insert_tool_life_current = 0;
		edges_per_insert_current = 0;
		insert_per_tool_current = 0;
		toolholder_cost_current = 0;
		max_insert_indexes_current = 0;

		machine_cost_per_hour_proposed = 0;
		number_of_parts_per_year_proposed = 0;
		insert_cost_proposed = 0;
		total_cycle_time_proposed = 0;
		insert_tool_life_proposed = 0;
		edges_per_insert_proposed = 0;
		insert_per_tool_proposed = 0;
		toolholder_cost_proposed = 0;
		max_insert_indexes_proposed = 0;

		machine_cost_per_component = 0;
		insert_cost_per_component = 0;
		tool_holder_cost_per_component = 0;
		total_cost_per_component = 0;
		total_cost_per_year = 0;

		machine_cost_per_component_proposed = 0;
		insert_cost_per_component_proposed = 0;
		tool_holder_cost_per_component_proposed = 0;
		total_cost_per_component_proposed = 0;
		total_cost_per_year_proposed = 0;

	}

	@Override
	protected void convertInputVariablesToMetric() {
		calculate();

	}

	@Override
	protected void convertInputVariablesToInch() {
		calculate();
	}

	@Override
	protected void calculateSpindleSpeed() {
		// Does not need implementation here.

	}

	@Override
	protected String getCurrentMode() {
		// Reads the static field, so every instance of this screen reports the same mode.
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;
	}

	@Override
	public void singleModeClicked() {
		value = "single";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		resultGallery.setSelection(1);
	}

	@Override
	public void compareModeClicked() {
		value = "compare";
		populateItemsForScreen();
		createResultItemEntities();

		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		resultGallery.setSelection(1);

		if (AnalyticsUtil.isTimeStampOver(CommonCostCalculation.this,
				"Compare machining")) {
			AnalyticsUtil.logEventWithScreen("Cost calculation",
					"Calculation",
					"Compare machining",
					"Compare machining");
		}
	}

	@Override
	protected void setCompareLayoutAvailabality() {

		// Setting the inherited flag enables the compare option for this screen.
		isCompareLayoutAvailable = true;
	}

}
