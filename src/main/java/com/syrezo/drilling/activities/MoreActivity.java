/*
 * Shows the "More" screen: content rows that open SettingWebView with a page address or asset file
 * name, or open the terms screen, plus the navigation drawer of calculator sections used by the
 * other screens. onCreate fills the drawer from the DrillMenu array and builds an
 * ActionBarDrawerToggle. The toggle's open and close callbacks retitle the action bar and
 * invalidate the options menu, which makes onPrepareOptionsMenu hide the settings action while the
 * drawer is open. Drawer taps go through DrawerItemClickListener to selectItem. Content-row taps
 * go to moreListClick, registered in onStart.
 */
package com.syrezo.drilling.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrezo.drillingcalculator.R;
import com.syrezo.library.activities.CustomAdapter;
import com.syrezo.library.activities.ISOToleranceCodes;
import com.syrezo.library.activities.SettingWebView;
import com.syrezo.library.entity.BaseListRowData;

import java.util.ArrayList;
import java.util.Locale;

public class MoreActivity extends BaseActivity {

    /**
     * Drawer adapter over mMenuTitles, kept in a field so the drawer-opened callback can mark this
     * screen's entry as selected.
     */
    CustomAdapter customAdapter;
    /**
     * Rebuilt from scratch on every getListDetails call, so earlier rows never accumulate.
     */
    ArrayList<BaseListRowData> rowDetails;
    private String[] mMenuTitles;
    /**
     * Refreshed from the default locale on each row tap, so a language change made while this
     * screen is open is used by the next tap on the about row.
     */
    String laguageId;

    @Override
    public ArrayList<BaseListRowData> getListDetails() {
        // Row order is the contract with moreListClick: index 0 is the about page, 1 to 4 are web
        // pages and 5 is the terms screen. Adding or moving a row here means renumbering the cases
        // there. The terms title comes from the library's resources, the others from the app's.
        rowDetails = new ArrayList<BaseListRowData>();
        rowDetails.add(generateListRow(R.string.application_type, false));
        rowDetails.add(generateListRow(R.string.application_support, false));
        rowDetails.add(generateListRow(R.string.you_tube, false));
        rowDetails.add(generateListRow(R.string.coromant_on_the_web, false));
        rowDetails.add(generateListRow(R.string.contact, false));
        rowDetails.add(generateListRow(com.syrezo.library.R.string.terms_of_use, false));
        return rowDetails;
    }

    @Override
    public boolean isListRequired() {
        return true;
    }

