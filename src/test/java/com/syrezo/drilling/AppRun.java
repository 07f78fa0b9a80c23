package com.syrezo.drilling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syrezo.drilling.activities.TermsOfUseScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app as Android does and follows the screens it opens. */
public final class AppRun {

	private AppRun() {
	}

	/** Starts the launcher activity through the manifest's launch intent. */
	public static Activity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(launch);
	}

	/** Creates, starts and resumes the activity that an intent names. */
	public static Activity start(Intent intent) {
		return controller(intent).get();
	}

	/** The same, keeping the controller that pauses and resumes the screen. */
	public static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the app asked for last (null when it asked for none). */
	public static Activity next() {
		Intent intent = nextIntent();
		return intent == null ? null : start(intent);
	}

	private static Intent nextIntent() {
		ShadowLooper.idleMainLooper();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A fresh install: launch, accept the terms, and return the Drilling home. */
	public static Activity home() {
		TermsOfUseScreen terms = (TermsOfUseScreen) launch();
		terms.accept(null);
		return next();
	}

	/** Taps a row of a home screen's list and returns the screen it opens. */
	public static Activity openRow(Activity homeScreen, int position) {
		return openRowController(homeScreen, position).get();
	}

	/** The same, keeping the controller of the screen. */
	public static ActivityController<? extends Activity> openRowController(Activity homeScreen, int position) {
		ListView list = (ListView) homeScreen.findViewById(com.syrezo.library.R.id.lv_main_list);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return controller(nextIntent());
	}

	/** Taps an entry of a screen's drawer and returns the screen it opens. */
	public static Activity drawer(Activity screen, int position) {
		tapDrawer(screen, position);
		return next();
	}

	private static void tapDrawer(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(com.syrezo.library.R.id.left_drawer);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Back: closes the top screen. */
	public static void back(Activity top) {
		top.finish();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * From a calculator's drawer: the home at that drawer position, its machining screen (row 1),
	 * then Back twice to the calculator, which resumes.
	 */
	public static void calculatorOnTop(ActivityController<?> screen, int drawerPosition) {
		tapDrawer(screen.get(), drawerPosition);
		screen.pause().stop();
		Activity home = next();
		back(openRow(home, 1));
		back(home);
		screen.restart().start().resume();
	}
}
