/*
 * Runs a tapping hole size calculator. The user picks a thread standard, then a tolerance class
 * (only when the standard has any), a thread diameter and a pitch, each from a dialog. Each choice
 * clears the choices after it, builds the database where clause for the next list from the earlier
 * ones, and enables the next row. Once a pitch is set, calculate looks up the pilot hole diameter
 * and its tolerance range in millimetres and derives the inch values. An optional user-defined
 * pilot diameter feeds a percent-of-thread value. Each step refills one shared result list shown
 * by a gallery and a compact pager, while a radio group switches form mode and a drawer leads to
 * other screens.
 */
package com.syrezo.library.activities;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.adapter.CompactResultAdapter;
import com.syrezo.library.adapter.GalleryAdapter;
import com.syrezo.library.adapter.GalleryRadioGroupListener;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.controller.AppConstants;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.entity.MCCode;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.MillingRoundUtils;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;
import com.syrezo.library.views.CirclePageIndicator;
import com.syrezo.library.views.MCCodeDialogListener;
import com.syrezo.library.views.MCCodeMultipleIDDialogListener;

import java.util.ArrayList;

public class TappingHoleSize extends RawActivity implements RadioGroup.OnCheckedChangeListener, GalleryRadioGroupListener {
    /**
     * Static, so every instance of this screen shares it; getCurrentMode returns it and
     * setCurrentMode leaves it unchanged.
     */
    private static String currentMode;

    /**
     * The four current selections, kept in cascade order standard, tolerance, thread, pitch; an
     * empty string means "not chosen", and each listener clears every selection after its own.
     */
    private String standardID;
    private String toleranceID;
    private String threadDiameter;
    private String pitchID;

    /**
     * Row holding the user-defined pilot hole input; hidden in form mode and when the chosen
     * standard has no tolerance classes.
     */
    private RelativeLayout inputLayoutOne;
    private EditText userDefinedPhdValue;

    /**
     * Zero means "not entered": calculateThreadPercentValue skips its formula while this is 0. The
     * number is in the current unit, so in inch mode the metric formula multiplies it by 25.4.
     */
    private double user_defined_phd = 0;
    /**
     * Only shown when tolerancePresent is true, as the last result row.
     */
    private double threadPercentValue = 0;

    private TextView standard;
    private TextView tolerance;
    private TextView thread;
    private TextView pitch;
    private TextView standardValue;
    private TextView toleranceValue;
    private TextView threadValue;
    private TextView pitchValue;
    /**
     * Set by the first query in calculate: element 0 is parsed as the metric pilot hole diameter
     * and element 1 is the hole standard key used by getWhereClauseForMaxMinValues.
     */
    private ArrayList<String> holeDiameterPitchValues;
    private RelativeLayout standardLayout;
    private RelativeLayout toleranceLayout;
    private RelativeLayout threadLayout;
    private RelativeLayout pitchLayout;
    private RelativeLayout borderLayout;
    /**
     * True after the compare radio button is checked; it switches the standard list, hides the
     * tolerance row and the pilot hole input, and puts ZISFORM='1' instead of '0' in every where
     * clause.
     */
    private boolean isFormMode;
    /**
     * Dialog lists: toleranceList loads when a standard is chosen, threadList on each tap of the
     * thread row, pitchList when a thread is chosen, and standardList is rebuilt in code on each
     * tap.
     */
    private ArrayList<MCCode> toleranceList;
    private ArrayList<MCCode> standardList;
    private ArrayList<MCCode> threadList;
    private ArrayList<MCCode> pitchList;

    private RelativeLayout toleranceBorder;

    private RelativeLayout pitchBorder;

    private RelativeLayout threadDiameterBorder;
    /**
     * Metric results are in millimetres as read from the database, and each inch value is the
     * metric one divided by 25.4, so 8.5 mm gives about 0.3346 in.
     */
    private Double phdMetricValue = 0.0;
    private Double phdInchValue = 0.0;
    private Double maxPhdMetricValue = 0.0;
    private Double maxPhdInchValue = 0.0;
    private Double minPhdInchValue = 0.0;
    private Double minPhdMetricValue = 0.0;

    /**
     * Final and handed by reference to both adapters, so createResultItemEntities clears and
     * refills it in place rather than replacing it.
     */
    final private ArrayList<ResultEntity> resultEntities = new ArrayList<ResultEntity>();

    /**
     * False when the selected standard returns no tolerance classes; then calculate skips the
     * min/max query and the min/max and percent rows are left out. Radio changes set it back to
     * true.
     */
    private boolean tolerancePresent = true;

    CustomAdapter customAdapter;

