/*
 * Helpers that drive the flight booking screens the way a user would, each returning the next
 * screen or intent so the tests can chain them. The flow runs search, then pick, then passenger
 * details, then book, then review, then pay, then ticket. `search` fills the form through dialogs
 * and the airport list screen, and `pick` taps a result row. The passenger helpers fill the form,
 * and `book` starts the review. `pay` and `ticket` drive the review's controller through the
 * payment screen. Most steps run the main looper with `idle` so posted callbacks finish before the
 * next tap. Waiting on started activities and dialogs goes through `TestSupport.waitFor`.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.TestSupport.waitFor;
import static com.ixlarex.app.traveapp.TestSupport.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.payu.payuui.PaymentModule;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.booking.BookingService;

/** The user's steps of the flight booking tests: a real search and pick, the forms, payment and ticket. */
final class FlightBookingSteps {

    /**
     * Spinner positions: `DOMESTIC`/`INTERNATIONAL` index the flight type spinner, and `MR`/`MRS`
     * index the title spinner in each passenger row.
     */
    static final int DOMESTIC = 0, INTERNATIONAL = 1, MR = 0, MRS = 1;

    private FlightBookingSteps() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks the target before building, so a wrong navigation fails with both class names; an
        // intent without a component throws here instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume, so its views are ready to
        // use.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The day of the outward flight (20 days ahead); a return flies 3 days later. */
    static Calendar travelDay(int daysLater) {
        Calendar day = Calendar.getInstance();
        // The offset is counted from today: `travelDay(3)` is 23 days ahead, and `travelDay(400)`
        // is 420 days ahead.
        day.add(Calendar.DAY_OF_MONTH, 20 + daysLater);
        return day;
    }

    /** Fills the flight search form, economy class, and returns the result screen. */
    static FlightSearchResultActivity search(int type, String from, String to, boolean round, int adults, int children) {
        FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(type);
        // Runs the selection callback the spinner posts, so the form has switched flight type
        // before the trip and airport taps.
        idle();
        search.findViewById(round ? R.id.rdo_roundTrip_flightSearchActiivity : R.id.rdo_oneWay_flightSearchActivity).performClick();
        airport(search, R.id.lnr_fromCity_flightSearchActivity, from);
        airport(search, R.id.lnrToCity_flightSearchActivity, to);
        search.findViewById(R.id.lnr_depratureDate_flightSearchActivity).performClick();
        pickDate(travelDay(0));
        if (round) {
            search.findViewById(R.id.lnr_arrivalDate_flightSearchActivity).performClick();
            pickDate(travelDay(3));
        }
        search.findViewById(R.id.lnr_passenger_flightSearchActivity).performClick();
        // The traveller picker is an alert dialog with its own view, so its plus and OK buttons
        // are found in that view.
        View travellers = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The loop starts at 1 because the picker already counts one adult: `adults` of 2 gives
        // one click.
        for (int i = 1; i < adults; i++) {
            travellers.findViewById(R.id.tv_adult_plus_traveler_view).performClick();
        }
        for (int i = 0; i < children; i++) {
            travellers.findViewById(R.id.tv_child_plus_traveler_view).performClick();
        }
        travellers.findViewById(R.id.btn_ok_travellers_view).performClick();
        search.findViewById(R.id.lnr_class_flightSearchActivity).performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        // The search answers asynchronously, so this waits for the result screen's intent and
        // opens it after checking its class.
        return open(FlightSearchResultActivity.class, waitForNextActivity(search));
    }

