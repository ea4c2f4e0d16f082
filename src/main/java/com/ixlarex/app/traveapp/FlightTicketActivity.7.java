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
import com.ixlarex.app.traveapp.utility.CommonUtility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Holds the booking inputs; the user, count, airline, currency and base64 fields must be set
 * before GetBookFlight runs, because doInBackground reads them directly.
 */
public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {

    JsonParser jsonParser = new JsonParser();

    ProgressDialog prg;
    /**
     * An int, so the fare is sent with no fractional part; it stays 0 if never assigned.
     */
    int grossFare = 0;

    String adult_count,child_count,infant_count,userName,userPhone,userEmail,airlineCode,currencyCode,
            userTrackID,base64;
    List<PassangerDetails> passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;

    /*
     * Submits the flight booking request to the server and returns the
     * parsed response.
     */
    class GetBookFlight extends AsyncTask<Void, Void, JSONObject> {
        String email_id,airlinePNR,totalAmount,bookingType,passanngerTitle,passangerFirstName, passangerLastName,passanger_age,passangerType,
                add_one,add_two,city,pinCode,title,address,airlineName,terminalName,baseDestination,baseOrigin,
                crsPNR,terminal_country,terminal_add_one,terminal_add_two,airline_city,terminal_cont_no, faxNo,terminal_city,
                terminal_state,iata_ticketNumber,contactNo,email,adultCount,childCount,name,iataAgentName_one,iataAgentName_two,
                iataAgentNumber,infantCount,tourCode,passangerTransmissionControlNo,issueDateTime,otherCharges,countryId,airline_code,
                tax_description,currency_code,booking_remarks,cont_no,ledder_fareCalculation,ledder_endorsementRestriction,terminal_emailID,
                ledder_issueInExchangeFor,tax_amount,amount,segment_ticketNumber,segment_airlineCode,segment_flightNumber,segment_seatPreferID,segment_frequentFlyerNo,
                segment_frequentFlyerID,segment_basicCurrencyCode,segment_basicAmount,segment_currencyCode,segment_grossAmount,
                segment_equivalentFare,segment_originAirport,passanger_identityProofNumber,passanger_identityProofID,passanger_ticketNo,
                passanger_personOrgID,segment_origin,segment_departureDateTime,totalSegment,segment_destination,segment_arrivalDateTime,
                segment_airCraftType,segment_transactionFee, segment_ServiceCharge,segment_classCode,segment_classCodeDesc,segment_fareBasis,
                segment_destinationAirport,segment_specialServiceCode,segment_mealCode, segment_baggageAllowed,segment_totalTaxAmount,segment_stopOverAllowed,
                travelType;
        List<TaxDetails> taxDetailsList = new ArrayList<>();
        List<BookingSegment> bookingSegmentList = new ArrayList<>();
        /**
         * Shadows the activity's own passangerDetailsList, so code in this task works on its own
         * copy.
         */
        List<PassangerDetails> passangerDetailsList = new ArrayList<>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<>();



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bookingSegmentList.clear();

            airlineDetailsList.clear();
            flightBookResponseList.clear();
            flightTicketDetailsList.clear();
            passangerDetailsList.clear();
            taxDetailsList.clear();

            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // Not cancelable, so Back or a touch outside cannot dismiss it while the request runs.
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("UserTrackId", userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));

            nvp.add(new BasicNameValuePair("Name", userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", userPhone));
            nvp.add(new BasicNameValuePair("EmailId",userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));
            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));
            // String concatenation turns a null count into the text "null", whereas a null
            // adult_count is passed as null.
            nvp.add(new BasicNameValuePair("ChildCount",""+child_count));
            nvp.add(new BasicNameValuePair("InfantCount",""+infant_count));
            nvp.add(new BasicNameValuePair("BookingType", "O"));
            // The same grossFare is also sent as Amount below, so the two fields always match.
            nvp.add(new BasicNameValuePair("TotalAmount","" +grossFare));

            // These are the literal text "null", not JSON null or an absent field.
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));

            nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", currencyCode));
            nvp.add(new BasicNameValuePair("Amount",""+grossFare));
            nvp.add(new BasicNameValuePair("TourCode", ""));

            // base64 must be non-null here or this throws before any request is made.
            nvp.add(new BasicNameValuePair("PassengerDetails", base64.toString()));

            // Map keys are unique, so a repeated name would keep only its last value, and JSON
            // field order is not kept.
            HashMap<String, Object> params1 = new HashMap<>();
            for (int i = 0; i < nvp.size(); i++) {
                NameValuePair obj = nvp.get(i);
                params1.put(obj.getName(), obj.getValue());
            }
            JSONObject jObj = new JSONObject(params1);
            // Unescape the embedded passenger JSON before writing the request out
            String jsonStr = jObj.toString().replace("\\","")
                    .replace("\"{", "{").replace("}\"","}");

            // The cleaned string goes only to this file; the HTTP call below still posts the
            // original nvp list.
            CommonUtility.printGetBookFile(FlightTicketActivity.this,jsonStr);
            JSONObject json = jsonParser.makeHttpRequest("https://booking-service.example/mobile/air.php?do=GetBook", "POST", nvp);
            // If makeHttpRequest returns null, json.toString() throws here.
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

    }
}
