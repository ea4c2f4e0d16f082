/*
 * Supplies a list of ten identical, data-free rows inflated from adapter_hotel_search. getView
 * reuses a recycled row when it is given one and attaches a click listener that starts
 * HotelDetailsActivity with a custom transition. getItem and getItemId give null and 0 for every
 * position.
 */
package com.ixlarex.app.traveapp.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixlarex.app.traveapp.HotelDetailsActivity;
import com.ixlarex.app.traveapp.R;

/**
 * Hotel search results: ten fixed rows, each opening the hotel details.
 */
@SuppressLint("NewApi")
@TargetApi(16)
public class HotelSearchAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	public HotelSearchAdapter(Context context) {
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
			row = inflater.inflate(R.layout.adapter_hotel_search, null);
		}

		// The listener is set on every getView call, recycled rows included, and replaces the
		// previous one; it ignores position, so every row opens the same screen.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HotelDetailsActivity.class);
				// makeCustomAnimation takes the enter animation first and the exit animation
				// second, so screen_one plays on the incoming screen and screen_two on the
				// outgoing one. The call needs API 16, which matches @TargetApi(16).
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						context, R.anim.screen_one, R.anim.screen_two)
						.toBundle();
				context.startActivity(i, bndlanimation);
			}
		});

		return row;
	}
}
