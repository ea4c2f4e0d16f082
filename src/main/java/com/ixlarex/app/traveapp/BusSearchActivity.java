/*
 * Runs the bus search screen: the user picks source and destination stations, a journey date and,
 * for round trips, a return date. The search posts these to a remote bus service and then opens
 * SelectBusActivity. Three AsyncTask subclasses do the network work. GetBusStation fills
 * busStationListModels at start-up. GetDestinationStation fills busDestinationListModels for the
 * chosen source and then opens the destination list. GetAvailability fills busAvailabilityModels
 * and, on success, calls journey(). Results reach other screens through public static lists. The
 * static source_ID, destination_ID, source_Name and destination_Name are only read here. The flag
 * field sends the shared date dialog's result to either the journey or the return fields, and
 * validation() chooses between the one-way and round-trip paths.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;
import com.ixlarex.app.traveapp.localdb.CSVFile;
import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.BusAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusDestinationListModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusReturnAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.model.BusStationListModel;
import com.ixlarex.app.traveapp.model.CityListModel;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BusSearchActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	Button btnSearch;
	LinearLayout lnrJourneyDate, lnrReturnJourneyDate;
	TextView tvJourneyDayString, tvJourneyDayInt, tvJourneyMonthString,
			tvReturnJourneyDayString, tvReturnJourneyDayInt, tvReturnJourneyMonthString,
			tvSourceCity, tvDestinationCity;
	/**
	 * Indexed by the 0-based month from the date picker, so month 2 maps to "MAR".
	 */
	public static final String MONTHS[] =
	{ "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV",
			"DEC" };
	/**
	 * Date parts kept as text for the request and the models: year as e.g. "2024" and month
	 * zero-padded, e.g. "03".
	 */
	String journeyMonthString, returnJourneyMonthString, journeyYearInt, returnJourneyYearInt,
			journeyMonthTwoDigit, returnJourneyMonthTwoDigit;
	/**
	 * journey* fields hold the outbound date and returnJourney* fields the return date; the month
	 * ints here are 1-based (picker month + 1).
	 */
	int journeyDayInt, returnJourneyDayInt, journeyMonthInt, returnJourneyMonthInt;
	String journeyDayIntTwoDigit, returnJourneyDayIntTwoDigit, journeyDayString,
			returnJourneyDayString;

	String sourceID, destinationID;

	DatePicker datePicker;
	Calendar cal;
	int year, month, day;
	/**
	 * Set by showDate to the picked outbound and return dates and compared by dateDiffer; each
	 * stays null until a date of that kind has been chosen.
	 */
	Calendar fromDate, toDate;

	/**
	 * flag tells showDate which date the shared dialog is filling: 1 for the journey date, 2 for
	 * the return date. checkflag picks the request code getData uses to open PlaceListActivity (1
	 * or 2); any other value opens nothing.
	 */
	int flag = 0, checkflag = 0;

	CSVFile csvFile;
	/**
	 * Rows parsed from the raw citylist resource in initView; insertData reads only column 0 of
	 * each row.
	 */
	List<String[]> cityRows;

	/**
	 * prg is reassigned in every AsyncTask's onPreExecute and dismissed in its onPostExecute, so
	 * it holds the dialog of the task started most recently.
	 */
	ProgressDialog prg, progressDialog;

	/**
	 * Public static result lists, recreated in initView and filled by the tasks below, so their
	 * contents outlive this activity instance and are reachable from other classes.
	 */
	public static ArrayList<BusStationListModel> busStationListModels;
	public static ArrayList<BusDestinationListModel> busDestinationListModels;
	public static ArrayList<BusModel> busModelArrayList;
	public static ArrayList<BusReturnModel> busReturnModels;
	BusStationListModel busStationListModel;
	BusDestinationListModel busDestinationListModel;
	BusModel busModel;
	BusReturnModel busReturnModel;

	/**
	 * busAvailabilityModels is cleared and refilled by GetAvailability before journey() starts
	 * SelectBusActivity.
	 */
	public static ArrayList<BusAvailabilityModel> busAvailabilityModels;
	public static ArrayList<BusReturnAvailabilityModel> busReturnAvailabilityModels;
	BusAvailabilityModel busAvailabilityModel;
	BusReturnAvailabilityModel busReturnAvailabilityModel;

	CityListModel cityList;
	ArrayList<CityListModel> cityListArrayList;
	ArrayList<CityListModel> bindCityList;
	public ArrayList<CityListModel> selectCityList;

	DatabaseAdapter dbAdapter;

	Intent intent;

	RadioGroup rdoGrp_busSelection;
	RadioButton rdo_oneWay, rdo_roundTrip;

	/**
	 * Static station ids and names that this class only reads: the ids go to the server, and the
	 * names are copied into the city views in onResume and onRestoreInstanceState.
	 */
	public static String source_ID, destination_ID;
	public static String source_Name, destination_Name;

	// Connection detector class
	static ConnectionDetector cd;

	AlertMessage alert;

	// Defining the JsonParser object
	JsonParser jsonParser = new JsonParser();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before any content is set, or Android throws; it removes
		// the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_search);
		// initView also starts the station download, so the network call begins as soon as the
		// screen is created.
		initView();
	}

	public void initView()
	{
		btnSearch = (Button) findViewById(R.id.btn_busSearch);
		lnrJourneyDate = (LinearLayout) findViewById(R.id.lnr_journeyDate_busSearchActivity);
		lnrReturnJourneyDate = (LinearLayout) findViewById(R.id.lnr_returnJourneyDate_busSearchActivity);
		tvJourneyDayInt = (TextView) findViewById(R.id.tv_journey_dayInt_busSearchActivity);
		tvJourneyDayString = (TextView) findViewById(R.id.tv_journey_dayString_busSearchActivity);
		tvJourneyMonthString = (TextView) findViewById(R.id.tv_journey_monthString_busSearchActivity);
		tvReturnJourneyDayInt = (TextView) findViewById(R.id.tv_returnJourney_dayInt_busSearchActivity);
		tvReturnJourneyDayString = (TextView) findViewById(R.id.tv_returnJourney_dayString_busSearchActivity);
		tvReturnJourneyMonthString = (TextView) findViewById(R.id.tv_returnJourney_monthString_busSearchActivity);
		tvSourceCity = (TextView) findViewById(R.id.tv_source_city_busSearchActivity);
		tvDestinationCity = (TextView) findViewById(R.id.tv_destination_city_busSearchActivity);
		rdoGrp_busSelection = (RadioGroup) findViewById(R.id.rdo_grp_busSearchActivity);
		rdo_oneWay = (RadioButton) findViewById(R.id.rdo_oneWay_busSearchActivity);
		rdo_roundTrip = (RadioButton) findViewById(R.id.rdo_roundTrip_busSearchActiivity);

		// The screen starts in one-way mode: the return-date block stays hidden until the
		// round-trip button is checked.
		lnrReturnJourneyDate.setVisibility(View.GONE);

		alert = new AlertMessage();

		// Replacing the static lists here drops results left over from an earlier instance of this
		// screen.
		busModelArrayList = new ArrayList<BusModel>();
		busReturnModels = new ArrayList<BusReturnModel>();
		busStationListModels = new ArrayList<BusStationListModel>();
		busDestinationListModels = new ArrayList<BusDestinationListModel>();
		busAvailabilityModels = new ArrayList<BusAvailabilityModel>();
		busReturnAvailabilityModels = new ArrayList<BusReturnAvailabilityModel>();

		dbAdapter = new DatabaseAdapter(this);
		// The adapter is opened once here and used later by insertData and getData.
		dbAdapter.open();

		InputStream inputStream = getResources().openRawResource(R.raw.citylist);
		csvFile = new CSVFile(inputStream);
		// The whole CSV is read into memory once at start-up.
		cityRows = csvFile.read();

		cityListArrayList = new ArrayList<CityListModel>();
		selectCityList = new ArrayList<CityListModel>();

		btnSearch.setOnClickListener(this);
		lnrJourneyDate.setOnClickListener(this);
		lnrReturnJourneyDate.setOnClickListener(this);
		tvSourceCity.setOnClickListener(this);
		tvDestinationCity.setOnClickListener(this);
		rdoGrp_busSelection.setOnCheckedChangeListener(this);

		// creating connection detector class instance
		cd = new ConnectionDetector(getApplicationContext());
		// The connection is checked only here; without it only an alert is shown and the station
		// list is not fetched for this instance.
		if (!cd.isConnectingToInternet())
		{
			alert.showAlertDialog(this, "Alert!!", "Please check your Internet connection", false);
		}
		else
		{
			new GetBusStation().execute();
		}
	}// end on init view

	/**
	 * Turns each CSV row into a CityListModel from its first column. The list is written to the
	 * database only when rowCount reports no rows, so a table that already has rows is not filled
	 * again. It then calls getData. Each call still appends to cityListArrayList in memory.
	 */
	public void insertData()
	{
		for (String[] data : cityRows)
		{
			cityList = new CityListModel(data[0]);
			cityListArrayList.add(cityList);
		}
		int count = dbAdapter.rowCount();
		if (count <= 0)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Please Wait");
			progressDialog.show();
			dbAdapter.insertCityList(cityListArrayList);
			progressDialog.dismiss();
		}
		getData();
	}

	/**
	 * Reads the stored cities back and copies only the city name of each into fresh CityListModel
	 * objects in bindCityList. That list is sent as the "setCityList" extra to PlaceListActivity.
	 * checkflag 1 or 2 becomes the request code that comes back with the result; other values only
	 * rebuild the list.
	 */
	public void getData()
	{
		selectCityList = dbAdapter.getCityLists();
		bindCityList = new ArrayList<CityListModel>();
		for (int i = 0; i < selectCityList.size(); i++)
		{
			cityList = new CityListModel();
			String data = selectCityList.get(i).getCityList();
			cityList.setCityList(data);
			bindCityList.add(cityList);
		}
		if (checkflag == 1)
		{
			intent = new Intent(this, PlaceListActivity.class);
			intent.putExtra("setCityList", bindCityList);
			startActivityForResult(intent, 1);
		}
		else if (checkflag == 2)
		{
			intent = new Intent(this, PlaceListActivity.class);
			intent.putExtra("setCityList", bindCityList);
			startActivityForResult(intent, 2);
		}
	}

	@Override
	public void onBackPressed()
	{
		// finish comes first so that overridePendingTransition applies the screen_one/screen_two
		// animation to this activity's exit.
		finish();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches by view id. Search runs validation and the source field opens the station
		// list. Both date blocks set flag before opening dialog 999, so showDate knows which date
		// to fill.
		switch (v.getId())
		{
			case R.id.btn_busSearch:
				validation();
				break;
			case R.id.tv_source_city_busSearchActivity:
				showStationList();
				break;
			case R.id.tv_destination_city_busSearchActivity:
				// Destinations are fetched for the chosen source, so the source name must be
				// filled and a connection present before GetDestinationStation posts source_ID.
				if (tvSourceCity.length() == 0)
				{
					alert.showAlertDialog(this, "Alert!!", "Please put source city first", false);
				}
				else if (!cd.isConnectingToInternet())
				{
					alert.showAlertDialog(this, "Alert!!", "Please check your Internet connection",
							false);
				}
				else
				{
					new GetDestinationStation().execute();
				}
				break;
			case R.id.lnr_journeyDate_busSearchActivity:
				flag = 1;
				// showDialog creates the dialog once per id and reuses it, so the journey and
				// return dates share one DatePickerDialog and only flag tells them apart.
				showDialog(999);
				break;
			case R.id.lnr_returnJourneyDate_busSearchActivity:
				flag = 2;
				showDialog(999);
				break;
			default:
				break;
		}
	}// end on click

	@Override
	protected void onResume()
	{
		// Reloads the static names every time the screen comes to the front, so names stored in
		// those fields while another screen was showing appear here.
		tvSourceCity.setText(source_Name);
		tvDestinationCity.setText(destination_Name);
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Sets the city views from the static names before the base class restores the saved view
		// state.
		tvSourceCity.setText(source_Name);
		tvDestinationCity.setText(destination_Name);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Date Selection //
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, myDateListener, year, month, day);
		// Only id 999 is requested. Setting the minimum to one second before now keeps today
		// selectable while blocking past days.
		if (id == 999)
		{
			datePickerDialog = new DatePickerDialog(this, myDateListener, year, month, day);
			datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		}
		return datePickerDialog;
	}

	/**
	 * Receives the picked date with a 0-based month and hands it to showDate, which uses flag to
	 * decide which fields to fill.
	 */
	DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
		{
			showDate(year, month, dayOfMonth);
		}
	};

	/**
	 * Formats one picked date for display and for the request. Example: year 2024, month 2, day 5
	 * gives the day name "Tuesday", MONTHS[2] = "MAR", month text "03", day text "05" and year
	 * text "2024".
	 */
	private void showDate(int year, int month, int day)
	{
		cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);

		// "EEEE" yields the full weekday name in the default locale.
		SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE");
		// This Date constructor takes years since 1900 and a 0-based month, hence year - 1900
		// while the picker month is passed unchanged.
		Date date = new Date(year - 1900, month, day);

		if (flag == 1)
		{
			fromDate = Calendar.getInstance();
			fromDate.set(year, month, day);// seting calendar date
			journeyDayString = dayNameFormat.format(date);
			journeyMonthString = MONTHS[month];
			// Calendar months are 0-based, so 1 is added before zero-padding; month 8 becomes 9
			// and then "09", while month 10 becomes "11" unpadded.
			journeyMonthInt = month + 1;
			if (journeyMonthInt < 10)
			{
				journeyMonthTwoDigit = "0" + journeyMonthInt;
			}
			else
			{
				journeyMonthTwoDigit = "" + journeyMonthInt;
			}
			journeyYearInt = "" + year;
			journeyDayInt = day;
			// Days below 10 get a leading zero so the request date is always two digits for the
			// day, e.g. 7 becomes "07".
			if (journeyDayInt < 10)
			{
				journeyDayIntTwoDigit = "0" + journeyDayInt;
			}
			else
			{
				journeyDayIntTwoDigit = "" + journeyDayInt;
			}

			tvJourneyDayInt.setText("" + journeyDayIntTwoDigit);
			tvJourneyDayString.setText("" + journeyDayString);
			tvJourneyMonthString.setText("" + journeyMonthString);
		}
		else if (flag == 2)
		{
			// Same steps as the journey branch, stored in the return fields and shown in the
			// return views.
			toDate = Calendar.getInstance();
			toDate.set(year, month, day);// seting calendar date
			returnJourneyDayString = dayNameFormat.format(date);
			returnJourneyMonthString = MONTHS[month];
			returnJourneyMonthInt = month + 1;
			if (returnJourneyMonthInt < 10)
			{
				returnJourneyMonthTwoDigit = "0" + returnJourneyMonthInt;
			}
			else
			{
				returnJourneyMonthTwoDigit = "" + returnJourneyMonthInt;
			}
			returnJourneyYearInt = "" + year;

			returnJourneyDayInt = day;
			if (returnJourneyDayInt < 10)
			{
				returnJourneyDayIntTwoDigit = "0" + returnJourneyDayInt;
			}
			else
			{
				returnJourneyDayIntTwoDigit = "" + returnJourneyDayInt;
			}

			tvReturnJourneyDayInt.setText("" + returnJourneyDayIntTwoDigit);
			tvReturnJourneyDayString.setText("" + returnJourneyDayString);
			tvReturnJourneyMonthString.setText("" + returnJourneyMonthString);
		}
	}

	/**
	 * Compares the dates by year, then month, then day. It starts from the year difference and
	 * subtracts one when the return falls earlier in its year than the journey, and only a
	 * negative result counts as too early. Example: 2024-12-30 to 2025-01-02 gives 1, then
	 * December after January gives 0, so the search runs. 2024-05-10 to 2024-05-09 gives 0, then
	 * -1, so the alert shows. A same-day return passes. On success this method starts
	 * GetAvailability itself.
	 */
	public boolean dateDiffer(Calendar from, Calendar to)
	{
		boolean isSuccess = false;
		int daysdiff = 0;

		daysdiff = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
		if ((from.get(Calendar.MONTH) > to.get(Calendar.MONTH))
				|| (from.get(Calendar.MONTH) == to.get(Calendar.MONTH)
				&& from.get(Calendar.DAY_OF_MONTH) > to.get(Calendar.DAY_OF_MONTH)))
		{
			daysdiff--;
		}
		if (daysdiff < 0)
		{
			alert.showAlertDialog(this, "Alert!!",
					"Journey date should not be lower then Return Journey date", false);
		}
		else
		{
			new GetAvailability().execute();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Packs the outbound search into a single BusModel in the static busModelArrayList. When the
	 * return block is visible, it also builds a BusReturnModel with the cities swapped and puts it
	 * in busReturnModels. It then starts SelectBusActivity with put_flag 1 for one-way or 2 for
	 * round trip.
	 */
	public void journey()
	{
		busModelArrayList.clear();
		busModel = new BusModel();
		busModel.setFromCity(tvSourceCity.getText().toString());
		busModel.setToCity(tvDestinationCity.getText().toString());
		// The outbound day is stored unpadded (5 stays "5"), while the month uses the padded text.
		busModel.setFromJourneyDayInt("" + journeyDayInt);
		busModel.setFromJourneyDayString(journeyDayString);
		busModel.setFromJourneyMonthInt(journeyMonthTwoDigit);
		busModel.setFromJourneyMonthString(journeyMonthString);
		busModel.setFromJourneyYearInt("" + journeyYearInt);
		busModel.setBusStationID(source_ID);
		busModel.setBusDestinationID(destination_ID);
		busModelArrayList.add(busModel);

		Intent i = new Intent(getBaseContext(), SelectBusActivity.class);

		String return_date = "";

		// Built as year-month-day, e.g. "2024-03-09", but attached as return_date only on a round
		// trip.
		return_date = returnJourneyYearInt + "-" + returnJourneyMonthTwoDigit + "-"
				+ returnJourneyDayIntTwoDigit;

		// The return block's visibility, set by onCheckedChanged, is what marks a round trip here.
		if (lnrReturnJourneyDate.getVisibility() == View.VISIBLE)
		{
			busReturnModels.clear();
			busReturnModel = new BusReturnModel();
			busReturnModel.setFromCity(tvDestinationCity.getText().toString());// To
			busReturnModel.setToCity(tvSourceCity.getText().toString());// From
			busReturnModel.setFromJourneyDayInt("" + returnJourneyDayIntTwoDigit);
			busReturnModel.setFromJourneyDayString(returnJourneyDayString);
			busReturnModel.setFromJourneyMonthInt(returnJourneyMonthTwoDigit);
			busReturnModel.setFromJourneyMonthString(returnJourneyMonthString);
			busReturnModel.setFromJourneyYearInt("" + returnJourneyYearInt);
			busReturnModel.setBusStationID(source_ID);
			busReturnModel.setBusDestinationID(destination_ID);
			busReturnModels.add(busReturnModel);
			// The return date is also copied onto the outbound BusModel, so that one model carries
			// both dates.
			busModel.setReturnJourneyDayInt("" + returnJourneyDayInt);
			busModel.setReturnJourneyDayString(returnJourneyDayString);
			busModel.setReturnJourneyMonthInt(returnJourneyMonthTwoDigit);
			busModel.setReturnJourneyMonthString(returnJourneyMonthString);
			busModel.setReturnJourneyYearInt("" + returnJourneyYearInt);
			i.putExtra("put_flag", 2);
			i.putExtra("return_date", return_date);
		}
		else
		{
			i.putExtra("put_flag", 1);
		}
		// makeCustomAnimation supplies the screen_one/screen_two transition for the
		// SelectBusActivity launch.
		Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),
				R.anim.screen_one, R.anim.screen_two).toBundle();
		startActivity(i, bndlanimation);
	}

	/**
	 * Checks the source, destination, journey date and return date in that order and alerts on the
	 * first blank one. A blank return date is an error only when one-way is not checked; with
	 * one-way checked it becomes the one-way search and starts GetAvailability if connected. When
	 * all four are filled, the search is handled as a round trip.
	 */
	public void validation()
	{
		if (tvSourceCity.length() == 0 || tvDestinationCity.length() == 0
				|| tvJourneyMonthString.length() == 0 || tvReturnJourneyMonthString.length() == 0)
		{
			if (tvSourceCity.length() == 0)
			{
				alert.showAlertDialog(this, "Alert!!", "Source city should not be blank", false);
			}
			else if (tvDestinationCity.length() == 0)
			{
				alert.showAlertDialog(this, "Alert!!", "Destination city should not be blank", false);
			}
			else if (tvJourneyMonthString.length() == 0)
			{
				alert.showAlertDialog(this, "Alert!!", "Journey date should not be blank", false);
			}
			else if (tvReturnJourneyMonthString.length() == 0)
			{
				// onCheckedChanged empties the return views on one-way, so a blank return month
				// with one-way checked means a one-way search.
				if (!rdo_oneWay.isChecked())
				{
					alert.showAlertDialog(this, "Alert!!", "Return journey date should not be blank",
							false);
				}
				else
				{
					if (!cd.isConnectingToInternet())
					{
						alert.showAlertDialog(this, "Alert!!",
								"Please check your Internet connection", false);
					}
					else
					{
						new GetAvailability().execute();
					}
				}
			}
		}// end if
		else
		{
			// Both month views are filled here, so dateDiffer either alerts or starts the search;
			// its return value triggers nothing further.
			if (dateDiffer(fromDate, toDate))
			{
				// if both date are not blank
			}
		}// end else
	}// end validation

	/**
	 * Switching to one-way hides the return block and empties its three views, which validation
	 * and journey use to tell one-way from round trip. Switching to round trip only shows the
	 * block.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rdoGrp, int id)
	{
		if (id == R.id.rdo_oneWay_busSearchActivity)
		{
			lnrReturnJourneyDate.setVisibility(View.GONE);
			tvReturnJourneyDayInt.setText("");
			tvReturnJourneyDayString.setText("");
			tvReturnJourneyMonthString.setText("");
		}
		else if (id == R.id.rdo_roundTrip_busSearchActiivity)
		{
			lnrReturnJourneyDate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the source station screen without extras.
	 */
	public void showStationList()
	{
		intent = new Intent(this, BusStationListActivity.class);
		startActivity(intent);
	}

	/**
	 * In this class it is called only after GetDestinationStation succeeds, once
	 * busDestinationListModels has been refilled.
	 */
	public void showDestinationList()
	{
		intent = new Intent(this, BusDestinationListActivity.class);
		startActivity(intent);
	}

	// Bus Station List
	class GetBusStation extends AsyncTask<Void, Void, String>
	{
		// message to be shown in response
		String response = null;

		/**
		 * Runs on the UI thread before the request and shows a progress dialog that cannot be
		 * cancelled, stored in the shared prg field.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			prg = new ProgressDialog(BusSearchActivity.this);
			prg.setMessage("Please wait...");
			prg.setIndeterminate(false);
			prg.setCancelable(false);
			prg.show();
		}

		/**
		 * Posts an empty parameter list to the GetStations endpoint and appends one
		 * BusStationListModel for each element of the "stations" array. The list is not cleared
		 * here, so it starts from the empty list made in initView.
		 */
		@Override
		protected String doInBackground(Void... params)
		{

			// Building Parameters
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			// Getting JSON from URL
			Log.e("URL ", "ishttps://bus-api.example/mobile/bus.php?do=GetStations");
			try
			{
				JSONObject json = jsonParser.makeHttpRequest("https://bus-api.example/mobile/bus.php?do=GetStations", "POST", nvp);

				// Check your log cat for JSON reponse
				Log.d("Inbox JSON: ", json.toString());

				// The status is read before the stations array, so if parsing fails later, the
				// server status is still returned. If the request or this read throws, null is
				// returned.
				response = json.getString("status");
				Log.d("response.....>>>>>", response);

				JSONArray stationArray = json.getJSONArray("stations");

				for (int i = 0; i < stationArray.length(); i++)
				{
					JSONObject jsonObject = stationArray.getJSONObject(i);

					// sourceID is a field, so after the loop it holds the last station's id.
					sourceID = jsonObject.getString("Source_ID");
					String sourceName = jsonObject.getString("Station_Name");

					busStationListModel = new BusStationListModel();
					busStationListModel.setSourceID(sourceID);
					busStationListModel.setStationName(sourceName);
					busStationListModels.add(busStationListModel);

				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(final String result)
		{
			super.onPostExecute(result);
			// The dialog is dismissed before the result is checked, so it also closes on failure.
			if (prg.isShowing())
			{
				prg.dismiss();
			}
			// Only the exact status "success" counts, and then only a log line is written; null or
			// any other text shows a short error toast.
			if ("success".equals(result))
			{
				Log.d("message.....>>>>>", "proper calling");
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error Occured", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// Bus Destination from particular source
	class GetDestinationStation extends AsyncTask<Void, Void, String>
	{
		// message to be shown in response
		String response = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Cleared first so the list holds only the destinations of the current source.
			busDestinationListModels.clear();
			prg = new ProgressDialog(BusSearchActivity.this);
			prg.setMessage("Please wait...");
			prg.setIndeterminate(false);
			prg.setCancelable(false);
			prg.show();
		}

		/**
		 * Sends source_ID as sourceStationId and collects each element's Destination_ID and
		 * Station_Name. As in GetBusStation, the status is read before the array, so a later parse
		 * failure still returns it.
		 */
		@Override
		protected String doInBackground(Void... params)
		{

			// Building Parameters
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("sourceStationId", source_ID));

			// Getting JSON from URL
			Log.e("URL ", "ishttps://bus-api.example/mobile/bus.php?do=GetDestinations");
			try
			{
				JSONObject json = jsonParser.makeHttpRequest("https://bus-api.example/mobile/bus.php?do=GetDestinations", "POST",
						nvp);

				// Check your log cat for JSON reponse
				Log.d("Inbox JSON: ", json.toString());

				response = json.getString("status");
				Log.d("response.....>>>>>", response);

				JSONArray stationArray = json.getJSONArray("stations");

				for (int i = 0; i < stationArray.length(); i++)
				{
					JSONObject jsonObject = stationArray.getJSONObject(i);

					destinationID = jsonObject.getString("Destination_ID");
					String destination_name = jsonObject.getString("Station_Name");

					busDestinationListModel = new BusDestinationListModel();
					busDestinationListModel.setDestinationID(destinationID);
					busDestinationListModel.setStationName(destination_name);
					busDestinationListModels.add(busDestinationListModel);

				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(final String result)
		{
			super.onPostExecute(result);
			if (prg.isShowing())
			{
				prg.dismiss();
			}
			if ("success".equals(result))
			{
				Log.d("message.....>>>>>", "proper calling");
				// The destination list screen is opened only on success.
				showDestinationList();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error Occured", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// Check Availability according to source station, destination, Date
	class GetAvailability extends AsyncTask<Void, Void, String>
	{
		/**
		 * Stays null unless the status field was read from the reply.
		 */
		String response = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Cleared before each search so services from an earlier search do not mix with the
			// new ones.
			busAvailabilityModels.clear();
			prg = new ProgressDialog(BusSearchActivity.this);
			prg.setMessage("Please wait...");
			prg.setIndeterminate(false);
			prg.setCancelable(false);
			prg.show();
		}

		/**
		 * Posts the source, the destination and the outbound date, then turns each element of
		 * "services" into a BusAvailabilityModel. The date is built from the padded fields, e.g.
		 * "2024-03-05"; no return date is sent here.
		 */
		@Override
		protected String doInBackground(Void... params)
		{
			final String TAG_STATUS = "status";
			final String TAG_SERVICES = "services";

			final String TAG_operatorId = "operatorId";
			final String TAG_Service_key = "Service_key";
			final String TAG_Service_Name = "Service_Name";
			final String TAG_Service_Number = "Service_Number";
			final String TAG_Traveler_Agent_Name = "Traveler_Agent_Name";
			final String TAG_Bus_Type_Name = "Bus_Type_Name";
			final String TAG_Start_time = "Start_time";
			final String TAG_Arr_Time = "Arr_Time";
			final String TAG_TravelTime = "TravelTime";
			final String TAG_Source_ID = "Source_ID";
			final String TAG_Destination_ID = "Destination_ID";
			final String TAG_Fare = "Fare";
			final String TAG_available_seats = "available_seats";
			final String TAG_jdate = "jdate";
			final String TAG_BUS_START_DATE = "BUS_START_DATE";
			final String TAG_layout_id = "layout_id";
			final String TAG_boarding_info = "boarding_info";
			final String TAG_dropping_info = "dropping_info";
			final String TAG_Cancellationpolicy = "Cancellationpolicy";

			// Building Parameters
			List<NameValuePair> nvp = new ArrayList<NameValuePair>();

			String journey_date = journeyYearInt + "-" + journeyMonthTwoDigit + "-"
					+ journeyDayIntTwoDigit;

			nvp.add(new BasicNameValuePair("sourceStationId", source_ID));
			nvp.add(new BasicNameValuePair("destinationStationId", destination_ID));
			nvp.add(new BasicNameValuePair("journeyDate", journey_date));

			// Getting JSON from URL
			Log.e("URL.................>>>> ", "ishttps://bus-api.example/mobile/bus.php?do=GetAvailableServices");
			try
			{
				JSONObject json = jsonParser.makeHttpRequest("https://bus-api.example/mobile/bus.php?do=GetAvailableServices", "POST",
						nvp);

				// Check your log cat for JSON reponse
				Log.d("Inbox JSON:..........>>> ", json.toString());

				Log.d("Date..??...........>>>>", journey_date);

				response = json.getString(TAG_STATUS);
				Log.d("response.....>>>>>", response);

				JSONArray busAvailabilityArray = json.getJSONArray(TAG_SERVICES);

				// A missing key in any service throws and ends the loop; services already added
				// stay in the list and the status read earlier is still returned.
				for (int i = 0; i < busAvailabilityArray.length(); i++)
				{
					JSONObject service = busAvailabilityArray.getJSONObject(i);

					// Numeric fields are read with getInt and turned into strings, so a value that
					// is not a number throws and ends the loop.
					String operatorId = "" + service.getInt(TAG_operatorId);
					String Service_key = service.getString(TAG_Service_key);
					String Service_Name = service.getString(TAG_Service_Name);
					String Service_Number = service.getString(TAG_Service_Number);
					String Traveler_Agent_Name = service.getString(TAG_Traveler_Agent_Name);
					String Bus_Type_Name = service.getString(TAG_Bus_Type_Name);
					String Start_time = service.getString(TAG_Start_time);
					String Arr_Time = service.getString(TAG_Arr_Time);
					String TravelTime = service.getString(TAG_TravelTime);
					String Source_ID = "" + service.getInt(TAG_Source_ID);
					String Destination_ID = "" + service.getInt(TAG_Destination_ID);
					String Fare = service.getString(TAG_Fare);
					String available_seats = "" + service.getInt(TAG_available_seats);
					String jdate = service.getString(TAG_jdate);
					String BUS_START_DATE = service.getString(TAG_BUS_START_DATE);
					String layout_id = "" + service.getInt(TAG_layout_id);

					// Each boarding and dropping entry is stored in its toString form, so object
					// entries become their JSON text.
					JSONArray array_boarding = service.getJSONArray(TAG_boarding_info);
					String[] boading = new String[array_boarding.length()];
					for (int j = 0; j < array_boarding.length(); j++)
					{
						String boarding_info = array_boarding.get(j).toString();
						boading[j] = boarding_info;
					}

					JSONArray array_dropping = service.getJSONArray(TAG_dropping_info);
					String[] dropping = new String[array_dropping.length()];
					for (int k = 0; k < array_dropping.length(); k++)
					{
						String dropping_info = array_dropping.get(k).toString();
						dropping[k] = dropping_info;
					}
					String Cancellationpolicy = service.getString(TAG_Cancellationpolicy);

					busAvailabilityModel = new BusAvailabilityModel();
					busAvailabilityModel.setOperatorId(operatorId);
					busAvailabilityModel.setService_key(Service_key);
					busAvailabilityModel.setService_Name(Service_Name);
					busAvailabilityModel.setService_Number(Service_Number);
					busAvailabilityModel.setTraveler_Agent_Name(Traveler_Agent_Name);
					busAvailabilityModel.setBus_Type_Name(Bus_Type_Name);
					busAvailabilityModel.setStart_time(Start_time);
					busAvailabilityModel.setArr_Time(Arr_Time);
					busAvailabilityModel.setTravelTime(TravelTime);
					busAvailabilityModel.setSource_ID(Source_ID);
					busAvailabilityModel.setDestination_ID(Destination_ID);
					busAvailabilityModel.setFare(Fare);
					busAvailabilityModel.setAvailable_seats(available_seats);
					busAvailabilityModel.setJdate(jdate);
					busAvailabilityModel.setBUS_START_DATE(BUS_START_DATE);
					busAvailabilityModel.setLayout_id(layout_id);
					busAvailabilityModel.setBoarding_info(boading);
					busAvailabilityModel.setDropping_info(dropping);
					busAvailabilityModel.setCancellationpolicy(Cancellationpolicy);
					busAvailabilityModels.add(busAvailabilityModel);
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(final String status)
		{
			super.onPostExecute(status);
			if (prg.isShowing())
			{
				prg.dismiss();
			}
			// On success journey() packs the search and opens SelectBusActivity. Any other status,
			// including null after a failed request, shows the no-services alert.
			if ("success".equals(status))
			{
				Log.d("message.....>>>>>", "proper calling");
				journey();
			}
			else
			{
				alert.showAlertDialog(BusSearchActivity.this, "Alert!!", "No services found in this route",
						false);
			}
		}

	}
}
