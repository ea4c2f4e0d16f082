package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;

import com.payu.payuui.PaymentModule;

/**
 * The bus booking's payment screen. It hands the total that ReviewBusBookingActivity worked out
 * (both legs on a round trip) to the payment module and closes; the review screen reads the
 * outcome from PaymentModule.str when it resumes. The payer's name, e-mail and phone are taken
 * from the extras "name_list", "email_id" and "mob_no", the keys the review screen itself reads.
 */
public class BusPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PaymentModule.pay(this, ReviewBusBookingActivity.total_gross_fare,
                getIntent().getStringExtra("name_list"), getIntent().getStringExtra("email_id"),
                getIntent().getStringExtra("mob_no"));
        finish();
    }
}
