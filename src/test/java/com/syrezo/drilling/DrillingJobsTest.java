/*
 * Robolectric tests that drive the drilling machining, material code, cost and coolant screens the
 * way a user would, by tapping, typing and pressing Done, and then compare the texts on screen
 * with expected strings. Each test opens its screen from a fresh Drilling home through AppRun. The
 * helpers at the end turn view trees into pipe-joined strings and carry the material code screen's
 * result back by hand. The stored unit preference and the static SyrezoConstants.inch_mode are
 * read when a screen resumes, so unit() writes both before it pauses and resumes the screen.
 */
package com.syrezo.drilling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syrezo.library.R;
import com.syrezo.library.activities.RawActivity;
import com.syrezo.library.units.SyrezoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drilling machining, material code, cost, coolant and the result views. */
@RunWith(RobolectricTestRunner.class)
public class DrillingJobsTest {

	/**
	 * The ids of the current (ONE) and proposed (TWO) value boxes inside each input row; enter and
	 * text take one of them to pick a column.
	 */
	private static final int ONE = R.id.title_value_one, TWO = R.id.title_value_two;

	// ---- drilling machining --------------------------------------------------------------------

	@Test
	public void machiningGivesSpeedsTimesPowerTorqueAndForce() {
		Activity m = machining(null);
		// Row 3 (spindle speed) is skipped, so it is derived from diameter and vc: 100 × 1000 / (π
		// × 10) ≈ 3183 rpm.
		enter(m, ONE, "10", "100", null, "0.2", "2000", "30", "4");
		assertEquals("10.00|100|3183|0.200|2000|30.00|4", inputs(m));
		// Card 0 is left out. vf = 3183 × 0.2 ≈ 636.6 mm/min, Q = 10 × 0.2 × 100 / 4 = 50 cm³/min,
		// Tc = 30 mm / 636.6 mm/min ≈ 2.83 s, and the last input 4 multiplies it to 11.31 s.
		assertEquals("Feed speed vf|mm/min|636.6|Metal removal rate Q|cm³/min|50.0|Time in cut Tc|s|2.83|"
				+ "Total cycle time|s|11.31|Power requirement Pc|kW|1.66|Torque Mc|Nm|5.00|Feed force Ff|N|939|",
				cards(m, 1, 8));
		// typing n instead of vc gives vc back
		enter(m, ONE, null, null, "2000");
		// vc = π × 10 × 2000 / 1000 ≈ 62.8, shown rounded as 63.
		assertEquals("10.00|63|2000|0.200|2000|30.00|4", inputs(m));
	}

	@Test
	public void unitChangeConvertsAndInchFormulasAgreeAndClearEmpties() {
		Activity m = machining(null);
		enter(m, ONE, "10", "100", null, "0.2", "2000", "30", "1");
		unit(m, "Inch");
		// The last input is 1 here, so the total cycle time below equals the time in cut.
		assertEquals("0.3937|329|3183|0.0078|290076|1.181|1", inputs(m));
		// 1.67 kW = 2.23 hp, 5.0 Nm = 3.69 ft lbf, 940 N = 211 lbf, 50 cm3/min = 3.05 in3/min
		assertEquals("Feed speed vf|in/min|25.06|Metal removal rate Q|in³/min|3.05|Time in cut Tc|s|2.83|"
				+ "Total cycle time|s|2.83|Power requirement Pc|hp|2.23|Torque Mc|ft·lbf|3.68|Feed force Ff|lbf|211|",
				cards(m, 1, 8));
		unit(m, "Metric");
		// Switching back restores the metric inputs as first typed.
		assertEquals("10.00|100|3183|0.200|2000|30.00|1", inputs(m));
		clear(m);
		// Clear empties all seven inputs, and the results fall back to zero.
		assertEquals("||||||", inputs(m));
		assertEquals("Feed speed vf|mm/min|0.0|", cards(m, 1, 2));
	}

	// ---- material code to kc -------------------------------------------------------------------

