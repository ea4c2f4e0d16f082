/*
 * Places a flight booking with the server when the screen opens, then shows the ticket and sends
 * it for mailing. initView gathers input from intent extras, static fields of
 * FlightBookDetailsActivity and PassengerDetailsActivity, and saved sessions. It then starts one
 * of four AsyncTasks: GetIOneWayBookFlight when the saved international one-way flag is "1", else
 * GetIRoundBookFlight when flag_tax is 4, else GetReturnBookFlight when checkReturn is 1, else
 * GetBookFlight. Each task posts form fields off the main thread, then parses the JSON reply into
 * shared fields and fills the ticket views. After the user confirms the success dialog,
 * passangerDetails reads the passenger rows back, and SendTicketInMail or RTicketInMail posts
 * them.
 */
package com.ixlarex.app.traveapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.Session.DomesticFlightBookSession;
import com.ixlarex.app.traveapp.Session.OneWayIndianFlightSession;
import com.ixlarex.app.traveapp.Session.OneWayInternationalFlightBookSession;
import com.ixlarex.app.traveapp.Session.RoundInternationalFlightBookSession;
import com.ixlarex.app.traveapp.adapter.FlightReturnTicketAdapter;
import com.ixlarex.app.traveapp.adapter.FlightTicketAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.DomesticFlightBookDataModel;
import com.ixlarex.app.traveapp.model.DomesticReturnDataModel;
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.FlightTicketTravellerModel;
import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.model.OneWayFlightDetailsModel;
import com.ixlarex.app.traveapp.model.OneWayInternationalFlightBookModel;
import com.ixlarex.app.traveapp.model.ReturnFlightBook.ReturnIndianFlightBookModel;
import com.ixlarex.app.traveapp.model.ReturnFlightBook.ReturnPassangerDetails;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.model.RflightBook.RairlingDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RbookingSegment;
import com.ixlarex.app.traveapp.model.RflightBook.RflightBookResponse;
import com.ixlarex.app.traveapp.model.RflightBook.RflightTicketDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RtaxDetails;
import com.ixlarex.app.traveapp.model.RflightTicketTravellerModel;
import com.ixlarex.app.traveapp.model.RoundInternationalFlightBookModel;
import com.ixlarex.app.traveapp.utility.CommonUtility;
import com.ixlarex.app.traveapp.utility.MyApplication;
import com.ixlarex.app.traveapp.utility.NonScrollListView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all booking state in instance fields that the four booking tasks, passangerDetails and the
 * two mail tasks read and write. The tasks are inner classes, so they reach these fields directly.
 * Several tasks declare fields of their own with the same names, and inside such a task those hide
 * the activity's fields. Writes to names a task does not redeclare, such as hermesPNR,
 * transactionId and airlinePNR, always land on the activity.
 */
