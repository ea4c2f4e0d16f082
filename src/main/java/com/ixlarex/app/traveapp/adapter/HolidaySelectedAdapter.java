/*
 * Supplies a grid with ten cells that all inflate the same adapter_holiday_selected layout and
 * carry no data, so getItem and getItemId give null and 0 for every position. getView reuses the
 * recycled cell the grid passes in and inflates only when that cell is null.
 */
package com.ixlarex.app.traveapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixlarex.app.traveapp.R;

/**
 * Selected holidays: ten fixed grid cells.
 */
public class HolidaySelectedAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	public HolidaySelectedAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		View row = view;
		if (row == null) {
			// With a null parent, the layout params on the layout's root are not applied, hence
			// the InflateParams suppression.
			row = inflater.inflate(R.layout.adapter_holiday_selected, null);
		}

		return row;
	}
}
