/*
 * Drilling calculator screen that holds drill diameter, cutting speed, spindle speed, feed per
 * revolution, specific cutting force (kc), hole depth and holes per component for a current column
 * and a proposed column, all in static fields so they outlive one instance of the activity. Each
 * edit reaches updateValues, which stores the number by the field's tag, re-derives spindle speed
 * from cutting speed or the reverse, and then calls calculate. calculate derives feed speed, metal
 * removal rate, time in cut, cycle time, feed force, power and torque in that order and rebuilds
 * the result entities shown by the result gallery and the compact pager. Picking a material on
 * DrillingMachiningMaterialCodes returns a base kc that is scaled by feed and tool type into the
 * kc box, and the unit conversion overrides rescale the stored inputs and recalculate.
 */
package com.syrezo.library.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * It hands itself to GalleryAdapter as the GalleryRadioGroupListener, and its singleModeClicked
 * and compareModeClicked switch the layout flag and rebuild the rows and results.
 */
public class DrillingMachiningCalculations extends RawActivity implements
		GalleryRadioGroupListener {
	/**
	 * Inputs of the current column, kept in the units of the active mode. Being static they
	 * survive after the activity finishes, which onCreate relies on to detect values left by an
	 * earlier visit.
	 */
	private static double drill_diameter;
	private static double cutting_speed;
	private static double spindle_speed;
	private static double feed_per_revolution;
	private static double specific_cutting_force;
	private static double depth_of_hole;
	private static double holes_per_component;

	/**
	 * Results of the current column, written by calculate and its helpers and read by
	 * createResultItemEntities.
	 */
	private static double feed_speed;
	private static double total_cycle_time;
	private static double metal_removal_rate;
	private static double power_reqiurement;
	private static double torque;
	private static double feed_force;

	/**
	 * Inputs of the proposed column used in compare mode; updateValues reaches them through tags
	 * ending in P.
	 */
	private static double drill_diameter_proposed;
	private static double cutting_speed_proposed;
	private static double spindle_speed_proposed;
	private static double feed_per_revolution_proposed;
	private static double specific_cutting_force_proposed;
	private static double depth_of_hole_proposed;
	private static double holes_per_component_proposed;

	/**
	 * Results of the proposed column, filled by the same helpers as the current results.
	 */
	private static double feed_speed_proposed;
	private static double total_cycle_time_proposed;
	private static double metal_removal_rate_proposed;
	private static double power_reqiurement_proposed;
	private static double torque_proposed;
	private static double feed_force_proposed;

	/**
	 * Static like the values, so the mode chosen on an earlier visit is still returned until
	 * setCurrentMode changes it.
	 */
	private static String currentMode;
	/**
	 * Base kc returned by the material list; 0 means no material, and then the fallback and
	 * zero-feed branches of calculateFinalSpecificCuttingForceValue leave the kc fields alone.
	 */
	private int kcValue;

	/**
	 * Tool type text from the material list, compared case-insensitively with the
	 * solid_replaceable and indexable strings to pick the kc formula.
	 */
	private String itemSelected;

	/**
	 * True when the material was picked for the current column, false for the proposed one; it
	 * decides which column's kc is recomputed and shown.
	 */
	private boolean isSingleLayoutSelected;

	/**
	 * One list shared by both adapters; createResultItemEntities clears and refills this same
	 * instance on every rebuild.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	private RelativeLayout singleList;
	private ScrollView tapHoleSize;
	/**
	 * Values from the launching intent: index 0 is feed per revolution and index 1 is cutting
	 * speed, both parsed in setStartValues.
	 */
	String[] drillCalcValues;
	CustomAdapter customAdapter;
	private String[] mMenuTitles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SyrezoActivity.mContext = getApplicationContext();
		super.onCreate(savedInstanceState);
		// Selects the drilling rounding model before any row is built; populateItemsForScreen
		// selects it again.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLINGDATA);
		// An intent without extras makes getExtras() return null; the NullPointerException skips
		// loading start values and the screen is still built below from whatever the static fields
		// hold.
		try {
			getIntent().getExtras().getBoolean("IS_IMPERIAL");
			drillCalcValues = getIntent().getExtras().getStringArray(
					"DRILL_CALC_VALUES");

			// A non-zero static cutting speed means an earlier visit left values behind, so the
			// user is asked whether the intent values should replace them; otherwise they load at
			// once.
			if (cutting_speed != 0) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						this);
				// Choosing no keeps the earlier values untouched.
				dialogBuilder.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialogBuilder.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Runs only after the user confirms, and by then the rest of
								// onCreate has already built the views with the old values, so
								// the fields and results are built again.
								setStartValues();
								populateItemsForScreen();
								calculate();
							}
						});
				AlertDialog overWriteValues = dialogBuilder.create();
				overWriteValues
						.setTitle(getString(R.string.ask_overwrite_values));
				overWriteValues
						.setMessage(getString(R.string.overwrite_values_text));
				overWriteValues.show();

			} else {
				// No earlier values, so everything is reset and the intent's feed and cutting
				// speed are loaded directly.
				setStartValues();
			}
		} catch (NullPointerException npe) {

		}
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		// Starts in the single layout with the hole size panel hidden; value is the layout flag
		// read by createResultItemEntities and sent to the material list.
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		value = "single";
		// The entities must exist before the two adapters are created, since both are given this
		// list.
		createResultItemEntities();

		galleryDrillAdapter = new GalleryAdapter(
				DrillingMachiningCalculations.this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		galleryDrillAdapter.setResultEntities(resultEntities);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);

		// A second, compact view over the same result list, built through the fragment manager.
		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(
				getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);
		compactResultAdapter.setCompactResultEntity(resultEntities);

		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// Set the adapter for the list view
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));

		customAdapter = new CustomAdapter(this, mMenuTitles);

		mDrawerList.setAdapter(customAdapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// Row 0 starts selected; onDrawerOpened also resets the adapter's selected position to 0.
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// The toggle swaps the action bar title between the machining title when closed and the
		// drill title when open, and invalidates the menu each time so onPrepareOptionsMenu can
		// hide the delete action while the drawer is open.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.machining);
				// Records or restores the checked drawer row once the drawer has closed.
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				customAdapter.setSelectedPosition(0);
			}
		};
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Without registering the toggle as the listener, the title swaps above would never run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Set the start values and calculate all the values
	 */
	private void setStartValues() {
		// Clears both columns, all results, the chosen kc and the tool type first, so nothing from
		// an earlier visit mixes with the intent values.
		resetAllFields();
		cutting_speed = Double.parseDouble(drillCalcValues[1]);
		feed_per_revolution = Double.parseDouble(drillCalcValues[0]);
		// The intent values are treated as metric; in inch mode they are converted in place, which
		// also runs calculate.
		if (SyrezoConstants.inch_mode) {
			convertInputVariablesToInch();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the drawer icon in line with the drawer state restored by the framework.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * @param item
	 *            selected on the optionsmenu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True means handled; the drawer toggle gets the home button first, and only other items
		// reach the checks below.
		boolean ret = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			// handle your other action bar items...

			int itemId = item.getItemId();
			if (itemId == R.id.action_setting) {
				// Settings and the other drilling screens are reached by broadcasting named
				// actions rather than starting activities directly; whichever receiver handles the
				// action opens the screen.
				Intent intent = new Intent(
						"com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(intent);
			} else if (itemId == R.id.action_delete) {
				showClearDialog();
			} else {
				ret = super.onOptionsItemSelected(item);
			}
		}
		return ret;
	}

	private void selectItem(int position) {
		// Positions follow the DrillMenu order: 0 closes this screen, 1, 2 and 4 broadcast the
		// tapping, reaming and more actions, 3 opens the ISO tolerance screen, and any other
		// position does nothing here but still runs the highlight and close steps below.
		switch (position) {
		case 0:
			finish();
			break;
		case 1:
			Intent tapIntent = new Intent(
					"com.syrezo.drilling.activities.TappingStarter");
			// The analytics event goes out only when isTimeStampOver returns true for this label.
			if (AnalyticsUtil.isTimeStampOver(DrillingMachiningCalculations.this,
					"Tapping")) {
				AnalyticsUtil.logEventWithScreen(
						"Drilling Screen",
						"Framework",
						"Menu choice",
						"Tapping");
			}
			sendBroadcast(tapIntent);
			break;

		case 2:
			Intent reamingIntent = new Intent(
					"com.syrezo.drilling.activities.ReamingStarter");
			if (AnalyticsUtil.isTimeStampOver(DrillingMachiningCalculations.this,
					"Reaming")) {
				AnalyticsUtil.logEventWithScreen(
						"Drilling Screen",
						"Framework",
						"Menu choice",
						"Reaming");
			}
			sendBroadcast(reamingIntent);
			break;

		case 3:
			Intent isoIntent = new Intent(this, ISOToleranceCodes.class);
			if (AnalyticsUtil.isTimeStampOver(DrillingMachiningCalculations.this,
					"ISO Tolerances")) {
				AnalyticsUtil.logEventWithScreen(
						"Drilling Screen",
						"Framework",
						"Menu choice",
						"ISO Tolerances");
			}

			// CLEAR_TOP reuses an ISO tolerance screen already in the task, closing the activities
			// above it, instead of stacking a new one.
			isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(isoIntent);
			break;

		case 4:
			Intent moreToolBoxIntent = new Intent(
					"com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(moreToolBoxIntent);
			break;

		default:
			break;
		}

		// Highlight the selected item, update the title, and close the drawer
		mDrawerList.setItemChecked(position, true);
		// Position indexes mMenuTitles directly, so the drawer list and the DrillMenu array must
		// stay the same length and order.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Used to highlight the menu item which is clicked on the side menu after
	 * the drawer is dismissed
	 */
	public void highlightSelectedMenuItem() {
		// A checked position above 5 is not kept: the last accepted position in mPosition is
		// checked again. Any position up to 5, including -1 when nothing is checked, becomes the
		// new mPosition.
		int selectedMenuItem = mDrawerList.getCheckedItemPosition();

		if (selectedMenuItem > 5) {
			mDrawerList.setItemChecked(mPosition, true);

		} else {
			mPosition = selectedMenuItem;
		}
	}

	/**
	 * Sends each drawer tap to selectItem with the tapped position.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	@Override
	protected void createResultItemEntities() {
		// Clearing first keeps the list at eight entries after every rebuild: one entry of type 1
		// and seven results.
		resultEntities.clear();
		int itemType;
		// Results use item type 2 in the single layout and 3 in compare; value is set by onCreate
		// and the two mode handlers.
		if (value.equals("single")) {
			itemType = 2;
		} else {
			itemType = 3;
		}
		// The first entry carries only type 1 and no label or values; the mode handlers select
		// gallery position 1 to land on the first real result.
		ResultEntity resultItem = getResultEntity(null, 1, null, null, null, 0,
				0);
		resultEntities.add(resultItem);

		// Each result gets its label, the inch unit label, the metric unit label, the current and
		// proposed values, and the label's resource id.
		resultItem = getResultEntity(null, itemType,
				getString(R.string.feed_speed_vf),
				getString(R.string.in_mm), // inch
				getString(R.string.mm_min), // metric
				feed_speed, feed_speed_proposed, R.string.feed_speed_vf);
		resultEntities.add(resultItem);

		resultItem = getResultEntity(null, itemType,
				getString(R.string.metal_removal_rate_q),
				getString(R.string.in3_min), // inch
				getString(R.string.cm3_min), // metric
				metal_removal_rate, metal_removal_rate_proposed,
				R.string.metal_removal_rate_q);
		resultEntities.add(resultItem);

		// Time in cut comes from the ApplicationEx statics written by calculateTimeInCut, not from
		// fields of this class.
		resultItem = getResultEntity(null, itemType,
				getString(R.string.time_in_cut_tc),
				getString(R.string.s), // inch
				getString(R.string.s), // metric
				ApplicationEx.TIME_IN_CUT, ApplicationEx.TIME_IN_CUT_PROPOSED,
				R.string.time_in_cut_tc);
		resultEntities.add(resultItem);

		resultItem = getResultEntity(null, itemType,
				getString(R.string.total_cycle_time),
				getString(R.string.s), // inch
				getString(R.string.s), // metric
				total_cycle_time, total_cycle_time_proposed,
				R.string.total_cycle_time);
		resultEntities.add(resultItem);

		resultItem = getResultEntity(null, itemType,
				getString(R.string.power_requirement_pc),
				getString(R.string.hp), // inch
				getString(R.string.kw), // metric
				power_reqiurement, power_reqiurement_proposed,
				R.string.power_requirement_pc);
		resultEntities.add(resultItem);

		resultItem = getResultEntity(null, itemType,
				getString(R.string.torque_mc),
				getString(R.string.ftlbs), // inch
				getString(R.string.nm), // metric
				torque, torque_proposed, R.string.torque_mc);
		resultEntities.add(resultItem);

		resultItem = getResultEntity(null, itemType,
				getString(R.string.feed_force), getString(R.string.lbf), // inch
				getString(R.string.n), // metric
				feed_force, feed_force_proposed, R.string.feed_force);
		resultEntities.add(resultItem);

	}

	@Override
	protected void convertInputVariablesToMetric() {
		// Inches become millimetres (×25.4), feet become metres (×0.3048) and kc goes from psi to
		// N/mm² rounded to a whole number, so 290076 psi becomes 2000. Spindle speed and hole
		// count carry no length unit and stay as they are; calculate then recomputes every result
		// in metric.
		drill_diameter_proposed *= 25.4;
		cutting_speed_proposed *= 0.3048; // 1 ft = 0.3048 m
		feed_per_revolution_proposed *= 25.4;
		specific_cutting_force_proposed = Math
				.round(specific_cutting_force_proposed / 145.038); // 1 N/mm2 = 145.038 psi
		depth_of_hole_proposed *= 25.4;

		drill_diameter *= 25.4;
		cutting_speed *= 0.3048; // 1 ft = 0.3048 m
		feed_per_revolution *= 25.4;
		specific_cutting_force = Math.round(specific_cutting_force / 145.038); // 1 N/mm2 = 145.038 psi
		depth_of_hole *= 25.4;

		calculate();

	}

	@Override
	protected void convertInputVariablesToInch() {
		// Mirror of convertInputVariablesToMetric: 10 mm becomes 0.3937 in, 100 m/min becomes
		// 328.08 ft/min and 2000 N/mm² becomes 290076 psi, after which calculate recomputes the
		// results in inch units.
		drill_diameter_proposed /= 25.4;
		cutting_speed_proposed /= 0.3048; // 1 ft = 0.3048 m
		feed_per_revolution_proposed /= 25.4;
		specific_cutting_force_proposed = Math
				.round(specific_cutting_force_proposed * 145.038); // 1 N/mm2 = 145.038 psi
		depth_of_hole_proposed /= 25.4;

		drill_diameter /= 25.4;
		cutting_speed /= 0.3048; // 1 ft = 0.3048 m
		feed_per_revolution /= 25.4;
		specific_cutting_force = Math.round(specific_cutting_force * 145.038); // 1 N/mm2 = 145.038 psi
		depth_of_hole /= 25.4;

		calculate();
	}

	@Override
	public void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLINGDATA); // again on resume: a screen on top replaces it
		Log.d("conversion",
				"populateItemsForScreen :===============================: ");
		// The listener kept in the inherited onClickListener opens the material list with the
		// current layout flag; its answer comes back to onActivityResult under request code 2.
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent machiningMaterialCodeIntent = new Intent(
						DrillingMachiningCalculations.this,
						DrillingMachiningMaterialCodes.class);
				machiningMaterialCodeIntent.putExtra("layoutselected", value);
				Log.d("layoutselected",
						"onClick :valuevaluevaluevaluevalue: " + value);
				DrillingMachiningCalculations.this.startActivityForResult(
						machiningMaterialCodeIntent, 2);
			}
		};

		// Rows 1 to 7 get the seven inputs, each with its inch and metric hints and both column
		// values taken from the static fields.
		initializeFieldForMachiningCalculations(
				R.id.item1,
				R.string.drill_diameter,
				getString(R.string.hint_drill_diameter_inch),
				getString(R.string.hint_drill_diameter_metric), false,
				drill_diameter, drill_diameter_proposed);

		initializeFieldForMachiningCalculations(
				R.id.item2,
				R.string.cutting_speed,
				getString(R.string.hint_cutting_speed_inch),
				getString(R.string.hint_cutting_speed_metric),
				false, cutting_speed, cutting_speed_proposed);

		initializeFieldForMachiningCalculations(
				R.id.item3,
				R.string.spindle_speed,
				getString(R.string.hint_spindle_speed_inch),
				getString(R.string.hint_spindle_speed_metric), false,
				spindle_speed, spindle_speed_proposed);

		initializeFieldForMachiningCalculations(
				R.id.item4,
				R.string.feed_per_revolution,
				getString(R.string.hint_feed_per_revolution_inch),
				getString(R.string.hint_feed_per_revolution_metric), false,
				feed_per_revolution, feed_per_revolution_proposed);

		// The specific cutting force row uses its own initializer and is the only row passed true.
		initializeFieldForSpecificCuttingForce(
				R.id.item5,
				R.string.specific_cutting_force,
				getString(R.string.hint_specific_cutting_force_inch),
				getString(R.string.hint_specific_cutting_force_metric), true,
				specific_cutting_force, specific_cutting_force_proposed);

		initializeFieldForMachiningCalculations(
				R.id.item6,
				R.string.double_depth_of_hole,
				getString(R.string.hint_double_depth_of_hole_inch),
				getString(R.string.hint_double_depth_of_hole_metric), false,
				depth_of_hole, depth_of_hole_proposed);

		initializeFieldForMachiningCalculations(
				R.id.item7,
				R.string.holes_per_component,
				getString(R.string.hint_holes_per_component_inch),
				getString(R.string.hint_holes_per_component_metric), false,
				holes_per_component, holes_per_component_proposed);

		// Rows 8 to 17 and their borders are in the layout but carry no input on this screen, so
		// they are hidden.
		findViewById(R.id.item8).setVisibility(View.GONE);
		findViewById(R.id.border8).setVisibility(View.GONE);
		findViewById(R.id.item9).setVisibility(View.GONE);
		findViewById(R.id.border9).setVisibility(View.GONE);
		findViewById(R.id.item10).setVisibility(View.GONE);
		findViewById(R.id.border10).setVisibility(View.GONE);
		findViewById(R.id.item11).setVisibility(View.GONE);
		findViewById(R.id.border11).setVisibility(View.GONE);
		findViewById(R.id.item12).setVisibility(View.GONE);
		findViewById(R.id.border12).setVisibility(View.GONE);
		findViewById(R.id.item13).setVisibility(View.GONE);
		findViewById(R.id.border13).setVisibility(View.GONE);
		findViewById(R.id.item14).setVisibility(View.GONE);
		findViewById(R.id.border14).setVisibility(View.GONE);
		findViewById(R.id.item15).setVisibility(View.GONE);
		findViewById(R.id.border15).setVisibility(View.GONE);
		findViewById(R.id.item16).setVisibility(View.GONE);
		findViewById(R.id.border16).setVisibility(View.GONE);
		findViewById(R.id.item17).setVisibility(View.GONE);
		findViewById(R.id.border17).setVisibility(View.GONE);

	}

	@Override
	protected void updateValues(String tag, String value) {
		Log.d("BaseActivity", "updateValues :iffffffffff=========: ");
		// An emptied box only zeroes its variable; calculate is not reached on this path, so the
		// results keep their last values until the next non-empty entry.
		if (value.length() == 0) {
			setValuesToZero(tag);
		} else {
			try {
				// Text with more than one dot goes through excludeDots before parsing; a single
				// dot is left for parseDouble.
				if (value.contains(".")) {
					int indexOfFirstDot = value.indexOf(".");
					int lastIndexOfDot = value.lastIndexOf(".");
					if (indexOfFirstDot != lastIndexOfDot) {
						value = SyrezoDrillingUtils.excludeDots(value);
					}
				}
			// Tags are the field's string resource id written as decimal text, with P appended for
			// the proposed column; an id N gives the tags "N" and "NP".
			if (tag.equals(R.string.drill_diameter + "")) {
				drill_diameter = Double.parseDouble(value);
				// The current diameter is also copied to the ApplicationEx static.
				ApplicationEx.DRILL_DIAMETER = drill_diameter;
			} else if (tag.equals(R.string.cutting_speed + "")) {
				cutting_speed = Double.parseDouble(value);
				Log.d("BaseActivity", "cutting_speed :cutting_speed=========: "
						+ cutting_speed + "&&&&&&&&&&&&&&" + value);
				// Editing either column's cutting speed reruns calculateSpindleSpeed, which
				// rewrites the spindle speed of every column that has a non-zero diameter, not
				// only the edited one.
				calculateSpindleSpeed();
			} else if (tag.equals(R.string.spindle_speed + "")) {
				spindle_speed = Double.parseDouble(value);
				// The reverse link: a new spindle speed rewrites the cutting speed of each column
				// that has both a diameter and a spindle speed.
				calculateCuttingSpeed();
			} else if (tag.equals(R.string.feed_per_revolution + "")) {
				feed_per_revolution = Double.parseDouble(value);
				Log.d("DrillingMachiningCalculations",
						"updateValues :feed_per_revolution: "
								+ feed_per_revolution);
				// Feed enters the kc formula, so a feed change recomputes kc before calculate
				// runs, in the column the material was chosen for only.
				if (isSingleLayoutSelected)
					calculateFinalSpecificCuttingForceValue(feed_per_revolution);
			} else if (tag.equals(R.string.specific_cutting_force + "")) {
				specific_cutting_force = Double.parseDouble(value);
			} else if (tag.equals(R.string.double_depth_of_hole + "")) {
				depth_of_hole = Double.parseDouble(value);
			} else if (tag.equals(R.string.holes_per_component + "")) {
				holes_per_component = Double.parseDouble(value);
			} else if (tag.equals(R.string.drill_diameter + "" + "P")) {
				drill_diameter_proposed = Double.parseDouble(value);
			} else if (tag.equals(R.string.cutting_speed + "" + "P")) {
				cutting_speed_proposed = Double.parseDouble(value);
				calculateSpindleSpeed();
			} else if (tag.equals(R.string.spindle_speed + "" + "P")) {
				spindle_speed_proposed = Double.parseDouble(value);
				calculateCuttingSpeed();
			} else if (tag.equals(R.string.feed_per_revolution + "" + "P")) {
				feed_per_revolution_proposed = Double.parseDouble(value);
				if (!isSingleLayoutSelected)
					calculateFinalSpecificCuttingForceValue(feed_per_revolution_proposed);
			} else if (tag.equals(R.string.specific_cutting_force + "" + "P")) {
				specific_cutting_force_proposed = Double.parseDouble(value);
			} else if (tag.equals(R.string.double_depth_of_hole + "" + "P")) {
				depth_of_hole_proposed = Double.parseDouble(value);
			} else if (tag.equals(R.string.holes_per_component + "" + "P")) {
				holes_per_component_proposed = Double.parseDouble(value);
			}
			} catch (Exception e) {
				// text that does not parse, such as only ".", is ignored
				e.printStackTrace();
			}
			// Runs for any non-empty text, including unknown tags and text that failed to parse,
			// so the results match whatever values are stored.
			calculate();
		}

	}

	/**
	 * Inverse of calculateSpindleSpeed: vc = D·π·n divided by 12 in inch mode or by 1000 in
	 * metric; D = 10 mm at n = 1000 gives 31.42 m/min. A column is done only when both its
	 * diameter and spindle speed are non-zero, and the result goes into that column's box.
	 */
	private void calculateCuttingSpeed() {
		if (drill_diameter != 0 && spindle_speed != 0) {
			if (SyrezoConstants.inch_mode) {
				cutting_speed = (drill_diameter * Math.PI * spindle_speed) / 12;
			} else {
				cutting_speed = (drill_diameter * Math.PI * spindle_speed) / 1000.0;
			}
			// The unrounded value goes into the box and roundOffTextEntry is then applied to the
			// box; the field keeps full precision.
			cuttingSpeed.setText(cutting_speed + "");
			SyrezoDrillingUtils.roundOffTextEntry(cuttingSpeed);
		}
		if (drill_diameter_proposed != 0 && spindle_speed_proposed != 0) {

			if (SyrezoConstants.inch_mode) {
				cutting_speed_proposed = (drill_diameter_proposed * Math.PI * spindle_speed_proposed) / 12;
			} else {
				cutting_speed_proposed = (drill_diameter_proposed * Math.PI * spindle_speed_proposed) / 1000.0;
			}

			cuttingSpeedProposed.setText(cutting_speed_proposed + "");
			SyrezoDrillingUtils.roundOffTextEntry(cuttingSpeedProposed);
		}
	}

	/**
	 * n = vc·12/(π·D) in inch mode or vc·1000/(π·D) in metric, rounded to whole revolutions; vc =
	 * 100 m/min with D = 10 mm gives 100000/31.416 = 3183.1, stored as 3183. A column is skipped
	 * only when its diameter is zero, so a zero cutting speed yields 0.
	 */
	@Override
	protected void calculateSpindleSpeed() {
		if (drill_diameter != 0) {
			if (SyrezoConstants.inch_mode) {
				spindle_speed = (cutting_speed * 12)
						/ (drill_diameter * Math.PI);
			} else {
				spindle_speed = (cutting_speed * 1000)
						/ (drill_diameter * Math.PI);
			}
			
			// The field itself is rounded, so feed speed and every result after it use the whole
			// number.
			spindle_speed = (double) Math.round(spindle_speed);
			Log.d("DrillingMachiningCalculations", "calculateSpindleSpeed :: spindle_speed"+spindle_speed);
			spindleSpeed.setText(spindle_speed + "");
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeed);
		}
		if (drill_diameter_proposed != 0) {
			if (SyrezoConstants.inch_mode) {
				spindle_speed_proposed = (cutting_speed_proposed * 12)
						/ (drill_diameter_proposed * Math.PI);
			} else {
				spindle_speed_proposed = (cutting_speed_proposed * 1000)
						/ (drill_diameter_proposed * Math.PI);
			}
			spindle_speed_proposed = (double) Math.round(spindle_speed_proposed);
			spindleSpeedProposed.setText(Math.round(spindle_speed_proposed)
					+ "");
			Log.d("DrillingMachiningCalculations", "calculateSpindleSpeed :: spindle_speed_proposed"+spindle_speed_proposed);
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeedProposed);
		}
	}

	/**
	 * Depth divided by feed speed gives minutes, times 60 gives seconds; 30 mm at 636.6 mm/min is
	 * 0.0471 min, about 2.8 s. With zero feed speed the previous value in ApplicationEx stays.
	 */
	private void calculateTimeInCut() {
		if (feed_speed != 0) {
			ApplicationEx.TIME_IN_CUT = (depth_of_hole) / feed_speed;
			ApplicationEx.TIME_IN_CUT = ApplicationEx.TIME_IN_CUT * 60;
		}
		if (feed_speed_proposed != 0) {
			ApplicationEx.TIME_IN_CUT_PROPOSED = (depth_of_hole_proposed)
					/ feed_speed_proposed;
			ApplicationEx.TIME_IN_CUT_PROPOSED = ApplicationEx.TIME_IN_CUT_PROPOSED * 60;
		}
	}

	/**
	 * Order matters: feed speed comes first because time in cut and cycle time divide by it, and
	 * power comes before torque because torque is derived from power.
	 */
	@Override
	protected void calculate() {
		Log.d("conversion", "calculate :===============================: ");
		// Feed speed is feed per revolution times spindle speed; 0.2 mm at 3183 rpm gives 636.6
		// mm/min.
		feed_speed = feed_per_revolution * spindle_speed;
		feed_speed_proposed = feed_per_revolution_proposed
				* spindle_speed_proposed;

		calculateMetalRemovalRate();
		calculateTimeInCut();
		calculateTotalCycleTime();

		// With kc = 2000 N/mm², D = 10 mm and fn = 0.2 mm this is 2000·0.25·10·0.2·sin 70° =
		// 1000·0.9397 ≈ 939.7 N.
		feed_force = specific_cutting_force * 0.5 * 0.5 * drill_diameter
				* feed_per_revolution * Math.sin(Math.toRadians(70));
		feed_force_proposed = specific_cutting_force_proposed * 0.5 * 0.5
				* drill_diameter_proposed * feed_per_revolution_proposed
				* Math.sin(Math.toRadians(70));

		calculatePowerRequirement();
		calculateTorque();
		// The entities are rebuilt from the new numbers and handed to both adapters; without the
		// notify calls the gallery and compact pager would keep showing old values.
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();

		// This event goes out only when isTimeStampOver returns true for the label.
		if (AnalyticsUtil.isTimeStampOver(this,
				"PC, MC, FF")) {
			AnalyticsUtil.logEventWithScreen(
					"Drilling Screen",
					"Calculation",
					"Drilling", "PC, MC, FF");
		}
		
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

	}

	/**
	 * Torque
	 * 
	 * In Inch mode Torque = ((power_requirement * 16501)/(spindle_speed *
	 * Math.PI)) In Metric mode Torque = ((power_requirement *
	 * 30000)/(spindle_speed * Math.PI))
	 * 
	 */
	private void calculateTorque() {
		// Metric example: Pc = 1.667 kW at n = 3183 gives 1.667·30000/(π·3183) ≈ 5.0 Nm. A zero
		// spindle speed leaves the previous torque in place, and the proposed torque also waits
		// for a non-zero power.
		if (SyrezoConstants.inch_mode) {
			if (spindle_speed != 0)
				torque = (power_reqiurement * 16501) / (spindle_speed * Math.PI);

			if (power_reqiurement_proposed != 0
					&& spindle_speed_proposed != 0) {
				torque_proposed = (power_reqiurement_proposed * 16501)
						/ (spindle_speed_proposed * Math.PI);
				Log.d("torque", "torque_proposed inch_mode" + torque_proposed);
			}
		} else {
			if (spindle_speed != 0)
				torque = (power_reqiurement * 30000) / (spindle_speed * Math.PI);

			if (power_reqiurement_proposed != 0
					&& spindle_speed_proposed != 0) {
				torque_proposed = (power_reqiurement_proposed * 30000) / (spindle_speed_proposed * Math.PI);
				Log.d("torque", "torque_proposed metric mode" + torque_proposed);
			}
		}
	}

	/**
	 * power requirements
	 * 
	 * power_reqiurement = (feed_per_revolution * cutting_speed * drill_diameter
	 * * specific_cutting_force) / 132000 in inch mode, / 240000 in metric mode
	 * 
	 */
	private void calculatePowerRequirement() {
		// Metric example: fn = 0.2 mm, vc = 100 m/min, D = 10 mm and kc = 2000 N/mm² give 400000,
		// which the division below turns into 1.667 kW. No input is tested, so any zero input just
		// gives zero power.
		power_reqiurement = (feed_per_revolution * cutting_speed
				* drill_diameter * specific_cutting_force);
		power_reqiurement_proposed = (feed_per_revolution_proposed
				* cutting_speed_proposed * drill_diameter_proposed * specific_cutting_force_proposed);
		
		Log.d("DrillingMachiningCalculations", "calculatePowerRequirement :power_reqiurement=============="+": "+power_reqiurement);

		if (SyrezoConstants.inch_mode) {
			power_reqiurement /= 132000;
			power_reqiurement_proposed /= 132000;
		} else {
			power_reqiurement /= 240000;
			Log.d("DrillingMachiningCalculations", "resulttttttttttttt :power_reqiurement=============="+": "+power_reqiurement);
			power_reqiurement_proposed /= 240000;
		}
	}

	/**
	 * Total cycle time
	 * 
	 * total_cycle_time = ((depth_of_hole * holes_per_component)/feed_speed)*60
	 * 
	 */
	private void calculateTotalCycleTime() {
		// Example: 30 mm deep, 4 holes and vf = 636.6 mm/min give 120/636.6 = 0.1885 min, about
		// 11.3 s. A zero feed speed keeps the old value instead of dividing by zero.
		if (feed_speed != 0) {
			Log.d("DrillingMachiningCalculations", "calculateTotalCycleTime :: "
					);
			total_cycle_time = ((depth_of_hole * holes_per_component) / feed_speed);
			total_cycle_time = total_cycle_time * 60;
			Log.d("DrillingMachiningCalculations", "calculateTotalCycleTime :: total_cycle_time"+total_cycle_time);

		}
		if (feed_speed_proposed != 0) {
			Log.d("DrillingMachiningCalculations", "calculateTotalCycleTime :: "
					);
			total_cycle_time_proposed = ((depth_of_hole_proposed * holes_per_component_proposed) / feed_speed_proposed);
			total_cycle_time_proposed = total_cycle_time_proposed * 60;
			Log.d("DrillingMachiningCalculations", "calculateTotalCycleTime :total_cycle_time_proposed: "+total_cycle_time_proposed);
		}
	}

	/**
	 * Metal removal rate
	 * 
	 * mrr = drill_diameter * feed_per_revolution * cutting_speed, divided by 4
	 * in metric mode and multiplied by 3 in inch mode
	 * 
	 */
	private void calculateMetalRemovalRate() {
		// Metric example: D = 10 mm, fn = 0.2 mm and vc = 100 m/min give 200, divided by 4 to 50
		// cm³/min; inch example: D = 0.5, fn = 0.008 and vc = 300 give 1.2, times 3 is 3.6
		// in³/min.
		metal_removal_rate = (drill_diameter * feed_per_revolution * cutting_speed);
		metal_removal_rate_proposed = (drill_diameter_proposed
				* feed_per_revolution_proposed * cutting_speed_proposed);

		if (!SyrezoConstants.inch_mode) {
			metal_removal_rate = metal_removal_rate / 4;
			metal_removal_rate_proposed = metal_removal_rate_proposed / 4;
		} else {
			metal_removal_rate *= 3;
			metal_removal_rate_proposed *= 3;
		}
	}

	/**
	 * Uses the same tag scheme as updateValues; an unknown tag changes nothing.
	 */
	private void setValuesToZero(String fieldTag) {

		if (fieldTag.equals(R.string.drill_diameter + "")) {
			drill_diameter = 0;
		} else if (fieldTag.equals(R.string.cutting_speed + "")) {
			cutting_speed = 0;
		} else if (fieldTag.equals(R.string.spindle_speed + "")) {
			spindle_speed = 0;
		} else if (fieldTag.equals(R.string.feed_per_revolution + "")) {
			feed_per_revolution = 0;
		} else if (fieldTag.equals(R.string.specific_cutting_force + "")) {
			specific_cutting_force = 0;
		} else if (fieldTag.equals(R.string.double_depth_of_hole + "")) {
			depth_of_hole = 0;
		} else if (fieldTag.equals(R.string.holes_per_component + "")) {
			holes_per_component = 0;
		} else if (fieldTag.equals(R.string.drill_diameter + "" + "P")) {
			drill_diameter_proposed = 0;
		} else if (fieldTag.equals(R.string.cutting_speed + "" + "P")) {
			cutting_speed_proposed = 0;
		} else if (fieldTag.equals(R.string.spindle_speed + "" + "P")) {
			spindle_speed_proposed = 0;
		} else if (fieldTag.equals(R.string.feed_per_revolution + "" + "P")) {
			feed_per_revolution_proposed = 0;
		} else if (fieldTag.equals(R.string.specific_cutting_force + "" + "P")) {
			specific_cutting_force_proposed = 0;
		} else if (fieldTag.equals(R.string.double_depth_of_hole + "" + "P")) {
			depth_of_hole_proposed = 0;
		} else if (fieldTag.equals(R.string.holes_per_component + "" + "P")) {
			holes_per_component_proposed = 0;
		}
	}

	@Override
	protected void updateHintMessage(String tag, boolean value) {
	}

	@Override
	protected void resetAllFields() {
		// Clears both columns' inputs and results, the time-in-cut statics, the chosen kc and tool
		// type, the material list's static selection and ApplicationEx's material code, so a new
		// material must be picked; currentMode and isSingleLayoutSelected are left unchanged.
		drill_diameter_proposed = 0;
		cutting_speed_proposed = 0;
		spindle_speed_proposed = 0;
		feed_per_revolution_proposed = 0;
		specific_cutting_force_proposed = 0;
		depth_of_hole_proposed = 0;
		holes_per_component_proposed = 0;

		drill_diameter = 0;
		cutting_speed = 0;
		spindle_speed = 0;
		feed_per_revolution = 0;
		specific_cutting_force = 0;
		depth_of_hole = 0;
		holes_per_component = 0;

		feed_speed = 0;
		ApplicationEx.TIME_IN_CUT = 0;
		total_cycle_time = 0;
		metal_removal_rate = 0;
		power_reqiurement = 0;
		torque = 0;
		feed_force = 0;

		feed_speed_proposed = 0;
		ApplicationEx.TIME_IN_CUT_PROPOSED = 0;
		total_cycle_time_proposed = 0;
		metal_removal_rate_proposed = 0;
		power_reqiurement_proposed = 0;
		torque_proposed = 0;
		feed_force_proposed = 0;
		kcValue = 0;
		itemSelected = null;
		DrillingMachiningMaterialCodes.itemSelected = null;
		ApplicationEx.resetMCCode();
	}

	@Override
	protected int setLayoutMethod() {
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected String getCurrentMode() {
		return currentMode;

	}

	@Override
	protected void setCurrentMode(String value) {
		currentMode = value;
	}

	/**
	 * Rebuilds the input rows and results from the stored values without running calculate, then
	 * selects gallery position 1, the first result after the type-1 entry.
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
		resultGallery.setSelection(1);
	}

	@Override
	public void compareModeClicked() {
		// Same steps as singleModeClicked with the compare flag, plus an analytics event sent only
		// when isTimeStampOver allows it.
		value = "compare";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		resultGallery.setSelection(1);

		if (AnalyticsUtil.isTimeStampOver(this,
				"Compare machining")) {
			AnalyticsUtil.logEventWithScreen(
				"Machining calculation",
				"Calculation",
				"Compare machining",
				"Compare machining");
		}
	
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Sets the inherited flag that marks the compare layout as offered on this screen.
		isCompareLayoutAvailable = true;
	}

	/**
	 *
	 * on Activity result when returned from selection of drill material codes
	 * list
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches the material list launch in populateItemsForScreen. drill_value
		// is parsed as the integer base kc, and the layoutselected boolean tells which column the
		// pick was for, whose feed is then passed on.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			kcValue = Integer.parseInt(data.getExtras().getString("drill_value"));
			itemSelected = data.getExtras().getString("drill_item_selected");
			Log.d("DrillingMachiningCalculations",
					"onActivityResult :itemSelected: " + itemSelected);
			Log.d("DrillingMachiningCalculations",
					"onActivityResult :kcValue: " + kcValue);
			isSingleLayoutSelected = data.getExtras().getBoolean(
					"layoutselected");
			if (isSingleLayoutSelected) {
				calculateFinalSpecificCuttingForceValue(feed_per_revolution);
			} else {
				calculateFinalSpecificCuttingForceValue(feed_per_revolution_proposed);
			}
			// calculate rebuilds the results, so power, torque and feed force use the new kc.
			calculate();
		}
		// super gets every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 *
	 * method to calculate the final specific cutting force value displays it in
	 * the result
	 */
	private void calculateFinalSpecificCuttingForceValue(double feedMM) {
		// Grouping is off so a large psi value such as 290076 is written without separators, a
		// form Double.parseDouble accepts.
		DecimalFormat twoDForm = new DecimalFormat();
		twoDForm.setGroupingUsed(false);
		// The argument is only tested against zero; the formulas below read feed_per_revolution or
		// feed_per_revolution_proposed directly, chosen by isSingleLayoutSelected. With zero feed
		// the raw kc branch at the end is used, which avoids the 1/feed term.
		if (feedMM != 0) {
			if (itemSelected != null
					&& itemSelected.equalsIgnoreCase(getString(R.string.solid_replaceable))) {
				Log.d("Drilling",
						"calculateFinalSpecificCuttingForceValue :111111111111111111111111: ");
				if (isSingleLayoutSelected) {
					Log.d("Drilling",
							"calculateFinalSpecificCuttingForceValue :3333333333333333333 metric======: "
									+ kcValue);
					// Solid or replaceable tools: kc = kcValue·(1/(fn·0.5·0.9396))^0.29·0.7,
					// rounded; kcValue 1500 with fn = 0.2 mm gives 1500·10.643^0.29·0.7 =
					// 1500·1.986·0.7 ≈ 2085 N/mm². In inch mode the feed is first taken to mm
					// (×25.4) and the result to psi (×145.038).
					if (SyrezoConstants.inch_mode) {
						specific_cutting_force = Math.round((kcValue) * Math.pow(
								(1 / ((feed_per_revolution * 25.4) * 0.5 * 0.9396)), 0.29) * 0.7
								* 145.038);
					} else {
						specific_cutting_force = Math.round(kcValue * Math.pow(
								(1 / (feed_per_revolution * 0.5 * 0.9396)), 0.29) * 0.7);
					}
				} else {
					// Same formulas for the proposed column, using the proposed feed.
					Log.d("Drilling",
							"calculateFinalSpecificCuttingForceValue :4444444444444444444444444444 ======: ");
					if (SyrezoConstants.inch_mode) {
						specific_cutting_force_proposed = Math
								.round((kcValue)
										* Math.pow(
												(1 / ((feed_per_revolution_proposed * 25.4) * 0.5 * 0.9396)),
												0.29) * 0.7 * 145.038);
					} else {
						specific_cutting_force_proposed = Math.round(kcValue
								* Math.pow(
										(1 / (feed_per_revolution_proposed * 0.5 * 0.9396)),
										0.29) * 0.7);
					}
				}
				// Shows the kc of the column that changed above in that column's box.
				(isSingleLayoutSelected ? specificCuttingForce : specificCuttingForceProposed).setText(twoDForm
						.format(isSingleLayoutSelected ? specific_cutting_force : specific_cutting_force_proposed));

			} else if (itemSelected != null
					&& itemSelected.equalsIgnoreCase(getString(R.string.indexable))) {
				Log.d("Drilling",
						"calculateFinalSpecificCuttingForceValue :7777777777777777777777 indexable ======: ");
				// Indexable tools use (1/(fn·0.9993))^0.29·0.85 instead; kcValue 1500 with fn =
				// 0.2 mm gives 1500·5.003^0.29·0.85 = 1500·1.595·0.85 ≈ 2034 N/mm².
				if (isSingleLayoutSelected) {
					if (SyrezoConstants.inch_mode) {
						Log.d("Drilling",
								"calculateFinalSpecificCuttingForceValue :999999999999999999999 else ======: ");
						specific_cutting_force = Math.round((kcValue)
								* Math.pow(
										(1 / ((feed_per_revolution * 25.4) * 0.9993)),
										0.29) * 0.85 * 145.038);
					} else {
						specific_cutting_force = Math
								.round((kcValue)
										* Math.pow(
												(1 / (feed_per_revolution * 0.9993)),
												0.29) * 0.85);
					}
				} else {
					if (SyrezoConstants.inch_mode) {
						Log.d("Drilling",
								"calculateFinalSpecificCuttingForceValue :999999999999999999999 else ======: ");
						specific_cutting_force_proposed = Math
								.round((kcValue)
										* Math.pow(
												(1 / ((feed_per_revolution_proposed * 25.4) * 0.9993)),
												0.29) * 0.85 * 145.038);
					} else {
						specific_cutting_force_proposed = Math
								.round((kcValue)
										* Math.pow(
												(1 / (feed_per_revolution_proposed * 0.9993)),
												0.29) * 0.85);
					}
				}
				(isSingleLayoutSelected ? specificCuttingForce : specificCuttingForceProposed).setText(twoDForm
						.format(isSingleLayoutSelected ? specific_cutting_force : specific_cutting_force_proposed));
			} else {
				Log.d("Drilling",
						"calculateFinalSpecificCuttingForceValue :1333333333333333333333333333 else ======: ");
				Log.d("Drilling",
						"calculateFinalSpecificCuttingForceValue :1333333333333333333333333333 else ======: "
								+ itemSelected);
				// Any other tool type, or none chosen: kc is the material value itself, converted
				// to psi and rounded in inch mode (1500 gives 217557), and only when a material
				// has been chosen.
				if (kcValue != 0) {
					if (isSingleLayoutSelected) {
						if (SyrezoConstants.inch_mode) {
							specific_cutting_force = Math.round(kcValue * 145.038);
						} else {
							specific_cutting_force = kcValue;
						}
					} else {
						if (SyrezoConstants.inch_mode) {
							specific_cutting_force_proposed = Math
									.round(kcValue * 145.038);
						} else {
							specific_cutting_force_proposed = kcValue;
						}
					}
					(isSingleLayoutSelected ? specificCuttingForce : specificCuttingForceProposed).setText(twoDForm
							.format(isSingleLayoutSelected ? specific_cutting_force : specific_cutting_force_proposed));
				}
			}
		} else {
			Log.d("Drilling",
					"calculateFinalSpecificCuttingForceValue :155555555555555555555555555 inch ======: "
							+ kcValue);
			// Zero feed: the same raw kc as the fallback above, written straight into the chosen
			// column's box.
			if (kcValue != 0) {
				if (isSingleLayoutSelected) {
					if (SyrezoConstants.inch_mode) {
						specific_cutting_force = Math.round(kcValue * 145.038);
					} else {
						specific_cutting_force = kcValue;
					}
					specificCuttingForce.setText(twoDForm
							.format(specific_cutting_force));
				} else {
					if (SyrezoConstants.inch_mode) {
						specific_cutting_force_proposed = Math
								.round(kcValue * 145.038);
					} else {
						specific_cutting_force_proposed = kcValue;
					}
					specificCuttingForceProposed.setText(twoDForm
							.format(specific_cutting_force_proposed));
				}
				Log.d("DrillingMachiningCalculations", "^^^^^^^^^^^^^^^^^^^^^^^^ :: " + specific_cutting_force);
			}
		}
	}
}
