package com.ixlarex.app.traveapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.ixlarex.app.traveapp.adapter.FlightReturnTicketAdapter;
import com.ixlarex.app.traveapp.adapter.FlightTicketAdapter;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.FlightBook.AirlineDetails;
import com.ixlarex.app.traveapp.model.FlightBook.BookingSegment;
import com.ixlarex.app.traveapp.model.FlightBook.FlightBookResponse;
import com.ixlarex.app.traveapp.model.FlightBook.FlightTicketDetails;
import com.ixlarex.app.traveapp.model.FlightBook.PassangerDetails;
import com.ixlarex.app.traveapp.model.FlightBook.TaxDetails;
import com.ixlarex.app.traveapp.model.FlightTicketTravellerModel;
import com.ixlarex.app.traveapp.model.RflightTicketTravellerModel;
import com.ixlarex.app.traveapp.utility.CommonUtility;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightTicketActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_r_pnr;

    String flightId, airlineCode, currencyCode, departureTime, hermesPNR, r_hermesPNR, r_classCode,
            arrival_time, fromCity, toCity, dayInt, month_string, userName, userEmail, userPhone,
            r_arrivalTime, r_departureTime, r_airlinePNR, year, r_dayInt;

    String airlinePNR = "", transactionId = "", r_transactionId = "";

    int fare_ticket, flag_tax, r_grossFare;

    ListView listPassagerDetails, list_r_passanger_details;

    List<PassangerDetails> passangerDetailsList;
    List<FlightTicketDetails> flightTicketDetailsList;

    FlightTicketAdapter flightTicketAdapter;
    FlightReturnTicketAdapter r_flightTicketAdapter;

    String adult_count, child_count, infant_count;

    ProgressDialog prg;
    JsonParser jsonParser = new JsonParser();

    String i_r_userTrackID, i_r_userName, i_r_userPhone, i_r_userEmail, i_r_airlineCode, i_r_currencyCode,
            i_r_base64, i_o_base64;

    FlightTicketTravellerModel flightTicketTravellerModel;
    List<FlightTicketTravellerModel> flightTicketTravellerModelList;
    List<String> travellerList;

    String mail_airlinePnr, mail_traveller_name, mail_baggage, mail_traveller_object, mail_traveller_base64;

    RflightTicketTravellerModel rflightTicketTravellerModel;
    List<RflightTicketTravellerModel> rflightTicketTravellerModelList;
    List<String> r_travellerList;

    int checkReturn = 0;

    String r_mail_airlinePnr, r_mail_traveller_name, r_mail_baggage, r_mail_traveller_object;
    String r_mail_traveller_base64 = "";



    // Reads the passengers shown in the list and encodes them as Base64 JSON for the ticket mail.
    public void passangerDetails() {
        for (int i_f_o = 0; i_f_o < flightTicketAdapter.getCount(); i_f_o++) {
            View v = listPassagerDetails.getChildAt(i_f_o);
            TextView tv_i_o_pnr = (TextView) v.findViewById(R.id.tv_passanger_pnr_flightTicketAdapterView);
            TextView tv_i_o_baggage = (TextView) v.findViewById(R.id.tv_passanger_baggage_flightTicketAdapterView);
            TextView tv_full_name = (TextView) v.findViewById(R.id.tv_passanger_name_flightTicketAdapterView);

            mail_airlinePnr = tv_i_o_pnr.getText().toString();
            mail_traveller_name = tv_full_name.getText().toString();
            mail_baggage = tv_i_o_baggage.getText().toString();
            flightTicketTravellerModel = new FlightTicketTravellerModel();
            flightTicketTravellerModel.flight_pnr = mail_airlinePnr;
            flightTicketTravellerModel.flight_baggage = mail_baggage;
            flightTicketTravellerModel.traveller_name = mail_traveller_name;
            flightTicketTravellerModelList.add(flightTicketTravellerModel);

            travellerList.add("{");
            travellerList.add("\"name\": \"" + mail_traveller_name + "\"");
            travellerList.add("\"pnr\": \"" + mail_airlinePnr + "\"");
            travellerList.add("\"beggage\": \"" + mail_baggage + "\"");
            travellerList.add("}");

            mail_traveller_object = travellerList.toString();
        }

        byte[] bytes = new byte[0];
        mail_traveller_object = mail_traveller_object.replace("{,", "{");
        mail_traveller_object = mail_traveller_object.replace(", }", "}");
        try {
            bytes = mail_traveller_object.getBytes("UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mail_traveller_base64 = Base64.encodeToString(bytes, 0);

        if(checkReturn==1 || flag_tax==4){
            r_passangerDetails();
        }

    }

    public void r_passangerDetails() {
        if (r_flightTicketAdapter.getCount() > 0) {
            for (int i_f_o = 0; i_f_o < r_flightTicketAdapter.getCount(); i_f_o++) {
                View v = list_r_passanger_details.getChildAt(i_f_o);

                TextView tv_r_pnr = (TextView) v.findViewById(R.id.tv_r_passanger_pnr_flightTicketAdapterView);
                TextView tv_r_baggage = (TextView) v.findViewById(R.id.tv_r_passanger_baggage_flightTicketAdapterView);
                TextView tv_r_name = (TextView) v.findViewById(R.id.tv_r_passanger_name_flightTicketAdapterView);


                r_mail_airlinePnr = tv_r_pnr.getText().toString();
                r_mail_traveller_name = tv_r_name.getText().toString();
                r_mail_baggage = tv_r_baggage.getText().toString();
                rflightTicketTravellerModel = new RflightTicketTravellerModel();
                rflightTicketTravellerModel.flight_pnr = r_mail_airlinePnr;
                rflightTicketTravellerModel.flight_baggage = r_mail_baggage;
                rflightTicketTravellerModel.traveller_name = r_mail_traveller_name;
                rflightTicketTravellerModelList.add(rflightTicketTravellerModel);

                r_travellerList.add("{");
                r_travellerList.add("\"r_name\": \"" + r_mail_traveller_name + "\"");
                r_travellerList.add("\"r_pnr\": \"" + r_mail_airlinePnr + "\"");
                r_travellerList.add("\"r_beggage\": \"" + r_mail_baggage + "\"");
                r_travellerList.add("}");

                r_mail_traveller_object = r_travellerList.toString();
            }
            byte[] bytes = new byte[0];
            r_mail_traveller_object = r_mail_traveller_object.replace("{,", "{");
            r_mail_traveller_object = r_mail_traveller_object.replace(", }", "}");
            try {
                bytes = r_mail_traveller_object.getBytes("UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            r_mail_traveller_base64 = Base64.encodeToString(bytes, 0);
        }
        new RTicketInMail().execute();
    }


        public class RTicketInMail extends AsyncTask<Void, Void, JSONObject> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                prg = new ProgressDialog(FlightTicketActivity.this);
                prg.setMessage("your ticket is sending to your email id...");
                prg.setIndeterminate(false);
                prg.setCancelable(false);
                prg.show();
            }

            @Override
            protected JSONObject doInBackground(Void... params) {
                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                nvp.add(new BasicNameValuePair("year", year + ""));
                nvp.add(new BasicNameValuePair("airline_code", airlineCode));
                nvp.add(new BasicNameValuePair("class_code", flightId));
                nvp.add(new BasicNameValuePair("day_int", dayInt + ""));
                nvp.add(new BasicNameValuePair("month_string", month_string));
                nvp.add(new BasicNameValuePair("from_airport", fromCity));
                nvp.add(new BasicNameValuePair("to_airport", toCity));
                nvp.add(new BasicNameValuePair("transaction_id", transactionId));
                nvp.add(new BasicNameValuePair("airline_pnr", airlinePNR));
                nvp.add(new BasicNameValuePair("email_id", userEmail));
                nvp.add(new BasicNameValuePair("mob_no", userPhone));
                nvp.add(new BasicNameValuePair("HermesPNR", hermesPNR));
                nvp.add(new BasicNameValuePair("departure_time", departureTime));
                nvp.add(new BasicNameValuePair("arrival_time", arrival_time));
                nvp.add(new BasicNameValuePair("totalFare", fare_ticket +""));
                nvp.add(new BasicNameValuePair("passName", userName));
                nvp.add(new BasicNameValuePair("passanger_details", mail_traveller_base64));

                nvp.add(new BasicNameValuePair("r_month_string", month_string));
                nvp.add(new BasicNameValuePair("r_from_airport", fromCity));
                nvp.add(new BasicNameValuePair("r_to_airport", toCity));
                nvp.add(new BasicNameValuePair("r_transaction_id", r_transactionId));
                nvp.add(new BasicNameValuePair("r_airline_pnr", r_airlinePNR));
                nvp.add(new BasicNameValuePair("r_year", userEmail));
                nvp.add(new BasicNameValuePair("r_airline_code", userPhone));
                nvp.add(new BasicNameValuePair("r_departure_time", r_departureTime));
                nvp.add(new BasicNameValuePair("r_arrival_time", r_arrivalTime));
                nvp.add(new BasicNameValuePair("r_HermesPNR", r_hermesPNR));
                nvp.add(new BasicNameValuePair("r_class_code", r_classCode+""));
                nvp.add(new BasicNameValuePair("r_day_int", r_dayInt));
                nvp.add(new BasicNameValuePair("r_passanger_details", r_mail_traveller_base64));

                JSONObject json = null;
                json = jsonParser.makeHttpRequest("http://booking-host.example/mobile/r_sendTicket_air.php", "POST", nvp);
                return json;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                if (prg.isShowing()) {
                    prg.dismiss();
                }

                try {
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        Toast.makeText(FlightTicketActivity.this, "Ticket has been sent to your given mail id", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


    public class SendTicketInMail extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(FlightTicketActivity.this);
            prg.setMessage("your ticket is sending to your email id...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("year", year + ""));
            nvp.add(new BasicNameValuePair("airline_code", airlineCode));
            nvp.add(new BasicNameValuePair("class_code", flightId));
            nvp.add(new BasicNameValuePair("day_int", dayInt + ""));
            nvp.add(new BasicNameValuePair("month_string", month_string));
            nvp.add(new BasicNameValuePair("from_airport", fromCity));
            nvp.add(new BasicNameValuePair("to_airport", toCity));
            nvp.add(new BasicNameValuePair("transaction_id", "35435"));
            nvp.add(new BasicNameValuePair("airline_pnr", airlinePNR));
            nvp.add(new BasicNameValuePair("HermesPNR", hermesPNR));
            nvp.add(new BasicNameValuePair("email_id", userEmail));
            nvp.add(new BasicNameValuePair("mob_no", userPhone));
            nvp.add(new BasicNameValuePair("departure_time", departureTime));
            nvp.add(new BasicNameValuePair("arrival_time", arrival_time));
            nvp.add(new BasicNameValuePair("totalFare", fare_ticket  + ""));
            nvp.add(new BasicNameValuePair("passName", userName));
            nvp.add(new BasicNameValuePair("passanger_details", mail_traveller_base64));

            JSONObject json = null;
            json = jsonParser.makeHttpRequest("http://booking-host.example/mobile/sendTicket_air.php", "POST", nvp);
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (prg.isShowing()) {
                prg.dismiss();
            }

            try {
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    Toast.makeText(FlightTicketActivity.this, "Ticket has been sent to your given mail id", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    int grossFare = 0;

    // Books the outbound and the return leg of a round trip in one request.
    class GetIRoundBookFlight extends AsyncTask<Void, Void, JSONObject> {
        String bookingType, segment_airlineCode, segment_classCode, segment_flightNumber, segment_classCodeDesc, segment_grossAmount,
                segment_totalTaxAmount, segment_basicAmount, segment_equivalentFare, segment_specialServiceCode, segment_frequentFlyerID, segment_frequentFlyerNo, totalSegment,
                segment_origin, segment_destination, segment_originAirport, segment_destinationAirport, segment_departureDateTime, segment_arrivalDateTime, segment_airCraftType,
                segment_currencyCode, segment_basicCurrencyCode, segment_baggageAllowed, segment_ticketNumber, segment_stopOverAllowed, segment_fareBasis, segment_mealCode,
                segment_seatPreferID, segment_transactionFee, segment_ServiceCharge, airlineName, airlinePNR, crsPNR, contactNo, iataAgentNumber, iataAgentName_one,
                iataAgentName_two, transactionId, ledder_fareCalculation, ledder_issueInExchangeFor, ledder_endorsementRestriction, issueDateTime, totalAmount,
                currency_code, passanngerTitle, passangerFirstName, passangerLastName, passangerType, passanger_age, passanger_ticketNo, passanger_personOrgID,
                passanger_identityProofID, passanger_identityProofNumber, hermesPNR, passangerTransmissionControlNo, tax_amount, tax_description,
                terminalName, travelType, terminal_add_one, terminal_add_two, terminal_city, terminal_state, terminal_country, terminal_emailID, terminal_cont_no,
                booking_remarks, title, name, airline_city, airline_code, countryId, add_one, add_two, address, city, pinCode, cont_no, email_id, faxNo, email, otherCharges,
                iata_ticketNumber, childCount, adultCount, infantCount, tourCode, amount, baseOrigin, baseDestination;

        List<TaxDetails> taxDetailsList = new ArrayList<TaxDetails>();
        List<BookingSegment> bookingSegmentList = new ArrayList<BookingSegment>();
        List<PassangerDetails> passangerDetailsList = new ArrayList<PassangerDetails>();
        List<AirlineDetails> airlineDetailsList = new ArrayList<AirlineDetails>();
        List<FlightTicketDetails> flightTicketDetailsList = new ArrayList<FlightTicketDetails>();
        List<FlightBookResponse> flightBookResponseList = new ArrayList<FlightBookResponse>();

        private String bookRequest = "";

        public GetIRoundBookFlight(String bookRequest) {
            this.bookRequest = bookRequest;
        }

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
            prg.setCancelable(false);
            prg.show();

        }


        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            nvp.add(new BasicNameValuePair("UserTrackId", i_r_userTrackID));
            nvp.add(new BasicNameValuePair("Title", "Mr"));
            nvp.add(new BasicNameValuePair("Name", i_r_userName));
            nvp.add(new BasicNameValuePair("Address", "India"));
            nvp.add(new BasicNameValuePair("City", "Kolkata"));
            nvp.add(new BasicNameValuePair("CountryId", "91"));
            nvp.add(new BasicNameValuePair("ContactNumber", i_r_userPhone));
            nvp.add(new BasicNameValuePair("EmailId", i_r_userEmail));
            nvp.add(new BasicNameValuePair("PinCode", "834006"));
            nvp.add(new BasicNameValuePair("SpecialRemarks", ""));
            nvp.add(new BasicNameValuePair("NotifyByMail", "0"));
            nvp.add(new BasicNameValuePair("NotifyBySMS", "0"));
            nvp.add(new BasicNameValuePair("AdultCount", adult_count));
            nvp.add(new BasicNameValuePair("ChildCount", child_count + ""));
            nvp.add(new BasicNameValuePair("InfantCount", infant_count + ""));
            nvp.add(new BasicNameValuePair("BookingType", "R"));
            nvp.add(new BasicNameValuePair("TotalAmount", grossFare + r_grossFare + ""));
            nvp.add(new BasicNameValuePair("FrequentFlyerRequest", "null"));
            nvp.add(new BasicNameValuePair("SpecialServiceRequest", "null"));
            nvp.add(new BasicNameValuePair("FSCMealsRequest", "null"));
            nvp.add(new BasicNameValuePair("r_AirlineCode", i_r_airlineCode));
            nvp.add(new BasicNameValuePair("r_CurrencyCode", i_r_currencyCode));
            nvp.add(new BasicNameValuePair("r_Amount", r_grossFare + ""));
            nvp.add(new BasicNameValuePair("r_TourCode", ""));
            nvp.add(new BasicNameValuePair("r_PassengerDetails", i_r_base64.toString()));
            nvp.add(new BasicNameValuePair("AirlineCode", airlineCode));
            nvp.add(new BasicNameValuePair("CurrencyCode", currencyCode));
            nvp.add(new BasicNameValuePair("Amount", grossFare + ""));
            nvp.add(new BasicNameValuePair("TourCode", ""));
            nvp.add(new BasicNameValuePair("PassengerDetails", i_o_base64.toString()));
            Log.e("BookingRequest:::>>", bookRequest);
            CommonUtility.printGetBookFile(FlightTicketActivity.this, bookRequest);

            String URL = "http://booking-host.example/mobile/airInter.php?do=GetLCCAirBook";
            JSONObject json = jsonParser.makeHttpRequest(URL, "POST", nvp);
            Log.d("Booking Response....!!", json.toString());
            return json;
        }

    }

}
