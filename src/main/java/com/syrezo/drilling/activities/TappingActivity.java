/*
 * Shows the tapping screen: a four-row list of tapping tools plus a navigation drawer for moving
 * between the drilling, reaming, tolerance and more screens. onCreate wires the drawer, its toggle
 * and its adapter. onStart re-reads the stored unit choice into the shared
 * SyrezoConstants.inch_mode flag and registers moreListClick on the list whose rows come from
 * getListDetails. List taps start the calculation screens, or copy the localized technical PDF out
 * of the assets and hand it to an external viewer through openPDF.
 */
package com.syrezo.drilling.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.syrezo.drillingcalculator.R;
import com.syrezo.library.activities.CustomAdapter;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.activities.TappingCostCalculations;
import com.syrezo.library.activities.TappingHoleSize;
import com.syrezo.library.activities.TappingMachiningCalculation;
import com.syrezo.library.entity.BaseListRowData;
import com.syrezo.library.units.SyrezoConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class TappingActivity extends BaseActivity {

	/**
	 * Drawer titles from the DrillMenu array. selectItem indexes it with the tapped position to
	 * set the title, so its order must match the switch cases there.
	 */
	private String[] mMenuTitles;

	/**
	 * Held as a field so the drawer-opened callback can mark position 1, this screen's entry, as
	 * selected.
	 */
	CustomAdapter customAdapter;

	@Override
	public ArrayList<BaseListRowData> getListDetails() {

		// Row order here fixes the positions moreListClick switches on: 0 hole size, 1 machining,
		// 2 cost, 3 technical information.
		ArrayList<BaseListRowData> rowDetails = new ArrayList<BaseListRowData>();

		rowDetails.add(generateListRow(R.string.hole_size, false));

		rowDetails.add(generateListRow(R.string.machining_calculations, false));
		rowDetails.add(generateListRow(R.string.cost_calculations, false));
		rowDetails.add(generateListRow(R.string.tech_info, true));

		return rowDetails;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(com.syrezo.library.R.string.title_activity_tapping);
		mMenuTitles = getResources().getStringArray(R.array.DrillMenu);

		// mDrawerLayout, mDrawerList and mDrawerToggle are inherited fields, and they must be set
		// here before onPostCreate and onConfigurationChanged use the toggle.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout
		.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout
		.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
		customAdapter = new CustomAdapter(this, mMenuTitles);
		mDrawerList.setAdapter(customAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerList.setSelected(true);
		mDrawerList.setSelection(0);

		// Closing the drawer restores this screen's title and re-runs the checked-item correction.
		// Opening it shows the drill title and marks row 1 in the adapter. Both redraw the options
		// menu.
		mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(com.syrezo.library.R.string.title_activity_tapping);
				highlightSelectedMenuItem();
				supportInvalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(R.string.drill_name);
				supportInvalidateOptionsMenu();
				customAdapter.setSelectedPosition(1);
			}
		};
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Registering the toggle as the listener is what routes drawer open and close events to
		// the callbacks above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// The shared main menu carries a delete action that is not offered on this screen, so it
		// is dropped after inflation.
		menu.removeItem(R.id.action_delete);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item))
			return true;

		// Only the settings item is handled here; anything else goes to the superclass and its
		// result is returned.
		if (item.getItemId() == R.id.action_setting) {
			Intent settingsIntent = new Intent(this, MoreSettings.class);
			startActivity(settingsIntent);
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

	private class DrawerItemClickListener implements
	ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			selectItem(position);
		}
	}

	/**
	 * Positions index the DrillMenu array. Position 1 starts nothing and only updates the title
	 * and checked state, so it is treated as this screen. An out-of-range position would throw at
	 * the mMenuTitles lookup.
	 */
	private void selectItem(int position) {

		switch (position) {
		case 0:
			Intent drillingIntent = new Intent(TappingActivity.this,
					DrillingActivity.class);

			logEventWithScreen("Tapping Screen", "Framework", "Menu choice", "Drilling");
			// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance already in the task and
			// remove the activities above it, so returning to a screen in the back stack does not
			// stack a new copy.
			drillingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(drillingIntent);
			break;

		case 2:
			Intent intent = new Intent(TappingActivity.this,
					ReamingActivity.class);
			logEventWithScreen("Tapping Screen", "Framework", "Menu choice", "Reaming");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		case 3:
			intent = new Intent(TappingActivity.this, ISOToleranceCodes.class);
			logEventWithScreen("Tapping Screen", "Framework", "Menu choice", "ISO Tolerances");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Unlike the other targets, the more screen is started without logging an event.
		case 4:
			intent = new Intent(TappingActivity.this, MoreActivity.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		mDrawerList.setItemChecked(position, true);
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	public void highlightSelectedMenuItem()
	{
		// getCheckedItemPosition returns ListView.INVALID_POSITION (-1) when nothing is checked,
		// which takes the else branch and stores -1.
		int selectedItem = mDrawerList.getCheckedItemPosition();

		// A checked position above 6 is pulled back to row 1, this screen. Positions 0 to 6, and
		// -1, are stored in the inherited mPosition instead.
		if(selectedItem > 6){
			mDrawerList.setItemChecked(1, true);

		}else{
			mPosition= selectedItem;

		}

	}

	@Override
	public int setLayout() {
		// The layout comes from the shared library, so the drawer and list ids looked up in
		// onCreate must exist in it.
		return com.syrezo.library.R.layout.activity_home;
	}

	@Override
	public boolean isListRequired() {
		// If custom list rquired in Activity, make this return true;
		return true;
	}

	@Override
	protected void onStart() {

		super.onStart();
		// Runs on every start, not only on creation, so a unit change made in settings takes
		// effect when the user comes back.
		initializeApplicationMode();
		setOnItemClickListener(moreListClick);
	}

	private void initializeApplicationMode() {

		SharedPreferences sharedpreferences = getSharedPreferences(
				"SYREZO_DRILLING_CALCULATOR", Context.MODE_PRIVATE);
		String unit = sharedpreferences.getString("unitvalue",
				SyrezoConstants.AUTOMATIC);
		// A stored METRIC or AUTOMATIC value leaves inch mode off, and so does no stored value at
		// all, since the default is AUTOMATIC. Any other string turns inch mode on.
		if (unit.equals(SyrezoConstants.METRIC)) {
			SyrezoConstants.inch_mode = false;
		} else if (unit.equals(SyrezoConstants.AUTOMATIC)) {
			SyrezoConstants.inch_mode = false;
		} else
			SyrezoConstants.inch_mode = true;

	}

	/**
	 * Positions follow the rows built in getListDetails. Only the cost screen receives an extra:
	 * "title" set to "tap".
	 */
	public AdapterView.OnItemClickListener moreListClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {

			Intent calculationIntent;

			switch (position) {
			// The hole size screen is opened without logging, unlike rows 1 and 2.
			case 0:
				Intent holeSizeIntent = new Intent(TappingActivity.this,
						TappingHoleSize.class);

				startActivity(holeSizeIntent);
				break;

			case 1:

				calculationIntent = new Intent(TappingActivity.this,
						TappingMachiningCalculation.class);
				logEventWithScreen("Tapping Screen", "Framework", "Tapping", "Tapping Machining calculation");
				startActivity(calculationIntent);
				break;

			case 2:

				calculationIntent = new Intent(TappingActivity.this,
						TappingCostCalculations.class);
				logEventWithScreen("Tapping Screen", "Framework", "Tapping", "Tapping Cost calculation");
				calculationIntent.putExtra("title", "tap");
				startActivity(calculationIntent);
				break;

			case 3:

				// The language code selects the asset, for example "de" gives
				// tapping-technical-information-de.pdf in CopyReadAssets.
				String laguageId = Locale.getDefault().getLanguage();

				CopyReadAssets(laguageId);

				break;

			default:
				break;
			}

		}
	};



	/**
	 * Copies the technical PDF out of the assets so a separate viewer app can open it by file
	 * path. Tries "tapping-technical-information-<lang>.pdf" first, then the file without a
	 * suffix. Any IOException, including a missing fallback, closes the streams, opens nothing
	 * and shows a toast.
	 */
	private void CopyReadAssets(String laguageid) {
		AssetManager assetManager = getAssets();

		InputStream in = null;
		OutputStream out = null;
		try {
			String filename = "tapping-technical-information-" + laguageid
					+ ".pdf";
			try {

				in = assetManager.open(filename);
			} catch (IOException e) {
				// Fall back to the default-language document
				filename = "tapping-technical-information.pdf";
				in = assetManager.open(filename);
			}

			// If a tapping_pdf folder already exists on external storage, the PDF is written
			// there; otherwise it goes to internal storage.
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/tapping_pdf/");
			File file;
			if (dir.exists()) {
				dir.mkdirs();
				file = new File(dir, filename);
				out = new FileOutputStream(file);
			} else {
				// not exists
				file = new File(getFilesDir(), filename);
				// openFileOutput writes into getFilesDir(), so file points at the same place the
				// bytes go to. The world-readable mode lets the separate viewer app read it by
				// path.
				out = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
			}

			copyFile(in, out);
			// Both streams are closed and the output flushed before openPDF, so the viewer sees
			// the complete file.
			in.close();
			out.flush();
			out.close();
			openPDF(file, this);
		} catch (IOException e) {
			Toast.makeText(this, "Not able to open the technical information",
					Toast.LENGTH_LONG).show();
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e1) {
			}
		}
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks and writes only the bytes actually read, so a 2500-byte asset
		// goes out as 1024, 1024 and 452 bytes. read returns -1 at end of stream, which ends the
		// loop.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Starts a viewer for the file as application/pdf. If no installed app handles that type,
	 * startActivity throws and the store page of a PDF reader app is opened instead. If that also
	 * fails, a toast is shown.
	 */
	public void openPDF(File file, Activity act) {
		try {
			Uri path = Uri.fromFile(file);
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(path, "application/pdf");
			act.startActivity(pdfIntent);
		} catch (Exception e) {
			try {
				Intent pdfOpenintent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader&hl=en"));
				act.startActivity(pdfOpenintent);
			} catch (Exception e1) {
				Toast.makeText(act, "Not able to open Android Market ",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
