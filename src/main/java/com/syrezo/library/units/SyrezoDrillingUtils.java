/*
 * Static helpers for the machining calculator screens, in four groups. One renders a TextView into
 * a bitmap with a fading mirror reflection for an ImageView. One shows a single-choice dialog over
 * MCCode entries that writes the choice back into a text field and notifies a listener. Several
 * normalize and round numeric text typed into fields; they pick a rule from the view's tag, a
 * string resource id, and delegate the arithmetic to MillingRoundUtils. The rest read or apply
 * locale settings. Every rounding helper first turns commas into dots so that Double.valueOf can
 * parse comma-decimal input.
 */
package com.syrezo.library.units;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.activities.MillingMachiningCalculation;
import com.syrezo.library.entity.MCCode;
import com.syrezo.library.views.MCCodeDialogListener;
import com.syrezo.library.views.MCCodeMultipleIDDialogListener;

import java.util.ArrayList;
import java.util.Locale;

public class SyrezoDrillingUtils {

	/**
	 * Lays the TextView out at its own natural size, draws it into an off-screen bitmap, and
	 * passes that bitmap on to be mirrored into the ImageView. The TextView does not need to be
	 * attached to a window.
	 */
	public static void createBitmapForView(TextView tv,ImageView iv){
		// An UNSPECIFIED spec with size 0 lets the view report whatever width and height its
		// content wants, with no parent limit.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tv.measure(measureSpec, measureSpec);
		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
		// If measurement yields a zero width or height, Bitmap.createBitmap throws
		// IllegalArgumentException.
		Bitmap b = Bitmap.createBitmap(tv.getWidth(), tv.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Shifting by the scroll offset draws the visible content at the bitmap origin instead of
		// off-canvas.
		c.translate(-tv.getScrollX(), -tv.getScrollY());
		tv.draw(c);
		createReflectionForView(b, iv);
	}

	/**
	 * Builds a bitmap one and a half times the source height: the source on top, then its lower
	 * half flipped vertically and faded from faint white to fully transparent.
	 */
	private static void createReflectionForView(Bitmap originalImage,ImageView iv){

		final int reflectionGap = 8;
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		// The flip matrix is applied to the lower half only. For a 100-pixel-high source, rows 50
		// to 99 are copied upside down into a 50-row reflection.
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
				height / 2, width, height / 2, matrix, false);

		// With the same 100-pixel source, the canvas is 150 pixels high.
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(originalImage, 0, 0, null);

		// Drawing at height minus the gap starts the reflection 8 rows above the bottom of the
		// original, at y=92 for the example, so the two overlap slightly.
		canvas.drawBitmap(reflectionImage, 0, height - reflectionGap, null);

		Paint paint = new Paint();
		// The gradient runs from the bottom of the original (y=100) to the bottom of the canvas
		// (y=150), from alpha 0x30 down to 0.
		LinearGradient shader = new LinearGradient(0,
				originalImage.getHeight(), 0,
				bitmapWithReflection.getHeight(), 0x30FFFFFF,
				0x00FFFFFF, Shader.TileMode.CLAMP);
		paint.setShader(shader);

		// DST_IN keeps the pixels already drawn but multiplies their alpha by the gradient's
		// alpha, so the reflection fades out rather than being painted over with white.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() - reflectionGap, paint);
		iv.setImageBitmap(bitmapWithReflection);
	}

