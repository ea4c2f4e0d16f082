/*
 * Shows the car booking review screen and, when its continue text is tapped, opens
 * CarBookingSummaryActivity with a custom enter and exit animation.
 */
package com.ixlarex.app.traveapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CarBookReviewActivity extends Activity implements View.OnClickListener{

    Intent intent;
    Bundle bndlanimation;
    TextView tv_Contiue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_search);

        // This call replaces the layout set on the line above, so initView finds its views in
        // activity_car_book_review.
        setContentView(R.layout.activity_car_book_review);

        initView();
    }

    public void initView() {

        tv_Contiue=(TextView)findViewById(R.id.tv_continue_carBookReviewActivity);
        tv_Contiue.setOnClickListener(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {

        if(v==tv_Contiue){


            intent = new Intent(CarBookReviewActivity.this, CarBookingSummaryActivity.class);
            // screen_one animates the incoming summary screen and screen_two the outgoing review
            // screen.
            bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
            startActivity(intent, bndlanimation);
        }

    }
}
