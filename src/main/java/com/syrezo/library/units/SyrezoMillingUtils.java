/*
 * Renders a laid-out View into a bitmap and shows it in an ImageView with a faded mirror image
 * below it. It also builds horizontal slide animations and pads or rounds decimal text to three
 * places when SyrezoConstants.inch_mode is set, two otherwise. It turns angle labels into numbers
 * and numbers into list positions, using tables chosen by SyrezoConstants.currentApplication. Both
 * flags are static values read on each call, so changing them changes the result of later calls.
 * getAngleValue returns -1 for any label it does not know, and getAnglePosition gives that -1 its
 * own position in each table.
 */
package com.syrezo.library.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SyrezoMillingUtils {

	public static void createBitmapForLayout(RelativeLayout childValue,
			ImageView imageView) {
		// Size 0 with UNSPECIFIED lets the view measure itself at whatever size it wants. The
		// layout call at the origin is what sets getWidth and getHeight, so it must come before
		// the bitmap is created. If either size is 0, Bitmap.createBitmap throws
		// IllegalArgumentException.
		int spec = View.MeasureSpec.makeMeasureSpec(0 /* any */,
				View.MeasureSpec.UNSPECIFIED);

		childValue.measure(spec, spec);
		childValue.layout(0, 0, childValue.getMeasuredWidth(),
				childValue.getMeasuredHeight());

		Bitmap b = Bitmap.createBitmap(childValue.getWidth(),
				childValue.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		// Shifting by the negative scroll offset puts the visible content at the bitmap origin
		// rather than the unscrolled top.
		c.translate(-childValue.getScrollX(), -childValue.getScrollY());
		childValue.draw(c);
		createReflection(b, imageView);
	}

	/**
	 * Works the same way as createBitmapForLayout, but passes the bitmap to the full-half
	 * reflection with no gap.
	 */
	public static void createBitmapForView(TextView childValue,
			ImageView imageView) {
		int spec = View.MeasureSpec.makeMeasureSpec(0 /* any */,
				View.MeasureSpec.UNSPECIFIED);

		childValue.measure(spec, spec);
		childValue.layout(0, 0, childValue.getMeasuredWidth(),
				childValue.getMeasuredHeight());

		Bitmap b = Bitmap.createBitmap(childValue.getWidth(),
				childValue.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		c.translate(-childValue.getScrollX(), -childValue.getScrollY());
		childValue.draw(c);
		createReflectionForView(b, imageView);
	}

	private static void createReflectionForView(Bitmap originalImage,
			ImageView imageView) {

		final int reflectionGap = 0;
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		Matrix matrix = new Matrix();
		// Scaling y by -1 flips the rows vertically, so the slice taken next comes out upside
		// down.
		matrix.preScale(1, -1);

		// Takes the lower half and flips it. With a height of 100, rows 50 to 99 are mirrored and
		// drawn at y 100 to 149 in a bitmap 150 tall, directly under the original because the gap
		// is 0.
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
				height / 2, width, height / 2, matrix, false);

		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height / 2)
				+ height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(originalImage, 0, 0, null);
		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);

		Paint paint = new Paint();
		// The alpha goes from 0x30 (about 19%) at the bottom edge of the original to 0 at the
		// bottom of the output. With DST_IN, only the paint's alpha is applied to the pixels
		// already drawn, so the reflection fades out and the original above height keeps its full
		// opacity.
		LinearGradient shader = new LinearGradient(0, originalImage.getHeight(),
				0, bitmapWithReflection.getHeight(), 0x30ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP);
		paint.setShader(shader);

		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// Draw a rectangle using the paint with our linear gradient
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight()
				+ reflectionGap, paint);

		imageView.setImageBitmap(bitmapWithReflection);
	}

	private static void createReflection(Bitmap originalImage,
			ImageView imageView) {

		// The gap is used only to pull in the bottom of the fade rectangle. The reflection is not
		// pushed down by it.
		final int reflectionGap = 10;
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		// With a height of 100, this takes 25 rows starting at row 70 (rows 70 to 94) and flips
		// them. A height below 8 gives a negative start row, which Bitmap.createBitmap rejects.
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
				(height / 4 * 3) - 5, width, height / 4, matrix, false);

		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height / 2)
				+ height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(originalImage, 0, 0, null);
		// The reflection is drawn at y 87 with a height of 100, so it covers the original's last
		// 13 rows and ends at 112. The rest of the 150-row bitmap stays transparent.
		canvas.drawBitmap(reflectionImage, 0, height - 13, null);

		Paint paint = new Paint();
		// The rectangle drawn below starts at height - 10, above the gradient start. CLAMP gives
		// those rows the 0x30 start alpha, so the last 10 rows of the image are also faded to
		// about 19%. With a height of 100, the fade runs from row 90 to row 137 (150 - 10 - 3).
		LinearGradient shader = new LinearGradient(0, originalImage.getHeight(),
				0, bitmapWithReflection.getHeight(), 0x30ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP);
		paint.setShader(shader);

		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// Draw a rectangle using the paint with our linear gradient
		canvas.drawRect(0, height - 10, width, bitmapWithReflection.getHeight()
				- reflectionGap - 3, paint);

		imageView.setImageBitmap(bitmapWithReflection);
	}

	public static Animation inFromRightAnimation() {

		// The x values are fractions of the parent's width: the view starts one full parent width
		// to the right and ends in place. The y offset stays 0. Each of the four animations lasts
		// 275 ms and accelerates, so it starts slowly and ends fast.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(275);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(275);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	public static Animation inFromLeftAnimation() {

		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(275);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(275);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Rewrites the TextView's text in place with the same rules as roundOffText, except that a
	 * number with no dot also gets three zeros in inch mode. Empty text is left alone. Any
	 * non-digit other than the single dot and a leading sign makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static void roundOffTextEntry(TextView v) {

		String str = v.getText().toString();
		int firstDot = str.indexOf('.');
		int lastDot = str.lastIndexOf('.');
		// Three cases: no dot means zeros are appended, one dot means the fraction is padded or
		// cut, and more than one dot resets the text to zero.
		if (str.length() > 0) {
			if (firstDot == -1) {
				if (SyrezoConstants.inch_mode) {
					v.setText(str + ".000");
				} else {
					v.setText(str + ".00");
				}
			} else if (firstDot == lastDot) {
				String priorDec = str.substring(0, firstDot);
				// A leading dot gets a 0 in front, so ".5" becomes "0.50" in metric mode.
				if (priorDec.length() == 0)
					priorDec = "0";
				String afterDec = str.substring(firstDot + 1);
				if (SyrezoConstants.inch_mode) {
					// Longer fractions keep their first three digits and always add one, whatever
					// the dropped digits are. For example, "1.2341" and "1.2349" both become
					// "1.235". The zero padding keeps leading zeros: "1.0049" gives 4 + 1 = 5,
					// which is written as "005".
					if (afterDec.length() > 3) {
						int temp = Integer.parseInt(afterDec.substring(0, 3));
						temp++;
						if (temp < 10) {
							afterDec = "00" + temp;
						} else if (temp < 100) {
							afterDec = "0" + temp;
						} else if (temp < 1000) {
							afterDec = "" + temp;
						} else {
							// Carry into the whole part: "1.9996" gives "2.000".
							afterDec = "000";
							priorDec = String.valueOf(Integer.parseInt(priorDec) + 1);
						}
					} else if (afterDec.length() == 3) {
					} else if (afterDec.length() == 2) {
						afterDec = afterDec + "0";
					} else if (afterDec.length() == 1) {
						afterDec = afterDec + "00";
					} else {
						Log.d("SyrezoUtils",
								"roundOffTextEntry :: should be going here");
						afterDec = "000";
					}
				} else {
					// Metric mode works the same way with two digits. For example, "3.141" takes
					// "14", adds one and gives "3.15", and "0.051" gives 5 + 1 = 6, written as
					// "06".
					if (afterDec.length() > 2) {
						int temp = Integer.parseInt(afterDec.substring(0, 2));
						temp++;
						if (temp < 10) {
							afterDec = "0" + temp;
						} else if (temp < 100) {
							afterDec = "" + temp;
						} else {
							// Carry into the whole part: "1.996" gives "2.00".
							afterDec = "00";
							priorDec = String.valueOf(Integer.parseInt(priorDec) + 1);
						}
					} else if (afterDec.length() == 2) {
					} else if (afterDec.length() == 1) {
						afterDec = afterDec + "0";
					} else {
						// Reached when the text ends in a dot, such as "5.", which becomes "5.00".
						afterDec = "00";
					}
				}
				String finalStr = priorDec + "." + afterDec;
				v.setText(finalStr);
			} else {
				if (SyrezoConstants.inch_mode) {
					v.setText("0.000");
				} else {
					v.setText("0.00");
				}
			}
		}
	}

	/**
	 * Returns a new string instead of setting text. Unlike roundOffTextEntry, a number with no dot
	 * always gets ".00", even in inch mode. An empty input is returned as it is.
	 */
	public static String roundOffText(String str) {
		String finalStr;
		int firstDot = str.indexOf('.');
		int lastDot = str.lastIndexOf('.');
		if (str.length() > 0) {
			if (firstDot == -1) {
				finalStr = str + ".00";
			} else if (firstDot == lastDot) {
				String priorDec = str.substring(0, firstDot);
				if (priorDec.length() == 0)
					priorDec = "0";
				String afterDec = str.substring(firstDot + 1);
				if (SyrezoConstants.inch_mode) {
					if (afterDec.length() > 3) {
						int temp = Integer.parseInt(afterDec.substring(0, 3));
						temp++;
						if (temp < 10) {
							afterDec = "00" + temp;
						} else if (temp < 100) {
							afterDec = "0" + temp;
						} else if (temp < 1000) {
							afterDec = "" + temp;
						} else {
							afterDec = "000";
							priorDec = String.valueOf(Integer.parseInt(priorDec) + 1);
						}
					} else if (afterDec.length() == 3) {
					} else if (afterDec.length() == 2) {
						afterDec = afterDec + "0";
					} else if (afterDec.length() == 1) {
						afterDec = afterDec + "00";
					} else {
						afterDec = "000";
					}
				} else {
					if (afterDec.length() > 2) {
						int temp = Integer.parseInt(afterDec.substring(0, 2));
						temp++;
						if (temp < 10) {
							afterDec = "0" + temp;
						} else if (temp < 100) {
							afterDec = "" + temp;
						} else {
							afterDec = "00";
							priorDec = String.valueOf(Integer.parseInt(priorDec) + 1);
						}
					} else if (afterDec.length() == 2) {
					} else if (afterDec.length() == 1) {
						afterDec = afterDec + "0";
					} else {
						afterDec = "00";
					}
				}
				finalStr = priorDec + "." + afterDec;
			} else {
				if (SyrezoConstants.inch_mode) {
					finalStr = "0.000";
				} else {
					finalStr = "0.00";
				}
			}
		} else
			finalStr = str;
		return finalStr;
	}

	public static double roundOffDouble(double value) {

		// Fixing US symbols makes the decimal separator a dot, so Double.parseDouble can read the
		// formatted string in any locale. DecimalFormat rounds half-even to one decimal place:
		// 3.14159 gives 3.1, and 2.25 gives 2.2.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		DecimalFormat formatter = new DecimalFormat("#.#", symbols);
		return Double.parseDouble(formatter.format(value));
	}

	public static double getAngleValue(String value) {
		// Returns -1 when the current application is neither milling nor turning. getAnglePosition
		// maps that -1 to its own position.
		if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP) {
			return getMillingAngleValue(value);
		} else if (SyrezoConstants.currentApplication == SyrezoConstants.TURNING_APP) {
			return getTurningAngleValue(value);
		}
		return -1;
	}

	private static double getMillingAngleValue(String value) {
		double angle = -1;
		// Labels must match exactly, degree sign included, so "90" or "90 °" falls through and
		// returns -1.
		if (value.equals("90°")) {
			angle = 90;
		} else if (value.equals("75°")) {
			angle = 75;
		} else if (value.equals("65°")) {
			angle = 65;
		} else if (value.equals("60°")) {
			angle = 60;
		} else if (value.equals("57°")) {
			angle = 57;
		} else if (value.equals("45°")) {
			angle = 45;
		} else if (value.equals("19°")) {
			angle = 19;
		} else if (value.equals("10°")) {
			angle = 10;
		} else if (value.equals("0°")) {
			angle = 0;
		} else if (value.equals("15°")) {
			angle = 15;
		} else if (value.equals("25°")) {
			angle = 25;
		} else if (value.equals("30°")) {
			angle = 30;
		} else if (value.equals("33°")) {
			angle = 33;
		} else if (value.equals("45°")) {
			angle = 45;
		} else if (value.equals("71°")) {
			angle = 71;
		} else if (value.equals("80°")) {
			angle = 80;
		}
		return angle;
	}

	private static double getTurningAngleValue(String value) {
		double angle = -1;

		if (value.equals("45°")) {
			angle = 45;
		} else if (value.equals("60°")) {
			angle = 60;
		} else if (value.equals("62.5°")) {
			angle = 62.5;
		} else if (value.equals("72.5°")) {
			angle = 72.5;
		} else if (value.equals("57°")) {
			angle = 57;
		} else if (value.equals("45°")) {
			angle = 45;
		} else if (value.equals("19°")) {
			angle = 19;
		} else if (value.equals("10°")) {
			angle = 10;
		} else if (value.equals("0°")) {
			angle = 0;
		} else if (value.equals("15°")) {
			angle = 15;
		} else if (value.equals("25°")) {
			angle = 25;
		} else if (value.equals("30°")) {
			angle = 30;
		} else if (value.equals("33°")) {
			angle = 33;
		} else if (value.equals("45°")) {
			angle = 45;
		} else if (value.equals("71°")) {
			angle = 71;
		} else if (value.equals("80°")) {
			angle = 80;
		}
		return angle;
	}

	/**
	 * Milling (2) and turning (3) look up their own angle slots; any other application gets 0.
	 */
	public static int getAnglePosition(double angleValue) {
		// Starts at 0, so an application that is neither milling nor turning gets position 0.
		int position = 0;
		Log.d("SyrezoUtils", "getAnglePosition :: " + angleValue);
		if (SyrezoConstants.currentApplication == SyrezoConstants.MILLING_APP) {
			position = getMillingAnglePosition(angleValue);
		} else if (SyrezoConstants.currentApplication == SyrezoConstants.TURNING_APP) {
			position = getTurningAnglePosition(angleValue);
		}
		return position;
	}

	private static int getMillingAnglePosition(double angleValue) {
		// The table has two ranges that share positions 0 to 7: 90, 75, 65, 60, 57, 45, 19 and 10,
		// then 0, 15, 25, 30, 33, 45, 71 and 80. So 90 and 0 both give 0, and 75 and 15 both give
		// 1. The -1 from an unmatched label gives 8, and any other value gives 0. Exact double
		// comparison works here because every value is a whole-number literal.
		int position = 0;
		if (angleValue == 90) {
			position = 0;
		} else if (angleValue == 75) {
			position = 1;
		} else if (angleValue == 65) {
			position = 2;
		} else if (angleValue == 60) {
			position = 3;
		} else if (angleValue == 57) {
			position = 4;
		} else if (angleValue == 45) {
			position = 5;
		} else if (angleValue == 19) {
			position = 6;
		} else if (angleValue == 10) {
			position = 7;
		} else if (angleValue == 0) {
			position = 0;
		} else if (angleValue == 15) {
			position = 1;
		} else if (angleValue == 25) {
			position = 2;
		} else if (angleValue == 30) {
			position = 3;
		} else if (angleValue == 33) {
			position = 4;
		} else if (angleValue == 45) {
			position = 5;
		} else if (angleValue == 71) {
			position = 6;
		} else if (angleValue == 80) {
			position = 7;
		} else if (angleValue == -1) {
			position = 8;
		}
		return position;
	}

	private static int getTurningAnglePosition(double angleValue) {
		// The first range, 45 up to 117.5, maps to positions 0 to 11. The second range, 30 down to
		// -27.5, maps to positions 1 to 11 in step with it, so 60 and 30 both give 1. Because the
		// second range includes -1, an unmatched label's -1 lands on position 6 here. Values that
		// appear only in getTurningAngleValue, such as 19 or 71, give 0.
		int position = 0;
		if (angleValue == 45) {
			position = 0;
		} else if (angleValue == 60) {
			position = 1;
		} else if (angleValue == 62.5) {
			position = 2;
		} else if (angleValue == 72.5) {
			position = 3;
		} else if (angleValue == 75) {
			position = 4;
		} else if (angleValue == 90) {
			position = 5;
		} else if (angleValue == 91) {
			position = 6;
		} else if (angleValue == 92.5) {
			position = 7;
		} else if (angleValue == 93) {
			position = 8;
		} else if (angleValue == 95) {
			position = 9;
		} else if (angleValue == 107.5) {
			position = 10;
		} else if (angleValue == 117.5) {
			position = 11;
		} else if (angleValue == 30) {
			position = 1;
		} else if (angleValue == 27.5) {
			position = 2;
		} else if (angleValue == 17.5) {
			position = 3;
		} else if (angleValue == 15) {
			position = 4;
		} else if (angleValue == 0) {
			position = 5;
		} else if (angleValue == -1) {
			position = 6;
		} else if (angleValue == -2.5) {
			position = 7;
		} else if (angleValue == -3) {
			position = 8;
		} else if (angleValue == -5) {
			position = 9;
		} else if (angleValue == -17.5) {
			position = 10;
		} else if (angleValue == -27.5) {
			position = 11;
		}
		return position;
	}
}
