package com.syrezo.library.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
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
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Calculator screen for drilling cost per component. It keeps a current set of values and a
 * proposed set, shown side by side in compare mode.
 */
public class DrillingCostCalculations extends RawActivity implements GalleryRadioGroupListener {

	/**
	 * The inputs are static, so they outlive this activity instance and stay filled when the
	 * screen is opened again in the same process. The derived costs below are instance fields and
	 * are rebuilt by calculate().
	 */
	private static double edges_per_insert;
	private static double edges_per_insert_proposed;
	private static double tool_life;
	private static double tool_life_proposed;
	private static double machine_cost_per_h;
	private static double machine_cost_per_h_proposed;
	private static double drill_cost;
	private static double drill_cost_proposed;
	private static double reconditioning_cost;
	private static double reconditioning_cost_proposed;
	private static double no_of_reconditions;
	private static double no_of_reconditions_proposed;
	private static double performance_of_reconditioning;
	private static double performance_of_reconditioning_proposed;
	private static double indexing_replacement_time;
	private static double indexing_replacement_time_proposed;
	private static double inserts_per_tool;
	private static double inserts_per_tool_proposed;
	private static double max_inserts_indexes_per_tool;
	private static double max_inserts_indexes_per_tool_proposed;

	/**
	 * Static like the inputs, so the mode chosen through setCurrentMode survives recreation of the
	 * activity.
	 */
	private static String currentMode;

	private double machine_cost_per_component;
	private double machine_cost_per_component_proposed;
	private double tool_cost;
	private double tool_cost_proposed;
	private double insert_cost_per_component;
	private double insert_cost_per_component_proposed;
	private double indexing_replacement_cost;
	private double indexing_replacement_cost_proposed;
	private double total_machining_cost;
	private double total_machining_cost_proposed;

	private static double insert_cost;
	private static double insert_cost_proposed;

	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	private RelativeLayout singleList;
	private ScrollView tapHoleSize;

	private String[] mMenuTitles;
	CustomAdapter customAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the rounding model to 2 before any result entity is built, so the results below use
		// that setting.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLCOSTDATA);
		getSupportActionBar().setTitle(R.string.cost);
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		tapHoleSize.setVisibility(View.GONE);

