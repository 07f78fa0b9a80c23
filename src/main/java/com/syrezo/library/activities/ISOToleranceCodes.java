/*
 * Runs the ISO tolerance lookup screen. Four rows (application type, standard name, tolerance
 * class, range) must be picked in that order, and each row's picker lists database entries
 * filtered by the choices above it. Each picker listener stores its id, clears the choices below,
 * re-enables rows through enableDisableFields, blanks stale text through resetValues and rebuilds
 * the single result card in the gallery. Picking a range looks up max and min deviations in
 * micrometres and also stores them in inches. A navigation drawer switches to the other tool
 * screens by broadcast or by restarting this activity.
 */
package com.syrezo.library.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.adapter.GalleryRadioGroupListener;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.entity.MCCode;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.MCCodeDialogListener;
import com.syrezo.library.views.MCCodeMultipleIDDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ISOToleranceCodes extends RawActivity implements
		GalleryRadioGroupListener {

	/**
	 * Clickable rows; each one past the first is enabled only while the row above holds a choice.
	 */
	private RelativeLayout applicationTypeLayout;
	private RelativeLayout standardNameLayout;
	private RelativeLayout toleranceClassLayout;
	private RelativeLayout rangeLayout;

	/**
	 * Value text of each row, captured by setTextViewValueForMCCodeRow and blanked by resetValues
	 * when its id is empty.
	 */
	private TextView applicationTypeValue;
	private TextView standardNameValue;
	private TextView toleranceClassValue;
	private TextView rangevalue;

	/**
	 * Title label of each row, enabled and disabled together with its row.
	 */
	private TextView applicationTypeGroup;
	private TextView standardNameGroup;
	private TextView toleranceClassGroup;
	private TextView rangeGroup;

	/**
	 * Card title: the standard name alone once a standard is picked, then standard name plus
	 * class, so "A" and "7" give "A7".
	 */
	private String standardTolerance;
	/**
	 * Hold the raw database value first, then signed display text such as "+25µm", or a
	 * placeholder label when the lookup gave nothing.
	 */
	private String maxTolernaceValue;
	private String minToleranceValue;

	private Gallery resultGallery;

	private String[] mMenuTitles;

	CustomAdapter customAdapter;

	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();

	/**
	 * Inch equivalents of the min and max deviations (micrometres divided by 25400);
	 * resetAllFields puts them back to 0.
	 */
	private double secondUnitValue;
	private double firstUnitValue;

	/**
	 * Ids of the current choices, where an empty string means not chosen; they are quoted into the
	 * SQL filters of the pickers and of getwhereclause.
	 */
	private String applicationTypeId;
	private String standardNameID;
	private String toleranceClassID;
	private String rangeID;
	/**
	 * Bounds of the chosen range: above comes from RangeListener.selectedValue2 and upto from its
	 * selectedValue.
	 */
	private String above;
	private String upto;

	/**
	 * Layout for this screen; it must hold the gallery, the drawer and the rows item1 to item4
	 * looked up later.
	 */
	protected int setLayoutMethod() {
		return R.layout.iso_calc_layout;
	}

	/**
	 * The order matters: the result list is filled before the adapter receives it, and the rows
	 * are wired before the drawer is set up.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.iso_tolerance_title);

		resultGallery = (Gallery) findViewById(R.id.result_gallery);

		// Puts one card into resultEntities so the gallery shows it from the start; the adapter
		// keeps this same list.
		createResultItemEntities();

		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);

		populateItemsForScreen();

		// selectItem indexes this array by drawer position, so its length limits the valid
		// positions.
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));
		// set up the drawer's list view with items and click listener
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// On close the toggle restores this screen's title and re-checks the menu entry; on open
		// it shows the tool title and marks entry 3, the entry that starts this screen.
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

				getSupportActionBar().setTitle(R.string.iso_tolerance_title);

				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()

				customAdapter.setSelectedPosition(3);
			}
		};

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Registering the toggle is what makes its open and close callbacks run.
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

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		// The shared main menu carries a delete action that this screen drops.
		menu.removeItem(R.id.action_delete);
		return true;
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle gets the first chance, so a tap on the home icon opens or closes the drawer;
		// settings go out as a broadcast and anything else goes to the superclass.
		boolean handled = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {

			if (item.getItemId() == R.id.action_setting) {
				Intent i = new Intent(
						"com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(i);
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	/** Opens the screen chosen in the navigation drawer */
	private void selectItem(int position) {

		// Positions 0 to 2 and 4 send broadcast actions for other screens; position 3 starts this
		// activity again. Analytics are logged only when AnalyticsUtil.isTimeStampOver approves
		// that screen's key, and position 4 logs nothing.
		switch (position) {
		case 0:
			Intent drillingIntent = new Intent(
					"com.syrezo.drilling.activities.DrillingStarter");
			if(AnalyticsUtil.isTimeStampOver(this,"Drilling"))
			{
			AnalyticsUtil.logEventWithScreen("ISO Tolerances Screen","Framework","Menu choice","Drilling");
			}
			
			sendBroadcast(drillingIntent);
			break;
		case 1:
			Intent tappingIntent = new Intent(
					"com.syrezo.drilling.activities.TappingStarter");
			if(AnalyticsUtil.isTimeStampOver(this,"Tapping"))
			{
			AnalyticsUtil.logEventWithScreen("ISO Tolerances Screen","Framework","Menu choice","Tapping");
			}

			sendBroadcast(tappingIntent);
			break;
		case 2:
			Intent reamingIntent = new Intent(
					"com.syrezo.drilling.activities.ReamingStarter");
			if(AnalyticsUtil.isTimeStampOver(this,"Reaming"))
			{
			AnalyticsUtil.logEventWithScreen("ISO Tolerances Screen","Framework","Menu choice","Reaming");
			}

			sendBroadcast(reamingIntent);
			break;
		case 3:
			Intent toleranceIntent = new Intent(this, ISOToleranceCodes.class);
			if(AnalyticsUtil.isTimeStampOver(this,"ISO Tolerances"))
			{
			AnalyticsUtil.logEventWithScreen("ISO Tolerances Screen","Framework","Menu choice","ISO Tolerances");
			}

			// CLEAR_TOP removes any activities above an existing instance of this screen and
			// brings it forward instead of stacking a new copy.
			toleranceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(toleranceIntent);

			break;
		case 4:
			Intent drillMoreIntent = new Intent(
					"com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(drillMoreIntent);
			break;
		default:
			break;
		}

		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		// The position must lie inside mMenuTitles or this line throws.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}

	/**
	 * A checked position above 5 is replaced by the last remembered one; otherwise it is
	 * remembered. For example, with mPosition 2 a checked 7 puts 2 back, while a checked 3 sets
	 * mPosition to 3.
	 */
	public void highlightSelectedMenuItem() {
		int checkedPosition = mDrawerList.getCheckedItemPosition();
		if (checkedPosition > 5) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = checkedPosition;
		}
	}

	/**
	 * Binds one row: it finds the label and value views, registers them by title, and tags the row
	 * with the title so the shared click handler can branch on it.
	 */
	private RelativeLayout initializeAndGetMCCodeRow(final int layoutID,
			String titleID) {

		final RelativeLayout inputStandardLayout = (RelativeLayout) findViewById(layoutID);

		final TextView title = (TextView) inputStandardLayout
				.findViewById(R.id.labelfield);

		final TextView value = (TextView) inputStandardLayout
				.findViewById(R.id.labelfield_one);
		value.setVisibility(View.VISIBLE);
		title.setText(titleID);

		setTextViewValueForMCCodeRow(titleID, value, title);

		inputStandardLayout.setTag(titleID);
		inputStandardLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the localized row title set below, so each branch compares against
				// the same string resource.
				final String tag = v.getTag().toString();
				if (tag.equals(getString(R.string.application_type_iso))) {
					// Application types are not queried; the two entries carry the shown label as
					// id and a fixed lowercase key as id2.
					ArrayList<MCCode> standardList = new ArrayList<MCCode>();
					standardList.add(addInValue(getString(R.string.bore),
							"bore"));
					standardList.add(addInValue(getString(R.string.shaft),
							"shaft"));

					showMCCOdeDialog(standardList, value,
							getString(R.string.application_type_iso),
							new ApplicationTypeListener());

				} else if (tag.equals(getString(R.string.standard_name))) {

					// Only standards for the chosen application type are listed.
					ArrayList<MCCode> objZmcCode = DataProviderUtilities
							.getMCCodeResultQuery(
									ISOToleranceCodes.this,
									R.string.standard_name,
									"where ZAPPLICATIONTYPE = '"
											+ applicationTypeId + "'");

					showMCCOdeDialog(objZmcCode, value,
							getString(R.string.standard_name),
							new StandardNameListener());

				} else if (tag.equals(getString(R.string.tolerance_class_iso))) {
					ArrayList<MCCode> objZmcCode = DataProviderUtilities
							.getMCCodeResultQuery(ISOToleranceCodes.this,
									R.string.tolerance_class_iso,
									"where ZAPPLICATIONTYPE = '"
											+ applicationTypeId
											+ "' and ZSTANDARDNAME = '"
											+ standardNameID + "'");

					// Sorts classes in ascending numeric order; entries whose text does not parse
					// as a number compare as equal and keep their relative order.
					Collections.sort(objZmcCode, new CustomComparator());

					showMCCOdeDialog(objZmcCode, value,
							getString(R.string.tolerance_class_iso),
							new ToleranceClassListener());

				} else if (tag.equals(getString(R.string.range))) {
					// Ranges belong to the single standard row matching all three earlier choices.
					ArrayList<MCCode> objZmcCode = DataProviderUtilities
							.getMCCodeResultQuery(
									ISOToleranceCodes.this,
									R.string.range,
									" where ZISOTOLERANCESTANDARD = (select z_pk from zisotolerancestandard where ZAPPLICATIONTYPE = '"
											+ applicationTypeId
											+ "' and ZSTANDARDNAME = '"
											+ standardNameID
											+ "' and ZTOLERANCECLASS = '"
											+ toleranceClassID + "' )");

					Collections.sort(objZmcCode, new CustomComparator());

					// Ranges use the two-id dialog so that RangeListener receives both bounds.
					showMCCOdeMultipleDialog(objZmcCode, value,
							getString(R.string.range), new RangeListener());
				}

			}
		});

		return inputStandardLayout;
	}

	/**
	 * Stores the views of each row by title; every row except application type starts disabled
	 * until a choice above it exists.
	 */
	private void setTextViewValueForMCCodeRow(String tag, TextView tvValue,
			TextView tv) {

		if (tag.equals(getString(R.string.application_type_iso))) {
			applicationTypeValue = tvValue;
			applicationTypeGroup = tv;
		} else if (tag.equals(getString(R.string.standard_name))) {
			standardNameValue = tvValue;
			standardNameGroup = tv;

			standardNameGroup.setEnabled(false);
			standardNameValue.setEnabled(false);
		} else if (tag.equals(getString(R.string.tolerance_class_iso))) {
			toleranceClassValue = tvValue;
			toleranceClassGroup = tv;

			toleranceClassGroup.setEnabled(false);
			toleranceClassValue.setEnabled(false);
		} else if (tag.equals(getString(R.string.range))) {
			rangevalue = tvValue;
			rangeGroup = tv;
			rangeGroup.setEnabled(false);
			rangevalue.setEnabled(false);
		}

	}

	/**
	 * Both dialog helpers pass the list to the same utility; the last argument is false here and
	 * true in showMCCOdeDialog.
	 */
	private void showMCCOdeMultipleDialog(ArrayList<MCCode> objZmcCode,
			TextView valueField, String title,
			MCCodeMultipleIDDialogListener mcCodeMultipleIDDialogListener) {

		SyrezoDrillingUtils.showDialogButtonClick(ISOToleranceCodes.this,
				objZmcCode, valueField, title, mcCodeMultipleIDDialogListener,
				false);

	}

	private void showMCCOdeDialog(ArrayList<MCCode> objZmcCode,
			TextView valueField, String title,
			MCCodeDialogListener mcCodeDialogListener) {

		SyrezoDrillingUtils.showDialogButtonClick(ISOToleranceCodes.this,
				objZmcCode, valueField, title, mcCodeDialogListener, true);

	}

	/**
	 * Handles the application type choice through two callbacks: selectedValue2 stores the id, and
	 * selectedValue clears the rows below and rebuilds the card.
	 */
	private class ApplicationTypeListener implements MCCodeMultipleIDDialogListener {

		public void selectedValue(String id) {

			// Picking a new application type clears every choice below it, so no standard, class
			// or range from the old type stays selected, nor the old card.
			standardNameID = "";
			toleranceClassID = "";
			rangeID = "";
			// Clears the card values but not applicationTypeId, which selectedValue2 sets.
			resetAllFields();

			// The standard row becomes enabled only if applicationTypeId is already non-empty at
			// this point.
			enableDisableFields();
			resetValues();

			createResultItemEntities();
			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();

		}

		public void selectedValue2(String id) {
			Log.d("app", "===============1==================" + id);
			// Lowercased before it is quoted into the standard-name, class and range queries.
			applicationTypeId = id.toLowerCase();

		}
	}

	/**
	 * A new standard clears the class and range, titles the card with the standard alone and
	 * blanks the lower rows.
	 */
	private class StandardNameListener implements MCCodeDialogListener {

		public void selectedValue(String id) {
			standardNameID = id;
			toleranceClassID = "";
			rangeID = "";
			resetAllFields();
			standardTolerance = standardNameID;
			enableDisableFields();
			resetValues();

			createResultItemEntities();
			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A new class keeps the standard, clears the range and titles the card with the standard plus
	 * the class.
	 */
	private class ToleranceClassListener implements MCCodeDialogListener {

		public void selectedValue(String id) {
			toleranceClassID = id;
			resetAllFields();
			// resetAllFields has just emptied standardTolerance, so it is rebuilt from both ids.
			standardTolerance = standardNameID + toleranceClassID;
			rangeID = "";
			enableDisableFields();
			resetValues();

			createResultItemEntities();
			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a subquery picking the standard row that matches all three choices and the chosen
	 * range bounds; RangeListener uses it to fetch the deviations.
	 */
	public String getwhereclause() {
		return " where ZISOTOLERANCESTANDARD = (select z_pk from zisotolerancestandard where ZAPPLICATIONTYPE = '"
				+ applicationTypeId
				+ "' and ZSTANDARDNAME = '"
				+ standardNameID
				+ "' and ZTOLERANCECLASS = '"
				+ toleranceClassID
				+ "' and ZABOVE = '"
				+ above
				+ "' and ZUPTO = '"
				+ upto + "' )";
	}

	/**
	 * Receives the two bounds of a range entry: the lower one through selectedValue2 and the upper
	 * one through selectedValue.
	 */
	private class RangeListener implements
			MCCodeMultipleIDDialogListener {

		public void selectedValue(String id) {
			rangeID = id;
			// getwhereclause reads upto and above, so both must be set before the lookup below.
			upto = id;
			// look up max and min tolerance
			ArrayList<String> list = DataProviderUtilities.getPhdValue(
					ISOToleranceCodes.this, getwhereclause(), 3);
			// The first entry is read as the max deviation and the second as the min, so the list
			// needs at least two entries.
			maxTolernaceValue = list.get(0);
			minToleranceValue = list.get(1);

			// For example, "25" becomes "+25µm" with 25 / 25400 ≈ 0.000984 in, while "-9" stays
			// "-9µm" with about -0.000354 in.
			if (!TextUtils.isEmpty(maxTolernaceValue)) {

				// micrometres to inches
				firstUnitValue = Double.parseDouble(maxTolernaceValue) / 25400;
				Double.parseDouble(maxTolernaceValue);

				if (maxTolernaceValue != null
						&& !maxTolernaceValue.startsWith("-"))
					maxTolernaceValue = "+" + maxTolernaceValue + "\u00b5m";
				else
					maxTolernaceValue = maxTolernaceValue
							+ "\u00b5m";

			} else {
				// Nothing was found for this bound, so a label is shown instead of a number.
				maxTolernaceValue = "Max tolerance:";
			}

			if (!TextUtils.isEmpty(minToleranceValue)) {
				// micrometres to inches
				secondUnitValue = Double.parseDouble(minToleranceValue) / 25400;

				Double.parseDouble(minToleranceValue);

				if (minToleranceValue != null
						&& !minToleranceValue.startsWith("-"))
					minToleranceValue = "+" + minToleranceValue + "\u00b5m";
				else
					minToleranceValue = minToleranceValue
							+ "\u00b5m";

			} else {
				minToleranceValue = "Min tolerance";
			}

			// Replaces the card in the shared list and tells the gallery to redraw it.
			createResultItemEntities();
			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();
		}

		public void selectedValue2(String id) {
			above = id;
		}

	}

	/**
	 * Disables the three lower rows, then enables each one whose parent id is non-empty; each row
	 * checks only the choice directly above it.
	 */
	private void enableDisableFields() {

		standardNameLayout.setEnabled(false);
		toleranceClassLayout.setEnabled(false);
		rangeLayout.setEnabled(false);

		standardNameGroup.setEnabled(false);
		toleranceClassGroup.setEnabled(false);
		rangeGroup.setEnabled(false);

		if (!TextUtils.isEmpty(applicationTypeId)) {
			standardNameLayout.setEnabled(true);
			standardNameGroup.setEnabled(true);
		}

		if (!TextUtils.isEmpty(standardNameID)) {
			toleranceClassLayout.setEnabled(true);
			toleranceClassGroup.setEnabled(true);
		}

		if (!TextUtils.isEmpty(toleranceClassID)) {
			rangeLayout.setEnabled(true);
			rangeGroup.setEnabled(true);
		}
	}

	/**
	 * Blanks only the rows whose id is empty, so rows that still hold a choice keep their text.
	 */
	private void resetValues() {

		if (TextUtils.isEmpty(applicationTypeId)) {
			applicationTypeValue.setText("");
		}

		if (TextUtils.isEmpty(standardNameID)) {
			standardNameValue.setText("");
		}

		if (TextUtils.isEmpty(toleranceClassID)) {
			toleranceClassValue.setText("");
		}

		if (TextUtils.isEmpty(rangeID)) {
			rangevalue.setText("");
		}

	}

	/**
	 * Fills the given entity, or a new one when it is null, with the same seven values either way,
	 * and returns it.
	 */
	public ResultEntity getResultEntity(ResultEntity resultEntity, int type,
			String standardToleranceValue, String maxToleranceValue,
			String minToleranceValue, double firstUnitValue,
			double secondUnitValue, String applicationType) {

		if (resultEntity != null) {
			resultEntity.setType(type);
			resultEntity.setTitle(standardToleranceValue);
			resultEntity.setMaxUnit(maxToleranceValue);
			resultEntity.setMinUnit(minToleranceValue);
			resultEntity.setFirstUnitValue(firstUnitValue);
			resultEntity.setSecondUnitValue(secondUnitValue);
			resultEntity.setApplicationType(applicationType);
		} else {
			resultEntity = new ResultEntity();
			resultEntity.setTitle(standardToleranceValue);
			resultEntity.setMaxUnit(maxToleranceValue);
			resultEntity.setMinUnit(minToleranceValue);
			resultEntity.setFirstUnitValue(firstUnitValue);
			resultEntity.setSecondUnitValue(secondUnitValue);
			resultEntity.setApplicationType(applicationType);

			resultEntity.setType(type);
		}

		return resultEntity;
	}

	/**
	 * Gallery mode callbacks that do nothing on this screen.
	 */
	public void singleModeClicked() {

	}

	public void compareModeClicked() {

	}

	protected void populateItemsForScreen() {

		// Rows item1 to item4 follow the order of the cascade; this is also called again by the
		// clear dialog.
		applicationTypeLayout = initializeAndGetMCCodeRow(R.id.item1,
				getString(R.string.application_type_iso));

		standardNameLayout = initializeAndGetMCCodeRow(R.id.item2,
				getString(R.string.standard_name));
		standardNameLayout.setEnabled(false);

		toleranceClassLayout = initializeAndGetMCCodeRow(R.id.item3,
				getString(R.string.tolerance_class_iso));
		toleranceClassLayout.setEnabled(false);

		rangeLayout = initializeAndGetMCCodeRow(R.id.item4,
				getString(R.string.range));
		rangeLayout.setEnabled(false);
		// On a resume the choices made stay, so their rows are enabled again.
		enableDisableFields();
	}

	/**
	 * Refills the list in place with exactly one card of type 4; since the adapter holds this
	 * list, a notify is enough to show the change.
	 */
	@Override
	protected void createResultItemEntities() {
		resultEntities.clear();

		ResultEntity resultEntity = null;
		int type = 4;
		resultEntity = getResultEntity(resultEntity, type, standardTolerance,
				maxTolernaceValue, minToleranceValue, firstUnitValue,
				secondUnitValue, applicationTypeId);
		resultEntities.add(resultEntity);

	}

	@Override
	protected void showClearDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		dialogBuilder
				.setCancelable(false)
				.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.dismiss();
							}
						});

		dialogBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The ids are emptied first so that enableDisableFields disables every
						// lower row and resetValues blanks all four rows.
						applicationTypeId = "";
						standardNameID = "";
						toleranceClassID = "";
						rangeID = "";
						enableDisableFields();
						resetValues();
						resetAllFields();

						// Binds the rows again, then rebuilds the now-empty card and redraws the
						// gallery.
						populateItemsForScreen();
						createResultItemEntities();
						galleryDrillAdapter.notifyDataSetChanged();

						dialog.dismiss();
					}
				});

		// create alert dialog
		AlertDialog clearDialog = dialogBuilder.create();
		clearDialog.setTitle(R.string.clear);
		clearDialog.setMessage(getString(R.string.clear_input_msg));
		clearDialog.show();
	}

	/**
	 * This screen has no compare layout.
	 */
	protected void setCompareLayoutAvailabality() {
		isCompareLayoutAvailable = false;
	}

	@Override
	protected void calculate() {

	}

	@Override
	protected void updateValues(String tag, String text) {

	}

	/**
	 * Clears only the card values; the chosen ids are left for the caller to handle.
	 */
	@Override
	protected void resetAllFields() {

		standardTolerance = "";
		maxTolernaceValue = "";
		minToleranceValue = "";

		firstUnitValue = 0.00;
		secondUnitValue = 0.00;
	}

	@Override
	protected void convertInputVariablesToMetric() {

	}

	@Override
	protected void convertInputVariablesToInch() {

	}

	@Override
	protected void calculateSpindleSpeed() {

	}

	@Override
	protected void updateHintMessage(String tag, boolean isValueChanged) {

	}

	/**
	 * Builds a picker entry whose id and shown value are the label and whose id2 is the given key.
	 */
	private MCCode addInValue(String value, String value2) {
		MCCode zmcCode = new MCCode();
		zmcCode.setId(value);
		zmcCode.setId2(value2);
		zmcCode.setValue(value);

		return zmcCode;
	}

	@Override
	protected String getCurrentMode() {
		// This screen has no mode, so null is returned.
		return null;
	}

	@Override
	protected void setCurrentMode(String mode) {

	}

	/**
	 * The type parameter named MCCode hides the entity class, so compare sees plain objects and
	 * sorts on their toString text read as a number.
	 */
	private class CustomComparator<MCCode> implements Comparator<MCCode> {

		@Override
		public int compare(MCCode object1, MCCode object2) {

			int status = 0;
			try {
				Double firstValue = Double.valueOf(object1.toString());
				Double secondValue = Double.valueOf(object2.toString());
				
				if(firstValue == secondValue)
				{
					return status;
				}
				
				// Numeric order puts "6" before "10", where text order would not; text that fails
				// to parse is logged and counted as equal.
				if(firstValue > secondValue)
				{
					status = 1;
				}
				else if(firstValue < secondValue)
				{
					status = -1;
				}
				
			} catch (Exception e) {

				e.printStackTrace();
			}

			return status;
		}

	}

}
