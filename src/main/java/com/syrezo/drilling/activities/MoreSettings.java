/*
 * Settings screen built on the library's Moresettings. setListener supplies a click handler that
 * opens UnitSettingActivity.
 */
package com.syrezo.drilling.activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.syrezo.library.activities.Moresettings;

public class MoreSettings extends Moresettings {
	/**
	 * Returning true for every item takes all menu and home taps without acting on them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	public View.OnClickListener buttonListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(MoreSettings.this, UnitSettingActivity.class);
            startActivity(intent);
        }
    };

	@Override
    public View.OnClickListener setListener() {
        return buttonListener;
    }
}
