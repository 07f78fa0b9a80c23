/*
 * Base activity for the drilling, milling and turning calculator screens: subclasses supply the
 * layout, the unit conversion and the calculation, and this class binds the reusable input rows,
 * reacts to edits and drives the result views. onCreate loads preferences into static
 * SyrezoConstants fields. onResume then converts inputs if the stored unit system changed,
 * repopulates the screen and recalculates. Input rows carry their field key in tag key0, and the
 * key, focus and editor listeners pass that key and the field text to updateValues, showing or
 * hiding hints through updateHintMessage and a Crouton. A Gallery of results and a ViewPager of
 * compact results take turns being visible, with positions shifted by one while the compare layout
 * is available.
 */
package com.syrezo.library.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.adapter.CompactResultAdapter;
import com.syrezo.library.adapter.DialogAdapter;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.units.SyrezoMillingUtils;
import com.syrezo.library.views.CirclePageIndicator;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Subclasses implement the abstract hooks below. onResume calls getCurrentMode, then possibly one
 * conversion method, then setCurrentMode, populateItemsForScreen and calculateSpindleSpeed in that
 * order, so all of them must work once onCreate has set the content view.
 */
public abstract class RawActivity extends ActionBarActivity {

	/**
	 * Item list dialog opened by showDialog; the dialog item listeners cancel it and null it after
	 * a choice, so it refers to at most the latest dialog.
	 */
	private AlertDialog listDialog;
	private boolean lockFzHex;
	/**
	 * Layout mode, "single" or "compare". The initializers test it with == against those literals,
	 * so a subclass must assign the same literals for either branch to run; while it is null,
	 * neither branch runs and the proposed field keeps the visibility the layout gives it.
	 */
	protected String value = null;
	public int mPosition = -1;
	/**
	 * Records which of feed per tooth (hex) and max chip thickness (Fz) was last given a value;
	 * EditKeyListener and EditorActionEvents set it, and it returns to none when the edited field
	 * is emptied.
	 */
	public ControlLock lock = ControlLock.none;

	protected RelativeLayout resultLayout;

	protected GalleryAdapter galleryDrillAdapter;

	protected CompactResultAdapter compactResultAdapter;

	protected View.OnClickListener onClickListener;

	/**
	 * Pager of compact results, shown in place of resultGallery after a gallery tap and hidden
	 * again by onCLick.
	 */
	protected ViewPager compactResult;

	/**
	 * Current-side field references, rebound by the initializers to the row whose title matches;
	 * they stay null until that row has been initialized.
	 */
	protected EditText spindleSpeed;
	protected TextView cutterPositionValue;

	protected EditText cuttingSpeed;
	protected EditText feedsPerTooth;
	protected EditText specificCuttingForce;
	/**
	 * Variables for Propsed Value Layout
	 */
	protected EditText spindleSpeedProposed;
	protected TextView cutterPositionValueProposed;
	protected EditText cuttingSpeedProposed;
	protected EditText feedsPerToothProposed;
	protected EditText specificCuttingForceProposed;
	/**
	 * Full result gallery. When an input is committed while item 0 is selected and the screen is
	 * not in calculation mode, the focus and editor handlers move the selection to item 1.
	 */
	protected Gallery resultGallery;
	protected RelativeLayout singleList;
	protected RelativeLayout insertDiameterLayoutProposed;
	protected TextView enteringAngleValue;
	protected TextView enteringAngleValueProposed;
	/**
	 * Angle chosen for the current and proposed sides, -1 until first set. These are static, so
	 * they are shared by all instances of every subclass and outlive a single activity.
	 */
	protected static double angle = -1;
	protected static double angleProposed = -1;
	/**
	 * When true, gallery positions are one ahead of compact pager positions; onCLick and
	 * currentGalleryClickListener apply this shift in opposite directions.
	 */
	public static boolean isCompareLayoutAvailable = true;
	/**
	 * True only during an onResume pass that converted units; while it is set, the initializers
	 * mark fields with tag key1 "false".
	 */
	public static boolean isUnitChange = false;

	protected CirclePageIndicator pageIndicator;

	/**
	 * Insert diameter row, captured the first time that title is initialized and hidden until
	 * inserDiameterLayoutDisplay finds the last angle entry selected.
	 */
	protected RelativeLayout insertDiameterLayout;

	/**
	 * This returns the layout file for each module. Value of layout file is
	 * assigned content View
	 * 
	 * @return
	 */
	protected abstract int setLayoutMethod();

	public DrawerLayout mDrawerLayout;
	public ListView mDrawerList;
	public ActionBarDrawerToggle mDrawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set first because setCompareLayoutAvailabality and the later
		// findViewById calls look up its views. Preferences load here, before onResume reads the
		// static flags they set.
		setContentView(setLayoutMethod());
		setCompareLayoutAvailabality();

		loadAppPreferences();
		// Up navigation is enabled, but onOptionsItemSelected returns true for every item without
		// passing it to super.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reset on every resume so that only a resume that actually converts marks the fields as
		// converted.
		isUnitChange = false;
		SyrezoDrillingUtils.setLocale(getBaseContext(), Locale.getDefault()
				.getLanguage());
		// Same preference file as loadAppPreferences; here the unit defaults to AUTOMATIC when
		// none is stored.
		SharedPreferences preferences = getSharedPreferences(
				"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
		String unit_selection = preferences.getString("unitvalue",
				SyrezoConstants.AUTOMATIC);
		/**
		 * If the unit stored in the preferences differs from the mode the
		 * activity last used, the inputs are converted. Metric and Automatic
		 * convert to metric, any other unit converts to inch.
		 */
		String lastMode = getCurrentMode();

		// The unit system of the stored unit (inch or not) is compared with that of the mode last
		// recorded by the subclass; a null mode means nothing has been recorded yet, so no
		// conversion runs and the stored unit is simply recorded.
		if ((lastMode != null) && (unit_selection.equals(SyrezoConstants.INCH) != lastMode.equals(SyrezoConstants.INCH))) {
			// need to perform conversion
			isUnitChange = true;
			// Example: a stored INCH with last mode METRIC differs in inch-ness and takes the else
			// branch, converting to inch. A stored AUTOMATIC after METRIC has the same inch-ness
			// and skips conversion altogether.
			if (unit_selection.equals(SyrezoConstants.METRIC)
					|| unit_selection.equals(SyrezoConstants.AUTOMATIC)) {
				convertInputVariablesToMetric();
			} else {
				convertInputVariablesToInch();
			}
			// The mode is recorded after conversion, so the next resume compares against the unit
			// the inputs now use.
			setCurrentMode(unit_selection);
		} else {
			setCurrentMode(unit_selection);
		}
		// The fields are rebuilt from the current values and spindle speed is recalculated on
		// every resume, not only after a conversion.
		populateItemsForScreen();
		calculateSpindleSpeed();
	}

