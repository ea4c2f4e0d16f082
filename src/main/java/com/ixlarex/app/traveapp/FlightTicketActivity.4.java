package com.ixlarex.app.traveapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.ixlarex.app.traveapp.adapter.FlightTicketAdapter;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.FlightTicketTravellerModel;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout lnrReturnFlight;

    List<FlightTicketTravellerModel> flightTicketTravellerModelList;
    /**
     * Only the outer airlinePNR has a starting value. The booking task writes to its own fields of
     * these names.
     */
    String airlinePNR="",hermesPNR;
    String transactionId = "";

    JsonParser jsonParser = new JsonParser();
    /**
     * This value is sent as both TotalAmount and Amount in the booking request.
     */
    int grossFare = 0;
    ProgressDialog prg;


    // booking details
    String fromCity, toCity, departureTime, arrival_time, month_string, dayInt, year, airline_details;
    /**
     * This is the fare shown on the ticket screen.
     */
    int fare_ticket;

    List<PassangerDetails> passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;

    // book ticket
    String adult_count, infant_count, child_count;
    String i_o_userTrackID, i_o_userName, i_o_userPhone, i_o_userEmail;
    String i_o_airlineCode, i_o_currencyCode, i_o_base64;
    /**
     * A value of 4 suppresses the booking-confirmed dialog and everything triggered from it.
     */
    int flag_tax;

    // views

    TextView tvTransactionNo, tvPNRNo, tvSourceCityCode, tvFare, tvDestinationCityCode, tvAirlineType, tvDepartureDayInt,
            tvDepartureMonthString, tvDepartureYear, tvDepartureTime, tvArrivalYear, tvArrivalTime, tvArrivalDayInt, tvArrivalMonthString;

    ListView listPassagerDetails;

    TextView tvOnwardJourney, tvBookedONDateTime;

    FlightTicketAdapter flightTicketAdapter;

    List<String>travellerList;


    /**
     * Posts a one-way GetLCCAirBook request, parses the booking reply and fills the ticket views.
     * It reads the activity's i_o_* fields, counts and grossFare, and those must be set before
     * execute().
     */
    class GetIOneWayBookFlight extends AsyncTask<Void, Void, JSONObject> {
        String title, name, address, city, countryId, contactNo, email, pinCode, airline_code, add_one, add_two, airline_city, cont_no,
                faxNo, email_id, iataAgentNumber, iataAgentName_one, iataAgentName_two, iata_ticketNumber,
                totalSegment, totalAmount, otherCharges, adultCount, childCount, infantCount, bookingType, travelType, issueDateTime, baseOrigin,
                baseDestination, tourCode, currency_code, amount, terminalName, terminal_add_one, terminal_add_two, terminal_city, terminal_state,
                terminal_country, terminal_cont_no, terminal_emailID, passangerFirstName, passangerLastName, passanger_ticketNo, passangerTransmissionControlNo, passangerType, passanngerTitle, passanger_age,
                passanger_identityProofID, passanger_identityProofNumber, passanger_personOrgID, ledder_endorsementRestriction, ledder_issueInExchangeFor, ledder_fareCalculation,
                segment_ticketNumber, segment_flightNumber, segment_airCraftType, segment_origin, segment_originAirport, segment_departureDateTime, segment_destination, segment_destinationAirport, segment_arrivalDateTime,
                segment_airlineCode, segment_classCode, segment_classCodeDesc, segment_fareBasis, segment_baggageAllowed, segment_stopOverAllowed,
                segment_frequentFlyerID, segment_frequentFlyerNo, segment_specialServiceCode, segment_mealCode, segment_seatPreferID, segment_basicCurrencyCode, segment_currencyCode, segment_basicAmount, segment_equivalentFare,
                segment_totalTaxAmount, segment_transactionFee, segment_ServiceCharge, segment_grossAmount, tax_description, tax_amount, airlinePNR, airlineName;

        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();
        /**
         * These three and airlinePNR, passangerDetailsList and flightTicketDetailsList share names
         * with the activity's fields and hide them inside this task. Assignments here never update
         * the activity's copies, so the activity's airlinePNR stays "".
         */
        String hermesPNR, booking_remarks, crsPNR;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The lists start empty for each run. Parsing only appends, so they must be cleared
            // first.
            bookingSegmentList.clear();
            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();

            // A new dialog is created per run and stored on the activity, so onPostExecute
            // dismisses the most recent one.
            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss the dialog while the booking request is
            // in flight. It is closed only in onPostExecute.
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();

            // This name is appended as the do query parameter and selects the server operation.
            String do_str = "GetLCCAirBook";
            nvp.add(new BasicNameValuePair("UserTrackId", i_o_userTrackID));
            // Title, Address, City, CountryId and PinCode are fixed literals here. Only the name,
            // phone and email come from the activity's fields.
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
            // String concatenation turns an unset count into the text "null" rather than failing.
            nvp.add(new BasicNameValuePair("AdultCount", "" + adult_count));
            nvp.add(new BasicNameValuePair("ChildCount", "" + child_count));
            nvp.add(new BasicNameValuePair("InfantCount", "" + infant_count));
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            // TotalAmount and Amount both carry the same integer grossFare.
            nvp.add(new BasicNameValuePair("TotalAmount", "" + grossFare));
            // These three send the four-letter text "null", not an empty value.
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            nvp.add(new BasicNameValuePair("AirlineCode", i_o_airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", i_o_currencyCode));
            nvp.add(new BasicNameValuePair("Amount", "" + grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            // Calling toString() on i_o_base64 throws if it was never set, and the request is then
            // never sent.
            nvp.add(new BasicNameValuePair("PassengerDetails", i_o_base64.toString()));

            String url = "https://booking.example/mobile/airInter.php?do=" + do_str;

            JSONObject json = jsonParser.makeHttpRequest(url, "POST", nvp);
            // The log call dereferences the result, so a null from makeHttpRequest throws here on
            // the background thread.
            Log.d("Booking Response....!!", json.toString());

            return json;

        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The raw response is written out before the dialog is dismissed. This is also a
            // dereference, so a null result fails here.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // Only the exact string "1" counts as success. Any other status shows the failure
                // dialog, and a missing key throws into the catch block.
                String response = jsonObject.getString("ResponseStatus");

                if (response.equals("1")) {
                    // The value is discarded, but getString throws if the key is absent. A
                    // response without UserTrackId therefore jumps to the catch block before any
                    // view is touched.
                    jsonObject.getString("UserTrackId");

                    JSONObject bookOutPut = jsonObject.getJSONObject("LCCBookOutput");
                    JSONObject ticketDetails = bookOutPut.getJSONObject("TicketDetails");
                    // This writes the task's own hermesPNR, not the activity's.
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
                    // Each pass overwrites the same fields, so only the last airline entry
                    // survives. That entry's AirlinePNR is the one shown and passed to the
                    // adapter.
                    for (int j = 0; j < airlineDetails.length(); j++) {
                        JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                        airline_code = airlineDetailsObject.getString("AirlineCode");
                        // This writes the task's airlinePNR field, the one later shown in tvPNRNo.
                        airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                        airlineName = airlineDetailsObject.getString("AirlineName");
                        add_one = airlineDetailsObject.getString("Address1");
                        add_two = airlineDetailsObject.getString("Address2");
                        airline_city = airlineDetailsObject.getString("City");
                        cont_no = airlineDetailsObject.getString("ContactNumber");
                        faxNo = airlineDetailsObject.getString("FaxNumber");
                        email_id = airlineDetailsObject.getString("EMailId");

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

                        // Segment fields are overwritten on each pass, so only the last segment of
                        // each passenger keeps its values. None of them are copied into the
                        // passenger model.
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

                            JSONArray taxDetails = bookingSegmentObject.getJSONArray("TaxDetails");
                            // Tax lines from every segment of every passenger go into one flat
                            // list, with no record of which segment they came from.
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

                        // One model is built per passenger after that passenger's segments are
                        // read.
                        PassangerDetails passangerDetailsModel = new PassangerDetails();
                        passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                        passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        passangerDetailsModel.passangerType = passangerType;
                        passangerDetailsModel.passanngerTitle = passanngerTitle;
                        // This field holds the full name, first and last joined by a space, for
                        // example "Ana" and "Lee" give "Ana Lee". The last name is still stored
                        // separately.
                        passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        passangerDetailsModel.passangerLastName = passangerLastName;
                        passangerDetailsModel.passanger_age = passanger_age;
                        passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                        passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                        passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;

                        passangerDetailsList.add(passangerDetailsModel);

                    }

                    // Only the onward leg exists for this booking, so the return section is
                    // hidden.
                    lnrReturnFlight.setVisibility(View.GONE);

                    // filling ticket details

                    tvTransactionNo.setText("" + transactionId);
                    // This shows the last airline entry's PNR from this task, not the activity's
                    // empty field.
                    tvPNRNo.setText("" + airlinePNR);
                    // The displayed fare is fare_ticket, not grossFare and not the Amount returned
                    // in PaymentDetails.
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    // tvArrivalYear is set again further down with the same value.
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    tvDepartureTime.setText(departureTime);
                    tvArrivalTime.setText(arrival_time);
                    // The arrival day, month and year reuse the departure values, so both dates
                    // always show the same day.
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // The booked-on stamp is the device's local clock when the response arrives,
                    // in 24-hour form. The server's IssueDateTime is parsed but not shown.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String dateTime = dateFormat.format(date);

                    // Built from the search's city values, not from the BaseOrigin and
                    // BaseDestination in the response.
                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);

                    // updating listview for passenger details
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    // clearing the traveller lists
                    travellerList.clear();
                    flightTicketTravellerModelList.clear();

                    // With flag_tax equal to 4 no confirmation dialog appears, so neither
                    // passangerDetails() nor the mail task runs.
                    if(flag_tax!=4){
                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Ticket Details");
                        builder.setMessage("your booking is confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                // This runs only after the user taps OK, and always before the
                                // mail task is started.
                                passangerDetails();

                                // sending ticket in mail
                                new SendTicketInMail().execute();
                            }
                        });

                        builder.create().show();
                    }


                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // finishAffinity closes this task's activities before the search
                            // screen is started, so Back does not return to the ticket.
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    builder.create().show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
