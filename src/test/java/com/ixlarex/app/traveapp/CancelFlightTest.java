/*
 * Drives the flight cancellation screen end to end under Robolectric, against a booking service
 * that start() opens and stop() closes around each test. Each test fills the two PNR fields and
 * the cancel type, taps a cancel button and reads back the alert that follows through
 * alertAfterClick, so the assertions compare alert texts. A booking may be cancelled once: the
 * tests cancel a booking and then check that a repeated request is refused. The order of steps
 * within a test therefore matters.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.TestSupport.waitFor;
import static com.ixlarex.app.traveapp.TestSupport.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.popup.PopUpSlidngMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.booking.BookingService;

/** Full and partial flight cancellation against the stand-in's seeded bookings (stubs/service/data/bookings.csv). */
@RunWith(RobolectricTestRunner.class)
public class CancelFlightTest {

    /**
     * Alert text for every refusal in these tests: an unknown PNR, a mismatched airline PNR, the
     * wrong domestic/international choice, or a booking already cancelled. The partial screen
     * words its refusal differently, as checked further down.
     */
    private static final String FAILED = "Please check your Input/Already Canceled";

    private BookingService service;

    @Before
    public void start() throws Exception {
        // Each test starts its own service and assumes that the bookings it cancels are still open
        // at that point.
        service = TestSupport.startService();
    }

    @After
    public void stop() {
        TestSupport.stopService(service);
    }

    @Test
    public void fullCancellationFromTheSlideMenuCancelsTheDomesticBookingOnce() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu icon opens the slide menu, which is read from the static
        // PopUpSlidngMenu.popupDialog once the click has shown it.
        home.findViewById(R.id.activity_home_tv_menu_icon).performClick();
        PopUpSlidngMenu.popupDialog.findViewById(R.id.lnrCancelFlight_menu_view).performClick();
        // Robolectric only records the started intent, so the cancel screen is built by hand from
        // that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CancelFlightTicketActivity.class.getName(), next.getComponent().getClassName());
        CancelFlightTicketActivity screen = Robolectric.buildActivity(CancelFlightTicketActivity.class, next).setup().get();

