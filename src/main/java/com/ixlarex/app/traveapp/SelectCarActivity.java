/*
 * Shows a summary of a car search and a list of cars. initView reads the "carStation" parcelable
 * list from the intent and fills the header from its first element. onCreate then attaches a
 * SelectCarAdapter that is given only the context.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.SelectCarAdapter;
import com.ixlarex.app.traveapp.model.CarStationModel;

import java.util.ArrayList;

public class SelectCarActivity extends Activity {
	
	ListView listCarDetails;
	TextView tvCarOption, tvSource, tvDestination, tvTotalDays, tvDateTime;
	String radiocheck;
	String sourceCity;
	String destinationCity;
	String totalDays;
	String dateTime;
	
	SelectCarAdapter adapter;
	
	ArrayList<CarStationModel> listCarStation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // Must precede setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car);
		initView();
		// Built after initView; only the context is passed, not listCarStation.
		adapter = new SelectCarAdapter(this);
		listCarDetails.setAdapter(adapter);
	}
	
	public void initView(){
		listCarDetails = (ListView) findViewById(R.id.list_carDetails_selectCarActivity);
		tvCarOption = (TextView) findViewById(R.id.tv_car_option_selectCarActivity);
		tvSource = (TextView) findViewById(R.id.tv_source_selectCarActivity);
		tvDestination = (TextView) findViewById(R.id.tv_destination_selectCarActivity);
		tvTotalDays = (TextView) findViewById(R.id.tv_total_days_selectCarActivity);
		tvDateTime = (TextView) findViewById(R.id.tv_date_time_selectCarActivity);
		
		// Empty default that is replaced when extras exist; the get(0) calls below need at least
		// one element.
		listCarStation = new ArrayList<CarStationModel>();
		
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		if (b != null) {
			listCarStation = b.getParcelableArrayList("carStation");
		}
		
		radiocheck = listCarStation.get(0).getRadioChecked().toString();
		sourceCity = listCarStation.get(0).getSourceCity().toString();
		destinationCity = listCarStation.get(0).getDestinationCity();
		totalDays = listCarStation.get(0).getTotalDays();
		// Formats as "month - day - year , pickup time" from separate fields of the first station.
		dateTime = listCarStation.get(0).getMonthName()+" - "+listCarStation.get(0).getDayNo()+
					" - "+listCarStation.get(0).getYearDigit()+" , "+listCarStation.get(0).getPickUpTime();
		
		tvCarOption.setText(radiocheck);
		tvTotalDays.setText(totalDays);
		tvSource.setText(sourceCity);
		tvDestination.setText(destinationCity);
		tvDateTime.setText(dateTime);
	}
}
