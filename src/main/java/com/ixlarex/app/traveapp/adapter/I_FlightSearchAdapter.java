/*
 * Backs a list of international flight results in which each row is either a direct flight or a
 * two-leg connecting flight, read from segment and fare lists held statically by
 * FlightSearchActivity. The adapter keeps one set of scratch fields: directFlight or connectFlight
 * fills them for a given row, and getView and the click handler read them straight after. Tapping
 * a row fills the fields again for that row and starts Get_I_Tax, which posts the choice to a tax
 * endpoint behind a modal progress dialog. When the response status is "1", the response is parsed
 * into tax and required-field models, adult, child and infant gross amounts are summed over the
 * segments, and PassengerDetailsActivity opens with the fare details; any other status shows an
 * alert.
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

import com.ixlarex.app.traveapp.FlightSearchActivity;
import com.ixlarex.app.traveapp.PassengerDetailsActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightGetTax.FlightGetTaxResponseModel;
import com.ixlarex.app.traveapp.model.FlightModel;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.IChild;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.IInfant;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableFareDetails;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableFlight;
import com.ixlarex.app.traveapp.model.I_Flight_Avail.I_AvailableSegment;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows from 0 up to the number of direct segments are direct flights; every row after that is a
 * connecting pair.
 */
