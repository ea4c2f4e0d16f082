/*
 * Shows the list of flights found by a search. It chooses the list adapter from the "flag_tax"
 * extra: 1 and 3 use FlightSearchAdapter, 2 uses I_FlightSearchAdapter, 4 builds grouped direct
 * and connecting round-trip rows for InterReturnFlightAdapter, and a return-leg screen with none
 * of these uses FlightSearchAdapter. onCreate runs initView. initView reads the launching Intent's
 * extras and a saved session list, fills the route and date header, builds a 60-day date strip in
 * listCalender, then attaches the adapter. Much of its input comes through public static fields of
 * FlightSearchActivity and PassengerDetailsActivity. Its own public static fields are written here
 * so other screens can read them, so those screens must set their statics before this one starts.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.Session.RoundInternationalFlightBookSession;
import com.ixlarex.app.traveapp.adapter.FlightSearchAdapter;
import com.ixlarex.app.traveapp.adapter.HorizontalDateAdapter;
import com.ixlarex.app.traveapp.adapter.I_FlightSearchAdapter;
import com.ixlarex.app.traveapp.adapter.InterReturnFlightAdapter;
import com.ixlarex.app.traveapp.model.DateFormatModel;
import com.ixlarex.app.traveapp.model.DomesticFlightBookDataModel;
import com.ixlarex.app.traveapp.model.FlightAvail.FlightAvailablity_Main;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.IRDirConFlightModel;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableFlight;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFlight;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.utility.HorizontalListView;
import com.ixlarex.app.traveapp.utility.Preference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as its own click listener; onClick only handles the back text view.
 */
