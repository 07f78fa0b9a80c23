package com.syrezo.drilling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.units.SyrezoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reaming drill selection, machining and cost, from the Reaming home, reached through the Drilling home's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ReamingJobsTest {

	/** Drilling home, drawer entry 2 (Reaming). */
	private static Activity reamingHome() {
		return reaming(AppRun.home());
	}

	private static Activity reaming(Activity home) {
		return AppRun.drawer(home, 2);
	}

	/** Types into the EditText of a row and presses Done. */
	private static void type(Activity a, int row, int field, String text) {
		EditText e = (EditText) a.findViewById(row).findViewById(field);
		e.setText(text);
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Picks the entry starting with id from the list dialog a material row opens. */
	private static void pick(Activity mc, int row, String id) {
		mc.findViewById(row).performClick();
		ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i).toString().startsWith(id + " - ")) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no " + id);
	}

	/** Picks ISO, main and sub group on the material code screen, presses Done and hands the result back. */
	private static void material(Activity rds, String iso, String main, String sub) {
		rds.findViewById(R.id.item3).performClick();
		Intent asked = shadowOf(rds).getNextStartedActivityForResult().intent;
		getInstrumentation().callActivityOnPause(rds);
		Activity mc = AppRun.start(asked);
		pick(mc, R.id.item1, iso);
		pick(mc, R.id.item2, main);
		pick(mc, R.id.item3, sub);
		shadowOf(mc).clickMenuItem(R.id.menu_done);
		AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (note != null && note.isShowing() && note.getListView() == null) {
			note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		ShadowLooper.idleMainLooper();
		shadowOf(rds).receiveResult(asked, shadowOf(mc).getResultCode(), shadowOf(mc).getResultIntent());
		getInstrumentation().callActivityOnResume(rds);
	}

	/** Text of result card i: the single value, or "current|proposed". */
	private static String result(Activity a, int i) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		View v = g.getAdapter().getView(i, null, g);
		return v.findViewById(R.id.thirdItem).getVisibility() != View.VISIBLE
				? ((TextView) v.findViewById(R.id.singleResult)).getText().toString()
				: ((TextView) v.findViewById(R.id.compare_current_unit)).getText() + "|"
						+ ((TextView) v.findViewById(R.id.compare_proposed_unit)).getText();
	}

	private static String field(Activity a, int row) {
		return ((TextView) a.findViewById(row).findViewById(R.id.title_value_one)).getText().toString();
	}

	/** Machining inputs: diameter (unless null), cutting speed (or, with a leading "n", spindle speed), feed, depth, holes. */
	private static void machining(Activity rmc, String d, String speed, String f, String depth, String holes) {
		if (d != null) type(rmc, R.id.item1, R.id.title_value_one, d);
		if (speed.startsWith("n")) type(rmc, R.id.item3, R.id.title_value_one, speed.substring(1));
		else type(rmc, R.id.item2, R.id.title_value_one, speed);
		type(rmc, R.id.item4, R.id.title_value_one, f);
		type(rmc, R.id.item5, R.id.title_value_one, depth);
		type(rmc, R.id.item6, R.id.title_value_one, holes);
	}

	private static String results(Activity a) {
		return result(a, 1) + " " + result(a, 2) + " " + result(a, 3);
	}

	@Test
	public void drillSelection() {
		Activity rds = AppRun.openRow(reamingHome(), 0);
		material(rds, "P", "1", "2");
		type(rds, R.id.item2, R.id.titlevalue, "10");
		assertEquals("P1.2", ((TextView) rds.findViewById(R.id.item3).findViewById(R.id.labelfield_one)).getText().toString());
		assertEquals("9.70 - 9.80", result(rds, 0));
		type(rds, R.id.item2, R.id.titlevalue, "30"); // above every band: no size, not the old range
		assertEquals("0.0", result(rds, 0));
	}

	@Test
	public void machiningTakesTheDiameterFromDrillSelection() {
		Activity home = reamingHome();
		type(AppRun.openRow(home, 0), R.id.item2, R.id.titlevalue, "10");
		Activity rmc = AppRun.openRow(home, 1);
		assertEquals("10.000", field(rmc, R.id.item1));
		machining(rmc, null, "22", "0.25", "30", "4");
		assertEquals("700", field(rmc, R.id.item3)); // 22 m/min x 1000 / (pi x 10 mm)
		assertEquals("175.0 10.29 41.14", results(rmc));
	}

	@Test
	public void costTakesTheTimeInCutFromMachining() {
		Activity home = reamingHome();
		machining(AppRun.openRow(home, 1), "10", "n600", "0.25", "30", "4");
		Activity rcc = AppRun.openRow(home, 2);
		assertEquals("12.00", field(rcc, R.id.item1));
		int[] rows = {R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8};
		String[] in = {"120", "200", "100", "50", "2", "80", "2"};
		for (int i = 0; i < rows.length; i++) type(rcc, rows[i], R.id.title_value_one, in[i]);
		// 12 s at 120/h; (200 + 2 x 50) / (100 + 2 x 80 % x 100); 2 min / 100 at 2/min; sum
		assertEquals("0.400 1.153 0.040", results(rcc));
		assertEquals("1.593", result(rcc, 4));
	}

	/** Band edges and allowances per ISO group, range or single value, a size left without Done, and the metric limit. */
	@Test
	public void allowanceBandsGiveRangeOrSingleSize() {
		Activity rds = AppRun.openRow(reamingHome(), 0);
		material(rds, "P", "1", "2");
		type(rds, R.id.item2, R.id.titlevalue, "5");
		assertEquals("4.80 - 4.90", result(rds, 0));
		material(rds, "K", "2", "1");
		EditText size = (EditText) rds.findViewById(R.id.titlevalue);
		size.requestFocus();
		size.setText("12.7");
		size.clearFocus();
		assertEquals("12.40 - 12.50", result(rds, 0));
		material(rds, "N", "1", "1");
		type(rds, R.id.item2, R.id.titlevalue, "25.4");
		assertEquals("24.95 - 25.05", result(rds, 0));
		material(rds, "H", "1", "1");
		type(rds, R.id.item2, R.id.titlevalue, "4");
		assertEquals("3.9", result(rds, 0));
		type(rds, R.id.item2, R.id.titlevalue, "30");
		assertEquals("Enter a diameter of 25.4 mm or less.", ShadowToast.getTextOfLatestToast());
	}

	/** Inch mode: the lookup runs in mm and the range shows in inches; 1 in is the limit; spindle speed from ft/min. */
	@Test
	public void inchSizesAndSpeeds() {
		Activity home = AppRun.home();
		home.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).edit().putString("unitvalue", SyrezoConstants.INCH).commit();
		home = reaming(home);
		Activity rds = AppRun.openRow(home, 0);
		material(rds, "P", "1", "2");
		type(rds, R.id.item2, R.id.titlevalue, "1.1");
		assertEquals("Enter a diameter of 1 inch or less.", ShadowToast.getTextOfLatestToast());
		type(rds, R.id.item2, R.id.titlevalue, "0.5");
		assertEquals(".488 - .492", result(rds, 0));
		Activity rmc = AppRun.openRow(home, 1);
		type(rmc, R.id.item1, R.id.title_value_one, "0.5");
		type(rmc, R.id.item2, R.id.title_value_one, "100");
		assertEquals("764", field(rmc, R.id.item3));
		// back to metric, so that the screens' kept inputs do not carry inches into other tests
		home.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).edit().remove("unitvalue").commit();
		getInstrumentation().callActivityOnResume(rds);
		getInstrumentation().callActivityOnResume(rmc);
	}

	/** Text that does not parse (only a point) is ignored on Done on each reaming screen. */
	@Test
	public void onlyAPointIsIgnored() {
		Activity home = reamingHome();
		Activity rds = AppRun.openRow(home, 0);
		material(rds, "P", "1", "2");
		type(rds, R.id.item2, R.id.titlevalue, "10");
		type(rds, R.id.item2, R.id.titlevalue, ".");
		assertEquals("9.70 - 9.80", result(rds, 0));
		Activity rmc = AppRun.openRow(home, 1);
		machining(rmc, "10", "n600", "0.25", "30", "4");
		type(rmc, R.id.item1, R.id.title_value_one, ".");
		type(rmc, R.id.item4, R.id.title_value_one, ".");
		assertEquals("150.0 12.00 48.00", results(rmc));
		Activity rcc = AppRun.openRow(home, 2);
		type(rcc, R.id.item2, R.id.title_value_one, "120");
		type(rcc, R.id.item2, R.id.title_value_one, ".");
		assertEquals("0.400", result(rcc, 1));
	}

	/** A spindle speed typed in one column leaves a cutting speed typed in the other column alone. */
	@Test
	public void spindleSpeedKeepsTheOtherColumnsCuttingSpeed() {
		Activity rmc = AppRun.openRow(reamingHome(), 1);
		Gallery g = (Gallery) rmc.findViewById(R.id.result_gallery);
		g.getAdapter().getView(0, null, g).findViewById(R.id.compare_selection).performClick();
		type(rmc, R.id.item1, R.id.title_value_one, "10");
		type(rmc, R.id.item1, R.id.title_value_two, "");
		type(rmc, R.id.item3, R.id.title_value_two, "");
		type(rmc, R.id.item2, R.id.title_value_two, "120");
		type(rmc, R.id.item3, R.id.title_value_one, "600");
		assertEquals("120", ((TextView) rmc.findViewById(R.id.item2).findViewById(R.id.title_value_two)).getText().toString());
		assertEquals("19", field(rmc, R.id.item2)); // 10 mm at 600 rpm
	}

	/** Compare mode: a diameter typed on the machining screen survives the switch; both columns are computed. */
	@Test
	public void compareKeepsTheTypedDiameter() {
		Activity rmc = AppRun.openRow(reamingHome(), 1);
		machining(rmc, "12", "n600", "0.25", "30", "4");
		Gallery g = (Gallery) rmc.findViewById(R.id.result_gallery);
		g.getAdapter().getView(0, null, g).findViewById(R.id.compare_selection).performClick();
		assertEquals("12.000", field(rmc, R.id.item1));
		int[] rows = {R.id.item3, R.id.item4, R.id.item5, R.id.item6};
		String[] in = {"800", "0.25", "30", "4"};
		for (int i = 0; i < rows.length; i++) type(rmc, rows[i], R.id.title_value_two, in[i]);
		assertEquals("150.0|200.0 12.00|9.00 48.00|36.00", results(rmc));
	}
}
