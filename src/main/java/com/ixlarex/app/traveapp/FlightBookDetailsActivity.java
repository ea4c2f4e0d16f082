/*
 * Shows a review screen for a flight booking before payment. It gathers the chosen flight, the
 * passenger list and the fares, mostly from public static fields of PassengerDetailsActivity, and
 * adds intent extras, stored sessions and shared preferences; it writes them into one set of
 * header and leg views. Those views serve both legs, so the Onward and Return buttons rewrite
 * them, and interFlightReturnData does the same for the international return case (flag_tax 4).
 * The total is the onward fare plus any return fare plus a per-person convenience charge, and it
 * is parsed back from its TextView when paying. Continue opens IndianFlightPaymentActivity; each
 * onResume then checks PaymentModule.str, and a result containing "success" opens
 * FlightTicketActivity with the booking details, while the fare-rules button runs a background
 * POST whose JSON reply is shown in a dialog.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payu.payuui.PaymentModule;
import com.ixlarex.app.traveapp.Session.InternationalAirportSession;
import com.ixlarex.app.traveapp.Session.OneWayIndianFlightSession;
import com.ixlarex.app.traveapp.adapter.PassangerDetailsReviewAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.DomesticFlightBookDataModel;
import com.ixlarex.app.traveapp.model.DomesticReturnDataModel;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.model.OneWayFlightDetailsModel;
import com.ixlarex.app.traveapp.model.PassangerInfoModel;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.utility.NonScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled once in initView. The public static ones belong to the class rather than
 * to one screen, so a new launch of this activity starts with whatever values the previous one
 * left until initView overwrites them.
 */
public class FlightBookDetailsActivity extends Activity implements View.OnClickListener{
    TextView tvFromCity,tvToCity,tvDayInt,tvDayString,tvMonthString,tvAdultNo
            ,tvDurationHeader,tvFromAirport,tvFromAirportShort,tvFromCityGray,
            tvDepartureTime,tvFlightType,tvFlightCode,tvDuration,tvToAirport,
            tvToAirportShort,tvToCityGray,tvArrivalTime,tvTotalFare,tvContinue,
            tvFareRules,tvOnward,tvReturn,tvTocountry,tvFromCountry,tvFromComma,
            tvTocomma;
    ImageView imgFlightLogo,imgView_back;
    LinearLayout lnrInfo,lnrTop;
    /**
     * flag_tax is copied from PassengerDetailsActivity.flag_tax, and the value 4 selects the
     * international return layout. checkReturn is 1 once a domestic return leg exists or the
     * Return button was pressed, else 0. total_fare is assigned in several places and the last
     * assignment wins.
     */
    public static int flag_tax,grossFare,checkReturn = 0,total_fare;
    static public String adult_no,child_no,infant_no;
    String fromCity,toCity,dayInt,dayString,monthString,adultNo,fromAirportShort,
            toAirportShort,departureTime,arrivalTime,gross_fare,classCode,airlineCode,
            flightID,duration,currencyCode,userTrackID,fare,r_fromCity,r_toCity,r_dayInt,
            r_dayString,r_monthString,r_fromAirportShort,r_toAirportShort,r_userTrackID,
            r_currencyCode,r_airlineCode,r_classCode,r_duration,r_fare,r_departureTime,
            r_arrivalTime, r_flightID,r_adultNo,fromAirport,toAirport,r_departureTim,
            r_arrivalTim,r_class_code,r_flight_id,r_gross_fare ,r_year,year,r_monthInt,monthInt,
            flightType;

    /**
     * convenient_charge is 149 per person. r_grossFare starts at 0, so with no return fare the
     * total is just onward fare plus charge. i_booking_flag comes from the intent, and 1 switches
     * the header to international airport data.
     */
    int convenient_charge,r_grossFare=0,i_booking_flag;


    JsonParser jsonParser = new JsonParser();

    public static ArrayList<FlightModel> flightModelArrayList;
    public static String t_fare,
            t_departureTime,
            t_airlineCode,
            t_r_personNo,
            t_userTrackID,
            t_currencyCode,
            t_flightID,
            t_classCode,
            t_base64;
    public static int t_grossFare=0;
    public static String t_userName;
    public static String t_userPhone;
    public static String t_userEmail;
    public static String t_duration;
    public static String t_arrivalTime,t_personNo;
    public static List<DomesticFlightBookDataModel> t_domesticFlightBookDataModelList;
    public static List<DomesticReturnDataModel> domesticReturnDataModelList;
    public static List<FlightReturnModel> flightReturnModelList;
    public static ReturnInterFlightListModel returnInterFlightListModel;



