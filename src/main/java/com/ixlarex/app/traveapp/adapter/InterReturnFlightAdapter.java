/*
 * Backs a list of round-trip international flight options, one row per pairing of onward and
 * return flights, each either direct or built from two connecting legs. getView fills a recycled
 * row with airline codes, times, durations and the summed gross fare of every segment shown, then
 * sets a click handler. A click first rebuilds the passenger entries in the shared
 * bookInputDetails through getRequestDataInput. It then collects the row's segments into a tax
 * request and into per-passenger booking segments, and starts Get_I_R_Tax. That task posts the
 * segments two at a time, joins the answers, totals the gross fare per direction and passenger
 * type, and opens PassengerDetailsActivity with the booking request. Several fields are static or
 * reused across clicks, so a later click or a new adapter overwrites what an earlier one set.
 */
package com.ixlarex.app.traveapp.adapter;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlarex.app.traveapp.FlightSearchResultActivity;
import com.ixlarex.app.traveapp.PassengerDetailsActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightGetTax.FlightGetTaxResponseModel;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.IRDirConFlightModel;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.IChild;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.IInfant;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.GetTaxRequest;
import com.ixlarex.app.traveapp.model.I_R_Flight_Avail.I_R_AvailableFlight;
import com.ixlarex.app.traveapp.model.InternationalGetBook.BookInput;
import com.ixlarex.app.traveapp.model.InternationalGetBook.BookingDetails;
import com.ixlarex.app.traveapp.model.InternationalGetBook.BookingFlightSegmentDetails;
import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.model.InternationalGetBook.PassengerDetail;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row data comes from two parallel lists: list_size sets the row count and getItem result, while
 * irDirConFlightModelList supplies the flights drawn at the same position. The second list must
 * therefore hold at least as many entries as the first.
 */
public class InterReturnFlightAdapter extends BaseAdapter {

    public static List<FlightReturnModel> flightReturnModelList;
    /**
     * Per-row groups of direct and connecting onward and return flights; getView and the click
     * handler both read it by row position.
     */
    List<IRDirConFlightModel> irDirConFlightModelList;
    /**
     * Search criteria; only the first entry is read, for the adult, child and infant counts and
     * for the total person count.
     */
    ArrayList<FlightModel> flightModelArrayList;
    Context context;
    LayoutInflater inflater;
    /**
     * Static, so the constructor's this-assignments write the class-wide values and the newest
     * adapter's track IDs win. userTrackID goes into the tax and booking requests; r_userTrackID
     * is sent with every tax call and is then replaced by the UserTrackId of the tax answer.
     */
    public static String userTrackID, r_userTrackID;
    /**
     * Only sets the row count and the getItem result; the flights drawn come from
     * irDirConFlightModelList.
     */
    List<I_R_AvailableFlight> list_size;
    /**
     * Static reference to the clicked row's first onward flight, onto which the click handler
     * copies the return flight's r_ fields so one object carries both directions.
     */
    public static ReturnInterFlightListModel returnInterFlightListModel;
    /**
     * Parsed tax segments with their baggage and meal text, appended in answer order.
     */
    List<FlightGetTaxResponseModel.TaxResFlightSegment> taxResFlightSegmentList;
    /**
     * Adult fare break-ups, one per answer segment in request order; cleared at the start of each
     * onPostExecute, so the onward/return split indexes only the current answer.
     */
    List<FlightGetTaxResponseModel.FareBreakUpDetails> fareBreakUpDetailsList;
    /**
     * Child and infant break-ups are added only for segments whose ChildTax or InfantTax is not
     * JSON null, so their indexes can fall behind fareBreakUpDetailsList.
     */
    List<IChild> iChildList;
    List<IInfant> iInfantList;
    /**
     * Replaced by the current row's lists in getView; the empty lists made by the constructor only
     * matter until the first row is drawn.
     */
    List<ReturnInterFlightListModel> direct_flight_list, direct_return_flight_list, connect_flight_list, connect_return_flight_list;
    /**
     * Scratch values for the row being drawn; the click handler later overwrites the onward
     * airline, fare, class and flight ID with the clicked row's values before starting the tax
     * task.
     */
    String departureTime, duration, gross_fare, airlineCode, arrivalTime, fare, classCode, flightID, currencyCode;
    String r_departureTim, r_arrivalTim, r_departureTime, r_arrivalTime, r_duration, r_gross_fare, r_airlineCode, r_fare, r_class_code, r_flight_id, r_currencyCode;
    /**
     * The _first and _second sets hold the two legs of a connecting onward trip; the r_ sets below
     * hold the two legs of its return trip.
     */
    String departureTime_first, arrivalTime_first, duration_first, gross_fare_first, airlineCode_first, fare_first, classCode_first, flightID_first, currencyCode_first;
    String departureTime_second, arrivalTime_second, duration_second, gross_fare_second, airlineCode_second, fare_second, classCode_second, flightID_second, currencyCode_second;
    String r_departureTime_first, r_arrivalTime_first, r_duration_first, r_gross_fare_first, r_airlineCode_first, r_fare_first, r_classCode_first, r_flightID_first, r_currencyCode_first;
    String r_departureTime_second, r_arrivalTime_second, r_duration_second, r_gross_fare_second, r_airlineCode_second, r_fare_second, r_classCode_second, r_flightID_second, r_currencyCode_second;
    /**
     * Display totals: the sum of two gross fares for a direct pair, of four for a connecting pair.
     */
    int total_fare_connect, total_fare_direct;
    String c_basicCurrencyCode, c_currency_Code;
    String i_basicCurrencyCode, i_currency_Code, i_commission;
    /**
     * Child and infant break-up values of the segment parsed last; once parsing ends,
     * c_grossAmount and i_grossAmount are reset and reused as onward sums.
     */
    int c_basicAmont, c_equavalentFare;
    int c_totalTaxAmount, c_transactionFee, c_serviceCharge, c_grossAmount;
    String c_commission = null;
    int i_basicAmont, i_equavalentFare;
    int i_totalTaxAmount, i_transactionFee, i_serviceCharge, i_grossAmount;
    /**
     * Index of the flight read from each list; nothing in this class changes them, so each row
     * shows its first direct pair or its first two connecting legs in each direction.
     */
    int direct = 0, connect = 0;
    /**
     * Return-direction gross amounts per adult, child and infant, summed in onPostExecute.
     */
    int r_gross_amount, r_i_gross_amount, r_c_gross_amount;

    /**
     * Kept in the adapter so onPostExecute can dismiss the dialog that onPreExecute showed.
     */
    ProgressDialog prg;
    JsonParser jsonParser;
    AlertMessage alert;

    /**
     * Seeded from the search screen's static flag, then overwritten from each row's first flight;
     * getView draws the direct layout only for 0 and the connecting layout only for 1.
     */
    int i_connect_flag;

    /**
     * Reused across clicks: the same wrapper and BookInput are refilled on each click and handed
     * to the passenger screen.
     */
    private GetBookRequestWrapper getBookRequestWrapper = new GetBookRequestWrapper();
    private BookInput bookInputDetails = new BookInput();