    private static void airport(FlightSearchActivity search, int field, String code) {
        search.findViewById(field).performClick();
        // Reads the airport list launch so its result can be fed back later with the same request
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        // Pops the same launch from the plain started-activities queue, so the next read of that
        // queue returns only what search starts later.
        shadowOf(search).getNextStartedActivity();
        AirportListActivity list = open(AirportListActivity.class, request.intent);
        ((EditText) list.findViewById(R.id.edt_airport)).setText(code);
        ListView airports = list.findViewById(R.id.list_airport);
        // Builds the first filtered row from the adapter and clicks it, so no list layout is
        // needed.
        airports.getAdapter().getView(0, null, airports).performClick();
        // Delivers the list screen's result intent to the search form, as if the airport screen
        // had finished.
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    static void pickDate(Calendar day) {
        // Whatever opened the latest dialog must have been a date picker, or this cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener's posted work finish before the caller reads the form.
        idle();
    }

    /** Taps a row of the result list and returns the passenger details opened once the tax call answers. */
    static PassengerDetailsActivity pick(FlightSearchResultActivity results, int row) {
        ListView list = results.findViewById(R.id.lstFlightDetails_flightSearchResultActivity);
        // Builds the row from the adapter, so rows that are not laid out on screen can still be
        // tapped.
        list.getAdapter().getView(row, null, list).performClick();
        return open(PassengerDetailsActivity.class, waitForNextActivity(results));
    }

    static void contact(PassengerDetailsActivity details, String name, String email, String phone) {
        ((EditText) details.findViewById(R.id.edt_userName_passangerDetailsActivity)).setText(name);
        ((EditText) details.findViewById(R.id.edtEmail_passangerDetailsActivity)).setText(email);
        ((EditText) details.findViewById(R.id.edtPassword_passangerDetailsActivity)).setText(phone);
    }

    static View row(PassengerDetailsActivity details, int row) {
        // Runs pending layout, so the passenger rows exist as children; `getChildAt` returns null
        // for an index not laid out.
        idle();
        return ((ListView) details.findViewById(R.id.list_passangerDetails_passengerDetailsActivity)).getChildAt(row);
    }

    static void traveller(PassengerDetailsActivity details, int row, int title, String first, String last) {
        View view = row(details, row);
        ((Spinner) view.findViewById(R.id.spn_title_flightPassangerDetailsAdapter)).setSelection(title);
        ((EditText) view.findViewById(R.id.edt_firstName_flightPassangerDetailsAdapter)).setText(first);
        ((EditText) view.findViewById(R.id.edt_lastName_flightPassangerDetailsAdapter)).setText(last);
    }

    /** The passport block of an international booking; the expiry is picked in its date dialog. */
    static void passport(PassengerDetailsActivity details, String number, String country, Calendar expiry) {
        ((EditText) details.findViewById(R.id.edt_userpassport_no_passangerDetailsActivity)).setText(number);
        ((EditText) details.findViewById(R.id.edt_pass_issue_country_passangerDetailsActivity)).setText(country);
        // A null expiry leaves the date empty, so validation can be tried without it.
        if (expiry != null) {
            details.findViewById(R.id.edt_pass_expiry_date_passangerDetailsActivity).performClick();
            pickDate(expiry);
        }
    }

    /** Taps "Book" (or "Continue") and returns the screen started, or null when none is. */
    static Intent book(PassengerDetailsActivity details) {
        details.findViewById(R.id.tv_BookFlight_passangerDetailsActivity).performClick();
        idle();
        // Pops the next started intent, which is null if the tap started nothing, for example when
        // validation stops it.
        return shadowOf(details).getNextStartedActivity();
    }

    static ActivityController<FlightBookDetailsActivity> review(Intent intent) {
        assertEquals(FlightBookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity, because `pay` must pause and resume the
        // review.
        return Robolectric.buildActivity(FlightBookDetailsActivity.class, intent).setup();
    }

    /**
     * Taps "Continue" on the review, goes through the payment screen and back; with paid the PayU
     * stand-in's answer is replaced by a success text, as only a test may. Returns what the review
     * starts next, or null.
     */
    static Intent pay(ActivityController<FlightBookDetailsActivity> review, boolean paid) {
        review.get().findViewById(R.id.tvContinue_flightBookDetailsActivity).performClick();
        // The payment screen is only set up, not kept; only the review matters afterwards.
        Robolectric.buildActivity(IndianFlightPaymentActivity.class, waitForNextActivity(review.get())).setup();
        if (paid) {
            // `PaymentModule.str` is static, so the test's `@After` resets it to null.
            PaymentModule.str = "success: payment completed";
        }
        // Leaving and returning to the review makes its resume handling run again after the
        // payment screen.
        review.pause().resume();
        return shadowOf(review.get()).getNextStartedActivity();
    }

    /** Pays and opens the ticket screen, which books at once; waits for its dialog. */
    static FlightTicketActivity ticket(ActivityController<FlightBookDetailsActivity> review) {
        // `pay` must start the ticket screen here, or `open` fails its class check.
        FlightTicketActivity ticket = open(FlightTicketActivity.class, pay(review, true));
        dialog();
        return ticket;
    }

    /** The latest dialog once the booking's progress dialog has gone. */
    static AlertDialog dialog() {
        // `ProgressDialog` is itself an `AlertDialog`, so the check excludes it to wait for the
        // booking's result dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps OK on the ticket's dialog and returns the one mail the stand-in then records. */
    static Map<String, String> mailAfterOk(BookingService service) {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The mail goes out asynchronously after OK, so this polls the service's record until one
        // appears.
        waitFor(() -> !service.mails().isEmpty());
        List<Map<String, String>> mails = service.mails();
        // Exactly one mail per booking, so a second send fails here.
        assertEquals(1, mails.size());
        return mails.get(0);
    }

    static String listText(Activity screen, int list, int row, int id) {
        ListView view = screen.findViewById(list);
        // Builds the row fresh from the adapter with no recycled view, so any row can be read,
        // laid out or not.
        return ((TextView) view.getAdapter().getView(row, null, view).findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alertMessage() {
        // Reads the message of the newest alert, which may already be an old one if no new alert
        // opened.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
