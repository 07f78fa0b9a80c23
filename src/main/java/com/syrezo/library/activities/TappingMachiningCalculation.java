/*
 * Computes tapping results for two parallel sets of inputs, an actual set and a proposed set, and
 * shows them side by side in a result gallery and a compact pager. A field edit reaches
 * updateValues with a tag. The tag picks the static field or shared ApplicationEx value to change:
 * tap diameter, pitch and time in cut live in ApplicationEx, and everything else lives in this
 * class. Spindle speed is derived from diameter and cutting speed. calculate then derives
 * penetration rate, time in cut and total cycle time, and rebuilds the result entities fed to both
 * adapters. Unit switches rescale the length and speed inputs, and ApplicationEx.isConversionDone
 * decides whether the shared diameter and pitch are rescaled too.
 */
package com.syrezo.library.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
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

import java.util.ArrayList;

/**
 * Implements GalleryRadioGroupListener so the single/compare choice comes back through
 * singleModeClicked and compareModeClicked.
 */
public class TappingMachiningCalculation extends RawActivity implements GalleryRadioGroupListener{
	
	/**
	 * Static, so the mode read by getCurrentMode outlives any one instance of this activity.
	 */
	private static String currentMode;
	/**
	 * Proposed-side inputs, set by tags ending in "P"; being static they keep their values when
	 * the activity is recreated.
	 */
	private static double tap_diameter_proposed,cutting_speed_proposed,spindle_speed_proposed;
	private static double pitch_proposed,depth_of_hole_proposed,holes_per_component_proposed;
	private static double penetration_rate_proposed,total_cycle_time_proposed;
	/**
	 * Actual-side inputs; the actual tap diameter and pitch are held in ApplicationEx.TAP_DIAMETER
	 * and ApplicationEx.PITCH instead.
	 */
	private static double cutting_speed,spindle_speed;
	private static double depth_of_hole,holes_per_component;
	/**
	 * Actual-side results written by calculate and its helpers; the actual time in cut is kept in
	 * ApplicationEx.
	 */
	private static double penetration_rate,total_cycle_time;
	CustomAdapter customAdapter;
	private String[] mMenuTitles;
	private ScrollView tapHoleSize;
	private RelativeLayout singleList;
	/**
	 * The one list instance handed to both adapters; it is cleared and refilled in place on every
	 * rebuild.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Selects the tapping rounding data before any field is set up.
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGCALCULATORDATA);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle(R.string.machining);
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout)findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView)findViewById(R.id.holeSize);
		// Only the single-list form is used here; the hole-size panel stays hidden.
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// Must be set before createResultItemEntities, which calls value.equals and picks the
		// entry type from it.
		value = "single";
		createResultItemEntities();
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities,this);
		resultGallery.setAdapter(galleryDrillAdapter);
		galleryDrillAdapter.setResultEntities(resultEntities);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator follows the gallery, which starts on the entities just built.
		pageIndicator.setViewPager(resultGallery);
		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
		
		customAdapter = new CustomAdapter(TappingMachiningCalculation.this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);
		// On close, the machining title and the checked drawer row are restored; on open, the
		// drill title is shown and row 1 is marked in the adapter.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,R.string.drawer_close) {			
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(R.string.machining);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				customAdapter.setSelectedPosition(1);
			}
		};
		// With home-as-up enabled, home clicks reach onOptionsItemSelected, which hands them to
		// mDrawerToggle to open or close the drawer.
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
    mDrawerToggle.onConfigurationChanged(newConfig);
  }

	/**
	 * Forwards the tapped drawer row position to selectItem.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {		@Override		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			selectItem(position);		}	}

	
	/**
	 * Positions 0, 2 and 4 send broadcasts with fixed action strings, 1 finishes this screen, and
	 * 3 starts ISOToleranceCodes with CLEAR_TOP. Analytics are logged only when
	 * AnalyticsUtil.isTimeStampOver allows it for that label. Any position still checks the row
	 * and takes its title from mMenuTitles, so it must be within that array.
	 */
	private void selectItem(int position) {

		switch(position){
		
		case 0:
			Intent drillingIntent = new Intent("com.syrezo.drilling.activities.DrillingStarter");
			
			if(AnalyticsUtil.isTimeStampOver(this,"Drilling")){
				AnalyticsUtil.logEventWithScreen("Tapping Screen","Framework","Menu choice","Drilling");
			}
			
			sendBroadcast(drillingIntent);
			break;
		case 1:
			finish();
			break;
		case 2:
			if(AnalyticsUtil.isTimeStampOver(this,"Reaming")){
				AnalyticsUtil.logEventWithScreen("Tapping Screen","Framework","Menu choice","Reaming");
			}
			Intent reamingIntent = new Intent("com.syrezo.drilling.activities.ReamingStarter");
			sendBroadcast(reamingIntent);
			break;
		case 3:
			Intent iSOTolerancesIntent = new Intent(this, ISOToleranceCodes.class);
			
			if(AnalyticsUtil.isTimeStampOver(this,"ISO Tolerances")){
				AnalyticsUtil.logEventWithScreen("Tapping Screen","Framework","Menu choice","ISO Tolerances");
			}
			
			iSOTolerancesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(iSOTolerancesIntent);
			break;
			
		case 4:
			Intent drillMoreIntent = new Intent("com.syrezo.drilling.activities.DrillMoreStarter");
			sendBroadcast(drillMoreIntent);
			break;
		}															// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}
	
	/**
	 * Remembers the checked row in mPosition, for example 3 stays 3. A checked position above 6 is
	 * replaced by the last remembered one. INVALID_POSITION (-1) counts as not above 6 and is
	 * stored.
	 */
	public void highlightSelectedMenuItem(){

		int checkedMenu= mDrawerList.getCheckedItemPosition();

		if(checkedMenu>6){
			mDrawerList.setItemChecked(mPosition,true);
		}
		else
			mPosition = checkedMenu;
	}

	@Override
	public void populateItemsForScreen() {
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGCALCULATORDATA); // again on resume: a screen on top replaces it
		// Clearing the flag means the next unit conversion scales ApplicationEx.TAP_DIAMETER and
		// PITCH as well as the local fields.
		ApplicationEx.isConversionDone=false;
		
		// Six input rows pair an actual and a proposed value; updateValues and setValuesToZero
		// match tags built from these same label string ids, with a "P" suffix for the proposed
		// column.
		initializeFieldForMachiningCalculations(R.id.item1, R.string.tap_diameter, getString(R.string.hint_drill_diameter_inch),getString(R.string.hint_drill_diameter_metric), false,ApplicationEx.TAP_DIAMETER,tap_diameter_proposed);
		initializeFieldForMachiningCalculations(R.id.item2, R.string.pitch, getString(R.string.hint_drill_diameter_inch),getString(R.string.hint_drill_diameter_metric), false,ApplicationEx.PITCH,pitch_proposed);
		initializeFieldForMachiningCalculations(R.id.item3, R.string.cutting_speed, getString(R.string.hint_cutting_speed_inch),getString(R.string.hint_cutting_speed_metric), false,cutting_speed,cutting_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item4, R.string.spindle_speed, getString(R.string.hint_spindle_speed_inch),getString(R.string.hint_spindle_speed_metric), false,spindle_speed,spindle_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item5, R.string.double_depth_of_hole, getString(R.string.hint_drill_diameter_inch),getString(R.string.hint_drill_diameter_metric), false,depth_of_hole,depth_of_hole_proposed);
		// Holes per component has no unit, so the metric hint is passed for both unit systems.
		initializeFieldForMachiningCalculations(R.id.item6, R.string.holes_per_component, getString(R.string.hint_holes_per_component_metric),getString(R.string.hint_holes_per_component_metric), false,holes_per_component,holes_per_component_proposed);
		//To remove the extra field 
		RelativeLayout item7 = (RelativeLayout)findViewById(R.id.item7);
		// Rows 7 to 17 and their borders are hidden on every populate, leaving only the six
		// tapping inputs visible.
		item7.setVisibility(View.GONE);
		
		RelativeLayout border7 = (RelativeLayout)findViewById(R.id.border7);
		border7.setVisibility(View.GONE);
		
		RelativeLayout item8 = (RelativeLayout)findViewById(R.id.item8);
		item8.setVisibility(View.GONE);
		
		RelativeLayout border8 = (RelativeLayout)findViewById(R.id.border8);
		border8.setVisibility(View.GONE);
				
		RelativeLayout item9 = (RelativeLayout)findViewById(R.id.item9);
		item9.setVisibility(View.GONE);
		
		RelativeLayout border9 = (RelativeLayout)findViewById(R.id.border9);
		border9.setVisibility(View.GONE);
		
		RelativeLayout item10 = (RelativeLayout)findViewById(R.id.item10);
		item10.setVisibility(View.GONE);
		
		RelativeLayout border10 = (RelativeLayout)findViewById(R.id.border10);
		border10.setVisibility(View.GONE);
	
		RelativeLayout item11 = (RelativeLayout)findViewById(R.id.item11);
		item11.setVisibility(View.GONE);
	
		RelativeLayout border11 = (RelativeLayout)findViewById(R.id.border11);
		border11.setVisibility(View.GONE);
	
		RelativeLayout item12 = (RelativeLayout)findViewById(R.id.item12);
		item12.setVisibility(View.GONE);
	
		RelativeLayout border12 = (RelativeLayout)findViewById(R.id.border12);
		border12.setVisibility(View.GONE);
		
		RelativeLayout item13 = (RelativeLayout)findViewById(R.id.item13);
		item13.setVisibility(View.GONE);
	
		RelativeLayout border13 = (RelativeLayout)findViewById(R.id.border13);
		border13.setVisibility(View.GONE);
		
		RelativeLayout item14 = (RelativeLayout)findViewById(R.id.item14);
		item14.setVisibility(View.GONE);
	
		RelativeLayout border14 = (RelativeLayout)findViewById(R.id.border14);
		border14.setVisibility(View.GONE);
		
		RelativeLayout item15 = (RelativeLayout)findViewById(R.id.item15);
		item15.setVisibility(View.GONE);
	
		RelativeLayout border15 = (RelativeLayout)findViewById(R.id.border15);
		border15.setVisibility(View.GONE);
		
		RelativeLayout item16 = (RelativeLayout)findViewById(R.id.item16);
		item16.setVisibility(View.GONE);
	
		RelativeLayout border16 = (RelativeLayout)findViewById(R.id.border16);
		border16.setVisibility(View.GONE);
		
		RelativeLayout item17 = (RelativeLayout)findViewById(R.id.item17);
		item17.setVisibility(View.GONE);
	
		RelativeLayout border17 = (RelativeLayout)findViewById(R.id.border17);
		border17.setVisibility(View.GONE);
		// Re-derives both spindle speeds from the current diameters and cutting speeds, so the
		// spindle fields match the inputs after repopulating.
		calculateSpindleSpeed();
	}
	

