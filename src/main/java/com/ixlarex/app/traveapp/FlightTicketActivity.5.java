package com.ixlarex.app.traveapp;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RairlingDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RbookingSegment;
import com.ixlarex.app.traveapp.model.RflightBook.RflightBookResponse;
import com.ixlarex.app.traveapp.model.RflightBook.RflightTicketDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RpassangerDetails;
import com.ixlarex.app.traveapp.model.RflightBook.RtaxDetails;
import com.ixlarex.app.traveapp.utility.CommonUtility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog prg;
    String userTrackID, userName, userPhone, userEmail, adult_count, child_count, infant_count, airlineCode, base64;
    String o_base64, o_airlineCode, o_currencyCode;
    int grossFare = 0;
    int r_grossFare;
    List<FlightTicketDetails> flightTicketDetailsList;
    List<PassangerDetails> passangerDetailsList;
    List<RpassangerDetails> returnPassangerDetailsList;


    JsonParser jsonParser = new JsonParser();

    /**
     * Background task that posts one round-trip booking, with outbound and return legs in a single
     * request. Its list fields shadow the activity fields of the same name.
     */
    class GetReturnBookFlight extends AsyncTask<Void, Void, JSONObject> {

        String bookingType, title, name, address, city, pinCode, contactNo, email,
                crsPNR, hermesPNR, airlinePNR, travelType, tourCode, passanngerTitle, passangerFirstName, passangerLastName,
                passanger_identityProofID, passanger_identityProofNumber, passangerType, airline_code, terminal_add_one, terminal_add_two,
                terminal_city, terminal_state, terminal_cont_no, terminal_emailID, iata_ticketNumber, iataAgentName_one, iataAgentName_two,
                ledder_endorsementRestriction, ledder_fareCalculation, ledder_issueInExchangeFor, booking_remarks, transactionId,
                segment_classCode, segment_departureDateTime, segment_baggageAllowed, segment_flightNumber, segment_fareBasis, segment_ticketNumber,
                segment_destinationAirport, segment_airlineCode, segment_airCraftType, segment_frequentFlyerID, segment_totalTaxAmount, baseOrigin;
        String segment_destination, segment_arrivalDateTime, segment_classCodeDesc, segment_specialServiceCode, segment_seatPreferID, segment_currencyCode, segment_basicCurrencyCode;
        String segment_ServiceCharge, segment_transactionFee, segment_grossAmount, segment_stopOverAllowed, segment_frequentFlyerNo, passanger_ticketNo, passanger_age;
        String segment_basicAmount, segment_equivalentFare, segment_mealCode, segment_originAirport, segment_origin, passanger_personOrgID;
        String add_one, add_two, airline_city, amount, baseDestination, countryId, faxNo, terminal_country;
        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();


        List<RtaxDetails> rtaxDetailsList = new ArrayList<RtaxDetails>();
        List<RbookingSegment> rbookingSegmentList = new ArrayList<RbookingSegment>();
        List<RpassangerDetails> rpassangerDetailsList = new ArrayList<RpassangerDetails>();
        List<RairlingDetails> rairlingDetailsList = new ArrayList<RairlingDetails>();
        List<RflightTicketDetails> rflightTicketDetailsList = new ArrayList<RflightTicketDetails>();
        List<RflightBookResponse> rflightBookResponseList = new ArrayList<RflightBookResponse>();
        String otherCharges, adultCount, childCount, infantCount, totalSegment, totalAmount, currency_code;
        String issueDateTime, iataAgentNumber, passangerTransmissionControlNo, tax_description, tax_amount,
                airlineName, terminalName, email_id, cont_no;

        /**
         * Before starting background thread,
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            bookingSegmentList.clear();
            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();
            // This is the activity's list, since the task declares no field of this name, so it
            // must be non-null before execute(). Line 87 clears only the task's own list.
            returnPassangerDetailsList.clear();

            rtaxDetailsList.clear();
            rbookingSegmentList.clear();
            rpassangerDetailsList.clear();
            rairlingDetailsList.clear();
            rflightTicketDetailsList.clear();
            rflightBookResponseList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // The dialog cannot be dismissed by the user, so it stays up until code dismisses it.
            prg.setCancelable(false);
            prg.show();

        }

        /**
         * Posts the return booking request
         */
        @Override
        protected JSONObject doInBackground(Void... args) {

            // Building Parameters
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));
            nvp.add(new BasicNameValuePair("Name", userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", userPhone));
            nvp.add(new BasicNameValuePair("EmailId", userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));

            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));

            // The "" + form turns a null field into the text "null" instead of throwing.
            nvp.add(new BasicNameValuePair("ChildCount", "" + child_count));
            nvp.add(new BasicNameValuePair("InfantCount", "" + infant_count));
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            // Outbound plus return fare as an int sum. For example, 4500 + 5200 gives "9700".
            // Either field left unset counts as 0.
            nvp.add(new BasicNameValuePair("TotalAmount", "" + (grossFare + r_grossFare)));
            // These are the literal text "null", not an absent value.
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            // Unprefixed keys carry the outbound leg from the o_ fields. The r_ keys below carry
            // the return leg.
            nvp.add(new BasicNameValuePair("AirlineCode", o_airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", o_currencyCode));

            nvp.add(new BasicNameValuePair("Amount", "" + grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            // Both encoded passenger strings must be set before execute(), or toString() throws
            // NullPointerException.
            nvp.add(new BasicNameValuePair("PassengerDetails", o_base64.toString()));

            nvp.add(new BasicNameValuePair("r_AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("r_CurrencyCode", currency_code));
            nvp.add(new BasicNameValuePair("r_Amount", "" + r_grossFare));
            nvp.add(new BasicNameValuePair("r_TourCode", ""));
            nvp.add(new BasicNameValuePair("r_PassengerDetails", base64.toString()));

            //creating JSONObject
            HashMap<String, Object> params1 = new HashMap<String, Object>();
            // The map keeps only the last value for a repeated name, and the JSON text does not
            // follow the nvp order. All names here are distinct.
            for (int i = 0; i < nvp.size(); i++) {
                NameValuePair obj = nvp.get(i);
                params1.put(obj.getName(), obj.getValue());
            }

            JSONObject jObj = new JSONObject(params1);
            String jsonStr = jObj.toString();
            // Removing backslashes and the quotes around braces makes a value holding JSON text
            // print as a nested object. For example, "{\"a\":1}" becomes {"a":1}. Escaped quotes
            // inside any other value lose their backslash too.
            jsonStr = jsonStr.replace("\\", "");
            jsonStr = jsonStr.replace("\"{", "{");
            jsonStr = jsonStr.replace("}\"", "}");
            // jsonStr is only written out by this call. The request below sends the nvp pairs, not
            // this string.
            CommonUtility.printGetBookFile(FlightTicketActivity.this, jsonStr);

            // getting JSON Object
            // Note that the booking url accepts POST method
            JSONObject json = jsonParser.makeHttpRequest("https://booking.example/mobile/air.php?do=GetBook",
                    "POST", nvp);

            // The whole response is logged, and json must be non-null here or this line throws.
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

    }

}
