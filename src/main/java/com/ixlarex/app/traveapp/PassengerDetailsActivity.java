/*
 * Collects traveller names, contact details and, for international trips, passport data for a
 * flight already chosen, shows the computed fare, and passes the booking on to the next screen.
 * onCreate reads the chosen flight from intent extras and from static fields on
 * FlightSearchResultActivity, FlightSearchAdapter and InterReturnFlightAdapter, sizes the
 * passenger list and works out grossFare. A tap on the book button walks every passenger row,
 * builds a JSON-like text of passengers and flight segments, Base64-encodes it and calls
 * validation(), which picks a route from return_flight, flag_tax and i_booking_flag. The booking
 * loop consumes the adult, child and infant counters, so they must be restored after each pass.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.Session.DomesticFlightBookSession;
import com.ixlarex.app.traveapp.Session.FlightFareDetailSession;
import com.ixlarex.app.traveapp.Session.ICheckOnewayOrRoundSession;
import com.ixlarex.app.traveapp.Session.OneWayInternationalFlightBookSession;
import com.ixlarex.app.traveapp.Session.RoundInternationalFlightBookSession;
import com.ixlarex.app.traveapp.adapter.AdultMealAdapter;
import com.ixlarex.app.traveapp.adapter.ChildMealAdapter;
import com.ixlarex.app.traveapp.adapter.FlightPassangerDetailsAdapter;
import com.ixlarex.app.traveapp.adapter.FlightSearchAdapter;
import com.ixlarex.app.traveapp.adapter.InterReturnFlightAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;
import com.ixlarex.app.traveapp.model.ChildWithSpinnerValue;
import com.ixlarex.app.traveapp.model.DomesticFlightBookDataModel;
import com.ixlarex.app.traveapp.model.DomesticFlightBookingSegmentsModel;
import com.ixlarex.app.traveapp.model.DomesticReturnDataModel;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailSegment;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailableFareDetails;
import com.ixlarex.app.traveapp.model.FlightAvail.Child;
import com.ixlarex.app.traveapp.model.FlightAvail.FlightAvailablity_Main;
import com.ixlarex.app.traveapp.model.FlightAvail.Infant;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianAdultMeal;
import com.ixlarex.app.traveapp.model.FlightGetTax.IndianChildMeal;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.InternationalGetBook.BookInput;
import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.model.InternationalGetBook.PassengerDetail;
import com.ixlarex.app.traveapp.model.OneWayInternationalFlightBookModel;
import com.ixlarex.app.traveapp.model.PassangerInfoModel;
import com.ixlarex.app.traveapp.model.PersonWithSpinnerValue;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.model.RoundInternationalFlightBookModel;
import com.ixlarex.app.traveapp.utility.MyApplication;
import com.ixlarex.app.traveapp.utility.NonScrollListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * NewApi lint is suppressed because the class calls ActivityOptions.makeCustomAnimation and
 * startActivity with an options bundle, which need Jelly Bean. The class implements the two meal
 * adapter callbacks, so AdultMealAdapter and ChildMealAdapter report per-person meal prices back
 * through onItemSelected and onChildItemSelected.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PassengerDetailsActivity extends Activity implements View.OnClickListener,AdultMealAdapter.MealAddition,ChildMealAdapter.ChildAddititon {
    /**
     * Request code passed to showDialog and matched in onCreateDialog; any other id makes
     * onCreateDialog return null.
     */
    static final int DATE_PICKER_ID = 1111;
    ListView lstAdult,lstChild;
    EditText edtPassportIssueCountry,edtPassportNo,edtPassportExpiryDate,edtNationality;
    public static EditText edtEmailID,edtPhoneNo,edtUserName;
    /**
     * The three *_count fields are working counters. The booking loop in onClick decrements them
     * to label each passenger row, so they are reset from adult_no, child_no and infant_no after
     * the loop and in onResume. add_adult only holds the one-adult step and goes back to 0 after
     * each click.
     */
    int add_adult = 0;int adult_count = 0;int child_count = 0;int infant_count = 0;
    /**
     * Return-leg total. It is set from the fare sum when return_flight is 1, and from the r_*
     * per-person fares when flag_tax is 4. Being static, it keeps its value across instances of
     * this screen.
     */
    public static int r_totalAmount = 0;
    public static int returnBooking = 0;
    /**
     * flag_tax and return_flight come from intent extras in initView and choose most of the
     * branches below. return_connecting_flight is set to 1 only when validation() takes the
     * Continue path.
     */
    public static int flag_tax,round_return = 0,return_connecting_flight = 0;
    /**
     * grossFare is the amount shown in tvFair and sent onward; totalAmount holds the outbound
     * part. Both are int, so fares are whole units.
     */
    public static int grossFare = 0,totalAmount = 0;
    public static int return_flight;
    /**
     * Per-person fares from the extras gross_fare, child_fare and infant_fare and their r_
     * counterparts. The r_ ones default to 0 when absent, so a missing return fare adds nothing to
     * the sums.
     */
    int r_infant_fare,r_child_fare,r_adult_fare,infant_fare,child_fare,adult_fare;
    public static String arrivalTime,duration,airlineCode,currencyCode,classCode,userTrackID,personNo;
    LinearLayout lnr_i_flight_layout,lnr_return;
    ImageView imgRoundTrip,imgOneWay;
    static ConnectionDetector cd;
    List<Child> childList; Child child;
    List<Infant> infantList; Infant infant;
    /**
     * Flight and contact data held as static strings. initView fills them from the first element
     * of flightModelArrayList and flightReturnModelList, and validation() and the booking helpers
     * read them when building session models and intents. base64 holds the passenger text encoded
     * on the last book tap.
     */
    public static String userName, userEmail, userPhone,departureTime,toCity,fromCity,flightID,
            r_duration,r_personNo,r_toCity,r_fromCity,
            r_fromDate,r_fromDayInt,r_fromDayString,r_fromMonthInt,r_fromMonthString,r_fromYear,r_classes,
            r_fromAirport,r_toAirport,toYear,fromYear,toMonthInt,classes,fromMonthInt,fare,
            adult_no,fromDayInt,fromMonthString,toDayInt,toMonthString,toAirport,toDayString,
            base64,fromDayString,fromAirport,child_no,infant_no;
    /**
     * Round-trip leg fields taken from InterReturnFlightAdapter.returnInterFlightListModel when
     * flag_tax is 4. gross_fare and r_gross_fare are per-leg fare strings used in the round
     * international session model.
     */
    String r_userTrackID,r_flight_id,r_departureTime,r_arrivalTime,r_fare,r_class_code,r_currencyCode,r_arrivalTim,r_departureTim,
            r_airlineCode,r_gross_fare,gross_fare;
    /**
     * Calendar captured once in onCreate. Its year, month and day seed the date picker, and its
     * year is used for the constant child and infant birth dates in the booking loop.
     */
    private Calendar c;
    private int year, month, day;
    /**
     * Holds one empty PersonWithSpinnerValue per adult, and the child list one
     * ChildWithSpinnerValue per child; both are handed to the meal adapters. Cancel in the meal
     * dialog replaces both lists with fresh empty entries.
     */
    public static List<PersonWithSpinnerValue> adult_array;
    public static List<ChildWithSpinnerValue> child_array;
    /**
     * Rebuilt on every book tap with one entry per passenger row. validation() checks it for blank
     * first or last names.
     */
    public static List<PassangerInfoModel> passangerDetailList;
    PassangerInfoModel passangerInfoModel;
    String firstName,lastName;
    private MyApplication myclass;
    AlertMessage alert;
    TextView tvBookFlight,tvDayInt,tvFair,tvDepartureTime,tvAddMeal,tvTotalPerson,tvAddAdult,tvAllAdult, tvFromCity, tvMonthString,tvToCity, tvDayString,
    tv_r_dayInt,tv_r_dayString,tv_r_monthString,tv_r_departureTime;
    JsonParser jsonParser ;
    ImageButton imgbtn_Back;
    String pass_no,pass_issue_nation,pass_exp_date,nationality,passanger;
    /**
     * Set from the i_booking_flag extra. A value of 1 shows the passport section, adds passport
     * fields to each passenger and sends the booking through i_oneWayFlight.
     */
    int i_booking_flag;
    /**
     * Replaced in initView by the bookingRequest extra. The booking loop writes each row's
     * passenger and passport data into its PassengerDetails list at the row's index, and the
     * flag_tax 4 path forwards it.
     */
    private GetBookRequestWrapper getBookRequestWrapper=new GetBookRequestWrapper();
    private BookInput bookInputDetails = new BookInput();
    OneWayInternationalFlightBookModel oneWayInternationalFlightBookModel;
    RoundInternationalFlightBookModel roundInternationalFlightBookModel;
    RoundInternationalFlightBookSession roundInternationalFlightBookSession;
    OneWayInternationalFlightBookSession oneWayInternationalFlightBookSession;
    public static List<DomesticReturnDataModel> domesticReturnDataModelList;
    FlightFareDetailSession flightFareDetailSession;
    ICheckOnewayOrRoundSession iCheckOnewayOrRoundSession;
    public static List<DomesticFlightBookDataModel> domesticFlightBookDataModelList;
    DomesticFlightBookSession domesticFlightBookSession;
    DomesticReturnDataModel domesticReturnDataModel;
    public static List<IndianChildMeal> indianChildMealList;
    public static List<IndianAdultMeal> indianAdultMealList;
    public static List<FlightReturnModel> flightReturnModelList;
    public static ReturnInterFlightListModel returnInterFlightListModel;
    NonScrollListView listPassanger;
    public static ArrayList<FlightModel> flightModelArrayList;
    FlightPassangerDetailsAdapter flightPassangerDetailsAdapter;
    ProgressDialog prg;
    AdultMealAdapter adultMealAdapter;
    ChildMealAdapter childMealAdapter;
    /**
     * Meal price chosen for each adult and each child, indexed by the position the adapters
     * report. Both lists are recreated with zeros each time the meal dialog opens.
     */
    List<Integer> adult_meal_array_price,child_meal_array_price;
    ArrayList<DomesticFlightBookingSegmentsModel> domesticFlightBookingSegmentsModels;
    ArrayList<PassangerInfoModel> domesticFlightPassangerDetailsModels;
    /**
     * Replaced by FlightSearchActivity.r_flightAvailablity_mains_list on the Continue path in
     * validation().
     */
    public static ArrayList<FlightAvailablity_Main> flightAvailablity_mains_list;
    ArrayList<AvailableFareDetails>  availableFareDetailses_list;
    String child_GrossAmount,infant_GrossAmount;
    int icheckOnewayOrRound;
    AvailSegment availSegment_model;
    ArrayList<AvailSegment> availSegments_list;
    AvailableFareDetails availableFareDetails_model;
    FlightAvailablity_Main flightAvailablity_main_model;
    DomesticFlightBookDataModel domesticFlightBookDataModel;

