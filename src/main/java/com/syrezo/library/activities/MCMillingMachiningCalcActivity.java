package com.syrezo.library.activities;

import android.support.v7.app.ActionBarActivity;

/**
 * Milling machining screen of a sibling calculator app. This app only names it: RawActivity writes
 * its cutter position and entering angle fields, and the MC turning and cost screens use it as an
 * Intent target.
 */
public class MCMillingMachiningCalcActivity extends ActionBarActivity {

	public static String cutter_position;
	public static String cutter_position_proposed;
	public static String entering_angle;
	public static String entering_angle_proposed;
}