	@Override
	protected void convertInputVariablesToMetric() {
		Log.d("TappingMachiningCalculation", "convertInputVariablesToMetric :=======%%%%%%%%%%%%%==========: " );
		tap_diameter_proposed = tap_diameter_proposed * 25.4;
		cutting_speed_proposed = cutting_speed_proposed*0.3048;
		pitch_proposed = pitch_proposed*25.4;
		depth_of_hole_proposed = depth_of_hole_proposed*25.4;
		// When the flag is already set, the shared diameter and pitch are left as they are and
		// only the flag is cleared; either branch leaves it false.
		if(ApplicationEx.isConversionDone){
			Log.d("TappingMachiningCalculation", "convertInputVariablesToMetric :ApplicationEx.isConversionDone: " );
			ApplicationEx.isConversionDone=false;
		}else{
		ApplicationEx.TAP_DIAMETER = ApplicationEx.TAP_DIAMETER * 25.4;
		ApplicationEx.PITCH = ApplicationEx.PITCH * 25.4;
		
		Log.d("TappingMachiningCalculation", "else :ApplicationEx.isConversionDone: " );
		ApplicationEx.isConversionDone=false;
		}
		cutting_speed = cutting_speed*0.3048;
		depth_of_hole = depth_of_hole*25.4;
		// Recomputes penetration rate and times from the converted pitch and depth.
		calculate();
	}

