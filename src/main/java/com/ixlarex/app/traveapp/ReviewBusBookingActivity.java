/*
 * Shows a review screen for a one-way or round-trip bus booking, sends the user on to payment, and
 * then opens the ticket screen once payment succeeds. Data comes from the launching intent's
 * extras and from static lists on BusSeatSelectActivity. onCreate finds the views, and getData
 * fills the labels from that data. Pay Now forwards the same extras to BusPaymentActivity.
 * onResume reads the static PaymentModule.str result, acts on "success" or "failure", and then
 * clears it. When check_bus_return_flag is 1, the extras fill the return section and the onward
 * leg comes from the first entry of BusSeatSelectActivity.fromBusReviewModelList.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payu.payuui.PaymentModule;
import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.appservice.JsonParser;
import com.ixlarex.app.traveapp.model.BusBookDataModel;
import com.ixlarex.app.traveapp.model.BusModel;
import com.ixlarex.app.traveapp.model.BusPassangerDetails;
import com.ixlarex.app.traveapp.model.BusPassangerReturnDetails;
import com.ixlarex.app.traveapp.model.BusReturnModel;
import com.ixlarex.app.traveapp.model.FromBusReviewModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewBusBookingActivity extends Activity implements View.OnClickListener {

    AlertMessage alert;
    TextView tvPayNow;
    /**
     * Static, so this is shared by the whole process; initView points it at
     * BusSeatSelectActivity's list rather than keeping its own.
     */
    public static ArrayList<BusModel> busModelArrayList;
    /**
     * Written by getData from the intent extras; being static, the values from an earlier instance
     * remain if a later launch carries no extras.
     */
    public static String fromCity,toCity,dateTime,busType,totalSelectedSeat,totalFare,serviceFee,refno,journey_date;
    String arrv_time,dept_time,travel_agent,name_list,age_list,seat_list,email_id,mob_no;
    public static ArrayList<BusPassangerDetails> busPassangerDetailsArrayList = new ArrayList<>();
    public static int operatorID;
    TextView tvFromToCity,tvDateTime,tvBusType,tvTotalSeat,tvTicketAmount,tvTaxServiceFee,tvTotalAmountPayable;
    List<FromBusReviewModel> fromBusReviewModelList;

    LinearLayout lnrOnwardDetails,lnrReturnDetails;
    TextView tvOnwardJourney,tvReturnJourney,tvTotalFair;

    TextView tv_R_FromToCity,tv_R_DateTime,tv_R_BusType,tv_R_TotalSeat,tv_R_TicketAmount,tv_R_TaxServiceFee,tv_R_TotalAmountPayable;
    public static ArrayList<BusReturnModel> busReturnModelArrayList;

    /**
     * 1 marks a round trip; it stays 0 when the extra is absent or the intent has no bundle.
     */
    int check_bus_return_flag;
    /**
     * total_gross_fare holds the fare shown in tvTotalFair, either one leg's fare or the sum of
     * both legs.
     */
    public static String referenceNo,total_gross_fare;
    public static ArrayList<BusPassangerReturnDetails> busPassangerReturnDetailsArrayList = new ArrayList<>();
    JsonParser jsonParser;
    ProgressDialog prg;

    public static List<BusBookDataModel> busBookDataModelList;

    /**
     * Set only in the round-trip branch of getData; otherwise they stay null, and onResume reads
     * them only when the flag is 1.
     */
    String onward_fromCity,onward_toCity,onward_dateTime,onward_busType,onward_totalSelectedSeat,onward_total_fare,onward_serviceFee,onward_total_amount_payable;
    String onward_travel_agent,onward_arrv_time,onward_dept_time,onward_name_list,onward_age_list,onward_seat_list,onward_email_id,onward_mob_no;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView, or the window feature request fails at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_bus_booking);
        initView();
    }

    public void initView(){

        tvFromToCity= (TextView) findViewById(R.id.tvFromToCity_reviewBusBookingActivity);
        tvDateTime=(TextView)findViewById(R.id.tvDateTime_reviewBusBookingActivity);
        tvBusType=(TextView)findViewById(R.id.tvBusType_reviewBusBookingActivity);
        tvTotalSeat=(TextView)findViewById(R.id.tvTotalSeatSelected_reviewBusBookiingActivity);
        tvTicketAmount=(TextView)findViewById(R.id.tvTicketAmount_reviewBusBookingActivity);
        tvTaxServiceFee=(TextView)findViewById(R.id.tvTaxServiceFee_reviewBusBookingActivity);
        tvTotalAmountPayable=(TextView)findViewById(R.id.tvTotalPayableAmount_reviewBusBookingActivity);

        tv_R_FromToCity= (TextView) findViewById(R.id.tvFromToCity_r_reviewBusBookingActivity);
        tv_R_DateTime=(TextView)findViewById(R.id.tvDateTime_r_reviewBusBookingActivity);
        tv_R_BusType=(TextView)findViewById(R.id.tvBusType_r_reviewBusBookingActivity);
        tv_R_TotalSeat=(TextView)findViewById(R.id.tvTotalSeatSelected_r_reviewBusBookiingActivity);
        tv_R_TicketAmount=(TextView)findViewById(R.id.tvTicketAmount_r_reviewBusBookingActivity);
        tv_R_TaxServiceFee=(TextView)findViewById(R.id.tvTaxServiceFee_r_reviewBusBookingActivity);
        tv_R_TotalAmountPayable=(TextView)findViewById(R.id.tvTotalPayableAmount_r_reviewBusBookingActivity);

        lnrOnwardDetails= (LinearLayout) findViewById(R.id.lnr_onward_details_reviewBusBookingActivity);
        lnrReturnDetails=(LinearLayout)findViewById(R.id.lnr_return_details_reviewBusBookingActivity);

        tvOnwardJourney=(TextView)findViewById(R.id.tv_onwardJourney_reviewBusBookingActivity);
        tvReturnJourney=(TextView)findViewById(R.id.tv_return_Journey_reviewBusBookingActivity);

        tvTotalFair=(TextView)findViewById(R.id.tvTotalFair_reviewBusBookingActivity);

        tvPayNow=(TextView)findViewById(R.id.tvPayNow_reviewBusBookingActivity);

        // The new lists are replaced straight away by references to BusSeatSelectActivity's static
        // lists, so both activities share the same list objects.
        busModelArrayList=new ArrayList<>();
        fromBusReviewModelList=new ArrayList<>();
        busReturnModelArrayList=new ArrayList<>();
        busModelArrayList= BusSeatSelectActivity.busModelArrayList;
        busReturnModelArrayList=BusSeatSelectActivity.busReturnModelArrayList;
        tvOnwardJourney.setOnClickListener(this);
        tvReturnJourney.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
        alert=new AlertMessage();
        // Runs after every findViewById above, because getData writes text into these views and
        // shows or hides them.
        getData();
        jsonParser=new JsonParser();
        busBookDataModelList=new ArrayList<>();
        busBookDataModelList.clear();
         referenceNo = BusSeatSelectActivity.refnoReturn;
        // Like the lists above, this aliases BusSeatSelectActivity's list, so the earlier clear
        // has no lasting effect on it.
        busBookDataModelList=BusSeatSelectActivity.busBookDataModelList;
    }

    public void getData(){
        // Every label and fare value on this screen comes from these extras, plus the onward-leg
        // list in the round-trip case.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
             fromCity = bundle.getString("fromCity");
             toCity = bundle.getString("toCity");
             dateTime = bundle.getString("dateTime");
             busType = bundle.getString("busType");
             totalSelectedSeat = bundle.getString("toTotalSelectedSeat");
             totalFare = bundle.getString("totalFare");
             serviceFee = bundle.getString("serviceFee");
             refno = bundle.getString("refno");
             journey_date = bundle.getString("j_date");
            operatorID = bundle.getInt("operator_ID",0);

            arrv_time = bundle.getString("arrv_time");
            dept_time = bundle.getString("depture_time");
            travel_agent = bundle.getString("travel_agent");
            // "N/A" is returned only when the key is missing; a key that is present but null still
            // yields null.
            name_list = bundle.getString("name_list","N/A");
            age_list = bundle.getString("age_list","N/A");
            seat_list = bundle.getString("seat_list","N/A");
            email_id = bundle.getString("email_id","N/A");
            mob_no = bundle.getString("mob_no","N/A");
            check_bus_return_flag = bundle.getInt("check_bus_return_flag",0);
        } else {

            // Without a bundle the flag stays 0, so the one-way branch below still runs with
            // whatever the static fields held before.
            Toast.makeText(this, "Not getting Data", Toast.LENGTH_LONG).show();
        }
        // In the round-trip case the extras describe the return leg, so they fill the tv_R_ views,
        // while the onward leg is taken from the stored review model.
        if(check_bus_return_flag==1){

            tvReturnJourney.setVisibility(View.VISIBLE);
            lnrReturnDetails.setVisibility(View.VISIBLE);

            tv_R_FromToCity.setText("From "+fromCity +" to "+ toCity+" On");
            tv_R_DateTime.setText(dateTime);
            tv_R_BusType.setText(busType);
            tv_R_TotalSeat.setText(totalSelectedSeat);
            tv_R_TicketAmount.setText("Ticket Amount: "+totalFare);
            tv_R_TaxServiceFee.setText("Tax & Service fee: "+serviceFee);
            // The payable line repeats totalFare; the service fee is shown on its own line but is
            // not added into this figure.
            tv_R_TotalAmountPayable.setText("Total amount payable: "+totalFare);


            // Requires the list to hold at least one entry, since get(0) below throws on an empty
            // list and the field access throws on a null list.
            fromBusReviewModelList=BusSeatSelectActivity.fromBusReviewModelList;

            onward_fromCity=fromBusReviewModelList.get(0).fromCity;
            onward_toCity=fromBusReviewModelList.get(0).toCity;
            onward_dateTime=fromBusReviewModelList.get(0).dateTime;
            onward_busType=fromBusReviewModelList.get(0).busType;
            onward_totalSelectedSeat=fromBusReviewModelList.get(0).totalSelectedSeat;
            onward_total_fare=fromBusReviewModelList.get(0).totalFare;
            onward_travel_agent=fromBusReviewModelList.get(0).travel_agent;
            onward_arrv_time=fromBusReviewModelList.get(0).arrv_time;
            onward_dept_time=fromBusReviewModelList.get(0).depture_time;
            onward_name_list=fromBusReviewModelList.get(0).name_list;
            onward_age_list=fromBusReviewModelList.get(0).age_list;
            onward_seat_list=fromBusReviewModelList.get(0).seat_list;
            onward_email_id=fromBusReviewModelList.get(0).email_id;
            onward_mob_no=fromBusReviewModelList.get(0).mob_no;
            onward_serviceFee=fromBusReviewModelList.get(0).serviceFee;
               // The onward payable figure is the onward totalFare, read from the same field as
               // onward_total_fare.
               onward_total_amount_payable=fromBusReviewModelList.get(0).totalFare;

            tvFromToCity.setText("From "+onward_fromCity +" to "+ onward_toCity+" On");
            tvDateTime.setText(onward_dateTime);
            tvBusType.setText(onward_busType);
            tvTotalSeat.setText(onward_totalSelectedSeat);
            tvTicketAmount.setText("Ticket Amount: "+onward_total_amount_payable);
            tvTaxServiceFee.setText("Tax & Service fee: "+onward_serviceFee);
            tvTotalAmountPayable.setText("Total amount payable: "+onward_total_amount_payable);

           // Sums both legs as integers: a totalFare of "850" and an onward fare of "700" give
           // "1550". A value that is not a plain integer string, such as "850.50" or null, makes
           // parseInt throw NumberFormatException.
           total_gross_fare=""+(Integer.parseInt(totalFare)+Integer.parseInt(onward_total_fare));
            tvTotalFair.setText(total_gross_fare);


        }else{

            // For a one-way trip, the gross fare is simply that trip's fare string.
            total_gross_fare=totalFare;

            tvFromToCity.setText("From "+fromCity +" to "+ toCity+" On");
            tvDateTime.setText(dateTime);
            tvBusType.setText(busType);
            tvTotalSeat.setText(totalSelectedSeat);
            tvTotalFair.setText(total_gross_fare);
            tvTicketAmount.setText("Ticket Amount: "+totalFare);
            tvTaxServiceFee.setText("Tax & Service fee: "+serviceFee);
            tvTotalAmountPayable.setText("Total amount payable: "+totalFare);
        }



    }

    /**
     * The journey labels share this listener, but only Pay Now has a case, so taps on them do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPayNow_reviewBusBookingActivity: {

                Intent intent;
                intent = new Intent(this, BusPaymentActivity.class);
                // Copies every extra from the launching intent, so the payment screen receives the
                // same fares, reference and return flag this screen read.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * Also runs on first display and each time the user comes back from payment; a null
     * PaymentModule.str means there is no payment result to handle.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent intent;
        if(PaymentModule.str!=null){
            // "success" is checked first, so a result string containing both words is treated as a
            // success.
            if(PaymentModule.str.contains("success")){
                intent=new Intent(this,BusTicketActivity.class);
                intent.putExtra("flag_id",1);
                intent.putExtra("operatorId",operatorID);
                intent.putExtra("journeyDate",journey_date);
                // Passes refno from the extras, not the static referenceNo taken from
                // BusSeatSelectActivity.
                intent.putExtra("referenceNo",refno);

                if(check_bus_return_flag==1){

                    intent.putExtra("check_bus_return_flag",check_bus_return_flag);
                    //for onward
                    intent.putExtra("fromCity",onward_fromCity);
                    intent.putExtra("toCity",onward_toCity);
                    // Here totalFare is the combined gross shown on screen, for example "1550",
                    // while r_totalFare below carries only the return leg's fare.
                    intent.putExtra("totalFare",""+tvTotalFair.getText());
                    intent.putExtra("bus_type",onward_busType);
                    intent.putExtra("arrv_time",onward_arrv_time);
                    intent.putExtra("depture_time",onward_dept_time);
                    intent.putExtra("travel_agent",onward_travel_agent);
                    intent.putExtra("name_list",onward_name_list);
                    intent.putExtra("age_list",onward_age_list);
                    intent.putExtra("seat_list",onward_seat_list);
                    intent.putExtra("email_id",onward_email_id);
                    intent.putExtra("mob_no",onward_mob_no);

                    //for return journey
                    intent.putExtra("r_fromCity",fromCity);
                    intent.putExtra("r_toCity",toCity);
                    intent.putExtra("r_totalFare",totalFare);
                    intent.putExtra("r_bus_type",busType);
                    intent.putExtra("r_arrv_time",arrv_time);
                    intent.putExtra("r_depture_time",dept_time);
                    intent.putExtra("r_travel_agent",travel_agent);
                    intent.putExtra("r_name_list",name_list);
                    intent.putExtra("r_age_list",age_list);
                    intent.putExtra("r_seat_list",seat_list);
                    intent.putExtra("r_email_id",email_id);
                    intent.putExtra("r_mob_no",mob_no);


                }else{
                    // For a one-way trip only the unprefixed keys are sent, and
                    // check_bus_return_flag is not added to the intent.
                    intent.putExtra("fromCity",fromCity);
                    intent.putExtra("toCity",toCity);
                    intent.putExtra("totalFare",totalFare);
                    intent.putExtra("bus_type",busType);
                    intent.putExtra("arrv_time",arrv_time);
                    intent.putExtra("depture_time",dept_time);
                    intent.putExtra("travel_agent",travel_agent);
                    intent.putExtra("name_list",name_list);
                    intent.putExtra("age_list",age_list);
                    intent.putExtra("seat_list",seat_list);
                    intent.putExtra("email_id",email_id);
                    intent.putExtra("mob_no",mob_no);
                }
                startActivity(intent);
                // Cleared after starting the ticket screen so that a later resume does not open it
                // a second time.
                PaymentModule.str=null;
            }else if(PaymentModule.str.contains("failure") ){
                Toast.makeText(this, "Failure", Toast.LENGTH_LONG).show();
                // A result that contains neither word stays set and is checked again on the next
                // resume.
                PaymentModule.str=null;
            }
        }



    }
}
