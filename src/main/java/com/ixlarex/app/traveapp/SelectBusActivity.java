/*
 * Shows the available buses for one leg of a bus search and lets the user flip their order by the
 * last word of the start time. onCreate calls initView, which calls getDataFromBusSearchActivity.
 * That method reads the intent extras, takes its lists from the static fields of BusSearchActivity
 * or BusSeatSelectActivity, fills the route header from the first model and attaches a
 * SelectBusAdapter. The outbound list is used when put_flag is 1 or 2, and the return leg when
 * put_flag is anything else and return is 1. Each click on the sort row bumps a counter whose
 * parity picks ascending or descending order.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.SelectBusAdapter;
import com.ixlarex.app.traveapp.model.BusAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusBookDataModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusPassangerModel;
import com.ixlarex.app.traveapp.model.BusReturnAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.model.FromBusReviewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectBusActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Assigned to BusSearchActivity's static list for the outbound case, so sorting it below
	 * reorders that activity's list too, because both fields hold the same reference.
	 */
	public static ArrayList<BusAvailabilityModel> busAvailabilityModelArrayList;
	/**
	 * Rebuilt after every outbound sort as a copy of the sorted list and handed to a fresh
	 * adapter.
	 */
	public static ArrayList<BusAvailabilityModel> busAvailaitySorting;
	/**
	 * Points at BusSeatSelectActivity's list in the return case and is sorted in place there.
	 */
	public static ArrayList<BusReturnAvailabilityModel> busReturnAvailabilityModels;
	ArrayList<BusModel> busModelArrayList;
	
	ArrayList<BusReturnModel> busReturnModels;
	
	SelectBusAdapter adapter;
	
	ListView lstDetails;

	TextView tvBack,tv_AMtoPM;
	TextView tvFromCity, tvToCity, tvFromDayInt, tvFromMonthString, tvToDayInt, tvToMonthString;
	LinearLayout lnrSortData;
	
	String fromCity, toCity, fromJourneyDayInt, fromJourneyDayString,fromJourneyMonthInt;
	String fromJourneyMonthString, fromJourneyYearInt, sourceStationID,destinationID;
	String returnJourneyMonthInt, returnJourneyMonthString, returnJourneyDayInt, returnJourneyYearInt, returnJourneyDayString;
	String email,phoneNo;
	
	/**
	 * Holds put_flag; 1 or 2 selects the outbound path, and the value is passed on to the adapter.
	 */
	int flag;
	/**
	 * Holds the "return" extra; 1 selects the return leg both when loading and when sorting.
	 */
	int returning;
	String return_date;
	
	
	/**
	 * Public static so other activities can read the booking, review and passenger lists that the
	 * return case takes over from BusSeatSelectActivity.
	 */
	public static List<BusBookDataModel> busBookDataModelArrayList;
	public static List<FromBusReviewModel> fromBusReviewModelList;
	
	public static List<BusPassangerModel> busPassangerModelList;
	/**
	 * Counts clicks on the sort row; odd counts sort ascending and even counts sort descending.
	 */
	int counter =0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		 // Must come before setContentView, because window features can't be requested once
		 // content is added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bus);
		// Runs before the listeners are set, since it assigns tvBack and lnrSortData.
		initView();
		
		tvBack.setOnClickListener(this);
		lnrSortData.setOnClickListener(this);
		
	}
	public void initView(){
		lstDetails = (ListView) findViewById(R.id.lstDetails_selectBusActivity);
	
		tvBack = (TextView) findViewById(R.id.tvBack_selectBusActivity);
		
		tvFromDayInt = (TextView) findViewById(R.id.tv_fromDayInt_selectBusActivity);
		tvFromMonthString = (TextView) findViewById(R.id.tv_fromMonthString_selectBusActivity);
		
		tvToDayInt = (TextView) findViewById(R.id.tv_toDayInt_selectBusActivity);
		tvToMonthString = (TextView) findViewById(R.id.tv_toMonthString_selectBusActivity);
		
		tvFromCity = (TextView) findViewById(R.id.tv_source_city_selectBusActivity);
		tvToCity = (TextView) findViewById(R.id.tv_destination_city_selectBusActivity);
		
		
		tv_AMtoPM = (TextView) findViewById(R.id.tv_AMtoPM_selectBusActivity);
		
		lnrSortData = (LinearLayout) findViewById(R.id.lnr_sortBy_selectBusActivity);
		
		// Start empty; the return branch of getDataFromBusSearchActivity replaces both with
		// BusSeatSelectActivity's lists.
		fromBusReviewModelList = new ArrayList<FromBusReviewModel>();
		busBookDataModelArrayList = new ArrayList<BusBookDataModel>();
			
		// Called last because it writes into the views looked up above.
		getDataFromBusSearchActivity();
	}
	
	public void getDataFromBusSearchActivity(){
		busModelArrayList = new ArrayList<BusModel>();
		busReturnModels = new ArrayList<BusReturnModel>();
		busAvailabilityModelArrayList = new ArrayList<BusAvailabilityModel>();
		busAvailaitySorting = new ArrayList<BusAvailabilityModel>();
		busReturnAvailabilityModels = new ArrayList<BusReturnAvailabilityModel>();
		
		Intent intent=getIntent();
		// Requires the launching intent to carry extras, since b is used without a null check.
		Bundle b=intent.getExtras();
		
		// Missing extras default to 0, which leads into the else branch below.
		flag = b.getInt("put_flag", 0);
		return_date = b.getString("return_date");
		returning= b.getInt("return", 0);
		
		email = b.getString("email", "N/A");
		phoneNo = b.getString("phoneNo", "N/A");
		
		// Outbound case: both route and availability lists come from BusSearchActivity, and flag
		// plus return_date go to the adapter.
		if(flag == 1 || flag == 2)
		{
			busModelArrayList = BusSearchActivity.busModelArrayList;
			busAvailabilityModelArrayList = BusSearchActivity.busAvailabilityModels;
		
			// Needs at least one BusModel; every header field is taken from the first entry only.
			fromCity = busModelArrayList.get(0).getFromCity();
			toCity = busModelArrayList.get(0).getToCity();
				
			fromJourneyDayInt = busModelArrayList.get(0).getFromJourneyDayInt();
			fromJourneyDayString= busModelArrayList.get(0).getFromJourneyDayString();
				
			fromJourneyMonthInt = busModelArrayList.get(0).getFromJourneyMonthInt();
			fromJourneyMonthString = busModelArrayList.get(0).getFromJourneyMonthString();
				
			fromJourneyYearInt = busModelArrayList.get(0).getFromJourneyYearInt();
				
			returnJourneyDayInt = busModelArrayList.get(0).getReturnJourneyDayInt();
			returnJourneyDayString = busModelArrayList.get(0).getReturnJourneyDayString();
			returnJourneyMonthString = busModelArrayList.get(0).getReturnJourneyMonthString();
			returnJourneyMonthInt = busModelArrayList.get(0).getReturnJourneyMonthInt();
			returnJourneyYearInt = busModelArrayList.get(0).getReturnJourneyYearInt();
			
			sourceStationID = busModelArrayList.get(0).getBusStationID();
			destinationID =busModelArrayList.get(0).getBusDestinationID();
				
			
			tvFromCity.setText(fromCity);
			tvToCity.setText(toCity);
				
			tvFromDayInt.setText(fromJourneyDayInt);
			tvFromMonthString.setText(fromJourneyMonthString);
				
			// The "to" day and month views show the return journey's date, not the arrival.
			tvToDayInt.setText(returnJourneyDayInt);  
			tvToMonthString.setText(returnJourneyMonthString);
			
			adapter = new SelectBusAdapter(this, busAvailabilityModelArrayList, busModelArrayList, flag,return_date);
			lstDetails.setAdapter(adapter);
		}
		else
		{
			// If returning isn't 1, no adapter is set and the list stays empty.
			if(returning ==1)
			{
				busReturnModels = BusSearchActivity.busReturnModels;
				// Return availabilities come from BusSeatSelectActivity, while the route models
				// come from BusSearchActivity.
				busReturnAvailabilityModels = BusSeatSelectActivity.busAvailabilityModels;
				fromBusReviewModelList = BusSeatSelectActivity.fromBusReviewModelList; 
			    busBookDataModelArrayList = BusSeatSelectActivity.busBookDataModelList;
			    
			    busPassangerModelList = BusSeatSelectActivity.busPassangerModelList;
			    
				fromCity = busReturnModels.get(0).getFromCity();
				toCity = busReturnModels.get(0).getToCity();
					
				fromJourneyDayInt = busReturnModels.get(0).getFromJourneyDayInt();
				fromJourneyDayString= busReturnModels.get(0).getFromJourneyDayString();
					
				fromJourneyMonthInt = busReturnModels.get(0).getFromJourneyMonthInt();
				fromJourneyMonthString = busReturnModels.get(0).getFromJourneyMonthString();
					
				fromJourneyYearInt = busReturnModels.get(0).getFromJourneyYearInt();
					
				returnJourneyDayInt = busReturnModels.get(0).getReturnJourneyDayInt();
				returnJourneyDayString = busReturnModels.get(0).getReturnJourneyDayString();
				returnJourneyMonthString = busReturnModels.get(0).getReturnJourneyMonthString();
				returnJourneyMonthInt = busReturnModels.get(0).getReturnJourneyMonthInt();
				returnJourneyYearInt = busReturnModels.get(0).getReturnJourneyYearInt();

				sourceStationID = busReturnModels.get(0).getBusStationID();
				destinationID =busReturnModels.get(0).getBusDestinationID();
							
				tvFromCity.setText(fromCity);
				tvToCity.setText(toCity);
					
				tvFromDayInt.setText(fromJourneyDayInt);
				tvFromMonthString.setText(fromJourneyMonthString);
					
				tvToDayInt.setText(returnJourneyDayInt);  
				tvToMonthString.setText(returnJourneyMonthString);
			           
				// The adapter is attached only when a passenger list exists.
				if (busPassangerModelList!=null && !busPassangerModelList.equals("null")){
					// This constructor also carries the contact details and passengers gathered
					// for the outbound leg.
					adapter = new SelectBusAdapter(this, busReturnAvailabilityModels, busReturnModels, returning, email, phoneNo,busPassangerModelList);
					lstDetails.setAdapter(adapter);
				}
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack_selectBusActivity:
			finish();
			overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
			break;
		case R.id.lnr_sortBy_selectBusActivity:
			// Incremented first, so the first click gives 1 and sorts ascending.
			counter++;
			if(returning == 1){
				// The key is the text after the last space, e.g. "10:30 PM" gives "PM"; compared
				// as strings, "AM" sorts before "PM".
				Comparator<BusReturnAvailabilityModel> byHalfDay = Comparator.comparing(r -> r.getStart_time().substring(r.getStart_time().lastIndexOf(" ") + 1));
				// Sorts in place and refreshes the existing adapter; the break skips the outbound
				// path.
				Collections.sort(busReturnAvailabilityModels, counter % 2 != 0 ? byHalfDay : byHalfDay.reversed());
				adapter.notifyDataSetChanged();
				break;
			}
			busAvailaitySorting.clear();
			// SortTime takes its direction from the counter's parity.
			Collections.sort(busAvailabilityModelArrayList, new SortTime(counter)  
		    {  
		    });


			System.out.println("Sorted list entries: ");
			for (BusAvailabilityModel e : busAvailabilityModelArrayList)
			{
				busAvailaitySorting.add(e);
			}
			
			// A new adapter over the sorted copy replaces the old one.
			adapter = new SelectBusAdapter(this, busAvailaitySorting, busModelArrayList, flag,return_date);
			lstDetails.setAdapter(adapter);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Same as the back label: close with the custom transition.
		finish();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}
	
	// Orders by the last word of the start time: ascending on odd clicks, descending on even ones
	class SortTime implements Comparator<BusAvailabilityModel>  
    {  
		/**
		 * 1 means ascending and 2 means descending, set from the click count's parity.
		 */
		int order =0;
		
		public SortTime (int count) {
			if((count%2)!=0){
				order =1;
			}
			else{
				order = 2;
			}
			
		}
		@Override
        public int compare(BusAvailabilityModel bus1, BusAvailabilityModel bus2)  
        {  
            int res = 1;
            
            // With no space, lastIndexOf gives -1, so +1 makes the key the whole start time.
            String halfDay1 = bus1.getStart_time().substring(bus1.getStart_time().lastIndexOf(" ") + 1);
            String halfDay2 =bus2.getStart_time().substring(bus2.getStart_time().lastIndexOf(" ") + 1);

            if(order==1)
            {
            	// Ascending: "AM" vs "PM" gives a negative compareTo, so the result is -1 and AM
            	// comes first; equal keys return 0.
            	res = halfDay1.compareTo(halfDay2)<=0?(halfDay1.compareTo(halfDay2)==0?0:-1):1;
            }
            else
            {
            	// Descending: "PM" vs "AM" gives a positive compareTo, so the result is -1 and PM
            	// comes first.
            	res = halfDay1.compareTo(halfDay2)>=0?(halfDay1.compareTo(halfDay2)==0?0:-1):1;
            }
            return res;
        }  
    }  
}