@Override
protected void onCreate(Bundle savedInstanceState) {
    // requestFeature must run before setContentView, otherwise the platform throws. It removes the
    // title bar from this screen.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passenger_details);

    // Today's date is the picker's starting value; onDateSet later overwrites year, month and day
    // with the picked values.
    c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);

    // initView must run first. It binds the views and reads every extra and static list that the
    // listeners and handlers rely on.
    initView();
    passangerDetailList = new ArrayList<>();

    // A tap on the expiry field opens the date picker through showDialog, which reaches
    // onCreateDialog with DATE_PICKER_ID.
    edtPassportExpiryDate.setClickable(true);
    edtPassportExpiryDate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog(DATE_PICKER_ID);
        }
    });
}

    /**
     * The Activity calls this the first time showDialog gets an id, then caches the returned
     * dialog and reuses it on later calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // open datepicker dialog set to the current date

                Log.d("picker timestamp",""+ c.getTime().getTime());

                DatePickerDialog dpd = new DatePickerDialog(this, pickerListener, year, month, day);
                // The minimum date is now less one second, so today stays selectable while earlier
                // days are blocked for the passport expiry.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dpd;
        }
        return null;
    }

    /**
     * Writes the picked date as day/month/year with a trailing space, with the month shown
     * one-based. Zero-padding follows the checks below: month index 2 with day 5 pads both, giving
     * 05/03/ plus the year; month index 11 with day 20 pads neither, giving 20/12/ plus the year.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            if (month < 9 && day < 9) {

                edtPassportExpiryDate.setText(new StringBuilder() .append("0").append(day).append("/").append("0").append(month + 1)
                        .append("/").append(year).append(" "));

            }
            else if (month > 8 && day > 8){

                edtPassportExpiryDate.setText(new StringBuilder()	.append(day).append("/").append(month + 1).append("/").append(year)
                        .append(" "));
            }
            else if (month < 9 || day < 9){

                if (month < 9) {
                    edtPassportExpiryDate.setText(new StringBuilder() .append(day).append("/").append("0").append(month + 1)
                            .append("/").append(year).append(" "));

                }
                 if (day < 9) {

                    edtPassportExpiryDate.setText(new StringBuilder() .append("0").append(day).append("/").append(month + 1)
                            .append("/").append(year).append(" "));

                }

            }
        }
    };

/**
 * Binds every view and creates the working lists and sessions. It then reads the launch extras and
 * the static data from earlier screens to decide which layout parts show, how many passenger rows
 * the list gets and which fare is displayed. Order matters: counts and fares need
 * flightModelArrayList, and the flag_tax 4 block overwrites fare and flight fields set earlier.
 */