	@Test
	public void materialCodeAveragesKcWithNoteAndResultsFollow() {
		Activity m = machining(null);
		enter(m, ONE, "10", "100", null, "0.2", null, "30", "1");
		// Row 5 (kc) is left empty because the material code screen fills it.
		Activity mc = materialCodes(m);
		pick(mc, R.id.item1, 0);
		pick(mc, R.id.item2, 0);
		pick(mc, R.id.item3, 1);
		// An incomplete code matches several materials, so Done asks before using their mean.
		AlertDialog note = done(mc);
		assertEquals("Please note", shadowOf(note).getTitle());
		assertEquals("Your selection matches 4 materials. Their mean kc1 is 1600 N/mm² (min 1500, max 1750)."
				+ " Continue with the mean value?", shadowOf(note).getMessage());
		note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		back(m, mc);
		// solid drill: 1600 * (1 / (0.2 * 0.5 * 0.9396))^0.29 * 0.7
		assertEquals("2224", text(m, R.id.item5, ONE));
		// The results scale with kc. Against the 2000 typed earlier, power is 1.66 × 2224 / 2000 ≈
		// 1.85 kW and torque is 5.00 × 1.112 ≈ 5.56 Nm.
		assertEquals("Power requirement Pc|kW|1.85|Torque Mc|Nm|5.56|Feed force Ff|N|1044|", cards(m, 5, 8));
	}

	@Test
	public void materialLevelsFilterDownAndFullCodeNeedsNoNote() {
		Activity m = machining(null);
		Activity mc = materialCodes(m);
		pick(mc, R.id.item1, 1);
		// pick returns the list offered by the row it taps, so this is the main group list for ISO
		// group index 1.
		assertEquals("[1 - Ferritic and martensitic stainless steel, 2 - Austenitic stainless steel, "
				+ "3 - Duplex stainless steel]", pick(mc, R.id.item2, 1));
		assertEquals("[1 - Austenitic, 2 - Super austenitic (Ni ≥ 20 %)]", pick(mc, R.id.item3, 0));
		AlertDialog note = done(mc);
		assertTrue(shadowOf(note).getMessage().toString().contains("matches 3 materials. Their mean kc1 is 2016"));
		note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		back(m, mc);
		assertEquals("2016", text(m, R.id.item5, ONE)); // no feed yet: kc1 as it is
		// a new ISO group empties the lower levels; five levels match one row
		mc = materialCodes(m);
		// Picking an ISO group again empties the levels below it, as the next line checks.
		pick(mc, R.id.item1, 0);
		assertEquals("", text(mc, R.id.item2, R.id.labelfield_one));
		pick(mc, R.id.item2, 0);
		pick(mc, R.id.item3, 1);
		assertEquals("[W - Wrought (rolled, forged, drawn), C - Cast]", pick(mc, R.id.item4, 0));
		assertEquals("[UT - Untreated, AN - Annealed, QT - Quenched and tempered]", pick(mc, R.id.item5, 2));
		// A full five-level code matches a single row, so no note dialog appears.
		assertEquals(null, done(mc));
		back(m, mc);
		assertEquals("1750", text(m, R.id.item5, ONE));
		// drill design Indexable: 1750 * (1 / (0.2 * 0.9993))^0.29 * 0.85
		enter(m, ONE, null, null, null, "0.2");
		mc = materialCodes(m);
		// The list at list_items_one chooses the drill design; index 1 is Indexable, which gives
		// the factor 0.85.
		pick(mc, R.id.list_items_one, 1);
		assertEquals(null, done(mc));
		back(m, mc);
		assertEquals("2373", text(m, R.id.item5, ONE));
	}

	@Test
	public void inchKcFromMaterialIsMetricKcInPsi() {
		Activity m = machining("Inch");
		enter(m, ONE, null, null, null, "0.008");
		fullCode(m, false);
		// fn 0.008 in = 0.2032 mm: 1750 * (1 / (0.2032 * 0.5 * 0.9396))^0.29 * 0.7 = 2421 N/mm2
		assertEquals("351128", text(m, R.id.item5, ONE));
	}

