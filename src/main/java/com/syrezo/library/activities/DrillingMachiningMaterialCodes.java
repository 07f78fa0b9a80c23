/*
 * Lets the user pick a material code through a cascade of levels: ISO group, main group, sub
 * group, manufacturing process and heat treatment. Reaming mode uses only the first three levels.
 * The choices for each lower level are queried from the database, filtered by the IDs already
 * chosen above it. The selection is held both in a DisplayMCCode taken from ApplicationEx and in
 * the ID fields. Each level's listener clears the levels below it and re-enables rows, so the rows
 * must be filled in top-down. On Done, the parameter values of all matching rows are averaged,
 * confirmed if more than one row matched, returned in the result intent and stored back in
 * ApplicationEx.
 */
package com.syrezo.library.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.entity.DisplayMCCode;
import com.syrezo.library.entity.MCCode;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.MCCodeMultipleIDDialogListener;

import java.util.ArrayList;

public class DrillingMachiningMaterialCodes extends ActionBarActivity {
	
	/**
	 * Clickable rows of the cascade levels; a row is enabled only once the level above it has an
	 * ID, see enableDisableFields.
	 */
	private RelativeLayout iSOGroupLayout;
	private RelativeLayout mainGroupLayout;
	private RelativeLayout subGroupLayout;
	private RelativeLayout manufacturingLayout;
	private RelativeLayout heatTreatmentLayout;

	
	/**
	 * Current ID for each level. They start null and are restored from displayMCCode in
	 * onCreateOptionsMenu when the stored code is complete. A listener sets every level below the
	 * one just chosen to the empty string, and TextUtils.isEmpty treats null and empty alike as
	 * unset.
	 */
	private String subGroupID;
	private String mainGroupID;
	private String ISOGroupId;
	private String heatTreatmentID;
	private String manufacturingID;
	
	private MenuItem menuDone;
	
	/**
	 * Static, so the mean survives across instances of this screen until the next calculation
	 * overwrites it; returned as the "drill_value" extra.
	 */
	static private String kCValue;
	private boolean isReaming;
	
	/**
	 * Index of the chosen drill type; it is static and reset to 0 each time the drill type row is
	 * built, and the picker dialog opens with this entry checked.
	 */
	private static int selected = 0;
	public static String itemSelected;
	
	/**
	 * Title TextViews of the cascade rows, captured by setTextViewValueForMCCodeRow; the ...Value
	 * fields below hold each row's value TextView.
	 */
	private TextView isoGroup;
	private TextView mainGroup;
	private TextView subGroup;
	private TextView manufacturingProcess;
	private TextView heatTreatment;
	
	private TextView isoGroupValue; 
	private TextView mainGroupValue;
	private TextView subGroupValue;
	private TextView manufacturingProcessvalue;
	private TextView heatTreatmentValue;
	/**
	 * The selection being edited, taken from ApplicationEx (reaming or normal instance) and
	 * written back there by setResult.
	 */
	private DisplayMCCode displayMCCode;
	private RelativeLayout borderLayout;
	
	private EditText rakeAngleEditText;
	private double rake_angle;
	private double rake_angle_proposed;
	private String layoutSelected;
	
	/**
	 * Toggled by RadioCheckChangeListener and returned as the boolean "layoutselected" extra.
	 */
	private boolean isSingleChecked = true;
	/**
	 * When true, the drill type and rake angle rows stay hidden, and the ISO and main group
	 * listeners leave Done alone.
	 */
	private boolean isSelectionScreen = false;
	private LinearLayout rowTwo;
	/**
	 * Mean from calculateMeanMcValue, returned as the "MC CODE" extra; kCValueMessage is the
	 * confirmation text built by calculateMeanKcValue.
	 */
	private static String kMcValue;
	private static String kCValueMessage;
	
