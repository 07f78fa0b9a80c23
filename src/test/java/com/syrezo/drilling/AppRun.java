package com.syrezo.drilling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syrezo.drilling.activities.TermsOfUseScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the app asked for last (null when it asked for none). */
	public static Activity next() {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** A fresh install: launch, accept the terms, and return the Drilling home. */
	public static Activity home() {
		TermsOfUseScreen terms = (TermsOfUseScreen) launch();
		terms.accept(null);
		return next();
	}

	/** Taps a row of a home screen's list and returns the screen it opens. */
	public static Activity openRow(Activity homeScreen, int position) {
		ListView list = (ListView) homeScreen.findViewById(com.syrezo.library.R.id.lv_main_list);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return next();
	}
}
