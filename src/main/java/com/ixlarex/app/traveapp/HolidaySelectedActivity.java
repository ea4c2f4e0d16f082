/*
 * Shows selected holidays in a grid backed by HolidaySelectedAdapter. An image button and the
 * system back key both finish the screen using the slide animations.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;

import com.ixlarex.app.traveapp.adapter.HolidaySelectedAdapter;

public class HolidaySelectedActivity extends Activity implements OnClickListener{


	GridView grdSelectedHoliday;
	ImageButton imgBtnBack;
	HolidaySelectedAdapter adapter;


	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and setContentView, because window features must be set
		// before any content exists.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_selected);
		// initView must run first so that grdSelectedHoliday is bound before the adapter is
		// attached; otherwise setAdapter would be called on a null field.
		initView();
		adapter=new HolidaySelectedAdapter(this);
		grdSelectedHoliday.setAdapter(adapter);
	}



	public void initView(){

		grdSelectedHoliday=(GridView)findViewById(R.id.grid_holiday_selected);
		imgBtnBack=(ImageButton)findViewById(R.id.img_btn_back_holidaySelectedActivity);
		imgBtnBack.setOnClickListener(this);
	}

	public void onClick(View v) {

		switch(v.getId()){


		case R.id.img_btn_back_holidaySelectedActivity:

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