	@Test
	public void materialKcFollowsOnlyTheFeedOfItsColumn() {
		Activity m = machining(null);
		fullCode(m, false); // current column, no feed yet: kc1 as it is
		// This turns compare mode on, so a proposed column exists to type into.
		compareSwitch(m);
		enter(m, TWO, null, null, null, "0.2");
		assertEquals("1750", text(m, R.id.item5, ONE));
		// chosen for the proposed column: its kc follows the proposed feed and shows in its box
		fullCode(m, true);
		// The same solid-drill formula with the proposed fn 0.2: 1750 × (1 / (0.2 × 0.5 ×
		// 0.9396))^0.29 × 0.7 ≈ 2432.
		assertEquals("2432", text(m, R.id.item5, TWO));
		enter(m, TWO, null, null, null, "0.1");
		// With fn 0.1 the base doubles to about 21.3, so kc rises to about 2974.
		assertEquals("2974", text(m, R.id.item5, TWO));
		enter(m, TWO, null, null, null, "0");
		// A feed of zero leaves kc1 unchanged in both columns.
		assertEquals("1750|1750", text(m, R.id.item5, ONE) + "|" + text(m, R.id.item5, TWO));
		enter(m, ONE, null, null, null, "0.2"); // the current feed leaves the proposed kc alone
		resume(m);
		assertEquals("1750|1750", text(m, R.id.item5, ONE) + "|" + text(m, R.id.item5, TWO));
	}

	/** Picks P / 1 / 2 / W / QT (kc1 1750) for the current or the proposed column. */
	private static void fullCode(Activity m, boolean proposed) {
		Activity mc = materialCodes(m);
		// Checking the compare segment sends the chosen code to the proposed column instead of the
		// current one.
		if (proposed) {
			((android.widget.RadioGroup) mc.findViewById(R.id.resultSegementControl)).check(R.id.compare);
		}
		pick(mc, R.id.item1, 0);
		pick(mc, R.id.item2, 0);
		pick(mc, R.id.item3, 1);
		pick(mc, R.id.item4, 0);
		pick(mc, R.id.item5, 2);
		done(mc);
		back(m, mc);
		resume(m); // the screen resumes after the result
	}

	/** Text that does not parse (only a point) is ignored on Done; the results stay. */
	@Test
	public void onlyAPointIsIgnored() {
		Activity m = machining(null);
		enter(m, ONE, "10", "100", null, "0.2", "2000", "30", "1");
		// Rows 4 and 5 (feed and kc) get only a point. The power stays at 1.66 kW, so the earlier
		// values were kept.
		enter(m, ONE, null, null, null, ".", ".");
		assertEquals("Power requirement Pc|kW|1.66|", cards(m, 5, 6));
		Activity c = AppRun.openRow(AppRun.home(), 1);
		clear(c);
		enter(c, ONE, "90", "120");
		enter(c, ONE, ".");
		// 90 s at 120 per hour = 90 × 120 / 3600 = 3.000.
		assertEquals("Machine cost per component|cost/comp.|3.000|", cards(c, 1, 2));
		c = AppRun.openRow(home("Metric"), 2);
		pick(c, R.id.item1, 0);
		enter(c, R.id.titlevalue, "10");
		enter(c, R.id.titlevalue, ".");
		// Drill type 0 at 10 mm gives 0.0944 × 100 − 0.95 × 10 + 3.1 ≈ 3.0 l/min.
		assertEquals("Recommended coolant flow|l/min|3.0|", cards(c, 0, 1));
	}

	// ---- drilling cost -------------------------------------------------------------------------

