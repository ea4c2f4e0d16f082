/*
 * Collects a Hermes PNR, an airline PNR, a cancellation type from a spinner and a national or
 * international choice, then asks a remote service to cancel the booking. The cancel button runs
 * validation, which starts FlightCancel only when both PNR fields have text. FlightCancel posts
 * form fields through JsonParser to one of two URLs chosen by rdo_index, then reads the reply on
 * the UI thread. A "FULL" cancel type just shows the returned remarks. Any other type builds a
 * CancelRequest of passengers and tickets, serializes it with Gson, and opens
 * PartialCancelActivity with it and the PNRs. The public static partialTicketModelList is refilled
 * on each reply.
 */
package com.ixlarex.app.traveapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.CancelRequest;
import com.ixlarex.app.traveapp.model.PartialTicketModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelFlightTicketActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    TextView tvBack;
    Button btnCancel;
    Spinner spnCancelType;
    /**
     * Text of the spinner's current item; onPostExecute compares it with "FULL" exactly, so every
     * other value takes the partial-cancellation path.
     */
    String cancelType;

    EditText edthermerPnr, edtAirlinePnr;

    //RadioGroup
    RadioGroup rdoGrp_cancelFlight;
    RadioButton rdo_national, rdo_international;

    /**
     * 0 selects the national endpoint and 1 the international one; it starts at 0 and changes only
     * through onCheckedChanged.
     */
    int rdo_index = 0;

    AlertMessage alertMessage;
    JsonParser jsonParser;
    PartialTicketModel partialTicketModel;

    /**
     * Static, so its rows outlive this activity; onPostExecute creates it on first use and clears
     * it on every later reply.
     */
    public static List<PartialTicketModel> partialTicketModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_flight_ticket);

        tvBack = (TextView) findViewById(R.id.tvBack_cancelActivity);
        btnCancel = (Button) findViewById(R.id.btn_cancel_cancelActivity);
        spnCancelType = (Spinner) findViewById(R.id.spn_cancel_type_cancelActivity);
        edthermerPnr = (EditText) findViewById(R.id.edt_herman_pnr_cancelActivity);
        edtAirlinePnr = (EditText) findViewById(R.id.edt_airline_pnr_cancelActivity);

        rdoGrp_cancelFlight = (RadioGroup) findViewById(R.id.rdo_grp_cancelActivity);
        rdo_national = (RadioButton) findViewById(R.id.rdo_ind_cancelActivity);
        rdo_international = (RadioButton) findViewById(R.id.rdo_intr_cancelActivity);


        tvBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        alertMessage = new AlertMessage();
        jsonParser = new JsonParser();

        rdoGrp_cancelFlight.setOnCheckedChangeListener(this);


        // Keeps cancelType in step with the spinner; nothing changes it when no item is selected.
        spnCancelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cancelType = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id: the back text closes the screen, and the cancel button goes
        // through validation before any request is sent.
        switch (v.getId()) {
            case R.id.tvBack_cancelActivity:
                finish();
                break;
            case R.id.btn_cancel_cancelActivity:
                validation();
                break;
        }

    }

    /**
     * Reports only the first blank field: with both empty, or with only the Hermes PNR empty, the
     * Hermes message shows; the airline message shows only when the Hermes field has text.
     */
    public void validation() {
        // length() counts every character, so a field holding only spaces passes this check.
        if (edthermerPnr.length() != 0 && edtAirlinePnr.length() != 0) {
            new FlightCancel().execute();
        } else {
            if (edthermerPnr.length() == 0) {
                alertMessage.showAlertDialog(CancelFlightTicketActivity.this, "Alert!!", "Hermer PNR should not be blank", false);
            } else {
                alertMessage.showAlertDialog(CancelFlightTicketActivity.this, "Alert!!", "Airline PNR should not be blank", false);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than the two radio buttons leave rdo_index unchanged.
        if (checkedId == R.id.rdo_ind_cancelActivity) {
            rdo_index = 0;
        } else if (checkedId == R.id.rdo_intr_cancelActivity) {
            rdo_index = 1;
        }
    }

    /**
     * Runs the cancellation call off the UI thread and handles the reply on it; each execute()
     * needs a new instance, as validation creates.
     */
    public class FlightCancel extends AsyncTask<Void, Void, JSONObject> {

        JSONObject json;
        ProgressDialog prg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(CancelFlightTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // closes it.
            prg.setCancelable(false);
            prg.show();

        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            // Only nvp is posted. requestParams and jsonStr feed just the log lines below.
            List<NameValuePair> nvp = new ArrayList<>();

            String hermesPnr = edthermerPnr.getText().toString();
            String airlinePnr = edtAirlinePnr.getText().toString();

            nvp.add(new BasicNameValuePair("HermesPNR", hermesPnr));
            nvp.add(new BasicNameValuePair("AirlinePNR", airlinePnr));
            nvp.add(new BasicNameValuePair("CancelType", cancelType));

            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("HermesPNR", hermesPnr);
            requestParams.put("AirlinePNR", airlinePnr);
            requestParams.put("CancelType", cancelType);

            System.out.println("cancelType..............>>" + cancelType);

            JSONObject jObj = new JSONObject(requestParams);

            // Drops every backslash and any quote placed just before "{" or just after "}", so
            // nested JSON text would log as objects.
            String jsonStr = jObj.toString().replace("\\", "").replace("\"{", "{").replace("}\"", "}");

            Log.e("Request ", jsonStr);
            Log.e("URL", "https://travel.example/works/travelApi/air.php?do=GetCancellation");
            // the national and international services live at different endpoints
            if (rdo_index == 0) {
                json = jsonParser.makeHttpRequest("https://travel.example/works/travelApi/air.php?do=GetCancellation", "POST", nvp);
            } else {
                json = jsonParser.makeHttpRequest("https://travel.example/works/travelApi/airInter.php?do=GetCancellation", "POST", nvp);
            }
            Log.e("Cancel Response..!!", json.toString());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // Emptied before parsing, so the list only ever holds rows from the latest reply, or
            // none if parsing fails.
            if (partialTicketModelList != null) {
                partialTicketModelList.clear();
            } else {
                partialTicketModelList = new ArrayList<PartialTicketModel>();
            }

            // Only the partial branch fills this request; for "FULL" it is never used.
            CancelRequest request = new CancelRequest();

            // Closed before parsing so the dialog goes away even when the reply cannot be read.
            if (prg.isShowing()) {
                prg.dismiss();
            }

            try {
                String response = jsonObject.getString("ResponseStatus");

                // getString coerces non-string values, so a numeric 1 in the reply also matches
                // "1"; any other status shows the generic alert below.
                if (response.equals("1")) {


                    JSONObject cancelationOutput = jsonObject.getJSONObject("CancellationOutput");

                    JSONObject cancellationDetails = cancelationOutput.getJSONObject("CancellationDetails");


                    if (cancelType.equals("FULL")) {
                        String fullCancellationRemarks = cancellationDetails.getString("FullCancellationRemarks");
                        alertMessage.showAlertDialog(CancelFlightTicketActivity.this, "Alert!!", fullCancellationRemarks + "", true);
                    } else {

                        CancelRequest.PartialCancellationRequest partialCancellationRequest = new CancelRequest.PartialCancellationRequest();

                        JSONObject partialCancel = cancellationDetails.getJSONObject("PartialCancelPNRDetails");

                        // getString throws JSONException when a key is absent, which ends parsing
                        // at the catch below.
                        String airlineCode = partialCancel.getString("AirlineCode");
                        String hermerPnr = partialCancel.getString("HermesPNR");
                        String airlinePnr = partialCancel.getString("AilinePNR");
                        String crsPnr = partialCancel.getString("CRSPNR");

                        partialCancellationRequest.AirlinePNR = airlinePnr;
                        partialCancellationRequest.HermesPNR = hermerPnr;
                        partialCancellationRequest.CRSPNR = crsPnr;

                        ArrayList<CancelRequest.PassengerDetails> passengerDetailsArrayList = new ArrayList<>();

                        JSONArray cancelPassangerDetails = partialCancel.getJSONArray("CancelPassengerDetails");

                        // For each passenger, builds one PassengerDetails holding a TicketDetails
                        // for every entry in its CancelTicketDetails array.
                        for (int i = 0; i < cancelPassangerDetails.length(); i++) {
                            CancelRequest.PassengerDetails passengerDetails = new CancelRequest.PassengerDetails();

                            JSONObject passangerObject = cancelPassangerDetails.getJSONObject(i);
                            String paxNo = passangerObject.getString("PaxNumber");
                            String fName = passangerObject.getString("FirstName");
                            String lName = passangerObject.getString("LastName");
                            String passangerType = passangerObject.getString("PassengerType");

                            // Empty text maps to 0; other text must be a decimal integer, since
                            // Integer.parseInt throws NumberFormatException otherwise and only
                            // JSONException is caught here.
                            if(paxNo!=null && paxNo.length()>0) {
                                passengerDetails.PaxNumber = Integer.parseInt(paxNo);
                            }else{
                                passengerDetails.PaxNumber = 0;
                            }

                            ArrayList<CancelRequest.TicketDetails> ticketDetailsArrayList = new ArrayList<>();

                            JSONArray ticketDetailsArray = passangerObject.getJSONArray("CancelTicketDetails");
                            for (int j = 0; j < ticketDetailsArray.length(); j++) {
                                CancelRequest.TicketDetails ticketDetails = new CancelRequest.TicketDetails();

                                JSONObject ticketObject = ticketDetailsArray.getJSONObject(j);

                                String ticketNo = ticketObject.getString("TicketNumber");
                                String segmentId = ticketObject.getString("SegmentId");
                                String flightNo = ticketObject.getString("FlightNumber");
                                String origin = ticketObject.getString("Origin");
                                String dep_time = ticketObject.getString("DepartureDateTime");
                                String destination = ticketObject.getString("Destination");
                                String arrivalDate = ticketObject.getString("ArrivalDateTime");
                                String classCode = ticketObject.getString("ClassCodeDesc");
                                String basicAmount = ticketObject.getString("BasicAmount");
                                String totalTax = ticketObject.getString("TotalTaxAmount");
                                String grossAmount = ticketObject.getString("GrossAmount");
                                String ticketStatus = ticketObject.getString("TicketStatus");

                                ticketDetails.TicketNumber = ticketNo;
                                ticketDetails.FlightNumber = flightNo;
                                ticketDetails.Origin = origin;
                                ticketDetails.Destination = destination;

                                // Same rule as PaxNumber: empty gives 0 and other text must parse
                                // as an integer.
                                if(segmentId!=null && segmentId.length()>0) {
                                    ticketDetails.SegmentId = Integer.parseInt(segmentId);
                                }else{
                                    ticketDetails.SegmentId = 0;
                                }

                                ticketDetailsArrayList.add(ticketDetails);

                                // Only the first passenger's tickets become summary rows: with 2
                                // passengers holding 3 tickets each, the list gets 3 rows, all
                                // naming passenger 0.
                                if (i == 0) {
                                    // A fresh model per row, since each one is added to the list;
                                    // reusing a single object would make every row show the last
                                    // ticket.
                                    partialTicketModel = new PartialTicketModel();

                                    partialTicketModel.paxNo = paxNo;
                                    partialTicketModel.fName = fName;
                                    partialTicketModel.lName = lName;
                                    partialTicketModel.passangerType = passangerType;
                                    partialTicketModel.ticketNo = ticketNo;
                                    partialTicketModel.segmentId = segmentId;
                                    partialTicketModel.flightNo = flightNo;
                                    partialTicketModel.origin = origin;
                                    partialTicketModel.dep_time = dep_time;
                                    partialTicketModel.destination = destination;
                                    partialTicketModel.arrivalDate = arrivalDate;
                                    partialTicketModel.classCode = classCode;
                                    partialTicketModel.basicAmount = basicAmount;
                                    partialTicketModel.totalTax = totalTax;
                                    partialTicketModel.grossAmount = grossAmount;
                                    partialTicketModel.ticketStatus = ticketStatus;

                                    partialTicketModelList.add(partialTicketModel);
                                }
                            }
                            // The complete ticket list is attached after the inner loop, so each
                            // passenger carries all of its tickets, not only those in the summary
                            // rows.
                            passengerDetails.PartialCancelTicketDetails.addAll(ticketDetailsArrayList);
                            passengerDetailsArrayList.add(passengerDetails);
                        }

                        partialCancellationRequest.PartialCancelPassengerDetails.addAll(passengerDetailsArrayList);

                        CancelRequest.Authentication authentication = new CancelRequest.Authentication();

                        authentication.setLoginId("YOUR_LOGIN_ID");
                        authentication.setPassword("YOUR_PASSWORD");

                        request.setAuthentication(authentication);

                        request.setPartialCancellationInput(partialCancellationRequest);

                        // Gson names the JSON keys after the CancelRequest fields, which gives the
                        // request its HermesPNR and AirlinePNR style keys.
                        Gson gson = new Gson();
                        String jsonRequest = gson.toJson(request);

                        // The next screen gets the serialized request plus the PNRs and airline
                        // code as separate extras; this activity stays on the back stack beneath
                        // it.
                        Intent intent = new Intent(CancelFlightTicketActivity.this, PartialCancelActivity.class);
                        intent.putExtra("airlineCode", airlineCode);
                        intent.putExtra("hermerPnr", hermerPnr);
                        intent.putExtra("airlinePnr", airlinePnr);
                        intent.putExtra("crsPnr", crsPnr);
                        intent.putExtra("cancel_input_request", jsonRequest);
                        startActivity(intent);
                    }

                } else {
                    // Reached for any status other than "1"; the message covers both bad input and
                    // a booking already cancelled.
                    alertMessage.showAlertDialog(CancelFlightTicketActivity.this, "Alert!!", "Please check your Input/Already Canceled", false);
                }

            } catch (JSONException e) {
                // A malformed reply is only printed; since the dialog is already closed, the user
                // sees no message in that case.
                e.printStackTrace();
            }
        }
    }
}
