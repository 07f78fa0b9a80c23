/*
 * Launches the app as a device launcher would and reports the first real screen. The launch intent
 * is resolved to an activity class and one forwarded start is followed. The decor view tree is
 * then printed and drawn at 480 by 800 pixels into a PNG.
 */
package com.syrezo.drilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the plain test run): Robolectric creates the Application named in
 * the manifest and its provider, then the launcher activity is started through the launch intent.
 * It prints the texts the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Sends Robolectric's log output to standard output, so Log calls made during startup
		// appear next to the printed screen.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
		// An activity that starts another during setup only records that intent here, so the
		// started one is built and shown instead; only one such hop is followed.
		Intent next = shadowOf(shown).getNextStartedActivity();
		if (next != null) {
			shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("Screen: " + shown.getClass().getName() + " - " + shown.getTitle());
		View root = shown.getWindow().getDecorView();
		print(root);
		// The tree is measured and laid out at exactly the bitmap's size, so the draw below fills
		// the 480 by 800 ARGB bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window drawn to " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// Depth-first walk: a view that is not VISIBLE is skipped with all its children, empty
		// texts are left out, and a WebView prints the last URL loaded into it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