    @Override
    public int setLayout() {
        // onCreate looks up drawer_layout and left_drawer in this layout, so it must provide both
        // or the later calls on the null views throw.
        return com.syrezo.library.R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(com.syrezo.library.R.string.more);
        // selectItem indexes this same array by drawer position, so its order defines what
        // positions 0 to 4 mean; entry 4 is this screen.
        mMenuTitles = getResources().getStringArray(R.array.DrillMenu);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.LEFT | Gravity.START);
        mDrawerLayout.setBackgroundColor(getResources().getColor(R.color.drawer_bg));
        // Set the adapter for the list view
        customAdapter = new CustomAdapter(this, mMenuTitles);
        mDrawerList.setAdapter(customAdapter);
        // Set the list's click listener
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The toggle only receives open and close events once it is set as the drawer listener at
        // the end of onCreate.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(com.syrezo.library.R.string.more);
                // Re-checks the drawer's checked row before the menu is refreshed, so mPosition is
                // up to date when the drawer is next used.
                highlightSelectedMenuItem();
                supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(R.string.drill_name);
                supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                // Opening the drawer always highlights entry 4, the More entry, whatever row was
                // tapped before.
                customAdapter.setSelectedPosition(4);
            }
        };

        // Set the drawer toggle as the DrawerListener
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Handles taps on the content rows, where i is the row index from getListDetails. Every case
     * builds an explicit intent, adds the extra caller set to 3, and starts it. Indices above 5
     * reach default and do nothing.
     */
    public AdapterView.OnItemClickListener moreListClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v,
                                int i, long id) {
            // getLanguage() gives the language code only, such as "fr" for a French locale, with
            // no country part.
            laguageId = Locale.getDefault().getLanguage();
            switch (i) {
                case 0: {
                    Intent aboutIntent = new Intent(MoreActivity.this, SettingWebView.class);
                    Log.d("More", "onClicklaguageId :: " + laguageId);
                    // With "fr" this builds "about_fr.html". It is the only branch that sets
                    // fileFromAssets, because it passes a file name rather than a full web
                    // address.
                    String aboutURL = "about_" + laguageId + ".html";
                    Log.d("More", "onClickaboutURL :: " + aboutURL);
                    aboutIntent.putExtra("url", aboutURL);
                    aboutIntent.putExtra("title", getString(R.string.application));
                    aboutIntent.putExtra("fileFromAssets", true);
                    aboutIntent.putExtra("caller", 3);
                    startActivity(aboutIntent);
                    break;
                }
                case 1: {
                    // Cases 1 to 4 differ only in their url and title extras, and none of them
                    // sets fileFromAssets.
                    Intent applicationSupport = new Intent(MoreActivity.this, SettingWebView.class);
                    applicationSupport.putExtra("url",
                            "http://www.toolmaker.example/en-gb/knowledge/drilling" +
                                    "/application_overview/pages/default.aspx");
                    applicationSupport.putExtra("title", getString(R.string.application_support));
                    applicationSupport.putExtra("caller", 3);
                    startActivity(applicationSupport);
                    break;
                }

                case 2: {
                    Intent youTubeIntent = new Intent(MoreActivity.this, SettingWebView.class);
                    youTubeIntent.putExtra("url",
                            "http://www.youtube.com/toolmakerchannel");
                    youTubeIntent.putExtra("title", getString(R.string.you_tube));
                    youTubeIntent.putExtra("caller", 3);
                    startActivity(youTubeIntent);
                    break;
                }
                case 3: {
                    Intent cormentIntent = new Intent(MoreActivity.this, SettingWebView.class);
                    cormentIntent.putExtra("url",
                            "http://www.toolmaker.example/en-gb/Pages/default.aspx");
                    cormentIntent.putExtra("title", getString(R.string.sandvick_coromant));
                    cormentIntent.putExtra("caller", 3);
                    startActivity(cormentIntent);
                    break;
                }
                case 4: {
                    Intent contactIntent = new Intent(MoreActivity.this, SettingWebView.class);
                    contactIntent.putExtra("url",
                            "http://www.toolmaker.example/en-gb/contact/Pages/Findus.aspx");
                    contactIntent.putExtra("title", getString(R.string.contact));
                    contactIntent.putExtra("caller", 3);
                    startActivity(contactIntent);
                    break;
                }
                case 5: {

                    // The terms row alone goes to TermsOfUseScreen instead of the web view, with
                    // fromMenu set to true.
                    Intent termsIntent = new Intent(MoreActivity.this, TermsOfUseScreen.class);
                    termsIntent.putExtra("fromMenu", true);
                    termsIntent.putExtra("caller", 3);
                    startActivity(termsIntent);
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle is passed the new configuration so it can update its drawer indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The delete action from the shared menu resource is removed here. action_setting stays,
        // and onPrepareOptionsMenu relies on finding it.
        menu.removeItem(R.id.action_delete);

        return true;
    }

    /* The click listener for ListView in the navigation drawer */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position comes from the drawer adapter built on mMenuTitles, so it is always a valid
            // index into that array.
            selectItem(position);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // This runs after each supportInvalidateOptionsMenu call from the drawer callbacks, so the
        // settings action hides while the drawer is open and returns when it closes.
        menu.findItem(R.id.action_setting).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            // The toggle sees the item first, so a home-icon tap opens or closes the drawer and is
            // not handled as a menu action.
            return true;
        }

        // Handle action buttons
        if (item.getItemId() == R.id.action_setting) {

            Intent intent = new Intent(this, MoreSettings.class);
            // Settings is started with FLAG_ACTIVITY_NEW_TASK here, while the reaming screen
            // starts it with no flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * position indexes mMenuTitles below, so it must stay within the DrillMenu array. Cases 0–3
     * use CLEAR_TOP to return to an existing instance of that screen rather than stacking a new
     * one.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                Intent drillingIntent = new Intent(MoreActivity.this, DrillingActivity.class);
                logEventWithScreen("More Screen", "Framework", "Menu choice", "Drilling");
                drillingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(drillingIntent);
                break;
            case 1:
                Intent tappingIntent = new Intent(MoreActivity.this, TappingActivity.class);
                logEventWithScreen("More Screen", "Framework", "Menu choice", "Tapping");
                tappingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tappingIntent);
                break;
            case 2:
                Intent reamingIntent = new Intent(MoreActivity.this, ReamingActivity.class);
                logEventWithScreen("More Screen", "Framework", "Menu choice", "Reaming");
                reamingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(reamingIntent);
                break;
            case 3:
                Intent isoIntent = new Intent(MoreActivity.this, ISOToleranceCodes.class);
                logEventWithScreen("More Screen", "Framework", "Menu choice", "ISO Tolerances");
                isoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(isoIntent);
                break;
            // Position 4 is this screen, so no activity starts. The code below still checks the
            // entry and closes the drawer.
            case 4:
                break;
        }

        // Runs for every position after any navigation intent is sent, so the drawer shows the
        // tapped entry if the user comes back to this instance.
        mDrawerList.setItemChecked(position, true);
        setTitle(mMenuTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * getCheckedItemPosition returns ListView.INVALID_POSITION (-1) when nothing is checked, and
     * that -1 is stored in mPosition. Only a position above 6 is replaced, by a check on entry 4,
     * this screen.
     */
    public void highlightSelectedMenuItem() {
        int selectedItem = mDrawerList.getCheckedItemPosition();
        if (selectedItem > 6) {
            mDrawerList.setItemChecked(4, true);
        } else {
            mPosition = selectedItem;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on every start, so the content list always answers taps through moreListClick
        // when the screen returns to view.
        setOnItemClickListener(moreListClick);
    }
}
