/*
 * Robolectric tests that drive the drilling calculator app from its launcher start through the
 * AppRun helpers, which launch activities, open list and drawer rows and return the activity the
 * last action started. Before each test, freshProcess resets the static state that survives
 * between tests in one JVM. The small helpers read web view URLs, list rows, unit check boxes,
 * input fields and log output, so whole screens can be compared as strings or lists. The tests
 * cover the terms-of-use gate, seeding of the list table, home and drawer routing, DrillStarter
 * broadcasts, unit settings, calculator input, rounding and analytics throttling.
 */
package com.syrezo.drilling;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.syrezo.drilling.activities.DrillingActivity;
import com.syrezo.drilling.activities.MoreActivity;
import com.syrezo.drilling.activities.MoreSettings;
import com.syrezo.drilling.activities.ReamingActivity;
import com.syrezo.drilling.activities.TappingActivity;
import com.syrezo.drilling.activities.TermsOfUseScreen;
import com.syrezo.drilling.activities.UnitSettingActivity;
import com.syrezo.drilling.controller.SharedPrefs;
import com.syrezo.library.R;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.activities.SettingWebView;
import com.syrezo.library.analytics.AnalyticsUtil;
import com.syrezo.library.db.DataProvider;
import com.syrezo.library.db.DataProviderUtilities;
import com.syrezo.library.units.SyrezoConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, terms, homes, settings, More and analytics, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	/**
	 * Reflection is needed because sharedPrefs is a private static field; nulling it leaves no
	 * holder tied to an earlier test's Application. Clearing the time stamps lets the analytics
	 * test start with no event counted as recent.
	 */
	@Before
	public void freshProcess() throws Exception {
		// Process-wide statics of the app outlive a test's Application: clear them as a new process would.
		Field prefs = SharedPrefs.class.getDeclaredField("sharedPrefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
		AnalyticsUtil.timeStampMap.clear();
	}

	/**
	 * Returns the URL last loaded into the screen's web view: SettingWebView screens hold it under
	 * webview, the others, such as the terms screen, under helpview.
	 */
	private static String page(Activity a) {
		return shadowOf((WebView) a.findViewById(a instanceof SettingWebView ? R.id.webview : R.id.helpview)).getLastLoadedUrl();
	}

	/**
	 * Clicks an options menu item by id and returns the activity that click started, or null if it
	 * started none.
	 */
	private static Activity menu(Activity a, int id) {
		shadowOf(a).clickMenuItem(id);
		return AppRun.next();
	}

	/**
	 * Builds each row through the adapter with no recycled view, as the ListView would, and reads
	 * its label: drawer rows keep it in title, main list rows in labelfield. An empty adapter
	 * gives an empty list.
	 */
	private static List<String> rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(listId == R.id.left_drawer ? R.id.title : R.id.labelfield)).getText().toString());
		}
		return texts;
	}

	/** A fresh install started from the launcher shows the terms of use. */
	@Test
	public void freshInstallFromLauncherShowsTerms() {
		// With no stored acceptance the launcher start stays on the terms screen, which loads the
		// bundled terms page and shows both buttons.
		Activity terms = AppRun.launch();
		assertTrue(terms instanceof TermsOfUseScreen);
		assertFalse(terms.isFinishing());
		assertEquals("file:///android_asset/terms.html", page(terms));
		assertEquals(View.VISIBLE, terms.findViewById(R.id.accept).getVisibility());
		assertEquals(View.VISIBLE, terms.findViewById(R.id.decline).getVisibility());
	}

	/** The first start seeds sections 1-8, a second start adds nothing; every table reads. */
	@Test
	public void firstStartSeedsSectionsOnceAndEveryTableReads() {
		// The test Application's onCreate has already seeded the list table, so each of the eight
		// section types must yield at least one row.
		DrillingApp app = (DrillingApp) RuntimeEnvironment.getApplication();
		for (int type = 1; type <= 8; type++) {
			assertTrue("section " + type, DataProviderUtilities.initRoundingModel(app, type).getCount() > 0);
		}
		// Counts every list row, then runs onCreate again as a second start would; equal counts
		// show that the second start inserts no duplicate rows.
		Cursor all = app.getContentResolver().query(DataProvider.MILLING_MACHINE_LIST_CONTENT_URI, null, null, null, null);
		app.onCreate();
		assertEquals(all.getCount(), app.getContentResolver().query(DataProvider.MILLING_MACHINE_LIST_CONTENT_URI, null, null, null, null).getCount());
		// One value from each lookup helper is gathered and compared as a single string, so a
		// wrong table shows up at its place in the printed list.
		List<Object> read = new ArrayList<Object>();
		read.add(DataProviderUtilities.getMCCodeResultQuery(app, R.string.iso_group, "").get(0).getValue());
		read.add(DataProviderUtilities.getValue(app, "where Z_PK = 1"));
		read.add(DataProviderUtilities.getMcValue(app, "where Z_PK = 1"));
		read.add(DataProviderUtilities.getPhdValue(app, "where ZSTANDARDNAME = 'M' and ZTHREADNAME = '10' and ZISFORM = 0", 0).get(0));
		read.add(DataProviderUtilities.getPhdValue(app, "where ZHOLESTANDARD = 1 and ZTOLERANCECLASS = '6H'", 2));
		read.add(DataProviderUtilities.getPhdValue(app, "where ZMCCODE = 1 and ZMINDIAMETER <= 10 and ZMAXDIAMETER > 10", 1));
		read.add(DataProviderUtilities.getMCCodeResultQuery(app, R.string.application_type, "").size());
		read.add(DataProviderUtilities.getPhdValue(app, "where ZISOTOLERANCESTANDARD = (select z_pk from zisotolerancestandard where ZAPPLICATIONTYPE='bore' and ZSTANDARDNAME='H' and ZTOLERANCECLASS='7' and ZABOVE = '10' and ZUPTO = '18' )", 3));
		// With a German default locale the localized ISO group query returns the German name,
		// Stahl; the old default is restored in finally so that later tests keep English.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			read.add(DataProviderUtilities.getMCCodeResultQuery(app, R.string.iso_group, "where ZLOCALIZEDSTRING.ZMCCODE1 = ZMCCODE.Z_PK").get(0).getValue());
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("[Steel, 1500, 0.25, 8.5, [2.599, 2.459], [0.3, 0.2], 2, [18, 0], Stahl]", read.toString());
	}

	/** Decline keeps the terms with a notice; accept stores it and opens Drilling; the next launch skips them; More shows them bare. */
	@Test
	public void termsAcceptStoresAndSkipsThemDeclineStaysMoreShowsThemBare() {
		// Decline only shows the notice and starts nothing, so next() is null and the terms stay
		// open; accept finishes the screen, stores isTermsAccepted in the default preferences and
		// opens Drilling.
		Activity terms = AppRun.launch();
		terms.findViewById(R.id.decline).performClick();
		assertEquals("You need to accept the terms of use to use this app.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(AppRun.next());
		assertFalse(terms.isFinishing());
		terms.findViewById(R.id.accept).performClick();
		assertTrue(terms.isFinishing());
		Activity home = AppRun.next();
		assertTrue(home instanceof DrillingActivity);
		assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isTermsAccepted", false));
		// With acceptance stored, a new launch finishes at once and goes straight on to Drilling.
		assertTrue(AppRun.launch().isFinishing());
		assertTrue(AppRun.next() instanceof DrillingActivity);
		// Drawer index 4 is More, whose row 5 is Terms of use; opened from there, the heading and
		// both buttons are hidden.
		Activity review = AppRun.openRow(AppRun.drawer(home, 4), 5);
		assertTrue(review instanceof TermsOfUseScreen);
		assertFalse(review.isFinishing());
		assertEquals("file:///android_asset/terms.html", page(review));
		for (int id : new int[] { R.id.heading, R.id.accept, R.id.decline }) {
			assertEquals(View.GONE, review.findViewById(id).getVisibility());
		}
	}

	/** The homes' rows and drawer; the options menu items BaseActivity and the homes route. */
	@Test
	public void homesShowRowsAndDrawerAndRouteMenus() {
		Activity drilling = AppRun.home();
		// The drawer order Drilling, Tapping, Reaming, ISO tolerances, More gives the indexes 0 to
		// 4 that AppRun.drawer uses in every test.
		assertEquals(Arrays.asList("Machining calculations", "Cost calculations", "Coolant calculation"), rows(drilling, R.id.lv_main_list));
		assertEquals(Arrays.asList("Drilling", "Tapping", "Reaming", "ISO tolerances", "More"), rows(drilling, R.id.left_drawer));
		Activity tapping = AppRun.drawer(drilling, 1);
		assertEquals(Arrays.asList("Tap hole size", "Machining calculations", "Cost calculations", "Technical information"), rows(tapping, R.id.lv_main_list));
		Activity reaming = AppRun.drawer(tapping, 2);
		assertEquals(Arrays.asList("Drill selection", "Machining calculations", "Cost calculations"), rows(reaming, R.id.lv_main_list));
		assertTrue(AppRun.drawer(reaming, 3) instanceof ISOToleranceCodes);
		Activity more = AppRun.drawer(reaming, 4);
		assertEquals(Arrays.asList("About", "Application support", "Video channel", "Toolmaker on the web", "Contact", "Terms of use"), rows(more, R.id.lv_main_list));
		assertEquals("More", ((MoreActivity) more).getSupportActionBar().getTitle().toString());
		assertTrue(menu(more, R.id.action_setting) instanceof MoreSettings);
		assertTrue(menu(drilling, R.id.action_setting) instanceof MoreSettings);
		assertTrue(menu(drilling, R.id.menu_tapping) instanceof TappingActivity);
		assertTrue(menu(drilling, R.id.menu_reaming) instanceof ReamingActivity);
		assertTrue(menu(tapping, R.id.menu_drilling) instanceof DrillingActivity);
		assertTrue(menu(drilling, R.id.menu_iso_tolerance) instanceof ISOToleranceCodes);
		// menu_settings comes from the app's own R rather than the library's, and it opens More,
		// not the settings screen.
		assertTrue(menu(drilling, com.syrezo.drillingcalculator.R.id.menu_settings) instanceof MoreActivity);
	}

	/** Every drawer entry of each home and of a calculator opens its screen. */
	@Test
	public void drawersRouteEveryEntry() {
		Activity drilling = AppRun.home();
		// Drilling, Tapping, Reaming, More homes and a calculator (its drawer sends DrillStarter broadcasts)
		Activity[] screens = { drilling, AppRun.drawer(drilling, 1), AppRun.drawer(drilling, 2), AppRun.drawer(drilling, 4), AppRun.openRow(drilling, 0) };
		// Each screen's own drawer index: choosing it starts nothing, so the expected class is
		// null. The calculator uses 0 because it belongs to Drilling.
		int[] own = { 0, 1, 2, 4, 0 };
		Class<?>[] targets = { DrillingActivity.class, TappingActivity.class, ReamingActivity.class, ISOToleranceCodes.class, MoreActivity.class };
		for (int s = 0; s < screens.length; s++) {
			for (int p = 0; p < targets.length; p++) {
				Activity opened = AppRun.drawer(screens[s], p);
				assertEquals(s + "->" + p, p == own[s] ? null : targets[p], opened == null ? null : opened.getClass());
			}
		}
		// Leaving the calculator through its drawer finishes it.
		assertTrue(screens[4].isFinishing());
	}

	/** DrillStarter opens the screen of each of its five actions, with their flags, and nothing for others. */
	@Test
	public void drillStarterOpensTheScreenOfEachAction() {
		// Six actions against five targets: the last, MillSettingsStarter, has no screen in this
		// app and must start nothing. Multiplying clearTop by the flag adds CLEAR_TOP only where
		// it is 1, e.g. NEW_TASK | CLEAR_TOP for DrillingStarter and NEW_TASK alone for
		// DrillSettingsStarter.
		String[] actions = { "DrillingStarter", "DrillMoreStarter", "DrillSettingsStarter", "TappingStarter", "ReamingStarter", "MillSettingsStarter" };
		Class<?>[] targets = { DrillingActivity.class, MoreActivity.class, MoreSettings.class, TappingActivity.class, ReamingActivity.class };
		int[] clearTop = { 1, 1, 0, 0, 0 };
		AppRun.home();
		for (int i = 0; i < actions.length; i++) {
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.syrezo.drilling.activities." + actions[i]));
			// Idling the main looper delivers the broadcast before the started intent is read.
			ShadowLooper.idleMainLooper();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i == targets.length) {
				assertNull(started);
			} else {
				assertEquals(targets[i].getName(), started.getComponent().getClassName());
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | clearTop[i] * Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
			}
		}
	}

	/**
	 * The three unit rows reuse one row layout, so the check box is looked up inside the given
	 * row's view.
	 */
	private static CheckBox box(Activity units, int row) {
		return (CheckBox) units.findViewById(row).findViewById(R.id.checkbox_unit);
	}

	/** The Automatic, Metric and Inch boxes as 0/1. */
	private static String checked(Activity units) {
		// Order is Automatic, Metric, Inch, so "100" means only Automatic is checked.
		String marks = "";
		for (int row : new int[] { R.id.label_field, R.id.item1, R.id.item2 }) {
			marks += box(units, row).isChecked() ? "1" : "0";
		}
		return marks;
	}

	private static EditText diameter(Activity calc) {
		return (EditText) calc.findViewById(R.id.item1).findViewById(R.id.title_value_one);
	}

	/** Settings shows the unit; the unit screen switches a calculator's hints and converts its values. */
	@Test
	public void unitSettingSwitchesCalculatorHintsAndValues() {
		// 10 mm is typed and confirmed while the unit is still the default, before any unit box is
		// clicked.
		Activity drilling = AppRun.home();
		Activity calc = AppRun.openRow(drilling, 0);
		assertEquals("mm", diameter(calc).getHint().toString());
		diameter(calc).setText("10");
		diameter(calc).onEditorAction(EditorInfo.IME_ACTION_DONE);
		Activity settings = menu(drilling, R.id.action_setting);
		assertEquals("Automatic", ((TextView) settings.findViewById(R.id.item1).findViewById(R.id.labelfield_one)).getText().toString());
		settings.findViewById(R.id.item1).performClick();
		Activity units = AppRun.next();
		assertTrue(units instanceof UnitSettingActivity);
		assertEquals("100", checked(units));
		// Automatic and Metric are both metric: no conversion between them
		int[] rows = { R.id.item1, R.id.item2, R.id.label_field };
		// After each click the calculator is reopened: Metric keeps 10.00 mm, Inch shows 10 / 25.4
		// = 0.3937 in, and Automatic brings it back to 10.00 mm.
		String[] shown = { "mm 10.00", "in 0.3937", "mm 10.00" };
		for (int i = 0; i < rows.length; i++) {
			box(units, rows[i]).performClick();
			calc = AppRun.openRow(drilling, 0);
			assertEquals(shown[i], diameter(calc).getHint() + " " + diameter(calc).getText());
		}
	}

	/** Each unit box stores its unit, stays the one checked (clicked twice too), and sets the inch flag. */
	@Test
	public void unitChoiceIsStoredShownAndSetsTheInchFlag() {
		// The order Inch, Automatic, Metric makes every step a real change. Clicking a box twice
		// must leave it checked rather than toggling it off, and its name is stored under
		// unitvalue.
		Activity drilling = AppRun.home();
		int[] rows = { R.id.item2, R.id.label_field, R.id.item1 };
		String[] names = { "Inch", "Automatic", "Metric" };
		String[] marks = { "001", "100", "010" };
		for (int i = 0; i < rows.length; i++) {
			Activity settings = menu(drilling, R.id.action_setting);
			settings.findViewById(R.id.item1).performClick();
			Activity units = AppRun.next();
			box(units, rows[i]).performClick();
			box(units, rows[i]).performClick();
			assertEquals(marks[i], checked(units));
			assertEquals(names[i], units.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE).getString("unitvalue", null));
			// Only the Inch choice, at i == 0, sets the inch flag.
			assertEquals(i == 0, SyrezoConstants.inch_mode);
			assertEquals(marks[i], checked(AppRun.start(units.getIntent())));
			// a rotation restores the three boxes' state under their one shared view id
			assertEquals(marks[i], checked(AppRun.controller(units.getIntent()).recreate().get()));
			assertEquals(names[i], ((TextView) AppRun.start(settings.getIntent()).findViewById(R.id.item1).findViewById(R.id.labelfield_one)).getText().toString());
			// The flag is forced to the wrong value; moving between homes through the drawer must
			// set it back from the stored unit, as the next assertion checks.
			SyrezoConstants.inch_mode = i != 0;
			AppRun.drawer(AppRun.drawer(drilling, 1), 0);
			assertEquals(i == 0, SyrezoConstants.inch_mode);
		}
	}

	private static EditText field(Activity calc, int row, int box) {
		return (EditText) calc.findViewById(row).findViewById(box);
	}

	/**
	 * Clicks Delete and confirms with the dialog's positive button; idling the looper lets any
	 * work queued by that click run before fields are read.
	 */
	private static void clear(Activity calc) {
		shadowOf(calc).clickMenuItem(R.id.action_delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Drilling machining (RawActivity): a kc typed with a comma and left without Done is taken as on Done. */
	@Test
	public void drillingMachiningTakesACommaKcLeftWithoutDone() {
		// Starts from cleared fields, then types and confirms six inputs. kc in item5 is retyped
		// with a decimal comma and only loses focus, yet the field must read 1000.5 and result
		// card 5 must be recalculated to 0.83.
		Activity m = AppRun.openRow(AppRun.home(), 0);
		clear(m);
		int[] rows = { R.id.item1, R.id.item2, R.id.item4, R.id.item5, R.id.item6, R.id.item7 };
		String[] typed = { "10", "100", "0.2", "2000", "30", "1" };
		for (int i = 0; i < rows.length; i++) {
			field(m, rows[i], R.id.title_value_one).setText(typed[i]);
			field(m, rows[i], R.id.title_value_one).onEditorAction(EditorInfo.IME_ACTION_DONE);
		}
		EditText kc = field(m, R.id.item5, R.id.title_value_one);
		kc.requestFocus();
		kc.setText("1000,5");
		kc.clearFocus();
		Gallery results = (Gallery) m.findViewById(R.id.result_gallery);
		assertEquals("1000.5 0.83", kc.getText() + " "
				+ ((TextView) results.getAdapter().getView(5, null, results).findViewById(R.id.singleResult)).getText());
	}

	/** Tapping machining (RawActivity): in compare layout Clear empties the proposed pitch too. */
	@Test
	public void tappingMachiningClearEmptiesTheProposedPitch() {
		// Row 1 of the Tapping home is its machining screen. The compare selection on the first
		// result card switches to the compare layout, whose proposed column is title_value_two.
		Activity m = AppRun.openRow(AppRun.drawer(AppRun.home(), 1), 1);
		Gallery results = (Gallery) m.findViewById(R.id.result_gallery);
		results.getAdapter().getView(0, null, results).findViewById(R.id.compare_selection).performClick();
		EditText pitch = field(m, R.id.item2, R.id.title_value_two);
		pitch.setText("1.5");
		pitch.onEditorAction(EditorInfo.IME_ACTION_DONE);
		clear(m);
		assertEquals("", pitch.getText().toString());
	}

	/**
	 * Each calculator is opened, gets another calculator started on top of it, and then takes a
	 * typed 10 that must still be rounded to its own decimals: three on Reaming's machining
	 * screen, two on all the others.
	 */
	@Test
	public void calculatorsRoundAgainAfterAnotherCalculatorOnTop() {
		Activity drilling = AppRun.home();
		Activity tapping = AppRun.drawer(drilling, 1);
		Activity reaming = AppRun.drawer(drilling, 2);
		// home, list row, the screen's row and its field, the typed 10 as shown
		Object[][] screens = { { drilling, 0, R.id.item1, R.id.title_value_one, "10.00" },
				{ drilling, 1, R.id.item2, R.id.title_value_one, "10.00" },
				{ drilling, 2, R.id.item2, R.id.titlevalue, "10.00" },
				{ tapping, 1, R.id.item1, R.id.title_value_one, "10.00" },
				{ tapping, 2, R.id.item2, R.id.title_value_one, "10.00" },
				{ reaming, 1, R.id.item1, R.id.title_value_one, "10.000" },
				{ reaming, 2, R.id.item2, R.id.title_value_one, "10.00" } };
		for (Object[] s : screens) {
			ActivityController<? extends Activity> screen = AppRun.openRowController((Activity) s[0], (Integer) s[1]);
			AppRun.calculatorOnTop(screen, s[0] == reaming ? 1 : 2);
			EditText field = (EditText) screen.get().findViewById((Integer) s[2]).findViewById((Integer) s[3]);
			field.setText("10");
			field.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals(s[4], field.getText().toString());
			// Goes back to the home before the next screen is opened from it.
			AppRun.back(screen.get());
		}
	}

	/** More's About row and four link rows open the web view; a missing language page falls back to English. */
	@Test
	public void moreOpensAboutPageAndLinksInWebView() {
		// Row 0, About, loads the bundled English page; rows 1 to 4 load http links, and each
		// title becomes the action bar title.
		Activity more = AppRun.drawer(AppRun.home(), 4);
		String[] titles = { "About this app", "Application support", "Video channel", "Toolmaker on the web", "Contact" };
		for (int row = 0; row < titles.length; row++) {
			Activity web = AppRun.openRow(more, row);
			assertTrue(web instanceof SettingWebView);
			assertEquals(titles[row], ((SettingWebView) web).getSupportActionBar().getTitle().toString());
			assertTrue(page(web), page(web).startsWith(row == 0 ? "file:///android_asset/about_en.html" : "http://"));
		}
		Locale locale = Locale.getDefault();
		// With a French default locale, About still loads about_en.html.
		Locale.setDefault(Locale.FRENCH);
		try {
			assertEquals("file:///android_asset/about_en.html", page(AppRun.openRow(more, 0)));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * Collects the messages logged under the Analytics tag in order; each is a hit map printed as
	 * text.
	 */
	private static List<String> hits() {
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			hits.add(item.msg);
		}
		return hits;
	}

	/** Navigation and calculation events reach the analytics stand-in once per label and minute. */
	@Test
	public void navigationAndCalculationReachAnalyticsOncePerMinute() {
		// Opening the calculator, choosing Tapping and calculating give three events, each logged
		// right after a Drilling Screen screenview, so six entries in all.
		Activity drilling = AppRun.home();
		Activity calc = AppRun.openRow(drilling, 0);
		AppRun.drawer(drilling, 1);
		diameter(calc).setText("10");
		diameter(calc).onEditorAction(EditorInfo.IME_ACTION_DONE);
		List<String> events = Arrays.asList("{hit=event, category=Framework, action=Drilling, label=Drilling Machining calculation}",
				"{hit=event, category=Framework, action=Menu choice, label=Tapping}", "{hit=event, category=Calculation, action=Drilling, label=PC, MC, FF}");
		List<String> hits = hits();
		assertEquals(6, hits.size());
		for (String event : events) {
			assertTrue(event, hits.contains(event));
			assertEquals("{screen=Drilling Screen, hit=screenview}", hits.get(hits.indexOf(event) - 1));
		}
		// Repeating the menu choice and the calculation within the minute adds no entries.
		AppRun.drawer(drilling, 1);
		diameter(calc).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(6, hits().size());
		// Moving every stored time stamp back by 60001 ms, just over a minute, makes the events
		// due again. The Tapping choice and the calculation, each with its screenview, add four
		// entries, for ten; the calculator was not reopened, so its opening event is not sent
		// again.
		for (Map.Entry<String, Long> stamp : AnalyticsUtil.timeStampMap.entrySet()) {
			stamp.setValue(stamp.getValue() - 60001);
		}
		AppRun.drawer(drilling, 1);
		diameter(calc).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(10, hits().size());
		assertTrue(hits().subList(6, 10).containsAll(events.subList(1, 3)));
	}
}
