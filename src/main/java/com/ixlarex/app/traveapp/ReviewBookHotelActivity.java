/*
 * Hotel booking review screen whose only wired control is the back label; both that label and the
 * system back button finish the activity with the screen_one and screen_two transition.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class ReviewBookHotelActivity extends Activity implements View.OnClickListener
{
    TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, which is why it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_book_hotel);
        initView();
    }

    public void initView()
    {
        tvBack = (TextView)findViewById(R.id.tvBack_reviewBookHotelActivity);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        finish();
        // The transition is applied right after finish so this screen leaves with the same
        // animation pair used elsewhere in the app.
        overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack_reviewBookHotelActivity:
                finish();
                overridePendingTransition(R.anim.screen_one,R.anim.screen_two);
                break;
            default:
                break;
        }


    }
}
