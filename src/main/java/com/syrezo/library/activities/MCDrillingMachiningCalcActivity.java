package com.syrezo.library.activities;

import android.support.v7.app.ActionBarActivity;

/**
 * Drilling machining screen of a sibling calculator app. This app only names it, as an Intent
 * target of the MC turning and cost screens.
 */
public class MCDrillingMachiningCalcActivity extends ActionBarActivity {
}