public void initView(){
    myclass = (MyApplication)getApplicationContext();
    tvBookFlight = (TextView)findViewById(R.id.tv_BookFlight_passangerDetailsActivity);
    imgbtn_Back = (ImageButton)findViewById(R.id.imgbtnBack_passangerDetailsActivity);
    tvFromCity = (TextView)findViewById(R.id.tv_fromCity_passangerDetailsActivity);
    tvToCity = (TextView)findViewById(R.id.tv_toCity_passangerDetailsActivity);
    tvDayInt = (TextView) findViewById(R.id.tv_day_int_passangerDetailsActivity);
    tvDayString = (TextView)findViewById(R.id.tv_day_string_passangerDetailsActivity);
    tvMonthString = (TextView)findViewById(R.id.tv_month_string_passangerDetailsActivity);
    tvDepartureTime = (TextView) findViewById(R.id.tv_departure_time_passangerDetailsActivity);
    tvAddMeal = (TextView)findViewById(R.id.tv_add_meal_passangerDetailsActivity);

    tv_r_dayInt = (TextView) findViewById(R.id.tv_day_int_r_passangerDetailsActivity);
    tv_r_dayString = (TextView)findViewById(R.id.tv_day_string_r_passangerDetailsActivity);
    tv_r_monthString = (TextView)findViewById(R.id.tv_month_string_r_passangerDetailsActivity);
    tv_r_departureTime = (TextView) findViewById(R.id.tv_departure_time_r_passangerDetailsActivity);
    lnr_return = (LinearLayout)findViewById(R.id.lnr_r_flight_passengerDetailsActivity);

    tvFair = (TextView)findViewById(R.id.tv_fare_passangerDetailsActivity);
    edtEmailID = (EditText)findViewById(R.id.edtEmail_passangerDetailsActivity);
    edtPhoneNo = (EditText)findViewById(R.id.edtPassword_passangerDetailsActivity);
    tvTotalPerson = (TextView)findViewById(R.id.tv_total_adult_passangerDetailsActivity);
    edtUserName = (EditText)findViewById(R.id.edt_userName_passangerDetailsActivity);
    tvAddAdult = (TextView)findViewById(R.id.tv_add_new_adult_passaangerDetailsActivity);
    listPassanger = (NonScrollListView)findViewById(R.id.list_passangerDetails_passengerDetailsActivity);
    tvAllAdult = (TextView) findViewById(R.id.tv_all_adult_passangerDetailsActivity);
    lnr_i_flight_layout = (LinearLayout) findViewById(R.id.lnr_I_flight_layout_passangerDetailsActivity);
    edtPassportNo = (EditText) findViewById(R.id.edt_userpassport_no_passangerDetailsActivity);
    edtPassportIssueCountry = (EditText) findViewById(R.id.edt_pass_issue_country_passangerDetailsActivity);
    edtPassportExpiryDate = (EditText) findViewById(R.id.edt_pass_expiry_date_passangerDetailsActivity);
    edtNationality = (EditText) findViewById(R.id.edt_nationality_country_passangerDetailsActivity);
    imgOneWay = (ImageView) findViewById(R.id.img_one_way_passengerDetailsActivity);
    imgRoundTrip = (ImageView) findViewById(R.id.img_round_passengerDetailsActivity);

    // All four taps go to this Activity's onClick, which switches on the view id.
    tvBookFlight.setOnClickListener(this);
    imgbtn_Back.setOnClickListener(this);
    tvAddAdult.setOnClickListener(this);
    tvAddMeal.setOnClickListener(this);
    childList = new ArrayList<Child>();
    infantList = new ArrayList<Infant>();
    alert=new AlertMessage();
     jsonParser=new JsonParser();
    child_array=new ArrayList<ChildWithSpinnerValue>();
    adult_array=new ArrayList<>();
    domesticFlightBookingSegmentsModels = new ArrayList<>();
    domesticFlightPassangerDetailsModels = new ArrayList<>();
    domesticFlightBookDataModelList = new ArrayList<>();
    domesticReturnDataModelList = new ArrayList<>();
    returnInterFlightListModel = new ReturnInterFlightListModel();
    roundInternationalFlightBookSession = new RoundInternationalFlightBookSession();
    flightFareDetailSession = new FlightFareDetailSession();
    // Checked in validation() before every booking path except Continue.
    cd =new ConnectionDetector(getApplicationContext());
    availableFareDetailses_list = new ArrayList<>();
    flightAvailablity_mains_list = new ArrayList<>();
    availSegments_list = new ArrayList<>();
    oneWayInternationalFlightBookSession = new OneWayInternationalFlightBookSession();
    domesticFlightBookSession = new DomesticFlightBookSession();
    iCheckOnewayOrRoundSession = new ICheckOnewayOrRoundSession();

    Intent intent =getIntent();
    final Bundle b =intent.getExtras();
    if(b!=null)
    {
          // This value is replaced below by FlightSearchResultActivity.flightModelArrayList, so
          // the static list is the one the rest of the screen uses.
          flightModelArrayList =b.getParcelableArrayList("flightModelArrayList");//Retrieve the value
         fare = b.getString("fare");
        // getString with a default returns N/A when the key is missing, so trim is never called on
        // a missing key. fare above has no default and stays null when absent.
        departureTime = b.getString("departure_time", "N/A").trim();
        userTrackID=b.getString("user_track_id", "N/A").trim();
        currencyCode = b.getString("currency_code", "N/A").trim();
        flightID = b.getString("flight_id", "N/A").trim();
        classCode = b.getString("class_code", "N/A").trim();
        // Outbound per-person fares as ints. getInt returns 0 when a key is absent, so the sums
        // below treat a missing fare as zero.
        adult_fare=b.getInt("gross_fare");
        child_fare=b.getInt("child_fare");
        infant_fare=b.getInt("infant_fare");
        r_adult_fare=b.getInt("r_gross_fare",0);
        r_child_fare=b.getInt("r_child_fare",0);
        r_infant_fare=b.getInt("r_infant_fare",0);
        airlineCode = b.getString("airline_code", "N/A").trim();
        duration = b.getString("duration", "N/A").trim();
        arrivalTime = b.getString("arrivalTime", "N/A").trim();
        flag_tax = b.getInt("flag_tax",0);
        return_flight = b.getInt("return_flight",0);
        i_booking_flag = b.getInt("i_booking_flag",0);

        flightModelArrayList=FlightSearchResultActivity.flightModelArrayList;

        try {
            // getSerializable returns null when the extra is missing, which leaves the wrapper
            // null. A failing cast is caught and keeps the wrapper created at the field.
            getBookRequestWrapper = (GetBookRequestWrapper) b.getSerializable("bookingRequest");
        }
         catch (Exception e) {
            e.printStackTrace();
        }
    }
    else {
        Toast.makeText(this,"Not getting parcelable data",Toast.LENGTH_SHORT).show();
    }

    // The meal lists offered in addMeal come from FlightSearchAdapter's statics, so they hold
    // whatever the search screen last stored there.
    indianAdultMealList = FlightSearchAdapter.indianAdultMealList;
    indianChildMealList = FlightSearchAdapter.indianChildMealList;
    if(iCheckOnewayOrRoundSession!=null)
    {
        icheckOnewayOrRound = iCheckOnewayOrRoundSession.getPreferences(this, "i_flight_way");
    }
    // Here the passport section shows only for i_booking_flag 1; the flag_tax 4 block later makes
    // it visible too.
    if(i_booking_flag==1)
    {lnr_i_flight_layout.setVisibility(View.VISIBLE);}
    else{
        lnr_i_flight_layout.setVisibility(View.GONE);
    }

    // All route, date and passenger-count data come from the first element, so the list needs at
    // least one entry. The counts are strings, and Integer.parseInt throws on text that is not a
    // number.
    if(flightModelArrayList!=null)
    {
        fromCity  = flightModelArrayList.get(0).getFromCity();
        toCity = flightModelArrayList.get(0).getToCity();
        classes = flightModelArrayList.get(0).getClasses();
        personNo = flightModelArrayList.get(0).getPersonNo();
        fromDayInt = flightModelArrayList.get(0).getFromDayInt();
        fromDayString = flightModelArrayList.get(0).getFromDayString();
        fromMonthInt = flightModelArrayList.get(0).getFromMonthInt();
        fromMonthString = flightModelArrayList.get(0).getFromMonthString();
        fromYear = flightModelArrayList.get(0).getFromYear();
        toDayInt = flightModelArrayList.get(0).getToDayInt();
        toDayString = flightModelArrayList.get(0).getToDayString();
        toMonthString = flightModelArrayList.get(0).getToMonthString();
        toMonthInt = flightModelArrayList.get(0).getToMonthInt();
        toYear = flightModelArrayList.get(0).getToYear();
        fromAirport =flightModelArrayList.get(0).getFromAirport();
        toAirport = flightModelArrayList.get(0).getToAirport();
        adult_no= flightModelArrayList.get(0).getAdultNo();
        child_no = flightModelArrayList.get(0).getChildNo();
        infant_no = flightModelArrayList.get(0).getInfantNo();

        adult_count = Integer.parseInt(adult_no);
        child_count = Integer.parseInt(child_no);
        infant_count= Integer.parseInt(infant_no);

        // One empty holder per adult and per child for the meal adapters; with child_no "0" the
        // child list is empty.
        adult_array = new ArrayList<>();
        for(int i=0; i<Integer.parseInt(adult_no);i++)
        {
            PersonWithSpinnerValue adult_model = new PersonWithSpinnerValue();
            adult_array.add(adult_model);
        }
        child_array=new ArrayList<>();
        for(int i=0; i<Integer.parseInt(child_no);i++)
        {
            ChildWithSpinnerValue child_model = new ChildWithSpinnerValue();
            child_array.add(child_model);
        }

        // The fare is per-person fare times count, summed over adults, children and infants. With
        // adult_fare 3000 for 2 adults, child_fare 2000 for 1 child and infant_fare 500 for 1
        // infant, grossFare is 6000 + 2000 + 500 = 8500. It is kept in totalAmount unless
        // return_flight is 1; then the same sum goes to r_totalAmount instead.
        if(return_flight != 1) {
            grossFare = adult_fare * Integer.parseInt(adult_no) + child_fare * Integer.parseInt(child_no) + infant_fare * Integer.parseInt(infant_no);
            totalAmount = grossFare;
        }
        else {

            grossFare = adult_fare * Integer.parseInt(adult_no) + child_fare * Integer.parseInt(child_no) + infant_fare * Integer.parseInt(infant_no);
             r_totalAmount = grossFare;

            Log.e("Fair Details ::::=====================>>>", "adult_fare ==>"+adult_fare+"child_fare ====>"+child_fare+"infant_fare ====>"+infant_fare);
        }

        // The header shows the outbound leg from the first flight model. The return_flight 1
        // branch below overwrites it with the return leg's cities and date.
        tvFromCity.setText(fromCity);
        tvToCity.setText(toCity);
        tvFair.setText(""+grossFare);
        tvMonthString.setText(fromMonthString);
        tvDayInt.setText(fromDayInt);
        tvDayString.setText(fromDayString);
        tvDepartureTime.setText(departureTime);
        tvTotalPerson.setText(personNo);
        tvAllAdult.setText(personNo);


    }
        // flag_tax 3 with return_flight not 1 relabels the button Continue. validation() checks
        // this text to send the user on to pick the return flight instead of booking.
        if(flag_tax==3){
            flightReturnModelList = FlightSearchAdapter.flightReturnModelList;
            if(return_flight!=1){
                tvBookFlight.setText("Continue");

            }

    // For flag_tax 3 the return leg is read from FlightSearchAdapter's static list. Its day and
    // month are padded to two digits to form r_fromDate as month/day/year: day 5 and month 3
    // become 05 and 03, giving 03/05/ plus the year.
    if(flightReturnModelList!=null)
    {
        r_classes = flightReturnModelList.get(0).classes;
        r_fromAirport = flightReturnModelList.get(0).fromAirport;
        r_fromCity = flightReturnModelList.get(0).fromCity;
        r_toAirport = flightReturnModelList.get(0).toAirport;
        r_toCity = flightReturnModelList.get(0).toCity;
        r_fromMonthInt = flightReturnModelList.get(0).fromMonthInt;
        r_fromYear = flightReturnModelList.get(0).fromYear;
        r_fromDayInt = flightReturnModelList.get(0).fromDayInt;
        r_fromDayString = flightReturnModelList.get(0).fromDayString;
        r_fromMonthString = flightReturnModelList.get(0).fromMonthString;
        r_personNo = flightReturnModelList.get(0).personNo;



        int r_fromday = Integer.parseInt(r_fromDayInt);
        int r_frommonth = Integer.parseInt(r_fromMonthInt);
        if(r_fromday < 10){

             r_fromDayInt = "0" + r_fromDayInt;

        }
        if(r_frommonth < 10){

            r_fromMonthInt = "0"+r_fromMonthInt;

        }

        r_fromDate= r_fromMonthInt + "/" + r_fromDayInt + "/"+ r_fromYear;

    }
            // For flag_tax 3, the number of passenger rows comes from the return leg's personNo.
            flightPassangerDetailsAdapter = new FlightPassangerDetailsAdapter(this, Integer.parseInt(r_personNo));
            listPassanger.setAdapter(flightPassangerDetailsAdapter);
        }

   else if(return_flight!=1)
   {
       // Neither flag_tax 3 nor a return booking: one passenger row for each person in personNo of
       // the outbound search.
       flightPassangerDetailsAdapter = new FlightPassangerDetailsAdapter(this, Integer.parseInt(personNo));
       listPassanger.setAdapter(flightPassangerDetailsAdapter);
   }
   else if(return_flight == 1)
   {
       // When return_flight is 1, the header switches to the return route, the fare stays the sum
       // computed above, and the contact fields are filled from FlightSearchResultActivity's
       // statics.
       flightReturnModelList = FlightSearchResultActivity.flightReturnModelList;
       domesticFlightBookDataModelList = FlightSearchResultActivity.domesticFlightBookDataModelList;
       r_classes = flightReturnModelList.get(0).classes;
       r_fromAirport = flightReturnModelList.get(0).fromAirport;
       r_fromCity = flightReturnModelList.get(0).fromCity;
       r_toAirport = flightReturnModelList.get(0).toAirport;
       r_toCity = flightReturnModelList.get(0).toCity;
       r_fromMonthInt = flightReturnModelList.get(0).fromMonthInt;
       r_fromYear = flightReturnModelList.get(0).fromYear;
       r_fromDayInt = flightReturnModelList.get(0).fromDayInt;
       r_fromDayString = flightReturnModelList.get(0).fromDayString;
       r_fromMonthString = flightReturnModelList.get(0).fromMonthString;
       r_personNo = flightReturnModelList.get(0).personNo;
       r_duration = FlightSearchAdapter.r_duration;


       tvFromCity.setText(r_fromCity);
       tvToCity.setText(r_toCity);
       tvFair.setText(""+grossFare);
       tvMonthString.setText(r_fromMonthString);
       tvDayInt.setText(r_fromDayInt);
       tvDayString.setText(r_fromDayString);
       tvDepartureTime.setText(departureTime);
       tvTotalPerson.setText(r_personNo);

       userName = FlightSearchResultActivity.userName;
       userEmail = FlightSearchResultActivity.userEmail;
       userPhone = FlightSearchResultActivity.userPhone;

       edtUserName.setText(userName);
       edtEmailID.setText(userEmail);
       edtPhoneNo.setText(userPhone);
       // Disabling the contact fields and the add-adult button keeps the contact values and the
       // passenger count as they were filled in from the earlier leg.
       edtUserName.setEnabled(false);
       edtEmailID.setEnabled(false);
       edtPhoneNo.setEnabled(false);
       tvAddAdult.setEnabled(false);
       flightPassangerDetailsAdapter = new FlightPassangerDetailsAdapter(this, Integer.parseInt(r_personNo));
       listPassanger.setAdapter(flightPassangerDetailsAdapter);

   }


    // flag_tax 4 books both legs at once. The outbound and return totals are computed separately
    // and then summed for display, with grossFare used as a temporary along the way. With 2 adults
    // at 3000 outbound and 2800 return, and no children or infants, totalAmount is 6000,
    // r_totalAmount is 5600 and grossFare is 11600.
    if(flag_tax == 4)
    {
        grossFare = adult_fare * Integer.parseInt(adult_no) + child_fare * Integer.parseInt(child_no) + infant_fare * Integer.parseInt(infant_no);
        totalAmount = grossFare;

        grossFare = r_adult_fare * Integer.parseInt(adult_no) + r_child_fare * Integer.parseInt(child_no) + r_infant_fare * Integer.parseInt(infant_no);
        r_totalAmount = grossFare;

        grossFare = totalAmount+r_totalAmount;

        lnr_i_flight_layout.setVisibility(View.VISIBLE);
        imgOneWay.setVisibility(View.GONE);
        imgRoundTrip.setVisibility(View.VISIBLE);
        lnr_return.setVisibility(View.VISIBLE);

        // Flight ids, class codes, fares and times for both legs come from the static model filled
        // by InterReturnFlightAdapter. They replace the values read from the extras earlier.
        returnInterFlightListModel = InterReturnFlightAdapter.returnInterFlightListModel;
        flightReturnModelList = FlightSearchResultActivity.flightReturnModelList;

        r_fromDayInt =  flightReturnModelList.get(0).fromDayInt;
        r_fromDayString =  flightReturnModelList.get(0).fromDayString;
        r_fromMonthString = flightReturnModelList.get(0).fromMonthString;

        String departureTim = returnInterFlightListModel.departureTime;
        String arrivalTim = returnInterFlightListModel.arrivalTime;
        duration = returnInterFlightListModel.duration;
         gross_fare = returnInterFlightListModel.gross_fare;
        airlineCode = returnInterFlightListModel.airlineCode;
        // substring(11, 16) takes characters 11 to 15, so a timestamp shaped YYYY-MM-DDTHH:MM:SS
        // yields HH:MM. A string shorter than 16 characters throws.
        departureTime = departureTim.substring(11, 16);
        arrivalTime = arrivalTim.substring(11, 16);
        fare = returnInterFlightListModel.fare;

        classCode = returnInterFlightListModel.classcode;
        flightID = returnInterFlightListModel.flightID;
        currencyCode = returnInterFlightListModel.currencyCode;
        r_departureTim = returnInterFlightListModel.r_departureTime;
        r_arrivalTim = returnInterFlightListModel.r_arrivalTime;
        r_duration = returnInterFlightListModel.r_duration;
        r_gross_fare = returnInterFlightListModel.r_gross_fare;
        r_airlineCode = returnInterFlightListModel.r_airlineCode;
        r_departureTime = r_departureTim.substring(11, 16);
        r_arrivalTime = r_arrivalTim.substring(11, 16);
        r_fare = returnInterFlightListModel.r_fare;
        r_class_code = returnInterFlightListModel.r_classCode;
        r_flight_id = returnInterFlightListModel.r_flightID;
        r_currencyCode = returnInterFlightListModel.r_currencyCode;

        // Each leg has its own tracking id. userTrackID becomes the outbound one and is also
        // stored in MyApplication.userID below.
        userTrackID = InterReturnFlightAdapter.userTrackID;
        r_userTrackID = InterReturnFlightAdapter.r_userTrackID;

        flightReturnModelList = FlightSearchResultActivity.flightReturnModelList;

        int i = Integer.parseInt(gross_fare) + Integer.parseInt(r_gross_fare);

        tvFromCity.setText(fromCity);
        tvToCity.setText(toCity);
        tvFair.setText("" + grossFare);
        tvMonthString.setText(fromMonthString);
        tvDayInt.setText(fromDayInt);
        tvDayString.setText(fromDayString);
        tvDepartureTime.setText(departureTime);
        tvTotalPerson.setText(personNo);

        tv_r_monthString.setText(r_fromMonthString);
        tv_r_dayInt.setText(r_fromDayInt);
        tv_r_dayString.setText(r_fromDayString);
        tv_r_departureTime.setText(r_departureTime);

    }

    // App-wide user id, set from whichever userTrackID the branches above left.
    MyApplication.userID = userTrackID;
}

