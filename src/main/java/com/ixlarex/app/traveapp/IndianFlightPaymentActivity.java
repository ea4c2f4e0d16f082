package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;

import com.payu.payuui.PaymentModule;

/**
 * Payment screen of a flight booking. It hands the total fare and the customer of
 * FlightBookDetailsActivity to PayU and closes; FlightBookDetailsActivity reads the outcome from
 * PaymentModule.str when it resumes.
 */
public class IndianFlightPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentModule.pay(this, FlightBookDetailsActivity.total_fare + "", FlightBookDetailsActivity.userName,
                FlightBookDetailsActivity.userEmail, FlightBookDetailsActivity.userMob);
        finish();
    }
}
