/*
 * List adapter that shows an array of strings as drawer rows and highlights one selected row.
 * setSelectedPosition stores the index and requests a redraw. getView then picks the pressed or
 * normal background by comparing each row's position with the stored index.
 */
package com.syrezo.library.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrezo.library.R;

public class CustomAdapter extends BaseAdapter {
	LayoutInflater inflater;
	String[] data;
	/**
	 * -1 means no row is selected, since no position equals it.
	 */
	private int selectedPos = -1;

	public CustomAdapter(Context context, String[] arr) {
		data = arr;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public String getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// will inflate custom layout for drawer item
		View v = inflater.inflate(R.layout.drawer_list_item, null);
		// Each call inflates a new view and ignores convertView, so rows are never recycled.
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(getItem(position));
		if (selectedPos == position) {
			v.setBackgroundResource(R.drawable.list_item_bg_pressed);
		} else {
			v.setBackgroundResource(R.drawable.list_item_bg_normal);
		}
		return v;
	}

	public void setSelectedPosition(int position) {
		selectedPos = position;
		// Without this call, the list would keep showing the old highlight until it next redraws.
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}
}
