/*
 * Shows a list of calculation results in one reusable row layout that holds four panels. For each
 * entity type from 1 to 5, the row shows one panel and hides the other three. getView inflates the
 * layout only when no recycled row is given and caches its child views in a ViewHolder. It then
 * dispatches on the type to helpers that set panel visibility first and fill text and icons
 * second. A type 1 row carries two switch buttons whose state lives in the fields isSingleChecked
 * and isHintEnable. Click handlers flip those fields, save the hint choice to shared preferences
 * and tell the GalleryRadioGroupListener when the mode changes.
 */
package com.syrezo.library.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoConstants;
import com.syrezo.library.units.SyrezoDrillingUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ResultEntity> resultEntities;
	private GalleryRadioGroupListener galleryRadioGroupListener;
	/**
	 * True means single mode, false means compare mode; every bind of a type 1 row draws the
	 * compare switch from this value.
	 */
	private boolean isSingleChecked = true;
	/**
	 * The initial value is replaced in the constructor by the saved preference.
	 */
	private boolean isHintEnable=true;
	
	public GalleryAdapter(Context context, ArrayList<ResultEntity> resultEntities,GalleryRadioGroupListener galleryRadioGroupListener){
		this.context = context;
		this.resultEntities =resultEntities;
		this.galleryRadioGroupListener =galleryRadioGroupListener;
		// Reads the same preference file and key that the hint click handler writes, so the switch
		// state outlives the adapter; an absent key means hints are shown.
		SharedPreferences  settings=	context.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
    	isHintEnable = settings.getBoolean("hint_display", true);
	}
	
	/**
	 * Only the list reference is swapped; the list view redraws with the new data only after the
	 * caller notifies the adapter.
	 */
	public void setResultEntities(ArrayList<ResultEntity> resultEntities) {
		this.resultEntities = resultEntities;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because the count is read from it directly.
		return resultEntities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entity, so code that needs the ResultEntity must
		// index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates only for a new row; passing false for attach lets the list view add the row to
		// the parent itself.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.global_result_layout,parent,false);
			
			//In View Holder ,Initializing all the View's for 4 different layout items
			
			viewHolder.resultRadio = (RelativeLayout) convertView.findViewById(R.id.firstItem);
			viewHolder.compareInput  = (ImageButton) convertView.findViewById(R.id.compare_selection);
			viewHolder.showHint  = (ImageButton) convertView.findViewById(R.id.hint_selection);
			
			viewHolder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.secondItem);
			viewHolder.singleResultTitle =(TextView) convertView.findViewById(R.id.singleResultTitle);
			viewHolder.singleResultUnit = (TextView) convertView.findViewById(R.id.singleResultUnit);
			viewHolder.singleResult = (TextView) convertView.findViewById(R.id.singleResult);
			viewHolder.singleResultIcon =(ImageView) convertView.findViewById(R.id.singleResultIcon);
			
			viewHolder.compareLayout = (RelativeLayout) convertView.findViewById(R.id.thirdItem);
			viewHolder.compareCurrentResult = (TextView) convertView.findViewById(R.id.compare_current_unit);
			viewHolder.compareCurrentIcon = (ImageView) convertView.findViewById(R.id.compare_current_image);
			viewHolder.compareProposedResult = (TextView) convertView.findViewById(R.id.compare_proposed_unit);
			viewHolder.compareProposedIcon = (ImageView) convertView.findViewById(R.id.compare_proposed_image);
			viewHolder.compareResultTitle = (TextView) convertView.findViewById(R.id.compare_result_title);
			viewHolder.compareResultUnit = (TextView) convertView.findViewById(R.id.compare_result_unit);
			
			viewHolder.isoLayout = (LinearLayout) convertView.findViewById(R.id.fourthItem);
			viewHolder.standardToleranceResult = (TextView) convertView.findViewById(R.id.standardTolerance);
			viewHolder.standardToleranceResult1 = (TextView) convertView.findViewById(R.id.isoResultUnitOne);
			viewHolder.standardToleranceResult2 = (TextView) convertView.findViewById(R.id.isoResultUnitTwo);
			viewHolder.standardToleranceResult3 = (TextView) convertView.findViewById(R.id.isoResultUnitThree);
			viewHolder.standardToleranceResult4 = (TextView) convertView.findViewById(R.id.isoResultUnitFour);
			viewHolder.applicationType = (ImageView)convertView.findViewById(R.id.applicationTypeImage);
			
			// Storing the holder as the tag lets recycled rows skip every findViewById lookup.
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		
		//Based on Type of ResultEntity Setting data to the corresponding view.
		ResultEntity resultEntity = resultEntities.get(position);
		// A type outside 1 to 5 changes nothing, so a recycled row keeps the panel and contents it
		// was last bound with.
		switch (resultEntity.getType()) {
		case 1:
			viewHolder.resultRadio.setVisibility(View.VISIBLE);
			viewHolder.singleLayout.setVisibility(View.GONE);
			viewHolder.compareLayout.setVisibility(View.GONE);
			viewHolder.isoLayout.setVisibility(View.GONE);
			// The tag string is the switch state that HintClickListener reads on the next click,
			// so the tag and the background are always set together; "false" on this button means
			// single mode.
			if(isSingleChecked) {
				viewHolder.compareInput.setTag("false");
				viewHolder.compareInput.setBackgroundResource(R.drawable.switch_off);
			}else{
				viewHolder.compareInput.setTag("true");
				viewHolder.compareInput.setBackgroundResource(R.drawable.switch_on);
			}
			if(isHintEnable){
				viewHolder.showHint.setTag("true");
				viewHolder.showHint.setBackgroundResource(R.drawable.switch_on);
			}else{
				viewHolder.showHint.setTag("false");
				viewHolder.showHint.setBackgroundResource(R.drawable.switch_off);
			}
			// Both buttons share one listener class, which tells them apart by view id.
			viewHolder.compareInput.setOnClickListener(new HintClickListener());
			viewHolder.showHint.setOnClickListener(new HintClickListener());
			break;

		case 2:
			// Type 2 shows one value; tap text, when present, takes the place of the number.
			singleLayoutInputValues(viewHolder,resultEntity.getTitle(),
					resultEntity.getUnit(),
					resultEntity.getCurrentValue(),
					resultEntity.getTapCurrentValue(),
					resultEntity.getTag());
			break;
		
		case 3:
			compareLayoutInputValues(viewHolder,resultEntity.getTitle(),
					resultEntity.getUnit(),
					resultEntity.getCurrentValue(),
					resultEntity.getProposedValue(),
					resultEntity.getTag());
			break;
			
		case 4:
			isoLayoutInputValues(viewHolder,resultEntity.getTitle(),
					resultEntity.getMaxUnit(),
					resultEntity.getMinUnit(),
					resultEntity.getFirstUnitValue(),
					resultEntity.getSecondUnitValue(),
					resultEntity.getApplicationType());
			break;
		
		case 5:
			
			// Type 5 shows the raw number without the tap text, tag or rounding step.
			singleLayoutInputValuesCoolant(viewHolder,resultEntity.getTitle(),
					resultEntity.getUnit(),
					resultEntity.getCurrentValue(),
					resultEntity.getTapCurrentValue(),
					resultEntity.getTag());
			break;
		}
		return convertView;
	}
	
	//Setting input values to compare item result 
	private void compareLayoutInputValues(ViewHolder viewHolder,String resultTitle,String unit,double current,double proposed,int tag){
		// Visibility is set first, because a recycled row may still show another panel.
		compareLayoutVisibility(viewHolder);
		viewHolder.compareResultTitle.setText(resultTitle);
		viewHolder.compareResultUnit.setText(unit);
		viewHolder.compareCurrentResult.setText(current+"");
		viewHolder.compareCurrentResult.setTag(tag);
		SyrezoDrillingUtils.roundOffTextEntryTop(viewHolder.compareCurrentResult);
		viewHolder.compareProposedResult.setText(proposed+"");
		viewHolder.compareProposedResult.setTag(tag);
		SyrezoDrillingUtils.roundOffTextEntryTop(viewHolder.compareProposedResult);
		SyrezoDrillingUtils.createBitmapForView(viewHolder.compareCurrentResult,viewHolder.compareCurrentIcon);
		SyrezoDrillingUtils.createBitmapForView(viewHolder.compareProposedResult,viewHolder.compareProposedIcon);
	}
	
	/**
	 * Fills the tolerance panel: two unit labels, a bore or shaft symbol, and two numeric limits
	 * or their localized labels.
	 */
	private void isoLayoutInputValues(ViewHolder viewHolder,
			String resultStandardToleranceUnit, String maxToleranceUnit,
			String minToleranceUnit, double firstUnit,
			double secondUnit,String applicationType) {
		isoLayoutVisibility(viewHolder);
		// The pattern always gives five decimals, e.g. 0.0125 becomes "0.01250" and -0.003 becomes
		// "-0.00300".
		DecimalFormat formatter = new DecimalFormat("0.00000");

		viewHolder.standardToleranceResult.setText(resultStandardToleranceUnit);
		// Both labels must be non-empty to be shown; if either is null or empty, both fields fall
		// back to the same placeholder.
		if (!TextUtils.isEmpty(maxToleranceUnit)&&!TextUtils.isEmpty(minToleranceUnit)) {
			 viewHolder.standardToleranceResult1.setText(maxToleranceUnit);
			 viewHolder.standardToleranceResult2.setText(minToleranceUnit);
		} else {
			viewHolder.standardToleranceResult1.setText("+00"+ "\u00B5m");
			viewHolder.standardToleranceResult2.setText("+00"+ "\u00B5m");
		}

		// The match ignores case; "shaft" picks the shaft symbol, while "bore", null or any other
		// text picks the hole symbol.
		if(applicationType!=null && applicationType.equalsIgnoreCase("bore")) {
			viewHolder.applicationType.setImageResource(R.drawable.hole_symbol);
		}else if(applicationType!=null && applicationType.equalsIgnoreCase("shaft")){
			viewHolder.applicationType.setImageResource(R.drawable.shaft_symbol);
		}else{
			viewHolder.applicationType.setImageResource(R.drawable.hole_symbol);
		}
		// When the max label equals the literal "Max tolerance:" (any case), the field shows the
		// localized string instead of a number.
		if (maxToleranceUnit != null	&& maxToleranceUnit.equalsIgnoreCase("Max tolerance:")) {
			viewHolder.standardToleranceResult3.setText(context.getString(R.string.max_tolerance));
		} else {
			// The sign comes from the Double.toString text. So 0.0125 shows "+0.01250" and 0.0
			// shows "+0.00000", both followed by a left double quotation mark. -0.0 has a leading
			// minus and so gets no plus sign.
			String ss = String.valueOf(firstUnit);
			if (ss != null && !ss.startsWith("-")) {
				viewHolder.standardToleranceResult3.setText("+"+ formatter.format(firstUnit)+ "\u201c");
			} else {
				viewHolder.standardToleranceResult3.setText(formatter.format(firstUnit)+ "\u201c");
			}
		}
		// Same rule as for the max limit, applied to the min label and the second value.
		if (minToleranceUnit != null&& minToleranceUnit.equalsIgnoreCase("Min tolerance:")) {
			viewHolder.standardToleranceResult4.setText(context.getString(R.string.min_tolerance));
		} else {
			String ss = String.valueOf(secondUnit);
			if (ss != null && !ss.startsWith("-")) {
				viewHolder.standardToleranceResult4.setText("+"+ formatter.format(secondUnit)+"\u201c");
			} else {
				viewHolder.standardToleranceResult4.setText(formatter.format(secondUnit)+"\u201c");
			}
		}
	}
	
	//Setting input values to single item result 
	private void singleLayoutInputValues(ViewHolder viewHolder,String resultTitle,String unit,double resultOutput,String resultTapOutput,int tag){
		singleLayoutVisibility(viewHolder);
		viewHolder.singleResultTitle.setText(resultTitle);
		viewHolder.singleResultUnit.setText(unit);
		
		if(resultTapOutput==null){
			viewHolder.singleResult.setText(resultOutput+"");
			viewHolder.singleResult.setTag(tag);
			SyrezoDrillingUtils.roundOffTextEntryTop(viewHolder.singleResult);
			SyrezoDrillingUtils.createBitmapForView(viewHolder.singleResult,viewHolder.singleResultIcon);
		}else{
			viewHolder.singleResult.setText(resultTapOutput);
			SyrezoDrillingUtils.createBitmapForView(viewHolder.singleResult,viewHolder.singleResultIcon);
		}
		
	}

	/**
	 * Shows the double as Double.toString text without tagging or rounding; only the title, unit
	 * and value are used.
	 */
	private void singleLayoutInputValuesCoolant(ViewHolder viewHolder,String resultTitle,String unit,double resultOutput,String resultTapOutput,int tag){
		singleLayoutVisibility(viewHolder);
		viewHolder.singleResultTitle.setText(resultTitle);
		viewHolder.singleResultUnit.setText(unit);
		viewHolder.singleResult.setText(resultOutput+"");
		SyrezoDrillingUtils.createBitmapForView(viewHolder.singleResult,viewHolder.singleResultIcon);
		
	}
	
	/**
	 * Each of the three visibility helpers shows exactly one panel and hides the other three, so
	 * the helpers must run before any field is filled.
	 */
	public void singleLayoutVisibility(ViewHolder viewHolder){
		viewHolder.resultRadio.setVisibility(View.GONE);
		viewHolder.singleLayout.setVisibility(View.VISIBLE);
		viewHolder.compareLayout.setVisibility(View.GONE);	
		viewHolder.isoLayout.setVisibility(View.GONE);	
	}
	
	public void compareLayoutVisibility(ViewHolder viewHolder){
		viewHolder.resultRadio.setVisibility(View.GONE);
		viewHolder.singleLayout.setVisibility(View.GONE);
		viewHolder.compareLayout.setVisibility(View.VISIBLE);	
		viewHolder.isoLayout.setVisibility(View.GONE);	
	}
	public void isoLayoutVisibility(ViewHolder viewHolder){
		viewHolder.resultRadio.setVisibility(View.GONE);
		viewHolder.singleLayout.setVisibility(View.GONE);
		viewHolder.compareLayout.setVisibility(View.GONE);	
		viewHolder.isoLayout.setVisibility(View.VISIBLE);	
	}
	//Holding all corresponding view to find view better
	class ViewHolder{
		
		/**
		 * Fields are grouped per panel, matching the layout ids firstItem to fourthItem: control
		 * row, single result, comparison and tolerance.
		 */
		RelativeLayout resultRadio;
		ImageButton compareInput,showHint;
		
		RelativeLayout singleLayout;
		ImageView singleResultIcon;
		TextView singleResultTitle,singleResultUnit,singleResult;
		
		RelativeLayout compareLayout;
		TextView compareCurrentResult,compareProposedResult,compareResultTitle,compareResultUnit;
		ImageView compareCurrentIcon,compareProposedIcon;
		
		LinearLayout isoLayout;
		TextView standardToleranceResult,standardToleranceResult1,standardToleranceResult2,standardToleranceResult3,standardToleranceResult4;
		ImageView applicationType;

	}
	/**
	 * Maps the radio ids single and compare to the mode flag and the matching callback; any other
	 * id is ignored.
	 */
	private class GalleryCheckChangeListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(checkedId==R.id.single){
				isSingleChecked =true;
				galleryRadioGroupListener.singleModeClicked();
			}else if(checkedId==R.id.compare){
				isSingleChecked =false;
				galleryRadioGroupListener.compareModeClicked();
			}
		}
		
	}
	
	/**
	 * A checked-state handler for checkable buttons. The hint switch updates the global
	 * SyrezoConstants.hintDisplay, the adapter flag and the background, then saves isChecked. The
	 * compare switch treats checked as compare mode.
	 */
	private class HintChangeListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			if(buttonView.getId()==R.id.hint_selection){
				if(isChecked){
					SyrezoConstants.hintDisplay =true;
					isHintEnable=true;
					buttonView.setBackgroundResource(R.drawable.switch_on);
				}else{
					SyrezoConstants.hintDisplay=false;
					buttonView.setBackgroundResource(R.drawable.switch_off);
					isHintEnable=false;
				}
				SharedPreferences  settings =	context.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor =settings.edit();

				editor.putBoolean("hint_display", isChecked);

				// commit writes synchronously on the calling thread before returning.
				editor.commit();
				
			}else if(buttonView.getId()==R.id.compare_selection){
				if(isChecked){
					isSingleChecked=false;
					galleryRadioGroupListener.compareModeClicked();
					buttonView.setBackgroundResource(R.drawable.switch_on);	
				}else{
					isSingleChecked=true;
					galleryRadioGroupListener.singleModeClicked();
					buttonView.setBackgroundResource(R.drawable.switch_off);
				}
			}
		}
	}
	
	/**
	 * ImageButtons are not checkable, so each button keeps its on or off state as the string
	 * "true" or "false" in its view tag. getView sets that tag before attaching this handler, so
	 * getTag is non-null here; each click reads the state, flips it and writes the background and
	 * tag back together.
	 */
	private class HintClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View buttonView) {
			boolean isChecked =false;
			if(buttonView.getId()==R.id.hint_selection){
				
				// Tag "true" means hints are on now, so this click turns them off: hintDisplay
				// false, switch_off and tag "false".
				if(buttonView.getTag().toString().equals("true")){
					isChecked =true;
				}
				if(isChecked){
					SyrezoConstants.hintDisplay=false;
					buttonView.setBackgroundResource(R.drawable.switch_off);
					isHintEnable=false;
					buttonView.setTag("false");
				}else{
					SyrezoConstants.hintDisplay =true;
					isHintEnable=true;
					buttonView.setBackgroundResource(R.drawable.switch_on);
					buttonView.setTag("true");
				}
				SharedPreferences  settings =	context.getSharedPreferences("SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor =settings.edit();

				// Saved after the flip, so the stored value is the new state that the constructor
				// will read next time.
				editor.putBoolean("hint_display", isHintEnable);

				editor.commit();
				
			}else if(buttonView.getId()==R.id.compare_selection){
				// Tag "true" means compare mode is active, so the click returns to single mode and
				// calls singleModeClicked. The new flag is drawn the next time the row is bound.
				if(buttonView.getTag().toString().equals("true")){
					isChecked =true;
				}
				
				if(isChecked){
					isSingleChecked=true;
					galleryRadioGroupListener.singleModeClicked();
					buttonView.setBackgroundResource(R.drawable.switch_off);
					buttonView.setTag("false");
				}else{
					isSingleChecked=false;
					galleryRadioGroupListener.compareModeClicked();
					buttonView.setBackgroundResource(R.drawable.switch_on);
					buttonView.setTag("true");
				}
			}
		}
	}

}
