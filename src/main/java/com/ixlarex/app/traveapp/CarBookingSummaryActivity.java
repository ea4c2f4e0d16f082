package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Last screen of the car booking, opened by CarBookReviewActivity's Continue.
 */
public class CarBookingSummaryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_booking_summary);
    }
}