	/**
	 * Shows a single-choice list of the codes, preselects the entry matching the field's current
	 * text, and on a tap writes the chosen entry into the field, notifies the listener and closes
	 * the dialog. The label format depends on showOnlyValue and on whether the title is "Range"
	 * (case-insensitive).
	 */
	public static void showDialogButtonClick(Context context,ArrayList<MCCode> objZmcCode,final TextView inputFieldValue,String title,final MCCodeDialogListener mcCodeDialogListener,final boolean showOnlyValue)
	{
		// Falls back to the first entry when no label matches; if several match, the last match
		// wins.
		int currentlySelectedItemPosition=0;
		String currentlySelectedValue = inputFieldValue.getText().toString();
		ArrayList<String> labels = new ArrayList<String>();
		for(int i=0; i < objZmcCode.size(); i++)
		{
			String itemText;
			if(showOnlyValue){
				itemText = objZmcCode.get(i).getValue();
				labels.add(objZmcCode.get(i).getValue());
			}else if(title.equalsIgnoreCase("Range")){
				itemText = objZmcCode.get(i).getValue()+" - "+objZmcCode.get(i).getId();
				labels.add(objZmcCode.get(i).getValue()+" - "+objZmcCode.get(i).getId());
			} else{
				// The displayed label uses " - " between id and value, but itemText uses a single
				// space because that is the exact text onClick writes into the field. A field
				// filled earlier by this dialog therefore finds its entry again, e.g. id "3" and
				// value "Steel" match the field text "3 Steel".
				itemText = objZmcCode.get(i).getId()+" "+objZmcCode.get(i).getValue();
				labels.add(objZmcCode.get(i).getId()+" - "+objZmcCode.get(i).getValue());
			}
			if(itemText.equals(currentlySelectedValue)){
				currentlySelectedItemPosition=i;
			}
		}
		String[] labelArray = new String[labels.size()];
		labelArray = labels.toArray(labelArray);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setSingleChoiceItems(labelArray, currentlySelectedItemPosition, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if(showOnlyValue){
					inputFieldValue.setText(objZmcCode.get(item).getValue());
				}else if(title.equalsIgnoreCase("Range")){
					inputFieldValue.setText(objZmcCode.get(item).getValue()+" - "+objZmcCode.get(item).getId());
				} else{
					inputFieldValue.setText(objZmcCode.get(item).getId()+" "+objZmcCode.get(item).getValue());
				}
				// Listeners of the multiple-id subtype receive the secondary id first, before the
				// common selectedValue call.
				if(mcCodeDialogListener instanceof MCCodeMultipleIDDialogListener){
					((MCCodeMultipleIDDialogListener) mcCodeDialogListener).selectedValue2(objZmcCode.get(item).getId2());
				}
				mcCodeDialogListener.selectedValue(objZmcCode.get(item).getId());
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	public static boolean isLanguageIdPresent()
	{
		String languageId = Locale.getDefault().getLanguage();

		// String.matches needs the whole code to match, so only the eight listed language codes
		// return true; "de" does, "en" and "nl" do not.
		if(!languageId.equals("en") && languageId.matches("de|pt|ru|es|fr|it|ja|zh"))
		{
			return true;
		}

		return false;
	}

	/**
	 * replaceAll takes a regex, but a comma has no special meaning in one, so every comma becomes
	 * a dot: "2,5" becomes "2.5".
	 */
	public static String changeCommaToDecimal(String num){
		return num.replaceAll(",", ".");
	}

	/**
	 * Rounds the field's number with the rule chosen by its plain tag, which must hold a string
	 * resource id; each branch compares the tag with that id rendered as a string. Several
	 * different tags share one rounding key, e.g. tap and reamer costs both use "DrillCost".
	 */
	public static void roundOffTextEntry1(TextView v){
		String tagValue="";
		if(v.getTag()!=null){
			tagValue=v.getTag().toString();
		}

		String str = changeCommaToDecimal(v.getText().toString());

		// In every branch a parse or rounding failure is swallowed, so str keeps the
		// comma-normalized text unchanged.
		if(tagValue.equals(String.valueOf(R.string.cutter_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundCutterDiameter(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.cutter_speed))){
			try{
				str = String.valueOf(MillingRoundUtils.roundCuttingSpeed(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.spindle_speed))){
			try{
				str = String.valueOf(MillingRoundUtils.roundSpindleSpeed(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.axial_depth_of_cut))){
			try{
				str = String.valueOf(MillingRoundUtils.roundAxialDepthOfCut(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.radial_width_of_cut))){
			try{
				str = String.valueOf(MillingRoundUtils.roundRadialWidthOfCut(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.feed_per_tooth))){
			try{
				str = String.valueOf(MillingRoundUtils.roundFeedPerTooth(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.max_chip_thickness))){
			try{
				str = String.valueOf(MillingRoundUtils.roundMaxChipThickness(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.number_of_inserts))){
			try{
				str = String.valueOf(MillingRoundUtils.roundNumberOfInserts(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.length_of_cut))){
			try{
				str = String.valueOf(MillingRoundUtils.roundLengthOfCut(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.number_of_passes))){
			try{
				str = String.valueOf(MillingRoundUtils.roundNumberOfPasses(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		} else if(tagValue.equals(String.valueOf(R.string.specific_cutting_force))){
			try{
				str = String.valueOf(MillingRoundUtils.roundSpecificCuttingForce(Double.valueOf(str)));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.machine_cost_per_hour))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"MachineCostPerHour"));
			}catch (Exception e) {
				
			}
		}
		else if(tagValue.equals(String.valueOf(R.string.number_of_parts_per_year))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"NumOfPartsPerYear"));
			}catch (Exception e) {
				
			}
		}
		else if(tagValue.equals(String.valueOf(R.string.total_cycle_time_sec))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"TotalCycleTime"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.insert_cost))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertCost"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.insert_tool_life))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertToolLife"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.edges_per_insert))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"EdgesPerInsert"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.insert_per_tool))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertsPerTool"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.toolholder_cost))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"ToolholderCost"));
			}catch (Exception e) {

			}
		}
		else if(tagValue.equals(String.valueOf(R.string.max_insert_indexes))){  
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"MaxInsertIndexes"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillDiameter"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.cutting_speed))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"CuttingSpeed"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.feed_per_revolution))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"FeedPerRevolution"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.depth_of_cut))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DepthOfCut"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.finished_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"FinishedDiameter"));
			}catch (Exception e) {
				
			}
		}else if(tagValue.equals(String.valueOf(R.string.insert_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertDiameter"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.insert_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertDiameter"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.drill_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillDiameter"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.double_depth_of_hole))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DepthOfHole"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.holes_per_component))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"HolesPerComponent"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.time_in_cut_tc))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"TimeInCut"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.machine_cost_per_h))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"MachineCostPerHour"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.drill_cost))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillCost"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.tool_life))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"ToolLife"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.max_inserts_indexes_per_tool))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"MaxInsertIndexes"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.reconditioning_cost))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"ReconditioningCost"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.no_of_recondition))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"ReconditioningQuantity"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.performance_of_reconditioning))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"ReconditioningPerformance"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.inserts_per_tool))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"InsertsPerTool"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.indexing_replacement_time))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"IndexingReplacementTime"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.user_defined_phd))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"UserDefinedPhd"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.tap_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"TapDiameter"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.pitch))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"Pitch"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.tap_cost))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillCost"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.reamer_diameter))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillDiameter"));
			}catch (Exception e) {

			}
		}else if(tagValue.equals(String.valueOf(R.string.reamer_cost))){
			try{
				str = String.valueOf(MillingRoundUtils.roundValues(Double.valueOf(str),"DrillCost"));
			}catch (Exception e) {

			}
		}
		
		// Empty text is never written back, so an empty field stays empty and does not trip the
		// parse.
		if(str.length()>0){
			v.setText(str);
		} 
	}
	
	/**
	 * Rounds the field using the tag stored under key0, an integer resource id, optionally with a
	 * trailing "P", that MillingRoundUtils.keyMap turns into a rounding key. The key1 tag and the
	 * global unit-change flag decide which of three rounding paths runs.
	 */
	public static void roundOffTextEntry(TextView v){
		Log.d("SyrezoDrillingUtils", "roundOffTextEntry :: "+v.getText().toString());
		String tagValue="";
		if(v.getTag(R.string.key0)!=null){
			tagValue=v.getTag(R.string.key0).toString();

			// A trailing "P" marks a variant of the same field, so it is stripped before the tag
			// is parsed as an integer; "1234P" looks up key 1234.
			if (tagValue.endsWith("P")) {
				tagValue = tagValue.substring(0, tagValue.length() - 1);
			}
		}

		String str = changeCommaToDecimal(v.getText().toString());

		// Used to find whole-number entries, which take the second path below.
		int firstDot = str.indexOf('.');
		
		if(tagValue.length()>0){
			// The third argument to roundTextValues is true only when key1 is set to something
			// other than "false" and no unit change is in progress.
			if(v.getTag(R.string.key1)!=null && !(v.getTag(R.string.key1).equals("false")) && !MillingMachiningCalculation.isUnitChange){
				String key = MillingRoundUtils.keyMap.get(Integer.valueOf(tagValue));
				try{
					str = MillingRoundUtils.roundTextValues(Double.valueOf(str),key,true);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(str.length()>0 && firstDot==-1){
				// For integer-looking input ("12"), a failure such as a missing key or a
				// non-numeric value replaces the text with "0.0".
				try{
					String key = MillingRoundUtils.keyMap.get(Integer.valueOf(tagValue));
					str = MillingRoundUtils.roundTextValues(Double.valueOf(str),key,false);
				}catch (Exception e) {
					str="0.0";
				}
			}
			else{
				String key = MillingRoundUtils.keyMap.get(Integer.valueOf(tagValue));
				// Input that contains a dot, or is empty, keeps its normalized text when rounding
				// fails; empty text throws in Double.valueOf and stays empty.
				try{
					str = MillingRoundUtils.roundTextValues(Double.valueOf(str),key,false);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The text is written back on every path, so a field with no key0 tag still gets its
		// commas turned into dots.
		v.setText(str);
	}
	
	/**
	 * Same keyMap lookup as roundOffTextEntry, but the id is read from the plain tag and the
	 * non-forced rounding path is always used.
	 */
	public static void roundOffTextEntryTop(TextView v){
		String tagValue="";
		if(v.getTag()!=null){
			tagValue=v.getTag().toString();
			if (tagValue.endsWith("P")) {
				tagValue = tagValue.substring(0, tagValue.length() - 1);
			}
		}

		String str = changeCommaToDecimal(v.getText().toString());

		if(tagValue.length()>0){
			try{
				String key = MillingRoundUtils.keyMap.get(Integer.valueOf(tagValue));
				str = MillingRoundUtils.roundTextValues(Double.valueOf(str),key,false);
			}catch (Exception e) {
				// On failure the original text is restored exactly as typed, including any commas,
				// rather than the normalized copy.
				str=v.getText().toString();
			}
		} 
		
		v.setText(str);
	}


	/**
	 * Formats the field's number as a fixed-point string with three decimals in inch mode or two
	 * otherwise, for every tag except feed per tooth. Extra digits are dropped and one is added to
	 * the last kept digit, carrying into the integer part when it overflows.
	 */
	public static void roundOffTextEntry11(TextView v){

		String tagValue="";
		if(v.getTag()!=null){
			tagValue=v.getTag().toString();
		}
		if(!(tagValue.equals(String.valueOf(R.string.feed_per_tooth)))){
			String str = changeCommaToDecimal(v.getText().toString());
			int firstDot = str.indexOf('.');
			int lastDot = str.lastIndexOf('.');
			if(str.length()>0){
				// A whole number just gets zeros appended: "12" becomes "12.00", or "12.000" in
				// inch mode.
				if(firstDot==-1){
					if(SyrezoConstants.inch_mode){
						v.setText(str+".000");
					}
					else{
						v.setText(str+".00");
					}
				}else{
					// Input with more than one dot is reset to zero in the branch below.
					if(firstDot==lastDot){
						String priorDec = str.substring(0,firstDot);
						// A leading dot such as ".5" gets a "0" integer part, so the result is
						// "0.50".
						if(priorDec.length()==0)
							priorDec="0";
						String afterDec = str.substring(firstDot+1);
						int temp=0;
						if(SyrezoConstants.inch_mode){
							if(afterDec.length()>3){
								// Inch example: "1.2345" keeps "234", adds one to get 235, and
								// yields "1.235". Zero-padding rebuilds leading zeros lost by
								// parseInt: "1.0049" gives 4+1=5, then "005".
								temp =Integer.parseInt(afterDec.substring(0,3))+1;
								if(temp<10){
									afterDec="00"+temp;
								}
								else if(temp<100){
									afterDec ="0"+temp;
								}
								else if(temp<1000){
									afterDec=""+temp;
								}
								else{
									// Carry: "1.9996" gives 999+1 = 1000, so the result is "2.000".
									afterDec="000";
									priorDec=String.valueOf(Integer.parseInt(priorDec)+1);
								}
							}
							else{
								if(afterDec.length()==3){

								}else if(afterDec.length()==2){
									afterDec=afterDec+"0";
								}else if(afterDec.length()==1){
									afterDec=afterDec+"00";
								}else{
									afterDec="000";
								}
							}
							String finalStr = new StringBuilder(priorDec).append(".").append(afterDec).toString();

							v.setText(finalStr);
						}

						else{

							// Metric example: "1.234" keeps "23", adds one, and yields "1.24".
							if(afterDec.length()>2){
								temp =Integer.parseInt(afterDec.substring(0,2))+1;
								if(temp<10){
									afterDec="0"+temp;
								}
								else if(temp<100){
									afterDec =""+temp;
								}
								else{
									// Overflow: "1.999" gives 99+1=100, so the decimals become
									// "00" and the integer part is incremented below, giving
									// "2.00".
									afterDec="00";
								}
							}else{
								if(afterDec.length()==2){

								}else if(afterDec.length()==1){
									afterDec=afterDec+"0";
								}else{
									afterDec="00";
								}
							}
							// temp stays 0 unless digits were truncated, so this carry runs only
							// on the overflow case.
							if(temp>=100){
								int p=Integer.parseInt(priorDec)+1;
								String finalStr = new StringBuilder(String.valueOf(p)).append(".").append(afterDec).toString();
								v.setText(finalStr);
							}
							else{
								String finalStr = new StringBuilder(priorDec).append(".").append(afterDec).toString();
								v.setText(finalStr);
							}
						}

					}else{
						// Several dots, as in "1.2.3", cannot be read as a number, so the field is
						// reset to zero with the mode's number of decimals.
						if(SyrezoConstants.inch_mode){
							v.setText("0.000");
						}else{
							v.setText("0.00");
						}
					}

				}

			}	
		}



	}



	/**
	 * Applies the language code to this context's resources so that later resource lookups return
	 * that language's strings; null or empty codes are ignored.
	 */
	public static void setLocale(Context context, String langCode) {
		Log.d("langCode","setLocale"+langCode);
		if (TextUtils.isEmpty(langCode))
			return;

			Locale locale = new Locale(langCode);
			// A fresh Configuration is used with only its locale set before it is passed to
			// updateConfiguration.
			Configuration config = new Configuration();
			config.locale = locale;

			context.getResources()
					.updateConfiguration(config, context.getResources().getDisplayMetrics());
	}

	/**
	 * Matches on language only, so "de" is found if any German locale, with any country, is
	 * installed.
	 */
	public static boolean isAvailableLocale(String langCode){
		boolean found = false;
		for (Locale locale: Locale.getAvailableLocales()){
			if (locale.getLanguage().equals(langCode))
			{
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Keeps only the last dot as a decimal point: "1.234.5" becomes "1234" plus ".5", giving
	 * "1234.5".
	 */
	public static String excludeDots(String text) {
		// The text must contain a dot; with none, lastIndexOf returns -1 and the substring call
		// below throws StringIndexOutOfBoundsException.
		int lastDot = text.lastIndexOf(".");
		/**
		 * Remove every dot before the last one
		 */
		String text1 = text.substring(0, lastDot).replace(".", "");
		/**
		 * Keep the last dot and everything after it
		 */
		String text2 = text.substring(lastDot);



		return text1+text2;
	}


}
