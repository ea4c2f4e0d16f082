/*
 * Handles the login screen with checks on the input alone. Sign-in passes when the email is
 * non-empty and the password has at least six characters, and then HomeActivity opens. No check
 * beyond these lengths is made. The screen also links to ForgotPasswordActivity and closes with a
 * custom transition from either the back label or the back key.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.alertshow.AlertMessage;
import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;

public class TravLoginActivity extends Activity implements View.OnClickListener {
    static ConnectionDetector detector;
    TextView lblBack,lblForgotPassword;
    EditText txtEmail,txtPassword;
    Button btnSignIn;
    AlertMessage alert;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, which window features require.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trav_login);
        initView();
    }

    public void initView(){
    	lblBack=(TextView)findViewById(R.id.lblBack);
        
    	txtEmail=(EditText)findViewById(R.id.txtEmail);
        txtPassword=(EditText)findViewById(R.id.txtPassword);
        btnSignIn=(Button)findViewById(R.id.btnSignIn);
        
        lblForgotPassword =(TextView) findViewById(R.id.lblForgotPassword);
        
        lblBack.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        
        lblForgotPassword.setOnClickListener(this);
         
        // Shared helper that shows every validation message in validation().
        alert=new AlertMessage();

    }
    
	/**
	 * ActivityOptions and startActivity with a Bundle need API 16, hence the suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lblBack:
			finish();
			overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
			break;
		case R.id.btnSignIn:
			validation();
			break;
		case R.id.lblForgotPassword:
			// Uses the same slide animation pair as the transitions back.
			Intent i = new Intent(getBaseContext(), ForgotPasswordActivity.class);
			Bundle bndlanimation =
              ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,R.anim.screen_two).toBundle();
			startActivity(i, bndlanimation);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	public void validation(){
		String emailID=txtEmail.getText().toString();
		String password=txtPassword.getText().toString();
		
		// Both fields must be non-empty before the length rule is checked.
		if(!(emailID.length()==0) && !(password.length()==0))
		{
			// E.g. "abc12" (5 characters) shows the alert, while "abc123" passes.
			if(password.length()<6){
				alert.showAlertDialog(TravLoginActivity.this, "Alert!!", "Password must be atleast 6 character", false);
			}
			else{
				// The login activity isn't finished, so back returns to it.
				Intent i = new Intent(getBaseContext(), HomeActivity.class);
				Bundle bndlanimation =
	              ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one,R.anim.screen_two).toBundle();
				startActivity(i, bndlanimation);
				Toast.makeText(this, "Successfully Login", Toast.LENGTH_LONG).show();
			}
		}
		else if(emailID.length()==0){
			alert.showAlertDialog(TravLoginActivity.this, "Alert!!", "Email id should not be blank", false);
		}
		else if(password.length()==0){
			alert.showAlertDialog(TravLoginActivity.this, "Alert!!", "Password should not be blank", false);
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the back label so both exits use the same transition.
		finish();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}
}
