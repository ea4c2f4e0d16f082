package com.ixlarex.app.traveapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixlarex.app.traveapp.adapter.FlightReturnTicketAdapter;
import com.ixlarex.app.traveapp.adapter.FlightTicketAdapter;
import com.ixlarex.app.traveapp.model.DomesticReturnDataModel;
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.FlightReturnModel;
import com.ixlarex.app.traveapp.model.ReturnFlightBook.ReturnIndianFlightBookModel;
import com.ixlarex.app.traveapp.model.RflightBook.RairlingDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RbookingSegment;
import com.ixlarex.app.traveapp.model.RflightBook.RflightBookResponse;
import com.ixlarex.app.traveapp.model.RflightBook.RflightTicketDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RtaxDetails;
import com.ixlarex.app.traveapp.utility.CommonUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows a booked ticket: transaction number, PNR, fare, route and dates for the onward
 * journey, plus the same for the return journey when checkReturn is 1, with a passenger list for
 * each leg.
 */
public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvSourceCityCode, tvDestinationCityCode, tvAirlineType,
            tvDepartureTime, tvArrivalTime, tvArrivalDayInt, tvArrivalMonthString, tvArrivalYear,
            tvDepartureDayInt, tvDepartureMonthString, tvDepartureYear,
            tvTransactionNo, tvPNRNo, tvFare, tvOnwardJourney, tvBookedONDateTime, tvReturnJourney,
            tv_r_sourceCityCode, tv_r_destinationCityCode, tv_r_pnr, tv_r_tran_id, tv_r_AirlineType,
            tv_r_DepartureTime, tv_r_ArrivalTime, tv_r_ArrivalDayInt, tv_r_ArrivalMonthString, tv_r_ArrivalYear,
            tv_r_DepartureDayInt, tv_r_DepartureMonthString, tv_r_DepartureYear;

    /**
     * The task only reads fare, fromCity, toCity, dayInt, month_string, year, airline_details and
     * the o_d_ times. They must hold the booked flight's values before the result arrives.
     */
    String fare, airlinePNR = "", transactionId = "", fromCity, airline_details, toCity,
            dayInt, year, month_string, airlineCode, currencyCode, flightID, classCode,
            duration, departureTime, arrivalTime, userTrackID, personNo, o_d_departureTime, o_d_arrivalTime, hermesPNR;
    /**
     * grossFare stays 0 unless set elsewhere, and it is copied into the model as text, so 0
     * becomes "0". fare_ticket is the number shown as the fare.
     */
    int grossFare = 0, fare_ticket;
    /**
     * 1 means a return journey is shown. Any other value leaves the return views unset and shows
     * no confirmation dialog after a successful booking.
     */
    int checkReturn = 0;

    String r_hermesPNR, r_toCity, r_airlineCode, r_dayInt, r_arrivalTime, r_monthInt, r_year,
            r_dayString, r_toAirportShort, r_userTrackID, r_departureTime, r_currencyCode, r_flightID, r_classCode,
            r_duration, r_adultNo, r_airlinePNR, r_transactionID, r_fromCity, r_monthString, r_fromAirportShort;
    int r_grossFare;
    FlightTicketAdapter flightTicketAdapter;
    FlightReturnTicketAdapter r_flightTicketAdapter;
    ListView listPassagerDetails, list_r_passanger_details;
    List<PassangerDetails> passangerDetailsList;
    List<DomesticReturnDataModel> domesticReturnDataModelList;
    List<ReturnIndianFlightBookModel> returnIndianFlightBookModelList;
    List<FlightReturnModel> flightReturnModelList;
    List<FlightTicketDetails> flightTicketDetailsList;
    DomesticReturnDataModel domesticReturnDataModel;

    ProgressDialog prg;

    /**
     * Task whose result, in onPostExecute, holds up to two tickets under
     * BookOutput.FlightTicketDetails. These fill both the onward and return sections of the
     * screen.
     */
    class GetReturnBookFlight extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Most of these fields are reused for both tickets, so after the loop they hold the values
         * of the last ticket parsed. hermesPNR and airlinePNR here hide the activity fields of the
         * same name. Inside this task those names refer to these fields, and the code in this task
         * never writes the activity's hermesPNR or airlinePNR.
         */
        String name, address, city, countryId, contactNo, email, pinCode,
                passangerFirstName, passangerLastName, add_one, add_two, airline_city, faxNo, email_id,
                cont_no, crsPNR, iataAgentNumber, iataAgentName_one, iataAgentName_two, iata_ticketNumber,
                passanngerTitle, passangerType, passangerTransmissionControlNo, otherCharges,
                adultCount, childCount, infantCount, bookingType, issueDateTime, baseOrigin,
                baseDestination, currency_code, amount, tax_amount, tax_description, passanger_age,
                passanger_identityProofID, passanger_identityProofNumber, passanger_personOrgID,
                ledder_endorsementRestriction, ledder_issueInExchangeFor, ledder_fareCalculation,
                segment_ticketNumber, segment_flightNumber, segment_airCraftType, segment_origin, segment_originAirport,
                segment_departureDateTime, segment_destination, segment_destinationAirport, segment_arrivalDateTime,
                segment_airlineCode, segment_classCode, segment_classCodeDesc, segment_fareBasis, segment_currencyCode,
                segment_baggageAllowed, segment_stopOverAllowed, segment_frequentFlyerID, segment_frequentFlyerNo,
                segment_specialServiceCode, segment_mealCode, segment_seatPreferID, segment_basicCurrencyCode,
                segment_basicAmount, segment_equivalentFare, segment_totalTaxAmount, segment_transactionFee,
                segment_ServiceCharge, segment_grossAmount, hermesPNR, passanger_ticketNo,
                airlinePNR, airline_code, airlineName, terminalName, terminal_add_one,
                booking_remarks;

        /**
         * Runs on the main thread after the background work, so views and dialogs can be touched
         * directly. s is the booking response.
         */
        @Override
        protected void onPostExecute(JSONObject s) {
            super.onPostExecute(s);
            // Runs before the progress dialog is dismissed and before the status check, so it
            // receives every response, successful or not.
            CommonUtility.printGetBookResponseFile(FlightTicketActivity.this, s.toString());
            // The isShowing check skips the call if the dialog was already dismissed. prg must
            // have been created before the task finishes.
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                // Any missing key throws JSONException, which ends parsing at that point. The
                // catch below only prints the trace, so no dialog appears and views keep whatever
                // was set before the throw.
                String response = s.getString("ResponseStatus");
                // userTrackID is a local that hides the activity field of the same name. The model
                // built after the loop takes this response value, not the field.
                String userTrackID = s.getString("UserTrackId");
                Log.d("response....>", response);

                // Compared as a string. getString coerces a numeric 1 to "1", so either form
                // counts as success, and any other value takes the failure dialog.
                if ("1".equals(response)) {
                    JSONObject bookOutPut = s.getJSONObject("BookOutput");
                    JSONArray flightTicketDetails = bookOutPut.getJSONArray("FlightTicketDetails");
                    returnIndianFlightBookModelList.clear();
                    // entry 0 holds the onward ticket, entry 1 the return ticket
                    for (int i = 0; i < flightTicketDetails.length(); i++) {
                        // Entries past index 1 match neither branch and are ignored. With a single
                        // entry, the return lists keep whatever they held before this result.
                        if (i == 0) {
                            JSONObject ticketDetails = flightTicketDetails.getJSONObject(i);
                            hermesPNR = ticketDetails.getString("HermesPNR");
                            // The i == 1 branch updates hermesPNR but never r_hermesPNR, so
                            // r_hermesPNR keeps the onward ticket's value even for a two-ticket
                            // response.
                            r_hermesPNR = hermesPNR;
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
                            // Each airline is appended in response order. After the loop, the
                            // scalar fields keep only the last airline's values.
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
                            // TotalSegments, TotalAmount and the passenger counts are kept as the
                            // strings sent; nothing here parses or checks them.
                            totalSegment = ticketDetails.getString("TotalSegments");
                            totalAmount = ticketDetails.getString("TotalAmount");
                            otherCharges = ticketDetails.getString("OtherCharges");
                            adultCount = ticketDetails.getString("AdultCount");
                            childCount = ticketDetails.getString("ChildCount");
                            infantCount = ticketDetails.getString("InfantCount");
                            bookingType = ticketDetails.getString("BookingType");
                            travelType = ticketDetails.getString("TravelType");
                            // IssueDateTime is stored on the model only. The "Booked on" text
                            // below uses the device clock.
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
                            // Each passenger adds one PassangerDetails. passangerDetailsList is
                            // not cleared in this method, so a later result appends to the
                            // passengers already listed.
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
                                // Segments from every passenger are appended to one
                                // bookingSegmentList in order. No field here links a segment back
                                // to its passenger.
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
                                    bookingSegmentModel.taxDetailsList = taxDetailsList;
                                    bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                    bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                    bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                    bookingSegmentModel.segment_grossAmount = segment_grossAmount;
                                    bookingSegmentList.add(bookingSegmentModel);
                                }
                                PassangerDetails passangerDetailsModel = new PassangerDetails();
                                passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                                passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                                passangerDetailsModel.passangerType = passangerType;
                                passangerDetailsModel.passanngerTitle = passanngerTitle;
                                // passangerFirstName stores the full name: FirstName "A" and
                                // LastName "B" give "A B", while passangerLastName keeps "B"
                                // alone. An empty LastName leaves a trailing space.
                                passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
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
                            flightTicketDetailsModel.passangerDetailsList = passangerDetailsList;
                            // BookingRemarks is read after the airline, segment and passenger
                            // entries are already appended. If it is missing, those entries stay
                            // in their lists and no FlightTicketDetails is added for them.
                            booking_remarks = ticketDetails.getString("BookingRemarks");
                            flightTicketDetailsModel.booking_remarks = booking_remarks;
                            flightTicketDetailsList.add(flightTicketDetailsModel);

                            FlightBookResponse flightBookResponseModel = new FlightBookResponse();
                            flightBookResponseModel.flightTicketDetailsList = flightTicketDetailsList;
                            flightBookResponseList.add(flightBookResponseModel);

                        }
                        // The return ticket goes into the R-prefixed models and lists, so its
                        // airlines, segments and passengers stay apart from the onward ones and
                        // feed FlightReturnTicketAdapter. Scalar fields such as title, name,
                        // crsPNR and amount are shared with the onward branch and end up holding
                        // the return ticket's values.
                        if (i == 1) {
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
                                RairlingDetails airlineDetailsModel = new RairlingDetails();
                                airlineDetailsModel.airline_code = airline_code;
                                airlineDetailsModel.airlinePNR = airlinePNR;
                                airlineDetailsModel.airlineName = airlineName;
                                airlineDetailsModel.add_one = add_one;
                                airlineDetailsModel.add_two = add_two;
                                airlineDetailsModel.airline_city = airline_city;
                                airlineDetailsModel.cont_no = cont_no;
                                airlineDetailsModel.faxNo = faxNo;
                                airlineDetailsModel.email_id = email_id;
                                rairlingDetailsList.add(airlineDetailsModel);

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
                                        RtaxDetails taxdetailsModel = new RtaxDetails();
                                        taxdetailsModel.tax_description = tax_description;
                                        taxdetailsModel.tax_amount = tax_amount;
                                        rtaxDetailsList.add(taxdetailsModel);

                                    }
                                    segment_totalTaxAmount = bookingSegmentObject.getString("TotalTaxAmount");
                                    segment_transactionFee = bookingSegmentObject.getString("TransactionFee");
                                    segment_ServiceCharge = bookingSegmentObject.getString("ServiceCharge");
                                    segment_grossAmount = bookingSegmentObject.getString("GrossAmount");

                                    RbookingSegment bookingSegmentModel = new RbookingSegment();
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
                                    bookingSegmentModel.taxDetailsList = rtaxDetailsList;
                                    bookingSegmentModel.segment_totalTaxAmount = segment_totalTaxAmount;
                                    bookingSegmentModel.segment_transactionFee = segment_transactionFee;
                                    bookingSegmentModel.segment_ServiceCharge = segment_ServiceCharge;
                                    bookingSegmentModel.segment_grossAmount = segment_grossAmount;
                                    rbookingSegmentList.add(bookingSegmentModel);
                                }
                                RpassangerDetails passangerDetailsModel = new RpassangerDetails();
                                passangerDetailsModel.passanger_ticketNo = passanger_ticketNo;
                                passangerDetailsModel.passangerTransmissionControlNo = passangerTransmissionControlNo;
                                passangerDetailsModel.passangerType = passangerType;
                                passangerDetailsModel.passanngerTitle = passanngerTitle;
                                // Same full-name join as the onward branch, so the return adapter
                                // also gets "first last" in passangerFirstName.
                                passangerDetailsModel.passangerFirstName = passangerFirstName + " " + passangerLastName;
                                passangerDetailsModel.passangerLastName = passangerLastName;
                                passangerDetailsModel.passanger_age = passanger_age;
                                passangerDetailsModel.passanger_identityProofID = passanger_identityProofID;
                                passangerDetailsModel.passanger_identityProofNumber = passanger_identityProofNumber;
                                passangerDetailsModel.passanger_personOrgID = passanger_personOrgID;
                                rpassangerDetailsList.add(passangerDetailsModel);

                            }
                            RflightTicketDetails flightTicketDetailsModel = new RflightTicketDetails();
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
                            flightTicketDetailsModel.airlineDetailsList = rairlingDetailsList;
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
                            flightTicketDetailsModel.passangerDetailsList = rpassangerDetailsList;
                            booking_remarks = ticketDetails.getString("BookingRemarks");
                            flightTicketDetailsModel.booking_remarks = booking_remarks;
                            rflightTicketDetailsList.add(flightTicketDetailsModel);

                            RflightBookResponse flightBookResponseModel = new RflightBookResponse();
                            flightBookResponseModel.flightTicketDetailsList = rflightTicketDetailsList;
                            rflightBookResponseList.add(flightBookResponseModel);
                        }
                    }
                    // Built from the activity's flight fields, not from the response, except for
                    // userTrackID. grossFare + "" turns an int such as 4500 into "4500".
                    domesticReturnDataModel = new DomesticReturnDataModel();
                    domesticReturnDataModel.fare = fare;
                    domesticReturnDataModel.userTrackID = userTrackID;
                    domesticReturnDataModel.departureTime = departureTime;
                    domesticReturnDataModel.currencyCode = currencyCode;
                    domesticReturnDataModel.flightID = flightID;
                    domesticReturnDataModel.classCode = classCode;
                    domesticReturnDataModel.grossFare = grossFare + "";
                    domesticReturnDataModel.airlineCode = airlineCode;
                    domesticReturnDataModel.duration = duration;
                    domesticReturnDataModel.arrivalTime = arrivalTime;
                    domesticReturnDataModelList.add(domesticReturnDataModel);
                    // transactionId is the activity field, and the i == 1 branch overwrote it with
                    // the return ticket's id, so it is read back from the first stored onward
                    // ticket. This method adds to flightTicketDetailsList without clearing it, so
                    // index 0 is the first ticket added to it. With no onward ticket stored,
                    // get(0) throws IndexOutOfBoundsException, which the JSONException catch does
                    // not handle.
                    transactionId = flightTicketDetailsList.get(0).transactionId;
                    // airlineDetailsList holds only onward airlines, since the return branch fills
                    // rairlingDetailsList. This is therefore the PNR of the first onward airline,
                    // and it replaces the value the last airline in the loop left in airlinePNR.
                    airlinePNR = airlineDetailsList.get(0).airlinePNR;
                    // Concatenating with "" turns a null into the visible text "null". The views
                    // set directly from a String below show null as empty text instead.
                    tvTransactionNo.setText("" + transactionId);
                    tvPNRNo.setText("" + airlinePNR);
                    // fare_ticket is an int, so it shows without decimals or currency: 4500 shows
                    // as "4500".
                    tvFare.setText("" + fare_ticket);
                    tvSourceCityCode.setText("" + fromCity);
                    tvDestinationCityCode.setText("" + toCity);
                    tvArrivalYear.setText(year);
                    tvAirlineType.setText(airline_details);
                    // Arrival day, month and year reuse the departure values dayInt, month_string
                    // and year; no separate arrival date is held for the onward leg.
                    tvDepartureDayInt.setText(dayInt);
                    tvDepartureMonthString.setText(month_string);
                    tvDepartureYear.setText(year);
                    tvDepartureTime.setText(o_d_departureTime);
                    tvArrivalTime.setText(o_d_arrivalTime);
                    tvArrivalMonthString.setText(month_string);
                    tvArrivalDayInt.setText(dayInt);
                    tvArrivalYear.setText(year);
                    // The pattern gives a 24-hour timestamp in the default time zone. It is taken
                    // from the device clock when the result is shown, not from the IssueDateTime
                    // sent in the response.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String dateTime = dateFormat.format(date);
                    tvOnwardJourney.setText("Onward Journey " + fromCity + " - " + toCity);
                    tvBookedONDateTime.setText("Booked on " + dateTime);

                    // The onward adapter gets only onward passengers and the first onward airline
                    // PNR.
                    flightTicketAdapter = new FlightTicketAdapter(FlightTicketActivity.this, passangerDetailsList, airlinePNR);
                    listPassagerDetails.setAdapter(flightTicketAdapter);

                    // The return section and the success dialog appear only when checkReturn is 1.
                    // A successful one-way booking fills the onward views and shows no dialog.
                    if (checkReturn == 1) {
                        // Both lists are replaced by the static lists of
                        // FlightBookDetailsActivity, so every read below comes from whatever those
                        // lists hold at this point, not from the entry added to the earlier list
                        // above.
                        domesticReturnDataModelList = FlightBookDetailsActivity.domesticReturnDataModelList;
                        flightReturnModelList = FlightBookDetailsActivity.flightReturnModelList;
                        // Only null is checked. An empty list throws IndexOutOfBoundsException at
                        // get(0), which the JSONException catch does not handle. When a list is
                        // null, the r_ fields keep their earlier values.
                        if (domesticReturnDataModelList != null) {
                            r_userTrackID = domesticReturnDataModelList.get(0).userTrackID;
                            r_departureTime = domesticReturnDataModelList.get(0).departureTime;
                            r_currencyCode = domesticReturnDataModelList.get(0).currencyCode;
                            r_flightID = domesticReturnDataModelList.get(0).flightID;
                            r_classCode = domesticReturnDataModelList.get(0).classCode;
                            // grossFare must be a plain integer string: "4500" parses, while
                            // "4500.50" or "" throws NumberFormatException, which is not caught
                            // here.
                            r_grossFare = Integer.parseInt(domesticReturnDataModelList.get(0).grossFare);
                            r_airlineCode = domesticReturnDataModelList.get(0).airlineCode;
                            r_duration = domesticReturnDataModelList.get(0).duration;
                            r_arrivalTime = domesticReturnDataModelList.get(0).arrivalTime;
                        }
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
                        }
                        tv_r_ArrivalYear.setText(r_year);
                        // Return source and destination are the onward cities swapped, not the
                        // r_fromCity and r_toCity read above.
                        tv_r_sourceCityCode.setText(toCity);
                        tv_r_destinationCityCode.setText(fromCity);
                        // Joined with a space, so code "XX" and flight "101" show "XX 101". Unset
                        // values show as "null".
                        tv_r_AirlineType.setText(r_airlineCode + " " + r_flightID);
                        tv_r_DepartureDayInt.setText(r_dayInt);
                        tv_r_DepartureMonthString.setText(r_monthString);
                        tv_r_DepartureYear.setText(r_year);
                        tv_r_DepartureTime.setText(r_departureTime);
                        tv_r_ArrivalTime.setText(r_arrivalTime);
                        tv_r_ArrivalMonthString.setText(r_monthString);
                        tv_r_ArrivalDayInt.setText(r_dayInt);
                        tv_r_ArrivalYear.setText(r_year);
                        // Guarded because a one-ticket response leaves rflightTicketDetailsList
                        // without a new entry. The PNR read still assumes rairlingDetailsList has
                        // an entry whenever a return ticket was stored. With no return ticket,
                        // r_transactionID and r_airlinePNR keep their earlier values.
                        if (rflightTicketDetailsList.size()>0){
                            r_transactionID  =rflightTicketDetailsList.get(0).transactionId;
                            r_airlinePNR=rairlingDetailsList.get(0).airlinePNR;
                        }
                        tv_r_tran_id.setText(r_transactionID);
                        tv_r_pnr.setText(r_airlinePNR);
                        tvReturnJourney.setText("Return Journey " + toCity + " - " + fromCity);
                        // The return adapter gets only the return passengers and the first PNR
                        // from rairlingDetailsList.
                        r_flightTicketAdapter = new FlightReturnTicketAdapter(FlightTicketActivity.this, rpassangerDetailsList, r_airlinePNR);
                        list_r_passanger_details.setAdapter(r_flightTicketAdapter);

                        AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                        builder.setTitle("Fare Details");
                        builder.setMessage("Congrats your ticket has confirmed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before passangerDetails() runs, and that call
                                // happens only once the user taps OK.
                                dialog.cancel();
                                passangerDetails();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } else {
                    // Any status other than "1" lands here. Lists and views filled by earlier
                    // results are left as they are.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FlightTicketActivity.this);
                    builder.setTitle("Fare Details");
                    builder.setMessage("Due to some reason booking has not been confirmed,please try again");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // finishAffinity closes this screen and the screens below it in the
                            // task before FlightSearchActivity starts, so Back from the search
                            // screen does not lead into the failed booking.
                            finishAffinity();
                            Intent intent = new Intent(FlightTicketActivity.this, FlightSearchActivity.class);
                            startActivity(intent);
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
