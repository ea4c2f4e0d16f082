/*
 * Lists room options through HotelRoomSelectionAdapter. The back label and the system back key
 * both finish the screen with the slide animations.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.HotelRoomSelectionAdapter;

public class HotelRoomSelectionActivity extends Activity implements OnClickListener{

	TextView tvContinue,tvBack;
	ListView lstHotelRoomSelection;
	HotelRoomSelectionAdapter adapter;
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_room_selection);
		initView();
		
		// The adapter is attached after initView so that lstHotelRoomSelection is already bound.
		adapter=new HotelRoomSelectionAdapter(this);
		lstHotelRoomSelection.setAdapter(adapter);
	}

	public void initView(){
		lstHotelRoomSelection=(ListView)findViewById(R.id.lst_hotelRoomSelection);
		tvContinue=(TextView)findViewById(R.id.tvContinue_hotelRoomSelectionActivity);
		tvBack=(TextView)findViewById(R.id.tvBack_hotelRoomSelectionActivity);
		
		// Only tvBack is registered here, so onClick handles that one id.
		tvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		
		case R.id.tvBack_hotelRoomSelectionActivity:
			
			finish();
			overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
			
			break;
		}
	}
	
	
	public void onBackPressed() {
		// Replaces the default back handling so the same exit animation as the back label is
		// applied.
		this.finish();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}

	
}