public class I_FlightSearchAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, show the progress dialog and alert, and start the next activity, so it
     * must be a context that can show dialogs.
     */
    Context context;
    /**
     * Not used for display; it is only forwarded unchanged as an extra to
     * PassengerDetailsActivity.
     */
    ArrayList<FlightModel> flightModelArrayList;
    /**
     * Sets the row count and item lookup only; the row contents come from the segment and fare
     * lists below.
     */
    ArrayList<I_AvailableFlight> i_availableFlightArrayList;
    LayoutInflater inflater;
    /**
     * Shared by every Get_I_Tax task that this adapter starts.
     */
    JsonParser jsonParser = new JsonParser();
    /**
     * Scratch fields for one row, overwritten by each directFlight or connectFlight call; getView,
     * the click handler and Get_I_Tax.onPostExecute read whatever the latest of those calls left
     * here.
     */
    String duration;
    String airlineCode;
    String departureTime;
    String connect_departureTime;
    String connect_arrivalTime;
    String connect_duration;
    String classCode;
    /**
     * currencyCode and connect_currencyCode come from the segments; c_currency_Code and
     * i_currency_Code are filled from the child and infant parts of the tax response.
     */
    String currencyCode,c_currency_Code,i_currency_Code,connect_currencyCode;
    /**
     * Passed to each Get_I_Tax task; the task then replaces its own copy with the UserTrackId
     * returned by the server.
     */
    String userTrackID;
    String flightID;
    String arrivalTime;
    String fare;
    String fare_type;
    String gross_fare;
    String flight_type;
    String connect_flightID;
    String connect_classCode;
    String connect_airlineCode;
    String connect_fare;
    String connect_gross_fare;
    String connect_fare_type;
    /**
     * Child fare breakdown values are written only by onPostExecute when the response holds child
     * tax, so they keep the last parsed values until then.
     */
    String c_commission = null;
    String i_commission;
    /**
     * Child (c_) and infant (i_) fare breakdown values parsed from the tax response; the gross
     * amounts are reset to zero at the start of each onPostExecute and then summed over the
     * segments.
     */
    int i_basicAmont,c_basicAmont;
    String i_basicCurrencyCode,c_basicCurrencyCode;
    int i_equavalentFare;
    int c_equavalentFare;
    int i_totalTaxAmount;
    int c_totalTaxAmount;
    int i_transactionFee;
    int c_transactionFee;
    int i_serviceCharge;
    int c_serviceCharge;
    int i_grossAmount;
    int c_grossAmount;

    /**
     * Cached once in the constructor; the direct/connecting split in getView and onClick relies on
     * this count, not on the live list size.
     */
    int direct_segment_list_size;
    int connecting_segment_list_size;

    AlertMessage alert;

    /**
     * These references are copied from FlightSearchActivity's static fields when the adapter is
     * built, so the static lists must be filled before the constructor runs. The connecting lists
     * hold two entries per connecting flight, stored side by side.
     */
    ArrayList<I_AvailableSegment> direct_segment_list = FlightSearchActivity.intr_directAvailSegment;
    ArrayList<I_AvailableSegment> connecting_segment_list = FlightSearchActivity.intr_connectAvailSegment;
    ArrayList<I_AvailableFareDetails> intr_directAvailFareList = FlightSearchActivity.intr_directAvailFareList;
    ArrayList<I_AvailableFareDetails> intr_connectAvailFareList = FlightSearchActivity.intr_connectAvailFareList;

    /**
     * Created again by every task in onPreExecute; onPostExecute dismisses whichever dialog this
     * field holds at that point.
     */
    ProgressDialog prg;

    /**
     * Field initializers have already read the static lists, so the sizes taken here match the
     * lists as they stood when the adapter was created.
     */
    public I_FlightSearchAdapter(Context context, ArrayList<FlightModel> flightModelArrayList,
                                 ArrayList<I_AvailableFlight> i_availableFlightArrayList,
                                 String userTrackID) {
        this.context = context;
        this.flightModelArrayList = flightModelArrayList;
        this.i_availableFlightArrayList = i_availableFlightArrayList;
        this.userTrackID = userTrackID;
        inflater = LayoutInflater.from(context);

        alert = new AlertMessage();
        // The size() calls throw if FlightSearchActivity has not set the static lists yet.
        direct_segment_list_size = direct_segment_list.size();
        connecting_segment_list_size = connecting_segment_list.size();
    }

    @Override
    public int getCount() {
        // The row count comes from the flight list, while the row contents are indexed into the
        // segment lists, so each row position must also be a valid index there.
        return i_availableFlightArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw I_AvailableFlight; the segment and fare lists, not this object, drive
        // what getView displays.
        return i_availableFlightArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they are not stable when the data changes.
        return position;
    }

    /**
     * Caches the row's child views so a recycled row is not searched again with findViewById.
     */
    static class ViewHolder {
        TextView tvFlightType;
        TextView tvDeparture;
        TextView tvArrival;
        TextView tvDuration;
        TextView tvFare;
        TextView tv_fare_type;
        LinearLayout lnrRoot;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A fresh holder is made on every call but is replaced by the cached one when the row is
        // recycled.
        ViewHolder holder = new ViewHolder();

        if (row == null) {
            // Inflating with a null parent means the root layout parameters in the XML are not
            // applied to the row.
            row = inflater.inflate(R.layout.flight_view, null);
            holder.tvFlightType = (TextView) row.findViewById(R.id.tv_flightType_flightView);
            holder.tvDeparture = (TextView) row.findViewById(R.id.tv_departure_time_flightView);
            holder.tvArrival = (TextView) row.findViewById(R.id.tv_arrival_time_flightView);
            holder.tvDuration = (TextView) row.findViewById(R.id.tv_duration_flightView);
            holder.tvFare = (TextView) row.findViewById(R.id.tv_flightFare_flightView);
            holder.lnrRoot = (LinearLayout) row.findViewById(R.id.lnrRoot_flightView);
            holder.tv_fare_type = (TextView) row.findViewById(R.id.tv_fareDetails_flightView);
            // The holder stays attached to the row view, so later calls that receive this view as
            // convertView can read it back.
            row.setTag(holder);
        } else {
            // Recycled rows already carry a holder from an earlier inflate.
            holder = (ViewHolder) row.getTag();
        }

        // Set color of LinearLayout
        holder.lnrRoot.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.LTGRAY);

        // Example: with 3 direct segments, positions 0 to 2 are direct rows and position 3 is the
        // first connecting row.
        if (position < direct_segment_list_size) {
            directFlight(position);
            holder.tvFlightType.setText(airlineCode);
            holder.tvDeparture.setText(departureTime);
            holder.tvArrival.setText(arrivalTime);
            holder.tvDuration.setText(duration);
            holder.tvFare.setText(gross_fare);
            holder.tv_fare_type.setText(fare_type);

        } else {
            // After this call the scratch fields hold the first leg and the connect_ fields hold
            // the second leg.
            connectFlight(position);
            holder.tvFlightType.setText(airlineCode + " " + connect_airlineCode);
            holder.tvDeparture.setText(departureTime + " " + connect_departureTime);
            holder.tvArrival.setText(arrivalTime + " " + connect_arrivalTime);
            holder.tvDuration.setText(duration + " " + connect_duration);
            // Both gross fares must be plain integer strings, or parseInt throws
            // NumberFormatException: "4500" and "3200" show as 7700.
            holder.tvFare.setText(String.valueOf(Integer.parseInt(gross_fare)
                    + Integer.parseInt(connect_gross_fare)));
            holder.tv_fare_type.setText(fare_type + " " + connect_fare_type);
        }

        // The listener captures only position; the scratch fields are filled again inside onClick
        // because rendering other rows has overwritten them since this row was drawn.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same split as in getView: directFlight fills the fields that the six-argument
                // constructor then copies into the task.
                if (position < direct_segment_list_size) {
                    directFlight(position);
                    Get_I_Tax getITax = new Get_I_Tax(userTrackID, flightID, classCode,
                            airlineCode, fare, flight_type);
                    getITax.execute();
                } else {
                    // The ten-argument constructor copies both legs' ids, class codes, airline
                    // codes and basic fares, so the task keeps its own values for those.
                    connectFlight(position);
                    Get_I_Tax getITax = new Get_I_Tax(userTrackID, flightID, classCode,
                            airlineCode, fare, flight_type, connect_flightID, connect_classCode,
                            connect_airlineCode, connect_fare);
                    getITax.execute();
                }
            }
        });
        return row;
    }

    /**
     * Fills the scratch fields from direct_segment_list and intr_directAvailFareList at the same
     * index, so the two lists must be aligned entry by entry. Sets flight_type to "direct", which
     * Get_I_Tax uses to pick the request layout.
     */
    public void directFlight(int position) {
        flight_type = "direct";
        ArrayList<I_AvailableSegment> flight_segment_list = direct_segment_list;
        ArrayList<I_AvailableFareDetails> fareDetailses_list = intr_directAvailFareList;
        airlineCode = flight_segment_list.get(position).getAirlineCode();

        String departureTim = flight_segment_list.get(position).getDepartureDateTime();
        String arrivalTim = flight_segment_list.get(position).getArrivalDateTime();
        duration = flight_segment_list.get(position).getDuration();

        // Keeps characters 11 to 15 of the date-time; for a value shaped like yyyy-MM-ddTHH:mm:ss
        // this is HH:mm. Strings shorter than 16 characters throw StringIndexOutOfBoundsException.
        departureTime = departureTim.substring(11, 16);
        arrivalTime = arrivalTim.substring(11, 16);

        currencyCode = flight_segment_list.get(position).getCurrencyCode();
        flightID = flight_segment_list.get(position).getFlightID();
        // Class code and fares come from the fare list, not the segment list, using the same
        // index.
        classCode = fareDetailses_list.get(position).getClassCode();
        // The basic amount (not the gross) is the fare that is sent to the tax service.
        fare = fareDetailses_list.get(position).getBasicAmount();
        gross_fare = fareDetailses_list.get(position).getGrossAmount();
        fare_type = fareDetailses_list.get(position).getFareType();
    }

    /**
     * Fills both the first-leg scratch fields and the connect_ fields for a connecting row, and
     * sets flight_type to "connect". The connecting lists hold two entries per row, first leg then
     * second leg.
     */
    public void connectFlight(int position) {
        flight_type = "connect";
        // Turns the list position into a count among connecting rows; this uses the live list
        // size, while getView uses the size cached in the constructor.
        int pos_direct = position - direct_segment_list.size();
        // Equal to pos_direct * 2. Example: with 3 direct segments, position 5 gives pos_direct 2,
        // first leg at index 4 and second leg at index 5.
        int pos = pos_direct + pos_direct * 1;
        int pos_connect = pos + 1;

        ArrayList<I_AvailableSegment> flight_segment_list = connecting_segment_list;
        ArrayList<I_AvailableFareDetails> fareDetailses_list = intr_connectAvailFareList;

        airlineCode = flight_segment_list.get(pos).getAirlineCode();

        String departureTim = flight_segment_list.get(pos).getDepartureDateTime();
        String arrivalTim = flight_segment_list.get(pos).getArrivalDateTime();
        duration = flight_segment_list.get(pos).getDuration();

        departureTime = departureTim.substring(11, 16);
        arrivalTime = arrivalTim.substring(11, 16);

        currencyCode = flight_segment_list.get(pos).getCurrencyCode();
        flightID = flight_segment_list.get(pos).getFlightID();
        classCode = fareDetailses_list.get(pos).getClassCode();
        fare = fareDetailses_list.get(pos).getBasicAmount();
        gross_fare = fareDetailses_list.get(pos).getGrossAmount();
        fare_type = fareDetailses_list.get(pos).getFareType();

        // The second leg comes from the next entry in the same pair, from both the segment list
        // and the fare list.
        connect_airlineCode = flight_segment_list.get(pos_connect).getAirlineCode();

        String departureTims = flight_segment_list.get(pos_connect).getDepartureDateTime();
        String arrivalTims = flight_segment_list.get(pos_connect).getArrivalDateTime();
        connect_duration = flight_segment_list.get(pos_connect).getDuration();

        connect_departureTime = departureTims.substring(11, 16);
        connect_arrivalTime = arrivalTims.substring(11, 16);

        connect_currencyCode = flight_segment_list.get(pos_connect).getCurrencyCode();
        connect_flightID = flight_segment_list.get(pos_connect).getFlightID();
        connect_classCode = fareDetailses_list.get(pos_connect).getClassCode();
        connect_fare = fareDetailses_list.get(pos_connect).getBasicAmount();
        connect_gross_fare = fareDetailses_list.get(pos_connect).getGrossAmount();
        connect_fare_type = fareDetailses_list.get(pos_connect).getFareType();
    }


    /**
     * Requests tax details for the chosen flight in the background. Constructor fields hide the
     * adapter fields of the same names, so the request and the fare and flight ids in the Intent
     * use the task's own copies; departure time, currency, duration, arrival time and gross fare
     * are still read from the adapter's scratch fields.
     */
    class Get_I_Tax extends AsyncTask<Void, Void, JSONObject> {

        String userTrackID, flightID, classCode, airlineCode, fare, flight_type,
                connect_flightID, connect_classCode, connect_airlineCode, connect_fare;

        /**
         * Direct flights: the connect_ fields stay null, and doInBackground does not read them
         * because flight_type is "direct".
         */
        public Get_I_Tax(String userTrackID, String flightID, String classCode,
                         String airlineCode, String fare, String flight_type) {
            this.userTrackID = userTrackID;
            this.flightID = flightID;
            this.classCode = classCode;
            this.airlineCode = airlineCode;
            this.fare = fare;
            this.flight_type = flight_type;
        }

        /**
         * Connecting flights: takes the first leg's values plus the second leg's id, class code,
         * airline code and basic fare.
         */
        public Get_I_Tax(String userTrackID, String flightID, String classCode,
                         String airlineCode, String fare, String flight_type,
                         String connect_flightID, String connect_classCode,
                         String connect_airlineCode, String connect_fare) {

            this.userTrackID = userTrackID;
            this.flightID = flightID;
            this.classCode = classCode;
            this.airlineCode = airlineCode;
            this.fare = fare;
            this.flight_type = flight_type;
            this.connect_flightID = connect_flightID;
            this.connect_classCode = connect_classCode;
            this.connect_airlineCode = connect_airlineCode;
            this.connect_fare = connect_fare;

        }

        /**
         * Shows a progress dialog on the UI thread before the request starts; the dialog is set up
         * here, so context must be able to host one.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(context);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // The dialog cannot be dismissed by the user, so only onPostExecute closes it.
            prg.setCancelable(false);
            prg.show();
        }

        /**
         * Builds the POST form from the task's fields and makes the request off the UI thread
         * through the shared JsonParser.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {

            List<NameValuePair> nvp = new ArrayList<NameValuePair>();

            // Direct requests put flight_type first; the other keys are the same as the first-leg
            // keys of a connecting request, with fixed BookingType and ETicketFlag values.
            if (flight_type.equals("direct")) {
                nvp.add(new BasicNameValuePair("flight_type", flight_type));
                nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
                nvp.add(new BasicNameValuePair("FlightId", flightID));
                nvp.add(new BasicNameValuePair("BookingType", "O"));
                nvp.add(new BasicNameValuePair("ClassCode", classCode));
                nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
                nvp.add(new BasicNameValuePair("ETicketFlag", "1"));
                nvp.add(new BasicNameValuePair("BasicAmount", fare));

            } else {
                // Connecting requests send the first leg under plain keys and the second leg under
                // keys with an r_ prefix.
                nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
                nvp.add(new BasicNameValuePair("FlightId", flightID));
                nvp.add(new BasicNameValuePair("BookingType", "O"));
                nvp.add(new BasicNameValuePair("ClassCode", classCode));
                nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
                nvp.add(new BasicNameValuePair("ETicketFlag", "1"));
                nvp.add(new BasicNameValuePair("BasicAmount", fare));

                // Connecting flight
                nvp.add(new BasicNameValuePair("flight_type", flight_type));
                // The second leg's basic amount is sent separately as r_BasicAmount and is not
                // added into BasicAmount.
                nvp.add(new BasicNameValuePair("r_FlightId", connect_flightID));
                nvp.add(new BasicNameValuePair("r_ClassCode", connect_classCode));
                nvp.add(new BasicNameValuePair("r_AirlineCode", connect_airlineCode));
                nvp.add(new BasicNameValuePair("r_ETicketFlag", "1"));
                nvp.add(new BasicNameValuePair("r_BasicAmount", connect_fare));
            }

            // The action is picked by the do query parameter on the URL, while the flight details
            // go in the POST body.
            String url = "https://booking.example/Mobile_App1/airInter.php"
                    + "?do=GetLCCAirTax";

            // The parsed JSON object is handed to onPostExecute as result.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);
            // toString is called straight on the result, so this line needs a non-null object.
            Log.d("I_flight Tax json..!!", json.toString());
            return json;
        }

        /**
         * Runs on the UI thread: logs the raw response to a file, closes the dialog, parses the
         * response into models, and either opens PassengerDetailsActivity or shows an alert.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // Print Json in text file
            CommonUtility.printTaxFile(context, result.toString());

            // Checked so that dismiss is called only on a dialog that is still on screen.
            if (prg.isShowing()) {
                prg.dismiss();
            }

            // grossAmount is local to this call; the child and infant totals are adapter fields,
            // so they are reset here before being summed over the segments.
            String response = null;
            int grossAmount = 0;
            c_grossAmount = 0;
            i_grossAmount = 0;
            try {
                // If either key is missing, the exception is caught and logged; response stays
                // null when ResponseStatus is absent, which leads to the alert branch.
                response = result.getString("ResponseStatus");
                // Replaces the task's own userTrackID (not the adapter's) with the server's value;
                // that value is the one passed on in the Intent.
                userTrackID = result.getString("UserTrackId");
                System.out.println(userTrackID);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the string "1" counts as success; "1".equals also treats a null response as
            // failure without throwing.
            if ("1".equals(response)) {
                try {

                    ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment> taxResFlightSegmentModels = new ArrayList<FlightGetTaxResponseModel.TaxResFlightSegment>();

                    // Any missing key or wrong type from here on throws; the catch below logs it
                    // and PassengerDetailsActivity is not opened.
                    JSONObject jsonTaxOutput = result.getJSONObject("LCCTaxOutput");
                    // Read with getInt, so the flag must be numeric in the JSON.
                    int baggage_meal_flag = jsonTaxOutput.getInt("BaggageAndMealsFlag");

                    JSONArray taxResFlightSegment = jsonTaxOutput.getJSONArray("TaxResFlightSegments");
                    // One entry per flight segment: a direct flight usually returns one and a
                    // connecting flight two, and the amounts below are summed across all of them.
                    for (int i = 0; i < taxResFlightSegment.length(); i++) {
                        JSONObject jsonObject = taxResFlightSegment.getJSONObject(i);

                        // TaxResFlightSegments
                        String flightId = jsonObject.getString("FlightId");

                        // AdultTax
                        JSONObject adultTax = jsonObject.getJSONObject("AdultTax");

                        // FareBreakUpDetails
                        JSONObject fareBreakUpDetails = adultTax.getJSONObject("FareBreakUpDetails");

                        // Adult fare breakdown fields; getInt throws if a numeric value arrives as
                        // a string that cannot be converted.
                        String basicCurrencyCode = fareBreakUpDetails.getString("BasicCurrencyCode");
                        String currency_Code = fareBreakUpDetails.getString("CurrencyCode");
                        int basicAmont = fareBreakUpDetails.getInt("BasicAmount");
                        int equavalentFare = fareBreakUpDetails.getInt("EquivalentFare");

                        // FareBreakUpDetails Model
                        FlightGetTaxResponseModel.FareBreakUpDetails fareBreakUpDetailsModel = new FlightGetTaxResponseModel.FareBreakUpDetails();
                        fareBreakUpDetailsModel.setBasicCurrencyCode(basicCurrencyCode);
                        fareBreakUpDetailsModel.setCurrencyCode(currency_Code);
                        fareBreakUpDetailsModel.setBasicAmount(basicAmont);
                        fareBreakUpDetailsModel.setEquivalentFare(equavalentFare);

                        // AdultTax Model
                        FlightGetTaxResponseModel.AdultTax adultTaxModel = new FlightGetTaxResponseModel.AdultTax();
                        adultTaxModel.setFareBreakUpDetails(fareBreakUpDetailsModel);

                        // TaxResFlightSegment
                        FlightGetTaxResponseModel.TaxResFlightSegment taxResFlightSegmentModel = new FlightGetTaxResponseModel.TaxResFlightSegment();
                        taxResFlightSegmentModel.setFlightId(flightId);
                        taxResFlightSegmentModel.setAdultTax(adultTaxModel);

                        // The segment model goes into the list now and is completed later in the
                        // loop with baggage and meals, because the list holds the same object.
                        taxResFlightSegmentModels.add(taxResFlightSegmentModel);

                        JSONArray taxDetails = fareBreakUpDetails.getJSONArray("TaxDetails");
                        for (int j = 0; j < taxDetails.length(); j++) {
                            JSONObject taxDetail = taxDetails.getJSONObject(j);

                            String description = taxDetail.getString("Description");
                            int amount = taxDetail.getInt("Amount");

                            // TaxDetails Model
                            FlightGetTaxResponseModel.TaxDetail taxDetailsModel = new FlightGetTaxResponseModel.TaxDetail();
                            taxDetailsModel.setDescription(description);
                            taxDetailsModel.setAmount(amount);
                        }

                        // Adult tax, fee and charge are stored per segment in the model; only the
                        // gross amount is summed.
                        int a_totalTaxAmount = fareBreakUpDetails.getInt("TotalTaxAmount");
                        int a_transactionFee = fareBreakUpDetails.getInt("TransactionFee");
                        int a_serviceCharge = fareBreakUpDetails.getInt("ServiceCharge");
                        // A connecting pick is priced over both of its legs.
                        grossAmount += fareBreakUpDetails.getInt("GrossAmount");
                        // Commission is read as a string, unlike the other numeric fields.
                        String a_commission = fareBreakUpDetails.getString("Commission");

                        fareBreakUpDetailsModel.setTotalTaxAmount(a_totalTaxAmount);
                        fareBreakUpDetailsModel.setTransactionFee(a_transactionFee);
                        fareBreakUpDetailsModel.setServiceCharge(a_serviceCharge);
                        // Each segment model keeps its own gross amount, while grossAmount holds
                        // the running total over segments.
                        fareBreakUpDetailsModel.setGrossAmount(fareBreakUpDetails.getInt("GrossAmount"));
                        fareBreakUpDetailsModel.setCommission(a_commission);

                        // Child tax
                        String childTax = jsonObject.getString("ChildTax");
                        // Infant tax
                        String infantTax = jsonObject.getString("InfantTax");

                        // if Child Present
                        if (!childTax.equals("null")) {

                            // Child tax is present: getString gave something other than "null", so
                            // the value is read again here as an object.
                            JSONObject childTaxObj = jsonObject.getJSONObject("ChildTax");

                        /* FareBreakUpDetails */
                            JSONObject c_fareBreakUpDetails = childTaxObj
                                    .getJSONObject("FareBreakUpDetails");

                            // These writes go to adapter fields, so the last segment with child
                            // tax decides what stays in them after the loop.
                            c_basicCurrencyCode = c_fareBreakUpDetails
                                    .getString("BasicCurrencyCode");
                            c_currency_Code = c_fareBreakUpDetails.getString("CurrencyCode");
                            c_basicAmont = c_fareBreakUpDetails.getInt("BasicAmount");
                            c_equavalentFare = c_fareBreakUpDetails.getInt("EquivalentFare");

                            // Child Model
                            IChild iChild = new IChild();
                            iChild.c_basicAmount = c_basicAmont;
                            iChild.c_basicCurrencyCode = c_basicCurrencyCode;
                            iChild.c_equivalentFare = c_equavalentFare;
                            iChild.c_currencyCode = c_currency_Code;

                            JSONArray c_taxDetails = c_fareBreakUpDetails
                                    .getJSONArray("TaxDetails");
                            for (int j = 0; j < c_taxDetails.length(); j++) {
                                JSONObject taxDetail = c_taxDetails.getJSONObject(j);

                                String c_description = taxDetail.getString("Description");
                                int c_amount = taxDetail.getInt("Amount");

                                // TaxDetails Model
                                FlightGetTaxResponseModel.CtaxDetail ctaxDetailModel = new FlightGetTaxResponseModel.CtaxDetail();
                                ctaxDetailModel.setC_description(c_description);
                                ctaxDetailModel.setC_amount(c_amount);
                            }
                            c_totalTaxAmount = c_fareBreakUpDetails.getInt("TotalTaxAmount");
                            c_transactionFee = c_fareBreakUpDetails.getInt("TransactionFee");
                            c_serviceCharge = c_fareBreakUpDetails.getInt("ServiceCharge");
                            // Summed over segments: child gross amounts of 1200 on leg one and
                            // 1100 on leg two give a child_fare extra of 2300.
                            c_grossAmount += c_fareBreakUpDetails.getInt("GrossAmount");
                            c_commission = c_fareBreakUpDetails.getString("Commission");

                            iChild.c_totalTaxAmount = c_totalTaxAmount;
                            iChild.c_transactionFee = c_transactionFee;
                            iChild.c_serviceCharge = c_serviceCharge;
                            // Stores the running total up to this segment, not this segment's own
                            // child gross amount.
                            iChild.c_grossAmount = c_grossAmount;
                            iChild.c_commission = c_commission;
                        }

                        // If Infant Present
                        if (!infantTax.equals("null")) {

                            // Infant tax follows the same pattern as child tax, writing the i_
                            // adapter fields and summing i_grossAmount over the segments.
                            JSONObject infantTaxObj = jsonObject.getJSONObject("InfantTax");

                        /* FareBreakUpDetails */
                            JSONObject i_fareBreakUpDetails = infantTaxObj
                                    .getJSONObject("FareBreakUpDetails");

                            i_basicCurrencyCode = i_fareBreakUpDetails
                                    .getString("BasicCurrencyCode");
                            i_currency_Code = i_fareBreakUpDetails.getString("CurrencyCode");
                            i_basicAmont = i_fareBreakUpDetails.getInt("BasicAmount");
                            i_equavalentFare = i_fareBreakUpDetails.getInt("EquivalentFare");

                            // Infant Model
                            IInfant iInfant = new IInfant();
                            iInfant.i_basicAmount = i_basicAmont;
                            iInfant.i_basicCurrencyCode = i_basicCurrencyCode;
                            iInfant.i_equivalentFare = i_equavalentFare;
                            iInfant.i_currencyCode = i_currency_Code;

                            JSONArray i_taxDetails = i_fareBreakUpDetails.getJSONArray("TaxDetails");
                            for (int j = 0; j < i_taxDetails.length(); j++) {
                                JSONObject taxDetail = i_taxDetails.getJSONObject(j);

                                String c_description = taxDetail.getString("Description");
                                int c_amount = taxDetail.getInt("Amount");

                                // TaxDetails Model
                                FlightGetTaxResponseModel.CtaxDetail ctaxDetailModel = new FlightGetTaxResponseModel.CtaxDetail();
                                ctaxDetailModel.setC_description(c_description);
                                ctaxDetailModel.setC_amount(c_amount);
                            }
                            i_totalTaxAmount = i_fareBreakUpDetails.getInt("TotalTaxAmount");
                            i_transactionFee = i_fareBreakUpDetails.getInt("TransactionFee");
                            i_serviceCharge = i_fareBreakUpDetails.getInt("ServiceCharge");
                            // Example: infant gross amounts of 300 and 250 over two segments give
                            // an infant_fare extra of 550.
                            i_grossAmount += i_fareBreakUpDetails.getInt("GrossAmount");
                            i_commission = i_fareBreakUpDetails.getString("Commission");

                            iInfant.i_totalTaxAmount = i_totalTaxAmount;
                            iInfant.i_transactionFee = i_transactionFee;
                            iInfant.i_serviceCharge = i_serviceCharge;
                            iInfant.i_grossAmount = i_grossAmount;
                            iInfant.i_commission = i_commission;
                        }

                        // Baggage and meals are kept as raw strings on the segment model that was
                        // already added to the list above.
                        String baggages = jsonObject.getString("Baggages");
                        String meals = jsonObject.getString("Meals");

                        taxResFlightSegmentModel.setBaggages(baggages);
                        taxResFlightSegmentModel.setMeals(meals);
                    }

                    // Required passenger fields for adult, child and infant are all read with
                    // getJSONObject and getString, so each of the three groups and every key must
                    // be present, even when no child or infant is travelling.
                    JSONObject requiredField = jsonTaxOutput.getJSONObject("RequiredFields");

                    // AdultReqFields
                    JSONObject adultRequiredField = requiredField.getJSONObject("AdultReqFields");
                    String adultAge = adultRequiredField.getString("Age");
                    String adultIdProof = adultRequiredField.getString("IdProof");
                    String adultPassportNumber = adultRequiredField.getString("PassportNumber");
                    String adultGender = adultRequiredField.getString("Gender");
                    String adultDOB = adultRequiredField.getString("DateOfBirth");
                    String adultPassportExpiryDate = adultRequiredField.getString("PassportExpiryDate");
                    String adultPassportIssuingCountry = adultRequiredField.getString("PassportIssuingCountry");
                    String adultNationality = adultRequiredField.getString("Nationality");

                    // ChildReqFields
                    JSONObject childRequiredField = requiredField.getJSONObject("ChildReqFields");
                    String childAge = childRequiredField.getString("Age");
                    String childIdProof = childRequiredField.getString("IdProof");
                    String childPassportNumber = childRequiredField.getString("PassportNumber");
                    String childGender = childRequiredField.getString("Gender");
                    String childDOB = childRequiredField.getString("DateOfBirth");
                    String childPassportExpiryDate = childRequiredField.getString("PassportExpiryDate");
                    String childPassportIssuingCountry = childRequiredField.getString("PassportIssuingCountry");
                    String childNationality = childRequiredField.getString("Nationality");

                    // InfantReqFields
                    JSONObject infantRequiredField = requiredField.getJSONObject("InfantReqFields");
                    String infantAge = infantRequiredField.getString("Age");
                    String infantIdProof = infantRequiredField.getString("IdProof");
                    String infantPassportNumber = infantRequiredField.getString("PassportNumber");
                    String infantGender = infantRequiredField.getString("Gender");
                    String infantDOB = infantRequiredField.getString("DateOfBirth");
                    String infantPassportExpiryDate = infantRequiredField.getString("PassportExpiryDate");
                    String infantPassportIssuingCountry = infantRequiredField.getString("PassportIssuingCountry");
                    String infantNationality = infantRequiredField.getString("Nationality");

                    // The top-level Baggages, Meals and SpecialServices values are read as
                    // strings, so a JSON null becomes the text "null" instead of throwing.
                    String baggeges_root = jsonTaxOutput.getString("Baggages");
                    String meal_root = jsonTaxOutput.getString("Meals");
                    String specialServices_root = jsonTaxOutput.getString("SpecialServices");

                    // AdultReqFields Model
                    FlightGetTaxResponseModel.AdultReqFields adultReqFieldsModel = new FlightGetTaxResponseModel.AdultReqFields();
                    adultReqFieldsModel.setAge(adultAge);
                    adultReqFieldsModel.setIdProof(adultIdProof);
                    adultReqFieldsModel.setPassportNumber(adultPassportNumber);
                    adultReqFieldsModel.setGender(adultGender);
                    adultReqFieldsModel.setDateOfBirth(adultDOB);
                    adultReqFieldsModel.setPassportExpiryDate(adultPassportExpiryDate);
                    adultReqFieldsModel.setPassportIssuingCountry(adultPassportIssuingCountry);
                    adultReqFieldsModel.setNationality(adultNationality);

                    // ChildReqFields Model
                    FlightGetTaxResponseModel.ChildReqFields childReqFieldsModel = new FlightGetTaxResponseModel.ChildReqFields();
                    childReqFieldsModel.setAge(childAge);
                    childReqFieldsModel.setIdProof(childIdProof);
                    childReqFieldsModel.setPassportNumber(childPassportNumber);
                    childReqFieldsModel.setGender(childGender);
                    childReqFieldsModel.setDateOfBirth(childDOB);
                    childReqFieldsModel.setPassportExpiryDate(childPassportExpiryDate);
                    childReqFieldsModel.setPassportIssuingCountry(childPassportIssuingCountry);
                    childReqFieldsModel.setNationality(childNationality);

                    // InfantReqFields Model
                    FlightGetTaxResponseModel.InfantReqFields infantReqFieldsModel = new FlightGetTaxResponseModel.InfantReqFields();
                    infantReqFieldsModel.setAge(infantAge);
                    infantReqFieldsModel.setIdProof(infantIdProof);
                    infantReqFieldsModel.setPassportNumber(infantPassportNumber);
                    infantReqFieldsModel.setGender(infantGender);
                    infantReqFieldsModel.setDateOfBirth(infantDOB);
                    infantReqFieldsModel.setPassportExpiryDate(infantPassportExpiryDate);
                    infantReqFieldsModel.setPassportIssuingCountry(infantPassportIssuingCountry);
                    infantReqFieldsModel.setNationality(infantNationality);

                    // RequiredFields Model
                    FlightGetTaxResponseModel.RequiredFields requiredFieldsModel = new FlightGetTaxResponseModel.RequiredFields();
                    requiredFieldsModel.setAdultReqFields(adultReqFieldsModel);
                    requiredFieldsModel.setChildReqFields(childReqFieldsModel);
                    requiredFieldsModel.setInfantReqFields(infantReqFieldsModel);

                    // TaxOutput Model
                    FlightGetTaxResponseModel.TaxOutput taxOutputModel = new FlightGetTaxResponseModel.TaxOutput();
                    taxOutputModel.setBaggageAndMealsFlag(baggage_meal_flag);
                    taxOutputModel.setBaggages(baggeges_root);
                    taxOutputModel.setMeals(meal_root);
                    taxOutputModel.setRequiredFields(specialServices_root);
                    taxOutputModel.setTaxResFlightSegments(taxResFlightSegmentModels);

                    // FlightGetTaxResponse Model
                    FlightGetTaxResponseModel flightGetTaxResponseModel = new FlightGetTaxResponseModel();
                    flightGetTaxResponseModel.setUserTrackId(userTrackID);
                    // The response status is known to be "1" here, so parseInt gives 1.
                    flightGetTaxResponseModel.setResponseStatus(Integer.parseInt(response));
                    flightGetTaxResponseModel.setTaxOutput(taxOutputModel);


                    // The extras set before the branch are shared defaults; the branch then
                    // replaces some keys, and putExtra with an existing key overwrites the earlier
                    // value.
                    Intent i = new Intent(context, PassengerDetailsActivity.class);
                    // The list goes in as a Serializable extra, so its FlightModel elements must
                    // be serializable for the Intent to be delivered.
                    i.putExtra("flightModelArrayList", flightModelArrayList);
                    i.putExtra("fare", fare);
                    i.putExtra("user_track_id", userTrackID);
                    i.putExtra("departure_time", departureTime);
                    i.putExtra("currency_code", currencyCode);
                    i.putExtra("flight_id", flightID);
                    i.putExtra("class_code", classCode);
                    // The adapter's gross_fare string must parse as an integer here; both branches
                    // then replace this value with the total from the tax response.
                    i.putExtra("gross_fare", Integer.parseInt(gross_fare));
                    i.putExtra("child_fare", c_grossAmount);
                    i.putExtra("infant_fare", i_grossAmount);
                    i.putExtra("airline_code", airlineCode);
                    i.putExtra("duration", duration);
                    // The receiving activity gets this flag from every booking started here,
                    // direct or connecting.
                    i.putExtra("i_booking_flag", 1);
                    i.putExtra("arrivalTime", arrivalTime);

                    // Uses the task's flight_type, which was set by its constructor and does not
                    // change later.
                    if (flight_type.equals("direct")) {
                        i.putExtra("fare", fare);
                        i.putExtra("user_track_id", userTrackID);
                        i.putExtra("departure_time", departureTime);
                        i.putExtra("currency_code", currencyCode);
                        i.putExtra("flight_id", flightID);
                        i.putExtra("class_code", classCode);
                        // Replaces the list price with the adult gross amount summed from the tax
                        // response.
                        i.putExtra("gross_fare", grossAmount);
                        i.putExtra("child_fare", c_grossAmount);
                        i.putExtra("infant_fare", i_grossAmount);
                        i.putExtra("airline_code", airlineCode);
                        i.putExtra("duration", duration);
                        i.putExtra("arrivalTime", arrivalTime);

                    } else {
                        // Example: first-leg basic fare "3000" and second-leg "2800" give a fare
                        // extra of "5800"; both must be integer strings.
                        i.putExtra("fare", String.valueOf(Integer.parseInt(fare) + Integer.parseInt(connect_fare)));
                        i.putExtra("user_track_id", userTrackID);
                        i.putExtra("currency_code", currencyCode);
                        // flight_id and class_code keep the first leg's values from above, and the
                        // second leg's values are added under c_ keys.
                        i.putExtra("c_flight_id", connect_flightID);
                        i.putExtra("c_class_code", connect_classCode);
                        i.putExtra("gross_fare", grossAmount);
                        i.putExtra("child_fare", c_grossAmount);
                        i.putExtra("infant_fare", i_grossAmount);
                        i.putExtra("airline_code", airlineCode);
                        // Both legs' durations are joined with a space, the same way the row shows
                        // them.
                        i.putExtra("duration", duration + " " + connect_duration);
                        // The arrival shown is the second leg's arrival, while departure_time
                        // keeps the first leg's departure from above.
                        i.putExtra("arrivalTime", connect_arrivalTime);
                        i.putExtra("connect_flight", 1);
                    }
                    // Custom enter and exit animations are supplied through an ActivityOptions
                    // bundle passed to startActivity.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(context, R.anim.screen_one, R.anim.screen_two).toBundle();
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, and no such flag is set here, so context is expected
                    // to be an Activity.
                    context.startActivity(i, bndlanimation);

                } catch (Exception e) {
                    // Any parse failure is only logged; the dialog is already closed and the user
                    // stays on the results list.
                    e.printStackTrace();
                }
            } else {
                // Shown for any status other than "1", including when the status could not be read
                // at all.
                alert.showAlertDialog(context, "Alert!!", "No Data Found", false);
            }
        }
    }


}