	/**
	 * Number of database rows matched by the last calculateMeanKcValue; more than one makes Done
	 * ask for confirmation first.
	 */
	private int noOfControls = 0;
	
	
	String[] DrillType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_settings_unit);
		getSupportActionBar().setTitle(R.string.cutting_force);
		// Drill type names come from a resource array; entry 0 is the default shown.
		DrillType =  getResources().getStringArray(R.array.drillArray);
		
	
			// Read before populateItemsForMaterialCodeScreen, which branches on it.
			isSelectionScreen = getIntent().getBooleanExtra("isSelectionScreen", false);
		
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.resultSegementControl);
		// Three modes. "single" hides the single/compare radio group, and "compare" shows it and
		// listens for changes. Otherwise, a "reaming_drill_section" of "reaming" switches to
		// reaming mode with the separate reaming instance. A layout value wins over the reaming
		// extra because it is tested first.
		if (getIntent().getExtras() != null) {
			layoutSelected = getIntent().getExtras().getString("layoutselected");
			String isReamingIntent = getIntent().getExtras().getString("reaming_drill_section");
			if (layoutSelected != null && layoutSelected.equalsIgnoreCase("single")) {
				radioGroup.setVisibility(View.GONE);
				isReaming = false;
				if (!ApplicationEx.isNull()) {
					displayMCCode = ApplicationEx.getInstance();
				}
			} else if (layoutSelected != null
					&& layoutSelected.equalsIgnoreCase("compare")) {
				radioGroup.setVisibility(View.VISIBLE);
				radioGroup.setOnCheckedChangeListener(new RadioCheckChangeListener());
				isReaming = false;
				if (!ApplicationEx.isNull()) {
					displayMCCode = ApplicationEx.getInstance();
				}
			} else
		    if (isReamingIntent != null && isReamingIntent.equals("reaming")) {
				isReaming = true;
				if(!ApplicationEx.isReamingNull()) {
					displayMCCode = ApplicationEx.getReamingInstance();
				}
		    }
		}
		// Must run after isReaming and displayMCCode are settled: it hides the rows reaming does
		// not use and reads displayMCCode to fill row values.
		populateItemsForMaterialCodeScreen();
		TextView advancedSubtitleHeader = (TextView) findViewById(R.id.advancedlablefield);
		advancedSubtitleHeader.setText(R.string.advanced_calculation);
		// In the drilling app the advanced header and the seventh row with its border are hidden.
		if (SyrezoConstants.currentApplication == SyrezoConstants.DRILLING_APP) {
			advancedSubtitleHeader.setVisibility(View.GONE);
			setlayoutVisibility(View.GONE, R.id.item7, R.id.border7);
		}
	}
	
	/**
	 * Applies one visibility to each listed id. An id whose view is not a RelativeLayout raises
	 * ClassCastException, which is printed and skipped so the remaining ids are still handled.
	 */
	private void setlayoutVisibility(int visibility, int... layoutIds) {
		for (int i = 0; i < layoutIds.length; i++) {
			try {
				((RelativeLayout)(findViewById(layoutIds[i]))).setVisibility(visibility);
			} catch (ClassCastException ex) {
				ex.printStackTrace();
			}
		}
	}

	
	
	/**
	 * Builds the cascade rows top-down, caching their TextViews into fields, then adds one extra
	 * section: nothing more in reaming mode, a drill type picker in the drilling app, otherwise
	 * the rake angle field. Row values are filled from the displayMCCode onCreate found;
	 * displayMCCode is assigned again further down.
	 */
	private void populateItemsForMaterialCodeScreen() {
		TextView subtitle = (TextView)findViewById(R.id.labelfieldforsubtitle);
		subtitle.setText(R.string.mccode);
		iSOGroupLayout = initializeAndGetMCCodeRow(R.id.item1,getString(R.string.iso_group));
		
		mainGroupLayout = initializeAndGetMCCodeRow(R.id.item2,getString(R.string.main_group));
		// Main and sub group rows start disabled; onCreateOptionsMenu enables them from a stored
		// selection, or a listener does so after a choice.
		mainGroupLayout.setEnabled(false);
		
		subGroupLayout= initializeAndGetMCCodeRow(R.id.item3,getString(R.string.sub_group));
		subGroupLayout.setEnabled(false);
		
		manufacturingLayout= initializeAndGetMCCodeRow(R.id.item4,getString(R.string.manufacturing_process));
		heatTreatmentLayout= initializeAndGetMCCodeRow(R.id.item5,getString(R.string.heat_treatment));
		RelativeLayout item6 = (RelativeLayout)findViewById(R.id.item6);
		item6.setVisibility(View.GONE);
		TextView drillSDesign =(TextView)findViewById(R.id.subtitle);
		drillSDesign.setText(getString(R.string.drill_design));
		
		
		LinearLayout listitemsone = (LinearLayout)findViewById(R.id.list_items_one);
		TextView rakeAngleTitle=((TextView)(findViewById(R.id.title_rake_angle)));
		rowTwo = (LinearLayout) (findViewById(R.id.list_items_two));
		
		// Reaming uses only ISO, main and sub group, so the manufacturing and heat treatment rows,
		// their borders, the drill design section and the rake angle section are hidden.
		if (isReaming) {
			getSupportActionBar().setTitle(R.string.mc_code);
			manufacturingLayout.setVisibility(View.GONE);
			heatTreatmentLayout.setVisibility(View.GONE);
			drillSDesign.setVisibility(View.GONE);
			listitemsone.setVisibility(View.GONE);
			borderLayout = ((RelativeLayout)(findViewById(R.id.border3)));
			borderLayout.setVisibility(View.GONE);
			borderLayout = ((RelativeLayout)(findViewById(R.id.border4)));
			borderLayout.setVisibility(View.GONE);
			displayMCCode = ApplicationEx.getReamingInstance();
			rakeAngleTitle.setVisibility(View.GONE);
			rowTwo.setVisibility(View.GONE);
			
		} else  {
			displayMCCode = ApplicationEx.getInstance();
		}
		
		// The selection screen shows neither the drill type picker nor the rake angle field.
		if(!isSelectionScreen) {
			if (SyrezoConstants.currentApplication == SyrezoConstants.DRILLING_APP) {
				drillSDesign.setVisibility(View.VISIBLE);
				listitemsone.setVisibility(View.VISIBLE);
				final TextView label = (TextView)listitemsone.findViewById(R.id.labelfield);
				// The title field shows the default drill type and selected/itemSelected go back
				// to entry 0, while the value field below shows the type stored in displayMCCode,
				// or nothing when it is null.
				label.setText(DrillType[0]);
				selected = 0;
				itemSelected = DrillType[selected];
				label.setTag(R.string.drill_type);
				final TextView selectvalue=((TextView)(listitemsone.findViewById(R.id.labelfield_one)));
				selectvalue.setVisibility(View.VISIBLE);
				listitemsone.setOnClickListener(
						new View.OnClickListener() {
			
			
			public void onClick(View v) {	
				// Passes the title field, so a pick rewrites the title text, not selectvalue.
				showDialogButtonClick(DrillingMachiningMaterialCodes.this, DrillType, label);
			}
		});
				
				if(displayMCCode==null){
					selectvalue.setText("");
				} else {
					selectvalue.setText(displayMCCode.getDrillType());
				}
				
			} else {
				rakeAngleTitle.setVisibility(View.VISIBLE);
				rowTwo.setVisibility(View.VISIBLE);
				// initializeField searches inside rowTwo, so rowTwo must be assigned first, as it
				// is above.
				initializeField(R.id.item1, R.string.rake_angle, null, null, displayMCCode.getRakeAngle());
			}
		}
		heatTreatmentLayout.setEnabled(false);
		manufacturingLayout.setEnabled(false);

		TextView advancedSubtitleHeader = (TextView)findViewById(R.id.advancedlablefield);
		advancedSubtitleHeader.setVisibility(View.GONE);
		
		RelativeLayout item7Layout = (RelativeLayout)findViewById(R.id.item7);
		item7Layout.setVisibility(View.GONE);

		RelativeLayout border7Layout = (RelativeLayout)findViewById(R.id.border7);
		border7Layout.setVisibility(View.GONE);
		

	}
	
	/**
	 * Sets up the rake angle input in rowTwo: stores the EditText in rakeAngleEditText, which
	 * setResult reads later, tags it with the title resource id and filters typing through
	 * CustomKeyListener. Concatenating a null value with "" shows the text "null". When the title
	 * string is exactly "Rake angle" (matches tests the whole string), an empty or null value
	 * becomes "0".
	 */
	protected RelativeLayout initializeField(int layoutID,int currentTitleID,
			String hintInch, String hintMetric, String editTextValueOne) {
		RelativeLayout inputLayout = (RelativeLayout) rowTwo
				.findViewById(layoutID);

		rakeAngleEditText = (EditText) inputLayout.findViewById(R.id.title_value_one);
		TextView inputFieldTitle = (TextView) inputLayout
				.findViewById(R.id.title_textfield);
		inputFieldTitle.setText(getString(currentTitleID));
		rakeAngleEditText.setTag(currentTitleID);
	
		rakeAngleEditText.setKeyListener(new CustomKeyListener());

		inputLayout.setFocusable(true);
		inputLayout.setFocusableInTouchMode(true);
		
		if (isSingleChecked) {
			rakeAngleEditText.setText(editTextValueOne + "");
		} else {
			rakeAngleEditText.setText(editTextValueOne + "");
		}
		
		if (getString(currentTitleID).matches("Rake angle")) {
			
		
			if (TextUtils.isEmpty(editTextValueOne)) {
				rakeAngleEditText.setText("0");
			} else {
				rakeAngleEditText.setText(editTextValueOne);
			}
			
			Log.d("BaseActivity", "initializeField :: ");
		}
		
		return inputLayout;
	}


	
	/**
	 * Single-choice list of drill types, opened with the static selected index checked. A tap
	 * stores the index and name in the static fields, writes the name into the given TextView and
	 * into displayMCCode, then closes the dialog at once.
	 */
	private void showDialogButtonClick(Context context, final String[]DrillType, final TextView inputFieldValue) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.drill_design);
		builder.setSingleChoiceItems(DrillType, selected, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int position) {
				selected = position;
				inputFieldValue.setText(DrillType[selected]);
				itemSelected = DrillType[selected];
				displayMCCode.setDrillType(itemSelected);
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Prepares one cascade row: sets its title, caches its TextViews and shows the stored value.
	 * setTextViewValueForMCCodeRow must run before setMCCodeValueForTextView, because the latter
	 * enables the fields the former caches. The row's tag is the localized title, which the click
	 * handler compares against string resources to know which level was tapped.
	 */
	private RelativeLayout initializeAndGetMCCodeRow(int layoutID, String titleID) {
		RelativeLayout inputStandardLayout = (RelativeLayout)findViewById(layoutID);
		final TextView title =(TextView)inputStandardLayout.findViewById(R.id.labelfield);
		final TextView value = (TextView)inputStandardLayout.findViewById(R.id.labelfield_one);
		value.setVisibility(View.VISIBLE);
		title.setText(titleID);
		setTextViewValueForMCCodeRow(titleID, value, title);
		setMCCodeValueForTextView(titleID, value, layoutID);
		
		inputStandardLayout.setTag(titleID);
		
		inputStandardLayout.setOnClickListener(new View.OnClickListener() {			
			
			public void onClick(View v) {	
				String tag = (v.getTag()).toString();
				// Each level's query is filtered by the IDs chosen above it; for example, with ISO
				// group 'P' and main group '1', a sub group tap queries "where ZISOGROUPID = 'P'
				// and ZMAINGROUPID = '1'". The matching listener receives the choice.
				ArrayList<MCCode> objZmcCode;
				if (tag.equals(getString(R.string.iso_group))) {
					// The ISO group list is not filtered by earlier choices; its clause only joins
					// localized strings to the code table.
					objZmcCode = DataProviderUtilities.getMCCodeResultQuery(DrillingMachiningMaterialCodes.this, R.string.iso_group, "where ZLOCALIZEDSTRING.ZMCCODE1 = ZMCCODE.Z_PK");
					showMCCOdeDialog(objZmcCode,value,getString(R.string.iso_group), new ISOGroupListener());
				} else if (tag.equals(getString(R.string.main_group))) {
					objZmcCode = DataProviderUtilities.getMCCodeResultQuery(DrillingMachiningMaterialCodes.this, R.string.main_group, "where ZISOGROUPID = '" + ISOGroupId + "'");
					showMCCOdeDialog(objZmcCode,value,getString(R.string.main_group), new MainGroupListener());
				} else if (tag.equals(getString(R.string.sub_group))) {
					objZmcCode = DataProviderUtilities.getMCCodeResultQuery(DrillingMachiningMaterialCodes.this, R.string.sub_group, "where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "'");
					showMCCOdeDialog(objZmcCode,value,getString(R.string.sub_group), new SubGroupListener());
				} else if (tag.equals(getString(R.string.manufacturing_process))) {
					objZmcCode = DataProviderUtilities.getMCCodeResultQuery(DrillingMachiningMaterialCodes.this, R.string.manufacturing_process, "where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID +"'");
					showMCCOdeDialog(objZmcCode,value,getString(R.string.manufacturing_process), new ManufacturingListener());
				} else if (tag.equals(getString(R.string.heat_treatment))) {
					objZmcCode = DataProviderUtilities.getMCCodeResultQuery(DrillingMachiningMaterialCodes.this, R.string.heat_treatment, "where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID +"' and ZMANUFACTURINGPROCESSID = '" +manufacturingID  + "'");
					showMCCOdeDialog(objZmcCode,value,getString(R.string.heat_treatment), new HeatTreatmentListener());
				}
			}
		});
		return inputStandardLayout;
	}
	
	/**
	 * Shows "ID value" for a row from displayMCCode and enables that row's title and value text;
	 * does nothing while displayMCCode is null. A null part prints as "null" through string
	 * concatenation.
	 */
	private void setMCCodeValueForTextView(String tag,TextView value, int layoutid) {
		if (displayMCCode != null) {
			if (tag.equals(getString(R.string.iso_group))) {
				value.setText(displayMCCode.getISOGroupId()+" "+ displayMCCode.getISOGroupValue());
			} else if (tag.equals(getString(R.string.main_group))) {
				value.setText(displayMCCode.getMainGroupID()+" "+ displayMCCode.getMainGroupValue());
				mainGroup.setEnabled(true);
				mainGroupValue.setEnabled(true);
			} else if (tag.equals(getString(R.string.sub_group))) {
				value.setText(displayMCCode.getSubGroupID()+" "+ displayMCCode.getSubGroupValue());
				subGroup.setEnabled(true);
				subGroupValue.setEnabled(true);
			} else if (tag.equals(getString(R.string.manufacturing_process))) {
				value.setText(displayMCCode.getManufacturingID()+" "+ displayMCCode.getManufacturingValue());
				manufacturingProcess.setEnabled(true);
				manufacturingProcessvalue.setEnabled(true);
			} else if (tag.equals(getString(R.string.heat_treatment))) {
				value.setText(displayMCCode.getHeatTreatmentID()+" "+ displayMCCode.getHeatTreatmentValue());
				heatTreatment.setEnabled(true);
				heatTreatmentValue.setEnabled(true);
			}
		}
	}
	
	/**
	 * Keeps the title and value TextViews of each row, keyed by the row title, and disables every
	 * level below the ISO group; other methods use these fields to enable levels.
	 */
	private void setTextViewValueForMCCodeRow(String tag, TextView tvValue, TextView tv) {
		if (tag.equals(getString(R.string.iso_group))) {
			isoGroupValue = tvValue;
			isoGroup = tv;
		} else if (tag.equals(getString(R.string.main_group))) {
			mainGroupValue = tvValue;
			mainGroup = tv;
			mainGroup.setEnabled(false);
			mainGroupValue.setEnabled(false);
		} else if (tag.equals(getString(R.string.sub_group))) {
			subGroupValue = tvValue;
			subGroup = tv;
			subGroup.setEnabled(false);
			subGroupValue.setEnabled(false);
		} else if (tag.equals(getString(R.string.manufacturing_process))) {
			manufacturingProcessvalue = tvValue;
			manufacturingProcess = tv;
			manufacturingProcess.setEnabled(false);
			manufacturingProcessvalue.setEnabled(false);
		} else if (tag.equals(getString(R.string.heat_treatment))) {
			heatTreatmentValue = tvValue;
			heatTreatment = tv;
			heatTreatment.setEnabled(false);
			heatTreatmentValue.setEnabled(false);
		}
	}
	
	/**
	 * Delegates to SyrezoDrillingUtils; the listener passed here is what updates the IDs after a
	 * pick.
	 */
	private void showMCCOdeDialog(ArrayList<MCCode> objZmcCode, TextView valueField, String title, MCCodeMultipleIDDialogListener mcCodeMultipleIDDialogListener) {
		SyrezoDrillingUtils.showDialogButtonClick(this, objZmcCode, valueField, title, mcCodeMultipleIDDialogListener, false);
	}
	
	/**
	 * Matches the parent code of the first three levels; for example, ISO 'P', main '1' and sub
	 * '2' give "... zisogroupid ='P' and zmaingroupid='1' and zsubgroupid ='2')". Returned as
	 * "reaming_where_clause".
	 */
	private String getWhereClauseForTolerance() {
		return " where zmccode = (select z_pk from zmccode  where zisogroupid ='" + ISOGroupId + "' and zmaingroupid='" + mainGroupID + "' and zsubgroupid ='" + subGroupID + "')";
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (isReaming) {
			ApplicationEx.resetReamingMCCode();
		} else {
			ApplicationEx.resetMCCode();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.done_menu, menu);
		// menuDone is taken as item 0 of done_menu.
		menuDone = menu.getItem(0);
		if (isReaming) {
			if (displayMCCode.getSubGroupID() != null) {
				menuDone.setEnabled(true);
				mainGroupLayout.setEnabled(true);
				subGroupLayout.setEnabled(true);
				ISOGroupId= displayMCCode.getISOGroupId();
				mainGroupID= displayMCCode.getMainGroupID();
				subGroupID = displayMCCode.getSubGroupID();
				

			} else {
				menuDone.setEnabled(false);
			}
		} else {
			if (displayMCCode.getHeatTreatmentID() != null) {
				menuDone.setEnabled(true);
				mainGroupLayout.setEnabled(true);
				subGroupLayout.setEnabled(true);
				manufacturingLayout.setEnabled(true);
				heatTreatmentLayout.setEnabled(true);
				ISOGroupId= displayMCCode.getISOGroupId();
				mainGroupID= displayMCCode.getMainGroupID();
				subGroupID = displayMCCode.getSubGroupID();
				manufacturingID = displayMCCode.getManufacturingID();
				heatTreatmentID = displayMCCode.getHeatTreatmentID();
				
			} else {
				menuDone.setEnabled(false);
			}
		}
		
		enableDisableFieldsAndValues();
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			int itemId = item.getItemId();
			if (itemId == R.id.menu_done) {
				// Both means are computed from the current IDs before deciding. The kc calculation
				// also sets noOfControls and kCValueMessage, and overwrites any kCValue found by
				// calculateFinalValue.
				calculateMeanKcValue();
				calculateMeanMcValue();
				displayMCCode.getISOGroupId();
				displayMCCode.getMainGroupID();
				displayMCCode.getSubGroupID();
				displayMCCode.getManufacturingID();
				displayMCCode.getHeatTreatmentID();
				// More than one matching row means the values are averages, so the user confirms
				// the message first; with a single row the result is returned at once.
				if (noOfControls > 1) {
					showDialog();
				} else {
			        setResult();
				}
			
		}
		return true;
	}

	/**
	 * Continue returns the result through setResult; Cancel only closes the dialog and leaves the
	 * screen open.
	 */
	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.please_note));
		builder.setMessage(kCValueMessage);
		builder.setPositiveButton(getString(R.string.continue_new), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setResult();
				dialog.dismiss();
			}
		});
		
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.show();
	}
	
	
	/**
	 * Returns the selection to the caller. The material code joins the IDs as ISO + main + "." +
	 * sub, so 'P', '1', '2' give "P1.2". The shared code in ApplicationEx is updated after
	 * finish(), which only schedules closing, so the statements below still run.
	 */
	public void setResult() {
		Intent intent = new Intent();
		intent.putExtra("reaming_where_clause", getWhereClauseForTolerance());
		intent.putExtra("reaming_material_code", ISOGroupId+mainGroupID+"."+subGroupID);
		intent.putExtra("layoutselected", isSingleChecked);
		intent.putExtra("drill_value", kCValue);
		intent.putExtra("MC CODE", kMcValue);
		intent.putExtra("drill_item_selected", itemSelected);
		// rakeAngleEditText is only set when the rake angle row was initialised. That happens on
		// the non-selection screen when currentApplication is not DRILLING_APP.
		if (rakeAngleEditText != null) {
			// The typed rake angle is copied into displayMCCode before it is stored below.
			displayMCCode.setRakeAngle(rakeAngleEditText.getText().toString());
			intent.putExtra("RAKE_ANGLE", displayMCCode.getRakeAngle());
		}
		
		
		setResult(RESULT_OK, intent);
		finish();
		if (isReaming) {
			ApplicationEx.setReamingMCCode(displayMCCode);
		} else {
			ApplicationEx.setMCCode(displayMCCode);
		}
		 
	}
	
	/**
	 * Disables every level after the ISO group, then re-enables each one whose parent ID is
	 * non-empty. Main needs ISO, sub needs main, manufacturing needs sub, and heat treatment needs
	 * manufacturing. Value TextViews are left as they are.
	 */
	private void enableDisableFields() {
		mainGroupLayout.setEnabled(false);
		subGroupLayout.setEnabled(false);
		manufacturingLayout.setEnabled(false);
		heatTreatmentLayout.setEnabled(false);
		mainGroup.setEnabled(false);
		subGroup.setEnabled(false);
		manufacturingProcess.setEnabled(false);
		heatTreatment.setEnabled(false);
		
		if (!TextUtils.isEmpty(ISOGroupId)) {
			mainGroupLayout.setEnabled(true);
			mainGroup.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(mainGroupID)) {
			subGroupLayout.setEnabled(true);
			subGroup.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(subGroupID)) {
			manufacturingLayout.setEnabled(true);
			manufacturingProcess.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(manufacturingID)) {
			heatTreatmentLayout.setEnabled(true);
			heatTreatment.setEnabled(true);
		}
	}
	
	/**
	 * Same cascade rule as enableDisableFields, but it also toggles the value TextViews; called
	 * after the IDs are restored in onCreateOptionsMenu.
	 */
	private void enableDisableFieldsAndValues() {
		mainGroupLayout.setEnabled(false);
		subGroupLayout.setEnabled(false);
		manufacturingLayout.setEnabled(false);
		heatTreatmentLayout.setEnabled(false);
		mainGroup.setEnabled(false);
		subGroup.setEnabled(false);
		manufacturingProcess.setEnabled(false);
		heatTreatment.setEnabled(false);
		
		mainGroupValue.setEnabled(false);
		subGroupValue.setEnabled(false);
		manufacturingProcessvalue.setEnabled(false);
		heatTreatmentValue.setEnabled(false);
		
		
		if (!TextUtils.isEmpty(ISOGroupId)) {
			mainGroupLayout.setEnabled(true);
			mainGroup.setEnabled(true);

			mainGroupValue.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(mainGroupID)) {
			subGroupLayout.setEnabled(true);
			subGroup.setEnabled(true);

			subGroupValue.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(subGroupID)) {
			manufacturingLayout.setEnabled(true);
			manufacturingProcess.setEnabled(true);

			manufacturingProcessvalue.setEnabled(true);
		}
		
		if (!TextUtils.isEmpty(manufacturingID)) {
			heatTreatmentLayout.setEnabled(true);
			heatTreatment.setEnabled(true);

			heatTreatmentValue.setEnabled(true);
		}
	}
	
	/**
	 * Clears the shown text of each level whose ID is empty, so values under a changed parent
	 * disappear; the ISO group value is not touched here.
	 */
	private void resetValues() {
		if (TextUtils.isEmpty(mainGroupID)) {
			mainGroupValue.setText("");
		}
		
		if (TextUtils.isEmpty(subGroupID)) {
			subGroupValue.setText("");
		}
		
		if (TextUtils.isEmpty(manufacturingID)) {
			manufacturingProcessvalue.setText("");
		}
		
		if (TextUtils.isEmpty(heatTreatmentID)) {
			heatTreatmentValue.setText("");
		}
		
	}
	/**
	 * Looks up the value for the exact five-level code through a subquery on zmccode; called when
	 * a heat treatment is chosen. calculateMCValue does the same for kMcValue.
	 */
	private void calculateFinalValue() {
		kCValue = DataProviderUtilities.getValue(this, " where z_pk = (select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID +"' and ZMANUFACTURINGPROCESSID = '" +manufacturingID + "' and ZHEATTREATMENTID = '" + heatTreatmentID +"')");
		Log.d("Drilling", "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kCValue);
	}
	private void calculateMCValue() {
		kMcValue = DataProviderUtilities.getMcValue(this, " where z_pk = (select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID +"' and ZMANUFACTURINGPROCESSID = '" +manufacturingID + "' and ZHEATTREATMENTID = '" + heatTreatmentID +"')");
		Log.d("Drilling", "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kMcValue);
	}
	
	/**
	 * Builds the filter from the ISO group plus each further non-empty ID. Every optional clause
	 * first closes the previous quoted value, and the final append closes the last one. For
	 * example, ISO 'P', main '1' and the rest empty give "select ZMCCODEPARAMETERS  from zmccode
	 * where ZISOGROUPID = 'P' and ZMAINGROUPID = '1'".
	 */
	private void calculateMeanKcValue() {
		StringBuffer query = new StringBuffer();
		query.append("select ZMCCODEPARAMETERS  from zmccode  where ");
		query.append("ZISOGROUPID");
		query.append(" = '") ;
		query.append(ISOGroupId);
		if (mainGroupID != null && mainGroupID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZMAINGROUPID");
			query.append(" = '");
			query.append(mainGroupID);
		}
		
		if (subGroupID != null && subGroupID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZSUBGROUPID");
			query.append(" = '");
			query.append(subGroupID);
		}
		
		if (manufacturingID != null && manufacturingID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZMANUFACTURINGPROCESSID");
			query.append(" = '");
			query.append(manufacturingID);
		}
		
		if (heatTreatmentID != null && heatTreatmentID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZHEATTREATMENTID");
			query.append(" = '");
			query.append(heatTreatmentID);
		}
		
		query.append("'");
		
		
		
		
		int[] data = DataProviderUtilities.getValue1(this,query.toString());
		// The count of matched rows drives the confirmation in onOptionsItemSelected.
		noOfControls = data.length;
		int mean = 0;
		for (int i=0;i<data.length;i++) {
			mean += data[i];
		}
		int min = getMin(data);
		 int max = getMax(data);
		// Integer division truncates: values 10 and 15 give 25 / 2 = 12. The data must be
		// non-empty here, and getMin and getMax also read element 0.
		mean = mean / data.length;
		kCValue = String.valueOf(mean);
		
		// The format string receives mean, unit label, row count, min and max, in that order.
		kCValueMessage = getString(R.string.format_string_the_selection_you_made);
		kCValueMessage = String.format(kCValueMessage,String.valueOf(mean),getString(R.string._n_mm_),String.valueOf(data.length),String.valueOf(min),String.valueOf(max));
		
		Log.e("Drilling", "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kCValue);
	}
	
	
	/**
	 * Linear scan starting from element 0; the array must hold at least one value.
	 */
	public int getMax(int[] numbers) {
	     int maxValue = numbers[0];
	     for(int i=1;i < numbers.length;i++){
	        if(numbers[i] > maxValue){
	           maxValue = numbers[i];
	        }
	     }
	     return maxValue;
	  }
	
	/**
	 * Same scan as getMax with the comparison reversed; element 0 must exist.
	 */
	public int getMin(int[] numbers) {
	     int minValue = numbers[0];
	     for (int i = 1; i < numbers.length; i++) {
	        if(numbers[i] < minValue){
	           minValue = numbers[i];
	        }
	     }
	     return minValue;
	  }
		
	/**
	 * Uses the same query shape as calculateMeanKcValue, but averages double values into kMcValue,
	 * so no truncation happens here.
	 */
	private void calculateMeanMcValue() 
	{
		StringBuffer query = new StringBuffer();
		query.append("select ZMCCODEPARAMETERS  from zmccode  where ");
		query.append("ZISOGROUPID");
		query.append(" = '") ;
		query.append(ISOGroupId);
		if (mainGroupID != null && mainGroupID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZMAINGROUPID");
			query.append(" = '");
			query.append(mainGroupID);
		}
		
		if (subGroupID != null && subGroupID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZSUBGROUPID");
			query.append(" = '");
			query.append(subGroupID);
		}
		
		if (manufacturingID != null && manufacturingID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZMANUFACTURINGPROCESSID");
			query.append(" = '");
			query.append(manufacturingID);
		}
		
		if (heatTreatmentID != null && heatTreatmentID.length() > 0) {
			query.append("'");
			query.append(" and ");
			query.append("ZHEATTREATMENTID");
			query.append(" = '");
			query.append(heatTreatmentID);
		}
		
		query.append("'");
		
		
		
		
		double[] data = DataProviderUtilities.getMcValue1(this,query.toString());
		double mean = 0;
		for (int i=0;i<data.length;i++) {
			mean += data[i];
	}
		// For example, 1.5 and 2.0 give 3.5 / 2 = 1.75, stored as "1.75".
		mean = mean / data.length;
		
		
		kMcValue = String.valueOf(mean);
		Log.d("Drilling", "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kMcValue);
	  }
	
	/**
	 * Key listener for the rake angle field: TYPE_CLASS_PHONE asks for the phone keypad, and only
	 * the characters from getAcceptedChars get through, digits plus '.' and ','.
	 */
	protected class CustomKeyListener extends NumberKeyListener {
		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_PHONE;
		}

		
		protected char[] getAcceptedChars() {
			char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.', ','};
			return numberChars;
		}
	}
	
	
	/**
	 * Each listener gets the chosen ID through selectedValue and its display text through
	 * selectedValue2. Choosing an ISO group clears all four lower levels, in the fields and in
	 * displayMCCode. Done then becomes available unless this is the selection screen.
	 */
	private class ISOGroupListener implements MCCodeMultipleIDDialogListener {
		public void selectedValue(String id) {
			
			ISOGroupId = id;
			displayMCCode.setISOGroupId(id);
			mainGroupID = "";
			displayMCCode.setMainGroupID("");
			subGroupID = "";
			displayMCCode.setSubGroupID("");
			manufacturingID = "";
			displayMCCode.setManufacturingID("");
			heatTreatmentID = "";
			displayMCCode.setHeatTreatmentID("");
			displayMCCode.setMainGroupValue("");
			displayMCCode.setSubGroupValue("");
			displayMCCode.setManufacturingValue("");
			displayMCCode.setHeatTreatmentValue("");
			enableDisableFields();
			if (!isSelectionScreen) {
				menuDone.setEnabled(true);
			} 
			resetValues();
		}
		
		public void selectedValue2(String id) {
			displayMCCode.setISOGroupValue(id);
		}
		
	}
	
	/**
	 * Clears sub group, manufacturing and heat treatment; Done is enabled unless on the selection
	 * screen.
	 */
	private class MainGroupListener implements MCCodeMultipleIDDialogListener {
		public void selectedValue(String id) {
			mainGroupID = id;
			Log.d("DrillingMachiningMaterialCodes.MainGroupListener", "selectedValue1 :: "+ mainGroupID);
			displayMCCode.setMainGroupID(id);
			subGroupID = "";
			manufacturingID = "";
			heatTreatmentID = "";
			displayMCCode.setSubGroupID("");
			displayMCCode.setManufacturingID("");
			displayMCCode.setHeatTreatmentID("");
			displayMCCode.setSubGroupValue("");
			displayMCCode.setManufacturingValue("");
			displayMCCode.setHeatTreatmentValue("");
			enableDisableFields();
			if (!isSelectionScreen) {
				menuDone.setEnabled(true);
			} 
			resetValues();
		}
		
		public void selectedValue2(String id) {
			displayMCCode.setMainGroupValue(id);
			Log.d("DrillingMachiningMaterialCodes.MainGroupListener", "selectedValue2 :: "+ id);
		}
		
	}
	
	/**
	 * Clears manufacturing and heat treatment. Done is enabled here only in reaming mode or on the
	 * selection screen; otherwise its state is left as it was.
	 */
	private class SubGroupListener implements MCCodeMultipleIDDialogListener {
		public void selectedValue(String id) {
			subGroupID = id;
			displayMCCode.setSubGroupID(id);
			manufacturingID = "";
			heatTreatmentID = "";
			displayMCCode.setManufacturingID("");
			displayMCCode.setHeatTreatmentID("");
			displayMCCode.setManufacturingValue("");
			displayMCCode.setHeatTreatmentValue("");
			enableDisableFields();
			if (isReaming || isSelectionScreen) {
				menuDone.setEnabled(true);
			}
			resetValues();
		}
		
		public void selectedValue2(String id) {
			displayMCCode.setSubGroupValue(id);
		}
		
	}
	
	/**
	 * Clears only the heat treatment and does not touch Done.
	 */
	private class ManufacturingListener implements MCCodeMultipleIDDialogListener {
		public void selectedValue(String id) {
			manufacturingID = id;
			displayMCCode.setManufacturingID(id);
			heatTreatmentID = "";
			displayMCCode.setHeatTreatmentID("");
			displayMCCode.setHeatTreatmentValue("");
			enableDisableFields();
			resetValues();
		}
		
		public void selectedValue2(String id) {
			displayMCCode.setManufacturingValue(id);
		}
		
	}
	
	/**
	 * Final level: stores the ID, looks up the exact values for the complete code and enables
	 * Done.
	 */
	private class HeatTreatmentListener implements MCCodeMultipleIDDialogListener {
		public void selectedValue(String id) {
			heatTreatmentID = id;
			displayMCCode.setHeatTreatmentID(id);
			calculateFinalValue();
			calculateMCValue();
			menuDone.setEnabled(true);
		}
		
		public void selectedValue2(String id) {
			displayMCCode.setHeatTreatmentValue(id);
		}
		
	}
	
	/**
	 * Records single versus compare for the returned "layoutselected" extra; either choice also
	 * sets isReaming to false.
	 */
	private class RadioCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.single) {
				isSingleChecked = true;
				isReaming = false;
			} else if (checkedId == R.id.compare) {
				isSingleChecked = false;
				isReaming = false;
			}
			
		}
	}
	
	

}