    /**
     * Creates the empty working lists so parsing can add to and clear them before any row or
     * answer exists; the passed lists are stored by reference, not copied.
     */
    public InterReturnFlightAdapter(Context context, List<IRDirConFlightModel> irDirConFlightModelList, List<I_R_AvailableFlight> list_size, ArrayList<FlightModel> flightModelArrayList, String userTrackID, String r_userTrackID) {
        this.irDirConFlightModelList = irDirConFlightModelList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.flightModelArrayList = flightModelArrayList;
        this.userTrackID = userTrackID;
        this.r_userTrackID = r_userTrackID;
        this.list_size = list_size;
        taxResFlightSegmentList = new ArrayList<>();
        fareBreakUpDetailsList = new ArrayList<>();
        iChildList = new ArrayList<>();
        iInfantList = new ArrayList<>();
        direct_flight_list = new ArrayList<>();
        direct_return_flight_list = new ArrayList<>();
        connect_flight_list = new ArrayList<>();
        connect_return_flight_list = new ArrayList<>();
        jsonParser = new JsonParser();
        alert = new AlertMessage();
        i_connect_flag = FlightSearchResultActivity.i_connect_flag;
    }

    @Override
    public int getCount() {
        // Row count follows list_size, not irDirConFlightModelList.
        return list_size.size();
    }

    @Override
    public Object getItem(int position) {
        return list_size.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the ID, so IDs shift whenever the underlying lists change order.
        return position;
    }

