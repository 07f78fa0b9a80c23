/*
 * Takes a finished hole size and a machining material, and shows the hole size to drill before
 * reaming, either as one number or as a min–max range. Size input arrives through the field's
 * Done/Next action or focus loss into updateValues, and material input arrives through the picker
 * result in onActivityResult. Both call calculateHoleSize, which queries a table using the
 * material's where clause plus diameter bounds. It then rebuilds the single result entity in the
 * list that the gallery and compact pager adapters share. Input state sits in static fields, so it
 * outlives an activity instance, and the unit-conversion hooks rescale it in place.
 */
package com.syrezo.library.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.Toast;

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.adapter.CompactResultAdapter;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.adapter.GalleryRadioGroupListener;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReamingDrillSelection extends RawActivity implements GalleryRadioGroupListener {
	private static String currentMode;
	private String[] mMenuTitles;
	private DecimalFormat df;
	/**
	 * Held in the unit of the current mode: inches when SyrezoConstants.inch_mode is set,
	 * millimetres otherwise. Static, so it survives a new instance of this screen.
	 */
	private static double finished_hole_size;
	private static String selected_material_code_values;
	/**
	 * Same unit as finished_hole_size; it is shown only while reamingMaxMinDiff is empty.
	 */
	private static double hole_size_before_reaming;
	/**
	 * Per instance, unlike the static inputs. resetAllFields clears it and only a material result
	 * sets it again, so after a reset a typed size does no lookup until a material is picked.
	 */
	private boolean isLookupAllowed = true;
	/**
	 * Preformatted range text "a - b" in the current unit; empty when the table gives equal max
	 * and min or no matching row.
	 */
	private static String reamingMaxMinDiff;
	/**
	 * Where clause returned by the material picker; calculateHoleSize appends the diameter
	 * conditions to it.
	 */
	private static String reamingWhereValues;
	CustomAdapter customAdapter;
	/**
	 * Last looked-up allowances, in millimetres, because they are subtracted from millimetre
	 * sizes.
	 */
	private static double max = 0.00, min = 0.00;
	/**
	 * One list object shared by both adapters; createResultItemEntities clears and refills it in
	 * place.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.drill_selection);

		// Set up the result gallery and its adapter
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		// Filled before the adapters are built, so both start with the hole-size entity.
		createResultItemEntities();
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);

		resultGallery.setAdapter(galleryDrillAdapter);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setVisibility(View.GONE);

		// Chosen once at create: three decimals in inch mode, two in metric, used for the range
		// text.
		if (SyrezoConstants.inch_mode) {
			df = new DecimalFormat("#.000");

		} else {
			df = new DecimalFormat("#.00");

		}

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);

		compactResult.setAdapter(compactResultAdapter);

		// initializing left slider menu
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// Closing restores the title and rechecks the menu selection. Opening marks entry 2, which
		// selectItem treats as this screen by finishing it. Both invalidate the options menu so
		// that onPrepareOptionsMenu can hide delete while the drawer is open.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.drill_selection);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();

			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				customAdapter.setSelectedPosition(2);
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
		// Aligns the drawer indicator with the drawer's restored open or closed state once the
		// views exist.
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
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		// The drawer toggle gets the home button first; the other items are handled only when it
		// declines.
		if (mDrawerToggle.onOptionsItemSelected(item) == false) {

			int itemId = item.getItemId();

			if (itemId == R.id.action_setting) {
				Intent i = new Intent("com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(i);

			} else if (itemId == R.id.action_delete) {
				showClearDialog();
			} else {
				retVal = super.onOptionsItemSelected(item);
			}
		}
		return retVal;
	}

	/* The click listner for ListView in the navigation drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}

	}

	/**
	 * Entries 0, 1 and 4 broadcast their section's start action, 2 finishes this screen, and 3
	 * opens ISO tolerance codes with CLEAR_TOP. After the switch the item is checked and the title
	 * is read from mMenuTitles, so position must be a valid index there.
	 */
	private void selectItem(int position) {

		switch (position) {

		case 0:
			Intent intent = new Intent("com.syrezo.drilling.activities.DrillingStarter");
			// The analytics event is logged only when isTimeStampOver returns true for that
			// section key; the broadcast is sent either way.
			if(AnalyticsUtil.isTimeStampOver(ReamingDrillSelection.this , "Drilling")) {
				AnalyticsUtil.logEventWithScreen("Reaming Screen" , "Framework" , "Menu choice" , "Drilling");
			}
			sendBroadcast(intent);
			break;

		case 1:

			Intent tapIntent = new Intent("com.syrezo.drilling.activities.TappingStarter");
			if(AnalyticsUtil.isTimeStampOver(ReamingDrillSelection.this , "Tapping")) {
				AnalyticsUtil.logEventWithScreen("Reaming Screen" , "Framework" , "Menu choice" , "Tapping");
			}
			sendBroadcast(tapIntent);
			break;

		case 2:

			finish();
			break;

		case 3:

			Intent isoIntent = new Intent(this, ISOToleranceCodes.class);
			if(AnalyticsUtil.isTimeStampOver(ReamingDrillSelection.this , "ISO Tolerances")) {
				AnalyticsUtil.logEventWithScreen("Reaming Screen" , "Framework" , "Menu choice" , "ISO Tolerances");
			}
			isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(isoIntent);

			break;

		case 4:
			Intent drillMoreIntent = new Intent("com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(drillMoreIntent);
			break;

		default:
			break;

		}

		mDrawerList.setItemChecked(position, true);
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	public void highlightSelectedMenuItem() {
		// A checked position above 6 is replaced by the stored mPosition; otherwise the current
		// position is stored for the next call.
		int selected_position = this.mDrawerList.getCheckedItemPosition();

		if (selected_position > 6) {
			this.mDrawerList.setItemChecked(this.mPosition, true);
		} else {
			this.mPosition = selected_position;
		}
	}

	@Override
	protected String getCurrentMode() {

		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;

	}

	@Override
	protected void convertInputVariablesToMetric() {

		// Size and pre-ream size are multiplied by 25.4, e.g. 0.5 in becomes 12.7 mm. The range is
		// then rebuilt from the millimetre size minus the stored millimetre max and min.
		finished_hole_size = finished_hole_size * 25.4;
		ApplicationEx.REAMER_DIAMETER = finished_hole_size;
		Log.d("ReamingDrillSelection", "convertInputVariablesToMetric :: " + ApplicationEx.REAMER_DIAMETER);

		hole_size_before_reaming = hole_size_before_reaming * 25.4;

		if (!TextUtils.isEmpty(reamingMaxMinDiff)) {
			reamingMaxMinDiff = df.format(finished_hole_size - max) + " - " + df.format(finished_hole_size - min);
		}

		// Rebuilds the entity and hands the same list to both adapters so the converted values
		// show.
		createResultItemEntities();

		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void convertInputVariablesToInch() {
		// Formatted before finished_hole_size is divided, because max and min are in millimetres.
		// For example, 12.7 mm with max 0.3 gives (12.7 - 0.3) / 25.4 ≈ 0.4882, printed as ".488"
		// with the current pattern.
		if (!TextUtils.isEmpty(reamingMaxMinDiff)) {
			reamingMaxMinDiff = df.format((finished_hole_size - max) / 25.4) + " - " + df.format((finished_hole_size - min) / 25.4);
		}

		finished_hole_size = finished_hole_size / 25.4;
		hole_size_before_reaming = hole_size_before_reaming / 25.4;
		ApplicationEx.REAMER_DIAMETER = finished_hole_size;
		Log.d("ReamingDrillSelection", "convertInputVariablesToInch :: " + ApplicationEx.REAMER_DIAMETER);

		createResultItemEntities();

		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void updateHintMessage(String key, boolean isShowable) {

	}

	@Override
	protected int setLayoutMethod() {
		return R.layout.driling_coolant;
	}

	@Override
	protected void populateItemsForScreen() {
		// item1 is hidden; item2 is the size input and item3 is the material row.
		RelativeLayout outputLayout = (RelativeLayout) findViewById(R.id.item1);
		outputLayout.setVisibility(View.GONE);

		RelativeLayout inputLayout = (RelativeLayout) findViewById(R.id.item2);

		TextView inputtitle = (TextView) inputLayout.findViewById(R.id.title_textfield);
		inputtitle.setText(R.string.finished_hole_size);

		EditText editText = (EditText) inputLayout.findViewById(R.id.titlevalue);
		// The tag is the integer string id; updateValues compares its string form to tell the
		// fields apart.
		editText.setTag(R.string.finished_hole_size);

		if (SyrezoConstants.inch_mode) {
			editText.setHint(R.string.hint_drill_diameter_inch);
		} else {
			editText.setHint(R.string.hint_drill_diameter_metric);
		}
		editText.setOnEditorActionListener(new EditorActionEvents());
		editText.setKeyListener(new CustomKeyListener());
		editText.setOnFocusChangeListener(new FocusChangeEvents());

		// A zero size is shown as an empty field so the hint appears.
		if (finished_hole_size != 0.0) {
			editText.setText(String.valueOf(finished_hole_size));
			SyrezoDrillingUtils.roundOffTextEntry(editText);
		} else {
			editText.setText("");

		}

		RelativeLayout materialLayout = (RelativeLayout) findViewById(R.id.item3);

		TextView label = (TextView) materialLayout.findViewById(R.id.labelfield);
		label.setText(R.string.material_code);

		TextView value = (TextView) materialLayout.findViewById(R.id.labelfield_one);
		value.setVisibility(View.VISIBLE);
		value.setTag(R.string.material_code);

		// showing arrow for the material code selection
		ImageView arrow = (ImageView) findViewById(R.id.mccode_arrow);
		arrow.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(selected_material_code_values)) {
			value.setText("");

		} else {
			value.setText(selected_material_code_values);
		}

		materialLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent(ReamingDrillSelection.this, DrillingMachiningMaterialCodes.class);
				intent.putExtra("reaming_drill_section", "reaming");
				intent.putExtra("isSelectionScreen", true);
				// Request code 2 is the one onActivityResult checks for.
				startActivityForResult(intent, 2);
			}
		});
		// Publishes the restored size globally even before any edit.
		ApplicationEx.REAMER_DIAMETER = finished_hole_size;

	}

	@Override
	protected void setCompareLayoutAvailabality() {
		isCompareLayoutAvailable = false;
	}

	@Override
	protected void calculate() {

		// Only refreshes the views; the values themselves are computed by calculateHoleSize.
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.notifyDataSetChanged();

	}

	@Override
	protected void calculateSpindleSpeed() {

	}

	@Override
	protected void updateValues(String key, String value) {

		// Empty text clears the matching field without running a lookup.
		if (value.length() == 0) {
			if (key.equals(String.valueOf(R.string.finished_hole_size))) {
				finished_hole_size = 0.0;
			} else if (key.equals(String.valueOf(R.string.material_code))) {

				selected_material_code_values = "";
			}

		} else {

			try {
				if (value.contains(".")) {
					int fPos = value.indexOf(".");
					int lPos = value.lastIndexOf(".");

					// More than one dot, e.g. "1.2.5" where indexOf is 1 and lastIndexOf is 3,
					// goes through excludeDots before parsing.
					if (fPos != lPos) {

						value = SyrezoDrillingUtils.excludeDots(value);

					}
				}

			if (key.equals(String.valueOf(R.string.finished_hole_size))) {
				// Text that still does not parse is printed and ignored by the try block.
				finished_hole_size = Double.parseDouble(value);
				ApplicationEx.REAMER_DIAMETER = finished_hole_size;
				// A new size triggers the lookup at once; the material branch below only stores
				// the text.
				calculateHoleSize();
			} else if (key.equals(String.valueOf(R.string.material_code))) {
				selected_material_code_values = value;
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void holeSizeValidationForInch() {

		// Sizes up to 1 inch refresh the views; larger ones only show a toast, and the values
		// already computed stay in place.
		if (finished_hole_size <= 1) {
			calculate();

		} else {

			Toast.makeText(ReamingDrillSelection.this,
					R.string.reamer_diameters_validation_for_inch, Toast.LENGTH_LONG).show();
		}

	}

	private void holeSizeValidationForMetric() {

		// The metric limit of 25.4 mm is the same bound as 1 inch.
		if (finished_hole_size <= 25.4) {
			calculate();

		} else {
			Toast.makeText(ReamingDrillSelection.this,
					R.string.reamer_diameters_validation_for_metric, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void createResultItemEntities() {
		// Builds a single entity. Without range text, its number is hole_size_before_reaming; with
		// range text, the number is 0 and the text is carried instead.
		resultEntities.clear();


		int type = 2;

		ResultEntity holeSizeEntity;
		if (TextUtils.isEmpty(reamingMaxMinDiff)) {
			holeSizeEntity = getResultEntity(null, type, getString(R.string.hole_size_before_reaming), getString(R.string.tap_in), getString(R.string.tap_mm), hole_size_before_reaming, null);

		} else {
			holeSizeEntity = getResultEntity(null, type, getString(R.string.hole_size_before_reaming), getString(R.string.tap_in), getString(R.string.tap_mm), 0.00, reamingMaxMinDiff);

		}
		resultEntities.add(holeSizeEntity);

	}

	private ResultEntity getResultEntity(ResultEntity resultEntity, int type, String title, String inchUnit, String metricUnit, double currentValue,
	                                     String currebtTapValue) {
		// A passed-in entity keeps its title and units and has only its type and values updated.
		// Every call here passes null, so a new entity is built each time.
		if (resultEntity != null) {
			resultEntity.setType(type);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setTapCurrentValue(currebtTapValue);
		} else {
			resultEntity = new ResultEntity();
			resultEntity.setTitle(title);
			resultEntity.setInchUnit(inchUnit);
			resultEntity.setMetricUnit(metricUnit);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setTapCurrentValue(currebtTapValue);
			resultEntity.setType(type);
		}

		return resultEntity;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 2 && resultCode == RESULT_OK) {

			// Stores the material code and where clause from the picker. Lookup is re-enabled here
			// because resetAllFields turns it off.
			selected_material_code_values = data.getExtras().getString("reaming_material_code");
			reamingWhereValues = data.getExtras().getString("reaming_where_clause");

			isLookupAllowed = true;
			calculateHoleSize();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private class EditorActionEvents implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_NULL) {
				// Rounds the text, stores it, hides the keyboard, then checks the size against the
				// limit for the current unit.
				SyrezoDrillingUtils.roundOffTextEntry(v);
				updateValues(v.getTag().toString(), v.getText().toString());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (SyrezoConstants.inch_mode) {
					holeSizeValidationForInch();
				} else {
					holeSizeValidationForMetric();
				}
			}
			// Returning false lets the editor's default handling of the action run as well.
			return false;
		}
	}

	private class FocusChangeEvents implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Leaving the field takes the size as Done does; the field carries the plain tag.
			if (!hasFocus) {
				SyrezoDrillingUtils.roundOffTextEntry((EditText) v);
				updateValues(v.getTag().toString(), ((EditText) v).getText().toString());
			}
		}
	}

	private void calculateHoleSize() {
		// Needs a non-zero size and a material result since the last reset; otherwise nothing
		// changes.
		if (finished_hole_size != 0.0 && isLookupAllowed) {

			ArrayList<String> maxMinValue;
			if (SyrezoConstants.inch_mode) {
				// Table bounds are compared in millimetres, so an inch size is multiplied by 25.4
				// (0.5 in becomes 12.7). A row matches when zmindiameter < size and size ≤
				// zmaxdiameter.
				maxMinValue = DataProviderUtilities.getPhdValue(this, reamingWhereValues + " and " + "zmindiameter" + " < " + finished_hole_size * 25.4 + " and " + "zmaxdiameter" + " >= " + finished_hole_size * 25.4, 1);
			} else {
				maxMinValue = DataProviderUtilities.getPhdValue(this, reamingWhereValues + " and " + "zmindiameter" + " < " + finished_hole_size + " and " + "zmaxdiameter" + " >= " + finished_hole_size, 1);
			}
			if (maxMinValue.size() > 0) {
				// The first returned entry is read as max and the second as min.
				max = Double.parseDouble(maxMinValue.get(0));
				min = Double.parseDouble(maxMinValue.get(1));

				// Equal values give one number. Metric 10 mm with min 0.2 gives 9.8; inch 0.5 in
				// with min 0.2 gives (12.7 - 0.2) / 25.4 ≈ 0.492 in.
				if (max == min) {
					if (SyrezoConstants.inch_mode) {

						hole_size_before_reaming = ((finished_hole_size * 25.4) - min) / 25.4;
					} else {
						hole_size_before_reaming = finished_hole_size - min;

					}
					reamingMaxMinDiff = ""; //if max & min value are same then no need to display reaming max min hole size.
				} else {
					// Different values give a range, size minus max then size minus min. Metric 10
					// mm with max 0.3 and min 0.15 gives "9.70 - 9.85".
					if (SyrezoConstants.inch_mode) {

						reamingMaxMinDiff = df.format(((finished_hole_size * 25.4) - max) / 25.4) + " - " + df.format(((finished_hole_size * 25.4) - min) / 25.4);

					} else {
						reamingMaxMinDiff = df.format((finished_hole_size - max)) + " - " + df.format((finished_hole_size - min));

					}
				}

			} else {
				// No matching row: the pre-ream size becomes 0 and no earlier range text is shown.
				hole_size_before_reaming = 0.0;
				reamingMaxMinDiff = "";

			}


			// createResultItemEntities clears the list again; the list object stays the one both
			// adapters hold.
			resultEntities.clear();
			createResultItemEntities();

			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();
			compactResultAdapter.setCompactResultEntity(resultEntities);
			compactResultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void resetAllFields() {
		finished_hole_size = 0.0;
		// Blocks calculateHoleSize until onActivityResult turns it back on.
		isLookupAllowed = false;
		if (!TextUtils.isEmpty(selected_material_code_values)) {
			selected_material_code_values = "";
		}
		hole_size_before_reaming = 0.0;
		if (!TextUtils.isEmpty(reamingMaxMinDiff)) {
			reamingMaxMinDiff = "";
		}
		if (!TextUtils.isEmpty(reamingWhereValues)) {
			reamingWhereValues = "";
		}
		max = 0.00;
		min = 0.00;

		// Also clears the reaming material code that ApplicationEx holds.
		ApplicationEx.resetReamingMCCode();
	}

	@Override
	public void singleModeClicked() {

	}

	@Override
	public void compareModeClicked() {

	}

}
