/*
 * Lists holiday bookings through HolidayBookingAdapter and, as soon as the screen is created,
 * shows a popup dialog near the top whose button opens HolidaySelectedActivity. Leaving the screen
 * by the back label or by the system back key finishes it with the same slide animations, so both
 * exits behave alike.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.HolidayBookingAdapter;

public class HolidayBookingActivity extends Activity implements OnClickListener{

	ListView listHoliday;
	HolidayBookingAdapter adapter;
	Intent intent;
	Bundle bndlanimation;
	TextView tvBack;

	@SuppressLint("NewApi") 
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_booking);
		initView();
		adapter=new HolidayBookingAdapter(this);
		listHoliday.setAdapter(adapter);
		
		
		// The popup is inflated from booking_holiday_popup and shown on every onCreate, including
		// when the activity is recreated after a configuration change.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.booking_holiday_popup, null);
		
		Button btnLetsGo= (Button)view.findViewById(R.id.btnLetsGo);

		alertDialog.setView(view);
		
		AlertDialog dialog = alertDialog.create();
		
		// The title bar is removed before show, so the custom layout fills the dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		// With TOP gravity, y is an offset from the top edge, so the dialog sits 100 pixels below
		// the top and is centred horizontally (x stays 0).
		wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		wmlp.x = 0;   //x position
		wmlp.y = 100;   //y position

		dialog.show();
		
		btnLetsGo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				intent = new Intent(HolidayBookingActivity.this,HolidaySelectedActivity.class);
				// ActivityOptions.makeCustomAnimation needs API 16, which is why onCreate carries
				// the JELLY_BEAN target annotation.
				bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.screen_one, R.anim.screen_two).toBundle();
				startActivity(intent,bndlanimation);	
			}
		});
		
		
		
	}
	
	
	
	public void initView(){
		
		listHoliday=(ListView)findViewById(R.id.list_holiday_booking);
		tvBack=(TextView)findViewById(R.id.tv_back_holidayBookingActivity);
		tvBack.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		
		switch(v.getId()){
		
		
		case R.id.tv_back_holidayBookingActivity:
			
			finish();
			overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
			break;
		}
		
	}
	
	
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}

}
