/*
 * Runs the reaming calculator screen, which works out feed speed, time in cut and total cycle time
 * for a current column and a "P" proposed column of inputs. Typed text reaches updateValues, which
 * parses it into static fields, derives spindle speed from cutting speed or the reverse, and then
 * calls calculate. calculate derives the results and refills resultEntities, the one list shared
 * by the gallery adapter and the compact pager adapter. The static fields, together with the
 * REAMER_* statics in ApplicationEx, hold the state between calls. The unit-switch methods rescale
 * the stored inputs before recalculating, and a navigation drawer leads to the other calculators.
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
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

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
 * Passed as the GalleryRadioGroupListener to GalleryAdapter in onCreate, so the adapter's single
 * and compare toggles call singleModeClicked and compareModeClicked.
 */
public class ReamingMachiningCalculation extends RawActivity implements
		GalleryRadioGroupListener {

	/**
	 * onCreate hands this same list object to both adapters; calculate and the mode handlers clear
	 * and refill it in place.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	/**
	 * Current-column inputs are static, so they outlive one activity instance, including
	 * recreation within the same process. Lengths are inch or mm and cutting speed is ft/min or
	 * m/min, as the conversion factors below show.
	 */
	private static double reamer_diameter = 0.0;
	private static double cutting_speed = 0.0;
	private static double spindle_speed = 0.0;
	private static double feed_per_revolution = 0.0;
	private static double depth_of_hole = 0.0;
	private static double holes_per_component = 0.0;
	/**
	 * Derived by calculate as feed_per_revolution times spindle_speed; never typed in.
	 */
	private static double feed_speed = 0.0;

	/**
	 * Proposed-column mirror of the fields above, addressed by tags ending in "P".
	 */
	private static double reamer_diameter_proposed = 0.0;
	private static double cutting_speed_proposed = 0.0;
	private static double spindle_speed_proposed = 0.0;
	private static double feed_per_revolution_proposed = 0.0;
	private static double depth_of_hole_proposed = 0.0;
	private static double holes_per_component_proposed = 0.0;
	private static double feed_speed_proposed = 0.0;

	/**
	 * Seconds, because calculateTotalCycleTime multiplies a per-minute quotient by 60.
	 */
	private static double total_cycle_time = 0.0;
	private static double total_cycle_time_proposed = 0.0;

	/**
	 * Kept static and read and written only through getCurrentMode and setCurrentMode.
	 */
	private static String currentMode;
	private ScrollView tapHoleSize;
	private RelativeLayout singleList;
	/**
	 * Indexed directly by drawer position in selectItem.
	 */
	private String[] mMenuTitles;

	CustomAdapter customAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.machining);
		// Loads the reaming rounding data before any field is rounded by roundOffTextEntry.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.REAMINGDATA);

		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		// The shared layout holds a hole-size panel that reaming does not use, so it is hidden and
		// the single-item panel is shown.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// createResultItemEntities reads value to choose the row type, so value must be set before
		// that call.
		value = "single";
		// Builds the rows before either adapter receives the list.
		createResultItemEntities();
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator dots follow the result gallery's selection.
		pageIndicator.setViewPager(resultGallery);

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		// Gets the same resultEntities list, so both result views show identical rows.
		compactResultAdapter = new CompactResultAdapter(
				getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// Set the drawer shadow
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		// Set the adapter for the list view
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setSelected(true);
		// Starts the drawer list at its first entry.
		mDrawerList.setSelection(0);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.machining);
				// Re-checks the remembered entry if the checked position went out of range while
				// the drawer was open.
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				// Position 2 is the entry that selectItem answers with finish(), so it is marked
				// as this screen while the drawer is open.
				customAdapter.setSelectedPosition(2);
			}
		};

		// Set the drawer toggle as the DrawerListener
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Lets the toggle react to the drawer sliding, which triggers the open and close callbacks
		// above.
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

	/* Called whenever we call supportInvalidateOptionsMenu() */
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
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Reached only when the drawer toggle did not consume the item.
		int itemId = item.getItemId();
		if (itemId == R.id.action_setting) {
			// Settings are opened by broadcasting an action string rather than by starting an
			// activity class directly.
			Intent i = new Intent(
					"com.syrezo.drilling.activities.DrillSettingsStarter");
			sendBroadcast(i);
			return true;
		} else if (itemId == R.id.action_delete) {
			showClearDialog();
			return true;
		} else
			// Handle action buttons
			return super.onOptionsItemSelected(item);

	}

	/** Opens the screen chosen in the navigation drawer */
	private void selectItem(int position) {
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(
					"com.syrezo.drilling.activities.DrillingStarter");
			// An analytics event is logged only when AnalyticsUtil.isTimeStampOver returns true
			// for that menu key.
			if (AnalyticsUtil.isTimeStampOver(this, "Drilling"))
				AnalyticsUtil.logEventWithScreen("Reaming Screen", "Framework",
						"Menu choice", "Drilling");
			sendBroadcast(intent);

			break;
		case 1:
			intent = new Intent(
					"com.syrezo.drilling.activities.TappingStarter");
			if (AnalyticsUtil.isTimeStampOver(this, "Tapping"))
				AnalyticsUtil.logEventWithScreen("Reaming Screen", "Framework",
						"Menu choice", "Tapping");
			sendBroadcast(intent);
			break;
		case 2:
			// Choosing this screen's own entry closes the activity.
			finish();
			break;
		case 3:
			intent = new Intent(this, ISOToleranceCodes.class);
			if (AnalyticsUtil.isTimeStampOver(this, "ISO Tolerances"))
				AnalyticsUtil.logEventWithScreen("Reaming Screen", "Framework",
						"Menu choice", "ISO Tolerances");

			// CLEAR_TOP reuses an ISOToleranceCodes instance already in the task and finishes the
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Unlike the other broadcast entries, this one logs no analytics event.
		case 4:
			intent = new Intent(
					"com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(intent);
			break;
		default:
			break;
		}
		// Highlight the selected item, update the title, and close the drawer
		mDrawerList.setItemChecked(position, true);
		// The position indexes mMenuTitles directly, so drawer positions must stay within the
		// DrillMenu array.
		setTitle(mMenuTitles[position]);
		// Runs after every branch, including finish() and the default case.
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/** The click listner for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Delegates so that drawer clicks and programmatic choices share one path.
			selectItem(position);
		}
	}

	/**
	 * Remembers the last checked position of 5 or less in mPosition. A larger position, for
	 * example 7, is replaced by re-checking the remembered one.
	 */
	public void highlightSelectedMenuItem() {
		int selectedItem = mDrawerList.getCheckedItemPosition();
		if (selectedItem > 5)
			mDrawerList.setItemChecked(mPosition, true);
		else
			mPosition = selectedItem;
	}

	/**
	 * Lengths are multiplied by 25.4 (inch to mm) and cutting speed by 0.3048 (ft to m); spindle
	 * speed and hole count have no unit and stay as they are. For example, 0.5 in becomes 12.7 mm
	 * and 330 ft/min becomes 100.584 m/min. Spindle speed is not recomputed here, and calculate
	 * then rebuilds the results in the new units.
	 */
	@Override
	protected void convertInputVariablesToMetric() {

		reamer_diameter_proposed = reamer_diameter_proposed * 25.4;
		cutting_speed_proposed = cutting_speed_proposed * 0.3048;
		feed_per_revolution_proposed = feed_per_revolution_proposed * 25.4;
		depth_of_hole_proposed = depth_of_hole_proposed * 25.4;

		reamer_diameter = reamer_diameter * 25.4;
		// Logs the diameter held before the conversion is stored.
		Log.d("ReamingDrillSelection", "convertInputVariablesToInch :11111: "
				+ ApplicationEx.REAMER_DIAMETER);
		// Keeps the shared diameter in step, because populateItemsForScreen reloads
		// reamer_diameter from it.
		ApplicationEx.REAMER_DIAMETER = reamer_diameter;

		cutting_speed = cutting_speed * 0.3048;
		feed_per_revolution = feed_per_revolution * 25.4;
		depth_of_hole = depth_of_hole * 25.4;
		calculate();

	}

	/**
	 * Exact inverse of convertInputVariablesToMetric: 12.7 mm becomes 0.5 in and 100.584 m/min
	 * becomes 330 ft/min, followed by a recalculation.
	 */
	@Override
	protected void convertInputVariablesToInch() {

		reamer_diameter_proposed = reamer_diameter_proposed / 25.4;
		cutting_speed_proposed = cutting_speed_proposed / 0.3048;
		feed_per_revolution_proposed = feed_per_revolution_proposed / 25.4;
		depth_of_hole_proposed = depth_of_hole_proposed / 25.4;

		reamer_diameter = reamer_diameter / 25.4;
		ApplicationEx.REAMER_DIAMETER = reamer_diameter;

		cutting_speed = cutting_speed / 0.3048;
		Log.d("ReamingDrillSelection", "convertInputVariablesToInch :22222: "
				+ ApplicationEx.REAMER_DIAMETER);
		feed_per_revolution = feed_per_revolution / 25.4;
		depth_of_hole = depth_of_hole / 25.4;
		calculate();

	}

	@Override
	protected void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.REAMINGDATA); // again on resume: a screen on top replaces it

		// Only the current diameter is reloaded from the shared value; the proposed diameter keeps
		// its static field.
		reamer_diameter = ApplicationEx.REAMER_DIAMETER;
		// Binds one input row to its label, its inch and metric hints, and the current and
		// proposed values. Items 1 to 6 are the six reaming inputs.
		initializeFieldForMachiningCalculations(R.id.item1,
				R.string.reamer_diameter,
				getString(R.string.hint_drill_diameter_inch),
				getString(R.string.hint_drill_diameter_metric), false,
				reamer_diameter, reamer_diameter_proposed);
		Log.d("ReamingDrillSelection", "populateItemsForScreen :: "
				+ ApplicationEx.REAMER_DIAMETER);
		initializeFieldForMachiningCalculations(R.id.item2,
				R.string.cutting_speed,
				getString(R.string.hint_cutting_speed_inch),
				getString(R.string.hint_cutting_speed_metric), false,
				cutting_speed, cutting_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item3,
				R.string.spindle_speed,
				getString(R.string.hint_spindle_speed_inch),
				getString(R.string.hint_spindle_speed_metric), false,
				spindle_speed, spindle_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item4,
				R.string.feed_per_revolution,
				getString(R.string.hint_feed_per_revolution_inch),
				getString(R.string.hint_feed_per_revolution_metric), false,
				feed_per_revolution, feed_per_revolution_proposed);
		initializeFieldForMachiningCalculations(R.id.item5,
				R.string.double_depth_of_hole,
				getString(R.string.hint_double_depth_of_hole_inch),
				getString(R.string.hint_double_depth_of_hole_metric), false,
				depth_of_hole, depth_of_hole_proposed);
		initializeFieldForMachiningCalculations(R.id.item6,
				R.string.holes_per_component,
				getString(R.string.hint_holes_per_component_inch),
				getString(R.string.hint_holes_per_component_metric), false,
				holes_per_component, holes_per_component_proposed);

		// Rows 7 to 17 and their borders belong to the shared layout but have no reaming input, so
		// they are hidden on every populate.
		RelativeLayout layout7 = (RelativeLayout) findViewById(R.id.item7);
		layout7.setVisibility(View.GONE);

		RelativeLayout layout7border = (RelativeLayout) findViewById(R.id.border7);
		layout7border.setVisibility(View.GONE);

		RelativeLayout layout8 = (RelativeLayout) findViewById(R.id.item8);
		layout8.setVisibility(View.GONE);

		RelativeLayout layout8border = (RelativeLayout) findViewById(R.id.border8);
		layout8border.setVisibility(View.GONE);

		RelativeLayout layout9 = (RelativeLayout) findViewById(R.id.item9);
		layout9.setVisibility(View.GONE);

		RelativeLayout layout9border = (RelativeLayout) findViewById(R.id.border9);
		layout9border.setVisibility(View.GONE);

		RelativeLayout layout10 = (RelativeLayout) findViewById(R.id.item10);
		layout10.setVisibility(View.GONE);

		RelativeLayout layout10border = (RelativeLayout) findViewById(R.id.border10);
		layout10border.setVisibility(View.GONE);

		RelativeLayout layout11 = (RelativeLayout) findViewById(R.id.item11);
		layout11.setVisibility(View.GONE);

		RelativeLayout layout11border = (RelativeLayout) findViewById(R.id.border11);
		layout11border.setVisibility(View.GONE);

		RelativeLayout layout12 = (RelativeLayout) findViewById(R.id.item12);
		layout12.setVisibility(View.GONE);

		RelativeLayout layout12border = (RelativeLayout) findViewById(R.id.border12);
		layout12border.setVisibility(View.GONE);

		RelativeLayout layout13 = (RelativeLayout) findViewById(R.id.item13);
		layout13.setVisibility(View.GONE);

		RelativeLayout layout13border = (RelativeLayout) findViewById(R.id.border13);
		layout13border.setVisibility(View.GONE);

		RelativeLayout layout14 = (RelativeLayout) findViewById(R.id.item14);
		layout14.setVisibility(View.GONE);

		RelativeLayout layout14border = (RelativeLayout) findViewById(R.id.border14);
		layout14border.setVisibility(View.GONE);

		RelativeLayout layout15 = (RelativeLayout) findViewById(R.id.item15);
		layout15.setVisibility(View.GONE);

		RelativeLayout layout15border = (RelativeLayout) findViewById(R.id.border15);
		layout15border.setVisibility(View.GONE);

		RelativeLayout layout16 = (RelativeLayout) findViewById(R.id.item16);
		layout16.setVisibility(View.GONE);

		RelativeLayout layout16border = (RelativeLayout) findViewById(R.id.border16);
		layout16border.setVisibility(View.GONE);

		RelativeLayout layout17 = (RelativeLayout) findViewById(R.id.item17);
		layout17.setVisibility(View.GONE);

		RelativeLayout layout17border = (RelativeLayout) findViewById(R.id.border17);
		layout17border.setVisibility(View.GONE);
	}

	@Override
	protected void setInputData(Double inputFields, EditText inputEdit) {
		// A zero value shows as an empty field, so an unset input and a typed 0 look the same.
		if ((inputFields) != 0.0) {
			// Fills the field with the value's text, for example "12.7", then rounds the displayed
			// entry.
			inputEdit.setText("" + (inputFields));
			SyrezoDrillingUtils.roundOffTextEntry(inputEdit);
		} else {
			inputEdit.setText("");
		}
	}

	/**
	 * This screen shows no hint messages.
	 */
	@Override
	protected void updateHintMessage(String tag, boolean toDisplay) {

	}

	/**
	 * An empty string zeroes only the matching field and skips calculate(), so results shown
	 * earlier remain. Tags are the string resource id as text, with a trailing "P" for the
	 * proposed column. A value with several dots is passed through excludeDots before parsing. Any
	 * other text that Double.parseDouble rejects is printed and ignored by the try block.
	 */
	@Override
	protected void updateValues(String tag, String value) {

		if (value.length() == 0) {
			setValuesToZero(tag);
		} else {
			try {
				if (value.contains(".")) {
					int firstDot = value.indexOf(".");
					int lastDot = value.lastIndexOf(".");
					// Differing first and last indices mean two or more dots; for example "1.2.3"
					// goes through excludeDots before parsing.
					if (!(firstDot == lastDot)) {
						value = SyrezoDrillingUtils.excludeDots(value);
					}
				}

			// Tags are compared as text, so R.string.reamer_diameter + "" is the resource id
			// written in decimal.
			if (tag.equals(R.string.reamer_diameter + "")) {
				reamer_diameter = Double.parseDouble(value);
				// Only the current diameter is mirrored to ApplicationEx; a proposed diameter
				// stays local.
				ApplicationEx.REAMER_DIAMETER = reamer_diameter;
				// The diameter is stored whatever the check decides. The check only chooses
				// between a toast and an extra calculate, and the calculate at the end of the
				// method still runs.
				if (SyrezoConstants.inch_mode) {
					reamerDiameterValidationForInch(reamer_diameter);
				} else {
					reamerDiameterValidationForMetric(reamer_diameter);
				}
			} else if (tag.equals(R.string.cutting_speed + "")) {
				// A typed cutting speed drives spindle speed; calculateSpindleSpeed refreshes both
				// columns where their inputs are set.
				cutting_speed = Double.parseDouble(value);
				calculateSpindleSpeed();
			} else if (tag.equals(R.string.spindle_speed + "")) {
				// A typed spindle speed drives cutting speed instead, so the two fields never feed
				// each other in a loop within this method.
				spindle_speed = Double.parseDouble(value);
				calculateCuttingSpeed();
			} else if (tag.equals(R.string.feed_per_revolution + "")) {
				// Feed, depth and hole count are only stored; they take effect in calculate.
				feed_per_revolution = Double.parseDouble(value);
			} else if (tag.equals(R.string.double_depth_of_hole + "")) {
				depth_of_hole = Double.parseDouble(value);
			} else if (tag.equals(R.string.holes_per_component + "")) {
				holes_per_component = Double.parseDouble(value);
			} else if (tag.equals(R.string.reamer_diameter + "P")) {
				reamer_diameter_proposed = Double.parseDouble(value);
				if (SyrezoConstants.inch_mode) {
					reamerDiameterValidationForInch(reamer_diameter_proposed);
				} else {
					reamerDiameterValidationForMetric(reamer_diameter_proposed);
				}
			} else if (tag.equals(R.string.cutting_speed + "P")) {
				cutting_speed_proposed = Double.parseDouble(value);
				calculateSpindleSpeed();
			} else if (tag.equals(R.string.spindle_speed + "P")) {
				spindle_speed_proposed = Double.parseDouble(value);
				calculateCuttingSpeed();
			} else if (tag.equals(R.string.feed_per_revolution + "P")) {
				feed_per_revolution_proposed = Double.parseDouble(value);
			} else if (tag.equals(R.string.double_depth_of_hole + "P")) {
				depth_of_hole_proposed = Double.parseDouble(value);
			} else if (tag.equals(R.string.holes_per_component + "P")) {
				holes_per_component_proposed = Double.parseDouble(value);
			}
			} catch (Exception e) {
				// text that does not parse, such as only ".", is ignored
				e.printStackTrace();
			}
			// Runs after the try block even when parsing failed, using the values stored before
			// the failure.
			calculate();
		}
	}

	/**
	 * The inch limit is 1.0 inclusive: 1.0 calculates and 1.01 shows the toast. The metric limit
	 * of 25.4 mm is the same size.
	 */
	private void reamerDiameterValidationForInch(double reamerDiameter) {
		if (reamerDiameter <= 1.0) {
			calculate();
		} else {
			Toast.makeText(
					ReamingMachiningCalculation.this,
					R.string.reamer_diameters_validation_for_inch,
					Toast.LENGTH_LONG).show();
		}

	}

	private void reamerDiameterValidationForMetric(double reamerDiameter) {
		if (reamerDiameter <= 25.4) {
			calculate();
		} else {
			Toast.makeText(
					ReamingMachiningCalculation.this,
					R.string.reamer_diameters_validation_for_metric,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * This is the inverse of calculateSpindleSpeed. In inch mode the divisor 12 turns inch times
	 * rpm into feet per minute, and in metric mode 1000 turns mm times rpm into metres per minute.
	 * For example, 10 mm at 3183 rpm gives about 100 m/min. A column is recomputed only when its
	 * diameter and spindle speed are set, so a cutting speed typed in the other column stays.
	 */
	private void calculateCuttingSpeed() {

		// Both inputs must be nonzero, so a column with a missing input keeps its previous cutting
		// speed.
		if (reamer_diameter != 0 && spindle_speed != 0) {
		if (SyrezoConstants.inch_mode) {
			cutting_speed = (reamer_diameter * Math.PI
					* spindle_speed / 12);
		} else {
			cutting_speed = (reamer_diameter * Math.PI
					* spindle_speed / 1000);
		}
		// Writes the result back into the current cutting-speed field and rounds what is
		// displayed.
		cuttingSpeed.setText("" + cutting_speed);
		SyrezoDrillingUtils.roundOffTextEntry(cuttingSpeed);
		}

		if (reamer_diameter_proposed != 0 && spindle_speed_proposed != 0) {
		if (SyrezoConstants.inch_mode) {
			cutting_speed_proposed = (reamer_diameter_proposed
					* Math.PI * spindle_speed_proposed / 12);
		} else {
			cutting_speed_proposed = (reamer_diameter_proposed
					* Math.PI * spindle_speed_proposed / 1000);
		}

		cuttingSpeedProposed.setText("" + cutting_speed_proposed);
		SyrezoDrillingUtils.roundOffTextEntry(cuttingSpeedProposed);
		}

	}

	/**
	 * Solves n = v·12/(π·D) in inch mode and n = v·1000/(π·D) in metric mode. For example, 100
	 * m/min at 10 mm gives 100000/31.416 ≈ 3183 rpm, and 330 ft/min at 0.5 in gives 3960/1.5708 ≈
	 * 2521 rpm. The nonzero checks rule out a division by a zero diameter.
	 */
	@Override
	protected void calculateSpindleSpeed() {
		if (reamer_diameter != 0 && cutting_speed != 0) {
			if (SyrezoConstants.inch_mode) {
				spindle_speed = (cutting_speed * 12)
						/ (reamer_diameter * Math.PI);
			} else {
				spindle_speed = (cutting_speed * 1000)
						/ (reamer_diameter * Math.PI);
			}
			// Rounded to whole rpm before storing, so feed speed and the times use the rounded
			// value.
			spindle_speed = Math.round(spindle_speed);
			spindleSpeed.setText("" + spindle_speed);
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeed);
		}

		if (reamer_diameter_proposed != 0 && cutting_speed_proposed != 0) {
			if (SyrezoConstants.inch_mode) {
				spindle_speed_proposed = (cutting_speed_proposed * 12)
						/ (reamer_diameter_proposed * Math.PI);
			} else {
				spindle_speed_proposed = (cutting_speed_proposed * 1000)
						/ (reamer_diameter_proposed * Math.PI);
			}
			spindle_speed_proposed = (Math.round(spindle_speed_proposed));
			// Math.round returns a long here, so the text has no decimal part, whereas the current
			// column prints the double, such as "3183.0".
			spindleSpeedProposed.setText("" + Math.round(spindle_speed_proposed));
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeedProposed);
		}

	}

	/**
	 * Feed speed is feed per revolution times spindle speed: 0.2 mm/rev at 3183 rpm gives 636.6
	 * mm/min, and 0.008 in/rev at 2521 rpm gives about 20.17 in/min. A zero in either factor gives
	 * zero.
	 */
	@Override
	protected void calculate() {
		feed_speed = feed_per_revolution * spindle_speed;
		feed_speed_proposed = feed_per_revolution_proposed
				* spindle_speed_proposed;

		// Both time calculations divide by feed_speed, so they must run after it is set.
		calculateTimeInCut();
		calculateTotalCycleTime();

		// Clears the old rows before rebuilding, then gives both adapters the refreshed list.
		resultEntities.clear();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();

		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

	}

	/**
	 * Time in cut in seconds is depth / feed speed × 60; for example, 25 mm at 636.6 mm/min gives
	 * about 2.36 s. When feed speed is zero the previous value is left unchanged rather than
	 * divided by zero.
	 */
	private void calculateTimeInCut() {

		if (feed_speed != 0) {
			ApplicationEx.REAMER_TIME_IN_CUT = (depth_of_hole / feed_speed);
			ApplicationEx.REAMER_TIME_IN_CUT *= 60;
		}

		if (feed_speed_proposed != 0) {
			ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = (depth_of_hole_proposed / feed_speed_proposed);
			ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED *= 60;
		}
	}

	/**
	 * Multiplies the time in cut by the hole count; for example, 25 mm × 4 holes at 636.6 mm/min
	 * gives about 9.42 s. A zero feed speed leaves the previous total unchanged.
	 */
	private void calculateTotalCycleTime() {

		if (feed_speed != 0) {
			total_cycle_time = ((depth_of_hole * holes_per_component) / feed_speed);
			total_cycle_time *= 60;
		}

		if (feed_speed_proposed != 0) {

			total_cycle_time_proposed = ((depth_of_hole_proposed * holes_per_component_proposed) / feed_speed_proposed);
			total_cycle_time_proposed *= 60;
		}
	}

	/**
	 * Zeroes only the field whose tag matches, using the same tag scheme as updateValues; an
	 * unknown tag changes nothing.
	 */
	private void setValuesToZero(String tag) {
		if (tag.equals(R.string.reamer_diameter + "")) {
			reamer_diameter = 0.0;
		} else if (tag.equals(R.string.cutting_speed + "")) {
			cutting_speed = 0.0;
		} else if (tag.equals(R.string.spindle_speed + "")) {
			spindle_speed = 0.0;
		} else if (tag.equals(R.string.feed_per_revolution + "")) {
			feed_per_revolution = 0.0;
		} else if (tag.equals(R.string.double_depth_of_hole + "")) {
			depth_of_hole = 0.0;
		} else if (tag.equals(R.string.holes_per_component + "")) {
			holes_per_component = 0.0;
		} else if (tag.equals(R.string.reamer_diameter + "P")) {
			reamer_diameter_proposed = 0.0;
		} else if (tag.equals(R.string.cutting_speed + "P")) {
			cutting_speed_proposed = 0.0;
		} else if (tag.equals(R.string.spindle_speed + "P")) {
			spindle_speed_proposed = 0.0;
		} else if (tag.equals(R.string.feed_per_revolution + "P")) {
			feed_per_revolution_proposed = 0.0;
		} else if (tag.equals(R.string.double_depth_of_hole + "P")) {
			depth_of_hole_proposed = 0.0;
		} else if (tag.equals(R.string.holes_per_component + "P")) {
			holes_per_component_proposed = 0.0;
		}
	}

	/**
	 * Clears every input, every derived value and the shared reamer statics; the result rows are
	 * rebuilt only when something next calls createResultItemEntities or calculate.
	 */
	@Override
	protected void resetAllFields() {
		reamer_diameter_proposed = 0.0;
		cutting_speed_proposed = 0.0;
		spindle_speed_proposed = 0.0;
		feed_per_revolution_proposed = 0.0;
		depth_of_hole_proposed = 0.0;
		holes_per_component_proposed = 0.0;

		reamer_diameter = 0.0;
		cutting_speed = 0.0;
		spindle_speed = 0.0;
		feed_per_revolution = 0.0;
		depth_of_hole = 0.0;
		holes_per_component = 0.0;
		ApplicationEx.REAMER_DIAMETER = 0.0;
		feed_speed = 0.0;
		ApplicationEx.REAMER_TIME_IN_CUT = 0.0;
		total_cycle_time = 0.0;

		feed_speed_proposed = 0.0;
		ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED = 0.0;
		total_cycle_time_proposed = 0.0;
	}

	@Override
	protected void createResultItemEntities() {
		resultEntities.clear();
		int type;
		// Row type 2 is used in single mode and 3 in any other mode; the header row always uses
		// type 1.
		if (value.equals("single"))
			type = 2;
		else
			type = 3;
		// The first row has no label or values and sits at gallery position 0, which is why the
		// mode handlers select position 1.
		ResultEntity emptyHeaderEntity = getResultEntity(null, 1, null, null,
				null, 0.0, 0.0);

		resultEntities.add(emptyHeaderEntity);

		// Each data row carries the label, two unit strings, the current and proposed values, and
		// the label's string id.
		ResultEntity feedSpeedEntity = getResultEntity(null, type,
				getString(R.string.feed_speed_vf),
				getString(R.string.in_mm), getString(R.string.mm_min),
				feed_speed, feed_speed_proposed, R.string.feed_speed_vf);
		resultEntities.add(feedSpeedEntity);

		// Time in cut is read from the ApplicationEx statics written by calculateTimeInCut.
		ResultEntity timeInCutEntity = getResultEntity(null, type,
				getString(R.string.time_in_cut_tc),
				getString(R.string.s), getString(R.string.s),
				ApplicationEx.REAMER_TIME_IN_CUT,
				ApplicationEx.REAMER_TIME_IN_CUT_PROPOSED,
				R.string.time_in_cut_tc);
		resultEntities.add(timeInCutEntity);

		// The fourth and last row; the list always ends up with four entries.
		ResultEntity totalCycleTimeEntity = getResultEntity(null, type,
				getString(R.string.total_cycle_time), getString(R.string.s),
				getString(R.string.s), total_cycle_time,
				total_cycle_time_proposed, R.string.total_cycle_time);

		resultEntities.add(totalCycleTimeEntity);
	}

	/**
	 * Returns null until setCurrentMode has been called, since the static field starts unset.
	 */
	@Override
	protected String getCurrentMode() {
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;
	}

	/**
	 * Sets value first so that the rows are rebuilt with the single-mode type, then repopulates
	 * the inputs and refreshes both adapters.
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
		// Skips the empty header row at position 0.
		resultGallery.setSelection(1);
	}

	/**
	 * Same sequence as singleModeClicked, but with the compare row type.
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

	@Override
	protected int setLayoutMethod() {
		// A layout shared with the drilling screens, which is why populateItemsForScreen hides its
		// unused rows.
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Marks the compare layout as available on this screen.
		isCompareLayoutAvailable = true;
	}
}
