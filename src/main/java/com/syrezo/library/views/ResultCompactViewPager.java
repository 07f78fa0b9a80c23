/*
 * A ViewPager page fragment that shows one ResultEntity in compact form. getFragmentInstance
 * stores the position and entity in the arguments Bundle. onCreateView reads them back, binds the
 * layout's views and calls setDetails, which shows either a single value or a current/proposed
 * pair depending on the entity's type. Taps on the page go to the host RawActivity along with the
 * page position, using the activity field set in onAttach.
 */
package com.syrezo.library.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.activities.RawActivity;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.units.SyrezoDrillingUtils;

public class ResultCompactViewPager extends Fragment {

	int position;
	TextView title, unit, singleResult, proposedSingleResult,
			proposedSecondResult;
	LinearLayout proposedLayout;
	RawActivity activity;
	ResultEntity resultEntity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {

			// A failed cast is only printed, so activity keeps whatever value it had before.
			this.activity = (RawActivity) activity;

		} catch (ClassCastException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Use this factory rather than the constructor: the position and resultEntity go into the
	 * arguments Bundle, so a fragment recreated from its arguments still has both.
	 */
	public static final ResultCompactViewPager getFragmentInstance(int position, ResultEntity resultEntity) {
		ResultCompactViewPager resultFragment = new ResultCompactViewPager();
		final Bundle bdl = new Bundle(1);
		bdl.putInt("current_position", position);
		bdl.putSerializable("result_entity", resultEntity);
		resultFragment.setArguments(bdl);
		// The field is also set directly, but onCreateView replaces it with the copy read from the
		// arguments.
		resultFragment.setResultEntity(resultEntity);
		return resultFragment;
	}

	public void setResultEntity(ResultEntity resultEntity) {
		this.resultEntity = resultEntity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View compactResult = inflater.inflate(
				R.layout.layout_compact_result, null, false);
		title = (TextView) compactResult.findViewById(R.id.txt_result_title);
		unit = (TextView) compactResult.findViewById(R.id.txt_units);
		proposedLayout = (LinearLayout) compactResult
				.findViewById(R.id.proposed_layout);
		singleResult = (TextView) compactResult
				.findViewById(R.id.single_result);
		proposedSingleResult = (TextView) compactResult
				.findViewById(R.id.proposed_main_result);
		proposedSecondResult = (TextView) compactResult
				.findViewById(R.id.proposed_second_result);
		// Reading from the arguments lets the values survive fragment recreation. This requires
		// the fragment to have been built through getFragmentInstance, because a plain constructor
		// leaves no arguments.
		position = getArguments().getInt("current_position");
		resultEntity = (ResultEntity) getArguments().getSerializable("result_entity");
		compactResult.setOnClickListener(pageClickListener);
		setDetails();
		return compactResult;
	}

	public void setDetails() {
		title.setText(resultEntity.getTitle());
		unit.setText(resultEntity.getUnit());
		// Type 2 shows only singleResult and hides the proposed pair. Any other type shows the
		// current and proposed values side by side.
		if (resultEntity.getType() == 2) {
			singleResult.setVisibility(View.VISIBLE);
			proposedLayout.setVisibility(View.GONE);
			// Appending "" turns the value into a string. The entity's tag is copied onto the view
			// before roundOffTextEntryTop, which is passed only the view.
			singleResult.setText(resultEntity.getCurrentValue() + "");
			singleResult.setTag(resultEntity.getTag());
			SyrezoDrillingUtils.roundOffTextEntryTop(singleResult);
		} else {
			proposedLayout.setVisibility(View.VISIBLE);
			singleResult.setVisibility(View.GONE);
			proposedSingleResult
					.setText(resultEntity.getCurrentValue() + "");
			proposedSingleResult.setTag(resultEntity.getTag());
			SyrezoDrillingUtils.roundOffTextEntryTop(proposedSingleResult);
			proposedSecondResult.setText(resultEntity.getProposedValue()
					+ "");
			proposedSecondResult.setTag(resultEntity.getTag());
			SyrezoDrillingUtils.roundOffTextEntryTop(proposedSecondResult);
		}
	}

	protected View.OnClickListener pageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes this page's position so the activity can tell which page was tapped.
			activity.onCLick(v, position);
		}
	};

	public int getPosition() {
		return position;
	}

}