	protected void showClearDialog() {
		// Asks for confirmation before clearing; the dialog cannot be cancelled with back or by
		// touching outside it, so the user must pick yes or no.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setCancelable(false).setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		dialogBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Order matters: fields are reset before repopulating so the rebuilt rows
						// show cleared values, and the result entities are recreated before both
						// adapters are told to redraw. Both adapters must already exist when yes
						// is pressed.
						resetAllFields();
						populateItemsForScreen();
						createResultItemEntities();
						galleryDrillAdapter.notifyDataSetChanged();
						compactResultAdapter.resetEntities();
						compactResultAdapter.notifyDataSetChanged();
						dialog.dismiss();

					}
				});
		AlertDialog clearDialog = dialogBuilder.create();
		clearDialog.setTitle(R.string.clear);
		clearDialog.setMessage(getString(R.string.clear_all_inputs_and_results));
		clearDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { // Inflate the menu; this
														// adds items to the
														// action bar if it is
														// present.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		// The shared main menu contains a delete action that these screens do not offer, so it is
		// removed after inflation.
		menu.removeItem(R.id.action_delete);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * OnClick for ViewPager
	 * 
	 * @param v
	 * @param posistion
	 */
	public void onCLick(View v, int posistion) {

		// Inverse of currentGalleryClickListener: pager position p maps to gallery position p + 1
		// while the compare layout is available, so pager item 2 selects gallery item 3. In
		// calculation mode the gallery is shown again without changing its selection.
		resultGallery.setVisibility(View.VISIBLE);
		if (pageIndicator != null) {
			pageIndicator.setVisibility(View.VISIBLE);
		}
		compactResult.setVisibility(View.GONE);
		if (!SyrezoConstants.isCalc) {
			if (isCompareLayoutAvailable)
				resultGallery.setSelection(posistion + 1);
			else
				resultGallery.setSelection(posistion);
		}

	}

	/**
	 * Method to provide result entity object
	 * 
	 * @param type
	 * @param title
	 * @param inchUnit
	 * @param metricUnit
	 * @param currentValue
	 * @param proposedValue
	 * @return
	 */
	protected ResultEntity getResultEntity(ResultEntity resultEntity, int type,
			String title, String inchUnit, String metricUnit,
			double currentValue, double proposedValue) {
		// An existing entity keeps the title and units it was created with; only type and the two
		// values are refreshed, so title and unit arguments matter only when a new entity is
		// built.
		if (resultEntity != null) {
			resultEntity.setType(type);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setProposedValue(proposedValue);

		} else {
			resultEntity = new ResultEntity();
			resultEntity.setTitle(title);
			resultEntity.setInchUnit(inchUnit);
			resultEntity.setMetricUnit(metricUnit);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setProposedValue(proposedValue);
			resultEntity.setType(type);
		}
		return resultEntity;
	}

	/**
	 * Same as the overload above, with the tag also set on both the reuse and the creation path.
	 */
	protected ResultEntity getResultEntity(ResultEntity resultEntity, int type,
			String title, String inchUnit, String metricUnit,
			double currentValue, double proposedValue, int tag) {
		if (resultEntity != null) {
			resultEntity.setType(type);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setProposedValue(proposedValue);
			resultEntity.setTag(tag);

		} else {
			resultEntity = new ResultEntity();
			resultEntity.setTitle(title);
			resultEntity.setInchUnit(inchUnit);
			resultEntity.setMetricUnit(metricUnit);
			resultEntity.setCurrentValue(currentValue);
			resultEntity.setProposedValue(proposedValue);
			resultEntity.setType(type);
			resultEntity.setTag(tag);
		}
		return resultEntity;
	}

	/**
	 * This method will initialize the field from the layout file. The layout
	 * will the considered as template. Its views will be reused and not
	 * inflated again Here the inputFields like EditText are populated.
	 * 
	 * @param fieldID
	 * @param currentTitleID
	 * @param hintInch
	 * @param hintMetric
	 * @param editTextValueOne
	 * @param editTextValueTwo
	 * @return
	 */
	protected RelativeLayout initializeFieldForSpecificCuttingForce(
			int fieldID, int currentTitleID, String hintInch, String hintMetric,
			boolean isArrowVisible, double editTextValueOne,
			double editTextValueTwo) {
		// Looks the row up by id in the current content view, so the layout from setLayoutMethod
		// must contain it. Every row shares the same child ids, which is why the children are
		// searched inside the row.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(fieldID);
		EditText inputFieldValueOne = (EditText) inputLayout
				.findViewById(R.id.title_value_one);
		EditText inputFieldValueTwo = (EditText) inputLayout
				.findViewById(R.id.title_value_two);
		TextView inputFieldTitle = (TextView) inputLayout
				.findViewById(R.id.title_textfield);
		inputFieldTitle.setText(getString(currentTitleID));
		// The current field is keyed by the title resource id as an Integer, and the proposed
		// field by the same id plus "P" as a String. Listeners pass key0.toString() to
		// updateValues, and the Integer comparisons in the key listeners match only current
		// fields.
		inputFieldValueOne.setTag(R.string.key0, currentTitleID);

		// After a unit conversion the field is marked in tag key1 as not typed by the user;
		// EditKeyListener sets it back to "true" on digit, dot or delete keys.
		if (isUnitChange)
			inputFieldValueOne.setTag(R.string.key1, "false");

		// Specific cutting force uses its own editor and focus handlers, which pass the text
		// through changeCommaToDecimal and a duplicate-dot check instead of roundOffTextEntry.
		inputFieldValueOne.setOnKeyListener(new EditKeyListener());
		inputFieldValueOne
				.setOnEditorActionListener(new EditorActionEventsForSpecificCuttingForce());
		inputFieldValueOne
				.setOnFocusChangeListener(new FocusChangeEventsForSpecificCuttingForce());
		// Setting a key listener restricts typed characters to CustomKeyListener's digits, dot and
		// comma.
		inputFieldValueOne.setKeyListener(new CustomKeyListener());

		if (value == "compare") {
			/**
			 * This illustrates that the value of the Layout will be taken and
			 * will be reused. One can change the value before showing it.
			 */
			inputFieldValueTwo.setVisibility(View.VISIBLE);
			inputFieldValueTwo.setTag(R.string.key0, currentTitleID + "P");
			inputFieldValueTwo.setOnKeyListener(new EditKeyListener());
			if (isUnitChange)
				inputFieldValueTwo.setTag(R.string.key1, "false");

			inputFieldValueTwo
					.setOnFocusChangeListener(new FocusChangeEventsForSpecificCuttingForce());
			inputFieldValueTwo
					.setOnEditorActionListener(new EditorActionEventsForSpecificCuttingForce());
			inputFieldValueTwo.setKeyListener(new CustomKeyListener());

		} else if (value == "single") {
			/**
			 * This illustrates that the value of the Layout will be taken and
			 * will be reused. One can change the value before showing it.
			 */
			inputFieldValueTwo.setVisibility(View.GONE);
		}
		// Hints follow the inch_mode flag set by loadAppPreferences. Both fields get a hint even
		// when the proposed one is hidden.
		if (SyrezoConstants.inch_mode) {
			inputFieldValueOne.setHint(hintInch);
			inputFieldValueTwo.setHint(hintInch);
		} else {
			inputFieldValueTwo.setHint(hintMetric);
			inputFieldValueOne.setHint(hintMetric);
		}
		// setCuttingData shows zero as an empty field and other values without grouping, at most
		// three fraction digits in the default locale; for example, 1234.5678 becomes "1234.568".
		setCuttingData(editTextValueOne, inputFieldValueOne);
		setCuttingData(editTextValueTwo, inputFieldValueTwo);
		// The shared specific cutting force references are rebound to this row, so later reads use
		// the most recently initialized row.
		specificCuttingForce = (EditText) inputLayout
				.findViewById(R.id.title_value_one);
		specificCuttingForceProposed = (EditText) inputLayout
				.findViewById(R.id.title_value_two);
		/**
		 * The arrow next to the field is shown on request and forwards its
		 * clicks to onClickListener
		 */
		if (isArrowVisible) {
			// The arrow is only ever made visible here. Because rows are reused, an arrow shown by
			// an earlier call stays shown when a later call passes false.
			ImageView mcCodeArrow = (ImageView) inputLayout
					.findViewById(R.id.mccode_arrow);
			mcCodeArrow.setVisibility(View.VISIBLE);
			mcCodeArrow.setOnClickListener(onClickListener);
		}
		return inputLayout;

	}

	/**
	 * This method will initialize the field from the layout file. The layout
	 * will the considered as template. Its views will be reused and not
	 * inflated again Here the inputFields like EditText are populated.
	 * 
	 * @param fieldID
	 * @param currentTitleID
	 * @param hintInch
	 * @param hintMetric
	 * @param editTextValueOne
	 * @param editTextValueTwo
	 * @return
	 */
	protected RelativeLayout initializeField(int fieldID, int currentTitleID,
			String hintInch, String hintMetric, double editTextValueOne,
			double editTextValueTwo) {
		// Same lookup and tagging as the specific cutting force variant, but with the generic
		// handlers, which round the entry and refresh the hint.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(fieldID);
		EditText inputFieldValueOne = (EditText) inputLayout
				.findViewById(R.id.title_value_one);
		EditText inputFieldValueTwo = (EditText) inputLayout
				.findViewById(R.id.title_value_two);
		TextView inputFieldTitle = (TextView) inputLayout
				.findViewById(R.id.title_textfield);
		inputFieldTitle.setText(getString(currentTitleID));
		inputFieldValueOne.setTag(R.string.key0, currentTitleID);
		inputFieldValueOne.setOnKeyListener(new EditKeyListener());
		inputFieldValueOne.setOnKeyListener(new EditKeyListener());

		if (isUnitChange)
			inputFieldValueOne.setTag(R.string.key1, "false");

		inputFieldValueOne.setOnEditorActionListener(new EditorActionEvents());
		inputFieldValueOne.setOnFocusChangeListener(new FocusChangeEvents());
		inputFieldValueOne.setKeyListener(new CustomKeyListener());

		if (value == "compare") {
			/**
			 * This illustrates that the value of the Layout will be taken and
			 * will be reused. One can change the value before showing it.
			 */
			inputFieldValueTwo.setVisibility(View.VISIBLE);
			inputFieldValueTwo.setTag(R.string.key0, currentTitleID + "P");
			inputFieldValueTwo.setOnKeyListener(new EditKeyListener());
			inputFieldValueTwo.setOnKeyListener(new EditKeyListener());

			if (isUnitChange)
				inputFieldValueTwo.setTag(R.string.key1, "false");

			inputFieldValueTwo.setOnFocusChangeListener(new FocusChangeEvents());
			inputFieldValueTwo
					.setOnEditorActionListener(new EditorActionEvents());
			inputFieldValueTwo.setKeyListener(new CustomKeyListener());

		} else if (value == "single") {
			/**
			 * This illustrates that the value of the Layout will be taken and
			 * will be reused. One can change the value before showing it.
			 */
			inputFieldValueTwo.setVisibility(View.GONE);
		}
		if (SyrezoConstants.inch_mode) {
			inputFieldValueOne.setHint(hintInch);
			inputFieldValueTwo.setHint(hintInch);
		} else {
			inputFieldValueTwo.setHint(hintMetric);
			inputFieldValueOne.setHint(hintMetric);
		}

		// The branch is chosen by the resolved title text, so it is taken only when the resource
		// resolves to exactly one of these English titles; matches() requires the whole title to
		// equal one alternative. These titles show a zero value as "0" instead of an empty field.
		if (getString(currentTitleID)
				.matches("Max inserts indexes per tool|Reconditioning Cost|No. of reconditions|Performance of reconditioning|Insert Cost|Inserts per tool|Edges per insert|Rake angle")) {
			setZeroInputData(editTextValueOne, inputFieldValueOne);
			setZeroInputData(editTextValueTwo, inputFieldValueTwo);
			Log.d("BaseActivity", "initializeField :: ");
		} else if (getString(currentTitleID).equalsIgnoreCase("Pitch")) {
			Log.d("BaseActivity", "initializeField :&&&&&&&&&&&&: ");
			setPitchData(editTextValueOne, inputFieldValueOne);
			setPitchData(editTextValueTwo, inputFieldValueTwo);
		} else {
			// All other titles show zero as empty and let roundOffTextEntry round non-zero values
			// in the field.
			setInputData(editTextValueOne, inputFieldValueOne);
			setInputData(editTextValueTwo, inputFieldValueTwo);
		}
		return inputLayout;
	}

	/**
	 * This method initialize's properties common for both milling and turning
	 * activity
	 * 
	 * @param fieldID
	 * @param currentTitleID
	 * @param hintInch
	 * @param hintMetric
	 * @param isArrowVisible
	 * @param editTextValueOne
	 * @param editTextValueTwo
	 */
	protected void initializeFieldForMachiningCalculations(int fieldID,
			int currentTitleID, String hintInch, String hintMetric,
			boolean isArrowVisible, double editTextValueOne,
			double editTextValueTwo) {
		// The row is built through initializeField; the branches below only decide which shared
		// references point at it.
		RelativeLayout inputLayout = initializeField(fieldID, currentTitleID,
				hintInch, hintMetric, editTextValueOne, editTextValueTwo);
		// Drilling, milling and turning each bind a different set of fields to the shared
		// references; a title not listed for the running application leaves those references
		// unchanged.
		if (SyrezoConstants.currentApplication == SyrezoConstants.DRILLING_APP) {
			if (currentTitleID == R.string.spindle_speed) {
				spindleSpeed = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				spindleSpeedProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			} else if (currentTitleID == R.string.cutting_speed) {
				cuttingSpeed = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				cuttingSpeedProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			} else if (currentTitleID == R.string.specific_cutting_force) {
				specificCuttingForce = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				specificCuttingForceProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			}
		} else if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP) {
			if (currentTitleID == R.string.cutter_speed) {
				cuttingSpeed = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				cuttingSpeedProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			} else if (currentTitleID == R.string.spindle_speed) {
				spindleSpeed = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				spindleSpeedProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			} else if (currentTitleID == R.string.insert_diameter) {
				// The row is captured only once per activity, so a later call for the same title
				// leaves the row's own visibility to inserDiameterLayoutDisplay.
				if (insertDiameterLayout == null) {
					insertDiameterLayout = inputLayout;
					insertDiameterLayout.setVisibility(View.GONE);
				}

				// The border8 separator is hidden every time this title is initialized, whatever
				// the insert diameter state is.
				RelativeLayout lineLayout = (RelativeLayout) findViewById(R.id.border8);
				lineLayout.setVisibility(View.GONE);
			} else if (currentTitleID == R.string.feed_per_tooth) {

				feedsPerTooth = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				feedsPerToothProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			} else if (currentTitleID == R.string.specific_cutting_force) {
				specificCuttingForce = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				specificCuttingForceProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			}

		}

		else if (SyrezoConstants.currentApplication == SyrezoConstants.TURNING_APP) {
			// In turning the rake angle row is hidden but still initialized, so its values stay in
			// the layout.
			if (currentTitleID == R.string.rake_angle)
				inputLayout.setVisibility(View.GONE);
			if (currentTitleID == R.string.insert_diameter) {
				if (insertDiameterLayout == null) {
					insertDiameterLayout = inputLayout;
					insertDiameterLayout.setVisibility(View.GONE);
				}

				RelativeLayout lineLayout = (RelativeLayout) findViewById(R.id.border8);
				lineLayout.setVisibility(View.GONE);
			} else if (currentTitleID == R.string.specific_cutting_force) {
				specificCuttingForce = (EditText) inputLayout
						.findViewById(R.id.title_value_one);
				specificCuttingForceProposed = (EditText) inputLayout
						.findViewById(R.id.title_value_two);
			}
		}

		// As in the specific cutting force initializer, the arrow is only made visible and
		// forwards its clicks to onClickListener.
		if (isArrowVisible) {
			ImageView mcCodeArrow = (ImageView) inputLayout
					.findViewById(R.id.mccode_arrow);
			mcCodeArrow.setVisibility(View.VISIBLE);
			mcCodeArrow.setOnClickListener(onClickListener);
		}

		// Item 13 is hidden only for drilling, after all other setup has run on it.
		if (fieldID == R.id.item13
				&& SyrezoConstants.currentApplication == SyrezoConstants.DRILLING_APP)
			inputLayout.setVisibility(View.GONE);

	}

	/**
	 * This method will Instantiate the TextViews and populate its values based
	 * on the title specified in the layout.
	 * 
	 * @param fieldID
	 * @param currentTitleID
	 * @param lableValueOne
	 * @param lableValueTwo
	 */
	protected void initilizeFieldForTextView(int fieldID, int currentTitleID,
			String lableValueOne, String lableValueTwo) {
		// Rows here hold TextViews that open choice dialogs instead of taking typed input; the
		// title id tag still identifies them for hints and updates.
		RelativeLayout inputLayout = (RelativeLayout) findViewById(fieldID);
		TextView inputFieldValueOne = (TextView) inputLayout
				.findViewById(R.id.title_value_one);
		TextView inputFieldValueTwo = (TextView) inputLayout
				.findViewById(R.id.title_value_two);
		TextView inputFieldTitle = (TextView) inputLayout
				.findViewById(R.id.title_textfield);
		inputFieldTitle.setText(getString(currentTitleID));
		inputFieldValueOne.setTag(R.string.key0, currentTitleID);
		if (value == "compare") {
			inputFieldValueTwo.setVisibility(View.VISIBLE);
			inputFieldValueTwo.setTag(R.string.key0, currentTitleID + "P");
		} else if (value == "single") {
			inputFieldValueTwo.setVisibility(View.GONE);
		}
		// The chosen cutter position text is also written to static fields of the two milling
		// calculator classes, so they can read it without the view.
		if (currentTitleID == R.string.cutter_position) {
			cutterPositionValue = inputFieldValueOne;
			cutterPositionValue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateHintMessage(R.string.cutter_position + "", true);
					showDialog(getResources().getString(
							R.string.cutter_position),
							new CutterPositionDialogItemListener("single"),
							SyrezoConstants.cutterPositionType);

				}
			});

			// An empty label defaults to entry 1 of cutterPositionType, not entry 0.
			if (TextUtils.isEmpty(lableValueOne)) {
				cutterPositionValue
						.setText(SyrezoConstants.cutterPositionType.get(1));
				MillingMachiningCalculation.cutter_position = SyrezoConstants.cutterPositionType
						.get(1);
				MCMillingMachiningCalcActivity.cutter_position = SyrezoConstants.cutterPositionType
						.get(1);

			} else {
				cutterPositionValue.setText(lableValueOne);
				MillingMachiningCalculation.cutter_position = lableValueOne;
				MCMillingMachiningCalcActivity.cutter_position = lableValueOne;

			}
			if (value == "compare") {
				cutterPositionValueProposed = inputFieldValueTwo;
				cutterPositionValueProposed
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								updateHintMessage(R.string.cutter_position
										+ "", true);
								showDialog(
										getResources().getString(
												R.string.cutter_position),
										new CutterPositionDialogItemListener(
												"compare"),
										SyrezoConstants.cutterPositionType);

							}
						});

				if (TextUtils.isEmpty(lableValueTwo)) {
					cutterPositionValueProposed
							.setText(SyrezoConstants.cutterPositionType.get(1));
					MillingMachiningCalculation.cutter_position_proposed = SyrezoConstants.cutterPositionType
							.get(1);
					MCMillingMachiningCalcActivity.cutter_position_proposed = SyrezoConstants.cutterPositionType
							.get(1);
				} else {
					cutterPositionValueProposed.setText(lableValueTwo);
					MillingMachiningCalculation.cutter_position_proposed = lableValueTwo;
					MCMillingMachiningCalcActivity.cutter_position_proposed = lableValueTwo;
				}
			}
		} else if (currentTitleID == R.string.entering_angle) {
			// The title follows the angle type preference, and the click handlers offer the
			// matching list: enteringAngleType for entering angle, leadAngleType for lead angle.
			if (SyrezoConstants.entering_angle) {
				inputFieldTitle.setText(R.string.entering_lead_angle);
			} else {
				inputFieldTitle.setText(R.string.lead_angle);
			}

			enteringAngleValue = inputFieldValueOne;

			enteringAngleValue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateHintMessage(R.string.entering_angle + "", true);
					if (SyrezoConstants.entering_angle) {
						showDialog(
								getResources().getString(
										R.string.entering_angle),
								new EnteringAngleDialogItemListener("single"),
								SyrezoConstants.enteringAngleType);
					} else {
						showDialog(getResources().getString(
								R.string.lead_angle),
								new EnteringAngleDialogItemListener("single"),
								SyrezoConstants.leadAngleType);
					}

				}
			});

			enteringAngleValueProposed = inputFieldValueTwo;

			// The proposed angle field gets a listener even in single mode, where the row hides
			// it.
			enteringAngleValueProposed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The hint key uses the "P" suffix, matching the proposed field's key0 tag.
					updateHintMessage(R.string.entering_angle + "P", true);
					if (SyrezoConstants.entering_angle) {
						showDialog(
								getResources().getString(
										R.string.entering_angle),
								new EnteringAngleDialogItemListener("compare"),
								SyrezoConstants.enteringAngleType);
					} else {
						showDialog(getResources().getString(
								R.string.lead_angle),
								new EnteringAngleDialogItemListener("compare"),
								SyrezoConstants.leadAngleType);
					}
				}
			});
			// The angle lists are filled for the running application before populateEnteringAngle
			// reads them by index.
			if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP)
				SyrezoConstants.fillMillingConstantValues();
			else if (SyrezoConstants.currentApplication == SyrezoConstants.TURNING_APP)
				SyrezoConstants.fillTurningConstantValues();
			populateEnteringAngle(lableValueOne, lableValueTwo);

		}
	}

	/**
	 * Fills both angle fields and the static entering_angle fields of the milling and turning
	 * calculator classes from the given labels, falling back to the first entry of the active
	 * list.
	 */
	private void populateEnteringAngle(String lableValueOne,
			String lableValueTwo) {
		// The current side is filled in both layouts, the proposed side in compare only.
		if (value == "single" || value == "compare") {
			// On first use, angle is taken from the first entry of the active list through
			// getAngleValue, and that entry is shown.
			if (angle == -1) {
				Log.d("MillingActivity",
						"populateItemsForScreen :: SyrezoConstants.entering_angle :: "
								+ SyrezoConstants.entering_angle);
				if (SyrezoConstants.entering_angle) {
					enteringAngleValue
							.setText(SyrezoConstants.enteringAngleType.get(0));
					angle = SyrezoMillingUtils
							.getAngleValue(SyrezoConstants.enteringAngleType
									.get(0));
				} else {
					enteringAngleValue
							.setText(SyrezoConstants.leadAngleType.get(0));
					angle = SyrezoMillingUtils
							.getAngleValue(SyrezoConstants.leadAngleType
									.get(0));
				}
			}
			if (angle == -1) {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValue
							.setText(SyrezoConstants.enteringAngleType
									.get(SyrezoMillingUtils
											.getAnglePosition((int) angle)));
				} else {
					enteringAngleValue
							.setText(SyrezoConstants.leadAngleType
									.get(SyrezoMillingUtils
											.getAnglePosition((int) angle)));
				}

			} else {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValue
							.setText(SyrezoConstants.enteringAngleType
									.get(SyrezoConstants.enteringAngleType
											.size() - 1));
				} else {
					enteringAngleValue
							.setText(SyrezoConstants.leadAngleType
									.get(SyrezoConstants.leadAngleType.size() - 1));
				}
			}
			// The label decides the field's final text: an empty label gives the first entry of
			// the active list, otherwise the label itself. The same text is copied to the four
			// calculator classes' static entering_angle.
			if (TextUtils.isEmpty(lableValueOne)) {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValue
							.setText(SyrezoConstants.enteringAngleType.get(0));
					MillingMachiningCalculation.entering_angle = SyrezoConstants.enteringAngleType
							.get(0);
					TurningMachiningCalculation.entering_angle = SyrezoConstants.enteringAngleType
							.get(0);
					MCMillingMachiningCalcActivity.entering_angle = SyrezoConstants.enteringAngleType
							.get(0);
					MCTurningMachiningCalcActivity.entering_angle = SyrezoConstants.enteringAngleType
							.get(0);
				} else {
					enteringAngleValue
							.setText(SyrezoConstants.leadAngleType.get(0));
					MillingMachiningCalculation.entering_angle = SyrezoConstants.leadAngleType
							.get(0);
					TurningMachiningCalculation.entering_angle = SyrezoConstants.leadAngleType
							.get(0);
					MCMillingMachiningCalcActivity.entering_angle = SyrezoConstants.leadAngleType
							.get(0);
					MCTurningMachiningCalcActivity.entering_angle = SyrezoConstants.leadAngleType
							.get(0);
				}
			} else {
				enteringAngleValue.setText(lableValueOne);
				MillingMachiningCalculation.entering_angle = lableValueOne;
				TurningMachiningCalculation.entering_angle = lableValueOne;
				MCMillingMachiningCalcActivity.entering_angle = lableValueOne;
				MCTurningMachiningCalcActivity.entering_angle = lableValueOne;
			}
		}
		// The proposed side repeats these steps with angleProposed and the second label, but only
		// in compare mode.
		if (value == "compare") {

			if (angleProposed == -1) {
				Log.d("MillingActivity",
						"populateItemsForScreen :: SyrezoConstants.entering_angle :: "
								+ SyrezoConstants.entering_angle);
				if (SyrezoConstants.entering_angle) {
					enteringAngleValueProposed
							.setText(SyrezoConstants.enteringAngleType.get(0));
					angleProposed = SyrezoMillingUtils
							.getAngleValue(SyrezoConstants.enteringAngleType
									.get(0));
				} else {
					enteringAngleValueProposed
							.setText(SyrezoConstants.leadAngleType.get(0));
					angleProposed = SyrezoMillingUtils
							.getAngleValue(SyrezoConstants.leadAngleType
									.get(0));
				}
			}
			if (angleProposed == -1) {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValueProposed
							.setText(SyrezoConstants.enteringAngleType
									.get(SyrezoMillingUtils
											.getAnglePosition((int) angle)));
				} else {
					enteringAngleValueProposed
							.setText(SyrezoConstants.leadAngleType
									.get(SyrezoMillingUtils
											.getAnglePosition((int) angle)));
				}
			} else {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValueProposed
							.setText(SyrezoConstants.enteringAngleType
									.get(SyrezoConstants.enteringAngleType
											.size() - 1));
				} else {
					enteringAngleValueProposed
							.setText(SyrezoConstants.leadAngleType
									.get(SyrezoConstants.enteringAngleType
											.size() - 1));
				}
			}
			// An empty proposed label resets the proposed field and static values to the first
			// entry.
			if (TextUtils.isEmpty(lableValueTwo)) {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValueProposed
							.setText(SyrezoConstants.enteringAngleType.get(0));
					MillingMachiningCalculation.entering_angle_proposed = SyrezoConstants.enteringAngleType
							.get(0);
					TurningMachiningCalculation.entering_angle_proposed = SyrezoConstants.enteringAngleType
							.get(0);
					MCMillingMachiningCalcActivity.entering_angle_proposed = SyrezoConstants.enteringAngleType
							.get(0);
					MCTurningMachiningCalcActivity.entering_angle_proposed = SyrezoConstants.enteringAngleType
							.get(0);
				} else {
					enteringAngleValueProposed
							.setText(SyrezoConstants.leadAngleType.get(0));
					MillingMachiningCalculation.entering_angle_proposed = SyrezoConstants.leadAngleType
							.get(0);
					TurningMachiningCalculation.entering_angle_proposed = SyrezoConstants.leadAngleType
							.get(0);
					MCMillingMachiningCalcActivity.entering_angle_proposed = SyrezoConstants.leadAngleType
							.get(0);
					MCTurningMachiningCalcActivity.entering_angle_proposed = SyrezoConstants.leadAngleType
							.get(0);
				}
			} else {
				enteringAngleValueProposed.setText(lableValueTwo);
				MillingMachiningCalculation.entering_angle_proposed = lableValueTwo;
				TurningMachiningCalculation.entering_angle_proposed = lableValueTwo;
				MCMillingMachiningCalcActivity.entering_angle_proposed = lableValueTwo;
				MCTurningMachiningCalcActivity.entering_angle_proposed = lableValueTwo;
			}
		}
	}

	/**
	 * Method controls the visibity of the Insert Diameter
	 */
	private void inserDiameterLayoutDisplay() {
		// A side needs the insert diameter when its angle field shows the last entry of
		// enteringAngleType. This requires insertDiameterLayout and both angle fields to have been
		// initialized before any angle is picked.
		boolean isSingleVisible = false;
		boolean isProposedVisible = false;

		String singleValue = enteringAngleValue.getText().toString();
		String proposedValue = enteringAngleValueProposed.getText().toString();

		EditText inputFieldValueOne = (EditText) insertDiameterLayout
				.findViewById(R.id.title_value_one);
		EditText inputFieldValueTwo = (EditText) insertDiameterLayout
				.findViewById(R.id.title_value_two);

		if (!TextUtils.isEmpty(singleValue)) {

			if (singleValue
					.equals(SyrezoConstants.enteringAngleType
							.get(SyrezoConstants.enteringAngleType.size() - 1))) {
				isSingleVisible = true;
			} else {
				isSingleVisible = false;
			}

		}
		// The proposed side counts only in compare mode, so in single mode only the current field
		// can make the row visible.
		if (value == "compare") {
			isProposedVisible = false;
			if (!TextUtils.isEmpty(proposedValue)) {

				if (proposedValue
						.equals(SyrezoConstants.enteringAngleType
								.get(SyrezoConstants.enteringAngleType.size() - 1))) {
					isProposedVisible = true;
				} else {
					isProposedVisible = false;
				}

			}

		}

		// Both sides on the last entry show the row and both fields; one side shows the row with
		// only that side's field; neither hides everything. Example: current on the last entry and
		// proposed not gives only the current field visible.
		if (isSingleVisible && isProposedVisible) {
			insertDiameterLayout.setVisibility(View.VISIBLE);
			inputFieldValueOne.setVisibility(View.VISIBLE);
			inputFieldValueTwo.setVisibility(View.VISIBLE);

		} else if (isSingleVisible) {
			insertDiameterLayout.setVisibility(View.VISIBLE);
			if (!isProposedVisible) {
				inputFieldValueTwo.setVisibility(View.GONE);
				inputFieldValueOne.setVisibility(View.VISIBLE);
			} else {
				inputFieldValueOne.setVisibility(View.GONE);
				inputFieldValueTwo.setVisibility(View.VISIBLE);
			}
		} else if (isProposedVisible) {
			insertDiameterLayout.setVisibility(View.VISIBLE);
			if (isSingleVisible) {
				inputFieldValueTwo.setVisibility(View.GONE);
				inputFieldValueOne.setVisibility(View.VISIBLE);
			} else {
				inputFieldValueTwo.setVisibility(View.VISIBLE);
				inputFieldValueOne.setVisibility(View.GONE);
			}
		} else {
			insertDiameterLayout.setVisibility(View.GONE);
			inputFieldValueOne.setVisibility(View.GONE);
			inputFieldValueTwo.setVisibility(View.GONE);
		}

	}

	/**
	 * Derives the InputValue and set to the corresponding Field
	 * 
	 * @param inputFields
	 * @param inputEdit
	 */
	protected void setInputData(Double inputFields, EditText inputEdit) {
		// Zero counts as no input and clears the field. Otherwise the value is written in
		// Double.toString form, for example 12.0 as "12.0", and roundOffTextEntry then rounds the
		// field text.
		if (inputFields != 0) {
			inputEdit.setText("" + inputFields);
			SyrezoDrillingUtils.roundOffTextEntry(inputEdit);
		} else {
			inputEdit.setText("");
		}
	}

	/**
	 * Derives the InputValue and set to the corresponding Field
	 * 
	 * @param inputFields
	 * @param inputEdit
	 */
	protected void setCuttingData(Double inputFields, EditText inputEdit) {
		// A new DecimalFormat uses the default locale's pattern with at most three fraction
		// digits; grouping is turned off so thousands get no separators.
		DecimalFormat format = new DecimalFormat();
		format.setGroupingUsed(false);
		if (inputFields != 0) {
			inputEdit.setText(format.format(inputFields));
		} else {
			inputEdit.setText("");
		}
	}

	/**
	 * Like setInputData, except that zero is shown as "0", so the fields that use it display an
	 * explicit zero.
	 */
	protected void setZeroInputData(Double inputFields, EditText inputEdit) {
		if (inputFields != 0) {
			inputEdit.setText("" + inputFields);
			SyrezoDrillingUtils.roundOffTextEntry(inputEdit);
		} else {
			inputEdit.setText("0");
		}
	}

	protected void setPitchData(Double inputFields, EditText inputEdit) {
		// The pattern always gives four fraction digits, for example 1.5 as "1.5000"; zero leaves
		// the field empty.
		DecimalFormat formatter = new DecimalFormat("0.0000");
		if (inputFields != 0) {
			inputEdit.setText("" + formatter.format(inputFields));
		} else {
			inputEdit.setText("");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int itemId = item.getItemId();
		// Only the clear item has an action, and returning true consumes every item, including
		// home.
		if (itemId == R.id.menu_clear) {
			showClearDialog();
		}

		return true;
	}

	/**
	 * Method dynamically populates the values in the list
	 * 
	 * @param title
	 * @param listener
	 * @param listArr
	 */
	private void showDialog(String title,
			AdapterView.OnItemClickListener listener, ArrayList<String> listArr) {
		// Inflates a fresh list dialog on each call and keeps it in listDialog so the item
		// listener can close it after a pick.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogLayout = inflater.inflate(R.layout.list_dialog, null);
		ListView itemList = (ListView) dialogLayout
				.findViewById(R.id.dialog_list);
		itemList.setAdapter(new DialogAdapter(getApplicationContext(),
				R.layout.dialog_item_row, listArr));
		itemList.setOnItemClickListener(listener);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(dialogLayout);
		dialogBuilder.setTitle(null);
		listDialog = dialogBuilder.create();
		listDialog.setTitle(title);
		listDialog.setInverseBackgroundForced(true);
		listDialog.show();
	}

	/**
	 * Applies an angle picked from the list dialog to the current or proposed angle field, updates
	 * the insert diameter row and passes the text to updateValues.
	 */
	private class EnteringAngleDialogItemListener implements
			AdapterView.OnItemClickListener {
		/**
		 * Selects which field receives the pick: "single" is the current field, and any other
		 * value, such as "compare", targets the proposed field.
		 */
		String side;

		public EnteringAngleDialogItemListener(String side) {
			this.side = side;
		}

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int index,
				long id) {

			// Example: picking the last entry of the active list sets the angle to 45 without
			// parsing the entry; any other index gets its angle from getAngleValue on the entry
			// text.
			if (side.equals("single")) {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValue
							.setText(SyrezoConstants.enteringAngleType
									.get(index));

					if (index != SyrezoConstants.enteringAngleType.size() - 1) {
						angle = SyrezoMillingUtils
								.getAngleValue(SyrezoConstants.enteringAngleType
										.get(index));
						// inserDiameterLayoutDisplay reads the field texts, not angle, so calling
						// it before or after the angle assignment gives the same result.
						inserDiameterLayoutDisplay();
					} else {
						angle = 45;
						inserDiameterLayoutDisplay();
					}
					// The key is the entering angle resource id as text, with "P" added for the
					// proposed side, matching the tag keys of the input rows.
					updateValues(R.string.entering_angle + "",
							SyrezoConstants.enteringAngleType.get(index));
				} else {
					enteringAngleValue
							.setText(SyrezoConstants.leadAngleType.get(index));
					if (index != SyrezoConstants.leadAngleType.size() - 1) {
						inserDiameterLayoutDisplay();
						angle = SyrezoMillingUtils
								.getAngleValue(SyrezoConstants.leadAngleType
										.get(index));
					} else {
						angle = 45;
						inserDiameterLayoutDisplay();
					}
					updateValues(R.string.entering_angle + "",
							SyrezoConstants.leadAngleType.get(index));
				}

			} else {
				if (SyrezoConstants.entering_angle) {
					enteringAngleValueProposed
							.setText(SyrezoConstants.enteringAngleType
									.get(index));
					if (index != SyrezoConstants.enteringAngleType.size() - 1) {
						angleProposed = SyrezoMillingUtils
								.getAngleValue(SyrezoConstants.enteringAngleType
										.get(index));
						inserDiameterLayoutDisplay();
					} else {
						angleProposed = 45;
						inserDiameterLayoutDisplay();
					}
					updateValues(R.string.entering_angle + "P",
							SyrezoConstants.enteringAngleType.get(index));
				} else {
					enteringAngleValueProposed
							.setText(SyrezoConstants.leadAngleType.get(index));
					if (index != SyrezoConstants.leadAngleType.size() - 1) {
						inserDiameterLayoutDisplay();
						angleProposed = SyrezoMillingUtils
								.getAngleValue(SyrezoConstants.leadAngleType
										.get(index));
					} else {
						angleProposed = 45;
						inserDiameterLayoutDisplay();
					}
					updateValues(R.string.entering_angle + "P",
							SyrezoConstants.leadAngleType.get(index));
				}
			}
			// The dialog is closed after the value is stored, and then any hint shown when the
			// field was tapped is hidden.
			if (listDialog != null) {
				listDialog.cancel();
				listDialog = null;
			}
			hideAllHintMessages();
		}
	}

	/**
	 * Applies a cutter position picked from the list dialog to one side and passes it to
	 * updateValues under the cutter position key.
	 */
	private class CutterPositionDialogItemListener implements
			AdapterView.OnItemClickListener {

		String side;

		public CutterPositionDialogItemListener(String side) {
			this.side = side;
		}

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int index,
				long id) {

			// Unlike the angle listener, any side other than "compare" targets the current field,
			// the dialog is closed before updateValues runs, and hints are left as they are.
			if (side.equals("compare")) {
				cutterPositionValueProposed
						.setText(SyrezoConstants.cutterPositionType.get(index));
				if (listDialog != null) {
					listDialog.cancel();
					listDialog = null;
				}
				updateValues(R.string.cutter_position + "P",
						SyrezoConstants.cutterPositionType.get(index));
			} else {
				cutterPositionValue
						.setText(SyrezoConstants.cutterPositionType.get(index));
				if (listDialog != null) {
					listDialog.cancel();
					listDialog = null;
				}
				updateValues(R.string.cutter_position + "",
						SyrezoConstants.cutterPositionType.get(index));
			}
		}
	}

	/**
	 * Accepted values [0-9], '.' and ','
	 */
	protected class CustomKeyListener extends NumberKeyListener {

		/**
		 * The phone input type makes the soft keyboard offer a numeric keypad; getAcceptedChars
		 * then filters what may be entered.
		 */
		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_PHONE;
		}

		/**
		 * This method overidden to customize keypad characters
		 */
		@Override
		protected char[] getAcceptedChars() {
			// Both '.' and ',' are accepted so either decimal separator can be typed; any other
			// character is dropped.
			final char[] VALID_CHARS = new char[] { '1', '2', '3', '4', '5',
					'6', '7', '8', '9', '0', '.', ',' };

			return VALID_CHARS;
		}
	}

	/**
	 * Tracks whether the last key was an edit key and updates the feed per tooth and max chip
	 * thickness lock as keys arrive.
	 */
	protected class EditKeyListener implements View.OnKeyListener {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// onKey runs for both key down and key up, before the view handles the key, so the
			// text read below does not yet include the key being pressed. Digits, dot, numpad dot
			// and delete set key1 to "true", and any other key sets it to "false".
			if (keyCode == KeyEvent.KEYCODE_0 || keyCode == KeyEvent.KEYCODE_1
					|| keyCode == KeyEvent.KEYCODE_2
					|| keyCode == KeyEvent.KEYCODE_3
					|| keyCode == KeyEvent.KEYCODE_4
					|| keyCode == KeyEvent.KEYCODE_5
					|| keyCode == KeyEvent.KEYCODE_6
					|| keyCode == KeyEvent.KEYCODE_7
					|| keyCode == KeyEvent.KEYCODE_8
					|| keyCode == KeyEvent.KEYCODE_9
					|| keyCode == KeyEvent.KEYCODE_NUMPAD_DOT
					|| keyCode == KeyEvent.KEYCODE_DEL
					|| keyCode == KeyEvent.KEYCODE_PERIOD)
				v.setTag(R.string.key1, "true");
			else
				v.setTag(R.string.key1, "false");

			/**
			 * Locks feed per tooth or max chip thickness depending on which
			 * of them holds a value; an empty field clears the lock
			 */
			if (v.getTag(R.string.key0).equals(R.string.feed_per_tooth)
					|| v.getTag(R.string.key0)
							.equals(R.string.max_chip_thickness)) {
				// The proposed field's key0 is a String, so these Integer comparisons match only
				// current-side fields.
				String text = ((TextView) v).getText().toString();
				if (text.length() != 0) {
					if (v.getTag(R.string.key0).equals(R.string.feed_per_tooth)) {
						System.out
								.println("$$$$$$$$$$$$$$$ lock HEX  $$$$$$$$$$$$$$$$$$$");
						lock = ControlLock.hex;
					} else if (v.getTag(R.string.key0).equals(
							R.string.max_chip_thickness)) {
						System.out
								.println("$$$$$$$$$$$$$$$ lock FZ  $$$$$$$$$$$$$$$$$$$");
						lock = ControlLock.Fz;

					}
				} else {
					System.out
							.println("$$$$$$$$$$$$$$$ none locked $$$$$$$$$$$$$$$$$$$");
					// Clearing the lock also calls clearListener, which must be assigned before
					// either lock field can be emptied.
					lock = ControlLock.none;
					clearListener.clearField();

				}
			}
			// Returning false lets the key reach the field normally.
			return false;
		}
	}

	/**
	 * Records which of the two linked values the user fixed: hex for feed per tooth, Fz for max
	 * chip thickness, and none when neither is fixed.
	 */
	public enum ControlLock {
		Fz, none, hex
	};

	/**
	 * Callback told to clear dependent values when a locked field is emptied; it is assigned
	 * outside this class.
	 */
	ClearListener clearListener;

	/**
	 * Generic focus handler: commits the value when a field loses focus and shows the field's hint
	 * when it gains focus.
	 */
	protected class FocusChangeEvents implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {
				// On leaving the field, the text is rounded before it goes to updateValues, then
				// the gallery moves from its leading item to the first result and the hint is
				// hidden.
				if (!hasFocus) {
					SyrezoDrillingUtils.roundOffTextEntry((EditText) v);
					updateValues(v.getTag(R.string.key0).toString(),
							((EditText) v).getText().toString());
					if (resultGallery.getSelectedItemPosition() == 0
							&& !SyrezoConstants.isCalc) {
						resultGallery.setSelection(1);
					}
					updateHintMessage(v.getTag(R.string.key0).toString(), false);
				}
				/**
				 * Return message should be displayed when the focus is
				 * available to a particular field. Based on the field Tag
				 * particular messages will be displayed
				 */
				else if (hasFocus && v.isEnabled()) {
					Log.d("DisplayMessage", "Message Display");
					updateHintMessage(v.getTag(R.string.key0).toString(), true);
				}
			} catch (Exception e) {
				// Any exception, such as one from a view without a key0 tag, is printed and not
				// propagated.
				e.printStackTrace();
			}
		}
	}

	private void loadAppPreferences() {
		SharedPreferences preferences = getSharedPreferences(
				"SYREZO_DRILLING_CALCULATOR", MODE_PRIVATE);
		// Advanced mode is the default and raises how many results each calculator keeps: 5 for
		// drilling, 5 for milling and 4 for turning, against 2 each otherwise.
		boolean isAdvanced = preferences.getBoolean("advanced", true);
		if (isAdvanced) {
			SyrezoConstants.advanced_mode = true;
			SyrezoConstants.MAX_RESULTS_DRILLING = 5;
			SyrezoConstants.MAX_RESULTS_MILLING = 5;
			SyrezoConstants.MAX_RESULTS_TURNING = 4;
		} else {
			SyrezoConstants.advanced_mode = false;
			SyrezoConstants.MAX_RESULTS_DRILLING = 2;
			SyrezoConstants.MAX_RESULTS_MILLING = 2;
			SyrezoConstants.MAX_RESULTS_TURNING = 2;
		}
		// The unit defaults to the first unitType entry; only the exact text "Inch" turns inch
		// mode on, so AUTOMATIC and metric both mean metric here.
		String unit = preferences.getString("unitvalue",
				SyrezoConstants.unitType.get(0));
		if (unit.equals("Inch"))
			SyrezoConstants.inch_mode = true;
		else
			SyrezoConstants.inch_mode = false;

		String angle_type = preferences.getString("angle_type",
				SyrezoConstants.angleType.get(0));
		// The angle type is compared with the localized entering angle string, so a value stored
		// while another language was active reads as lead angle.
		if (angle_type.equals(getString(R.string.entering_angle)))
			SyrezoConstants.entering_angle = true;
		else
			SyrezoConstants.entering_angle = false;
		// The defaults are the current static values as text, so a missing preference keeps them;
		// stored text goes through roundOffText before it is parsed.
		String machine_cost_per_hour = preferences.getString(
				"machin_cost_per_hour",
				SyrezoConstants.machine_cost_per_hour + "");
		SyrezoConstants.machine_cost_per_hour = Double.parseDouble(SyrezoMillingUtils
				.roundOffText(machine_cost_per_hour));

		String max_insert_indexes = preferences.getString(
				"max_insert_indexes",
				SyrezoConstants.max_insert_indexes + "");
		SyrezoConstants.max_insert_indexes = Double
				.parseDouble(SyrezoMillingUtils
						.roundOffText(max_insert_indexes));

		SyrezoConstants.hintDisplay = preferences.getBoolean("hint_display",
				true);
	}

	/**
	 * Called by onResume only when the stored unit system differs from getCurrentMode; each
	 * converts the inputs held by the subclass.
	 */
	protected abstract void convertInputVariablesToInch();

	protected abstract void convertInputVariablesToMetric();

	protected abstract void calculate();

	/**
	 * Reset and Inflate all input Values
	 */
	protected abstract void resetAllFields();

	/**
	 * Populate and Inflate all input Values
	 */
	protected abstract void populateItemsForScreen();

	/**
	 * populate initial result Entities
	 */
	protected abstract void createResultItemEntities();

	/**
	 * Receives a field key (the title id as text, with "P" for the proposed side) and the field
	 * text after each committed edit or dialog pick.
	 */
	protected abstract void updateValues(String key, String value);

	/**
	 * Called with a field key and true when a field gains focus or opens a dialog, and with false
	 * when a generic field loses focus.
	 */
	protected abstract void updateHintMessage(String key, boolean isShowable);

	protected abstract void setCompareLayoutAvailabality();

	protected abstract void calculateSpindleSpeed();

	/**
	 * A null return makes onResume skip conversion and just record the stored unit.
	 */
	protected abstract String getCurrentMode();

	protected abstract void setCurrentMode(String mode);

	/**
	 * Keeps the page indicator on the gallery's selected position.
	 */
	protected AdapterView.OnItemSelectedListener currentGalleryItemListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			pageIndicator.setCurrentItem(position);

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing
		}
	};

	protected AdapterView.OnItemClickListener currentGalleryClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			// In calculation mode any tap switches to the compact pager; otherwise position 0 is
			// ignored while the compare layout is available. Example: with compare available, a
			// tap on gallery item 3 shows pager item 2.
			if (SyrezoConstants.isCalc) {
				if (position >= 0 || !isCompareLayoutAvailable) {
					// resultGallery is looked up again from the content view before it is hidden.
					resultGallery = (Gallery) findViewById(R.id.result_gallery);
					resultGallery.setVisibility(View.GONE);
					compactResult.setVisibility(View.VISIBLE);
					if (pageIndicator != null)
						pageIndicator.setVisibility(View.GONE);
					compactResultAdapter.notifyDataSetChanged();
					if (isCompareLayoutAvailable)
						compactResult.setCurrentItem(position - 1);
					else
						compactResult.setCurrentItem(position);
				}
			} else {
				if (position > 0 || !isCompareLayoutAvailable) {
					resultGallery = (Gallery) findViewById(R.id.result_gallery);
					resultGallery.setVisibility(View.GONE);
					compactResult.setVisibility(View.VISIBLE);
					if (pageIndicator != null)
						pageIndicator.setVisibility(View.GONE);
					compactResultAdapter.notifyDataSetChanged();
					if (isCompareLayoutAvailable)
						compactResult.setCurrentItem(position - 1);
					else
						compactResult.setCurrentItem(position);
				}
			}
		}
	};

	/**
	 * Scale animation that also moves the view's bottom margin toward -400 pixels and can swap the
	 * gallery for the compact pager when it ends. The view must have LinearLayout params and
	 * already be measured, because its height and params are read in the constructor.
	 */
	public class MyScaler extends ScaleAnimation {
		private View mView;

		private LinearLayout.LayoutParams mLayoutParams;

		private int mMarginBottomFromY, mMarginBottomToY;

		private boolean mVanishAfter = false;

		public MyScaler(float fromX, float toX, float fromY, float toY,
				int duration, View view, boolean vanishAfter) {
			super(fromX, toX, fromY, toY);
			setDuration(duration);
			mView = view;
			mVanishAfter = vanishAfter;
			mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

			int height = mView.getHeight();

			// The start margin is the scaled height plus the current bottom margin minus the full
			// height; for height 200, fromY 0.5 and margin 0 this gives 100 + 0 - 200 = -100.
			mMarginBottomFromY = (int) (height * fromY)
					+ mLayoutParams.bottomMargin - height;
			mMarginBottomToY = -400;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if (interpolatedTime < 1.0f) {
				// Linear step between the two margins: from -100 to -400 at interpolatedTime 0.5
				// gives -100 + (-300 * 0.5) = -250. The parent relayouts on each frame so the new
				// margin takes effect.
				int newMarginBottom = mMarginBottomFromY
						+ (int) ((mMarginBottomToY - mMarginBottomFromY) * interpolatedTime);
				mLayoutParams
						.setMargins(mLayoutParams.leftMargin,
								mLayoutParams.topMargin,
								mLayoutParams.rightMargin, newMarginBottom);
				mView.getParent().requestLayout();
			} else if (mVanishAfter) {
				resultGallery.setVisibility(View.GONE);
				compactResult.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Crouton Hint message
	 */

	Crouton hintMessageView;

	/**
	 * Shows a hint that stays until it is closed; if a hint is already on screen, its text is
	 * replaced instead of a second one being stacked.
	 */
	public void showCroutonView(Activity activity, final int text) {

		View croutonView = LayoutInflater.from(this).inflate(
				R.layout.layout_hint_display, null);
		TextView croutonText = (TextView) croutonView
				.findViewById(R.id.hint_description);
		croutonText.setText(text);
		// Clicks on the hint body are caught by this listener and only logged.
		croutonView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("Do nothing", "Do nothing");
			}
		});

		ImageButton buttonClose = (ImageButton) croutonView
				.findViewById(R.id.hint_close_button);
		buttonClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Crouton.hide(hintMessageView);
			}
		});

		// A new croutonView is inflated on every call but is used only when a new Crouton is made;
		// the showing one only gets its text updated.
		if (hintMessageView != null && hintMessageView.isShowing()) {
			hintMessageView.updateCrouton(R.id.hint_description, text);

		} else {
			hintMessageView = Crouton.make(activity, croutonView, 0,
					new Configuration.Builder().setDuration(-1).build());
		}
		// show runs in both branches, after either the update or the creation.
		hintMessageView.show();
	}

	/**
	 * Hides the last hint made; hintMessageView stays set, so a later showCroutonView updates it
	 * if it is still showing.
	 */
	public void hideAllHintMessages() {
		if (hintMessageView != null) {
			Crouton.hide(hintMessageView);
		}
	}

	/**
	 * Generic editor handler: on Done, Next or enter it rounds and commits the value, updates the
	 * lock, hides the keyboard and closes the hint.
	 */
	protected class EditorActionEvents implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// IME_NULL covers the enter key on a hardware keyboard as well as editors that have no
			// action.
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_NULL) {
				// Rounding comes first, so the lock check and updateValues both see the rounded
				// text.
				SyrezoDrillingUtils.roundOffTextEntry(v);
				Log.d("BaseActivity.EditorActionEvents", "onEditorAction :: ");
				if (v.getTag(R.string.key0).equals(R.string.feed_per_tooth)
						|| v.getTag(R.string.key0).equals(
								R.string.max_chip_thickness)) {
					String text = v.getText().toString();
					if (text.length() != 0) {
						if (v.getTag(R.string.key0).equals(
								R.string.feed_per_tooth)) {
							System.out
									.println("$$$$$$$$$$$$$$$ lock HEX - EditorActionEvents");
							lock = ControlLock.hex;
						} else if (v.getTag(R.string.key0).equals(
								R.string.max_chip_thickness)) {
							System.out
									.println("$$$$$$$$$$$$$$$ lock FZ - EditorActionEvents");
							lock = ControlLock.Fz;
						}

					} else {
						System.out
								.println("$$$$$$$$$$$$$$$ none locked - EditorActionEvents");
						lock = ControlLock.none;
						clearListener.clearField();

					}
				}
				// After the lock update, the value is committed, the soft keyboard hidden, the
				// gallery moved off its leading item when not in calculation mode, and the hint
				// closed.
				updateValues(v.getTag(R.string.key0).toString(),
						v.getText().toString());
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (resultGallery.getSelectedItemPosition() == 0
						&& !SyrezoConstants.isCalc) {
					resultGallery.setSelection(1);
				}
				hideAllHintMessages();
			} else {
				Log.d("HEHHEHE", "HEEHHEHE");
			}

			// Returning false lets the editor's default action, such as moving focus on Next,
			// still run.
			return false;
		}

	}

	/**
	 * Editor handler for specific cutting force rows: it keeps only the part before a second
	 * decimal point instead of rounding the entry.
	 */
	protected class EditorActionEventsForSpecificCuttingForce implements
			TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_NULL) {
				// Example: for a strValue of "12.5.3", the first dot is at 2 and the last at 4, so
				// the field becomes "12"; "12.5" and "12" (both indexes -1 in the latter) are kept
				// as they are.
				String text = v.getText().toString();
				String strValue = SyrezoDrillingUtils
						.changeCommaToDecimal(text);
				int firstIndex = strValue.indexOf('.');
				int lastIndex = strValue.lastIndexOf('.');
				if (firstIndex == lastIndex) {
					v.setText(strValue);
					updateValues(v.getTag(R.string.key0).toString(),
							v.getText().toString());
					Log.d("BaseActivity.EditorActionEventsRemoveZero",
							"onEditorAction :ifffffffff: ");
				} else {
					// more than one decimal separator: keep the integer part
					String checkString = strValue.substring(0, firstIndex);
					Log.d("BaseActivity.EditorActionEventsRemoveZero",
							"onEditorAction :elseeeeeeeee: " + checkString);
					v.setText(checkString);
					updateValues(v.getTag(R.string.key0).toString(),
							v.getText().toString());
				}
				// Unlike EditorActionEvents, no rounding is applied and hints are not hidden here.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				if (resultGallery.getSelectedItemPosition() == 0
						&& !SyrezoConstants.isCalc) {
					resultGallery.setSelection(1);
				}

			}
			return false;
		}

	}

	/**
	 * Focus handler for specific cutting force rows; it applies the same dot check as the editor
	 * handler when the field loses focus.
	 */
	protected class FocusChangeEventsForSpecificCuttingForce implements
			View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			try {

				// Only losing focus is handled, so gaining focus shows no hint for these rows.
				if (!hasFocus) {
					String text = ((EditText) v).getText().toString();
					String strValue = SyrezoDrillingUtils
							.changeCommaToDecimal(text);
					int firstIndex = strValue.indexOf('.');
					int lastIndex = strValue.lastIndexOf('.');
					if (firstIndex == lastIndex) {
						((EditText) v).setText(strValue);
						updateValues(v.getTag(R.string.key0).toString(),
								((EditText) v).getText().toString());
					} else {
						// more than one decimal separator: keep the integer part, as on Done
						((EditText) v).setText(strValue.substring(0, firstIndex));
						updateValues(v.getTag(R.string.key0).toString(),
								((EditText) v).getText().toString());
					}

					if (resultGallery.getSelectedItemPosition() == 0
							&& !SyrezoConstants.isCalc) {
						resultGallery.setSelection(1);
					}
				}
			} catch (Exception e) {
				// Exceptions from the tag lookup or from updateValues are printed and not
				// propagated.
				e.printStackTrace();
			}
		}
	}

}