public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Views of the onward ticket card, filled by whichever booking task ran, in its onPostExecute.
     * Every task gives the arrival day, month and year views the same dayInt, month_string and
     * year values as the departure ones.
     */
    TextView tvSourceCityCode, tvDestinationCityCode, tvPNRNo, tvTransactionNo, tvFare, tvOnwardJourney,
            tvReturnJourney, tvBookedONDateTime, tvBack, tvAirlineType, tvDepartureTime, tvArrivalTime,
            tvDepartureYear, tvDepartureMonthString, tvDepartureDayInt,
            tvArrivalYear, tvArrivalMonthString, tvArrivalDayInt;
    /**
     * Views of the return ticket card. Only GetIRoundBookFlight, and GetReturnBookFlight inside
     * its checkReturn block, write to them; in the one-way flows they keep their layout text.
     */
    TextView tv_r_AirlineType, tv_r_ArrivalDayInt, tv_r_ArrivalMonthString, tv_r_ArrivalTime, tv_r_ArrivalYear,
            tv_r_DepartureDayInt, tv_r_DepartureMonthString, tv_r_DepartureTime, tv_r_DepartureYear,
            tv_r_destinationCityCode, tv_r_pnr, tv_r_sourceCityCode, tv_r_tran_id;
    /**
     * Container of the return ticket header. GetIRoundBookFlight makes it visible,
     * GetIOneWayBookFlight hides it, and GetBookFlight shows it only when checkReturn is 1.
     */
    LinearLayout lnrReturnFlight;
    public static int returnBooking = 0;
    /**
     * Static, so every instance of this screen shares it; initView replaces it with a fresh empty
     * list on each creation.
     */
    public static List<DomesticFlightBookDataModel> domesticFlightBookDataModelList;
    /**
     * GetReturnBookFlight appends one entry built from the static onward flight values. When
     * checkReturn is 1 it then points this field at FlightBookDetailsActivity's list and reads the
     * return leg from that list's first entry.
     */
    List<DomesticReturnDataModel> domesticReturnDataModelList;
    DomesticReturnDataModel domesticReturnDataModel;
    List<FlightReturnModel> flightReturnModelList;
    /**
     * Return-leg passengers for the return card in the international round trip:
     * GetIRoundBookFlight appends one RpassangerDetails per parsed passenger. GetReturnBookFlight
     * clears it but shows its own rpassangerDetailsList instead.
     */
    List<RpassangerDetails> returnPassangerDetailsList;
    List<ReturnIndianFlightBookModel> returnIndianFlightBookModelList;
    ReturnIndianFlightBookModel returnIndianFlightBookModel;

    List<ReturnPassangerDetails> r_passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;
    List<PassangerDetails> passangerDetailsList;
    /**
     * Both are NonScrollListView instances held through the ListView type. passangerDetails and
     * r_passangerDetails read the displayed passenger rows back through getChildAt, so the rows
     * must already be laid out when those methods run.
     */
    ListView listPassagerDetails,list_r_passanger_details;
    FlightTicketTravellerModel flightTicketTravellerModel;
    RflightTicketTravellerModel rflightTicketTravellerModel;
    /**
     * Both adapters are created by the booking tasks just before the success dialog is shown.
     * passangerDetails and r_passangerDetails take the row count from them, so they must be set
     * before the dialog's OK is pressed.
     */
    FlightReturnTicketAdapter r_flightTicketAdapter;
    FlightTicketAdapter flightTicketAdapter;
    /**
     * Gets one model per passenger row each time passangerDetails runs. Only GetIOneWayBookFlight
     * clears it, so a repeated run would otherwise keep the earlier passengers.
     */
    List<FlightTicketTravellerModel> flightTicketTravellerModelList;
    List<RflightTicketTravellerModel> rflightTicketTravellerModelList;
    /**
     * Per-passenger JSON fragments: an opening brace, three quoted key/value pairs and a closing
     * brace. They accumulate across calls and are joined with List.toString before encoding, so
     * whatever is in the list when passangerDetails ends is what gets mailed.
     */
    List<String> travellerList, r_travellerList;
    /**
     * One progress dialog reference shared by every task. Each onPreExecute replaces it, so each
     * onPostExecute dismisses the dialog most recently created through this field.
     */
    ProgressDialog prg;
    /**
     * Onward flight values. fromCity, toCity, dayInt, monthInt, year and arrival_time come from
     * the intent extras. departureTime, airlineCode, currencyCode, classCode, flightID, duration
     * and personNo come from FlightBookDetailsActivity's static t_ fields, copied in onCreate.
     */
    String fromCity, toCity, fare, ticket_departureTime,
    dayInt, monthInt, year, personNo, departureTime, arrivalTime, arrival_time,
    airlineCode, currencyCode, flightID, classCode, userName, userPhone, userEmail, flightId, airline_Code;
    /**
     * Passenger counts copied from FlightBookDetailsActivity in initView. They are sent as
     * AdultCount, ChildCount and InfantCount in every booking request.
     */
    String adult_count, infant_count, child_count;
    /**
     * transactionID holds the id GetBookFlight reads from the first ticket. The mail tasks send
     * the separate transactionId field, so GetBookFlight copies the value across. i_booking_flag
     * starts empty, so without a saved one-way international model the "1" check in initView fails
     * and that path is skipped.
     */
    String userTrackID, transactionID = "", airlinePNR = "", hermesPNR, month_string,
            airline_details, duration, base64, o_d_airlineCode, o_d_fare, o_d_grossAmount, o_d_currencyCode, o_d_flightID,
    o_d_userTrackID, o_d_classCode, o_d_arrivalTime, o_d_duration, o_d_departureTime ,i_booking_flag="";
    /**
     * The i_o_ and i_r_ fields hold the onward and return values of a saved international booking.
     * GetIRoundBookFlight reads both sets and GetIOneWayBookFlight only the i_o_ set.
     */
    String transactionId = "", r_transactionId="", o_airlineCode, o_currencyCode,
    o_base64, r_adultNo, i_o_userTrackID, i_o_userName, i_o_userPhone,i_o_userEmail,i_o_personCount,
    i_o_grossFare,i_o_airlineCode,i_o_currencyCode,i_o_base64,i_r_userTrackID, i_r_userName, i_r_userPhone,
    i_r_userEmail,i_r_personCount, i_r_grossFare, i_r_airlineCode, i_r_currencyCode, i_r_base64;
    /**
     * The r_ fields describe the return leg. They feed the return ticket views and the r_ keys of
     * RTicketInMail, and only the two round-trip tasks set them.
     */
    String mail_traveller_base64, mail_traveller_object, r_airlineCode, r_airlinePNR, r_arrivalTime, r_classCode,
    r_currencyCode, r_dayInt, r_dayString, r_departureTime, r_duration, r_flightID, r_fromAirportShort, r_fromCity,
    r_hermesPNR, r_mail_traveller_object, r_monthInt, r_monthString, r_personNo, r_toAirportShort, r_toCity,
    r_transactionID, r_userTrackID, r_year;
    /**
     * Start as "N/A" and are overwritten with the text of each passenger row in turn, so after a
     * pass they hold the last row's values.
     */
    String mail_airlinePnr = "N/A", mail_traveller_name = "N/A", mail_baggage = "N/A",
    r_mail_airlinePnr = "N/A", r_mail_traveller_name = "N/A", r_mail_baggage = "N/A";

    /**
     * checkReturn and flag_tax choose the booking path in initView. grossFare and r_grossFare are
     * the onward and return totals taken from PassengerDetailsActivity. fare_ticket is the
     * intent's fare, which is shown in tvFare and mailed as totalFare but never sent in a booking
     * request.
     */
    int fare_ticket,checkReturn=0,o_grossFare,flag_tax,r_grossFare,grossFare=0;
    /**
     * makeHttpRequest performs each POST and returns the reply as a JSONObject. Every call here is
     * made from a doInBackground, off the main thread.
     */
    JsonParser jsonParser = new JsonParser();
    AlertMessage alert;
    /**
     * r_mail_traveller_base64 starts empty. r_passangerDetails leaves it untouched when the return
     * list has no rows, and RTicketInMail then sends that unchanged value.
     */
    SharedPreferences sharedpreferences;String r_mail_traveller_base64="";
    ArrayList<FlightModel>flightModelArrayList;
    DomesticFlightBookSession domesticFlightBookSession = new DomesticFlightBookSession();
    DomesticFlightBookDataModel domesticFlightBookDataModel = new DomesticFlightBookDataModel();
    OneWayInternationalFlightBookModel oneWayInternationalFlightBookModel;
    OneWayInternationalFlightBookSession oneWayInternationalFlightBookSession;
    ReturnInterFlightListModel returnInterFlightListModel;
    /**
     * Name of the private preferences file opened in onCreate.
     */
    public final String MyPREFERENCES = "MyPrefs";
    RoundInternationalFlightBookModel roundInternationalFlightBookModel;
    RoundInternationalFlightBookSession roundInternationalFlightBookSession;
    /**
     * Starts as an empty wrapper. initView replaces it with the intent's "bookingRequest" extra,
     * and the round-trip path serialises it with Gson for GetIRoundBookFlight.
     */
    private GetBookRequestWrapper getBookRequestWrapper = new GetBookRequestWrapper();
    /**
     * Copies the booking values left in FlightBookDetailsActivity's static fields, then creates
     * the traveller lists that passangerDetails and r_passangerDetails append to. The lists must
     * exist before initView runs, because initView starts a task whose success dialog eventually
     * calls those methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_ticket);
        MyApplication applicationContext = (MyApplication) getApplicationContext();
        departureTime = FlightBookDetailsActivity.t_departureTime;
        fare = FlightBookDetailsActivity.t_fare;
        airlineCode = FlightBookDetailsActivity.t_airlineCode;
        r_personNo = FlightBookDetailsActivity.t_r_personNo;
        // The logged-in user's id from MyApplication. GetBookFlight and GetReturnBookFlight send
        // it as UserTrackId; the international tasks use the id saved with their session instead.
        userTrackID = MyApplication.userID;
        currencyCode = FlightBookDetailsActivity.t_currencyCode;
        flightID = FlightBookDetailsActivity.t_flightID;
        classCode = FlightBookDetailsActivity.t_classCode;
        // The name, phone and email set here are replaced in initView by
        // FlightBookDetailsActivity's userName, userMob and userEmail, so the t_ values are not
        // the ones sent.
        userName = FlightBookDetailsActivity.t_userName;
        userPhone = FlightBookDetailsActivity.t_userPhone;
        userEmail = FlightBookDetailsActivity.t_userEmail;
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        duration = FlightBookDetailsActivity.t_duration;
        arrivalTime = FlightBookDetailsActivity.t_arrivalTime;
        personNo = FlightBookDetailsActivity.t_personNo;
        flightTicketTravellerModelList = new ArrayList<>();

        travellerList = new ArrayList<>();
        rflightTicketTravellerModelList = new ArrayList<>();
        r_travellerList = new ArrayList<>();
        // initView does more than look up views: it reads the intent extras and starts the booking
        // task, which reads the fields set above.
        initView();
    }

    /**
     * Binds the views, then reads the saved sessions, intent extras and static values into fields,
     * and only after that starts the booking task whose doInBackground reads them. The order of
     * the if/else chain at the end sets precedence: a saved one-way international flag of "1" wins
     * even when flag_tax is 4 or checkReturn is 1.
     */
    public void initView() {


        tvSourceCityCode = (TextView) findViewById(R.id.tv_source_city_code_flightTicketActivity);
        tvDestinationCityCode = (TextView) findViewById(R.id.tv_dest_city_code_flightTicketAcitivity);
        tvPNRNo = (TextView) findViewById(R.id.tv_airline_PNR_flightTicketActivity);
        tvTransactionNo = (TextView) findViewById(R.id.tv_tran_id_flightTicketActivity);


        tvFare = (TextView) findViewById(R.id.tv_fare_flightTicketActivity);

        tvOnwardJourney = (TextView) findViewById(R.id.tv_onwardJourney_flightTicketActivity);
        tvReturnJourney = (TextView) findViewById(R.id.tv_returnJourney_flightTicketActivity);
        tvBookedONDateTime = (TextView) findViewById(R.id.tv_bookedDateTime_flightTicketActivity);
        // The layout declares NonScrollListView here; the cast keeps that type while the field
        // stores it as a ListView.
        listPassagerDetails = (NonScrollListView) findViewById(R.id.list_passager_flightticketActivity);
        tvBack = (TextView) findViewById(R.id.tv_back_flightTicketActivity);

        tvAirlineType = (TextView) findViewById(R.id.tv_airlineType_flightTicketActivity);
        tvDepartureDayInt = (TextView) findViewById(R.id.tv_dept_dayInt_flightTicketActivity);
        tvDepartureMonthString = (TextView) findViewById(R.id.tv_dept_monthString_flightTicketActivity);
        tvDepartureYear = (TextView) findViewById(R.id.tv_dept_year_flightTicketActivity);
        tvDepartureTime = (TextView) findViewById(R.id.tv_departure_time_flightTicketActivity);
        tvArrivalTime = (TextView) findViewById(R.id.tv_arrival_time_flightTicketActivity);
        tvArrivalMonthString = (TextView) findViewById(R.id.tv_arrv_monthString_flightTicketActivity);
        tvArrivalDayInt = (TextView) findViewById(R.id.tv_arrv_dayInt_flightTicketActivity);
        tvArrivalYear = (TextView) findViewById(R.id.tv_arrv_year_flightTicketActivity);
        tv_r_AirlineType = (TextView) findViewById(R.id.tv_r_airlineType_flightTicketActivity);
        tv_r_DepartureDayInt = (TextView) findViewById(R.id.tv_r_dept_dayInt_flightTicketActivity);
        tv_r_DepartureMonthString = (TextView) findViewById(R.id.tv_r_dept_monthString_flightTicketActivity);
        tv_r_DepartureYear = (TextView) findViewById(R.id.tv_r_dept_year_flightTicketActivity);
        tv_r_DepartureTime = (TextView) findViewById(R.id.tv_r_departure_time_flightTicketActivity);
        tv_r_ArrivalTime = (TextView) findViewById(R.id.tv_r_arrival_time_flightTicketActivity);
        tv_r_ArrivalMonthString = (TextView) findViewById(R.id.tv_r_arrv_monthString_flightTicketActivity);
        tv_r_ArrivalDayInt = (TextView) findViewById(R.id.tv_r_arrv_dayInt_flightTicketActivity);
        tv_r_ArrivalYear = (TextView) findViewById(R.id.tv_r_arrv_year_flightTicketActivity);
        tv_r_sourceCityCode = (TextView) findViewById(R.id.tv_r_source_city_code_flightTicketActivity);
        tv_r_destinationCityCode = (TextView) findViewById(R.id.tv_r_dest_city_code_flightTicketAcitivity);
        tv_r_tran_id = (TextView) findViewById(R.id.tv_r_tran_id_flightTicketActivity);
        tv_r_pnr = (TextView) findViewById(R.id.tv_r_airline_PNR_flightTicketActivity);
        list_r_passanger_details = (NonScrollListView) findViewById(R.id.list_r_passager_flightticketActivity);
        lnrReturnFlight=(LinearLayout)findViewById(R.id.lnr_return_ticketheader_flightTicketActivity) ;
        // New session helpers and models. The getPreferences calls further down replace two of
        // these models with stored copies, and those stored copies may be null.
        alert = new AlertMessage();
        oneWayInternationalFlightBookModel =new OneWayInternationalFlightBookModel();
        oneWayInternationalFlightBookSession =new OneWayInternationalFlightBookSession();
        returnInterFlightListModel =new ReturnInterFlightListModel();
        roundInternationalFlightBookSession =new RoundInternationalFlightBookSession();
        roundInternationalFlightBookModel =new RoundInternationalFlightBookModel();

        OneWayIndianFlightSession oneWayIndianFlightSession=new OneWayIndianFlightSession();
       // The one_way_d_session copy supplies the o_d_ times and codes. GetBookFlight shows
       // o_d_departureTime and o_d_arrivalTime, and GetReturnBookFlight uses the o_d_ values for
       // the onward line. When nothing is stored the model is null, the block is skipped and these
       // fields stay null.
       OneWayFlightDetailsModel oneWayFlightDetailsModel=oneWayIndianFlightSession.getPreferences(FlightTicketActivity.this, "one_way_d_session");
        if (oneWayFlightDetailsModel!=null) {
             o_d_departureTime = oneWayFlightDetailsModel.departureTime;
             o_d_arrivalTime = oneWayFlightDetailsModel.arrivalTime;
             o_d_airlineCode = oneWayFlightDetailsModel.airlineCode;

             o_d_duration = oneWayFlightDetailsModel.duration;
             o_d_grossAmount = oneWayFlightDetailsModel.grossAmount;
             o_d_classCode = oneWayFlightDetailsModel.classCode;
             o_d_flightID = oneWayFlightDetailsModel.flightID;
             o_d_currencyCode = oneWayFlightDetailsModel.currencyCode;
             o_d_userTrackID = oneWayFlightDetailsModel.userTrackID;
             o_d_fare = oneWayFlightDetailsModel.fare;
        }

        tvBack.setOnClickListener(this);
        // Empty lists on every creation. Some tasks append to the activity's lists, such as
        // domesticReturnDataModelList and returnPassangerDetailsList, rather than to lists of
        // their own, so these must exist before any task runs.
        flightTicketDetailsList = new ArrayList<>();
        passangerDetailsList = new ArrayList<>();
        r_passangerDetailsList = new ArrayList<>();
        domesticReturnDataModelList = new ArrayList<>();
        flightReturnModelList = new ArrayList<>();
        flightModelArrayList = new ArrayList<>();
        domesticFlightBookDataModelList=new ArrayList<>();
        returnPassangerDetailsList = new ArrayList<>();
        returnIndianFlightBookModelList = new ArrayList<>();
        Intent intent = getIntent();
        // Every extra read with a default falls back: missing strings become "N/A" and missing
        // ints 0. arrival_time, month_string and airline_details are read without a default and
        // become null when absent.
        Bundle b = intent.getExtras();
        if (b != null) {
            fromCity = b.getString("fromCity", "N/A");
            toCity = b.getString("toCity", "N/A");
            // The fare arrives as an int, 0 when absent. It is only displayed and mailed; the
            // booking requests send grossFare instead.
            fare_ticket = b.getInt("fare", 0);
            ticket_departureTime = b.getString("departure_time", "N/A");
            dayInt = b.getString("dayInt", "N/A");
            monthInt = b.getString("monthInt", "N/A");
            year = b.getString("year", "N/A");
            arrival_time = b.getString("arrival_time");
            month_string = b.getString("month_string");
            airline_details = b.getString("airline_details");
            // A value of 4 selects the international round-trip path below and also makes
            // passangerDetails go on to the return passengers.
            flag_tax = b.getInt("flag_tax", 0);
            flightId=b.getString("flight_id","N/A");
            airline_Code=b.getString("airline_code","N/A");
            // Passenger text for the leg booked from the static t_ fields. GetBookFlight sends it
            // as PassengerDetails and GetReturnBookFlight as r_PassengerDetails. It is empty when
            // the extra is missing.
            base64=b.getString("t_base64","");
            try {
                // getSerializable returns null for a missing key, and casting null succeeds, so
                // the wrapper can become null here. The catch handles a value of another type,
                // whose cast throws ClassCastException.
                getBookRequestWrapper= (GetBookRequestWrapper) b.getSerializable("bookingRequest");
            }catch (Exception e){e.printStackTrace();}
        } else {

            // Without extras the fields keep their null or zero defaults, and the booking task
            // below is still started.
            Toast.makeText(this, "Not getting data", Toast.LENGTH_SHORT).show();
        }
        // The counts are Strings. ChildCount and InfantCount are later sent through "" + value,
        // which turns null into the text "null", while AdultCount is passed as it is.
        adult_count = FlightBookDetailsActivity.adult_no;
        child_count = FlightBookDetailsActivity.child_no;
        infant_count = FlightBookDetailsActivity.infant_no;
        userEmail = FlightBookDetailsActivity.userEmail;
        userName = FlightBookDetailsActivity.userName;
        userPhone = FlightBookDetailsActivity.userMob;
        // 1 marks a domestic return booking. This is the only place the field is assigned after
        // construction, so later comparisons see this value.
        checkReturn=FlightBookDetailsActivity.checkReturn;
       // domestic_data holds the onward leg of a domestic return trip. Only the checkReturn branch
       // reads it, and it must be present there because its fields are read without a null check.
       domesticFlightBookDataModel=domesticFlightBookSession.getPreferences(this, "domestic_data");
            // Can return null. The null check leaves i_booking_flag at its empty start value, so
            // the one-way international path is not taken.
            oneWayInternationalFlightBookModel =oneWayInternationalFlightBookSession.getPreferences(this, "i_o_flight_book");
        if (oneWayInternationalFlightBookModel !=null)
            i_booking_flag = oneWayInternationalFlightBookModel.i_booking_flag;
        // Checked first, so a stored flag of "1" sends the one-way international request whatever
        // flag_tax and checkReturn hold.
        if (i_booking_flag.equals("1")) {
             i_o_userTrackID =oneWayInternationalFlightBookModel.i_o_userTrackID;
             i_o_userName = oneWayInternationalFlightBookModel.i_o_userName;
             i_o_userPhone = oneWayInternationalFlightBookModel.i_o_userPhone;
             i_o_userEmail = oneWayInternationalFlightBookModel.i_o_userEmail;
             i_o_personCount = oneWayInternationalFlightBookModel.i_o_personCount;
             i_o_grossFare = oneWayInternationalFlightBookModel.i_o_grossFare;
             i_o_airlineCode = oneWayInternationalFlightBookModel.i_o_airlineCode;
             i_o_currencyCode = oneWayInternationalFlightBookModel.i_o_currencyCode;
             i_o_base64 = oneWayInternationalFlightBookModel.i_o_base64;

           // The onward total computed on the passenger screen. GetIOneWayBookFlight sends it as
           // both TotalAmount and Amount.
           grossFare=PassengerDetailsActivity.totalAmount;
            // execute runs onPreExecute at once on the main thread, doInBackground on a worker
            // thread, and onPostExecute back on the main thread with the returned JSONObject.
            new GetIOneWayBookFlight().execute();
        }

       else if (flag_tax==4){
            // The round-trip path takes the flight lists and the return flight model from
            // FlightBookDetailsActivity's static fields. onPostExecute later reads
            // flightReturnModelList.get(0) and the r_ times of returnInterFlightListModel.
            flightModelArrayList=FlightBookDetailsActivity.flightModelArrayList;
            flightReturnModelList=FlightBookDetailsActivity.flightReturnModelList;
            // The saved i_r_flight_book model is needed here, since every field below is read from
            // it without a null check.
            roundInternationalFlightBookModel=roundInternationalFlightBookSession.getPreferences(FlightTicketActivity.this, "i_r_flight_book");
            returnInterFlightListModel =FlightBookDetailsActivity.returnInterFlightListModel;
            i_o_userTrackID =roundInternationalFlightBookModel.i_o_userTrackID;
            i_o_userName = roundInternationalFlightBookModel.i_o_userName;
            i_o_userPhone = roundInternationalFlightBookModel.i_o_userPhone;
            i_o_userEmail = roundInternationalFlightBookModel.i_o_userEmail;
            i_o_personCount = roundInternationalFlightBookModel.i_o_personCount;
            i_o_grossFare = roundInternationalFlightBookModel.i_o_grossFare;
            i_o_airlineCode = roundInternationalFlightBookModel.i_o_airlineCode;
            i_o_currencyCode = roundInternationalFlightBookModel.i_o_currencyCode;
            i_o_base64 = roundInternationalFlightBookModel.i_o_base64;
            i_r_userTrackID =roundInternationalFlightBookModel.i_r_userTrackID;
            i_r_userName = roundInternationalFlightBookModel.i_r_userName;
            i_r_userPhone = roundInternationalFlightBookModel.i_r_userPhone;
            i_r_userEmail = roundInternationalFlightBookModel.i_r_userEmail;
            i_r_personCount = roundInternationalFlightBookModel.i_r_personCount;
            i_r_grossFare = roundInternationalFlightBookModel.i_r_grossFare;
            i_r_airlineCode = roundInternationalFlightBookModel.i_r_airlineCode;
            i_r_currencyCode = roundInternationalFlightBookModel.i_r_currencyCode;
            i_r_base64 = roundInternationalFlightBookModel.i_r_base64;

           // Onward and return totals. The request sends them as Amount and r_Amount and their sum
           // as TotalAmount.
           grossFare=PassengerDetailsActivity.totalAmount;
                r_grossFare=PassengerDetailsActivity.r_totalAmount;
                Gson gson=new Gson();
                 // Gson writes a null wrapper as the text "null". The task only logs this string
                 // and writes it to a file, while its POST carries separate form fields.
                 String jsonRequest=gson.toJson(getBookRequestWrapper);
            new GetIRoundBookFlight(jsonRequest).execute();
        }
        else if (checkReturn==1){
            // Domestic return trip. The onward leg comes from the domestic_data session, and the
            // return leg from the static t_ fields and the t_base64 extra.
            flightModelArrayList=domesticFlightBookDataModel.flightModelList;
            // The session keeps the fare as text. Integer.parseInt needs a plain integer such as
            // "4500" and throws NumberFormatException for anything else, including an empty string
            // or "4500.00".
            o_grossFare=Integer.parseInt(domesticFlightBookDataModel.grossFare);
            o_airlineCode=domesticFlightBookDataModel.airlineCode;
            o_currencyCode=domesticFlightBookDataModel.currencyCode;
            o_base64 =domesticFlightBookDataModel.base64;
            grossFare=PassengerDetailsActivity.totalAmount;
            r_grossFare=PassengerDetailsActivity.r_totalAmount;
            new GetReturnBookFlight().execute();
        }
        else{
            // Plain one-way domestic booking, the fallback when none of the other modes is set.
            grossFare=PassengerDetailsActivity.totalAmount;
            new GetBookFlight().execute();
        }

    }


    /**
     * Only the back text view is registered with this listener. It closes the screen and replaces
     * the default exit animation with screen_one and screen_two.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.tv_back_flightTicketActivity:
                this.finish();
                overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
                break;

        }

    }




    // Reads the passengers shown in the list and encodes them as Base64 JSON for the ticket mail.
    public void passangerDetails() {
        // Reads one row per adapter item through getChildAt, which indexes the list's attached
        // child views. The loop must run at least once, so that mail_traveller_object is set
        // before the replacements after it.
        for (int i = 0; i < flightTicketAdapter.getCount(); i++) {
            View v = listPassagerDetails.getChildAt(i);
            // Text is taken from the displayed row views rather than from the passenger models, so
            // the mail carries exactly what the adapter put on screen, including its PNR and
            // baggage text.
            TextView tv_pnr = (TextView) v.findViewById(R.id.tv_passanger_pnr_flightTicketAdapterView);
            TextView tv_baggage = (TextView) v.findViewById(R.id.tv_passanger_baggage_flightTicketAdapterView);
            TextView tv_full_name = (TextView) v.findViewById(R.id.tv_passanger_name_flightTicketAdapterView);

            mail_airlinePnr = tv_pnr.getText().toString();
            mail_traveller_name = tv_full_name.getText().toString();
            mail_baggage = tv_baggage.getText().toString();
            // One model per row is appended to flightTicketTravellerModelList, which keeps growing
            // across calls unless a task clears it.
            flightTicketTravellerModel = new FlightTicketTravellerModel();
            flightTicketTravellerModel.flight_pnr = mail_airlinePnr;
            flightTicketTravellerModel.flight_baggage = mail_baggage;
            flightTicketTravellerModel.traveller_name = mail_traveller_name;
            flightTicketTravellerModelList.add(flightTicketTravellerModel);

            // Five fragments per passenger. List.toString joins them as [a, b, c], which leaves a
            // comma after each opening brace and before each closing one; the replacements after
            // the loop remove them.
            travellerList.add("{");
            travellerList.add("\"name\": \"" + mail_traveller_name + "\"");
            travellerList.add("\"pnr\": \"" + mail_airlinePnr + "\"");
            travellerList.add("\"beggage\": \"" + mail_baggage + "\"");
            travellerList.add("}");

            // Rendered again on every pass. After the loop the value covers every fragment in
            // travellerList, including fragments left there by earlier calls.
            mail_traveller_object = travellerList.toString();
        }

        // Stays empty only if getBytes throws. Every Java platform must support UTF-8, so the
        // catch is not expected to run.
        byte[] bytes = new byte[0];
        // Example with one passenger named A, PNR P and baggage 15: toString gives [{, "name":
        // "A", "pnr": "P", "beggage": "15", }], and removing "{," and ", }" gives [{ "name": "A",
        // "pnr": "P", "beggage": "15"}]. With two passengers the joint becomes "}, {" and the text
        // is a two-element array.
        mail_traveller_object = mail_traveller_object.replace("{,", "{");
        mail_traveller_object = mail_traveller_object.replace(", }", "}");
        try {
            bytes = mail_traveller_object.getBytes("UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Base64.DEFAULT wraps the output with a line break every 76 characters and adds one at
        // the end, so longer passenger lists are posted as multi-line text.
        mail_traveller_base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        // Both round-trip paths go on to the return passengers, and r_passangerDetails then starts
        // RTicketInMail. The one-way callers start SendTicketInMail themselves after this method
        // returns.
        if(checkReturn==1 || flag_tax==4){
            r_passangerDetails();
        }

    }

    /**
     * Same read-back as passangerDetails, but for the return list and with r_-prefixed keys. It
     * always ends by starting RTicketInMail, including when the return list is empty and no new
     * passenger text has been built.
     */
    public void r_passangerDetails() {
        // With no rows the encoding is skipped, and RTicketInMail sends whatever
        // r_mail_traveller_base64 already held, which is empty on a first run.
        if (r_flightTicketAdapter.getCount() > 0) {
            for (int i = 0; i < r_flightTicketAdapter.getCount(); i++) {
                // Return rows are matched to adapter positions by child index, just like the
                // onward rows.
                View v = list_r_passanger_details.getChildAt(i);

                TextView tv_r_pnr = (TextView) v.findViewById(R.id.tv_r_passanger_pnr_flightTicketAdapterView);
                TextView tv_r_baggage = (TextView) v.findViewById(R.id.tv_r_passanger_baggage_flightTicketAdapterView);
                TextView tv_r_name = (TextView) v.findViewById(R.id.tv_r_passanger_name_flightTicketAdapterView);


                r_mail_airlinePnr = tv_r_pnr.getText().toString();
                r_mail_traveller_name = tv_r_name.getText().toString();
                r_mail_baggage = tv_r_baggage.getText().toString();
                rflightTicketTravellerModel = new RflightTicketTravellerModel();
                rflightTicketTravellerModel.flight_pnr = r_mail_airlinePnr;
                rflightTicketTravellerModel.flight_baggage = r_mail_baggage;
                rflightTicketTravellerModel.traveller_name = r_mail_traveller_name;
                rflightTicketTravellerModelList.add(rflightTicketTravellerModel);

                // Example for one return passenger named B with PNR Q and baggage 7: after cleanup
                // the encoded text is [{ "r_name": "B", "r_pnr": "Q", "r_beggage": "7"}].
                r_travellerList.add("{");
                r_travellerList.add("\"r_name\": \"" + r_mail_traveller_name + "\"");
                r_travellerList.add("\"r_pnr\": \"" + r_mail_airlinePnr + "\"");
                r_travellerList.add("\"r_beggage\": \"" + r_mail_baggage + "\"");
                r_travellerList.add("}");

                // Like the onward version, this is rendered again on each pass, and the final
                // value includes every fragment still in r_travellerList.
                r_mail_traveller_object = r_travellerList.toString();
            }
            byte[] bytes = new byte[0];
            r_mail_traveller_object = r_mail_traveller_object.replace("{,", "{");
            r_mail_traveller_object = r_mail_traveller_object.replace(", }", "}");
            try {
                bytes = r_mail_traveller_object.getBytes("UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Encoded with the same line-wrapping flags as the onward passengers.
            r_mail_traveller_base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        // Placed after the row check, so the combined mail request goes out even when no return
        // rows exist.
        new RTicketInMail().execute();
    }


        /**
         * Posts both legs' ticket details for mailing in one request. Onward values go under the
         * plain keys and the return leg under r_ keys, each with its Base64 passenger JSON.
         * Started only from r_passangerDetails.
         */
        public class RTicketInMail extends AsyncTask<Void, Void, JSONObject> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Replaces the shared prg. The dialog is not cancellable, so the user waits for
                // the post to finish.
                prg = new ProgressDialog(FlightTicketActivity.this);
                prg.setMessage("your ticket is sending to your email id...");
                prg.setIndeterminate(false);
                prg.setCancelable(false);
                prg.show();
            }

            @Override
            protected JSONObject doInBackground(Void... params) {
                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                // year + "" and dayInt + "" turn a null field into the text "null". Fields added
                // without + "" are passed as they are.
                nvp.add(new BasicNameValuePair("year", year + ""));
                nvp.add(new BasicNameValuePair("airline_code", airlineCode));
                nvp.add(new BasicNameValuePair("class_code", classCode));
                nvp.add(new BasicNameValuePair("day_int", dayInt + ""));
                nvp.add(new BasicNameValuePair("month_string", month_string));
                nvp.add(new BasicNameValuePair("from_airport", fromCity));
                nvp.add(new BasicNameValuePair("to_airport", toCity));
                // The lowercase-d transactionId field. Each booking task copies its parsed id into
                // it before showing the success dialog, and the mail is sent only after that
                // dialog's OK.
                nvp.add(new BasicNameValuePair("transaction_id", transactionId));
                nvp.add(new BasicNameValuePair("airline_pnr", airlinePNR));
                nvp.add(new BasicNameValuePair("email_id", userEmail));
                nvp.add(new BasicNameValuePair("mob_no", userPhone));
                // In GetIRoundBookFlight both PNR fields come from the single ticket. In
                // GetReturnBookFlight r_hermesPNR keeps the first ticket's value, while hermesPNR
                // ends with the second ticket's.
                nvp.add(new BasicNameValuePair("HermesPNR", hermesPNR));
                // GetReturnBookFlight replaces departureTime and arrival_time with the onward
                // times from the one_way_d_session copy before this task runs.
                nvp.add(new BasicNameValuePair("departure_time", departureTime));
                nvp.add(new BasicNameValuePair("arrival_time", arrival_time));
                // fare_ticket is the intent's int fare, turned into text.
                nvp.add(new BasicNameValuePair("totalFare", fare_ticket +""));
                nvp.add(new BasicNameValuePair("passName", userName));
                nvp.add(new BasicNameValuePair("passanger_details", mail_traveller_base64));

                // The r_ values come from flightReturnModelList and returnInterFlightListModel in
                // GetIRoundBookFlight, or from FlightBookDetailsActivity's return lists in
                // GetReturnBookFlight.
                nvp.add(new BasicNameValuePair("r_month_string", r_monthString));
                nvp.add(new BasicNameValuePair("r_from_airport", r_fromAirportShort));
                nvp.add(new BasicNameValuePair("r_to_airport", r_toAirportShort));
                nvp.add(new BasicNameValuePair("r_transaction_id", r_transactionID));
                nvp.add(new BasicNameValuePair("r_airline_pnr", r_airlinePNR));
                nvp.add(new BasicNameValuePair("r_year", r_year));
                nvp.add(new BasicNameValuePair("r_airline_code", r_airlineCode));
                nvp.add(new BasicNameValuePair("r_departure_time", r_departureTime));
                nvp.add(new BasicNameValuePair("r_arrival_time", r_arrivalTime));
                nvp.add(new BasicNameValuePair("r_HermesPNR", r_hermesPNR));
                nvp.add(new BasicNameValuePair("r_class_code", r_classCode+""));
                nvp.add(new BasicNameValuePair("r_day_int", r_dayInt));
                nvp.add(new BasicNameValuePair("r_passanger_details", r_mail_traveller_base64));

                // Blocks this worker thread until the reply arrives; the result is passed to
                // onPostExecute on the main thread.
                return jsonParser.makeHttpRequest("https://booking-host.example/mobile/r_sendTicket_air.php", "POST", nvp);
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                // Dismissed before the reply is read, so a failed parse never leaves the
                // non-cancellable dialog on screen.
                if (prg.isShowing()) {
                    prg.dismiss();
                }

                try {
                    // Only status "1" gives the user feedback. Any other status, a missing key, or
                    // a null reply is only logged: calling getString on null throws
                    // NullPointerException, and the general catch absorbs it.
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        Toast.makeText(FlightTicketActivity.this, "Ticket has been sent to your given mail id", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


    /**
     * One-way counterpart of RTicketInMail: the same onward keys, no r_ keys, and a different
     * endpoint. Started from the OK handlers of GetIOneWayBookFlight and GetBookFlight, right
     * after passangerDetails has built mail_traveller_base64.
     */
    public class SendTicketInMail extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Like every task here, it shows a non-cancellable progress dialog through the shared
            // prg field.
            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("your ticket is sending to your email id...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // Field values are read on the worker thread when doInBackground runs, not when
            // execute is called; nothing else writes them at that point.
            nvp.add(new BasicNameValuePair("year", year + ""));
            nvp.add(new BasicNameValuePair("airline_code", airlineCode));
            nvp.add(new BasicNameValuePair("class_code", classCode));
            nvp.add(new BasicNameValuePair("day_int", dayInt + ""));
            nvp.add(new BasicNameValuePair("month_string", month_string));
            nvp.add(new BasicNameValuePair("from_airport", fromCity));
            nvp.add(new BasicNameValuePair("to_airport", toCity));
            nvp.add(new BasicNameValuePair("transaction_id", transactionId));
            nvp.add(new BasicNameValuePair("airline_pnr", airlinePNR));
            nvp.add(new BasicNameValuePair("HermesPNR", hermesPNR));
            nvp.add(new BasicNameValuePair("email_id", userEmail));
            nvp.add(new BasicNameValuePair("mob_no", userPhone));
            nvp.add(new BasicNameValuePair("departure_time", departureTime));
            nvp.add(new BasicNameValuePair("arrival_time", arrival_time));
            nvp.add(new BasicNameValuePair("totalFare", fare_ticket  + ""));
            nvp.add(new BasicNameValuePair("passName", userName));
            // Filled synchronously by passangerDetails just before execute, so the encoded
            // passenger list is ready when this line runs.
            nvp.add(new BasicNameValuePair("passanger_details", mail_traveller_base64));

            return jsonParser.makeHttpRequest("https://booking-host.example/mobile/sendTicket_air.php", "POST", nvp);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (prg.isShowing()) {
                prg.dismiss();
            }

            try {
                // Compared as text. Android's org.json getString turns a numeric 1 into "1", so a
                // number and a string in the reply are treated alike.
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    Toast.makeText(FlightTicketActivity.this, "Ticket has been sent to your given mail id", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    // Books the outbound and the return leg of a round trip in one request.
    class GetIRoundBookFlight extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Task-local copies of every parsed value. Inside this task they hide the activity fields
         * of the same names, such as name and email. hermesPNR, airlinePNR and the r_ fields are
         * not redeclared, so writes to them reach the activity.
         */
        String bookingType, segment_airlineCode, segment_classCode, segment_flightNumber, segment_classCodeDesc, segment_grossAmount,
                segment_totalTaxAmount, segment_basicAmount, segment_equivalentFare, segment_specialServiceCode, segment_frequentFlyerID, segment_frequentFlyerNo, totalSegment,
                segment_origin, segment_destination, segment_originAirport, segment_destinationAirport, segment_departureDateTime, segment_arrivalDateTime, segment_airCraftType,
                segment_currencyCode, segment_basicCurrencyCode, segment_baggageAllowed, segment_ticketNumber, segment_stopOverAllowed, segment_fareBasis, segment_mealCode,
                segment_seatPreferID, segment_transactionFee, segment_ServiceCharge, airlineName, crsPNR, contactNo, iataAgentNumber, iataAgentName_one,
                iataAgentName_two, ledder_fareCalculation, ledder_issueInExchangeFor, ledder_endorsementRestriction, issueDateTime, totalAmount,
                currency_code, passanngerTitle, passangerFirstName, passangerLastName, passangerType, passanger_age, passanger_ticketNo, passanger_personOrgID,
                passanger_identityProofID, passanger_identityProofNumber, passangerTransmissionControlNo, tax_amount, tax_description,
                terminalName, travelType, terminal_add_one, terminal_add_two, terminal_city, terminal_state, terminal_country, terminal_emailID, terminal_cont_no,
                booking_remarks, title, name, airline_city, airline_code, countryId, add_one, add_two, address, city, pinCode, cont_no, email_id, faxNo, email, otherCharges,
                iata_ticketNumber, childCount, adultCount, infantCount, tourCode, amount, baseOrigin, baseDestination;

        /**
         * Lists owned by this task. passangerDetailsList here hides the activity's list of the
         * same name and is the one given to the onward adapter.
         */
        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();

        /**
         * Gson text of the intent's booking request wrapper. It is only logged and written to a
         * file.
         */
        private String bookRequest = "";

        public GetIRoundBookFlight(String bookRequest) {
            this.bookRequest = bookRequest;
        }

        /**
         * AsyncTask instances run once, so these lists are already empty here; clearing them only
         * matters if the same lists were filled before this point.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bookingSegmentList.clear();
            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }


        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // Identity and contact come from the i_r_ set of the saved round-trip model. Title,
            // address, city, country id and pin code are fixed constants, the same for every
            // booking.
            nvp.add(new BasicNameValuePair("UserTrackId", i_r_userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));
            nvp.add(new BasicNameValuePair("Name", i_r_userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", i_r_userPhone));
            nvp.add(new BasicNameValuePair("EmailId", i_r_userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));
            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            // adult_count is passed as it is, while the child and infant counts go through + "",
            // which renders null as "null".
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));
            nvp.add(new BasicNameValuePair("ChildCount", child_count + ""));
            nvp.add(new BasicNameValuePair("InfantCount", infant_count + ""));
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            // Evaluated left to right: the two ints add first, then + "" turns the sum into text.
            // For example, grossFare 4500 and r_grossFare 5200 give "9700".
            nvp.add(new BasicNameValuePair("TotalAmount", grossFare + r_grossFare + ""));
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            // The return leg uses the i_r_ airline and currency. The onward AirlineCode and
            // CurrencyCode further down come from the static t_airlineCode and t_currencyCode
            // copied in onCreate, not from the i_o_ set.
            nvp.add(new BasicNameValuePair("r_AirlineCode", i_r_airlineCode));
            nvp.add(new BasicNameValuePair("r_CurrencyCode", i_r_currencyCode));
            nvp.add(new BasicNameValuePair("r_Amount", r_grossFare + ""));
            nvp.add(new BasicNameValuePair("r_TourCode", ""));
            // i_r_base64 and i_o_base64 must be non-null; toString on a String returns the same
            // text.
            nvp.add(new BasicNameValuePair("r_PassengerDetails", i_r_base64.toString()));
            nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", currencyCode));
            nvp.add(new BasicNameValuePair("Amount", grossFare + ""));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            nvp.add(new BasicNameValuePair("PassengerDetails", i_o_base64.toString()));
            // The wrapper JSON is logged and written to a file before the POST, which carries only
            // the nvp fields.
            Log.e("BookingRequest:::>>", bookRequest);
            CommonUtility.printGetBookFile(FlightTicketActivity.this, bookRequest);

            String url = "https://booking-host.example/mobile/airInter.php?do=GetLCCAirBook";
            // Blocks the worker thread until the booking reply arrives.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);
            // json.toString() needs a non-null reply; logging happens before onPostExecute sees
            // the result.
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The raw reply is written out before any parsing, so a failed booking still leaves
            // its response on file.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // Only the text "1" counts as success; every other value gets the failure dialog
                // with the route back to the search screen.
                final String response = jsonObject.getString("ResponseStatus");
                if (response.equals("1")) {
                    // The value is discarded, but getString still throws JSONException when the
                    // key is absent. That jumps to the catch before any view is filled.
                    jsonObject.getString("UserTrackId");
                    // The LCC reply holds one TicketDetails object, not an array, and that single
                    // ticket covers both legs.
                    JSONObject bookOutPut = jsonObject.getJSONObject("LCCBookOutput");
                    JSONObject ticketDetails = bookOutPut.getJSONObject("TicketDetails");
                    // r_hermesPNR and r_transactionID for the return card and the mail come from
                    // this same single ticket.
                    hermesPNR = ticketDetails.getString("HermesPNR");
                    r_hermesPNR = hermesPNR;
                    r_transactionID = ticketDetails.getString("TransactionId");
                    JSONObject customerDetails = ticketDetails.getJSONObject("CustomerDetails");
                    title = customerDetails.getString("Title");
                    name = customerDetails.getString("Name");
                    address = customerDetails.getString("Address");
                    city = customerDetails.getString("City");
                    countryId = customerDetails.getString("CountryId");
                    contactNo = customerDetails.getString("ContactNumber");
                    email = customerDetails.getString("EmailId");
                    pinCode = customerDetails.getString("PinCode");

                    // Each airline entry overwrites the same fields, so after the loop airlinePNR
                    // and r_airlinePNR hold the last entry's PNR. An empty array leaves both at
                    // their previous values.
                    JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");
                    for (int j = 0; j < airlineDetails.length(); j++) {
                        JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                        airline_code = airlineDetailsObject.getString("AirlineCode");
                        airlinePNR = r_airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                        airlineName = airlineDetailsObject.getString("AirlineName");
                        add_one = airlineDetailsObject.getString("Address1");
                        add_two = airlineDetailsObject.getString("Address2");
                        airline_city = airlineDetailsObject.getString("City");
                        cont_no = airlineDetailsObject.getString("ContactNumber");
                        faxNo = airlineDetailsObject.getString("FaxNumber");
                        email_id = airlineDetailsObject.getString("EMailId");
                    }//airline details for loop

                    // Each of these nested objects must be present; getJSONObject throws
                    // JSONException for a missing key or a value that is not an object, and
                    // parsing stops there.
                    JSONObject iataDetails = ticketDetails.getJSONObject("IATADetails");
                    crsPNR = iataDetails.getString("CRSPNR");
                    iataAgentNumber = iataDetails.getString("IATAAgentNumber");
                    iataAgentName_one = iataDetails.getString("IATAAgentName1");
                    iataAgentName_two = iataDetails.getString("IATAAgentName2");
                    iata_ticketNumber = iataDetails.getString("TicketNumber");

                    // Ticket-level totals and counts go into task fields only; none of them
                    // reaches a view or a request.
                    totalSegment = ticketDetails.getString("TotalSegments");
                    totalAmount = ticketDetails.getString("TotalAmount");
                    otherCharges = ticketDetails.getString("OtherCharges");
                    adultCount = ticketDetails.getString("AdultCount");
                    childCount = ticketDetails.getString("ChildCount");
                    infantCount = ticketDetails.getString("InfantCount");

                    bookingType = ticketDetails.getString("BookingType");
                    travelType = ticketDetails.getString("TravelType");
                    issueDateTime = ticketDetails.getString("IssueDateTime");
                    baseOrigin = ticketDetails.getString("BaseOrigin");
                    baseDestination = ticketDetails.getString("BaseDestination");
                    tourCode = ticketDetails.getString("TourCode");

                    // Payment and terminal blocks are read the same way, and a missing key in
                    // either ends the parse.
                    JSONObject paymentDetails = ticketDetails.getJSONObject("PaymentDetails");
                    currency_code = paymentDetails.getString("CurrencyCode");
                    amount = paymentDetails.getString("Amount");

                    JSONObject terminalDetails = ticketDetails.getJSONObject("TerminalContactDetails");
                    terminalName = terminalDetails.getString("TerminalName");
                    terminal_add_one = terminalDetails.getString("Address1");
                    terminal_add_two = terminalDetails.getString("Address2");
                    terminal_city = terminalDetails.getString("City");
                    terminal_state = terminalDetails.getString("State");
                    terminal_country = terminalDetails.getString("Country");
                    terminal_cont_no = terminalDetails.getString("ContactNumber");
                    terminal_emailID = terminalDetails.getString("EmailId");

                    // Each passenger is stored twice: as RpassangerDetails in the activity's
                    // returnPassangerDetailsList for the return card, and as PassangerDetails in
                    // this task's list for the onward card.
                    JSONArray passangerDetails = ticketDetails.getJSONArray("PassengerDetails");
                    for (int k = 0; k < passangerDetails.length(); k++) {
                        JSONObject passnagerDetailsObject = passangerDetails.getJSONObject(k);
                        passanger_ticketNo = passnagerDetailsObject.getString("TicketNumber");
                        passangerTransmissionControlNo = passnagerDetailsObject.getString("TransmissionControlNo");
                        passangerType = passnagerDetailsObject.getString("PassengerType");
                        passanngerTitle = passnagerDetailsObject.getString("Title");
                        passangerFirstName = passnagerDetailsObject.getString("FirstName");
                        passangerLastName = passnagerDetailsObject.getString("LastName");
                        passanger_age = passnagerDetailsObject.getString("Age");
                        passanger_identityProofID = passnagerDetailsObject.getString("IdentityProofId");
                        passanger_identityProofNumber = passnagerDetailsObject.getString("IdentityProofNumber");
                        passanger_personOrgID = passnagerDetailsObject.getString("PersonOrgId");

                        // LadderDetails must be an object on every passenger, otherwise
                        // getJSONObject throws.
                        JSONObject ledderDetails = passnagerDetailsObject.getJSONObject("LadderDetails");
                        ledder_endorsementRestriction = ledderDetails.getString("EndorsementRestriction");
                        ledder_issueInExchangeFor = ledderDetails.getString("IssueInExchangeFor");
                        ledder_fareCalculation = ledderDetails.getString("FareCalculation");

                        // Per-segment values overwrite each other across iterations; only the tax
                        // lines are kept, collected in taxDetailsList across all segments and
                        // passengers.
                        JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");
                        for (int l = 0; l < bookingSegment.length(); l++) {
                            JSONObject bookingSegmentObject = bookingSegment.getJSONObject(l);
                            segment_ticketNumber = bookingSegmentObject.getString("TicketNumber");
                            segment_flightNumber = bookingSegmentObject.getString("FlightNumber");
                            segment_airCraftType = bookingSegmentObject.getString("AirCraftType");
                            segment_origin = bookingSegmentObject.getString("Origin");
                            segment_originAirport = bookingSegmentObject.getString("OriginAirport");
                            segment_departureDateTime = bookingSegmentObject.getString("DepartureDateTime");
                            segment_destination = bookingSegmentObject.getString("Destination");
                            segment_destinationAirport = bookingSegmentObject.getString("DestinationAirport");
                            segment_arrivalDateTime = bookingSegmentObject.getString("Arrivaldatetime");
                            segment_airlineCode = bookingSegmentObject.getString("AirlineCode");
                            segment_classCode = bookingSegmentObject.getString("ClassCode");
                            segment_classCodeDesc = bookingSegmentObject.getString("ClassCodeDesc");
                            segment_fareBasis = bookingSegmentObject.getString("FareBasis");
                            segment_baggageAllowed = bookingSegmentObject.getString("BaggageAllowed");
                            segment_stopOverAllowed = bookingSegmentObject.getString("StopOverAllowed");
                            segment_frequentFlyerID = bookingSegmentObject.getString("FrequentFlyerId");
                            segment_frequentFlyerNo = bookingSegmentObject.getString("FrequentFlyerNumber");
                            segment_specialServiceCode = bookingSegmentObject.getString("SpecialServiceCode");
                            segment_mealCode = bookingSegmentObject.getString("MealCode");
                            segment_seatPreferID = bookingSegmentObject.getString("SeatPreferId");
                            segment_basicCurrencyCode = bookingSegmentObject.getString("BasicCurrencyCode");
                            segment_currencyCode = bookingSegmentObject.getString("CurrencyCode");
                            segment_basicAmount = bookingSegmentObject.getString("BasicAmount");
                            segment_equivalentFare = bookingSegmentObject.getString("EquivalentFare");


                            // Every segment must carry a TaxDetails array, even an empty one. Each
                            // tax line becomes one TaxDetails model.
                            JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");
                            for (int m = 0; m < taxDetails.length(); m++) {
                                JSONObject taxDetailsObject = taxDetails.getJSONObject(m);
                                tax_description = taxDetailsObject.getString("Description");
                                tax_amount = taxDetailsObject.getString("Amount");
                                TaxDetails taxdetailsModel = new TaxDetails();
                                taxdetailsModel.tax_description = tax_description;
                                taxdetailsModel.tax_amount = tax_amount;
                                taxDetailsList.add(taxdetailsModel);
                            }

                            segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                            segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                            segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                            segment_grossAmount = bookingSegmentObject.getString("GrossAmount");

                        }//booked segments for loop


                        RpassangerDetails returnPassangerDetails = new RpassangerDetails();
                        returnPassangerDetails.passanger_ticketNo = passanger_ticketNo;
                        returnPassangerDetails.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        returnPassangerDetails.passangerType = passangerType;
                        returnPassangerDetails.passanngerTitle = passanngerTitle;
                        // The first-name field holds the full display name, first and last joined
                        // by one space; FirstName A and LastName B give "A B".
                        returnPassangerDetails.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        returnPassangerDetails.passangerLastName = passangerLastName;
                        returnPassangerDetails.passanger_age = passanger_age;
                        returnPassangerDetails.passanger_identityProofID = passanger_identityProofID;
                        returnPassangerDetails.passanger_identityProofNumber = passanger_identityProofNumber;
                        returnPassangerDetails.passanger_personOrgID = passanger_personOrgID;
                        returnPassangerDetailsList.add(returnPassangerDetails);

                        PassangerDetails passangerDetailsModel = new PassangerDetails();
                        passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                        passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        passangerDetailsModel.passangerType = passangerType;
                        passangerDetailsModel.passanngerTitle = passanngerTitle;
                        passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        passangerDetailsModel.passangerLastName = passangerLastName;
                        passangerDetailsModel.passanger_age = passanger_age;
                        passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                        passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                        passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;
                        passangerDetailsList.add(passangerDetailsModel);
                    }//passenger details for loop

                    // Every successful round-trip booking shows the return card; the return values
                    // are filled in after this.
                    lnrReturnFlight.setVisibility(View.VISIBLE);
                    //from details of return ticket
                    if (flightReturnModelList != null) {

                        // A non-null flightReturnModelList must have at least one entry. get(0) on
                        // an empty list throws IndexOutOfBoundsException, which the JSONException
                        // catch does not handle.
                        r_fromCity = flightReturnModelList.get(0).fromCity;
                        r_toCity = flightReturnModelList.get(0).toCity;
                        r_dayInt = flightReturnModelList.get(0).fromDayInt;
                        r_dayString = flightReturnModelList.get(0).fromDayString;
                        r_monthString = flightReturnModelList.get(0).fromMonthString;
                        r_fromAirportShort = flightReturnModelList.get(0).fromAirport;
                        r_toAirportShort = flightReturnModelList.get(0).toAirport;
                        r_adultNo = flightReturnModelList.get(0).personNo;

                        r_monthInt = flightReturnModelList.get(0).fromMonthInt;
                        r_year = flightReturnModelList.get(0).fromYear;
                    }//condition end return



                    // The onward card shows the same transaction id and PNR as the return card,
                    // because one ticket covers both legs.
                    tvTransactionNo.setText(r_transactionID + "");
                    tvPNRNo.setText(r_airlinePNR + "");
                    // Shows the intent's fare_ticket, not the reply's TotalAmount.
                    tvFare.setText(fare_ticket + "");
                    tvSourceCityCode.setText(fromCity + "");
                    tvDestinationCityCode.setText(toCity + "");
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    tvDepartureTime.setText(departureTime);
                    tvArrivalTime.setText(arrival_time);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // The booked time is this device's local clock when the reply is handled,
                    // shown as yyyy-MM-dd HH:mm:ss after "Booked on".
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    // The adapter gets this task's passenger list and the single PNR.
                    // passangerDetails later takes its row count from this adapter.
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, r_airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    String dateTime = dateFormat.format(date);

                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);
                    // returnInterFlightListModel must be non-null here; its return times and codes
                    // come from FlightBookDetailsActivity.
                    r_departureTime = returnInterFlightListModel.r_departureTime;
                    r_arrivalTime = returnInterFlightListModel.r_arrivalTime;
                    r_airlineCode = returnInterFlightListModel.r_airlineCode;
                    r_classCode = returnInterFlightListModel.r_classCode;

                    // keep only the HH:mm part of the date-time strings
                    r_departureTime = r_departureTime.substring(11, 16);
                    // substring(11, 16) keeps characters 11 to 15. In text laid out as yyyy-MM-dd,
                    // one separator character, then HH:mm:ss, those five characters are HH:mm.
                    // Text shorter than 16 characters makes substring throw
                    // StringIndexOutOfBoundsException, which the JSONException catch does not
                    // handle.
                    r_arrivalTime = r_arrivalTime.substring(11, 16);

                    //setting data to the views of the return ticket
                    tv_r_ArrivalYear.setText(r_year);
                    // The return airline line is the airline code and class code joined by a
                    // space.
                    tv_r_AirlineType.setText(r_airlineCode + " " + r_classCode);
                    tv_r_DepartureDayInt.setText(r_dayInt);
                    tv_r_DepartureMonthString.setText(r_monthString);
                    tv_r_DepartureYear.setText(r_year);
                    tv_r_DepartureTime.setText(r_departureTime);
                    tv_r_ArrivalTime.setText(r_arrivalTime);
                    tv_r_ArrivalMonthString.setText(r_monthString);
                    tv_r_ArrivalDayInt.setText(r_dayInt);
                    tv_r_ArrivalYear.setText(r_year);
                    // The return card shows the short airport codes from flightReturnModelList,
                    // while the onward card shows fromCity and toCity from the intent.
                    tv_r_sourceCityCode.setText(r_fromAirportShort);
                    tv_r_destinationCityCode.setText(r_toAirportShort);
                    tv_r_tran_id.setText(r_transactionID);
                    tv_r_pnr.setText(r_airlinePNR);
                    // One ticket covers both legs: the onward mail fields carry its id too.
                    transactionId = r_transactionId = r_transactionID;

                    tvReturnJourney.setText("Return Journey " + r_fromAirportShort + " - " + r_toAirportShort);
                    // The return adapter gets returnPassangerDetailsList, which holds the same
                    // passengers as the onward list.
                    r_flightTicketAdapter = new FlightReturnTicketAdapter(FlightTicketActivity.this, returnPassangerDetailsList, r_airlinePNR);
                    list_r_passanger_details.setAdapter(r_flightTicketAdapter);
                    // Pressing OK is what starts mailing: passangerDetails, then, because flag_tax
                    // is 4, r_passangerDetails and RTicketInMail. If the dialog is dismissed
                    // without OK, no mail is sent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Congrats your ticket has confirmed");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            passangerDetails();

                        }
                    });
                    builder.create().show();


                } else {

                    // Shown for any status other than "1"; its OK clears the booking screens and
                    // returns to search.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // finishAffinity finishes this activity and the ones below it in the
                            // current task that share its affinity, so FlightSearchActivity opens
                            // without the booking screens behind it.
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.create().show();

                }

            } catch (JSONException e) {
                // The progress dialog is already gone at this point, so a missing or malformed
                // response is told to the user here.
                e.printStackTrace();
                // No OK handler here, so the screen stays open, with any views set before the
                // exception, after this dialog closes.
                new AlertDialog.Builder(FlightTicketActivity.this).setTitle("Fare Details")
                        .setMessage("Due to some reason booking has not been confirmed,please try again")
                        .setPositiveButton("OK", null).show();

            }
        }

    }

    /**
     * Books a one-way international flight from the saved i_o_flight_book values, fills the onward
     * card and hides the return card. Unless flag_tax is 4, it offers the success dialog that
     * mails the ticket.
     */
    class GetIOneWayBookFlight extends AsyncTask<Void, Void, JSONObject> {
        /**
         * These fields hide same-named activity fields inside this task. hermesPNR, transactionId
         * and airlinePNR are not redeclared, so those writes reach the activity and the mail task.
         */
        String title, name, address, city, countryId, contactNo, email, pinCode, airline_code, add_one, add_two, airline_city, cont_no,
                faxNo, email_id, iataAgentNumber, iataAgentName_one, iataAgentName_two, iata_ticketNumber,
                totalSegment, totalAmount, otherCharges, adultCount, childCount, infantCount, bookingType, travelType, issueDateTime, baseOrigin,
                baseDestination, tourCode, currency_code, amount, terminalName, terminal_add_one, terminal_add_two, terminal_city, terminal_state,
                terminal_country, terminal_cont_no, terminal_emailID, passangerFirstName, passangerLastName, passanger_ticketNo, passangerTransmissionControlNo, passangerType, passanngerTitle, passanger_age,
                passanger_identityProofID, passanger_identityProofNumber, passanger_personOrgID, ledder_endorsementRestriction, ledder_issueInExchangeFor, ledder_fareCalculation,
                segment_ticketNumber, segment_flightNumber, segment_airCraftType, segment_origin, segment_originAirport, segment_departureDateTime, segment_destination, segment_destinationAirport, segment_arrivalDateTime,
                segment_airlineCode, segment_classCode, segment_classCodeDesc, segment_fareBasis, segment_baggageAllowed, segment_stopOverAllowed,
                segment_frequentFlyerID, segment_frequentFlyerNo, segment_specialServiceCode, segment_mealCode, segment_seatPreferID, segment_basicCurrencyCode, segment_currencyCode, segment_basicAmount, segment_equivalentFare,
                segment_totalTaxAmount, segment_transactionFee, segment_ServiceCharge, segment_grossAmount, tax_description, tax_amount, airlineName;

        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();
        /**
         * passangerDetailsList and flightTicketDetailsList share names with the activity's fields
         * and hide them inside this task.
         */
        String booking_remarks, crsPNR;

        /**
         * The lists are new per task instance; clearing them keeps onPreExecute in the same form
         * as the other booking tasks.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bookingSegmentList.clear();
            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();

            // The action name goes into the query string; it is the same book action
            // GetIRoundBookFlight calls.
            String do_str = "GetLCCAirBook";
            // All contact fields use the i_o_ values saved with the one-way booking, while title,
            // address, city, country id and pin code are the same constants the other tasks send.
            nvp.add(new BasicNameValuePair("UserTrackId", i_o_userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));
            nvp.add(new BasicNameValuePair("Name", i_o_userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", i_o_userPhone));
            nvp.add(new BasicNameValuePair("EmailId", i_o_userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));
            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            nvp.add(new BasicNameValuePair("AdultCount", "" + adult_count));
            nvp.add(new BasicNameValuePair("ChildCount", "" + child_count));
            nvp.add(new BasicNameValuePair("InfantCount", "" + infant_count));
            // "O" marks a one-way booking, while the round-trip tasks send "R".
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            // TotalAmount and Amount are both grossFare, the total of the single leg.
            nvp.add(new BasicNameValuePair("TotalAmount", "" + grossFare));
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            nvp.add(new BasicNameValuePair("AirlineCode", i_o_airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", i_o_currencyCode));
            nvp.add(new BasicNameValuePair("Amount", "" + grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            // i_o_base64 must be non-null; toString returns the same text.
            nvp.add(new BasicNameValuePair("PassengerDetails", i_o_base64.toString()));

            String url = "https://booking.example/mobile/airInter.php?do=" + do_str;

            // Blocks the worker thread; the reply must be non-null for the log line that follows.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);
            Log.d("Booking Response....!!", json.toString());

            return json;

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The raw reply goes to file first, before the dialog is dismissed or any key is read.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // The text "1" means success; anything else leads to the failure dialog and back
                // to the search screen.
                String response = jsonObject.getString("ResponseStatus");

                if (response.equals("1")) {
                    // Serves only as a required-key check on the reply.
                    jsonObject.getString("UserTrackId");

                    JSONObject bookOutPut = jsonObject.getJSONObject("LCCBookOutput");
                    JSONObject ticketDetails = bookOutPut.getJSONObject("TicketDetails");
                    hermesPNR = ticketDetails.getString("HermesPNR");
                    // Written straight into the activity's transactionId, which SendTicketInMail
                    // sends.
                    transactionId = ticketDetails.getString("TransactionId");
                    JSONObject customerDetails = ticketDetails.getJSONObject("CustomerDetails");
                    title = customerDetails.getString("Title");
                    name = customerDetails.getString("Name");
                    address = customerDetails.getString("Address");
                    city = customerDetails.getString("City");
                    countryId = customerDetails.getString("CountryId");
                    contactNo = customerDetails.getString("ContactNumber");
                    email = customerDetails.getString("EmailId");
                    pinCode = customerDetails.getString("PinCode");

                    // Each airline entry overwrites the same fields. An empty array leaves
                    // airlinePNR at whatever value it held before this task.
                    JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");
                    for (int j = 0; j < airlineDetails.length(); j++) {
                        JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                        airline_code = airlineDetailsObject.getString("AirlineCode");
                        airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                        airlineName = airlineDetailsObject.getString("AirlineName");
                        add_one = airlineDetailsObject.getString("Address1");
                        add_two = airlineDetailsObject.getString("Address2");
                        airline_city = airlineDetailsObject.getString("City");
                        cont_no = airlineDetailsObject.getString("ContactNumber");
                        faxNo = airlineDetailsObject.getString("FaxNumber");
                        email_id = airlineDetailsObject.getString("EMailId");

                    }

                    // Each nested block must exist, because a missing key or a non-object value
                    // throws and ends parsing before the views are filled.
                    JSONObject iataDetails = ticketDetails.getJSONObject("IATADetails");
                    crsPNR = iataDetails.getString("CRSPNR");
                    iataAgentNumber = iataDetails.getString("IATAAgentNumber");
                    iataAgentName_one = iataDetails.getString("IATAAgentName1");
                    iataAgentName_two = iataDetails.getString("IATAAgentName2");
                    iata_ticketNumber = iataDetails.getString("TicketNumber");
                    totalSegment = ticketDetails.getString("TotalSegments");
                    totalAmount = ticketDetails.getString("TotalAmount");
                    otherCharges = ticketDetails.getString("OtherCharges");

                    adultCount = ticketDetails.getString("AdultCount");
                    childCount = ticketDetails.getString("ChildCount");
                    infantCount = ticketDetails.getString("InfantCount");
                    bookingType = ticketDetails.getString("BookingType");
                    travelType = ticketDetails.getString("TravelType");
                    issueDateTime = ticketDetails.getString("IssueDateTime");
                    baseOrigin = ticketDetails.getString("BaseOrigin");
                    baseDestination = ticketDetails.getString("BaseDestination");
                    tourCode = ticketDetails.getString("TourCode");

                    // The payment currency and amount are stored in task fields only; the fare
                    // shown comes from the intent.
                    JSONObject paymentDetails = ticketDetails.getJSONObject("PaymentDetails");
                    currency_code = paymentDetails.getString("CurrencyCode");
                    amount = paymentDetails.getString("Amount");

                    JSONObject terminalDetails = ticketDetails.getJSONObject("TerminalContactDetails");
                    terminalName = terminalDetails.getString("TerminalName");
                    terminal_add_one = terminalDetails.getString("Address1");
                    terminal_add_two = terminalDetails.getString("Address2");
                    terminal_city = terminalDetails.getString("City");
                    terminal_state = terminalDetails.getString("State");
                    terminal_country = terminalDetails.getString("Country");
                    terminal_cont_no = terminalDetails.getString("ContactNumber");
                    terminal_emailID = terminalDetails.getString("EmailId");

                    // Builds one display model per passenger in this task's list, which the onward
                    // adapter shows.
                    JSONArray passangerDetails = ticketDetails.getJSONArray("PassengerDetails");
                    for (int k = 0; k < passangerDetails.length(); k++) {
                        JSONObject passnagerDetailsObject = passangerDetails.getJSONObject(k);
                        passanger_ticketNo = passnagerDetailsObject.getString("TicketNumber");
                        passangerTransmissionControlNo = passnagerDetailsObject.getString("TransmissionControlNo");
                        passangerType = passnagerDetailsObject.getString("PassengerType");
                        passanngerTitle = passnagerDetailsObject.getString("Title");
                        passangerFirstName = passnagerDetailsObject.getString("FirstName");
                        passangerLastName = passnagerDetailsObject.getString("LastName");
                        passanger_age = passnagerDetailsObject.getString("Age");
                        passanger_identityProofID = passnagerDetailsObject.getString("IdentityProofId");
                        passanger_identityProofNumber = passnagerDetailsObject.getString("IdentityProofNumber");
                        passanger_personOrgID = passnagerDetailsObject.getString("PersonOrgId");

                        // LadderDetails must be an object on every passenger, or parsing stops
                        // here.
                        JSONObject ledderDetails = passnagerDetailsObject.getJSONObject("LadderDetails");
                        ledder_endorsementRestriction = ledderDetails.getString("EndorsementRestriction");
                        ledder_issueInExchangeFor = ledderDetails.getString("IssueInExchangeFor");
                        ledder_fareCalculation = ledderDetails.getString("FareCalculation");

                        // Segment values overwrite each other per iteration; only the tax lines
                        // collect in taxDetailsList.
                        JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");
                        for (int l = 0; l < bookingSegment.length(); l++) {
                            JSONObject bookingSegmentObject = bookingSegment.getJSONObject(l);
                            segment_ticketNumber = bookingSegmentObject.getString("TicketNumber");
                            segment_flightNumber = bookingSegmentObject.getString("FlightNumber");
                            segment_airCraftType = bookingSegmentObject.getString("AirCraftType");
                            segment_origin = bookingSegmentObject.getString("Origin");
                            segment_originAirport = bookingSegmentObject.getString("OriginAirport");
                            segment_departureDateTime = bookingSegmentObject.getString("DepartureDateTime");
                            segment_destination = bookingSegmentObject.getString("Destination");
                            segment_destinationAirport = bookingSegmentObject.getString("DestinationAirport");
                            segment_arrivalDateTime = bookingSegmentObject.getString("Arrivaldatetime");
                            segment_airlineCode = bookingSegmentObject.getString("AirlineCode");
                            segment_classCode = bookingSegmentObject.getString("ClassCode");
                            segment_classCodeDesc = bookingSegmentObject.getString("ClassCodeDesc");
                            segment_fareBasis = bookingSegmentObject.getString("FareBasis");
                            segment_baggageAllowed = bookingSegmentObject.getString("BaggageAllowed");
                            segment_stopOverAllowed = bookingSegmentObject.getString("StopOverAllowed");
                            segment_frequentFlyerID = bookingSegmentObject.getString("FrequentFlyerId");
                            segment_frequentFlyerNo = bookingSegmentObject.getString("FrequentFlyerNumber");
                            segment_specialServiceCode = bookingSegmentObject.getString("SpecialServiceCode");
                            segment_mealCode = bookingSegmentObject.getString("MealCode");
                            segment_seatPreferID = bookingSegmentObject.getString("SeatPreferId");

                            segment_basicCurrencyCode = bookingSegmentObject.getString("BasicCurrencyCode");
                            segment_currencyCode = bookingSegmentObject.getString("CurrencyCode");
                            segment_basicAmount = bookingSegmentObject.getString("BasicAmount");
                            segment_equivalentFare = bookingSegmentObject.getString("EquivalentFare");

                            // Every segment must have a TaxDetails array; each tax line becomes
                            // one model.
                            JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");
                            for (int m = 0; m < taxDetails.length(); m++) {
                                JSONObject taxDetailsObject = taxDetails.getJSONObject(m);
                                tax_description = taxDetailsObject.getString("Description");
                                tax_amount = taxDetailsObject.getString("Amount");

                                TaxDetails taxdetailsModel = new TaxDetails();
                                taxdetailsModel.tax_description = tax_description;
                                taxdetailsModel.tax_amount = tax_amount;

                                taxDetailsList.add(taxdetailsModel);
                            }

                            segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                            segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                            segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                            segment_grossAmount = bookingSegmentObject.getString("GrossAmount");

                        }

                        PassangerDetails passangerDetailsModel = new PassangerDetails();
                        passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                        passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        passangerDetailsModel.passangerType = passangerType;
                        passangerDetailsModel.passanngerTitle = passanngerTitle;
                        // The display name is first and last name joined by a space, without the
                        // title; FirstName A and LastName B give "A B".
                        passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        passangerDetailsModel.passangerLastName = passangerLastName;
                        passangerDetailsModel.passanger_age = passanger_age;
                        passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                        passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                        passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;

                        passangerDetailsList.add(passangerDetailsModel);

                    }

                    // One-way bookings never show the return card.
                    lnrReturnFlight.setVisibility(View.GONE);

                    // filling ticket details

                    tvTransactionNo.setText("" + transactionId);
                    // This shows the last airline entry's PNR.
                    tvPNRNo.setText("" + airlinePNR);
                    // Shows the intent's fare, not an amount from the reply.
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    // Shows the static t_departureTime copied in onCreate and the intent's
                    // arrival_time, the same values SendTicketInMail sends.
                    tvDepartureTime.setText(departureTime);
                    tvArrivalTime.setText(arrival_time);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // Booking time comes from the device clock at the moment the reply is handled.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String dateTime = dateFormat.format(date);

                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);

                    // updating listview for passenger details
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    // clearing the traveller lists
                    travellerList.clear();
                    // passangerDetails appends to both lists, so clearing them here keeps
                    // passengers from an earlier run out of the mailed text. The r_ traveller
                    // lists are left as they are.
                    flightTicketTravellerModelList.clear();

                    // With flag_tax 4 no dialog is shown, so neither passangerDetails nor a mail
                    // task runs for this booking.
                    if(flag_tax!=4){
                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Ticket Details");
                        builder.setMessage("your booking is confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                // passangerDetails must finish before SendTicketInMail starts,
                                // because that task's worker reads mail_traveller_base64.
                                passangerDetails();

                                // sending ticket in mail
                                new SendTicketInMail().execute();
                            }
                        });

                        builder.create().show();
                    }


                } else {
                    // Any status other than "1" ends here; the OK handler clears the booking
                    // screens and opens the search screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    builder.create().show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The failure dialog has no OK handler, so the user stays on this screen.
                new AlertDialog.Builder(FlightTicketActivity.this).setTitle("Fare Details")
                        .setMessage("Due to some reason booking has not been confirmed,please try again")
                        .setPositiveButton("OK", null).show();
            }

        }
    }

    /**
     * Books both legs of a domestic return trip in one request. The reply's FlightTicketDetails
     * array carries the onward ticket at index 0 and the return ticket at index 1, and each is
     * parsed into its own set of model lists.
     */
    class GetReturnBookFlight extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Task fields hide the activity fields of the same names. hermesPNR, transactionId,
         * airlinePNR, r_transactionID and r_airlinePNR are not redeclared and are written to the
         * activity.
         */
        String bookingType, title, name, address, city, pinCode, contactNo, email,
                crsPNR, travelType, tourCode, passanngerTitle, passangerFirstName, passangerLastName,
                passanger_identityProofID, passanger_identityProofNumber, passangerType, airline_code, terminal_add_one, terminal_add_two,
                terminal_city, terminal_state, terminal_cont_no, terminal_emailID, iata_ticketNumber, iataAgentName_one, iataAgentName_two,
                ledder_endorsementRestriction, ledder_fareCalculation, ledder_issueInExchangeFor, booking_remarks,
                segment_classCode, segment_departureDateTime, segment_baggageAllowed, segment_flightNumber, segment_fareBasis, segment_ticketNumber,
                segment_destinationAirport, segment_airlineCode, segment_airCraftType, segment_frequentFlyerID, segment_totalTaxAmount, baseOrigin;
        String segment_destination, segment_arrivalDateTime, segment_classCodeDesc, segment_specialServiceCode, segment_seatPreferID, segment_currencyCode, segment_basicCurrencyCode;
        String segment_ServiceCharge, segment_transactionFee, segment_grossAmount, segment_stopOverAllowed, segment_frequentFlyerNo, passanger_ticketNo, passanger_age;
        String segment_basicAmount, segment_equivalentFare, segment_mealCode, segment_originAirport, segment_origin, passanger_personOrgID;
        String add_one, add_two, airline_city, amount, baseDestination, countryId, faxNo, terminal_country;
        /**
         * Onward-ticket models. Every BookingSegment created here points at the one shared
         * taxDetailsList.
         */
        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();


        /**
         * Return-ticket models of the R types, filled only from array index 1.
         */
        List<RtaxDetails> rtaxDetailsList = new ArrayList<RtaxDetails>();
        List<RbookingSegment> rbookingSegmentList = new ArrayList<RbookingSegment>();
        List<RpassangerDetails> rpassangerDetailsList = new ArrayList<RpassangerDetails>();
        List<RairlingDetails> rairlingDetailsList = new ArrayList<RairlingDetails>();
        List<RflightTicketDetails> rflightTicketDetailsList = new ArrayList<RflightTicketDetails>();
        List<RflightBookResponse> rflightBookResponseList = new ArrayList<RflightBookResponse>();
        String otherCharges, adultCount, childCount, infantCount, totalSegment, totalAmount, currency_code;
        String issueDateTime, iataAgentNumber, passangerTransmissionControlNo, tax_description, tax_amount,
                airlineName, terminalName, email_id, cont_no;

        /**
         * Before starting background thread,
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            bookingSegmentList.clear();
            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();
            // returnPassangerDetailsList belongs to the activity, so clearing it drops passengers
            // from an earlier run; this task shows rpassangerDetailsList on the return card.
            returnPassangerDetailsList.clear();

            rtaxDetailsList.clear();
            rbookingSegmentList.clear();
            rpassangerDetailsList.clear();
            rairlingDetailsList.clear();
            rflightTicketDetailsList.clear();
            rflightBookResponseList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }

        /**
         * Posts the return booking request
         */
        @Override
        protected JSONObject doInBackground(Void... args) {

            // Building Parameters
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // UserTrackId, name, phone and email are the activity-level user values, not those
            // from a saved session.
            nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));
            nvp.add(new BasicNameValuePair("Name", userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", userPhone));
            nvp.add(new BasicNameValuePair("EmailId", userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));

            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            // As in the other tasks, adult_count is passed as it is and the other two counts
            // through "" +.
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));

            nvp.add(new BasicNameValuePair("ChildCount", "" + child_count));
            nvp.add(new BasicNameValuePair("InfantCount", "" + infant_count));
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            // The parentheses make the sum happen before the text join. With 4500 and 5200 the
            // value is "9700"; without them, "" + 4500 + 5200 would give "45005200".
            nvp.add(new BasicNameValuePair("TotalAmount", "" + (grossFare + r_grossFare)));
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            // Onward leg: airline, currency and passenger text come from the domestic_data
            // session.
            nvp.add(new BasicNameValuePair("AirlineCode", o_airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", o_currencyCode));

            nvp.add(new BasicNameValuePair("Amount", "" + grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            nvp.add(new BasicNameValuePair("PassengerDetails", o_base64.toString()));

            // Return leg: the static t_airlineCode and t_currencyCode and the intent's t_base64
            // text.
            nvp.add(new BasicNameValuePair("r_AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("r_CurrencyCode", currencyCode));
            nvp.add(new BasicNameValuePair("r_Amount", "" + r_grossFare));
            nvp.add(new BasicNameValuePair("r_TourCode", ""));
            // base64 is the t_base64 extra and is empty when that extra was missing.
            nvp.add(new BasicNameValuePair("r_PassengerDetails", base64.toString()));

            //creating JSONObject
            HashMap<String, Object> requestParams = new HashMap<String, Object>();
            // Copies nvp into a map so JSONObject can render the request for the log file. A
            // HashMap keeps no insertion order, and a repeated name keeps only its last value.
            for (int i = 0; i < nvp.size(); i++) {
                NameValuePair obj = nvp.get(i);
                requestParams.put(obj.getName(), obj.getValue());
            }

            JSONObject jObj = new JSONObject(requestParams);
            String jsonStr = jObj.toString();
            // Example: a value that is itself JSON text, {"n":"A"}, is rendered by JSONObject as
            // "{\"n\":\"A\"}". Dropping the backslashes and the quotes around the braces leaves
            // {"n":"A"}. Any other backslash in the text is dropped too.
            jsonStr = jsonStr.replace("\\", "");
            jsonStr = jsonStr.replace("\"{", "{");
            jsonStr = jsonStr.replace("}\"", "}");
            // Only this cleaned text goes to the file; the POST below still sends nvp as form
            // fields.
            CommonUtility.printGetBookFile(FlightTicketActivity.this, jsonStr);

            // getting JSON Object
            // Note that the booking url accepts POST method
            JSONObject json = jsonParser.makeHttpRequest("https://booking.example/mobile/air.php?do=GetBook",
                    "POST", nvp);

            // The reply must be non-null for this log line.
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

        /**
         * Runs on the main thread after the background work, so views and dialogs can be touched
         * directly. jsonObject is the booking response.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The raw reply is saved before the dialog closes or any key is read.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // Any missing key throws JSONException, which ends parsing at that point. The
                // catch below shows the failure alert, and views keep whatever was set before the
                // throw.
                String response = jsonObject.getString("ResponseStatus");
                // This local hides the activity's userTrackID for the rest of the try block, so
                // the DomesticReturnDataModel built further down stores the reply's UserTrackId.
                String userTrackID = jsonObject.getString("UserTrackId");
                Log.d("response....>", response);

                if ("1".equals(response)) {
                    // This reply has BookOutput with a FlightTicketDetails array, unlike the
                    // single LCCBookOutput ticket that the international tasks read.
                    JSONObject bookOutPut = jsonObject.getJSONObject("BookOutput");
                    JSONArray flightTicketDetails = bookOutPut.getJSONArray("FlightTicketDetails");
                    returnIndianFlightBookModelList.clear();
                    // entry 0 holds the onward ticket, entry 1 the return ticket
                    for (int i = 0; i < flightTicketDetails.length(); i++) {
                        // Indexes other than 0 and 1 are skipped. With a single entry the return
                        // lists stay empty and the return id and PNR keep their previous values.
                        if (i == 0) {
                            JSONObject ticketDetails = flightTicketDetails.getJSONObject(i);
                            hermesPNR = ticketDetails.getString("HermesPNR");
                            // r_hermesPNR keeps this first ticket's HermesPNR; index 1 later
                            // overwrites hermesPNR with the return ticket's value.
                            r_hermesPNR = hermesPNR;
                            // Overwritten by index 1, then restored after the loop from
                            // flightTicketDetailsList.get(0).
                            transactionId = ticketDetails.getString("TransactionId");
                            JSONObject customerDetails = ticketDetails.getJSONObject("CustomerDetails");
                            title = customerDetails.getString("Title");
                            name = customerDetails.getString("Name");
                            address = customerDetails.getString("Address");
                            city = customerDetails.getString("City");
                            countryId = customerDetails.getString("CountryId");
                            contactNo = customerDetails.getString("ContactNumber");
                            email = customerDetails.getString("EmailId");
                            pinCode = customerDetails.getString("PinCode");
                            JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");
                            // Every airline entry of the onward ticket becomes a model in
                            // airlineDetailsList; after the loop airlinePNR is reset from the
                            // first of them.
                            for (int j = 0; j < airlineDetails.length(); j++) {
                                JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                                airline_code = airlineDetailsObject.getString("AirlineCode");
                                airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                                airlineName = airlineDetailsObject.getString("AirlineName");
                                add_one = airlineDetailsObject.getString("Address1");
                                add_two = airlineDetailsObject.getString("Address2");
                                airline_city = airlineDetailsObject.getString("City");
                                cont_no = airlineDetailsObject.getString("ContactNumber");
                                faxNo = airlineDetailsObject.getString("FaxNumber");
                                email_id = airlineDetailsObject.getString("EMailId");
                                AirlineDetails airlineDetailsModel = new AirlineDetails();
                                airlineDetailsModel.airline_code = airline_code;
                                airlineDetailsModel.airlinePNR = airlinePNR;
                                airlineDetailsModel.airlineName = airlineName;
                                airlineDetailsModel.add_one = add_one;
                                airlineDetailsModel.add_two = add_two;
                                airlineDetailsModel.airline_city = airline_city;
                                airlineDetailsModel.cont_no = cont_no;
                                airlineDetailsModel.faxNo = faxNo;
                                airlineDetailsModel.email_id = email_id;
                                airlineDetailsList.add(airlineDetailsModel);

                            }
                            // Each nested block is required, and any missing key ends parsing with
                            // the failure dialog.
                            JSONObject iataDetails = ticketDetails.getJSONObject("IATADetails");
                            crsPNR = iataDetails.getString("CRSPNR");
                            iataAgentNumber = iataDetails.getString("IATAAgentNumber");
                            iataAgentName_one = iataDetails.getString("IATAAgentName1");
                            iataAgentName_two = iataDetails.getString("IATAAgentName2");
                            iata_ticketNumber = iataDetails.getString("TicketNumber");
                            totalSegment = ticketDetails.getString("TotalSegments");
                            totalAmount = ticketDetails.getString("TotalAmount");
                            otherCharges = ticketDetails.getString("OtherCharges");
                            adultCount = ticketDetails.getString("AdultCount");
                            childCount = ticketDetails.getString("ChildCount");
                            infantCount = ticketDetails.getString("InfantCount");
                            bookingType = ticketDetails.getString("BookingType");
                            travelType = ticketDetails.getString("TravelType");
                            issueDateTime = ticketDetails.getString("IssueDateTime");
                            baseOrigin = ticketDetails.getString("BaseOrigin");
                            baseDestination = ticketDetails.getString("BaseDestination");
                            tourCode = ticketDetails.getString("TourCode");
                            JSONObject paymentDetails = ticketDetails.getJSONObject("PaymentDetails");
                            currency_code = paymentDetails.getString("CurrencyCode");
                            amount = paymentDetails.getString("Amount");
                            JSONObject terminalDetails = ticketDetails.getJSONObject("TerminalContactDetails");
                            terminalName = terminalDetails.getString("TerminalName");
                            terminal_add_one = terminalDetails.getString("Address1");
                            terminal_add_two = terminalDetails.getString("Address2");
                            terminal_city = terminalDetails.getString("City");
                            terminal_state = terminalDetails.getString("State");
                            terminal_country = terminalDetails.getString("Country");
                            terminal_cont_no = terminalDetails.getString("ContactNumber");
                            terminal_emailID = terminalDetails.getString("EmailId");
                            // Onward passengers become PassangerDetails models in this task's
                            // list, which the onward adapter shows.
                            JSONArray passangerDetails = ticketDetails.getJSONArray("PassengerDetails");
                            for (int k = 0; k < passangerDetails.length(); k++) {
                                JSONObject passnagerDetailsObject = passangerDetails.getJSONObject(k);
                                passanger_ticketNo = passnagerDetailsObject.getString("TicketNumber");
                                passangerTransmissionControlNo = passnagerDetailsObject.getString("TransmissionControlNo");
                                passangerType = passnagerDetailsObject.getString("PassengerType");
                                passanngerTitle = passnagerDetailsObject.getString("Title");
                                passangerFirstName = passnagerDetailsObject.getString("FirstName");
                                passangerLastName = passnagerDetailsObject.getString("LastName");
                                passanger_age = passnagerDetailsObject.getString("Age");
                                passanger_identityProofID = passnagerDetailsObject.getString("IdentityProofId");
                                passanger_identityProofNumber = passnagerDetailsObject.getString("IdentityProofNumber");
                                passanger_personOrgID = passnagerDetailsObject.getString("PersonOrgId");
                                JSONObject ledderDetails = passnagerDetailsObject.getJSONObject("LadderDetails");
                                ledder_endorsementRestriction = ledderDetails.getString("EndorsementRestriction");
                                ledder_issueInExchangeFor = ledderDetails.getString("IssueInExchangeFor");
                                ledder_fareCalculation = ledderDetails.getString("FareCalculation");
                                // Every booked segment becomes a BookingSegment model. Its scalar
                                // values overwrite the shared segment_ fields each pass.
                                JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");
                                for (int l = 0; l < bookingSegment.length(); l++) {
                                    JSONObject bookingSegmentObject = bookingSegment.getJSONObject(l);
                                    segment_ticketNumber = bookingSegmentObject.getString("TicketNumber");
                                    segment_flightNumber = bookingSegmentObject.getString("FlightNumber");
                                    segment_airCraftType = bookingSegmentObject.getString("AirCraftType");
                                    segment_origin = bookingSegmentObject.getString("Origin");
                                    segment_originAirport = bookingSegmentObject.getString("OriginAirport");
                                    segment_departureDateTime = bookingSegmentObject.getString("DepartureDateTime");
                                    segment_destination = bookingSegmentObject.getString("Destination");
                                    segment_destinationAirport = bookingSegmentObject.getString("DestinationAirport");
                                    segment_arrivalDateTime = bookingSegmentObject.getString("Arrivaldatetime");
                                    segment_airlineCode = bookingSegmentObject.getString("AirlineCode");
                                    segment_classCode = bookingSegmentObject.getString("ClassCode");
                                    segment_classCodeDesc = bookingSegmentObject.getString("ClassCodeDesc");
                                    segment_fareBasis = bookingSegmentObject.getString("FareBasis");
                                    segment_baggageAllowed = bookingSegmentObject.getString("BaggageAllowed");
                                    segment_stopOverAllowed = bookingSegmentObject.getString("StopOverAllowed");
                                    segment_frequentFlyerID = bookingSegmentObject.getString("FrequentFlyerId");
                                    segment_frequentFlyerNo = bookingSegmentObject.getString("FrequentFlyerNumber");
                                    segment_specialServiceCode = bookingSegmentObject.getString("SpecialServiceCode");
                                    segment_mealCode = bookingSegmentObject.getString("MealCode");
                                    segment_seatPreferID = bookingSegmentObject.getString("SeatPreferId");
                                    segment_basicCurrencyCode = bookingSegmentObject.getString("BasicCurrencyCode");
                                    segment_currencyCode = bookingSegmentObject.getString("CurrencyCode");
                                    segment_basicAmount = bookingSegmentObject.getString("BasicAmount");
                                    segment_equivalentFare = bookingSegmentObject.getString("EquivalentFare");
                                    // Tax lines of all onward segments collect in the one
                                    // taxDetailsList.
                                    JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");
                                    for (int m = 0; m < taxDetails.length(); m++) {
                                        JSONObject taxDetailsObject = taxDetails.getJSONObject(m);
                                        tax_description = taxDetailsObject.getString("Description");
                                        tax_amount = taxDetailsObject.getString("Amount");
                                        TaxDetails taxdetailsModel = new TaxDetails();
                                        taxdetailsModel.tax_description = tax_description;
                                        taxdetailsModel.tax_amount = tax_amount;
                                        taxDetailsList.add(taxdetailsModel);
                                    }
                                    segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                                    segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                                    segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                                    segment_grossAmount = bookingSegmentObject.getString("GrossAmount");

                                    BookingSegment bookingSegmentModel = new BookingSegment();
                                    bookingSegmentModel.segment_ticketNumber = segment_ticketNumber;
                                    bookingSegmentModel.segment_flightNumber = segment_flightNumber;
                                    bookingSegmentModel.segment_airCraftType = segment_airCraftType;
                                    bookingSegmentModel.segment_origin = segment_origin;
                                    bookingSegmentModel.segment_originAirport = segment_originAirport;
                                    bookingSegmentModel.segment_departureDateTime = segment_departureDateTime;
                                    bookingSegmentModel.segment_destination = segment_destination;
                                    bookingSegmentModel.segment_destinationAirport = segment_destinationAirport;
                                    bookingSegmentModel.segment_arrivalDateTime = segment_arrivalDateTime;
                                    bookingSegmentModel.segment_airlineCode = segment_airlineCode;
                                    bookingSegmentModel.segment_classCode = segment_classCode;
                                    bookingSegmentModel.segment_classCodeDesc = segment_classCodeDesc;
                                    bookingSegmentModel.segment_fareBasis = segment_fareBasis;
                                    bookingSegmentModel.segment_baggageAllowed = segment_baggageAllowed;
                                    bookingSegmentModel.segment_stopOverAllowed = segment_stopOverAllowed;
                                    bookingSegmentModel.segment_frequentFlyerID = segment_frequentFlyerID;
                                    bookingSegmentModel.segment_frequentFlyerNo = segment_frequentFlyerNo;
                                    bookingSegmentModel.segment_specialServiceCode = segment_specialServiceCode;
                                    bookingSegmentModel.segment_mealCode = segment_mealCode;
                                    bookingSegmentModel.segment_seatPreferID = segment_seatPreferID;
                                    bookingSegmentModel.segment_basicCurrencyCode = segment_basicCurrencyCode;
                                    bookingSegmentModel.segment_currencyCode = segment_currencyCode;
                                    bookingSegmentModel.segment_basicAmount = segment_basicAmount;
                                    bookingSegmentModel.segment_equivalentFare = segment_equivalentFare;
                                    // Every segment model points at the same taxDetailsList, which
                                    // holds the tax lines of all onward segments parsed so far.
                                    bookingSegmentModel.taxDetailsList = taxDetailsList;
                                    bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                    bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                    bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                    bookingSegmentModel.segment_grossAmount = segment_grossAmount;
                                    bookingSegmentList.add(bookingSegmentModel);
                                }
                                PassangerDetails passangerDetailsModel = new PassangerDetails();
                                passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                                passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                                passangerDetailsModel.passangerType = passangerType;
                                passangerDetailsModel.passanngerTitle = passanngerTitle;
                                // First and last name joined by one space; FirstName A and
                                // LastName B give "A B".
                                passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                                passangerDetailsModel.passangerLastName = passangerLastName;
                                passangerDetailsModel.passanger_age = passanger_age;
                                passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                                passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                                passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;
                                passangerDetailsList.add(passangerDetailsModel);

                            }
                            // One ticket model for the onward ticket, pointing at this task's
                            // airline and passenger lists.
                            FlightTicketDetails flightTicketDetailsModel = new FlightTicketDetails();
                            flightTicketDetailsModel.hermesPNR = hermesPNR;
                            flightTicketDetailsModel.transactionId = transactionId;
                            flightTicketDetailsModel.title = title;
                            flightTicketDetailsModel.name = name;
                            flightTicketDetailsModel.address = address;
                            flightTicketDetailsModel.city = city;
                            flightTicketDetailsModel.countryId = countryId;
                            flightTicketDetailsModel.contactNo = contactNo;
                            flightTicketDetailsModel.email = email;
                            flightTicketDetailsModel.pinCode = pinCode;
                            flightTicketDetailsModel.airlineDetailsList = airlineDetailsList;
                            flightTicketDetailsModel.crsPNR = crsPNR;
                            flightTicketDetailsModel.iataAgentNumber = iataAgentNumber;
                            flightTicketDetailsModel.iataAgentName_one = iataAgentName_one;
                            flightTicketDetailsModel.iataAgentName_two = iataAgentName_two;
                            flightTicketDetailsModel.iata_ticketNumber = iata_ticketNumber;
                            flightTicketDetailsModel.totalSegment = totalSegment;
                            flightTicketDetailsModel.totalAmount = totalAmount;
                            flightTicketDetailsModel.otherCharges = otherCharges;
                            flightTicketDetailsModel.adultCount = adultCount;
                            flightTicketDetailsModel.childCount = childCount;
                            flightTicketDetailsModel.infantCount = infantCount;
                            flightTicketDetailsModel.bookingType = bookingType;
                            flightTicketDetailsModel.travelType = travelType;
                            flightTicketDetailsModel.issueDateTime = issueDateTime;
                            flightTicketDetailsModel.baseOrigin = baseOrigin;
                            flightTicketDetailsModel.baseDestination = baseDestination;
                            flightTicketDetailsModel.tourCode = tourCode;
                            flightTicketDetailsModel.currency_code = currency_code;
                            flightTicketDetailsModel.amount = amount;
                            flightTicketDetailsModel.terminalName = terminalName;
                            flightTicketDetailsModel.terminal_add_one = terminal_add_one;
                            flightTicketDetailsModel.terminal_add_two = terminal_add_two;
                            flightTicketDetailsModel.terminal_city = terminal_city;
                            flightTicketDetailsModel.terminal_state = terminal_state;
                            flightTicketDetailsModel.terminal_country = terminal_country;
                            flightTicketDetailsModel.terminal_cont_no = terminal_cont_no;
                            flightTicketDetailsModel.terminal_emailID = terminal_emailID;
                            flightTicketDetailsModel.passangerDetailsList = passangerDetailsList;
                            // BookingRemarks is read last. If it is missing, the throw comes after
                            // all the lists above were filled, and the views are left as they
                            // were.
                            booking_remarks = ticketDetails.getString("BookingRemarks");
                            flightTicketDetailsModel.booking_remarks = booking_remarks;
                            flightTicketDetailsList.add(flightTicketDetailsModel);

                            FlightBookResponse flightBookResponseModel = new FlightBookResponse();
                            // flightTicketDetailsList is static in FlightBookResponse, since
                            // GetBookFlight reads it through the class name. This instance-style
                            // write therefore replaces the shared value.
                            flightBookResponseModel.flightTicketDetailsList = flightTicketDetailsList;
                            flightBookResponseList.add(flightBookResponseModel);

                        }
                        // A second if rather than else-if, but i cannot be both 0 and 1, so each
                        // entry matches at most one block.
                        if (i == 1) {
                            JSONObject ticketDetails = flightTicketDetails.getJSONObject(i);
                            // Overwrites the onward values held in the shared fields. From here
                            // on, only the copies stored in the R models keep both tickets apart.
                            hermesPNR = ticketDetails.getString("HermesPNR");
                            transactionId = ticketDetails.getString("TransactionId");
                            JSONObject customerDetails = ticketDetails.getJSONObject("CustomerDetails");
                            title = customerDetails.getString("Title");
                            name = customerDetails.getString("Name");
                            address = customerDetails.getString("Address");
                            city = customerDetails.getString("City");
                            countryId = customerDetails.getString("CountryId");
                            contactNo = customerDetails.getString("ContactNumber");
                            email = customerDetails.getString("EmailId");
                            pinCode = customerDetails.getString("PinCode");
                            // Return airline entries go into rairlingDetailsList, whose first
                            // entry later supplies r_airlinePNR.
                            JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");
                            for (int j = 0; j < airlineDetails.length(); j++) {
                                JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                                airline_code = airlineDetailsObject.getString("AirlineCode");
                                airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                                airlineName = airlineDetailsObject.getString("AirlineName");
                                add_one = airlineDetailsObject.getString("Address1");
                                add_two = airlineDetailsObject.getString("Address2");
                                airline_city = airlineDetailsObject.getString("City");
                                cont_no = airlineDetailsObject.getString("ContactNumber");
                                faxNo = airlineDetailsObject.getString("FaxNumber");
                                email_id = airlineDetailsObject.getString("EMailId");
                                RairlingDetails airlineDetailsModel = new RairlingDetails();
                                airlineDetailsModel.airline_code = airline_code;
                                airlineDetailsModel.airlinePNR = airlinePNR;
                                airlineDetailsModel.airlineName = airlineName;
                                airlineDetailsModel.add_one = add_one;
                                airlineDetailsModel.add_two = add_two;
                                airlineDetailsModel.airline_city = airline_city;
                                airlineDetailsModel.cont_no = cont_no;
                                airlineDetailsModel.faxNo = faxNo;
                                airlineDetailsModel.email_id = email_id;
                                rairlingDetailsList.add(airlineDetailsModel);

                            }
                            JSONObject iataDetails = ticketDetails.getJSONObject("IATADetails");
                            crsPNR = iataDetails.getString("CRSPNR");
                            iataAgentNumber = iataDetails.getString("IATAAgentNumber");
                            iataAgentName_one = iataDetails.getString("IATAAgentName1");
                            iataAgentName_two = iataDetails.getString("IATAAgentName2");
                            iata_ticketNumber = iataDetails.getString("TicketNumber");
                            totalSegment = ticketDetails.getString("TotalSegments");
                            totalAmount = ticketDetails.getString("TotalAmount");
                            otherCharges = ticketDetails.getString("OtherCharges");
                            adultCount = ticketDetails.getString("AdultCount");
                            childCount = ticketDetails.getString("ChildCount");
                            infantCount = ticketDetails.getString("InfantCount");
                            bookingType = ticketDetails.getString("BookingType");
                            travelType = ticketDetails.getString("TravelType");
                            issueDateTime = ticketDetails.getString("IssueDateTime");
                            baseOrigin = ticketDetails.getString("BaseOrigin");
                            baseDestination = ticketDetails.getString("BaseDestination");
                            tourCode = ticketDetails.getString("TourCode");
                            JSONObject paymentDetails = ticketDetails.getJSONObject("PaymentDetails");
                            currency_code = paymentDetails.getString("CurrencyCode");
                            amount = paymentDetails.getString("Amount");
                            JSONObject terminalDetails = ticketDetails.getJSONObject("TerminalContactDetails");
                            terminalName = terminalDetails.getString("TerminalName");
                            terminal_add_one = terminalDetails.getString("Address1");
                            terminal_add_two = terminalDetails.getString("Address2");
                            terminal_city = terminalDetails.getString("City");
                            terminal_state = terminalDetails.getString("State");
                            terminal_country = terminalDetails.getString("Country");
                            terminal_cont_no = terminalDetails.getString("ContactNumber");
                            terminal_emailID = terminalDetails.getString("EmailId");
                            // Return passengers become RpassangerDetails models in
                            // rpassangerDetailsList, which the return adapter shows.
                            JSONArray passangerDetails = ticketDetails.getJSONArray("PassengerDetails");
                            for (int k = 0; k < passangerDetails.length(); k++) {
                                JSONObject passnagerDetailsObject = passangerDetails.getJSONObject(k);
                                passanger_ticketNo = passnagerDetailsObject.getString("TicketNumber");
                                passangerTransmissionControlNo = passnagerDetailsObject.getString("TransmissionControlNo");
                                passangerType = passnagerDetailsObject.getString("PassengerType");
                                passanngerTitle = passnagerDetailsObject.getString("Title");
                                passangerFirstName = passnagerDetailsObject.getString("FirstName");
                                passangerLastName = passnagerDetailsObject.getString("LastName");
                                passanger_age = passnagerDetailsObject.getString("Age");
                                passanger_identityProofID = passnagerDetailsObject.getString("IdentityProofId");
                                passanger_identityProofNumber = passnagerDetailsObject.getString("IdentityProofNumber");
                                passanger_personOrgID = passnagerDetailsObject.getString("PersonOrgId");
                                JSONObject ledderDetails = passnagerDetailsObject.getJSONObject("LadderDetails");
                                ledder_endorsementRestriction = ledderDetails.getString("EndorsementRestriction");
                                ledder_issueInExchangeFor = ledderDetails.getString("IssueInExchangeFor");
                                ledder_fareCalculation = ledderDetails.getString("FareCalculation");
                                JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");
                                for (int l = 0; l < bookingSegment.length(); l++) {
                                    JSONObject bookingSegmentObject = bookingSegment.getJSONObject(l);
                                    segment_ticketNumber = bookingSegmentObject.getString("TicketNumber");
                                    segment_flightNumber = bookingSegmentObject.getString("FlightNumber");
                                    segment_airCraftType = bookingSegmentObject.getString("AirCraftType");
                                    segment_origin = bookingSegmentObject.getString("Origin");
                                    segment_originAirport = bookingSegmentObject.getString("OriginAirport");
                                    segment_departureDateTime = bookingSegmentObject.getString("DepartureDateTime");
                                    segment_destination = bookingSegmentObject.getString("Destination");
                                    segment_destinationAirport = bookingSegmentObject.getString("DestinationAirport");
                                    segment_arrivalDateTime = bookingSegmentObject.getString("Arrivaldatetime");
                                    segment_airlineCode = bookingSegmentObject.getString("AirlineCode");
                                    segment_classCode = bookingSegmentObject.getString("ClassCode");
                                    segment_classCodeDesc = bookingSegmentObject.getString("ClassCodeDesc");
                                    segment_fareBasis = bookingSegmentObject.getString("FareBasis");
                                    segment_baggageAllowed = bookingSegmentObject.getString("BaggageAllowed");
                                    segment_stopOverAllowed = bookingSegmentObject.getString("StopOverAllowed");
                                    segment_frequentFlyerID = bookingSegmentObject.getString("FrequentFlyerId");
                                    segment_frequentFlyerNo = bookingSegmentObject.getString("FrequentFlyerNumber");
                                    segment_specialServiceCode = bookingSegmentObject.getString("SpecialServiceCode");
                                    segment_mealCode = bookingSegmentObject.getString("MealCode");
                                    segment_seatPreferID = bookingSegmentObject.getString("SeatPreferId");
                                    segment_basicCurrencyCode = bookingSegmentObject.getString("BasicCurrencyCode");
                                    segment_currencyCode = bookingSegmentObject.getString("CurrencyCode");
                                    segment_basicAmount = bookingSegmentObject.getString("BasicAmount");
                                    segment_equivalentFare = bookingSegmentObject.getString("EquivalentFare");
                                    // Return tax lines collect in rtaxDetailsList, shared by every
                                    // return segment model.
                                    JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");
                                    for (int m = 0; m < taxDetails.length(); m++) {
                                        JSONObject taxDetailsObject = taxDetails.getJSONObject(m);
                                        tax_description = taxDetailsObject.getString("Description");
                                        tax_amount = taxDetailsObject.getString("Amount");
                                        RtaxDetails taxdetailsModel = new RtaxDetails();
                                        taxdetailsModel.tax_description = tax_description;
                                        taxdetailsModel.tax_amount = tax_amount;
                                        rtaxDetailsList.add(taxdetailsModel);

                                    }
                                    segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                                    segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                                    segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                                    segment_grossAmount = bookingSegmentObject.getString("GrossAmount");

                                    RbookingSegment bookingSegmentModel = new RbookingSegment();
                                    bookingSegmentModel.segment_ticketNumber = segment_ticketNumber;
                                    bookingSegmentModel.segment_flightNumber = segment_flightNumber;
                                    bookingSegmentModel.segment_airCraftType = segment_airCraftType;
                                    bookingSegmentModel.segment_origin = segment_origin;
                                    bookingSegmentModel.segment_originAirport = segment_originAirport;
                                    bookingSegmentModel.segment_departureDateTime = segment_departureDateTime;
                                    bookingSegmentModel.segment_destination = segment_destination;
                                    bookingSegmentModel.segment_destinationAirport = segment_destinationAirport;
                                    bookingSegmentModel.segment_arrivalDateTime = segment_arrivalDateTime;
                                    bookingSegmentModel.segment_airlineCode = segment_airlineCode;
                                    bookingSegmentModel.segment_classCode = segment_classCode;
                                    bookingSegmentModel.segment_classCodeDesc = segment_classCodeDesc;
                                    bookingSegmentModel.segment_fareBasis = segment_fareBasis;
                                    bookingSegmentModel.segment_baggageAllowed = segment_baggageAllowed;
                                    bookingSegmentModel.segment_stopOverAllowed = segment_stopOverAllowed;
                                    bookingSegmentModel.segment_frequentFlyerID = segment_frequentFlyerID;
                                    bookingSegmentModel.segment_frequentFlyerNo = segment_frequentFlyerNo;
                                    bookingSegmentModel.segment_specialServiceCode = segment_specialServiceCode;
                                    bookingSegmentModel.segment_mealCode = segment_mealCode;
                                    bookingSegmentModel.segment_seatPreferID = segment_seatPreferID;
                                    bookingSegmentModel.segment_basicCurrencyCode = segment_basicCurrencyCode;
                                    bookingSegmentModel.segment_currencyCode = segment_currencyCode;
                                    bookingSegmentModel.segment_basicAmount = segment_basicAmount;
                                    bookingSegmentModel.segment_equivalentFare = segment_equivalentFare;
                                    // Return segments share rtaxDetailsList the same way the
                                    // onward segments share taxDetailsList.
                                    bookingSegmentModel.taxDetailsList = rtaxDetailsList;
                                    bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                    bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                    bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                    bookingSegmentModel.segment_grossAmount = segment_grossAmount;
                                    rbookingSegmentList.add(bookingSegmentModel);
                                }
                                RpassangerDetails passangerDetailsModel = new RpassangerDetails();
                                passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                                passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                                passangerDetailsModel.passangerType = passangerType;
                                passangerDetailsModel.passanngerTitle = passanngerTitle;
                                // Same display-name rule as the onward passengers: first and last
                                // name joined by a space.
                                passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                                passangerDetailsModel.passangerLastName = passangerLastName;
                                passangerDetailsModel.passanger_age = passanger_age;
                                passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                                passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                                passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;
                                rpassangerDetailsList.add(passangerDetailsModel);

                            }
                            // One ticket model for the return ticket, pointing at the return
                            // airline and passenger lists.
                            RflightTicketDetails flightTicketDetailsModel = new RflightTicketDetails();
                            flightTicketDetailsModel.hermesPNR = hermesPNR;
                            flightTicketDetailsModel.transactionId = transactionId;
                            flightTicketDetailsModel.title = title;
                            flightTicketDetailsModel.name = name;
                            flightTicketDetailsModel.address = address;
                            flightTicketDetailsModel.city = city;
                            flightTicketDetailsModel.countryId = countryId;
                            flightTicketDetailsModel.contactNo = contactNo;
                            flightTicketDetailsModel.email = email;
                            flightTicketDetailsModel.pinCode = pinCode;
                            flightTicketDetailsModel.airlineDetailsList = rairlingDetailsList;
                            flightTicketDetailsModel.crsPNR = crsPNR;
                            flightTicketDetailsModel.iataAgentNumber = iataAgentNumber;
                            flightTicketDetailsModel.iataAgentName_one = iataAgentName_one;
                            flightTicketDetailsModel.iataAgentName_two = iataAgentName_two;
                            flightTicketDetailsModel.iata_ticketNumber = iata_ticketNumber;
                            flightTicketDetailsModel.totalSegment = totalSegment;
                            flightTicketDetailsModel.totalAmount = totalAmount;
                            flightTicketDetailsModel.otherCharges = otherCharges;
                            flightTicketDetailsModel.adultCount = adultCount;
                            flightTicketDetailsModel.childCount = childCount;
                            flightTicketDetailsModel.infantCount = infantCount;
                            flightTicketDetailsModel.bookingType = bookingType;
                            flightTicketDetailsModel.travelType = travelType;
                            flightTicketDetailsModel.issueDateTime = issueDateTime;
                            flightTicketDetailsModel.baseOrigin = baseOrigin;
                            flightTicketDetailsModel.baseDestination = baseDestination;
                            flightTicketDetailsModel.tourCode = tourCode;
                            flightTicketDetailsModel.currency_code = currency_code;
                            flightTicketDetailsModel.amount = amount;
                            flightTicketDetailsModel.terminalName = terminalName;
                            flightTicketDetailsModel.terminal_add_one = terminal_add_one;
                            flightTicketDetailsModel.terminal_add_two = terminal_add_two;
                            flightTicketDetailsModel.terminal_city = terminal_city;
                            flightTicketDetailsModel.terminal_state = terminal_state;
                            flightTicketDetailsModel.terminal_country = terminal_country;
                            flightTicketDetailsModel.terminal_cont_no = terminal_cont_no;
                            flightTicketDetailsModel.terminal_emailID = terminal_emailID;
                            flightTicketDetailsModel.passangerDetailsList = rpassangerDetailsList;
                            // A missing BookingRemarks on the return ticket throws after the
                            // onward data is complete, so the views stay unfilled.
                            booking_remarks = ticketDetails.getString("BookingRemarks");
                            flightTicketDetailsModel.booking_remarks = booking_remarks;
                            rflightTicketDetailsList.add(flightTicketDetailsModel);

                            RflightBookResponse flightBookResponseModel = new RflightBookResponse();
                            flightBookResponseModel.flightTicketDetailsList = rflightTicketDetailsList;
                            rflightBookResponseList.add(flightBookResponseModel);
                        }
                    }
                    // Built from the static onward flight values copied in onCreate plus the
                    // reply's UserTrackId, and appended to the activity's list. When checkReturn
                    // is 1 the list reference is replaced further down.
                    domesticReturnDataModel = new DomesticReturnDataModel();
                    domesticReturnDataModel.fare = fare;
                    domesticReturnDataModel.userTrackID = userTrackID;
                    domesticReturnDataModel.departureTime = departureTime;
                    domesticReturnDataModel.currencyCode = currencyCode;
                    domesticReturnDataModel.flightID = flightID;
                    domesticReturnDataModel.classCode = classCode;
                    // grossFare + "" gives text, for example "4500", the form that
                    // Integer.parseInt reads back from such models.
                    domesticReturnDataModel.grossFare = grossFare + "";
                    domesticReturnDataModel.airlineCode = airlineCode;
                    domesticReturnDataModel.duration = duration;
                    domesticReturnDataModel.arrivalTime = arrivalTime;
                    domesticReturnDataModelList.add(domesticReturnDataModel);
                    // The index-1 pass wrote transactionId and airlinePNR last, and reading index
                    // 0 restores the onward ticket's values. Both lists need at least one entry,
                    // or get(0) throws IndexOutOfBoundsException.
                    transactionId = flightTicketDetailsList.get(0).transactionId;
                    airlinePNR = airlineDetailsList.get(0).airlinePNR;
                    tvTransactionNo.setText("" + transactionId);
                    tvPNRNo.setText("" + airlinePNR);
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    tvArrivalYear.setText(year);
                    // The onward line and mail carry the onward flight, not the return's statics.
                    airlineCode = o_d_airlineCode;
                    // The assignment inside setText also updates airline_details. The text is the
                    // onward airline code and flight id joined by a space.
                    tvAirlineType.setText(airline_details = airlineCode + " " + o_d_flightID);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    // departureTime and arrival_time take the session's onward times, and
                    // RTicketInMail sends those values.
                    tvDepartureTime.setText(departureTime = o_d_departureTime);
                    tvArrivalTime.setText(arrival_time = o_d_arrivalTime);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String dateTime = dateFormat.format(date);
                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);

                    // The onward card lists only index-0 passengers, because the return passengers
                    // went to rpassangerDetailsList.
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    // initView starts this task only when checkReturn is 1, and the field is not
                    // reassigned afterwards, so this block runs for every task started there.
                    if (checkReturn == 1) {
                        // Both references now point at FlightBookDetailsActivity's static lists.
                        // The entry appended earlier is not in the list read here.
                        domesticReturnDataModelList = FlightBookDetailsActivity.domesticReturnDataModelList;
                        flightReturnModelList = FlightBookDetailsActivity.flightReturnModelList;
                        if (domesticReturnDataModelList != null) {
                            // The return leg's times, codes and fare come from entry 0. Its
                            // grossFare must be integer text for Integer.parseInt, and a non-null
                            // list must have at least one entry.
                            r_userTrackID = domesticReturnDataModelList.get(0).userTrackID;
                            r_departureTime = domesticReturnDataModelList.get(0).departureTime;
                            r_currencyCode = domesticReturnDataModelList.get(0).currencyCode;
                            r_flightID = domesticReturnDataModelList.get(0).flightID;
                            r_classCode = domesticReturnDataModelList.get(0).classCode;
                            r_grossFare = Integer.parseInt(domesticReturnDataModelList.get(0).grossFare);
                            r_airlineCode = domesticReturnDataModelList.get(0).airlineCode;
                            r_duration = domesticReturnDataModelList.get(0).duration;
                            r_arrivalTime = domesticReturnDataModelList.get(0).arrivalTime;
                        }
                        if (flightReturnModelList != null) {
                            // Return date parts and short airport codes come from entry 0 of
                            // FlightBookDetailsActivity's flightReturnModelList.
                            r_fromCity = flightReturnModelList.get(0).fromCity;
                            r_toCity = flightReturnModelList.get(0).toCity;
                            r_dayInt = flightReturnModelList.get(0).fromDayInt;
                            r_dayString = flightReturnModelList.get(0).fromDayString;
                            r_monthString = flightReturnModelList.get(0).fromMonthString;
                            r_fromAirportShort = flightReturnModelList.get(0).fromAirport;
                            r_toAirportShort = flightReturnModelList.get(0).toAirport;
                            r_adultNo = flightReturnModelList.get(0).personNo;
                            r_monthInt = flightReturnModelList.get(0).fromMonthInt;
                            r_year = flightReturnModelList.get(0).fromYear;
                        }
                        tv_r_ArrivalYear.setText(r_year);
                        // The return card swaps the onward cities: it departs from toCity and
                        // arrives at fromCity.
                        tv_r_sourceCityCode.setText(toCity);
                        tv_r_destinationCityCode.setText(fromCity);
                        // The airline line is the return airline code and flight id joined by a
                        // space.
                        tv_r_AirlineType.setText(r_airlineCode + " " + r_flightID);
                        tv_r_DepartureDayInt.setText(r_dayInt);
                        tv_r_DepartureMonthString.setText(r_monthString);
                        tv_r_DepartureYear.setText(r_year);
                        tv_r_DepartureTime.setText(r_departureTime);
                        tv_r_ArrivalTime.setText(r_arrivalTime);
                        tv_r_ArrivalMonthString.setText(r_monthString);
                        tv_r_ArrivalDayInt.setText(r_dayInt);
                        tv_r_ArrivalYear.setText(r_year);
                        // With no index-1 ticket, the return id and PNR keep their previous
                        // values, which are null on a first run.
                        if (rflightTicketDetailsList.size()>0){
                            r_transactionID  =rflightTicketDetailsList.get(0).transactionId;
                            // Needs the return ticket to have had at least one airline entry,
                            // since get(0) on an empty list throws.
                            r_airlinePNR=rairlingDetailsList.get(0).airlinePNR;
                        }
                        tv_r_tran_id.setText(r_transactionID);
                        tv_r_pnr.setText(r_airlinePNR);
                        tvReturnJourney.setText("Return Journey " + toCity + " - " + fromCity);
                        // The return adapter gets this task's rpassangerDetailsList, not the
                        // activity's returnPassangerDetailsList.
                        r_flightTicketAdapter = new FlightReturnTicketAdapter(FlightTicketActivity.this, rpassangerDetailsList, r_airlinePNR);
                        list_r_passanger_details.setAdapter(r_flightTicketAdapter);

                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Fare Details");
                        builder.setMessage("Congrats your ticket has confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // passangerDetails sees checkReturn 1 and continues to
                                // r_passangerDetails, which sends both legs through RTicketInMail;
                                // SendTicketInMail is not started here.
                                passangerDetails();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } else {
                    // Any status other than "1" ends here, and OK returns to a fresh search
                    // screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // No OK handler, so the screen stays open with whatever was filled before the
                // exception.
                new AlertDialog.Builder(FlightTicketActivity.this).setTitle("Fare Details")
                        .setMessage("Due to some reason booking has not been confirmed,please try again")
                        .setPositiveButton("OK", null).show();
            }
        }

    }

    /*
     * Submits the flight booking request to the server and returns the
     * parsed response.
     */
    class GetBookFlight extends AsyncTask<Void, Void, JSONObject> {
        /**
         * These fields hide same-named activity fields inside this task. hermesPNR, transactionId,
         * airlinePNR and transactionID are not redeclared and reach the activity.
         */
        String email_id,totalAmount,bookingType,passanngerTitle,passangerFirstName, passangerLastName,passanger_age,passangerType,
                add_one,add_two,city,pinCode,title,address,airlineName,terminalName,baseDestination,baseOrigin,
                crsPNR,terminal_country,terminal_add_one,terminal_add_two,airline_city,terminal_cont_no, faxNo,terminal_city,
                terminal_state,iata_ticketNumber,contactNo,email,adultCount,childCount,name,iataAgentName_one,iataAgentName_two,
                iataAgentNumber,infantCount,tourCode,passangerTransmissionControlNo,issueDateTime,otherCharges,countryId,airline_code,
                tax_description,currency_code,booking_remarks,cont_no,ledder_fareCalculation,ledder_endorsementRestriction,terminal_emailID,
                ledder_issueInExchangeFor,tax_amount,amount,segment_ticketNumber,segment_airlineCode,segment_flightNumber,segment_seatPreferID,segment_frequentFlyerNo,
                segment_frequentFlyerID,segment_basicCurrencyCode,segment_basicAmount,segment_currencyCode,segment_grossAmount,
                segment_equivalentFare,segment_originAirport,passanger_identityProofNumber,passanger_identityProofID,passanger_ticketNo,
                passanger_personOrgID,segment_origin,segment_departureDateTime,totalSegment,segment_destination,segment_arrivalDateTime,
                segment_airCraftType,segment_transactionFee, segment_ServiceCharge,segment_classCode,segment_classCodeDesc,segment_fareBasis,
                segment_destinationAirport,segment_specialServiceCode,segment_mealCode, segment_baggageAllowed,segment_totalTaxAmount,segment_stopOverAllowed,
                travelType;
        /**
         * Task-owned lists. They accumulate across every ticket in the reply, and each ticket
         * model points at the same list objects.
         */
        List<TaxDetails> taxDetailsList = new ArrayList<>();
        List<BookingSegment> bookingSegmentList = new ArrayList<>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<>();



        /**
         * The lists are new per task instance; the clears leave them empty before the dialog
         * appears.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bookingSegmentList.clear();

            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        /**
         * Sends the plain one-way request: user values from the activity, airline and currency
         * from the static t_ fields, and passengers from the t_base64 extra.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));

            nvp.add(new BasicNameValuePair("Name", userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", userPhone));
            nvp.add(new BasicNameValuePair("EmailId",userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));
            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));
            nvp.add(new BasicNameValuePair("ChildCount",""+child_count));
            nvp.add(new BasicNameValuePair("InfantCount",""+infant_count));
            // "O" marks a one-way booking.
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            // TotalAmount and Amount both carry grossFare from PassengerDetailsActivity.
            nvp.add(new BasicNameValuePair("TotalAmount","" +grossFare));

            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));

            nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", currencyCode));
            nvp.add(new BasicNameValuePair("Amount",""+grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));

            // base64 must be non-null, and it is empty when the extra was missing.
            nvp.add(new BasicNameValuePair("PassengerDetails", base64.toString()));

            // Copies nvp into a map only so that JSONObject can render a file copy of the request;
            // the map does not keep insertion order.
            HashMap<String, Object> requestParams = new HashMap<>();
            for (int i = 0; i < nvp.size(); i++) {
                NameValuePair obj = nvp.get(i);
                requestParams.put(obj.getName(), obj.getValue());
            }
            JSONObject jObj = new JSONObject(requestParams);
            // Unescape the embedded passenger JSON before writing the request out
            String jsonStr = jObj.toString().replace("\\","")
                    .replace("\"{", "{").replace("}\"","}");

            // Example: a value that is JSON text, {"n":"A"}, renders as "{\"n\":\"A\"}" and is
            // written to the file as {"n":"A"}.
            CommonUtility.printGetBookFile(FlightTicketActivity.this,jsonStr);
            // The server receives nvp as form fields, not the JSON text written to the file.
            JSONObject json = jsonParser.makeHttpRequest("https://booking-service.example/mobile/air.php?do=GetBook", "POST", nvp);
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The raw reply is saved before the dialog is dismissed or any key is read.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }

            try {
                // getString throws JSONException for a missing or null key. Any absent field
                // anywhere below jumps straight to the catch, leaving the views unfilled; the
                // catch shows the failure alert.
                String response = jsonObject.getString("ResponseStatus");
                jsonObject.getString("UserTrackId");

                if ("1".equals(response)) {

                    // Domestic replies wrap their tickets in a BookOutput array rather than a
                    // single LCC ticket object.
                    JSONObject bookOutPut = jsonObject.getJSONObject("BookOutput");

                    JSONArray flightTicketDetails = bookOutPut.getJSONArray("FlightTicketDetails");


                    // Every ticket in the array is parsed the same way, with its models appended
                    // to the task lists; the views use the first ticket.
                    for (int i = 0; i < flightTicketDetails.length(); i++) {

                        JSONObject ticketDetails = flightTicketDetails.getJSONObject(i);

                        // Written per ticket, then replaced after the loop through transactionID,
                        // which comes from the first ticket.
                        hermesPNR = ticketDetails.getString("HermesPNR");
                        transactionId = ticketDetails.getString("TransactionId");

                        JSONObject customerDetails = ticketDetails.getJSONObject("CustomerDetails");

                        title = customerDetails.getString("Title");
                        name = customerDetails.getString("Name");
                        address = customerDetails.getString("Address");
                        city = customerDetails.getString("City");
                        countryId = customerDetails.getString("CountryId");
                        contactNo = customerDetails.getString("ContactNumber");
                        email = customerDetails.getString("EmailId");
                        pinCode = customerDetails.getString("PinCode");

                        JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");

                        // Every airline entry of every ticket is added to the one
                        // airlineDetailsList.
                        for (int j = 0; j < airlineDetails.length(); j++) {
                            JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);

                            airline_code = airlineDetailsObject.getString("AirlineCode");
                            airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                            airlineName = airlineDetailsObject.getString("AirlineName");
                            add_one = airlineDetailsObject.getString("Address1");
                            add_two = airlineDetailsObject.getString("Address2");
                            airline_city = airlineDetailsObject.getString("City");
                            cont_no = airlineDetailsObject.getString("ContactNumber");
                            faxNo = airlineDetailsObject.getString("FaxNumber");
                            email_id = airlineDetailsObject.getString("EMailId");

                            AirlineDetails airlineDetailsModel = new AirlineDetails();

                            airlineDetailsModel.airline_code = airline_code;
                            airlineDetailsModel.airlinePNR = airlinePNR;
                            airlineDetailsModel.airlineName = airlineName;
                            airlineDetailsModel.add_one = add_one;
                            airlineDetailsModel.add_two = add_two;
                            airlineDetailsModel.airline_city = airline_city;
                            airlineDetailsModel.cont_no = cont_no;
                            airlineDetailsModel.faxNo = faxNo;
                            airlineDetailsModel.email_id = email_id;

                            airlineDetailsList.add(airlineDetailsModel);
                        }

                        // Each nested block is required, and a missing key ends parsing before any
                        // view is filled.
                        JSONObject iataDetails = ticketDetails.getJSONObject("IATADetails");

                        crsPNR = iataDetails.getString("CRSPNR");
                        iataAgentNumber = iataDetails.getString("IATAAgentNumber");
                        iataAgentName_one = iataDetails.getString("IATAAgentName1");
                        iataAgentName_two = iataDetails.getString("IATAAgentName2");
                        iata_ticketNumber = iataDetails.getString("TicketNumber");

                        totalSegment = ticketDetails.getString("TotalSegments");
                        totalAmount = ticketDetails.getString("TotalAmount");

                        otherCharges = ticketDetails.getString("OtherCharges");

                        adultCount = ticketDetails.getString("AdultCount");
                        childCount = ticketDetails.getString("ChildCount");
                        infantCount = ticketDetails.getString("InfantCount");
                        bookingType = ticketDetails.getString("BookingType");
                        travelType = ticketDetails.getString("TravelType");
                        issueDateTime = ticketDetails.getString("IssueDateTime");
                        baseOrigin = ticketDetails.getString("BaseOrigin");
                        baseDestination = ticketDetails.getString("BaseDestination");
                        tourCode = ticketDetails.getString("TourCode");

                        JSONObject paymentDetails = ticketDetails.getJSONObject("PaymentDetails");
                        currency_code = paymentDetails.getString("CurrencyCode");
                        amount = paymentDetails.getString("Amount");

                        JSONObject terminalDetails = ticketDetails.getJSONObject("TerminalContactDetails");
                        terminalName = terminalDetails.getString("TerminalName");
                        terminal_add_one = terminalDetails.getString("Address1");
                        terminal_add_two = terminalDetails.getString("Address2");
                        terminal_city = terminalDetails.getString("City");
                        terminal_state = terminalDetails.getString("State");
                        terminal_country = terminalDetails.getString("Country");
                        terminal_cont_no = terminalDetails.getString("ContactNumber");
                        terminal_emailID = terminalDetails.getString("EmailId");

                        JSONArray passangerDetails = ticketDetails.getJSONArray("PassengerDetails");

                        // Passengers of every ticket are appended to the one task list.
                        for (int k = 0; k < passangerDetails.length(); k++) {
                            JSONObject passnagerDetailsObject = passangerDetails.getJSONObject(k);

                            passanger_ticketNo = passnagerDetailsObject.getString("TicketNumber");
                            passangerTransmissionControlNo = passnagerDetailsObject.getString("TransmissionControlNo");
                            passangerType = passnagerDetailsObject.getString("PassengerType");
                            passanngerTitle = passnagerDetailsObject.getString("Title");
                            passangerFirstName = passnagerDetailsObject.getString("FirstName");
                            passangerLastName = passnagerDetailsObject.getString("LastName");
                            passanger_age = passnagerDetailsObject.getString("Age");
                            passanger_identityProofID = passnagerDetailsObject.getString("IdentityProofId");
                            passanger_identityProofNumber = passnagerDetailsObject.getString("IdentityProofNumber");
                            passanger_personOrgID = passnagerDetailsObject.getString("PersonOrgId");

                            JSONObject ledderDetails = passnagerDetailsObject.getJSONObject("LadderDetails");
                            ledder_endorsementRestriction = ledderDetails.getString("EndorsementRestriction");
                            ledder_issueInExchangeFor = ledderDetails.getString("IssueInExchangeFor");
                            ledder_fareCalculation = ledderDetails.getString("FareCalculation");

                            // Each booked segment becomes one BookingSegment model; its scalar
                            // fields overwrite each other per pass.
                            JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");

                            for (int l = 0; l < bookingSegment.length(); l++) {
                                JSONObject bookingSegmentObject = bookingSegment.getJSONObject(l);

                                segment_ticketNumber = bookingSegmentObject.getString("TicketNumber");
                                segment_flightNumber = bookingSegmentObject.getString("FlightNumber");
                                segment_airCraftType = bookingSegmentObject.getString("AirCraftType");
                                segment_origin = bookingSegmentObject.getString("Origin");
                                segment_originAirport = bookingSegmentObject.getString("OriginAirport");
                                segment_departureDateTime = bookingSegmentObject.getString("DepartureDateTime");
                                segment_destination = bookingSegmentObject.getString("Destination");
                                segment_destinationAirport = bookingSegmentObject.getString("DestinationAirport");
                                segment_arrivalDateTime = bookingSegmentObject.getString("Arrivaldatetime");
                                segment_airlineCode = bookingSegmentObject.getString("AirlineCode");
                                segment_classCode = bookingSegmentObject.getString("ClassCode");
                                segment_classCodeDesc = bookingSegmentObject.getString("ClassCodeDesc");
                                segment_fareBasis = bookingSegmentObject.getString("FareBasis");
                                segment_baggageAllowed = bookingSegmentObject.getString("BaggageAllowed");
                                segment_stopOverAllowed = bookingSegmentObject.getString("StopOverAllowed");
                                segment_frequentFlyerID = bookingSegmentObject.getString("FrequentFlyerId");
                                segment_frequentFlyerNo = bookingSegmentObject.getString("FrequentFlyerNumber");
                                segment_specialServiceCode = bookingSegmentObject.getString("SpecialServiceCode");
                                segment_mealCode = bookingSegmentObject.getString("MealCode");
                                segment_seatPreferID = bookingSegmentObject.getString("SeatPreferId");


                                segment_basicCurrencyCode = bookingSegmentObject.getString("BasicCurrencyCode");
                                segment_currencyCode = bookingSegmentObject.getString("CurrencyCode");
                                segment_basicAmount = bookingSegmentObject.getString("BasicAmount");
                                segment_equivalentFare = bookingSegmentObject.getString("EquivalentFare");

                                // Each segment must have a TaxDetails array, even an empty one.
                                JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");

                                for (int m = 0; m < taxDetails.length(); m++) {
                                    JSONObject taxDetailsObject = taxDetails.getJSONObject(m);
                                    tax_description = taxDetailsObject.getString("Description");
                                    tax_amount = taxDetailsObject.getString("Amount");

                                    TaxDetails taxdetailsModel = new TaxDetails();

                                    taxdetailsModel.tax_description = tax_description;
                                    taxdetailsModel.tax_amount = tax_amount;

                                    taxDetailsList.add(taxdetailsModel);
                                }

                                segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                                segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                                segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                                segment_grossAmount = bookingSegmentObject.getString("GrossAmount");


                                BookingSegment bookingSegmentModel = new BookingSegment();

                                bookingSegmentModel.segment_ticketNumber = segment_ticketNumber;
                                bookingSegmentModel.segment_flightNumber = segment_flightNumber;
                                bookingSegmentModel.segment_airCraftType = segment_airCraftType;
                                bookingSegmentModel.segment_origin = segment_origin;
                                bookingSegmentModel.segment_originAirport = segment_originAirport;
                                bookingSegmentModel.segment_departureDateTime = segment_departureDateTime;
                                bookingSegmentModel.segment_destination = segment_destination;
                                bookingSegmentModel.segment_destinationAirport = segment_destinationAirport;
                                bookingSegmentModel.segment_arrivalDateTime = segment_arrivalDateTime;
                                bookingSegmentModel.segment_airlineCode = segment_airlineCode;
                                bookingSegmentModel.segment_classCode = segment_classCode;
                                bookingSegmentModel.segment_classCodeDesc = segment_classCodeDesc;
                                bookingSegmentModel.segment_fareBasis = segment_fareBasis;
                                bookingSegmentModel.segment_baggageAllowed = segment_baggageAllowed;
                                bookingSegmentModel.segment_stopOverAllowed = segment_stopOverAllowed;
                                bookingSegmentModel.segment_frequentFlyerID = segment_frequentFlyerID;
                                bookingSegmentModel.segment_frequentFlyerNo = segment_frequentFlyerNo;
                                bookingSegmentModel.segment_specialServiceCode = segment_specialServiceCode;
                                bookingSegmentModel.segment_mealCode = segment_mealCode;
                                bookingSegmentModel.segment_seatPreferID = segment_seatPreferID;
                                bookingSegmentModel.segment_basicCurrencyCode = segment_basicCurrencyCode;
                                bookingSegmentModel.segment_currencyCode = segment_currencyCode;
                                bookingSegmentModel.segment_basicAmount = segment_basicAmount;
                                bookingSegmentModel.segment_equivalentFare = segment_equivalentFare;
                                // All segment models share one taxDetailsList holding every tax
                                // line parsed so far, across tickets and passengers.
                                bookingSegmentModel.taxDetailsList = taxDetailsList;
                                bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                bookingSegmentModel.segment_grossAmount = segment_grossAmount;

                                bookingSegmentList.add(bookingSegmentModel);
                            }


                            PassangerDetails passangerDetailsModel = new PassangerDetails();

                            passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                            passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                            passangerDetailsModel.passangerType = passangerType;
                            passangerDetailsModel.passanngerTitle = passanngerTitle;
                            // Unlike the other tasks, this display name starts with the title:
                            // Title Mr, FirstName A and LastName B give "Mr A B".
                            passangerDetailsModel.passangerFirstName = passanngerTitle + " " + passangerFirstName + " " + passangerLastName;
                            passangerDetailsModel.passangerLastName = passangerLastName;
                            passangerDetailsModel.passanger_age = passanger_age;
                            passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                            passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                            passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;


                            passangerDetailsList.add(passangerDetailsModel);
                        }

                        // One ticket model per array entry, appended to the task's ticket list.
                        FlightTicketDetails flightTicketDetailsModel = new FlightTicketDetails();

                        flightTicketDetailsModel.hermesPNR = hermesPNR;
                        flightTicketDetailsModel.transactionId = transactionId;
                        flightTicketDetailsModel.title = title;
                        flightTicketDetailsModel.name = name;
                        flightTicketDetailsModel.address = address;
                        flightTicketDetailsModel.city = city;
                        flightTicketDetailsModel.countryId = countryId;
                        flightTicketDetailsModel.contactNo = contactNo;
                        flightTicketDetailsModel.email = email;
                        flightTicketDetailsModel.pinCode = pinCode;
                        flightTicketDetailsModel.airlineDetailsList = airlineDetailsList;
                        flightTicketDetailsModel.crsPNR = crsPNR;
                        flightTicketDetailsModel.iataAgentNumber = iataAgentNumber;
                        flightTicketDetailsModel.iataAgentName_one = iataAgentName_one;
                        flightTicketDetailsModel.iataAgentName_two = iataAgentName_two;
                        flightTicketDetailsModel.iata_ticketNumber = iata_ticketNumber;
                        flightTicketDetailsModel.totalSegment = totalSegment;
                        flightTicketDetailsModel.totalAmount = totalAmount;
                        flightTicketDetailsModel.otherCharges = otherCharges;
                        flightTicketDetailsModel.adultCount = adultCount;
                        flightTicketDetailsModel.childCount = childCount;
                        flightTicketDetailsModel.infantCount = infantCount;
                        flightTicketDetailsModel.bookingType = bookingType;
                        flightTicketDetailsModel.travelType = travelType;
                        flightTicketDetailsModel.issueDateTime = issueDateTime;
                        flightTicketDetailsModel.baseOrigin = baseOrigin;
                        flightTicketDetailsModel.baseDestination = baseDestination;
                        flightTicketDetailsModel.tourCode = tourCode;
                        flightTicketDetailsModel.currency_code = currency_code;
                        flightTicketDetailsModel.amount = amount;
                        flightTicketDetailsModel.terminalName = terminalName;
                        flightTicketDetailsModel.terminal_add_one = terminal_add_one;
                        flightTicketDetailsModel.terminal_add_two = terminal_add_two;
                        flightTicketDetailsModel.terminal_city = terminal_city;
                        flightTicketDetailsModel.terminal_state = terminal_state;
                        flightTicketDetailsModel.terminal_country = terminal_country;
                        flightTicketDetailsModel.terminal_cont_no = terminal_cont_no;
                        flightTicketDetailsModel.terminal_emailID = terminal_emailID;
                        // Like airlineDetailsList, every ticket model gets the task's passenger
                        // list, which holds the passengers of all tickets parsed so far.
                        flightTicketDetailsModel.passangerDetailsList = passangerDetailsList;

                        // A missing BookingRemarks throws after this ticket's lists were filled,
                        // so the failure dialog shows and the views stay empty.
                        booking_remarks = ticketDetails.getString("BookingRemarks");

                        flightTicketDetailsModel.booking_remarks = booking_remarks;


                        flightTicketDetailsList.add(flightTicketDetailsModel);


                        FlightBookResponse flightBookResponseModel = new FlightBookResponse();

                        // The static list is set to this task's ticket list; the model created
                        // just above does not hold a list of its own.
                        FlightBookResponse.flightTicketDetailsList = flightTicketDetailsList;

                        flightBookResponseList.add(flightBookResponseModel);

                    }

                    // Reads the static back into the task field. After at least one pass it is
                    // this task's list; if the array was empty, the static keeps whatever an
                    // earlier booking left, possibly null, and the check below skips it.
                    flightTicketDetailsList = FlightBookResponse.flightTicketDetailsList;

                    if (flightTicketDetailsList != null && flightTicketDetailsList.size() > 0) {
                        // The transaction id comes from the first ticket.
                        transactionID = flightTicketDetailsList.get(0).transactionId;
                        // This requires at least one AirlineDetails entry on the first ticket.
                        // get(0) on an empty list throws IndexOutOfBoundsException, which the
                        // JSONException catch does not handle.
                        airlinePNR = flightTicketDetailsList.get(0).airlineDetailsList.get(0).airlinePNR;

                        // The first ticket's passenger list is the task's whole list, so the
                        // adapter shows the passengers of every ticket in the reply.
                        passangerDetailsList = flightTicketDetailsList.get(0).passangerDetailsList;
                    }


                    // GetBookFlight is started only from initView's last branch, where checkReturn
                    // is not 1, so in that flow the return card is hidden.
                    if (checkReturn == 1) {
                        lnrReturnFlight.setVisibility(View.VISIBLE);
                    } else {
                        lnrReturnFlight.setVisibility(View.GONE);
                    }


                    // Shows the first ticket's id and its first airline entry's PNR.
                    tvTransactionNo.setText("" + transactionID);
                    tvPNRNo.setText("" + airlinePNR);
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    // The onward times shown come from the one_way_d_session copy, while
                    // SendTicketInMail sends departureTime and arrival_time.
                    tvDepartureTime.setText(o_d_departureTime);
                    tvArrivalTime.setText(o_d_arrivalTime);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // The mail tasks send transactionId, so the parsed transactionID is copied
                    // across here.
                    transactionId = transactionID;

                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();

                    String dateAndTime = dateFormat.format(date);

                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateAndTime);

                    // The adapter's count sets how many rows passangerDetails reads back.
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);


                    // In the flow started by initView checkReturn is not 1, so this dialog is
                    // shown.
                    if (checkReturn != 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Fare Details");
                        builder.setMessage("Congrats your ticket has confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();

                                // passangerDetails must run first, because it fills
                                // mail_traveller_base64, which SendTicketInMail's worker reads.
                                passangerDetails();

                                new SendTicketInMail().execute();

                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }

                } else if ("0".equals(response)) {
                    // The remark is discarded, but a missing FailureRemarks key throws, and the
                    // catch shows the failure alert instead of this dialog.
                    jsonObject.getString("FailureRemarks");
                    // Status "0" gets the failure dialog, whose OK clears the booking screens and
                    // opens the search screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                // Reached after either branch. A status other than "1" or "0" shows no dialog and
                // only reaches this log.
                Log.d("response....>", response);
            } catch (JSONException e) {
                e.printStackTrace();
                // As in the other tasks, the failure dialog has no OK handler, and the screen
                // stays open.
                new AlertDialog.Builder(FlightTicketActivity.this).setTitle("Fare Details")
                        .setMessage("Due to some reason booking has not been confirmed,please try again")
                        .setPositiveButton("OK", null).show();
            }
        }

    }
}