/**
 * Coming back to this screen restores the passenger counters, since a book tap consumes them while
 * labelling rows.
 */
@Override
protected void onResume() {
    super.onResume();
    adult_count = Integer.parseInt(adult_no);
    child_count = Integer.parseInt(child_no);
    infant_count= Integer.parseInt(infant_no);
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@Override
public void onClick(View v) {
    // Back, add adult, add meal and book are the four ids registered in initView; any other id
    // matches no case.
    switch (v.getId()){
        case R.id.imgbtnBack_passangerDetailsActivity :
            finish();
            overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
            break;
        case R.id.tv_add_new_adult_passaangerDetailsActivity :
            {
            // Each tap adds one adult: add_adult goes from 0 to 1, is added to personNo and
            // adult_no, and is reset to 0 at the end. With personNo 2 and adult_no 2, one tap
            // gives 3 and 3, and a new adapter with three rows replaces the old one.
            add_adult=add_adult+1;
            personNo = ""+(Integer.parseInt(personNo)+add_adult);
            flightPassangerDetailsAdapter = new FlightPassangerDetailsAdapter(this, Integer.parseInt(personNo));
            listPassanger.setAdapter(flightPassangerDetailsAdapter);

            adult_no = ""+(Integer.parseInt(adult_no)+add_adult);
            adult_count = Integer.parseInt(adult_no);
            // The search's counts follow, so a round trip's return leg books the added adult too.
            flightModelArrayList.get(0).setPersonNo(personNo);
            flightModelArrayList.get(0).setAdultNo(adult_no);
            if(flag_tax==3){
                flightReturnModelList.get(0).personNo = personNo;
            }
            // The fare is recomputed with the new adult count, and for flag_tax 4 the return-leg
            // total is added as in initView. With adult_fare 3000, 3 adults and no children or
            // infants, grossFare becomes 9000. Meal amounts added through the meal dialog are not
            // part of this sum.
            grossFare = adult_fare * Integer.parseInt(adult_no) + child_fare * Integer.parseInt(child_no) + infant_fare * Integer.parseInt(infant_no);
            totalAmount = grossFare;
            if(flag_tax==4){
                r_totalAmount = r_adult_fare * Integer.parseInt(adult_no) + r_child_fare * Integer.parseInt(child_no) + r_infant_fare * Integer.parseInt(infant_no);
                grossFare = totalAmount+r_totalAmount;
            }
            tvFair.setText(""+grossFare);
            add_adult=0;
            break;
            }
        // Meals are offered only while the passport section is hidden; when it is visible, a toast
        // reports that no meal was found.
        case R.id.tv_add_meal_passangerDetailsActivity:
            if(lnr_i_flight_layout.getVisibility() == View.GONE)
            {
                addMeal();
            }
            else
            {
                Toast.makeText(this, "No meal found", Toast.LENGTH_SHORT).show();
            }

            break;

        // Reads every passenger row into passangerDetailList and a JSON-like list of strings,
        // adding flight segments and per-type defaults. It then encodes the whole text in Base64
        // before validation() decides where to go.
        case R.id.tv_BookFlight_passangerDetailsActivity:
            {
                userName=edtUserName.getText().toString();
                userEmail=edtEmailID.getText().toString();
                userPhone=edtPhoneNo.getText().toString();

                // These lists are new on every tap, so the clear calls below act on empty lists.
                // passangerDetailList is the static field and does need clearing.
                List<String> firstNames = new ArrayList<>();
                List<String> lastNames = new ArrayList<>();
                List<String> genders = new ArrayList<>();
                List<String> titles = new ArrayList<>();

                List<String> ages = new ArrayList<>();
                List<String> dobs = new ArrayList<>();
                List<String> passager = new ArrayList<>();
                List<String> segment = new ArrayList<>();

                passager.clear();
                genders.clear();
                titles.clear();
                firstNames.clear();
                lastNames.clear();

                ages.clear();
                dobs.clear();
                passangerDetailList.clear();

                // Rows are read from the list's child views by index, so each adapter position
                // needs a child view at the same index. passager is not cleared inside the loop
                // and gathers every passenger, while segment is cleared and rebuilt for each row.
                for(int i=0;i<flightPassangerDetailsAdapter.getCount();i++){
                    View row = listPassanger.getChildAt(i);
                    Spinner spnGender = (Spinner) row.findViewById(R.id.spn_gender_flightPassangerDetailsAdapter);
                    EditText edtFirstName = (EditText) row.findViewById(R.id.edt_firstName_flightPassangerDetailsAdapter);
                    EditText edtLastName = (EditText) row.findViewById(R.id.edt_lastName_flightPassangerDetailsAdapter);
                    Spinner spnTitle = (Spinner) row.findViewById(R.id.spn_title_flightPassangerDetailsAdapter);
                    TextView tvAge = (TextView) row.findViewById(R.id.tvAge_flightPassangerDetailsAdapter);
                    TextView tvDOB = (TextView) row.findViewById(R.id.tvDOB_flightPassangerDetailsAdapter);
                    LinearLayout layout=(LinearLayout)row.findViewById(R.id.lnrPassport);

                    String gender = spnGender.getSelectedItem().toString();
                    // Only the first character of the selected gender item is sent.
                    gender = gender.substring(0,1);
                    firstName = edtFirstName.getText().toString();
                    lastName = edtLastName.getText().toString();
                    String title = spnTitle.getSelectedItem().toString();
                    String age = tvAge.getText().toString();
                    String date_of_birth = tvDOB.getText().toString();
                    // The model keeps title, names and gender; validation() reads the names from
                    // it.
                    passangerInfoModel = new PassangerInfoModel();

                    passangerInfoModel.title = title;
                    passangerInfoModel.fname = firstName;
                    passangerInfoModel.lname = lastName;
                    passangerInfoModel.gender = gender;
                    passangerDetailList.add(passangerInfoModel);

                    segment.clear();

                    // connect_flight starts from FlightSearchAdapter's static and is overridden by
                    // the connect_flight extra when present. With 1, two segments are written, one
                    // per connecting leg.
                    int connect_flight = FlightSearchAdapter.connect_flight;
                    Bundle b =getIntent().getExtras();
                    if(b!=null) {
                        connect_flight = b.getInt("connect_flight", connect_flight);
                    }

                    Log.e("i_booking_flag>> return_flight>> flag_tax >>connect_flight",i_booking_flag+"  "+return_flight+"  "+flag_tax+" "+connect_flight+"");

                    if( connect_flight == 1)
                    {
                        String r_flightID = "";String r_classCode = "";

                        // Outside international booking, the two leg ids come from
                        // FlightSearchAdapter statics and overwrite flightID and classCode. In
                        // international booking, the second leg comes from the c_flight_id and
                        // c_class_code extras, which default to empty strings.
                        if(i_booking_flag!=1)
                        {
                            flightID = FlightSearchAdapter.direct_flightID;
                            classCode = FlightSearchAdapter.direct_classCode;
                            r_flightID = FlightSearchAdapter.conect_flightID;
                            r_classCode = FlightSearchAdapter.conect_classCode;
                        }

                        else
                        {
                            if(b!=null) {
                                r_flightID = b.getString("c_flight_id","");
                                r_classCode = b.getString("c_class_code","");
                            }

                        }

                        // Each segment is written as separate list items: the opening brace, each
                        // field, then the closing brace. ArrayList.toString joins them as [{, a,
                        // b, }], and the replace calls after the loop turn {, into { and , } into
                        // }, which leaves an array of objects.
                        segment.add("{");

                        segment.add("\"FlightId\": \"" + flightID + "\"");
                        segment.add("\"ClassCode\": \"" + classCode + "\"");
                        segment.add("\"SpecialServiceCode\": \"\"");
                        segment.add("\"FrequentFlyerId\": \"\"");
                        segment.add("\"FrequentFlyerNumber\": \"\"");
                        segment.add("\"MealCode\": \"\"");
                        segment.add("\"SeatPreferId\": \"\"");
                        segment.add("}");

                        segment.add("{");

                        segment.add("\"FlightId\": \"" + r_flightID + "\"");
                        segment.add("\"ClassCode\": \"" + r_classCode + "\"");
                        segment.add("\"SpecialServiceCode\": \"\"");
                        segment.add("\"FrequentFlyerId\": \"\"");
                        segment.add("\"FrequentFlyerNumber\": \"\"");
                        segment.add("\"MealCode\": \"\"");
                        segment.add("\"SeatPreferId\": \"\"");
                        segment.add("}");

                    }
                    else
                    {
                        segment.add("{");

                        segment.add("\"FlightId\": \"" + flightID + "\"");
                        segment.add("\"ClassCode\": \"" + classCode + "\"");
                        segment.add("\"SpecialServiceCode\": \"\"");
                        segment.add("\"FrequentFlyerId\": \"\"");
                        segment.add("\"FrequentFlyerNumber\": \"\"");
                        segment.add("\"MealCode\": \"\"");
                        segment.add("\"SeatPreferId\": \"\"");
                        segment.add("}");

                    }

                    // The segment text is captured now; the flag_tax 4 block below may replace it.
                    String segments = segment.toString();

                    // flag_tax 4 replaces the segments with the outbound leg (flightID, classCode)
                    // and the return leg (r_flight_id, r_class_code) taken from the round
                    // international model.
                    if(flag_tax == 4)
                    {
                        segment.clear();

                        for(int chk = 0;chk < 2;chk++)
                        {
                            segment.add("{");

                            if(chk==0)
                            {
                                String i_flightID;
                                String i_classCode;

                                i_flightID = flightID;
                                i_classCode = classCode;

                                segment.add("\"FlightId\": \"" + i_flightID + "\"");
                                segment.add("\"ClassCode\": \"" + classCode + "\"");
                                segment.add("\"SpecialServiceCode\": \"\"");
                                segment.add("\"FrequentFlyerId\": \"\"");
                                segment.add("\"FrequentFlyerNumber\": \"\"");
                                segment.add("\"MealCode\": \"\"");
                                segment.add("\"SeatPreferId\": \"\"");
                            }
                            else
                            {
                                String i_r_flightID;
                                String i_r_classCode;

                                i_r_flightID = r_flight_id;
                                i_r_classCode = r_class_code;

                                segment.add("\"FlightId\": \"" + i_r_flightID + "\"");
                                segment.add("\"ClassCode\": \"" + i_r_classCode + "\"");
                                segment.add("\"SpecialServiceCode\": \"\"");
                                segment.add("\"FrequentFlyerId\": \"\"");
                                segment.add("\"FrequentFlyerNumber\": \"\"");
                                segment.add("\"MealCode\": \"\"");
                                segment.add("\"SeatPreferId\": \"\"");
                            }
                            segment.add("}");
                        }

                        segments = segment.toString();


                    }

                    // Rows are labelled by consuming the counters in order: adults, then children,
                    // then infants. With 2 adults, 1 child and 1 infant, rows 0 and 1 are ADULT,
                    // row 2 is CHILD and row 3 is INFANT. Children and infants get a constant day
                    // and month, a year 10 or 1 before the current year, and ages 10 or 01. A row
                    // left after every counter reaches 0 gets an empty type.
                    String passanger_type = "";
                    if(adult_count > 0)
                    {
                        passanger_type = "ADULT";
                        adult_count=adult_count-1;
                    }
                    else if(child_count > 0)
                    {
                        passanger_type = "CHILD";
                        date_of_birth = "10/06/" + (c.get(Calendar.YEAR) - 10);
                        age = "10";
                        child_count = child_count-1;
                    }
                    else if(infant_count > 0)
                    {
                        passanger_type = "INFANT";
                        date_of_birth = "10/06/" + (c.get(Calendar.YEAR) - 1);
                        age = "01";
                        infant_count = infant_count-1;
                    }
                    // Passenger fields are appended as quoted key-value strings, with values
                    // inserted as typed and without escaping.
                    passager.add("{");
                    passager.add("\"PassengerType\": \"" + passanger_type + "\"");
                    passager.add("\"Title\": \"" + title + "\"");
                    passager.add("\"FirstName\": \"" + firstName + "\"");
                    passager.add("\"LastName\": \"" + lastName + "\"");
                    passager.add("\"Gender\": \"" + gender + "\"");
                    passager.add("\"Age\": \"" + age + "\"");
                    passager.add("\"DateofBirth\": \"" + date_of_birth + "\"");

                    // The identity proof keys, left empty, are sent only when i_booking_flag is
                    // not 1 and flag_tax is not 4.
                    if(i_booking_flag!=1 && flag_tax !=4) {
                        passager.add("\"IdentityProofId\": \"\"");
                        passager.add("\"IdentityProofNumber\": \"\"");
                    }

                 /*INTERNATIONAL BOOKING (I_BOOKING_FLAG IS 1 OR FLAG_TAX IS 4): PASSPORT DETAILS ARE SENT*/
                    else
                    {

                        // Every passenger row gets the same passport fields from the single
                        // passport section, and nationality is set to the literal Indian.
                        pass_no=edtPassportNo.getText().toString();
                        pass_exp_date=edtPassportExpiryDate.getText().toString();
                        pass_issue_nation=edtPassportIssueCountry.getText().toString();
                        nationality = "Indian";

                        passager.add("\"PassportNumber\": \"" + pass_no + "\"");
                        passager.add("\"PassportExpiryDate\": \"" + pass_exp_date + "\"");
                        passager.add("\"PassportIssuingCountry\": \"" + pass_issue_nation + "\"");
                        passager.add("\"Nationality\": \"" + nationality + "\"");

                        try {
                            // Copies the row into the request wrapper's PassengerDetails at the
                            // same index. If the wrapper or a link in its chain is null, or the
                            // list is shorter than the row count, the call throws, and the catch
                            // blocks below skip that row's wrapper update.
                            PassengerDetail passengerDetail = getBookRequestWrapper.LCCBookInput.BookingDetails.PassengerDetails.get(i);
                            passengerDetail.PassengerType = passanger_type;
                            passengerDetail.Title = title;
                            passengerDetail.FirstName = firstName;
                            passengerDetail.LastName = lastName;
                            passengerDetail.Gender = gender;

                            // An age that does not parse as an integer is sent as 30.
                            try
                            {
                                passengerDetail.Age = Integer.parseInt(age);
                            }
                            catch (Exception e1)
                            {
                                e1.printStackTrace();
                                passengerDetail.Age = 30;
                            }

                            passengerDetail.DateofBirth = date_of_birth;
                            passengerDetail.PassportNumber = pass_no;
                            passengerDetail.PassportExpiryDate = pass_exp_date;
                            passengerDetail.PassportIssuingCountry = pass_issue_nation;
                            passengerDetail.Nationality = nationality;

                            // Customer details are rebuilt from the contact fields on every row
                            // and overwrite the wrapper's previous value. Address, city, country
                            // id, pin code and title are constant strings.
                            BookInput.BookingCustomerDetails bookingCustomerDetails = new BookInput.BookingCustomerDetails();
                            bookingCustomerDetails.Name = userName;
                            bookingCustomerDetails.EmailId = userEmail;
                            bookingCustomerDetails.ContactNumber = userPhone;
                            bookingCustomerDetails.Address = "1 Sample Street";
                            bookingCustomerDetails.City = "Sampletown";
                            bookingCustomerDetails.CountryId = "91";
                            bookingCustomerDetails.PinCode = "100001";
                            bookingCustomerDetails.Title = "Mr.";
                            getBookRequestWrapper.LCCBookInput.CustomerDetails = bookingCustomerDetails;

                        } catch (NullPointerException e1) {
                            e1.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    // segments is the toString of the segment list, so it goes in as bracketed
                    // array text that the replace calls adjust later.
                    passager.add("\"BookingSegments\": " + segments+"");

                    // When i_booking_flag is not 1 and flag_tax is 4, both pairs of null requests
                    // are added.
                    if (i_booking_flag != 1) {
                        passager.add(
                                "\"LCCBaggageRequest\": " + null + "");

                        passager.add(
                                "\"LCCMealsRequest\": " + null + "");
                    }
                    // International and round international bookings send "BaggageRequest" and "MealsRequest"
                    if (i_booking_flag == 1 || flag_tax == 4) {
                        passager.add(
                                "\"BaggageRequest\": " + null + "");

                        passager.add(
                                "\"MealsRequest\": " + null + "");

                    }

                // passanger is overwritten on each row with every passenger gathered so far, so
                // after the loop it holds the full array text. The loop must run at least once for
                // it to hold this tap's text.
                passager.add("}");
                passanger = passager.toString();
                    Log.e("passanger_details", passanger);

                }

                // Example: the list text [{, "Title": "Mr", }] becomes [{ "Title": "Mr"}], and
                // between passengers }, {, becomes }, {.
                byte[] bytes = new byte[0];
                passanger=passanger.replace("{,","{");
                passanger=passanger.replace(", }","}");
                Log.e("Passenger", passanger);
                try {
                    bytes = passanger.getBytes("UTF-8");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Base64.DEFAULT inserts line breaks into long output. The encoded text goes to
                // the static base64 field, and validation() puts it into the booking models.
                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

                // The counters are restored because the loop above consumed them; without this, a
                // second tap would label every row with an empty type.
                adult_count = Integer.parseInt(adult_no);
                child_count = Integer.parseInt(child_no);
                infant_count= Integer.parseInt(infant_no);

                // validation() runs after encoding, so it sees this tap's base64 and
                // passangerDetailList.
                validation();

                break;
            }
    }
}

/**
 * Shows a dialog with one meal row per adult and per child. The adapter callbacks store price
 * choices in adult_meal_array_price and child_meal_array_price. OK adds their sums to grossFare
 * for display only, and Cancel resets the holder lists and the shown fare.
 */
public void addMeal()
{
    final AlertDialog.Builder builder=new AlertDialog.Builder(this);
    LayoutInflater inflater=LayoutInflater.from(this);
    final View layout=inflater.inflate(R.layout.add_meal_view,null);

    ListView lstAdult = (ListView) layout.findViewById(R.id.lstAdultMeal);
    ListView lstChild = (ListView) layout.findViewById(R.id.lstChildMeal);
    TextView tvOk = (TextView) layout.findViewById(R.id.tvOK_addMealView);
    TextView tvchildmealheader =(TextView) layout.findViewById(R.id.tvChildMealHeader);
    TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel_addMealView);

    builder.setView(layout);
    // The dialog is shown and dismissed right away, then shown again at the end once the lists and
    // buttons are wired.
    final Dialog dialog = builder.create();
    dialog.show();
    dialog.dismiss();

    // child_no is compared as text, so only the exact string 0 hides the child header.
    if(child_no.equals("0"))
    {
        tvchildmealheader.setVisibility(View.GONE);
    }

    AdultMealAdapter adultMealAdapter = new AdultMealAdapter(this, indianAdultMealList, adult_array, this);
    lstAdult.setAdapter(adultMealAdapter);
    // Each adult starts at price 0, so a person with no meal chosen adds nothing; onItemSelected
    // writes the price at that adult's position.
    adult_meal_array_price=new ArrayList<>();
    for(int i=0;i<Integer.parseInt(adult_no);i++)
    {
        adult_meal_array_price.add(0);
    }

    ChildMealAdapter childMealAdapter = new ChildMealAdapter(this, indianChildMealList, child_array, this);
    lstChild.setAdapter(childMealAdapter);

    child_meal_array_price = new ArrayList<>();
    for(int j=0;j<Integer.parseInt(child_no);j++)
    {
        child_meal_array_price.add(0);
    }

    tvOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // OK sums both price lists onto the base grossFare without changing grossFare, so a
            // second OK after new choices recomputes from the base. With grossFare 8500, adult
            // meals of 200 and 0 and one child meal of 150, tvFair shows 8850.
            int price=0;
            for(int temp:adult_meal_array_price)
            {
                price=price+temp;
            }

            int child_price=0;
            for(int temp:child_meal_array_price)
            {
                child_price=child_price+temp;
            }

            tvFair.setText(""+(grossFare+price+child_price));
            dialog.dismiss();
        }
    });

    tvCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel replaces the holder lists with new empty entries, dropping earlier choices,
            // and shows the fare without meals. The price lists are not reset here; addMeal
            // rebuilds them when it runs again.
            adult_array = new ArrayList<>();
            for(int i=0; i<Integer.parseInt(adult_no);i++)
            {
                PersonWithSpinnerValue adult_model = new PersonWithSpinnerValue();
                adult_array.add(adult_model);
            }

            child_array=new ArrayList<>();
            for(int i=0; i<Integer.parseInt(child_no);i++)
            {
                ChildWithSpinnerValue child_model = new ChildWithSpinnerValue();
                child_array.add(child_model);
            }

            tvFair.setText(""+grossFare);
            dialog.dismiss();
        }
    });

    dialog.show();

}