    /**
     * Draws one row: the first onward/return pair of the position's direct lists if there are any,
     * otherwise the first two onward and return legs of its connecting lists, then attaches a
     * click handler that prices and books that row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A fresh holder is made on every call but only kept when a new view is inflated; a
        // recycled view brings back its own holder from its tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {

            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied to the row.
            view = inflater.inflate(R.layout.inter_flight_return_view_adapter, null);

            holder.tvFlightType = (TextView) view.findViewById(R.id.tv_flightType_interReturnFlightAdapter);
            holder.tvDeparture = (TextView) view.findViewById(R.id.tv_departure_time_interReturnFlightAdapter);
            holder.tvArrival = (TextView) view.findViewById(R.id.tv_arrival_time_interReturnFlightAdapter);
            holder.tvDuration = (TextView) view.findViewById(R.id.tv_duration_interReturnFlightAdapter);
            holder.tvFare = (TextView) view.findViewById(R.id.tv_flightFare_interReturnFlightAdapter);
            holder.lnrRoot = (LinearLayout) view.findViewById(R.id.lnrRoot_flightReturnViewAdapter);

            //////// Return Flight Showing in UI
            holder.tv_r_FlightType = (TextView) view.findViewById(R.id.tv_r_flightType_interReturnFlightAdapter);
            holder.tv_r_Departure = (TextView) view.findViewById(R.id.tv_r_departure_time_interReturnFlightAdapter);
            holder.tv_r_Arrival = (TextView) view.findViewById(R.id.tv_r_arrival_time_interReturnFlightAdapter);
            holder.tv_r_Duration = (TextView) view.findViewById(R.id.tv_r_duration_interReturnFlightAdapter);
            holder.tv_r_Fare = (TextView) view.findViewById(R.id.tv_r_flightFare_interReturnFlightAdapter);


            // The tag lets later calls with this recycled view skip every findViewById lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // this code for get the alternative background color of every listview item
        holder.lnrRoot.setBackgroundColor((position % 2 == 0) ? Color.WHITE : Color.LTGRAY);

        // here we getting both flight data by list inside list model
        direct_flight_list = irDirConFlightModelList.get(position).direct_flight_list;
        direct_return_flight_list = irDirConFlightModelList.get(position).direct_return_flight_list;
        connect_flight_list = irDirConFlightModelList.get(position).connecting_flight_list;
        connect_return_flight_list = irDirConFlightModelList.get(position).connecting_return_flight_list;

        // Direct pairs take precedence: a row with both direct and connecting flights is drawn as
        // direct. If neither list has entries, or the flag does not match its branch, no text is
        // set and a recycled view keeps its earlier content.
        if (direct_flight_list.size() != 0) {
            // The flag of the first direct flight, not the list it sits in, decides whether
            // anything is drawn in this branch.
            i_connect_flag = direct_flight_list.get(direct).i_connect_flag;
            if (i_connect_flag == 0) {

                String departureTim = direct_flight_list.get(direct).departureTime;
                String arrivalTim = direct_flight_list.get(direct).arrivalTime;
                duration = direct_flight_list.get(direct).duration;
                gross_fare = direct_flight_list.get(direct).gross_fare;
                airlineCode = direct_flight_list.get(direct).airlineCode;
                // Keeps the time of day: for a timestamp shaped YYYY-MM-DDTHH:MM:SS, characters 11
                // to 15 are HH:MM. A string shorter than 16 characters throws here, outside any
                // try.
                departureTime = departureTim.substring(11, 16);
                arrivalTime = arrivalTim.substring(11, 16);
                fare = direct_flight_list.get(direct).fare;
                classCode = direct_flight_list.get(direct).classcode;
                flightID = direct_flight_list.get(direct).flightID;
                currencyCode = direct_flight_list.get(direct).currencyCode;

                holder.tvFlightType.setText(airlineCode);
                holder.tvDeparture.setText(departureTime);
                holder.tvArrival.setText(arrivalTime);
                holder.tvDuration.setText(duration);
                Log.e("Duration", duration);

                // The return list is read at the same index as the onward list, so the two direct
                // lists must be paired one to one.
                String departureTim_second = direct_return_flight_list.get(direct).r_departureTime;
                String arrivalTim_second = direct_return_flight_list.get(direct).r_arrivalTime;
                // If a return timestamp is too short, the catch leaves the r_ fields with the
                // values the previous row set, and the setText calls below show those.
                try {
                    r_duration = direct_return_flight_list.get(direct).r_duration;
                    r_gross_fare = direct_return_flight_list.get(direct).r_gross_fare;
                    r_airlineCode = direct_return_flight_list.get(direct).r_airlineCode;
                    r_departureTime = departureTim_second.substring(11, 16);
                    r_arrivalTime = arrivalTim_second.substring(11, 16);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                r_fare = direct_return_flight_list.get(direct).r_fare;
                r_class_code = direct_return_flight_list.get(direct).r_classCode;
                r_flight_id = direct_return_flight_list.get(direct).r_flightID;
                r_currencyCode = direct_return_flight_list.get(direct).r_currencyCode;

                holder.tv_r_FlightType.setText(r_airlineCode);
                holder.tv_r_Departure.setText(r_departureTime);
                holder.tv_r_Arrival.setText(r_arrivalTime);
                holder.tv_r_Duration.setText(r_duration);

                // Sums the two direct gross fares as integers: 5200 onward and 4900 return give
                // 10100, shown in the return fare field. A non-numeric fare skips the update and
                // leaves that field's earlier text.
                try {
                    int direct_fsc_gross_fare = Integer.parseInt(gross_fare);
                    int direct_r_fsc_gross_fare = Integer.parseInt(r_gross_fare);
                    total_fare_direct = direct_fsc_gross_fare + direct_r_fsc_gross_fare;
                    Log.e("total_fare_direct", total_fare_direct + "");
                    holder.tv_r_Fare.setText(total_fare_direct + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (connect_flight_list.size() > 0) {
            Log.e("Connecting_Flight", connect_flight_list.size() + "");
            i_connect_flag = connect_flight_list.get(connect).i_connect_flag;
            // Only flag 1 draws the connecting layout.
            if (i_connect_flag == 1) {

                // on going flight data
                String departureTim = connect_flight_list.get(connect).departureTime;
                String arrivalTim = connect_flight_list.get(connect).arrivalTime;
                duration_first = connect_flight_list.get(connect).duration;
                gross_fare_first = connect_flight_list.get(connect).gross_fare;
                airlineCode_first = connect_flight_list.get(connect).airlineCode;
                departureTime_first = departureTim.substring(11, 16);
                arrivalTime_first = arrivalTim.substring(11, 16);
                fare_first = connect_flight_list.get(connect).fare;
                classCode_first = connect_flight_list.get(connect).classcode;
                flightID_first = connect_flight_list.get(connect).flightID;
                currencyCode_first = connect_flight_list.get(connect).currencyCode;

                // Second onward leg; its times are cut inside a try with an empty catch, so a
                // short timestamp keeps the previous row's second-leg times.
                String departureTim_second = connect_flight_list.get(connect + 1).departureTime;
                String arrivalTim_second = connect_flight_list.get(connect + 1).arrivalTime;
                duration_second = connect_flight_list.get(connect + 1).duration;
                gross_fare_second = connect_flight_list.get(connect + 1).gross_fare;
                airlineCode_second = connect_flight_list.get(connect + 1).airlineCode;
                try {
                    departureTime_second = departureTim_second.substring(11, 16);
                    arrivalTime_second = arrivalTim_second.substring(11, 16);
                } catch (Exception e) {
                }
                fare_second = connect_flight_list.get(connect + 1).fare;
                classCode_second = connect_flight_list.get(connect + 1).classcode;
                flightID_second = connect_flight_list.get(connect + 1).flightID;
                currencyCode_second = connect_flight_list.get(connect + 1).currencyCode;

                // return flight data
                String r_departureTim = connect_return_flight_list.get(connect).r_departureTime;
                String r_arrivalTim = connect_return_flight_list.get(connect).r_arrivalTime;
                r_duration_first = connect_return_flight_list.get(connect).r_duration;
                r_gross_fare_first = connect_return_flight_list.get(connect).r_gross_fare;
                r_airlineCode_first = connect_return_flight_list.get(connect).r_airlineCode;

                try {
                    r_departureTime_first = r_departureTim.substring(11, 16);
                    r_arrivalTime_first = r_arrivalTim.substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                r_fare_first = connect_return_flight_list.get(connect).r_fare;
                r_classCode_first = connect_return_flight_list.get(connect).r_classCode;
                r_flightID_first = connect_return_flight_list.get(connect).r_flightID;
                r_currencyCode_first = connect_return_flight_list.get(connect).r_currencyCode;


                String r_departureTim_second = connect_return_flight_list.get(connect + 1).r_departureTime;
                String r_arrivalTim_second = connect_return_flight_list.get(connect + 1).r_arrivalTime;
                r_duration_second = connect_return_flight_list.get(connect + 1).r_duration;
                r_gross_fare_second = connect_return_flight_list.get(connect + 1).r_gross_fare;
                r_airlineCode_second = connect_return_flight_list.get(connect + 1).r_airlineCode;

                try {
                    r_departureTime_second = r_departureTim_second.substring(11, 16);
                    r_arrivalTime_second = r_arrivalTim_second.substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                r_fare_second = connect_return_flight_list.get(connect + 1).r_fare;
                r_classCode_second = connect_return_flight_list.get(connect + 1).r_classCode;
                r_flightID_second = connect_return_flight_list.get(connect + 1).r_flightID;
                r_currencyCode_second = connect_return_flight_list.get(connect + 1).r_currencyCode;

                // Each field shows both legs separated by a space, first leg first, e.g. two
                // airline codes side by side.
                holder.tvFlightType.setText(airlineCode_first + " " + airlineCode_second);
                holder.tvDeparture.setText(departureTime_first + " " + departureTime_second);
                holder.tvArrival.setText(arrivalTime_first + " " + arrivalTime_second);
                holder.tvDuration.setText(duration_first + " " + duration_second);

                holder.tv_r_FlightType.setText(r_airlineCode_first + " " + r_airlineCode_second);
                holder.tv_r_Departure.setText(r_departureTime_first + " " + r_departureTime_second);
                holder.tv_r_Arrival.setText(r_arrivalTime_first + " " + r_arrivalTime_second);
                holder.tv_r_Duration.setText(r_duration_first + " " + r_duration_second);


                // These four parses sit outside any try, so every gross fare of the drawn legs
                // must be an integer string.
                int gross_fare_first_fsc = Integer.parseInt(gross_fare_first);
                int gross_fare_second_fsc = Integer.parseInt(gross_fare_second);
                int gross_fare_first_r_fsc = Integer.parseInt(r_gross_fare_first);
                int gross_fare_second_r_fsc = Integer.parseInt(r_gross_fare_second);

                // Example: onward legs of 3000 and 2500 and return legs of 2800 and 2700 give
                // 11000.
                total_fare_connect = gross_fare_first_fsc + gross_fare_second_fsc + gross_fare_first_r_fsc + gross_fare_second_r_fsc;
                holder.tv_r_Fare.setText(total_fare_connect + "");
            }
        }

        // The listener is recreated on every bind and captures the current position, so a recycled
        // view books the row it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs first because it clears and recreates the PassengerDetail entries that the
                // segment loops below add to.
                getRequestDataInput();
                final GetTaxRequest.FSCTaxInput fscTaxInput = new GetTaxRequest.FSCTaxInput();
                GetTaxRequest getTaxRequest = new GetTaxRequest();
                ReturnInterFlightListModel returnInterFlightListModel_onGoing;
                final ReturnInterFlightListModel returnInterFlightListModel_return;

                // Chooses by list content, not by the flag used for display: any direct entry
                // makes this a direct booking built from index 0 of both direct lists.
                if (irDirConFlightModelList.get(position).direct_flight_list.size() > 0) {

                    returnInterFlightListModel_onGoing = irDirConFlightModelList.get(position).direct_flight_list.get(0);
                    // The static field gets the same object as the onward model; the return fields
                    // copied into it further down change the list entry itself.
                    returnInterFlightListModel = irDirConFlightModelList.get(position).direct_flight_list.get(0);
                    returnInterFlightListModel_return = irDirConFlightModelList.get(position).direct_return_flight_list.get(0);

                    Log.e("r_flightID", returnInterFlightListModel_return.r_flightID + "  " + irDirConFlightModelList.get(position).direct_return_flight_list.get(0).r_flightID);

                    GetTaxRequest.TaxSegmentDetails taxSegmentDetails = new GetTaxRequest.TaxSegmentDetails();
                    taxSegmentDetails.AirlineCode = returnInterFlightListModel_onGoing.airlineCode;
                    taxSegmentDetails.BasicAmount = returnInterFlightListModel_onGoing.fare;
                    taxSegmentDetails.ClassCode = returnInterFlightListModel_onGoing.classcode;
                    taxSegmentDetails.FlightId = returnInterFlightListModel_onGoing.flightID;
                    taxSegmentDetails.ETicketFlag = "1";

                    // Onward segment first and return second; doInBackground sends the first two
                    // segments as one call, so this order gives one call for a direct pair.
                    fscTaxInput.TaxReqFlightSegments.add(taxSegmentDetails);

                    GetTaxRequest.TaxSegmentDetails taxSegmentDetails_return = new GetTaxRequest.TaxSegmentDetails();
                    taxSegmentDetails_return.AirlineCode = returnInterFlightListModel_return.r_airlineCode;
                    taxSegmentDetails_return.BasicAmount = returnInterFlightListModel_return.r_fare;
                    taxSegmentDetails_return.ClassCode = returnInterFlightListModel_return.r_classCode;
                    taxSegmentDetails_return.FlightId = returnInterFlightListModel_return.r_flightID;
                    taxSegmentDetails_return.ETicketFlag = "1";

                    fscTaxInput.TaxReqFlightSegments.add(taxSegmentDetails_return);

                    // Each passenger gets the onward then the return segment, so a two-passenger
                    // booking ends with four booking segments in all.
                    for (int i = 0; i < bookInputDetails.BookingDetails.PassengerDetails.size(); i++) {
                        PassengerDetail passengerDetail = bookInputDetails.BookingDetails.PassengerDetails.get(i);
                        BookingFlightSegmentDetails bookingSegment = new BookingFlightSegmentDetails();
                        bookingSegment.FlightId = returnInterFlightListModel_onGoing.flightID;
                        bookingSegment.ClassCode = returnInterFlightListModel_onGoing.classcode;
                        passengerDetail.BookingSegments.add(bookingSegment);

                        BookingFlightSegmentDetails bookingSegment_return = new BookingFlightSegmentDetails();
                        bookingSegment_return.FlightId = returnInterFlightListModel_return.r_flightID;
                        bookingSegment_return.ClassCode = returnInterFlightListModel_return.r_classCode;
                        passengerDetail.BookingSegments.add(bookingSegment_return);
                    }

                    // The booking's airline code comes from the onward flight only.
                    bookInputDetails.BookingDetails.AirlineCode = returnInterFlightListModel_onGoing.airlineCode;


                } else {
                    // The connecting booking uses every leg of both connecting lists, not only the
                    // two legs drawn in the row.
                    returnInterFlightListModel_onGoing = irDirConFlightModelList.get(position).connecting_flight_list.get(0);
                    returnInterFlightListModel = irDirConFlightModelList.get(position).connecting_flight_list.get(0);

                    returnInterFlightListModel_return = irDirConFlightModelList.get(position).connecting_return_flight_list.get(0);

                    // Segments are gathered per direction first so each passenger can receive the
                    // same onward legs followed by the same return legs.
                    final List<BookingFlightSegmentDetails> taxSegmentDetailsList = new ArrayList<BookingFlightSegmentDetails>();
                    final List<BookingFlightSegmentDetails> taxSegmentDetailsList_return = new ArrayList<BookingFlightSegmentDetails>();
                    // Onward legs enter the tax input before any return leg: with two legs each
                    // way the input is onward 1, onward 2, return 1, return 2, which
                    // doInBackground sends as two calls.
                    for (int i = 0; i < irDirConFlightModelList.get(position).connecting_flight_list.size(); i++) {

                        GetTaxRequest.TaxSegmentDetails taxSegmentDetails = new GetTaxRequest.TaxSegmentDetails();
                        taxSegmentDetails.AirlineCode = irDirConFlightModelList.get(position).connecting_flight_list.get(i).airlineCode;
                        taxSegmentDetails.BasicAmount = irDirConFlightModelList.get(position).connecting_flight_list.get(i).fare;
                        taxSegmentDetails.ClassCode = irDirConFlightModelList.get(position).connecting_flight_list.get(i).classcode;
                        taxSegmentDetails.FlightId = irDirConFlightModelList.get(position).connecting_flight_list.get(i).flightID;
                        taxSegmentDetails.ETicketFlag = "1";
                        fscTaxInput.TaxReqFlightSegments.add(taxSegmentDetails);

                        BookingFlightSegmentDetails bookingSegmentDetails = new BookingFlightSegmentDetails();
                        bookingSegmentDetails.FlightId = irDirConFlightModelList.get(position).connecting_flight_list.get(i).flightID;
                        bookingSegmentDetails.ClassCode = irDirConFlightModelList.get(position).connecting_flight_list.get(i).classcode;
                        taxSegmentDetailsList.add(bookingSegmentDetails);

                    }
                    for (int k = 0; k < irDirConFlightModelList.get(position).connecting_return_flight_list.size(); k++) {

                        GetTaxRequest.TaxSegmentDetails taxSegmentDetails = new GetTaxRequest.TaxSegmentDetails();
                        taxSegmentDetails.AirlineCode = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_airlineCode;
                        taxSegmentDetails.BasicAmount = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_fare;
                        taxSegmentDetails.ClassCode = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_classCode;
                        taxSegmentDetails.FlightId = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_flightID;
                        taxSegmentDetails.ETicketFlag = "1";

                        fscTaxInput.TaxReqFlightSegments.add(taxSegmentDetails);

                        BookingFlightSegmentDetails bookingSegmentDetails = new BookingFlightSegmentDetails();
                        bookingSegmentDetails.FlightId = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_flightID;
                        bookingSegmentDetails.ClassCode = irDirConFlightModelList.get(position).connecting_return_flight_list.get(k).r_classCode;
                        taxSegmentDetailsList_return.add(bookingSegmentDetails);
                    }
                    // Every passenger's list receives references to the same segment objects,
                    // onward legs before return legs.
                    for (int i = 0; i < bookInputDetails.BookingDetails.PassengerDetails.size(); i++) {
                        PassengerDetail passengerDetail = bookInputDetails.BookingDetails.PassengerDetails.get(i);
                        passengerDetail.BookingSegments.addAll(taxSegmentDetailsList);
                        passengerDetail.BookingSegments.addAll(taxSegmentDetailsList_return);
                    }

                    // The booking's airline code comes from the first onward leg.
                    bookInputDetails.BookingDetails.AirlineCode = irDirConFlightModelList.get(position).connecting_flight_list.get(0).airlineCode;
                }

                // The same login pair is set again on the booking request in onPostExecute.
                GetTaxRequest.Authentication auth = new GetTaxRequest.Authentication();
                auth.setLoginId("YOUR_LOGIN_ID");
                auth.setPassword("YOUR_PASSWORD");
                getTaxRequest.setAuthentication(auth);
                // The segment list is stored as the LCC input; doInBackground reads it back
                // through getLCCTaxInput.
                getTaxRequest.setLCCTaxInput(fscTaxInput);
                getTaxRequest.UserTrackId = userTrackID;


                // Copies the return flight onto the static onward model, so that one object
                // carries both directions once the click ends.
                returnInterFlightListModel.r_departureTime = returnInterFlightListModel_return.r_departureTime;
                returnInterFlightListModel.r_arrivalTime = returnInterFlightListModel_return.r_arrivalTime;
                returnInterFlightListModel.r_duration = returnInterFlightListModel_return.r_duration;
                returnInterFlightListModel.r_gross_fare = returnInterFlightListModel_return.r_gross_fare;
                returnInterFlightListModel.r_airlineCode = returnInterFlightListModel_return.r_airlineCode;
                returnInterFlightListModel.r_fare = returnInterFlightListModel_return.r_fare;
                returnInterFlightListModel.r_classCode = returnInterFlightListModel_return.r_classCode;
                returnInterFlightListModel.r_flightID = returnInterFlightListModel_return.r_flightID;
                returnInterFlightListModel.r_currencyCode = returnInterFlightListModel_return.r_currencyCode;

                // These fields become task arguments, but the task keeps only getTaxRequest.
                airlineCode = returnInterFlightListModel_onGoing.airlineCode;
                fare = returnInterFlightListModel_onGoing.fare;
                classCode = returnInterFlightListModel_onGoing.classcode;
                flightID = returnInterFlightListModel_onGoing.flightID;


                r_airlineCode = returnInterFlightListModel_return.r_airlineCode;

                r_fare = returnInterFlightListModel_return.r_fare;
                r_class_code = returnInterFlightListModel_return.r_classCode;
                r_flight_id = returnInterFlightListModel_return.r_flightID;
                // Each click starts its own task; the non-cancelable dialog from onPreExecute
                // stays up until onPostExecute runs.
                new Get_I_R_Tax(userTrackID, flightID, classCode, airlineCode, fare, r_userTrackID, r_flight_id, r_class_code, r_airlineCode, r_fare, getTaxRequest).execute();

            }
        });

        return view;
    }

    /**
     * Resets the shared BookInput's passenger counts and booking type and recreates one empty
     * PassengerDetail per person. When the person count is null or empty nothing changes, so the
     * entries and segments from an earlier click stay in place.
     */
    private void getRequestDataInput() {


        if (flightModelArrayList.get(0).getPersonNo() != null && flightModelArrayList.get(0).getPersonNo().length() > 0) {
            try {
                try {
                    // A missing or non-numeric count becomes 0 rather than stopping the booking;
                    // e.g. an empty child count gives ChildCount 0.
                    bookInputDetails.AdultCount = Integer.parseInt(flightModelArrayList.get(0).getAdultNo());
                } catch (NumberFormatException e) {
                    bookInputDetails.AdultCount = 0;
                } catch (Exception ex) {
                    bookInputDetails.AdultCount = 0;
                }
                try {
                    bookInputDetails.ChildCount = Integer.parseInt(flightModelArrayList.get(0).getChildNo());
                } catch (NumberFormatException ex) {
                    bookInputDetails.ChildCount = 0;
                } catch (Exception ex) {
                    bookInputDetails.ChildCount = 0;
                }
                try {
                    bookInputDetails.InfantCount = Integer.parseInt(flightModelArrayList.get(0).getInfantNo());
                } catch (NumberFormatException ex) {
                    bookInputDetails.InfantCount = 0;
                } catch (Exception ex) {
                    bookInputDetails.InfantCount = 0;
                }

                bookInputDetails.BookingType = "R";
                // Cleared before the person count is parsed: a non-numeric count ends in the outer
                // catch with an empty list, so the click then adds no booking segments.
                bookInputDetails.BookingDetails.PassengerDetails.clear();
                // one PassengerDetail entry is added per passenger
                Log.e("NumberOfPassengers:::>>", flightModelArrayList.get(0).getPersonNo());
                // The number of entries follows the total person count, not the sum of the three
                // counts parsed above.
                int NoOfPassenegers = Integer.parseInt(flightModelArrayList.get(0).getPersonNo());
                for (int i = 0; i < NoOfPassenegers; i++) {
                    PassengerDetail passangerDetails = new PassengerDetail();
                    bookInputDetails.BookingDetails.PassengerDetails.add(passangerDetails);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prices the clicked row over the network off the UI thread, then turns the joined answer into
     * fare totals and a booking request and opens the passenger screen.
     */
    class Get_I_R_Tax extends AsyncTask<Void, Void, JSONObject> {

        private GetTaxRequest getTaxRequest;

        /**
         * Only getTaxRequest is stored; the other arguments are not read, and the network call
         * sends the adapter's static r_userTrackID instead.
         */
        public Get_I_R_Tax(String userTrackID, String flightID, String classCode, String airlineCode, String fare, String r_userTrackID, String r_flight_id, String r_class_code, String r_airlineCode, String r_fare, GetTaxRequest getTaxRequest) {
            this.getTaxRequest = getTaxRequest;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created per run and stored in the adapter field, so the newest task's dialog is the
            // one that gets dismissed.
            prg = new ProgressDialog(context);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();

        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            // The request's segments are sent two a call: a direct pair's onward and return
            // flights, or the two legs of one direction of a connecting pair. The answers'
            // segments are joined in the request's order.
            List<GetTaxRequest.TaxSegmentDetails> segments = getTaxRequest.getLCCTaxInput().TaxReqFlightSegments;
            JSONObject json = null;
            // The loop runs only while a partner exists: 4 segments make calls for indexes 0-1 and
            // 2-3; with 3, index 2 is not sent; with fewer than 2 no call is made and null is
            // returned.
            for (int s = 0; s + 1 < segments.size(); s += 2) {
                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                // Each call is sent as booking type R with the shared return track ID; the first
                // segment of the pair uses plain names and its partner the r_-prefixed names.
                nvp.add(new BasicNameValuePair("BookingType", "R"));
                nvp.add(new BasicNameValuePair("UserTrackId", r_userTrackID));
                nvp.add(new BasicNameValuePair("FlightId", segments.get(s).FlightId));
                nvp.add(new BasicNameValuePair("ClassCode", segments.get(s).ClassCode));
                nvp.add(new BasicNameValuePair("AirlineCode", segments.get(s).AirlineCode));
                nvp.add(new BasicNameValuePair("ETicketFlag", "1"));
                nvp.add(new BasicNameValuePair("BasicAmount", segments.get(s).BasicAmount));

                nvp.add(new BasicNameValuePair("r_FlightId", segments.get(s + 1).FlightId));
                nvp.add(new BasicNameValuePair("r_ClassCode", segments.get(s + 1).ClassCode));
                nvp.add(new BasicNameValuePair("r_AirlineCode", segments.get(s + 1).AirlineCode));
                nvp.add(new BasicNameValuePair("r_ETicketFlag", "1"));
                nvp.add(new BasicNameValuePair("r_BasicAmount", segments.get(s + 1).BasicAmount));

                String url = "https://booking.example/mobile/airInter.php?do=GetLCCAirTax";

                // Runs synchronously on the task's background thread, so the calls happen one
                // after another.
                JSONObject answer = jsonParser.makeHttpRequest(url, "POST", nvp);
                Log.d("I_flight Tax json..!!", answer.toString());
                // The first answer becomes the result object; later answers are merged into it.
                if (json == null) {
                    json = answer;
                } else {
                    try {
                        // joined is the first answer's own array, so put extends the result in
                        // place; e.g. two answers of two segments each leave four segments in it.
                        JSONArray joined = json.getJSONObject("LCCTaxOutput").getJSONArray("TaxResFlightSegments");
                        JSONArray more = answer.getJSONObject("LCCTaxOutput").getJSONArray("TaxResFlightSegments");
                        for (int k = 0; k < more.length(); k++) {
                            joined.put(more.get(k));
                        }
                    } catch (JSONException e) {
                        // a direction that can't be priced leaves the pair unpriced
                        json = new JSONObject();
                    }
                }
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // Dismissed before parsing, so any alert below appears without the dialog behind it.
            if (prg.isShowing()) {
                prg.dismiss();
            }

            // register fare break up details
            int totalTaxAmount;
            int transactionFee;
            int serviceCharge;
            // Also used as per-segment scratch in the parse loop, then reset and reused as the
            // onward adult sum.
            int grossAmount = 0;
            String commission;
            String currencyCode;
            String basicCurrencyCode = "";

            // for initializing fare breakup details in new arraylist
            if (fareBreakUpDetailsList.size() > 0) {
                fareBreakUpDetailsList.clear();
            }
            iChildList.clear();
            iInfantList.clear();

            String flightStatus = null;
            int baggageAndMealsFlag;
            int basicAmount_adult;
            int equivalentFare_adult;
            String baggeges_segment, meal_segment;
            String passportExpiryDate_adult, passportIssuingCountry_adult, nationality_adult, age_adult, idProof_adult, passportNumber_adult, gender_adult, dateOfBirth_adult;
            String baggeges_root, meal_root, specialServices_root;
            String passportExpiryDate_child, passportIssuingCountry_child, nationality_child, age_child, idProof_child, passportNumber_child, gender_child, dateOfBirth_child;
            String passportExpiryDate_infant, passportIssuingCountry_infant, nationality_infant, age_infant, idProof_infant, passportNumber_infant, gender_infant, dateOfBirth_infant;

            // A missing key leaves flightStatus null, which falls to the No Data Found alert; this
            // is the path after a failed merge, because the result is then an empty object.
            try {
                flightStatus = json.getString("ResponseStatus");
                // Overwrites the static r_userTrackID, so the next tax call from any row sends
                // this value.
                r_userTrackID = json.getString("UserTrackId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the string 1 counts as success; calling equals on the literal also covers a
            // null status.
            if ("1".equals(flightStatus)) {
                try {
                    ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment> taxResFlightSegmentModels = new ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment>();

                    JSONObject taxOutputObj = null;

                    // Answers may name the output LCCTaxOutput or TaxOutput; if neither exists the
                    // fallback throws into the outer catch.
                    try {
                        taxOutputObj = json.getJSONObject("LCCTaxOutput");
                    } catch (Exception ex) {
                        taxOutputObj = json.getJSONObject("TaxOutput");
                    }
                    baggageAndMealsFlag = taxOutputObj.getInt("BaggageAndMealsFlag");
                    JSONArray taxResFlightSegmentArray = taxOutputObj.getJSONArray("TaxResFlightSegments");

                    // One adult break-up per answer segment, in the joined order: onward segments
                    // first, then return segments.
                    for (int i = 0; i < taxResFlightSegmentArray.length(); i++) {

                        JSONObject segmentObject = taxResFlightSegmentArray.getJSONObject(i);
                        String flightId = segmentObject.getString("FlightId");
                        JSONObject adultTaxObj = segmentObject.getJSONObject("AdultTax");
                        JSONObject fareBreakUpDetails_Obj = adultTaxObj.getJSONObject("FareBreakUpDetails");
                        basicCurrencyCode = fareBreakUpDetails_Obj.getString("BasicCurrencyCode");
                        currencyCode = fareBreakUpDetails_Obj.getString("CurrencyCode");
                        basicAmount_adult = fareBreakUpDetails_Obj.getInt("BasicAmount");
                        equivalentFare_adult = fareBreakUpDetails_Obj.getInt("EquivalentFare");

                        FlightGetTaxResponseModel.FareBreakUpDetails fareBreakUpDetailsObj = new FlightGetTaxResponseModel.FareBreakUpDetails();
                        fareBreakUpDetailsObj.setBasicCurrencyCode(basicCurrencyCode);
                        fareBreakUpDetailsObj.setCurrencyCode(currencyCode);
                        fareBreakUpDetailsObj.setBasicAmount(basicAmount_adult);
                        fareBreakUpDetailsObj.setEquivalentFare(equivalentFare_adult);

                        FlightGetTaxResponseModel.AdultTax adultTaxModel = new FlightGetTaxResponseModel.AdultTax();
                        adultTaxModel.setFareBreakUpDetails(fareBreakUpDetailsObj);

                        FlightGetTaxResponseModel.TaxResFlightSegment taxResFlightSegmentobj = new FlightGetTaxResponseModel.TaxResFlightSegment();
                        taxResFlightSegmentobj.setFlightId(flightId);
                        taxResFlightSegmentobj.setAdultTax(adultTaxModel);
                        taxResFlightSegmentModels.add(taxResFlightSegmentobj);

                        JSONArray taxDetails_array = fareBreakUpDetails_Obj.getJSONArray("TaxDetails");
                        for (int k = 0; k < taxDetails_array.length(); k++) {
                            JSONObject taxDetail = taxDetails_array.getJSONObject(k);
                            String c_description = taxDetail.getString("Description");
                            int c_amount = taxDetail.getInt("Amount");

                            FlightGetTaxResponseModel.TaxDetail taxDetailModel = new FlightGetTaxResponseModel.TaxDetail();
                            taxDetailModel.setDescription(c_description);
                            taxDetailModel.setAmount(c_amount);

                        }
                        totalTaxAmount = fareBreakUpDetails_Obj.getInt("TotalTaxAmount");
                        transactionFee = fareBreakUpDetails_Obj.getInt("TransactionFee");
                        serviceCharge = fareBreakUpDetails_Obj.getInt("ServiceCharge");
                        grossAmount = fareBreakUpDetails_Obj.getInt("GrossAmount");
                        commission = fareBreakUpDetails_Obj.getString("Commission");

                        fareBreakUpDetailsObj.setTotalTaxAmount(totalTaxAmount);
                        fareBreakUpDetailsObj.setTransactionFee(transactionFee);
                        fareBreakUpDetailsObj.setServiceCharge(serviceCharge);
                        fareBreakUpDetailsObj.setGrossAmount(grossAmount);
                        fareBreakUpDetailsObj.setCommission(commission);

                        fareBreakUpDetailsList.add(fareBreakUpDetailsObj);

                        // getString turns a JSON null into the text null, which is how a segment
                        // without a child or infant price is recognised.
                        String childTax = segmentObject.getString("ChildTax");
                        String infantTax = segmentObject.getString("InfantTax");

                        // Only segments with a child price add to iChildList; e.g. if only the
                        // return segment of a direct pair has one, it sits at index 0 of
                        // iChildList.
                        if (!childTax.equals("null")) {
                            JSONObject childTaxObj = segmentObject.getJSONObject("ChildTax");
                            JSONObject c_fareBreakUpDetails = childTaxObj.getJSONObject("FareBreakUpDetails");
                            c_basicCurrencyCode = c_fareBreakUpDetails.getString("BasicCurrencyCode");
                            c_currency_Code = c_fareBreakUpDetails.getString("CurrencyCode");
                            c_basicAmont = c_fareBreakUpDetails.getInt("BasicAmount");
                            c_equavalentFare = c_fareBreakUpDetails.getInt("EquivalentFare");

                            IChild iChildObj = new IChild();
                            iChildObj.c_basicAmount = c_basicAmont;
                            iChildObj.c_basicCurrencyCode = c_basicCurrencyCode;
                            iChildObj.c_equivalentFare = c_equavalentFare;
                            iChildObj.c_currencyCode = c_currency_Code;

                            JSONArray c_taxDetails = c_fareBreakUpDetails.getJSONArray("TaxDetails");
                            for (int k = 0; k < c_taxDetails.length(); k++) {
                                JSONObject taxDetail = c_taxDetails.getJSONObject(k);
                                String c_description = taxDetail.getString("Description");
                                int c_amount = taxDetail.getInt("Amount");

                                FlightGetTaxResponseModel.CtaxDetail ctaxDetailsObj = new FlightGetTaxResponseModel.CtaxDetail();
                                ctaxDetailsObj.setC_description(c_description);
                                ctaxDetailsObj.setC_amount(c_amount);
                            }
                            c_totalTaxAmount = c_fareBreakUpDetails.getInt("TotalTaxAmount");
                            c_transactionFee = c_fareBreakUpDetails.getInt("TransactionFee");
                            c_serviceCharge = c_fareBreakUpDetails.getInt("ServiceCharge");
                            c_grossAmount = c_fareBreakUpDetails.getInt("GrossAmount");
                            c_commission = c_fareBreakUpDetails.getString("Commission");


                            iChildObj.c_totalTaxAmount = c_totalTaxAmount;
                            iChildObj.c_transactionFee = c_transactionFee;
                            iChildObj.c_serviceCharge = c_serviceCharge;
                            iChildObj.c_grossAmount = c_grossAmount;
                            iChildObj.c_commission = c_commission;

                            iChildList.add(iChildObj);
                        }

                        // Infant Json Details on Tax Parse
                        if (!infantTax.equals("null")) {
                            JSONObject infantTaxObj = segmentObject.getJSONObject("InfantTax");
                            JSONObject i_fareBreakUpDetails = infantTaxObj.getJSONObject("FareBreakUpDetails");
                            i_basicCurrencyCode = i_fareBreakUpDetails.getString("BasicCurrencyCode");
                            i_currency_Code = i_fareBreakUpDetails.getString("CurrencyCode");
                            i_basicAmont = i_fareBreakUpDetails.getInt("BasicAmount");
                            i_equavalentFare = i_fareBreakUpDetails.getInt("EquivalentFare");

                            IInfant iInfantObj = new IInfant();
                            iInfantObj.i_basicAmount = i_basicAmont;
                            iInfantObj.i_basicCurrencyCode = i_basicCurrencyCode;
                            iInfantObj.i_equivalentFare = i_equavalentFare;
                            iInfantObj.i_currencyCode = i_currency_Code;

                            JSONArray i_taxDetails = i_fareBreakUpDetails.getJSONArray("TaxDetails");
                            for (int k = 0; k < i_taxDetails.length(); k++) {
                                JSONObject taxDetail = i_taxDetails.getJSONObject(k);
                                String c_description = taxDetail.getString("Description");
                                int c_amount = taxDetail.getInt("Amount");

                                FlightGetTaxResponseModel.CtaxDetail ctaxDetailsObj = new FlightGetTaxResponseModel.CtaxDetail();
                                ctaxDetailsObj.setC_description(c_description);
                                ctaxDetailsObj.setC_amount(c_amount);
                            }
                            i_totalTaxAmount = i_fareBreakUpDetails.getInt("TotalTaxAmount");
                            i_transactionFee = i_fareBreakUpDetails.getInt("TransactionFee");
                            i_serviceCharge = i_fareBreakUpDetails.getInt("ServiceCharge");
                            i_grossAmount = i_fareBreakUpDetails.getInt("GrossAmount");
                            i_commission = i_fareBreakUpDetails.getString("Commission");


                            iInfantObj.i_totalTaxAmount = i_totalTaxAmount;
                            iInfantObj.i_transactionFee = i_transactionFee;
                            iInfantObj.i_serviceCharge = i_serviceCharge;
                            iInfantObj.i_grossAmount = i_grossAmount;
                            iInfantObj.i_commission = i_commission;

                            iInfantList.add(iInfantObj);
                        }

                        // Baggage and meal values are kept as raw strings on the segment model.
                        baggeges_segment = segmentObject.getString("Baggages");
                        meal_segment = segmentObject.getString("Meals");
                        taxResFlightSegmentobj.setBaggages(baggeges_segment);
                        taxResFlightSegmentobj.setMeals(meal_segment);

                        taxResFlightSegmentList.add(taxResFlightSegmentobj);
                    }

                    // RequiredFields and its three sub-objects must all exist; any missing key
                    // throws into the catch that alerts No Data Found.
                    JSONObject requiredField = taxOutputObj.getJSONObject("RequiredFields");
                    JSONObject adultRequiredField = requiredField.getJSONObject("AdultReqFields");
                    age_adult = adultRequiredField.getString("Age");
                    idProof_adult = adultRequiredField.getString("IdProof");
                    passportNumber_adult = adultRequiredField.getString("PassportNumber");
                    gender_adult = adultRequiredField.getString("Gender");
                    dateOfBirth_adult = adultRequiredField.getString("DateOfBirth");
                    passportExpiryDate_adult = adultRequiredField.getString("PassportExpiryDate");
                    passportIssuingCountry_adult = adultRequiredField.getString("PassportIssuingCountry");
                    nationality_adult = adultRequiredField.getString("Nationality");

                    JSONObject childRequiredField = requiredField.getJSONObject("ChildReqFields");
                    age_child = childRequiredField.getString("Age");
                    idProof_child = childRequiredField.getString("IdProof");
                    passportNumber_child = childRequiredField.getString("PassportNumber");
                    gender_child = childRequiredField.getString("Gender");
                    dateOfBirth_child = childRequiredField.getString("DateOfBirth");
                    passportExpiryDate_child = childRequiredField.getString("PassportExpiryDate");
                    passportIssuingCountry_child = childRequiredField.getString("PassportIssuingCountry");
                    nationality_child = childRequiredField.getString("Nationality");

                    JSONObject infantRequiredField = requiredField.getJSONObject("InfantReqFields");
                    age_infant = infantRequiredField.getString("Age");
                    idProof_infant = infantRequiredField.getString("IdProof");
                    passportNumber_infant = infantRequiredField.getString("PassportNumber");
                    gender_infant = infantRequiredField.getString("Gender");
                    dateOfBirth_infant = infantRequiredField.getString("DateOfBirth");
                    passportExpiryDate_infant = infantRequiredField.getString("PassportExpiryDate");
                    passportIssuingCountry_infant = infantRequiredField.getString("PassportIssuingCountry");
                    nationality_infant = infantRequiredField.getString("Nationality");

                    baggeges_root = taxOutputObj.getString("Baggages");
                    meal_root = taxOutputObj.getString("Meals");
                    specialServices_root = taxOutputObj.getString("SpecialServices");


                    FlightGetTaxResponseModel.AdultReqFields adultReqFieldsModel = new FlightGetTaxResponseModel.AdultReqFields();
                    adultReqFieldsModel.setAge(age_adult);
                    adultReqFieldsModel.setIdProof(idProof_adult);
                    adultReqFieldsModel.setPassportNumber(passportNumber_adult);
                    adultReqFieldsModel.setGender(gender_adult);
                    adultReqFieldsModel.setDateOfBirth(dateOfBirth_adult);
                    adultReqFieldsModel.setPassportExpiryDate(passportExpiryDate_adult);
                    adultReqFieldsModel.setPassportIssuingCountry(passportIssuingCountry_adult);
                    adultReqFieldsModel.setNationality(nationality_adult);

                    FlightGetTaxResponseModel.ChildReqFields childReqFieldsModel = new FlightGetTaxResponseModel.ChildReqFields();
                    childReqFieldsModel.setAge(age_child);
                    childReqFieldsModel.setIdProof(idProof_child);
                    childReqFieldsModel.setPassportNumber(passportNumber_child);
                    childReqFieldsModel.setGender(gender_child);
                    childReqFieldsModel.setDateOfBirth(dateOfBirth_child);
                    childReqFieldsModel.setPassportExpiryDate(passportExpiryDate_child);
                    childReqFieldsModel.setPassportIssuingCountry(passportIssuingCountry_child);
                    childReqFieldsModel.setNationality(nationality_child);

                    FlightGetTaxResponseModel.InfantReqFields infantReqFieldsModel = new FlightGetTaxResponseModel.InfantReqFields();
                    infantReqFieldsModel.setAge(age_infant);
                    infantReqFieldsModel.setIdProof(idProof_infant);
                    infantReqFieldsModel.setPassportNumber(passportNumber_infant);
                    infantReqFieldsModel.setGender(gender_infant);
                    infantReqFieldsModel.setDateOfBirth(dateOfBirth_infant);
                    infantReqFieldsModel.setPassportExpiryDate(passportExpiryDate_infant);
                    infantReqFieldsModel.setPassportIssuingCountry(passportIssuingCountry_infant);
                    infantReqFieldsModel.setNationality(nationality_infant);

                    FlightGetTaxResponseModel.RequiredFields requiredFieldsModel = new FlightGetTaxResponseModel.RequiredFields();
                    requiredFieldsModel.setAdultReqFields(adultReqFieldsModel);
                    requiredFieldsModel.setChildReqFields(childReqFieldsModel);
                    requiredFieldsModel.setInfantReqFields(infantReqFieldsModel);


                    FlightGetTaxResponseModel.TaxOutput taxOutputModel = new FlightGetTaxResponseModel.TaxOutput();
                    taxOutputModel.setBaggageAndMealsFlag(baggageAndMealsFlag);
                    taxOutputModel.setBaggages(baggeges_root);
                    taxOutputModel.setMeals(meal_root);
                    taxOutputModel.setRequiredFields(specialServices_root);
                    taxOutputModel.setTaxResFlightSegments(taxResFlightSegmentModels);

                    FlightGetTaxResponseModel resObj = new FlightGetTaxResponseModel();
                    resObj.setUserTrackId(r_userTrackID);
                    // Cannot fail here, since flightStatus equals 1 on this path.
                    resObj.setResponseStatus(Integer.parseInt(flightStatus));
                    resObj.setTaxOutput(taxOutputModel);


                    // The onward segments come first, then as many return segments; each
                    // direction is priced over all of its segments.
                    int onward = fareBreakUpDetailsList.size() / 2;
                    // The reset is needed because grossAmount and the c_ and i_ fields still hold
                    // the last segment's values from parsing, and the r_ sums hold the previous
                    // click's totals.
                    grossAmount = r_gross_amount = c_grossAmount = r_c_gross_amount = i_grossAmount = r_i_gross_amount = 0;
                    for (int i = 0; i < fareBreakUpDetailsList.size(); i++) {
                        if (i < onward) {
                            grossAmount += fareBreakUpDetailsList.get(i).grossAmount;
                            // A child or infant entry is read at the break-up index when one
                            // exists, else 0 is added; e.g. with child prices only on the two
                            // onward segments of four, indexes 0 and 1 add to the onward child sum
                            // and the return child sum stays 0.
                            c_grossAmount += iChildList.size() > i ? iChildList.get(i).c_grossAmount : 0;
                            i_grossAmount += iInfantList.size() > i ? iInfantList.get(i).i_grossAmount : 0;
                        } else {
                            r_gross_amount += fareBreakUpDetailsList.get(i).grossAmount;
                            r_c_gross_amount += iChildList.size() > i ? iChildList.get(i).c_grossAmount : 0;
                            r_i_gross_amount += iInfantList.size() > i ? iInfantList.get(i).i_grossAmount : 0;
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure alerts and returns, so no booking screen opens and the
                    // booking amount is left unset.
                    e.printStackTrace();
                    alert.showAlertDialog(context, "Alert!!", "No Data Found", false);
                    return;
                }

                BookingDetails.PaymentDetails paymentDetails = new BookingDetails.PaymentDetails();
                // The currency is the BasicCurrencyCode of the last segment parsed.
                paymentDetails.CurrencyCode = basicCurrencyCode;
                // Each direction multiplies its per-person gross by the counts from the search
                // model, e.g. 2 adults at 5000 plus 1 child at 4000 give 14000 onward, and 4500
                // and 3500 back give 12500 more, 26500 in all. These counts are parsed again
                // without the default to 0 used in getRequestDataInput, so a non-numeric count
                // throws here.
                int total_bookingAmount = (grossAmount * Integer.parseInt(flightModelArrayList.get(0).getAdultNo())) + (c_grossAmount * Integer.parseInt(flightModelArrayList.get(0).getChildNo())) + (i_grossAmount * Integer.parseInt(flightModelArrayList.get(0).getInfantNo()));

                int return_total_bookingAmount = (r_gross_amount * Integer.parseInt(flightModelArrayList.get(0).getAdultNo())) + (r_c_gross_amount * Integer.parseInt(flightModelArrayList.get(0).getChildNo())) + (r_i_gross_amount * Integer.parseInt(flightModelArrayList.get(0).getInfantNo()));

                int total_fare = total_bookingAmount + return_total_bookingAmount;

                // The same total is set on the payment details and on the BookInput.
                paymentDetails.Amount = total_fare;
                bookInputDetails.BookingDetails.PaymentDetails = paymentDetails;
                bookInputDetails.TotalAmount = total_fare;

                // request data input forming
                GetBookRequestWrapper.Authentication authentication = new GetBookRequestWrapper.Authentication();
                authentication.setLoginId("YOUR_LOGIN_ID");
                authentication.setPassword("YOUR_PASSWORD");

                getBookRequestWrapper.setAuthentication(authentication);
                // The BookInput carries the passenger entries and segments added on click plus the
                // amounts set above.
                getBookRequestWrapper.LCCBookInput = bookInputDetails;
                getBookRequestWrapper.UserTrackId = userTrackID;

                // Per-person gross amounts for each direction and passenger type travel as
                // separate extras beside the full booking request.
                Intent intent = new Intent(context, PassengerDetailsActivity.class);
                intent.putExtra("flightModelArrayList", flightModelArrayList);
                intent.putExtra("gross_fare", grossAmount);
                intent.putExtra("child_fare", c_grossAmount);
                intent.putExtra("infant_fare", i_grossAmount);
                intent.putExtra("r_gross_fare", r_gross_amount);
                intent.putExtra("r_child_fare", r_c_gross_amount);
                intent.putExtra("r_infant_fare", r_i_gross_amount);
                intent.putExtra("bookingRequest", getBookRequestWrapper);
                intent.putExtra("flag_tax", 4);


                // Starts the passenger screen with the two custom animations from resources.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.screen_one, R.anim.screen_two);
                Bundle bndlanimation = options.toBundle();
                context.startActivity(intent, bndlanimation);


            } else {
                alert.showAlertDialog(context, "Alert!!", "No Data Found", false);
            }
        }
    }

    /**
     * Holds the row's onward and return views so a recycled row skips the lookups.
     */
    class ViewHolder {
        TextView tvFlightType, tvDeparture, tvArrival, tvDuration, tvFare, tv_r_Duration, tv_r_Fare, tv_r_FlightType, tv_r_Departure, tv_r_Arrival;
        LinearLayout lnrRoot;
    }
}
