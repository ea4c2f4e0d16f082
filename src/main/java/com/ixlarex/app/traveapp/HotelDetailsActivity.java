/*
 * Shows a hotel's image pager with a position counter, a rating bar and a room selection link. The
 * pager reports page changes to onPageSelected, which rewrites the counter. A Timer started in
 * onCreate advances the pager automatically until onDestroy cancels it. A rating change copies the
 * value into a text label, and tapping the select-room label opens HotelRoomSelectionActivity with
 * the shared slide animation.
 */
package com.ixlarex.app.traveapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.ixlarex.app.traveapp.adapter.CustomPagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HotelDetailsActivity extends Activity implements OnPageChangeListener, OnClickListener,
		OnRatingBarChangeListener {

	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	TextView tvCurrentImage, tvTotalImage, tvSelectRoom, tvRating;
	RatingBar rtBar;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_details);

		mCustomPagerAdapter = new CustomPagerAdapter(this);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mCustomPagerAdapter);
		// initView runs after mViewPager is found, because it registers the page listener on that
		// pager.
		initView();
		imageSlide();

	}

	public void initView() {

		tvCurrentImage = (TextView) findViewById(R.id.tvCurrentImage_hotelDetailsActivity);
		tvTotalImage = (TextView) findViewById(R.id.tvTotalImage_hotelDetailsActivity);
		rtBar = (RatingBar) findViewById(R.id.rtBar_HotelDetailsActivity);
		tvSelectRoom = (TextView) findViewById(R.id.tvSelectRoom_hotelDetailsActivity);
		tvRating = (TextView) findViewById(R.id.tvRating_hotelDetailsActivity);

		mViewPager.setOnPageChangeListener(this);
		rtBar.setOnRatingBarChangeListener(this);
		tvRating.setOnClickListener(this);
		tvSelectRoom.setOnClickListener(this);
	}

	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {

		// Pager positions start at zero while the counter starts at one: position 0 shows 1, and
		// with 5 images the total label shows 5.
		int pos = (position + 1);
		int totalImage = mCustomPagerAdapter.getCount();
		tvCurrentImage.setText("" + pos);
		tvTotalImage.setText("" + totalImage);

	}

	@Override
	public void onClick(View v) {

		Intent i;

		switch (v.getId()) {
			case R.id.tvSelectRoom_hotelDetailsActivity:

				i = new Intent(getBaseContext(), HotelRoomSelectionActivity.class);
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),
						R.anim.screen_one, R.anim.screen_two).toBundle();

				startActivity(i, bndlanimation);

				break;
		}

	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// The label mirrors the bar whether the change came from the user or from code, since
		// fromUser is not checked.
		tvRating.setText("" + rating);
	}

	// Advances the pager every 3 s after a 10 s delay, wrapping to the first image
	public void imageSlide() {
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// A TimerTask runs on the Timer's own thread, so the pager update is posted to the
				// UI thread, where views must be changed.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Log.d("hello", "checking");
						int item = mViewPager.getCurrentItem();
						// Wraps at the last page: with 4 images, item 3 becomes 0, and any other
						// item moves up by one.
						if (item == (mCustomPagerAdapter.getCount() - 1)) {
							item = 0;
						} else {
							++item;
						}
						mViewPager.setCurrentItem(item, true);
					}
				});
			}
		}, 10000, 3000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, which would otherwise keep posting pager updates after
		// the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

}
