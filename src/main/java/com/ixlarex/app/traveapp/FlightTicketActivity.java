package com.ixlarex.app.traveapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.FlightTicketTravellerModel;
import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.model.OneWayFlightDetailsModel;
import com.ixlarex.app.traveapp.model.OneWayInternationalFlightBookModel;
import com.ixlarex.app.traveapp.model.ReturnFlightBook.ReturnIndianFlightBookModel;
import com.ixlarex.app.traveapp.model.ReturnFlightBook.ReturnPassangerDetails;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;
import com.ixlarex.app.traveapp.model.RflightTicketTravellerModel;
import com.ixlarex.app.traveapp.model.RoundInternationalFlightBookModel;
import com.ixlarex.app.traveapp.utility.MyApplication;
import com.ixlarex.app.traveapp.utility.NonScrollListView;
import java.util.ArrayList;
import java.util.List;

/**
 * Final ticket screen. It reads booking data from intent extras, stored sessions and static fields
 * of earlier activities. It then starts exactly one booking task chosen by booking type, and shows
 * onward and, when present, return ticket details.
 */
public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvSourceCityCode, tvDestinationCityCode, tvPNRNo, tvTransactionNo, tvFare, tvOnwardJourney,
            tvReturnJourney, tvBookedONDateTime, tvBack, tvAirlineType, tvDepartureTime, tvArrivalTime,
            tvDepartureYear, tvDepartureMonthString, tvDepartureDayInt,
            tvArrivalYear, tvArrivalMonthString, tvArrivalDayInt;
    TextView tv_r_AirlineType, tv_r_ArrivalDayInt, tv_r_ArrivalMonthString, tv_r_ArrivalTime, tv_r_ArrivalYear,
            tv_r_DepartureDayInt, tv_r_DepartureMonthString, tv_r_DepartureTime, tv_r_DepartureYear,
            tv_r_destinationCityCode, tv_r_pnr, tv_r_sourceCityCode, tv_r_tran_id;
    LinearLayout lnrReturnFlight;
    /**
     * Static, so its value is shared by every instance of this activity and survives past finish.
     */
    public static int returnBooking = 0;
    /**
     * Static and public, so other classes see this list. initView replaces it with a new empty
     * list on each creation.
     */
    public static List<DomesticFlightBookDataModel> domesticFlightBookDataModelList;
    List<DomesticReturnDataModel> domesticReturnDataModelList;
    DomesticReturnDataModel domesticReturnDataModel;
    List<FlightReturnModel> flightReturnModelList;
    List<RpassangerDetails> returnPassangerDetailsList;
    List<ReturnIndianFlightBookModel> returnIndianFlightBookModelList;
    ReturnIndianFlightBookModel returnIndianFlightBookModel;

    List<ReturnPassangerDetails> r_passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;
    List<PassangerDetails> passangerDetailsList;
    ListView listPassagerDetails,list_r_passanger_details;
    FlightTicketTravellerModel flightTicketTravellerModel;
    RflightTicketTravellerModel rflightTicketTravellerModel;
    FlightReturnTicketAdapter r_flightTicketAdapter;
    FlightTicketAdapter flightTicketAdapter;
    List<FlightTicketTravellerModel> flightTicketTravellerModelList;
    List<RflightTicketTravellerModel> rflightTicketTravellerModelList;
    List<String> travellerList, r_travellerList;
    ProgressDialog prg;
    String fromCity, toCity, fare, ticket_departureTime,
    dayInt, monthInt, year, personNo, departureTime, arrivalTime, arrival_time,
    airlineCode, currencyCode, flightID, classCode, userName, userPhone, userEmail, flightId, airline_Code;
    String adult_count, infant_count, child_count;
    String userTrackID, transactionID = "", airlinePNR = "", hermesPNR, month_string,
            airline_details, duration, base64, o_d_airlineCode, o_d_fare, o_d_grossAmount, o_d_currencyCode, o_d_flightID,
    o_d_userTrackID, o_d_classCode, o_d_arrivalTime, o_d_duration, o_d_departureTime ,i_booking_flag="";
    String transactionId = "", r_transactionId="", o_airlineCode, o_currencyCode,
    o_base64, r_adultNo, i_o_userTrackID, i_o_userName, i_o_userPhone,i_o_userEmail,i_o_personCount,
    i_o_grossFare,i_o_airlineCode,i_o_currencyCode,i_o_base64,i_r_userTrackID, i_r_userName, i_r_userPhone,
    i_r_userEmail,i_r_personCount, i_r_grossFare, i_r_airlineCode, i_r_currencyCode, i_r_base64;
    String mail_traveller_base64, mail_traveller_object, r_airlineCode, r_airlinePNR, r_arrivalTime, r_classCode,
    r_currencyCode, r_dayInt, r_dayString, r_departureTime, r_duration, r_flightID, r_fromAirportShort, r_fromCity,
    r_hermesPNR, r_mail_traveller_object, r_monthInt, r_monthString, r_personNo, r_toAirportShort, r_toCity,
    r_transactionID, r_userTrackID, r_year;
    /**
     * "N/A" is the placeholder for PNR, traveller name and baggage until real values are set.
     */
    String mail_airlinePnr = "N/A", mail_traveller_name = "N/A", mail_baggage = "N/A",
    r_mail_airlinePnr = "N/A", r_mail_traveller_name = "N/A", r_mail_baggage = "N/A";

    /**
     * grossFare starts at 0 and is set from PassengerDetailsActivity in every booking branch.
     */
    int fare_ticket,checkReturn=0,o_grossFare,flag_tax,r_grossFare,grossFare=0;
    JsonParser jsonParser = new JsonParser();
    AlertMessage alert;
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
     * Starts as an empty wrapper so there is a value to serialize even when the intent has none.
     */
    private GetBookRequestWrapper getBookRequestWrapper = new GetBookRequestWrapper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_ticket);
        // initView does more than look up views: it reads the intent extras and starts the booking
        // task. The fields assigned below in onCreate are set only after that task has been
        // started.
        initView();
        MyApplication applicationContext = (MyApplication) getApplicationContext();
        // These values come from static fields of FlightBookDetailsActivity, which must already be
        // set when this screen opens.
        departureTime = FlightBookDetailsActivity.t_departureTime;
        fare = FlightBookDetailsActivity.t_fare;
        airlineCode = FlightBookDetailsActivity.t_airlineCode;
        r_personNo = FlightBookDetailsActivity.t_r_personNo;
        userTrackID = MyApplication.userID;
        currencyCode = FlightBookDetailsActivity.t_currencyCode;
        flightID = FlightBookDetailsActivity.t_flightID;
        classCode = FlightBookDetailsActivity.t_classCode;
        // These assignments run after initView, so userName, userPhone and userEmail end up with
        // the t_ values. The values initView read from userName, userMob and userEmail are
        // overwritten.
        userName = FlightBookDetailsActivity.t_userName;
        userPhone = FlightBookDetailsActivity.t_userPhone;
        userEmail = FlightBookDetailsActivity.t_userEmail;
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        duration = FlightBookDetailsActivity.t_duration;
        arrivalTime = FlightBookDetailsActivity.t_arrivalTime;
        personNo = FlightBookDetailsActivity.t_personNo;
        // The traveller lists are created here, after the booking task has already been started in
        // initView.
        flightTicketTravellerModelList = new ArrayList<>();

        travellerList = new ArrayList<>();
        rflightTicketTravellerModelList = new ArrayList<>();
        r_travellerList = new ArrayList<>();

    }

    public void initView() {


        tvSourceCityCode = (TextView) findViewById(R.id.tv_source_city_code_flightTicketActivity);
        tvDestinationCityCode = (TextView) findViewById(R.id.tv_dest_city_code_flightTicketAcitivity);
        tvPNRNo = (TextView) findViewById(R.id.tv_airline_PNR_flightTicketActivity);
        tvTransactionNo = (TextView) findViewById(R.id.tv_tran_id_flightTicketActivity);


        tvFare = (TextView) findViewById(R.id.tv_fare_flightTicketActivity);

        tvOnwardJourney = (TextView) findViewById(R.id.tv_onwardJourney_flightTicketActivity);
        tvReturnJourney = (TextView) findViewById(R.id.tv_returnJourney_flightTicketActivity);
        tvBookedONDateTime = (TextView) findViewById(R.id.tv_bookedDateTime_flightTicketActivity);
        // Both passenger lists are NonScrollListView, cast from the layout views.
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
        // Container for the return-flight header, separate from the onward ticket views.
        lnrReturnFlight=(LinearLayout)findViewById(R.id.lnr_return_ticketheader_flightTicketActivity) ;
        alert = new AlertMessage();
        oneWayInternationalFlightBookModel =new OneWayInternationalFlightBookModel();
        oneWayInternationalFlightBookSession =new OneWayInternationalFlightBookSession();
        returnInterFlightListModel =new ReturnInterFlightListModel();
        roundInternationalFlightBookSession =new RoundInternationalFlightBookSession();
        roundInternationalFlightBookModel =new RoundInternationalFlightBookModel();

        OneWayIndianFlightSession oneWayIndianFlightSession=new OneWayIndianFlightSession();
       // Reads the one-way domestic details stored under "one_way_d_session". When nothing is
       // stored, every o_d_ field stays null.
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
        Bundle b = intent.getExtras();
        if (b != null) {
            fromCity = b.getString("fromCity", "N/A");
            toCity = b.getString("toCity", "N/A");
            // A missing "fare" extra yields 0. The same holds for flag_tax, so without the extra
            // the round international branch is never taken.
            fare_ticket = b.getInt("fare", 0);
            ticket_departureTime = b.getString("departure_time", "N/A");
            dayInt = b.getString("dayInt", "N/A");
            monthInt = b.getString("monthInt", "N/A");
            year = b.getString("year", "N/A");
            // These three reads have no default, so they are null when the extra is absent, unlike
            // the "N/A" fields above.
            arrival_time = b.getString("arrival_time");
            month_string = b.getString("month_string");
            airline_details = b.getString("airline_details");
            flag_tax = b.getInt("flag_tax", 0);
            flightId=b.getString("flight_id","N/A");
            airline_Code=b.getString("airline_code","N/A");
            // An absent extra gives an empty string here, not "N/A".
            base64=b.getString("t_base64","");
            // If the extra has another type, the cast throws and the field keeps the empty wrapper
            // created at declaration. If the extra is absent, the field becomes null.
            try {
                getBookRequestWrapper= (GetBookRequestWrapper) b.getSerializable("bookingRequest");
            }catch (Exception e){e.printStackTrace();}
        } else {

            // With no extras, every intent-derived field keeps its initial value and flag_tax
            // stays 0.
            Toast.makeText(this, "Not getting data", Toast.LENGTH_SHORT).show();
        }
        // Passenger counts are kept as strings taken from FlightBookDetailsActivity.
        adult_count = FlightBookDetailsActivity.adult_no;
        child_count = FlightBookDetailsActivity.child_no;
        infant_count = FlightBookDetailsActivity.infant_no;
        userEmail = FlightBookDetailsActivity.userEmail;
        userName = FlightBookDetailsActivity.userName;
        userPhone = FlightBookDetailsActivity.userMob;
        // checkReturn 1 selects the domestic return booking, unless an earlier branch applies
        // first.
        checkReturn=FlightBookDetailsActivity.checkReturn;
       domesticFlightBookDataModel=domesticFlightBookSession.getPreferences(this, "domestic_data");
            // This replaces the empty model created earlier with the stored session, which may be
            // null. In that case i_booking_flag keeps its default.
            oneWayInternationalFlightBookModel =oneWayInternationalFlightBookSession.getPreferences(this, "i_o_flight_book");
        if (oneWayInternationalFlightBookModel !=null)
            i_booking_flag = oneWayInternationalFlightBookModel.i_booking_flag;
        // The branch order sets the priority. A stored one-way international flag of "1" wins over
        // flag_tax 4, which wins over a domestic return (checkReturn 1). Anything else falls
        // through to the domestic one-way booking. Only one booking task is started per creation.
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

           // The gross fare shown comes from a static total on PassengerDetailsActivity, not from
           // the stored session.
           grossFare=PassengerDetailsActivity.totalAmount;
            new GetIOneWayBookFlight().execute();
        }

       else if (flag_tax==4){
            // The flight lists and return model are read from static fields of
            // FlightBookDetailsActivity, so they reflect whatever that activity last held.
            flightModelArrayList=FlightBookDetailsActivity.flightModelArrayList;
            flightReturnModelList=FlightBookDetailsActivity.flightReturnModelList;
            // Reads the round international booking stored under "i_r_flight_book". Both onward
            // (i_o_) and return (i_r_) values come from this one model.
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

           grossFare=PassengerDetailsActivity.totalAmount;
                // Return-leg total, kept separate from the onward total in grossFare.
                r_grossFare=PassengerDetailsActivity.r_totalAmount;
                Gson gson=new Gson();
                 // Gson serializes the wrapper received in the intent. A null wrapper becomes the
                 // JSON text "null".
                 String JSONRequest=gson.toJson(getBookRequestWrapper);
            new GetIRoundBookFlight(JSONRequest).execute();
        }
        else if (checkReturn==1){
            // Domestic return data comes from the "domestic_data" session read above. Its onward
            // fare, airline, currency and base64 feed the return booking task.
            flightModelArrayList=domesticFlightBookDataModel.flightModelList;
            // parseInt throws NumberFormatException when the stored grossFare is null or not a
            // whole number, for example "4500.50".
            o_grossFare=Integer.parseInt(domesticFlightBookDataModel.grossFare);
            o_airlineCode=domesticFlightBookDataModel.airlineCode;
            o_currencyCode=domesticFlightBookDataModel.currencyCode;
            o_base64 =domesticFlightBookDataModel.base64;
            grossFare=PassengerDetailsActivity.totalAmount;
            // The return-leg total is read the same way for the domestic return case.
            r_grossFare=PassengerDetailsActivity.r_totalAmount;
            new GetReturnBookFlight().execute();
        }
        else{
            // Default path: a domestic one-way booking with only the onward total.
            grossFare=PassengerDetailsActivity.totalAmount;
            new GetBookFlight().execute();
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.tv_back_flightTicketActivity:
                this.finish();
                // The transition is set right after finish so the exit uses these animations
                // instead of the default one.
                overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
                break;

        }

    }


}