	@Override
	protected void convertInputVariablesToInch() {
		Log.d("TappingMachiningCalculation", "convertInputVariablesToInch :=======%%%%%%%%%%%%%========: " );
		tap_diameter_proposed = tap_diameter_proposed/25.4;
		cutting_speed_proposed = cutting_speed_proposed/0.3048;
		depth_of_hole_proposed = depth_of_hole_proposed/25.4;
		pitch_proposed = pitch_proposed/25.4;
		
		// Same flag rule as the metric direction: when set, ApplicationEx.TAP_DIAMETER and PITCH
		// are not divided.
		if(ApplicationEx.isConversionDone){
			Log.d("TappingMachiningCalculation", "convertInputVariablesToInch :ApplicationEx.isConversionDone: " );
			ApplicationEx.isConversionDone=false;
		}else{
		ApplicationEx.TAP_DIAMETER = ApplicationEx.TAP_DIAMETER/25.4;
		ApplicationEx.PITCH = ApplicationEx.PITCH/25.4;
		Log.d("TappingMachiningCalculation", "else inch==== :ApplicationEx.isConversionDone: " );
		ApplicationEx.isConversionDone=false;
		}
		Log.d("TappingHoleSize", "calculatePitch :ApplicationEx.PITCH: " + ApplicationEx.PITCH);
		cutting_speed = cutting_speed/0.3048;
		depth_of_hole = depth_of_hole/25.4;
		calculate();	
	}

