/*
 * Activity screen that compares the cost of machining one part, and a year of parts, for a current
 * setup against a proposed one. Each edit reaches updateValues with a tag built from a label's
 * resource id, with a "P" suffix for the proposed column. updateValues parses the text into one of
 * the static input fields and then calls calculate(). calculate() derives machine, insert and
 * toolholder cost per part, adds them, multiplies by parts per year, and refills the
 * resultEntities list that both the gallery adapter and the compact pager adapter show. The
 * navigation drawer opens the turning, milling or drilling calculators, or broadcasts a request
 * for further screens.
 */
package com.syrezo.library.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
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

/**
 * Fills in RawActivity's calculator hooks for the cost comparison, and is passed to GalleryAdapter
 * in onCreate as the GalleryRadioGroupListener that receives single and compare mode switches.
 */
public class MCCommonCostCalculation extends RawActivity implements GalleryRadioGroupListener {

	/**
	 * Results for the current column. These are instance fields, so a new activity starts with
	 * every result at 0 until calculate() runs.
	 */
	private double insert_cost_per_component, machine_cost_per_component, tool_holder_cost_per_component, total_cost_per_component, total_cost_per_year;
	/**
	 * Results for the proposed column, filled by the same formulas as the current column but from
	 * the *_proposed inputs.
	 */
	private double insert_cost_per_component_proposed, machine_cost_per_component_proposed, tool_holder_cost_per_component_proposed, total_cost_per_component_proposed, total_cost_per_year_proposed;

	/**
	 * Inputs are static, so typed values are shared by every instance and outlive a recreated
	 * activity within the same process; only resetAllFields and setValuesToZero clear them. A
	 * value of 0 means "not entered", and every formula below returns 0 while any of its inputs is
	 * 0.
	 */
	private static double machine_cost_per_hour, number_of_parts_per_year, total_cycle_time_current, total_cycle_time_proposed, toolholder_cost_current, toolholder_cost_proposed,
			max_insert_indexes_current, max_insert_indexes_proposed, insert_cost_current, insert_cost_proposed, insert_tool_life_current, insert_tool_life_proposed,
			edges_per_insert_current, edges_per_insert_proposed, insert_per_tool_current, insert_per_tool_proposed, machine_cost_per_hour_proposed, number_of_parts_per_year_proposed;

	private RelativeLayout singleList;
	private ScrollView tapHoleSize;
	/**
	 * Static like the inputs, so the mode stored by setCurrentMode is seen by every instance of
	 * this screen.
	 */
	private static String currentMode;

	/**
	 * Created once and owned here. calculate() and the mode handlers clear and refill this same
	 * list in place, then hand it back to both adapters.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	CustomAdapter customAdapter;
	/**
	 * Drawer labels from R.array.CalcMenu; selectItem reads this array by drawer position.
	 */
	private String mMenuTitles[];

	@Override
	protected int setLayoutMethod() {

		return R.layout.drill_calc_main_layout;
	}

	/**
	 * Kept so onDrawerClosed can restore the screen title after onDrawerOpened swaps in the app
	 * name.
	 */
	String title = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initializes the application's rounding model with the milling cost data set before any
		// result entity is built.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.MILLINGCOSTDATA);

