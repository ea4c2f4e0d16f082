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
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {

    String fromCity, toCity, dayInt, month_string, year, airline_details;
    int fare_ticket;

    ListView listPassagerDetails;
    FlightTicketAdapter flightTicketAdapter;

    TextView tvTransactionNo, tvPNRNo, tvOnwardJourney, tvFare, tvSourceCityCode, tvDestinationCityCode, tvAirlineType, tvBookedONDateTime,
            tvDepartureDayInt, tvDepartureMonthString, tvDepartureYear, tvDepartureTime,
            tvArrivalTime, tvArrivalYear, tvArrivalMonthString, tvArrivalDayInt;

    ProgressDialog prg;

    String o_d_arrivalTime, o_d_departureTime;
    LinearLayout lnrReturnFlight;
    /**
     * 1 means the return section is shown and no confirmation dialog appears. Any other value
     * hides the return section.
     */
    int checkReturn = 0;

    /**
     * The task declares fields with these names that shadow these two, so its bare references
     * never reach these.
     */
    List<PassangerDetails> passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;
    String hermesPNR;
    /**
     * transactionID and transactionId are separate fields. The loop sets transactionId from each
     * ticket, and transactionID is set from the first ticket after parsing.
     */
    String transactionID = "", transactionId = "", airlinePNR = "";


    /**
     * Turns the booking response into model objects and fills the ticket screen. onPostExecute
     * runs on the main thread, so all parsing below happens there.
     */
    class GetBookFlight extends AsyncTask<Void, Void, JSONObject> {

        /**
         * These lists belong to one task instance and start empty on each execute. Several of them
         * shadow activity fields of the same name, so bare names inside the task refer to these.
         */
        List<TaxDetails> taxDetailsList = new ArrayList<>();
        List<BookingSegment> bookingSegmentList = new ArrayList<>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<>();

        /**
         * These are scratch fields reused on every loop pass. After the loops they hold the values
         * of the last ticket, passenger, segment or tax row parsed.
         */
        String title, name, address, city, countryId, contactNo, email, booking_remarks, pinCode, airline_code, airlinePNR,
                airline_city, cont_no, airlineName, add_one, add_two, faxNo, email_id, crsPNR, iataAgentNumber,
                iataAgentName_one, iataAgentName_two, iata_ticketNumber, totalSegment, totalAmount, otherCharges,
                adultCount, childCount, infantCount, bookingType, travelType, issueDateTime, baseOrigin, baseDestination,
                tourCode, currency_code, amount, terminalName, terminal_add_one, terminal_add_two, terminal_city,
                terminal_state, terminal_country, terminal_cont_no, terminal_emailID, passanger_ticketNo,
                passanger_identityProofID, passanger_identityProofNumber, passanger_personOrgID,
                ledder_endorsementRestriction, ledder_issueInExchangeFor, ledder_fareCalculation, segment_arrivalDateTime, segment_airlineCode, segment_departureDateTime, segment_transactionFee, segment_ServiceCharge, segment_grossAmount, segment_totalTaxAmount, segment_flightNumber,
                segment_airCraftType, segment_origin, segment_originAirport, segment_destination, segment_destinationAirport,
                segment_classCode, segment_classCodeDesc, segment_fareBasis, segment_baggageAllowed, segment_stopOverAllowed,
                segment_frequentFlyerID, segment_frequentFlyerNo, segment_specialServiceCode, segment_mealCode,
                segment_seatPreferID, segment_basicCurrencyCode, segment_currencyCode, segment_basicAmount,
                segment_equivalentFare, segment_ticketNumber, passangerTransmissionControlNo,
                passangerType, passanger_age, passanngerTitle, passangerFirstName,
                passangerLastName, tax_description, tax_amount;

        @Override
        protected JSONObject doInBackground(Void... params) {
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            super.onPostExecute(s);
            // The raw response is written out before any parsing. It is kept even when a later
            // getString throws.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, s.toString());
            // prg must be assigned before this task runs, otherwise this throws
            // NullPointerException.
            if (prg.isShowing()) {
                prg.dismiss();
            }

            try {
                // getString throws JSONException for a missing or null key. Any absent field
                // anywhere below jumps straight to the catch, leaving the views unfilled and no
                // dialog shown.
                String response = s.getString("ResponseStatus");
                // The value is discarded. The call only requires that UserTrackId is present.
                s.getString("UserTrackId");

                // Only "1" fills the screen and "0" shows the failure dialog. Any other status
                // does neither, but it is still logged below.
                if ("1".equals(response)) {

                    JSONObject bookOutPut = s.getJSONObject("BookOutput");

                    JSONArray flightTicketDetails = bookOutPut.getJSONArray("FlightTicketDetails");


                    // Each ticket overwrites hermesPNR and transactionId in the activity. After
                    // the loop they hold the last ticket's values.
                    for (int i = 0; i < flightTicketDetails.length(); i++) {

                        JSONObject ticketDetails = flightTicketDetails.getJSONObject(i);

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

                            // Segments are nested per passenger, so bookingSegmentList collects
                            // the segments of every passenger of every ticket.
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
                                // Every segment gets the same taxDetailsList object, created once
                                // per task. Each segment therefore holds every tax row parsed so
                                // far, across all passengers and tickets, not just its own.
                                bookingSegmentModel.taxDetailsList = taxDetailsList;
                                bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                bookingSegmentModel.segment_grossAmount = segment_grossAmount;

                                bookingSegmentList.add(bookingSegmentModel);
                            }


                            // The passenger model is built only after all of its segments parse. A
                            // failure in any segment skips this passenger.
                            PassangerDetails passangerDetailsModel = new PassangerDetails();

                            passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                            passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                            passangerDetailsModel.passangerType = passangerType;
                            passangerDetailsModel.passanngerTitle = passanngerTitle;
                            // passangerFirstName holds the full display name, not only the first
                            // name. For example, title "Mr", first "X" and last "Y" give "Mr X Y".
                            passangerDetailsModel.passangerFirstName = passanngerTitle + " " + passangerFirstName + " " + passangerLastName;
                            passangerDetailsModel.passangerLastName = passangerLastName;
                            passangerDetailsModel.passanger_age = passanger_age;
                            passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                            passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                            passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;


                            passangerDetailsList.add(passangerDetailsModel);
                        }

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
                        // Every ticket model gets the same airlineDetailsList. It holds the
                        // airline rows of all tickets parsed so far, in parse order.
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
                        // This assigns a static field through the class name. All
                        // FlightTicketDetails instances share one passenger list, which holds the
                        // passengers of every ticket.
                        FlightTicketDetails.passangerDetailsList = passangerDetailsList;

                        // BookingRemarks is read after the model is filled. If it is missing, the
                        // exception comes before the add below, so this ticket never reaches the
                        // list.
                        booking_remarks = ticketDetails.getString("BookingRemarks");

                        flightTicketDetailsModel.booking_remarks = booking_remarks;


                        flightTicketDetailsList.add(flightTicketDetailsModel);


                        FlightBookResponse flightBookResponseModel = new FlightBookResponse();

                        // This is also static. The new FlightBookResponse instance holds nothing
                        // of its own, and every iteration points the shared field at this task's
                        // list.
                        FlightBookResponse.flightTicketDetailsList = flightTicketDetailsList;

                        flightBookResponseList.add(flightBookResponseModel);

                    }

                    // This reads back the static list. If FlightTicketDetails is an empty array,
                    // the loop never ran, and the static keeps whatever an earlier assignment
                    // left, possibly null. The guard below checks for that.
                    flightTicketDetailsList = FlightBookResponse.flightTicketDetailsList;

                    // If the list is null or empty, transactionID and airlinePNR keep their
                    // earlier values. The adapter then gets the task's empty passenger list.
                    if (flightTicketDetailsList != null && flightTicketDetailsList.size() > 0) {
                        transactionID = flightTicketDetailsList.get(0).transactionId;
                        // This requires at least one AirlineDetails entry on the first ticket.
                        // get(0) on an empty list throws IndexOutOfBoundsException, which the
                        // JSONException catch does not handle. It assigns the task's own
                        // airlinePNR, not the activity field.
                        airlinePNR = flightTicketDetailsList.get(0).airlineDetailsList.get(0).airlinePNR;

                        // This assigns the task's passangerDetailsList, which shadows the activity
                        // field of the same name. The adapter below uses the task's list, and the
                        // activity field is left unchanged.
                        passangerDetailsList = FlightTicketDetails.passangerDetailsList;
                    }


                    if (checkReturn == 1) {
                        lnrReturnFlight.setVisibility(View.VISIBLE);
                    } else {
                        lnrReturnFlight.setVisibility(View.GONE);
                    }


                    // String concatenation turns a null into the text "null". For example, "" +
                    // null shows "null", whereas setText(null) shows nothing.
                    tvTransactionNo.setText("" + transactionID);
                    tvPNRNo.setText("" + airlinePNR);
                    // fare_ticket is an int, so concatenation shows it with no decimals or
                    // currency, for example 4500 as "4500".
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    tvDepartureTime.setText(o_d_departureTime);
                    tvArrivalTime.setText(o_d_arrivalTime);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);

                    // This overwrites the last ticket's id, set in the loop, with the first
                    // ticket's. From here on both fields hold the same value.
                    transactionId = transactionID;

                    // The time is the device's clock and default time zone at the moment the
                    // response is handled, not the IssueDateTime from the response.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();

                    String dateAndTime = dateFormat.format(date);

                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateAndTime);

                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);


                    // When checkReturn is 1, the return section is shown, and this handler neither
                    // shows the dialog nor starts the mail task.
                    if (checkReturn != 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Fare Details");
                        builder.setMessage("Congrats your ticket has confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();

                                // Both calls run only after the user taps OK, in this order:
                                // passengers first, then the mail task.
                                passangerDetails();

                                new SendTicketInMail().execute();

                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }

                } else if ("0".equals(response)) {
                    // The remark is discarded, but a missing FailureRemarks key throws. The
                    // failure dialog is then never shown.
                    s.getString("FailureRemarks");
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            // finishAffinity closes this activity and those below it in the same
                            // task before the search screen starts. Back then does not return to
                            // this ticket.
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                // This is reached after either branch. It is skipped when a JSONException was
                // thrown above.
                Log.d("response....>", response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
