/*
 * Unit settings screen that reports every action bar item as handled and does nothing else.
 */
package com.syrezo.drilling.activities;

import android.view.MenuItem;

import com.syrezo.library.activities.SharedUnitSettings;

public class UnitSettingActivity extends SharedUnitSettings {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

}
