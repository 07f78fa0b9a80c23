/*
 * Holds the shared constants and process-wide mutable settings for the calculator screens,
 * including string keys, int mode codes, tuning values and selectable angle, unit and
 * cutter-position lists. Some strings and list entries are read from resources through
 * SyrezoActivity.mContext during class initialization. The two fill methods rebuild the same
 * entering-angle and lead-angle lists, so whichever one ran last decides what every reader of
 * those lists sees.
 */
package com.syrezo.library.units;

import com.syrezo.library.R;
import com.syrezo.library.activities.SyrezoActivity;

import java.util.ArrayList;

public class SyrezoConstants {

	public static final String REAMING_WHERE_CLAUSE = "reaming_where_clause";
	public static final String REAMING_MATERIAL_CODE = "reaming_material_code";

	public static final String SHARED_PREFS_UNIT = "SYREZO_DRILLING_CALCULATOR";
	public static final String SHARED_PREFS_KEY = "unitvalue";

	public static final String MCCODE_DRILL_ITEM_SELECTED = "drill_item_selected";

	public static final String MCCODE_DRILL_VALUE = "drill_value";
	public static final String INTENT_REAMING_MCCODE_KEY = "reaming_drill_section";
	public static final String INTENT_REAMING_MCCODE_UNIT = "reaming";
	/**
	 * TAPPING, REAMING and TAPPING_FINAL are distinct codes 0, 1 and 2; any new code must keep
	 * them unique.
	 */
	public static final int TAPPING = 0;
	public static final int REAMING = 1;
	public static final int TAPPING_FINAL = 2;
	public static final String SHARED_HINT_DISPLAY = "hint_display";

	public static final String COMPARE_LAYOUT_SELECTED = "compare";
	public static final String SINGLE_LAYOUT_SELECTED = "single";

	public static final double Pi = 3.14159265358979323846;

	/**
	 * These strings are read from resources when the class first loads, so
	 * SyrezoActivity.mContext must already be set by then; otherwise class loading fails and the
	 * class stays unusable.
	 */
	public static final String METRIC = SyrezoActivity.mContext.getResources()
			.getString(R.string.metric);
	public static final String INCH = SyrezoActivity.mContext.getResources()
			.getString(R.string.inch);
	public static final String AUTOMATIC = SyrezoActivity.mContext
			.getResources().getString(R.string.automatic);
	/**
	 * The non-final statics from here on are global state, so a write by any caller is seen by
	 * every other caller that reads them.
	 */
	public static boolean inch_mode = false;
	public static boolean advanced_mode = true;
	public static boolean hintDisplay = true;
	public static double total_cycle_time = 0.0;
	public static double total_cycle_time_proposed = 0.0;
	public static int MAX_RESULTS_MILLING = 2;
	public static int MAX_RESULTS_DRILLING = 2;
	public static int MAX_RESULTS_TURNING = 2;
	public static int MAX_RESULTS_COMPARE = 5;
	public static final int DRILLING_APP = 1;
	public static final int MILLING_APP = 2;
	public static final int TURNING_APP = 3;
	public static final int CALC_APP = 4;

	/**
	 * currentApplication has no initializer, so it starts at 0, which matches none of the
	 * application codes 1 to 4 until it is assigned.
	 */
	public static int currentApplication;
	public static boolean isCalc = false;

	public static double machine_cost_per_hour = 800.00;
	public static double max_insert_indexes = 400;

	/**
	 * These references are final but the lists stay mutable, and the fill methods clear and refill
	 * two of them in place.
	 */
	public static final ArrayList<String> angleType = new ArrayList<String>();
	public static final ArrayList<String> unitType = new ArrayList<String>();
	public static final ArrayList<String> cutterPositionType = new ArrayList<String>();
	public static final ArrayList<String> enteringAngleType = new ArrayList<String>();
	public static final ArrayList<String> leadAngleType = new ArrayList<String>();

	public static boolean entering_angle = true;
	static {
		angleType.add(SyrezoActivity.mContext.getResources().getString(
				R.string.entering_angle));
		angleType.add(SyrezoActivity.mContext.getResources().getString(
				R.string.lead_angle));

		unitType.add(SyrezoActivity.mContext.getResources().getString(
				R.string.metric));
		unitType.add(SyrezoActivity.mContext.getResources().getString(
				R.string.inch));

		cutterPositionType.add(SyrezoActivity.mContext.getResources()
				.getString(R.string.centered_workpiece));
		cutterPositionType.add(SyrezoActivity.mContext.getResources()
				.getString(R.string.side_milling));
		fillMillingConstantValues();
		fillTurningConstantValues();
	}

	/**
	 * Clearing first means repeated calls never duplicate entries. The lists pair up by index,
	 * where each numeric lead angle is 90 minus its entering angle, for example index 1 is 75° and
	 * 15°, and both lists end with "Round".
	 */
	public static void fillMillingConstantValues() {
		enteringAngleType.clear();
		leadAngleType.clear();
		enteringAngleType.add("90°");
		enteringAngleType.add("75°");
		enteringAngleType.add("65°");
		enteringAngleType.add("60°");
		enteringAngleType.add("57°");
		enteringAngleType.add("45°");
		enteringAngleType.add("19°");
		enteringAngleType.add("10°");
		enteringAngleType.add("Round");

		leadAngleType.add("0°");
		leadAngleType.add("15°");
		leadAngleType.add("25°");
		leadAngleType.add("30°");
		leadAngleType.add("33°");
		leadAngleType.add("45°");
		leadAngleType.add("71°");
		leadAngleType.add("80°");
		leadAngleType.add("Round");

	}
	/**
	 * Both lists are replaced completely with 13 entries each, keeping the same index pairing of
	 * 90 minus the entering angle, for example index 9 is 95° and -5°, and index 11 is 117.5° and
	 * -27.5°.
	 */
	public static void fillTurningConstantValues() {
		enteringAngleType.clear();
		leadAngleType.clear();
		enteringAngleType.add("45°");
		enteringAngleType.add("60°");
		enteringAngleType.add("62.5°");
		enteringAngleType.add("72.5°");
		enteringAngleType.add("75°");
		enteringAngleType.add("90°");
		enteringAngleType.add("91°");
		enteringAngleType.add("92.5°");
		enteringAngleType.add("93°");
		enteringAngleType.add("95°");
		enteringAngleType.add("107.5°");
		enteringAngleType.add("117.5°");
		enteringAngleType.add("Round");

		leadAngleType.add("45°");
		leadAngleType.add("30°");
		leadAngleType.add("27.5°");
		leadAngleType.add("17.5°");
		leadAngleType.add("15°");
		leadAngleType.add("0°");
		leadAngleType.add("-1°");
		leadAngleType.add("-2.5°");
		leadAngleType.add("-3°");
		leadAngleType.add("-5°");
		leadAngleType.add("-17.5°");
		leadAngleType.add("-27.5°");
		leadAngleType.add("Round");

	}

}