	@Test
	public void drillingCostPerComponentSingleAndCompare() {
		Activity c = AppRun.openRow(AppRun.home(), 1);
		clear(c);
		// The total is the sum of the four parts: 3.000 + 1.000 + 0.267 + 0.133 = 4.400. The tool
		// part is 300 / (30 × 10).
		enter(c, ONE, "90", "120", "300", "30", "10", null, null, null, "12", "2", "3", "2");
		assertEquals("Machine cost per component|cost/comp.|3.000|Tool cost per component|cost/comp.|1.000|"
				+ "Insert cost per component|cost/comp.|0.267|Indexing or replacement cost|cost/comp.|0.133|"
				+ "Total machining cost|cost/comp.|4.400|", cards(c, 1, 6));
		compareSwitch(c);
		// proposed: no max indexes, reconditioned 3 times at 80 %: (300 + 3 * 50) / (30 + 30 * 0.8 * 3)
		enter(c, TWO, "90", "120", "300", "30", "0", "50", "3", "80", "12", "2", "3", "2");
		// The proposed tool cost is 450 / 102 ≈ 4.411, set beside the current 1.000.
		assertEquals("Tool cost per component|cost/comp.|1.000|4.411|", cards(c, 2, 3));
		clear(c);
		// After Clear the current column's third row is empty.
		assertEquals("", text(c, R.id.item3, ONE));
	}

	// ---- coolant -------------------------------------------------------------------------------

	@Test
	public void coolantFlowPerDrillType() {
		Activity c = AppRun.openRow(AppRun.home(), 2); // a fresh install (Automatic) is metric
		enter(c, R.id.titlevalue, "10");
		// Flows for drill types 0 to 3 at a 10 mm diameter, in list order.
		String[] flows = { "3.0", "4.5", "7.5", "8.0" };
		for (int type = 0; type < 4; type++) {
			pick(c, R.id.item1, type);
			assertEquals("Recommended coolant flow|l/min|" + flows[type] + "|", cards(c, 0, 1));
		}
		c = AppRun.openRow(home("Inch"), 2);
		enter(c, R.id.titlevalue, "0.5"); // 12.7 mm
		pick(c, R.id.item1, 0);
		// Inch mode shows the litre flow plus UK and US gallons: 6.3 / 4.546 ≈ 1.4 and 6.3 / 3.785
		// ≈ 1.7.
		assertEquals("Recommended coolant flow|l/min|6.3|Recommended coolant flow (UK gal)|gal/min|1.4|"
				+ "Recommended coolant flow (US gal)|gal/min|1.7|", cards(c, 0, 3));
	}

	@Test
	public void coolantTakesDiameterLeftWithoutDone() {
		Activity c = AppRun.openRow(home("Metric"), 2);
		pick(c, R.id.item1, 0);
		// Only focus is moved here, with no Done, so losing focus alone must apply the diameter.
		EditText d = (EditText) c.findViewById(R.id.titlevalue);
		d.requestFocus();
		d.setText("20");
		d.clearFocus();
		// 0.0944 * 400 - 0.95 * 20 + 3.1
		assertEquals("Recommended coolant flow|l/min|21.9|", cards(c, 0, 1));
	}

	@Test
	public void coolantClearForgetsTheDrillType() {
		Activity c = AppRun.openRow(home("Metric"), 2);
		enter(c, R.id.titlevalue, "10");
		pick(c, R.id.item1, 0);
		clear(c);
		enter(c, R.id.titlevalue, "20"); // no type chosen since: no flow
		assertEquals("", text(c, R.id.item1, R.id.labelfield_one));
		assertEquals("Recommended coolant flow|l/min|0.0|", cards(c, 0, 1));
	}

	// ---- result cards, page indicator, compact pager, header switches, hint banner -------------

