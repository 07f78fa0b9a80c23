/*
 * Turning calculator screen: the user enters a current and a proposed set of cutting data, and
 * each edit recomputes cutting or spindle speed, number of passes, metal removal rate, time in cut
 * and power for both sets. Edits arrive through updateValues, keyed by field tags, and are stored
 * in static fields, so they outlive a single instance of the screen. calculate then derives
 * speeds, computes results, writes values back into the input rows and rebuilds the ResultEntity
 * list shared by the gallery and the compact pager. Specific cutting force comes from the material
 * screen opened with request code 2, whose kc, mc and rake angle feed a chip-thickness formula
 * before calculate runs. Inch or metric is read from SyrezoConstants.inch_mode at each step, and
 * the two convert methods rescale the stored lengths, speeds and force and then recalculate.
 */
package com.syrezo.library.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.adapter.CompactResultAdapter;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.adapter.GalleryRadioGroupListener;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.controller.AppConstants;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.MillingRoundUtils;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Inputs and results come in pairs, a current value and a "_proposed" value; in the input rows the
 * tag suffix "P" selects the proposed member of a pair.
 */
public class TurningMachiningCalculation extends RawActivity implements GalleryRadioGroupListener{

	// Declaring currentvalues
	private static double diameter;
	/**
	 * Stays 0 until something sets it; onCreate reads a nonzero value as data left by an earlier
	 * instance, because static fields live as long as the process.
	 */
	private static double cutting_speed;
	private static double spindle_speed;
	private static double feed_per_revolution;
	private static double depth_of_cut;
	private static double finished_diameter;
	private static double length_of_cut;
	private static double insert_diameter;
	public static String entering_angle;
	/**
	 * 6 is also what resetAllFields and setValuesToZero restore for the current side, while the
	 * proposed rake angle resets to 0.
	 */
	private static double rake_angle = 6;
	/**
	 * In N/mm² when metric and psi in inch mode; the convert methods switch it with the 145.038
	 * factor and round it to a whole number.
	 */
	private static double specific_cutting_force;

	// values proposed

	private static double diameter_proposed;
	/**
	 * Proposed counterparts of the inputs above, filled from the P-tagged column and zeroed by
	 * resetAllFields.
	 */
	private static double cutting_speed_proposed;
	private static double spindle_speed_proposed;
	private static double feed_per_revolution_proposed;
	private static double depth_of_cut_proposed;
	private static double finished_diameter_proposed;
	private static double length_of_cut_proposed;
	private static double insert_diameter_proposed;
	public static String entering_angle_proposed;
	private static double rake_angle_proposed;
	private static double specific_cutting_force_proposed;

	// declaring result values
	private static double total_cycle_time;
	private static double metal_removal_rate;
	private static double power_reqiurement;
	/**
	 * Recomputed from scratch on each calculateOtherValues call; 0 means the diameters or depth of
	 * cut give no pass.
	 */
	private static int number_of_passes;
	private static double time_in_cut;

	// proposed calculation result.
	private static double total_cycle_time_proposed;
	private static double metal_removal_rate_proposed;
	private static double power_reqiurement_proposed;
	private static int number_of_passes_proposed;
	private static double time_in_cut_proposed;

	// Kc and mc values returned by the material code screen
	private int kcValue;
	private double kMcValue;
	/**
	 * Set to true after the user last typed a spindle speed and to false after a cutting speed, on
	 * either side; calculateCuttingAndSpindleSpeed derives the other speed from it. One flag
	 * serves both the current and the proposed column.
	 */
	private boolean cuttingSpeedBool = false;

	/**
	 * Scratch values written by the specific cutting force methods, held in millimetres even in
	 * inch mode.
	 */
	private double avg_chip_thickness;
	private double avg_chip_thickness_proposed;

	/**
	 * Copied from the material screen's reply; picks whether the new rake angle and kc go to the
	 * current or the proposed side.
	 */
	private boolean isSingleLayoutSelected;

	// Drawer layout
	CustomAdapter customAdapter;
	private String[] mMenuTitles;
	private String itemSelected;

	/**
	 * Intent extra TURN_CALC_VALUES; setStartValues reads index 0 as depth of cut, 1 as feed and 2
	 * as cutting speed, so it needs at least three numeric entries.
	 */
	String[] turnCalcValues;

	// hole size value

	private RelativeLayout singleList;
	private ScrollView tapHoleSize;

	// declaring result mode for the screen
	private static String currentMode;

	/**
	 * Rebuilt by createResultItemEntities; the same list object is handed to both adapters, so
	 * clearing and refilling it changes what they hold.
	 */
	private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();

