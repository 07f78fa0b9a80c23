package com.syrezo.library.activities;

/**
 * Milling machining screen of a sibling calculator app. This app only names it: RawActivity writes
 * its cutter position and entering angle fields, CommonCostCalculation uses it as an Intent target,
 * and isUnitChange is RawActivity's own flag. The screen itself belongs to the sibling app.
 */
public abstract class MillingMachiningCalculation extends RawActivity {

	public static String cutter_position;
	public static String cutter_position_proposed;
	public static String entering_angle;
	public static String entering_angle_proposed;
}
