/*
 * Runs a cost calculator that compares a current and a proposed reaming or tapping setup,
 * switching between reamer and tap inputs by the "title" intent extra. Each edited field reaches
 * updateValues under a tag, which parses the text into a static input field or an ApplicationEx
 * time-in-cut static. It then calls calculate, which derives machine cost per component, tool
 * cost, indexing replacement cost and their total for both setups. calculate then rebuilds the
 * shared resultEntities list and refreshes the gallery and compact pager adapters, which both hold
 * that list. A navigation drawer sends the user to other calculators by broadcast or by starting
 * an activity.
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

/**
 * Implements GalleryRadioGroupListener, whose singleModeClicked and compareModeClicked switch the
 * result rows between single and compare layouts; this activity is handed to GalleryAdapter in
 * onCreate alongside the result list.
 */
public class ReamingCostCalculations extends RawActivity implements GalleryRadioGroupListener {

	private RelativeLayout singleList;
	private ScrollView tapHoleSize;
	/**
	 * Holds the "title" extra; "reamer" selects the reamer price and REAMER_TIME_IN_CUT
	 * everywhere, and any other value selects the tap price and TAPPING_TIME_IN_CUT.
	 */
	private String costTitleSelected;
	CustomAdapter customAdapter;
	private String[] mMenuTitles;
	/**
	 * Results for the current setup; these are instance fields, so a new activity instance shows
	 * zeros until calculate runs, even though the static inputs below are still set.
	 */
	private double machine_cost_per_component, tool_cost, indexing_replacement_cost, total_machining_cost;
	private double machine_cost_per_component_proposed, tool_cost_proposed,
	indexing_replacement_cost_proposed, total_machining_cost_proposed;
	/**
	 * Current-setup inputs are static, so they outlive this activity instance for the life of the
	 * process; time in cut is kept in ApplicationEx instead, per reamer and per tap.
	 */
	private static double tool_life, machine_cost_per_h, reamer_cost, tap_cost,
	reconditioning_cost, no_of_reconditions, performance_of_reconditioning, indexing_replacement_time;
	private static double tool_life_proposed, machine_cost_per_h_proposed, reamer_cost_proposed, tap_cost_proposed,
	reconditioning_cost_proposed, no_of_reconditions_proposed, performance_of_reconditioning_proposed, indexing_replacement_time_proposed;
	/**
	 * Static, so the mode stored through setCurrentMode is shared by every instance of this
	 * screen.
	 */
	private static String currentMode;

