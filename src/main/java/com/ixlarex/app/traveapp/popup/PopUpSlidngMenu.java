/*
 * Shows a full-screen, dimmed navigation menu as a dialog and sends taps on its entries to the
 * flight, hotel, bus, holiday, car, feedback and cancellation screens. displayMenu inflates the
 * menu layout, builds and shows a new Dialog stored in the static popupDialog, then attaches the
 * click listeners. Each entry first dismisses the dialog, then opens its target activity with a
 * custom animation, unless the calling context already is that activity class. A tap on the root
 * view that no entry takes closes the menu without navigating.
 */
package com.ixlarex.app.traveapp.popup;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixlarex.app.traveapp.BusSearchActivity;
import com.ixlarex.app.traveapp.CancelFlightTicketActivity;
import com.ixlarex.app.traveapp.CarSearchActivity;
import com.ixlarex.app.traveapp.FeedbackActivity;
import com.ixlarex.app.traveapp.FlightSearchActivity;
import com.ixlarex.app.traveapp.HolidayBookingActivity;
import com.ixlarex.app.traveapp.InterNationalCarActivity;
import com.ixlarex.app.traveapp.R;
import com.ixlarex.app.traveapp.SearchHotelActivity;

public class PopUpSlidngMenu {

	/**
	 * The listeners read this field at click time, so they dismiss whichever dialog the most
	 * recent displayMenu call created.
	 */
	public static Dialog popupDialog;

	/**
	 * The context is passed to the Dialog and compared by class with each target activity, so
	 * callers pass their own Activity, on the UI thread.
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	public static void displayMenu(final Context context) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the root's layout parameters from XML are not applied;
		// the window attributes set below size the menu instead.
		final View contentView = layoutInflater.inflate(
				R.layout.menu_view, null);

		// Each entry is looked up by id in the inflated layout; an id absent from menu_view gives
		// null, and attaching its listener below would then fail.
		LinearLayout lnrBookFlight = (LinearLayout) contentView
				.findViewById(R.id.lnrBookFlight_menu_view);

		LinearLayout lnrFeedback = (LinearLayout) contentView
				.findViewById(R.id.lnrFeedback_menu_view);

		LinearLayout lnrBookHotel = (LinearLayout) contentView
				.findViewById(R.id.lnrBookHotel_menu_view);
		LinearLayout lnrBookBus = (LinearLayout) contentView.findViewById(R.id.lnrBookBus_menuView);
		LinearLayout lnrBookHoliday = (LinearLayout) contentView
				.findViewById(R.id.lnrBookHoliday_menu_view);
		LinearLayout lnrBookCar = (LinearLayout) contentView.findViewById(R.id.lnrBookCar_menuView);
		LinearLayout
				lnrInterNationalCar = (LinearLayout) contentView.findViewById(R.id.lnrBookInternationalCar_menuView);

		LinearLayout lnrCacelFlight = (LinearLayout) contentView.findViewById(R.id.lnrCancelFlight_menu_view);

		// A new dialog is created on every call and stored in the shared field before any listener
		// is attached.
		popupDialog = new Dialog(context);
		// Window features must be requested before setContentView, or the platform throws.
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A transparent window background leaves only the inflated layout and the dim behind it
		// visible.
		popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popupDialog.setContentView(contentView);
		popupDialog.setCanceledOnTouchOutside(true);

		// The attributes are edited and then written back: TOP|LEFT gravity with zero offsets and
		// MATCH_PARENT in both directions make the window cover the whole screen.
		WindowManager.LayoutParams wmlp = popupDialog.getWindow().getAttributes();
		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		wmlp.x += 0;
		wmlp.y += 0;
		wmlp.height =   ViewGroup.LayoutParams.MATCH_PARENT;
		wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

		// Dims the content behind the dialog by 0.6 on the 0 to 1 scale; this only works because
		// FLAG_DIM_BEHIND was added above.
		popupDialog.getWindow().setDimAmount(0.6f);
		popupDialog.getWindow().setAttributes(wmlp);
		popupDialog.getWindow().setAttributes(wmlp);

		// Assigned before show(), when the window is added with these attributes.
		popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		popupDialog.show();

		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();


			}
		});

		// Every entry uses the same pattern. It dismisses first, then starts its target only when
		// the caller's exact class differs, so a subclass of the target still opens a new
		// instance.
		lnrBookFlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();

				// From FlightSearchActivity this only closes the menu; from any other screen it
				// opens FlightSearchActivity on top of the caller.
				if(!context.getClass().equals(FlightSearchActivity.class)) {
					Intent i = new Intent(context, FlightSearchActivity.class);
					// makeCustomAnimation takes the enter resource first and the exit resource
					// second, so screen_one animates the incoming screen and screen_two the
					// outgoing one.
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					// FLAG_ACTIVITY_NEW_TASK is not set, so this start relies on the context being
					// an activity.
					context.startActivity(i, bndlanimation);
				}


			}
		});

		// Feedback entry: same dismiss-then-open rule, compared against FeedbackActivity.
		lnrFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();

				if(!context.getClass().equals(FeedbackActivity.class)) {
					Intent i = new Intent(context, FeedbackActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}


			}
		});
		// Hotel entry: same rule, compared against SearchHotelActivity.
		lnrBookHotel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();

				if(!context.getClass().equals(SearchHotelActivity.class)) {
					Intent i = new Intent(context, SearchHotelActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}
		});
		// Holiday entry: same rule, compared against HolidayBookingActivity.
		lnrBookHoliday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();

				if(!context.getClass().equals(HolidayBookingActivity.class)) {
					Intent i = new Intent(context, HolidayBookingActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}
		});

		// Bus entry: same rule, compared against BusSearchActivity.
		lnrBookBus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupDialog.dismiss();

				if(!context.getClass().equals(BusSearchActivity.class)) {
					Intent i = new Intent(context, BusSearchActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}
		});
		// Domestic car entry: same rule, compared against CarSearchActivity.
		lnrBookCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popupDialog.dismiss();

				if (!context.getClass().equals(CarSearchActivity.class)) {
					Intent i = new Intent(context, CarSearchActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}
		});
		// International car entry: same rule, compared against InterNationalCarActivity.
		lnrInterNationalCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popupDialog.dismiss();

				if (!context.getClass().equals(InterNationalCarActivity.class)) {
					Intent i = new Intent(context, InterNationalCarActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}
		});
		// Cancellation entry: it dismisses, then opens CancelFlightTicketActivity unless the
		// caller already is that screen.
		lnrCacelFlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupDialog.dismiss();
				if(!context.getClass().equals(CancelFlightTicketActivity.class)) {
					Intent i = new Intent(context, CancelFlightTicketActivity.class);
					@SuppressLint("NewApi")
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(context, R.anim.screen_one,
									R.anim.screen_two).toBundle();
					context.startActivity(i, bndlanimation);
				}

			}


		});

	}
	
}
