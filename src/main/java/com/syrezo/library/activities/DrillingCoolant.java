/*
 * Computes a recommended coolant flow for a drill from a drill type and a diameter, and shows it
 * as litres, UK gallons and US gallons per minute. populateItemsForScreen wires the two inputs: a
 * row that opens a single-choice dialog for the type, and an EditText for the diameter. Both
 * inputs feed updateValues, which calls calculate. calculate writes the static flow fields,
 * rebuilds resultEntities through createResultItemEntities and refreshes the gallery and the
 * compact pager that share that list. Inputs and results live in static fields and in
 * ApplicationEx.DRILL_DIAMETER, so they outlive any single instance of the screen.
 */
package com.syrezo.library.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Passes itself to GalleryAdapter as the GalleryRadioGroupListener, so the single and compare mode
 * callbacks below come back here.
 */
public class DrillingCoolant extends RawActivity implements
		GalleryRadioGroupListener {

	private Gallery resultGallery;
	private String[] mMenuTitles;
	/**
	 * One list object is handed to both the gallery adapter and the compact adapter, and it is
	 * cleared and refilled in place. Keeping the reference rather than replacing it keeps the
	 * adapters pointing at current data.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	/**
	 * Index of the last drill type picked in the dialog, used as the preselected row the next time
	 * the dialog opens. Being static, it survives recreation of the activity, and resetAllFields
	 * leaves it unchanged.
	 */
	private static int selected = 0;
	/**
	 * The drill type name that calculate compares against. Only the dialog sets it, and
	 * resetAllFields sets it back to null.
	 */
	private static String itemSelected = null;
	TextView inputFieldValue;
	String[] DrillTypeList;
	/**
	 * Last computed results, each rounded to one decimal place. They are static, so a newly
	 * created screen starts out showing them, or 0 before any calculation.
	 */
	private static double coolant_flow_metric, coolant_flow_uk,
			coolant_flow_us;
	/**
	 * Text shown in the drill type row through setInputType; calculate does not read it.
	 */
	private static String drill_type;
	private static String currentMode;
	CustomAdapter customAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Selects the rounding data for this screen before any values are shown or entered.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLCOOLANTDATA);
		isCompareLayoutAvailable = false;
		getSupportActionBar().setTitle(R.string.coolant);
		DrillTypeList=getResources().getStringArray(R.array.coolantArray);
		// The entities are built before the adapters below are created, so both adapters start
		// with three items holding the stored flow values.
		createResultItemEntities();
		/**
		 * Gallery and indicator view set up start.
		 */
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		resultGallery.setAdapter(galleryDrillAdapter);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator follows the gallery's position, one dot per result entity.
		pageIndicator.setViewPager(resultGallery);

		/**
		 * Compact result view set up start here.
		 */
		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		// The compact pager gets the same resultEntities list as the gallery, so one rebuild of
		// the list serves both views.
		compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		/**
		 * Navigation drawer setup start here.
		 */
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		// Set the adapter for the list view
		customAdapter=new CustomAdapter(DrillingCoolant.this, mMenuTitles);
		 mDrawerList.setAdapter(customAdapter);

		// A tap on a drawer row goes to selectItem with the row position.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			
			// Restores the screen title and re-runs the highlight check. Invalidating the menu
			// makes onPrepareOptionsMenu show the delete action again.
			public void onDrawerClosed(View view) {				
				getSupportActionBar().setTitle(R.string.coolant);				
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {			
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				// Each time the drawer opens, the adapter's selected position is reset to the
				// first row.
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// Hides the delete action while the drawer covers the content. The drawer callbacks
		// invalidate the menu so that this check runs again.
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the home button first, so a tap on it opens or closes the drawer rather
		// than falling through to the checks below.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		int id = item.getItemId();
		if (id == R.id.action_setting) {
			// Settings opens by sending a broadcast with this action string, not by starting an
			// activity directly.
			Intent i = new Intent("com.syrezo.drilling.activities.DrillSettingsStarter");
			sendBroadcast(i);
			return true;
		}
		else if (id == R.id.action_delete) {
			showClearDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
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

	private void selectItem(int position) {
		// Position 0 closes this screen. Positions 1, 2 and 4 send broadcasts, and position 3
		// starts ISOToleranceCodes. Any other position only updates the checked row and the title
		// below.
		switch (position) {
		case 0: {
				finish();
				break;
		}
		case 1: {			
				Intent intent = new Intent("com.syrezo.drilling.activities.TappingStarter");
				// The event is logged only when isTimeStampOver returns true for this key; the
				// broadcast is sent either way.
				if (AnalyticsUtil.isTimeStampOver(this, "Tapping")) {
					AnalyticsUtil.logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "Tapping");
				}
				sendBroadcast(intent);
				break;
		}
		case 2: {
				Intent intent = new Intent("com.syrezo.drilling.activities.ReamingStarter");
				if (AnalyticsUtil.isTimeStampOver(this, "Reaming")) {
					AnalyticsUtil.logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "Reaming");
				}
				sendBroadcast(intent);
				break;
		}
		case 3: {
				Intent intent = new Intent(this, ISOToleranceCodes.class);
				if (AnalyticsUtil.isTimeStampOver(this, "ISO Tolerances")) {
					AnalyticsUtil.logEventWithScreen("Drilling Screen", "Framework", "Menu choice", "ISO Tolerances");
				}
				// CLEAR_TOP reuses an ISOToleranceCodes already in the task and removes the
				// activities stacked above it, rather than adding a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
		case 4: {
				Intent intent = new Intent("com.syrezo.drilling.activities.DrillMoreStarter");
				sendBroadcast(intent);
				break;
		}

		default:
			break;
		}
		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		// mMenuTitles must have an entry for every drawer position, or this lookup throws.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	// Highlights the selected item in the drawer.
	public void highlightSelectedMenuItem() {
		int selectedItem = mDrawerList.getCheckedItemPosition();

		// A checked position above 6 is replaced by the last remembered position mPosition.
		// Otherwise the position is stored, including -1 when no row is checked.
		if (selectedItem > 6) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = selectedItem;
		}
	}

	@Override
	protected void createResultItemEntities() {
		// Clearing first keeps the list at exactly three entries, however often this is called.
		// calculate relies on this, because it calls this method after every calculation.
		resultEntities.clear();
		// All three results use the same entity type 5, and they differ only in label, units and
		// value.
		int type = 5;
		ResultEntity coolantFlowMetricEntity = getResultEntity(null,
				type, getString(
						R.string.recommended_coolant_flow_metric),
				getString(R.string.l_min), getString(R.string.l_min),
				coolant_flow_metric, 0, 
				R.string.recommended_coolant_flow_metric);
		resultEntities.add(coolantFlowMetricEntity);

		ResultEntity coolantFlowUKEntity = getResultEntity(null,
				type,
				getString(R.string.recommended_coolant_flow_uk),
				getString(R.string.gal_min), getString(R.string.gal_min),
				coolant_flow_uk, 0, R.string.recommended_coolant_flow_uk);
		resultEntities.add(coolantFlowUKEntity);
		
		ResultEntity coolantFlowUSEntity = getResultEntity(null,
				type,
				getString(R.string.recommended_coolant_flow_us),
				getString(R.string.gal_min), getString(R.string.gal_min),
				coolant_flow_us, 0, R.string.recommended_coolant_flow_us);
		resultEntities.add(coolantFlowUSEntity);
	}
	
	

	@Override
	protected void convertInputVariablesToMetric() {
		// Converts the shared diameter in place at 25.4 mm per inch; for example 0.5 in becomes
		// 12.7 mm. Each call must be paired with the opposite conversion, since two calls in a row
		// scale the value twice.
		ApplicationEx.DRILL_DIAMETER *= 25.4;
	}

	@Override
	protected void convertInputVariablesToInch() {
		ApplicationEx.DRILL_DIAMETER /= 25.4;
	}
	
	@Override
	protected void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.DRILLCOOLANTDATA); // again on resume: a screen on top replaces it
		SharedPreferences preferences = getSharedPreferences(
				"SYREZO_DRILLING_CALCULATOR",
				MODE_PRIVATE);
		// A stored value other than SyrezoConstants.INCH also selects metric.
		String unit_value = preferences.getString("unitvalue", null);
		// With no stored unit preference (Automatic), metric is the default, as on every screen.
		if (TextUtils.isEmpty(unit_value)) {
			SyrezoConstants.inch_mode = false;
		} else {
			if (unit_value.equals(SyrezoConstants.INCH)) {
				SyrezoConstants.inch_mode = true;
			} else {
				SyrezoConstants.inch_mode = false;
			}
		}
		RelativeLayout inputLayout = (RelativeLayout) findViewById(R.id.item1);
		TextView label = (TextView) inputLayout.findViewById(R.id.labelfield);
		label.setText(R.string.drill_type);
		label.setTag(R.string.drill_type);
		ImageView mcCodeArrow = (ImageView) findViewById(R.id.mccode_arrow);
		final TextView selectvalue= (TextView) inputLayout.findViewById(R.id.labelfield_one);
		selectvalue.setVisibility(View.VISIBLE);
		// The whole drill type row is clickable, not only the text, and a click opens the type
		// dialog bound to selectvalue.
		inputLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogButtonClick(DrillingCoolant.this, DrillTypeList,selectvalue);
				
			}
		});		
		// Shows the stored drill_type, or an empty row when there is none.
		setInputType(drill_type, selectvalue);
		RelativeLayout inputLayoutTwo = (RelativeLayout) findViewById(R.id.item2);
		TextView inputtitle = (TextView) inputLayoutTwo
				.findViewById(R.id.title_textfield);
		inputtitle.setText(R.string.drill_diameter);
		EditText editText = (EditText) inputLayoutTwo
				.findViewById(R.id.titlevalue);
		editText.setTag(R.string.drill_diameter);
		// Both tags hold the resource id. onEditorAction turns getTag() into its decimal string,
		// which updateValues compares with R.string.drill_diameter + "".
		editText.setTag(R.string.key0, R.string.drill_diameter);
		if (SyrezoConstants.inch_mode) {
			editText.setHint(R.string.hint_drill_diameter_inch);
		} else {
			editText.setHint(R.string.hint_drill_diameter_metric);
		}
		editText.setKeyListener(new CustomKeyListener());
		editText.setOnFocusChangeListener(new FocusChangeEvents());
		editText.setOnEditorActionListener(new EditorActionEvents());
		// Fills the field from the diameter kept in ApplicationEx, so the value entered earlier
		// appears again.
		setInputData(ApplicationEx.DRILL_DIAMETER, editText);
		RelativeLayout hideItem = (RelativeLayout) findViewById(R.id.item3);
		// This screen has two inputs, so the third input row is hidden.
		hideItem.setVisibility(View.GONE);
	}
	
	private void showDialogButtonClick(Context context,final String[] DrillTypeList,final TextView inputFieldValue) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.drill_type);
		// Opens with the previous choice, held in the static selected, already marked.
		builder.setSingleChoiceItems(DrillTypeList, selected, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				selected = whichButton;
				drill_type=DrillTypeList[selected];
				inputFieldValue.setText(DrillTypeList[selected]);
				itemSelected = DrillTypeList[selected];
				// itemSelected is set before this call. The choice text is never empty, so
				// updateValues goes on to calculate, which then sees the new type.
				updateValues(getString(R.string.drill_type),DrillTypeList[selected]);
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void setInputType(String drillType, TextView selectedvalue) {
		if (TextUtils.isEmpty(drillType)) {
			selectedvalue.setText("");
		} else {
			selectedvalue.setText(drillType);
		}
	}
	
	@SuppressLint("NewApi") @Override
	protected void calculate() {		
		double DIA = ApplicationEx.DRILL_DIAMETER;
		// US symbols make the decimal separator '.', so the Double.parseDouble calls below work
		// whatever the device locale is. With "#.0" and HALF_UP, values keep one decimal and ties
		// round up.
		DecimalFormat df = new DecimalFormat("#.0",new DecimalFormatSymbols(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		if (SyrezoConstants.inch_mode) {
			// The formulas work in millimetres, so an inch diameter is scaled into the local DIA.
			// ApplicationEx.DRILL_DIAMETER itself is left in inches.
			DIA = ApplicationEx.DRILL_DIAMETER * 25.4;
			// When no type has been picked, or the name matches none of the four literals,
			// coolant_flow_metric keeps its previous value and the UK and US values are derived
			// from it again.
			if (!TextUtils.isEmpty(itemSelected)) {
				if (itemSelected.equals("Solid carbide")) {
					// Quadratic in diameter. For DIA = 10 mm this gives 0.0944*100 - 9.5 + 3.1 =
					// 3.04 l/min. For comparison, Brazed gives 4.5, Exchangeable tip gives 7.5 and
					// Indexable gives 8.0.
					coolant_flow_metric = (0.0944 * Math.pow(DIA, 2)) - (0.95* (DIA));
					coolant_flow_metric = coolant_flow_metric + 3.1;
				} else if (itemSelected.equals("Brazed")) {
					coolant_flow_metric = (0.45 * (DIA));
				} else if (itemSelected.equals("Exchangeable tip")) {
					coolant_flow_metric = ((DIA) - (0.25 * (DIA)));
				} else if (itemSelected.equals("Indexable")) {
					coolant_flow_metric = ((DIA) - (0.2 * (DIA)));
				}

			}

		} else {
			// The metric branch repeats the four formulas of the inch branch, applied to the
			// diameter unchanged.
			if (!TextUtils.isEmpty(itemSelected)) {
				if (itemSelected.equals("Solid carbide")) {
					coolant_flow_metric = (0.0944 * Math.pow(DIA, 2)) - (0.95* (DIA));
					coolant_flow_metric = coolant_flow_metric + 3.1;
				} else if (itemSelected.equals("Brazed")) {
					coolant_flow_metric = (0.45 * (DIA));
				} else if (itemSelected.equals("Exchangeable tip")) {
					coolant_flow_metric = ((DIA) - (0.25 * (DIA)));
				} else if (itemSelected.equals("Indexable")) {
					coolant_flow_metric = ((DIA) - (0.2 * (DIA)));
				}

			}
		}

		// Litres converted to UK and US gallons, using the unrounded metric value. For 3.04 l/min
		// this gives 0.6687 and 0.8031.
		coolant_flow_uk = coolant_flow_metric * 0.2199692;
		coolant_flow_us = coolant_flow_metric * 0.264172;
		// Rounds through a string. 3.04 formats as "3.0", while 0.6687 formats as ".7" with no
		// leading zero, which parseDouble still reads as 0.7.
		coolant_flow_metric=Double.parseDouble(df.format(coolant_flow_metric));
		coolant_flow_uk=Double.parseDouble(df.format(coolant_flow_uk));
		coolant_flow_us= Double.parseDouble(df.format(coolant_flow_us));
		resultEntities.clear();
		createResultItemEntities();
		// The adapters are given the list again and then told to redraw, so both views show the
		// three new values.
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();		
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();		
	
	}
	
	
	private class EditorActionEvents implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// IME_NULL covers the hardware Enter key, so Done, Next and Enter all commit the
			// entry.
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_NULL) {
				SyrezoDrillingUtils.roundOffTextEntry(v);
				updateValues(v.getTag().toString(), v.getText().toString());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			// Returning false leaves the editor's default handling in place, such as Next moving
			// focus to the following field.
			return false;

		}
	}
	
	
	@Override
	protected void updateValues(String tag, String text) {
		// An empty diameter sets the stored value to 0 but does not recalculate, so the results
		// shown stay as they were.
		if (text.length() == 0) {
			if (tag.equals(R.string.drill_diameter + "")) {
				ApplicationEx.DRILL_DIAMETER = 0;
			} else if (tag.equals(R.string.drill_type)) {
				drill_type="xyz";
			}
		} else {
			try {
				// Text with more than one '.' goes through excludeDots before parsing. Any failure
				// there or in parsing is only logged, and the diameter stays as it was.
				if (text.contains(".")) {
					int firstDot = text.indexOf(".");
					int lastDot = text.lastIndexOf(".");
					if (firstDot != lastDot) {
						// For example, "1.2.5" has its first dot at index 1 and its last at index
						// 3, so it goes through excludeDots before being parsed.
						text = SyrezoDrillingUtils.excludeDots(text);
					}
				}

			// Tags are compared as decimal strings of resource ids, matching the
			// getTag().toString() from onEditorAction.
			if (tag.equals(R.string.drill_diameter + "")) {
				ApplicationEx.DRILL_DIAMETER = Double.parseDouble(text);
			} else if (tag.equals(R.string.drill_type+"")) {
				drill_type = text;
			} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs even when parsing failed, so the calculation then uses the diameter as it was
			// before.
			calculate();
		}
		
	}
	
	@Override
	public void singleModeClicked() {
		// value is the mode marker used by the shared screen logic; this screen only has a single
		// mode.
		value = "single";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		// Moves the gallery to the middle result, the UK gallons entry, out of the three.
		resultGallery.setSelection(1);		
	
	}

	@Override
	public void compareModeClicked() {}

	@Override
	protected void calculateSpindleSpeed() {}

	@Override
	protected String getCurrentMode() {
		// The mode is stored in a static field, so it persists across instances of this screen.
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;
		
	}
	
	
	@Override
	public void resetAllFields() {
		// Clears the type shown in the selector, plus the choice, diameter and results used by
		// calculate. The dialog's preselected index is kept.
		if (!TextUtils.isEmpty(drill_type))
			drill_type = "";
		itemSelected = null;
		ApplicationEx.DRILL_DIAMETER = 0;
		coolant_flow_metric=0.0;
		coolant_flow_uk=0.0;
		coolant_flow_us=0.0;
			
	}

	@Override
	protected void updateHintMessage(String tag, boolean toDisplay) {
	}

	@Override
	protected int setLayoutMethod() {
			return R.layout.driling_coolant;
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Keeps the comparison layout switched off, as onCreate does as well.
		isCompareLayoutAvailable = false;
	}

}
