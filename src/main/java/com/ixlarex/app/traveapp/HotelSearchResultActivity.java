/*
 * Shows hotel search results. It reads a parcelable HotelModel list from the launching intent,
 * copies the first element's search details into string fields and header labels, then fills the
 * list view through HotelSearchAdapter. The order in onCreate matters, since initView binds the
 * labels before getDataFromSearchHotelActivity writes into them. The back label finishes the
 * screen with the slide animations.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.HotelSearchAdapter;
import com.ixlarex.app.traveapp.model.HotelModel;

import java.util.ArrayList;

public class HotelSearchResultActivity extends Activity implements OnClickListener {

	/**
	 * Search details copied from the first HotelModel; only some of them are displayed, and the
	 * rest are kept as fields.
	 */
	String hotelCity, personAdult, personChild, checkInDayInt, checkInDayString,
			checkInMonthInt, checkInMonthString, checkInYear, checkOutDayInt,
			checkOutDayString, checkOutMonthInt, checkOutMonthString, checkOutYear;
	TextView tvHotelCity, tvPersonAdult, tvPersonChild, tvCheckInDayInt, tvCheckInMonthString,
			tvCheckOutDayInt, tvCheckOutMonthString, tv_back;
	ListView lstHotelDetails;
	HotelSearchAdapter adapter;
	ArrayList<HotelModel> hotelModelArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search_result);
		initView();
		// The adapter is created with only the context and does not receive the parsed list.
		adapter = new HotelSearchAdapter(this);
		lstHotelDetails.setAdapter(adapter);
	}

	public void initView() {

		lstHotelDetails = (ListView) findViewById(R.id.lsthotelDetails_hotelSearchResultActivity);
		tv_back = (TextView) findViewById(R.id.tvBack_hotelSearchResult);
		tvCheckInDayInt = (TextView) findViewById(R.id.tv_CheckInDayInt_hotelSearchResultActivity);
		tvCheckInMonthString = (TextView) findViewById(R.id.tv_checkInMonthString_hotelSearchResultActivity);
		tvCheckOutDayInt = (TextView) findViewById(R.id.tvCheckOutDayInt_hotelSearchResultActivity);
		tvCheckOutMonthString = (TextView) findViewById(R.id.tv_checkOutMonthString_hotelSearchResultActivity);
		tvHotelCity = (TextView) findViewById(R.id.tv_City_hotelSearchResultActivity);
		tvPersonAdult = (TextView) findViewById(R.id.tv_personAdult_hotelSearchResultActivity);
		tvPersonChild = (TextView) findViewById(R.id.tv_personChild_hotelSearchResultActivity);

		// Called after every label is found, because the method sets their text directly.
		getDataFromSearchHotelActivity();
		tv_back.setOnClickListener(this);
	}

	public void getDataFromSearchHotelActivity() {

		// Starts with an empty list so that the field is not null when the intent has no extras.
		hotelModelArrayList = new ArrayList<HotelModel>();
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		if (b != null) {

			// The sender must store the list under the key hotelBookDetails, and the key has to
			// match exactly.
			hotelModelArrayList = b
					.getParcelableArrayList("hotelBookDetails");

		}
		// Needs at least one element: with no extras or an empty list, get(0) throws
		// IndexOutOfBoundsException. Only index 0 is read, so any further elements are ignored
		// here.
		hotelCity = hotelModelArrayList.get(0).getHotelCity();
		personAdult = hotelModelArrayList.get(0).getPersonAdult();
		personChild = hotelModelArrayList.get(0).getPersonChild();
		checkInDayInt = hotelModelArrayList.get(0).getCheckInDayInt();
		checkInDayString = hotelModelArrayList.get(0).getCheckInDayString();
		checkInMonthInt = hotelModelArrayList.get(0).getCheckInMonthInt();
		checkInMonthString = hotelModelArrayList.get(0).getCheckInMonthString();
		checkInYear = hotelModelArrayList.get(0).getCheckInYear();
		checkOutDayInt = hotelModelArrayList.get(0).getCheckOutDayInt();
		checkOutDayString = hotelModelArrayList.get(0).getCheckOutDayString();
		checkOutMonthString = hotelModelArrayList.get(0).getCheckOutMonthString();
		checkOutMonthInt = hotelModelArrayList.get(0).getCheckOutMonthInt();
		checkOutYear = hotelModelArrayList.get(0).getCheckOutYear();

		// Only day numbers, month names, city and guest counts are displayed; weekday names, month
		// numbers and years stay in fields.
		tvCheckInDayInt.setText(checkInDayInt);
		tvCheckInMonthString.setText(checkInMonthString);
		tvCheckOutDayInt.setText(checkOutDayInt);
		tvCheckOutMonthString.setText(checkOutMonthString);
		tvHotelCity.setText(hotelCity);
		tvPersonAdult.setText(personAdult);
		tvPersonChild.setText(personChild);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tvBack_hotelSearchResult:

				finish();
				overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
				break;
		}
	}

}
