/*
 * Shows the booked bus ticket for a one-way or round trip and runs the chain of server calls that
 * confirms the booking and emails it. Trip details arrive as intent extras, while journey dates,
 * the return reference number and the return operator data are read from static lists on
 * ReviewBusBookingActivity, which must already be filled. onCreate fills the views and starts
 * GetTicketNo, which passes the confirmed ticket number to GetTicketDetails. For a one-way trip
 * that task starts SendTicket; for a round trip it starts GetReturnTicket, then
 * GetReturnTicketDetails, which starts SendTicket. All tasks share the prg dialog field, and
 * SendTicket reads the outer ticket_no, so each task must set up what the next one reads before
 * starting it.
 */
package com.ixlarex.app.traveapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.adapter.BusReturnTicketAdapter;
import com.ixlarex.app.traveapp.adapter.BusTicketAdapter;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;
import com.ixlarex.app.traveapp.model.BusBookDataModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusPassangerDetails;
import com.ixlarex.app.traveapp.model.BusPassangerReturnDetails;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.utility.NonScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusTicketActivity extends AppCompatActivity{


    /**
     * Views for the outbound leg, always shown; the ticket number view is written again once
     * ticket details arrive.
     */
    TextView tvFromCity,tvArrival,tv_depYear,tv_arrvYear,tvDep_monthString,tvDep_dayInt,
                tvTicketNo,tvToCity,tvDeparture,tvFare,tvBusType,tvSourceDestination,tvArrv_dayInt,
                tvArrv_monthString,tvBooking_dateTime,tvTravelAgent;
    /**
     * Views for the return leg, all inside lnrReturnBusDetails, which is made visible only when
     * check_bus_return_flag is 1.
     */
    TextView tv_r_fromCity,tv_r_toCity,tv_r_ticketNo,tv_r_departure,tv_r_busType,tv_r_sourceDestination,
            tv_r_dep_dayInt,tv_r_dep_monthString,tv_r_depYear,tv_r_arrvYear,tv_r_arrv_dayInt,
            tv_r_arrv_monthString,tv_r_arrival,tv_r_travelAgent;
    /**
     * Trip text taken from the extras and the static lists; SendTicket posts the outbound fields.
     * ticket_no on the activity stays null until a details task assigns it just before starting
     * SendTicket. The inner tasks declare their own ticket_no, so they must write this one through
     * BusTicketActivity.this.
     */
    String ticket_no,fromCity,toCity,totalFare,busType,arrv_time,dept_time,travel_agent,name_list,age_list,
            seat_list,mob_no,email_id,r_fromCity,r_toCity,r_totalFare,r_busType,r_arrv_time,r_dept_time,
            r_travel_agent,r_name_list,r_age_list,r_seat_list,r_email_id,r_mob_no,r_dayInt,r_monthInt,
            r_year,r_monthString,dayInt,monthInt,year,monthString,journey_date,refno,referenceNo_return;
    NonScrollListView listBusPassanger,listReturnPassanger;
    BusTicketAdapter busTicketAdapter;
    ArrayList<BusPassangerDetails> busPassangerDetailsArrayList;
    ArrayList<BusModel> busModelArrayList;
    /**
     * Replaced in onCreate by the static list from ReviewBusBookingActivity; GetReturnTicket reads
     * only its first element.
     */
    List<BusBookDataModel> busBookDataModelList;
    ArrayList<BusReturnModel> busReturnModelArrayList;
    JsonParser jsonParser;
    /**
     * Used only for the no-internet warning in onCreate; the tasks show their results through
     * alert instead.
     */
    AlertMessage alertMessage;
    ConnectionDetector cd;
    /**
     * Shared progress dialog: each task's onPreExecute creates and shows a new one here, and its
     * onPostExecute dismisses whatever this field holds. This works because each task starts the
     * next only after its own dismiss.
     */
    ProgressDialog prg;
    AlertMessage alert;
    /**
     * 1 means a round trip with a return leg; any other value, including the default 0 when the
     * extra is missing, takes the one-way path.
     */
    int check_bus_return_flag;
    /**
     * operatorID is sent with the outbound seat confirmation; both default to 0 when their extras
     * are absent.
     */
    int operatorID,flagId;
    LinearLayout lnrReturnBusDetails;
    /**
     * Rebuilt by GetReturnTicketDetails each time it succeeds.
     */
    ArrayList<BusPassangerReturnDetails> busPassangerReturnDetailsArrayList;
    BusReturnTicketAdapter busReturnTicketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_ticket);

        listBusPassanger = (NonScrollListView) findViewById(R.id.list_bus_passanger_busTicketActivity);
        tvFromCity = (TextView) findViewById(R.id.tv_from_city_busTicketActivity);
        tvToCity = (TextView) findViewById(R.id.tv_to_city_busTicketActivity);
        tvTicketNo = (TextView) findViewById(R.id.tv_ticketNO_busTicketActivity);
        tvArrival = (TextView) findViewById(R.id.tvArrival_busTicketActivity);
        tvDeparture = (TextView) findViewById(R.id.tvDeparture_busTicketActivity);
        tvFare = (TextView) findViewById(R.id.tv_fare_busTicketActivity);
        tvBusType = (TextView) findViewById(R.id.tvBusType_busTicketActivity);
        tvSourceDestination = (TextView) findViewById(R.id.tvSource_destination_busTicketActivity);
        tvDep_dayInt = (TextView) findViewById(R.id.tv_dept_dayInt_busTicketActivity);
        tvDep_monthString = (TextView) findViewById(R.id.tv_dept_monthString_busTicketActivity);
        tv_depYear = (TextView) findViewById(R.id.tv_dept_year_busTicketActivity);
        tvArrv_dayInt = (TextView) findViewById(R.id.tv_arrv_dayInt_busTicketActivity);
        tvArrv_monthString = (TextView) findViewById(R.id.tv_arrv_monthString_busTicketActivity);
        tv_arrvYear = (TextView) findViewById(R.id.tv_arrv_year_busTicketActivity);
        tvBooking_dateTime = (TextView) findViewById(R.id.tv_book_date_time_busTicketActivity);
        tvTravelAgent = (TextView) findViewById(R.id.tv_travelAgent_busTicketActivity);

        // --------- Return bus views --------------
        listReturnPassanger = (NonScrollListView) findViewById(R.id.list_bus_r_passanger_busTicketActivity);
        tv_r_fromCity = (TextView) findViewById(R.id.tv_r_from_city_busTicketActivity);
        tv_r_toCity = (TextView) findViewById(R.id.tv_r_to_city_busTicketActivity);
        tv_r_ticketNo = (TextView) findViewById(R.id.tv_r_ticketNO_busTicketActivity);
        tv_r_arrival = (TextView) findViewById(R.id.tv_r_Arrival_busTicketActivity);
        tv_r_departure = (TextView) findViewById(R.id.tv_r_Departure_busTicketActivity);
        tv_r_busType = (TextView) findViewById(R.id.tv_r_BusType_busTicketActivity);
        tv_r_sourceDestination = (TextView) findViewById(R.id.tv_r_Source_destination_busTicketActivity);
        tv_r_dep_dayInt = (TextView) findViewById(R.id.tv_r_dept_dayInt_busTicketActivity);
        tv_r_dep_monthString = (TextView) findViewById(R.id.tv_r_dept_monthString_busTicketActivity);
        tv_r_depYear = (TextView) findViewById(R.id.tv_r_dept_year_busTicketActivity);
        tv_r_arrv_dayInt = (TextView) findViewById(R.id.tv_r_arrv_dayInt_busTicketActivity);
        tv_r_arrv_monthString = (TextView) findViewById(R.id.tv_r_arrv_monthString_busTicketActivity);
        tv_r_arrvYear = (TextView) findViewById(R.id.tv_r_arrv_year_busTicketActivity);
        tv_r_travelAgent = (TextView) findViewById(R.id.tv_r_travelAgent_busTicketActivity);
        lnrReturnBusDetails = (LinearLayout) findViewById(R.id.lnrReturn_busTicketActivity);

        // These static lists are read, not copied; busModelArrayList must have at least one
        // element or get(0) below throws and the screen fails to open.
        busModelArrayList = ReviewBusBookingActivity.busModelArrayList;
        busReturnModelArrayList = ReviewBusBookingActivity.busReturnModelArrayList;
        busPassangerReturnDetailsArrayList = new ArrayList<BusPassangerReturnDetails>();

        jsonParser = new JsonParser();
        alertMessage = new AlertMessage();
        alert = new AlertMessage();
        busPassangerDetailsArrayList = new ArrayList<BusPassangerDetails>();
        busBookDataModelList = new ArrayList<>();
        // The departure date parts are strings from the first outbound BusModel; the same values
        // feed both the departure and arrival date views and SendTicket.
        dayInt = busModelArrayList.get(0).getFromJourneyDayInt();
        monthInt = busModelArrayList.get(0).getFromJourneyMonthInt();
        year = busModelArrayList.get(0).getFromJourneyYearInt();
        monthString = busModelArrayList.get(0).getFromJourneyMonthString();
        // The return leg uses this static reference number, while the outbound leg uses refno from
        // the extras.
        referenceNo_return = ReviewBusBookingActivity.referenceNo;
        busBookDataModelList = ReviewBusBookingActivity.busBookDataModelList;
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // With no extras, every trip field stays null and only a toast is shown; GetTicketNo still
        // runs, with operatorID 0 and null date and reference.
        if (b != null) {
            // Extras read with a default fall back to 0 or "N/A" when the key is missing.
            check_bus_return_flag = b.getInt("check_bus_return_flag",0);
            operatorID = b.getInt("operatorId",0);
            journey_date = b.getString("journeyDate","N/A");
            refno = b.getString("referenceNo","N/A");
            flagId = b.getInt("flag_id",0);
            // Round trip: both legs are read from the extras, with return keys carrying the r_
            // prefix, and the return section is shown.
            if(check_bus_return_flag == 1){
                lnrReturnBusDetails.setVisibility(View.VISIBLE);
                fromCity = b.getString("fromCity","N/A");
                toCity = b.getString("toCity","N/A");
                totalFare = b.getString("totalFare","N/A");
                busType = b.getString("bus_type","N/A");
                // These three time and agent extras have no default, so a missing key yields null
                // rather than "N/A".
                arrv_time = b.getString("arrv_time");
                dept_time = b.getString("depture_time");
                travel_agent = b.getString("travel_agent");
                name_list = b.getString("name_list","N/A");
                age_list = b.getString("age_list","N/A");
                seat_list = b.getString("seat_list","N/A");
                email_id = b.getString("email_id","N/A");
                mob_no = b.getString("mob_no","N/A");

                r_fromCity = b.getString("r_fromCity","N/A");
                r_toCity = b.getString("r_toCity","N/A");
                r_totalFare = b.getString("r_totalFare","N/A");
                r_busType = b.getString("r_bus_type","N/A");
                r_arrv_time = b.getString("r_arrv_time");
                r_dept_time = b.getString("r_depture_time");
                r_travel_agent = b.getString("r_travel_agent");
                r_name_list = b.getString("r_name_list","N/A");
                r_age_list = b.getString("r_age_list","N/A");
                r_seat_list = b.getString("r_seat_list","N/A");
                r_email_id = b.getString("r_email_id","N/A");
                r_mob_no = b.getString("r_mob_no","N/A");
                // The return date comes from the first BusReturnModel, so that static list must be
                // non-empty whenever check_bus_return_flag is 1.
                r_dayInt = busReturnModelArrayList.get(0).getFromJourneyDayInt();
                r_monthInt = busReturnModelArrayList.get(0).getFromJourneyMonthInt();
                r_year = busReturnModelArrayList.get(0).getFromJourneyYearInt();
                r_monthString = busReturnModelArrayList.get(0).getFromJourneyMonthString();
                tvFromCity.setText(fromCity);
                tvToCity.setText(toCity);
                // ticket_no has not been assigned yet at this point; the details task later
                // rewrites the ticket number text with the server value.
                tvTicketNo.setText("Service # "+ticket_no);
                tvFare.setText(totalFare);
                tvBusType.setText(busType);
                tvSourceDestination.setText(fromCity+" "+toCity);
                tvDeparture.setText(dept_time);
                tvArrival.setText(arrv_time);
                tvTravelAgent.setText(travel_agent);
                // Arrival date views reuse the departure day, month and year; no separate arrival
                // date is read.
                tvDep_dayInt.setText(dayInt);
                tvDep_monthString.setText(monthString);
                tv_depYear.setText(year);
                tvArrv_dayInt.setText(dayInt);
                tvArrv_monthString.setText(monthString);
                tv_arrvYear.setText(year);

                tv_r_fromCity.setText(r_fromCity);
                tv_r_toCity.setText(r_toCity);
                tv_r_ticketNo.setText("Service # "+ticket_no);
                tv_r_busType.setText(r_busType);
                tv_r_sourceDestination.setText(r_fromCity+" "+r_toCity);
                tv_r_departure.setText(r_dept_time);
                tv_r_arrival.setText(r_arrv_time);
                tv_r_travelAgent.setText(r_travel_agent);
                tv_r_dep_dayInt.setText(r_dayInt);
                tv_r_dep_monthString.setText(r_monthString);
                tv_r_depYear.setText(r_year);
                tv_r_arrv_dayInt.setText(r_dayInt);
                tv_r_arrv_monthString.setText(r_monthString);
                tv_r_arrvYear.setText(r_year);
                tvFare.setText(totalFare);
            }
            else{
                // One-way: the return section is removed from layout (GONE, not just hidden) and
                // only the outbound extras are read.
                lnrReturnBusDetails.setVisibility(View.GONE);
                fromCity = b.getString("fromCity","N/A");
                toCity = b.getString("toCity","N/A");
                totalFare = b.getString("totalFare","N/A");
                busType = b.getString("bus_type","N/A");
                arrv_time = b.getString("arrv_time");
                dept_time = b.getString("depture_time");
                travel_agent = b.getString("travel_agent");
                name_list = b.getString("name_list","N/A");
                age_list = b.getString("age_list","N/A");
                seat_list = b.getString("seat_list","N/A");
                email_id = b.getString("email_id","N/A");
                mob_no = b.getString("mob_no","N/A");
                tvFromCity.setText(fromCity);
                tvToCity.setText(toCity);
                tvTicketNo.setText("Service # "+ticket_no);
                tvFare.setText(totalFare);
                tvBusType.setText(busType);
                tvSourceDestination.setText(fromCity+" "+toCity);
                tvDeparture.setText(dept_time);
                tvArrival.setText(arrv_time);
                tvTravelAgent.setText(travel_agent);
                tvDep_dayInt.setText(dayInt);
                tvDep_monthString.setText(monthString);
                tv_depYear.setText(year);
                tvArrv_dayInt.setText(dayInt);
                tvArrv_monthString.setText(monthString);
                tv_arrvYear.setText(year);
            }
        } else {
            Toast.makeText(BusTicketActivity.this,"Not getting data",Toast.LENGTH_LONG).show();
        }
        // Runs on every path after the branch and sets the same outbound views again, so on the
        // no-extras path they show the null fields.
        tvFromCity.setText(fromCity);
        tvToCity.setText(toCity);
        tvTicketNo.setText("Service # "+ticket_no);
        tvFare.setText(totalFare);
        tvBusType.setText(busType);
        tvSourceDestination.setText(fromCity+" "+toCity);
        tvDeparture.setText(dept_time);
        tvArrival.setText(arrv_time);
        tvTravelAgent.setText(travel_agent);
        tvDep_dayInt.setText(dayInt);
        tvDep_monthString.setText(monthString);
        tv_depYear.setText(year);
        tvArrv_dayInt.setText(dayInt);
        tvArrv_monthString.setText(monthString);
        tv_arrvYear.setText(year);
        // The booking stamp is the device's current local time when the screen is created,
        // formatted as year-month-day with a 24-hour clock, not a time from the server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        tvBooking_dateTime.setText("Booked on "+currentDateandTime);

        // The connectivity check only shows a non-cancelable alert; it does not stop the request
        // started below.
        cd = new ConnectionDetector(this);

        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            alertMessage.showAlertDialog(BusTicketActivity.this,
                    "Alert!!", "Please check internet connection", false);

        }
        // First step of the chain; every later task is started from a previous task's
        // onPostExecute.
        new GetTicketNo().execute();

    }

    /**
     * Confirms the outbound seat booking using the operator, journey date and reference from the
     * extras; on status "success" it hands the returned TicketNo to GetTicketDetails.
     */
    class GetTicketNo extends AsyncTask<Void,Void,JSONObject>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it; it closes only when onPostExecute
            // runs.
            prg = new ProgressDialog(BusTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // Form fields for the POST; operatorID is turned into a string by concatenation, so a
            // missing extra sends "0".
            List<NameValuePair> nvp = new ArrayList<>();
            nvp.add(new BasicNameValuePair("operatorId",""+operatorID));
            nvp.add(new BasicNameValuePair("journeyDate",journey_date));
            nvp.add(new BasicNameValuePair("referenceNo",refno));
            Log.d("url is", "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking");
            return jsonParser.makeHttpRequest(
                    "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking", "POST",
                    nvp);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Dismissed before parsing so the dialog closes whatever the outcome.
            prg.dismiss();
            String response = "";
            try {
                // A null result throws at toString, which lands in the generic catch below, so
                // only a stack trace is printed and no alert appears.
                Log.d("json.....:--", result.toString());
                response = result.getString("status");
                // Any status other than "success" stops the chain here with an alert, so no
                // details are fetched and no email is sent.
                if("success".equals(response)){
                    String ticketNo = result.getString("TicketNo");
                    new GetTicketDetails(ticketNo).execute();
                }
                else{
                    alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Choose another seat",false);
                }
            } catch (JSONException e) {
                // A missing "status" or "TicketNo" key ends up here and stops the chain.
                e.printStackTrace();
                alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Refference no. not found",false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches the details of the confirmed outbound ticket, lists its passengers, then moves on to
     * the return leg or to sending the email.
     */
    class GetTicketDetails extends AsyncTask<Void,Void,JSONObject>{

        /**
         * Holds the number passed by GetTicketNo; it shadows the activity's ticket_no, which is
         * set separately below.
         */
        String ticket_no;

        public GetTicketDetails(String ticket_no){
            this.ticket_no = ticket_no;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<>();
            nvp.add(new BasicNameValuePair("ticketNo",""+ticket_no));
            Log.d("url is", "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking");
            return jsonParser.makeHttpRequest(
                    "https://bus-tickets.example/mobile/bus.php?do=GetTicketDetails", "POST",
                    nvp);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            prg.dismiss();
            String response = "";
            try{
                Log.d("json.....:--", jsonObject.toString());
                response = jsonObject.getString("status");
                if("success".equals(response)){
                        JSONObject ticketInfo = jsonObject.getJSONObject("ticketInfo");
                        String ticketNo = ticketInfo.getString("Ticket_no");
                        (check_bus_return_flag==1 ? tv_r_ticketNo : tvTicketNo).setText("Service # "+ticketNo);
                        JSONArray ticket_det = ticketInfo.getJSONArray("ticket_det");
                        // A fresh list per response, so the adapter never sees rows from an
                        // earlier call.
                        busPassangerDetailsArrayList = new ArrayList<BusPassangerDetails>();
                        // Each element of ticket_det becomes one passenger row; a missing key in
                        // any element throws JSONException, which skips the adapter and every
                        // following task. An empty array gives an empty list.
                        for(int i=0;i<ticket_det.length();i++){
                            JSONObject passanger = ticket_det.getJSONObject(i);
                            BusPassangerDetails busPassangerDetails = new BusPassangerDetails();
                            busPassangerDetails.passanger_name = passanger.getString("Passenger_Name");
                            busPassangerDetails.passanger_age = passanger.getString("Age");
                            busPassangerDetails.passager_seatNo = passanger.getString("Seat_Num");
                            busPassangerDetails.passanger_gender = passanger.getString("GENDER_TYPE");
                            busPassangerDetailsArrayList.add(busPassangerDetails);
                        }
                    // The adapter goes on a different list view depending on
                    // check_bus_return_flag.
                    if(check_bus_return_flag==1){
                        busTicketAdapter = new BusTicketAdapter(BusTicketActivity.this,busPassangerDetailsArrayList);
                        listReturnPassanger.setAdapter(busTicketAdapter);
                    }
                    else{
                        busTicketAdapter = new BusTicketAdapter(BusTicketActivity.this,busPassangerDetailsArrayList);
                        listBusPassanger.setAdapter(busTicketAdapter);
                    }
                    // Only one SendTicket runs per flow: a round trip defers it until the return
                    // ticket is confirmed, while a one-way trip stores the ticket number for it
                    // and starts it now.
                    if(check_bus_return_flag==1){
                        new GetReturnTicket().execute();
                    }else{
                        BusTicketActivity.this.ticket_no = ticketNo;
                        new SendTicket().execute();
                    }
                }
                else{
                    alert.showAlertDialog(BusTicketActivity.this,"Alert!!","",false);
                }
            }catch (JSONException e){
                e.printStackTrace();
                alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Refference no. not found",false);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the ticket number and the outbound trip fields to the ticket-sending endpoint. It
     * needs the activity's ticket_no to be set before execute.
     */
    public class SendTicket extends AsyncTask<Void,Void,JSONObject>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusTicketActivity.this);
            // A different message from the other tasks; the dialog is again non-cancelable and
            // closes in onPostExecute.
            prg.setMessage("Please wait the ticket is dropping to your email id");
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Fields are read from the activity on the background thread when the task runs, and
            // any that are still null are posted as they are.
            List<NameValuePair> nvp = new ArrayList<>();
            nvp.add(new BasicNameValuePair("ticket_no",ticket_no));
            nvp.add(new BasicNameValuePair("fromCity",fromCity));
            nvp.add(new BasicNameValuePair("toCity",toCity));
            nvp.add(new BasicNameValuePair("totalFare",totalFare));
            nvp.add(new BasicNameValuePair("busType",busType));
            nvp.add(new BasicNameValuePair("arrv_time",arrv_time));
            nvp.add(new BasicNameValuePair("dept_time",dept_time));
            nvp.add(new BasicNameValuePair("travel_agent",travel_agent));
            nvp.add(new BasicNameValuePair("name_list",name_list));
            nvp.add(new BasicNameValuePair("age_list",age_list));
            nvp.add(new BasicNameValuePair("seat_list",seat_list));
            nvp.add(new BasicNameValuePair("email_id",email_id));
            nvp.add(new BasicNameValuePair("mob_no",mob_no));
            nvp.add(new BasicNameValuePair("dayInt",dayInt));
            nvp.add(new BasicNameValuePair("monthString",monthString));
            nvp.add(new BasicNameValuePair("year",year));
            return jsonParser.makeHttpRequest("https://bus-tickets.example/mobile/sendTicket.php?do=sendTicket", "POST",
                    nvp);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The dialog closes on any outcome; the response is not shown to the user.
            prg.dismiss();
            try {
                jsonObject.getString("");
            }catch (JSONException ex){
                ex.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Confirms the return-leg seat booking. It uses the operator and journey date from the first
     * element of busBookDataModelList and the static reference number, not values from the extras.
     */
    public class GetReturnTicket extends AsyncTask<Void,Void,JSONObject>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            List<NameValuePair> nvp = new ArrayList<>();
            // An empty busBookDataModelList makes get(0) throw here, on the background thread and
            // outside any catch.
            nvp.add(new BasicNameValuePair("operatorId",""+busBookDataModelList.get(0).operatorID));
            nvp.add(new BasicNameValuePair("journeyDate",busBookDataModelList.get(0).jdate));
            nvp.add(new BasicNameValuePair("referenceNo",referenceNo_return));
            Log.d("url is", "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking");
            return jsonParser.makeHttpRequest(
                    "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking", "POST",
                    nvp);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            prg.dismiss();
            String response = "";
            try {
                Log.d("json.....:--", result.toString());
                response = result.getString("status");
                // On "success" the return TicketNo is passed on; any other status stops the chain
                // with an alert, so SendTicket never runs for the round trip.
                if("success".equals(response)){
                    String ticketNo = result.getString("TicketNo");
                    new GetReturnTicketDetails(ticketNo).execute();
                }
                else{
                    alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Choose another seat",false);
                }
            } catch (JSONException e) {
                // A missing "status" or "TicketNo" key ends up here and stops the chain.
                e.printStackTrace();
                alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Refference no. not found",false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the return ticket's details, starts the email, then lists the return passengers.
     */
    class GetReturnTicketDetails extends AsyncTask<Void,Void,JSONObject>{

        /**
         * Shadows the activity's ticket_no; that field is written explicitly below.
         */
        String ticket_no;

        public GetReturnTicketDetails(String ticket_no){
            this.ticket_no = ticket_no;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg = new ProgressDialog(BusTicketActivity.this);
            prg.setMessage("Please wait...");
            prg.setIndeterminate(false);
            prg.setCancelable(false);
            prg.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            List<NameValuePair> nvp = new ArrayList<>();
            nvp.add(new BasicNameValuePair("ticketNo",""+ticket_no));
            Log.d("url is", "https://bus-tickets.example/mobile/bus.php?do=ConfirmationSeatBooking");
            return jsonParser.makeHttpRequest(
                    "https://bus-tickets.example/mobile/bus.php?do=GetTicketDetails", "POST",
                    nvp);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            prg.dismiss();
            String response = "";
            try{
                Log.d("json.....:--", jsonObject.toString());
                response = jsonObject.getString("status");
                if("success".equals(response)){
                    JSONObject ticketInfo = jsonObject.getJSONObject("ticketInfo");
                    String ticketNo = ticketInfo.getString("Ticket_no");
                    tvTicketNo.setText("Service # "+ticketNo);
                    // The activity field is set before SendTicket starts because that task reads
                    // it. Sending starts before the passenger list is parsed, so the email still
                    // goes out if parsing below throws.
                    BusTicketActivity.this.ticket_no = ticketNo;
                    new SendTicket().execute();
                    JSONArray ticket_det = ticketInfo.getJSONArray("ticket_det");
                    busPassangerReturnDetailsArrayList = new ArrayList<BusPassangerReturnDetails>();
                    busPassangerReturnDetailsArrayList.clear();
                    // Same parsing as the outbound list, but into BusPassangerReturnDetails rows;
                    // a missing key in any element skips building the adapter.
                    for(int i=0;i<ticket_det.length();i++){
                        JSONObject passanger = ticket_det.getJSONObject(i);
                        BusPassangerReturnDetails busPassangerDetails = new BusPassangerReturnDetails();
                        busPassangerDetails.passanger_name = passanger.getString("Passenger_Name");
                        busPassangerDetails.passanger_age = passanger.getString("Age");
                        busPassangerDetails.passager_seatNo = passanger.getString("Seat_Num");
                        busPassangerDetails.passanger_gender = passanger.getString("GENDER_TYPE");
                        busPassangerReturnDetailsArrayList.add(busPassangerDetails);
                    }

                    busReturnTicketAdapter = new BusReturnTicketAdapter(BusTicketActivity.this,busPassangerReturnDetailsArrayList);
                    listBusPassanger.setAdapter(busReturnTicketAdapter);
                }
                else{
                    // Shown for any status other than "success"; neither the return ticket number
                    // nor the email is processed in that case.
                    alert.showAlertDialog(BusTicketActivity.this,"Alert!!","error occured",false);
                }
            }catch (JSONException e){
                // A missing "status", "ticketInfo" or "Ticket_no" key lands here before SendTicket
                // starts; a failure inside the passenger list lands here after it has started.
                e.printStackTrace();
                alert.showAlertDialog(BusTicketActivity.this,"Alert!!","Refference no. not found",false);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