/**
 * Back finishes with the same custom transition as the back button.
 */
@Override
public void onBackPressed()
{
    finish();
    overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
}

/**
 * Checks the contact fields, the email format and the traveller names, in that order, then routes.
 * The Continue label sends the user on to pick a return flight; otherwise an internet check comes
 * before the domestic or international booking path. Each failure shows one alert, for the first
 * check that fails.
 */
public void validation()
{
    // named stays true only if every passenger has non-empty first and last names; an empty
    // passangerDetailList leaves it true.
    boolean named = true;
    for(PassangerInfoModel passangerInfo : passangerDetailList){
        named = named && !passangerInfo.fname.equals("") && !passangerInfo.lname.equals("");
    }
    // Validation continues only when all three contact fields have text. Emptiness is tested by
    // length, so a field holding only spaces passes.
    if(edtUserName.getText().length() != 0 && edtEmailID.getText().length()!=0 && edtPhoneNo.getText().length()!=0){

        if(!isValidEmail(edtEmailID.getText().toString()))
        {
            alert.showAlertDialog(this, "Alert!!","Invalid email format", false);
        }
        else if(named)
        {
            // This label check depends on the text that initView sets for flag_tax 3.
            if(tvBookFlight.getText().equals("Continue"))
            {

                // Saves the first leg's booking data, including this tap's base64 and grossFare,
                // under domestic_data. It then opens FlightSearchResultActivity with return_flight
                // and round_return set to 1, so the return flight can be chosen.
                flightAvailablity_mains_list = FlightSearchActivity.r_flightAvailablity_mains_list;

                return_connecting_flight=1;
                 userName=edtUserName.getText().toString();
                 userPhone=edtPhoneNo.getText().toString();
                 userEmail=edtEmailID.getText().toString();
                // The static list is cleared so it holds only the current first leg.
                domesticFlightBookDataModelList.clear();
                domesticFlightBookDataModel = new DomesticFlightBookDataModel();
                domesticFlightBookDataModel.userTrackId = userTrackID;
                domesticFlightBookDataModel.airlineCode = airlineCode;
                domesticFlightBookDataModel.base64 = base64;
                domesticFlightBookDataModel.currencyCode = currencyCode;
                domesticFlightBookDataModel.grossFare = ""+grossFare;
                domesticFlightBookDataModel.personNo = personNo;
                domesticFlightBookDataModel.userEmail = userEmail;
                domesticFlightBookDataModel.userName = userName;
                domesticFlightBookDataModel.userPhone = userPhone;
                domesticFlightBookDataModel.flightModelList = flightModelArrayList;
                domesticFlightBookDataModelList.add(domesticFlightBookDataModel);
                domesticFlightBookSession.setPreferences(this, "domestic_data", domesticFlightBookDataModel);
                   Intent intent=new Intent(this, FlightSearchResultActivity.class);
                intent.putExtra("return_flight",1);
                intent.putExtra("user_track_id", userTrackID);
                intent.putExtra("user_name",userName);
                intent.putExtra("user_email",userEmail);
                intent.putExtra("user_phone",userPhone);
                intent.putExtra("round_return",1);
                intent.putExtra("flightModelArrayList", flightModelArrayList);
                startActivity(intent);
            }
           else if(!cd.isConnectingToInternet())
            {
                alert.showAlertDialog(this, "Alert!!","Please check your Internet connection", false);
            }
            else{

                    // Outside international booking, a return leg (return_flight 1) goes through
                    // roundDomesticFlight, using passenger data from
                    // FlightPassangerDetailsAdapter's static list. Otherwise a one-way booking
                    // starts when flag_tax is not 4. With flag_tax 4 this branch starts nothing,
                    // and the later flag_tax check handles it.
                    if(i_booking_flag!=1)
                    {
                        userName=edtUserName.getText().toString();
                        userPhone=edtPhoneNo.getText().toString();
                        userEmail=edtEmailID.getText().toString();

                        oneWayInternationalFlightBookSession.setPreferences(this, "i_o_flight_book", null);
                        if(return_flight==1 && flag_tax!=4)
                        {
                            passangerDetailList = FlightPassangerDetailsAdapter.passangerDetailList;
                            roundDomesticFlight();
                        }
                        else
                        {
                          if(flag_tax!=4)
                          {
                              oneWayDomesticFlight();
                          }

                        }
                    }
                    else {
                        userName=edtUserName.getText().toString();
                        userPhone=edtPhoneNo.getText().toString();
                        userEmail=edtEmailID.getText().toString();

                        // Passport data must be complete and the number at least 8 characters
                        // long. The alerts below report the first missing item, and the last one
                        // covers a number shorter than 8.
                        if(edtPassportNo.getText().length()!=0 && edtPassportExpiryDate.getText().length()!=0 && edtPassportIssueCountry.getText().length()!=0 && edtPassportNo.getText().length()>=8){
                            i_oneWayFlight();
                        }
                        else{
                            if(edtPassportNo.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport number should not be blank", false);
                            }
                            else if(edtPassportExpiryDate.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport expiry date should not be blank", false);
                            }
                            else if(edtPassportIssueCountry.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport issue country should not be blank", false);
                            }
                            else{
                                alert.showAlertDialog(this, "Alert.!!", "passport number should on 8 character ", false);
                            }

                        }
                    }

                    // This check is separate from the i_booking_flag branch above, so with
                    // i_booking_flag 1 and flag_tax 4, both the one-way international step and the
                    // round international step run.
                    if(flag_tax == 4)
                    {

                        if(edtPassportNo.getText().length()!=0 && edtPassportExpiryDate.getText().length()!=0 && edtPassportIssueCountry.getText().length()!=0 && edtPassportNo.getText().length()>=8){

                            roundInternationalFlightBookModel = new RoundInternationalFlightBookModel();
                            roundInternationalFlightBookModel.i_o_userTrackID = userTrackID;
                            roundInternationalFlightBookModel.i_o_airlineCode = airlineCode;
                            roundInternationalFlightBookModel.i_o_base64 = base64;
                            roundInternationalFlightBookModel.i_o_currencyCode = currencyCode;
                            // Per-leg fares come from the gross_fare and r_gross_fare strings, not
                            // from the summed grossFare. Both legs share the same base64 passenger
                            // text and person count.
                            roundInternationalFlightBookModel.i_o_grossFare = "" + gross_fare;
                            roundInternationalFlightBookModel.i_o_personCount = personNo;
                            roundInternationalFlightBookModel.i_o_userEmail = userEmail;
                            roundInternationalFlightBookModel.i_o_userPhone = userPhone;
                            roundInternationalFlightBookModel.i_o_userName = userName;
                            roundInternationalFlightBookModel.flag_tax = ""+ flag_tax;

                            roundInternationalFlightBookModel.i_r_userTrackID = r_userTrackID;
                            roundInternationalFlightBookModel.i_r_airlineCode = r_airlineCode;
                            roundInternationalFlightBookModel.i_r_base64 = base64;
                            roundInternationalFlightBookModel.i_r_currencyCode = r_currencyCode;
                            roundInternationalFlightBookModel.i_r_grossFare = "" + r_gross_fare;
                            roundInternationalFlightBookModel.i_r_personCount = personNo;
                            roundInternationalFlightBookModel.i_r_userEmail = userEmail;
                            roundInternationalFlightBookModel.i_r_userPhone = userPhone;
                            roundInternationalFlightBookModel.i_r_userName = userName;

                            // The model is saved under i_r_flight_book before the details screen
                            // starts.
                            roundInternationalFlightBookSession.setPreferences(this,"i_r_flight_book",roundInternationalFlightBookModel);


                            // Forwards the request wrapper filled in the booking loop, together
                            // with the outbound leg's ids.
                            Intent intent = new Intent(this, FlightBookDetailsActivity.class);
                            intent.putExtra("flightModelArrayList", flightModelArrayList);
                            intent.putExtra("flag_tax", flag_tax);
                            intent.putExtra("user_track_id",userTrackID);
                            intent.putExtra("bookingRequest", getBookRequestWrapper);
                            intent.putExtra("flight_id", flightID);
                            intent.putExtra("class_code", classCode);
                            intent.putExtra("airline_code", airlineCode);
                            intent.putExtra("duration", duration);
                            intent.putExtra("arrivalTime", arrivalTime);
                            startActivity(intent);

                        }else {
                            if(edtPassportNo.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport number should not be blank", false);
                            }
                            else if(edtPassportExpiryDate.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport expiry date should not be blank", false);
                            }
                            else if(edtPassportIssueCountry.getText().length()==0)
                            {
                                alert.showAlertDialog(this, "Alert.!!", "passport issue country should not be blank", false);
                            }
                            else{
                                alert.showAlertDialog(this, "Alert.!!", "passport number should on 8 character ", false);
                            }

                        }
                    }
                    else
                    {
                        // The key here is i_o_flight_book, not the i_r_flight_book used when
                        // saving above.
                        roundInternationalFlightBookSession.setPreferences(this, "i_o_flight_book", null);
                    }

            }
        }
        else{
            // Reached when some passenger has a blank first or last name.
            alert.showAlertDialog(this, "Alert.!!", "Please put all traveller details", false);
        }
    }else{

        // Reached when any contact field is empty; only the first empty one is reported.
        if(edtUserName.getText().length()==0)
        {
            alert.showAlertDialog(this, "Alert!!", "User name should not be blank", false);
        }
        else if(edtEmailID.getText().length()==0)
        {
            alert.showAlertDialog(this, "Alert!!", "Email should not be blank", false);
        }
        else{
            alert.showAlertDialog(this, "Alert!!", "Phone number should not be blank", false);
        }
    }
}