    private String[] mMenuTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chosen before any result is built or rounded for this screen.
        ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGHOLESIZEDATA);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(R.string.hole_size);
        resultGallery = (Gallery) this.findViewById(R.id.result_gallery);

        final RelativeLayout singleList = (RelativeLayout) findViewById(R.id.singleItem1);
        singleList.setVisibility(View.GONE);
        Log.d("TappingHoleSize", "onCreate :tolerancePresent=======: " + tolerancePresent);
        // All values are still zero here, so the first results show zeros.
        createResultItemEntities();

        galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
        resultGallery.setAdapter(galleryDrillAdapter);
        galleryDrillAdapter.setResultEntities(resultEntities);
        resultGallery.setOnItemSelectedListener(currentGalleryItemListener);
        resultGallery.setOnItemClickListener(currentGalleryClickListener);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(resultGallery);
        compactResult = (ViewPager) findViewById(R.id.small_result_gallery);
        compactResultAdapter = new CompactResultAdapter(getSupportFragmentManager(), resultEntities);
        compactResult.setAdapter(compactResultAdapter);
        // Must be assigned before populateItemsForScreen, which shows or hides it by form mode.
        toleranceBorder = (RelativeLayout) findViewById(R.id.border3);

        threadDiameterBorder = (RelativeLayout) findViewById(R.id.border4);
        pitchBorder = (RelativeLayout) findViewById(R.id.border5);

        // Binds the input rows and applies the form-mode visibility; the drawer setup below does
        // not depend on it.
        populateItemsForScreen();

        mMenuTitles = getResources().getStringArray(
                R.array.DrillMenu);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Set the mDrawerLayout drop shadow
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                Gravity.START);
        mDrawerLayout.setBackgroundColor(getResources().getColor(
                R.color.drawer_bg));
        // Set the adapter for the list view
        customAdapter = new CustomAdapter(this, mMenuTitles);
        mDrawerList.setAdapter(customAdapter);
        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerList.setSelected(true);
        mDrawerList.setSelection(0);
        // On close the title and the checked drawer entry are restored; on open the adapter marks
        // position 1, the entry that selectItem handles by finishing this screen.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(final View view) {
                getSupportActionBar().setTitle(R.string.hole_size);
                highlightSelectedMenuItem();
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(final View drawerView) {
                getSupportActionBar().setTitle(R.string.drill_name);
                supportInvalidateOptionsMenu();
                // setting the check position
                customAdapter.setSelectedPosition(1);
            }
        };
        // Turned on again after being turned off above so the drawer toggle shows its indicator in
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);


    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's indicator in line with the drawer state after the activity is
        // restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles a selection in the navigation drawer.
     */
    private void selectItem(final int position) {

        switch (position) {
            case 0:
                final Intent drillingIntent = new Intent(
                        "com.syrezo.drilling.activities.DrillingStarter");
                if (AnalyticsUtil.isTimeStampOver(this, "Drilling")) {
                    AnalyticsUtil.logEventWithScreen("Tapping Screen", "Framework",
                            "Menu choice", "Drilling");
                }
                sendBroadcast(drillingIntent);
                break;
            case 1:
                finish();
                break;
            case 2:
                final Intent reamingIntent = new Intent(
                        "com.syrezo.drilling.activities.ReamingStarter");
                if (AnalyticsUtil.isTimeStampOver(this, "Reaming")) {
                    AnalyticsUtil.logEventWithScreen("Tapping Screen", "Framework",
                            "Menu choice", "Reaming");
                }
                sendBroadcast(reamingIntent);
                break;
            case 3:
                final Intent toleranceIntent = new Intent(TappingHoleSize.this, ISOToleranceCodes.class);
                if (AnalyticsUtil.isTimeStampOver(this, "ISO Tolerances")) {
                    AnalyticsUtil.logEventWithScreen("Tapping Screen", "Framework",
                            "Menu choice", "ISO Tolerances");
                }
                // If an ISOToleranceCodes instance is already in the task, the activities above it
                // are cleared and it is brought forward instead of stacking a new one.
                toleranceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(toleranceIntent);
                break;
            case 4:
                final Intent drillMoreIntent = new Intent(
                        "com.syrezo.drilling.activities.DrillMoreStarter");
                sendBroadcast(drillMoreIntent);
                break;
        }

        // update selected item and title, then close the drawer
        mDrawerList.setItemChecked(position, true);
        // The drawer position is used as an index into mMenuTitles, so the DrillMenu array must
        // have at least as many entries as there are drawer items.
        setTitle(mMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Remembers the checked position in mPosition while it is 5 or less; a higher checked position
     * is replaced by checking the remembered one again. For example a checked 2 stores 2, and a
     * later checked 6 re-checks 2.
     */
    public void highlightSelectedMenuItem() {
        final int selectedItem = mDrawerList.getCheckedItemPosition();
        if (selectedItem > 5) {
            mDrawerList.setItemChecked(mPosition, true);
        } else {
            mPosition = selectedItem;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the main menu and drops the delete item from it, leaving the settings action.
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        menu.removeItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        // Handle presses on the action bar items
        final int itemId = item.getItemId();
        // The drawer toggle gets the item first so the home button opens and closes the drawer;
        // settings is then sent as a broadcast.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (itemId == R.id.action_setting) {
            final Intent settingsIntent = new Intent(
                    "com.syrezo.drilling.activities.DrillSettingsStarter");
            sendBroadcast(settingsIntent);
        } else if (itemId == R.id.action_delete) {
            showClearDialog();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    /**
     * Looks up a row layout, labels it, and tags it with its localized title so the one click
     * listener can tell the rows apart. It also stores the row's value and label views in fields
     * and disables every row except the standard. populateItemsForScreen calls it again on each
     * reset, which sets a new click listener.
     */
    private RelativeLayout initializeRow(final int layoutID, final String titleID) {
        final RelativeLayout inputStandardLayout = (RelativeLayout) findViewById(layoutID);
        final TextView titleField = (TextView) inputStandardLayout
                .findViewById(R.id.labelfield);
        titleField.setText(titleID);

        final TextView valueField = (TextView) inputStandardLayout
                .findViewById(R.id.labelfield_one);

        inputStandardLayout.setTag(titleID);

        valueField.setVisibility(View.VISIBLE);
        setTextViewValueForMCCodeRow(titleID, valueField, titleField);

        inputStandardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag is the localized title stored by setTag above, so it is compared against
                // getString results, not resource ids.
                final String tag = v.getTag().toString();

                if (tag.equals(getString(R.string.standard))) {

                    // Rebuilt on each tap: form mode offers M, MF, UNC, UNF and EGM, otherwise M,
                    // MF, UNC, UNF, G, NPT and NPTF. Id, id2 and value are the same text, so the
                    // listener gets the standard name.
                    standardList = new ArrayList<MCCode>();
                    if (isFormMode) {
                        standardList.add(addInValue("M", "M", "M"));
                        standardList.add(addInValue("MF", "MF", "MF"));
                        standardList.add(addInValue("UNC", "UNC", "UNC"));
                        standardList.add(addInValue("UNF", "UNF", "UNF"));
                        standardList.add(addInValue("EGM", "EGM", "EGM"));

                    } else {
                        standardList.add(addInValue("M", "M", "M"));
                        standardList.add(addInValue("MF", "MF", "MF"));
                        standardList.add(addInValue("UNC", "UNC", "UNC"));
                        standardList.add(addInValue("UNF", "UNF", "UNF"));
                        standardList.add(addInValue("G", "G", "G"));
                        standardList.add(addInValue("NPT", "NPT", "NPT"));
                        standardList.add(addInValue("NPTF", "NPTF", "NPTF"));
                    }
                    showMCCOdeDialog(standardList, valueField,
                            getString(R.string.standard),
                            new StandardListener());

                } else if (tag.equals(getString(R.string.tolerance_class))) {

                    // Uses the list loaded by StandardListener; the row stays disabled by
                    // enableDisableFields until a standard is chosen.
                    showMCCOdeDialog(toleranceList, valueField,
                            getString(R.string.tolerance_class),
                            new ToleranceListener());
                } else if (tag.equals(getString(R.string.thread_diameter))) {
                    // Queried fresh each time from the current standard, tolerance and form mode,
                    // and shown with the two-id dialog, whose listener gets both the thread name
                    // and its numeric diameter.
                    threadList = DataProviderUtilities.getMCCodeResultQuery(
                            TappingHoleSize.this, R.string.thread_diameter,
                            getWhereClauseForThreadDiameter());
                    showMCCOdeMultipleDialog(threadList, valueField,
                            getString(R.string.thread_diameter),
                            new ThreadDiameterListener());
                    Log.d("Tapping", "onClick :===========: " + threadList.size());
                    Log.d("Tapping", "onClick :===========: " + threadList.get(0).getId());
                    Log.d("Tapping", "onClick :===========: " + threadList.get(0).getId2());
                    Log.d("Tapping", "onClick :===========: " + threadList.get(0).getValue());
                } else if (tag.equals(getString(R.string.pitch))) {
                    showMCCOdeDialog(pitchList, valueField,
                            getString(R.string.pitch), new PitchListener());
                }
            }

        });
        return inputStandardLayout;
    }

    /**
     * Builds a dialog entry from plain strings without a database query.
     */
    private MCCode addInValue(final String id, final String id2, final String value) {
        final MCCode mcCode = new MCCode();
        mcCode.setId(id);
        mcCode.setId2(id2);
        mcCode.setValue(value);
        return mcCode;
    }

    /**
     * Gives " where ZISFORM='1'" in form mode and " where ZISFORM='0'" otherwise.
     */
    private String getWhereClauseForStandard() {
        final StringBuilder selectQueryForStandard = new StringBuilder();
        selectQueryForStandard.append(" where ");
        selectQueryForStandard.append("ZISFORM");
        selectQueryForStandard.append("='");
        selectQueryForStandard.append(isFormMode ? 1 : 0);
        selectQueryForStandard.append("'");

        return selectQueryForStandard.toString();
    }

    /**
     * Keeps the value and label views of each row in fields that the listeners and resetValues
     * write later. All rows except the standard start disabled, which enableDisableFields later
     * lifts step by step.
     */
    private void setTextViewValueForMCCodeRow(final String tag,
                                              final TextView tvValue, final TextView tv) {
        if (tag.equals(getString(R.string.standard))) {
            standardValue = tvValue;
            standard = tv;
        } else if (tag.equals(getString(R.string.tolerance_class))) {
            toleranceValue = tvValue;
            tolerance = tv;
            tolerance.setEnabled(false);
            toleranceValue.setEnabled(false);
        } else if (tag.equals(getString(R.string.thread_diameter))) {
            threadValue = tvValue;
            thread = tv;
            thread.setEnabled(false);
            threadValue.setEnabled(false);
        } else if (tag.equals(getString(R.string.pitch))) {
            pitchValue = tvValue;
            pitch = tv;
            pitch.setEnabled(false);
            pitchValue.setEnabled(false);
        }
    }

    /**
     * Same helper as showMCCOdeDialog; only the listener type differs, since the multiple-id
     * listener gets both selectedValue and selectedValue2.
     */
    private void showMCCOdeMultipleDialog(final ArrayList<MCCode> objZmcCode, final TextView valueField, final String title, final MCCodeMultipleIDDialogListener mcCodeMultipleIDDialogListener) {
        SyrezoDrillingUtils.showDialogButtonClick(this, objZmcCode, valueField, title, mcCodeMultipleIDDialogListener, true);

    }

    private void showMCCOdeDialog(final ArrayList<MCCode> objZmcCode, final TextView valueField, final String title, final MCCodeDialogListener mcCodeDialogListener) {
        SyrezoDrillingUtils.showDialogButtonClick(this, objZmcCode, valueField, title, mcCodeDialogListener, true);

    }

    /**
     * Limits tolerance classes to hole standards of the chosen standard name and form flag. With
     * standardID "M" outside form mode it gives " where ZHOLESTANDARD in  (select z_pk from
     * zholestandard where zstandardname='M' and ZISFORM='0')".
     */
    private String getWhereClauseForTolerance() {
        final StringBuilder selectQueryForTolerances = new StringBuilder();
        selectQueryForTolerances
                .append(" where ZHOLESTANDARD in  (select z_pk from zholestandard where zstandardname='");
        selectQueryForTolerances.append(standardID).append("'").append(" and ")
                .append("ZISFORM").append("='")
                .append(isFormMode ? 1 : 0).append("')");
        return selectQueryForTolerances.toString();
    }

    /**
     * The tolerance subclause is added only when a tolerance class is set, and it ends in " and "
     * so ZISFORM can follow. With "M" and "6H" outside form mode: " where ZSTANDARDNAME='M' and
     * Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='6H') and
     * ZISFORM='0'".
     */
    private String getWhereClauseForThreadDiameter() {
        String selectQueryForTolerance = "";
        if (!TextUtils.isEmpty(toleranceID)) {
            selectQueryForTolerance = "Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='"
                    + toleranceID + "') and ";
        }

        final StringBuilder selectQueryForThreadDiameter = new StringBuilder();

        selectQueryForThreadDiameter.append(" where ").append(
                "ZSTANDARDNAME");
        selectQueryForThreadDiameter.append("='");
        selectQueryForThreadDiameter.append(standardID);
        selectQueryForThreadDiameter.append("'");
        selectQueryForThreadDiameter.append(" and ");
        selectQueryForThreadDiameter.append(selectQueryForTolerance);
        selectQueryForThreadDiameter.append("ZISFORM");
        selectQueryForThreadDiameter.append("='").append(isFormMode ? 1 : 0);
        selectQueryForThreadDiameter.append("'");

        return selectQueryForThreadDiameter.toString();
    }

    /**
     * Like the thread diameter clause, with ZTHREADNAME='<thread>' put first. calculate reuses
     * this clause and appends the ZPITCH condition, so the pilot hole lookup follows the same
     * filters as the pitch list.
     */
    private String getWhereClauseForPitch() {
        String selectQueryForTolerance = "";
        if (!TextUtils.isEmpty(toleranceID)) {
            selectQueryForTolerance = "Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='"
                    + toleranceID + "') and ";
        }

        final StringBuilder selectQueryForPitch = new StringBuilder();

        selectQueryForPitch.append(" where ")
                .append("ZTHREADNAME");
        selectQueryForPitch.append("='");
        selectQueryForPitch.append(threadDiameter);
        selectQueryForPitch.append("'");
        selectQueryForPitch.append(" and ");
        selectQueryForPitch.append("ZSTANDARDNAME");
        selectQueryForPitch.append("='");
        selectQueryForPitch.append(standardID);
        selectQueryForPitch.append("'");
        selectQueryForPitch.append(" and ");
        selectQueryForPitch.append(selectQueryForTolerance);
        selectQueryForPitch.append("ZISFORM");
        selectQueryForPitch.append("='").append(isFormMode ? 1 : 0);
        selectQueryForPitch.append("'");

        return selectQueryForPitch.toString();
    }

    /**
     * Writes the static ApplicationEx.PITCH, shared outside this screen. For the inch standards
     * the pitch value is inverted, and in metric mode also scaled by 25.4: "20" gives 0.05 in inch
     * mode and 1.27 in metric mode. For M, MF and EGM it is taken as millimetres: "1.5" gives
     * about 0.0591 in inch mode and 1.5 in metric mode. String.matches needs the whole name to
     * match, so "MF" is only caught by its own alternative.
     */
    private void calculatePitch() {
        if (standardID.matches("UNC|UNF|G|NPT|NPTF|UNC|UNF")) {
            if (SyrezoConstants.inch_mode) {
                ApplicationEx.PITCH = 1.0/ Double.parseDouble(pitchID);
            } else {
                ApplicationEx.PITCH = ((1.0 / Double.parseDouble(pitchID)) * 25.4 );
            }
            calculateThreadPercentValue();
        } else if (standardID.matches("M|MF|EGM")) {
            if (SyrezoConstants.inch_mode) {
                Log.d("TappingHoleSize", "calculatePitch :: " + pitchID);
                ApplicationEx.PITCH = (Double.parseDouble(pitchID) / 25.4) ;
                Log.d("TappingHoleSize", "calculatePitch :ApplicationEx.PITCH=====: " + ApplicationEx.PITCH);
            } else {
                ApplicationEx.PITCH = Double.parseDouble(pitchID);
            }
            calculateThreadPercentValue();
        }
    }

    /**
     * Depends on holeDiameterPitchValues, so it may only run after the first query in calculate;
     * it picks rows by the hole standard key at element 1.
     */
    private String getWhereClauseForMaxMinValues() {
        final StringBuilder whereClauseForMaxMinValues = new StringBuilder();
        whereClauseForMaxMinValues.append(" where ")
                .append("ZHOLESTANDARD").append("='")
                .append(holeDiameterPitchValues.get(1)).append("'");

        return whereClauseForMaxMinValues.toString();

    }

    /**
     * Needs standard, thread, pitch and a non-zero user pilot diameter; otherwise the old value
     * stays and only the results are rebuilt. Other standards such as EGM, G, NPT and NPTF also
     * leave it unchanged. Metric example: thread "10", pitch "1.5", pilot 8.5 gives (10 − 8.5) ×
     * 76.88 / 1.5 = 76.88.
     */
    public void calculateThreadPercentValue() {
        if (!TextUtils.isEmpty(standardID) && !TextUtils.isEmpty(threadDiameter) && !TextUtils.isEmpty(pitchID) && user_defined_phd != 0) {
            if (standardID.matches("M|MF")) {
                if (SyrezoConstants.inch_mode) {
                    // The thread diameter and pitch stay in millimetres from their ids, so only
                    // the inch pilot diameter is converted: 0.3346 in becomes about 8.499 mm.
                    threadPercentValue = (((Double.parseDouble(threadDiameter) - (user_defined_phd * 25.4)) * 76.88)/ Double.parseDouble(pitchID));
                } else {
                    threadPercentValue = (((Double.parseDouble(threadDiameter) - user_defined_phd) * 76.88) / Double.parseDouble(pitchID));
                }
            } else if (standardID.matches("UNC|UNF")) {
                if (SyrezoConstants.inch_mode) {
                    // UNC and UNF: TPI × (major diameter in inches − pilot hole in inches) /
                    // 0.013. In inch mode the thread listener has already divided TAP_DIAMETER
                    // by 25.4.
                    threadPercentValue = (Double.parseDouble(pitchID) * (ApplicationEx.TAP_DIAMETER - user_defined_phd)) / 0.013;
                } else {
                    // Both diameters are turned into inches here. TAP_DIAMETER 6.35, pilot 5.1 and
                    // pitch "20" give 20 × (0.25 − 0.2008) / 0.013 ≈ 75.7.
                    threadPercentValue = (Double.parseDouble(pitchID) * ((ApplicationEx.TAP_DIAMETER / 25.4) - (user_defined_phd / 25.4))) / 0.013;
                }
            }
        }
        // A new GalleryAdapter is set each time, so the gallery rebuilds its views from the
        // refilled list; the compact adapter is kept and only given the list again.
        createResultItemEntities();
        galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
        resultGallery.setAdapter(galleryDrillAdapter);
        galleryDrillAdapter.setResultEntities(resultEntities);
        galleryDrillAdapter.notifyDataSetChanged();
        compactResultAdapter.setCompactResultEntity(resultEntities);
        compactResultAdapter.notifyDataSetChanged();
    }



    /**
     * Handles Done, Next and unspecified keyboard actions on the pilot hole field: rounds the
     * text, stores and applies it, and hides the keyboard. It returns false, so the default
     * action, such as moving focus on Next, still runs.
     */
    private class EditorActionEvents implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(final TextView v, final int actionId,
                                      final KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                SyrezoDrillingUtils.roundOffTextEntry(v);
                // The plain tag is the Integer resource id, so toString gives its decimal form,
                // which updateValues compares against.
                updateValues(v.getTag().toString(), v.getText().toString());
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            return false;
        }

    }

    /**
     * Stores the standard, loads its tolerance classes and clears tolerance, thread and pitch.
     * With no classes, the tolerance row and pilot hole input are hidden and the thread row is
     * opened at once; otherwise they are shown. enableDisableFields then sets the cascade and
     * resetValues blanks the cleared rows.
     */
    private class StandardListener implements MCCodeDialogListener {

        @Override
        public void selectedValue(final String id) {
            standardID = id;
            toleranceList = DataProviderUtilities.getMCCodeResultQuery(
                    TappingHoleSize.this, R.string.tolerance_class,
                    getWhereClauseForTolerance());
            toleranceID = "";
            threadDiameter = "";
            pitchID = "";
            Log.d("TappingHoleSize", "selectedValue :tolerancePresent+++++++: " + tolerancePresent);
            if (toleranceList.size() == 0) {
                Log.d("TappingHoleSize", "selectedValue :111111111111111111111111 " + tolerancePresent);
                tolerancePresent = false;
                // Without tolerance classes no min/max lookup can run, and tolerancePresent=false
                // also drops the min/max and percent rows from the results.
                toleranceLayout.setVisibility(View.GONE);
                toleranceBorder.setVisibility(View.GONE);
                threadLayout.setEnabled(true);
                thread.setEnabled(true);
                inputLayoutOne.setVisibility(View.GONE);
            } else {
                Log.d("TappingHoleSize", "selectedValue :2222222222222222222222 " + tolerancePresent);

                tolerancePresent = true;
                toleranceLayout.setVisibility(View.VISIBLE);
                toleranceBorder.setVisibility(View.VISIBLE);
                threadDiameterBorder.setVisibility(View.VISIBLE);
                inputLayoutOne.setVisibility(View.VISIBLE);
            }
            enableDisableFields();
            resetValues();
        }
    }

    /**
     * Disables the three dependent rows, then re-enables them in cascade order: tolerance once a
     * standard is set, thread once a tolerance is set or the standard has none, pitch once a
     * thread is set. For example a standard without classes opens the thread row with toleranceID
     * still empty.
     */
    private void enableDisableFields() {
        toleranceLayout.setEnabled(false);
        threadLayout.setEnabled(false);
        pitchLayout.setEnabled(false);

        tolerance.setEnabled(false);
        thread.setEnabled(false);
        pitch.setEnabled(false);
        if (!TextUtils.isEmpty(standardID)) {
            toleranceLayout.setEnabled(true);
            tolerance.setEnabled(true);
        }
        Log.d("TappingHoleSize", "enableDisableFields :tolerancePresent@@@@@@@: " + tolerancePresent);
        Log.d("TappingHoleSize", "enableDisableFields :toleranceID@@@@@@@: " + toleranceID);
        if (!TextUtils.isEmpty(toleranceID) || !tolerancePresent) {
            threadLayout.setEnabled(true);
            thread.setEnabled(true);
        }
        if (!TextUtils.isEmpty(threadDiameter)) {
            pitchLayout.setEnabled(true);
            pitch.setEnabled(true);
        }

    }

    /**
     * A new tolerance class clears thread and pitch, so the thread query is rebuilt with the new
     * class on the next tap.
     */
    private class ToleranceListener implements MCCodeDialogListener {

        @Override
        public void selectedValue(final String id) {
            toleranceID = id;
            threadDiameter = "";
            pitchID = "";
            threadLayout.setVisibility(View.VISIBLE);
            enableDisableFields();
            resetValues();

        }
    }

    /**
     * selectedValue2 gets the thread name, used in the pitch and pilot hole queries; selectedValue
     * gets the numeric diameter stored in the static ApplicationEx.TAP_DIAMETER for the UNC/UNF
     * percent formula.
     */
    private class ThreadDiameterListener implements
            MCCodeMultipleIDDialogListener {

        @Override
        public void selectedValue(final String id) {
            ApplicationEx.isConversionDone = true;
            if (SyrezoConstants.inch_mode) {
                Log.d("TappingHoleSize.ThreadDiameterListener", "selectedValue :)))))))))))))))): ");
                // Converted to inches in inch mode: "10" becomes about 0.3937.
                ApplicationEx.TAP_DIAMETER = Double.parseDouble(id) / 25.4;
            } else {
                Log.d("TappingHoleSize.ThreadDiameterListener", "selectedValue :(((((((((((((((((: ");
                ApplicationEx.TAP_DIAMETER = Double.parseDouble(id);
            }
            Log.d("TappingHoleSize.ThreadDiameterListener", " ApplicationEx.isConversionDone :: " + ApplicationEx.isConversionDone);
            // selectedValue2 ran first, with the previous diameter
            calculateThreadPercentValue();
        }

        @Override
        public void selectedValue2(final String id) {
            // The pitch query below reads this field through getWhereClauseForPitch, so it must be
            // set first.
            threadDiameter = id;

            pitchList = DataProviderUtilities.getMCCodeResultQuery(
                    TappingHoleSize.this, R.string.pitch,
                    getWhereClauseForPitch());

            // The pitch row and its border are shown whatever the number of pitches found.
            pitchLayout.setVisibility(View.VISIBLE);
            pitchBorder.setVisibility(View.VISIBLE);
            // a single available pitch is selected automatically
            if (pitchList.size() > 0 && pitchList.size() == 1) {
                pitchID = pitchList.get(0).getId();
                // The value view gets its text directly because no dialog is shown for an
                // automatic choice.
                pitchValue.setText(pitchID);
                calculatePitch();
                calculate();
            }
            // pitchID is already set for a single pitch, so resetValues keeps its text; with
            // several pitches the row stays blank until PitchListener runs.
            enableDisableFields();
            resetValues();


        }
    }

    /**
     * Stores the pitch, sets ApplicationEx.PITCH, looks up the pilot hole diameter and range, then
     * works out the percent of thread, whose rebuild is the last one and so shows every value.
     */
    private class PitchListener implements MCCodeDialogListener {

        @Override
        public void selectedValue(final String id) {
            pitchID = id;
            calculatePitch();
            calculate();
            calculateThreadPercentValue();

        }
    }

    @Override
    protected void showClearDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setCancelable(false).setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();

                    }
                });

        dialogBuilder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        resetData();
                        dialog.dismiss();
                    }
                });

        final AlertDialog clearDialog = dialogBuilder.create();
        clearDialog.setTitle(R.string.clear);
        clearDialog.setMessage(getString(R.string.clear_all_inputs_and_results));
        clearDialog.show();
    }

    @Override
    protected void createResultItemEntities() {
        resultEntities.clear();
        int type = 2;
        if (SyrezoConstants.inch_mode) {
            ResultEntity resultEntity = getResultEntity(null, type, getString(R.string.phd_inch), getString(R.string.tap_in), getString(R.string.tap_in), MillingRoundUtils.roundValues(phdInchValue, "PHDInch"), 0, null, R.string.phd_inch);
            resultEntities.add(resultEntity);

            if (tolerancePresent) {
                resultEntity = getResultEntity(null, type, getString(R.string.phd_min_max_inch), getString(R.string.tap_in), getString(R.string.tap_in), 0, 0, MillingRoundUtils.roundValues(minPhdInchValue, "PHDMinMaxInch") + " - " + MillingRoundUtils.roundValues(maxPhdInchValue, "PHDMinMaxInch"), R.string.phd_min_max_inch);
                resultEntities.add(resultEntity);
            }

            resultEntity = getResultEntity(null, type, getString(R.string.phd_metric), getString(R.string.tap_mm), getString(R.string.tap_mm), phdMetricValue, 0, null, R.string.phd_metric);
            resultEntities.add(resultEntity);

            if (tolerancePresent) {
                resultEntity = getResultEntity(null, type, getString(R.string.phd_min_max_metric), getString(R.string.tap_mm), getString(R.string.tap_mm), 0, 0, MillingRoundUtils.roundValues(minPhdMetricValue, "PHDMinMaxMetric") + " - " + MillingRoundUtils.roundValues(maxPhdMetricValue, "PHDMinMaxMetric"), R.string.phd_min_max_metric);
                resultEntities.add(resultEntity);
                resultEntity = getResultEntity(null, type, getString(R.string.percent_of_thread), null, null, threadPercentValue, 0, null, R.string.percent_of_thread);
                resultEntities.add(resultEntity);

            }
        } else {
            ResultEntity resultEntity = getResultEntity(null, type, getString(R.string.phd_metric), getString(R.string.tap_mm), getString(R.string.tap_mm), phdMetricValue, 0, null, R.string.phd_metric);
            resultEntities.add(resultEntity);

            if (tolerancePresent) {
                resultEntity = getResultEntity(null, type, getString(R.string.phd_min_max_metric), getString(R.string.tap_mm), getString(R.string.tap_mm), 0, 0, MillingRoundUtils.roundValues(minPhdMetricValue, "PHDMinMaxMetric") + " - " + MillingRoundUtils.roundValues(maxPhdMetricValue, "PHDMinMaxMetric"), R.string.phd_min_max_metric);
                resultEntities.add(resultEntity);
            }

            resultEntity = getResultEntity(null, type, getString(R.string.phd_inch), getString(R.string.tap_in), getString(R.string.tap_in), phdInchValue, 0, null, R.string.phd_inch);
            resultEntities.add(resultEntity);

            if (tolerancePresent) {
                resultEntity = getResultEntity(null, type, getString(R.string.phd_min_max_inch), getString(R.string.tap_in), getString(R.string.tap_in), 0, 0, MillingRoundUtils.roundValues(minPhdInchValue, "PHDMinMaxInch") + " - " + MillingRoundUtils.roundValues(maxPhdInchValue, "PHDMinMaxInch"), R.string.phd_min_max_inch);
                resultEntities.add(resultEntity);
                resultEntity = getResultEntity(null, type, getString(R.string.percent_of_thread), null, null, threadPercentValue, 0, null, R.string.percent_of_thread);
                resultEntities.add(resultEntity);
            }
        }


    }

    /**
     * With an existing entity only type, values and tag are updated while title and units stay;
     * with null a new entity is filled. Every call in this class passes null.
     */
    private ResultEntity getResultEntity(ResultEntity resultEntity,
                                         final int type, final String title, final String inchUnit,
                                         final String metricUnit, final double currentValue,
                                         final double proposedValue, final String currebtTapValue, final int tag) {
        if (resultEntity != null) {
            resultEntity.setType(type);
            resultEntity.setCurrentValue(currentValue);
            resultEntity.setProposedValue(proposedValue);
            resultEntity.setTapCurrentValue(currebtTapValue);
            resultEntity.setTag(tag);

        } else {
            resultEntity = new ResultEntity();
            resultEntity.setTitle(title);
            resultEntity.setInchUnit(inchUnit);
            resultEntity.setMetricUnit(metricUnit);
            resultEntity.setCurrentValue(currentValue);
            resultEntity.setProposedValue(proposedValue);
            resultEntity.setTapCurrentValue(currebtTapValue);
            resultEntity.setType(type);
            resultEntity.setTag(tag);
        }
        return resultEntity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (checkedId == R.id.single) {
            isFormMode = false;
            tolerancePresent = true;
            resetData();
        } else if (checkedId == R.id.compare) {
            isFormMode = true;
            tolerancePresent = true;
            resetData();
        }

    }

    @Override
    public void singleModeClicked() {
    }

    @Override
    public void compareModeClicked() {
    }

    /**
     * Clears the selections, then zeroes the numbers before populateItemsForScreen so the pilot
     * hole input comes back empty. Results are rebuilt from the zeroed values and pushed to both
     * adapters.
     */
    private void resetData() {

        standardID = "";

        toleranceID = "";

        threadDiameter = "";

        pitchID = "";

        pitchLayout.setVisibility(View.GONE);

        enableDisableFields();
        resetValues();
        resetAllFields();
        createResultItemEntities();

        populateItemsForScreen();
        galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
        resultGallery.setAdapter(galleryDrillAdapter);
        galleryDrillAdapter.setResultEntities(resultEntities);
        galleryDrillAdapter.notifyDataSetChanged();
        compactResultAdapter.setCompactResultEntity(resultEntities);
        compactResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void populateItemsForScreen() {
        ApplicationEx.getAppInstance().initRoundingModel(AppConstants.PLIST.TAPPINGHOLESIZEDATA); // again on resume: a screen on top replaces it
        final RadioGroup segmentControl = (RadioGroup) findViewById(R.id.resultSegementControl);
        segmentControl.setOnCheckedChangeListener(this);

        standardLayout = initializeRow(R.id.standard, getString(R.string.standard));
        toleranceLayout = initializeRow(R.id.tolerance, getString(R.string.tolerance_class));

        inputLayoutOne = (RelativeLayout) findViewById(R.id.phd);
        final TextView inputtitle = (TextView) inputLayoutOne.findViewById(R.id.title_textfield);
        inputtitle.setText(R.string.user_defined_phd);
        userDefinedPhdValue = (EditText) findViewById(R.id.title_value_one);

        if (SyrezoConstants.inch_mode) {
            userDefinedPhdValue.setHint(R.string.hint_drill_diameter_inch);
        } else {
            userDefinedPhdValue.setHint(R.string.hint_drill_diameter_metric);
        }
        // The plain tag is the one EditorActionEvents turns into the string updateValues compares;
        // a second copy is stored under key0.
        userDefinedPhdValue.setTag(R.string.user_defined_phd);
        userDefinedPhdValue.setTag(R.string.key0, R.string.user_defined_phd);
        userDefinedPhdValue.setKeyListener(new CustomKeyListener());
        userDefinedPhdValue.setOnFocusChangeListener(new FocusChangeEvents());
        userDefinedPhdValue.setOnEditorActionListener(new EditorActionEvents());
        // A stored value is written back as Double text, such as "8.5", and then rounded; zero
        // leaves the field empty so the hint shows.
        if (user_defined_phd != 0) {
            userDefinedPhdValue.setText(user_defined_phd + "");
            SyrezoDrillingUtils.roundOffTextEntry(userDefinedPhdValue);
        } else {
            userDefinedPhdValue.setText("");
        }
        // Form mode has no tolerance step or pilot hole input.
        if (isFormMode) {
            toleranceLayout.setVisibility(View.GONE);
            toleranceBorder.setVisibility(View.GONE);
            inputLayoutOne.setVisibility(View.GONE);
        } else {
            toleranceLayout.setVisibility(View.VISIBLE);
            toleranceBorder.setVisibility(View.VISIBLE);
            inputLayoutOne.setVisibility(View.VISIBLE);
        }
        threadLayout = initializeRow(R.id.thread_diameter, getString(R.string.thread_diameter));
        pitchLayout = initializeRow(R.id.pitch, getString(R.string.pitch));

        pitchLayout.setVisibility(View.VISIBLE);
        borderLayout = (RelativeLayout) findViewById(R.id.border5);
        borderLayout.setVisibility(View.VISIBLE);

        toleranceLayout.setEnabled(false);

        threadLayout.setEnabled(false);

        pitchLayout.setEnabled(false);
    }

    @Override
    protected void calculate() {

        holeDiameterPitchValues = DataProviderUtilities
                .getPhdValue(
                        this,
                        getWhereClauseForPitch() + " and "
                                + "ZPITCH" + " = '" + pitchID
                                + "'",
                        0);
        phdMetricValue = Double.parseDouble(holeDiameterPitchValues.get(0));

        // Inch value derived from the metric one, not read from the database.
        phdInchValue = phdMetricValue / 25.4;

        if (tolerancePresent) {
            final ArrayList<String> maxMinValue = DataProviderUtilities
                    .getPhdValue(
                            this,
                            getWhereClauseForMaxMinValues()
                                    + " and "
                                    + "ZTOLERANCECLASS"
                                    + " = '" + toleranceID + "'", 2);
            maxPhdMetricValue = Double.parseDouble(maxMinValue.get(0));
            maxPhdInchValue = maxPhdMetricValue / 25.4;

            minPhdMetricValue = Double.parseDouble(maxMinValue.get(1));
            minPhdInchValue = minPhdMetricValue / 25.4;
        }

        // Rebuilt even without tolerance classes, reusing whatever min/max values are still held.
        createResultItemEntities();

        galleryDrillAdapter = new GalleryAdapter(this, resultEntities, this);
        resultGallery.setAdapter(galleryDrillAdapter);
        galleryDrillAdapter.setResultEntities(resultEntities);
        galleryDrillAdapter.notifyDataSetChanged();
        compactResultAdapter.setCompactResultEntity(resultEntities);
        compactResultAdapter.notifyDataSetChanged();

    }

    @Override
    protected void updateValues(final String tag, String text) {
        if (text.length() == 0) {
            // The tag arrives as the decimal text of the resource id, so the id is turned into a
            // string to compare.
            if (tag.equals(R.string.user_defined_phd + "")) {
                user_defined_phd = 0;
            }
        } else {

            try {
                // When the text contains more than one dot, it is passed through excludeDots
                // before parsing. A value that still is not numeric is printed and ignored.
                if (text.contains(".")) {
                    final int firstDot = text.indexOf(".");
                    final int lastDot = text.lastIndexOf(".");
                    // A single dot, such as "8.5", is left as typed; only text with two or more
                    // dots goes through excludeDots.
                    if (firstDot != lastDot) {
                        text = SyrezoDrillingUtils.excludeDots(text);
                    }
                }
            if (tag.equals(R.string.user_defined_phd + "")) {
                user_defined_phd = Double.parseDouble(text);
                calculateThreadPercentValue();
            }
            } catch (final Exception e) {
                e.printStackTrace();
            }

            enableDisableFields();

        }

    }

    @Override
    protected void resetAllFields() {

        phdMetricValue = 0.0;
        phdInchValue = 0.0;
        maxPhdMetricValue = 0.0;
        maxPhdInchValue = 0.0;
        minPhdInchValue = 0.0;
        minPhdMetricValue = 0.0;
        user_defined_phd = 0.0;
        threadPercentValue = 0.0;
    }

    /**
     * Blanks only rows whose selection is empty, so rows still selected keep their displayed text.
     */
    private void resetValues() {
        if (TextUtils.isEmpty(standardID)) {
            standardValue.setText("");
        }
        if (TextUtils.isEmpty(toleranceID)) {
            toleranceValue.setText("");
        }
        if (TextUtils.isEmpty(threadDiameter)) {
            threadValue.setText("");
        }
        if (TextUtils.isEmpty(pitchID)) {
            pitchValue.setText("");
        }

    }

    /**
     * Passes the tapped drawer position straight to selectItem.
     */
    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view,
                                final int position, final long id) {

            selectItem(position);
        }
    }

    /**
     * This screen keeps no input values that need unit conversion, so both conversion hooks do
     * nothing.
     */
    @Override
    protected void convertInputVariablesToInch() {
    }

    @Override
    protected void convertInputVariablesToMetric() {
    }

    /**
     * No spindle speed is derived on this screen.
     */
    @Override
    protected void calculateSpindleSpeed() {
    }

    @Override
    protected String getCurrentMode() {
        return currentMode;
    }

    @Override
    protected void setCurrentMode(final String mode) {
    }

    @Override
    protected int setLayoutMethod() {
        // The layout resource id this screen gives its base class.
        return R.layout.drill_calc_main_layout;
    }

    @Override
    protected void updateHintMessage(final String message, final boolean visible) {
    }

    @Override
    protected void setCompareLayoutAvailabality() {
        // Marks the compare layout as not available on this screen.
        isCompareLayoutAvailable = false;
    }

}