        // Spinner position 0 is full cancellation in these tests; position 1 leads to the partial
        // screen instead.
        fill(screen, "31000001", "AB2C3D", 0);
        String remarks = cancel(screen);
        assertTrue(remarks, remarks.startsWith("4 ticket segment(s) of booking 31000001 cancelled"));
        assertTrue(remarks, remarks.contains("Cancellation charges INR 14000"));
        // Repeating the same full cancellation must now be refused.
        assertEquals(FAILED, cancel(screen));
    }

    @Test
    public void internationalBookingIsCancelledOnTheInternationalEndpointOnly() {
        CancelFlightTicketActivity screen = open();
        // The airline PNR is typed in lower case here and still succeeds once international is
        // chosen. While the default domestic choice is kept, the booking is refused.
        fill(screen, "31000002", "ek5x7z", 0);
        assertEquals(FAILED, cancel(screen));

        ((RadioButton) screen.findViewById(R.id.rdo_intr_cancelActivity)).setChecked(true);
        String remarks = cancel(screen);
        assertTrue(remarks, remarks.startsWith("1 ticket segment(s) of booking 31000002 cancelled"));

        // With international still checked, the domestic booking is refused even though it is
        // untouched in this test.
        fill(screen, "31000001", "AB2C3D", 0);
        assertEquals(FAILED, cancel(screen));
    }

    @Test
    public void partialCancellationShowsTheTicketAndCancelsItOnce() {
        CancelFlightTicketActivity screen = open();
        fill(screen, "31000001", "AB2C3D", 1);
        // Partial type starts a new screen instead of showing an alert, so the test waits for the
        // next activity rather than for a dialog.
        screen.findViewById(R.id.btn_cancel_cancelActivity).performClick();
        Intent next = waitForNextActivity(screen);
        assertEquals(PartialCancelActivity.class.getName(), next.getComponent().getClassName());
        // The request travels as a JSON string extra that must carry the booking's CRS PNR.
        assertTrue(next.getStringExtra("cancel_input_request").contains("\"CRSPNR\":\"KQWERT\""));

        PartialCancelActivity partial = Robolectric.buildActivity(PartialCancelActivity.class, next).setup().get();
        assertEquals("31000001", text(partial, R.id.tvHermesPnr_partialCancelActivity));
        assertEquals("AB2C3D", text(partial, R.id.tvAirlinePnr_partialCancelActivity));
        assertEquals("KQWERT", text(partial, R.id.tvCrsPnr_partialCancelActivity));
        assertEquals("1", text(partial, R.id.tvPaxNo_partialCancelActivity));
        assertTrue(text(partial, R.id.tvTicketNo_partialCancelActivity).startsWith("098"));
        assertEquals("1", text(partial, R.id.tvSegmentId_partialCancelActivity));
        assertEquals("865", text(partial, R.id.tvFlightNo_partialCancelActivity));
        assertEquals("DEL", text(partial, R.id.tvOrigin_partialCancelActivity));
        assertEquals("BOM", text(partial, R.id.tvDestination_partialCancelActivity));

        // The first tap cancels the ticket, and the second gets the partial screen's own refusal
        // text.
        String remarks = alertAfterClick(partial, R.id.btnCancel_partialCancelActivity);
        assertTrue(remarks, remarks.contains("of booking 31000001 cancelled"));
        assertEquals("Please check your input/Already Cancelled", alertAfterClick(partial, R.id.btnCancel_partialCancelActivity));
        // After the partial cancel, full cancellation of the same booking is refused too.
        assertEquals(FAILED, cancel(screen));
    }

    @Test
    public void blankFieldsAndUnknownPnrsGetTheirAlerts() {
        CancelFlightTicketActivity screen = open();
        // With everything blank, only the first field's alert appears; the text is kept exactly as
        // the screen shows it.
        assertEquals("Hermer PNR should not be blank", cancel(screen));
        fill(screen, "31000001", "", 0);
        assertEquals("Airline PNR should not be blank", cancel(screen));
        fill(screen, "99999999", "AB2C3D", 0);
        assertEquals(FAILED, cancel(screen));
        // The airline PNR of the other booking does not match this Hermes PNR, and the partial
        // path refuses it with the same message.
        fill(screen, "31000001", "EK5X7Z", 1);
        assertEquals(FAILED, cancel(screen));
    }

    private static CancelFlightTicketActivity open() {
        return Robolectric.buildActivity(CancelFlightTicketActivity.class).setup().get();
    }

    private static void fill(CancelFlightTicketActivity screen, String hermesPnr, String airlinePnr, int cancelType) {
        ((EditText) screen.findViewById(R.id.edt_herman_pnr_cancelActivity)).setText(hermesPnr);
        ((EditText) screen.findViewById(R.id.edt_airline_pnr_cancelActivity)).setText(airlinePnr);
        ((Spinner) screen.findViewById(R.id.spn_cancel_type_cancelActivity)).setSelection(cancelType);
        // Runs the queued main-looper tasks so the spinner's selection is delivered before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cancel(CancelFlightTicketActivity screen) {
        return alertAfterClick(screen, R.id.btn_cancel_cancelActivity);
    }

    /** Taps the view and returns the message of the alert that follows (after any "Please wait..."). */
    private static String alertAfterClick(android.app.Activity screen, int id) {
        // Remembers the alert already on record so that the wait ignores it and accepts only a new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(id).performClick();
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so the "Please wait..." dialog is skipped
            // explicitly. Only a new, showing, non-progress alert ends the wait.
            return latest != before && !(latest instanceof ProgressDialog) && latest.isShowing();
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing clears the screen for the next tap, and this alert becomes the "before" of
        // the next call.
        alert.dismiss();
        return shadowOf(alert).getMessage().toString();
    }

    private static String text(PartialCancelActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
