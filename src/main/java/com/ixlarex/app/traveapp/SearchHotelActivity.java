/*
 * Collects a hotel search (city, check-in and check-out dates, adult and child counts) on one
 * screen and passes it to the result screen. The city choice goes through a local database, which
 * is seeded once from a bundled CSV, and then through PlaceListActivity. The name that screen
 * returns is written into the city field by onActivityResult. Both date rows share one date
 * dialog, and the flag field set by the click decides whether showDate fills the check-in or the
 * check-out fields. The search button runs validation, which calls dateDiffer, which packs the
 * stored date parts and the on-screen texts into one HotelModel for HotelSearchResultActivity.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.localdb.CSVFile;
import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.CityListModel;
import com.ixlarex.app.traveapp.model.HotelModel;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener for the search button and all five input rows, and
 * onClick routes each click by view id.
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SearchHotelActivity extends Activity implements OnClickListener { 

	LinearLayout lnrCheckInDate,lnrCheckOutDate,lnrAdult,lnrCity,lnrChildren;

	TextView tvCheckInDayInt,tvCheckInDayName,tvCheckInMonthName;
	TextView tvCheckOutDayInt,tvCheckOutDayName,tvCheckOutMonthName;

	AlertMessage alert;

	DatePicker datePicker;
	/**
	 * Today's date, read in initView and used as the starting position of the date dialog.
	 */
	int year;
	int month;
	int day;
	/**
	 * Chooses where the next picked date goes: 1 for check-in, 2 for check-out. While it is 0,
	 * showDate stores nothing.
	 */
	int flag=0;
	/**
	 * Set only by showDate and compared by dateDiffer; each keeps the time of day that
	 * Calendar.getInstance gave it.
	 */
	java.util.Calendar fromDate;
	java.util.Calendar toDate;

	/**
	 * Indexed by the zero-based month from the date picker, so index 0 gives "JAN".
	 */
	public static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR",
		"MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

	Calendar cal;

	//Date Variable value Define
	String checkInDate,checkOutDate;

	/**
	 * Parts of the picked check-in date, filled by showDate and copied into the HotelModel by
	 * dateDiffer; the month number is one-based.
	 */
	String checkInDayName,checkInMonthName,checkInYearDigit;
	int checkIndayNo,checkInMonthNo;

	String checkOutDayName,checkOutMonthName,checkOutYearDigit;
	int checkOutDayNo,checkOutMonthNo;

	/**
	 * Cleared before each search so that exactly one HotelModel is sent.
	 */
	ArrayList<HotelModel> hotelModelsList;
	HotelModel hotelModel;

	TextView tvAdult,tvChildren,tvCity;

	Intent intent;
	Button btnSearchHotel;

	//--------------DB-Variable Declare-------------------
	public ArrayList<CityListModel> selectCityList;
	/**
	 * Copies of the database rows that are handed to PlaceListActivity.
	 */
	ArrayList<CityListModel> bindCityList;
	/**
	 * Built from the CSV rows in insertData and used to seed the database.
	 */
	ArrayList<CityListModel> cityListArrayList;

	DatabaseAdapter dbAdapter;
	CityListModel cityList;
	CSVFile csvFile;
	/**
	 * Rows read from the raw citylist resource in initView.
	 */
	List< String[] > cityRows;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before setContentView or Android throws; here it also
		// comes before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);    
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_hotel);

		initView();
	}

	public void initView(){

		btnSearchHotel = (Button)findViewById(R.id.btnSearchhotel_activity_hotel_search);

		lnrCity = (LinearLayout)findViewById(R.id.lnrCity_hotelSearchActivity);
		lnrCheckInDate = (LinearLayout)findViewById(R.id.lnrCheckInDate_hotelSearchActivity);
		lnrCheckOutDate = (LinearLayout)findViewById(R.id.lnrCheckOutDate_hotelSearchActivity);
		lnrAdult = (LinearLayout)findViewById(R.id.lnrAdult_hotelSearchActivity);
		lnrChildren = (LinearLayout)findViewById(R.id.lnrChildren_hotelSearchActivity);

		tvCity = (TextView)findViewById(R.id.tv_city_hotelSearchActivity);

		tvCheckInDayInt = (TextView)findViewById(R.id.tv_checkIn_dayInt_hotelSearchActivity);
		tvCheckInDayName = (TextView)findViewById(R.id.tv_checkIn_dayName_hotelSearchActivity);
		tvCheckInMonthName = (TextView)findViewById(R.id.tv__checkIn_monthName_hotelSearchActivity);

		tvCheckOutDayInt = (TextView)findViewById(R.id.tv_checkOut_dayInt_hotelSearchActivity);
		tvCheckOutDayName = (TextView)findViewById(R.id.tv_checkOut_dayName_hotelSearchActivity);
		tvCheckOutMonthName = (TextView)findViewById(R.id.tv__checkOut_monthName_hotelSearchActivity);

		tvAdult = (TextView)findViewById(R.id.tv_adult_hotelSearchActivity);
		tvChildren = (TextView)findViewById(R.id.tv_children_hotelSearchActivity);

		alert = new AlertMessage();

		cal=Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month =cal.get(Calendar.MONTH);
		year= cal.get(Calendar.YEAR);

		//----------------inserted instance value---------------

		dbAdapter = new DatabaseAdapter(this);
		// Opened before any click can reach insertData or getData, which both query it.
		dbAdapter.open();

		InputStream inputStream = getResources().openRawResource(R.raw.citylist);
		csvFile = new CSVFile(inputStream);
		// The CSV is read once each time the activity is created, and its rows stay in memory for
		// insertData.
		cityRows = csvFile.read();

		cityListArrayList = new ArrayList<CityListModel>();
		selectCityList = new ArrayList<CityListModel>();

		btnSearchHotel.setOnClickListener(this);
		lnrCheckInDate.setOnClickListener(this);
		lnrCheckOutDate.setOnClickListener(this);
		lnrCity.setOnClickListener(this);
		lnrAdult.setOnClickListener(this);
		lnrChildren.setOnClickListener(this);

		hotelModelsList = new ArrayList<HotelModel>();

	}

	public void insertData(){

		//----index 0 =cityName----------------

		for (String[] cityRow : cityRows) {
			cityList = new CityListModel(cityRow[0]);
			cityListArrayList.add(cityList);
		}

		// Seeds the database only when it is empty, so later clicks reuse the stored rows and the
		// toast appears only on that first insert.
		int count= dbAdapter.rowCount();
		if(count<=0){
			dbAdapter.insertCityList(cityListArrayList);
			Toast.makeText(SearchHotelActivity.this, "Record Inserted", Toast.LENGTH_LONG).show();	
		}
		// getData runs on every city click, whether or not an insert happened.
		getData();
	}

	public void getData(){

		//----------You can get selectCityList from local DB and set it-------------------

		selectCityList = dbAdapter.getCityLists();

		bindCityList = new ArrayList<CityListModel>();

		// Copies each city name into a fresh model, so the list sent in the intent carries only
		// the name.
		for(int i=0; i<selectCityList.size(); i++){

			//-------------Get data From city list---------------
			cityList = new CityListModel();
			String data =selectCityList.get(i).getCityList();
			cityList.setCityList(data);
			bindCityList.add(cityList);
		}  

		intent = new Intent(this, PlaceListActivity.class);
		intent.putExtra("setCityList", bindCityList); 
		// Request code 1 is what onActivityResult checks to pick up the chosen city.
		startActivityForResult(intent,1);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Has to follow finish so the exit uses these animations instead of the default ones.
		overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lnrCity_hotelSearchActivity:

			insertData();
			break;

		case R.id.lnrCheckInDate_hotelSearchActivity:

			// flag is set before showDialog so that showDate, called from the listener, knows
			// which fields to fill.
			flag=1;
			// Both rows use id 999. showDialog builds the dialog through onCreateDialog only the
			// first time and reuses it afterwards, so its minimum date is fixed at the first
			// opening.
			showDialog(999);
			break;

		case R.id.lnrCheckOutDate_hotelSearchActivity:

			flag=2;
			showDialog(999);
			break;

		case R.id.lnrAdult_hotelSearchActivity:

			adultHumen();
			break;

		case R.id.lnrChildren_hotelSearchActivity:

			children();
			break;

		case R.id.btnSearchhotel_activity_hotel_search:
			validation();
			break;

		default:
			break;
		}

	}

	//--------------Get the Data which will be send by PlaceListActivity-----------------

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Matches only the request started in getData. A cancel shows a toast and leaves the city
		// text unchanged.
		if (requestCode == 1) {

			if(resultCode == RESULT_OK){

				// PlaceListActivity returns the chosen city under "MESSAGE".
				String message = data.getStringExtra("MESSAGE");
				tvCity.setText(message);
				
			}
			if (resultCode == RESULT_CANCELED) {    
				Toast.makeText(this, "No Return Data", Toast.LENGTH_LONG).show();
			}
		}

	}

	//--------------------------AdultHumen-----------------------------
	public void adultHumen(){

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchHotelActivity.this);
		alertDialog.setTitle("Select Adult");

		final ListView adultList = new ListView(this);
		// Offers 1 to 10, so choosing through this dialog always gives at least one adult.
		final String adultStringArray[] = { "1" , "2" , "3", "4", "5", "6", "7", "8", "9", "10"};

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, R.layout.time_view,R.id.tv_time, adultStringArray);
		adultList.setAdapter(modeAdapter);

		alertDialog.setView(adultList);

		final Dialog dialog = alertDialog.create();
		dialog.show();

		adultList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item is the string from the array, so tapping the third row puts "3" in
				// tvAdult.
				String count = parent.getItemAtPosition(position).toString();
				tvAdult.setText(count);
				dialog.dismiss();
			}
		});
	}

	//-----------------------Children void-----------------------
	public void children(){

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchHotelActivity.this);
		alertDialog.setTitle("Select child");

		final ListView childList = new ListView(this);

		// Unlike adults, the child count may start at 0.
		final String childStringArray[] = { "0" ,"1" , "2" , "3", "4", "5", "6", "7", "8", "9","10"};

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, R.layout.time_view,R.id.tv_time, childStringArray);
		childList.setAdapter(modeAdapter);

		alertDialog.setView(childList);
		final Dialog dialog = alertDialog.create();
		dialog.show();

		childList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String count = parent.getItemAtPosition(position).toString();
				tvChildren.setText(count);
				dialog.dismiss();
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// For any id other than 999, this first dialog is returned without a minimum date.
		DatePickerDialog dateDialog = new DatePickerDialog(SearchHotelActivity.this, myDateListener, year, month, day);
		if (id == 999) {
			dateDialog = new DatePickerDialog(SearchHotelActivity.this, myDateListener, year, month, day);

			// Setting the minimum to one second before now makes every earlier day unselectable
			// while today stays a valid choice.
			dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		}
		return dateDialog;

	}

	/**
	 * Receives the picked date from the shared dialog and forwards it to showDate.
	 */
	OnDateSetListener myDateListener = new OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			showDate(selectedYear, selectedMonth, selectedDay);
		}
	};



	@SuppressWarnings({ "deprecation", "unused" })
	private void showDate(int year, int month, int day) {

		// month is zero-based, as delivered by the date picker
		cal= Calendar.getInstance();

		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		// "EEEE" formats the full weekday name in the default locale.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
		// The deprecated Date constructor counts years from 1900 and takes the zero-based month,
		// matching the picker; it is used only to get the weekday name.
		Date date = new Date(year - 1900, month, day);
		//--------------Store the picked date---------------
		if(flag==1){

			fromDate = Calendar.getInstance();

			fromDate.set(Calendar.YEAR, year );
			fromDate.set(Calendar.MONTH, month );
			fromDate.set(Calendar.DAY_OF_MONTH, day);

			checkInDayName = simpledateformat.format(date);
			// Example: picking day 5 of month index 2 stores "MAR", month number 3 and day number
			// 5.
			checkInMonthName = MONTHS[month];
			checkInMonthNo = month+1;
			checkInYearDigit = "" + year;
			checkIndayNo=day;

			tvCheckInDayInt.setText(""+checkIndayNo);
			tvCheckInDayName.setText(""+checkInDayName);
			tvCheckInMonthName.setText(""+checkInMonthName);

		}
		else if(flag==2){

			toDate = Calendar.getInstance();

			toDate.set(Calendar.YEAR, year );
			toDate.set(Calendar.MONTH, month);
			toDate.set(Calendar.DAY_OF_MONTH, day);


			checkOutDayName = simpledateformat.format(date);
			checkOutMonthName =  MONTHS[month];
			checkOutMonthNo = month+1;
			checkOutYearDigit = "" + year;
			checkOutDayNo=day;

			tvCheckOutDayInt.setText(""+checkOutDayNo);
			tvCheckOutDayName.setText(""+checkOutDayName);
			tvCheckOutMonthName.setText(""+checkOutMonthName);

		}

	}

	//-------------Check In Date And CheckOut Date Differ-------------

	public boolean dateDiffer(Calendar a,Calendar b){
		// Returns true only when the search screen was launched.
		boolean dateDiff=false;

		// Counts whole years from a to b, then subtracts one when a's month and day fall later in
		// the year than b's. Example: in the same year, a check-in of month index 5 day 20 and a
		// check-out of month index 5 day 10 start diff at 0; the same-month test sees 20 > 10,
		// diff becomes -1 and the alert shows. Equal dates leave diff at 0 and the search goes
		// ahead.
		int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
		if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
				(a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
			diff--;
		} 

		if(diff<0){
			alert.showAlertDialog(SearchHotelActivity.this, "Alert!!", "CheckIn date should not be lower then checkOut date", false);
		}else{

			hotelModelsList.clear();

			hotelModel = new HotelModel();

			hotelModel.setCheckInDayInt(""+checkIndayNo);
			hotelModel.setCheckInDayString(checkInDayName);
			hotelModel.setCheckInMonthInt(""+checkInMonthNo);
			hotelModel.setCheckInMonthString(checkInMonthName);
			hotelModel.setCheckInYear(""+checkInYearDigit);

			hotelModel.setCheckOutDayInt(""+checkOutDayNo);
			hotelModel.setCheckOutDayString(checkOutDayName);
			hotelModel.setCheckOutMonthInt(""+checkOutMonthNo);
			hotelModel.setCheckOutMonthString(checkOutMonthName);
			hotelModel.setCheckOutYear(""+checkOutYearDigit);

			// City and the adult and child counts are taken straight from the displayed text.
			hotelModel.setHotelCity(tvCity.getText().toString());
			hotelModel.setPersonAdult(tvAdult.getText().toString());
			hotelModel.setPersonChild(tvChildren.getText().toString());

			hotelModelsList.add(hotelModel);
			Intent in= new Intent(getBaseContext(),HotelSearchResultActivity.class);
			in.putExtra("hotelBookDetails", hotelModelsList);

			// Uses the same transition animations as onBackPressed.
			Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,R.anim.screen_two).toBundle();
			startActivity(in, bundle);

			dateDiff=true;
		}

		return dateDiff;
	}

	//-------------------------validation Method--------------------------------

	public void validation(){

		// Checks each required text field. If the city, check-in, check-out or adult field is
		// empty, the first empty one in that order gets an alert naming it.
		if(tvCity.length()==0 || tvCheckInMonthName.length()==0 || tvCheckOutMonthName.length()==0 ||tvAdult.length()==0 || tvChildren.length()==0){

			if(tvCity.length()==0){
				alert.showAlertDialog(SearchHotelActivity.this, "Alert!!", "City should not be blank", false);
			}
			else if(tvCheckInMonthName.length()==0){
				alert.showAlertDialog(SearchHotelActivity.this, "Alert!!", "Check in date should not be blank", false);
			}
			else if(tvCheckOutMonthName.length()==0){
				alert.showAlertDialog(SearchHotelActivity.this, "Alert!!", "Check out date should not be blank", false);
			}
			else if(tvAdult.length()==0){
				alert.showAlertDialog(SearchHotelActivity.this, "Alert!!", "Adult member should not be blank", false);
			}
		}else{

			// Reached only when all five fields have text; the boolean from dateDiffer is not used
			// here.
			dateDiffer(fromDate,toDate);
		}

	}

}
