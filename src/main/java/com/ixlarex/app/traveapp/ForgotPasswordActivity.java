/*
 * Shows a screen with an email field, a reset button and a back label, and routes both controls
 * through the shared onClick handler. Reset only checks that the field is not empty. A blank entry
 * shows a long toast and keeps the screen open, while any other text closes it with the slide
 * animation.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.connectiondetector.ConnectionDetector;

public class ForgotPasswordActivity extends Activity implements OnClickListener {

	Button btnResetPassword;
	TextView lblForgotBack;
	static ConnectionDetector detector;
	EditText txtSendEmail;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, because Android rejects window features
		// requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgot_password);
		initView();
		
	}

	public void initView() {
		
		btnResetPassword=(Button)findViewById(R.id.btnResetPassword);
		txtSendEmail=(EditText)findViewById(R.id.txtSendEmail);
		lblForgotBack=(TextView)findViewById(R.id.lblForgotBack);
		
		btnResetPassword.setOnClickListener(this);
		lblForgotBack.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.lblForgotBack:
			finish();
			
			break;
		
		case R.id.btnResetPassword:
		
			validation();
			break;
			
			
		}
	}

	public void validation() {
		
		String sendEmail=txtSendEmail.getText().toString();
		// Only an empty string is rejected, so text made only of spaces passes and closes the
		// screen.
		if(sendEmail.length()==0){
			Toast.makeText(this, "Email id should not be blank", Toast.LENGTH_LONG).show();
			
		
		}
		
		else{
			finish();
			overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
		}
		
	}

}
