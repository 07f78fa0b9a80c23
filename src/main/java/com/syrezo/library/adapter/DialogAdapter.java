/*
 * Shows each string of a list as one row inflated from dialog_item_row, reusing a recycled row
 * when one is given. Each row is tagged with its string, and the list passed in replaces the
 * field's initial empty list.
 */
package com.syrezo.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrezo.library.R;

import java.util.ArrayList;

public class DialogAdapter extends ArrayAdapter<String> {

	private ArrayList<String> listArr = new ArrayList<String>();
	private Context context;

	public DialogAdapter(Context context, int textViewResourceId,
			ArrayList<String> objects) {
		super(context, textViewResourceId, objects);
		this.listArr = objects;
		this.context = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(context);
			v = vi.inflate(R.layout.dialog_item_row, parent, false);
		}
		TextView text = (TextView) v.findViewById(R.id.dialog_text);

		// The tag lets code that holds only the row view read its string without going back to the
		// adapter.
		v.setTag(listArr.get(position));

		text.setText(listArr.get(position));

		return v;
	}
}