/**
 * Empty or null input returns false before the platform's email pattern is applied.
 */
public static final boolean isValidEmail(CharSequence target) {
    if (TextUtils.isEmpty(target)) {
        return false;
    } else {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

 /**
  * Starts FlightBookDetailsActivity with the outbound flight data. Here gross_fare carries the int
  * total grossFare, not the per-person extra read in initView. roundDomesticFlight also ends here.
  */
 public void oneWayDomesticFlight()
{
 Intent i = new Intent(getBaseContext(),FlightBookDetailsActivity.class);
    i.putExtra("flightModelArrayList", flightModelArrayList);
    i.putExtra("fare",fare);
    i.putExtra("user_track_id",userTrackID);
    i.putExtra("departure_time",departureTime);
    i.putExtra("currency_code",currencyCode);
    i.putExtra("flight_id",flightID);
    i.putExtra("class_code",classCode);
    i.putExtra("gross_fare",grossFare);
    i.putExtra("airline_code",airlineCode);
    i.putExtra("duration",duration);
    i.putExtra("arrivalTime",arrivalTime);
    // Before leaving, the static list is reassigned to FlightSearchResultActivity's list, so any
    // class reading this field afterwards gets that list.
    domesticFlightBookDataModelList = FlightSearchResultActivity.domesticFlightBookDataModelList;
    // makeCustomAnimation needs API 16, which the class annotations cover.
    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
    startActivity(i, bndlanimation); //Starting the activity with the bundle of data
}

/**
 * AdultMealAdapter callback. position indexes adult_meal_array_price, which addMeal sizes to
 * adult_no, so calls must come after addMeal and stay within that range.
 */
@Override
public void onItemSelected(int price,int position) {
    adult_meal_array_price.set(position,price);
}

/**
 * ChildMealAdapter callback. position indexes child_meal_array_price, which addMeal sizes to
 * child_no, so with no children no valid position exists.
 */
@Override
public void onChildItemSelected(int price, int position) {
    child_meal_array_price.set(position,price);
}

/**
 * Stores this leg's data as a DomesticReturnDataModel appended to the static list, sets
 * returnBooking, then books through oneWayDomesticFlight. Each call appends another entry, because
 * the list is only created in initView.
 */
public void roundDomesticFlight()
{
    domesticReturnDataModel = new DomesticReturnDataModel();
    domesticReturnDataModel.fare = fare;
    domesticReturnDataModel.userTrackID = userTrackID;
    domesticReturnDataModel.departureTime = departureTime;
    domesticReturnDataModel.currencyCode = currencyCode;
    domesticReturnDataModel.flightID = flightID;
    domesticReturnDataModel.classCode = classCode;
    domesticReturnDataModel.grossFare = ""+grossFare;
    domesticReturnDataModel.airlineCode = airlineCode;
    domesticReturnDataModel.duration = duration;
    domesticReturnDataModel.arrivalTime = arrivalTime;
    domesticReturnDataModelList.add(domesticReturnDataModel);
    returnBooking = 1;
    domesticFlightBookDataModelList = FlightSearchResultActivity.domesticFlightBookDataModelList;
     oneWayDomesticFlight();
}

/**
 * Saves a one-way international model under i_o_flight_book and opens FlightBookDetailsActivity.
 * personCount comes from the first flight model, which the add-adult handler keeps up to date.
 */
public void i_oneWayFlight()
{

         String  personCount = flightModelArrayList.get(0).getPersonNo();

        oneWayInternationalFlightBookModel = new OneWayInternationalFlightBookModel();
        oneWayInternationalFlightBookModel.i_o_userTrackID = userTrackID;
        oneWayInternationalFlightBookModel.i_o_airlineCode = airlineCode;
        oneWayInternationalFlightBookModel.i_o_base64 = base64;
        oneWayInternationalFlightBookModel.i_o_currencyCode = currencyCode;
        oneWayInternationalFlightBookModel.i_o_grossFare = "" + grossFare;
        oneWayInternationalFlightBookModel.i_o_personCount = personCount;
        oneWayInternationalFlightBookModel.i_o_userEmail = userEmail;
        oneWayInternationalFlightBookModel.i_o_userPhone = userPhone;
        oneWayInternationalFlightBookModel.i_o_userName = userName;
        oneWayInternationalFlightBookModel.i_booking_flag = ""+i_booking_flag;
        oneWayInternationalFlightBookSession.setPreferences(this, "i_o_flight_book", oneWayInternationalFlightBookModel);
        Intent intent = new Intent(this, FlightBookDetailsActivity.class);
        intent.putExtra("duration", duration);
        intent.putExtra("user_track_id",userTrackID);
        intent.putExtra("departure_time", departureTime);
        intent.putExtra("arrivalTime", arrivalTime);
        intent.putExtra("flightModelArrayList", flightModelArrayList);
        intent.putExtra("flight_id", flightID);
        intent.putExtra("class_code", classCode);
        intent.putExtra("fare", fare);
        intent.putExtra("airline_code", airlineCode);
        intent.putExtra("gross_fare", grossFare);
        intent.putExtra("i_booking_flag", i_booking_flag);
        startActivity(intent);
    }

 }
