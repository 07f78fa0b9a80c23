/*
 * Gates entry to the app behind the terms of use. On start it records itself as the library's
 * current context and marks the drilling app as current, then either shows the terms page or goes
 * straight to DrillingActivity. accept stores acceptance and moves on, while decline stores
 * refusal and keeps the user on the screen with a dialog. When opened with the "fromMenu" extra,
 * it only shows the terms, with the heading and buttons hidden.
 */
package com.syrezo.drilling.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrezo.drilling.controller.SharedPrefs;
import com.syrezo.library.R;
import com.syrezo.library.activities.SyrezoActivity;
import com.syrezo.library.units.SyrezoConstants;

import java.io.IOException;
import java.util.Locale;

public class TermsOfUseScreen extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.terms_of_use);

		boolean isFromMenu= getIntent().getBooleanExtra("fromMenu", false);

		SyrezoActivity.mContext = this;
		
		SyrezoConstants.currentApplication = SyrezoConstants.DRILLING_APP;

		// Terms appear only when the version code is above 6 and either they were never accepted
		// or the menu asked for them. getVersion returns -1 when the lookup fails, which skips the
		// terms.
		if ((getVersion() > 6) && (!SharedPrefs.getInstance(this).getTermsAccepted()|| isFromMenu)) {
			setContentView(R.layout.terms_screen);
			if(isFromMenu){
				LinearLayout heading = (LinearLayout)findViewById(R.id.heading);
				heading.setVisibility(View.GONE);
				Button decline =(Button)findViewById(R.id.decline);
				decline.setVisibility(View.GONE);
				Button acccept =(Button)findViewById(R.id.accept);
				acccept.setVisibility(View.GONE);
			}

			String laguageId= Locale.getDefault().getLanguage();



			// A device language of "fr" looks for terms_fr.html; if that asset is missing, open
			// throws and terms.html is loaded instead.
			String filename="terms_"+laguageId+".html";
			WebView webView = (WebView)findViewById(R.id.helpview);

			AssetManager assetManager  = getResources().getAssets();


			// Probe for a localized terms page, falling back to the default one
			try {
				// The opened stream is used only to test whether the asset exists, and is closed;
				// the WebView loads it again by URL.
				assetManager.open(filename).close();
				webView.loadUrl("file:///android_asset/"+filename);

			} catch (IOException e) {
				webView.loadUrl("file:///android_asset/terms.html");

			}

		} else
			startHomeScreen();
	}

	private int getVersion() {
		int v = -1;
		try {
			v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return v;
	}

	public void decline(View v){

		// Declining overwrites any earlier acceptance, so the terms show again on the next launch.
		SharedPrefs.getInstance(this).setTermsAccepted(false);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.terms_of_use));
		builder.setMessage(getString(R.string.decline_error));
		builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})	;

		builder.show();


	}

	public void accept(View v){
		SharedPrefs.getInstance(this).setTermsAccepted(true);

		startHomeScreen();
	}

	public void startHomeScreen(){
		Intent homeIntent = new Intent(this,DrillingActivity.class);
		startActivity(homeIntent);
		// finish removes this screen, so Back from the home screen does not return here.
		finish();
	}


}