	@Override
	protected void createResultItemEntities() {
		// Clearing first keeps the list at four entries even though calculate calls this on every
		// edit.
		resultEntities.clear();
		
		//Creation of 4 Gallery Elements
		ResultEntity headerEntity,penetrationRateEntity,timeInCutEntity,totalCycleTimeEntity;
		int resultType;
		// "single" gives entry type 2; any other value, such as "compare", gives type 3.
		if(value.equals("single"))
			resultType = 2;
		else
			resultType = 3;

		// Header entry at index 0; the mode handlers select index 1, the penetration rate entry.
		headerEntity = getResultEntity(null, 1, null, null, null,0, 0);
		resultEntities.add(headerEntity);	
		
		// Each entry carries the actual and proposed numbers, inch and metric unit labels and its
		// label id.
		penetrationRateEntity = getResultEntity(null, resultType, getString(R.string.penetration_rate_vf), getString(R.string.in_mm), getString(R.string.mm_min), penetration_rate, penetration_rate_proposed, R.string.penetration_rate_vf);
		resultEntities.add(penetrationRateEntity);
		
		// Time in cut is read from the ApplicationEx values that calculateTimeInCut writes.
		timeInCutEntity = getResultEntity(null, resultType, getString(R.string.time_in_cut_tc), getString(R.string.s), getString(R.string.s), ApplicationEx.TAPPING_TIME_IN_CUT, ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED, R.string.time_in_cut_tc);
		resultEntities.add(timeInCutEntity);
		
		totalCycleTimeEntity = getResultEntity(null, resultType, getString(R.string.total_cycle_time), getString(R.string.s), getString(R.string.s), total_cycle_time, total_cycle_time_proposed, R.string.total_cycle_time);
		resultEntities.add(totalCycleTimeEntity);	
	}	

	
	@Override
	protected void calculateSpindleSpeed() {
		// Calculation for the actual values
		if (ApplicationEx.TAP_DIAMETER != 0 && cutting_speed != 0) {
			if (SyrezoConstants.inch_mode)
				spindle_speed = (12 * cutting_speed) / (Math.PI * ApplicationEx.TAP_DIAMETER);
			else
				spindle_speed = (1000 * cutting_speed) / (Math.PI * ApplicationEx.TAP_DIAMETER);
			Log.d("TappingMachiningCalculation", "calculateSpindleSpeed :: "+spindle_speed);
			// The rounded rpm is stored as well as displayed, so calculate multiplies pitch by the
			// whole number.
			spindle_speed=Math.round(spindle_speed);
			Log.d("TappingMachiningCalculation", "calculateSpindleSpeed :=========: "+spindle_speed);
			spindleSpeed.setText("" + spindle_speed);
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeed);
		}

