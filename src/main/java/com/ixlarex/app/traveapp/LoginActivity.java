/*
 * Login entry screen with three labels; tapping the login label opens TravLoginActivity with a
 * custom transition, and back closes the app's activities.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginActivity extends Activity implements View.OnClickListener {
    TextView lblFbLogin,lblLogin,lblSignUp;
    RelativeLayout rl_parent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called after super.onCreate but before setContentView, which is the point by
        // which window features must be requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initView();
    }

    public void initView(){
        lblFbLogin=(TextView)findViewById(R.id.lblFbLogin);
        lblLogin=(TextView)findViewById(R.id.lblLogin);
        lblSignUp=(TextView)findViewById(R.id.lblSignUp);
        rl_parent=(RelativeLayout)findViewById(R.id.activity_login_rl_parent);
        lblFbLogin.setOnClickListener(this);
        lblSignUp.setOnClickListener(this);
        lblLogin.setOnClickListener(this);
    }

    /**
     * The lint suppression covers ActivityOptions.makeCustomAnimation, which needs API 16.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.lblLogin:
                Intent i= new Intent(getBaseContext(), TravLoginActivity.class);
                // The options bundle makes the new screen enter with screen_one while this one
                // leaves with screen_two.
                Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,R.anim.screen_two).toBundle();
                startActivity(i, bndlanimation);

                break;
            default:
                break;
        }

    }
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {

        // finishAffinity closes this activity and those beneath it in the task that share its
        // affinity, so back leaves the app rather than returning to an earlier screen.
        finishAffinity();
    }
}
