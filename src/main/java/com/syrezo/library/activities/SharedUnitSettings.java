/*
 * Builds three labelled checkbox rows (automatic, metric, inch) from one repeated row layout and
 * makes them behave as a single choice. onResume reads the stored value back and checks the
 * matching box. Each click listener writes its choice straight away and updates the shared flag
 * SyrezoConstants.inch_mode, which is true only after inch is chosen. The settings menu item
 * always sends the milling settings broadcast.
 */
package com.syrezo.library.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.units.SyrezoConstants;

/**
 * Lets the user choose metric, inch or automatic units and stores the choice under "unitvalue" in
 * the "SYREZO_DRILLING_CALCULATOR" preferences.
 */
public class SharedUnitSettings extends ActionBarActivity {

	CheckBox settingUnitMetric, settingUnitInch;
	CheckBox settingAutomatic;
	/**
	 * The last choice the user clicked; it is only used to write the preference.
	 */
	private String unit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_settings_units_automatic);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle(R.string.units_more);

		// Each row uses the same unit_text and checkbox_unit ids, so every lookup is scoped to its
		// own row container to get the right view.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(R.id.label_field);
		TextView settingAutomaticText = (TextView) inputLayout
				.findViewById(R.id.unit_text);
		settingAutomaticText.setText(R.string.automatic);
		settingAutomatic = (CheckBox) inputLayout
				.findViewById(R.id.checkbox_unit);

		RelativeLayout inputMetricLayout = (RelativeLayout) findViewById(R.id.item1);
		TextView settingMetric = (TextView) inputMetricLayout
				.findViewById(R.id.unit_text);
		settingMetric.setText(R.string.metric);
		settingUnitMetric = (CheckBox) inputMetricLayout
				.findViewById(R.id.checkbox_unit);

		RelativeLayout inputInchLayout = (RelativeLayout) findViewById(R.id.item2);
		TextView settingInch = (TextView) inputInchLayout
				.findViewById(R.id.unit_text);
		settingInch.setText(R.string.inch);
		settingUnitInch = (CheckBox) inputInchLayout
				.findViewById(R.id.checkbox_unit);

		settingAutomatic.setOnClickListener(settingAutomaticClickListner);
		settingUnitMetric.setOnClickListener(settingUnitMetricClickListner);
		settingUnitInch.setOnClickListener(settingUniInchClickListner);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A missing key gives null, which the isEmpty check below treats like an empty string.
		String unitPref = getSharedPreferences("SYREZO_DRILLING_CALCULATOR",
				MODE_PRIVATE).getString("unitvalue", null);
		// The three boxes share one view id, so restored state can leave all of them checked:
		// each is cleared first. When no value is stored, Automatic is shown as selected. An
		// unrecognised stored value leaves every box unchecked.
		settingAutomatic.setChecked(false);
		settingUnitInch.setChecked(false);
		settingUnitMetric.setChecked(false);
		if (TextUtils.isEmpty(unitPref)) {
			settingAutomatic.setChecked(true);
		} else if (unitPref.equals(SyrezoConstants.INCH)) {
			settingUnitInch.setChecked(true);
		} else if (unitPref.equals(SyrezoConstants.METRIC)) {
			settingUnitMetric.setChecked(true);
		} else if (unitPref.equals(SyrezoConstants.AUTOMATIC)) {
			settingAutomatic.setChecked(true);
		}

	}

	/**
	 * Each listener keeps its own box checked and unchecks the other two by hand, because the three
	 * checkboxes do not form a radio group.
	 */
	private View.OnClickListener settingAutomaticClickListner = new View.OnClickListener() {
		// Runs on every click, even when Automatic is already checked, so clicking the same box
		// rewrites the same value and keeps it checked.
		public void onClick(View v) {
			unit = SyrezoConstants.AUTOMATIC;
			settingAutomatic.setChecked(true);
			settingUnitInch.setChecked(false);
			settingUnitMetric.setChecked(false);

			SharedPreferences sharedpreferences = getSharedPreferences(
					"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("unitvalue", unit);
			// commit writes synchronously, so the choice is stored before the click returns and
			// the next onResume reads it.
			editor.commit();
			// Automatic clears inch_mode just as metric does; e.g. choosing inch sets it true, and
			// then choosing automatic sets it back to false.
			SyrezoConstants.inch_mode = false;
		}
	};

	private View.OnClickListener settingUnitMetricClickListner = new View.OnClickListener() {
		public void onClick(View v) {
			unit = SyrezoConstants.METRIC;
			settingUnitMetric.setChecked(true);

			settingUnitInch.setChecked(false);
			settingAutomatic.setChecked(false);

			SharedPreferences sharedpreferences = getSharedPreferences(
					"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("unitvalue", unit);
			editor.commit();
			SyrezoConstants.inch_mode = false;
		}
	};
	private View.OnClickListener settingUniInchClickListner = new View.OnClickListener() {

		public void onClick(View v) {
			unit = SyrezoConstants.INCH;
			settingUnitInch.setChecked(true);

			settingUnitMetric.setChecked(false);
			settingAutomatic.setChecked(false);

			SharedPreferences sharedpreferences = getSharedPreferences(
					"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("unitvalue", unit);
			editor.commit();
			// Inch is the only choice that sets inch_mode to true.
			SyrezoConstants.inch_mode = true;
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu resource, so no items are added here.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnStatus = false;
		String stringIntentForSetting = null;
		int id = item.getItemId();
		stringIntentForSetting = "com.syrezo.milling.activities.MillSettingsStarter";
		// The target is fixed to the milling settings starter, whichever tool opened this screen.
		if (id == R.id.action_setting) {
			Intent i = new Intent(stringIntentForSetting);
			sendBroadcast(i);
			returnStatus = true;
		} else {
			returnStatus = super.onOptionsItemSelected(item);
		}
		return returnStatus;
	}
}
