/*
 * Works out a per-component machining cost for either a reamer (when the launching intent's
 * "title" extra is "reamer") or a tap (any other title), for a current and a proposed setup side
 * by side. Typed inputs arrive through updateValues as a title key and a text value, and are
 * parsed into static input fields or the ApplicationEx time-in-cut fields. calculate then derives
 * machine, tool, indexing and total costs from those inputs and rebuilds the shared resultEntities
 * list, which both the gallery adapter and the compact pager adapter display.
 * populateItemsForScreen binds eight input rows of the shared layout and hides the rest. A
 * navigation drawer routes to other screens, by broadcast or by starting an activity.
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
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TappingCostCalculations extends RawActivity implements
		GalleryRadioGroupListener {

	/**
	 * Computed results for the current column; calculate overwrites them on every run and
	 * resetAllFields zeroes them.
	 */
	private double machine_cost_per_component, tool_cost,
			indexing_replacement_cost, total_machining_cost;
	/**
	 * Computed results for the proposed column, set in step with the current ones.
	 */
	private double machine_cost_per_component_proposed, tool_cost_proposed,
			indexing_replacement_cost_proposed, total_machining_cost_proposed;
	/**
	 * Inputs are static, so they are shared by every instance of this activity and outlive a
	 * recreated activity while the process lives.
	 */
	private static double tool_life, machine_cost_per_h, reamer_cost, tap_cost,
			reconditioning_cost, no_of_reconditions,
			performance_of_reconditioning, indexing_replacement_time;
	private static double tool_life_proposed, machine_cost_per_h_proposed,
			reamer_cost_proposed, tap_cost_proposed,
			reconditioning_cost_proposed, no_of_reconditions_proposed,
			performance_of_reconditioning_proposed,
			indexing_replacement_time_proposed;

	/**
	 * Static, so the mode read by getCurrentMode is shared across instances rather than kept per
	 * screen.
	 */
	private static String currentMode;
	/**
	 * "reamer" selects the reamer time and price in every branch below; any other value selects
	 * the tap's. It is also the action bar title after the drawer closes.
	 */
	private String costTitleSelected;

	private ArrayList<ResultEntity> resultEntities;
	private RelativeLayout singleList;
	private ScrollView tapHoleSize;
	private String[] mMenuTitles;
	CustomAdapter customAdapter;

	/**
	 * The list is created once here and then cleared and refilled in place, because both adapters
	 * are handed this same instance.
	 */
	public TappingCostCalculations() {
		resultEntities = new ArrayList<ResultEntity>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras with a "title" string, since the equals calls on
		// costTitleSelected below assume it is set.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGCOSTDATA);
		costTitleSelected = getIntent().getExtras().getString("title");
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle(R.string.cost);

		resultGallery = (Gallery) this.findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) this.findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		// Only the single-list section is shown on this screen; the hole-size section stays
		// hidden.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// Must be set before createResultItemEntities, which reads value to choose row style 2
		// ("single") or 3.
		value = "single";

		// Entities are built before the adapter is created, so the gallery starts with all five
		// entries.
		createResultItemEntities();
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);

		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		// The compact pager gets the same list object as the gallery, so a rebuild of
		// resultEntities feeds both.
		compactResultAdapter = new CompactResultAdapter(
				getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		// The order of this array must match the position cases handled in selectItem (0 to 4).
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// Opening the drawer shows the drill name and marks position 1 in the adapter; closing it
		// restores costTitleSelected and re-syncs the checked row through
		// highlightSelectedMenuItem.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(costTitleSelected);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				customAdapter.setSelectedPosition(1);
			}
		};
		// With home enabled, a tap on the home icon reaches onOptionsItemSelected, where
		// mDrawerToggle gets the first chance to handle it.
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
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// R.menu.main, inflated in onCreateOptionsMenu, must contain action_delete, or findItem
		// returns null here.
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/** Opens the screen chosen in the navigation drawer */
	private void selectItem(int position) {
		// Each analytics event is logged only when AnalyticsUtil.isTimeStampOver returns true for
		// that key; the navigation itself happens either way.
		switch (position) {
		case 0: {
			Intent intent = new Intent(
					"com.syrezo.drilling.activities.DrillingStarter");
			if (AnalyticsUtil
					.isTimeStampOver(this, "Drilling")) {
				AnalyticsUtil.logEventWithScreen("Tapping Screen",
						"Framework",
						"Menu choice", "Drilling");
			}
			sendBroadcast(intent);
			break;
		}

		// Position 1 opens no screen and just finishes this activity; onDrawerOpened marks this
		// same position as selected.
		case 1:
			finish();
			break;

		case 2: {
			Intent intent = new Intent(
					"com.syrezo.drilling.activities.ReamingStarter");
			if (AnalyticsUtil
					.isTimeStampOver(this, "Reaming")) {
				AnalyticsUtil.logEventWithScreen("Tapping Screen",
						"Framework",
						"Menu choice", "Reaming");
			}
			sendBroadcast(intent);
			break;
		}

		case 3: {
			Intent intent = new Intent(TappingCostCalculations.this,
					ISOToleranceCodes.class);
			if (AnalyticsUtil
					.isTimeStampOver(this, "ISO Tolerances")) {
				AnalyticsUtil.logEventWithScreen("Tapping Screen",
						"Framework",
						"Menu choice", "ISO Tolerances");
			}
			// With CLEAR_TOP, an ISOToleranceCodes instance already in the task is brought forward
			// and the activities above it are finished.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
			break;

		// Unlike the other broadcast cases, this one logs no analytics event.
		case 4: {
			Intent intent = new Intent(
					"com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(intent);
		}
			break;

		default:
			break;
		}

		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		// Runs after every case, including finish(), so position must be within mMenuTitles or
		// this indexing throws.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Remembers the checked drawer row in mPosition, but for a checked position above 5 re-checks
	 * the remembered row instead. No checked row gives ListView.INVALID_POSITION (-1), which is
	 * stored like any other small value.
	 */
	public void highlightSelectedMenuItem() {

		int selectedItem = mDrawerList.getCheckedItemPosition();

		if (selectedItem > 5)
			mDrawerList.setItemChecked(mPosition, true);
		else
			mPosition = selectedItem;
	}

	/**
	 * Dynamically creates the entries list for the result gallery for the
	 * current mode.
	 */

	@Override
	protected void createResultItemEntities() {
		resultEntities.clear();

		// Style 2 for single mode, style 3 for any other value of value (compare).
		int resultStyle;
		if (value.equals("single")) {
			resultStyle = 2;
		} else {
			resultStyle = 3;
		}
		ResultEntity resultEntity = null;
		// header entry holding the mode radio group
		resultEntity = getResultEntity(null, 1, null,
				null, null, 0, 0);
		resultEntities.add(resultEntity);

		// Each cost row carries the current value, the proposed value and its string id, so both
		// columns are read from the fields at the moment of the rebuild.
		resultEntity = getResultEntity(null, resultStyle,
				getString(R.string.machine_cost_per_component), getString(R.string.hint_cost_comp),
						getString(R.string.hint_cost_comp), 
				machine_cost_per_component, machine_cost_per_component_proposed,R.string.machine_cost_per_component); 
		
		resultEntities.add(resultEntity);
		//Tool cost
		resultEntity = getResultEntity(null, resultStyle,
				getString(R.string.tool_cost), getString(R.string.hint_cost_comp), 
				getString(R.string.hint_cost_comp), 
				tool_cost, tool_cost_proposed,R.string.tool_cost);
		resultEntities.add(resultEntity);
		//Indexing replacement cost
		resultEntity = getResultEntity(null, resultStyle,
				getString(R.string.indexing_replacement_cost), getString(R.string.hint_cost_comp),
						getString(R.string.hint_cost_comp), 
				indexing_replacement_cost, indexing_replacement_cost_proposed,
				R.string.indexing_replacement_cost);
		resultEntities.add(resultEntity);
		//Total machining cost
		resultEntity = getResultEntity(null, resultStyle,
				getString(R.string.total_machining_cost), getString(R.string.hint_cost_comp),
						getString(R.string.hint_cost_comp), 
				total_machining_cost, total_machining_cost_proposed,
				R.string.total_machining_cost);
		resultEntities.add(resultEntity);
	}

	@Override
	protected void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGCOSTDATA); // again on resume: a screen on top replaces it

		// The time-in-cut row is bound to the reamer's ApplicationEx fields on the "reamer" screen
		// and to the tapping fields otherwise, matching the branches in updateValues and
		// calculate.
		if (costTitleSelected.equals("reamer")) {
			initializeField(R.id.item1, R.string.time_in_cut_tc,
					getString(R.string.hint_null), 
					getString(R.string.s), 
					ApplicationEx.REAMER_TIME_IN_CUT, ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED);
		} else {
			initializeField(R.id.item1, R.string.time_in_cut_tc, 
					getString(R.string.hint_null), 
					getString(R.string.s),
					ApplicationEx.TAPPING_TIME_IN_CUT, ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED); 
		}

		initializeField(R.id.item2, R.string.machine_cost_per_h, 
				getString(R.string.hint_null), 
				getString(R.string.hint_cost_h), 
				machine_cost_per_h, machine_cost_per_h_proposed); 

		// The price row shows either the reamer or the tap fields; both are kept separately, and
		// only the chosen one feeds calculate.
		if (costTitleSelected.equals("reamer")) {
			initializeField(R.id.item3, R.string.reamer_cost, 
					getString(R.string.hint_cost_hash),
					getString(R.string.hint_cost_hash),
					reamer_cost, reamer_cost_proposed);
		} else {
			initializeField(R.id.item3, R.string.tap_cost, 
					getString(R.string.hint_cost_hash),
					getString(R.string.hint_cost_hash),
					tap_cost, tap_cost_proposed);
		}

		initializeField(R.id.item4, R.string.tool_life, 
				getString(R.string.hint_hash), 
				getString(R.string.hint_hash), 
				tool_life, tool_life_proposed);
		initializeField(R.id.item5, R.string.reconditioning_cost,
				getString(R.string.hint_cost_hash),
				getString(R.string.hint_cost_hash),
				reconditioning_cost,reconditioning_cost_proposed);

		initializeField(R.id.item6, R.string.no_of_recondition, 
				getString(R.string.hint_cost_hash),
				getString(R.string.hint_hash), 
				no_of_reconditions, no_of_reconditions_proposed);
		initializeField(R.id.item7, R.string.performance_of_reconditioning, 
				getString(R.string.hint_percent),getString(R.string.hint_percent),
				performance_of_reconditioning, performance_of_reconditioning_proposed);
		initializeField(R.id.item8, R.string.indexing_replacement_time,
				getString(R.string.hint_min), getString(R.string.hint_min),
				indexing_replacement_time, indexing_replacement_time_proposed);
		// The layout is shared and has rows up to item17; rows 9 to 17 and their borders are
		// hidden, leaving the eight inputs bound above.
		RelativeLayout item9Layout = (RelativeLayout) findViewById(R.id.item9);
		item9Layout.setVisibility(View.GONE);
		RelativeLayout border9Layout = (RelativeLayout) findViewById(R.id.border9);
		border9Layout.setVisibility(View.GONE);

		RelativeLayout item10Layout = (RelativeLayout) findViewById(R.id.item10);
		item10Layout.setVisibility(View.GONE);
		RelativeLayout border10Layout = (RelativeLayout) findViewById(R.id.border10);
		border10Layout.setVisibility(View.GONE);

		RelativeLayout item11Layout = (RelativeLayout) findViewById(R.id.item11);
		item11Layout.setVisibility(View.GONE);
		RelativeLayout border11Layout = (RelativeLayout) findViewById(R.id.border11);
		border11Layout.setVisibility(View.GONE);

		RelativeLayout item12Layout = (RelativeLayout) findViewById(R.id.item12);
		item12Layout.setVisibility(View.GONE);
		RelativeLayout border12Layout = (RelativeLayout) findViewById(R.id.border12);
		border12Layout.setVisibility(View.GONE);

		RelativeLayout item13Layout = (RelativeLayout) findViewById(R.id.item13);
		item13Layout.setVisibility(View.GONE);
		RelativeLayout border13Layout = (RelativeLayout) findViewById(R.id.border13);
		border13Layout.setVisibility(View.GONE);

		RelativeLayout item14Layout = (RelativeLayout) findViewById(R.id.item14);
		item14Layout.setVisibility(View.GONE);
		RelativeLayout border14Layout = (RelativeLayout) findViewById(R.id.border14);
		border14Layout.setVisibility(View.GONE);

		RelativeLayout item15Layout = (RelativeLayout) findViewById(R.id.item15);
		item15Layout.setVisibility(View.GONE);
		RelativeLayout border15Layout = (RelativeLayout) findViewById(R.id.border15);
		border15Layout.setVisibility(View.GONE);
		
		RelativeLayout item16Layout = (RelativeLayout) findViewById(R.id.item16);
		item16Layout.setVisibility(View.GONE);
		RelativeLayout border16Layout = (RelativeLayout) findViewById(R.id.border16);
		border16Layout.setVisibility(View.GONE);
		
		RelativeLayout item17Layout = (RelativeLayout) findViewById(R.id.item17);
		item17Layout.setVisibility(View.GONE);
		RelativeLayout border17Layout = (RelativeLayout) findViewById(R.id.border17);
		border17Layout.setVisibility(View.GONE);		
	}

	@Override
	public void updateValues(String title, String newValue) {
		// An empty value zeroes the matching field through setValuesToZero and returns without
		// calling calculate, so the results keep their earlier values until the next non-empty
		// edit.
		if(newValue.length() == 0)
		{
			setValuesToZero(title);
		}
		else
		{
			// A value with more than one dot is passed through excludeDots before parsing. Any
			// remaining text that is not a number is printed and ignored.
			try{
			if(newValue.contains(".")){
					  int firstDot = newValue.indexOf(".");
					  int secondDot = newValue.lastIndexOf(".");
					  if(firstDot != secondDot){
						  newValue = SyrezoDrillingUtils.excludeDots(newValue);
					  }
			 }
			
			 // Titles are the string resource id in decimal, with a "P" suffix for the proposed
			 // column. Both chains are tested, and a title matches at most one branch between
			 // them.
			 // The time in cut is the reamer's on the "reamer" screen, else the tap's.
			 if (title.equals(String.valueOf(R.string.time_in_cut_tc)) && "reamer".equals(costTitleSelected)){
			  ApplicationEx.REAMER_TIME_IN_CUT = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.time_in_cut_tc))){
			  ApplicationEx.TAPPING_TIME_IN_CUT = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.tool_life))){
			  tool_life = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.machine_cost_per_h))){
			  machine_cost_per_h = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.reamer_cost))){
			  reamer_cost = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.tap_cost))){
			  tap_cost = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.reconditioning_cost))){
			  reconditioning_cost = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.no_of_recondition))){
			  no_of_reconditions = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(
			  R.string.performance_of_reconditioning))){
			  performance_of_reconditioning = Double
			    .parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.indexing_replacement_time))){
			  indexing_replacement_time = Double.parseDouble(newValue);
			 }
			 
			 
			 // Proposed-column titles are the same decimal id followed by "P", e.g. the tool life
			 // id followed by "P" sets tool_life_proposed; they cannot match the first chain,
			 // which compares the bare id.
			 if (title.equals(String.valueOf(R.string.time_in_cut_tc) + "P") && "reamer".equals(costTitleSelected)){
			  ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.time_in_cut_tc) + "P")){
			  ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.tool_life) + "P")){
			  tool_life_proposed = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.machine_cost_per_h) + "P")){
			  machine_cost_per_h_proposed = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.reamer_cost) + "P")){
			  reamer_cost_proposed = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.tap_cost) + "P")){
			  tap_cost_proposed = Double.parseDouble(newValue);
			 }else if (title.equals(String.valueOf( 
			  R.string.reconditioning_cost) + "P")){
			  reconditioning_cost_proposed = Double
			    .parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.no_of_recondition) + "P"))	{
			  no_of_reconditions_proposed = Double
			    .parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.performance_of_reconditioning) + "P")){
			  performance_of_reconditioning_proposed = Double
			    .parseDouble(newValue);
			 }else if (title.equals(String.valueOf(R.string.indexing_replacement_time)+ "P")){
			  indexing_replacement_time_proposed = Double
			    .parseDouble(newValue);
			 }
			}catch (Exception e) {
				// A failed parse leaves the field as it was; calculate below still runs, so the
				// results are redrawn from unchanged inputs.
				e.printStackTrace();
			}
			 calculate();
		}
	}

	@Override
	protected void calculate() {

		DecimalFormat df = new DecimalFormat("#.#####");
		if (costTitleSelected.equals("reamer")) {
			// The time in cut is divided by 60 twice (by 3600), then multiplied by the hourly
			// rate; e.g. 90 and 40 per hour give 90/3600 × 40 = 1.0.
			machine_cost_per_component = ((ApplicationEx.REAMER_TIME_IN_CUT / 60) / 60)
					* machine_cost_per_h;

			df.format(machine_cost_per_component);

			machine_cost_per_component_proposed = ((ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED / 60) / 60)
					* machine_cost_per_h_proposed;

			df.format(machine_cost_per_component_proposed);
		} else {
			machine_cost_per_component = ((ApplicationEx.TAPPING_TIME_IN_CUT / 60) / 60)
					* machine_cost_per_h;

			df.format(machine_cost_per_component);

			machine_cost_per_component_proposed = ((ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED / 60) / 60)
					* machine_cost_per_h_proposed;

			df.format(machine_cost_per_component_proposed);

		}
		if (AnalyticsUtil.isTimeStampOver(this,
				"Tapping Machine Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen("Tapping Screen",
					"Calculation", "Tapping",
					"Tapping Machine Cost Per Component");
		}

		// Both tool costs are reset first, so a zero tool life leaves 0 instead of a value from an
		// earlier run.
		tool_cost = tool_cost_proposed = 0;
		if (costTitleSelected.equals("reamer")) {
			// The zero check skips the division when tool life is 0, leaving the tool cost at 0.
			if (tool_life != 0) {
				// Tool price plus reconditioning spend, spread over the first life plus each
				// reconditioned life at the given percentage. E.g. tap 30, reconditioning 5, 2
				// reconditions, life 100, 80%: (30 + 10) / (100 + 80 × 2) = 40 / 260 ≈ 0.1538.
				tool_cost = ((reamer_cost + (reconditioning_cost * no_of_reconditions)) / (tool_life + ((tool_life
						* 0.01 * performance_of_reconditioning) * no_of_reconditions)));

			}
			if (tool_life_proposed != 0) {
				tool_cost_proposed = ((reamer_cost_proposed + (reconditioning_cost_proposed * no_of_reconditions_proposed)) / (tool_life_proposed + ((tool_life_proposed
						* 0.01 * performance_of_reconditioning_proposed) * no_of_reconditions_proposed)));

			}
		} else {
			if (tool_life != 0) {
				tool_cost = ((tap_cost + (reconditioning_cost * no_of_reconditions)) / (tool_life + ((tool_life
						* 0.01 * performance_of_reconditioning) * no_of_reconditions)));

			}
			if (tool_life_proposed != 0) {
				tool_cost_proposed = ((tap_cost_proposed + (reconditioning_cost_proposed * no_of_reconditions_proposed)) / (tool_life_proposed + ((tool_life_proposed
						* 0.01 * performance_of_reconditioning_proposed) * no_of_reconditions_proposed)));

			}
		}
		if (AnalyticsUtil
				.isTimeStampOver(this, "Tapping Tool Cost")) {
			AnalyticsUtil.logEventWithScreen("Tapping Screen",
					"Calculation", "Tapping",
					"Tapping Tool Cost");
		}

		// Indexing uses tool_life for both reamer and tap screens; the cost is the indexing time
		// per unit of tool life times the hourly rate divided by 60. E.g. time 2, life 100, rate
		// 60: (2/100) × 1 = 0.02.
		indexing_replacement_cost = indexing_replacement_cost_proposed = 0;
		if (tool_life != 0) {
			indexing_replacement_cost = (indexing_replacement_time / tool_life)
					* (machine_cost_per_h / 60);
		}
		if (tool_life_proposed != 0) {
			indexing_replacement_cost_proposed = (indexing_replacement_time_proposed / tool_life_proposed)
					* (machine_cost_per_h_proposed / 60);
		}
		if (AnalyticsUtil
				.isTimeStampOver(this, "Tapping Indexing Replacement Cost")) {
			AnalyticsUtil.logEventWithScreen("Tapping Screen",
					"Calculation", "Tapping",
					"Tapping Indexing Replacement Cost");
		}

		// The total adds all three parts; a part whose zero-life guard skipped it is 0.
		total_machining_cost = machine_cost_per_component + tool_cost
				+ indexing_replacement_cost;
		total_machining_cost_proposed = machine_cost_per_component_proposed
				+ tool_cost_proposed + indexing_replacement_cost_proposed;

		if (AnalyticsUtil
				.isTimeStampOver(this, "Tapping Total Machining Cost")) {
			AnalyticsUtil.logEventWithScreen("Tapping Screen",
					"Calculation", "Tapping",
					"Tapping Total Machining Cost");
		}

		// The gallery and compact entries are rebuilt from the fields just computed;
		// createResultItemEntities clears the list too, so this call repeats that work.
		resultEntities.clear();
		createResultItemEntities();
		// Both adapters are given the same list and notified, so the gallery and the compact pager
		// show the new numbers together.
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

	}

	
	@Override
	protected void resetAllFields() {
		// Every input and result in both columns goes to 0, including the shared ApplicationEx
		// times for reamer and tap. The result list and adapters are not rebuilt here.
		ApplicationEx.REAMER_TIME_IN_CUT = 0;
		ApplicationEx.TAPPING_TIME_IN_CUT = 0;
		tool_life = machine_cost_per_h = reamer_cost = tap_cost = reconditioning_cost = no_of_reconditions = performance_of_reconditioning = indexing_replacement_time = 0;

		ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = 0;
		ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = 0;
		tool_life_proposed = machine_cost_per_h_proposed = reamer_cost_proposed = tap_cost_proposed = reconditioning_cost_proposed = no_of_reconditions_proposed = performance_of_reconditioning_proposed = indexing_replacement_time_proposed = 0;

		machine_cost_per_component = tool_cost = indexing_replacement_cost = total_machining_cost = 0;
		machine_cost_per_component_proposed = tool_cost_proposed = indexing_replacement_cost_proposed = total_machining_cost_proposed = 0;
	}
	/**
	 * Uses the same title keys and the same reamer/tap choice for time in cut as updateValues, but
	 * assigns 0 instead of a parsed value; a title matching neither chain changes nothing.
	 */
	private void setValuesToZero(String title){
		 // The time in cut clears the reamer's time only on the "reamer" screen, else the tap's.
		 if (title.equals(String.valueOf(R.string.time_in_cut_tc)) && "reamer".equals(costTitleSelected)){
			  ApplicationEx.REAMER_TIME_IN_CUT = 0;
			 } else if (title.equals(String.valueOf(R.string.time_in_cut_tc))){
			  ApplicationEx.TAPPING_TIME_IN_CUT = 0;
			 }else if (title.equals(String.valueOf(R.string.tool_life))){
			  tool_life = 0;
			 }else if (title.equals(String.valueOf(R.string.machine_cost_per_h))){
			  machine_cost_per_h = 0;
			 }else if (title.equals(String.valueOf(R.string.reamer_cost))){
			  reamer_cost = 0;
			 }else if (title.equals(String.valueOf(R.string.tap_cost))){
			  tap_cost = 0;
			 }else if (title.equals(String.valueOf(R.string.reconditioning_cost))){
			  reconditioning_cost = 0;
			 }else if (title.equals(String.valueOf(R.string.no_of_recondition))){
			  no_of_reconditions = 0;
			 }else if (title.equals(String.valueOf(
			  R.string.performance_of_reconditioning))){
			  performance_of_reconditioning = 0;
			 }else if (title.equals(String.valueOf(R.string.indexing_replacement_time))){
			  indexing_replacement_time = 0;
			 }
			 
			 
			 if (title.equals(String.valueOf(R.string.time_in_cut_tc) + "P") && "reamer".equals(costTitleSelected)){
			  ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = 0;
			 }else if (title.equals(String.valueOf(R.string.time_in_cut_tc) + "P")){
			  ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = 0;
			 }else if (title.equals(String.valueOf(R.string.tool_life) + "P")){
			  tool_life_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.machine_cost_per_h) + "P")){
			  machine_cost_per_h_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.reamer_cost) + "P")){
			  reamer_cost_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.tap_cost) + "P")){
			  tap_cost_proposed = 0;
			 }else if (title.equals(String.valueOf( 
			  R.string.reconditioning_cost) + "P")){
			  reconditioning_cost_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.no_of_recondition) + "P"))	{
			  no_of_reconditions_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.performance_of_reconditioning) + "P")){
			  performance_of_reconditioning_proposed = 0;
			 }else if (title.equals(String.valueOf(R.string.indexing_replacement_time)+ "P")){
			  indexing_replacement_time_proposed = 0;
			 }
	}

	@Override
	protected void updateHintMessage(String key, boolean isHintNeeded) {

	}


	/**
	 * Invoked when the user selects any section of the screen to view the
	 * single mode.
	 */
	@Override
	public void singleModeClicked() {
		value = "single";

		// Rows are rebound first, then the list is rebuilt with style 2; createResultItemEntities
		// clears the list itself.
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();

		// Index 1 is the first cost row, because index 0 is the header entry.
		resultGallery.setSelection(1);
	}

	/**
	 * Invoked when the user selects any section of the screen to view the
	 * compare mode.
	 */
	@Override
	public void compareModeClicked() {
		value = "compare";
		// Same sequence as singleModeClicked, but with value "compare" so the rows are rebuilt
		// with style 3.
		populateItemsForScreen();
		resultEntities.clear();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		resultGallery.setSelection(1);
	}

	@Override
	protected void convertInputVariablesToMetric() {

		// No unit conversion takes place here; switching units only reruns calculate on the stored
		// inputs.
		this.calculate();
	}

	@Override
	protected void convertInputVariablesToInch() {
		this.calculate();
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Drawer taps go straight to selectItem with the row position.
			selectItem(position);
		}
	}

	@Override
	protected int setLayoutMethod() {

		// This layout is shared with other calculators, which is why populateItemsForScreen hides
		// rows 9 to 17.
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Declares that this screen offers the compare layout, which compareModeClicked switches
		// to.
		isCompareLayoutAvailable = true;
	}

	/*
	 * Overriding this method to avoid calculation of spindle speed since its
	 * not required for this activity.
	 */
	@Override
	protected void calculateSpindleSpeed() {

	}

	@Override
	protected String getCurrentMode() {
		// Reads the static field, so every instance sees the last mode set by any of them.
		return TappingCostCalculations.currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		TappingCostCalculations.currentMode = mode;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// R.menu.main supplies the action_setting and action_delete items handled below and in
		// onPrepareOptionsMenu.
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The drawer toggle consumes taps on the home icon first; such taps also return true.
		if (mDrawerToggle.onOptionsItemSelected(item)) {

		} else {
			int itemId = item.getItemId();
			if (itemId == R.id.action_setting) {
				Intent intent = new Intent(
						"com.syrezo.drilling.activities.DrillSettingsStarter");
				// Settings open through a broadcast with this action string, not by starting an
				// activity directly.
				this.sendBroadcast(intent);
			} else if (itemId == R.id.action_delete) {
				// Delete shows the clear dialog; only items that are neither toggle, settings nor
				// delete fall through to the superclass.
				showClearDialog();
			} else {
				// Handle action buttons
				result = super.onOptionsItemSelected(item);
			}
		}

		return result;
	}

}
