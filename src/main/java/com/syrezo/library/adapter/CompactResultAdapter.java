/*
 * Pages a list of result entities as fragments built by ResultCompactViewPager, one page per
 * entity. When RawActivity.isCompareLayoutAvailable is set, the first entity of the given list is
 * skipped, so a list of 4 entities gives 3 pages. The adapter copies the entity references into
 * its own list. Because getItemPosition returns POSITION_NONE, every page is rebuilt after the
 * list is swapped.
 */
package com.syrezo.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.syrezo.library.activities.RawActivity;
import com.syrezo.library.entity.ResultEntity;
import com.syrezo.library.views.ResultCompactViewPager;

import java.util.ArrayList;

public class CompactResultAdapter extends FragmentStatePagerAdapter {

	ArrayList<ResultEntity> resultEntity = new ArrayList<ResultEntity>();

	public CompactResultAdapter(FragmentManager fm,
			ArrayList<ResultEntity> resultEntity) {
		super(fm);
		if (RawActivity.isCompareLayoutAvailable) {
			for (int i = 1; i < resultEntity.size(); i++) {
				this.resultEntity.add(resultEntity.get(i));
			}
		} else {
			for (int i = 0; i < resultEntity.size(); i++) {
				this.resultEntity.add(resultEntity.get(i));
			}

		}
	}

	public void setCompactResultEntity(ArrayList<ResultEntity> resultEntity) {
		// Makes a new list, so the caller's list is never kept; the entities themselves stay
		// shared with it.
		this.resultEntity = new ArrayList<ResultEntity>();
		if (RawActivity.isCompareLayoutAvailable) {
			for (int i = 1; i < resultEntity.size(); i++) {
				this.resultEntity.add(resultEntity.get(i));
			}
		} else {

			for (int i = 0; i < resultEntity.size(); i++) {
				this.resultEntity.add(resultEntity.get(i));
			}

		}
	}

	@Override
	public Fragment getItem(int position) {
		// Positions index the filtered list, so with the compare layout on, position 0 is entity 1
		// of the input.
		return ResultCompactViewPager.getFragmentInstance(position,
				resultEntity.get(position));
	}

	@Override
	public int getCount() {
		return resultEntity.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	/**
	 * Zeroes the current and proposed values on the same entity objects the caller passed in; the
	 * pages are not refreshed from here.
	 */
	public void resetEntities() {
		if (resultEntity != null && resultEntity.size() > 0) {
			for (int i = 0; i < resultEntity.size(); i++) {
				resultEntity.get(i).setCurrentValue(0.0);
				resultEntity.get(i).setProposedValue(0.0);
			}
		}
	}

}