		// Calculation for the proposed values
		if (tap_diameter_proposed != 0 && cutting_speed_proposed != 0) {
			if (SyrezoConstants.inch_mode)
				spindle_speed_proposed = (12 * cutting_speed_proposed)/ (Math.PI * tap_diameter_proposed);
			else
				spindle_speed_proposed = (1000 * cutting_speed_proposed)/ (Math.PI * tap_diameter_proposed);
			spindle_speed_proposed=Math.round(spindle_speed_proposed);
			spindleSpeedProposed.setText("" + Math.round(spindle_speed_proposed));
			SyrezoDrillingUtils.roundOffTextEntry(spindleSpeedProposed);
		}
	}
	

	@Override
	protected void updateValues(String tag, String value) {
		if(value.length() ==0){
			setValuesToZero(tag);		
		}else{			
			  try{
					
				  // When more than one dot is present, SyrezoDrillingUtils.excludeDots rewrites
				  // the text before it is parsed.
				  if(value.contains(".")){
					   
			            // A single dot, as in "12.5", gives first == last and is parsed unchanged.
			            int first = value.indexOf(".");
			            int last = value.lastIndexOf(".");
			            if(first != last){ 
			            	value =    	SyrezoDrillingUtils.excludeDots(value);
			            }
					}
			  
				if( tag.equals(R.string.tap_diameter+"")){
				ApplicationEx.TAP_DIAMETER = Double.parseDouble(value);
				calculateSpindleSpeed();
			}
			else if( tag.equals(R.string.cutting_speed+"")){
				cutting_speed = Double.parseDouble(value);
				calculateSpindleSpeed();
			}
			else if( tag.equals(R.string.spindle_speed+"")){
				spindle_speed = Double.parseDouble(value);
			} 
			else if( tag.equals(R.string.pitch+"")){
				ApplicationEx.PITCH = Double.parseDouble(value);
			}
			else if( tag.equals(R.string.double_depth_of_hole+"")){
				depth_of_hole = Double.parseDouble(value);
			} 
			else if( tag.equals(R.string.holes_per_component+"")){
				holes_per_component = Double.parseDouble(value);
			}
								
			else if( tag.equals(R.string.tap_diameter+"P")){
				tap_diameter_proposed = Double.parseDouble(value);
				calculateSpindleSpeed();
			}
			else if( tag.equals(R.string.cutting_speed+"P")){
				cutting_speed_proposed = Double.parseDouble(value);
				calculateSpindleSpeed();
			}
			else if( tag.equals(R.string.spindle_speed+"P")){
				spindle_speed_proposed = Double.parseDouble(value);
			}
			else if( tag.equals(R.string.double_depth_of_hole+"P")){
				depth_of_hole_proposed = Double.parseDouble(value);
			} 
			else if( tag.equals(R.string.pitch+"P")){
				pitch_proposed = Double.parseDouble(value);
			}
			else if( tag.equals(R.string.holes_per_component+"P")){
				holes_per_component_proposed = Double.parseDouble(value);
			}
				   }catch (Exception e) {
				e.printStackTrace();
			 
			}
			calculate();	

		}		

	}	
	
	@Override
	protected void calculate() {
		penetration_rate = ApplicationEx.PITCH*spindle_speed;
		penetration_rate_proposed = pitch_proposed*spindle_speed_proposed;

		calculateTimeInCut();
		calculateTotalCycleTime();
		
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();			
	}
	
	/**
	 * Cycle time is time in cut times the hole count, so a count of 0 gives 0 seconds.
	 */
	private void calculateTotalCycleTime() {
		// Calculating Total Cycle Time
		total_cycle_time = ApplicationEx.TAPPING_TIME_IN_CUT * holes_per_component;
		total_cycle_time_proposed = ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED*holes_per_component_proposed;
	}
	
	/**
	 * Time = depth / vf × 2 × 60 seconds, for the pass in and the pass out. Example: 20 mm at
	 * 1432.5 mm/min is 0.01396 min, doubled to 0.02793 min, which is about 1.676 s. A zero vf
	 * skips that side, and the earlier ApplicationEx value stays.
	 */
	private void calculateTimeInCut() {
		//Calculating Time in Cut (in and out of the hole)
		if (penetration_rate != 0) {
			ApplicationEx.TAPPING_TIME_IN_CUT = ((depth_of_hole / penetration_rate) * 2);
			ApplicationEx.TAPPING_TIME_IN_CUT = ApplicationEx.TAPPING_TIME_IN_CUT * 60; //in seconds
		}
		if (penetration_rate_proposed != 0) {
			ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = ((depth_of_hole_proposed / penetration_rate_proposed) * 2);
			ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED * 60; //in seconds
		}
	}
	
	/**
	 * Uses the same tag scheme as updateValues; an unmatched tag changes nothing.
	 */
	private void setValuesToZero(String tag) {
		// Setting the value matching the tag to 0
		
		if( tag.equals(R.string.tap_diameter+"")){
			ApplicationEx.TAP_DIAMETER = 0;
		}
		else if( tag.equals(R.string.cutting_speed+"")){
			cutting_speed = 0;
		}
		else if( tag.equals(R.string.spindle_speed+"")){
			spindle_speed = 0;
		}
		else if( tag.equals(R.string.pitch+"")){
			ApplicationEx.PITCH = 0;
		}
		else if( tag.equals(R.string.double_depth_of_hole+"")){
			depth_of_hole = 0;
		}
		else if( tag.equals(R.string.holes_per_component+"")){
			holes_per_component = 0;
		}		
		
		else if( tag.equals(R.string.tap_diameter+"P")){
			tap_diameter_proposed = 0;
		}
		else if( tag.equals(R.string.cutting_speed+"P")){
			cutting_speed_proposed = 0;
		}
		else if( tag.equals(R.string.spindle_speed+"P")){
			spindle_speed_proposed = 0;
		}
		else if( tag.equals(R.string.pitch+"P")){
			pitch_proposed = 0;
		}
		else if( tag.equals(R.string.double_depth_of_hole+"P")){
			depth_of_hole_proposed = 0;
		}
		else if( tag.equals(R.string.holes_per_component+"P")){
			holes_per_component_proposed = 0;
		}		
	}
	

	@Override
	protected void resetAllFields() {
		 tap_diameter_proposed = 0;
		 cutting_speed_proposed = 0;
		 spindle_speed_proposed = 0; 
		 pitch_proposed = 0;
		  depth_of_hole_proposed = 0;
		 holes_per_component_proposed = 0;
		  
		 ApplicationEx.TAP_DIAMETER = 0;
		 cutting_speed = 0;
		  spindle_speed = 0; 
		 ApplicationEx.PITCH = 0;
		  depth_of_hole = 0;
		 holes_per_component = 0;
		 penetration_rate = 0;
		 ApplicationEx.TAPPING_TIME_IN_CUT = 0;
		 total_cycle_time = 0;
		 penetration_rate_proposed = 0;
		 ApplicationEx.TAPPING_TIME_IN_CUT_PROPOSED = 0;
		 total_cycle_time_proposed =0;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override  
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
      // If the nav drawer is open, hide action items related to the content view
      boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
      // The delete action is hidden while the drawer is open.
      menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
      return super.onPrepareOptionsMenu(menu);  }
	/* Handle Actions */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		boolean retVal = true;
		// The drawer toggle gets first claim on the click, which covers the home button; settings
		// is a broadcast, delete opens the clear dialog, and anything else goes to the superclass.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			int itemId = item.getItemId();
				if(itemId == R.id.action_setting){
				Intent settingsIntent = new Intent("com.syrezo.drilling.activities.DrillSettingsStarter");
				sendBroadcast(settingsIntent);
				}
				else if(itemId == R.id.action_delete){
					
					showClearDialog();
				}				
				else
				retVal =  super.onOptionsItemSelected(item);
		}		return retVal;
	}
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
	protected String getCurrentMode() {
		return currentMode;
	}

	@Override
	protected void setCurrentMode(String mode) {
		currentMode = mode;
	}

	@Override
	protected int setLayoutMethod() {
		return R.layout.drill_calc_main_layout;
	}

	@Override
	protected void updateHintMessage(String tag, boolean toDisplay) {		
	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// The compare layout is always reported as available here.
		isCompareLayoutAvailable =true;		
	}
	
}
