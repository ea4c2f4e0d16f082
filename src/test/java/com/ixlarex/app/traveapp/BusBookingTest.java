/*
 * Runs the bus booking flow under Robolectric from Home's Bus button: the form fills its cities
 * from station lists, a search opens the results, a Book tap opens seat selection, and continuing
 * leads to the review, payment and ticket screens. Each test gets a fresh booking service before
 * it starts and stops it afterwards; static fields that outlive an activity are cleared too. The
 * helpers share the form and review controllers held in fields, so pick and date need openForm to
 * have run, and pausing review needs openReview. settle waits until a background task's progress
 * dialog has closed before anything is read.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlowSupport.alertMessage;
import static com.ixlarex.app.traveapp.FlowSupport.build;
import static com.ixlarex.app.traveapp.FlowSupport.daysAhead;
import static com.ixlarex.app.traveapp.FlowSupport.opens;
import static com.ixlarex.app.traveapp.FlowSupport.pickDate;
import static com.ixlarex.app.traveapp.FlowSupport.started;
import static com.ixlarex.app.traveapp.FlowSupport.text;
import static com.ixlarex.app.traveapp.TestSupport.waitFor;
import static com.ixlarex.app.traveapp.TestSupport.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.payu.payuui.PaymentModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import stubs.booking.BookingService;

/** Bus booking from Home's Bus button against the booking service and PayU stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {

    /**
     * Ids of the lower and upper seat grids, passed as the deck to tick and checkedAfterScroll.
     */
    static final int LOWER = R.id.grd_bottom_busSeatSelectActivity, UPPER = R.id.grd_top_busSeatSelectActivity;

    BookingService service;
    /**
     * Set by openForm and reused by pick and date; pausing and resuming it makes the form show a
     * picked station.
     */
    ActivityController<BusSearchActivity> form;
    /**
     * Set by openReview; pausing and resuming it makes the review read PaymentModule.str.
     */
    ActivityController<ReviewBusBookingActivity> review;

    @Before
    public void startService() throws Exception {
        service = TestSupport.startService();
        // Static city names would otherwise carry the last test's choices into the next form.
        BusSearchActivity.source_Name = BusSearchActivity.destination_Name = null;
        // Null is the unpaid case, which shows Failure on resume; tests set "success: paid" to get
        // a ticket.
        PaymentModule.str = null;
    }

    @After
    public void stopService() {
        TestSupport.stopService(service);
    }

    @Test
    public void stationListsFillTheFormInOrder() {
        BusSearchActivity bus = openForm();
        View search = bus.findViewById(R.id.btn_busSearch);
        search.performClick();
        assertEquals("Source city should not be blank", alertMessage());
        bus.findViewById(R.id.tv_destination_city_busSearchActivity).performClick();
        assertEquals("Please put source city first", alertMessage());

        pick(R.id.tv_source_city_busSearchActivity, BusStationListActivity.class, "MUM", "Mumbai");
        search.performClick();
        assertEquals("Destination city should not be blank", alertMessage());
        pick(R.id.tv_destination_city_busSearchActivity, BusDestinationListActivity.class, "go", "Goa");
        search.performClick();
        assertEquals("Journey date should not be blank", alertMessage());
        Calendar journey = daysAhead(1);
        // Puts the journey on 31 March of next year, so adding one day below rolls into April and
        // the results must show 1 as the return day.
        journey.set(journey.get(Calendar.YEAR) + 1, Calendar.MARCH, 31);
        date(R.id.lnr_journeyDate_busSearchActivity, journey);
        bus.findViewById(R.id.rdo_roundTrip_busSearchActiivity).performClick();
        search.performClick();
        assertEquals("Return journey date should not be blank", alertMessage());
        // No failed validation may start the results screen.
        assertNull(shadowOf(bus).getNextStartedActivity());
        Calendar back = (Calendar) journey.clone();
        back.add(Calendar.DAY_OF_MONTH, 1);
        date(R.id.lnr_returnJourneyDate_busSearchActivity, back);
        search.performClick();
        settle();
        assertEquals("1", text(build(SelectBusActivity.class, started(bus, SelectBusActivity.class)), R.id.tv_toDayInt_selectBusActivity));
    }

    @Test
    public void searchListsSortsAndOpensEachBusOwnLayout() {
        SelectBusActivity buses = search(false);
        ListView list = buses.findViewById(R.id.lstDetails_selectBusActivity);
        // Mumbai to Pune returns three buses; row 0 before sorting is the 07:00 AM Sahyadri Volvo
        // at 550.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("Sahyadri Travels", text(first, R.id.tv_travels_selectBusAdapter));
        assertEquals("Volvo AC Seater", text(first, R.id.tv_busType_selectBusAdapter));
        assertEquals("07:00 AM", text(first, R.id.tv_departure_selectBusAdapter));
        assertEquals("10:30 AM", text(first, R.id.tv_arrival_selectBusAdapter));
        assertEquals(buses.getString(R.string.Rs) + " 550", text(first, R.id.tv_rupees_selectBusAdapter));

        // After two taps on sort, 02:30 PM comes first and 07:00 AM last.
        sortTwice(buses);
        assertEquals("02:30 PM", departure(buses, 0));
        assertEquals("07:00 AM", departure(buses, 2));

        // Row 0 is now the 02:30 PM bus, with 15 upper and 32 lower seats.
        BusSeatSelectActivity seats = book(buses, 0);
        assertEquals(15, ((GridView) seats.findViewById(UPPER)).getAdapter().getCount());
        assertEquals(32, ((GridView) seats.findViewById(LOWER)).getAdapter().getCount());
        tick(seats, UPPER, 0);
        GridView upper = seats.findViewById(UPPER);
        // Hands getView the ticked cell as its old view for position 4; the result must be
        // unchecked, so a seat's state follows its position and not a reused view.
        View reused = upper.getAdapter().getView(4, upper.getChildAt(0), upper);
        assertFalse(((CheckBox) ((ViewGroup) reused).getChildAt(0)).isChecked());
        seats.findViewById(R.id.tvBack_busSeatSelectActivity).performClick();
        // Back, then row 2: the 07:00 AM Volvo, which has no upper deck and 40 lower seats.
        seats = book(buses, 2);
        assertEquals("Volvo AC Seater", text(seats, R.id.tv_busType_busSeatSelectActivity));
        assertEquals(0, ((GridView) seats.findViewById(UPPER)).getAdapter().getCount());
        assertEquals(40, ((GridView) seats.findViewById(LOWER)).getAdapter().getCount());
        tick(seats, LOWER, 1);
        // Two rows down the ticked seat at position 1 is off screen, so nothing shown is checked;
        // two rows back it shows checked again.
        assertEquals("", checkedAfterScroll(seats, LOWER, 2));
        assertEquals("1", checkedAfterScroll(seats, LOWER, -2));
        seats.findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity).performClick();
        // Cell 1 of the lower deck is seat L2, and one seat costs 550.
        assertEquals("L2", text(seats, R.id.tvSelectedSeat));
        assertEquals("550", text(seats, R.id.tvTotalFairAmount_busSeatSelectActivity));

        // The form is still open behind, so changing the source to Bengaluru and searching again
        // gives the no-service alert.
        pick(R.id.tv_source_city_busSearchActivity, BusStationListActivity.class, "beng", "Bengaluru");
        form.get().findViewById(R.id.btn_busSearch).performClick();
        settle();
        assertEquals("No services found in this route", alertMessage());
    }

    @Test
    public void seatsArePickedAndHeldForTheReview() {
        BusSeatSelectActivity seats = book(search(false), 0);
        View tapFare = seats.findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity);
        View go = seats.findViewById(R.id.tvContinue_busSeatSelectActivity);
        tapFare.performClick();
        assertEquals("Please select at least one seat first", alertMessage());
        // Ticking cell 0 twice unticks it, leaving cells 4 and 5, the seats L5 and L6.
        tick(seats, LOWER, 4, 5, 0);
        tick(seats, LOWER, 0);
        go.performClick();
        // Continue is refused until the fare panel has been tapped.
        assertEquals("Please tap Selected Seat first", alertMessage());
        tapFare.performClick();
        assertEquals("Seat Selection seats 2", text(seats, R.id.tvSelectedSeat_busSeatSelectActivity));
        // Two seats at 550 each give 1100.
        assertEquals("1100", text(seats, R.id.tvTotalFairAmount_busSeatSelectActivity));
        assertEquals("L5,L6", text(seats, R.id.tvSelectedSeat));
        assertEquals("1,2", seats.selectedColumns);
        passengers(seats, "Asha Rao 31 1", "Ravi Rao 35 0");
        ListView rows = seats.findViewById(R.id.list_passangerDetails_busSeatSelectActivity);
        // Rebuilding the rows must keep the typed last name, so entries survive a redraw.
        rows.invalidateViews();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rao", text(rows.getChildAt(1), R.id.edt_lastName_busPassangerDetailsAdapter));
        go.performClick();
        assertEquals("Email should not be blank", alertMessage());
        ((EditText) seats.findViewById(R.id.edtEmail_busSeatSelectActivity)).setText("asha.rao");
        ((EditText) seats.findViewById(R.id.edtPhoneNo_busSeatSelectActivity)).setText("9876543210");
        // The phone is filled and only the email is wrong, so the alert must be the format one.
        go.performClick();
        assertEquals("Invalid email format", alertMessage());
        ((EditText) seats.findViewById(R.id.edtEmail_busSeatSelectActivity)).setText("asha@example.com");
        go.performClick();
        ReviewBusBookingActivity shown = openReview(seats);
        assertEquals("From Mumbai to Pune On", text(shown, R.id.tvFromToCity_reviewBusBookingActivity));
        assertEquals("Volvo AC Seater", text(shown, R.id.tvBusType_reviewBusBookingActivity));
        assertEquals("1100", text(shown, R.id.tvTotalFair_reviewBusBookingActivity));

        // A second continue with the same seats and passengers is refused by the service once its
        // task has finished.
        go.performClick();
        settle();
        assertEquals("Seat already booked/passanger details should not be same", alertMessage());
    }

    @Test
    public void ticketComesOnlyAfterThePaymentIsMade() {
        BusSeatSelectActivity seats = book(search(false), 0);
        // Cells 8 and 9 are seats L9 and L10.
        tick(seats, LOWER, 8, 9);
        seats.findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity).performClick();
        passengers(seats, "Asha Rao 31 1", "Ravi Rao 35 0");
        contact(seats);
        ReviewBusBookingActivity shown = openReview(seats);

        shown.findViewById(R.id.tvPayNow_reviewBusBookingActivity).performClick();
        Intent pay = started(shown, BusPaymentActivity.class);
        assertEquals("asha@example.com", pay.getStringExtra("email_id"));
        // The payment screen finishes at once and leaves the result to PaymentModule.str.
        assertTrue(Robolectric.buildActivity(BusPaymentActivity.class, pay).create().get().isFinishing());
        review.pause().resume();
        // With the result still null, resuming the review shows Failure and opens nothing.
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shown).getNextStartedActivity());

        PaymentModule.str = "success: paid";
        review.pause().resume();
        BusTicketActivity ticket = build(BusTicketActivity.class, started(shown, BusTicketActivity.class));
        // The ticket's mail is sent in the background, so the wait comes before the ticket's
        // fields are read.
        waitFor(() -> service.mails().size() == 1);
        settle();
        assertEquals("Service # TKT11500001", text(ticket, R.id.tv_ticketNO_busTicketActivity));
        assertEquals("Mumbai Pune", text(ticket, R.id.tvSource_destination_busTicketActivity));
        assertEquals("07:00 AM", text(ticket, R.id.tvDeparture_busTicketActivity));
        assertEquals("10:30 AM", text(ticket, R.id.tvArrival_busTicketActivity));
        Calendar day = daysAhead(3);
        // The ticket shows the journey date picked in search, three days ahead.
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), text(ticket, R.id.tv_dept_dayInt_busTicketActivity));
        assertEquals(BusSearchActivity.MONTHS[day.get(Calendar.MONTH)], text(ticket, R.id.tv_dept_monthString_busTicketActivity));
        assertPassengers(ticket, R.id.list_bus_passanger_busTicketActivity, "Asha Rao L9", "Ravi Rao L10");
        Map<String, String> mail = service.mails().get(0);
        assertEquals("TKT11500001", mail.get("ticket_no"));
        assertEquals("asha@example.com", mail.get("email_id"));
    }

    @Test
    public void roundTripBooksBothLegsAndShowsBothTickets() {
        SelectBusActivity buses = search(true);
        Calendar returnDay = daysAhead(5);
        assertEquals(String.valueOf(returnDay.get(Calendar.DAY_OF_MONTH)), text(buses, R.id.tv_toDayInt_selectBusActivity));
        assertEquals(BusSearchActivity.MONTHS[returnDay.get(Calendar.MONTH)], text(buses, R.id.tv_toMonthString_selectBusActivity));
        // Row 1 of the unsorted onward results; one upper and one lower seat (U1 and L5) come to
        // 760.
        BusSeatSelectActivity onward = book(buses, 1);
        tick(onward, UPPER, 0);
        tick(onward, LOWER, 4);
        onward.findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity).performClick();
        assertEquals("760", text(onward, R.id.tvTotalFairAmount_busSeatSelectActivity));
        passengers(onward, "Asha Rao 31 1", "Ravi Rao 35 0");
        contact(onward);
        // With a return date, continue opens the return results instead of the review.
        SelectBusActivity returns = build(SelectBusActivity.class, waitForNextActivity(onward));
        assertEquals("Pune", text(returns, R.id.tv_source_city_selectBusActivity));
        sortTwice(returns);
        // Pune to Mumbai has two buses; after two sort taps 05:00 PM is first.
        assertEquals(2, ((ListView) returns.findViewById(R.id.lstDetails_selectBusActivity)).getAdapter().getCount());
        assertEquals("05:00 PM", departure(returns, 0));

        BusSeatSelectActivity back = book(returns, 0);
        // The return screen carries over the onward email.
        assertEquals("asha@example.com", text(back, R.id.edtEmail_busSeatSelectActivity));
        View tapFare = back.findViewById(R.id.lnrSeatDetailsFair_busSeatSelelectActivity);
        tick(back, UPPER, 0, 1, 3);
        tapFare.performClick();
        // Three return seats against two onward seats is refused; unticking cell 3 leaves two.
        assertEquals("Return seat should not be greater then onward seat", alertMessage());
        tick(back, UPPER, 3);
        tapFare.performClick();
        assertEquals("760", text(back, R.id.tvTotalFairAmount_busSeatSelectActivity));
        assertEquals("1,2", back.selectedColumns);
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ListView) back.findViewById(R.id.list_passangerDetails_busSeatSelectActivity)).getChildAt(0);
        // Passenger names carry over from the onward leg.
        assertEquals("Asha", text(row, R.id.edt_firstName_busPassangerDetailsAdapter));
        back.findViewById(R.id.tvContinue_busSeatSelectActivity).performClick();
        ReviewBusBookingActivity shown = openReview(back);
        assertEquals("From Mumbai to Pune On", text(shown, R.id.tvFromToCity_reviewBusBookingActivity));
        assertEquals("From Pune to Mumbai On", text(shown, R.id.tvFromToCity_r_reviewBusBookingActivity));
        // The review adds both legs: 760 plus 760 is 1520.
        assertEquals("1520", text(shown, R.id.tvTotalFair_reviewBusBookingActivity));

        // No Pay Now tap is needed: the review reads the result on resume.
        PaymentModule.str = "success: paid";
        review.pause().resume();
        BusTicketActivity ticket = build(BusTicketActivity.class, started(shown, BusTicketActivity.class));
        waitFor(() -> service.mails().size() == 1);
        settle();
        // The onward field shows the ...002 number and the return field ...001; the one mail
        // carries ...002.
        assertEquals("Service # TKT12500002", text(ticket, R.id.tv_ticketNO_busTicketActivity));
        assertEquals("Service # TKT12500001", text(ticket, R.id.tv_r_ticketNO_busTicketActivity));
        assertEquals("Pune Mumbai", text(ticket, R.id.tv_r_Source_destination_busTicketActivity));
        assertEquals("05:00 PM", text(ticket, R.id.tv_r_Departure_busTicketActivity));
        assertPassengers(ticket, R.id.list_bus_passanger_busTicketActivity, "Asha Rao U1", "Ravi Rao L5");
        assertPassengers(ticket, R.id.list_bus_r_passanger_busTicketActivity, "Asha Rao U1", "Ravi Rao U2");
        // Spinner position 1 is stored as Female on both legs.
        assertEquals("Female", ticket.busPassangerReturnDetailsArrayList.get(0).passanger_gender);
        assertEquals("Female", ticket.busPassangerDetailsArrayList.get(0).passanger_gender);
        assertEquals("TKT12500002", service.mails().get(0).get("ticket_no"));
    }

    BusSearchActivity openForm() {
        // Taps Bus on a built Home, then runs the form through create, start and resume with the
        // Intent that tap started.
        form = Robolectric.buildActivity(BusSearchActivity.class,
                opens(build(HomeActivity.class, null), R.id.imgbtnBus_homeActivity, BusSearchActivity.class)).setup();
        settle();
        return form.get();
    }

    /** Opens a station list from the form, types a filter that leaves one station and taps it. */
    void pick(int field, Class<? extends Activity> screen, String typed, String station) {
        form.get().findViewById(field).performClick();
        settle();
        Activity stations = build(screen, started(form.get(), screen));
        ((EditText) stations.findViewById(R.id.edt_busStation)).setText(typed);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = stations.findViewById(R.id.list_busStation);
        // The typed filter must leave exactly one station, or tapping row 0 could pick the wrong
        // one.
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).performClick();
        assertTrue(stations.isFinishing());
        // The form shows the picked station only after this pause and resume, and the assertion
        // below depends on it.
        form.pause().resume();
        assertEquals(station, text(form.get(), field));
    }

    SelectBusActivity search(boolean roundTrip) {
        BusSearchActivity bus = openForm();
        pick(R.id.tv_source_city_busSearchActivity, BusStationListActivity.class, "mum", "Mumbai");
        pick(R.id.tv_destination_city_busSearchActivity, BusDestinationListActivity.class, "pu", "Pune");
        // The onward journey is three days ahead and a return, if any, five days ahead; later
        // tests compare the ticket and results dates with these.
        date(R.id.lnr_journeyDate_busSearchActivity, daysAhead(3));
        if (roundTrip) {
            bus.findViewById(R.id.rdo_roundTrip_busSearchActiivity).performClick();
            date(R.id.lnr_returnJourneyDate_busSearchActivity, daysAhead(5));
        }
        bus.findViewById(R.id.btn_busSearch).performClick();
        return build(SelectBusActivity.class, waitForNextActivity(bus));
    }

    void date(int field, Calendar day) {
        form.get().findViewById(field).performClick();
        pickDate(day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sortTwice(SelectBusActivity buses) {
        buses.findViewById(R.id.lnr_sortBy_selectBusActivity).performClick();
        buses.findViewById(R.id.lnr_sortBy_selectBusActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String departure(SelectBusActivity buses, int row) {
        ListView list = buses.findViewById(R.id.lstDetails_selectBusActivity);
        // A fresh view from getView with no old view works for rows off screen too.
        return text(list.getAdapter().getView(row, null, list), R.id.tv_departure_selectBusAdapter);
    }

    static BusSeatSelectActivity book(SelectBusActivity buses, int row) {
        ListView list = buses.findViewById(R.id.lstDetails_selectBusActivity);
        // Taps the Book button on a fresh row view and builds the seat screen that the tap
        // started.
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_book_selectBusAdapter).performClick();
        return build(BusSeatSelectActivity.class, waitForNextActivity(buses));
    }

    /**
     * Cells are child indexes of the grid, so they name visible seats; each cell's first child is
     * its checkbox, and a second tick unticks.
     */
    static void tick(BusSeatSelectActivity seats, int deck, int... cells) {
        GridView grid = seats.findViewById(deck);
        for (int cell : cells) {
            ((android.view.ViewGroup) grid.getChildAt(cell)).getChildAt(0).performClick();
        }
    }

    /** Scrolls a deck by whole rows, as a finger does, and lists the shown seats that are checked. */
    static String checkedAfterScroll(BusSeatSelectActivity seats, int deck, int rows) {
        GridView grid = seats.findViewById(deck);
        // Scrolls by whole rows using the first cell's height; a negative count scrolls back up.
        grid.scrollListBy(rows * grid.getChildAt(0).getHeight());
        StringBuilder checked = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((CheckBox) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).isChecked()) {
                // Adds the first visible position to turn a child index into an adapter position;
                // an empty string means nothing shown is checked.
                checked.append(grid.getFirstVisiblePosition() + i).append(' ');
            }
        }
        return checked.toString().trim();
    }

    /** Each passenger is "first last age gender", gender 0 Male, 1 Female. */
    static void passengers(BusSeatSelectActivity seats, String... people) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = seats.findViewById(R.id.list_passangerDetails_busSeatSelectActivity);
        // The passenger rows must already match the number of people, one row per chosen seat.
        assertEquals(people.length, rows.getAdapter().getCount());
        for (int i = 0; i < people.length; i++) {
            // Splits on single spaces: "Asha Rao 31 1" gives first name Asha, last name Rao, age
            // 31 and spinner position 1, Female.
            String[] person = people[i].split(" ");
            View row = rows.getChildAt(i);
            ((EditText) row.findViewById(R.id.edt_firstName_busPassangerDetailsAdapter)).setText(person[0]);
            ((EditText) row.findViewById(R.id.edt_lastName_busPassangerDetailsAdapter)).setText(person[1]);
            ((EditText) row.findViewById(R.id.edt_age_busPassangerDetailsAdapter)).setText(person[2]);
            ((Spinner) row.findViewById(R.id.spn_gender_busPassangerDetailsAdapter)).setSelection(Integer.parseInt(person[3]));
        }
    }

    static void contact(BusSeatSelectActivity seats) {
        ((EditText) seats.findViewById(R.id.edtEmail_busSeatSelectActivity)).setText("asha@example.com");
        ((EditText) seats.findViewById(R.id.edtPhoneNo_busSeatSelectActivity)).setText("9876543210");
        // Continue both checks the contact fields and starts the next screen.
        seats.findViewById(R.id.tvContinue_busSeatSelectActivity).performClick();
    }

    ReviewBusBookingActivity openReview(BusSeatSelectActivity seats) {
        // The controller is kept so tests can pause and resume the review to deliver a payment
        // result.
        review = Robolectric.buildActivity(ReviewBusBookingActivity.class, waitForNextActivity(seats)).setup();
        return review.get();
    }

    /** Each passenger is "name seat"; the ticket screen fills either list with either row view. */
    static void assertPassengers(BusTicketActivity ticket, int list, String... people) {
        ListView rows = ticket.findViewById(list);
        assertEquals(people.length, rows.getAdapter().getCount());
        for (int i = 0; i < people.length; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // The row shows the onward ids or the return ids, and the test reads whichever this
            // row has.
            boolean onwardView = row.findViewById(R.id.tvName_bus_ticket_view_adapter) != null;
            assertEquals(people[i], text(row, onwardView ? R.id.tvName_bus_ticket_view_adapter : R.id.tvName_bus_r_ticket_view_adapter)
                    + " " + text(row, onwardView ? R.id.tvSeatNo_bus_ticket_view_adapter : R.id.tvSeatNo_bus_r_ticket_view_adapter));
        }
    }

    /** Waits until no progress dialog of a background task is showing. */
    static void settle() {
        // Passes at once if the latest dialog isn't a progress dialog or has been closed.
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return !(latest instanceof ProgressDialog) || !latest.isShowing();
        });
    }
}
