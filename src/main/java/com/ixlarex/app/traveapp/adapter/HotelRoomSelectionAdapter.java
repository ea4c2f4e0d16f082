/*
 * Lists a fixed ten hotel room rows, each holding a non-scrolling inner list filled by a new
 * HotelFacilityAdapter. Because that inner adapter is rebuilt on every bind, a row's number of
 * facility lines is picked at random again each time the row is shown. Tapping any row opens
 * ReviewBookHotelActivity with a custom enter and exit animation, and no data about the row is
 * passed along.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.ReviewBookHotelActivity;
import com.ixlarex.app.traveapp.utility.NonScrollListView;

/**
 * ActivityOptions.makeCustomAnimation and startActivity with an options bundle need API level 16,
 * which these annotations declare.
 */
@SuppressLint("NewApi")
@TargetApi(16)
public class HotelRoomSelectionAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	public HotelRoomSelectionAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The count is fixed at ten and is not taken from any data.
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
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View row = view;
		ViewHolder holder;

		if (row == null) {
			row = inflater.inflate(R.layout.adapter_hotel_room_selection, null);
			holder = new ViewHolder();

			holder.tvHotelType = (TextView) row
					.findViewById(R.id.tv_BookFlight_passangerDetailsActivity);
			holder.tvMenuIncluded = (TextView) row
					.findViewById(R.id.tv_menuType_hotelRoomSelectionAdapter);
			holder.tvViewAll = (TextView) row
					.findViewById(R.id.tv_viewAll_hoteRoomSelectionAdapter);
			holder.imgv_Hotel = (ImageView) row
					.findViewById(R.id.imgView_hotelImage_hotelRoomSelectionAdapter);
			holder.nonScrollListView = (NonScrollListView) row
					.findViewById(R.id.nonListHotelItem_hotelRoomSelectionAdapter);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		// Recycled rows also get a new inner adapter, so the facility count can change when the
		// user scrolls back to a row.
		HotelFacilityAdapter adapter = new HotelFacilityAdapter(context);
		holder.nonScrollListView.setAdapter(adapter);

		// The listener ignores position, so every row opens the same screen.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, ReviewBookHotelActivity.class);
				// Apply activity transition
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						context, R.anim.screen_one, R.anim.screen_two)
						.toBundle();
				// Starting an activity from the adapter's context needs that context to be able to
				// start activities, such as the hosting activity.
				context.startActivity(i, bndlanimation);

			}
		});

		return row;
	}

	static class ViewHolder {
		TextView tvHotelType, tvMenuIncluded, tvViewAll;
		ImageView imgv_Hotel;
		NonScrollListView nonScrollListView;
	}

}
