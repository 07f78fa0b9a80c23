/*
 * Checks two result views of the drilling machining calculator: the reflected result card, and the
 * compact result pager after a recreate. It also feeds small plist documents to PListParser to
 * check date reading and that a malformed value leaves no root.
 */
package com.syrezo.library;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrezo.drilling.AppRun;
import com.syrezo.library.db.PListParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.*;

/** Result views of a calculator and the plist reading behind the rounding data. */
@RunWith(RobolectricTestRunner.class)
public class UnitsAndDataTest {

	/** Drilling machining (Drilling row 1) with diameter 10, vc 100 and feed 0.2 typed, each with Done. */
	private static ActivityController<? extends Activity> machining() {
		// The controller is returned rather than the activity so a test can recreate it.
		ActivityController<? extends Activity> m = AppRun.openRowController(AppRun.home(), 0);
		int[] rows = {R.id.item1, R.id.item2, R.id.item4};
		String[] values = {"10", "100", "0.2"};
		for (int i = 0; i < rows.length; i++) {
			EditText e = (EditText) m.get().findViewById(rows[i]).findViewById(R.id.title_value_one);
			e.setText(values[i]);
			e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		}
		return m;
	}

	@Test
	public void resultCardDrawsItsValueWithItsReflectionBelow() {
		Activity m = machining().get();
		Gallery g = (Gallery) m.findViewById(R.id.result_gallery);
		View card = g.getAdapter().getView(1, null, g);
		TextView value = (TextView) card.findViewById(R.id.singleResult);
		// Feed speed for diameter 10, cutting speed 100 and feed 0.2: 100 × 1000 / (π × 10) =
		// 3183.1 rpm, times 0.2 = 636.6.
		assertEquals("636.6", value.getText().toString());
		ImageView icon = (ImageView) card.findViewById(R.id.singleResultIcon);
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		// The icon is a bitmap of the value with its reflection, one and a half times the text
		// view's height.
		assertEquals(value.getHeight() * 3 / 2, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void compactResultsSurviveTheScreenBeingRecreated() {
		ActivityController<? extends Activity> m = machining();
		Gallery g = (Gallery) m.get().findViewById(R.id.result_gallery);
		// Tapping card 1 fills the compact pager, which must still list Feed speed vf once the
		// activity is destroyed and rebuilt.
		g.performItemClick(g.getSelectedView(), 1, 1);
		ShadowLooper.idleMainLooper();
		m.recreate();
		ViewPager pager = (ViewPager) m.get().findViewById(R.id.small_result_gallery);
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++)
			titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.txt_result_title)).getText().toString());
		assertTrue(titles.toString(), titles.contains("Feed speed vf"));
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> firstDict(String body) {
		// Wraps the given key and value elements in a plist whose root array holds one dict.
		PListParser p = new PListParser(new ByteArrayInputStream(
				("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><array><dict>" + body
						+ "</dict></array></plist>").getBytes()));
		// A document that fails to parse leaves root null, so null here means no data rather than
		// an empty dict.
		return p.root == null ? null : (HashMap<String, Object>) ((ArrayList<Object>) p.root).get(0);
	}

	@Test
	public void plistDatesAreReadAndABrokenPlistGivesNoData() {
		HashMap<String, Object> d = firstDict("<key>made</key><date>2011-01-02T03:04:05Z</date>"
				+ "<key>title</key><string>DrillDiameter</string>");
		// The expected millisecond count is the date element's instant in UTC, so the trailing Z
		// is honoured and a date element becomes a java.util.Date.
		assertEquals(new Date(1293937445000L), d.get("made"));
		assertEquals("DrillDiameter", d.get("title"));
		// A non-numeric integer value makes the whole document unreadable, not just that entry.
		assertNull(firstDict("<key>title</key><string>DrillDiameter</string><key>inchDecimals</key><integer>x</integer>"));
	}
}