		title = getString(R.string.compare);
		getSupportActionBar().setTitle(title);
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		// Only the single-list container is visible on this screen; the scroll view with id
		// holeSize stays hidden.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// The screen starts in compare mode, the same value that compareModeClicked sets.
		value = "compare";
		// The entities must exist before the two adapters below are created, because both adapters
		// receive this list.
		createResultItemEntities();

		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The page indicator follows the gallery's selection.
		pageIndicator.setViewPager(resultGallery);

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		mMenuTitles = getResources().getStringArray(R.array.CalcMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
		customAdapter = new CustomAdapter(this, mMenuTitles);

		// setting the nav drawer list adapter
		mDrawerList.setAdapter(customAdapter);
		// A tap on a drawer row goes to selectItem with the row's position.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// The toggle's callbacks keep the title, the drawer selection and the options menu in step
		// with the drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer icon to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description */
		R.string.drawer_close /* "close drawer" description */
		) {
			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(title);
				// Called after the title is restored, so that a checked row above 4 is replaced by
				// the last remembered row.
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.app_name);
				supportInvalidateOptionsMenu();
				// Every time the drawer opens, the adapter marks entry 3 as selected, whatever row
				// was checked before.
				customAdapter.setSelectedPosition(3);
			}
		};

		// Set the drawer toggle as the DrawerListener

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The toggle only reacts to opening and closing once it is registered as the drawer
		// listener.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing here, after onCreate and state restore, makes the drawer icon match the restored
		// open or closed state.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle adjust its indicator to the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		// Inflate the menu items for use in the action bar
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);

		// Hides the delete action while the drawer is open. supportInvalidateOptionsMenu in the
		// drawer callbacks runs this method again on each open and close.
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			// Handle your other action bar items...
			int itemId = item.getItemId();
			if (itemId == R.id.action_setting) {
				// Settings are requested by a broadcast rather than by starting an activity, so
				// whatever receiver is registered for this action decides what opens.
				Intent i = new Intent("com.syrezo.sandvikmachcalc.activities.TurnSettingStarter");
				sendBroadcast(i);
			} else if (itemId == R.id.action_delete) {
				// Inherited dialog; resetAllFields is the hook that clears this screen's values.
				showClearDialog();
			} else {
				retVal = super.onOptionsItemSelected(item);
			}
		}
		return retVal;
	}

	/**
	 * Opens the calculator chosen in the navigation drawer
	 */
	private void selectItem(int position) {
		// Positions 0 to 2 open another calculator with FLAG_ACTIVITY_CLEAR_TOP, which reuses an
		// instance already in the back stack and removes the activities above it. Position 4 sends
		// a broadcast. Position 3 and any other position only check the row, set the title and
		// close the drawer. Analytics events are sent only when AnalyticsUtil.isTimeStampOver
		// returns true for that label.
		switch (position) {
		case 0:
			Intent turningIntent = new Intent(this, MCTurningMachiningCalcActivity.class);
			if (AnalyticsUtil.isTimeStampOver(this, "Turning")) {
				AnalyticsUtil.logEventWithScreen("Compare Screen", "Framework", "Menu choice", "Turning");
			}
			turningIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(turningIntent);
			break;
		case 1:
			Intent millingIntent = new Intent(this, MCMillingMachiningCalcActivity.class);
			if (AnalyticsUtil.isTimeStampOver(this, "Milling")) {
				AnalyticsUtil.logEventWithScreen("Compare Screen", "Framework", "Menu choice", "Milling");
			}
			millingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(millingIntent);
			break;

		case 2:
			Intent drillingIntent = new Intent(this, MCDrillingMachiningCalcActivity.class);
			if (AnalyticsUtil.isTimeStampOver(this, "Drilling")) {
				AnalyticsUtil.logEventWithScreen("Compare Screen", "Framework", "Menu choice", "Drilling");
			}
			drillingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Only the drilling screen is told which entry opened it, through the "caller" extra
			// with value 2.
			drillingIntent.putExtra("caller", 2);
			startActivity(drillingIntent);
			break;
		case 4:
			Intent more = new Intent();
			more.setAction("com.syrezo.sandvikmachcalc.activities.TurnMoreStarter");
			sendBroadcast(more);
			break;

		default:
			break;
		}

		// Highlight the selected item, update the title, and close the drawer
		mDrawerList.setItemChecked(position, true);
		// The title is indexed with the raw position, so position must be within the bounds of
		// mMenuTitles.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Keeps mPosition as the last checked row between 0 and 4. For example, with mPosition 1 and
	 * row 6 checked, row 1 is checked again; with row 2 checked, mPosition becomes 2.
	 */
	public void highlightSelectedMenuItem() {

		int selectedItem = mDrawerList.getCheckedItemPosition();
		if (selectedItem > 4) {
			// set drawer item states.
			mDrawerList.setItemChecked(mPosition, true);

		} else
			mPosition = selectedItem;

	}

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	@Override
	protected void createResultItemEntities() {

		// Builds five entries in a fixed order: machine, insert, toolholder, total per part, total
		// per year. Each entry pairs the current and proposed result and uses its label's resource
		// id as the last argument. Because it only reads the result fields, calling it before
		// calculate() shows the values from the last calculation, or zeros on a fresh instance.
		resultEntities.clear();
		ResultEntity entity = null;

		entity = getResultEntity(null, 3, getString(R.string.machine_cost_per_part), getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), machine_cost_per_component,
				machine_cost_per_component_proposed, R.string.machine_cost_per_part);
		resultEntities.add(entity);

		entity = getResultEntity(null, 3, getString(R.string.insert_cost_per_part), getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), insert_cost_per_component,
				insert_cost_per_component_proposed, R.string.insert_cost_per_part);
		resultEntities.add(entity);

		entity = getResultEntity(null, 3, getString(R.string.toolholder_cost_per_part), getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), tool_holder_cost_per_component,
				tool_holder_cost_per_component_proposed, R.string.toolholder_cost_per_part);
		resultEntities.add(entity);

		entity = getResultEntity(null, 3, getString(R.string.total_cost_per_part), getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), total_cost_per_component,
				total_cost_per_component_proposed, R.string.total_cost_per_part);
		resultEntities.add(entity);

		// The yearly row takes the per-year hint, while the four per-part rows take the per-part
		// cost hint.
		entity = getResultEntity(null, 3, getString(R.string.total_cost_per_year), getString(R.string.hint_cost_year), getString(R.string.hint_cost_year), total_cost_per_year,
				total_cost_per_year_proposed, R.string.total_cost_per_year);
		resultEntities.add(entity);

	}

	@Override
	protected void populateItemsForScreen() {

		// Rows item1 to item9 carry the nine inputs. Each row gets the same hint for both columns
		// and the stored static values, so rebuilt rows show what was already typed. The label ids
		// passed here are the ids that updateValues, setValuesToZero and updateHintMessage match
		// tags against.
		initializeField(R.id.item1, R.string.machine_cost_per_hour, getString(R.string.machine_cost), getString(R.string.machine_cost), machine_cost_per_hour, machine_cost_per_hour_proposed);
		initializeField(R.id.item2, R.string.number_of_parts_per_year, getString(R.string.hint_hash), getString(R.string.hint_hash), number_of_parts_per_year, number_of_parts_per_year_proposed);
		initializeField(R.id.item3, R.string.total_cycle_time_sec, getString(R.string.s), getString(R.string.s), total_cycle_time_current, total_cycle_time_proposed);
		initializeField(R.id.item4, R.string.insert_cost, getString(R.string.hint_cost), getString(R.string.hint_cost), insert_cost_current, insert_cost_proposed);
		initializeField(R.id.item5, R.string.insert_tool_life, getString(R.string.hint_hash), getString(R.string.hint_hash), insert_tool_life_current, insert_tool_life_proposed);
		initializeField(R.id.item6, R.string.edges_per_insert, getString(R.string.hint_hash), getString(R.string.hint_hash), edges_per_insert_current, edges_per_insert_proposed);
		initializeField(R.id.item7, R.string.insert_per_tool, getString(R.string.hint_hash), getString(R.string.hint_hash), insert_per_tool_current, insert_per_tool_proposed);
		initializeField(R.id.item8, R.string.toolholder_cost, getString(R.string.hint_cost), getString(R.string.hint_cost), toolholder_cost_current, toolholder_cost_proposed);
		initializeField(R.id.item9, R.string.max_insert_indexes, getString(R.string.hint_hash), getString(R.string.hint_hash), max_insert_indexes_current, max_insert_indexes_proposed);
		// This screen has nine inputs, so rows 10 to 17 and their borders are hidden.
		RelativeLayout tempLayout = (RelativeLayout) findViewById(R.id.item10);
		tempLayout.setVisibility(View.GONE);
		RelativeLayout divider = (RelativeLayout) findViewById(R.id.border10);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item11);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border11);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item12);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border12);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item13);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border13);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item14);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border14);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item15);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border15);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item16);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border16);
		divider.setVisibility(View.GONE);
		tempLayout = (RelativeLayout) findViewById(R.id.item17);
		tempLayout.setVisibility(View.GONE);
		divider = (RelativeLayout) findViewById(R.id.border17);
		divider.setVisibility(View.GONE);
	}

	/**
	 * The order of the steps matters. The total per part reads the three per-part results set
	 * earlier in this call, and the yearly figure reads that total. Each step is done once for the
	 * current column and once for the proposed column, and each may send an analytics event. After
	 * the last step the shared list is rebuilt and both adapters are refreshed.
	 */
	@Override
	protected void calculate() {

		// calculate the machine_cost_per_component
		machine_cost_per_component = calculateMachineCostPerPart(machine_cost_per_hour, total_cycle_time_current);
		Log.e(MCCommonCostCalculation.class.toString(), "machine_cost_per_component : " + machine_cost_per_component);
		machine_cost_per_component_proposed = calculateMachineCostPerPart(machine_cost_per_hour_proposed, total_cycle_time_proposed);
		Log.e(MCCommonCostCalculation.class.toString(), "machine_cost_per_component_proposed : " + machine_cost_per_component_proposed);
		// The event is sent only when AnalyticsUtil.isTimeStampOver allows it for this label, so
		// repeated edits do not send it every time.
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Machine Cost Per Component")) {
			AnalyticsUtil
					.logEventWithScreen("Compare Screen", "Calculation", "Compare cost", "Machine Cost Per Component");
		}
		// calculate the insert_cost_per_component
		insert_cost_per_component = calculateInsertCostPerPart(insert_cost_current, insert_per_tool_current, edges_per_insert_current, insert_tool_life_current);
		Log.e(MCCommonCostCalculation.class.toString(), "insert_cost_per_component : " + insert_cost_per_component);
		insert_cost_per_component_proposed = calculateInsertCostPerPart(insert_cost_proposed, insert_per_tool_proposed, edges_per_insert_proposed, insert_tool_life_proposed);
		Log.e(MCCommonCostCalculation.class.toString(), "insert_cost_per_component_proposed : " + insert_cost_per_component_proposed);
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Insert Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Compare Screen", "Calculation", "Compare cost", "Insert Cost Per Component");
		}
		// calculate the tool_holder_cost_per_component
		tool_holder_cost_per_component = calculateToolHolderCost(toolholder_cost_current, max_insert_indexes_current, insert_tool_life_current);
		Log.e(MCCommonCostCalculation.class.toString(), "tool_holder_cost_per_component : " + tool_holder_cost_per_component);
		tool_holder_cost_per_component_proposed = calculateToolHolderCost(toolholder_cost_proposed, max_insert_indexes_proposed, insert_tool_life_proposed);
		Log.e(MCCommonCostCalculation.class.toString(), "tool_holder_cost_per_component_proposed : " + tool_holder_cost_per_component_proposed);
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Toolholder Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Compare Screen", "Calculation", "Compare cost", "Toolholder Cost Per Component");
		}
		// calculate the total_cost_per_component
		total_cost_per_component = calculateTotalCostPerPart(tool_holder_cost_per_component, insert_cost_per_component, machine_cost_per_component);
		Log.e(MCCommonCostCalculation.class.toString(), "total_cost_per_component : " + total_cost_per_component);
		total_cost_per_component_proposed = calculateTotalCostPerPart(tool_holder_cost_per_component_proposed, insert_cost_per_component_proposed, machine_cost_per_component_proposed);
		Log.e(MCCommonCostCalculation.class.toString(), "total_cost_per_component_proposed : " + total_cost_per_component_proposed);
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Total Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Compare Screen", "Calculation", "Compare cost", "Total Cost Per Component");
		}
		// calculate the total_cost_per_year
		total_cost_per_year = calculateTotalCostPerYear(total_cost_per_component, number_of_parts_per_year);
		Log.e(MCCommonCostCalculation.class.toString(), "total_cost_per_year : " + total_cost_per_year);
		total_cost_per_year_proposed = calculateTotalCostPerYear(total_cost_per_component_proposed, number_of_parts_per_year_proposed);
		Log.e(MCCommonCostCalculation.class.toString(), "total_cost_per_year_proposed : " + total_cost_per_year_proposed);
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Total Cost Per Year")) {
			AnalyticsUtil.logEventWithScreen("Compare Screen", "Calculation", "Compare cost", "Total Cost Per Year");
		}

		// Both adapters get the same refilled list and are notified, so the gallery and the
		// compact pager show the same numbers.
		resultEntities.clear();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	/**
	 * Converts the hourly rate to a per-second rate and charges it for one cycle. Example: 90 per
	 * hour and 45 s gives 90 / 3600 * 45 = 1.125. A zero on either input returns 0.
	 */
	private double calculateMachineCostPerPart(double machine_cost_per_hour, double total_cycle_time) {
		double toReturn = 0;

		if (machine_cost_per_hour != 0 && total_cycle_time != 0) {
			toReturn = machine_cost_per_hour / 3600 * total_cycle_time;
		}

		return toReturn;
	}

	/**
	 * Spreads the cost of the inserts on one tool over every part cut by all their edges. Example:
	 * cost 12, 2 inserts per tool, 4 edges, tool life 30 parts gives 12 * 2 / (4 * 30) = 0.2. The
	 * zero check also keeps the divisor from being 0.
	 */
	private double calculateInsertCostPerPart(double insert_cost, double insert_per_tool, double edges_per_insert, double insert_tool_life) {
		double toReturn = 0;

		if (insert_cost != 0 && insert_per_tool != 0 && edges_per_insert != 0 && insert_tool_life != 0) {
			toReturn = insert_cost * insert_per_tool / (edges_per_insert * insert_tool_life);
		}

		return toReturn;
	}

	/**
	 * Spreads the toolholder price over max_insert_indexes times insert_tool_life parts. Example:
	 * 300 / (50 * 30) = 0.2. The tool life input is the same one used for the insert cost of the
	 * same column.
	 */
	private double calculateToolHolderCost(double toolholder_cost, double max_insert_indexes, double insert_tool_life) {
		double toReturn = 0;
		if (toolholder_cost != 0 && max_insert_indexes != 0 && insert_tool_life != 0) {
			toReturn = toolholder_cost / (max_insert_indexes * insert_tool_life);
		}

		return toReturn;
	}

	/**
	 * Returns 0 unless all three parts are non-zero, so a missing toolholder cost gives a total of
	 * 0 rather than a partial sum. Example: 0.2 + 0.2 + 1.125 = 1.525.
	 */
	private double calculateTotalCostPerPart(double tool_holder_cost_per_component, double insert_cost_per_component, double machine_cost_per_component) {

		double toReturn = 0;
		if (tool_holder_cost_per_component != 0 && insert_cost_per_component != 0 && machine_cost_per_component != 0) {
			toReturn = tool_holder_cost_per_component + insert_cost_per_component + machine_cost_per_component;
		}

		return toReturn;
	}

	/**
	 * Example: 1.525 per part times 10000 parts gives 15250; 0 for either input gives 0.
	 */
	private double calculateTotalCostPerYear(double total_cost_per_component, double number_of_parts_per_year) {

		double toReturn = 0;
		if (total_cost_per_component != 0 && number_of_parts_per_year != 0) {
			toReturn = total_cost_per_component * number_of_parts_per_year;
		}
		return toReturn;
	}

	/**
	 * Empty text zeroes the matching input through setValuesToZero and returns without calling
	 * calculate(), so the shown results stay as they were until the next non-empty edit
	 * recalculates.
	 */
	@Override
	protected void updateValues(String tag, String text) {

		if (text.length() == 0) {
			setValuesToZero(tag);
		} else {
			try {
				// Text containing more than one dot is passed through
				// SyrezoDrillingUtils.excludeDots before parsing. Text with a single dot is
				// parsed as it is.
				if (text.contains(".")) {
					int firstDot = text.indexOf(".");
					int lastDot = text.lastIndexOf(".");
					// Two indexes differ only when the text has at least two dots. For example,
					// "1.2.3" goes through excludeDots, while "1.5" is parsed directly.
					if (firstDot != lastDot) {
						text = SyrezoDrillingUtils.excludeDots(text);
					}
				}

			// A tag is the decimal string of the label's resource id. The same id with a "P"
			// suffix means the proposed column. A tag that matches nothing still triggers
			// calculate(). Text that does not parse, such as a lone ".", is printed and ignored.
			if (tag.equals(R.string.machine_cost_per_hour + "")) {
				machine_cost_per_hour = Double.parseDouble(text);
			} else if (tag.equals(R.string.number_of_parts_per_year + "")) {
				number_of_parts_per_year = Double.parseDouble(text);
			} else if (tag.equals(R.string.total_cycle_time_sec + "")) {
				total_cycle_time_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_cost + "")) {
				insert_cost_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_tool_life + "")) {
				insert_tool_life_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.edges_per_insert + "")) {
				edges_per_insert_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_per_tool + "")) {
				insert_per_tool_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.toolholder_cost + "")) {
				toolholder_cost_current = Double.parseDouble(text);
			} else if (tag.equals(R.string.max_insert_indexes + "")) {
				max_insert_indexes_current = Double.parseDouble(text);
			}
			// Proposed solution values

			else if (tag.equals(R.string.machine_cost_per_hour + "P")) {
				machine_cost_per_hour_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.number_of_parts_per_year + "P")) {
				number_of_parts_per_year_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.total_cycle_time_sec + "P")) {
				total_cycle_time_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_cost + "P")) {
				insert_cost_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_tool_life + "P")) {
				insert_tool_life_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.edges_per_insert + "P")) {
				edges_per_insert_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.insert_per_tool + "P")) {
				insert_per_tool_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.toolholder_cost + "P")) {
				toolholder_cost_proposed = Double.parseDouble(text);
			} else if (tag.equals(R.string.max_insert_indexes + "P")) {
				max_insert_indexes_proposed = Double.parseDouble(text);
			}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Runs after every non-empty edit, even when parsing failed or the tag matched
			// nothing, so all results are recomputed from whatever inputs are stored.
			calculate();

		}

	}

	/**
	 * Uses the same tag mapping as updateValues. A tag that matches neither a current nor a
	 * proposed field changes nothing.
	 */
	private void setValuesToZero(String tag) {

		if (tag.equals(R.string.machine_cost_per_hour + "")) {
			machine_cost_per_hour = 0;
		} else if (tag.equals(R.string.number_of_parts_per_year + "")) {
			number_of_parts_per_year = 0;
		} else if (tag.equals(R.string.total_cycle_time_sec + "")) {
			total_cycle_time_current = 0;
		} else if (tag.equals(R.string.insert_cost + "")) {
			insert_cost_current = 0;
		} else if (tag.equals(R.string.insert_tool_life + "")) {
			insert_tool_life_current = 0;
		} else if (tag.equals(R.string.edges_per_insert + "")) {
			edges_per_insert_current = 0;
		} else if (tag.equals(R.string.insert_per_tool + "")) {
			insert_per_tool_current = 0;
		} else if (tag.equals(R.string.toolholder_cost + "")) {
			toolholder_cost_current = 0;
		} else if (tag.equals(R.string.max_insert_indexes + "")) {
			max_insert_indexes_current = 0;
		}

		else if (tag.equals(R.string.machine_cost_per_hour + "P")) {
			machine_cost_per_hour_proposed = 0;
		} else if (tag.equals(R.string.number_of_parts_per_year + "P")) {
			number_of_parts_per_year_proposed = 0;
		} else if (tag.equals(R.string.total_cycle_time_sec + "P")) {
			total_cycle_time_proposed = 0;
		} else if (tag.equals(R.string.insert_cost + "P")) {
			insert_cost_proposed = 0;
		} else if (tag.equals(R.string.insert_tool_life + "P")) {
			insert_tool_life_proposed = 0;
		} else if (tag.equals(R.string.edges_per_insert + "P")) {
			edges_per_insert_proposed = 0;
		} else if (tag.equals(R.string.insert_per_tool + "P")) {
			insert_per_tool_proposed = 0;
		} else if (tag.equals(R.string.toolholder_cost + "P")) {
			toolholder_cost_proposed = 0;
		} else if (tag.equals(R.string.max_insert_indexes + "P")) {
			max_insert_indexes_proposed = 0;
		}

	}

	@Override
	protected void updateHintMessage(String tag, boolean isShowable) {

		// Requires both the global SyrezoConstants.hintDisplay flag and the caller's isShowable
		// flag. The current and proposed tags of an input map to the same message.
		if (SyrezoConstants.hintDisplay && isShowable) {
			// the matching hint message is picked but not shown
			int hintMessage = 0;

			if (tag.equals(R.string.machine_cost_per_hour + "") || tag.equals(R.string.machine_cost_per_hour + "P")) {
				hintMessage = R.string.hint_machine_cost_per_hour_message;
			} else if (tag.equals(R.string.number_of_parts_per_year + "")
					|| tag.equals(R.string.number_of_parts_per_year + "P")) {
				hintMessage = R.string.hint_numer_of_parts_per_year_message;
			} else if (tag.equals(R.string.total_cycle_time_sec + "")
					|| tag.equals(R.string.total_cycle_time_sec + "P")) {
				hintMessage = R.string.hint_total_cycle_time_message;
			} else if (tag.equals(R.string.insert_cost + "") || tag.equals(R.string.insert_cost + "P")) {
				hintMessage = R.string.hint_insert_cost_message;
			} else if (tag.equals(R.string.insert_tool_life + "") || tag.equals(R.string.insert_tool_life + "P")) {
				hintMessage = R.string.hint_insert_tool_life_message;
			} else if (tag.equals(R.string.edges_per_insert + "") || tag.equals(R.string.edges_per_insert + "P")) {
				hintMessage = R.string.hint_edges_per_insert_message;
			} else if (tag.equals(R.string.insert_per_tool + "") || tag.equals(R.string.insert_per_tool + "P")) {
				hintMessage = R.string.hint_insert_per_tool_message;
			} else if (tag.equals(R.string.toolholder_cost + "") || tag.equals(R.string.toolholder_cost + "P")) {
				hintMessage = R.string.hint_tool_holder_cost_message;
			} else if (tag.equals(R.string.max_insert_indexes + "") || tag.equals(R.string.max_insert_indexes + "P")) {
				hintMessage = R.string.hint_max_insert_indexes_message;
			}
		}
	}

	/**
	 * Zeroes every input and result for both columns. It does not rebuild the result list or
	 * notify the adapters; the displayed values change only when something calls
	 * createResultItemEntities or calculate().
	 */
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

	/**
	 * Cost inputs are not converted; switching units only recomputes the results from the stored
	 * values.
	 */
	@Override
	protected void convertInputVariablesToMetric() {
		calculate();
	}

	/**
	 * Like the metric case, this only recomputes and leaves the inputs unchanged.
	 */
	@Override
	protected void convertInputVariablesToInch() {

		calculate();
	}

	@Override
	protected void calculateSpindleSpeed() {

	}

	@Override
	protected String getCurrentMode() {
		// Returns the static mode, which every instance of this screen shares.
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String currentMode) {
		MCCommonCostCalculation.currentMode = currentMode;
	}

	/**
	 * Switching modes rebuilds the input rows and the result list from the stored values without
	 * recalculating.
	 */
	@Override
	public void singleModeClicked() {
		value = "single";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	/**
	 * Does the same refresh as singleModeClicked, and also sends a "Compare machining" event when
	 * the timestamp check allows it.
	 */
	@Override
	public void compareModeClicked() {
		value = "compare";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		if (AnalyticsUtil.isTimeStampOver(MCCommonCostCalculation.this, "Compare machining")) {
			AnalyticsUtil.logEventWithScreen("Compare Screen", "Calculation", "Compare machining", "Compare machining");
		}
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		isCompareLayoutAvailable = false;
	}

}