	@Test
	public void resultCardsIndicatorCompactPagerAndSwitches() {
		Activity m = machining(null);
		enter(m, ONE, "10", "100", null, "0.2", "2000", "30", "1");
		Gallery gallery = (Gallery) m.findViewById(R.id.result_gallery);
		View indicator = m.findViewById(R.id.indicator);
		ShadowLooper.idleMainLooper();
		// The indicator keeps its page in a private field, which field() reads by reflection; it
		// starts on card 1.
		assertEquals(1, field(indicator, "currentItem"));
		gallery.setSelection(5);
		ShadowLooper.idleMainLooper();
		assertEquals(5, field(indicator, "currentItem"));
		// Clicking a card in the gallery swaps it for the compact pager, whose page is the gallery
		// position minus one (5 becomes 4).
		gallery.performItemClick(gallery.getSelectedView(), 5, 5);
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) m.findViewById(R.id.small_result_gallery);
		assertEquals(View.GONE, gallery.getVisibility());
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(4, pager.getCurrentItem());
		assertEquals("Power requirement Pc|kW|1.66|", texts(power(pager)));
		// Clicking a page in the compact pager brings the gallery back.
		power(pager).performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(View.GONE, pager.getVisibility());
		// compare switch: both columns
		compareSwitch(m);
		enter(m, TWO, "8", "120", null, "0.15", "2000", "30", "1");
		assertEquals(View.VISIBLE, m.findViewById(R.id.item1).findViewById(TWO).getVisibility());
		// The proposed vf is 120 × 1000 / (π × 8) × 0.15 ≈ 716.2 mm/min.
		assertEquals("Feed speed vf|mm/min|636.6|716.2|", cards(m, 1, 2));
		compareSwitch(m);
		assertEquals(View.GONE, m.findViewById(R.id.item1).findViewById(TWO).getVisibility());
		// With compare off, the proposed column is hidden, and texts() skips hidden views.
		assertEquals("Feed speed vf|mm/min|636.6|", cards(m, 1, 2));
		// hint switch: stored off
		View hint = gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.hint_selection);
		// The hint toggle sits on card 0, like the compare toggle.
		hint.performClick();
		assertFalse(m.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).getBoolean("hint_display", true));
		// after Clear the compact pager shows the emptied results too
		clear(m);
		gallery.performItemClick(gallery.getSelectedView(), 5, 5);
		ShadowLooper.idleMainLooper();
		assertEquals("Power requirement Pc|kW|0.00|", texts(power(pager)));
	}

	/**
	 * The pager holds only some pages as children, so the power page is found by its text rather
	 * than by index; null if it is not among them.
	 */
	private static View power(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (texts(pager.getChildAt(i)).startsWith("Power")) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void hintBannerShowsUpdatesAndHides() {
		RawActivity m = (RawActivity) machining(null);
		ViewGroup content = (ViewGroup) m.findViewById(android.R.id.content);
		int views = content.getChildCount();
		// The banner is added as the next child of the content view, so its index is the child
		// count taken before.
		m.showCroutonView(m, R.string.drill_diameter);
		View banner = content.getChildAt(views);
		assertEquals("Drill diameter Dc", text(banner, R.id.hint_description));
		m.showCroutonView(m, R.string.cutting_speed);
		// A second banner reuses the first view and only updates its text.
		assertEquals(views + 1, content.getChildCount());
		assertEquals("Cutting speed vc", text(banner, R.id.hint_description));
		enter(m, ONE, "10"); // Done hides it
		assertEquals(views, content.getChildCount());
		m.showCroutonView(m, R.string.feed_per_revolution);
		content.getChildAt(views).findViewById(R.id.hint_close_button).performClick();
		assertEquals(views, content.getChildCount());
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** Fresh install with the unit stored as the settings screen stores it (null: as installed). */
	private static Activity home(String unit) {
		Activity home = AppRun.home();
		if (unit != null) {
			// commit() writes at once, so screens opened afterwards read this unit. Unlike unit(),
			// it does not set the static inch_mode.
			home.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).edit().putString("unitvalue", unit).commit();
		}
		return home;
	}

	/** The machining screen from Drilling row 1, emptied with its Clear action, left and shown again. */
	private static Activity machining(String unit) {
		// Row 0 of the Drilling home opens the machining screen.
		Activity m = AppRun.openRow(home(unit), 0);
		clear(m);
		resume(m); // settles a unit change left by an earlier screen's last mode
		return m;
	}

	private static void clear(Activity a) {
		// Clear asks for confirmation; the positive button confirms it, and idling the looper lets
		// posted updates run.
		shadowOf(a).clickMenuItem(R.id.action_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Unit chosen as the unit settings screen stores it, then the screen is left and shown again. */
	private static void unit(Activity a, String unit) {
		a.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).edit().putString("unitvalue", unit).commit();
		// The static flag is set alongside the stored value, so the resume below sees a consistent
		// unit.
		SyrezoConstants.inch_mode = unit.equals("Inch");
		resume(a);
	}

	private static void resume(Activity a) {
		// Pause and then resume, with no stop, is enough to make the screen reread its unit and
		// inputs.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
	}

	/** Types the values (null: skip) into rows item1, item2... of the given column, each with Done. */
	private static void enter(Activity a, int box, String... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				// The single value box (titlevalue) is not inside a numbered row, so it is looked
				// up in the whole window.
				View row = box == R.id.titlevalue ? a.getWindow().getDecorView() : a.findViewById(ITEMS[i]);
				EditText e = (EditText) row.findViewById(box);
				e.setText(values[i]);
				// Pressing Done is what makes the screen parse the text and recompute.
				e.onEditorAction(EditorInfo.IME_ACTION_DONE);
			}
		}
	}

	/**
	 * Value index i of enter() goes to ITEMS[i], so at most twelve values can be passed.
	 */
	private static final int[] ITEMS = { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6,
			R.id.item7, R.id.item8, R.id.item9, R.id.item10, R.id.item11, R.id.item12 };

	private static void compareSwitch(Activity a) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		// The adapter builds a fresh view of card 0, whose toggle acts on the screen. Each call
		// flips compare mode.
		g.getAdapter().getView(0, null, g).findViewById(R.id.compare_selection).performClick();
	}

	private static Activity materialCodes(Activity machining) {
		// The arrow on row 5 starts the material code screen, which AppRun.next then builds.
		machining.findViewById(R.id.item5).findViewById(R.id.mccode_arrow).performClick();
		return AppRun.next();
	}

	/** Presses Done on the material code screen; returns the "please note" dialog, or null. */
	private static AlertDialog done(Activity mc) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(mc).clickMenuItem(R.id.menu_done);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Compared by identity: if Done showed no new dialog, the latest is still the earlier one,
		// and null is returned.
		return shown == before ? null : shown;
	}

	/** Hands the material code screen's result back to the machining screen. */
	private static void back(Activity m, Activity mc) {
		// Idling lets Done finish the screen before the result is read.
		ShadowLooper.idleMainLooper();
		assertTrue(mc.isFinishing());
		// The machining screen is not started through the material screen, so its result is
		// delivered by hand, as the platform would on return.
		shadowOf(m).receiveResult(mc.getIntent(), shadowOf(mc).getResultCode(), shadowOf(mc).getResultIntent());
	}

	/** Taps a row, picks an entry of the list dialog it opens, and returns the list offered. */
	private static String pick(Activity a, int row, int index) {
		a.findViewById(row).performClick();
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		StringBuilder offered = new StringBuilder();
		// The list is read before the click, giving the choices offered, in the form "[a, b]".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			offered.append(i == 0 ? "[" : ", ").append(list.getAdapter().getItem(i));
		}
		// Idling lets the screen apply the choice and refresh the rows below.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		ShadowLooper.idleMainLooper();
		return offered.append("]").toString();
	}

	private static String inputs(Activity m) {
		String s = text(m, R.id.item1, ONE);
		// Rows 2 to 7 of the current column follow row 1, joined with "|".
		for (int i = 1; i < 7; i++) {
			s += "|" + text(m, ITEMS[i], ONE);
		}
		return s;
	}

	private static String text(Activity a, int row, int box) {
		return text(a.findViewById(row), box);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The texts shown on result cards from..to-1, as the gallery's adapter draws them. */
	private static String cards(Activity a, int from, int to) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		StringBuilder s = new StringBuilder();
		// The range runs from from up to to − 1.
		for (int i = from; i < to; i++) {
			s.append(texts(g.getAdapter().getView(i, null, g)));
		}
		return s.toString();
	}

	private static String texts(View v) {
		// A hidden view is skipped together with everything inside it.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Depth first: each visible TextView adds its text followed by "|", then its children
		// follow.
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	private static Object field(Object o, String name) {
		try {
			// getDeclaredField searches only the runtime class itself, not its superclasses; a
			// missing field becomes an AssertionError.
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