    List<PassangerInfoModel> passangerInfoModelList;
    PassangerDetailsReviewAdapter passangerDetailsReviewAdapter;
    AlertMessage alert;
    NonScrollListView flightPassangerDetailList;
    SharedPreferences sharedpreferences;
    /**
     * Starts as an empty wrapper but is replaced by the "bookingRequest" extra when the intent has
     * extras; it is handed to FlightTicketActivity after a successful payment.
     */
    private GetBookRequestWrapper getBookRequestWrapper = new GetBookRequestWrapper();



    InternationalAirportSession internationalAirportSession;
    public static String userName, userMob, userEmail;
    /**
     * Onward leg details loaded from the one-way session in initView; they stay null when that
     * session returns nothing.
     */
    String o_d_departureTime, o_d_arrivalTime, o_d_airlineCode, o_d_duration, o_d_grossAmount,
            o_d_classCode, o_d_flightID, o_d_fare,o_d_currencyCode,o_d_userTrackID;

    public final String MyPREFERENCES = "MyPrefs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView or Android throws; here it also
        // comes before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_book_details);
        initView();
    }

    /**
     * Runs once from onCreate, and the order of its steps matters: later assignments overwrite
     * grossFare, r_grossFare, the leg fields and the views set by earlier ones, so the last
     * matching branch decides what the screen shows.
     */
    public void initView() {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        imgView_back = (ImageView) findViewById(R.id.imgViewBack_flightBookDetailsActivity);
        tvFromCity = (TextView) findViewById(R.id.tv_fromCity_flightBookDetailsActivity);
        tvToCity = (TextView) findViewById(R.id.tv_toCity_flightBookDetailsActivity);
        tvDayInt = (TextView) findViewById(R.id.tvDayInt_flightBookDetailsActivity);
        tvDayString = (TextView) findViewById(R.id.tvDayString_flightBookDetailsActivity);
        tvMonthString = (TextView) findViewById(R.id.tvMonthString_flightBookDetailsActivity);
        tvAdultNo = (TextView) findViewById(R.id.tvAdultNo_flightBookDetailsActivity);
        tvDurationHeader = (TextView) findViewById(R.id.tvDurationHeader_flightBookDetailsActivity);
        tvFromAirport = (TextView) findViewById(R.id.tvFromAirportName_flightBookDetailsActivity);
        imgFlightLogo = (ImageView) findViewById(R.id.imgFlightLogo_flightBookDetailsActivity);
        tvFromAirportShort = (TextView) findViewById(R.id.tvFromAirportShort_flightBookDetailsActivity);
        tvFromCityGray = (TextView) findViewById(R.id.tv_fromCityGray_flightBookDetailsActivity);
        tvDepartureTime = (TextView) findViewById(R.id.tvDepartureTime_flightBookDetailsActivity);
        tvFlightType = (TextView) findViewById(R.id.tvFlightType_flightBookDetailsActivity);
        tvFlightCode = (TextView) findViewById(R.id.tvFlightCode_flightBookDetailsActivity);
        tvDuration = (TextView) findViewById(R.id.tvDuration_flightBookDetailsActivity);
        tvToAirport = (TextView) findViewById(R.id.tvToAirportName_flightBookDetailsActivity);
        tvToAirportShort = (TextView) findViewById(R.id.tvToAirportShort_flightBookDetailsActivity);
        lnrInfo = (LinearLayout) findViewById(R.id.lnrInfo_flightBookDetailsActivity);
        tvToCityGray = (TextView) findViewById(R.id.tvToCityGray_flightBookDetailsActivity);
        tvArrivalTime = (TextView) findViewById(R.id.tvArrivalTime_flightBookDetailsActivity);
        tvTotalFare = (TextView) findViewById(R.id.tvTotalFare_flightBookDetailsActivity);
        tvContinue = (TextView) findViewById(R.id.tvContinue_flightBookDetailsActivity);
        tvOnward = (TextView) findViewById(R.id.tvOnward_flightBookDetailsActivity);
        tvReturn = (TextView) findViewById(R.id.tvReturn_flightBookDetailsActivity);
        lnrTop = (LinearLayout)findViewById(R.id.lnrTop_flightBookDetails);
        tvTocomma =(TextView)findViewById(R.id.tvToComma_flightBookDetailsActivity);
        tvTocountry =(TextView)findViewById(R.id.tvtoCountry_flightBookDetailsActivity);
        tvFromComma =(TextView)findViewById(R.id.tvFromComma_flightBookDetailsActivity);
        tvFromCountry =(TextView)findViewById(R.id.tvFromCountry_flightBookDetailsActivity);


        tvFareRules = (TextView) findViewById(R.id.tv_fare_rules_flightBookDetailsActivity);
        //Passanger Details
        t_departureTime = PassengerDetailsActivity.departureTime;
        userEmail = PassengerDetailsActivity.userEmail;
        userName = PassengerDetailsActivity.userName;
        userMob = PassengerDetailsActivity.userPhone;
        t_fare = PassengerDetailsActivity.fare;
        t_airlineCode = PassengerDetailsActivity.airlineCode;
        t_r_personNo = PassengerDetailsActivity.r_personNo;
        t_userTrackID = PassengerDetailsActivity.userTrackID;
        t_currencyCode = PassengerDetailsActivity.currencyCode;
        t_flightID = PassengerDetailsActivity.flightID;
        t_classCode = PassengerDetailsActivity.classCode;
        t_userName = PassengerDetailsActivity.userName;
        t_userPhone = PassengerDetailsActivity.userPhone;
        t_userEmail = PassengerDetailsActivity.userEmail;


        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Saves the passenger screen's base64 value in the "MyPrefs" file under "t_base64". commit
        // writes synchronously, so the log line reads back the stored value; putting null removes
        // the key and the log then shows an empty string.
        editor.putString("t_base64",PassengerDetailsActivity.base64);
        editor.commit();
        Log.e("Address======>",sharedpreferences.getString("t_base64", ""));
        t_duration = PassengerDetailsActivity.duration;
        t_arrivalTime = PassengerDetailsActivity.arrivalTime;
        t_personNo = PassengerDetailsActivity.personNo;
        t_domesticFlightBookDataModelList = PassengerDetailsActivity.domesticFlightBookDataModelList;

        // Example: t_personNo "3" gives 3 * 149 = 447. t_personNo must be a plain integer string,
        // since null or other text makes parseInt throw and setup stops here.
        convenient_charge = Integer.parseInt(t_personNo)*149;

        t_grossFare = PassengerDetailsActivity.grossFare;
        adult_no = PassengerDetailsActivity.adult_no;
        child_no = PassengerDetailsActivity.child_no;
        infant_no = PassengerDetailsActivity.infant_no;
        // For the international return case both totals come straight from the passenger screen;
        // the grossFare set here is still replaced by the "gross_fare" extra when the intent has
        // extras.
        if (PassengerDetailsActivity.flag_tax == 4){
            grossFare = PassengerDetailsActivity.totalAmount;
           r_grossFare = PassengerDetailsActivity.r_totalAmount;
        }

        flightPassangerDetailList = (NonScrollListView) findViewById(R.id.list_passangerDetails_flightBookDetailsActivity);
        jsonParser = new JsonParser();
        alert = new AlertMessage();
        internationalAirportSession = new InternationalAirportSession();
        OneWayIndianFlightSession oneWayIndianFlightSession = new OneWayIndianFlightSession();

        returnInterFlightListModel = new ReturnInterFlightListModel();

        OneWayFlightDetailsModel oneWayIndianFlightData = oneWayIndianFlightSession.getPreferences(this,"one_way_d_session");
        if (oneWayIndianFlightData != null){
            o_d_departureTime = oneWayIndianFlightData.departureTime;
            o_d_arrivalTime = oneWayIndianFlightData.arrivalTime;
            o_d_airlineCode = oneWayIndianFlightData.airlineCode;
            o_d_duration = oneWayIndianFlightData.duration;
            o_d_grossAmount = oneWayIndianFlightData.grossAmount;
            o_d_classCode = oneWayIndianFlightData.classCode;
            o_d_flightID = oneWayIndianFlightData.flightID;
            o_d_currencyCode = oneWayIndianFlightData.currencyCode;
            o_d_userTrackID = oneWayIndianFlightData.userTrackID;
            o_d_fare = oneWayIndianFlightData.fare;
        }

        imgView_back.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        tvOnward.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        tvFareRules.setOnClickListener(this);
        lnrInfo.setOnClickListener(this);
        flag_tax = PassengerDetailsActivity.flag_tax;
        domesticReturnDataModelList = PassengerDetailsActivity.domesticReturnDataModelList;
        flightReturnModelList = PassengerDetailsActivity.flightReturnModelList;

        // Without extras this whole block is skipped, so grossFare, fare, the timing fields and
        // the airport names keep their earlier values and only a toast reports it.
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            flightModelArrayList = b.getParcelableArrayList("flightModelArrayList");
            fare = b.getString("fare");
            // Missing extras default to "N/A", which the international layout then shows as plain
            // text; "fare" has no default and becomes null when absent.
            departureTime = b.getString("departure_time","N/A");
            userTrackID =b.getString("user_track_id","N/A");
            currencyCode =b.getString("currency_code","N/A") ;
            flightID =b.getString("flight_id","N/A");
            classCode = b.getString("class_code","N/A");
            // Defaults to 0 when the extra is missing, and overwrites any grossFare taken from the
            // passenger screen above.
            grossFare =b.getInt("gross_fare",0);
            airlineCode =b.getString("airline_code","N/A");
            duration = b.getString("duration","N/A");
            arrivalTime =b.getString("arrivalTime","N/A");
            i_booking_flag = b.getInt("i_booking_flag",0);
            try {
                // A missing key gives null; a value of another type throws ClassCastException,
                // which is caught so the rest of the setup still runs.
                getBookRequestWrapper = (GetBookRequestWrapper) b.getSerializable("bookingRequest");


            }catch (Exception e){
                e.printStackTrace();
            }
            SharedPreferences prefs = getSharedPreferences("prefrence",
                    Context.MODE_PRIVATE);
            // Both airport names are read only when "from_airport" exists in the "prefrence" file;
            // otherwise fromAirport and toAirport keep their previous values.
            String restoredText = prefs.getString("from_airport", null);
            if (restoredText != null) {
                fromAirport = prefs.getString("from_airport", "No From Airport found");
                toAirport = prefs.getString("to_airport", "No To Airport found");
            }
        } else {
            Toast.makeText(this, "Not getting parcelable data", Toast.LENGTH_SHORT).show();
        }

        // Only the first entry of the domestic return list is used. When it exists, grossFare is
        // reset to the passenger screen's totalAmount and r_grossFare is parsed from the entry's
        // grossFare string, which must be an integer or parseInt throws.
        if (domesticReturnDataModelList != null && domesticReturnDataModelList.size()>0) {
            checkReturn = 1;
            lnrTop.setVisibility(View.VISIBLE);
            r_userTrackID = domesticReturnDataModelList.get(0).userTrackID;
            r_departureTime = domesticReturnDataModelList.get(0).departureTime;
            r_currencyCode = domesticReturnDataModelList.get(0).currencyCode;
            r_flightID = domesticReturnDataModelList.get(0).flightID;
            r_classCode = domesticReturnDataModelList.get(0).classCode;
            grossFare = PassengerDetailsActivity.totalAmount;
            r_grossFare = Integer.parseInt(domesticReturnDataModelList.get(0).grossFare);
            r_airlineCode = domesticReturnDataModelList.get(0).airlineCode;
            r_duration = domesticReturnDataModelList.get(0).duration;
            r_arrivalTime = domesticReturnDataModelList.get(0).arrivalTime;


        }
        else{
            checkReturn = 0;
        }

        // The date, cities and airport codes of the return header come from the first
        // FlightReturnModel; they are shown only when the Return button is pressed.
        if (flightReturnModelList!=null && flightReturnModelList.size()>0){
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

        // For a return booking the list built on the passenger screen replaces the one from the
        // intent.
        if (PassengerDetailsActivity.returnBooking == 1){
            flightModelArrayList = PassengerDetailsActivity.flightModelArrayList;
        }
        if (flightModelArrayList != null && flightModelArrayList.size()>0) {
            fromCity = flightModelArrayList.get(0).getFromCity();
            toCity = flightModelArrayList.get(0).getToCity();
            dayInt = flightModelArrayList.get(0).getFromDayInt();
            dayString = flightModelArrayList.get(0).getFromDayString();
            monthString = flightModelArrayList.get(0).getFromMonthString();
            fromAirportShort = flightModelArrayList.get(0).getFromAirport();
            toAirportShort = flightModelArrayList.get(0).getToAirport();
            adultNo = flightModelArrayList.get(0).getPersonNo();
            monthInt = flightModelArrayList.get(0).getFromMonthInt();
            year = flightModelArrayList.get(0).getFromYear();

            // Without a domestic return list any return fare is dropped. Example: grossFare 5000,
            // r_grossFare 0 and three people give 5000 + 0 + 447 = 5447.
            if (domesticReturnDataModelList == null){
                r_grossFare =0;
            }
            total_fare = grossFare + r_grossFare + convenient_charge;
            tvFromCity.setText(fromCity);
            tvToCity.setText(toCity);
            tvFromCityGray.setText(fromCity);
            tvToCityGray.setText(toCity);
            tvDayInt.setText(dayInt);
            tvDayString.setText(dayString);
            tvMonthString.setText(monthString);
            tvFromAirportShort.setText(fromAirportShort);
            tvToAirportShort.setText(toAirportShort);
            tvAdultNo.setText(adultNo);
            // The leg timing and flight code come from the one-way session, not from the intent
            // extras.
            tvDurationHeader.setText(o_d_duration);
            tvDuration.setText(o_d_duration);
            tvDepartureTime.setText(o_d_departureTime);
            tvFlightCode.setText(o_d_airlineCode + " " + o_d_flightID);
            tvArrivalTime.setText(o_d_arrivalTime);
            tvTotalFare.setText("" +total_fare);
            tvFromAirport.setText(fromAirport);
            tvToAirport.setText(toAirport);


        } else {
            Toast.makeText(this, "not working", Toast.LENGTH_SHORT).show();
        }

        // Computed again outside the list check so tvTotalFare always holds a plain integer, which
        // onResume and Continue parse back with Integer.parseInt. Example: 5000 + 4500 + 447 =
        // 9947.
        total_fare = grossFare + r_grossFare + convenient_charge;
        tvTotalFare.setText("" + total_fare);


        //International booking
        if(i_booking_flag == 1){

            // For an international one-way booking, the airport names and codes come from the
            // international session and the timing from the intent extras, replacing the domestic
            // values shown above. fromAirportShort and toAirportShort are updated as well, so the
            // ticket screen receives these codes.
            total_fare = grossFare + r_grossFare + convenient_charge;
            String from_Airport_name = internationalAirportSession.getPreferences(this,"from_airport");
            String to_Airport_name = internationalAirportSession.getPreferences(this,"to_airport");
            String from_airport_code =internationalAirportSession.getPreferences(this,"from_airport_code");
            String to_airport_code = internationalAirportSession.getPreferences(this,"to_airport_code");
            fromCity = flightModelArrayList.get(0).getFromCity();
            toCity = flightModelArrayList.get(0).getToCity();
            dayInt = flightModelArrayList.get(0).getFromDayInt();
            dayString = flightModelArrayList.get(0).getFromDayString();
            monthString = flightModelArrayList.get(0).getFromMonthString();
            adultNo = flightModelArrayList.get(0).getPersonNo();
            monthInt = flightModelArrayList.get(0).getFromMonthInt();
            year = flightModelArrayList.get(0).getFromYear();
            fromAirportShort = from_airport_code;
            toAirportShort = to_airport_code;

            tvFromCity.setText(fromCity);
            tvToCity.setText(toCity);
            tvFromCityGray.setText(fromCity);
            tvToCityGray.setText(toCity);
            tvDayInt.setText(dayInt);
            tvDayString.setText(dayString);
            tvMonthString.setText(monthString);
            tvFromAirportShort.setText(from_airport_code);
            tvToAirportShort.setText(to_airport_code);
            tvAdultNo.setText(adultNo);
            tvDurationHeader.setText(duration);
            tvDuration.setText(duration);
            tvDepartureTime.setText(departureTime);
            tvFlightCode.setText(airlineCode + " " + flightID);
            tvArrivalTime.setText(arrivalTime);
            tvTotalFare.setText("" +total_fare);
            tvFromAirport.setText(from_Airport_name);
            tvToAirport.setText(to_Airport_name);
        }


        /************International Flight Return**********/
        if (flag_tax == 4){
            // The international return case shows the leg selector strip and fills the views with
            // the onward leg through interFlightReturnData(0), which also recomputes the total.
            lnrTop.setVisibility(View.VISIBLE);
            interFlightReturnData(0);
        }


        //List
        passangerInfoModelList = PassengerDetailsActivity.passangerDetailList;
        // The review list is backed by the passenger list built on the passenger screen.
        passangerDetailsReviewAdapter = new PassangerDetailsReviewAdapter(FlightBookDetailsActivity.this, passangerInfoModelList);
        flightPassangerDetailList.setAdapter(passangerDetailsReviewAdapter);

    }

    /**
     * Fills both legs of an international return trip from
     * PassengerDetailsActivity.returnInterFlightListModel, then shows one leg: 0 shows the onward
     * leg, and any other value shows the return leg with cities, codes and airport names swapped.
     * It overwrites departureTime, airlineCode, flightID, classCode and related fields, which
     * GetFareRules and the ticket screen later read.
     */
    public void interFlightReturnData(int interReturn){

        returnInterFlightListModel = PassengerDetailsActivity.returnInterFlightListModel;
        String from_Airport_name = internationalAirportSession.getPreferences(this,"from_airport");
        String to_Airport_name = internationalAirportSession.getPreferences(this,"to_airport");
        String from_airport_code =internationalAirportSession.getPreferences(this,"from_airport_code");
        String to_airport_code = internationalAirportSession.getPreferences(this,"to_airport_code");

        // The model and both of its time strings must be non-null, because the substring calls
        // below read them directly.
        String departureTim = returnInterFlightListModel.departureTime;
        String arrivalTim = returnInterFlightListModel.arrivalTime;

        int o_fare = PassengerDetailsActivity.totalAmount;
        int rt_fare = PassengerDetailsActivity.r_totalAmount;

        // This total uses the passenger screen's two totals rather than grossFare. Example: 5000 +
        // 4500 + 447 = 9947.
        total_fare = o_fare + rt_fare + convenient_charge;
        // Country names and their commas are hidden because this case fills only the city and
        // airport views.
        tvTocomma.setVisibility(View.GONE);
        tvFromComma.setVisibility(View.GONE);
        tvTocountry.setVisibility(View.GONE);
        tvFromCountry.setVisibility(View.GONE);
        //o_d Details
        duration  = returnInterFlightListModel.duration;
        gross_fare = returnInterFlightListModel.gross_fare;
        airlineCode = returnInterFlightListModel.airlineCode;
        // Keeps characters 11 to 15, which is the HH:mm part of a value laid out as
        // yyyy-MM-ddTHH:mm:ss; a string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        departureTime = departureTim.substring(11,16);
        arrivalTime = arrivalTim.substring(11,16);
        fare = returnInterFlightListModel.fare;
        classCode = returnInterFlightListModel.classcode;
        flightID = returnInterFlightListModel.flightID;
        currencyCode = returnInterFlightListModel.currencyCode;

        //Return Details
        r_departureTim = returnInterFlightListModel.r_departureTime;
        r_arrivalTim = returnInterFlightListModel.r_arrivalTime;
        r_duration = returnInterFlightListModel.r_duration;
        r_gross_fare = returnInterFlightListModel.r_gross_fare;
        r_airlineCode = returnInterFlightListModel.r_airlineCode;
        // Same five-character time cut for the return leg.
        r_departureTime = r_departureTim.substring(11,16);
        r_arrivalTime =r_arrivalTim.substring(11,16);
        r_fare = returnInterFlightListModel.r_fare;
        r_class_code = returnInterFlightListModel.r_classCode;
        r_flight_id = returnInterFlightListModel.r_flightID;
        r_currencyCode = returnInterFlightListModel.r_currencyCode;

        if (interReturn == 0){
            tvFromCity.setText(fromCity);
            tvToCity.setText(toCity);
            tvFromCityGray.setText(fromCity);
            tvToCityGray.setText(toCity);
            tvDayInt.setText(dayInt);
            tvDayString.setText(dayString);
            tvMonthString.setText(monthString);
            tvFromAirportShort.setText(from_airport_code);
            tvToAirportShort.setText(to_airport_code);
            tvAdultNo.setText(adultNo);
            tvDurationHeader.setText(duration);
            tvDuration.setText(duration);
            tvDepartureTime.setText(departureTime);
            tvFlightCode.setText(airlineCode + " " + flightID);
            tvArrivalTime.setText(arrivalTime);
            tvTotalFare.setText("" +total_fare);
            tvFromAirport.setText(from_Airport_name);
            tvToAirport.setText(to_Airport_name);
        }
        else{
            // The return leg flies the other way, so from and to are swapped. Its day and month
            // come from the return header fields set in initView, while adultNo stays the onward
            // count.
            tvFromCity.setText(toCity);
            tvToCity.setText(fromCity);
            tvFromCityGray.setText(toCity);
            tvToCityGray.setText(fromCity);
            tvDayInt.setText(r_dayInt);
            tvDayString.setText(r_dayString);
            tvMonthString.setText(r_monthString);
            tvFromAirportShort.setText(to_airport_code);
            tvToAirportShort.setText(from_airport_code);
            tvAdultNo.setText(adultNo);
            tvDurationHeader.setText(r_duration);
            tvDuration.setText(r_duration);
            tvDepartureTime.setText(r_departureTime);
            tvFlightCode.setText(r_airlineCode + " " + r_flight_id);
            tvArrivalTime.setText(r_arrivalTime);
            tvFromAirport.setText(to_Airport_name);
            tvToAirport.setText(from_Airport_name);
            tvTotalFare.setText("" +total_fare);

        }

    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in initView is routed through this switch by its id.
        switch (v.getId()) {
            case R.id.imgViewBack_flightBookDetailsActivity:
                // finish comes first so that overridePendingTransition applies the given exit
                // animation to this close; onBackPressed does the same.
                finish();
                overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
                break;

            case R.id.tvOnward_flightBookDetailsActivity:
                //Set Onward Data
                tvFromCity.setText(fromCity);
                // Restores the onward leg from the same sources initView used. For the
                // international return case, interFlightReturnData(0) then rewrites the views with
                // international data.
                tvToCity.setText(toCity);
                tvFromCityGray.setText(fromCity);
                tvToCityGray.setText(toCity);
                tvDayInt.setText(dayInt);
                tvDayString.setText(dayString);
                tvMonthString.setText(monthString);
                tvFromAirportShort.setText(fromAirportShort);
                tvToAirportShort.setText(toAirportShort);
                tvAdultNo.setText(adultNo);
                tvDurationHeader.setText(o_d_duration);
                tvDuration.setText(o_d_duration);
                tvDepartureTime.setText(o_d_departureTime);
                tvFlightCode.setText(o_d_airlineCode + " " + o_d_flightID);
                tvArrivalTime.setText(o_d_arrivalTime);
                tvTotalFare.setText("" +total_fare);
                tvFromAirport.setText(fromAirport);
                tvToAirport.setText(toAirport);
                if (flag_tax == 4){
                    interFlightReturnData(0);
                }


                break;

            case R.id.tvReturn_flightBookDetailsActivity:
                // Only the return duration is refreshed from the passenger screen. The other r_
                // fields keep whatever initView or interFlightReturnData set, and stay null when
                // neither assigned them.
                r_duration = PassengerDetailsActivity.r_duration;

                //Set Return Data
                tvFromCity.setText(r_fromCity);
                tvToCity.setText(r_toCity);
                tvFromCityGray.setText(r_fromCity);
                tvToCityGray.setText(r_toCity);
                tvDayInt.setText(r_dayInt);
                tvDayString.setText(r_dayString);
                tvMonthString.setText(r_monthString);
                tvFromAirportShort.setText(r_fromAirportShort);
                tvToAirportShort.setText(r_toAirportShort);
                tvAdultNo.setText(r_adultNo);
                tvDurationHeader.setText(r_duration);
                tvDuration.setText(r_duration);
                tvDepartureTime.setText(r_departureTime);
                tvFlightCode.setText(r_airlineCode + " " + r_flightID);
                tvArrivalTime.setText(r_arrivalTime);
                tvTotalFare.setText("" + total_fare);
                // Airport names are swapped because the return leg departs from the onward
                // destination.
                tvFromAirport.setText(toAirport);
                tvToAirport.setText(fromAirport);



                // Nothing in the Onward case resets this flag, so it stays 1 after the return leg
                // was viewed once.
                checkReturn = 1;

                if (flag_tax == 4){
                    // For international returns, the view built by interFlightReturnData(1)
                    // replaces the domestic fields written just above.
                    interFlightReturnData(1);
                }


                break;

            case R.id.tv_fare_rules_flightBookDetailsActivity:
                // Each tap starts a new background request, even if an earlier one is still
                // running.
                new GetFareRules().execute();

                break;

            case R.id.lnrInfo_flightBookDetailsActivity:
                // The info popup shows the fare and the convenience charge separately. It cannot
                // be cancelled by back or an outside touch, only through lnrDismiss.
                final Dialog dialog = new Dialog(FlightBookDetailsActivity.this);
                // The feature must be requested before the dialog's setContentView.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.info_popup_view);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                LinearLayout lnrDismiss = (LinearLayout) dialog.getWindow().findViewById(R.id.lnr_dismiss_fareRuleView);
                TextView tvFlightFare = (TextView) dialog.getWindow().findViewById(R.id.tv_fare_infoPopupView);
                TextView tvConvenienceCharge = (TextView) dialog.getWindow().findViewById(R.id.tv_charge_infoPopupView);

                // Example: grossFare 5000 and r_grossFare 4500 show 9500 here, while the total
                // line on the screen also adds the 447 charge.
                tvFlightFare.setText("" + (grossFare+r_grossFare));

                if (flag_tax == 4){
                    // International returns use the passenger screen's totals, matching the sum in
                    // interFlightReturnData.
                    tvFlightFare.setText("" + (PassengerDetailsActivity.totalAmount+PassengerDetailsActivity.r_totalAmount));

                }
                tvConvenienceCharge.setText("" + convenient_charge);


                lnrDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.tvContinue_flightBookDetailsActivity:


                // Parses the displayed total back into the static total_fare before opening the
                // payment screen; the text must be a plain integer, as initView leaves it.
                String f = tvTotalFare.getText().toString();
                 total_fare = Integer.parseInt(f);

                Intent intent = new Intent(this,IndianFlightPaymentActivity.class);
                startActivity(intent);


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super, using the same exit animation as the back image.
        finish();
        overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on the first display; while PaymentModule.str is null only the total is
        // parsed.
        goToTicketActivity();
    }
    /**
     * Checks the static result string PaymentModule.str. Text containing "success", matched
     * case-sensitively, opens the ticket screen; any other non-null text shows a failure toast,
     * and null does nothing. The string is cleared in both cases, so a later resume does not act
     * on the same result again.
     */
    private void goToTicketActivity() {


        String f = tvTotalFare.getText().toString();
       total_fare = Integer.parseInt(f);

       if (PaymentModule.str != null && PaymentModule.str.contains("success")){
            // The extras carry the airport codes under "fromCity" and "toCity", the integer total
            // under "fare", and the booking request wrapper read from the intent.
            Intent intent = new Intent(FlightBookDetailsActivity.this, FlightTicketActivity.class);
            intent.putExtra("fromCity", fromAirportShort);
            intent.putExtra("toCity", toAirportShort);
            intent.putExtra("fare", total_fare);
            intent.putExtra("departure_time", departureTime);
            intent.putExtra("dayInt", dayInt);
            intent.putExtra("monthInt", monthInt);
            intent.putExtra("year", year);
            intent.putExtra("flag_tax", flag_tax);

            intent.putExtra("arrival_time", arrivalTime);
            intent.putExtra("month_string", monthString);
            intent.putExtra("bookingRequest", getBookRequestWrapper);

            intent.putExtra("airline_details", airlineCode + " " + flightID);
            intent.putExtra("airline_code", airlineCode);
            intent.putExtra("flight_id", flightID);
           intent.putExtra("t_base64",PassengerDetailsActivity.base64);
            startActivity(intent);
            PaymentModule.str = null;
        }
        else if(PaymentModule.str != null && !PaymentModule.str.contains("success")){
           Toast.makeText(this,"Failure",Toast.LENGTH_LONG).show();
           PaymentModule.str = null;
        }


    }


    /**
     * Requests the fare rules for the flight currently held in userTrackID, airlineCode, flightID
     * and classCode; for the international return case those are the onward values written by
     * interFlightReturnData.
     */
    class GetFareRules extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            // The four values are sent as form name-value pairs through JsonParser.makeHttpRequest
            // with POST; the reply is logged and passed to onPostExecute on the UI thread.
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
            nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("FlightId", flightID));
            nvp.add(new BasicNameValuePair("ClassCode", classCode));
            JSONObject json = jsonParser.makeHttpRequest("https://trav.example/Mobile_Trav1/airInter.php?do=GetFareRule", "POST", nvp);
            Log.e("FARE RULES..!!", json.toString());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                // Both ResponseStatus and UserTrackId must be present, or getString throws
                // JSONException, which is caught below without any message to the user.
                String response = jsonObject.getString("ResponseStatus");
                String userTrackId = jsonObject.getString("UserTrackId");
                // Only the string "1" counts as success; FareRuleOutput.FareRules is then shown as
                // text in a custom dialog whose OK area dismisses it.
                if (response.equals("1")){
                    JSONObject fareRuleOutputObj = jsonObject.getJSONObject("FareRuleOutput");
                    String fare_rule = fareRuleOutputObj.getString("FareRules");

                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightBookDetailsActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(FlightBookDetailsActivity.this);
                    View layout = inflater.inflate(R.layout.fare_rule_view, null);
                    builder.setView(layout);
                    final TextView tvFareRule = (TextView) layout.findViewById(R.id.tv_fare_rule_fareRuleView);
                    final LinearLayout lnrOK = (LinearLayout) layout.findViewById(R.id.lnr_OK_fareRuleView);
                    tvFareRule.setText(fare_rule);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    lnrOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    Toast.makeText(FlightBookDetailsActivity.this, "No rule found", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){
                // Any other runtime exception is printed as well, so a bad reply leaves the screen
                // unchanged.
                e.printStackTrace();
            }


        }
    }


}
