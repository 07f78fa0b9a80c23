/*
 * Builds a settings screen from a shared layout by hiding the rows it does not use and wiring the
 * rest. Choices are kept both in static fields of SyrezoConstants and in the
 * "SYREZO_DRILLING_CALCULATOR" preferences. onCreate labels the unit row and gives it the listener
 * a subclass returns from setListener. Outside the drilling app it also wires the advanced toggle
 * and the angle-type row. The angle row opens a list dialog whose item listener writes the choice
 * back and closes the dialog through the shared listDialog field, while onResume rereads the
 * stored unit each time the screen comes to the front.
 */
package com.syrezo.library.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syrezo.library.R;
import com.syrezo.library.adapter.DialogAdapter;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.units.SyrezoMillingUtils;

import java.util.ArrayList;

/**
 * Settings screen that shows the unit row, the advanced-mode toggle and the angle type, and saves
 * choices to the "SYREZO_DRILLING_CALCULATOR" preferences and to SyrezoConstants. Subclasses
 * supply the unit row's click handler.
 */
public abstract class Moresettings extends ActionBarActivity {

	/**
	 * Set in populateAdvancedOption and read by the toggle listener; in the drilling app it stays
	 * null because that setup never runs.
	 */
	private RelativeLayout entryAngleLayout;
	private EditText machineCost;
	/**
	 * Filled from entering_angle at setup and rewritten by AngleDialogItemListener when the user
	 * picks a type.
	 */
	private TextView angleTypeValue;
	private EditText maxInsertIndexes;
	/**
	 * Holds the most recently shown dialog so the item listener can close it; each showDialog call
	 * replaces it.
	 */
	private AlertDialog listDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_settings_unit);
		getSupportActionBar().setTitle(R.string.menu_settings);

		populateItemsForSettingsUnitScreen();

	}

	private void populateItemsForSettingsUnitScreen() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.item1);
		RelativeLayout border = (RelativeLayout) findViewById(R.id.border1);
		border.setVisibility(View.GONE);
		// Text View
		TextView infoTextView = (TextView) layout
				.findViewById(R.id.labelfield);
		infoTextView.setText(R.string.units_more);
		infoTextView.setVisibility(View.VISIBLE);
		// setListener is called only once, here, so the subclass's listener is fixed for the life
		// of the screen.
		layout.setOnClickListener(setListener());
		
		TextView drillingSubTitleLabel= (TextView) findViewById(R.id.advancedlablefield);
		drillingSubTitleLabel.setText(R.string.advanced_calculation);
		drillingSubTitleLabel.setVisibility(View.GONE);
		TextView unitLabel = (TextView) findViewById(R.id.labelfieldforsubtitle);
		unitLabel.setText(R.string.units);
		// In drilling the advanced rows stay hidden and the toggle is never wired. Otherwise the
		// toggle and angle row are set up.
		if(SyrezoConstants.currentApplication == SyrezoConstants.DRILLING_APP){
			drillingSubTitleLabel.setVisibility(View.GONE);
			setlayoutVisibility(View.GONE, R.id.item6, R.id.item7, R.id.border7);
		}else{
			populateAdvancedOption();
		}
		// This runs after either branch, so item6 is hidden in every app; in drilling, item7 and
		// border7 are hidden as well.
		setlayoutVisibility(View.GONE, R.id.item2, R.id.border2, R.id.item3, R.id.border3, R.id.item4, R.id.border4, R.id.item5, R.id.border5, R.id.item6);
		LinearLayout listItems = (LinearLayout) findViewById(R.id.list_items_one);
		listItems.setVisibility(View.GONE);
	}

	private void populateDefaultValues(){
		RelativeLayout machinelayout = (RelativeLayout) findViewById(R.id.item8);
		machineCost = (EditText) machinelayout.findViewById(R.id.table_row_one_edit_value);
		machineCost.setKeyListener(new CustomKeyListener());
		machineCost.setText(""+SyrezoConstants.machine_cost_per_hour);
		SyrezoMillingUtils.roundOffTextEntry(machineCost);
		machineCost.setTag(R.string.machine_cost_per_hour);
		machineCost.setOnEditorActionListener(new EditorActionEvents());
		machineCost.setOnFocusChangeListener(new FocusChangeEvents());

		maxInsertIndexes = (EditText) machinelayout.findViewById(R.id.table_row_two_edit_value);
		maxInsertIndexes.setKeyListener(new CustomKeyListener());
		maxInsertIndexes.setText(""+SyrezoConstants.max_insert_indexes);
		SyrezoMillingUtils.roundOffTextEntry(maxInsertIndexes);
		maxInsertIndexes.setTag(R.string.max_insert_indexes);
		maxInsertIndexes.setOnEditorActionListener(new EditorActionEvents());
		maxInsertIndexes.setOnFocusChangeListener(new FocusChangeEvents());

	}
	private void populateAdvancedOption(){
		RelativeLayout advancedOptionLayout = (RelativeLayout) findViewById(R.id.table_one_row_one);
		ToggleButton toggle = (ToggleButton) advancedOptionLayout.findViewById(R.id.table_one_value_field);
		entryAngleLayout = (RelativeLayout) findViewById(R.id.table_one_row_two);
		// Checking shows the angle row and raises the result limits to 5 for drilling and milling
		// and 4 for turning. Unchecking hides the row and sets all three to 2. Either way the new
		// state is stored under "advanced".
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.d("Settings Activity", "isChecked :: "+isChecked);
				if(isChecked){
					entryAngleLayout.setVisibility(View.VISIBLE);
					SyrezoConstants.advanced_mode = true;
					SyrezoConstants.MAX_RESULTS_DRILLING = 5;
					SyrezoConstants.MAX_RESULTS_MILLING = 5;
					SyrezoConstants.MAX_RESULTS_TURNING = 4;
				}else{
					entryAngleLayout.setVisibility(View.GONE);
					SyrezoConstants.advanced_mode = false;
					SyrezoConstants.MAX_RESULTS_DRILLING = 2;
					SyrezoConstants.MAX_RESULTS_MILLING = 2;
					SyrezoConstants.MAX_RESULTS_TURNING = 2;
				}
				//Updating shared preferences
				SharedPreferences shpre = getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = shpre.edit();
				editor.putBoolean("advanced", isChecked);
				editor.commit();
			}
		});
		
		// The listener is attached first, so if this call changes the checked state it runs
		// onCheckedChanged, which saves the same value again and makes the row visibility and
		// limits match.
		if(SyrezoConstants.advanced_mode){
			toggle.setChecked(true);
		}else{
			toggle.setChecked(false);
		}
		
		toggle.setSelected(true);
		//entrying angle
		angleTypeValue = (TextView) entryAngleLayout.findViewById(R.id.table_two_value_field);
		angleTypeValue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog lists SyrezoConstants.angleType, the same list the item listener
				// indexes by position.
				showDialog(getApplicationContext().getResources().getString(R.string.angle_type), new AngleDialogItemListener(),SyrezoConstants.angleType);
			}
		});
		// The starting label follows the entering_angle flag, not the stored "angle_type" string.
		if(SyrezoConstants.entering_angle==true){
			angleTypeValue.setText(R.string.entering_angle);
		}else{
			angleTypeValue.setText(R.string.lead_angle);
		}
		
	}
	/**
	 * Each id is cast to RelativeLayout; a view of another type throws ClassCastException, which
	 * is logged so the remaining ids are still handled.
	 */
	private void setlayoutVisibility(int visibility, int... layoutIds){
		for (int i=0;i<layoutIds.length;i++){
			try{
				final RelativeLayout layout=(RelativeLayout) findViewById(layoutIds[i]);
				layout.setVisibility(visibility);
			}catch(ClassCastException e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return super.onCreateOptionsMenu(menu);
	}

	public abstract View.OnClickListener setListener();

	/**
	 * Accepts only digits and '.', so text such as "1.2.3" can be typed; updateValues strips the
	 * extra dots later. The phone input class brings up a numeric keypad.
	 */
	private class CustomKeyListener extends NumberKeyListener {
		@Override
		public int getInputType() {

			return InputType.TYPE_CLASS_PHONE;
		}

		@Override
		protected char[] getAcceptedChars() {
			char[] accepted = new char[] { 
					'1', '2', '3', '4', '5', '6',
					'7', '8', '9', '0', '.'};
			return accepted;
		}
	}
	
	private class EditorActionEvents implements TextView.OnEditorActionListener{

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Rounding happens only on Done or Next, and other actions save the text as typed. The
			// keyboard is hidden in every case, and returning false lets the default action
			// handling still run.
			if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
				SyrezoMillingUtils.roundOffTextEntry(v);
			}
			updateValues(v.getTag().toString(), v.getText().toString());
			InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return false;
		}
		
	}

	private class FocusChangeEvents implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Saving on focus loss keeps a value the user typed without pressing Done or Next.
			if(!hasFocus){
				SyrezoMillingUtils.roundOffTextEntry((EditText) v);
				updateValues(v.getTag().toString(), ((EditText)v).getText().toString());
			}

		}

	}
	
	private class AngleDialogItemListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			Log.d("MillingActivity.DialogItemListener", "onItemClick :: position :: " + position);
			// The position indexes SyrezoConstants.angleType, the list the dialog was built from,
			// and the label and stored string are updated for any position.
			angleTypeValue.setText(SyrezoConstants.angleType.get(position));
			SharedPreferences shpre = getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shpre.edit();
			editor.putString("angle_type", SyrezoConstants.angleType.get(position));
			editor.commit();
			// Position 0 means entering angle and 1 means lead angle; any later position leaves
			// entering_angle unchanged.
			if(position==0){
				SyrezoConstants.entering_angle = true;
			}else if(position==1){
				SyrezoConstants.entering_angle = false;
			}
			// listDialog is the dialog this listener was shown in, because showDialog stores it
			// before the user can click.
			if(listDialog != null)
				listDialog.cancel();
		}
	}
	
