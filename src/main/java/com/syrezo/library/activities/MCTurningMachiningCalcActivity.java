/*
 * Runs the turning calculator screen. Edits to the current and proposed input fields reach
 * updateValues, which parses them into static fields and calls calculate. calculate derives
 * cutting or spindle speed, then passes, metal removal rate, time in cut and power, rebinds the
 * fields and rebuilds the four result entities shown in a gallery and a compact pager. A material
 * code screen, started for request 2, returns kc, mc and a rake angle, from which one column's
 * specific cutting force is derived through the average chip thickness. The static values outlive
 * the activity, so onCreate asks before replacing them with the intent's start values; inch mode
 * switches every formula constant.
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
import android.text.TextUtils;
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
 * Implements GalleryRadioGroupListener so the result gallery can switch between single and compare
 * layout through singleModeClicked and compareModeClicked.
 */
public class MCTurningMachiningCalcActivity extends RawActivity implements GalleryRadioGroupListener
{

	/**
	 * Entering angle as text; the current side compares it with the last entry of
	 * SyrezoConstants.enteringAngleType to choose the round insert chip thickness formula.
	 */
	public static String							entering_angle;
	public static String							entering_angle_proposed;

	/**
	 * The calculation state is static and shared by every instance of the screen, so values
	 * survive leaving and re-creating the activity; onCreate relies on this to detect earlier
	 * input.
	 */
	private static int								number_of_passes			= 0;
	private static int								number_of_passes_proposed	= 0;
	/**
	 * Rake angle in degrees, default 6. resetAllFields and clearing the current field restore 6,
	 * while the proposed rake angle goes back to 0.
	 */
	private static double							rake_angle					= 6;
	private static double							total_cycle_time_proposed	= 0;

	private static double							metal_removal_rate;
	private static double							metal_removal_rate_proposed;
	private static double							time_in_cut;
	private static double							time_in_cut_proposed;
	private static double							finished_diameter_proposed;
	private static double							insert_diameter_proposed;
	private static double							rake_angle_proposed;
	private static double							specific_cutting_force_proposed;

	private ScrollView								tapHoleSize;
	private RelativeLayout							singleList;
	/**
	 * Cleared and refilled in place by createResultItemEntities; the same list object is given to
	 * both the gallery adapter and the compact adapter.
	 */
	private ArrayList<ResultEntity>					resultEntities				= new ArrayList<ResultEntity>();
	/**
	 * Kept static like the inputs, and read and written only through getCurrentMode and
	 * setCurrentMode.
	 */
	private static String							currentMode;

	private static double							diameter					= 0;
	private static double							cutting_speed;
	private static double							spindle_speed;
	private static double							feed_per_revolution;
	private static double							depth_of_cut;
	private static double							finished_diameter;
	private static double							length_of_cut;
	private static double							insert_diameter;
	private static double							specific_cutting_force;

	private static double							total_cycle_time;
	private static double							power_reqiurement;
	private static double							diameter_proposed			= 0;
	private static double							cutting_speed_proposed;
	private static double							spindle_speed_proposed;
	private static double							feed_per_revolution_proposed;
	private static double							depth_of_cut_proposed;
	private static double							length_of_cut_proposed;
	private static double							power_reqiurement_proposed;
	/**
	 * Start values from the intent, in metric units: index 0 is depth of cut, 1 is feed per
	 * revolution and 2 is cutting speed.
	 */
	String[]										turnCalcValues;
	private String									itemSelected;
	private String[]								mMenuTitles;

	private double									avg_chip_thickness;
	private double									avg_chip_thickness_proposed;

	/**
	 * Records which speed was typed last. It is true after a spindle speed edit, so cutting speed
	 * is derived from it, and false after a cutting speed edit, so spindle speed is derived; one
	 * flag serves both columns.
	 */
	private boolean									cuttingSpeedBool			= false;

	/**
	 * kc and mc as returned by the material code screen. Until a result arrives both are 0, and
	 * the cutting force formula then yields 0.
	 */
	private int										kcValue;
	private double									kMcValue;