	// Loads depth of cut, feed and cutting speed passed in by the caller.
	private void setStartValues() {
		// Clears both sides first, so proposed values and earlier results are dropped and rake
		// angle returns to 6.
		resetAllFields();
		depth_of_cut  =  Double.parseDouble(turnCalcValues[0]);
		feed_per_revolution  =  Double.parseDouble(turnCalcValues[1]);
		cutting_speed  =  Double.parseDouble(turnCalcValues[2]);
		// The incoming numbers are taken as metric; in inch mode the conversion rescales them and
		// recalculates.
		if (SyrezoConstants.inch_mode) {
			convertInputVariablesToInch();
		}
		
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SyrezoActivity.mContext = getApplicationContext();
		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TURNINGMACHININGDATA);
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.turn_name);
		try{
		getIntent().getExtras().getBoolean("IS_IMPERIAL");
		turnCalcValues = getIntent().getExtras().getStringArray("TURN_CALC_VALUES");
		// Because the fields are static, a nonzero cutting speed means an earlier session left
		// values, so the user is asked before the intent's values replace them; with no stored
		// speed they are loaded at once.
		if (cutting_speed != 0) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

			// Setting Negative "NO" Button
			dialogBuilder.setNegativeButton(R.string.no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// if this button is clicked, just close
							// the dialog box and do nothing
							dialog.dismiss();

						}
					});

			// Setting Positive "Yes" Button
			dialogBuilder.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							setStartValues();
							// the screen already shows the old values: recalculate and show the new ones
							calculate();
						}
					});
			// Showing Alert Message
			AlertDialog overwriteValuesDialog = dialogBuilder.create();
			overwriteValuesDialog
					.setTitle(getString(R.string.ask_overwrite_values));
			overwriteValuesDialog
					.setMessage(getString(R.string.overwrite_values_text));
			overwriteValuesDialog.show();

		} else {
			setStartValues();
		}
		}catch(NullPointerException e){
			// started without start values
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle(R.string.machining);
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);

		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// value must be set before createResultItemEntities, which reads it to choose the entry
		// type.
		value = "single";
		
		createResultItemEntities();
		// The activity is passed as the GalleryRadioGroupListener, so singleModeClicked and
		// compareModeClicked are called back here.
		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		galleryDrillAdapter.setResultEntities(resultEntities);
		resultGallery
				.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);
		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		// Gets the same resultEntities list as the gallery adapter, so both show one set of
		// results.
		compactResultAdapter = new CompactResultAdapter(
				getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		// selectItem indexes this array with the clicked drawer position.
		mMenuTitles = getResources().getStringArray(R.array.MillMenu);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);

		mDrawerLayout.setBackgroundColor(getResources().getColor(
				R.color.drawer_bg));

		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList
				.setOnItemClickListener(new DrawerItemClickListener());

		
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);
		// Closing the drawer restores the machining title and reapplies the highlight; opening
		// shows the turning title and selects row 0 in the adapter. Both redraw the options menu
		// so onPrepareOptionsMenu can hide the delete action.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) { public void onDrawerClosed(View view) {
			getSupportActionBar().setTitle(R.string.machining); highlightSelectedMenuItem();
			supportInvalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                	getSupportActionBar().setTitle(R.string.turn_name);
                    supportInvalidateOptionsMenu();
                    customAdapter.setSelectedPosition(0);
                }
            };
		getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		getSupportActionBar().setHomeButtonEnabled(
				true);
		getSupportActionBar().setDisplayShowHomeEnabled(
				true);
		getSupportActionBar().setTitle(
				R.string.machining);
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
		// Inflate the menuitem
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The delete action is hidden while the drawer is open.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
        	
        	return true;

        }

        // Handle your other action bar items...
        int itemId = item.getItemId();
        // Settings is opened by broadcasting a fixed action string, not by starting an activity
        // directly; the drawer's More item works the same way.
        if (itemId == R.id.action_setting) {
        	   Intent startSendIntent = new Intent(
                       "com.syrezo.turning.activities.TurnSettingsStarter");
               	sendBroadcast(startSendIntent);
             return true;  
        } else if (itemId == R.id.action_delete) {
            showClearDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
            
        }
    }

    /*
     * Called when a particular item from the navigation drawer is selected.
     */
    private void selectItem(int position) {
        // Position 0 starts nothing, but it is still checked and titled, and the drawer closes
        // below.
        switch (position) {
        case 1:
        	// FLAG_ACTIVITY_CLEAR_TOP brings back an existing cost screen on the back stack and
        	// removes the activities above it; extra caller 2 goes along.
        	Intent costCalculation = new Intent(this, CommonCostCalculation.class);
				// The analytics event is sent only when isTimeStampOver allows it for the Cost
				// key.
				if (AnalyticsUtil.isTimeStampOver(this, "Cost")) {
					AnalyticsUtil.logEventWithScreen("Machining calculation",
							"Framework", "Menu choice", "Cost");
				}
        	 costCalculation.addFlags(
                      Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	 costCalculation.putExtra("caller", 2);
              startActivity(costCalculation);
            break;

        case 2:
        	  Intent startSendIntent = new Intent(
    	                "com.syrezo.turning.activities.TurnMoreStarter");

    	              sendBroadcast(startSendIntent);
    	       break;
        }

        // Highlight the selected item, update the title, and close the drawer
        mDrawerList.setItemChecked(position, true);
        // The title index comes straight from position, so the drawer list and mMenuTitles must
        // have the same length.
        setTitle(mMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Runs when the drawer closes. A checked position above 6 is replaced by the stored mPosition;
     * any other position is remembered in mPosition.
     */
    public void highlightSelectedMenuItem() {
        int selectedItem = mDrawerList.getCheckedItemPosition();

        if(selectedItem > 6) {
           mDrawerList.setItemChecked(mPosition, true);
        } else {
            mPosition = selectedItem;
        }
    }
	

	

	@Override
	protected void createResultItemEntities() {
		resultEntities.clear();
		int type;
		// Compare mode uses type 3 and single mode type 2; the leading entry is type 1 in both.
		if (value.equals("single")) {
			type = 2;
		} else {
			type = 3;
		}

		ResultEntity radioGroup = getResultEntity(null,
				1, null, null, null,
				0.0, 0.0);
		resultEntities.add(radioGroup);

		ResultEntity metalRemovalRate = getResultEntity(null, type,
				getString(R.string.metal_removal_rate_q),
				getString(R.string.in3_min), getString(R.string.cm3_min),
				metal_removal_rate, metal_removal_rate_proposed,
				R.string.metal_removal_rate_q);
		resultEntities.add(metalRemovalRate);

		ResultEntity numberOfPasses = getResultEntity(null, type,
				getString(R.string.result_number_of_passes),
				getString(R.string.blank), getString(R.string.blank),
				number_of_passes, number_of_passes_proposed,
				R.string.result_number_of_passes);
		resultEntities.add(numberOfPasses);

		// Time in cut is read from ApplicationEx, not from time_in_cut, so calculateOtherValues
		// must publish it first; calculate keeps that order.
		ResultEntity timeInCut = getResultEntity(null, type,
				getString(R.string.time_in_cut_tc),
				getString(R.string.s), getString(R.string.s),
					ApplicationEx.TIME_IN_CUT,ApplicationEx.TIME_IN_CUT_PROPOSED,
				R.string.time_in_cut_tc);
		resultEntities.add(timeInCut);

		ResultEntity powerRequirement = getResultEntity(null, type,
				getString(R.string.power_requirement_pc),
				getString(R.string.hp), getString(R.string.kw),
				power_reqiurement, power_reqiurement_proposed,
				R.string.power_requirement_pc);
		resultEntities.add(powerRequirement);

	}

	@Override
	protected void populateItemsForScreen() {

		// Opens the material code screen with request code 2, which onActivityResult matches; the
		// current layout value goes along as extra layoutselected.
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(
						TurningMachiningCalculation.this,
						DrillingMachiningMaterialCodes.class);
				intent.putExtra("layoutselected", value);
				Log.d("layoutselected", "onClick :valuevaluevaluevaluevalue: "+value);
				startActivityForResult(intent, 2);

			}
		};

		initializeFieldForMachiningCalculations(R.id.item1,
				R.string.diameter,
				getString(R.string.hint_diameter_inch),
				getString(R.string.hint_diameter), false, diameter,
				diameter_proposed);
		initializeFieldForMachiningCalculations(R.id.item6,
				R.string.finished_diameter,
				getString(R.string.hint_finished_diameter_inch),
				getString(R.string.hint_finished_diameter), false,
				finished_diameter, finished_diameter_proposed);
		initializeFieldForMachiningCalculations(R.id.item2,
				R.string.cutting_speed,
				getString(R.string.hint_cutting_speed_inch),
				getString(R.string.hint_cutting_speed), false,
				cutting_speed, cutting_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item3,
				R.string.spindle_speed,
				getString(R.string.hint_spindle_speed_inch),
				getString(R.string.hint_spindle_speed), false,
				spindle_speed, spindle_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item4,
				R.string.feed_per_revolution,
				getString(R.string.hint_feed_per_revolution_inch),
				getString(R.string.hint_feed_per_revolution),
				false, feed_per_revolution, feed_per_revolution_proposed);
		initializeFieldForMachiningCalculations(R.id.item5,
				R.string.depth_of_cut,
				getString(R.string.hint_depth_of_cut_inch),
				getString(R.string.hint_axial_depth_of_cut), false,
				depth_of_cut, depth_of_cut_proposed);
		initializeFieldForMachiningCalculations(R.id.item7,
				R.string.length_of_cut,
				getString(R.string.hint_length_of_cut_inch),
				getString(R.string.hint_length_of_cut), false,
				length_of_cut, length_of_cut_proposed);
		initilizeFieldForTextView(R.id.item15, R.string.entering_angle,
				entering_angle, entering_angle_proposed);
		initializeFieldForMachiningCalculations(R.id.item8,
				R.string.insert_diameter,
				getString(R.string.hint_insert_diameter_inch),
				getString(R.string.hint_insert_diameter),
				false, insert_diameter, insert_diameter_proposed);
		// Rake angle is the only row here with no hint texts.
		initializeFieldForMachiningCalculations(R.id.item9,
				R.string.rake_angle, null, null, false, rake_angle,
				rake_angle_proposed);
		// Only this row passes true for the boolean argument.
		initializeFieldForMachiningCalculations(R.id.item10,
				R.string.specific_cutting_force,
				getString(R.string.hint_specific_cutting_force_inch),
				getString(R.string.hint_specific_cutting_force), true,
				specific_cutting_force, specific_cutting_force_proposed);

		// Rows 11 to 14, 16 and 17 are hidden together with their borders; rows 1 to 10 and 15
		// stay visible.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(R.id.item11);
		inputLayout.setVisibility(View.GONE);
		RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.border11);
		borderLayout.setVisibility(View.GONE);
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
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Only the reply to request code 2 with RESULT_OK is handled; any other result goes
		// straight to super.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// kc arrives as text and must parse as an int, mc as a double; the extras need
			// drill_value, MC CODE and RAKE_ANGLE.
			kcValue = Integer.parseInt((data.getExtras()
					.getString("drill_value")));
			kMcValue = Double.parseDouble((data.getExtras()
					.getString("MC CODE")));
			isSingleLayoutSelected = data.getExtras().getBoolean(
					"layoutselected");

			// Only one side's rake angle and kc are set, chosen by the layout flag that the
			// material screen sends back.
			if (isSingleLayoutSelected) {
				rake_angle = Double.parseDouble(data.getExtras().getString("RAKE_ANGLE"));
				calculatingSpecificCuttingForse();
			} else {
				rake_angle_proposed = Double.parseDouble(data.getExtras().getString("RAKE_ANGLE"));
				calculateSpecificCuttingForseProposed();
			}
			// The list is rebuilt here as well, so the adapters show the new values even when the
			// proposed branch returns early without calculating.
			resultEntities.clear();
			createResultItemEntities();
			galleryDrillAdapter.setResultEntities(resultEntities);
			galleryDrillAdapter.notifyDataSetChanged();
			compactResultAdapter
					.setCompactResultEntity(resultEntities);
			compactResultAdapter.notifyDataSetChanged();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Derives the average chip thickness hm, then kc = kc1 × hm^(−mc) × (1 − rake/100), writes it
	 * to the field and recalculates. Example: kc1 1500, mc 0.25, hm 0.2 mm and rake 6 give 1500 ×
	 * 1.4953 × 0.94 ≈ 2108.
	 */
	private void calculatingSpecificCuttingForse() {

		// The last entry of enteringAngleType selects the round-insert formula. In that formula
		// the chip thickness comes from the engagement arc. acos(1 - 2·ap/d) needs the depth to be
		// at most the insert diameter, otherwise the result is NaN. A zero insert diameter gives
		// infinity or NaN. No angle chosen yet takes the sine formula.
		if (SyrezoConstants.enteringAngleType
				.get(SyrezoConstants.enteringAngleType.size() - 1).equals(entering_angle)) {
			// Example: feed 0.4, depth 2 and insert 12 give acos(1 − 4/12) = 48.19°, so hm = 288 /
			// (12 × π × 48.19) ≈ 0.159.
			double upper = 360 * feed_per_revolution * depth_of_cut;
			double lower = insert_diameter
					* Math.PI
					* Math.toDegrees(Math.acos(1 - 2 * depth_of_cut
							/ insert_diameter));
			avg_chip_thickness = upper / lower;
		} else {
			// hm = f × sin(κ) for an entering angle; with the flag off the stored angle is a lead
			// angle, so its complement 90 − angle is used. Example: f 0.3 at 45° gives 0.212.
			if (SyrezoConstants.entering_angle) {
				avg_chip_thickness = feed_per_revolution
						* Math.sin(Math.toRadians(RawActivity.angle));
			} else {
				avg_chip_thickness = feed_per_revolution
						* Math.sin(Math.toRadians(90 - RawActivity.angle));
			}
		}
		// Inch thickness is turned into about millimetres so the power law runs on mm, and the
		// result is converted to psi after. Dividing by 0.039, which is close to 1/25.4, makes
		// 0.004 in about 0.103 mm.
		if (SyrezoConstants.inch_mode) {
			avg_chip_thickness = avg_chip_thickness / 0.039;

		}

		specific_cutting_force = kcValue
				* Math.pow((avg_chip_thickness), -kMcValue)
				* (1 - rake_angle / 100);
		// A zero hm makes pow infinite for a positive mc, and that is stored as 0. A NaN from the
		// round-insert case passes this check, but Math.round also turns NaN into 0.
		if (!Double.isInfinite(specific_cutting_force)) {
			if (SyrezoConstants.inch_mode) {
				// N/mm² times 145.038 gives psi; in both units the value is rounded to a whole
				// number.
				specific_cutting_force = specific_cutting_force * 145.038;
				specific_cutting_force = Math.round(specific_cutting_force);
			} else {
				specific_cutting_force = Math.round(specific_cutting_force);
			}
		} else {
			specific_cutting_force = 0;
		}
		specificCuttingForce.setText(String.valueOf(specific_cutting_force));
		calculate();

	}

	/**
	 * Proposed counterpart using the _proposed inputs and RawActivity.angleProposed. Unlike the
	 * current side, it does nothing, not even recalculate, while no proposed entering angle is
	 * set.
	 */
	private void calculateSpecificCuttingForseProposed() {

		// finish the condition
		// for proposed value
		if (TextUtils.isEmpty(entering_angle_proposed)) {
			return;
		}
		if (entering_angle_proposed
				.equals(SyrezoConstants.enteringAngleType
						.get(SyrezoConstants.enteringAngleType.size() - 1))) {
			double upper = 360 * feed_per_revolution_proposed
					* depth_of_cut_proposed;
			double lower = insert_diameter_proposed
					* Math.PI
					* Math.toDegrees(Math.acos(1 - 2 * depth_of_cut_proposed
							/ insert_diameter_proposed));
			avg_chip_thickness_proposed = upper / lower;
		} else {
			if (SyrezoConstants.entering_angle) {
				avg_chip_thickness_proposed = feed_per_revolution_proposed
						* Math.sin(Math.toRadians(RawActivity.angleProposed));
			} else {
				avg_chip_thickness_proposed = feed_per_revolution_proposed
						* Math.sin(Math.toRadians(90 - RawActivity.angleProposed));
			}
		}
		if (SyrezoConstants.inch_mode) {
			avg_chip_thickness_proposed = avg_chip_thickness_proposed / 0.039;

		}

		specific_cutting_force_proposed = kcValue
				* Math.pow((avg_chip_thickness_proposed), -kMcValue)
				* (1 - rake_angle_proposed / 100);

		// Same guards as the current side: an infinite value becomes 0 and NaN rounds to 0.
		if (!Double.isInfinite(specific_cutting_force_proposed)) {
			if (SyrezoConstants.inch_mode) {
				specific_cutting_force_proposed = specific_cutting_force_proposed * 145.038;
				specific_cutting_force_proposed = Math
						.round(specific_cutting_force_proposed);
			} else {
				specific_cutting_force_proposed = Math
						.round(specific_cutting_force_proposed);
			}
		} else {
			specific_cutting_force_proposed = 0;
		}
		specificCuttingForceProposed.setText(specific_cutting_force_proposed
				+ "");
		calculate();

	}

	@Override
	protected void updateValues(String tagValue, String stringValue) {

		// Empty text zeroes the field through setValuesToZero but does not recalculate, so the
		// results refresh on the next non-empty edit.
		if (stringValue.length() == 0) {
			setValuesToZero(tagValue);
		} else {
			try{
				// Text with more than one dot is passed through excludeDots before parsing. Any
				// other non-numeric text, such as a lone dot, is printed and ignored.
				if (stringValue.contains(".")) {
					int firstDot = stringValue.indexOf(".");
					int lastDot = stringValue.lastIndexOf(".");
					if (firstDot != lastDot) {
						stringValue = SyrezoDrillingUtils
								.excludeDots(stringValue);
		
					}
				}
				
		
			// A tag that matches no branch changes nothing but still leads to calculate.
			if (tagValue.equals(String.valueOf(R.string.diameter))) {
				diameter = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String.valueOf(R.string.cutting_speed))) {
				cutting_speed = Double.parseDouble(stringValue);
				// Typing a cutting speed clears the flag so spindle speed is derived from it;
				// typing a spindle speed sets it so cutting speed is derived instead.
				cuttingSpeedBool = false;
			} else if (tagValue.equals(String.valueOf(R.string.spindle_speed))) {
				spindle_speed = Double.parseDouble(stringValue);
				cuttingSpeedBool = true;
			} else if (tagValue
					.equals(String.valueOf(R.string.feed_per_revolution))) {
				feed_per_revolution = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String.valueOf(R.string.depth_of_cut))) {
				depth_of_cut = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String
					.valueOf(R.string.finished_diameter))) {
				finished_diameter = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String.valueOf(R.string.length_of_cut))) {
				length_of_cut = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String.valueOf(R.string.insert_diameter))) {
				insert_diameter = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String.valueOf(R.string.entering_angle))) {
				// The entering angle is kept as text and compared with
				// SyrezoConstants.enteringAngleType entries, never parsed.
				entering_angle = stringValue;
			} else if (tagValue.equals(String.valueOf(R.string.rake_angle))) {
				rake_angle = Double.parseDouble(stringValue);
			} else if (tagValue.equals(String
					.valueOf(R.string.specific_cutting_force))) {
				specific_cutting_force = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.diameter + "P")) {
				diameter_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.cutting_speed + "P")) {
				cutting_speed_proposed = Double.parseDouble(stringValue);
				cuttingSpeedBool = false;
			} else if (tagValue.equals(R.string.spindle_speed + "P")) {
				spindle_speed_proposed = Double.parseDouble(stringValue);
				cuttingSpeedBool = true;
			} else if (tagValue.equals(R.string.feed_per_revolution + "P")) {
				feed_per_revolution_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.depth_of_cut + "P")) {
				depth_of_cut_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.finished_diameter + "P")) {
				finished_diameter_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.length_of_cut + "P")) {
				length_of_cut_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.insert_diameter + "P")) {
				insert_diameter_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.entering_angle + "P")) {
				entering_angle_proposed = stringValue;
			} else if (tagValue.equals(R.string.rake_angle + "P")) {
				rake_angle_proposed = Double.parseDouble(stringValue);
			} else if (tagValue.equals(R.string.specific_cutting_force + "P")) {
				specific_cutting_force_proposed = Double
						.parseDouble(stringValue);
			}
			}catch(Exception e){
				e.printStackTrace();
			}

			// Also runs after a parse failure, recomputing from the unchanged values.
			calculate();
		}

	}
	

	/**
	 * Entering angle has no branch here, so clearing it keeps the last text; the current rake
	 * angle falls back to 6 and the proposed one to 0.
	 */
	private void setValuesToZero(String tagValue) {

		if (tagValue.equals(String.valueOf(R.string.diameter))) {
			diameter = 0;
		} else if (tagValue.equals(String.valueOf(R.string.cutting_speed))) {
			cutting_speed = 0;
		} else if (tagValue.equals(String.valueOf(R.string.spindle_speed))) {
			spindle_speed = 0;
		} else if (tagValue
				.equals(String.valueOf(R.string.feed_per_revolution))) {
			feed_per_revolution = 0;
		} else if (tagValue.equals(String.valueOf(R.string.depth_of_cut))) {
			depth_of_cut = 0;
		} else if (tagValue.equals(String.valueOf(R.string.finished_diameter))) {
			finished_diameter = 0;
		} else if (tagValue.equals(String.valueOf(R.string.length_of_cut))) {
			length_of_cut = 0;
		} else if (tagValue.equals(String.valueOf(R.string.insert_diameter))) {
			insert_diameter = 0;
		} else if (tagValue.equals(String.valueOf(R.string.rake_angle))) {
			rake_angle = 6;
		} else if (tagValue.equals(String
				.valueOf(R.string.specific_cutting_force))) {
			specific_cutting_force = 0;
		} else if (tagValue.equals(R.string.diameter + "P")) {
			diameter_proposed = 0;
		} else if (tagValue.equals(R.string.cutting_speed + "P")) {
			cutting_speed_proposed = 0;
		} else if (tagValue.equals(R.string.spindle_speed + "P")) {
			spindle_speed_proposed = 0;
		} else if (tagValue.equals(R.string.feed_per_revolution + "P")) {
			feed_per_revolution_proposed = 0;
		} else if (tagValue.equals(R.string.depth_of_cut + "P")) {
			depth_of_cut_proposed = 0;
		} else if (tagValue.equals(R.string.finished_diameter + "P")) {
			finished_diameter_proposed = 0;
		} else if (tagValue.equals(R.string.length_of_cut + "P")) {
			length_of_cut_proposed = 0;
		} else if (tagValue.equals(R.string.insert_diameter + "P")) {
			insert_diameter_proposed = 0;
		} else if (tagValue.equals(R.string.rake_angle + "P")) {
			rake_angle_proposed = 0;
		} else if (tagValue.equals(R.string.specific_cutting_force + "P")) {
			specific_cutting_force_proposed = 0;
		}

	}

	@Override
	protected void updateHintMessage(String tagValue,
			boolean hasFocus) {

		// A hint appears only when hints are enabled and a field gains focus; losing focus does
		// nothing. Both columns of a row share one hint.
		if (SyrezoConstants.hintDisplay) {
			if (hasFocus) {

				int messageText = 0;
				if (tagValue.equals(String.valueOf(R.string.diameter))
						|| tagValue.equals(R.string.diameter + "P")) {
					messageText = R.string.hint_drill_diameter_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.cutting_speed))
						|| tagValue.equals(R.string.cutting_speed + "P")) {
					messageText = R.string.hint_cutting_speed_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.spindle_speed))
						|| tagValue.equals(R.string.spindle_speed + "P")) {
					messageText = R.string.hint_spindle_speed_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.feed_per_revolution))
						|| tagValue.equals(R.string.feed_per_revolution + "P")) {
					messageText = R.string.hint_feed_per_revolution_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.depth_of_cut))
						|| tagValue.equals(R.string.depth_of_cut + "P")) {
					messageText = R.string.hint_depth_of_cut_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.finished_diameter))
						|| tagValue.equals(R.string.finished_diameter + "P")) {
					messageText = R.string.hint_finished_diameter_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.length_of_cut))
						|| tagValue.equals(R.string.length_of_cut + "P")) {
					messageText = R.string.hint_lenght_of_cut_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.insert_diameter))
						|| tagValue.equals(R.string.insert_diameter + "P")) {
					messageText = R.string.hint_insert_diameter_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.entering_angle))
						|| tagValue.equals(R.string.entering_angle + "P")) {
					
					// The same row is explained as an entering angle or a lead angle depending on
					// SyrezoConstants.entering_angle, matching the sine choice in the force
					// methods.
					if (SyrezoConstants.entering_angle) {
						messageText = R.string.hint_entering_angle_message;
					} else {
						messageText = R.string.hint_lead_angle_message;
					}
					
				} else if (tagValue.equals(String.valueOf(R.string.rake_angle))
						|| tagValue.equals(R.string.rake_angle + "P")) {
					messageText = R.string.hint_rake_angle_message;
				} else if (tagValue.equals(String
						.valueOf(R.string.specific_cutting_force))
						|| tagValue.equals(R.string.specific_cutting_force
								+ "P")) {
					messageText = R.string.hint_specific_cutting_force_message;
				}

				// An unknown tag leaves messageText at 0, which hides any hint on screen.
				if (messageText != 0) {
					showCroutonView(TurningMachiningCalculation.this,
							messageText);
				} else {
					hideAllHintMessages();
				}

			}

		}

	}

	@Override
	protected void resetAllFields() {
		diameter = 0;
		cutting_speed = 0;
		spindle_speed = 0;
		feed_per_revolution = 0;
		depth_of_cut = 0;
		finished_diameter = 0;
		length_of_cut = 0;
		insert_diameter = 0;
		rake_angle = 6;
		specific_cutting_force = 0;

		// proposed values

		diameter_proposed = 0;
		cutting_speed_proposed = 0;
		spindle_speed_proposed = 0;
		feed_per_revolution_proposed = 0;
		depth_of_cut_proposed = 0;
		finished_diameter_proposed = 0;
		length_of_cut_proposed = 0;
		insert_diameter_proposed = 0;
		rake_angle_proposed = 0;
		specific_cutting_force_proposed = 0;

		// result values
		total_cycle_time = 0;
		metal_removal_rate = 0;
		power_reqiurement = 0;
		number_of_passes = 0;
		time_in_cut = 0;
		ApplicationEx.TIME_IN_CUT = 0;
		// proposed result values

		total_cycle_time_proposed = 0;
		metal_removal_rate_proposed = 0;
		power_reqiurement_proposed = 0;
		number_of_passes_proposed = 0;
		time_in_cut_proposed = 0;
		ApplicationEx.TIME_IN_CUT_PROPOSED = 0;

	}

	@Override
	protected void calculate() {

		calculateCuttingAndSpindleSpeed();
		calculateOtherValues();
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

		// Log analytics
		if (AnalyticsUtil
				.isTimeStampOver(
						TurningMachiningCalculation.this,
						"PC")) {
			AnalyticsUtil.logEventWithScreen("Machining calculation",
					"Calculation", "Turning",
					"PC");

		}


	}

	/**
	 * Derives cutting speed from spindle speed, or the reverse, with vc = π × D × n / 1000 in
	 * m/min or / 12 in ft/min. Example: D 50 mm at 1000 rpm gives 157.1 m/min, and 200 m/min on D
	 * 50 gives 1273 rpm. On the current side the derived value overwrites the old one.
	 */
	private void calculateCuttingAndSpindleSpeed() {
		if (!SyrezoConstants.inch_mode) {

			// Uses the finished diameter; the rough diameter plays no part in the speeds.
			if (finished_diameter != 0 && spindle_speed != 0 && cuttingSpeedBool) {
				cutting_speed = (finished_diameter * Math.PI * spindle_speed)
						/ 1000;
				 // Resets the tag on the cutting speed row whose value was just derived; the
				 // spindle branch does the same for its own row.
				 resetTagForTextView(R.id.item2);
			} else if (cutting_speed != 0 && finished_diameter != 0
					&& cuttingSpeedBool == false) {

				spindle_speed = (cutting_speed * 1000)
						/ (finished_diameter * Math.PI);
				 resetTagForTextView(R.id.item3);
			}

		} else {
			if (finished_diameter != 0 && spindle_speed != 0 && cuttingSpeedBool) {
				cutting_speed = (finished_diameter * Math.PI * spindle_speed)
						/ 12;
				 resetTagForTextView(R.id.item2);
			} else if (cutting_speed != 0 && finished_diameter != 0
					&& cuttingSpeedBool == false) {

				spindle_speed = (cutting_speed * 12)
						/ (finished_diameter * Math.PI);
				 resetTagForTextView(R.id.item3);
			}

		}

		// Proposed values are only filled in when the other one is still empty

		if (!SyrezoConstants.inch_mode) {
			// Proposed cutting speed is only derived while the proposed field is still 0, so a
			// value the user typed is never overwritten. Like the spindle branch below and the
			// current side, it uses the finished diameter.
			if (finished_diameter_proposed != 0 && spindle_speed_proposed != 0
					&& cuttingSpeedBool && cutting_speed_proposed == 0) {
				cutting_speed_proposed = (finished_diameter_proposed * Math.PI * spindle_speed_proposed) / 1000;
				// Only the proposed cutting speed is rounded through MillingRoundUtils; the
				// current one keeps full precision.
				cutting_speed_proposed = MillingRoundUtils.roundCuttingSpeed(cutting_speed_proposed);
			} else if (cutting_speed_proposed != 0
					&& finished_diameter_proposed != 0
					&& cuttingSpeedBool == false && spindle_speed_proposed == 0) {

				spindle_speed_proposed = (cutting_speed_proposed * 1000)
						/ (finished_diameter_proposed * Math.PI);

			}

		} else {
			if (finished_diameter_proposed != 0 && spindle_speed_proposed != 0
					&& cuttingSpeedBool && cutting_speed_proposed == 0) {
				cutting_speed_proposed = (finished_diameter_proposed * Math.PI * spindle_speed_proposed) / 12;
				cutting_speed_proposed = MillingRoundUtils.roundCuttingSpeed(cutting_speed_proposed);
			} else if (cutting_speed_proposed != 0
					&& finished_diameter_proposed != 0
					&& cuttingSpeedBool == false && spindle_speed_proposed == 0) {

				spindle_speed_proposed = (cutting_speed_proposed * 12)
						/ (finished_diameter_proposed * Math.PI);

			}

		}
	}

	/**
	 * Computes passes, metal removal rate, time in cut and power for the current side and then, in
	 * the same way, for the proposed side. The time in cut is also stored in ApplicationEx for the
	 * result list.
	 */
	private void calculateOtherValues() {
		// Number of passes: none unless the inputs give a stock to remove
		number_of_passes = 0;
		if (diameter > finished_diameter && depth_of_cut != 0 && diameter != 0
				&& finished_diameter != 0) {
			// Current and proposed values use ceil, as a part of a depth of cut still takes a
			// whole pass. Example: 100 to 90 mm with a 4 mm depth gives 10 / 8 = 1.25, which is 2
			// passes; 100 to 94 mm with a 4 mm depth gives 0.75, which is 1.
			number_of_passes = (int) Math
					.ceil((diameter - finished_diameter)
							/ (2 * depth_of_cut));
			if (number_of_passes < 1) {
				number_of_passes = 1;
			}
		}

		// Metal removal rate

		metal_removal_rate = depth_of_cut * feed_per_revolution
				* cutting_speed;
		// Q = ap × f × vc: mm × mm × m/min gives cm³/min, and in inch mode in × in × ft/min times
		// 12 gives in³/min. Example: 2 mm × 0.3 mm × 200 m/min = 120 cm³/min.
		if (SyrezoConstants.inch_mode) {
			metal_removal_rate = metal_removal_rate * 12;
		}

		// Time in cut
		// Spindle speed per pass is derived from the cutting speed, so the
		// unit factor (12 for inch, 1000 for metric) is applied here.
		
		 double time_in_cut_reuslt = 0;
		double unitMultiplier;
		if (SyrezoConstants.inch_mode) {
			unitMultiplier = 12;
		} else {
			unitMultiplier = 1000;
		}
		
		// With several passes, each pass gets its own spindle speed from the shrinking diameter D
		// − 2·ap·i. Because the pass count uses ceil, the last diameter stays above the finished
		// one and the divisor stays positive. Example: vc 200, D 100, ap 4, f 0.2 and L 50 over
		// two passes give 23.56 s at 636.6 rpm plus 21.68 s at 692 rpm, about 45.2 s.
		if (number_of_passes > 1) {
			double decrementStep = 2 * depth_of_cut;
			for (int i = 0; i < number_of_passes; i++) {
				double spindleSpeed = (cutting_speed / Math.PI) / (diameter - i * decrementStep) * unitMultiplier;
				double timeIncut = (length_of_cut / (feed_per_revolution * spindleSpeed)) * 60;
				time_in_cut_reuslt = time_in_cut_reuslt + timeIncut;
				
			}
			time_in_cut = time_in_cut_reuslt;
		}else{
			// One pass or none uses the spindle speed field, which was derived from the finished
			// diameter; time = L / (f × n) × 60 seconds, so L 50, f 0.2 and n 1000 give 15 s. With
			// zero spindle speed or feed, time_in_cut keeps its previous value because nothing
			// clears it here.
			if ((spindle_speed != 0 && feed_per_revolution != 0)) {
				time_in_cut = (length_of_cut / (feed_per_revolution * spindle_speed)) * 60;
			}
		}
		
		ApplicationEx.TIME_IN_CUT = time_in_cut;
		if(total_cycle_time!=0){
			SyrezoConstants.total_cycle_time = total_cycle_time;
		}

		// Power Requirement
		power_reqiurement = feed_per_revolution * cutting_speed * depth_of_cut
				* specific_cutting_force;
		// Pc = f × vc × ap × kc. With N/mm², mm and m/min, dividing by 60000 gives kW; with psi,
		// inches and ft/min the product is in ft·lbf/min, and 33000 of those make one hp. Example:
		// 0.3 × 200 × 2 × 2000 / 60000 = 4 kW.
		if (!SyrezoConstants.inch_mode) {
			power_reqiurement = power_reqiurement / 60000; // in KW
		} else {
			power_reqiurement = power_reqiurement / 33000; // in HP
		}

		// start calculation here, for proposed values
		// Number of passes
		number_of_passes_proposed = 0;
		// Unlike the current side there is no clamp to 1; ceil of a positive ratio is already at
		// least 1.
		if (diameter_proposed > finished_diameter_proposed
				&& depth_of_cut_proposed != 0 && diameter_proposed != 0
				&& finished_diameter_proposed != 0) {
			number_of_passes_proposed = (int) Math
					.ceil((diameter_proposed - finished_diameter_proposed)
							/ (2 * depth_of_cut_proposed));

		}

		// Metal Removal Rate
		metal_removal_rate_proposed = depth_of_cut_proposed
				* feed_per_revolution_proposed * cutting_speed_proposed;
		if (SyrezoConstants.inch_mode) {
			metal_removal_rate_proposed = metal_removal_rate_proposed * 12;
		}


		
		 double time_in_cut_reuslt_proposed = 0;
		double unitMultiplier_proposed;
		if (SyrezoConstants.inch_mode) {
			unitMultiplier_proposed = 12;
		} else {
			unitMultiplier_proposed = 1000;
		}
		
		// Same per-pass sum as the current side, using the proposed inputs.
		if (number_of_passes_proposed > 1) {
			double decrementStep = 2 * depth_of_cut_proposed;
			for (int i = 0; i < number_of_passes_proposed; i++) {
				double spindleSpeed = (cutting_speed_proposed / Math.PI) / (diameter_proposed - i * decrementStep) * unitMultiplier_proposed;
				double timeIncut = (length_of_cut_proposed / (feed_per_revolution_proposed * spindleSpeed)) * 60;
				time_in_cut_reuslt_proposed = time_in_cut_reuslt_proposed + timeIncut;
				
			}
			time_in_cut_proposed = time_in_cut_reuslt_proposed;
		}else{
			if ((spindle_speed_proposed != 0 && feed_per_revolution_proposed != 0)) {
				time_in_cut_proposed = (length_of_cut_proposed / (feed_per_revolution_proposed * spindle_speed_proposed)) * 60;
			}
		}
		
		ApplicationEx.TIME_IN_CUT_PROPOSED = time_in_cut_proposed;
		if(total_cycle_time_proposed!=0.0){
			SyrezoConstants.total_cycle_time_proposed = total_cycle_time_proposed;
		}

		// #Power Reqiurement
		power_reqiurement_proposed = feed_per_revolution_proposed
				* cutting_speed_proposed * depth_of_cut_proposed
				* specific_cutting_force_proposed;
		if (!SyrezoConstants.inch_mode) {
			power_reqiurement_proposed = power_reqiurement_proposed / 60000; // in
																				// KW
		} else {
			power_reqiurement_proposed = power_reqiurement_proposed / 33000; // In
																				// HP
		}
		
	}

	@Override
	protected void convertInputVariablesToMetric() {
		diameter = diameter * 25.4;
		cutting_speed = cutting_speed * 0.3048;
		depth_of_cut = depth_of_cut * 25.4;
		feed_per_revolution = feed_per_revolution * 25.4;
		finished_diameter = finished_diameter * 25.4;
		length_of_cut = length_of_cut * 25.4;
		insert_diameter = insert_diameter * 25.4;
		// psi back to N/mm², rounded to a whole number; 290076 psi gives 2000.
		specific_cutting_force = Math.round(specific_cutting_force / 145.038);

		// for proposed values
		diameter_proposed = diameter_proposed * 25.4;
		cutting_speed_proposed = cutting_speed_proposed * 0.3048;
		depth_of_cut_proposed = depth_of_cut_proposed * 25.4;
		feed_per_revolution_proposed = feed_per_revolution_proposed * 25.4;
		finished_diameter_proposed = finished_diameter_proposed * 25.4;
		length_of_cut_proposed = length_of_cut_proposed * 25.4;
		insert_diameter_proposed = insert_diameter_proposed * 25.4;
		specific_cutting_force_proposed = Math
				.round(specific_cutting_force_proposed / 145.038);

		calculate();

	}

	@Override
	protected void convertInputVariablesToInch() {
		diameter = diameter / 25.4;
		cutting_speed = cutting_speed / 0.3048;
		depth_of_cut = depth_of_cut / 25.4;
		feed_per_revolution = feed_per_revolution / 25.4;
		finished_diameter = finished_diameter / 25.4;
		length_of_cut = length_of_cut / 25.4;
		insert_diameter = insert_diameter / 25.4;
		specific_cutting_force = Math.round(specific_cutting_force * 145.038);

		// for proposed values
		diameter_proposed = diameter_proposed / 25.4;
		cutting_speed_proposed = cutting_speed_proposed / 0.3048;
		depth_of_cut_proposed = depth_of_cut_proposed / 25.4;
		feed_per_revolution_proposed = feed_per_revolution_proposed / 25.4;
		finished_diameter_proposed = finished_diameter_proposed / 25.4;
		length_of_cut_proposed = length_of_cut_proposed / 25.4;
		insert_diameter_proposed = insert_diameter_proposed / 25.4;
		specific_cutting_force_proposed = Math
				.round(specific_cutting_force_proposed * 145.038);
		calculate();

	}

	@Override
	protected void calculateSpindleSpeed() {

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
		return R.layout.turn_calc_main_layout;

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
		resultGallery
				.setSelection(
						1);

	}

	@Override
	public void compareModeClicked() {
		// Same refresh as single mode, with type 3 entries and an analytics event when the time
		// stamp allows it.
		value = "compare";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		resultGallery
				.setSelection(
						1);
		
		if (AnalyticsUtil.isTimeStampOver(TurningMachiningCalculation.this,
				"Compare machining")) {
			AnalyticsUtil.logEventWithScreen("Machining calculation",
					"Calculation", "Compare machining",
					"Compare machining");
		}

	}

	@Override
	protected void setCompareLayoutAvailabality() {
		// Sets the inherited flag that enables the compare layout for this screen.
		isCompareLayoutAvailable = true;

	}

	/**
	 * Sets tag key R.string.key1 to the string "false" on both EditTexts of a row;
	 * calculateCuttingAndSpindleSpeed calls it for the row whose value it just derived.
	 */
	public void resetTagForTextView(int layoutID) {

		RelativeLayout inputLayout = (RelativeLayout) findViewById(layoutID);
		EditText inputFieldValueOne = (EditText) inputLayout
				.findViewById(R.id.title_value_one);
		EditText inputFieldValueTwo = (EditText) inputLayout
				.findViewById(R.id.title_value_two);

		inputFieldValueOne.setTag(R.string.key1, "false");
		inputFieldValueTwo.setTag(R.string.key1, "false");

	}

}
