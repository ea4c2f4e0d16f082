package com.ixlarex.app.traveapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.PartialTicketModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PartialCancelActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvHermsPnr, tvAirlinePnr, tvCrsPnr, tvPaxNo, tvTicketNo, tvSegmentId,tvFlightNo, tvOrigin, tvDestination;
    Button btnCancel;
    String hermesPnr, airlinePnr, airlineCode, crsCode, paxNo, ticketNo, segmentId, flightno, origin, destination;
    TextView tvBack;
    AlertMessage alertMessage;
    List<PartialTicketModel> partialTicketModelList;
    String inputRequest;
    private List<NameValuePair> cancel_parameters = new ArrayList<NameValuePair>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_cancel);
        tvHermsPnr=(TextView)findViewById(R.id.tvHermesPnr_partialCancelActivity);
        tvAirlinePnr=(TextView)findViewById(R.id.tvAirlinePnr_partialCancelActivity);
        tvCrsPnr=(TextView)findViewById(R.id.tvCrsPnr_partialCancelActivity);
        tvPaxNo=(TextView)findViewById(R.id.tvPaxNo_partialCancelActivity);
        tvTicketNo=(TextView)findViewById(R.id.tvTicketNo_partialCancelActivity);
        tvSegmentId=(TextView)findViewById(R.id.tvSegmentId_partialCancelActivity);
        tvFlightNo=(TextView)findViewById(R.id.tvFlightNo_partialCancelActivity);
        tvOrigin=(TextView)findViewById(R.id.tvOrigin_partialCancelActivity);
        tvDestination=(TextView)findViewById(R.id.tvDestination_partialCancelActivity);
        btnCancel=(Button)findViewById(R.id.btnCancel_partialCancelActivity);
        tvBack = (TextView)findViewById(R.id.tvBack_partialCancelActivity);
        init();
    }
    public void init() {
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            hermesPnr = b.getString("hermerPnr", "N/A");
            airlinePnr = b.getString("airlinePnr", "N/A");
            airlineCode = b.getString("airlineCode", "N/A");
            crsCode = b.getString("crsPnr", "N/A");
            inputRequest = b.getString("cancel_input_request", "");
        } else {
            Toast.makeText(this, "Not getting data", Toast.LENGTH_SHORT).show();
        }
        partialTicketModelList = CancelFlightTicketActivity.partialTicketModelList;
        paxNo = partialTicketModelList.get(0).paxNo;
        ticketNo = partialTicketModelList.get(0).ticketNo;
        segmentId = partialTicketModelList.get(0).segmentId;
        flightno = partialTicketModelList.get(0).flightNo;
        origin = partialTicketModelList.get(0).origin;
        destination = partialTicketModelList.get(0).destination;

        tvHermsPnr.setText(hermesPnr);
        tvAirlinePnr.setText(airlinePnr);
        tvCrsPnr.setText(crsCode);
        tvPaxNo.setText(paxNo);
        tvTicketNo.setText(ticketNo);
        tvSegmentId.setText(segmentId);
        tvFlightNo.setText(flightno);
        tvOrigin.setText(origin);
        tvDestination.setText(destination);
        btnCancel.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        alertMessage = new AlertMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tvBack_partialCancelActivity:
                finish();
                break;
            case R.id.btnCancel_partialCancelActivity:
                new PartialTicketCancel().execute();
                break;
        }
    }

    public class PartialTicketCancel extends AsyncTask<Void, Void, JSONObject> {
        ProgressDialog prg;
        JsonParser jsonParser;
        JSONObject json;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            jsonParser = new JsonParser();

            prg = new ProgressDialog(PartialCancelActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }
        @Override
        protected JSONObject doInBackground(Void... arg0) {
            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
            json = jsonParser.makeHttpRequest("https://203.0.113.10/HermesDomAir/DomesticAir.svc/JSONService/GetPartialCancellation", inputRequest, nvp);
            Log.e("Cancel Response..!!", json.toString());
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            if (prg.isShowing()) {
                prg.dismiss();
            }
            try {
                if (json.getString("ResponseStatus").equals("1"))
                {
                    JSONObject jsonObj=json.getJSONObject("PartialCancellationOutput");
                    JSONObject object=jsonObj.getJSONObject("PartialCancellationDetails");
                    String finalMsg = object.getString("PartialCancellationRemarks");
                    alertMessage.showAlertDialog(PartialCancelActivity.this, "Alert!!", finalMsg + "", true);
                } else
                {
                    alertMessage.showAlertDialog(PartialCancelActivity.this, "Alert!!", "Please check your input/Already Cancelled", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