/**
 * Each call inflates a new view and adapter and replaces listDialog, so only the latest dialog can
 * be closed through the field.
 */
private void showDialog(String title, AdapterView.OnItemClickListener clickListener, ArrayList<String> list){
		
		//Inflate view	
		LayoutInflater layoutInflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = layoutInflator.inflate(R.layout.list_dialog, null);
		
		//Setting items
		ListView itemList = (ListView) dialogView.findViewById(R.id.dialog_list);
		DialogAdapter dialogAdapter = new DialogAdapter(getApplicationContext(), R.layout.dialog_item_row, list);
		itemList.setAdapter(dialogAdapter);
		
		//Adding listener
		itemList.setOnItemClickListener(clickListener);
		
		//List dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		builder.setTitle(null);
		listDialog = builder.create();
		listDialog.setTitle(title);
		listDialog.setInverseBackgroundForced(true);
		listDialog.show();
	}

	/**
	 * The tag is compared with the string form of the resource id given to setTag. Empty text is
	 * not saved; the current constant is written back into the matching field and rounded instead.
	 */
	private void updateValues(String tag, String editTextValue){
		if(editTextValue.length()== 0){
			if(tag.equals(R.string.machine_cost_per_hour+"")){
				machineCost.setText(""+SyrezoConstants.machine_cost_per_hour);
				SyrezoMillingUtils.roundOffTextEntry(machineCost);
			}else if(tag.equals(R.string.max_insert_indexes+"")){
				maxInsertIndexes.setText(""+SyrezoConstants.max_insert_indexes);
				SyrezoMillingUtils.roundOffTextEntry(maxInsertIndexes);
			}
		}else{
			try {
				// For "1.2.3", firstDot is 1 and lastDot is 3, so excludeDots runs before parsing.
				// A single dot gives equal indexes and the text is left as it is.
				if (editTextValue.contains(".")){
					int firstDot = editTextValue.indexOf(".");
					int lastDot = editTextValue.lastIndexOf(".");
					if (firstDot != lastDot){
						editTextValue = SyrezoDrillingUtils.excludeDots(editTextValue);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			SharedPreferences shprefs = getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shprefs.edit();

			if(tag.equals(R.string.machine_cost_per_hour+"")){
				// Text that Double cannot parse, such as a lone ".", throws NumberFormatException
				// here, outside the try above.
				SyrezoConstants.machine_cost_per_hour = Double.parseDouble(editTextValue);
				// The value is stored as the double's string form, so an entry of 12 is saved as
				// "12.0" under the key "machin_cost_per_hour".
				editor.putString("machin_cost_per_hour", SyrezoConstants.machine_cost_per_hour+"");
			}else if(tag.equals(R.string.max_insert_indexes+"")){
				SyrezoConstants.max_insert_indexes = Double.parseDouble(editTextValue);
				editor.putString("max_insert_indexes", SyrezoConstants.max_insert_indexes+"");
			}
			// commit writes synchronously, so the value is on disk before the handler returns.
			editor.commit();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, after onCreate on first start, so a unit
		// changed on another screen is shown here.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.item1);
		TextView unitvalue = (TextView) layout
				.findViewById(R.id.labelfield_one);
		unitvalue.setVisibility(View.VISIBLE);
		SharedPreferences shprefs = getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
		// When no unit has been stored yet, the label shows SyrezoConstants.AUTOMATIC.
		String unit = shprefs.getString("unitvalue", SyrezoConstants.AUTOMATIC);

		unitvalue.setText(unit);
	}

}