	/**
	 * Taken from the returned extras: true sends the rake angle and the recalculated force to the
	 * current column, false to the proposed one.
	 */
	private boolean									isSingleLayoutSelected;
	CustomAdapter									customAdapter;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// Context, rounding model and turning constants are set before super.onCreate, so the base
		// class's creation already runs with the turning application in place.
		SyrezoActivity.mContext = getApplicationContext();

		ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TURNINGMACHININGDATA);

		SyrezoConstants.currentApplication = SyrezoConstants.TURNING_APP;
		SyrezoConstants.fillTurningConstantValues();
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.turning);
		// When the intent has no extras, getExtras returns null and the resulting
		// NullPointerException is caught, so the screen opens with the static values it already
		// holds.
		try
		{
			getIntent().getExtras().getBoolean("IS_IMPERIAL");
			turnCalcValues = getIntent().getExtras().getStringArray("TURN_CALC_VALUES");

			// A non-zero static cutting speed means values from an earlier visit are still held,
			// so the user decides whether the intent's start values replace them.
			if (cutting_speed != 0)
			{
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int id)
					{
						dialog.dismiss();
					}
				});
				dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						setStartValues();
						// the screen already shows the old values: recalculate and show the new ones
						calculate();
					}
				});

				AlertDialog overwriteValuesDialog = dialogBuilder.create();
				overwriteValuesDialog.setTitle(getString(R.string.ask_overwrite_values));
				overwriteValuesDialog.setMessage(getString(R.string.overwrite_values_text));
				overwriteValuesDialog.show();
			}
			else
			{
				// No earlier input is held, so the start values are taken without asking.
				setStartValues();
			}

		}
		catch (NullPointerException e)
		{
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// The gallery, its page indicator and the compact pager all show resultEntities, so every
		// refresh has to update both adapters.
		resultGallery = (Gallery) findViewById(R.id.result_gallery);
		singleList = (RelativeLayout) findViewById(R.id.singleItem1);
		tapHoleSize = (ScrollView) findViewById(R.id.holeSize);
		tapHoleSize.setVisibility(View.GONE);
		singleList.setVisibility(View.VISIBLE);
		// The screen starts in single layout; createResultItemEntities reads value to choose
		// result type 2 for single or 3 for compare.
		value = "single";

		createResultItemEntities();

		galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
		resultGallery.setAdapter(galleryDrillAdapter);
		galleryDrillAdapter.setResultEntities(resultEntities);
		resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
		resultGallery.setOnItemClickListener(currentGalleryClickListener);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(resultGallery);

		compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
		compactResultAdapter = new CompactResultAdapter(this.getSupportFragmentManager(), resultEntities);
		compactResult.setAdapter(compactResultAdapter);

		// Added for drawer navigation
		mMenuTitles = getResources().getStringArray(R.array.CalcMenu);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// setting background colour for drawer
		mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));

		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);

		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);
		// The toggle ties the action bar home button to the drawer. Its close callback restores
		// the turning title and re-checks the highlighted entry, and its open callback shows the
		// app name.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer icon to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description */
		R.string.drawer_close /* "close drawer" description */
		)
		{

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(final View view)
			{
				getSupportActionBar().setTitle(R.string.turning);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(final View drawerView)
			{
				getSupportActionBar().setTitle(R.string.app_name);
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				// Opening the drawer marks the first menu entry as selected in the adapter.
				customAdapter.setSelectedPosition(0);
			}
		};
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	private void setStartValues()
	{
		// Clears both columns and all results first, so afterwards only the three passed values
		// are set. In inch mode they are then converted, and convertInputVariablesToInch ends by
		// calling calculate.
		resetAllFields();

		// Double.parseDouble throws on an entry that is not a number.
		depth_of_cut = Double.parseDouble(turnCalcValues[0]);
		feed_per_revolution = Double.parseDouble(turnCalcValues[1]);
		cutting_speed = Double.parseDouble(turnCalcValues[2]);
		if (SyrezoConstants.inch_mode)
		{
			convertInputVariablesToInch();
		}
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/* Called whenever we call supportInvalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu)
	{
		// The delete action is hidden while the drawer is open and shown again once it closes.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.action_delete).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// The toggle handles the home button press first to open or close the drawer; only other
		// items reach the checks below.
		if (mDrawerToggle.onOptionsItemSelected(item))
		{
			return true;
		}

		// Handle action buttons
		int itemId = item.getItemId();
		if (itemId == R.id.action_setting)
		{
			// Settings are reached by broadcasting this action instead of starting an activity
			// directly.
			final Intent i = new Intent("com.syrezo.sandvikmachcalc.activities.TurnSettingStarter");
			sendBroadcast(i);
			return true;
		}
		else if (itemId == R.id.action_delete)
		{
			showClearDialog();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	/** Opens the calculator chosen in the navigation drawer */
	private void selectItem(final int position)
	{

		// Position 0 is this screen, so it and any unknown position only close the drawer. The
		// calculators are started with FLAG_ACTIVITY_CLEAR_TOP, and each analytics event is logged
		// only when AnalyticsUtil.isTimeStampOver allows it for that label.
		switch (position)
		{
			default:
			case 0:
				break;
			case 1:
				Intent calculatorIntent;
				calculatorIntent = new Intent(MCTurningMachiningCalcActivity.this, MCMillingMachiningCalcActivity.class);
				if (AnalyticsUtil.isTimeStampOver(this, "Milling"))
				{
					AnalyticsUtil.logEventWithScreen("Turning Screen", "Framework", "Menu choice", "Milling");
				}
				calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(calculatorIntent);
				break;
			case 2:
				calculatorIntent = new Intent(MCTurningMachiningCalcActivity.this, MCDrillingMachiningCalcActivity.class);
				if (AnalyticsUtil.isTimeStampOver(this, "Drilling"))
				{
					AnalyticsUtil.logEventWithScreen("Turning Screen", "Framework", "Menu choice", "Drilling");
				}
				calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(calculatorIntent);
				break;
			case 3:
				calculatorIntent = new Intent(MCTurningMachiningCalcActivity.this, MCCommonCostCalculation.class);
				if (AnalyticsUtil.isTimeStampOver(this, "Compare"))
				{
					AnalyticsUtil.logEventWithScreen("Turning Screen", "Framework", "Menu choice", "Compare");
				}
				calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The cost screen receives the extra caller with the value 2.
				calculatorIntent.putExtra("caller", 2);
				startActivity(calculatorIntent);
				break;
			case 4:
				final Intent i = new Intent();
				// The last entry broadcasts an action instead of starting an activity.
				i.setAction("com.syrezo.sandvikmachcalc.activities.TurnMoreStarter");
				sendBroadcast(i);
				break;
		}

		// Highlight the selected item, update the title, and close the drawer

		mDrawerList.setItemChecked(position, true);
		// This indexes mMenuTitles directly, so every drawer position has to be within the
		// CalcMenu array.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);

	}
	/** The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
		{
			selectItem(position);
		}
	}

	public void highlightSelectedMenuItem()
	{
		// A checked position above 6 is not kept: the list is put back on the stored mPosition.
		// Any other position becomes the new stored one.
		int selectedItem = mDrawerList.getCheckedItemPosition();

		if (selectedItem > 6)
		{
			mDrawerList.setItemChecked(mPosition, true);
		}
		else
		{
			mPosition = selectedItem;
		}

	}

	@Override
	protected void createResultItemEntities()
	{
		// Each entity gets a label, the inch and the metric unit, and the current and proposed
		// value. The order of the adds is the page order: removal rate, passes, time in cut,
		// power.
		resultEntities.clear();
		int type = value.equals("single") ? 2 : 3;

		ResultEntity metalRemovalRate = getResultEntity(null, type, getString(R.string.metal_removal_rate_q),
				getString(R.string.in3_min), getString(R.string.cm3_min), metal_removal_rate, metal_removal_rate_proposed,
				R.string.metal_removal_rate_q);
		resultEntities.add(metalRemovalRate);

		ResultEntity numberOfPasses = getResultEntity(null, type, getString(R.string.result_number_of_passes),
				getString(R.string.blank), getString(R.string.blank), number_of_passes, number_of_passes_proposed,
				R.string.result_number_of_passes);
		resultEntities.add(numberOfPasses);

		// Time in cut is read from ApplicationEx, which calculateOtherValues fills, not from the
		// time_in_cut fields of this class.
		ResultEntity timeInCut = getResultEntity(null, type, getString(R.string.time_in_cut_tc), getString(R.string.s),
				getString(R.string.s), ApplicationEx.TIME_IN_CUT, ApplicationEx.TIME_IN_CUT_PROPOSED, R.string.time_in_cut_tc);
		resultEntities.add(timeInCut);

		ResultEntity powerRequirement = getResultEntity(null, type, getString(R.string.power_requirement_pc),
				getString(R.string.hp), getString(R.string.kw), power_reqiurement, power_reqiurement_proposed,
				R.string.power_requirement_pc);
		resultEntities.add(powerRequirement);

	}

	@Override
	protected void populateItemsForScreen()
	{
		// Tapping the material row opens the material code list for request 2, passing the current
		// layout value; onActivityResult handles the answer.
		onClickListener = new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				Intent intent;

				intent = new Intent(MCTurningMachiningCalcActivity.this, DrillingMachiningMaterialCodes.class);

				intent.putExtra("layoutselected", value);

				Log.d("layoutselected", "onClick :valuevaluevaluevaluevalue: " + value);
				startActivityForResult(intent, 2);

			}
		};

		// Each call binds a layout row to a label, inch and metric hints and the current and
		// proposed value. Because calculate calls this again, derived numbers such as a computed
		// spindle speed appear in their rows.
		initializeFieldForMachiningCalculations(R.id.item1, R.string.diameter, getString(R.string.hint_diameter_inch),
				getString(R.string.hint_diameter), false, diameter, diameter_proposed);

		initializeFieldForMachiningCalculations(R.id.item6, R.string.finished_diameter, getString(R.string.hint_finished_diameter_inch),
				getString(R.string.hint_finished_diameter), false, finished_diameter, finished_diameter_proposed);

		initializeFieldForMachiningCalculations(R.id.item2, R.string.cutting_speed, getString(R.string.hint_cutting_speed_inch),
				getString(R.string.hint_cutting_speed), false, cutting_speed, cutting_speed_proposed);
		initializeFieldForMachiningCalculations(R.id.item3, R.string.spindle_speed, getString(R.string.hint_spindle_speed_inch),
				getString(R.string.hint_spindle_speed), false, spindle_speed, spindle_speed_proposed);

		initializeFieldForMachiningCalculations(R.id.item4, R.string.feed_per_revolution,
				getString(R.string.hint_feed_per_revolution_inch), getString(R.string.hint_feed_per_revolution), false,
				feed_per_revolution, feed_per_revolution_proposed);

		initializeFieldForMachiningCalculations(R.id.item5, R.string.depth_of_cut, getString(R.string.hint_depth_of_cut_inch),
				getString(R.string.hint_axial_depth_of_cut), false, depth_of_cut, depth_of_cut_proposed);

		initializeFieldForMachiningCalculations(R.id.item7, R.string.length_of_cut, getString(R.string.hint_length_of_cut_inch),
				getString(R.string.hint_length_of_cut), false, length_of_cut, length_of_cut_proposed);

		// The entering angle row is a text view holding the chosen angle strings, not a numeric
		// field.
		initilizeFieldForTextView(R.id.item15, R.string.entering_angle, entering_angle, entering_angle_proposed);

		initializeFieldForMachiningCalculations(R.id.item8, R.string.insert_diameter, getString(R.string.hint_insert_diameter_inch),
				getString(R.string.hint_insert_diameter), false, insert_diameter, insert_diameter_proposed);

		// The rake angle row gets no hints.
		initializeFieldForMachiningCalculations(R.id.item9, R.string.rake_angle, null, null, false, rake_angle, rake_angle_proposed);

		initializeFieldForMachiningCalculations(R.id.item10, R.string.specific_cutting_force,
				getString(R.string.hint_specific_cutting_force_inch), getString(R.string.hint_specific_cutting_force), false,
				specific_cutting_force, specific_cutting_force_proposed);

		// Rows 11 to 14, 16 and 17 and their borders are part of the layout but hidden on the
		// turning screen.
		RelativeLayout inputLayout11 = (RelativeLayout) findViewById(R.id.item11);
		inputLayout11.setVisibility(View.GONE);
		RelativeLayout borderText11 = (RelativeLayout) findViewById(R.id.border11);
		borderText11.setVisibility(View.GONE);

		RelativeLayout inputLayout12 = (RelativeLayout) findViewById(R.id.item12);
		inputLayout12.setVisibility(View.GONE);
		RelativeLayout borderText12 = (RelativeLayout) findViewById(R.id.border12);
		borderText12.setVisibility(View.GONE);

		RelativeLayout inputLayout13 = (RelativeLayout) findViewById(R.id.item13);
		inputLayout13.setVisibility(View.GONE);
		RelativeLayout borderText13 = (RelativeLayout) findViewById(R.id.border13);
		borderText13.setVisibility(View.GONE);

		RelativeLayout inputLayout14 = (RelativeLayout) findViewById(R.id.item14);
		inputLayout14.setVisibility(View.GONE);
		RelativeLayout borderText14 = (RelativeLayout) findViewById(R.id.border14);
		borderText14.setVisibility(View.GONE);

		RelativeLayout inputLayout16 = (RelativeLayout) findViewById(R.id.item16);
		inputLayout16.setVisibility(View.GONE);
		RelativeLayout borderText16 = (RelativeLayout) findViewById(R.id.border16);
		borderText16.setVisibility(View.GONE);

		RelativeLayout inputLayout17 = (RelativeLayout) findViewById(R.id.item17);
		inputLayout17.setVisibility(View.GONE);
		RelativeLayout borderText17 = (RelativeLayout) findViewById(R.id.border17);
		borderText17.setVisibility(View.GONE);

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Request 2 is the material code screen; a result other than RESULT_OK is ignored.
		if (requestCode == 2)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// The extras must be numeric strings, or parseInt and parseDouble throw; kc is
				// read as an integer and mc as a double.
				kcValue = Integer.parseInt(data.getExtras().getString("drill_value"));
				kMcValue = Double.parseDouble(data.getExtras().getString("MC CODE"));
				isSingleLayoutSelected = data.getExtras().getBoolean("layoutselected");

				// The layout flag says which column gets the rake angle and the recalculated
				// specific cutting force: current or proposed.
				if (isSingleLayoutSelected)
				{
					rake_angle = Double.parseDouble(data.getExtras().getString("RAKE_ANGLE"));
					calculatingSpecificCuttingForse();
				}
				else
				{
					rake_angle_proposed = Double.parseDouble(data.getExtras().getString("RAKE_ANGLE"));
					calculateSpecificCuttingForseProposed();
				}

				// Rebuilding the results and notifying both adapters also refreshes the views when
				// calculateSpecificCuttingForseProposed skipped its work because the proposed
				// angle is empty.
				resultEntities.clear();
				createResultItemEntities();
				galleryDrillAdapter.setResultEntities(resultEntities);
				galleryDrillAdapter.notifyDataSetChanged();
				compactResultAdapter.setCompactResultEntity(resultEntities);
				compactResultAdapter.notifyDataSetChanged();

			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Derives the current specific cutting force as kc · hm^-mc · (1 − rake/100) from the average
	 * chip thickness hm. It writes the force to its field and then runs calculate, so the power
	 * result follows.
	 */
	private void calculatingSpecificCuttingForse()
	{

		// The last entering angle type selects the round insert formula. Every other type, or no
		// angle chosen yet, uses feed · sin(angle).
		if (SyrezoConstants.enteringAngleType.get(SyrezoConstants.enteringAngleType.size() - 1).equals(entering_angle))
		{

			// Round insert: hm = 360·fn·ap / (iC·π·arccos(1 − 2ap/iC) in degrees). For fn 0.2, ap
			// 2 and iC 10 this is 144 / (10·π·53.13) ≈ 0.086.
			double a = 360 * feed_per_revolution * depth_of_cut;
			double b = insert_diameter * Math.PI
					* Math.toDegrees(Math.acos(1 - (2 * depth_of_cut / insert_diameter)));

			avg_chip_thickness = a / b;

		}
		else
		{
			if (SyrezoConstants.entering_angle)
			{
				// hm = fn·sin(κ) with the numeric angle from RawActivity.angle. When lead angles
				// are in use (SyrezoConstants.entering_angle false) the complement 90 − angle is
				// taken; fn 0.2 at 45° gives 0.141.
				avg_chip_thickness = feed_per_revolution * Math.sin(Math.toRadians(RawActivity.angle));
			}
			else
			{
				avg_chip_thickness = feed_per_revolution * Math.sin(Math.toRadians(90.0 - RawActivity.angle));
			}

		}
		if (SyrezoConstants.inch_mode)
		{
			// In inch mode the chip thickness is divided by .039 before the formula, so 0.005
			// becomes about 0.128.
			avg_chip_thickness = avg_chip_thickness / .039;
		}
		// For kc 1500, mc 0.25, hm 0.1414 and rake 6 this is 1500 · 1.631 · 0.94 ≈ 2299 after
		// rounding.
		specific_cutting_force = kcValue * Math.pow(avg_chip_thickness, -kMcValue) * (1 - rake_angle / 100);
		// hm = 0, for example with zero feed, and a positive mc make the power infinite, so the
		// force is set to 0. A NaN, as from arccos when ap exceeds iC or when iC is 0, also ends
		// as 0 because Math.round returns 0 for NaN.
		if (!Double.isInfinite(specific_cutting_force))
		{
			if (SyrezoConstants.inch_mode)
			{
				// In inch mode the force is multiplied by 145.038 before rounding;
				// convertInputVariablesToMetric divides by the same factor.
				specific_cutting_force = Math.round(specific_cutting_force * 145.038);
			}
			else
			{

				specific_cutting_force = Math.round(specific_cutting_force);
			}
		}
		else
		{
			specific_cutting_force = 0.0;
		}
		specificCuttingForce.setText(String.valueOf(specific_cutting_force));
		calculate();

	}

	private void calculateSpecificCuttingForseProposed()
	{
		// Nothing happens until a proposed entering angle is set. After that the formulas of the
		// current column apply, using the proposed inputs and RawActivity.angleProposed.
		if (!TextUtils.isEmpty(entering_angle_proposed))
		{
			if (entering_angle_proposed
					.equals(SyrezoConstants.enteringAngleType.get(SyrezoConstants.enteringAngleType.size() - 1)))
			{

				double a = 360 * feed_per_revolution_proposed * depth_of_cut_proposed;
				double b = insert_diameter_proposed * Math.PI
						* Math.toDegrees(Math.acos(1 - (2 * depth_of_cut_proposed / insert_diameter_proposed)));

				avg_chip_thickness_proposed = a / b;

			}
			else
			{
				if (SyrezoConstants.entering_angle)
				{
					avg_chip_thickness_proposed = feed_per_revolution_proposed * Math.sin(Math.toRadians(RawActivity.angleProposed));
				}
				else
				{
					avg_chip_thickness_proposed = feed_per_revolution_proposed
							* Math.sin(Math.toRadians(90.0 - RawActivity.angleProposed));
				}

			}
			if (SyrezoConstants.inch_mode)
			{
				avg_chip_thickness_proposed = avg_chip_thickness_proposed / .039;
			}
			specific_cutting_force_proposed = kcValue * Math.pow(avg_chip_thickness_proposed, -kMcValue)
					* (1 - rake_angle_proposed / 100);
			if (!Double.isInfinite(specific_cutting_force_proposed))
			{
				if (SyrezoConstants.inch_mode)
				{
					specific_cutting_force_proposed = Math.round(specific_cutting_force_proposed * 145.038);
				}
				else
				{
					specific_cutting_force_proposed = Math.round(specific_cutting_force_proposed);

				}
			}
			else
			{
				specific_cutting_force_proposed = 0.0;
			}

			specificCuttingForceProposed.setText(String.valueOf(specific_cutting_force_proposed));
			calculate();
		}

	}

	@Override
	protected void updateValues(final String tag, String text)
	{

		// An emptied field only resets its variable; the results are not recalculated until the
		// next non-empty edit.
		if (text.length() == 0)
		{
			setValuesToZero(tag);
		}
		else
		{
			try
			{
				// If the text has more than one dot it is cleaned before parsing. Other bad text,
				// such as a lone dot, fails to parse and is printed and ignored.
				if (text.contains("."))
				{
					int firstDot = text.indexOf(".");
					int lastDot = text.lastIndexOf(".");

					if (firstDot != lastDot)
					{
						text = SyrezoDrillingUtils.excludeDots(text);
					}
				}
			// A tag is the field's string resource id, with a P suffix for the proposed column. An
			// unknown tag changes nothing but still leads to a recalculation.
			if (tag.equals(R.string.diameter + ""))
			{

				diameter = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.cutting_speed + ""))
			{
				cutting_speed = Double.parseDouble(text);
				// A typed cutting speed makes spindle speed the value that
				// calculateCuttingAndSpindleSpeed derives.
				cuttingSpeedBool = false;
			}
			else if (tag.equals(R.string.spindle_speed + ""))
			{
				spindle_speed = Double.parseDouble(text);
				// A typed spindle speed makes cutting speed the derived value instead.
				cuttingSpeedBool = true;
			}
			else if (tag.equals(R.string.feed_per_revolution + ""))
			{
				feed_per_revolution = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.depth_of_cut + ""))
			{
				depth_of_cut = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.finished_diameter + ""))
			{
				finished_diameter = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.length_of_cut + ""))
			{
				length_of_cut = Double.parseDouble(text);

			}
			else if (tag.equals(R.string.insert_diameter + ""))
			{
				insert_diameter = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.entering_angle + ""))
			{
				// The angle is stored as text; the chip thickness formula takes its numeric angle
				// from RawActivity.angle.
				entering_angle = text;
			}
			else if (tag.equals(R.string.rake_angle + ""))
			{
				rake_angle = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.specific_cutting_force + ""))
			{
				specific_cutting_force = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.diameter + "P"))
			{
				diameter_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.cutting_speed + "P"))
			{
				cutting_speed_proposed = Double.parseDouble(text);
				cuttingSpeedBool = false;
			}
			else if (tag.equals(R.string.spindle_speed + "P"))
			{
				spindle_speed_proposed = Double.parseDouble(text);
				cuttingSpeedBool = true;
			}
			else if (tag.equals(R.string.feed_per_revolution + "P"))
			{
				feed_per_revolution_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.depth_of_cut + "P"))
			{
				depth_of_cut_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.finished_diameter + "P"))
			{
				finished_diameter_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.length_of_cut + "P"))
			{
				length_of_cut_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.insert_diameter + "P"))
			{
				insert_diameter_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.entering_angle + "P"))
			{
				entering_angle_proposed = text;
			}
			else if (tag.equals(R.string.rake_angle + "P"))
			{
				rake_angle_proposed = Double.parseDouble(text);
			}
			else if (tag.equals(R.string.specific_cutting_force + "P"))
			{
				specific_cutting_force_proposed = Double.parseDouble(text);
			}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// This also runs after a caught parse failure, with the field's previous value still
			// in place.
			calculate();
		}
	}

	/**
	 * The entering angle tags have no branch here, so clearing that text keeps the last angle. The
	 * current rake angle falls back to 6 and the proposed one to 0, as in resetAllFields.
	 */
	private void setValuesToZero(final String tag)
	{
		if (tag.equals(R.string.diameter + ""))
		{
			diameter = 0;
		}
		else if (tag.equals(R.string.cutting_speed + ""))
		{
			cutting_speed = 0;
		}
		else if (tag.equals(R.string.spindle_speed + ""))
		{
			spindle_speed = 0;
		}
		else if (tag.equals(R.string.feed_per_revolution + ""))
		{
			feed_per_revolution = 0;
		}
		else if (tag.equals(R.string.depth_of_cut + ""))
		{
			depth_of_cut = 0;
		}
		else if (tag.equals(R.string.finished_diameter + ""))
		{
			finished_diameter = 0;
		}
		else if (tag.equals(R.string.length_of_cut + ""))
		{
			length_of_cut = 0;
		}
		else if (tag.equals(R.string.insert_diameter + ""))
		{
			insert_diameter = 0;
		}
		else if (tag.equals(R.string.rake_angle + ""))
		{
			rake_angle = 6;
		}
		else if (tag.equals(R.string.specific_cutting_force + ""))
		{
			specific_cutting_force = 0;
		}
		else if (tag.equals(R.string.diameter + "P"))
		{
			diameter_proposed = 0;
		}
		else if (tag.equals(R.string.cutting_speed + "P"))
		{
			cutting_speed_proposed = 0;
		}
		else if (tag.equals(R.string.spindle_speed + "P"))
		{
			spindle_speed_proposed = 0;
		}
		else if (tag.equals(R.string.feed_per_revolution + "P"))
		{
			feed_per_revolution_proposed = 0;
		}

		else if (tag.equals(R.string.depth_of_cut + "P"))
		{
			depth_of_cut_proposed = 0;
		}
		else if (tag.equals(R.string.finished_diameter + "P"))
		{
			finished_diameter_proposed = 0;
		}
		else if (tag.equals(R.string.length_of_cut + "P"))
		{
			length_of_cut_proposed = 0;
		}
		else if (tag.equals(R.string.insert_diameter + "P"))
		{
			insert_diameter_proposed = 0;
		}
		else if (tag.equals(R.string.rake_angle + "P"))
		{
			rake_angle_proposed = 0;
		}
		else if (tag.equals(R.string.specific_cutting_force + "P"))
		{
			specific_cutting_force_proposed = 0;
		}
	}

	@Override
	protected void updateHintMessage(final String tag, final boolean hasFocused)
	{
		// This acts only while hints are switched on and the field gains focus. The current and
		// proposed tag of a field share one hint, and the entering angle row takes the lead angle
		// hint when lead angles are in use.
		if (SyrezoConstants.hintDisplay && hasFocused)
		{
			int hint;

			if (tag.equals(R.string.diameter + "") || tag.equals(R.string.diameter + "P"))
			{
				hint = R.string.hint_drill_diameter_message;
			}
			else if (tag.equals(R.string.cutting_speed + "") || tag.equals(R.string.cutting_speed + "P"))
			{
				hint = R.string.hint_cutting_speed_message;
			}
			else if (tag.equals(R.string.spindle_speed + "") || tag.equals(R.string.spindle_speed + "P"))
			{
				hint = R.string.hint_spindle_speed_message;
			}
			else if (tag.equals(R.string.feed_per_revolution + "")
					|| tag.equals(R.string.feed_per_revolution + "P"))
			{
				hint = R.string.hint_feed_per_revolution_message;
			}
			else if (tag.equals(R.string.depth_of_cut + "") || tag.equals(R.string.depth_of_cut + "P"))
			{
				hint = R.string.hint_depth_of_cut_message;
			}

			else if (tag.equals(R.string.finished_diameter + "")
					|| tag.equals(R.string.finished_diameter + "P"))
			{
				hint = R.string.hint_finished_diameter_message;
			}
			else if (tag.equals(R.string.length_of_cut + "") || tag.equals(R.string.length_of_cut + "P"))
			{
				hint = R.string.hint_lenght_of_cut_message;
			}
			else if (tag.equals(R.string.insert_diameter + "") || tag.equals(R.string.insert_diameter + "P"))
			{
				hint = R.string.hint_insert_diameter_message;
			}
			else if (tag.equals(R.string.entering_angle + "") || tag.equals(R.string.entering_angle + "P"))
			{

				if (SyrezoConstants.entering_angle)
				{
					hint = R.string.hint_entering_angle_message;
				}
				else
				{
					hint = R.string.hint_lead_angle_message;
				}

			}
			else if (tag.equals(R.string.rake_angle + "") || tag.equals(R.string.rake_angle + "P"))
			{
				hint = R.string.hint_rake_angle_message;
			}
			else if (tag.equals(R.string.specific_cutting_force + "")
					|| tag.equals(R.string.specific_cutting_force + "P"))
			{
				hint = R.string.hint_specific_cutting_force_message;
			}

		}
	}

	/**
	 * Zeroes every input and result of both columns, including the shared ApplicationEx times; the
	 * current rake angle alone returns to its default of 6.
	 */
	protected void resetAllFields()
	{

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

		total_cycle_time = 0;
		metal_removal_rate = 0;
		power_reqiurement = 0;
		number_of_passes = 0;
		time_in_cut = 0;
		ApplicationEx.TIME_IN_CUT = 0;
		total_cycle_time_proposed = 0;
		metal_removal_rate_proposed = 0;
		power_reqiurement_proposed = 0;
		number_of_passes_proposed = 0;
		time_in_cut_proposed = 0;
		ApplicationEx.TIME_IN_CUT_PROPOSED = 0;
	}

	@Override
	protected void calculate()
	{
		// Speeds come first because passes, removal rate, time and power all read cutting_speed
		// and spindle_speed. The fields are then rebound and the result list rebuilt for both
		// adapters.
		calculateCuttingAndSpindleSpeed();
		calculateOtherValues();
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

		if (AnalyticsUtil.isTimeStampOver(this, "PC"))
		{
			AnalyticsUtil.logEventWithScreen("Turning Screen", "Calculation", "Turning", "PC");
		}

	}

	/**
	 * Derives whichever of cutting and spindle speed was not typed last, from the finished
	 * diameter. Metric vc = π·D·n/1000, so D 50 mm at 1000 rpm gives 157.1 m/min; inch vc =
	 * π·D·n/12, so 2 in at 1000 rpm gives 523.6 ft/min.
	 */
	private void calculateCuttingAndSpindleSpeed()
	{
		if (!SyrezoConstants.inch_mode)
		{

			if (finished_diameter != 0 && spindle_speed != 0 && cuttingSpeedBool)
			{
				cutting_speed = ((Math.PI * finished_diameter) * spindle_speed) / 1000;
				// The current column resets the tags of the derived row through
				// resetTagForTextView; the proposed column does not.
				resetTagForTextView(R.id.item2);
			}
			else if (cutting_speed != 0 && finished_diameter != 0 && !cuttingSpeedBool)
			{
				// The inverse: 200 m/min at D 50 mm gives 200·1000/(π·50) ≈ 1273 rpm.
				spindle_speed = (cutting_speed * 1000) / (Math.PI * finished_diameter);
				resetTagForTextView(R.id.item3);

			}

		}
		else
		{
			// Output Single Mode
			if (finished_diameter != 0 && spindle_speed != 0 && cuttingSpeedBool)
			{
				cutting_speed = ((Math.PI * finished_diameter) * spindle_speed) / 12;
				resetTagForTextView(R.id.item2);
			}
			else if (cutting_speed != 0 && finished_diameter != 0 && !cuttingSpeedBool)
			{
				spindle_speed = (cutting_speed * 12) / (Math.PI * finished_diameter);
				resetTagForTextView(R.id.item3);
			}

		}
		// Proposed
		if (!SyrezoConstants.inch_mode)
		{

			// Proposed speeds are only derived while the target is still 0, so a value the user
			// typed is not overwritten. Both use finished_diameter_proposed, as the current side
			// uses finished_diameter.
			if (finished_diameter_proposed != 0 && spindle_speed_proposed != 0 && cuttingSpeedBool && cutting_speed_proposed == 0)
			{
				cutting_speed_proposed = ((Math.PI * finished_diameter_proposed) * spindle_speed_proposed) / 1000;
				// A derived proposed cutting speed is rounded with
				// MillingRoundUtils.roundCuttingSpeed, while a derived proposed spindle speed is
				// left unrounded.
				cutting_speed_proposed = MillingRoundUtils.roundCuttingSpeed(cutting_speed_proposed);
			}
			else if (cutting_speed_proposed != 0 && finished_diameter_proposed != 0 && !cuttingSpeedBool
					&& spindle_speed_proposed == 0)
			{
				spindle_speed_proposed = (cutting_speed_proposed * 1000) / (Math.PI * finished_diameter_proposed);

			}

		}
		else
		{
			// Output Single Mode
			if (finished_diameter_proposed != 0 && spindle_speed_proposed != 0 && cuttingSpeedBool && cutting_speed_proposed == 0)
			{
				cutting_speed_proposed = ((Math.PI * finished_diameter_proposed) * spindle_speed_proposed) / 12;
				cutting_speed_proposed = MillingRoundUtils.roundCuttingSpeed(cutting_speed_proposed);
			}
			else if (cutting_speed_proposed != 0 && finished_diameter_proposed != 0 && !cuttingSpeedBool
					&& spindle_speed_proposed == 0)
			{
				spindle_speed_proposed = (cutting_speed_proposed * 12) / (Math.PI * finished_diameter_proposed);
			}

		}
	}

	/**
	 * Works out passes, metal removal rate, time in cut and power for the current column and then,
	 * in the same steps, for the proposed column.
	 */
	private void calculateOtherValues()
	{
		// Output Single Mode: no passes unless the inputs give a stock to remove
		number_of_passes = 0;
		if (diameter > finished_diameter && depth_of_cut != 0 && diameter != 0 && finished_diameter != 0)
		{
			// a part of a depth of cut still takes a whole pass
			number_of_passes = (int) Math.ceil((diameter - finished_diameter) / (2 * depth_of_cut));
			if (number_of_passes < 1)
			{
				number_of_passes = 1;
			}

		}

		// Q = ap·fn·vc, so 2 mm · 0.2 mm/rev · 200 m/min gives 80 (cm³/min); in inch mode the
		// product is multiplied by 12.
		metal_removal_rate = depth_of_cut * feed_per_revolution * cutting_speed;
		if (SyrezoConstants.inch_mode)
		{
			metal_removal_rate = metal_removal_rate * 12;
		}

		double time_in_cut_reuslt = 0.0;
		double unitMultiplier = SyrezoConstants.inch_mode ? 12 : 1000;

		// With several passes, time is summed pass by pass. Each pass uses the diameter reduced by
		// 2·ap per pass, so at constant vc the spindle speed rises. With vc 200, D 60, ap 2, fn
		// 0.2 and L 100, the diameters 60, 56 and 52 give about 28.3 + 26.4 + 24.5 = 79.2 s.
		if (number_of_passes > 1)
		{
			double decrementStep = 2 * depth_of_cut;
			for (int i = 0; i < number_of_passes; i++)
			{
				double spindleSpeed = (cutting_speed / Math.PI) / (diameter - (i * decrementStep)) * unitMultiplier;
				double timeIncut = (length_of_cut / (feed_per_revolution * spindleSpeed)) * 60;
				time_in_cut_reuslt = time_in_cut_reuslt + timeIncut;
			}
			time_in_cut = time_in_cut_reuslt;
		}
		else
		{
			// With zero or one pass the typed or derived spindle speed is used. If it or the feed
			// is 0, time_in_cut keeps its earlier value.
			if (spindle_speed != 0 && feed_per_revolution != 0)
			{
				time_in_cut = (length_of_cut / (feed_per_revolution * spindle_speed)) * 60;
			}
		}

		// Stored in ApplicationEx, where createResultItemEntities reads it for the time in cut
		// result.
		ApplicationEx.TIME_IN_CUT = time_in_cut;
		// The cycle time is copied to SyrezoConstants only when it is non-zero.
		if (total_cycle_time != 0)
		{
			SyrezoConstants.total_cycle_time = total_cycle_time;
		}
		// Pc = fn·vc·ap·kc, divided by 60000 in metric or 33000 in inch mode; 0.2 · 200 · 2 · 2000
		// / 60000 ≈ 2.67.
		power_reqiurement = (feed_per_revolution * cutting_speed * depth_of_cut) * specific_cutting_force;
		if (!SyrezoConstants.inch_mode)
		{
			power_reqiurement = power_reqiurement / 60000;
		}
		else
		{
			power_reqiurement = power_reqiurement / 33000;
		}
		// Proposed Calculation
		number_of_passes_proposed = 0;
		if (diameter_proposed > finished_diameter_proposed && depth_of_cut_proposed != 0 && diameter_proposed != 0
				&& finished_diameter_proposed != 0)
		{

			// Ceil, as for the current count; the branch's condition keeps it at least 1.
			number_of_passes_proposed = (int) Math.ceil((diameter_proposed - finished_diameter_proposed) / (2 * depth_of_cut_proposed));
		}

		metal_removal_rate_proposed = depth_of_cut_proposed * feed_per_revolution_proposed * cutting_speed_proposed;
		if (SyrezoConstants.inch_mode)
		{
			metal_removal_rate_proposed = metal_removal_rate_proposed * 12;
		}

		// The proposed half repeats the time steps with the proposed inputs and stores its sum in
		// ApplicationEx.TIME_IN_CUT_PROPOSED.
		double time_in_cut_reuslt_proposed = 0.0;
		double unitMultiplier_proposed = SyrezoConstants.inch_mode ? 12 : 1000;

		if (number_of_passes_proposed > 1)
		{
			double decrementStep = 2 * depth_of_cut_proposed;
			for (int i = 0; i < number_of_passes_proposed; i++)
			{
				double spindleSpeed = (cutting_speed_proposed / Math.PI) / (diameter_proposed - (i * decrementStep)) * unitMultiplier_proposed;
				double timeIncut = (length_of_cut_proposed / (feed_per_revolution_proposed * spindleSpeed)) * 60;
				time_in_cut_reuslt_proposed = time_in_cut_reuslt_proposed + timeIncut;
			}
			time_in_cut_proposed = time_in_cut_reuslt_proposed;
		}
		else
		{
			if (spindle_speed_proposed != 0 && feed_per_revolution_proposed != 0)
			{
				time_in_cut_proposed = (length_of_cut_proposed / (feed_per_revolution_proposed * spindle_speed_proposed)) * 60;
			}
		}

		ApplicationEx.TIME_IN_CUT_PROPOSED = time_in_cut_proposed;
		if (total_cycle_time_proposed != 0)
		{
			SyrezoConstants.total_cycle_time_proposed = total_cycle_time_proposed;
		}
		power_reqiurement_proposed = (feed_per_revolution_proposed * cutting_speed_proposed * depth_of_cut_proposed)
				* specific_cutting_force_proposed;
		if (!SyrezoConstants.inch_mode)
		{
			power_reqiurement_proposed = power_reqiurement_proposed / 60000;
		}
		else
		{
			power_reqiurement_proposed = power_reqiurement_proposed / 33000;
		}

	}

	/**
	 * Left empty: calculate derives the speeds through calculateCuttingAndSpindleSpeed.
	 */
	@Override
	protected void calculateSpindleSpeed()
	{
	}

	/**
	 * Convert all values entered by user from inch to metric
	 */
	@Override
	protected void convertInputVariablesToMetric()
	{
		// Output Single Mode
		diameter = diameter * 25.4;

		// Lengths are multiplied by 25.4 mm per inch and cutting speed by 0.3048 m per foot.
		// Spindle speed, rake angle and entering angle are left unchanged.
		cutting_speed = cutting_speed * 0.3048;

		depth_of_cut = depth_of_cut * 25.4;

		feed_per_revolution = feed_per_revolution * 25.4;

		finished_diameter = finished_diameter * 25.4;

		length_of_cut = length_of_cut * 25.4;
		insert_diameter = insert_diameter * 25.4;

		// kc is divided by 145.038 and rounded, which undoes the inch conversion: 290076 becomes
		// 2000.
		specific_cutting_force = Math.round(specific_cutting_force / 145.038);

		// Proposed Code
		diameter_proposed = diameter_proposed * 25.4;

		cutting_speed_proposed = cutting_speed_proposed * 0.3048;

		depth_of_cut_proposed = depth_of_cut_proposed * 25.4;

		feed_per_revolution_proposed = feed_per_revolution_proposed * 25.4;

		finished_diameter_proposed = finished_diameter_proposed * 25.4;

		length_of_cut_proposed = length_of_cut_proposed * 25.4;
		insert_diameter_proposed = insert_diameter_proposed * 25.4;
		specific_cutting_force_proposed = Math.round(specific_cutting_force_proposed / 145.038);

		// Recalculating at once makes every result follow the new units.
		calculate();

	}

	/**
	 * Convert all values entered by user from metric to Imperial
	 */
	@Override
	protected void convertInputVariablesToInch()
	{

		// The inverse of convertInputVariablesToMetric, applied to both columns and ending in
		// calculate.
		diameter = diameter / 25.4;
		cutting_speed = cutting_speed / .3048;

		depth_of_cut = depth_of_cut / 25.4;
		feed_per_revolution = feed_per_revolution / 25.4;

		finished_diameter = finished_diameter / 25.4;

		length_of_cut = length_of_cut / 25.4;
		insert_diameter = insert_diameter / 25.4;
		// kc is multiplied by 145.038 and rounded, so 2000 becomes 290076.
		specific_cutting_force = Math.round(specific_cutting_force * 145.038);

		// Proposed Code
		diameter_proposed = diameter_proposed / 25.4;
		cutting_speed_proposed = cutting_speed_proposed / .3048;

		depth_of_cut_proposed = depth_of_cut_proposed / 25.4;
		feed_per_revolution_proposed = feed_per_revolution_proposed / 25.4;

		finished_diameter_proposed = finished_diameter_proposed / 25.4;

		length_of_cut_proposed = length_of_cut_proposed / 25.4;
		insert_diameter_proposed = insert_diameter_proposed / 25.4;
		specific_cutting_force_proposed = Math.round(specific_cutting_force_proposed * 145.038);

		calculate();

	}

	@Override
	protected String getCurrentMode()
	{
		return currentMode;
	}

	@Override
	protected void setCurrentMode(final String mode)
	{
		currentMode = mode;

	}

	@Override
	protected int setLayoutMethod()
	{

		return R.layout.turn_calc_main_layout;
	}

	@Override
	public void singleModeClicked()
	{
		// Switching layout only changes the result type from 3 to 2 and rebinds the rows; no value
		// is recalculated.
		value = "single";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();

	}

	@Override
	public void compareModeClicked()
	{
		// Compare layout uses result type 3; the analytics event is logged only when the timestamp
		// check allows it.
		value = "compare";
		populateItemsForScreen();
		createResultItemEntities();
		galleryDrillAdapter.setResultEntities(resultEntities);
		galleryDrillAdapter.notifyDataSetChanged();
		compactResultAdapter.setCompactResultEntity(resultEntities);
		compactResultAdapter.notifyDataSetChanged();
		if (AnalyticsUtil.isTimeStampOver(this, "Compare machining"))
		{
			AnalyticsUtil.logEventWithScreen("Turning Screen", "Calculation", "Compare machining",
					"Compare machining");
		}
	}

	/*
	 * Method responsible for setting compare Layout availability
	 */
	@Override
	protected void setCompareLayoutAvailabality()
	{
		// The turning screen reports to the base class that no compare layout is available.
		isCompareLayoutAvailable = false;
	}

	/**
	 * Finds the row by its layout id and sets tag key1 to false on both of its edit texts, current
	 * and proposed.
	 */
	public void resetTagForTextView(final int layoutID)
	{
		RelativeLayout inputLayout = (RelativeLayout) findViewById(layoutID);
		EditText inputFieldValueOne = (EditText) inputLayout.findViewById(R.id.title_value_one);
		EditText inputFieldValueTwo = (EditText) inputLayout.findViewById(R.id.title_value_two);
		inputFieldValueOne.setTag(R.string.key1, "false");
		inputFieldValueTwo.setTag(R.string.key1, "false");
	}

}
