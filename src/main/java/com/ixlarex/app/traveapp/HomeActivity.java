/*
 * Builds the full-screen home menu: init binds the menu icon and five image buttons to one onClick
 * handler, attaches a swipe listener to the root layout and adds the upper and lower slide
 * fragments. onClick maps each button id to a destination (the popup menu, login, flight search,
 * car or bus screens) and starts each one with the same custom animation, while the holiday button
 * only shows a toast. Back closes the whole task affinity instead of returning to a previous
 * screen.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarex.app.traveapp.fragment.HomeLowerSlideFragment;
import com.ixlarex.app.traveapp.fragment.HomeUpperSlideFragment;
import com.ixlarex.app.traveapp.popup.PopUpSlidngMenu;
import com.ixlarex.app.traveapp.utility.OnSwipeTouchListener;

/**
 * The JELLY_BEAN target covers the ActivityOptions bundle passed to startActivity, which needs API
 * 16.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HomeActivity extends Activity implements OnClickListener {

	TextView tv_menu_icon;
	Intent intent;
	Bundle bndlanimation;
	RelativeLayout rl_parent;
	GridView grdImage;
	ImageButton imgbtn_Profile, imgbtn_Flight, imgbtn_bus, imgbtn_Holiday;
	ImageButton																					imgbtn_Car;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Title removal and the fullscreen flag are set before super.onCreate and setContentView,
		// since window features cannot be requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		init();
	}

	public void init() {
		tv_menu_icon = (TextView) findViewById(R.id.activity_home_tv_menu_icon);
		imgbtn_Profile = (ImageButton) findViewById(R.id.imgbtnProfile_homeActivity);
		imgbtn_Flight = (ImageButton) findViewById(R.id.imgbtnFlight_homeActivity);
		imgbtn_bus = (ImageButton) findViewById(R.id.imgbtnBus_homeActivity);
		imgbtn_Holiday = (ImageButton) findViewById(R.id.imgbtnHoliday_homeActivity);
		imgbtn_Car = (ImageButton) findViewById(R.id.imgbtnCar_homeActivity);
		rl_parent = (RelativeLayout) findViewById(R.id.rl_parent_homeActivity);
		tv_menu_icon.setOnClickListener(this);
		imgbtn_Profile.setOnClickListener(this);
		imgbtn_Flight.setOnClickListener(this);
		imgbtn_bus.setOnClickListener(this);
		imgbtn_Holiday.setOnClickListener(this);
		imgbtn_Car.setOnClickListener(this);

		// Swipe gestures anywhere on the parent layout go to OnSwipeTouchListener, which is built
		// with this activity as its context.
		rl_parent.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this));

		// Called last, after setContentView, so the fragment containers already exist in the
		// inflated layout.
		u_container();
		l_container();
	}

	@Override
	public void onBackPressed() {
		// finishAffinity finishes this activity and every activity below it in the task that
		// shares its affinity, so back leaves the app flow instead of revealing earlier screens.
		this.finishAffinity();
		overridePendingTransition(R.anim.screen_one, R.anim.screen_two);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_home_tv_menu_icon:
			PopUpSlidngMenu.displayMenu(HomeActivity.this);
			break;

		case R.id.imgbtnProfile_homeActivity:
			intent = new Intent(HomeActivity.this, LoginActivity.class);
			// The options bundle carries the enter and exit animations to startActivity, and a new
			// bundle is built on each tap.
			bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),
					R.anim.screen_one, R.anim.screen_two).toBundle();
			startActivity(intent, bndlanimation);
			break;

		case R.id.imgbtnFlight_homeActivity:
			intent = new Intent(HomeActivity.this, FlightSearchActivity.class);
			bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),
					R.anim.screen_one, R.anim.screen_two).toBundle();
			startActivity(intent, bndlanimation);
			break;

		case R.id.imgbtnHoliday_homeActivity:
			// No screen is opened for holidays; the tap only shows a long toast.
			Toast.makeText(HomeActivity.this, "Coming Soon", Toast.LENGTH_LONG).show();
			break;

		case R.id.imgbtnCar_homeActivity:
			intent = new Intent(HomeActivity.this, InterNationalCarActivity.class);
			bndlanimation = ActivityOptions.makeCustomAnimation(HomeActivity.this,
					R.anim.screen_one, R.anim.screen_two).toBundle();
			startActivity(intent, bndlanimation);
			break;
		case R.id.imgbtnBus_homeActivity:
			intent = new Intent(HomeActivity.this, BusSearchActivity.class);
			bndlanimation = ActivityOptions.makeCustomAnimation(HomeActivity.this,
					R.anim.screen_one, R.anim.screen_two).toBundle();
			startActivity(intent, bndlanimation);
			break;
		}

	}

	/**
	 * Adds the upper slide fragment under a tag, unless a fragment restored from saved state
	 * already holds that tag.
	 */
	public void u_container() {

		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag("homeUpperSlideFragment") != null)
			return;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		HomeUpperSlideFragment homeUpperSlideFragment = new HomeUpperSlideFragment();

		fragmentTransaction.add(R.id.rel_u_slide_container_homeActivity,
				homeUpperSlideFragment, "homeUpperSlideFragment");
		fragmentTransaction.commit();
	}

	/**
	 * Does the same as u_container for the lower container: the tag lookup stops a second lower
	 * fragment from being stacked when the activity is recreated and the FragmentManager has
	 * already restored one.
	 */
	public void l_container() {

		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager.findFragmentByTag("homeLowerSlideFragment") != null)
			return;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		HomeLowerSlideFragment homeLowerSlideFragment = new HomeLowerSlideFragment();

		fragmentTransaction.add(R.id.rel_l_slide_container_homeActivity,
				homeLowerSlideFragment, "homeLowerSlideFragment");
		fragmentTransaction.commit();
	}
}