	/**
	 * One list object shared by reference with both adapters; it is cleared and refilled in place
	 * rather than replaced.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Selects the rounding model for this screen's data; populateItemsForScreen selects it
		// again, because a screen opened on top can replace it.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.REAMINGCOSTDATA);

		// getExtras() must be non-null here, so callers are expected to start this screen with a
		// "title" extra.
		costTitleSelected = getIntent().getExtras().getString("title");
		getSupportActionBar().setTitle(R.string.cost);
		resultGallery = (Gallery)findViewById(R.id.result_gallery);
		singleList = (RelativeLayout)findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView)findViewById(R.id.holeSize);
		// Only the single-item list is shown; the hole size panel of the shared layout is not used
		// here.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// value must be set before createResultItemEntities, since it picks the row mode (2 for
		// single, 3 for compare).
		value= "single";
		createResultItemEntities();
		// The gallery gets the same list instance that calculate later clears and refills.
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities,this);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);
		pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);
		
		compactResult = (ViewPager)findViewById(R.id.small_result_gallery);
        // The compact pager shows the same entities as the gallery, again from the shared list.
        compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(),resultEntities);
        compactResult.setAdapter(compactResultAdapter);

		// selectItem uses the clicked position as an index into this array, so it must have at
		// least as many entries as the drawer offers.
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));

		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
				R.string.drawer_open, /* "open drawer" description for accessibility */
				R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			// When the drawer closes, the title goes back to the cost label and the checked entry
			// is re-validated by highlightSelectedMenuItem.
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.cost);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
				// creates call to onPrepareOptionsMenu()
			}

			// Marks position 2 in the custom adapter, the entry that selectItem handles by
			// finishing this screen and so returning to the one below it.
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				// creates call to onPrepareOptionsMenu()
				customAdapter.setSelectedPosition(2);
			}
		};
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		// The toggle gets first refusal so the home icon opens and closes the drawer; other items
		// are handled only when it declines.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			int id = item.getItemId();
			if (id == R.id.action_setting) {
				// Settings is reached by broadcasting an action string, not by an explicit
				// activity class.
				Intent i = new Intent("com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(i);
			} else if (id == R.id.action_delete) {
				showClearDialog();
			} else {
				consumed = super.onOptionsItemSelected(item);
			}
		}
		return consumed;
	}

	/**
	 * Positions 0, 1 and 4 broadcast action strings for other calculators, 2 finishes this screen,
	 * and 3 starts ISOToleranceCodes with FLAG_ACTIVITY_CLEAR_TOP; unknown positions fall through
	 * without navigating.
	 */
	private void selectItem(int position) {
		// Highlight the selected item, update the title, and close the drawer
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent("com.syrezo.drilling.activities.DrillingStarter");
			// The menu-choice event is logged only when AnalyticsUtil.isTimeStampOver returns true
			// for that key, so repeated choices are not each logged.
			if (AnalyticsUtil.isTimeStampOver(this, "Drilling")) {
				AnalyticsUtil.logEventWithScreen(
						"Reaming Screen",
						"Framework",
						"Menu choice", "Drilling");
			}
			sendBroadcast(intent);
			break;
		case 1:
			intent = new Intent("com.syrezo.drilling.activities.TappingStarter");
			if (AnalyticsUtil.isTimeStampOver(this, "Tapping")) {
				AnalyticsUtil.logEventWithScreen(
						"Reaming Screen",
						"Framework",
						"Menu choice", "Tapping");
			}
			sendBroadcast(intent);
			break;
		case 2:
			finish();
			break;
		case 3:
			intent = new Intent(this,ISOToleranceCodes.class);
			if (AnalyticsUtil.isTimeStampOver(this, "ISO Tolerances")) {
				AnalyticsUtil.logEventWithScreen(
						"Reaming Screen",
						"Framework",
						"Menu choice", "ISO Tolerances");
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);


			break;
		case 4:
			// Unlike the other entries, this one logs no analytics event.
			intent = new Intent("com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(intent);
			break;
		default:
			break;
		}
		// Runs after the switch for every position, including 2 where finish() has already been
		// requested, so the list state and title update before the screen goes.
		mDrawerList.setItemChecked(position, true);
		// The position indexes mMenuTitles, so the drawer list must have no more entries than
		// the DrillMenu array.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Positions above 6 are not kept as the highlight: the previous mPosition is re-checked
	 * instead; for example, if item 8 is checked and mPosition is 2, item 2 becomes checked again,
	 * while a checked item 3 is stored as the new mPosition.
	 */
	public void highlightSelectedMenuItem() {
		int checkedPosition = mDrawerList.getCheckedItemPosition();
		if(checkedPosition > 6) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = checkedPosition;
		}
	}

	@Override
	protected void createResultItemEntities() {
		// Clearing first means repeated calls from calculate and the mode switches rebuild the
		// list instead of appending duplicates.
		resultEntities.clear();
		int mode;
		if (value.equals("single")) {
			mode = 2;
		} else {
			mode = 3;
		}
		// The header uses the seven-argument getResultEntity with null labels and zero values; the
		// cost rows use the eight-argument form that also passes the label id.
		ResultEntity itemHeader1 = getResultEntity(null,
				1, null, null, null, 0, 0);
		resultEntities.add(itemHeader1);

		ResultEntity resultEntity1 = getResultEntity(null,
				mode, getString(R.string.machine_cost_per_component), getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				machine_cost_per_component, machine_cost_per_component_proposed, R.string.machine_cost_per_component);
		resultEntities.add(resultEntity1);

		ResultEntity resultEntity2 = getResultEntity(null,
				mode, getString(R.string.tool_cost),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				tool_cost, tool_cost_proposed, R.string.tool_cost);
		resultEntities.add(resultEntity2);

		ResultEntity resultEntity3 = getResultEntity(null,
				mode, getString(R.string.indexing_replacement_cost),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				indexing_replacement_cost, indexing_replacement_cost_proposed,
				R.string.indexing_replacement_cost);
		resultEntities.add(resultEntity3);

		ResultEntity resultEntity4 = getResultEntity(null,
				mode, getString(R.string.total_machining_cost),
				getString(R.string.hint_cost_comp),
				getString(R.string.hint_cost_comp),
				total_machining_cost, total_machining_cost_proposed,
				R.string.total_machining_cost);
		resultEntities.add(resultEntity4);
	}

	@Override
	protected void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.REAMINGCOSTDATA); // again on resume: a screen on top replaces it
		// Time in cut
		if(costTitleSelected.equals("reamer")){
			initializeField(R.id.item1, R.string.time_in_cut_tc,
					getString(R.string.s), getString(R.string.s),
					ApplicationEx.REAMER_TIME_IN_CUT, ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED);
		}else {
			initializeField(R.id.item1, R.string.time_in_cut_tc,
					getString(R.string.s), getString(R.string.s),
					ApplicationEx.TAPPING_TIME_IN_CUT, ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED);
		}

		// Machine cost per hour
		initializeField(R.id.item2, R.string.machine_cost_per_h,
				getString(R.string.hint_cost_h), getString(R.string.hint_cost_h),
				machine_cost_per_h, machine_cost_per_h_proposed);

		// Reamer cost/tap cost
		if(costTitleSelected.equals("reamer")){
			// The reamer and tap fields have different labels, so their tags differ and each
			// updates only its own price.
			initializeField(R.id.item3, R.string.reamer_cost,
					getString(R.string.hint_cost_hash), getString(R.string.hint_cost_hash),
					reamer_cost, reamer_cost_proposed);
		}else{
			initializeField(R.id.item3, R.string.tap_cost,
					getString(R.string.hint_cost_hash), getString(R.string.hint_cost_hash),
					tap_cost, tap_cost_proposed);
		}
		// Tool life
		initializeField(R.id.item4, R.string.tool_life,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				tool_life, tool_life_proposed);

		// Reconditioning cost per
		initializeField(R.id.item5, R.string.reconditioning_cost,
				getString(R.string.hint_cost_hash), getString(R.string.hint_cost_hash),
				reconditioning_cost, reconditioning_cost_proposed);

		// No of reconditions
		initializeField(R.id.item6, R.string.no_of_recondition,
				getString(R.string.hint_hash), getString(R.string.hint_hash),
				no_of_reconditions, no_of_reconditions_proposed);

		// performance of reconditioning
		initializeField(R.id.item7, R.string.performance_of_reconditioning,
				getString(R.string.hint_percent), getString(R.string.hint_percent),
				performance_of_reconditioning, performance_of_reconditioning_proposed);

		//indexing replacement time
		initializeField(R.id.item8, R.string.indexing_replacement_time,
				getString(R.string.hint_min), getString(R.string.hint_min),
				indexing_replacement_time, indexing_replacement_time_proposed);


		// Hide unused fields
		RelativeLayout item9Layout = (RelativeLayout) findViewById(R.id.item9);
		// The shared drill_calc_main_layout offers items 1 to 17; this screen uses items 1 to 8,
		// so items 9 to 17 and their borders are hidden.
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
	public void updateValues(String tag, String newValue) {

		// An emptied field is set to zero through setValuesToZero, but calculate is not run on
		// this path, so the shown results stay as they were until calculate runs again.
		if (newValue.length() == 0) {
			setValuesToZero(tag);

		} else {
			try {
				// Text with more than one dot, such as "1.2.3", is passed through
				// SyrezoDrillingUtils.excludeDots before parsing; a single dot is parsed as is.
				if (newValue.contains(".")) {
					int first = newValue.indexOf(".");
					int second = newValue.lastIndexOf(".");
					if (first != second) {
						newValue = SyrezoDrillingUtils.excludeDots(newValue);
					}
				}

			// Not proposed
			if (tag.equals(R.string.time_in_cut_tc+"") && "reamer".equals(costTitleSelected)) {
				ApplicationEx.REAMER_TIME_IN_CUT = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.time_in_cut_tc+"")) {
				ApplicationEx.TAPPING_TIME_IN_CUT = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.tool_life+"")) {
				tool_life = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.machine_cost_per_h+"")) {
				machine_cost_per_h = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.reamer_cost+"")) {
				reamer_cost = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.tap_cost+"")) {
				tap_cost = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.reconditioning_cost+"")) {
				reconditioning_cost = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.no_of_recondition+"")) {
				no_of_reconditions = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.performance_of_reconditioning+"")) {
				performance_of_reconditioning = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.indexing_replacement_time+"")) {
				indexing_replacement_time = Double.parseDouble(newValue);
			}

			// Proposed
			if (tag.equals(R.string.time_in_cut_tc + "" + "P") && "reamer".equals(costTitleSelected)) {
				ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.time_in_cut_tc + "" + "P")) {
				ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = Double.parseDouble(newValue);
			}else if (tag.equals(R.string.tool_life + "" + "P")) {
				tool_life_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.machine_cost_per_h + "" + "P")) {
				machine_cost_per_h_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.reamer_cost + "" + "P")) {
				reamer_cost_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.tap_cost + "" + "P")) {
				tap_cost_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.reconditioning_cost + "" + "P")) {
				reconditioning_cost_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.no_of_recondition + "" + "P")) {
				no_of_reconditions_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.performance_of_reconditioning + "" + "P")) {
				performance_of_reconditioning_proposed = Double.parseDouble(newValue);
			} else if (tag.equals(R.string.indexing_replacement_time + "" + "P")) {
				indexing_replacement_time_proposed = Double.parseDouble(newValue);
			}
			} catch (Exception e) {
				// text that does not parse, such as only ".", is ignored
				e.printStackTrace();
			}

			calculate();
		} 	
	}

	@Override
	protected void calculate() {

		DecimalFormat format = new DecimalFormat("#.#####");

		//machine cost per component
		if (costTitleSelected.equals("reamer")) {
			// Time in cut is in seconds, so dividing twice by 60 gives hours before multiplying by
			// the hourly rate; for example, 90 s at 72 per hour gives 90 / 60 = 1.5, / 60 = 0.025
			// h, × 72 = 1.8 per component.
			machine_cost_per_component = (ApplicationEx.REAMER_TIME_IN_CUT / 60.0) / 60.0 * machine_cost_per_h;
			format.format(machine_cost_per_component);
			machine_cost_per_component_proposed = (ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED / 60.0) / 60.0 * machine_cost_per_h_proposed;
			format.format(machine_cost_per_component_proposed);
		}else{
			machine_cost_per_component = (ApplicationEx.TAPPING_TIME_IN_CUT / 60.0) / 60.0 * machine_cost_per_h;
			format.format(machine_cost_per_component);
			machine_cost_per_component_proposed = (ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED / 60.0) / 60.0 * machine_cost_per_h_proposed;
			format.format(machine_cost_per_component_proposed);
		}

		// Each of the four calculation events is logged only when isTimeStampOver returns true for
		// its own key.
		if (AnalyticsUtil.isTimeStampOver(this,
				"Reaming Machine Cost Per Component")) {
			AnalyticsUtil.logEventWithScreen(
					"Reaming Screen",
					"Calculation",
					"Reaming",
					"Reaming Machine Cost Per Component");
		}


		//tool cost
		if (costTitleSelected.equals("reamer")) {
			// Tool cost per part is (tool price + reconditioning cost × reconditions) / (tool life
			// × (1 + performance% × reconditions / 100)); for example, price 100, reconditioning
			// 20, 3 reconditions, life 500 and performance 80 give 160 / (500 + 1200) ≈ 0.0941. A
			// tool life of zero skips the division, leaving tool_cost at its previous value.
			if (tool_life != 0) {
				tool_cost = (reamer_cost+(reconditioning_cost*no_of_reconditions)) / (tool_life+(0.01*tool_life*performance_of_reconditioning*no_of_reconditions));
			}
			// The proposed column uses only its own proposed inputs and is guarded by its own tool
			// life, independently of the current column.
			if (tool_life_proposed != 0) {
				tool_cost_proposed = (reamer_cost_proposed+(reconditioning_cost_proposed*no_of_reconditions_proposed)) / (tool_life_proposed+(0.01*tool_life_proposed*performance_of_reconditioning_proposed*no_of_reconditions_proposed));
			}
		}else{
			if (tool_life != 0) {
				tool_cost = (tap_cost+(reconditioning_cost*no_of_reconditions)) / (tool_life+(0.01*tool_life*performance_of_reconditioning*no_of_reconditions));
			}
			if (tool_life_proposed != 0) {
				tool_cost_proposed = (tap_cost_proposed+(reconditioning_cost_proposed*no_of_reconditions_proposed)) / (tool_life_proposed+(0.01*tool_life_proposed*performance_of_reconditioning_proposed*no_of_reconditions_proposed));
			}
		}

		if (AnalyticsUtil.isTimeStampOver(this,
				"Reaming Tool Cost")) {
			AnalyticsUtil.logEventWithScreen(
					"Reaming Screen",
					"Calculation",
					"Reaming",
					"Reaming Tool Cost");
		}
		
		//indexing replaement cost
		if (tool_life != 0) {
			// Indexing time per part is spread over the tool life and priced at the hourly rate
			// divided by 60; for example, 2 min, life 500 and 72 per hour give 2 / 500 = 0.004 ×
			// 1.2 = 0.0048. With tool life zero the previous value is kept.
			indexing_replacement_cost = (indexing_replacement_time / tool_life)*(machine_cost_per_h/60);				
		}
		if (tool_life_proposed != 0) {
			indexing_replacement_cost_proposed = (indexing_replacement_time_proposed / tool_life_proposed)*(machine_cost_per_h_proposed/60);				
		}
		
		if (AnalyticsUtil.isTimeStampOver(this,
				"Reaming Indexing Replacement Cost")) {
			AnalyticsUtil.logEventWithScreen(
					"Reaming Screen",
					"Calculation",
					"Reaming",
					"Reaming Indexing Replacement Cost");
		}
		
		//total machining cost
		total_machining_cost = machine_cost_per_component + tool_cost + indexing_replacement_cost;
		total_machining_cost_proposed = machine_cost_per_component_proposed + tool_cost_proposed + indexing_replacement_cost_proposed;
		
		if (AnalyticsUtil.isTimeStampOver(this,
				"Reaming Total Machining Cost")) {
			AnalyticsUtil.logEventWithScreen(
					"Reaming Screen",
					"Calculation",
					"Reaming",
					"Reaming Total Machining Cost");
		}


		resultEntities.clear();
		// The rows are rebuilt from the new results and both adapters are notified, because each
		// holds the shared list and would otherwise draw the old values.
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void resetAllFields() {
		// Zeroes every input, both ApplicationEx time-in-cut statics for reamer and tap, and every
		// result; only the stored numbers change here, and the shown rows change only when
		// createResultItemEntities runs next.
		ApplicationEx.REAMER_TIME_IN_CUT = 0;
		ApplicationEx.TAPPING_TIME_IN_CUT = 0;
		tool_life = 0;
		machine_cost_per_h = 0;
		reamer_cost = 0;
		tap_cost = 0;
		reconditioning_cost = 0;
		no_of_reconditions = 0;
		performance_of_reconditioning = 0;
		indexing_replacement_time = 0;
		
		ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = 0;
		ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = 0;
		tool_life_proposed = 0;
		machine_cost_per_h_proposed = 0;
		reamer_cost_proposed = 0;
		tap_cost_proposed = 0;
		reconditioning_cost_proposed = 0;
		no_of_reconditions_proposed = 0;
		performance_of_reconditioning_proposed = 0;
		indexing_replacement_time_proposed = 0;

		machine_cost_per_component = 0;
		tool_cost = 0;
		indexing_replacement_cost = 0;
		total_machining_cost = 0;
		
		machine_cost_per_component_proposed = 0;
		tool_cost_proposed = 0;
		indexing_replacement_cost_proposed = 0;
		total_machining_cost_proposed = 0;
	}

	/**
	 * Uses the same tag matching as updateValues, so an emptied field zeroes exactly the value
	 * that typing into it would set.
	 */
	private void setValuesToZero(String tag) {
		// Not proposed
		if (tag.equals(R.string.time_in_cut_tc+"") && "reamer".equals(costTitleSelected)) {
			ApplicationEx.REAMER_TIME_IN_CUT = 0;
		}else if (tag.equals(R.string.time_in_cut_tc+"")) {
			ApplicationEx.TAPPING_TIME_IN_CUT = 0;
		}else if (tag.equals(R.string.tool_life+"")) {
			tool_life = 0;
		} else if (tag.equals(R.string.machine_cost_per_h+"")) {
			machine_cost_per_h = 0;
		} else if (tag.equals(R.string.reamer_cost+"")) {
			reamer_cost = 0;
		} else if (tag.equals(R.string.tap_cost+"")) {
			tap_cost = 0;
		} else if (tag.equals(R.string.reconditioning_cost+"")) {
			reconditioning_cost = 0;
		} else if (tag.equals(R.string.no_of_recondition+"")) {
			no_of_reconditions = 0;
		} else if (tag.equals(R.string.performance_of_reconditioning+"")) {
			performance_of_reconditioning = 0;
		}else if (tag.equals(R.string.indexing_replacement_time+"")) {
			indexing_replacement_time = 0;
		}
		// Proposed

		if(tag.equals(R.string.time_in_cut_tc + "" + "P") && "reamer".equals(costTitleSelected)) {
			ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = 0;
		}else if(tag.equals(R.string.time_in_cut_tc + "" + "P")) {
			ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = 0;
		}else if (tag.equals(R.string.tool_life + "" + "P")) {
			tool_life_proposed = 0;
		}else if (tag.equals(R.string.machine_cost_per_h + "" + "P")) {
			machine_cost_per_h_proposed = 0;
		}else if (tag.equals(R.string.reamer_cost + "" + "P")) {
			reamer_cost_proposed = 0;
		}else if (tag.equals(R.string.tap_cost + "" + "P")) {
			tap_cost_proposed = 0;
		}else if (tag.equals(R.string.reconditioning_cost + "" + "P")) {
			reconditioning_cost_proposed = 0;
		}else if (tag.equals(R.string.no_of_recondition + "" + "P")) {
			no_of_reconditions_proposed = 0;
		}else if (tag.equals(R.string.performance_of_reconditioning + "" + "P")) {
			performance_of_reconditioning_proposed = 0;
		}else if (tag.equals(R.string.indexing_replacement_time + "" + "P")) {
			indexing_replacement_time_proposed = 0;
		}


	}

	@Override
	public void singleModeClicked() {
		// value is set before populating and rebuilding so the rows are built in mode 2; the
		// results themselves are not recalculated.
		value= "single";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		// Index 1 is the first cost row, since index 0 is always the header.
		resultGallery.setSelection(1);
	}

	@Override
	public void compareModeClicked() {		
		// Same sequence as singleModeClicked but with mode 3, so each row carries both current and
		// proposed values.
		value= "compare";
		populateItemsForScreen();
		resultEntities.clear();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		resultGallery.setSelection(1);
	}

	@Override
	protected void calculateSpindleSpeed() {
	}

	@Override
	protected void convertInputVariablesToMetric() {
		// The inputs are not converted here; switching units only reruns calculate on the stored
		// values, which are used unchanged.
		calculate();
	}

	@Override
	protected void convertInputVariablesToInch() {
		// As for metric, the stored values are recalculated without conversion.
		calculate();			
	}

	@Override
	protected String getCurrentMode() {
		// Reads the static field, so every instance of this screen returns the mode last set by
		// any of them.
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;
	}

	@Override
	protected int setLayoutMethod() {
		// The layout shared with the drilling screens, which is why onCreate and
		// populateItemsForScreen hide the parts this screen does not use.
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected void updateHintMessage(String tag, boolean isProposed) {

	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Always sets the base-class flag to true, so compare mode is offered on this screen.
		isCompareLayoutAvailable = true;
	}
}