public class FlightSearchResultActivity extends Activity implements View.OnClickListener {
    /**
     * Static so other screens can read the current search. initView replaces it on every start,
     * first with an empty list and then with the "flightModel" extra when extras exist.
     */
    public static ArrayList<FlightModel> flightModelArrayList;
    public static int return_flight;
    public static String userName;
    public static String userPhone;
    public static String userEmail;
    public static int i_return;
    TextView tvFromCity, tvTocity, tvPersonNo, tvDayInt, tvMonthString, tvToDayInt, tvToMonthString, tvMonthStringHeader;
    ListView lstFlightDetails;
    DateFormatModel format; //Here I am Bind array which send on HorizontalListAdapter to set Date
    HorizontalListView hor_list_date;
    ArrayList<DateFormatModel> dateTime;
    String dayString, dayInt, monthString, monthInt, year;
    TextView tv_Back;
    String fromCity, toCity, classes, personNo, fromDayInt, fromDayString, fromMonthInt, fromMonthString, fromYear, toDayInt, toDayString, toMonthString, toMonthInt, toYear;
    Preference preference;
    ArrayList<FlightAvailablity_Main> flightAvailablity_mains_list;
    ArrayList<I_AvailableFlight> i_availableFlightArrayList;
    I_FlightSearchAdapter i_flightSearchAdapter;
    String userTrackID, fromAirport, toAirport;
    /**
     * Chooses the list mode in initView: 1, 2, 3 or 4. Any other value, including the default 0,
     * leaves no adapter set unless return_flight is 1. listCalender also uses it, where 4 hides
     * the date strip.
     */
    int flag_tax;
    int postion;
    TextView tvFromAirport, tvToAirport;
    String r_fromDate;
    /**
     * Static and read in the return_flight branch of initView before initView assigns it. It must
     * already hold at least one entry when that branch runs.
     */
    public static List<FlightReturnModel> flightReturnModelList;
    ImageView imgOneWay, imgRound;
    String r_fromCity, r_toCity, r_classes, r_personNo, r_fromDayInt, r_fromDayString, r_fromMonthInt, r_fromMonthString, r_fromYear;
    String r_fromAirport, r_toAirport, r_user_track_id, r_userTrackId;
    public static List<DomesticFlightBookDataModel> domesticFlightBookDataModelList;
    private static final String FLIGHT_LIST = "flightList";
    List<I_R_AvailableFlight> i_r_availableFlightList;
    /**
     * Copied from FlightSearchActivity in mode 4. Its size, not the size of
     * i_r_availableFlightList, sets how many grouped rows are built.
     */
    List<I_R_AvailableFlight> listSize;
    public static int i_connect_flag;
    /**
     * Static, so its value outlives this screen. Each start with extras resets it from the
     * "round_return" extra, or to 0 if that extra is absent.
     */
    public static int round_return = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_result);
        // All view lookup, data loading and adapter setup happen here. Nothing is restored from
        // savedInstanceState.
        initView();
    }

    /**
     * Order matters here. Extras and the session list must be read before the header branch, and
     * the header fields must be set before listCalender, which shows toDayInt and toMonthString in
     * mode 4. listCalender must run before the adapter is chosen.
     */
    public void initView() {
        tvFromCity = (TextView) findViewById(R.id.tv_fromCity_flightSearchResultActivity);
        tvTocity = (TextView) findViewById(R.id.tv_toCity_flightSearchResultActivity);
        tvPersonNo = (TextView) findViewById(R.id.tv_personNo_flightSearchResultActivity);
        tvFromAirport = (TextView) findViewById(R.id.tv_fromAirport_flightSearchResultActivity);
        tvToAirport = (TextView) findViewById(R.id.tv_toAirport_flightSearchResultActivity);
        tv_Back = (TextView) findViewById(R.id.tvBack_FlightSearchResult);
        lstFlightDetails = (ListView) findViewById(R.id.lstFlightDetails_flightSearchResultActivity);
        hor_list_date = (HorizontalListView) findViewById(R.id.hor_list_date_flightSearchResultActivity);
        tvDayInt = (TextView) findViewById(R.id.tv_dayInt_flightSearchResultActivity);
        tvMonthString = (TextView) findViewById(R.id.tv_monthString_flightSearchResultActivity);
        tvMonthStringHeader = (TextView) findViewById(R.id.tv_monthString_header_flightSearchResultActivity);
        tvToDayInt = (TextView) findViewById(R.id.tv_toDayInt_flightSearchResultActivity);
        tvToMonthString = (TextView) findViewById(R.id.tv_toMonthString_flightSearchResultActivity);
        imgOneWay = (ImageView) findViewById(R.id.img_one_way_flightSearchResultActivity);
        imgRound = (ImageView) findViewById(R.id.img_round_flightSearchResultActivity);
        // Fresh lists are created on each call. Any extras lookup that succeeds replaces them, so
        // they only remain when there are no extras or the session load fails.
        dateTime = new ArrayList<DateFormatModel>();
        flightModelArrayList = new ArrayList<FlightModel>();
        i_r_availableFlightList = new ArrayList<I_R_AvailableFlight>();

        // Copied from FlightSearchActivity's static each time, so it reflects whatever that screen
        // last stored.
        i_connect_flag = FlightSearchActivity.i_connect_flag;
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            // Replaces the empty list created above. The header branch below reads entry 0, so a
            // one-way launch needs a non-empty "flightModel" list.
            flightModelArrayList = b.getParcelableArrayList("flightModel");
            userTrackID = b.getString("user_track_id");
            flag_tax = b.getInt("flag_tax", 0);
            return_flight = b.getInt("return_flight", 0);
            // The string extras default to "N/A" rather than null when the key is missing.
            r_userTrackId = b.getString("r_userTrackId", "N/A");
            r_user_track_id = b.getString("r_user_track_id", "N/A");
            userName = b.getString("user_name", "N/A");
            userEmail = b.getString("user_email", "N/A");
            userPhone = b.getString("user_phone", "N/A");
            round_return= b.getInt("round_return",0);
            try {
                // If loadState throws, the empty list created above stays in place. If it returns
                // null, the size call throws into the same catch and leaves the field null. Either
                // way the failure is only logged.
                i_r_availableFlightList = RoundInternationalFlightBookSession.loadState(FlightSearchResultActivity.this);
                Log.e("bundle_flight_size",""+i_r_availableFlightList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(FlightSearchResultActivity.this, "Not getting parcelable data", Toast.LENGTH_SHORT).show();
        }

        // Any value other than 1, including the default 0, takes the outbound path. That path
        // reads its header from the first FlightModel and its results from FlightSearchActivity's
        // statics.
        if (return_flight != 1) {
            fromCity = flightModelArrayList.get(0).getFromCity();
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
            fromAirport = flightModelArrayList.get(0).getFromAirport();
            toAirport = flightModelArrayList.get(0).getToAirport();
            flightAvailablity_mains_list = FlightSearchActivity.flightAvailablity_mains_list;
            i_availableFlightArrayList = FlightSearchActivity.i_availableFlightArrayList;
        } else {
            // Return leg: flight data comes from the passenger details screen
            flightModelArrayList = b.getParcelableArrayList("flightModelArrayList");
            // The return leg takes its availability and booking lists from
            // PassengerDetailsActivity's statics, not from FlightSearchActivity.
            flightAvailablity_mains_list = PassengerDetailsActivity.flightAvailablity_mains_list;
            domesticFlightBookDataModelList = PassengerDetailsActivity.domesticFlightBookDataModelList;
            // Only entry 0 of the return model list feeds the header. Any later entries are
            // ignored here.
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
        }
        // The outbound values are always written first. The block below overwrites all eight views
        // for a return leg, so its r_ values win.
        tvFromCity.setText(fromCity);
        tvTocity.setText(toCity);
        tvPersonNo.setText(personNo);
        tvDayInt.setText(fromDayInt);
        tvMonthString.setText(fromMonthString);
        tvMonthStringHeader.setText(fromMonthString);
        tvFromAirport.setText(fromAirport);
        tvToAirport.setText(toAirport);
        if (return_flight == 1) {
            tvFromCity.setText(r_fromCity);
            tvTocity.setText(r_toCity);
            tvPersonNo.setText(r_personNo);
            tvDayInt.setText(r_fromDayInt);
            tvMonthString.setText(r_fromMonthString);
            tvMonthStringHeader.setText(r_fromMonthString);
            tvFromAirport.setText(r_fromAirport);
            tvToAirport.setText(r_toAirport);
        }
        // The Preference singleton must be initialised with a context before the date strip's
        // click listener reads from it.
        preference = Preference.getInstance();
        preference.Initialize(FlightSearchResultActivity.this);
        tv_Back.setOnClickListener(this);
        listCalender();
        // The flag_tax checks come before return_flight. A return-leg launch that also carries a
        // flag_tax of 1 to 4 is handled by that mode's branch, not the last one.
        if (flag_tax == 1) {

            // Mode 1 pairs the search models with FlightSearchActivity's availability list and the
            // track id. flag_tax is passed along so the adapter can tell this mode from mode 3.
            FlightSearchAdapter adapter = new FlightSearchAdapter(FlightSearchResultActivity.this, flightModelArrayList, flightAvailablity_mains_list, userTrackID, flag_tax);
            lstFlightDetails.setAdapter(adapter);
        } else if (flag_tax == 2) {
            // Mode 2 uses the list from FlightSearchActivity.i_availableFlightArrayList instead of
            // the domestic availability list.
            i_flightSearchAdapter = new I_FlightSearchAdapter(FlightSearchResultActivity.this, flightModelArrayList, i_availableFlightArrayList, userTrackID);
            lstFlightDetails.setAdapter(i_flightSearchAdapter);
        } else if (flag_tax == 3) {
            // Mode 3 shows the round-trip icon and label but feeds the same adapter as mode 1. It
            // only refreshes flightReturnModelList from FlightSearchActivity first.
            tv_Back.setText("Round Trip");
            imgOneWay.setVisibility(View.GONE);
            imgRound.setVisibility(View.VISIBLE);
            flightReturnModelList = FlightSearchActivity.flightReturnModelList;
            FlightSearchAdapter adapter = new FlightSearchAdapter(FlightSearchResultActivity.this, flightModelArrayList, flightAvailablity_mains_list, userTrackID, flag_tax);
            lstFlightDetails.setAdapter(adapter);
        } else if (flag_tax == 4) {
            tv_Back.setText("Round Trip");
            imgOneWay.setVisibility(View.GONE);
            imgRound.setVisibility(View.VISIBLE);
            // Mode 4 turns each saved round-trip result into one IRDirConFlightModel. That model
            // holds four parallel lists: outbound and return for direct flights, and outbound and
            // return for connecting flights.
            listSize = FlightSearchActivity.listSize;
            flightReturnModelList = FlightSearchActivity.flightReturnModelList;
            List<IRDirConFlightModel>irDirConFlightModelList=new ArrayList<IRDirConFlightModel>();
            List<ReturnInterFlightListModel>direct_flight_list = new ArrayList<ReturnInterFlightListModel>();
            List<ReturnInterFlightListModel>connecting_flight_list = new ArrayList<ReturnInterFlightListModel>();
            List<ReturnInterFlightListModel>direct_return_flight_list = new ArrayList<ReturnInterFlightListModel>();
            List<ReturnInterFlightListModel>connecting_return_flight_list = new ArrayList<ReturnInterFlightListModel>();
            Log.e("Flight List Size==>",""+listSize.size());
            // The loop runs listSize.size() times but reads i_r_availableFlightList by the same
            // index. The saved session list must therefore have at least as many entries as
            // listSize.
            for(int i=0;i<listSize.size();i++){
                // The four scratch lists are reused for every entry. Clearing them here stops rows
                // from one entry leaking into the next.
                direct_flight_list.clear();
                connecting_flight_list.clear();
                direct_return_flight_list.clear();
                connecting_return_flight_list.clear();
                // Direct outbound index j also reads the direct return list, so each entry's
                // return list must be at least as long as its outbound list. Each flight's fare
                // comes from the first fare detail only, so that list must not be empty. For
                // example, an entry with two direct flights gives two outbound and two return
                // rows, paired by position.
                for(int j=0;j<i_r_availableFlightList.get(i).i_r_direct_flight_list.size();j++){
                    ReturnInterFlightListModel direct_flight_model = new ReturnInterFlightListModel();
                    direct_flight_model.airlineCode = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).airlineCode;
                    direct_flight_model.classcode = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).i_r_availableFareDetailsArrayList.get(0).classCode;
                    direct_flight_model.fare = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).i_r_availableFareDetailsArrayList.get(0).basicAmount;
                    direct_flight_model.flightID = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).flightID;
                    direct_flight_model.departureTime = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).departureDateTime;
                    direct_flight_model.arrivalTime = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).arrivalDateTime;
                    direct_flight_model.duration = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).duration;
                    direct_flight_model.currencyCode = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).currencyCode;
                    direct_flight_model.gross_fare = i_r_availableFlightList.get(i).i_r_direct_flight_list.get(j).i_r_availableFareDetailsArrayList.get(0).grossAmount;
                    Log.e("Duration1",direct_flight_model.duration);
                    ReturnInterFlightListModel direct_return_flight_model = new ReturnInterFlightListModel();
                    direct_return_flight_model.r_airlineCode = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_airlineCode;
                    direct_return_flight_model.r_classCode = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).i_r_availableFareReturnList.get(0).r_classCode;
                    direct_return_flight_model.r_fare = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).i_r_availableFareReturnList.get(0).r_basicAmount;
                    direct_return_flight_model.r_flightID = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_flightID;
                    direct_return_flight_model.r_departureTime = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_departureDateTime;
                    direct_return_flight_model.r_arrivalTime = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_arrivalDateTime;
                    direct_return_flight_model.r_duration = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_duration;
                    direct_return_flight_model.r_currencyCode = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_currencyCode;
                    direct_return_flight_model.r_gross_fare = i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).i_r_availableFareReturnList.get(0).r_grossAmount;
                    Log.e("r_flightID",direct_return_flight_model.r_flightID+"  "+i_r_availableFlightList.get(i).i_r_direct_return_flight_list.get(j).r_flightID);
                    // The flag goes on the outbound model only. It marks the row as direct (0) for
                    // the adapter; connecting rows below get 1.
                    direct_flight_model.i_connect_flag = 0;

                    direct_flight_list.add(direct_flight_model);
                    direct_return_flight_list.add(direct_return_flight_model);
                }
                // Connecting rows follow the same pairing as the direct loop. Outbound index k
                // also reads the connecting return list, and only the first fare detail is used.
                for(int k=0;k<i_r_availableFlightList.get(i).i_r_connect_flight_list.size();k++){
                    ReturnInterFlightListModel connect_flight_model = new ReturnInterFlightListModel();
                    connect_flight_model.airlineCode = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).airlineCode;
                    connect_flight_model.classcode = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).i_r_availableFareDetailsArrayList.get(0).classCode;
                    connect_flight_model.fare = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).i_r_availableFareDetailsArrayList.get(0).basicAmount;
                    connect_flight_model.flightID = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).flightID;
                    connect_flight_model.departureTime = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).departureDateTime;
                    connect_flight_model.arrivalTime = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).arrivalDateTime;
                    connect_flight_model.duration = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).duration;
                    connect_flight_model.currencyCode = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).currencyCode;
                    connect_flight_model.gross_fare = i_r_availableFlightList.get(i).i_r_connect_flight_list.get(k).i_r_availableFareDetailsArrayList.get(0).grossAmount;

                    ReturnInterFlightListModel connect_return_flight_model = new ReturnInterFlightListModel();
                    connect_return_flight_model.r_airlineCode = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_airlineCode;
                    connect_return_flight_model.r_classCode = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).i_r_availableFareReturnList.get(0).r_classCode;
                    connect_return_flight_model.r_fare = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).i_r_availableFareReturnList.get(0).r_basicAmount;
                    connect_return_flight_model.r_flightID = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_flightID;
                    connect_return_flight_model.r_departureTime = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_departureDateTime;
                    connect_return_flight_model.r_arrivalTime = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_arrivalDateTime;
                    connect_return_flight_model.r_duration = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_duration;
                    connect_return_flight_model.r_currencyCode = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).r_currencyCode;
                    connect_return_flight_model.r_gross_fare = i_r_availableFlightList.get(i).i_r_connect_return_flight_list.get(k).i_r_availableFareReturnList.get(0).r_grossAmount;
                    connect_flight_model.i_connect_flag = 1;
                    connecting_flight_list.add(connect_flight_model);
                    connecting_return_flight_list.add(connect_return_flight_model);
                }
                // The contents are copied with addAll rather than passing the scratch lists
                // themselves, because those lists are cleared and refilled for the next entry. An
                // entry with two direct and one connecting flight ends up with two, two, one and
                // one rows in its four lists.
                IRDirConFlightModel irDirConFlightModel = new IRDirConFlightModel();
                irDirConFlightModel.direct_flight_list.addAll(direct_flight_list);
                irDirConFlightModel.direct_return_flight_list.addAll(direct_return_flight_list);
                irDirConFlightModel.connecting_flight_list.addAll(connecting_flight_list);
                irDirConFlightModel.connecting_return_flight_list.addAll(connecting_return_flight_list);
                irDirConFlightModelList.add(irDirConFlightModel);
            }
            // The adapter gets the grouped rows plus the raw listSize list, the search models and
            // the return track id string.
            InterReturnFlightAdapter adapter = new InterReturnFlightAdapter(
                    FlightSearchResultActivity.this,irDirConFlightModelList,listSize,flightModelArrayList,r_user_track_id,r_user_track_id);

            lstFlightDetails.setAdapter(adapter);

        } else if (return_flight == 1) {

            tv_Back.setText("Round Trip");
            imgOneWay.setVisibility(View.GONE);
            imgRound.setVisibility(View.VISIBLE);
            flightAvailablity_mains_list = PassengerDetailsActivity.flightAvailablity_mains_list;
            flightReturnModelList = FlightSearchActivity.flightReturnModelList;
            FlightSearchAdapter adapter = new FlightSearchAdapter(FlightSearchResultActivity.this, flightModelArrayList,flightAvailablity_mains_list, userTrackID, flag_tax);
            lstFlightDetails.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back text view is registered with this listener, so no other id reaches here.
        switch (v.getId()) {
            case R.id.tvBack_FlightSearchResult:
                finish();
                // Called right after finish so the closing screen uses these two animations
                // instead of the default transition.
                overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back behaves exactly like the on-screen back label: finish with the same
        // animation pair.
        finish();
        overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
    }

    /**
     * Builds 60 DateFormatModel entries, one per day starting today. It either shows them in the
     * horizontal date strip or, in mode 4, hides the strip and shows the return-day range instead.
     */
    public void listCalender() {
        SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        // A new calendar starts at the current date and time in the default time zone. It is
        // advanced one day per iteration.
        GregorianCalendar date = new GregorianCalendar();
        String dateStringArray[] = new String[60];
        for (int day = 0; day < 60; ++day) {
            dateStringArray[day] = curFormater.format(date.getTime());
            // Each text field is formatted separately from the same calendar state, so all five
            // describe the same day.
            String dayOfTheWeek = (String) android.text.format.DateFormat.format("EEEE", date);// Thursday

            String stringMonth = (String) android.text.format.DateFormat.format("MMM", date); //June

            String intMonth = (String) android.text.format.DateFormat.format("MM", date); //06

            String year = (String) android.text.format.DateFormat.format("yyyy", date); //2013

            String dayOfMonth = (String) android.text.format.DateFormat.format("dd", date);
            // The fields are read before the step, so entry 0 is today and entry 59 is 59 days on.
            date.add(Calendar.DAY_OF_YEAR, 1);
            // A new model is needed for every day because the list stores references. Reusing one
            // object would leave all 60 entries showing the last day.
            format = new DateFormatModel();

            format.setDayString(dayOfTheWeek);
            format.setMonthInt(intMonth);
            format.setMonthString(stringMonth);
            format.setYear(year);
            format.setDayInt(dayOfMonth);
            // Because Calendar.add carries over, stepping past a month's last day gives the next
            // month's "01" with the month fields updated. Past the year's end, the year field
            // moves on too.
            dateTime.add(format);
        }
        // Every mode except 4 shows the single-date header and the scrollable strip. Mode 4 shows
        // a fixed outbound-to-return range instead.
        if (flag_tax != 4) {
            tvMonthStringHeader.setVisibility(View.VISIBLE);
            hor_list_date.setVisibility(View.VISIBLE);
            tvToDayInt.setVisibility(View.GONE);
            tvToMonthString.setVisibility(View.GONE);
            // The listener ignores position and reads the chosen day back from Preference under
            // these five keys. Whatever stores the selection must write those keys before this
            // runs. Concatenating with "" turns a null value into the text "null".
            hor_list_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    dayInt = "" + preference.getPreference("dayInt");
                    dayString = "" + preference.getPreference("dayString");
                    monthInt = "" + preference.getPreference("monthInt");
                    monthString = "" + preference.getPreference("monthString");
                    year = "" + preference.getPreference("year");
                    // Both month views show the chosen month in upper case. The day view shows the
                    // day number exactly as stored.
                    tvMonthStringHeader.setText(monthString.toUpperCase());
                    tvMonthString.setText(monthString.toUpperCase());
                    tvDayInt.setText(dayInt);
                }
            });
            // The strip's adapter gets the same 60-entry list built above, so strip position 0 is
            // today.
            HorizontalDateAdapter adapter = new HorizontalDateAdapter(FlightSearchResultActivity.this, dateTime);
            hor_list_date.setAdapter(adapter);
        } else {
            tvToDayInt.setVisibility(View.VISIBLE);
            tvToMonthString.setVisibility(View.VISIBLE);
            // The dash is part of the text, so with a return day of "19" the view reads " - 19"
            // beside the outbound day.
            tvToDayInt.setText(" - " + toDayInt);
            tvToMonthString.setText(toMonthString);
            tvMonthStringHeader.setVisibility(View.GONE);
            hor_list_date.setVisibility(View.GONE);
        }
    }

}
