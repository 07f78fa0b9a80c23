/*
 * Common base for the library's list-driven screens. onCreate sets the content view, keeps the
 * application context in a static field and builds the main list only if the subclass asks for
 * one. Subclasses pass their click handling to that list through onItemClickListener. The shared
 * options menu is inflated without its delete entry.
 */
package com.syrezo.library.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrezo.library.R;
import com.syrezo.library.entity.BaseListRowData;
import com.syrezo.library.units.SyrezoConstants;

import java.util.ArrayList;

/**
 * Base activity: the subclass supplies the layout, an optional list of rows and an application id,
 * which is published to SyrezoConstants on create.
 */
abstract public class SyrezoActivity extends ActionBarActivity {
	
	public static Context mContext;
	private ListView defaultList;
	private ListAdapter mAdpater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, whose findViewById looks up lv_main_list in
		// it.
		setContentView(setLayout());
		mContext = getApplicationContext();
		initialize();
		SyrezoConstants.currentApplication = getApplicaitonInfo();
		
		
	}
	
	private void initialize() {
		// When no list is required, defaultList stays null, so onItemClickListener checks the same
		// flag before using it.
		if(isListRequired()) {
			defaultList = (ListView)findViewById(R.id.lv_main_list);
			mAdpater = new ListAdapter();
			defaultList.setAdapter(mAdpater );
		}
		
	}

	abstract public int setLayout();
	abstract public boolean isListRequired();
	abstract public ArrayList<BaseListRowData> getListDetails();
	abstract public int getApplicaitonInfo();
	
	public void onItemClickListener (AdapterView.OnItemClickListener listListener) {
		if(isListRequired()) {
			defaultList.setOnItemClickListener(listListener);
		}
	}
	
	public class ListAdapter extends BaseAdapter {
		ArrayList<BaseListRowData> rows;
		
		public ListAdapter() {
			// Rows are read once here. getListDetails must return a non-null list when a list is
			// required, since getCount calls size on it.
			rows = getListDetails();
		}
		
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int podition) {
			return rows.get(podition);
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			View v = convertView;
			ListHolder holder;
			// A fresh row gets a new holder; a recycled row reuses the one stored in its tag,
			// which is set at the end of this method.
			if(v == null) {
				v = LayoutInflater.from(SyrezoActivity.this).inflate(R.layout.row_home_screen, container, false);
				holder = new ListHolder();
				holder.listName = (TextView) v.findViewById(R.id.labelfield);
			} else {
				holder = (ListHolder) v.getTag();
			}
			// Visibility is set both ways because recycled rows keep the previous row's padding
			// state.
			if(rows.get(position).isSpaceRequired()) {
				v.findViewById(R.id.vw_padding).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.vw_padding).setVisibility(View.GONE);
			}
			
			holder.listName.setText(rows.get(position).getRowNameId());
			v.setTag(holder);
			return v;
		}
		
	}
	
	private class ListHolder {
		TextView listName;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		// Screens built on this base share the main menu but never show delete.
		menu.removeItem(R.id.action_delete);
		return true;
	}

}
