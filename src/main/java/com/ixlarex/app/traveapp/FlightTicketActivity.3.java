package com.ixlarex.app.traveapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.ixlarex.app.traveapp.adapter.FlightReturnTicketAdapter;
import com.ixlarex.app.traveapp.adapter.FlightTicketAdapter;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.ReturnInterFlightListModel;
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the booked onward and return tickets once the booking response comes back, with one
 * passenger list per leg.
 */
public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {
    //for onward ticket
    ListView listPassagerDetails;
    TextView tvAirlineType, tvArrivalDayInt, tvArrivalMonthString, tvArrivalTime, tvArrivalYear, tvBookedONDateTime;
    TextView tvDepartureDayInt, tvDepartureMonthString, tvDepartureTime, tvDepartureYear, tvDestinationCityCode;
    TextView tvFare, tvOnwardJourney, tvPNRNo, tvReturnJourney, tvSourceCityCode, tvTransactionNo;

    //for return ticket
    LinearLayout lnrReturnFlight;
    ListView list_r_passanger_details;
    TextView tv_r_DepartureDayInt, tv_r_DepartureMonthString, tv_r_DepartureYear, tv_r_AirlineType;
    TextView tv_r_DepartureTime, tv_r_ArrivalTime, tv_r_ArrivalDayInt, tv_r_ArrivalMonthString;
    TextView tv_r_pnr, tv_r_ArrivalYear;
    TextView tv_r_sourceCityCode, tv_r_destinationCityCode, tv_r_tran_id;
    ProgressDialog prg;
    String r_transactionID, r_airlinePNR, r_hermesPNR, r_fromCity, r_toCity, r_dayInt, r_dayString, r_monthInt, r_monthString, r_year;
    String r_classCode, r_departureTime, r_arrivalTime, r_airlineCode, r_fromAirportShort, r_toAirportShort, r_adultNo;
    FlightReturnTicketAdapter r_flightTicketAdapter;
    List<RpassangerDetails> returnPassangerDetailsList;

    String hermesPNR;
    String personNo;
    FlightTicketAdapter flightTicketAdapter;
    List<PassangerDetails> passangerDetailsList;
    int fare_ticket;
    String departureTime, arrival_time;
    String r_transactionId = "";
    List<FlightReturnModel> flightReturnModelList;
    ReturnInterFlightListModel returnInterFlightListModel;

    String year, airline_details, fromCity, toCity, dayInt, month_string, arrivalTime;

    /**
     * Parses a successful round-trip booking response and fills both the onward and return ticket
     * views. onPostExecute runs on the UI thread, so views are set directly.
     */
    class GetIRoundBookFlight extends AsyncTask<Void, Void, JSONObject> {

        //for getting return ticket
        String crsPNR, iataAgentNumber, iataAgentName_one, iataAgentName_two, iata_ticketNumber;
        String tax_description, tax_amount, segment_totalTaxAmount, segment_transactionFee, segment_ServiceCharge, segment_grossAmount;
        String segment_ticketNumber, segment_flightNumber, segment_airCraftType, segment_origin, segment_originAirport, segment_departureDateTime;
        String segment_destination, segment_destinationAirport, segment_arrivalDateTime, segment_airlineCode, segment_classCode, segment_classCodeDesc;
        String segment_fareBasis, segment_baggageAllowed, segment_stopOverAllowed, segment_frequentFlyerID, segment_frequentFlyerNo;
        String segment_specialServiceCode, segment_mealCode, segment_seatPreferID, segment_basicCurrencyCode, segment_currencyCode;
        String segment_basicAmount, segment_equivalentFare;
        String passanger_ticketNo, passangerTransmissionControlNo, passangerType, passanngerTitle, passangerFirstName, passangerLastName;
        String passanger_age, passanger_identityProofID, passanger_identityProofNumber, passanger_personOrgID;
        String ledder_endorsementRestriction, ledder_issueInExchangeFor, ledder_fareCalculation;
        String title, hermesPNR, contactNo, name, baseOrigin, baseDestination, tourCode, adultCount, childCount, infantCount;
        String travelType, issueDateTime;
        String address, city, pinCode, countryId, email, airline_code, airlineName, add_one, add_two, airline_city, cont_no, faxNo, email_id;
        String currency_code, amount, terminalName, terminal_add_one, terminal_add_two, terminal_city, terminal_state, terminal_country, terminal_cont_no, terminal_emailID;
        String totalSegment, totalAmount, otherCharges, bookingType;

        List<TaxDetails> taxDetailsList = new ArrayList<>();
        /**
         * This list shadows the activity field of the same name, so the onward adapter gets a
         * fresh list for each task run. The activity-level list is not filled here.
         */
        List<PassangerDetails> passangerDetailsList = new ArrayList<>();

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Logs the raw response before the progress dialog is dismissed and before the status
            // is checked, so failed bookings are recorded as well.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, jsonObject.toString());
            // The check avoids dismissing a dialog that was already closed.
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // The status is compared as the string "1". Any other value, including a numeric
                // status with a different text form, takes the failure branch.
                final String response = jsonObject.getString("ResponseStatus");
                if (response.equals("1")) {
                    // The value is discarded, but getString still throws JSONException when the
                    // key is absent. That aborts the whole handler before any view is filled.
                    jsonObject.getString("UserTrackId");
                    JSONObject bookOutPut = jsonObject.getJSONObject("LCCBookOutput");
                    JSONObject ticketDetails = bookOutPut.getJSONObject("TicketDetails");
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

                    JSONArray airlineDetails = ticketDetails.getJSONArray("AirlineDetails");
                    // Each pass overwrites the same fields, so only the last airline entry is
                    // kept. That includes r_airlinePNR, which both tickets show as the PNR. An
                    // empty array leaves them unchanged.
                    for (int j = 0; j < airlineDetails.length(); j++) {
                        JSONObject airlineDetailsObject = airlineDetails.getJSONObject(j);
                        airline_code = airlineDetailsObject.getString("AirlineCode");
                        r_airlinePNR = airlineDetailsObject.getString("AirlinePNR");
                        airlineName = airlineDetailsObject.getString("AirlineName");
                        add_one = airlineDetailsObject.getString("Address1");
                        add_two = airlineDetailsObject.getString("Address2");
                        airline_city = airlineDetailsObject.getString("City");
                        cont_no = airlineDetailsObject.getString("ContactNumber");
                        faxNo = airlineDetailsObject.getString("FaxNumber");
                        email_id = airlineDetailsObject.getString("EMailId");
                    }//airline details for loop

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

                        JSONArray bookingSegment = passnagerDetailsObject.getJSONArray("BookedSegments");
                        // Segment fields are overwritten per segment, so only the last segment of
                        // each passenger survives. Tax entries are different: they accumulate in
                        // one list across every segment of every passenger.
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


                        // Each passenger is copied into two model types, one per ticket list, with
                        // the same values. Fields not set in this pass carry over from the
                        // previous passenger.
                        RpassangerDetails returnPassangerDetails = new RpassangerDetails();
                        returnPassangerDetails.passanger_ticketNo = passanger_ticketNo;
                        returnPassangerDetails.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        returnPassangerDetails.passangerType = passangerType;
                        returnPassangerDetails.passanngerTitle = passanngerTitle;
                        // The first-name field holds the full name, for example "Asha" and "Rao"
                        // give "Asha Rao". The last name is also stored on its own, so an adapter
                        // that joins both would repeat it.
                        returnPassangerDetails.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        returnPassangerDetails.passangerLastName = passangerLastName;
                        returnPassangerDetails.passanger_age = passanger_age;
                        returnPassangerDetails.passanger_identityProofID = passanger_identityProofID;
                        returnPassangerDetails.passanger_identityProofNumber = passanger_identityProofNumber;
                        returnPassangerDetails.passanger_personOrgID = passanger_personOrgID;
                        // returnPassangerDetailsList is the activity field and is only appended
                        // to, so a second run of this task adds every passenger again to the same
                        // list.
                        returnPassangerDetailsList.add(returnPassangerDetails);

                        PassangerDetails passangerDetailsModel = new PassangerDetails();
                        passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                        passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                        passangerDetailsModel.passangerType = passangerType;
                        passangerDetailsModel.passanngerTitle = passanngerTitle;
                        // Kept identical to the return-passenger model above so that both ticket
                        // lists show the same names.
                        passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                        passangerDetailsModel.passangerLastName = passangerLastName;
                        passangerDetailsModel.passanger_age = passanger_age;
                        passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                        passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                        passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;
                        passangerDetailsList.add(passangerDetailsModel);
                    }//passenger details for loop

                    // The return section is made visible before its views are filled, so it
                    // appears even if a later step throws.
                    lnrReturnFlight.setVisibility(View.VISIBLE);
                    //from details of return ticket
                    if (flightReturnModelList != null) {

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



                    // Concatenating with "" turns a null field into the literal text "null", not
                    // an empty view.
                    tvTransactionNo.setText(r_transactionID + "");
                    tvPNRNo.setText(r_airlinePNR + "");
                    // fare_ticket is an int, so it is turned into text first.
                    // TextView.setText(int) would treat the number as a resource id, for example
                    // looking up resource 4500 instead of showing "4500".
                    tvFare.setText(fare_ticket + "");
                    tvSourceCityCode.setText(fromCity + "");
                    tvDestinationCityCode.setText(toCity + "");
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    // This must run before the return-leg code below reuses departureTime for the
                    // trimmed return time. Moving the onward setText after that point would show
                    // the return departure on the onward ticket.
                    tvDepartureTime.setText(departureTime);
                    tvArrivalTime.setText(arrival_time);
                    // The onward arrival day, month and year reuse the departure values, so the
                    // onward ticket always shows one calendar date for both.
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // Formats the device clock in its default time zone at the moment the response
                    // arrives, not the IssueDateTime sent by the server. HH gives 24-hour time.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    // The adapter gets the task's own passenger list and the PNR from the last
                    // airline entry.
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, r_airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    String dateTime = dateFormat.format(date);

                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);
                    // Unlike flightReturnModelList, returnInterFlightListModel is read without a
                    // null check, so it must be set before this task finishes.
                    r_departureTime = returnInterFlightListModel.r_departureTime;
                    r_arrivalTime = returnInterFlightListModel.r_arrivalTime;
                    r_airlineCode = returnInterFlightListModel.r_airlineCode;
                    r_classCode = returnInterFlightListModel.r_classCode;

                    // keep only the HH:mm part of the date-time strings
                    departureTime = r_departureTime.substring(11, 16);
                    // The slice takes characters 11 to 15, so the source string must put HH:mm at
                    // those positions, as in a "yyyy-MM-ddTHH:mm:ss" layout, where it yields
                    // "14:35" from a time of 14:35:00. A string shorter than 16 characters throws
                    // StringIndexOutOfBoundsException, which the JSONException handler below does
                    // not catch.
                    arrivalTime = r_arrivalTime.substring(11, 16);

                    //setting data to the views of the return ticket
                    tv_r_ArrivalYear.setText(r_year);
                    tv_r_AirlineType.setText(r_airlineCode + " " + r_classCode);
                    tv_r_DepartureDayInt.setText(r_dayInt);
                    tv_r_DepartureMonthString.setText(r_monthString);
                    tv_r_DepartureYear.setText(r_year);
                    tv_r_DepartureTime.setText(departureTime);
                    tv_r_ArrivalTime.setText(arrivalTime);
                    tv_r_ArrivalMonthString.setText(r_monthString);
                    tv_r_ArrivalDayInt.setText(r_dayInt);
                    tv_r_ArrivalYear.setText(r_year);
                    tv_r_sourceCityCode.setText(r_fromAirportShort);
                    tv_r_destinationCityCode.setText(r_toAirportShort);
                    tv_r_tran_id.setText(r_transactionID);
                    tv_r_pnr.setText(r_airlinePNR);
                    // r_transactionId, lowercase d, is a separate field from r_transactionID and
                    // starts as "" rather than null.
                    r_transactionId = r_transactionID;
                    // After this, r_departureTime and r_arrivalTime hold only HH:mm, not the full
                    // date-time string read from the model.
                    r_departureTime = departureTime;
                    r_arrivalTime = arrivalTime;

                    tvReturnJourney.setText("Return Journey " + r_fromAirportShort + " - " + r_toAirportShort);
                    r_flightTicketAdapter = new FlightReturnTicketAdapter(FlightTicketActivity.this, returnPassangerDetailsList, r_airlinePNR);
                    list_r_passanger_details.setAdapter(r_flightTicketAdapter);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Congrats your ticket has confirmed");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Runs only after the user acknowledges the confirmation dialog, never
                            // straight after parsing.
                            passangerDetails();

                        }
                    });
                    builder.create().show();


                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            // finishAffinity closes every activity in this task first. The search
                            // screen then becomes the only one, and Back does not lead into the
                            // booking flow.
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.create().show();

                }

            } catch (JSONException e) {
                // The progress dialog is already gone at this point, so a malformed response
                // leaves the screen without any dialog or message.
                e.printStackTrace();

            }
        }
    }//AsyncTask class

}
