/*
 * Drives the ISO tolerance screen from drawer entry 3. Four rows are picked top-down from list
 * dialogs: kind, letter, grade and size range. The single result card is flattened into one string
 * of title, µm and inch deviations and symbol, so each check compares one line. The tests cover
 * how each list narrows the one below it, what a re-choice higher up resets, and that rows and
 * menu keep working after lifecycle changes.
 */
package com.syrezo.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.syrezo.drilling.AppRun;
import com.syrezo.library.activities.ISOToleranceCodes;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** ISO tolerances, opened from the drawer of the Drilling home. */
@RunWith(RobolectricTestRunner.class)
public class IsoToleranceJobsTest {

	private static Activity iso() {
		Activity iso = AppRun.drawer(AppRun.home(), 3);
		assertTrue(iso instanceof ISOToleranceCodes);
		return iso;
	}

	/** Taps an enabled row and returns the labels its dialog offers. */
	private static List<String> open(Activity a, int row) {
		View r = a.findViewById(row);
		// A row must be enabled before it is tapped; this is how the tests see that a row unlocks
		// once the row above has a choice.
		assertTrue("row enabled", r.isEnabled());
		r.performClick();
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			labels.add(list.getAdapter().getItem(i).toString());
		return labels;
	}

	/** Taps a row and picks the entry with that label. */
	private static void pick(Activity a, int row, String label) {
		int i = open(a, row).indexOf(label);
		// A label missing from the list fails with that label as the message rather than clicking
		// at -1.
		assertTrue(label, i >= 0);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	private static void choose(Activity a, String... labels) {
		// Labels map in order to the four rows and a null leaves that row alone, so choose(a,
		// null, null, "8") changes only the grade.
		int[] rows = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
		for (int i = 0; i < labels.length; i++)
			if (labels[i] != null) pick(a, rows[i], labels[i]);
	}

	/** The card: title, µm upper/lower, inch upper/lower, symbol drawable id. */
	private static String card(Activity a) {
		Gallery g = (Gallery) a.findViewById(R.id.result_gallery);
		View v = g.getAdapter().getView(0, null, g);
		StringBuilder s = new StringBuilder();
		for (int id : new int[]{R.id.standardTolerance, R.id.isoResultUnitOne, R.id.isoResultUnitTwo,
				R.id.isoResultUnitThree, R.id.isoResultUnitFour})
			s.append(((TextView) v.findViewById(id)).getText()).append(' ');
		// The symbol is told apart by the drawable resource it was created from; anything other
		// than the two symbols gives "?".
		int img = shadowOf(((ImageView) v.findViewById(R.id.applicationTypeImage)).getDrawable())
				.getCreatedFromResId();
		return s.append(img == R.drawable.shaft_symbol ? "shaft" : img == R.drawable.hole_symbol ? "hole" : "?")
				.toString();
	}

	@Test
	public void boreH7FromDrawer() {
		Activity a = iso();
		choose(a, "Bore", "H", "7", "10 - 18");
		// 18 µm is 0.000709 in, shown to five places as 0.00071.
		assertEquals("H7 +18µm +0µm +0.00071“ +0.00000“ hole", card(a));
	}

	@Test
	public void eachListFiltersByTheChoiceAbove() {
		Activity a = iso();
		// Row 2 stays disabled until row 1 has a choice, and the same holds for rows 3 and 4
		// further down.
		assertFalse(a.findViewById(R.id.item2).isEnabled());
		assertEquals(Arrays.asList("Bore", "Shaft"), open(a, R.id.item1));
		choose(a, "Shaft");
		assertEquals(Arrays.asList("f", "g", "h", "k", "m", "p"), open(a, R.id.item2));
		assertFalse(a.findViewById(R.id.item3).isEnabled());
		choose(a, "Bore");
		assertEquals(Arrays.asList("F", "G", "H", "K", "N"), open(a, R.id.item2));
		choose(a, null, "H");
		assertEquals(Arrays.asList("6", "7", "8", "9"), open(a, R.id.item3));
		assertFalse(a.findViewById(R.id.item4).isEnabled());
		choose(a, null, "K", "7");
		assertEquals(Arrays.asList("0 - 3", "3 - 6", "6 - 10", "10 - 18", "18 - 30", "30 - 50"),
				open(a, R.id.item4));
		choose(a, null, null, null, "10 - 18");
		// 6 µm is 0.000236 in and -12 µm is -0.000472 in, shown as 0.00024 and 0.00047.
		assertEquals("K7 +6µm -12µm +0.00024“ -0.00047“ hole", card(a));
	}

	@Test
	public void shaftShowsNegativeDeviationsAndShaftSymbol() {
		Activity a = iso();
		choose(a, "Shaft", "g", "6", "10 - 18");
		assertEquals("g6 -6µm -17µm -0.00024“ -0.00067“ shaft", card(a));
		choose(a, null, "k", "6", "18 - 30");
		assertEquals("k6 +15µm +2µm +0.00059“ +0.00008“ shaft", card(a));
	}

	@Test
	public void reChoosingAHigherRowDropsTheOldDeviations() {
		Activity a = iso();
		choose(a, "Bore", "H", "7", "10 - 18");
		choose(a, null, null, "8");
		// A new grade clears the deviations until a size is chosen again; the card keeps the new
		// title H8 but shows the placeholder values.
		assertEquals("H8 +00µm +00µm +0.00000“ +0.00000“ hole", card(a));
		choose(a, null, null, null, "10 - 18");
		assertEquals("H8 +27µm +0µm +0.00106“ +0.00000“ hole", card(a));
		choose(a, "Shaft");
		// Switching the kind clears the title as well, while the symbol follows the new kind.
		assertEquals(" +00µm +00µm +0.00000“ +0.00000“ shaft", card(a));
	}

	@Test
	public void rowsStayUsableAfterReturningToTheScreen() {
		Activity a = iso();
		choose(a, "Bore", "H", "7", "10 - 18");
		Instrumentation in = InstrumentationRegistry.getInstrumentation();
		// Pause, stop, restart, start and resume are driven in the order Android uses when a
		// screen is covered and then revisited.
		in.callActivityOnPause(a);
		in.callActivityOnStop(a);
		in.callActivityOnRestart(a);
		in.callActivityOnStart(a);
		in.callActivityOnResume(a);
		choose(a, null, null, "8", "10 - 18");
		assertEquals("H8 +27µm +0µm +0.00106“ +0.00000“ hole", card(a));
	}

	@Test
	public void optionsMenuClearEmptiesTheScreen() {
		Activity a = iso();
		choose(a, "Bore", "H", "7", "10 - 18");
		Menu menu = new PopupMenu(a, a.findViewById(R.id.item1)).getMenu();
		a.onCreateOptionsMenu(menu);
		// This screen's options menu has no delete entry, only a clear entry, which asks for
		// confirmation first.
		assertNull(menu.findItem(R.id.action_delete));
		a.onOptionsItemSelected(menu.findItem(R.id.menu_clear));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Clear all selections?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Clearing resets the card, empties row 1's label and locks row 2 again, while the symbol
		// stays the hole one.
		assertEquals(" +00µm +00µm +0.00000“ +0.00000“ hole", card(a));
		assertEquals("", ((TextView) a.findViewById(R.id.item1).findViewById(R.id.labelfield_one)).getText().toString());
		assertFalse(a.findViewById(R.id.item2).isEnabled());
		assertEquals(Arrays.asList("Bore", "Shaft"), open(a, R.id.item1));
	}
}
