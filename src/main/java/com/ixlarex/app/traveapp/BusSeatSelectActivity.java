/*
 * Shows the seat layout of one chosen bus on two grids, an upper and a lower deck, and turns the
 * user's picks into a ticket block request or a return-trip search. Its inputs come from intent
 * extras and from static lists on SelectBusActivity and SelectBusAdapter, and the current seat
 * picks come from static fields of the two deck adapters. The user must tap the fare/seat panel
 * before Continue: that tap merges the picks and builds the passenger rows, and Continue then
 * reads those rows and calls validation(). validation() picks one of three background tasks
 * (BookingBus, BookingBusReturn or GetAvailability), and each one owns the shared progress dialog
 * while it runs.
 */
package com.ixlarex.app.traveapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.BusLowerSeatLayoutAdapter;
import com.ixlarex.app.traveapp.adapter.BusPassangerDetailsAdapter;
import com.ixlarex.app.traveapp.adapter.BusUpperSeatLayoutAdapter;
import com.ixlarex.app.traveapp.adapter.SelectBusAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.AdapterSelected;
import com.ixlarex.app.traveapp.model.BusAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusBookDataModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusPassangerModel;
import com.ixlarex.app.traveapp.model.BusReturnAvailabilityModel;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.model.BusSeatLayoutModel;
import com.ixlarex.app.traveapp.model.FromBusReviewModel;
import com.ixlarex.app.traveapp.model.LowerBusDeckSeatModel;
import com.ixlarex.app.traveapp.model.UpperBusDeckSeatModel;
import com.ixlarex.app.traveapp.utility.NonScrollListView;
import com.ixlarex.app.traveapp.utility.SessionManagerClass;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for Back, Continue and the fare/seat panel. The public static members are
 * shared by every instance and outlive this activity, so values written here stay visible to other
 * screens after it finishes.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BusSeatSelectActivity extends Activity implements View.OnClickListener {
    TextView tvContinue, tvBack, tvSourceCity, tvDestinationCity, tvJourneyDate, tvBusType, tvDepartureTime, tvTotalFairAmount, tvTotalSelectedSeat;
    Spinner spnBoardingPoint, spnDroppingPoint;
    GridView grdTopSeatLayout, grdBottomSeatLayout;
    /**
     * Static references to the deck counters and fare views of the most recently created instance.
     */
    public static TextView tvSelectUpperSeatDeck, tvselectLowerSeatDeck, tvTotalFair, tvSeatCount;
    TextView lblSeat;
    /**
     * onClick toggles these two panels. lnrSeatDetails stays visible until a seat selection passes
     * the checks, and Continue refuses to proceed while it is visible.
     */
    public static LinearLayout lnrSeatDetails, lnrTotalFairTab;
    LinearLayout lnrFareSeatDetails;
    /**
     * Holds the onward leg's booking data, added when flag is 2. BookingBus treats a non-empty
     * list as a sign that a second leg must be blocked, and BookingBusReturn sends only element 0.
     */
    public static List<BusBookDataModel> busBookDataModelList;
    /**
     * initView replaces both of these with the lists held by SelectBusAdapter.
     */
    public static ArrayList<BusModel> busModelArrayList;
    public static ArrayList<BusReturnModel> busReturnModelArrayList;

    /**
     * Parsed from the operator id string of the first seat layout model. Integer.parseInt throws
     * NumberFormatException if that string is not numeric.
     */
    int operatorIdNumber;
    /**
     * Set to 1 just before the second block request and passed to the review screen as
     * "check_bus_return_flag".
     */
    int check_bus_return_flag = 0;
    BusPassangerModel busPassangerModel;

    /**
     * Holds the onward trip summary. GetAvailability appends to it, and BookingBus re-points it to
     * SelectBusActivity's list to decide whether a second leg is pending.
     */
    public static List<FromBusReviewModel> fromBusReviewModelList;
    FromBusReviewModel fromBusReviewModel;

    /**
     * In return mode it comes from SelectBusAdapter and is handed to the passenger adapter. On
     * Continue it is rebuilt from the passenger rows, but only when booking the onward leg.
     */
    public static List<BusPassangerModel> busPassangerModelList;
    BusReturnAvailabilityModel busAvailabilityModel;
    /**
     * Return-leg services read by initView when returnInt is 1.
     */
    public static ArrayList<BusReturnAvailabilityModel> busReturnAvailabilityModels;
    public static ArrayList<BusAvailabilityModel> busAvailabilityModelArrayList;
    ArrayList<BusSeatLayoutModel> busSeatLayoutModels;
    ArrayList<LowerBusDeckSeatModel> lowerBusDeckSeatModels;
    BusBookDataModel busBookDataModel;
    ArrayList<UpperBusDeckSeatModel> upperBusDeckSeatModels;
    NonScrollListView listPassanger;
    BusPassangerDetailsAdapter busPassangerDetailsAdapter;
    AlertMessage alert;
    /**
     * Each element describes one seat as comma-separated fields. initView splits each element into
     * its own deck model.
     */
    String[] upperDeck, lowerDeck;
    /**
     * Comma-joined per-seat values, upper deck first, built on the fare panel tap and sent as the
     * list parameters of the block request.
     */
    String selectedRows, selectedColumns, selectedSeatType, selectedAvailablities, slelectedGenders, selectedServices, selectedSeatTypeID, selectedSeats, selectedFair;
    String serviceID, seatLayoutID, layout_id, sourceStationID, destinationStationID, boardingId, droppingId, seatLayoutUniqueId, lowerDeviderRow,
            lowerTotalRows, lowerTotalColumns, jdate, upperDividerRow, upperTotalRows, upperTotalColums, maxNumberOfSeats, operatorID, operatorId, available_seats, BUS_START_DATE,
            Traveler_Agent_Name, Start_time, Bus_Type_Name, Arr_Time, Source_ID, Destination_ID, Service_key, Service_Name, Fare, TravelTime, route, isAcSeat;
    BusLowerSeatLayoutAdapter busLowerSeatLayoutAdapter;
    BusUpperSeatLayoutAdapter busUpperSeatLayoutAdapter;
    /**
     * Raw boarding and dropping entries. The id is taken from the part after the last '^' for
     * boarding, and from the part before the first '^' for dropping.
     */
    String[] boarding_info;
    String[] dropping_info;
    /**
     * Reference number returned by the second block request.
     */
    public static String refnoReturn;

    /**
     * One dialog field shared by all three tasks. Each task creates a new dialog in onPreExecute
     * and dismisses it in onPostExecute.
     */
    ProgressDialog prg;
    SessionManagerClass sessionManagerClass;

    JsonParser jsonParser = new JsonParser();

    /**
     * name, aged and sex hold the comma-joined passenger names, ages and genders rebuilt on each
     * Continue; they start empty.
     */
    String Service_Number, return_date, name = "", aged = "", sex = "", refno, Cancellationpolicy;
    String journeyDate, sexs, tentativeSeats;
    /**
     * Set to 1 on a successful return search and passed to SelectBusActivity as the "return"
     * extra.
     */
    int returning = 0;
    String email, phoneNo, travel_agent, dept_time, arrv_time;
    /**
     * Read from the "returning" extra. A value of 1 means this screen is booking the return leg,
     * which changes the data source, the contact fields and the passenger handling.
     */
    int returnInt = 0;
    /**
     * count is the number of selected seats across both decks, and totalFair is their summed fare.
     * counting counts fare-panel taps that pass the checks in return mode, so the passenger list
     * is built only once.
     */
    int count = 0, totalFair = 0, counting = 0;
    String value = "";
    /**
     * position indexes the availability list chosen in initView. flag selects the booking path in
     * validation: 1 blocks tickets directly, and 2 saves the onward leg and then searches for
     * return services.
     */
    int position;
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_seat_select);
        initView();

        AdapterSelected.setAdapter(new AdapterSelected.Adapter() {
            @Override
            public void setAdapterClckListener() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Binds views, reads extras, loads the selected service from the onward or the return list,
     * fills both spinners, then builds the deck grids from the first seat layout model. It
     * requires the static lists of SelectBusActivity and SelectBusAdapter to be filled and
     * position to be in range; otherwise the get calls throw.
     */
    public void initView() {
        tvContinue = (TextView) findViewById(R.id.tvContinue_busSeatSelectActivity);
        tvBack = (TextView) findViewById(R.id.tvBack_busSeatSelectActivity);
        tvSourceCity = (TextView) findViewById(R.id.tv_source_city_busSeatSelectActivity);
        tvDestinationCity = (TextView) findViewById(R.id.tv_destination_city_busSeatSelectActivity);
        listPassanger = (NonScrollListView) findViewById(R.id.list_passangerDetails_busSeatSelectActivity);
        tvJourneyDate = (TextView) findViewById(R.id.tv_journeyDate_busSeatSelectActivity);
        tvBusType = (TextView) findViewById(R.id.tv_busType_busSeatSelectActivity);
        tvDepartureTime = (TextView) findViewById(R.id.tv_departureTime_busSeatSelectActivity);
        spnBoardingPoint = (Spinner) findViewById(R.id.spn_boarding_busSeatSelectActivity);
        spnDroppingPoint = (Spinner) findViewById(R.id.spn_dropping_busSeatSelectActivity);
        grdTopSeatLayout = (GridView) findViewById(R.id.grd_top_busSeatSelectActivity);
        grdBottomSeatLayout = (GridView) findViewById(R.id.grd_bottom_busSeatSelectActivity);
        tvselectLowerSeatDeck = (TextView) findViewById(R.id.tv_total_booked_seat_busSeatSelectActivity);
        tvTotalSelectedSeat = (TextView) findViewById(R.id.tvSelectedSeat_busSeatSelectActivity);
        tvSelectUpperSeatDeck = (TextView) findViewById(R.id.tv_total_upperBooked_seat_busSeatSelectActivity);
        tvTotalFair = (TextView) findViewById(R.id.tvTotalFair_busSeatSelectActivity);
        lnrSeatDetails = (LinearLayout) findViewById(R.id.lnrSeatDetails_busSeatSelectActivity);
        lnrTotalFairTab = (LinearLayout) findViewById(R.id.lnrTotalFairTab_busSeatSelectActivity);
        lnrFareSeatDetails = (LinearLayout) findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity);
        tvTotalFairAmount = (TextView) findViewById(R.id.tvTotalFairAmount_busSeatSelectActivity);
        lblSeat = (TextView) findViewById(R.id.tvSelectedSeat);
        edtEmail = (EditText) findViewById(R.id.edtEmail_busSeatSelectActivity);
        edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo_busSeatSelectActivity);
        Intent intent = getIntent();
        String sourceCity = intent.getStringExtra("source_City");
        String dest_City = intent.getStringExtra("destination_city");
        // Both ints default to 0 when the extra is absent, which selects the first service and
        // neither booking path of flag.
        position = intent.getIntExtra("position", 0);
        flag = intent.getIntExtra("flag", 0);

        returnInt = intent.getIntExtra("returning", 0);
        return_date = intent.getStringExtra("return_date");
        arrv_time = intent.getStringExtra("arrv_time");
        dept_time = intent.getStringExtra("depture_time");
        travel_agent = intent.getStringExtra("travel_agent");
        email = intent.getStringExtra("email");
        phoneNo = intent.getStringExtra("phoneNo");


        // Fresh lists are created on every initView. Because busBookDataModelList is static, any
        // onward data kept in it by an earlier instance is dropped here.
        busAvailabilityModelArrayList = new ArrayList<BusAvailabilityModel>();
        busReturnAvailabilityModels = new ArrayList<>();
        busSeatLayoutModels = new ArrayList<BusSeatLayoutModel>();
        busAvailabilityModel = new BusReturnAvailabilityModel();
        busAvailabilityModels = new ArrayList<BusReturnAvailabilityModel>();
        busModelArrayList = new ArrayList<BusModel>();
        fromBusReviewModelList = new ArrayList<>();
        busReturnModelArrayList = new ArrayList<>();
        busBookDataModelList = new ArrayList<BusBookDataModel>();
        busModelArrayList = SelectBusAdapter.busModelArrayList;
        busReturnModelArrayList = SelectBusAdapter.busReturnModels;

        tvBack.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        lnrFareSeatDetails.setOnClickListener(this);

        sessionManagerClass = new SessionManagerClass();
        alert = new AlertMessage();
        // The onward branch and the return branch differ only in which list they read from. The
        // return branch also takes the saved passengers and locks the contact fields.
        if (returnInt != 1) {

            busAvailabilityModelArrayList = SelectBusActivity.busAvailabilityModelArrayList;

            Traveler_Agent_Name = busAvailabilityModelArrayList.get(position).getTraveler_Agent_Name();
            Start_time = busAvailabilityModelArrayList.get(position).getStart_time();
            jdate = busAvailabilityModelArrayList.get(position).getJdate();
            Bus_Type_Name = busAvailabilityModelArrayList.get(position).getBus_Type_Name();
            sourceStationID = busAvailabilityModelArrayList.get(position).getSource_ID();
            destinationStationID = busAvailabilityModelArrayList.get(position).getDestination_ID();
            layout_id = busAvailabilityModelArrayList.get(position).getLayout_id();
            boarding_info = busAvailabilityModelArrayList.get(position).getBoarding_info();
            dropping_info = busAvailabilityModelArrayList.get(position).getDropping_info();
            // Each spinner row shows the raw entry string, '^' separator included, because the
            // adapter is given the string array directly.
            ArrayAdapter<String> boardingAdapter = new ArrayAdapter<>(this, R.layout.boarding_spinner_view, R.id.tv_bording_text_style, boarding_info);
            spnBoardingPoint.setAdapter(boardingAdapter);

            ArrayAdapter<String> droppingAdapter = new ArrayAdapter<>(this, R.layout.dropping_spinner_view, R.id.tv_dropping_text_style, dropping_info);
            spnDroppingPoint.setAdapter(droppingAdapter);
            // A Spinner reports its current selection once it is laid out, so boardingId normally
            // holds the first entry's id even if the user never touches it.
            spnBoardingPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String boarding_point = parent.getItemAtPosition(position).toString();
                    // Keeps the text after the last '^'. For example, "Stop A^123" gives "123".
                    // When there is no '^', lastIndexOf returns -1 and the whole entry is kept.
                    boardingId = boarding_point.substring(boarding_point.lastIndexOf("^") + 1, boarding_point.length());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnDroppingPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String droping_point = parent.getItemAtPosition(position).toString();
                    // Keeps the text before the first '^', so "45^Stop B" gives "45". Every entry
                    // needs a '^' here, because substring(0, -1) throws
                    // StringIndexOutOfBoundsException.
                    droppingId = droping_point.substring(0, droping_point.indexOf("^"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else { //start return bus..........................
            busReturnAvailabilityModels = SelectBusActivity.busReturnAvailabilityModels;
            Traveler_Agent_Name = busReturnAvailabilityModels.get(position).getTraveler_Agent_Name();
            Start_time = busReturnAvailabilityModels.get(position).getStart_time();
            jdate = busReturnAvailabilityModels.get(position).getJdate();
            Bus_Type_Name = busReturnAvailabilityModels.get(position).getBus_Type_Name();
            sourceStationID = busReturnAvailabilityModels.get(position).getSource_ID();
            destinationStationID = busReturnAvailabilityModels.get(position).getDestination_ID();
            layout_id = busReturnAvailabilityModels.get(position).getLayout_id();
            boarding_info = busReturnAvailabilityModels.get(position).getBoarding_info();
            dropping_info = busReturnAvailabilityModels.get(position).getDropping_info();
            // The passengers entered for the onward leg are reused to prefill the return passenger
            // rows.
            busPassangerModelList = SelectBusAdapter.busPassangerModelList;
            ArrayAdapter<String> boardingAdapter = new ArrayAdapter<>(this, R.layout.boarding_spinner_view, R.id.tv_bording_text_style, boarding_info);
            spnBoardingPoint.setAdapter(boardingAdapter);

            ArrayAdapter<String> droppingAdapter = new ArrayAdapter<>(this, R.layout.dropping_spinner_view, R.id.tv_dropping_text_style, dropping_info);
            spnDroppingPoint.setAdapter(droppingAdapter);
            spnBoardingPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String boarding_point = parent.getItemAtPosition(position).toString();
                    boardingId = boarding_point.substring(boarding_point.lastIndexOf("^") + 1, boarding_point.length());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnDroppingPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String droping_point = parent.getItemAtPosition(position).toString();
                    droppingId = droping_point.substring(0, droping_point.indexOf("^"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The return booking reuses the onward contact details from the extras, and disabling
            // the fields keeps both legs on the same email and phone.
            edtEmail.setText(email);
            edtPhoneNo.setText(phoneNo);
            edtEmail.setEnabled(false);
            edtPhoneNo.setEnabled(false);

        }
        tvSourceCity.setText(sourceCity);
        tvDestinationCity.setText(dest_City);
        tvDepartureTime.setText(Start_time);
        tvJourneyDate.setText(jdate);
        tvBusType.setText(Bus_Type_Name);

        // This assignment shares the reference, so clearing busSeatLayoutModels on Back also
        // empties SelectBusAdapter's list. The station ids read below overwrite the ones taken
        // from the availability entry.
        busSeatLayoutModels = SelectBusAdapter.busSeatLayoutModels;
        lowerDeck = busSeatLayoutModels.get(0).getLowerdeck_seat_nos();
        upperDeck = busSeatLayoutModels.get(0).getUpperdeck_seat_nos();
        lowerTotalColumns = busSeatLayoutModels.get(0).getLowerTotalColumns();
        upperTotalColums = busSeatLayoutModels.get(0).getUpperTotalColumns();
        maxNumberOfSeats = busSeatLayoutModels.get(0).getMaxNumberOfSeats();
        operatorID = busSeatLayoutModels.get(0).getOperatorId();
        operatorIdNumber = Integer.parseInt(operatorID);
        isAcSeat = busSeatLayoutModels.get(0).getIsAcSeat();
        sourceStationID = busSeatLayoutModels.get(0).getSourceStationID();
        destinationStationID = busSeatLayoutModels.get(0).getDestinationStationID();
        serviceID = busSeatLayoutModels.get(0).getServiceID();
        seatLayoutID = busSeatLayoutModels.get(0).getSeatLayoutID();
        upperTotalRows = busSeatLayoutModels.get(0).getUpperTotalColumns();
        lowerTotalRows = busSeatLayoutModels.get(0).getLowerTotalRows();
        seatLayoutUniqueId = busSeatLayoutModels.get(0).getSeatLayoutUniqueId();

        lowerBusDeckSeatModels = new ArrayList<>();
        upperBusDeckSeatModels = new ArrayList<>();
        lowerBusDeckSeatModels.clear();
        upperBusDeckSeatModels.clear();
        // One model per seat string, in array order, so the grid fills row by row. For example, 20
        // lower seats with 5 columns give 4 rows.
        for (int i = 0; i < lowerDeck.length; i++) {
            String[] data = lowerDeck[i].split(",");
            LowerBusDeckSeatModel lowerBusDeckSeatModel = new LowerBusDeckSeatModel();
            lowerBusDeckSeatModel.setLowerDeck(data);
            lowerBusDeckSeatModels.add(lowerBusDeckSeatModel);
        }
        for (int i = 0; i < upperDeck.length; i++) {
            String[] data = upperDeck[i].split(",");
            UpperBusDeckSeatModel upperBusDeckSeatModel = new UpperBusDeckSeatModel();
            upperBusDeckSeatModel.setUpperDeck(data);
            upperBusDeckSeatModels.add(upperBusDeckSeatModel);
        }


        busUpperSeatLayoutAdapter = new BusUpperSeatLayoutAdapter(BusSeatSelectActivity.this, upperBusDeckSeatModels);
        // Column counts arrive as strings and must be numeric, or parseInt throws.
        grdTopSeatLayout.setNumColumns(Integer.parseInt(upperTotalColums));
        grdTopSeatLayout.setAdapter(busUpperSeatLayoutAdapter);

        busLowerSeatLayoutAdapter = new BusLowerSeatLayoutAdapter(BusSeatSelectActivity.this, lowerBusDeckSeatModels);
        grdBottomSeatLayout.setNumColumns(Integer.parseInt(lowerTotalColumns));
        grdBottomSeatLayout.setAdapter(busLowerSeatLayoutAdapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and the system back button both finish the screen, empty the shared seat layout
            // list and play the same exit animation.
            case R.id.tvBack_busSeatSelectActivity:
                finish();
                busSeatLayoutModels.clear();
                overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
                break;
            // Merges the picks of both decks into the fields sent with the booking, checks the
            // seat limits, then swaps the seat panel for the fare panel and builds the passenger
            // rows.
            case R.id.lnrSeatDetailsFair_busSeatSelelectActivity:


                // The adapters keep their own static running totals. No selection on either deck
                // stops the flow here with an alert.
                count = BusUpperSeatLayoutAdapter.countUpperDeck + BusLowerSeatLayoutAdapter.countLowerDeck;
                if (count == 0) {
                    alert.showAlertDialog(BusSeatSelectActivity.this, "Alert", "Please select at least one seat first", false);
                } else {
                    totalFair = BusUpperSeatLayoutAdapter.totalFairUpperSeat + BusLowerSeatLayoutAdapter.totalFairLowerSeat;
                    // A null value from an adapter becomes "", and all whitespace is removed
                    // before joining. For example, an upper "U1, U2" and a lower "L3" become
                    // "U1,U2,L3".
                    String upper_seats = BusUpperSeatLayoutAdapter.selectedSeats;
                    String lower_seats = BusLowerSeatLayoutAdapter.selectedSeats;
                    try {
                        if (upper_seats == null) {
                            upper_seats = "";
                        }
                        if (lower_seats == null) {
                            lower_seats = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_seats = upper_seats.replaceAll("\\s", "");
                    lower_seats = lower_seats.replaceAll("\\s", "");

                    selectedSeats = selectedSeatsTotal(upper_seats, lower_seats);

                    // Rows, columns, types, availabilities, genders, type ids, service tax and
                    // fares are merged in the same upper-then-lower order as the seats. The lists
                    // therefore line up position by position as long as each adapter keeps its own
                    // lists in matching order.
                    String upper_row = BusUpperSeatLayoutAdapter.selectedRows;
                    String lower_row = BusLowerSeatLayoutAdapter.selectedRows;
                    try {
                        if (upper_row == null) {
                            upper_row = "";
                        }
                        if (lower_row == null) {
                            lower_row = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_row = upper_row.replaceAll("\\s", "");
                    lower_row = lower_row.replaceAll("\\s", "");
                    selectedRows = selectedSeatsTotal(upper_row, lower_row);

                    String upper_col = BusUpperSeatLayoutAdapter.selectedColumns;
                    String lower_col = BusLowerSeatLayoutAdapter.selectedColumns;
                    try {
                        if (upper_col == null) {
                            upper_col = "";
                        }
                        if (lower_col == null) {
                            lower_col = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_col = upper_col.replaceAll("\\s", "");
                    lower_col = lower_col.replaceAll("\\s", "");
                    selectedColumns = selectedSeatsTotal(upper_col, lower_col);

                    String upper_seat_type = BusUpperSeatLayoutAdapter.selectedSeatType;
                    String lower_seat_type = BusLowerSeatLayoutAdapter.selectedSeatType;
                    try {
                        if (upper_seat_type == null) {
                            upper_seat_type = "";
                        }
                        if (lower_seat_type == null) {
                            lower_seat_type = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_seat_type = upper_seat_type.replaceAll("\\s", "");
                    lower_seat_type = lower_seat_type.replaceAll("\\s", "");
                    selectedSeatType = selectedSeatsTotal(upper_seat_type, lower_seat_type);

                    String upper_available = BusUpperSeatLayoutAdapter.selectedAvailablities;
                    String lower_available = BusLowerSeatLayoutAdapter.selectedAvailablities;
                    try {
                        if (upper_available == null) {
                            upper_available = "";
                        }
                        if (lower_available == null) {
                            lower_available = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_available = upper_available.replaceAll("\\s", "");
                    lower_available = lower_available.replaceAll("\\s", "");
                    selectedAvailablities = selectedSeatsTotal(upper_available, lower_available);

                    String upper_gender = BusUpperSeatLayoutAdapter.slelectedGenders;
                    String lower_gender = BusLowerSeatLayoutAdapter.slelectedGenders;
                    try {
                        if (upper_gender == null) {
                            upper_gender = "";
                        }
                        if (lower_gender == null) {
                            lower_gender = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_gender = upper_gender.replaceAll("\\s", "");
                    lower_gender = lower_gender.replaceAll("\\s", "");
                    slelectedGenders = selectedSeatsTotal(upper_gender, lower_gender);


                    String upper_seat_typeID = BusUpperSeatLayoutAdapter.selectedSeatTypeID;
                    String lower_seat_typeID = BusLowerSeatLayoutAdapter.selectedSeatTypeID;
                    try {
                        if (upper_seat_typeID == null) {
                            upper_seat_typeID = "";
                        }
                        if (lower_seat_typeID == null) {
                            lower_seat_typeID = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_seat_typeID = upper_seat_typeID.replaceAll("\\s", "");
                    lower_seat_typeID = lower_seat_typeID.replaceAll("\\s", "");
                    selectedSeatTypeID = selectedSeatsTotal(upper_seat_typeID, lower_seat_typeID);

                    //------------service tax----//
                    String upper_service_tax = BusUpperSeatLayoutAdapter.selectedServices;
                    String lower_service_tax = BusLowerSeatLayoutAdapter.selectedServices;
                    try {
                        if (upper_service_tax == null) {
                            upper_service_tax = "";
                        }
                        if (lower_service_tax == null) {
                            lower_service_tax = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_service_tax = upper_service_tax.replaceAll("\\s", "");
                    lower_service_tax = lower_service_tax.replaceAll("\\s", "");
                    selectedServices = selectedSeatsTotal(upper_service_tax, lower_service_tax);



                    String upper_fare = BusUpperSeatLayoutAdapter.selectedFair;
                    String lower_fare = BusLowerSeatLayoutAdapter.selectedFair;
                    try {
                        if (upper_fare == null) {
                            upper_fare = "";
                        }
                        if (lower_fare == null) {
                            lower_fare = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    upper_fare = upper_fare.replaceAll("\\s", "");
                    lower_fare = lower_fare.replaceAll("\\s", "");
                    selectedFair = selectedSeatsTotal(upper_fare, lower_fare);

                    // The operator's limit comes from the layout model as a string. With a limit
                    // of "6", seven seats are rejected.
                    if (count > Integer.parseInt(maxNumberOfSeats)) {
                        alert.showAlertDialog(BusSeatSelectActivity.this, "Alert", "Can't select more then " + maxNumberOfSeats + " seats", false);
                    } else if (returnInt == 1 && count > sessionManagerClass.getPreferences(BusSeatSelectActivity.this, "seat_count")) {
                        alert.showAlertDialog(BusSeatSelectActivity.this, "Alert", "Return seat should not be greater then onward seat", false);
                    } else {

                        // Hiding lnrSeatDetails is what unlocks Continue.
                        lnrTotalFairTab.setVisibility(View.VISIBLE);
                        lnrSeatDetails.setVisibility(View.GONE);
                        tvTotalSelectedSeat.setText("Seat Selection seats " + count);
                        tvTotalFairAmount.setText(totalFair + "");
                        tvTotalFair.setText(totalFair + "");
                        lblSeat.setText(selectedSeats);
                        // Only the onward leg records its seat count, so the limit for the return
                        // leg stays fixed.
                        if (returnInt != 1) {
                            sessionManagerClass.setPreferences(BusSeatSelectActivity.this, "seat_count", count);
                        }

                        // In return mode only the first tap that passes the checks creates the
                        // prefilled passenger adapter. Later taps keep the existing rows.
                        if (returnInt == 1) {
                            counting = counting + 1;
                            if (counting == 1) {
                                busPassangerDetailsAdapter = new BusPassangerDetailsAdapter(BusSeatSelectActivity.this, count, busPassangerModelList, returnInt);
                                listPassanger.setAdapter(busPassangerDetailsAdapter);
                            }

                        } else {
                            // On the onward leg each tap that passes the checks installs a new
                            // adapter sized to the current seat count.
                            busPassangerDetailsAdapter = new BusPassangerDetailsAdapter(BusSeatSelectActivity.this, count);
                            listPassanger.setAdapter(busPassangerDetailsAdapter);
                        }
                    }
                }
                break;
            case R.id.tvContinue_busSeatSelectActivity:
                // The passenger adapter exists only after a fare panel tap has passed the checks,
                // so this check also keeps busPassangerDetailsAdapter from being null below.
                if (lnrSeatDetails.getVisibility() == View.VISIBLE) {
                    alert.showAlertDialog(BusSeatSelectActivity.this, "Alert", "Please tap Selected Seat first", false);
                } else {
                    List<String> namesList = new ArrayList<String>();
                    List<String> lastNamesList = new ArrayList<String>();
                    List<String> genderList = new ArrayList<String>();
                    List<String> ageList = new ArrayList<String>();
                    // The shared passenger list is replaced on every Continue. In return mode
                    // nothing is added, so it is left empty.
                    busPassangerModelList = new ArrayList<>();
                    genderList.clear();
                    ageList.clear();
                    namesList.clear();
                    lastNamesList.clear();
                    // Reads each row's widgets through getChildAt(i), which assumes every adapter
                    // row is currently a child view of the list.
                    for (int i = 0; i < busPassangerDetailsAdapter.getCount(); i++) {
                        View row = listPassanger.getChildAt(i);
                        Spinner spinnerGender = (Spinner) row.findViewById(R.id.spn_gender_busPassangerDetailsAdapter);
                        EditText edtFName = (EditText) row.findViewById(R.id.edt_firstName_busPassangerDetailsAdapter);
                        EditText edtLName = (EditText) row.findViewById(R.id.edt_lastName_busPassangerDetailsAdapter);
                        EditText edtAge = (EditText) row.findViewById(R.id.edt_age_busPassangerDetailsAdapter);

                        String gender = spinnerGender.getSelectedItem().toString();
                        String fName = edtFName.getText().toString();
                        String lName = edtLName.getText().toString();
                        String age = edtAge.getText().toString();

                        if (returnInt != 1) {
                            busPassangerModel = new BusPassangerModel();
                            // The last name is stored in the model's title field, and the first
                            // name in fname.
                            busPassangerModel.title = lName;
                            busPassangerModel.fname = fName;
                            busPassangerModel.age = age;
                            busPassangerModel.gender = gender;
                            busPassangerModelList.add(busPassangerModel);
                        }
                        String passangerName = fName + " " + lName;
                        genderList.add(gender);
                        namesList.add(passangerName);
                        lastNamesList.add(lName);
                        ageList.add(age);

                        // These strings are rebuilt after every row, so only the values after the
                        // last row are kept. The list's toString adds brackets and ", "
                        // separators, so ["Ann Lee", "Bob Roy"] becomes "Ann Lee, Bob Roy".
                        String names = namesList.toString();
                        String p_age = ageList.toString();
                        String gend = genderList.toString();

                        // strip the surrounding brackets of the list's string form
                        name = names.substring(names.indexOf("[") + 1, names.indexOf("]"));
                        aged = p_age.substring(p_age.indexOf("[") + 1, p_age.indexOf("]"));
                        sex = gend.substring(gend.indexOf("[") + 1, gend.indexOf("]"));
                    }

                    // Runs once after all rows are read, using the joined name, age and gender
                    // strings.
                    validation();
                }
                break;
        }

    }


    /**
     * Joins an upper and a lower value list. Both empty gives "", upper only gives the upper
     * value, and both give "upper,lower". When only lower is set, no branch changes it, so the
     * lower value is returned unchanged; for example ("", "L3") gives "L3".
     */
    public String selectedSeatsTotal(String upper_seats, String lower_seats) {
        if (upper_seats.equals("") && lower_seats.equals("")) {
            lower_seats = "";
        } else if (!upper_seats.equals("")) {
            if (lower_seats.equals("")) {
                lower_seats = upper_seats;
            } else {
                if (!upper_seats.equals("") && !lower_seats.equals("")) {
                    lower_seats = upper_seats + "," + lower_seats;
                } else {
                    lower_seats = "";
                }
            }
        }
        return lower_seats;
    }

    @Override
    public void onBackPressed() {
        finish();
        busSeatLayoutModels.clear();
        overridePendingTransition(R.anim.screen_one, R.anim.screen_two);

    }

    /**
     * Both contact fields must be filled and the email must match the pattern before any request
     * starts. flag is checked before returnInt, so the return-leg path runs only when flag is
     * neither 1 nor 2.
     */
    public void validation() {
        if (edtEmail.getText().length() != 0 && edtPhoneNo.getText().length() != 0) {
            if (isValidEmail(edtEmail.getText().toString()) != true) {
                alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Invalid email format", false);
            } else {
                if (flag == 1) {
                    new BookingBus().execute();
                } else if (flag == 2) {
                    // Appending "" turns a null String into the text "null", so every field of the
                    // saved model is non-null.
                    busBookDataModel = new BusBookDataModel();
                    busBookDataModel.operatorID = operatorIdNumber + "";
                    busBookDataModel.jdate = jdate + "";
                    busBookDataModel.serviceID = serviceID + "";
                    busBookDataModel.layout_id = layout_id + "";
                    busBookDataModel.sourceStationID = sourceStationID + "";
                    busBookDataModel.destinationStationID = destinationStationID + "";
                    busBookDataModel.boardingId = boardingId + "";
                    busBookDataModel.droppingId = droppingId + "";
                    busBookDataModel.destinationCity = tvDestinationCity.getText().toString() + "";
                    busBookDataModel.contactNo = edtPhoneNo.getText().toString() + "";
                    busBookDataModel.emailID = edtEmail.getText().toString() + "";
                    busBookDataModel.namesList = name + "";
                    busBookDataModel.gendersList = sex + "";
                    busBookDataModel.ageList = aged + "";
                    busBookDataModel.seatNumberList = selectedSeats + "";
                    busBookDataModel.seatFareList = selectedFair + "";
                    busBookDataModel.seatTypeIds = selectedSeatTypeID + "";
                    busBookDataModel.seatTypesList = selectedSeatType + "";
                    busBookDataModel.isAcSeat = isAcSeat + "";
                    busBookDataModel.seatLayoutUniqueId = seatLayoutUniqueId + "";
                    busBookDataModel.serviceTaxList=selectedServices+"";


                    // The onward data is kept in the static list, and GetAvailability then looks
                    // for buses on the reversed route.
                    busBookDataModelList.add(busBookDataModel);
                    new GetAvailability().execute();
                } else if (returnInt == 1) {
                    // Empties the list this instance created, then points the field at the onward
                    // booking data held by SelectBusAdapter. BookingBus later uses this to block
                    // the onward seats as a second request.
                    busBookDataModelList.clear();
                    busBookDataModelList = SelectBusAdapter.busBookDataModelList;
                    new BookingBus().execute();
                }
            }
        } else if (edtEmail.getText().length() == 0) {
            alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Email should not be blank", false);
        } else if (edtPhoneNo.getText().length() == 0) {
            alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Phone no should not be blank", false);
        }
    }

    EditText edtEmail, edtPhoneNo;
    /**
     * Return-leg services filled by GetAvailability. It is cleared at the start of each search.
     */
    public static ArrayList<BusReturnAvailabilityModel> busAvailabilityModels;

    /**
     * False for null or empty input. Otherwise the whole text must match Android's built-in email
     * address pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Posts a block request for the seats, passengers and stops picked on this screen. On success
     * it either starts the second block for the stored onward leg or opens the review screen.
     */
    class BookingBus extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusSeatSelectActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // dismisses it.
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Form parameters for the block request. The list parameters carry the comma-joined
            // strings built in onClick and on Continue.
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("operatorId", operatorIdNumber + ""));
            nvp.add(new BasicNameValuePair("journeyDate", jdate));
            nvp.add(new BasicNameValuePair("serviceId", serviceID));
            nvp.add(new BasicNameValuePair("layoutId", layout_id));
            nvp.add(new BasicNameValuePair("sourceStationId", sourceStationID));
            nvp.add(new BasicNameValuePair("destinationStationId", destinationStationID));
            nvp.add(new BasicNameValuePair("boardingPointID", boardingId));
            nvp.add(new BasicNameValuePair("droppingPointID", droppingId));
            nvp.add(new BasicNameValuePair("address", tvDestinationCity.getText().toString()));
            nvp.add(new BasicNameValuePair("contactNumber", edtPhoneNo.getText().toString()));
            nvp.add(new BasicNameValuePair("emailId", edtEmail.getText().toString()));
            nvp.add(new BasicNameValuePair("namesList", name.toString()));
            nvp.add(new BasicNameValuePair("gendersList", sex));

            nvp.add(new BasicNameValuePair("ageList", aged.toString()));
            nvp.add(new BasicNameValuePair("seatNumbersList", selectedSeats));
            nvp.add(new BasicNameValuePair("seatFareList", selectedFair));
            nvp.add(new BasicNameValuePair("seatTypeIds", selectedSeatTypeID));
            nvp.add(new BasicNameValuePair("seatTypesList", selectedSeatType));
            nvp.add(new BasicNameValuePair("isAcSeat", isAcSeat));
            nvp.add(new BasicNameValuePair("seatLayoutUniqueId", seatLayoutUniqueId));
            nvp.add(new BasicNameValuePair("serviceTaxList", selectedServices));
            Log.d("url is", "https://bus-booking.example/mobile/bus.php?do=BlockTickets");
            // Runs off the UI thread. The JSON object it returns is handed to onPostExecute on the
            // UI thread.
            return jsonParser.makeHttpRequest("https://bus-booking.example/mobile/bus.php?do=BlockTickets", "POST", nvp);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {

                // If the request yields a null result, this line throws a NullPointerException,
                // which the final catch only prints.
                Log.d("json.....:--", result.toString());
                String response = result.getString("status");
                if (response.equals("success")) {
                    refno = result.getString("ReferenceNo");
                    // A successful status with an empty reference number still counts as a failed
                    // seat hold.
                    if (refno.length() == 0 || refno == null) {
                        alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Seat not available", false);
                    } else {
                        // A non-empty busBookDataModelList means the onward leg is still to be
                        // blocked. The second request starts only if SelectBusActivity also holds
                        // an onward summary; otherwise nothing further happens.
                        if (busBookDataModelList.size() > 0) {

                            // clear() empties the list this field points to before re-pointing it,
                            // so the previous list object is emptied as well.
                            fromBusReviewModelList.clear();

                            fromBusReviewModelList = SelectBusActivity.fromBusReviewModelList;
                            if (fromBusReviewModelList.size() > 0) {
                                check_bus_return_flag = 1;
                                new BookingBusReturn().execute();
                            }
                        } else {
                            // Single-leg path: the review screen gets the trip details, the seat
                            // and passenger strings, the reference number and a fixed service fee
                            // of "00.00".
                            Intent i = new Intent(getBaseContext(), ReviewBusBookingActivity.class);
                            i.putExtra("fromCity", tvSourceCity.getText().toString());
                            i.putExtra("toCity", tvDestinationCity.getText().toString());
                            i.putExtra("dateTime", tvDepartureTime.getText().toString());
                            i.putExtra("busType", tvBusType.getText().toString());
                            i.putExtra("toTotalSelectedSeat", tvTotalSelectedSeat.getText().toString() + "");
                            i.putExtra("totalFare", tvTotalFair.getText().toString());
                            i.putExtra("serviceFee", "00.00");
                            i.putExtra("refno", refno);
                            i.putExtra("j_date", jdate);
                            i.putExtra("operator_ID", operatorIdNumber);
                            i.putExtra("arrv_time", arrv_time);
                            i.putExtra("depture_time", dept_time);
                            i.putExtra("travel_agent", travel_agent);
                            i.putExtra("name_list", name.toString());
                            i.putExtra("age_list", aged.toString());
                            i.putExtra("seat_list", selectedSeats.toString());
                            i.putExtra("email_id", edtEmail.getText().toString());
                            i.putExtra("mob_no", edtPhoneNo.getText().toString());
                            i.putExtra("check_bus_return_flag", check_bus_return_flag);
                            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
                            startActivity(i, bndlanimation);
                        }
                    }
                } else {

                    alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Seat already booked/passanger details should not be same", false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Refference no. not found", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a second block request built only from the first stored booking model, which holds the
     * onward leg. It then opens the review screen.
     */
    class BookingBusReturn extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusSeatSelectActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("operatorId", busBookDataModelList.get(0).operatorID + ""));
            nvp.add(new BasicNameValuePair("journeyDate", busBookDataModelList.get(0).jdate));
            nvp.add(new BasicNameValuePair("serviceId", busBookDataModelList.get(0).serviceID));
            nvp.add(new BasicNameValuePair("layoutId", busBookDataModelList.get(0).layout_id));
            nvp.add(new BasicNameValuePair("sourceStationId", busBookDataModelList.get(0).sourceStationID));
            nvp.add(new BasicNameValuePair("destinationStationId", busBookDataModelList.get(0).destinationStationID));
            nvp.add(new BasicNameValuePair("boardingPointID", busBookDataModelList.get(0).boardingId));
            nvp.add(new BasicNameValuePair("droppingPointID", busBookDataModelList.get(0).droppingId));
            nvp.add(new BasicNameValuePair("address", busBookDataModelList.get(0).destinationCity));
            nvp.add(new BasicNameValuePair("contactNumber", busBookDataModelList.get(0).contactNo));
            nvp.add(new BasicNameValuePair("emailId", busBookDataModelList.get(0).emailID));
            nvp.add(new BasicNameValuePair("namesList", busBookDataModelList.get(0).namesList));
            nvp.add(new BasicNameValuePair("gendersList", busBookDataModelList.get(0).gendersList));

            nvp.add(new BasicNameValuePair("ageList", busBookDataModelList.get(0).ageList));
            nvp.add(new BasicNameValuePair("seatNumbersList", busBookDataModelList.get(0).seatNumberList));
            nvp.add(new BasicNameValuePair("seatFareList", busBookDataModelList.get(0).seatFareList));
            nvp.add(new BasicNameValuePair("seatTypeIds", busBookDataModelList.get(0).seatTypeIds));
            nvp.add(new BasicNameValuePair("seatTypesList", busBookDataModelList.get(0).seatTypesList));
            nvp.add(new BasicNameValuePair("isAcSeat", busBookDataModelList.get(0).isAcSeat));
            nvp.add(new BasicNameValuePair("seatLayoutUniqueId", busBookDataModelList.get(0).seatLayoutUniqueId));
            nvp.add(new BasicNameValuePair("serviceTaxList", busBookDataModelList.get(0).serviceTaxList));
            Log.d("url is", "https://bus-booking.example/mobile/bus.php?do=BlockTickets");
            return jsonParser.makeHttpRequest("https://bus-booking.example/mobile/bus.php?do=BlockTickets", "POST", nvp);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {

                Log.d("json.....:--", result.toString());
                String response = result.getString("status");
                if (response.equals("success")) {
                    // The second reference number is kept in the static refnoReturn. The "refno"
                    // extra below still carries the first request's number.
                    refnoReturn = result.getString("ReferenceNo");


                    Intent i = new Intent(getBaseContext(), ReviewBusBookingActivity.class);
                    i.putExtra("fromCity", tvSourceCity.getText().toString());
                    i.putExtra("toCity", tvDestinationCity.getText().toString());
                    i.putExtra("dateTime", tvDepartureTime.getText().toString());
                    i.putExtra("busType", tvBusType.getText().toString());
                    i.putExtra("toTotalSelectedSeat", tvTotalSelectedSeat.getText().toString() + "");
                    i.putExtra("totalFare", tvTotalFair.getText().toString());
                    i.putExtra("serviceFee", "00.00");
                    i.putExtra("refno", refno);
                    i.putExtra("j_date", jdate);
                    i.putExtra("operator_ID", operatorIdNumber);
                    i.putExtra("arrv_time", arrv_time);
                    i.putExtra("depture_time", dept_time);
                    i.putExtra("travel_agent", travel_agent);
                    i.putExtra("name_list", name.toString());
                    i.putExtra("age_list", aged.toString());
                    i.putExtra("seat_list", selectedSeats.toString());
                    i.putExtra("email_id", edtEmail.getText().toString());
                    i.putExtra("mob_no", edtPhoneNo.getText().toString());
                    i.putExtra("check_bus_return_flag", check_bus_return_flag);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
                    startActivity(i, bndlanimation);

                } else {
                    alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Seat already booked/passanger details should not be same", false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "Refference no. not found", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Searches services on the reversed route for return_date and fills busAvailabilityModels. On
     * success it stores the onward summary and opens SelectBusActivity in return mode.
     */
    class GetAvailability extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the search, so stale services from an earlier search
            // are gone before new ones are added.
            busAvailabilityModels.clear();
            prg = new ProgressDialog(BusSeatSelectActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // return trip: source and destination are swapped
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            // Source and destination ids are swapped for the return trip.
            nvp.add(new BasicNameValuePair("sourceStationId", destinationStationID));
            nvp.add(new BasicNameValuePair("destinationStationId", sourceStationID));
            nvp.add(new BasicNameValuePair("journeyDate", return_date));
            // Stays null if the request or the status read throws. onPostExecute then shows the
            // no-services alert, because "success".equals(null) is false.
            String message = null;
            try {

                JSONObject json = jsonParser.makeHttpRequest("https://bus-booking.example/mobile/bus.php?do=GetAvailableServices", "POST", nvp);
                Log.d("Date..??...........>>>>", return_date);
                message = json.getString("status");

                Log.d("response.....>>>>>", message);

                // A missing key in any service throws JSONException, which ends the loop. The
                // services parsed so far are kept, and message still holds the status already
                // read.
                JSONArray jsonArray = json.getJSONArray("services");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject arrayData = jsonArray.getJSONObject(i);
                    // Numeric JSON fields are turned into strings by appending "", to match the
                    // string setters of the model.
                    String operatorId = arrayData.getInt("operatorId") + "";
                    String Service_key = arrayData.getString("Service_key");
                    String Service_Name = arrayData.getString("Service_Name");
                    String Service_Number = arrayData.getString("Service_Number");
                    String Traveler_Agent_Name = arrayData.getString("Traveler_Agent_Name");
                    String Bus_Type_Name = arrayData.getString("Bus_Type_Name");
                    String Start_time = arrayData.getString("Start_time");
                    String Arr_Time = arrayData.getString("Arr_Time");
                    String TravelTime = arrayData.getString("TravelTime");
                    String Source_ID = arrayData.getInt("Source_ID") + "";
                    String Destination_ID = arrayData.getInt("Destination_ID") + "";
                    String Fare = arrayData.getString("Fare");
                    String available_seats = arrayData.getInt("available_seats") + "";
                    String jdate = arrayData.getString("jdate");
                    String BUS_START_DATE = arrayData.getString("BUS_START_DATE");
                    String layout_id = arrayData.getInt("layout_id") + "";

                    // Boarding and dropping entries are copied as strings. They keep the '^'
                    // format that the spinner listeners in initView split on.
                    JSONArray array_boarding = arrayData.getJSONArray("boarding_info");
                    String[] boading = new String[array_boarding.length()];
                    for (int j = 0; j < array_boarding.length(); j++) {
                        String boarding_info = array_boarding.get(j).toString();
                        boading[j] = boarding_info;
                    }

                    JSONArray array_dropping = arrayData.getJSONArray("dropping_info");
                    String[] dropping = new String[array_dropping.length()];
                    for (int k = 0; k < array_dropping.length(); k++) {
                        String dropping_info = array_dropping.get(k).toString();
                        dropping[k] = dropping_info;
                    }
                    String Cancellationpolicy = arrayData.getString("Cancellationpolicy");


                    // A new model per service, so each list entry is a distinct object even though
                    // the field is reused.
                    busAvailabilityModel = new BusReturnAvailabilityModel();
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
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (prg.isShowing()) {
                prg.dismiss();
            }

            if ("success".equals(s)) {
                // SelectBusActivity receives return mode plus the contact details, which the
                // return screen shows locked.
                returning = 1;

                Log.d("message.....>>>>>", "proper calling");

                Intent i = new Intent(getBaseContext(), SelectBusActivity.class);
                i.putExtra("return", returning);
                i.putExtra("email", edtEmail.getText().toString());
                i.putExtra("phoneNo", edtPhoneNo.getText().toString());



                // Snapshots the onward trip: the header texts, the reference number from the
                // onward block, and the passenger and seat strings. The return flow later checks
                // for this entry in the static list.
                fromBusReviewModel = new FromBusReviewModel();
                fromBusReviewModel.fromCity = tvSourceCity.getText().toString();
                fromBusReviewModel.toCity = tvDestinationCity.getText().toString();
                fromBusReviewModel.dateTime = tvDepartureTime.getText().toString();
                fromBusReviewModel.busType = tvBusType.getText().toString();
                fromBusReviewModel.totalSelectedSeat = tvTotalSelectedSeat.getText().toString();
                fromBusReviewModel.totalFare = tvTotalFair.getText().toString();
                fromBusReviewModel.serviceFee = "00.00";
                fromBusReviewModel.refNo = refno;
                fromBusReviewModel.jDate = jdate;
                fromBusReviewModel.operatorID = operatorIdNumber + "";
                fromBusReviewModel.arrv_time = arrv_time;
                fromBusReviewModel.depture_time = dept_time;
                fromBusReviewModel.travel_agent = travel_agent;
                fromBusReviewModel.name_list = name.toString();
                fromBusReviewModel.age_list = aged.toString();
                fromBusReviewModel.seat_list = selectedSeats.toString();
                fromBusReviewModel.email_id = edtEmail.getText().toString();
                fromBusReviewModel.mob_no = edtPhoneNo.getText().toString();
                fromBusReviewModel.serviceFee = "00.00";
                fromBusReviewModel.refNo = refno;
                fromBusReviewModel.jDate = jdate;
                fromBusReviewModel.operatorID = operatorIdNumber + "";
                // Appended to the static list that BookingBus checks by size to decide whether to
                // start the second block request.
                fromBusReviewModelList.add(fromBusReviewModel);

                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
                startActivity(i, bndlanimation);
            } else {
                // Any status other than "success", including a failed request, ends here.
                alert.showAlertDialog(BusSeatSelectActivity.this, "Alert!!", "No services found in this route", false);
            }
        }


    }

}