		singleList.setVisibility(View.VISIBLE);
		// Must be set before createResultItemEntities(), which reads it to choose the column
		// count.
		value = "single";
		createResultItemEntities();
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator is bound to the gallery here, so the gallery must already have its
		// adapter.
		pageIndicator.setViewPager(resultGallery);

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		// Both adapters get the same resultEntities list, so one rebuild of that list feeds the
		// full and the compact result views.
		compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));

		// Set the adapter for the list view
		customAdapter = new CustomAdapter(DrillingCostCalculations.this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);

		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerClosed(View drawerView) {
				getSupportActionBar().setTitle(R.string.cost);
				// Keeps the drawer's checked row consistent after the drawer closes; see
				// highlightSelectedMenuItem().
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // call onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu(); // call onPrepareOptionsMenu()
				// Each time the drawer opens, the adapter highlights row 0, which finishes this
				// screen when tapped.
				customAdapter.setSelectedPosition(0);
			}
		};
		// Set a toggle indicator for Action Bar Side Bar menu.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Set the drawer toggle as the DrawerListener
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
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean menuActionResult = true;
		// The drawer toggle handles the home/drawer icon first. When it consumes the item, the
		// result stays true and nothing else runs.
		if (mDrawerToggle.onOptionsItemSelected(item)) {

		} else {
			int id = item.getItemId();
			if (id == R.id.action_setting) {
				// Settings and the other drill screens are started through broadcasts by action
				// name, not by explicit intents.
				Intent intent = new Intent("com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(intent);
			} else if (id == R.id.action_delete) {
				showClearDialog();
			} else {
				menuActionResult = super.onOptionsItemSelected(item);
			}

		}
		return menuActionResult;
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/** Opens the screen chosen in the navigation drawer. */
	private void selectItem(int position) {
		// Highlight the selected item, update the title, and close the drawer

		Intent intent;
		// Drawer positions map to the entries of R.array.DrillMenu. Row 0 returns to the previous
		// screen by finishing this one. Rows 1, 2 and 4 are broadcasts, and row 3 starts the
		// tolerance screen directly.
		switch (position) {
		case 0:
			finish();
			break;
		case 1:
			intent = new Intent("com.syrezo.drilling.activities.TappingStarter");
			// log Analytics event for Tapping menu choice
			if (AnalyticsUtil.isTimeStampOver(this, "Tapping")) {
				AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "Tapping");
			}
			sendBroadcast(intent);
			break;
		case 2:
			intent = new Intent("com.syrezo.drilling.activities.ReamingStarter");
			// log Analytics event for Reaming menu choice
			if (AnalyticsUtil.isTimeStampOver(this, "Reaming")) {
				AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "Reaming");
			}
			sendBroadcast(intent);
			break;
		case 3:
			intent = new Intent(DrillingCostCalculations.this, ISOToleranceCodes.class);
			// log Analytics event for Tolerance menu choice
			if (AnalyticsUtil.isTimeStampOver(this, "ISO Tolerances")) {
				AnalyticsUtil.logEventWithScreen("Menu Screen", "Framework", "Menu choice", "ISO Tolerances");
			}
			// CLEAR_TOP reuses an ISOToleranceCodes instance already in the back stack instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent("com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(intent);
			break;
		default:
			break;
		}

		mDrawerList.setItemChecked(position, true);
		// The position must be a valid index into mMenuTitles. This also runs after case 0 has
		// already called finish().
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Checked positions above 5 are not kept. The previously stored mPosition is checked again
	 * instead. Otherwise the current position becomes the new mPosition.
	 */
	public void highlightSelectedMenuItem() {
		int selected = mDrawerList.getCheckedItemPosition();
		if (selected > 5) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = mDrawerList.getCheckedItemPosition();
		}
	}

	/**
	 * Initializes and displays the bundle for the results gallery. This method
	 * prepares the bundles with attributes that will be used by the
	 * GalleryAdapter.
	 */
	@Override
	protected void createResultItemEntities() {
		// The list is rebuilt from scratch each time, so entity order is fixed: a header, then the
		// machine, tool, insert, indexing and total costs.
		resultEntities.clear();
		// Single mode uses 2 columns (label and one value). Any other mode uses 3 columns, to show
		// the current and proposed values together.
		int column = 3;

		if (value.equals("single")) {
			column = 2;
		}

		// The first entity has 1 column and no values. It fills gallery position 0, which is why
		// the mode switches select position 1.
		ResultEntity result_entity = getResultEntity(null, 1, null, null, null, 0, 0);
		resultEntities.add(result_entity);

		/**************
		 * Machine Cost Per Component Details
		 **************/
		result_entity = getResultEntity(null, column, getString(R.string.machine_cost_per_component),
				getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), machine_cost_per_component,
				machine_cost_per_component_proposed, R.string.machine_cost_per_component);
		resultEntities.add(result_entity);

		/**************
		 * Tool Cost Details
		 **************/
		result_entity = getResultEntity(null, column, getString(R.string.tool_cost),
				getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), tool_cost, tool_cost_proposed,
				R.string.tool_cost);
		resultEntities.add(result_entity);

		/**************
		 * Insert Cost Per Component Details
		 **************/
		result_entity = getResultEntity(null, column, getString(R.string.insert_cost_per_component),
				getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), insert_cost_per_component,
				insert_cost_per_component_proposed, R.string.insert_cost_per_component);
		resultEntities.add(result_entity);

		/**************
		 * Indexing Replacement Cost Details
		 **************/
		result_entity = getResultEntity(null, column, getString(R.string.indexing_replacement_cost),
				getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), indexing_replacement_cost,
				indexing_replacement_cost_proposed, R.string.indexing_replacement_cost);
		resultEntities.add(result_entity);

		/**************
		 * Total machining cost
		 **************/
		result_entity = getResultEntity(null, column, getString(R.string.total_machining_cost),
				getString(R.string.hint_cost_comp), getString(R.string.hint_cost_comp), total_machining_cost,
				total_machining_cost_proposed, R.string.total_machining_cost);
		resultEntities.add(result_entity);
	}

	/**
	 * Initializes the input items of this screen with their current values and
	 * hides the unused items.
	 */
	@Override
	protected void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLCOSTDATA); // again on resume: a screen on top replaces it

		/*
		 * Populate Each Item and set TAG of each Item as R.string.labelText.
		 * Where labelText is the value of TextView of respective item.
		 */
		initializeField(R.id.item1, R.string.time_in_cut_tc, getString(R.string.s), getString(R.string.s),
				ApplicationEx.TIME_IN_CUT, ApplicationEx.TIME_IN_CUT_PROPOSED);
		initializeField(R.id.item2, R.string.machine_cost_per_h, getString(R.string.hint_cost_h),
				getString(R.string.hint_cost_h), machine_cost_per_h, machine_cost_per_h_proposed);
		initializeField(R.id.item3, R.string.drill_cost, getString(R.string.hint_cost_hash),
				getString(R.string.hint_cost_hash), drill_cost, drill_cost_proposed);
		initializeField(R.id.item4, R.string.tool_life, getString(R.string.hint_hash), getString(R.string.hint_hash),
				tool_life, tool_life_proposed);
		// Passing null hints leaves those boxes without a unit hint. Items 9 to 11 pass null only
		// for the current box.
		initializeField(R.id.item5, R.string.max_inserts_indexes_per_tool, null, null, max_inserts_indexes_per_tool,
				max_inserts_indexes_per_tool_proposed);
		initializeField(R.id.item6, R.string.reconditioning_cost, getString(R.string.hint_cost_hash),
				getString(R.string.hint_cost_hash), reconditioning_cost, reconditioning_cost_proposed);
		initializeField(R.id.item7, R.string.no_of_recondition, getString(R.string.hint_hash),
				getString(R.string.hint_hash), no_of_reconditions, no_of_reconditions_proposed);
		initializeField(R.id.item8, R.string.performance_of_reconditioning, getString(R.string.hint_percent),
				getString(R.string.hint_percent), performance_of_reconditioning, performance_of_reconditioning_proposed);
		initializeField(R.id.item9, R.string.insert_cost, null, getString(R.string.hint_cost), insert_cost,
				insert_cost_proposed);
		initializeField(R.id.item10, R.string.inserts_per_tool, null, getString(R.string.hint_hash), inserts_per_tool,
				inserts_per_tool_proposed);
		initializeField(R.id.item11, R.string.edges_per_insert, null, getString(R.string.hint_hash), edges_per_insert,
				edges_per_insert_proposed);
		initializeField(R.id.item12, R.string.indexing_replacement_time, getString(R.string.hint_min),
				getString(R.string.hint_min), indexing_replacement_time, indexing_replacement_time_proposed);

		// Items 13 to 17 exist in the shared layout but are not used here, so each item and its
		// border are hidden.
		RelativeLayout layout13 = (RelativeLayout) findViewById(R.id.item13);
		layout13.setVisibility(View.GONE);
		RelativeLayout border13 = (RelativeLayout) findViewById(R.id.border13);
		border13.setVisibility(View.GONE);
		RelativeLayout layout14 = (RelativeLayout) findViewById(R.id.item14);
		layout14.setVisibility(View.GONE);
		RelativeLayout border14 = (RelativeLayout) findViewById(R.id.border14);
		border14.setVisibility(View.GONE);
		RelativeLayout layout15 = (RelativeLayout) findViewById(R.id.item15);
		layout15.setVisibility(View.GONE);
		RelativeLayout border15 = (RelativeLayout) findViewById(R.id.border15);
		border15.setVisibility(View.GONE);
		RelativeLayout layout16 = (RelativeLayout) findViewById(R.id.item16);
		layout16.setVisibility(View.GONE);
		RelativeLayout border16 = (RelativeLayout) findViewById(R.id.border16);
		border16.setVisibility(View.GONE);
		RelativeLayout layout17 = (RelativeLayout) findViewById(R.id.item17);
		layout17.setVisibility(View.GONE);
		RelativeLayout border17 = (RelativeLayout) findViewById(R.id.border17);
		border17.setVisibility(View.GONE);

	}

	/**
	 * Executes calculation for respective functions and their formulas of this
	 * screen.
	 * 
	 * @param tag
	 *            TAG of editText to get item identification.
	 * @param valueToUpdate
	 *            value of editText.
	 */
	@Override
	protected void updateValues(String tag, String valueToUpdate) {

		// Clearing a box sets only that field to zero. No recalculation is run, so the results
		// keep their last values until the next entry.
		if (valueToUpdate.length() == 0) {

			setValuesToZero(tag);

		} else {
			try {
				// Input with more than one dot goes through excludeDots before parsing. Input with
				// a single dot is parsed as it is.
				if (valueToUpdate.contains(".")) {
					int firstIndex;
					int lastIndex;
					firstIndex = valueToUpdate.indexOf(".");
					lastIndex = valueToUpdate.lastIndexOf(".");
					if (firstIndex != lastIndex) {
						valueToUpdate = SyrezoDrillingUtils.excludeDots(valueToUpdate);
					}
				}

			// A tag matches at most one branch across the two chains: a normal tag ends in the id
			// digits, and a proposed tag ends in "P".
			if (tag.equals(R.string.time_in_cut_tc + "")) {
				ApplicationEx.TIME_IN_CUT = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.insert_cost + "")) {
				insert_cost = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.inserts_per_tool + "")) {
				inserts_per_tool = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.edges_per_insert + "")) {
				edges_per_insert = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.tool_life + "")) {
				tool_life = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.machine_cost_per_h + "")) {
				machine_cost_per_h = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.drill_cost + "")) {
				drill_cost = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.reconditioning_cost + "")) {
				reconditioning_cost = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.no_of_recondition + "")) {
				no_of_reconditions = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.performance_of_reconditioning + "")) {
				performance_of_reconditioning = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.indexing_replacement_time + "")) {
				indexing_replacement_time = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.max_inserts_indexes_per_tool + "")) {
				max_inserts_indexes_per_tool = Double.parseDouble(valueToUpdate);
			}

			/******************************
			 * Proposed Values
			 *******************************/
			if (tag.equals(R.string.time_in_cut_tc + "P")) {
				ApplicationEx.TIME_IN_CUT_PROPOSED = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.insert_cost + "P")) {
				insert_cost_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.inserts_per_tool + "P")) {
				inserts_per_tool_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.edges_per_insert + "P")) {
				edges_per_insert_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.tool_life + "P")) {
				tool_life_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.machine_cost_per_h + "P")) {
				machine_cost_per_h_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.drill_cost + "P")) {
				drill_cost_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.reconditioning_cost + "P")) {
				reconditioning_cost_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.no_of_recondition + "P")) {
				no_of_reconditions_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.performance_of_reconditioning + "P")) {
				performance_of_reconditioning_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.indexing_replacement_time + "P")) {
				indexing_replacement_time_proposed = Double.parseDouble(valueToUpdate);
			} else if (tag.equals(R.string.max_inserts_indexes_per_tool + "P")) {
				max_inserts_indexes_per_tool_proposed = Double.parseDouble(valueToUpdate);
			}
			} catch (Exception exception) {
				// text that does not parse, such as only ".", is ignored
				exception.printStackTrace();
			}

			// Every accepted entry recalculates both the current and proposed results.
			calculate();
		}

	}

	/**
	 * This method performs calculations of the specified formulas used in the
	 * screen, for the normal and the proposed values.
	 */
	@Override
	protected void calculate() {
		/**********************************
		 * Machine Cost Per Component calculations
		 ***********************************/

		if (ApplicationEx.TIME_IN_CUT != 0 && machine_cost_per_h != 0) {
			// Time in cut is in seconds and the machine rate is per hour. For example, 90 s at 120
			// per hour gives 90 / 3600 * 120 = 3.0. When either value is zero, the previous result
			// is kept.
			machine_cost_per_component = (ApplicationEx.TIME_IN_CUT / 60 / 60) * machine_cost_per_h;
		}

		if (ApplicationEx.TIME_IN_CUT_PROPOSED != 0 && machine_cost_per_h_proposed != 0) {
			machine_cost_per_component_proposed = (ApplicationEx.TIME_IN_CUT_PROPOSED / 60 / 60)
					* machine_cost_per_h_proposed;
		}
		
		// log Analytics event for calculation Drilling Machine Cost Per Component
		if (AnalyticsUtil.isTimeStampOver(this, "Drilling Machine Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Drilling Screen", "Calculation", "Drilling", "Drilling Machine Cost Per Component");
		}
	

		/**********************************
		 * Tool Cost calculations
		 ***********************************/
		calculateToolCostNormal();
		// The proposed tool cost is only updated in compare mode.
		calculateToolCostPrposed();

		// log Analytics event for calculation Drilling Tool Cost
		if (AnalyticsUtil.isTimeStampOver(this, "Drilling Tool Cost")) {
			AnalyticsUtil.logEventWithScreen("Drilling Screen", "Calculation", "Drilling", "Drilling Tool Cost");
		}
		/**********************************
		 * Insert Cost Per Component calculations
		 ***********************************/

		calculateInsertCostNormal();
		calculateInsertCostProposed();
		
		// log Analytics event for calculation Drilling Insert Cost Per Component
		if (AnalyticsUtil.isTimeStampOver(this, "Drilling Insert Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Drilling Screen", "Calculation", "Drilling", "Drilling Insert Cost Per Component");
		}

		/**********************************
		 * Indexing Replacement Cost calculations
		 ***********************************/

		if (tool_life != 0) {

			// Indexing time is in minutes and the machine rate is per hour. For example, 2 min
			// with T = 30 at 120 per hour gives (2 / 30) * (120 / 60) ≈ 0.133. When T is zero, the
			// previous result is kept.
			indexing_replacement_cost = ((indexing_replacement_time / tool_life) * (machine_cost_per_h / 60));

		}

		if (tool_life_proposed != 0) {

			indexing_replacement_cost_proposed = ((indexing_replacement_time_proposed / tool_life_proposed) * (machine_cost_per_h_proposed / 60));

		}
		
		// log Analytics event for calculation Drilling Indexing Replacement Cost
		if (AnalyticsUtil.isTimeStampOver(this, "Drilling Indexing Replacement Cost")) {
			AnalyticsUtil.logEventWithScreen("Drilling Screen", "Calculation", "Drilling", "Drilling Indexing Replacement Cost");
		}

		/**********************************
		 * Total machining cost calculations
		 ***********************************/

		total_machining_cost = machine_cost_per_component + tool_cost + insert_cost_per_component
				+ indexing_replacement_cost;
		
		// log Analytics event for calculation Drilling Total Machining Cost
		if (AnalyticsUtil.isTimeStampOver(this, "Drilling Total Machining Cost")) {
			AnalyticsUtil.logEventWithScreen("Drilling Screen", "Calculation", "Drilling", "Drilling Total Machining Cost");
		}
		

		// The proposed total is only summed in compare mode.
		if (value == "compare") {

			total_machining_cost_proposed = machine_cost_per_component_proposed + tool_cost_proposed
					+ insert_cost_per_component_proposed + indexing_replacement_cost_proposed;
		}

		// The result list is rebuilt after all the costs are set, so the adapters show the new
		// numbers.
		resultEntities.clear();
		createResultItemEntities();

		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();

		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	/**
	 * This method performs calculations of the specified formula for tool
	 * cost~Normal case.
	 */
	private void calculateToolCostNormal() {
		/**********************************
		 * Tool Cost calculations
		 * 
		 * If tool life and Max Inserts/idx per tool is known and if no tool
		 * specified values are made, without any reregrind values, and then Tool
		 * cost = Drill Cost/(T x max inserts or indexes per tool)
		 * 
		 ***********************************/

		if (tool_life != 0 && max_inserts_indexes_per_tool != 0
				&& (reconditioning_cost == 0 || no_of_reconditions == 0 || performance_of_reconditioning == 0)) {
			// Without complete reconditioning data, this is drill cost spread over the edges times
			// life. For example, 300 / (10 * 30) = 1.0.
			tool_cost = drill_cost / (max_inserts_indexes_per_tool * tool_life);
		}

		/**********************************
		 * Tool Cost calculations
		 * 
		 * If tool life and Max Inserts/idx per tool is known and if tool
		 * specified values are made, with any reregrind values, and then Tool
		 * cost = Drill Cost/(max inserts or indexes per tool x T)
		 * 
		 ***********************************/
		else if (tool_life != 0 && max_inserts_indexes_per_tool != 0) {
			// When all three reconditioning values are non-zero, this uses the same formula as the
			// branch above.
			tool_cost = drill_cost / (max_inserts_indexes_per_tool * tool_life);

		}

		/**********************************
		 * Tool Cost calculations
		 * 
		 * If tool life and Max Inserts/idx per tool is not known and if tool
		 * specified values are made, with reregrind values, and then Tool cost
		 * = (Drill Cost + C x N)/(T + T x P /100 x N)
		 ***********************************/
		else if (tool_life != 0 && max_inserts_indexes_per_tool == 0) {
			// Reconditioning formula, used when max inserts is zero. For example, drill 300, C =
			// 50, N = 3, P = 80 %, T = 30 gives (300 + 150) / (30 + 30 * 0.8 * 3) = 450 / 102 ≈
			// 4.41. When T is zero, tool_cost keeps its previous value.
			tool_cost = (drill_cost + reconditioning_cost * no_of_reconditions)
					/ (tool_life + tool_life * (0.01) * performance_of_reconditioning * no_of_reconditions);
		}
	}

	/**
	 * This method performs calculations of the specified formula for tool
	 * cost~Proposed case.
	 */
	private void calculateToolCostPrposed() {
		if (value == "compare") {

			/**********************************
			 * Tool Cost calculations
			 * 
			 * If tool life and Max Inserts/idx per tool is known and tool
			 * specified values are made, without any reregrind values, and then
			 * Tool cost = Drill Cost/(T x max inserts or indexes per tool)
			 * 
			 ***********************************/

			if (tool_life_proposed != 0 && max_inserts_indexes_per_tool_proposed != 0
					&& (reconditioning_cost_proposed == 0 || no_of_reconditions_proposed == 0 || performance_of_reconditioning_proposed == 0)) {
				// Proposed counterpart of the current rule, using only the proposed fields.
				tool_cost_proposed = drill_cost_proposed
						/ (max_inserts_indexes_per_tool_proposed * tool_life_proposed);
			}

			/**********************************
			 * Tool Cost calculations
			 * 
			 * If tool life and Max Inserts/idx per tool is known and if tool
			 * specified values are made, no regrind values, and then Tool cost
			 * = Drill Cost/(max inserts or indexes per tool x T)
			 * 
			 ***********************************/

			else if (tool_life_proposed != 0 && max_inserts_indexes_per_tool_proposed != 0) {
				tool_cost_proposed = drill_cost_proposed
						/ (max_inserts_indexes_per_tool_proposed * tool_life_proposed);
			}

			/**********************************
			 * Tool Cost calculations
			 * 
			 * If tool life and Max Inserts/idx per tool is not known and tool
			 * specified values are made, with reregrind values, and then Tool
			 * cost = (Drill Cost + C x N)/(T + T x P /100 x N)
			 ***********************************/

			else if (tool_life_proposed != 0 && max_inserts_indexes_per_tool_proposed == 0) {
				// Same reconditioning formula as the current case. P is a percentage, hence the
				// factor 0.01.
				tool_cost_proposed = (drill_cost_proposed + reconditioning_cost_proposed * no_of_reconditions_proposed)
						/ (tool_life_proposed + tool_life_proposed * (0.01)
								* performance_of_reconditioning_proposed * no_of_reconditions_proposed);
			}
		}
	}

	/**
	 * This method performs calculations of the specified formula for insert
	 * cost~Normal case.
	 */
	private void calculateInsertCostNormal() {

		// Applies when there are more edges than one. For example, insert 12, 2 inserts, 3 edges,
		// T = 30, no reconditioning gives 24 / 90 ≈ 0.267.
		if (tool_life != 0 && insert_cost != 0 && edges_per_insert > 1) {
			insert_cost_per_component = (insert_cost * inserts_per_tool + reconditioning_cost * no_of_reconditions)
					/ (edges_per_insert * tool_life + tool_life * no_of_reconditions
							* (performance_of_reconditioning / (100)));

		} else if (tool_life != 0 && insert_cost != 0 && inserts_per_tool == 1 && edges_per_insert == 1) {
			// With one edge, this only applies when there is exactly one insert per tool. Any
			// other input sets the result to zero.
			insert_cost_per_component = (insert_cost * inserts_per_tool + reconditioning_cost * no_of_reconditions)
					/ (edges_per_insert * tool_life + tool_life * no_of_reconditions
							* (performance_of_reconditioning / (100)));
		} else {
			// Unlike the tool cost, this result is reset to zero instead of keeping its previous
			// value.
			insert_cost_per_component = 0;
		}

	}

	/**
	 * This method performs calculations of the specified formula for insert
	 * cost~Proposed case.
	 */
	private void calculateInsertCostProposed() {
		// Same rules as calculateInsertCostNormal, applied to the proposed fields.
		if (tool_life_proposed != 0 && insert_cost_proposed != 0 && edges_per_insert_proposed > 1) {
			insert_cost_per_component_proposed = (insert_cost_proposed * inserts_per_tool_proposed
					+ reconditioning_cost_proposed * no_of_reconditions_proposed)
					/ (edges_per_insert_proposed * tool_life_proposed + tool_life_proposed
							* no_of_reconditions_proposed * (performance_of_reconditioning_proposed / (100)));

		} else if (tool_life_proposed != 0 && insert_cost_proposed != 0 && inserts_per_tool_proposed == 1
				&& edges_per_insert_proposed == 1) {
			insert_cost_per_component_proposed = (insert_cost_proposed * inserts_per_tool_proposed
					+ reconditioning_cost_proposed * no_of_reconditions_proposed)
					/ (edges_per_insert_proposed * tool_life_proposed + tool_life_proposed
							* no_of_reconditions_proposed * (performance_of_reconditioning_proposed / (100)));
		} else {
			// Reset to zero in every mode when the conditions do not hold.
			insert_cost_per_component_proposed = 0;
		}

	}

	/**
	 * Sets the item at specified tag to zero.
	 * 
	 * @param tag
	 *            TAG of the edit text to identify the respective item.
	 */
	private void setValuesToZero(String tag) {
		/* For normal parameters Tags */
		if (tag.equals(R.string.time_in_cut_tc + "")) {
			ApplicationEx.TIME_IN_CUT = 0;
		} else if (tag.equals(R.string.insert_cost + "")) {
			insert_cost = 0;
		} else if (tag.equals(R.string.inserts_per_tool + "")) {
			inserts_per_tool = 0;
		} else if (tag.equals(R.string.edges_per_insert + "")) {
			edges_per_insert = 0;
		} else if (tag.equals(R.string.tool_life + "")) {
			tool_life = 0;
		} else if (tag.equals(R.string.machine_cost_per_h + "")) {
			machine_cost_per_h = 0;
		} else if (tag.equals(R.string.drill_cost + "")) {
			drill_cost = 0;
		} else if (tag.equals(R.string.reconditioning_cost + "")) {
			reconditioning_cost = 0;
		} else if (tag.equals(R.string.no_of_recondition + "")) {
			no_of_reconditions = 0;
		} else if (tag.equals(R.string.performance_of_reconditioning + "")) {
			performance_of_reconditioning = 0;
		} else if (tag.equals(R.string.indexing_replacement_time + "")) {
			indexing_replacement_time = 0;
		} else if (tag.equals(R.string.max_inserts_indexes_per_tool + "")) {
			max_inserts_indexes_per_tool = 0;
		}

		/* For proposed parameters Tags */
		else if (tag.equals(R.string.time_in_cut_tc + "P")) {
			ApplicationEx.TIME_IN_CUT_PROPOSED = 0;
		} else if (tag.equals(R.string.insert_cost + "P")) {
			insert_cost_proposed = 0;
		} else if (tag.equals(R.string.inserts_per_tool + "P")) {
			inserts_per_tool_proposed = 0;
		} else if (tag.equals(R.string.edges_per_insert + "P")) {
			edges_per_insert_proposed = 0;
		} else if (tag.equals(R.string.tool_life + "P")) {
			tool_life_proposed = 0;
		} else if (tag.equals(R.string.machine_cost_per_h + "P")) {
			machine_cost_per_h_proposed = 0;
		} else if (tag.equals(R.string.drill_cost + "P")) {
			drill_cost_proposed = 0;
		} else if (tag.equals(R.string.reconditioning_cost + "P")) {
			reconditioning_cost_proposed = 0;
		} else if (tag.equals(R.string.no_of_recondition + "P")) {
			no_of_reconditions_proposed = 0;
		} else if (tag.equals(R.string.performance_of_reconditioning + "P")) {
			performance_of_reconditioning_proposed = 0;
		} else if (tag.equals(R.string.indexing_replacement_time + "P")) {
			indexing_replacement_time_proposed = 0;
		} else if (tag.equals(R.string.max_inserts_indexes_per_tool + "P")) {
			max_inserts_indexes_per_tool_proposed = 0;
		}
	}

	/**
	 * Sets the variables of this screen to zero.
	 */
	@Override
	protected void resetAllFields() {
		/* For normal parameters values */
		ApplicationEx.TIME_IN_CUT = 0;
		insert_cost = 0;
		inserts_per_tool = 0;
		edges_per_insert = 0;
		tool_life = 0;
		machine_cost_per_h = 0;
		drill_cost = 0;
		reconditioning_cost = 0;
		no_of_reconditions = 0;
		performance_of_reconditioning = 0;
		indexing_replacement_time = 0;
		max_inserts_indexes_per_tool = 0;

		/* for Proposed parameters. */
		ApplicationEx.TIME_IN_CUT_PROPOSED = 0;
		insert_cost_proposed = 0;
		inserts_per_tool_proposed = 0;
		edges_per_insert_proposed = 0;
		tool_life_proposed = 0;
		machine_cost_per_h_proposed = 0;
		drill_cost_proposed = 0;
		reconditioning_cost_proposed = 0;
		no_of_reconditions_proposed = 0;
		performance_of_reconditioning_proposed = 0;
		indexing_replacement_time_proposed = 0;
		max_inserts_indexes_per_tool_proposed = 0;

		machine_cost_per_component = 0;
		tool_cost = 0;
		insert_cost_per_component = 0;
		indexing_replacement_cost = 0;
		total_machining_cost = 0;

		machine_cost_per_component_proposed = 0;
		tool_cost_proposed = 0;
		insert_cost_per_component_proposed = 0;
		indexing_replacement_cost_proposed = 0;
		total_machining_cost_proposed = 0;

	}

	/******
	 * These are the methods implemented from the gallery radio group listener
	 * interface
	 ******/

	/**
	 * Switches the screen and the result gallery to single mode.
	 */
	@Override
	public void singleModeClicked() {
		// The mode must be set before the entities are rebuilt, because createResultItemEntities()
		// reads it for the column count.
		value = "single";
		populateItemsForScreen();
		createResultItemEntities();

		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();

		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		// Position 1 is the first real result. Position 0 holds the header entity.
		resultGallery.setSelection(1);
	}

	/**
	 * Switches the screen and the result gallery to compare mode.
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
		resultGallery.setSelection(1);
	}

	/**
	 * Recalculates the results after a switch to metric units.
	 */
	@Override
	protected void convertInputVariablesToMetric() {
		// The costs have no length units, so switching units only recalculates and converts
		// nothing.
		calculate();
	}

	/**
	 * Recalculates the results after a switch to inch units.
	 */
	@Override
	protected void convertInputVariablesToInch() {
		calculate();
	}

	@Override
	protected void calculateSpindleSpeed() {
		// There is no spindle speed calculation required for this screen.
	}

	/** To manage current mode. */
	@Override
	protected String getCurrentMode() {
		return currentMode;
	}

	/** To manage current mode. */
	@Override
	protected void setCurrentMode(String currentMode) {
		DrillingCostCalculations.currentMode = currentMode;
	}

	/** To provide layout to respective screen on calling. */
	@Override
	protected int setLayoutMethod() {
		return R.layout.drill_calc_main_layout;
	}

	/** Not necessary for this screen. */
	@Override
	protected void updateHintMessage(String tag, boolean isItemFocused) {
		// do nothing
	}

	/** To set Compare layout. this screen has compare layout. */
	@Override
	protected void setCompareLayoutAvailabality() {
		// Enables the compare/single switch whose callbacks are singleModeClicked() and
		// compareModeClicked().
		isCompareLayoutAvailable = true;
	}

}
