/*
 * Collects a flight search on one screen and turns it into a request to a remote availability
 * service. The spinner picks a domestic or international route kind. The matching airport CSV is
 * loaded into the local database, and a picker activity returns the chosen city and airport.
 * Dialogs set the dates, the travellers and the class. Validation starts one of four background
 * tasks, chosen by route kind and by one-way or round trip. Each task posts the search and parses
 * the JSON reply into models held in public static lists. On success, flight_journey packs the
 * search into an intent for the results screen.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.Session.FlightFareDetailSession;
import com.ixlarex.app.traveapp.Session.IBaggageSession;
import com.ixlarex.app.traveapp.Session.ICheckOnewayOrRoundSession;
import com.ixlarex.app.traveapp.Session.InternationalAirportSession;
import com.ixlarex.app.traveapp.Session.InternationalCheckFlagSession;
import com.ixlarex.app.traveapp.Session.MealChildCountSession;
import com.ixlarex.app.traveapp.Session.RoundInternationalFlightBookSession;
import com.ixlarex.app.traveapp.adapter.SpinnerHintAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;
import com.ixlarex.app.traveapp.localdb.CSVFile;
import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.AirportListModel;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailSegment;
import com.ixlarex.app.traveapp.model.FlightAvail.AvailableFareDetails;
import com.ixlarex.app.traveapp.model.FlightAvail.Child;
import com.ixlarex.app.traveapp.model.FlightAvail.FlightAvailablity_Main;
import com.ixlarex.app.traveapp.model.FlightAvail.Infant;
import com.ixlarex.app.traveapp.model.FlightAvail.RAvailSegment;
import com.ixlarex.app.traveapp.model.FlightAvail.RAvailableFareDetails;
import com.ixlarex.app.traveapp.model.FlightAvail.RChild;
import com.ixlarex.app.traveapp.model.FlightAvail.RInfant;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableFareDetails;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableFlight;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableSegment;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_TaxDetails;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailSegmentReturn;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFareDetails;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFareReturn;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFlight;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableSegment;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_TaxDetails;
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks, radio changes and spinner selections, so each listener method switches
 * on a view id, a checked id or a position. Search state lives in instance fields shared by the
 * dialog callbacks, the picker results and the four AsyncTask inner classes. Those tasks parse on
 * the main thread in onPostExecute and write into the same lists. Fields that hold results are
 * public static, so they outlive this instance, and the next parse of the same kind clears and
 * refills them.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FlightSearchActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * Views of the main layout, plus the count labels and plus and minus labels of the traveller
     * dialog. personFlight assigns those dialog views each time it builds the dialog, and the
     * background tasks read the three count labels when they build a request.
     */
    TextView tvFromCity, tvToCity, tvFromAirport, tvToAirport, tvFromDateNo, tvFromMonthName, tvFromDayName, tvToDateNo, tvToMonthName, tvToDayName, tvClass, tvPersonNo, tvadultCount, tvAdultPlus, tvAdultMinus, tvChildCount, tvChildPlus, tvChildMinus, tvInfantCount, tvInfantPlus, tvInfantMinus;
    Spinner spnFlightType;
    ImageView imgUnderline;
    LinearLayout lnrFromCity, lnrToCity, lnrArrivalDate, lnrDepratureDate, lnrPassenger, lnrClass;
    Button btnFlightSearch;
    /**
     * One parser instance serves all four availability tasks; each calls makeHttpRequest from
     * doInBackground, off the main thread.
     */
    JsonParser jsonParser = new JsonParser();
    /**
     * Shared by every task: onPreExecute replaces it with a new non-cancellable dialog, and
     * onPostExecute dismisses whichever dialog the field holds when that task finishes.
     */
    ProgressDialog prg;
    MealChildCountSession mealChildCountSession;

    ArrayList<InterNationalAirportModel> selectInterNationalAirportList;

    /**
     * Traveller counts kept in step with the dialog labels. personFlight resets them to one adult,
     * no child and no infant each time it opens, and flight_journey copies them into the outbound
     * and return models as text.
     */
    int adultcount = 1;
    int childcount = 0;
    int infantcount = 0;
    /**
     * Static, and created in initView with the application context. validation and dateDiffer ask
     * it for connectivity before they start any request task.
     */
    static ConnectionDetector cd;
    RadioGroup rdoGrp_flightSelection;
    RadioButton rdo_oneWay, rdo_roundTrip;
    DatabaseAdapter dbAdapter;
    Calendar cal;
    /**
     * spinner_index holds the spinner position: 0 is the domestic list, 1 the international list,
     * and 2 the placeholder that validation rejects. dayNo and toDayNo hold the picked days, and
     * monthNo and toMonthNo hold the 1-based months.
     */
    int day, month, year, spinner_index,
            dayNo, monthNo, toMonthNo, toDayNo;
    /**
     * round_return and i_return are 1 for a round trip and 0 for one-way, and onCheckedChanged
     * sets both. i_connect_flag starts at 2. The international round-trip parser sets it to 1 for
     * a four-segment flight and 0 for a two-segment flight, so after parsing it reflects the last
     * such flight handled.
     */
    public static int round_return = 0, i_connect_flag = 2;
    /**
     * The search held as text. For domestic searches, setValue cuts fromAirportName and
     * toAirportName out of the airport labels. from_I_airport_code and to_I_airport_code come from
     * the international picker result. The TwoDigit strings are zero-padded for the request date.
     */
    String classes, personNo, fromAirport, toAirport, fromAirportCity,
            toAirportCity, fromCity, toCity, fromDayString, fromDayInt, fromMonthInt, fromMonthString,
            fromYear, toDayInt, toDayString, toMonthInt, toMonthString, toYear, fromAirportName,
            toAirportName, fromAirportID, toAirportID, fromAirportCode, toAiportCode,
            r_userTrackID, from_I_airport_code, to_I_airport_code, fromDayIntTwoDigit, toDayIntTwoDigit, toYearDigit;
    String monthName, dayName, yearDigit, fromMonthTwoDigit;
    String toDayName, toMonthName, toMonthTwoDigit;
    /**
     * Set by the date listener and compared by dateDiffer. validation reaches dateDiffer only when
     * both date labels are filled, and those labels are written only together with these
     * calendars.
     */
    Calendar fromDate, toDate;
    AirportListModel airportList;
    InterNationalAirportModel interNationalAirportModel;
    ArrayList<AirportListModel> airportCityList;
    ArrayList<InterNationalAirportModel> interNationalAirportModels;
    ArrayList<AirportListModel> selectAirportList;
    List<String[]> airportRows;
    /**
     * Public static lists filled from the database for the airport picker. The domestic list is
     * also put into the picker intent; the international one is filled here and no intent carries
     * it.
     */
    public static ArrayList<AirportListModel> bindAirportDetails;
    public static ArrayList<InterNationalAirportModel> bindInternationalAirportDetails;
    Intent intent;
    InputStream inputStream;
    CSVFile csvFile;
    InternationalAirportSession internationalAirportSession;
    InternationalCheckFlagSession internationalCheckFlagSession;

    /**
     * Indexed by the 0-based month that DatePicker reports, so index 0 gives "JAN" and index 11
     * gives "DEC". The text goes into the month labels and the month string fields.
     */
    public static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    DatePicker datePicker;
    FlightModel flightModel;
    FlightReturnModel flightReturnModel;
    ArrayList<FlightModel> flightModelArrayList;
    /**
     * Filled by flight_journey with the swapped return leg of a round trip. Only the outbound list
     * is put into the intent, so this static field is the one place the return model is held.
     */
    public static List<FlightReturnModel> flightReturnModelList;
    /**
     * Gets one placeholder entry for each flight the international round-trip parser keeps, so its
     * size equals the size of i_r_availableFlightList after a parse.
     */
    public static List<I_R_AvailableFlight> listSize;

    FlightAvailablity_Main flightAvailablity_main_model, r_flightAvailablity_main_model;
    /**
     * flightAvailablity_mains_list gets one entry per outbound flight of a domestic search, and
     * r_flightAvailablity_mains_list one per return flight. Each entry refers to the shared direct
     * and connecting lists declared below.
     */
    public static ArrayList<FlightAvailablity_Main> flightAvailablity_mains_list, r_flightAvailablity_mains_list;
    ArrayList<AvailSegment> availSegments_list;
    AvailSegment availSegment_model;
    AvailableFareDetails availableFareDetails_model;
    ArrayList<AvailableFareDetails> availableFareDetailses_list;

    RAvailSegment rAvailSegment_model;
    List<RAvailSegment> rAvailSegmentList;
    RAvailableFareDetails rAvailableFareDetails_model;
    List<RAvailableFareDetails> rAvailableFareDetailsList;
    RChild rChild_model;
    List<RChild> rChildList;
    RInfant rInfant_model;
    List<RInfant> rInfantList;
    Child child;
    List<Child> childList;
    Infant infant;
    List<Infant> infantList;

    String GrossAmount, infant_GrossAmount, child_GrossAmount;

    /**
     * Domestic results split by segment count: a flight with one segment goes to the direct lists,
     * and a flight with two goes to the connecting lists. The r_ versions hold the return leg. The
     * parse tasks clear these static lists at the start of each response.
     */
    public static ArrayList<AvailSegment> directAvailSegment, connectingAvailSegment;
    public static List<RAvailSegment> r_directAvailSegment, r_connectingAvailSegment;
    public static ArrayList<AvailableFareDetails> directAvailableFareList, connectAvailableFareList;
    public static List<RAvailableFareDetails> r_directAvailFareList, r_connectAvailFareList;

    /**
     * Child and infant fares follow the same direct or connecting split. A flight whose fare
     * carries no child or infant object adds nothing to the matching list.
     */
    public static List<Child> direct_child_list, connect_child_list;
    public static List<Infant> direct_infant_list, connect_infant_list;
    public static List<RChild> r_direct_child_list, r_connect_child_list;
    public static List<RInfant> r_direct_infant_list, r_connect_infant_list;

    /**
     * International one-way results, split the same way by one or two segments per flight and
     * refilled by each one-way international response.
     */
    public static ArrayList<I_AvailableSegment> intr_directAvailSegment, intr_connectAvailSegment;
    public static ArrayList<I_AvailableFareDetails> intr_directAvailFareList, intr_connectAvailFareList;
    /**
     * Preference wrappers. The first stores 1 for one-way and 2 for round trip under i_flight_way.
     * The second stores the one-way and round baggage values that validation and flight_journey
     * write.
     */
    ICheckOnewayOrRoundSession iCheckOnewayOrRoundSession;
    IBaggageSession iBaggageSession;
    private static final String FLIGHT_LIST = "flightList";
    I_AvailableFlight i_availableFlight;
    public static ArrayList<I_AvailableFlight> i_availableFlightArrayList;
    I_AvailableSegment i_availableSegment;
    ArrayList<I_AvailableSegment> i_availableSegmentArrayList;
    I_AvailableFareDetails i_availableFareDetails;
    ArrayList<I_AvailableFareDetails> i_availableFareDetailsArrayList;
    I_TaxDetails i_taxDetails;
    ArrayList<I_TaxDetails> i_taxDetailsArrayList;

    I_R_AvailableFareDetails i_r_availableFareDetails;
    List<I_R_AvailableFareDetails> i_r_availableFareDetailsList;
    public static ArrayList<I_R_AvailableFlight> i_r_availableFlightList;
    I_R_AvailableSegment i_r_availableSegment;

    I_R_TaxDetails i_r_taxDetails;
    List<I_R_TaxDetails> i_r_taxDetailsList;

    I_R_AvailableFareReturn i_r_availableFareReturn;
    List<I_R_AvailableFareReturn> i_r_availableFareReturnList;
    I_R_AvailSegmentReturn i_r_availSegmentReturn;
    List<I_R_AvailSegmentReturn> i_r_availSegmentReturnList;

    List<I_R_AvailableSegment> i_r_direct_flight_list, i_r_connect_flight_list;
    List<I_R_AvailableSegment> i_r_availableSegmentList;
    List<I_R_AvailSegmentReturn> i_r_direct_return_flight_list, i_r_connect_return_flight_list;

    FlightFareDetailSession flightFareDetailSession;
    AlertMessage alert;
    /**
     * Tracking id taken from a domestic or international one-way reply and passed to the results
     * screen as user_track_id. The international round-trip reply stores its id in r_userTrackID
     * instead.
     */
    String userTrackID = null;

    /**
     * flag tells the date listener which side to fill: 1 for departure, 2 for return. flag_tax
     * tells the results screen the search kind: 1 domestic one-way, 3 domestic round trip, 2
     * international one-way, 4 international round trip.
     */
    int flag = 0, flag_tax = 0;
    /**
     * Dialog id for showDialog. onCreateDialog ignores the id and builds the date picker for any
     * value.
     */
    private int DATE_PICKER_ID = 0;

    /**
     * flag_aiport_list mirrors the spinner position (0, 1 or 2) and chooses which CSV and which
     * picker the city rows use. checkflag records which picker was asked for and also serves as
     * its request code: 1 domestic from, 2 domestic to, 3 international from, 4 international to.
     */
    int flag_aiport_list = 0, checkflag = 0;
    SpinnerHintAdapter spinnerHint;
    // Spinner Drop down elements
    List<String> items = new ArrayList<String>();

    /**
     * Put into the results intent as i_return: 1 after round trip is chosen, otherwise 0.
     */
    int i_return = 0;
    /**
     * Baggage text written to preferences by flight_journey. The one-way value is the last hand
     * baggage text parsed by the international one-way task.
     */
    String i_baggage_capacity_oneWay, i_baggage_capacity_round;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this call comes
        // before setContentView; requesting it after content exists throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search);
        // initView registers the spinner listener before the adapter and selection are set below.
        // Any selection event the spinner raises therefore reaches onItemSelected, which loads the
        // airport data.
        initView();
        // Spinner Drop down elements
        items.add("Indian Flight");
        // Order is meaningful: position 0 is the domestic list, 1 the international list, and 2
        // the placeholder that validation and the city rows reject.
        items.add("Flight");
        items.add("Select");
        // Creating adapter for spinner
        spinnerHint = new SpinnerHintAdapter(this, items);
        // attaching data adapter to spinner
        spnFlightType.setAdapter(spinnerHint);
        // Starts on the placeholder, so no route kind is chosen until the user picks one, and
        // tapping a city row first only shows an alert.
        spnFlightType.setSelection(2);
    }

    /**
     * Binds the views, creates every helper, session and list the rest of the class uses, and
     * registers the listeners. Several result lists are public static and are recreated here, so a
     * new instance starts with empty ones rather than the previous instance's results. The
     * database adapter is opened here because the airport inserts and queries run later from the
     * spinner and the city rows.
     */
    public void initView() {
        tvFromCity = (TextView) findViewById(R.id.tv_from_city_flightSearchActivity);
        tvToCity = (TextView) findViewById(R.id.tv_to_city_flightSearchActivity);
        tvFromAirport = (TextView) findViewById(R.id.tv_from_airport_flightSearchActivity);
        tvToAirport = (TextView) findViewById(R.id.tv_to_airport_flightSearchActivity);
        tvFromDateNo = (TextView) findViewById(R.id.tv_from_dateNo_flightSearchActivity);
        tvFromMonthName = (TextView) findViewById(R.id.tv_from_monthName_flightSearchActivity);
        tvFromDayName = (TextView) findViewById(R.id.tv_from_dayName_flightSearchActivity);
        tvToDateNo = (TextView) findViewById(R.id.tv_to_dateNo_flightSearchActivity);
        tvToMonthName = (TextView) findViewById(R.id.tv_to_monthName_flightSearchActivity);
        tvToDayName = (TextView) findViewById(R.id.tv_to_dayName_flightSearchActivity);
        tvClass = (TextView) findViewById(R.id.tv_class_flightSearchActivity);
        tvPersonNo = (TextView) findViewById(R.id.tv_personNo_flightSearchActivity);
        spnFlightType = (Spinner) findViewById(R.id.spn_flightType_flightSearchActivity);
        imgUnderline = (ImageView) findViewById(R.id.imgUnderline);
        btnFlightSearch = (Button) findViewById(R.id.btnSearchFlight_activity_flight_search);
        lnrFromCity = (LinearLayout) findViewById(R.id.lnr_fromCity_flightSearchActivity);
        lnrToCity = (LinearLayout) findViewById(R.id.lnrToCity_flightSearchActivity);
        lnrArrivalDate = (LinearLayout) findViewById(R.id.lnr_arrivalDate_flightSearchActivity);
        lnrDepratureDate = (LinearLayout) findViewById(R.id.lnr_depratureDate_flightSearchActivity);
        lnrPassenger = (LinearLayout) findViewById(R.id.lnr_passenger_flightSearchActivity);
        lnrClass = (LinearLayout) findViewById(R.id.lnr_class_flightSearchActivity);
        rdoGrp_flightSelection = (RadioGroup) findViewById(R.id.rdo_grp_flightSearchActivity);
        rdo_oneWay = (RadioButton) findViewById(R.id.rdo_oneWay_flightSearchActivity);
        rdo_roundTrip = (RadioButton) findViewById(R.id.rdo_roundTrip_flightSearchActiivity);

        // today's date as the date picker default
        cal = Calendar.getInstance();
        // Today's day, month and year, read once here, are what onCreateDialog passes to the date
        // picker as its starting date.
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // Static, so every instance replaces it with a detector for the current application
        // context.
        cd = new ConnectionDetector(getApplicationContext());
        // international airport session
        internationalAirportSession = new InternationalAirportSession();

        // check session for oneway or round journey
        iCheckOnewayOrRoundSession = new ICheckOnewayOrRoundSession();

        // baggage size
        iBaggageSession = new IBaggageSession();

        // list direct and connect flights
        i_r_direct_flight_list = new ArrayList<>();
        i_r_direct_return_flight_list = new ArrayList<>();
        i_r_connect_flight_list = new ArrayList<>();
        i_r_connect_return_flight_list = new ArrayList<>();

        //db adapter
        dbAdapter = new DatabaseAdapter(this);
        // Must be open before onItemSelected triggers insertData or insertIternationalAirport,
        // which count, insert and query airport rows through it.
        dbAdapter.open();
        airportCityList = new ArrayList<>();
        airportList = new AirportListModel();
        selectAirportList = new ArrayList<>();
        bindAirportDetails = new ArrayList<>();
        internationalCheckFlagSession = new InternationalCheckFlagSession();
        mealChildCountSession = new MealChildCountSession();

        // round international flight list
        i_r_availSegmentReturnList = new ArrayList<>();
        i_r_availableFareReturnList = new ArrayList<>();

        rAvailSegmentList = new ArrayList<>();
        rAvailableFareDetailsList = new ArrayList<>();
        rChildList = new ArrayList<>();
        rInfantList = new ArrayList<>();
        directAvailSegment = new ArrayList<>();
        connectingAvailSegment = new ArrayList<>();
        r_directAvailSegment = new ArrayList<>();
        r_connectingAvailSegment = new ArrayList<>();
        r_directAvailFareList = new ArrayList<>();
        r_connectAvailFareList = new ArrayList<>();

        i_availableFlightArrayList = new ArrayList<>();
        i_availableSegmentArrayList = new ArrayList<>();
        i_availableFareDetailsArrayList = new ArrayList<>();
        i_taxDetailsArrayList = new ArrayList<>();
        i_r_availableFareDetailsList = new ArrayList<>();
        i_r_availableFlightList = new ArrayList<>();
        i_r_availableSegmentList = new ArrayList<>();
        i_r_taxDetailsList = new ArrayList<>();

        flightFareDetailSession = new FlightFareDetailSession();
        r_flightAvailablity_mains_list = new ArrayList<>();
        /*Listener for All Elements*/
        btnFlightSearch.setOnClickListener(this);
        lnrDepratureDate.setOnClickListener(this);
        lnrArrivalDate.setOnClickListener(this);
        lnrFromCity.setOnClickListener(this);
        lnrToCity.setOnClickListener(this);
        lnrPassenger.setOnClickListener(this);
        lnrClass.setOnClickListener(this);
        rdoGrp_flightSelection.setOnCheckedChangeListener(this);
        spnFlightType.setOnItemSelectedListener(this);
        // initilly arrival date will be invisible and only depreature date will be show
        lnrArrivalDate.setVisibility(View.GONE);
        // The return row and its underline appear only for a round trip. flight_journey later
        // reads this row's visibility to decide whether to build a return model, so the visibility
        // doubles as trip-type state.
        imgUnderline.setVisibility(View.GONE);

        flightModelArrayList = new ArrayList<>();

        flightAvailablity_mains_list = new ArrayList<>();
        availSegments_list = new ArrayList<>();
        availableFareDetailses_list = new ArrayList<>();
        interNationalAirportModels = new ArrayList<>();
        bindInternationalAirportDetails = new ArrayList<>();
        selectInterNationalAirportList = new ArrayList<>();

        childList = new ArrayList<>();
        infantList = new ArrayList<>();
        direct_child_list = new ArrayList<>();
        direct_infant_list = new ArrayList<>();
        connect_infant_list = new ArrayList<>();
        intr_connectAvailFareList = new ArrayList<>();
        intr_connectAvailSegment = new ArrayList<>();
        intr_directAvailFareList = new ArrayList<>();
        intr_directAvailSegment = new ArrayList<>();

        r_direct_child_list = new ArrayList<>();
        r_connect_child_list = new ArrayList<>();
        r_direct_infant_list = new ArrayList<>();
        r_connect_infant_list = new ArrayList<>();
        connect_child_list = new ArrayList<>();
        directAvailableFareList = new ArrayList<>();
        connectAvailableFareList = new ArrayList<>();
        alert = new AlertMessage();
        flightReturnModelList = new ArrayList<>();
    }

    /**
     * Routes taps by view id. The city rows need a route kind first: flag_aiport_list 0 loads the
     * domestic list, 1 the international list, and 2 shows an alert. Both date rows use one dialog
     * id, so flag is set first to tell the listener which side to fill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearchFlight_activity_flight_search:
                validation();
                break;
            case R.id.lnr_fromCity_flightSearchActivity: {
                // checkflag is set before the load so that getData or getInterNationalData knows
                // which picker to open and which request code to use; the from row uses 1 or 3,
                // the to row 2 or 4.
                if (flag_aiport_list == 0) {
                    checkflag = 1;
                    insertData();
                } else if (flag_aiport_list == 1) {
                    checkflag = 3;
                    insertIternationalAirport();
                } else {
                    alert.showAlertDialog(this, "Alert!!", "Please Select Flight First", false);
                }
            }
            break;
            case R.id.lnrToCity_flightSearchActivity: {
                if (flag_aiport_list == 0) {
                    checkflag = 2;
                    insertData();
                } else if (flag_aiport_list == 1) {
                    checkflag = 4;
                    insertIternationalAirport();
                } else {
                    alert.showAlertDialog(this, "Alert!!", "Please Select Flight First", false);
                }
            }
            break;
            case R.id.lnr_depratureDate_flightSearchActivity:
                flag = 1;
                // showDialog creates the dialog through onCreateDialog the first time an id is
                // used and reuses that dialog afterwards, so departure and return share one dialog
                // instance.
                showDialog(DATE_PICKER_ID);
                break;
            case R.id.lnr_arrivalDate_flightSearchActivity:
                flag = 2;
                showDialog(DATE_PICKER_ID);
                break;
            case R.id.lnr_passenger_flightSearchActivity:
                // Opens the traveller dialog, which also resets the counts to their starting
                // values.
                personFlight();
                break;
            case R.id.lnr_class_flightSearchActivity:
                classFlight();
                break;
        }
    }

    /**
     * Called once a date is picked; it fills either the departure or the return fields, chosen by
     * flag. For that side it keeps a Calendar for dateDiffer, the labels shown on screen, and
     * zero-padded month and day strings that the tasks join into the request date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            Date date = new Date(selectedYear, selectedMonth, selectedDay - 1);
            // flag 1 was set by the departure row and 2 by the return row; any other value leaves
            // every field as it was.
            if (flag == 1) {
                fromDate = Calendar.getInstance();
                fromDate.set(Calendar.YEAR, selectedYear);
                fromDate.set(Calendar.MONTH, selectedMonth);
                fromDate.set(Calendar.DATE, selectedDay);
                dayName = simpledateformat.format(date);
                monthName = MONTHS[selectedMonth];
                // DatePicker months are 0-based, so selectedMonth 2 becomes monthNo 3 and the
                // padded text "03". Months 10 to 12 need no padding, so for selectedMonth 10 the
                // text is "11".
                monthNo = selectedMonth + 1;
                if (monthNo < 10)
                    fromMonthTwoDigit = "0" + monthNo;
                else
                    fromMonthTwoDigit = monthNo + "";
                yearDigit = "" + selectedYear;
                dayNo = selectedDay;
                // Day 5 becomes "05" and day 12 stays "12", so together with the month the request
                // date always has two-digit day and month parts.
                if (dayNo < 10)
                    fromDayIntTwoDigit = "0" + dayNo;
                else
                    fromDayIntTwoDigit = dayNo + "";
                tvFromMonthName.setText(monthName);
                tvFromDayName.setText(dayName);
                tvFromDateNo.setText("" + dayNo);
            } else if (flag == 2) {
                // A fresh Calendar for the return side; dateDiffer compares its year, month and
                // date with fromDate.
                toDate = Calendar.getInstance();
                toDate.set(Calendar.YEAR, selectedYear);
                toDate.set(Calendar.MONTH, selectedMonth);
                toDate.set(Calendar.DATE, selectedDay);
                toDayName = simpledateformat.format(date);
                toMonthName = MONTHS[selectedMonth];
                // Same conversion as on the departure side: selectedMonth 0 gives toMonthNo 1 and
                // the text "01", and toYearDigit holds the year as text.
                toMonthNo = selectedMonth + 1;
                toYearDigit = "" + selectedYear;
                toDayNo = selectedDay;
                if (toMonthNo < 10)
                    toMonthTwoDigit = "0" + toMonthNo;
                else
                    toMonthTwoDigit = toMonthNo + "";
                if (toDayNo < 10)
                    toDayIntTwoDigit = "0" + toDayNo;
                else
                    toDayIntTwoDigit = toDayNo + "";
                tvToMonthName.setText(toMonthName);
                tvToDayName.setText(toDayName);
                tvToDateNo.setText("" + toDayNo);
            }
        }
    };

    /**
     * Gathers the domestic search from the views and date fields into strings. It saves the two
     * airport labels in the prefrence preferences and extracts the airport codes that the domestic
     * tasks send. For a one-way search the return fields were never set, so toDayInt and
     * toMonthInt become "0", and toDayString, toMonthString and toYear become the text "null".
     */
    public void setValue() {
        fromCity = tvFromCity.getText().toString();
        toCity = tvToCity.getText().toString();
        classes = tvClass.getText().toString();
        personNo = tvPersonNo.getText().toString();
        fromAirport = tvFromAirport.getText().toString();
        toAirport = tvToAirport.getText().toString();
        fromDayInt = dayNo + "";
        fromDayString = dayName + "";
        fromMonthInt = monthNo + "";
        fromMonthString = monthName + "";
        fromYear = yearDigit + "";

        toDayInt = toDayNo + "";
        toDayString = toDayName + "";
        toMonthInt = toMonthNo + "";
        toMonthString = toMonthName + "";
        toYear = toYearDigit + "";
        // commit writes synchronously, so the two airport labels are stored before the request
        // task is started by the caller.
        SharedPreferences preferences = getSharedPreferences("prefrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("from_airport", fromAirport);
        editor.putString("to_airport", toAirport);
        editor.commit();
        // airport code is the text between the brackets
        // The code is the text between the last '(' and the last ')', because each match
        // overwrites start or end. "City (ABC)" gives start 5 and end 9, so substring(6, 9) is
        // "ABC" before upper-casing. Empty text, or text without brackets, leaves both at 0, and
        // substring(1, 0) throws StringIndexOutOfBoundsException. An airport must therefore be
        // chosen before this runs; validation checks only the city views.
        int start = 0, end = 0;
        for (int i = 0; i < fromAirport.length(); i++) {
            if (fromAirport.charAt(i) == '(') {
                start = i;
            } else if (fromAirport.charAt(i) == ')') {
                end = i;
            }
        }
        fromAirportName = fromAirport.substring(start + 1, end).toUpperCase();
        start = 0;
        end = 0;
        for (int i = 0; i < toAirport.length(); i++) {
            if (toAirport.charAt(i) == '(') {
                start = i;
            } else if (toAirport.charAt(i) == ')') {
                end = i;
            }
        }
        toAirportName = toAirport.substring(start + 1, end).toUpperCase();
    }

    /**
     * Performs the same copying as setValue, without the preference write or the bracket parsing.
     * International searches send the codes stored from the picker result, which validation and
     * dateDiffer save in the international session right after this call.
     */
    public void setInterNationalValue() {
        fromCity = tvFromCity.getText().toString();
        toCity = tvToCity.getText().toString();
        classes = tvClass.getText().toString();
        personNo = tvPersonNo.getText().toString();
        fromAirport = tvFromAirport.getText().toString();
        toAirport = tvToAirport.getText().toString();
        fromDayInt = dayNo + "";
        fromDayString = dayName + "";
        fromMonthInt = monthNo + "";
        fromMonthString = monthName + "";
        fromYear = yearDigit + "";

        toDayInt = toDayNo + "";
        toDayString = toDayName + "";
        toMonthInt = toMonthNo + "";
        toMonthString = toMonthName + "";
        toYear = toYearDigit + "";
    }

    /**
     * Builds the date picker for whatever id is asked. Its starting date is the day captured in
     * initView, and its result goes to datePickerListener.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Log.d("picker timestamp", "" + cal.getTime().getTime());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener, year, month, day);
        // Days before today cannot be chosen; the minimum is set one second before the current
        // time.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return datePickerDialog;
    }

    /**
     * Builds models from the rows that onItemSelected read into airportRows, so that must have run
     * first. They are written to the database only when the airport table is empty, so the CSV is
     * stored once. The list shown always comes from the database through getData.
     */
    public void insertData() {
        // Each CSV row is turned into a model from its columns 0, 2 and 1, passed in that order.
        for (String[] row : airportRows) {
            /* Variable Assign using POJO class */
            airportList = new AirportListModel(row[0], row[2], row[1]);
            airportCityList.add(airportList);
        }
        // A count of zero or less means the airport table is empty, so the CSV rows are inserted.
        // Otherwise the stored rows are reused and the models built above are not written.
        int count = dbAdapter.rowCountAirport();
        if (count <= 0) {
            dbAdapter.insertAirportList(airportCityList);
        }
        // The picker list always comes from the database rather than from the rows just read.
        getData();
    }

    /**
     * Follows the insertData pattern for the international CSV: eight columns of each row become a
     * model, and the table is filled only when it has no rows. Any exception, such as a row with
     * fewer than eight columns or a database error, is printed and skipped. getInterNationalData
     * still runs afterwards, so the list is built from whatever the table holds.
     */
    public void insertIternationalAirport() {
        try {
            for (String[] row : airportRows) {
                interNationalAirportModel = new InterNationalAirportModel(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7]);
                interNationalAirportModels.add(interNationalAirportModel);
            }
            // A count of zero or less means the international table is empty, so the parsed models
            // are inserted once.
            int count = dbAdapter.rowCountInterNationalAirport();
            if (count <= 0) {
                dbAdapter.insertInternationalAirportList(interNationalAirportModels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInterNationalData();
    }

    /**
     * Rebuilds bindAirportDetails from the airport table, adding the code cut from each name, then
     * opens the domestic picker when checkflag is 1 or 2. For other checkflag values, such as 0
     * before any city row has been tapped, it only refreshes the list.
     */
    public void getData() {
        selectAirportList = dbAdapter.getAirportDetails();
        // Cleared first because the list is static and would otherwise keep the rows of an earlier
        // load alongside the new ones.
        bindAirportDetails.clear();
        String airport_name = null;
        for (int i = 0; i < selectAirportList.size(); i++) {
            airportList = new AirportListModel();
            String airportID = selectAirportList.get(i).getAirportId();
            airport_name = selectAirportList.get(i).getAirportName();
            String airportCity = selectAirportList.get(i).getAirportCity();
            // The code is the text between the first '(' and the first ')'. "Delhi (DEL)" gives
            // indexOf 6 and 10, so substring(7, 10) is "DEL". A name with no ')' gives an end
            // index of -1, and substring throws.
            String airport_code = airport_name.substring(airport_name.indexOf("(") + 1, airport_name.indexOf(")"));
            airportList.setAirportId(airportID);
            airportList.setAirportName(airport_name);
            airportList.setAirportCity(airportCity);
            airportList.setAirportCode(airport_code);
            bindAirportDetails.add(airportList);
        }
        // The request code equals checkflag, so onActivityResult can tell the from pick (1) from
        // the to pick (2) and store the result on the right side.
        if (checkflag == 1) {
            intent = new Intent(this, AirportListActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("setAirportList", bindAirportDetails);
            startActivityForResult(intent, 1);
        } else if (checkflag == 2) {
            intent = new Intent(this, AirportListActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("setAirportList", bindAirportDetails);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Rebuilds the static international list from the table, copying each field into a new model.
     * It then opens the international picker when checkflag is 3 or 4. Unlike the domestic path,
     * no list is put into the intent; the picker receives only the flag.
     */
    public void getInterNationalData() {
        // The field is replaced by the database result, so the CSV models that
        // insertIternationalAirport built are dropped after the insert.
        interNationalAirportModels = dbAdapter.getInterNationalAirportDetails();
        bindInternationalAirportDetails.clear();
        for (int i = 0; i < interNationalAirportModels.size(); i++) {
            interNationalAirportModel = new InterNationalAirportModel();
            String id = interNationalAirportModels.get(i).getId();
            String country_id = interNationalAirportModels.get(i).getCountry_id();
            String cityName = interNationalAirportModels.get(i).getCityName();
            String code = interNationalAirportModels.get(i).getCode();
            String name = interNationalAirportModels.get(i).getName();
            String time_zone = interNationalAirportModels.get(i).getTime_zone();
            String latitude = interNationalAirportModels.get(i).getLatitude();
            String longitude = interNationalAirportModels.get(i).getLongitude();
            interNationalAirportModel.setId(id);
            interNationalAirportModel.setCountry_id(country_id);
            interNationalAirportModel.setCityName(cityName);
            interNationalAirportModel.setCode(code);
            interNationalAirportModel.setName(name);
            interNationalAirportModel.setTime_zone(time_zone);
            interNationalAirportModel.setLatitude(latitude);
            interNationalAirportModel.setLongitude(longitude);
            bindInternationalAirportDetails.add(interNationalAirportModel);
        }
        // Request codes 3 and 4 let onActivityResult store the picked code in the international
        // fields that the international tasks send.
        if (checkflag == 3) {
            intent = new Intent(this, AirportListActivity.class);
            intent.putExtra("flag", 3);
            startActivityForResult(intent, 3);
        } else if (checkflag == 4) {
            intent = new Intent(this, AirportListActivity.class);
            intent.putExtra("flag", 4);
            startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the closing transition uses the same pair of animations
        // that flight_journey uses when opening the results screen.
        overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
    }

    /**
     * Copies the picked airport into the from side for request codes 1 and 3, and into the to side
     * for 2 and 4. Domestic picks keep the code in fromAirportCode or toAiportCode; international
     * picks keep it in from_I_airport_code or to_I_airport_code. Each branch requires RESULT_OK,
     * so a cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fromAirportCity = data.getStringExtra("airport_city");
            fromAirport = data.getStringExtra("airport_name");
            fromAirportID = data.getStringExtra("airport_id");
            fromAirportCode = data.getStringExtra("airport_code");
            // validation checks these city labels, and setValue later parses the airport code back
            // out of the airport label.
            tvFromCity.setText(fromAirportCity);
            tvFromAirport.setText(fromAirport);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            toAirportCity = data.getStringExtra("airport_city");
            toAirport = data.getStringExtra("airport_name");
            toAirportID = data.getStringExtra("airport_id");
            toAiportCode = data.getStringExtra("airport_code");
            tvToCity.setText(toAirportCity);
            tvToAirport.setText(toAirport);
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            fromAirportCity = data.getStringExtra("airport_city");
            fromAirport = data.getStringExtra("airport_name");
            fromAirportID = data.getStringExtra("airport_id");
            // The international tasks send this code as Origin, and as r_Destination on a round
            // trip.
            from_I_airport_code = data.getStringExtra("airport_code");
            tvFromCity.setText(fromAirportCity);
            tvFromAirport.setText(fromAirport);
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            toAirportCity = data.getStringExtra("airport_city");
            toAirport = data.getStringExtra("airport_name");
            toAirportID = data.getStringExtra("airport_id");
            // The international tasks send this code as Destination, and as r_Origin on a round
            // trip.
            to_I_airport_code = data.getStringExtra("airport_code");
            tvToCity.setText(toAirportCity);
            tvToAirport.setText(toAirport);
        }
    }

    /**
     * Shows the traveller dialog and resets the counts to one adult, no child and no infant each
     * time it opens. The plus and minus labels change a count field and its label together. OK
     * stores the child count in the meal session and shows the total in the person label. The
     * dialog's count views stay in fields, and the tasks read them later for the request.
     */
    public void personFlight() {
        adultcount = 1;
        childcount = 0;
        infantcount = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.traveler_view, null);
        builder.setView(layout);
        // These views belong to the new dialog layout, so each call points the fields at fresh
        // views and the previous dialog's views are no longer referenced.
        tvadultCount = (TextView) layout.findViewById(R.id.tv_adult_count_traveler_view);
        tvAdultPlus = (TextView) layout.findViewById(R.id.tv_adult_plus_traveler_view);
        tvAdultMinus = (TextView) layout.findViewById(R.id.tv_adult_minus_traveler_view);

        tvChildCount = (TextView) layout.findViewById(R.id.tv_child_count_traveler_view);
        tvChildPlus = (TextView) layout.findViewById(R.id.tv_child_plus_traveler_view);
        tvChildMinus = (TextView) layout.findViewById(R.id.tv_child_minus_traveler_view);

        tvInfantCount = (TextView) layout.findViewById(R.id.tv_infant_count_traveler_view);
        tvInfantPlus = (TextView) layout.findViewById(R.id.tv_infant_plus_traveler_view);
        tvInfantMinus = (TextView) layout.findViewById(R.id.tv_infant_minus_traveler_view);
        Button btnOK = (Button) layout.findViewById(R.id.btn_ok_travellers_view);

        // Plus adds an adult when the label reads above 0. Minus subtracts only when the label
        // reads above 1, so this dialog cannot take the adult count below 1.
        tvAdultPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adultText = tvadultCount.getText().toString();
                int adultNo = Integer.parseInt(adultText);
                if (adultNo > 0) {
                    adultcount++;
                    tvadultCount.setText("" + adultcount);
                }
            }
        });
        tvAdultMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adultText = tvadultCount.getText().toString();
                int adultNo = Integer.parseInt(adultText);
                if (adultNo > 1) {
                    adultcount--;
                    tvadultCount.setText("" + adultcount);
                }
            }
        });
        // Child plus accepts any label value of 0 or more, and child minus stops at 0; the infant
        // labels follow the same rules.
        tvChildPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String childText = tvChildCount.getText().toString();
                int childNo = Integer.parseInt(childText);
                if (childNo >= 0) {
                    childcount++;
                    tvChildCount.setText("" + childcount);
                }
            }
        });
        tvChildMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String childText = tvChildCount.getText().toString();
                int childNo = Integer.parseInt(childText);
                if (childNo >= 1) {
                    childcount--;
                    tvChildCount.setText("" + childcount);
                }
            }
        });
        tvInfantPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String infantText = tvInfantCount.getText().toString();
                int infantNo = Integer.parseInt(infantText);
                if (infantNo >= 0) {
                    infantcount++;
                    tvInfantCount.setText("" + infantcount);
                }
            }
        });
        tvInfantMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String infantText = tvInfantCount.getText().toString();
                int infantNo = Integer.parseInt(infantText);
                if (infantNo >= 1) {
                    infantcount--;
                    tvInfantCount.setText("" + infantcount);
                }
            }
        });
        final Dialog dialog = builder.create();
        dialog.show();
        // child_count is stored as 0 when the dialog opens, so closing the dialog without pressing
        // OK leaves 0 in the meal session.
        mealChildCountSession.setPreferences(FlightSearchActivity.this, "child_count", 0);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The total is the sum of all three counts, so 2 adults, 1 child and 1 infant show
                // 4 in the person label.
                int total_passanger_count = adultcount + childcount + infantcount;

                mealChildCountSession.setPreferences(FlightSearchActivity.this, "child_count", childcount);

                tvPersonNo.setText("" + total_passanger_count);
            }
        });
    }

    /**
     * Shows the two class names in a list dialog. The tapped name is copied into tvClass, whose
     * text every task sends as ClassType.
     */
    public void classFlight() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Class");
        ListView classList = new ListView(this);
        String[] classNames = new String[]{"ECONOMY", "BUSINESS"};
        ArrayAdapter<String> classAdapter = new ArrayAdapter<String>(this, R.layout.time_view, R.id.tv_time, classNames);
        classList.setAdapter(classAdapter);
        builder.setView(classList);
        final Dialog dialog = builder.create();
        dialog.show();
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String travelClass = parent.getItemAtPosition(position).toString();
                tvClass.setText(travelClass);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the form in a fixed order and starts a search. If the return date label is empty and
     * one-way is checked, it starts a one-way task: domestic or international, chosen by
     * flag_aiport_list. If every label is filled, dateDiffer handles the round trip. Only the
     * first empty field is reported, in the order source, destination, departure date, persons,
     * class, return date.
     */
    public void validation() {
        // The outbound list is emptied here and again in flight_journey, so a search that fails or
        // is rejected leaves it empty.
        flightModelArrayList.clear();
        // Position 2 is the placeholder, so no route kind has been chosen and nothing else is
        // checked.
        if (spinner_index == 2) {
            alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Please select Flight first", false);
        } else {
            // A one-way search reaches this branch because choosing one-way clears the return date
            // label and hides its row. A round trip with every label set goes to the else branch.
            if (tvFromCity.length() == 0 || tvToCity.length() == 0 || tvFromDateNo.length() == 0 || tvClass.length() == 0
                    || tvPersonNo.length() == 0 || tvToDateNo.length() == 0) {
                if (tvFromCity.length() == 0) {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Source should not be blank", false);
                } else if (tvToCity.length() == 0) {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Destination should not be blank", false);

                } else if (tvFromDateNo.length() == 0) {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "From date should not be blank", false);
                } else if (tvPersonNo.length() == 0) {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Person number should not be blank", false);
                } else if (tvClass.length() == 0) {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Class should not be blank", false);
                } else if (tvToDateNo.length() == 0) {
                    // An empty return date is accepted only when one-way is checked; any other
                    // radio state asks the user for the date.
                    if (!rdo_oneWay.isChecked()) {
                        alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Return journey date should not be blank", false);
                    } else {
                        // Nothing is sent offline; the alert is the only result, and no task or
                        // preference change happens.
                        if (!cd.isConnectingToInternet()) {
                            alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Please check your Internet connection", false);
                        } else {
                            // flag_aiport_list 0 selects the domestic task. The only other value
                            // that can arrive here is 1, because the placeholder position 2 was
                            // rejected above through spinner_index.
                            if (flag_aiport_list == 0) {
                                setValue();
                                // Both baggage preferences are set to null before the domestic
                                // request; flight_journey writes them again from the fields when
                                // the results arrive.
                                iBaggageSession.setPreferences(FlightSearchActivity.this, "i_baggage_one_way", null);
                                iBaggageSession.setPreferences(FlightSearchActivity.this, "i_baggage_round_way", null);
                                new GetAvailability().execute();
                            } else {
                                // The four international preferences are saved before the task
                                // runs. If an exception is thrown before execute, it is printed
                                // and no task starts.
                                try {
                                    setInterNationalValue();
                                    internationalAirportSession.setPreferences(FlightSearchActivity.this, "from_airport", fromAirport);
                                    internationalAirportSession.setPreferences(FlightSearchActivity.this, "to_airport", toAirport);
                                    internationalAirportSession.setPreferences(FlightSearchActivity.this, "from_airport_code", from_I_airport_code);
                                    internationalAirportSession.setPreferences(FlightSearchActivity.this, "to_airport_code", to_I_airport_code);
                                    new GetInterNationalAvailablity().execute();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                // Every label is set, so this is a round trip; dateDiffer checks the order of the
                // two dates and starts the matching round-trip task.
                dateDiffer(fromDate, toDate);

            }
        }
    }

    /**
     * Counts whole years from previousDate to currentDate and treats a negative count as a return
     * before the departure. If the dates are in order and the device is online, it starts the
     * domestic or international round-trip task by spinner_index and returns true. Otherwise it
     * shows an alert and returns false.
     */
    public boolean dateDiffer(Calendar previousDate, Calendar currentDate) {
        boolean result = false;
        int diff = currentDate.get(Calendar.YEAR) - previousDate.get(Calendar.YEAR);
        // The year difference drops by one when currentDate's month and day fall before
        // previousDate's. Departure on month 5 day 10 and return on month 5 day 8 of the same year
        // give 0 - 1 = -1. A return on month 1 of the next year gives 1 - 1 = 0, which passes.
        if (previousDate.get(Calendar.MONTH) > currentDate.get(Calendar.MONTH) ||
                (previousDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) && previousDate.get(Calendar.DATE) > currentDate.get(Calendar.DATE))) {
            diff--;
        }
        // Any return on or after the departure date gives 0 or more, so a return on the same day
        // passes.
        if (diff < 0) {
            alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "From date should not be lower then To date", false);
        } else {
            if (!cd.isConnectingToInternet()) {
                alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "Please check your Internet connection", false);
            } else {
                // spinner_index 0 selects the domestic task. Any other value reaching this point
                // is 1, because validation already rejected the placeholder.
                if (spinner_index == 0) {
                    setValue();
                    new GetReturnAvailability().execute();
                } else {
                    try {
                        setInterNationalValue();
                        internationalAirportSession.setPreferences(FlightSearchActivity.this, "from_airport", fromAirport);
                        internationalAirportSession.setPreferences(FlightSearchActivity.this, "to_airport", toAirport);
                        internationalAirportSession.setPreferences(FlightSearchActivity.this, "from_airport_code", from_I_airport_code);
                        internationalAirportSession.setPreferences(FlightSearchActivity.this, "to_airport_code", to_I_airport_code);
                        new InternationalReturnAvailablity().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // true is returned only when a task was started, or when starting the
                // international task threw after the check passed.
                result = true;
            }
        }
        return result;
    }

    /**
     * Keeps the trip type in three places at once: the i_flight_way preference, i_return and the
     * static round_return. Switching to one-way hides the return row and clears its labels, which
     * is what lets validation treat an empty return date as a one-way search.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdo_oneWay_flightSearchActivity) {
            iCheckOnewayOrRoundSession.setPreferences(FlightSearchActivity.this, "i_flight_way", 1);
            i_return = 0;
            round_return = 0;
            lnrArrivalDate.setVisibility(View.GONE);
            imgUnderline.setVisibility(View.GONE);
            // Clearing the return labels makes tvToDateNo empty, so validation takes the one-way
            // branch even if a return date was picked earlier.
            tvToDateNo.setText("");
            tvToDayName.setText("");
            tvToMonthName.setText("");
        } else if (checkedId == R.id.rdo_roundTrip_flightSearchActiivity) {
            // Showing the return row lets the user pick a return date, and flight_journey builds a
            // return model only while the row is visible.
            i_return = 1;
            round_return = 1;
            iCheckOnewayOrRoundSession.setPreferences(FlightSearchActivity.this, "i_flight_way", 2);
            lnrArrivalDate.setVisibility(View.VISIBLE);
            imgUnderline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the position, resets the city and airport labels, reads the matching CSV, and fills
     * or refreshes the database. Clearing the labels keeps an airport from the other list from
     * carrying over. checkflag keeps its last value, so if the last picker was domestic (1 or 2),
     * selecting position 0 reopens the domestic picker; on the first load it is 0 and nothing
     * opens.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // flag_aiport_list takes the same value as this position in each of the three branches
        // below.
        spinner_index = position;
        if (spinner_index == 0) {
            flag_aiport_list = 0;
            tvFromAirport.setText("");
            tvFromCity.setText("");
            tvToAirport.setText("");
            tvToCity.setText("");
        }
        if (spinner_index == 1) {
            flag_aiport_list = 1;
            tvFromAirport.setText("");
            tvFromCity.setText("");
            tvToAirport.setText("");
            tvToCity.setText("");
        }
        if (spinner_index == 2) {
            flag_aiport_list = 2;
            tvFromAirport.setText("");
            tvFromCity.setText("");
            tvToAirport.setText("");
            tvToCity.setText("");
        }
        // Only position 0 reads the domestic CSV; positions 1 and 2 both read the international
        // one.
        if (flag_aiport_list == 0) {
            inputStream = getResources().openRawResource(R.raw.airport_list);
        } else {
            inputStream = getResources().openRawResource(R.raw.international_airport);
        }
        /* Read the airport rows from the csv resource */
        csvFile = new CSVFile(inputStream);
        // airportRows is replaced on every selection; insertData and insertIternationalAirport read
        // from it.
        airportRows = csvFile.read();
        // Position 0 goes to the domestic insert; the placeholder position 2 takes the
        // international path with the other non-zero position.
        if (flag_aiport_list == 0) {
            insertData();
        } else {
            insertIternationalAirport();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Packs the current search into models and starts the results screen once a task has parsed a
     * successful reply. Domestic searches use the codes parsed from the labels, and international
     * searches use the picker codes. When the return row is visible, a return model with from and
     * to swapped is added and flag_tax is raised. The international branch also saves the
     * round-trip flight list and passes the second tracking id.
     */
    public void flight_journey() {
        flightModelArrayList.clear();
        flightReturnModelList.clear();
        // A new search lists its outbound flights first, whatever return leg was listed before.
        PassengerDetailsActivity.return_connecting_flight = 0;
        // Writes the baggage values held in the fields, replacing the nulls that validation stored
        // before a domestic one-way request.
        iBaggageSession.setPreferences(FlightSearchActivity.this, "i_baggage_one_way", i_baggage_capacity_oneWay);
        iBaggageSession.setPreferences(FlightSearchActivity.this, "i_baggage_round_way", i_baggage_capacity_round);
        // Position 0 selects the domestic branch and 1 the international branch; the placeholder
        // never gets this far because validation rejects it.
        if (spinner_index == 0) {
            flightModel = new FlightModel();
            flightModel.setFromCity(fromCity);
            flightModel.setToCity(toCity);
            flightModel.setClasses(classes);
            flightModel.setPersonNo(personNo);
            flightModel.setAdultNo("" + adultcount);
            flightModel.setChildNo("" + childcount);
            flightModel.setInfantNo("" + infantcount);
            flightModel.setFromAirport(fromAirportName);
            flightModel.setToAirport(toAirportName);
            flightModel.setFromDayInt(fromDayInt);
            flightModel.setFromDayString(fromDayString);
            flightModel.setFromMonthInt(fromMonthInt);
            flightModel.setFromMonthString(fromMonthString);
            flightModel.setFromYear(fromYear);
            flightModel.setToDayInt(toDayInt);
            flightModel.setToDayString(toDayString);
            flightModel.setToMonthInt(toMonthInt);
            flightModel.setToMonthString(toMonthString);
            flightModel.setToYear(toYear);
            flightModelArrayList.add(flightModel);
            // 1 marks a domestic one-way search; it becomes 3 below when a return model is added.
            flag_tax = 1;
            // The return row is visible only after round trip has been chosen, so this check is
            // the round-trip test.
            if (lnrArrivalDate.getVisibility() == View.VISIBLE) {
                flightReturnModel = new FlightReturnModel();
                // The return leg runs the other way, so the cities and the parsed airport codes
                // are swapped, and its departure fields take the return date.
                flightReturnModel.fromCity = toCity;
                flightReturnModel.toCity = fromCity;
                flightReturnModel.classes = classes;
                flightReturnModel.personNo = personNo;
                flightReturnModel.adultNo = "" + adultcount;
                flightReturnModel.childNo = "" + childcount;
                flightReturnModel.infantNo = "" + infantcount;
                flightReturnModel.fromAirport = toAirportName;
                flightReturnModel.toAirport = fromAirportName;
                flightReturnModel.fromDayInt = toDayInt;
                flightReturnModel.fromDayString = toDayString;
                flightReturnModel.fromMonthInt = toMonthInt;
                flightReturnModel.fromMonthString = toMonthString;
                flightReturnModel.fromYear = toYear;
                flightReturnModel.toDayInt = fromCity;
                flightReturnModel.fromCity = toCity;
                flightReturnModel.toCity = fromCity;
                flightReturnModelList.add(flightReturnModel);
                flag_tax = 3;
            }
            // Stores 0 in this branch and 1 in the international branch, so the stored value tells
            // which branch ran.
            internationalCheckFlagSession.setPreferences(FlightSearchActivity.this, "check_international_flight", spinner_index);
            Intent i = new Intent(getBaseContext(), FlightSearchResultActivity.class);
            i.putExtra("flightModel", flightModelArrayList);
            i.putExtra("user_track_id", userTrackID);
            // Only the outbound list goes into the intent; the return model stays in the static
            // flightReturnModelList.
            i.putExtra("flag_tax", flag_tax);
            i.putExtra("i_return", i_return);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,
                            R.anim.screen_two).toBundle();
            // Starts the results screen with the same screen_one and screen_two animations that
            // onBackPressed uses.
            startActivity(i, bndlanimation);
        } else if (spinner_index == 1) {
            flightModel = new FlightModel();
            flightModel.setFromCity(fromCity);
            flightModel.setToCity(toCity);
            flightModel.setClasses(classes);
            flightModel.setPersonNo(personNo);
            flightModel.setAdultNo("" + adultcount);
            flightModel.setChildNo("" + childcount);
            flightModel.setInfantNo("" + infantcount);
            // International models carry the codes returned by the picker rather than text parsed
            // from the airport labels.
            flightModel.setFromAirport(from_I_airport_code);
            flightModel.setToAirport(to_I_airport_code);
            flightModel.setFromDayInt(fromDayInt);
            flightModel.setFromDayString(fromDayString);
            flightModel.setFromMonthInt(fromMonthInt);
            flightModel.setFromMonthString(fromMonthString);
            flightModel.setFromYear(fromYear);
            flightModel.setToDayInt(toDayInt);
            flightModel.setToDayString(toDayString);
            flightModel.setToMonthInt(toMonthInt);
            flightModel.setToMonthString(toMonthString);
            flightModel.setToYear(toYear);
            flightModelArrayList.add(flightModel);
            // 2 marks an international one-way search; it becomes 4 below when a return model is
            // added.
            flag_tax = 2;
            if (lnrArrivalDate.getVisibility() == View.VISIBLE) {
                flightReturnModel = new FlightReturnModel();
                flightReturnModel.fromCity = toCity;
                flightReturnModel.toCity = fromCity;
                flightReturnModel.classes = classes;
                flightReturnModel.personNo = personNo;
                flightReturnModel.adultNo = "" + adultcount;
                flightReturnModel.childNo = "" + childcount;
                flightReturnModel.infantNo = "" + infantcount;
                // The return leg swaps the picker codes, matching the r_Origin and r_Destination
                // that the round-trip request sent.
                flightReturnModel.fromAirport = to_I_airport_code;
                flightReturnModel.toAirport = from_I_airport_code;
                flightReturnModel.fromDayInt = toDayInt;
                flightReturnModel.fromDayString = toDayString;
                flightReturnModel.fromMonthInt = toMonthInt;
                flightReturnModel.fromMonthString = toMonthString;
                flightReturnModel.fromYear = toYear;
                flightReturnModelList.add(flightReturnModel);
                flag_tax = 4;
            }
            internationalCheckFlagSession.setPreferences(FlightSearchActivity.this, "check_international_flight", spinner_index);
            Intent i = new Intent(getBaseContext(), FlightSearchResultActivity.class);
            // Saves i_r_availableFlightList in its session; among the tasks, only the
            // international round-trip task fills that list.
            RoundInternationalFlightBookSession.saveState(FlightSearchActivity.this, i_r_availableFlightList);
            i.putExtra("flightModel", flightModelArrayList);
            i.putExtra("user_track_id", userTrackID);
            // Both tracking ids go into the intent: user_track_id is set by one-way replies and by
            // domestic round-trip replies, and r_user_track_id by the international round-trip
            // reply.
            i.putExtra("r_user_track_id", r_userTrackID);
            i.putExtra("flag_tax", flag_tax);
            i.putExtra("i_return", i_return);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,
                            R.anim.screen_two).toBundle();
            startActivity(i, bndlanimation);
        }
    }

    /*Get Availability International Round Call*/
    class InternationalReturnAvailablity extends AsyncTask<Void, Void, JSONObject> {

        /**
         * InternationalReturnAvailablity posts an international round-trip search and parses the
         * reply into I_R_ models. Like the other tasks, it shows a progress dialog that cannot be
         * cancelled, runs the request off the main thread, and parses on the main thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(FlightSearchActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... args) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // Request dates are month/day/year built from the padded strings; month index 2 and
            // day 5 give "03/05/" followed by the year.
            String journey_date = fromMonthTwoDigit + "/" + fromDayIntTwoDigit + "/" + fromYear;
            String r_journey_date = toMonthTwoDigit + "/" + toDayIntTwoDigit + "/" + toYearDigit;
            // BookingType R asks for both legs. The r_ pairs send the same two airports in reverse
            // order, together with the return date.
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            nvp.add(new BasicNameValuePair("Origin", from_I_airport_code));
            nvp.add(new BasicNameValuePair("Destination", to_I_airport_code));
            nvp.add(new BasicNameValuePair("TravelDate", journey_date));
            nvp.add(new BasicNameValuePair("r_Origin", to_I_airport_code));
            nvp.add(new BasicNameValuePair("r_Destination", from_I_airport_code));
            nvp.add(new BasicNameValuePair("r_TravelDate", r_journey_date));
            nvp.add(new BasicNameValuePair("ClassType", tvClass.getText().toString()));
            // The empty AirlineCode and the fixed ResidentofIndia and Optional values are the same
            // in every task.
            nvp.add(new BasicNameValuePair("AirlineCode", ""));
            // The traveller counts come from the dialog labels, so personFlight must have built
            // that dialog at least once before a search.
            nvp.add(new BasicNameValuePair("AdultCount", tvadultCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ChildCount", tvChildCount.getText().toString()));
            nvp.add(new BasicNameValuePair("InfantCount", tvInfantCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ResidentofIndia", "1"));
            nvp.add(new BasicNameValuePair("Optional1", "0"));
            nvp.add(new BasicNameValuePair("Optional2", "0"));
            nvp.add(new BasicNameValuePair("Optional3", "0"));
            String url = "https://booking.example/mobile/airInter.php?do=GetLCCAirAvailability";
            Log.e("URL.................>>>> ", "is" + url);
            // makeHttpRequest posts the pairs and returns the parsed reply, which AsyncTask then
            // hands to onPostExecute on the main thread.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);
            Log.e("Availability..!!", json.toString());
            return json;
        }

        /**
         * Keeps only flights with two or four segments. With two, segment 0 is the outbound direct
         * leg and segment 1 the return. With four, segments 0 and 1 are the outbound connection
         * and 2 and 3 the return connection. Each kept flight becomes one I_R_AvailableFlight
         * holding its four leg lists, then flight_journey runs. A JSON error shows a toast
         * instead.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The raw reply text is passed to CommonUtility.printFile before the dialog is
            // dismissed and parsing starts.
            CommonUtility.printFile(FlightSearchActivity.this, result.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }
            // Replaced on every reply, so it counts only the flights kept from this reply.
            listSize = new ArrayList<>();
            try {
                // If ResponseStatus or UserTrackId is absent, a JSONException is thrown and the
                // toast branch runs.
                String response = result.getString("ResponseStatus");
                r_userTrackID = result.getString("UserTrackId");
                Log.e("TrackingId............>> is ", r_userTrackID);
                // Only status "1" is parsed; any other value shows the no-services alert and the
                // results screen is not opened.
                if ("1".equals(response)) {
                    JSONObject availability_output = result.getJSONObject("LCCAvailabilityOutput");
                    JSONArray availableFlight = availability_output.getJSONArray("AvailableFlights");
                    // The static flight list and the four fare and segment lists are emptied for
                    // each reply, so results from an earlier round-trip search do not mix in.
                    i_r_availableFlightList.clear();
                    i_r_availableFareDetailsList.clear();
                    i_r_availableSegmentList.clear();
                    i_r_availableFareReturnList.clear();
                    i_r_availSegmentReturnList.clear();
                    // One iteration per offered flight; the segment count decides how the legs are
                    // sorted.
                    for (int i = 0; i < availableFlight.length(); i++) {
                        I_R_AvailableFlight i_r_availableFlight = new I_R_AvailableFlight();
                        JSONObject jsonObject = availableFlight.getJSONObject(i);
                        JSONArray availableSegment = jsonObject.getJSONArray("AvailSegments");
                        // The four leg lists are scratch space reused for every flight. They are
                        // cleared here, and their contents are copied into the flight object after
                        // the segment loop.
                        i_r_direct_flight_list.clear();
                        i_r_direct_return_flight_list.clear();
                        i_r_connect_flight_list.clear();
                        i_r_connect_return_flight_list.clear();
                        // 2 segments: direct out and back, 4 segments: connecting out and back
                        if (availableSegment.length() == 4 || availableSegment.length() == 2) {
                            for (int j = 0; j < availableSegment.length(); j++) {
                                // Declared inside the loop, so each segment starts with no baggage
                                // values and cannot inherit the previous segment's.
                                String checkInBaggage = null;
                                String handBaggage = null;
                                String r_checkInBaggage = null;
                                String r_handBaggage = null;
                                JSONObject segmentObject = availableSegment.getJSONObject(j);
                                String flightID = segmentObject.getString("FlightId");
                                String airlineCode = segmentObject.getString("AirlineCode");
                                String flightNumber = segmentObject.getString("FlightNumber");
                                String aircraftType = segmentObject.getString("AirCraftType");
                                String origin = segmentObject.getString("Origin");
                                String originAirportTermianl = segmentObject.getString("OriginAirportTerminal");
                                String destination = segmentObject.getString("Destination");
                                String destinationAirportTerminal = segmentObject.getString("DestinationAirportTerminal");
                                String departureDateTime = segmentObject.getString("DepartureDateTime");
                                String arrivalDateTime = segmentObject.getString("ArrivalDateTime");
                                String duration = segmentObject.getString("Duration");
                                String noOfStop = segmentObject.getString("NumberofStops");
                                String via = segmentObject.getString("Via");
                                String currencyCode = segmentObject.getString("CurrencyCode");
                                String currencyConversionRate = segmentObject.getString("Currency_Conversion_Rate");
                                JSONArray availableFareDetails = segmentObject.getJSONArray("AvailPaxFareDetails");
                                // Only the first fare entry of each segment is read, for the class
                                // code, the baggage and the adult fare.
                                JSONObject fareObject = availableFareDetails.getJSONObject(0);
                                String classCode = fareObject.getString("ClassCode");
                                String classCodeDesc = fareObject.getString("ClassCodeDesc");
                                String baggages = fareObject.getString("BaggageAllowed");
                                if (!baggages.equals(null) && !baggages.equals("null")) {
                                    JSONObject baggage = fareObject.getJSONObject("BaggageAllowed");
                                    checkInBaggage = baggage.getString("CheckInBaggage");
                                    handBaggage = baggage.getString("HandBaggage");
                                }
                                // The adult fare object is required; if it is absent,
                                // getJSONObject throws and parsing stops in the toast branch.
                                JSONObject adult = fareObject.getJSONObject("Adult");
                                String basicAmount = adult.getString("BasicAmount");
                                String fareBasis = adult.getString("FareBasis");
                                String fareType = adult.getString("FareType");
                                String yq = adult.getString("YQ");
                                String totalTaxAmount = adult.getString("TotalTaxAmount");
                                String grossAmount = adult.getString("GrossAmount");
                                String commission = adult.getString("Commission");
                                // Child and Infant are kept as raw text from getString, so when
                                // the value is an object it is stored as its JSON text.
                                String child = fareObject.getString("Child");
                                String infant = fareObject.getString("Infant");
                                if (availableSegment.length() == 4) {
                                    // In a four-segment flight, positions 0 and 1 are the outbound
                                    // legs and are filed as connecting outbound segments.
                                    if (j < 2) {
                                        I_R_AvailableFareDetails i_r_availableFareDetails = new I_R_AvailableFareDetails();
                                        i_r_availableFareDetails.classCode = classCode;
                                        i_r_availableFareDetails.classCodeDesc = classCodeDesc;
                                        i_r_availableFareDetails.checkInBaggage = checkInBaggage;
                                        i_r_availableFareDetails.handBaggage = handBaggage;
                                        i_r_availableFareDetails.basicAmount = basicAmount;
                                        i_r_availableFareDetails.fareBasis = fareBasis;
                                        i_r_availableFareDetails.fareType = fareType;
                                        i_r_availableFareDetails.yq = yq;
                                        i_r_availableFareDetails.totalTaxAmount = totalTaxAmount;
                                        i_r_availableFareDetails.grossAmount = grossAmount;
                                        i_r_availableFareDetails.commission = commission;
                                        i_r_availableFareDetails.child = child;
                                        i_r_availableFareDetails.infant = infant;
                                        i_r_availableFareDetails.i_r_taxDetailsList = i_r_taxDetailsList;
                                        i_r_availableFareDetailsList.add(i_r_availableFareDetails);
                                        I_R_AvailableSegment i_r_availableSegment = new I_R_AvailableSegment();
                                        i_r_availableSegment.flightID = flightID;
                                        i_r_availableSegment.airlineCode = airlineCode;
                                        i_r_availableSegment.flightNumber = flightNumber;
                                        i_r_availableSegment.aircraftType = aircraftType;
                                        i_r_availableSegment.origin = origin;
                                        i_r_availableSegment.originAirportTermianl = originAirportTermianl;
                                        i_r_availableSegment.destination = destination;
                                        i_r_availableSegment.destinationAirportTerminal = destinationAirportTerminal;
                                        i_r_availableSegment.departureDateTime = departureDateTime;
                                        i_r_availableSegment.arrivalDateTime = arrivalDateTime;
                                        i_r_availableSegment.duration = duration;
                                        i_r_availableSegment.noOfStop = noOfStop;
                                        i_r_availableSegment.via = via;
                                        i_r_availableSegment.currencyCode = currencyCode;
                                        i_r_availableSegment.currencyConversionRate = currencyConversionRate;
                                        i_r_availableSegment.i_r_availableFareDetailsArrayList.add(i_r_availableFareDetails);
                                        i_r_connect_flight_list.add(i_r_availableSegment);
                                    } else {
                                        // Positions 2 and 3 build the return fare and segment
                                        // models, marked as connecting with i_connect_flag 1.
                                        I_R_AvailableFareReturn i_r_availableFareReturn = new I_R_AvailableFareReturn();
                                        i_r_availableFareReturn.r_classCode = classCode;
                                        i_r_availableFareReturn.r_classCodeDesc = classCodeDesc;
                                        i_r_availableFareReturn.r_checkInBaggage = r_checkInBaggage;
                                        i_r_availableFareReturn.r_handBaggage = r_handBaggage;
                                        i_r_availableFareReturn.r_basicAmount = basicAmount;
                                        i_r_availableFareReturn.r_fareBasis = fareBasis;
                                        i_r_availableFareReturn.r_fareType = fareType;
                                        i_r_availableFareReturn.r_yq = yq;
                                        i_r_availableFareReturn.r_totalTaxAmount = totalTaxAmount;
                                        i_r_availableFareReturn.r_grossAmount = grossAmount;
                                        i_r_availableFareReturn.r_commission = commission;
                                        i_r_availableFareReturn.r_child = child;
                                        i_r_availableFareReturn.r_infant = infant;
                                        i_r_availableFareReturnList.add(i_r_availableFareReturn);
                                        I_R_AvailSegmentReturn i_r_availSegmentReturn = new I_R_AvailSegmentReturn();
                                        i_r_availSegmentReturn.r_flightID = flightID;
                                        i_r_availSegmentReturn.r_airlineCode = airlineCode;
                                        i_r_availSegmentReturn.r_flightNumber = flightNumber;
                                        i_r_availSegmentReturn.r_aircraftType = aircraftType;
                                        i_r_availSegmentReturn.r_origin = origin;
                                        i_r_availSegmentReturn.r_originAirportTermianl = originAirportTermianl;
                                        i_r_availSegmentReturn.r_destination = destination;
                                        i_r_availSegmentReturn.r_destinationAirportTerminal = destinationAirportTerminal;
                                        i_r_availSegmentReturn.r_departureDateTime = departureDateTime;
                                        i_r_availSegmentReturn.r_arrivalDateTime = arrivalDateTime;
                                        i_r_availSegmentReturn.r_duration = duration;
                                        i_r_availSegmentReturn.r_noOfStop = noOfStop;
                                        i_r_availSegmentReturn.r_via = via;
                                        i_r_availSegmentReturn.r_currencyCode = currencyCode;
                                        i_r_availSegmentReturn.r_currencyConversionRate = currencyConversionRate;
                                        i_r_availSegmentReturn.i_r_availableFareReturnList.add(i_r_availableFareReturn);
                                        i_r_availSegmentReturn.i_connect_flag = 1;
                                        Log.e("FlightNumberConnect_r", i_r_availSegmentReturn.r_flightID);
                                        i_r_connect_return_flight_list.add(i_r_availSegmentReturn);
                                    }
                                    // Set after every segment of a four-segment flight, so the
                                    // static value is 1 once such a flight has been parsed.
                                    i_connect_flag = 1;
                                } else if (availableSegment.length() == 2) {
                                    // Position 0 of a two-segment flight is the outbound direct
                                    // leg, and position 1 is the return direct leg.
                                    if (j == 0) {
                                        I_R_AvailableFareDetails i_r_availableFareDetails = new I_R_AvailableFareDetails();
                                        i_r_availableFareDetails.classCode = classCode;
                                        i_r_availableFareDetails.classCodeDesc = classCodeDesc;
                                        i_r_availableFareDetails.checkInBaggage = checkInBaggage;
                                        i_r_availableFareDetails.handBaggage = handBaggage;
                                        i_r_availableFareDetails.basicAmount = basicAmount;
                                        i_r_availableFareDetails.fareBasis = fareBasis;
                                        i_r_availableFareDetails.fareType = fareType;
                                        i_r_availableFareDetails.yq = yq;
                                        i_r_availableFareDetails.totalTaxAmount = totalTaxAmount;
                                        i_r_availableFareDetails.grossAmount = grossAmount;
                                        i_r_availableFareDetails.commission = commission;
                                        i_r_availableFareDetails.child = child;
                                        i_r_availableFareDetails.infant = infant;
                                        i_r_availableFareDetails.i_r_taxDetailsList = i_r_taxDetailsList;
                                        Log.e("total_fare_direct", "" + i_r_availableFareDetails.grossAmount);
                                        i_r_availableFareDetailsList.add(i_r_availableFareDetails);
                                        I_R_AvailableSegment i_r_availableSegment = new I_R_AvailableSegment();
                                        i_r_availableSegment.flightID = flightID;
                                        i_r_availableSegment.airlineCode = airlineCode;
                                        i_r_availableSegment.flightNumber = flightNumber;
                                        i_r_availableSegment.aircraftType = aircraftType;
                                        i_r_availableSegment.origin = origin;
                                        i_r_availableSegment.originAirportTermianl = originAirportTermianl;
                                        i_r_availableSegment.destination = destination;
                                        i_r_availableSegment.destinationAirportTerminal = destinationAirportTerminal;
                                        i_r_availableSegment.departureDateTime = departureDateTime;
                                        i_r_availableSegment.arrivalDateTime = arrivalDateTime;
                                        i_r_availableSegment.duration = duration;
                                        i_r_availableSegment.noOfStop = noOfStop;
                                        i_r_availableSegment.via = via;
                                        i_r_availableSegment.currencyCode = currencyCode;
                                        i_r_availableSegment.currencyConversionRate = currencyConversionRate;
                                        i_r_availableSegment.i_r_availableFareDetailsArrayList.add(i_r_availableFareDetails);
                                        Log.e("FlightNumberDirect", i_r_availableSegment.flightID);
                                        i_r_direct_flight_list.add(i_r_availableSegment);
                                        Log.e("i_r_direct_flight_list", "" + i_r_direct_flight_list.size());
                                    } else if (j == 1) {
                                        I_R_AvailableFareReturn i_r_availableFareReturn = new I_R_AvailableFareReturn();
                                        i_r_availableFareReturn.r_classCode = classCode;
                                        i_r_availableFareReturn.r_classCodeDesc = classCodeDesc;
                                        i_r_availableFareReturn.r_checkInBaggage = r_checkInBaggage;
                                        i_r_availableFareReturn.r_handBaggage = r_handBaggage;
                                        i_r_availableFareReturn.r_basicAmount = basicAmount;
                                        i_r_availableFareReturn.r_fareBasis = fareBasis;
                                        i_r_availableFareReturn.r_fareType = fareType;
                                        i_r_availableFareReturn.r_yq = yq;
                                        i_r_availableFareReturn.r_totalTaxAmount = totalTaxAmount;
                                        i_r_availableFareReturn.r_grossAmount = grossAmount;
                                        i_r_availableFareReturn.r_commission = commission;
                                        i_r_availableFareReturn.r_child = child;
                                        i_r_availableFareReturn.r_infant = infant;
                                        i_r_availableFareReturnList.add(i_r_availableFareReturn);
                                        I_R_AvailSegmentReturn i_r_availSegmentReturn = new I_R_AvailSegmentReturn();
                                        i_r_availSegmentReturn.r_flightID = flightID;
                                        i_r_availSegmentReturn.r_airlineCode = airlineCode;
                                        i_r_availSegmentReturn.r_flightNumber = flightNumber;
                                        i_r_availSegmentReturn.r_aircraftType = aircraftType;
                                        i_r_availSegmentReturn.r_origin = origin;
                                        i_r_availSegmentReturn.r_originAirportTermianl = originAirportTermianl;
                                        i_r_availSegmentReturn.r_destination = destination;
                                        i_r_availSegmentReturn.r_destinationAirportTerminal = destinationAirportTerminal;
                                        i_r_availSegmentReturn.r_departureDateTime = departureDateTime;
                                        i_r_availSegmentReturn.r_arrivalDateTime = arrivalDateTime;
                                        i_r_availSegmentReturn.r_duration = duration;
                                        i_r_availSegmentReturn.r_noOfStop = noOfStop;
                                        i_r_availSegmentReturn.r_via = via;
                                        i_r_availSegmentReturn.r_currencyCode = currencyCode;
                                        i_r_availSegmentReturn.r_currencyConversionRate = currencyConversionRate;
                                        i_r_availSegmentReturn.i_r_availableFareReturnList.add(i_r_availableFareReturn);
                                        // Marks the return leg as direct, in contrast with the 1
                                        // used for four-segment flights.
                                        i_r_availSegmentReturn.i_connect_flag = 0;
                                        i_r_direct_return_flight_list.add(i_r_availSegmentReturn);
                                    }
                                    i_connect_flag = 0;
                                }
                            }
                            // addAll copies the scratch contents into the flight's own lists, so
                            // clearing the scratch lists for the next flight leaves this flight
                            // intact.
                            i_r_availableFlight.i_r_direct_flight_list.addAll(i_r_direct_flight_list);
                            i_r_availableFlight.i_r_direct_return_flight_list.addAll(i_r_direct_return_flight_list);
                            i_r_availableFlight.i_r_connect_flight_list.addAll(i_r_connect_flight_list);
                            i_r_availableFlight.i_r_connect_return_flight_list.addAll(i_r_connect_return_flight_list);
                            // Only flights with two or four segments reach this point, so each
                            // entry holds a complete outbound and return pair.
                            i_r_availableFlightList.add(i_r_availableFlight);
                            // A second flight object carrying only the text "size" is added to
                            // listSize as a counter entry.
                            I_R_AvailableFlight i_r_flight = new I_R_AvailableFlight();
                            i_r_flight.size = "size";
                            listSize.add(i_r_flight);
                        }
                    }
                    // Runs whenever the status is "1", even if no flight had two or four segments;
                    // in that case the result lists are empty.
                    flight_journey();
                } else {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "No services found in this route", false);
                }
            } catch (JSONException e) {
                // A JSON error is printed and shows "No Record Found". Other exceptions are only
                // printed, with no toast or alert.
                e.printStackTrace();
                Toast.makeText(FlightSearchActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*Get Availability Inter National Direct Call*/
    class GetInterNationalAvailablity extends AsyncTask<Void, Void, JSONObject> {

        /**
         * GetInterNationalAvailablity posts an international one-way search. It parses the reply
         * into I_ models, split into direct and connecting flights.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(FlightSearchActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }

        @Override
        protected JSONObject doInBackground(Void... args) {
            String journey_date;
            // Uses yearDigit for the year; setInterNationalValue copies the same value into
            // fromYear.
            journey_date = fromMonthTwoDigit + "/" + fromDayIntTwoDigit + "/" + yearDigit;
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // BookingType O sends only the outbound fields, without any r_ pairs.
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            nvp.add(new BasicNameValuePair("Origin", from_I_airport_code));
            nvp.add(new BasicNameValuePair("Destination", to_I_airport_code));
            nvp.add(new BasicNameValuePair("TravelDate", journey_date));
            nvp.add(new BasicNameValuePair("ClassType", tvClass.getText().toString()));
            nvp.add(new BasicNameValuePair("AirlineCode", ""));
            nvp.add(new BasicNameValuePair("AdultCount", tvadultCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ChildCount", tvChildCount.getText().toString()));
            nvp.add(new BasicNameValuePair("InfantCount", tvInfantCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ResidentofIndia", "1"));
            nvp.add(new BasicNameValuePair("Optional1", "0"));
            nvp.add(new BasicNameValuePair("Optional2", "0"));
            nvp.add(new BasicNameValuePair("Optional3", "0"));
            String url = "https://booking.example/mobile/airInter.php?do=GetLCCAirAvailability";
            Log.e("URL.................>>>> ", "is" + url);
            // Posted to the international endpoint, the same one the round-trip international task
            // uses.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);

            Log.e("Availability..!!", json.toString());
            return json;
        }

        /**
         * Clears the scratch and static lists, then builds one segment model and one fare model
         * for each segment of each flight. Flights with one segment go to the direct lists and
         * flights with two to the connecting lists; others join neither. The last hand baggage
         * text parsed becomes the one-way baggage value, and flight_journey runs on status "1".
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The raw reply text is passed to CommonUtility.printFile before anything else is done
            // with it.
            CommonUtility.printFile(FlightSearchActivity.this, result.toString());
            // Declared outside the loops, so a segment whose baggage is not read keeps the values
            // of the segment before it, even across flights.
            String checkInBaggage = null;
            String handBaggage = null;
            // Every list is emptied for each reply, so the static intr_ lists hold only this
            // search's flights.
            i_availableFareDetailsArrayList.clear();
            i_availableSegmentArrayList.clear();
            i_availableFlightArrayList.clear();
            intr_directAvailSegment.clear();
            intr_directAvailFareList.clear();
            intr_connectAvailSegment.clear();
            intr_connectAvailFareList.clear();

            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // If the status or tracking id is absent, an exception is thrown and only printed;
                // no alert or screen change follows.
                String response = result.getString("ResponseStatus");
                userTrackID = result.getString("UserTrackId");
                Log.e("TrackingId............>> is ", userTrackID);
                if ("1".equals(response)) {
                    // json data details
                    JSONObject availability_output = result.getJSONObject("LCCAvailabilityOutput");
                    JSONArray availableFlight = availability_output.getJSONArray("AvailableFlights");
                    for (int i = 0; i < availableFlight.length(); i++) {
                        JSONObject jsonObject = availableFlight.getJSONObject(i);
                        JSONArray availableSegment = jsonObject.getJSONArray("AvailSegments");
                        // The segment list is one instance reused for every flight; it is cleared
                        // here and copied out with addAll after the segment loop.
                        i_availableSegmentArrayList.clear();
                        // The fare list is a new instance per flight, so the segments of a flight
                        // share one list with one fare per segment. A two-segment flight ends with
                        // two entries in it.
                        i_availableFareDetailsArrayList = new ArrayList<>();
                        for (int j = 0; j < availableSegment.length(); j++) {
                            JSONObject segmentObject = availableSegment.getJSONObject(j);
                            String flightID = segmentObject.getString("FlightId");
                            String airlineCode = segmentObject.getString("AirlineCode");
                            String flightNumber = segmentObject.getString("FlightNumber");
                            String aircraftType = segmentObject.getString("AirCraftType");
                            String origin = segmentObject.getString("Origin");
                            String originAirportTermianl = segmentObject.getString("OriginAirportTerminal");
                            String destination = segmentObject.getString("Destination");
                            String destinationAirportTerminal = segmentObject.getString("DestinationAirportTerminal");
                            String departureDateTime = segmentObject.getString("DepartureDateTime");
                            String arrivalDateTime = segmentObject.getString("ArrivalDateTime");
                            String duration = segmentObject.getString("Duration");
                            String noOfStop = segmentObject.getString("NumberofStops");
                            String via = segmentObject.getString("Via");
                            String currencyCode = segmentObject.getString("CurrencyCode");
                            String currencyConversionRate = segmentObject.getString("Currency_Conversion_Rate");
                            JSONArray availableFareDetails = segmentObject.getJSONArray("AvailPaxFareDetails");
                            // Segment 0 and later segments go through identical parsing, so every
                            // segment adds exactly one fare model to the flight's list.
                            if (j == 0) {
                                JSONObject fareObject = availableFareDetails.getJSONObject(0);
                                String classCode = fareObject.getString("ClassCode");
                                String classCodeDesc = fareObject.getString("ClassCodeDesc");
                                String baggages = fareObject.getString("BaggageAllowed");
                                if (!baggages.equals(null) && !baggages.equals("null")) {
                                    JSONObject baggage = fareObject.getJSONObject("BaggageAllowed");
                                    checkInBaggage = baggage.getString("CheckInBaggage");
                                    handBaggage = baggage.getString("HandBaggage");
                                }
                                JSONObject adult = fareObject.getJSONObject("Adult");
                                String basicAmount = adult.getString("BasicAmount");
                                String fareBasis = adult.getString("FareBasis");
                                String fareType = adult.getString("FareType");
                                String yq = adult.getString("YQ");
                                String totalTaxAmount = adult.getString("TotalTaxAmount");
                                String grossAmount = adult.getString("GrossAmount");
                                String commission = adult.getString("Commission");
                                String child = fareObject.getString("Child");
                                String infant = fareObject.getString("Infant");

                                i_availableFareDetails = new I_AvailableFareDetails();
                                i_availableFareDetails.setClassCode(classCode);
                                i_availableFareDetails.setClassCodeDesc(classCodeDesc);
                                i_availableFareDetails.setCheckInBaggage(checkInBaggage);
                                i_availableFareDetails.setHandBaggage(handBaggage);
                                i_availableFareDetails.setBasicAmount(basicAmount);
                                i_availableFareDetails.setFareBasis(fareBasis);
                                i_availableFareDetails.setFareType(fareType);
                                i_availableFareDetails.setYq(yq);
                                i_availableFareDetails.setTotalTaxAmount(totalTaxAmount);
                                i_availableFareDetails.setGrossAmount(grossAmount);
                                i_availableFareDetails.setCommission(commission);
                                i_availableFareDetails.setChild(child);
                                i_availableFareDetails.setInfant(infant);
                                i_availableFareDetails.setI_taxDetailsArrayList(i_taxDetailsArrayList);
                                i_availableFareDetailsArrayList.add(i_availableFareDetails);
                            }
                            if (j > 0) {
                                JSONObject fareObject = availableFareDetails.getJSONObject(0);
                                String classCode = fareObject.getString("ClassCode");
                                String classCodeDesc = fareObject.getString("ClassCodeDesc");
                                String baggages = fareObject.getString("BaggageAllowed");
                                if (!baggages.equals(null) && !baggages.equals("null")) {
                                    JSONObject baggage = fareObject.getJSONObject("BaggageAllowed");
                                    checkInBaggage = baggage.getString("CheckInBaggage");
                                    handBaggage = baggage.getString("HandBaggage");
                                }
                                JSONObject adult = fareObject.getJSONObject("Adult");
                                String basicAmount = adult.getString("BasicAmount");
                                String fareBasis = adult.getString("FareBasis");
                                String fareType = adult.getString("FareType");
                                String yq = adult.getString("YQ");
                                String totalTaxAmount = adult.getString("TotalTaxAmount");
                                String grossAmount = adult.getString("GrossAmount");
                                String commission = adult.getString("Commission");
                                String child = fareObject.getString("Child");
                                String infant = fareObject.getString("Infant");

                                i_availableFareDetails = new I_AvailableFareDetails();
                                i_availableFareDetails.setClassCode(classCode);
                                i_availableFareDetails.setClassCodeDesc(classCodeDesc);
                                i_availableFareDetails.setCheckInBaggage(checkInBaggage);
                                i_availableFareDetails.setHandBaggage(handBaggage);
                                i_availableFareDetails.setBasicAmount(basicAmount);
                                i_availableFareDetails.setFareBasis(fareBasis);
                                i_availableFareDetails.setFareType(fareType);
                                i_availableFareDetails.setYq(yq);
                                i_availableFareDetails.setTotalTaxAmount(totalTaxAmount);
                                i_availableFareDetails.setGrossAmount(grossAmount);
                                i_availableFareDetails.setCommission(commission);
                                i_availableFareDetails.setChild(child);
                                i_availableFareDetails.setInfant(infant);
                                i_availableFareDetails.setI_taxDetailsArrayList(i_taxDetailsArrayList);
                                i_availableFareDetailsArrayList.add(i_availableFareDetails);
                            }
                            // Each segment model refers to the flight's fare list itself, so fares
                            // parsed for later segments also appear through earlier segments.
                            i_availableSegment = new I_AvailableSegment();
                            i_availableSegment.setFlightID(flightID);
                            i_availableSegment.setAirlineCode(airlineCode);
                            i_availableSegment.setFlightNumber(flightNumber);
                            i_availableSegment.setAircraftType(aircraftType);
                            i_availableSegment.setOrigin(origin);
                            i_availableSegment.setOriginAirportTermianl(originAirportTermianl);
                            i_availableSegment.setDestination(destination);
                            i_availableSegment.setDestinationAirportTerminal(destinationAirportTerminal);
                            i_availableSegment.setDepartureDateTime(departureDateTime);
                            i_availableSegment.setArrivalDateTime(arrivalDateTime);
                            i_availableSegment.setDuration(duration);
                            i_availableSegment.setNoOfStop(noOfStop);
                            i_availableSegment.setVia(via);
                            i_availableSegment.setCurrencyCode(currencyCode);
                            i_availableSegment.setCurrencyConversionRate(currencyConversionRate);
                            i_availableSegment.setI_availableFareDetailsArrayList(i_availableFareDetailsArrayList);
                            i_availableSegmentArrayList.add(i_availableSegment);
                        }
                        // A new flight object for every flight in the reply, so
                        // i_availableFlightArrayList ends with one entry per flight, including
                        // flights of three or more segments.
                        i_availableFlight = new I_AvailableFlight();
                        // A one-segment flight is direct: its segment and its single fare are
                        // appended to the static direct lists.
                        if (i_availableSegmentArrayList.size() == 1) {
                            // size 1 for direct flights
                            intr_directAvailSegment.addAll(i_availableSegmentArrayList);
                            intr_directAvailFareList.addAll(i_availableFareDetailsArrayList);
                        }
                        // A two-segment flight is connecting: both segments and both fares are
                        // appended to the connecting lists.
                        if (i_availableSegmentArrayList.size() == 2) {
                            // size 2 for connecting flights only
                            intr_connectAvailSegment.addAll(i_availableSegmentArrayList);
                            intr_connectAvailFareList.addAll(i_availableFareDetailsArrayList);
                        }
                        // Every flight object is given the same two static lists, so after parsing
                        // each one refers to all direct and all connecting segments of the reply.
                        i_availableFlight.setI_availableSegmentArrayList(intr_directAvailSegment);
                        i_availableFlight.setI_connectingSegmentArrayList(intr_connectAvailSegment);
                        i_availableFlightArrayList.add(i_availableFlight);
                    }
                    // The last hand baggage value parsed in the reply, or null when none was read.
                    i_baggage_capacity_oneWay = handBaggage;
                    // Opens the results screen using the intr_ lists filled above and the tracking
                    // id just read.
                    flight_journey();
                } else {
                    // Any status other than "1" shows this alert, and the lists stay empty after
                    // the clearing above.
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "No services found in this route", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /*Parse return flight availability*/
    class GetReturnAvailability extends AsyncTask<Void, Void, JSONObject> {

        /**
         * GetReturnAvailability posts a domestic round-trip search and parses the outbound and
         * return flights into separate lists.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(FlightSearchActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }

        @Override
        protected JSONObject doInBackground(Void... args) {
            String journey_date, r_journey_date;
            journey_date = fromMonthTwoDigit + "/" + fromDayIntTwoDigit + "/" + fromYear;
            r_journey_date = toMonthTwoDigit + "/" + toDayIntTwoDigit + "/" + toYearDigit;
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // The request carries both legs: r_Origin and r_Destination are the parsed codes in
            // reverse order, and r_TravelDate is the padded return date.
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            nvp.add(new BasicNameValuePair("Origin", fromAirportName));
            nvp.add(new BasicNameValuePair("Destination", toAirportName));
            nvp.add(new BasicNameValuePair("TravelDate", journey_date));
            nvp.add(new BasicNameValuePair("r_Origin", toAirportName));
            nvp.add(new BasicNameValuePair("r_Destination", fromAirportName));
            nvp.add(new BasicNameValuePair("r_TravelDate", r_journey_date));
            nvp.add(new BasicNameValuePair("ClassType", tvClass.getText().toString()));
            nvp.add(new BasicNameValuePair("AirlineCode", ""));
            nvp.add(new BasicNameValuePair("AdultCount", tvadultCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ChildCount", tvChildCount.getText().toString()));
            nvp.add(new BasicNameValuePair("InfantCount", tvInfantCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ResidentofIndia", "1"));
            nvp.add(new BasicNameValuePair("Optional1", "0"));
            nvp.add(new BasicNameValuePair("Optional2", "0"));
            nvp.add(new BasicNameValuePair("Optional3", "0"));

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("BookingType", "R");
            params.put("Origin", fromAirportName);
            params.put("Destination", toAirportName);
            params.put("TravelDate", journey_date);
            params.put("r_Origin", toAirportName);
            params.put("r_Destination", fromAirportName);
            params.put("r_TravelDate", r_journey_date);
            params.put("ClassType", tvClass.getText().toString());
            params.put("AirlineCode", "");
            params.put("AdultCount", tvadultCount.getText().toString());
            params.put("ChildCount", tvChildCount.getText().toString());
            params.put("InfantCount", tvInfantCount.getText().toString());
            params.put("ResidentofIndia", "1");
            params.put("Optional1", "0");
            params.put("Optional2", "0");
            params.put("Optional3", "0");


            JSONObject jObj = new JSONObject(params);
            String jsonStr = jObj.toString().replace("\\", "").replace("\"{", "{").replace("}\"", "}");
            Log.e("Request ", jsonStr);

            // Posts the nvp pairs to the domestic availability endpoint, which differs from the
            // one the international tasks use.
            JSONObject json = jsonParser.makeHttpRequest("https://booking.example/mobile/air.php?do=GetAvailability", "POST", nvp);

            Log.e("Return Availability..!!", json.toString());
            return json;
        }

        /**
         * Parses AvailabilityOutput.AvailableFlights, an object holding OngoingFlights and
         * ReturnFlights arrays. Each outbound flight becomes segment and fare models, sorted by
         * segment count into the direct or connecting static lists, with child and infant fares
         * beside them. Return flights fill the r_ lists the same way. On status "1" flight_journey
         * runs; a JSONException is printed, and then nothing else happens.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The raw reply text is passed to CommonUtility.printFile before the lists are
            // cleared.
            CommonUtility.printFile(FlightSearchActivity.this, result.toString());
            // The scratch lists and every outbound and return result list start empty for this
            // response.
            flightAvailablity_mains_list.clear();
            availSegments_list.clear();
            availableFareDetailses_list.clear();
            rAvailSegmentList.clear();
            rAvailableFareDetailsList.clear();
            r_flightAvailablity_mains_list.clear();
            r_direct_child_list.clear();
            r_connect_child_list.clear();
            r_direct_infant_list.clear();
            r_connect_infant_list.clear();
            directAvailSegment.clear();
            connectingAvailSegment.clear();
            directAvailableFareList.clear();
            connectAvailableFareList.clear();
            direct_child_list.clear();
            connect_child_list.clear();
            direct_infant_list.clear();
            connect_infant_list.clear();
            r_directAvailSegment.clear();
            r_connectingAvailSegment.clear();
            r_directAvailFareList.clear();
            r_connectAvailFareList.clear();

            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // If the status or tracking id is absent, a JSONException is thrown and parsing
                // ends with no alert and no screen change.
                String response = result.getString("ResponseStatus");
                userTrackID = result.getString("UserTrackId");

                if ("1".equals(response)) {
                    // json data details
                    JSONObject availability_output = result.getJSONObject("AvailabilityOutput");
                    // The domestic reply nests its flights in an object, whereas the international
                    // reply has an array of flights.
                    JSONObject availableFlight = availability_output.getJSONObject("AvailableFlights");
                    JSONArray ongoingFlights = availableFlight.getJSONArray("OngoingFlights");
                    // One iteration per outbound flight; each adds one main model to
                    // flightAvailablity_mains_list, whatever its segment count.
                    for (int i = 0; i < ongoingFlights.length(); i++) {
                        JSONObject ongoingObject = ongoingFlights.getJSONObject(i);
                        JSONArray availSegment = ongoingObject.getJSONArray("AvailSegments");
                        // availSegments_list is reused across flights and copied out by addAll.
                        // The fare, child and infant lists are new for each flight, so earlier
                        // flights keep theirs.
                        availSegments_list.clear();
                        childList = new ArrayList<>();
                        infantList = new ArrayList<>();
                        availableFareDetailses_list = new ArrayList<>();
                        for (int j = 0; j < availSegment.length(); j++) {
                            JSONObject availObject = availSegment.getJSONObject(j);
                            String FlightId = availObject.getString("FlightId");
                            String AirlineCode = availObject.getString("AirlineCode");
                            String FlightNumber = availObject.getString("FlightNumber");
                            String AirCraftType = availObject.getString("AirCraftType");
                            String Origin = availObject.getString("Origin");
                            String OriginAirportTerminal = availObject.getString("OriginAirportTerminal");
                            String Destination = availObject.getString("Destination");
                            String DestinationAirportTerminal = availObject.getString("DestinationAirportTerminal");
                            String DepartureDateTime = availObject.getString("DepartureDateTime");
                            String ArrivalDateTime = availObject.getString("ArrivalDateTime");
                            String Duration = availObject.getString("Duration");
                            String NumberofStops = availObject.getString("NumberofStops");
                            String Via = availObject.getString("Via");
                            String CurrencyCode = availObject.getString("CurrencyCode");
                            String Currency_Conversion_Rate = availObject.getString("Currency_Conversion_Rate");

                            JSONArray availableFareDetails = availObject.getJSONArray("AvailPaxFareDetails");
                            JSONObject availableFareDetailsObject;
                            // The first fare entry of each segment supplies the class, the baggage
                            // text, the adult fare and the optional child and infant fares.
                            if (j == 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                // The adult fare object is required; GrossAmount is kept in a
                                // field, so after parsing it holds the last adult gross parsed.
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        child = new Child();
                                        child.fareBasis = child_FareBasis;
                                        child.fareType = child_FareType;
                                        child.basicAmount = child_BasicAmount;
                                        child.yQ = child_YQ;
                                        child.taxDetails = child_TaxDetails;
                                        child.totalTaxAmount = child_TotalTaxAmount;
                                        child.grossAmount = child_GrossAmount;
                                        child.commission = child_Commission;
                                        childList.add(child);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    childList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        infant = new Infant();
                                        infant.fareBasis = infant_FareBasis;
                                        infant.fareType = infant_FareType;
                                        infant.basicAmount = infant_BasicAmount;
                                        infant.yQ = infant_YQ;
                                        infant.taxDetails = infant_TaxDetails;
                                        infant.totalTaxAmount = infant_TotalTaxAmount;
                                        infant.grossAmount = infant_GrossAmount;
                                        infant.commission = infant_Commission;
                                        infantList.add(infant);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    infantList = null;
                                }
                                availableFareDetails_model = new AvailableFareDetails();
                                availableFareDetails_model.setClassCode(ClassCode);
                                availableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                availableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                // When the child or infant branch above set its list to null, the
                                // fare model receives null, and the addAll calls after the segment
                                // loop are skipped for that flight.
                                availableFareDetails_model.setChildList(childList);
                                availableFareDetails_model.setInfantList(infantList);
                                availableFareDetails_model.setFareBasis(FareBasis);
                                availableFareDetails_model.setFareType(FareType);
                                availableFareDetails_model.setBasicAmount(BasicAmount);
                                availableFareDetails_model.setYQ(YQ);
                                availableFareDetails_model.setTaxDetails(TaxDetails);
                                availableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                availableFareDetails_model.setGrossAmount(GrossAmount);
                                availableFareDetails_model.setCommission(Commission);

                                availableFareDetailses_list.add(availableFareDetails_model);
                            }
                            // Later segments are parsed exactly as segment 0 is, so each segment
                            // adds one fare model to the flight's list.
                            if (j > 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        child = new Child();
                                        child.fareBasis = child_FareBasis;
                                        child.fareType = child_FareType;
                                        child.basicAmount = child_BasicAmount;
                                        child.yQ = child_YQ;
                                        child.taxDetails = child_TaxDetails;
                                        child.totalTaxAmount = child_TotalTaxAmount;
                                        child.grossAmount = child_GrossAmount;
                                        child.commission = child_Commission;
                                        childList.add(child);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    childList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        infant = new Infant();
                                        infant.fareBasis = infant_FareBasis;
                                        infant.fareType = infant_FareType;
                                        infant.basicAmount = infant_BasicAmount;
                                        infant.yQ = infant_YQ;
                                        infant.taxDetails = infant_TaxDetails;
                                        infant.totalTaxAmount = infant_TotalTaxAmount;
                                        infant.grossAmount = infant_GrossAmount;
                                        infant.commission = infant_Commission;
                                        infantList.add(infant);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    infantList = null;
                                }
                                availableFareDetails_model = new AvailableFareDetails();
                                availableFareDetails_model.setClassCode(ClassCode);
                                availableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                availableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                availableFareDetails_model.setChildList(childList);
                                availableFareDetails_model.setInfantList(infantList);
                                availableFareDetails_model.setFareBasis(FareBasis);
                                availableFareDetails_model.setFareType(FareType);
                                availableFareDetails_model.setBasicAmount(BasicAmount);
                                availableFareDetails_model.setYQ(YQ);
                                availableFareDetails_model.setTaxDetails(TaxDetails);
                                availableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                availableFareDetails_model.setGrossAmount(GrossAmount);
                                availableFareDetails_model.setCommission(Commission);

                                availableFareDetailses_list.add(availableFareDetails_model);
                            }
                            availSegment_model = new AvailSegment();
                            availSegment_model.setFlightId(FlightId);
                            availSegment_model.setAirlineCode(AirlineCode);
                            availSegment_model.setFlightNumber(FlightNumber);
                            availSegment_model.setAirCraftType(AirCraftType);
                            availSegment_model.setOrigin(Origin);
                            availSegment_model.setOriginAirportTerminal(OriginAirportTerminal);
                            availSegment_model.setDestination(Destination);
                            availSegment_model.setDestinationAirportTerminal(DestinationAirportTerminal);
                            availSegment_model.setDepartureDateTime(DepartureDateTime);
                            availSegment_model.setArrivalDateTime(ArrivalDateTime);
                            availSegment_model.setDuration(Duration);
                            availSegment_model.setNumberofStops(NumberofStops);
                            availSegment_model.setVia(Via);
                            availSegment_model.setCurrencyCode(CurrencyCode);
                            availSegment_model.setCurrency_Conversion_Rate(Currency_Conversion_Rate);
                            // Segments of one flight refer to the same fare list, which ends with
                            // one fare per segment.
                            availSegment_model.setAvailableFareDetailses(availableFareDetailses_list);
                            Log.e("FlightId in availSegments_list :::====>", FlightId);
                            availSegments_list.add(availSegment_model);
                        }

                        flightAvailablity_main_model = new FlightAvailablity_Main();
                        // One segment means a direct flight: its segment, its fare and any child
                        // or infant fares go to the direct lists.
                        if (availSegments_list.size() == 1) {
                            // size 1 for direct flights
                            directAvailSegment.addAll(availSegments_list);
                            directAvailableFareList.addAll(availableFareDetailses_list);
                            if (childList != null) {
                                direct_child_list.addAll(childList);
                            }
                            if (infantList != null) {
                                direct_infant_list.addAll(infantList);
                            }
                        }
                        // Two segments mean a connecting flight and go to the connecting lists; a
                        // flight with three or more segments goes to neither.
                        if (availSegments_list.size() == 2) {
                            // size 2 for connecting flights only
                            connectingAvailSegment.addAll(availSegments_list);
                            connectAvailableFareList.addAll(availableFareDetailses_list);
                            if (childList != null) {
                                connect_child_list.addAll(childList);
                            }
                            if (infantList != null) {
                                connect_infant_list.addAll(infantList);
                            }
                        }
                        // Every main model is given the same two static lists, so each one refers
                        // to all outbound segments parsed.
                        flightAvailablity_main_model.setAvailSegments(directAvailSegment);
                        flightAvailablity_main_model.setConnectingAvailSegments(connectingAvailSegment);
                        flightAvailablity_mains_list.add(flightAvailablity_main_model);
                    }
                    // Return flights are parsed into the R classes and r_ lists, with the same
                    // split by segment count.
                    JSONArray returnFlights = availableFlight.getJSONArray("ReturnFlights");
                    for (int r = 0; r < returnFlights.length(); r++) {
                        JSONObject returnObject = returnFlights.getJSONObject(r);
                        JSONArray availSegment_return = returnObject.getJSONArray("AvailSegments");
                        // rAvailSegmentList is reused and copied out by addAll; the fare, child
                        // and infant lists are new for each return flight.
                        rAvailSegmentList.clear();
                        rChildList = new ArrayList<>();
                        rInfantList = new ArrayList<>();
                        rAvailableFareDetailsList = new ArrayList<>();
                        for (int seg = 0; seg < availSegment_return.length(); seg++) {
                            JSONObject availObject = availSegment_return.getJSONObject(seg);
                            String FlightId = availObject.getString("FlightId");
                            String AirlineCode = availObject.getString("AirlineCode");
                            String FlightNumber = availObject.getString("FlightNumber");
                            String AirCraftType = availObject.getString("AirCraftType");
                            String Origin = availObject.getString("Origin");
                            String OriginAirportTerminal = availObject.getString("OriginAirportTerminal");
                            String Destination = availObject.getString("Destination");
                            String DestinationAirportTerminal = availObject.getString("DestinationAirportTerminal");
                            String DepartureDateTime = availObject.getString("DepartureDateTime");
                            String ArrivalDateTime = availObject.getString("ArrivalDateTime");
                            String Duration = availObject.getString("Duration");
                            String NumberofStops = availObject.getString("NumberofStops");
                            String Via = availObject.getString("Via");
                            String CurrencyCode = availObject.getString("CurrencyCode");
                            String Currency_Conversion_Rate = availObject.getString("Currency_Conversion_Rate");

                            JSONArray availableFareDetails = availObject.getJSONArray("AvailPaxFareDetails");
                            JSONObject availableFareDetailsObject;
                            if (r == 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        rChild_model = new RChild();
                                        rChild_model.fareBasis = child_FareBasis;
                                        rChild_model.fareType = child_FareType;
                                        rChild_model.basicAmount = child_BasicAmount;
                                        rChild_model.yQ = child_YQ;
                                        rChild_model.taxDetails = child_TaxDetails;
                                        rChild_model.totalTaxAmount = child_TotalTaxAmount;
                                        rChild_model.grossAmount = child_GrossAmount;
                                        rChild_model.commission = child_Commission;
                                        rChildList.add(rChild_model);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    rChildList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        rInfant_model = new RInfant();
                                        rInfant_model.fareBasis = infant_FareBasis;
                                        rInfant_model.fareType = infant_FareType;
                                        rInfant_model.basicAmount = infant_BasicAmount;
                                        rInfant_model.yQ = infant_YQ;
                                        rInfant_model.taxDetails = infant_TaxDetails;
                                        rInfant_model.totalTaxAmount = infant_TotalTaxAmount;
                                        rInfant_model.grossAmount = infant_GrossAmount;
                                        rInfant_model.commission = infant_Commission;
                                        rInfantList.add(rInfant_model);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    rInfantList = null;
                                }
                                rAvailableFareDetails_model = new RAvailableFareDetails();
                                rAvailableFareDetails_model.setClassCode(ClassCode);
                                rAvailableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                rAvailableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                rAvailableFareDetails_model.setChildList(rChildList);
                                rAvailableFareDetails_model.setInfantList(rInfantList);
                                rAvailableFareDetails_model.setFareBasis(FareBasis);
                                rAvailableFareDetails_model.setFareType(FareType);
                                rAvailableFareDetails_model.setBasicAmount(BasicAmount);
                                rAvailableFareDetails_model.setYQ(YQ);
                                rAvailableFareDetails_model.setTaxDetails(TaxDetails);
                                rAvailableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                rAvailableFareDetails_model.setGrossAmount(GrossAmount);
                                rAvailableFareDetails_model.setCommission(Commission);

                                rAvailableFareDetailsList.add(rAvailableFareDetails_model);
                            }
                            if (r > 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        rChild_model = new RChild();
                                        rChild_model.fareBasis = child_FareBasis;
                                        rChild_model.fareType = child_FareType;
                                        rChild_model.basicAmount = child_BasicAmount;
                                        rChild_model.yQ = child_YQ;
                                        rChild_model.taxDetails = child_TaxDetails;
                                        rChild_model.totalTaxAmount = child_TotalTaxAmount;
                                        rChild_model.grossAmount = child_GrossAmount;
                                        rChild_model.commission = child_Commission;
                                        rChildList.add(rChild_model);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    rChildList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        rInfant_model = new RInfant();
                                        rInfant_model.fareBasis = infant_FareBasis;
                                        rInfant_model.fareType = infant_FareType;
                                        rInfant_model.basicAmount = infant_BasicAmount;
                                        rInfant_model.yQ = infant_YQ;
                                        rInfant_model.taxDetails = infant_TaxDetails;
                                        rInfant_model.totalTaxAmount = infant_TotalTaxAmount;
                                        rInfant_model.grossAmount = infant_GrossAmount;
                                        rInfant_model.commission = infant_Commission;
                                        rInfantList.add(rInfant_model);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    rInfantList = null;
                                }
                                rAvailableFareDetails_model = new RAvailableFareDetails();
                                rAvailableFareDetails_model.setClassCode(ClassCode);
                                rAvailableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                rAvailableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                rAvailableFareDetails_model.setChildList(rChildList);
                                rAvailableFareDetails_model.setInfantList(rInfantList);
                                rAvailableFareDetails_model.setFareBasis(FareBasis);
                                rAvailableFareDetails_model.setFareType(FareType);
                                rAvailableFareDetails_model.setBasicAmount(BasicAmount);
                                rAvailableFareDetails_model.setYQ(YQ);
                                rAvailableFareDetails_model.setTaxDetails(TaxDetails);
                                rAvailableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                rAvailableFareDetails_model.setGrossAmount(GrossAmount);
                                rAvailableFareDetails_model.setCommission(Commission);

                                rAvailableFareDetailsList.add(rAvailableFareDetails_model);
                            }
                            // One return segment model for each segment, collected in the reused
                            // list before the split below.
                            rAvailSegment_model = new RAvailSegment();
                            rAvailSegment_model.setFlightId(FlightId);
                            rAvailSegment_model.setAirlineCode(AirlineCode);
                            rAvailSegment_model.setFlightNumber(FlightNumber);
                            rAvailSegment_model.setAirCraftType(AirCraftType);
                            rAvailSegment_model.setOrigin(Origin);
                            rAvailSegment_model.setOriginAirportTerminal(OriginAirportTerminal);
                            rAvailSegment_model.setDestination(Destination);
                            rAvailSegment_model.setDestinationAirportTerminal(DestinationAirportTerminal);
                            rAvailSegment_model.setDepartureDateTime(DepartureDateTime);
                            rAvailSegment_model.setArrivalDateTime(ArrivalDateTime);
                            rAvailSegment_model.setDuration(Duration);
                            rAvailSegment_model.setNumberofStops(NumberofStops);
                            rAvailSegment_model.setVia(Via);
                            rAvailSegment_model.setCurrencyCode(CurrencyCode);
                            rAvailSegment_model.setCurrency_Conversion_Rate(Currency_Conversion_Rate);
                            // The segments of one return flight refer to that flight's fare list.
                            rAvailSegment_model.setR_availableFareDetailses(rAvailableFareDetailsList);
                            rAvailSegmentList.add(rAvailSegment_model);
                        }

                        r_flightAvailablity_main_model = new FlightAvailablity_Main();
                        // A one-segment return flight goes to the return direct lists, together
                        // with any child and infant fares.
                        if (rAvailSegmentList.size() == 1) {
                            // size 1 for direct flights
                            r_directAvailSegment.addAll(rAvailSegmentList);
                            r_directAvailFareList.addAll(rAvailableFareDetailsList);
                            if (rChildList != null) {
                                r_direct_child_list.addAll(rChildList);
                            }
                            if (rInfantList != null) {
                                r_direct_infant_list.addAll(rInfantList);
                            }
                        }
                        // A two-segment return flight goes to the return connecting lists.
                        if (rAvailSegmentList.size() == 2) {
                            // size 2 for connecting flights only
                            r_connectingAvailSegment.addAll(rAvailSegmentList);
                            r_connectAvailFareList.addAll(rAvailableFareDetailsList);
                            if (rChildList != null) {
                                r_connect_child_list.addAll(rChildList);
                            }
                            if (rInfantList != null) {
                                r_connect_infant_list.addAll(rInfantList);
                            }
                        }
                        // Each return main model is given the same two static lists, and
                        // r_flightAvailablity_mains_list gets one model per return flight.
                        r_flightAvailablity_main_model.setrAvailSegments(r_directAvailSegment);
                        r_flightAvailablity_main_model.setR_connectingAvailSegments(r_connectingAvailSegment);
                        r_flightAvailablity_mains_list.add(r_flightAvailablity_main_model);
                    }
                    // Runs only after both arrays have parsed; a JSON error in either array skips
                    // it.
                    flight_journey();
                } else {
                    // Any status other than "1" shows this alert, and the lists stay cleared.
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "No services found in this route", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*Get Availability Direct Call*/
    class GetAvailability extends AsyncTask<Void, Void, JSONObject> {

        /**
         * GetAvailability posts a domestic one-way search and parses only the OngoingFlights array
         * of the reply.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(FlightSearchActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }

        @Override
        protected JSONObject doInBackground(Void... args) {
            String journey_date;
            // Uses yearDigit for the year, together with the same padded month and day strings the
            // other tasks use.
            journey_date = fromMonthTwoDigit + "/" + fromDayIntTwoDigit + "/" + yearDigit;
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // BookingType O, with Origin and Destination set to the codes that setValue parsed
            // from the airport labels.
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            nvp.add(new BasicNameValuePair("Origin", fromAirportName));
            nvp.add(new BasicNameValuePair("Destination", toAirportName));
            nvp.add(new BasicNameValuePair("TravelDate", journey_date));
            nvp.add(new BasicNameValuePair("ClassType", tvClass.getText().toString()));
            nvp.add(new BasicNameValuePair("AirlineCode", ""));
            nvp.add(new BasicNameValuePair("AdultCount", tvadultCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ChildCount", tvChildCount.getText().toString()));
            nvp.add(new BasicNameValuePair("InfantCount", tvInfantCount.getText().toString()));
            nvp.add(new BasicNameValuePair("ResidentofIndia", "1"));
            nvp.add(new BasicNameValuePair("Optional1", "0"));
            nvp.add(new BasicNameValuePair("Optional2", "0"));
            nvp.add(new BasicNameValuePair("Optional3", "0"));

            // Posted to the domestic availability endpoint, the same one used by the domestic
            // round-trip task.
            JSONObject json = jsonParser.makeHttpRequest("https://booking.example/mobile/air.php?do=GetAvailability", "POST", nvp);

            Log.e("Availability..!!", json.toString());
            return json;
        }

        /**
         * Clears the outbound lists and also the return segment lists, so segments left by an
         * earlier round-trip search are gone before this reply is parsed.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            //clear all arraylist
            flightAvailablity_mains_list.clear();
            availSegments_list.clear();
            availableFareDetailses_list.clear();
            connectAvailableFareList.clear();
            directAvailableFareList.clear();
            connectingAvailSegment.clear();
            directAvailSegment.clear();
            connect_child_list.clear();
            connect_infant_list.clear();
            direct_infant_list.clear();
            direct_child_list.clear();

            r_directAvailSegment.clear();
            r_connectingAvailSegment.clear();

            if (prg.isShowing()) {
                prg.dismiss();
            }

            // If the status or tracking id is absent, a JSONException is thrown and only printed.
            try {
                String response = result.getString("ResponseStatus");
                userTrackID = result.getString("UserTrackId");
                // Only status "1" is parsed; any other value shows the no-services alert.
                if ("1".equals(response)) {
                    // json data details
                    JSONObject availability_output = result.getJSONObject("AvailabilityOutput");
                    JSONObject availableFlight = availability_output.getJSONObject("AvailableFlights");
                    JSONArray ongoingFlights = availableFlight.getJSONArray("OngoingFlights");
                    // One iteration per outbound flight; each adds one main model, whatever its
                    // segment count.
                    for (int i = 0; i < ongoingFlights.length(); i++) {
                        JSONObject ongoingObject = ongoingFlights.getJSONObject(i);
                        JSONArray availSegment = ongoingObject.getJSONArray("AvailSegments");
                        // The segment list is reused and copied out by addAll, while the fare,
                        // child and infant lists are new for each flight.
                        availSegments_list.clear();
                        childList = new ArrayList<>();
                        infantList = new ArrayList<>();
                        availableFareDetailses_list = new ArrayList<>();
                        for (int j = 0; j < availSegment.length(); j++) {
                            JSONObject availObject = availSegment.getJSONObject(j);
                            String FlightId = availObject.getString("FlightId");
                            String AirlineCode = availObject.getString("AirlineCode");
                            String FlightNumber = availObject.getString("FlightNumber");
                            String AirCraftType = availObject.getString("AirCraftType");
                            String Origin = availObject.getString("Origin");
                            String OriginAirportTerminal = availObject.getString("OriginAirportTerminal");
                            String Destination = availObject.getString("Destination");
                            String DestinationAirportTerminal = availObject.getString("DestinationAirportTerminal");
                            String DepartureDateTime = availObject.getString("DepartureDateTime");
                            String ArrivalDateTime = availObject.getString("ArrivalDateTime");
                            String Duration = availObject.getString("Duration");
                            String NumberofStops = availObject.getString("NumberofStops");
                            String Via = availObject.getString("Via");
                            String CurrencyCode = availObject.getString("CurrencyCode");
                            String Currency_Conversion_Rate = availObject.getString("Currency_Conversion_Rate");

                            JSONArray availableFareDetails = availObject.getJSONArray("AvailPaxFareDetails");
                            JSONObject availableFareDetailsObject;
                            // The first fare entry of each segment gives the class, the baggage
                            // text, the adult fare and the optional child and infant fares.
                            if (j == 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        child = new Child();
                                        child.fareBasis = child_FareBasis;
                                        child.fareType = child_FareType;
                                        child.basicAmount = child_BasicAmount;
                                        child.yQ = child_YQ;
                                        child.taxDetails = child_TaxDetails;
                                        child.totalTaxAmount = child_TotalTaxAmount;
                                        child.grossAmount = child_GrossAmount;
                                        child.commission = child_Commission;
                                        childList.add(child);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    childList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        infant = new Infant();
                                        infant.fareBasis = infant_FareBasis;
                                        infant.fareType = infant_FareType;
                                        infant.basicAmount = infant_BasicAmount;
                                        infant.yQ = infant_YQ;
                                        infant.taxDetails = infant_TaxDetails;
                                        infant.totalTaxAmount = infant_TotalTaxAmount;
                                        infant.grossAmount = infant_GrossAmount;
                                        infant.commission = infant_Commission;
                                        infantList.add(infant);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    infantList = null;
                                }
                                availableFareDetails_model = new AvailableFareDetails();
                                availableFareDetails_model.setClassCode(ClassCode);
                                availableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                availableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                availableFareDetails_model.setChildList(childList);
                                availableFareDetails_model.setInfantList(infantList);
                                availableFareDetails_model.setFareBasis(FareBasis);
                                availableFareDetails_model.setFareType(FareType);
                                availableFareDetails_model.setBasicAmount(BasicAmount);
                                availableFareDetails_model.setYQ(YQ);
                                availableFareDetails_model.setTaxDetails(TaxDetails);
                                availableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                availableFareDetails_model.setGrossAmount(GrossAmount);
                                availableFareDetails_model.setCommission(Commission);

                                availableFareDetailses_list.add(availableFareDetails_model);
                            }
                            // Later segments are parsed exactly as segment 0 is, so each segment
                            // adds one fare model.
                            if (j > 0) {
                                availableFareDetailsObject = availableFareDetails.getJSONObject(0);
                                String ClassCode = availableFareDetailsObject.getString("ClassCode");
                                String ClassCodeDesc = availableFareDetailsObject.getString("ClassCodeDesc");
                                String BaggageAllowed = availableFareDetailsObject.getString("BaggageAllowed");
                                JSONObject adultObject = availableFareDetailsObject.getJSONObject("Adult");
                                String FareBasis = adultObject.getString("FareBasis");
                                String FareType = adultObject.getString("FareType");
                                String BasicAmount = adultObject.getString("BasicAmount");
                                String YQ = adultObject.getString("YQ");
                                String TaxDetails = adultObject.getString("TaxDetails");
                                String TotalTaxAmount = adultObject.getString("TotalTaxAmount");
                                GrossAmount = adultObject.getString("GrossAmount");
                                String Commission = adultObject.getString("Commission");

                                String child_data = availableFareDetailsObject.getString("Child");
                                String infant_data = availableFareDetailsObject.getString("Infant");

                                if (child_data != null && child_data != "null") {
                                    JSONObject ChildObject = availableFareDetailsObject.getJSONObject("Child");
                                    if (ChildObject != null) {
                                        String child_FareBasis = ChildObject.getString("FareBasis");
                                        String child_FareType = ChildObject.getString("FareType");
                                        String child_BasicAmount = ChildObject.getString("BasicAmount");
                                        String child_YQ = ChildObject.getString("YQ");
                                        String child_TaxDetails = ChildObject.getString("TaxDetails");
                                        String child_TotalTaxAmount = ChildObject.getString("TotalTaxAmount");
                                        child_GrossAmount = ChildObject.getString("GrossAmount");
                                        String child_Commission = ChildObject.getString("Commission");
                                        child = new Child();
                                        child.fareBasis = child_FareBasis;
                                        child.fareType = child_FareType;
                                        child.basicAmount = child_BasicAmount;
                                        child.yQ = child_YQ;
                                        child.taxDetails = child_TaxDetails;
                                        child.totalTaxAmount = child_TotalTaxAmount;
                                        child.grossAmount = child_GrossAmount;
                                        child.commission = child_Commission;
                                        childList.add(child);
                                    }
                                } else {
                                    child_GrossAmount = "0";
                                    childList = null;
                                }
                                if (infant_data != null && infant_data != "null") {
                                    JSONObject InfantObject = availableFareDetailsObject.getJSONObject("Infant");
                                    if (InfantObject != null) {
                                        String infant_FareBasis = InfantObject.getString("FareBasis");
                                        String infant_FareType = InfantObject.getString("FareType");
                                        String infant_BasicAmount = InfantObject.getString("BasicAmount");
                                        String infant_YQ = InfantObject.getString("YQ");
                                        String infant_TaxDetails = InfantObject.getString("TaxDetails");
                                        String infant_TotalTaxAmount = InfantObject.getString("TotalTaxAmount");
                                        infant_GrossAmount = InfantObject.getString("GrossAmount");
                                        String infant_Commission = InfantObject.getString("Commission");
                                        infant = new Infant();
                                        infant.fareBasis = infant_FareBasis;
                                        infant.fareType = infant_FareType;
                                        infant.basicAmount = infant_BasicAmount;
                                        infant.yQ = infant_YQ;
                                        infant.taxDetails = infant_TaxDetails;
                                        infant.totalTaxAmount = infant_TotalTaxAmount;
                                        infant.grossAmount = infant_GrossAmount;
                                        infant.commission = infant_Commission;
                                        infantList.add(infant);
                                    }
                                } else {
                                    infant_GrossAmount = "0";
                                    infantList = null;
                                }
                                availableFareDetails_model = new AvailableFareDetails();
                                availableFareDetails_model.setClassCode(ClassCode);
                                availableFareDetails_model.setClassCodeDesc(ClassCodeDesc);
                                availableFareDetails_model.setBaggageAllowed(BaggageAllowed);
                                availableFareDetails_model.setChildList(childList);
                                availableFareDetails_model.setInfantList(infantList);
                                availableFareDetails_model.setFareBasis(FareBasis);
                                availableFareDetails_model.setFareType(FareType);
                                availableFareDetails_model.setBasicAmount(BasicAmount);
                                availableFareDetails_model.setYQ(YQ);
                                availableFareDetails_model.setTaxDetails(TaxDetails);
                                availableFareDetails_model.setTotalTaxAmount(TotalTaxAmount);
                                availableFareDetails_model.setGrossAmount(GrossAmount);
                                availableFareDetails_model.setCommission(Commission);

                                availableFareDetailses_list.add(availableFareDetails_model);
                            }
                            availSegment_model = new AvailSegment();
                            availSegment_model.setFlightId(FlightId);
                            availSegment_model.setAirlineCode(AirlineCode);
                            availSegment_model.setFlightNumber(FlightNumber);
                            availSegment_model.setAirCraftType(AirCraftType);
                            availSegment_model.setOrigin(Origin);
                            availSegment_model.setOriginAirportTerminal(OriginAirportTerminal);
                            availSegment_model.setDestination(Destination);
                            availSegment_model.setDestinationAirportTerminal(DestinationAirportTerminal);
                            availSegment_model.setDepartureDateTime(DepartureDateTime);
                            availSegment_model.setArrivalDateTime(ArrivalDateTime);
                            availSegment_model.setDuration(Duration);
                            availSegment_model.setNumberofStops(NumberofStops);
                            availSegment_model.setVia(Via);
                            availSegment_model.setCurrencyCode(CurrencyCode);
                            availSegment_model.setCurrency_Conversion_Rate(Currency_Conversion_Rate);
                            // Every segment of the flight refers to the flight's fare list, which
                            // holds one fare per segment.
                            availSegment_model.setAvailableFareDetailses(availableFareDetailses_list);
                            availSegments_list.add(availSegment_model);
                        }

                        flightAvailablity_main_model = new FlightAvailablity_Main();
                        // One segment means direct: its segment, its fare and any child and infant
                        // fares go to the direct lists.
                        if (availSegments_list.size() == 1) {
                            // size 1 for direct flights
                            directAvailSegment.addAll(availSegments_list);
                            directAvailableFareList.addAll(availableFareDetailses_list);
                            if (childList != null) {
                                direct_child_list.addAll(childList);
                            }
                            if (infantList != null) {
                                direct_infant_list.addAll(infantList);
                            }
                        }
                        // Two segments mean connecting and go to the connecting lists; flights
                        // with more segments go to neither.
                        if (availSegments_list.size() == 2) {
                            // size 2 for connecting flights only
                            connectingAvailSegment.addAll(availSegments_list);
                            connectAvailableFareList.addAll(availableFareDetailses_list);
                            if (childList != null) {
                                connect_child_list.addAll(childList);
                            }
                            if (infantList != null) {
                                connect_infant_list.addAll(infantList);
                            }
                        }
                        // Every main model refers to the same two static lists, so each one sees
                        // all outbound segments parsed.
                        flightAvailablity_main_model.setAvailSegments(directAvailSegment);
                        flightAvailablity_main_model.setConnectingAvailSegments(connectingAvailSegment);

                        flightAvailablity_mains_list.add(flightAvailablity_main_model);
                    }
                    // Opens the results screen with flag_tax 1, because the return row is hidden
                    // for a one-way search.
                    flight_journey();
                } else {
                    alert.showAlertDialog(FlightSearchActivity.this, "Alert!!", "No services found in this route", false);
                }
            } catch (JSONException e) {
                // A JSON error is printed only; no alert or toast follows.
                e.printStackTrace();
            }
        }
    }
}
