package com.syrezo.library.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrezo.library.R;
import com.syrezo.library.units.SyrezoConstants;

import java.io.IOException;

public class SettingWebView extends ActionBarActivity {

	/**
	 * The page view, set up in onCreate before any load starts.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	WebView mWebView;
	/**
	 * Created on the first page start and only dismissed afterwards, never set back to null, so
	 * later page loads show no dialog.
	 */
	ProgressDialog mDialog;
	/**
	 * Stays -1 until onCreate reads the "caller" extra; 1, 2 and 3 map to the milling, turning and
	 * drilling settings broadcasts, and any other value sends menu clicks to the base class.
	 */
	int caller = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		caller = getIntent().getExtras().getInt("caller");
		String URL = getIntent().getExtras().getString("url");
		String title = getIntent().getExtras().getString("title");
		// A missing flag reads as false, so the url extra is loaded exactly as given.
		boolean isfileFromAsset = getIntent().getBooleanExtra("fileFromAssets",
				false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setTitle(title);
		mWebView.setWebViewClient(new CWebViewClient());
		if (isfileFromAsset) {
			AssetManager am = getResources().getAssets();
			try {
				Log.d("SettingWebView", "onCreateOpening the url for checking purpose :: ");
				// the stream only tells whether the asset exists, and is closed
				am.open(URL).close();
			} catch (IOException e) {
				e.printStackTrace();
				URL = "about_en.html";
				Log.d("SettingWebView", "onCreateException");
			}
			// The asset prefix is added on both the success and the fallback path.
			URL = "file:///android_asset/" + URL;
		}
		Log.d("SettingWebView", "onCreateFinal URL :: "+URL);
		mWebView.loadUrl(URL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when isCalc is false, and its delete item is removed;
		// returning true still shows the menu when nothing was inflated.
		if (!SyrezoConstants.isCalc) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
			menu.removeItem(R.id.action_delete);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnStatus = false;
		int id = item.getItemId();
		String stringIntentForSetting = null;
		switch (caller) {
		case 1:
			stringIntentForSetting = "com.syrezo.milling.activities.MillSettingsStarter";
			break;
		case 2:
			stringIntentForSetting = "com.syrezo.turning.activities.TurnSettingsStarter";
			break;
		case 3:
			stringIntentForSetting = "com.syrezo.drilling.activities.DrillSettingsStarter";
			break;
		}

		// Both conditions are needed, so the settings item does nothing here for a caller outside
		// 1 to 3 and falls through to super.
		if (id == R.id.action_setting && stringIntentForSetting != null) {
			Intent i = new Intent(stringIntentForSetting);
			sendBroadcast(i);
			returnStatus = true;
		} else {
			returnStatus = super.onOptionsItemSelected(item);
		}
		return returnStatus;

	}

	public class CWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String Url) {
			mWebView.loadUrl(Url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (mDialog == null)
				mDialog = ProgressDialog.show(SettingWebView.this, "",
						getString(R.string.loading), true, true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mDialog != null)
				if (mDialog.isShowing())
					mDialog.dismiss();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
