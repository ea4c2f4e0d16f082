/*
 * Lists hotel facility rows, and how many there are is picked at random, between 1 and 3, when the
 * adapter is built. Each row shows the currency string from resources followed by the fixed amount
 * " 1200". The food, complimentary and radio-button views are looked up and cached but never set
 * here.
 */
package com.ixlarex.app.traveapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;

import java.util.Random;

public class HotelFacilityAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	int rowCount;

	public HotelFacilityAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The row count is picked once per adapter, so it stays the same for this adapter's
		// lifetime but differs between new adapters.
		rowCount = randonNum(1, 3);
	}

	@Override
	public int getCount() {
		return rowCount;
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
		ViewHolder holder;

		// Only a newly inflated row creates a holder; recycled rows reuse the one in their tag.
		if (row == null) {
			holder = new ViewHolder();
			row = inflater.inflate(R.layout.adapter_hotel_facility, null);
			holder.tv_rupees = (TextView) row
					.findViewById(R.id.tvRupees_hotelFacilityAdapter);
			holder.tv_food = (TextView) row
					.findViewById(R.id.tv_food_hotelFacilityAdapter);
			holder.tv_complimentory = (TextView) row
					.findViewById(R.id.tv_complementory_HotelFacilityAdapter);
			holder.rdo_selection = (RadioButton) row
					.findViewById(R.id.rdo_hotelFacilityAdapter);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// Every row shows the same amount, for example the currency symbol followed by " 1200".
		holder.tv_rupees.setText(context.getString(R.string.Rs) + " 1200");

		return row;
	}

	static class ViewHolder {
		TextView tv_rupees, tv_food, tv_complimentory;
		RadioButton rdo_selection;
	}

	/**
	 * nextInt takes the size of the inclusive range: for min 1 and max 3 it draws 0 to 2, and
	 * adding min gives 1 to 3. max must not be below min, or nextInt throws
	 * IllegalArgumentException.
	 */
	public int randonNum(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}
}
