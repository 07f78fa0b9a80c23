/*
 * Drives the Tapping screens: hole size (row 0), machining (row 1), cost (row 2) and the
 * technical-information PDF (row 3). Helpers pick entries from list dialogs, type values followed
 * by Done, and read the result gallery's cards, so each test asserts the formatted strings a user
 * sees. Values chosen in one calculator reach the next one opened from the same Tapping home, so
 * the order of opening and going back matters.
 */
package com.syrezo.drilling;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.syrezo.drilling.activities.UnitSettingActivity;
import com.syrezo.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Tap hole size, machining, cost and technical information, from the Tapping home (Drilling home, drawer entry 1). */
@RunWith(RobolectricTestRunner.class)
public class TappingJobsTest {

	private static Activity tappingHome() {
		return AppRun.drawer(AppRun.home(), 1);
	}

	/** Taps a row, returns the entries of the list dialog and picks `entry` (none if null). */
	private static List<String> pick(Activity a, int row, String entry) {
		// The tap is expected to show its list dialog at once, since the latest dialog is read
		// straight after.
		a.findViewById(row).performClick();
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			shown.add(list.getItemAtPosition(i).toString());
		}
		// With a null entry indexOf gives -1 and nothing is clicked, which lets callers just list
		// the offered entries, as standardsClassesAndPitches does for every standard.
		int at = shown.indexOf(entry);
		if (entry != null) {
			list.performItemClick(list.getChildAt(at), at, at);
		}
		return shown;
	}

	/**
	 * Picks standard, class and thread diameter in the order the screen lists them; a null
	 * tolerance skips the class row, which is GONE for G.
	 */
	private static void hole(Activity ths, String standard, String tolerance, String thread) {
		pick(ths, R.id.standard, standard);
		if (tolerance != null) {
			pick(ths, R.id.tolerance, tolerance);
		}
		pick(ths, R.id.thread_diameter, thread);
	}

	/** Types into an input (item row id, or R.id.phd) and presses Done. */
	private static EditText type(Activity a, int row, String text) {
		EditText field = (EditText) a.findViewById(row).findViewById(R.id.title_value_one);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		return field;
	}

	/** The value texts of the result cards (the header card of the calculators shows ""). */
	private static String[] cards(Activity a) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		Adapter ad = g.getAdapter();
		String[] out = new String[ad.getCount()];
		for (int i = 0; i < out.length; i++) {
			View card = ad.getView(i, null, g);
			// A card whose singleResult is hidden counts as "", which is how the first entry of
			// the machining and cost arrays appears.
			out[i] = card.findViewById(R.id.singleResult).getVisibility() == View.VISIBLE
					? ((TextView) card.findViewById(R.id.singleResult)).getText().toString() : "";
		}
		return out;
	}

	/** Taps a result card and returns the value that the compact view then shows for it. */
	private static String compact(Activity a, int position) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		// The compact pager is searched by the tapped card's title, so no page position has to
		// match the gallery's; null comes back when no attached page has that title.
		CharSequence title = ((TextView) g.getAdapter().getView(position, null, g)
				.findViewById(R.id.singleResultTitle)).getText();
		g.performItemClick(null, position, position);
		// The compact view appears only after queued main-looper work has run.
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) a.findViewById(R.id.small_result_gallery);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (((TextView) page.findViewById(R.id.txt_result_title)).getText().equals(title)) {
				return ((TextView) page.findViewById(R.id.single_result)).getText().toString();
			}
		}
		return null;
	}

	private static String unit(Activity a, int position) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		View card = g.getAdapter().getView(position, null, g);
		return ((TextView) card.findViewById(R.id.singleResultUnit)).getText().toString();
	}

	private static TextView valueView(Activity a, int row) {
		return (TextView) a.findViewById(row).findViewById(R.id.labelfield_one);
	}

	private static String text(Activity a, int row) {
		return ((TextView) a.findViewById(row).findViewById(R.id.title_value_one)).getText().toString();
	}


	@Test
	public void holeSize() {
		Activity ths = AppRun.openRow(tappingHome(), 0);
		hole(ths, "M", "6H", "10");
		// the chosen class, thread and pitch are drawn as the chosen standard is, though disabled
		int standardColour = valueView(ths, R.id.standard).getCurrentTextColor();
		for (int row : new int[] {R.id.tolerance, R.id.thread_diameter, R.id.pitch}) {
			assertEquals(standardColour, valueView(ths, row).getCurrentTextColor());
		}
		type(ths, R.id.phd, "8.5");
		// Metric input gives the mm cards first, then the same hole and range in inches: 8.5 /
		// 25.4 = 0.33465, shown as 0.3346.
		assertArrayEquals(new String[] {"8.50", "8.376 - 8.676", "0.3346", "0.3297 - 0.3415", "76.88"},
				cards(ths));
		assertEquals("mm", unit(ths, 0));
		assertEquals("in", unit(ths, 2));
		hole(ths, "UNC", "2B", "1/4");
		type(ths, R.id.phd, "5.105");
		assertArrayEquals(new String[] {"5.10", "4.978 - 5.258", "0.2009", "0.1959 - 0.207", "75.40"},
				cards(ths));
	}

	@Test
	public void machining() {
		Activity tapping = tappingHome();
		Activity ths = AppRun.openRow(tapping, 0);
		hole(ths, "M", "6H", "10");
		// Going back after choosing M10 leaves the thread for the machining screen, which then
		// shows diameter 10.00 and pitch 1.5000 without any typing.
		AppRun.back(ths);
		Activity tmc = AppRun.openRow(tapping, 1);
		assertEquals("10.00", text(tmc, R.id.item1));
		assertEquals("1.5000", text(tmc, R.id.item2));
		type(tmc, R.id.item3, "20");
		type(tmc, R.id.item5, "20");
		type(tmc, R.id.item6, "4");
		// 637 is the spindle speed for cutting speed 20 and diameter 10: 20 × 1000 / (π × 10) =
		// 636.6, rounded.
		assertEquals("637", text(tmc, R.id.item4));
		// The feed card is that rounded speed times the pitch: 637 × 1.5 = 955.5.
		assertArrayEquals(new String[] {"", "955.5", "2.52", "10.04"}, cards(tmc));
	}

	@Test
	public void cost() {
		Activity tapping = tappingHome();
		Activity tmc = AppRun.openRow(tapping, 1);
		type(tmc, R.id.item1, "10");
		type(tmc, R.id.item2, "1.5");
		type(tmc, R.id.item3, "20");
		type(tmc, R.id.item5, "20");
		// Values typed into machining, not only ones carried from hole size, reach the cost
		// screen, which takes 2.52 as its first input.
		AppRun.back(tmc);
		Activity tcc = AppRun.openRow(tapping, 2);
		assertEquals("2.52", text(tcc, R.id.item1));
		type(tcc, R.id.item2, "60");
		type(tcc, R.id.item3, "30");
		type(tcc, R.id.item4, "500");
		type(tcc, R.id.item8, "1");
		// The total card is the sum of the three before it: 0.041 + 0.060 + 0.002 = 0.103.
		assertArrayEquals(new String[] {"", "0.041", "0.060", "0.002", "0.103"}, cards(tcc));
		// the compact view that a tapped card opens shows the same total as the cards
		String total = compact(tcc, 4);
		assertEquals(cards(tcc)[4], total);
		// clearing the time in cut clears the tap's time: the next result has no machine cost
		type(tcc, R.id.item1, "");
		type(tcc, R.id.item2, "60");
		// Only the machine part drops: 0.000 + 0.060 + 0.002 = 0.062.
		assertArrayEquals(new String[] {"", "0.000", "0.060", "0.002", "0.062"}, cards(tcc));
		// a tool life of 0 leaves no tool or indexing cost in the total
		type(tcc, R.id.item4, "0");
		assertArrayEquals(new String[] {"", "0.000", "0.000", "0.000", "0.000"}, cards(tcc));
	}

	@Test
	public void machiningFollowsANewTapDiameter() {
		Activity tmc = AppRun.openRow(tappingHome(), 1);
		type(tmc, R.id.item1, "10");
		type(tmc, R.id.item2, "1.5");
		type(tmc, R.id.item3, "20");
		type(tmc, R.id.item1, "8");
		// Retyping the diameter with the speed kept recomputes the speed: 20 × 1000 / (π × 8) =
		// 795.8, shown as 796, and the feed becomes 796 × 1.5 = 1194.0.
		assertEquals("796", text(tmc, R.id.item4));
		assertEquals("1194.0", cards(tmc)[1]);
	}

	@Test
	public void onlyAPointIsIgnored() {
		Activity tapping = tappingHome();
		Activity ths = AppRun.openRow(tapping, 0);
		hole(ths, "M", "6H", "10");
		type(ths, R.id.phd, "8.5");
		// A lone point is not a number; each screen keeps the result of the value before it
		// instead of clearing it or failing.
		type(ths, R.id.phd, ".");
		assertEquals("76.88", cards(ths)[4]);
		AppRun.back(ths);
		Activity tmc = AppRun.openRow(tapping, 1);
		type(tmc, R.id.item3, "20");
		type(tmc, R.id.item5, ".");
		assertEquals("955.5", cards(tmc)[1]);
		AppRun.back(tmc);
		Activity tcc = AppRun.openRow(tapping, 2);
		type(tcc, R.id.item2, "60");
		type(tcc, R.id.item2, ".");
		assertEquals("2.52", text(tcc, R.id.item1));
	}

	@Test
	public void technicalInformation() throws Exception {
		Activity tapping = tappingHome();
		ListView list = (ListView) tapping.findViewById(R.id.lv_main_list);
		// Row 3 opens no calculator but sends an ACTION_VIEW for a PDF, and the file it points at
		// must hold the same bytes as the bundled asset.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertArrayEquals(tapping.getAssets().open("tapping-technical-information.pdf").readAllBytes(),
				Files.readAllBytes(new File(view.getData().getPath()).toPath()));
	}

	@Test
	public void standardsClassesAndPitches() {
		Activity ths = AppRun.openRow(tappingHome(), 0);
		hole(ths, "MF", "6H", "10");
		// MF M10 offers two pitches, 1.25 then 1; picking 1 moves the hole to 9.00, that is 10 -
		// 1.
		assertEquals(Arrays.asList("1.25", "1"), pick(ths, R.id.pitch, "1"));
		assertEquals("9.00", cards(ths)[0]);
		hole(ths, "M", "7H", "10");
		assertEquals("8.376 - 8.751", cards(ths)[1]);
		hole(ths, "G", null, "1/4");
		assertEquals(View.GONE, ths.findViewById(R.id.tolerance).getVisibility());
		assertArrayEquals(new String[] {"11.80", "0.4645"}, cards(ths));
		// Every standard must offer at least one thread diameter; hole with only the standard
		// picks it and then merely lists the diameters.
		for (String standard : pick(ths, R.id.standard, null)) {
			hole(ths, standard, null, null);
			assertFalse(standard, pick(ths, R.id.thread_diameter, null).isEmpty());
		}
		// Compare mode is driven with no class chosen; there M10 gives 9.30 and UNC 1/4 gives
		// 5.79, and every standard, EGM included, must still list diameters.
		ths.findViewById(R.id.compare).performClick();
		hole(ths, "M", null, "10");
		assertEquals("9.30", cards(ths)[0]);
		hole(ths, "UNC", null, "1/4");
		assertEquals("5.79", cards(ths)[0]);
		for (String standard : pick(ths, R.id.standard, null)) {
			hole(ths, standard, null, null);
			assertFalse(standard, pick(ths, R.id.thread_diameter, null).isEmpty());
		}
		hole(ths, "EGM", null, "8");
		assertEquals("9.05", cards(ths)[0]);
	}

	@Test
	public void inchMode() {
		Activity tapping = tappingHome();
		Activity units = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
		units.findViewById(R.id.item2).findViewById(R.id.checkbox_unit).performClick();
		// The inch setting is toggled on a separately built UnitSettingActivity before the hole
		// size screen is opened; in inch mode the in cards come first.
		Activity ths = AppRun.openRow(tapping, 0);
		hole(ths, "UNC", "2B", "1/4");
		type(ths, R.id.phd, "0.201");
		assertArrayEquals(new String[] {"0.2009", "0.1959 - 0.207", "5.10", "4.978 - 5.258", "75.38"},
				cards(ths));
		assertEquals("in", unit(ths, 0));
		hole(ths, "M", "6H", "10");
		type(ths, R.id.phd, "0.3346");
		// The fifth card differs slightly from the metric run (76.93 against 76.88) because 0.3346
		// in is 8.49884 mm, not 8.5.
		assertEquals("76.93", cards(ths)[4]);
	}

	@Test
	public void pilotHoleTakenOnLeavingAndKeptForTheNextThread() {
		Activity ths = AppRun.openRow(tappingHome(), 0);
		hole(ths, "UNC", "2B", "1/4");
		EditText phd = (EditText) ths.findViewById(R.id.phd).findViewById(R.id.title_value_one);
		// Focus is taken and dropped without pressing Done; losing focus alone commits 5.105, and
		// the later thread change keeps that pilot hole, giving 214.17 for 3/8.
		phd.requestFocus();
		phd.setText("5.105");
		phd.clearFocus();
		assertEquals("75.40", cards(ths)[4]);
		pick(ths, R.id.thread_diameter, "3/8");
		assertEquals("214.17", cards(ths)[4]);
	}

	@Test
	public void holeSizeRoundsAgainAfterAnotherCalculatorOnTop() {
		ActivityController<? extends Activity> ths = AppRun.openRowController(tappingHome(), 0);
		// With the calculator given by 2 put on top of this screen first, the range card must
		// still show three decimals.
		AppRun.calculatorOnTop(ths, 2);
		hole(ths.get(), "M", "6H", "10");
		assertEquals("8.376 - 8.676", cards(ths.get())[1]);
	}
}
