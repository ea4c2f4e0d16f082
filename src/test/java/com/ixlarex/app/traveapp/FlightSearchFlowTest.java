/*
 * Drives the flight search screens from the home screen down to the intent that opens passenger
 * details, for domestic and international trips, one-way and round trip. `form` fills the search
 * as a user, and `search` taps it and opens the result screen. `rows` flattens each result row
 * into one line of text, and `pick` taps a row and waits for the screen it starts. The tests
 * compare those row lines and the intent extras: flight ids, times, fares and the priced booking
 * request. Alerts for an empty route and an expired search are checked by waiting for their
 * message. Each test runs against its own `BookingService`.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlowSupport.build;
import static com.ixlarex.app.traveapp.FlowSupport.daysAhead;
import static com.ixlarex.app.traveapp.FlowSupport.opens;
import static com.ixlarex.app.traveapp.FlowSupport.pickListItem;
import static com.ixlarex.app.traveapp.FlowSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarex.app.traveapp.model.InternationalGetBook.GetBookRequestWrapper;
import com.ixlarex.app.traveapp.utility.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.booking.BookingService;

/**
 * The tests read fares, times and codes that the started service returns for these routes and
 * dates.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchFlowTest {

    /**
     * Replaced in one test by restarting the service between a search and a pick.
     */
    private BookingService service;

    @Before
    public void startService() throws Exception {
        service = TestSupport.startService();
    }

    @After
    public void stopService() {
        // Stops whichever service the test holds last, including the restarted one.
        TestSupport.stopService(service);
    }

    @Test
    public void domesticOneWayListsTheRouteAndAPickOpensPassengerDetails() {
        // Three days ahead; the flight ids end with that day as yyyyMMdd.
        Calendar day = daysAhead(3);
        FlightSearchResultActivity results = search(form(0, "DEL", "BOM", day, null, 1, 0, 0));
        List<String> rows = rows(results);
        // Row text is every non-empty text in the row, in view order, joined by spaces.
        assertEquals("AI Regular Fare 07:00 09:15 6126 2h 15m", rows.get(0));
        // A connecting row lists both carriers, each leg's departure and arrival times, one total,
        // and both legs' durations.
        String connecting = "AI 6E Regular Fare 06:10 11:00 09:00 12:45 12149 2h 50m 1h 45m";
        assertTrue(rows.toString(), rows.contains(connecting));
        // Each flight's segments hold that flight's own fares.
        assertSame(FlightSearchActivity.directAvailableFareList.get(0),
                FlightSearchActivity.directAvailSegment.get(0).getAvailableFareDetailses().get(0));

        HorizontalListView strip = results.findViewById(R.id.hor_list_date_flightSearchResultActivity);
        // The strip shows 60 days from today, on into the next year.
        for (int i = 0; i < 60; i++) {
            View cell = strip.getAdapter().getView(i, null, strip);
            assertEquals(new SimpleDateFormat("dd EEE").format(daysAhead(i).getTime()),
                    text(cell, R.id.tv_dayInt_horizontalDateView) + " " + text(cell, R.id.tv_montString_horizontalDateView));
        }
        // Fires both the cell's own click and the list's item click, so the tap reaches whichever
        // of the two the screen listens to.
        strip.getChildAt(2).performClick();
        strip.performItemClick(strip.getChildAt(2), 2, 2);
        Calendar tapped = daysAhead(2);
        // The result screen shows the tapped day as two digits, for example "05".
        assertEquals(String.format("%02d", tapped.get(Calendar.DAY_OF_MONTH)),
                text(results, R.id.tv_dayInt_flightSearchResultActivity));

        // Chooses the connecting row by its text rather than by a fixed position.
        Intent passengers = pick(results, rows.indexOf(connecting));
        assertEquals(PassengerDetailsActivity.class.getName(), passengers.getComponent().getClassName());
        // The id is the first leg's flight number with the day stamp.
        assertEquals("AI503-" + stamp(day), passengers.getStringExtra("flight_id"));
        assertEquals("Y", passengers.getStringExtra("class_code"));
        assertEquals("06:10", passengers.getStringExtra("departure_time"));
        assertEquals("12:45", passengers.getStringExtra("arrivalTime"));
        assertEquals("10150", passengers.getStringExtra("fare"));
        // Worked: each leg's fare plus 150, so 7281 + 150 + 4868 + 150 = 12449.
        assertEquals(7281 + 150 + 4868 + 150, passengers.getIntExtra("gross_fare", 0));
    }

    @Test
    public void domesticRoundTripListsTheReturnAfterTheOnwardPassengers() {
        Calendar out = daysAhead(3), back = daysAhead(6);
        FlightSearchActivity search = form(0, "DEL", "BOM", out, back, 1, 0, 0);
        FlightSearchResultActivity results = search(search);
        List<String> outbound = rows(results);
        assertEquals("AI Regular Fare 07:00 09:15 6126 2h 15m", outbound.get(0));

        // The outward pick must open passenger details, which `build` sets up from that intent.
        PassengerDetailsActivity onward = build(PassengerDetailsActivity.class, pick(results, 0));
        passenger(onward);
        // With one passenger filled, the outward button starts the return search results.
        onward.findViewById(R.id.tv_BookFlight_passangerDetailsActivity).performClick();
        FlightSearchResultActivity returns = build(FlightSearchResultActivity.class,
                FlowSupport.started(onward, FlightSearchResultActivity.class));
        // The return list comes from the same search, with the day taken from the return date.
        assertEquals("AI Regular Fare 10:15 12:25 6297 2h 10m", rows(returns).get(0));
        Intent passengers = pick(returns, 0);
        assertEquals("AI866-" + stamp(back), passengers.getStringExtra("flight_id"));
        // The default of 0 means a missing `return_flight` extra fails this check.
        assertEquals(1, passengers.getIntExtra("return_flight", 0));
        // The first connection back: 6E5311 to Bengaluru, then 6E2135 to Delhi.
        Intent connecting = pick(returns, 2);
        assertEquals("6E5311-" + stamp(back) + " 08:20 16:35 1h 40m 2h 50m 9500", connecting.getStringExtra("flight_id") + " "
                + connecting.getStringExtra("departure_time") + " " + connecting.getStringExtra("arrivalTime") + " "
                + connecting.getStringExtra("duration") + " " + connecting.getStringExtra("fare"));
        // Worked: 4680 + 150 + 6774 + 150 = 11754.
        assertEquals(4680 + 150 + 6774 + 150, connecting.getIntExtra("gross_fare", 0));

        // Backing out of both screens returns to the outward results, which must be unchanged.
        returns.onBackPressed();
        onward.onBackPressed();
        assertEquals(outbound, rows(results));
        Intent again = pick(results, 2);
        assertEquals(PassengerDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("AI503-" + stamp(out), again.getStringExtra("flight_id"));
        // The default of 1 means an outward pick without `return_flight` set to 0 fails.
        assertEquals(0, again.getIntExtra("return_flight", 1));

        // The same search again, now with a child, whose fares come on both legs.
        search.findViewById(R.id.lnr_passenger_flightSearchActivity).performClick();
        Dialog travellers = ShadowDialog.getLatestDialog();
        travellers.findViewById(R.id.tv_child_plus_traveler_view).performClick();
        travellers.findViewById(R.id.btn_ok_travellers_view).performClick();
        // The row texts stay the same with the child added.
        assertEquals(outbound, rows(search(search)));
    }
    @Test
    public void internationalOneWayPricesAConnectionOverBothLegs() {
        Calendar day = daysAhead(3);
        FlightSearchResultActivity results = search(form(1, "DEL", "LHR", day, null, 1, 0, 0));
        // Exact rows: a connecting row shows the fare type once per leg.
        assertEquals(List.of("AI Regular Fare 13:45 18:05 60180 9h 50m",
                "EK EK Regular Fare Regular Fare 04:25 08:15 06:35 12:00 66531 3h 40m 7h 45m"), rows(results));
        Intent passengers = pick(results, 1);
        assertEquals("EK511-" + stamp(day), passengers.getStringExtra("flight_id"));
        // `c_flight_id` carries the second leg, EK7, on the same day.
        assertEquals("EK7-" + stamp(day), passengers.getStringExtra("c_flight_id"));
        assertEquals("04:25", passengers.getStringExtra("departure_time"));
        assertEquals("12:00", passengers.getStringExtra("arrivalTime"));
        // Worked: 66531 + 150 per leg gives 66831.
        assertEquals(66531 + 150 + 150, passengers.getIntExtra("gross_fare", 0));
    }

    @Test
    public void internationalRoundTripPairsOutboundAndReturn() {
        Calendar out = daysAhead(3), back = daysAhead(6);
        // Two adults and one child, out in 3 days and back in 6.
        FlightSearchResultActivity results = search(form(1, "DEL", "LHR", out, back, 2, 1, 0));
        // Each round-trip row lists the outward legs, then the return legs, with one total at the
        // end.
        assertEquals(List.of("EK EK 04:25 08:15 06:35 12:00 3h 40m 7h 45m EK EK 09:10 22:05 20:10 02:55 7h 0m 3h 20m 136819",
                "AI 13:45 18:05 9h 50m AI 20:30 10:50 8h 50m 123885"), rows(results));
        Intent connecting = pick(results, 0);
        // Each direction is priced over both of its legs: 2 adults at 66831 + 70588, one child at 50604 + 54589.
        assertEquals(136819 + 4 * 150, connecting.getIntExtra("gross_fare", 0) + connecting.getIntExtra("r_gross_fare", 0));
        // The booking request carried in the intent holds the total for all travellers on both
        // directions.
        assertEquals(380031, ((GetBookRequestWrapper) connecting.getSerializableExtra("bookingRequest")).LCCBookInput.TotalAmount);
        // The passenger screen shows that same total.
        assertEquals("380031", text(build(PassengerDetailsActivity.class, connecting), R.id.tv_fare_passangerDetailsActivity));
        Intent passengers = pick(results, 1);
        assertEquals(PassengerDetailsActivity.class.getName(), passengers.getComponent().getClassName());
        // Worked: 123885 + 150 per direction.
        assertEquals(123885 + 150 + 150,
                passengers.getIntExtra("gross_fare", 0) + passengers.getIntExtra("r_gross_fare", 0));
    }

    @Test
    public void aRouteWithoutFlightsAndAnExpiredSearchGetTheirAlerts() throws Exception {
        FlightSearchActivity search = form(0, "DEL", "COK", daysAhead(3), null, 1, 0, 0);
        // Taps Search directly because this route starts no result screen; the alert appears
        // instead.
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        waitForAlert("No services found in this route");

        search = form(1, "DEL", "LHR", daysAhead(3), null, 1, 0, 0);
        FlightSearchResultActivity results = search(search);
        // A fresh service between the search and the pick answers the pick with no data, and the
        // screen shows the alert.
        TestSupport.stopService(service);
        service = TestSupport.startService();
        ListView list = results.findViewById(R.id.lstFlightDetails_flightSearchResultActivity);
        list.getAdapter().getView(0, null, list).performClick();
        waitForAlert("No Data Found");
    }

    @Test
    public void aSecondSearchWithAChildPricesTheChild() {
        FlightSearchActivity search = form(0, "DEL", "BOM", daysAhead(3), null, 1, 0, 0);
        // The one-adult rows are the baseline for the search with a child.
        List<String> adultOnly = rows(search(search));
        search.findViewById(R.id.lnr_passenger_flightSearchActivity).performClick();
        Dialog travellers = ShadowDialog.getLatestDialog();
        travellers.findViewById(R.id.tv_child_plus_traveler_view).performClick();
        travellers.findViewById(R.id.btn_ok_travellers_view).performClick();

        FlightSearchResultActivity results = search(search);
        assertEquals(adultOnly, rows(results));
        // Worked: the child fare on row 3 is 5814 + 3128 = 8942.
        Intent passengers = pick(results, 3);
        assertEquals(5814 + 3128, passengers.getIntExtra("child_fare", 0));
    }

    static void waitForAlert(String message) {
        // Polls until the newest alert shows exactly this message; `String.valueOf` turns a
        // missing message into "null", so the wait continues.
        TestSupport.waitFor(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return alert != null && message.equals(String.valueOf(shadowOf(alert).getMessage()));
        });
    }

    private static String stamp(Calendar day) {
        // Uses the default time zone, the same as the day the form was given.
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /** Fills the search form as a user: flight type, airports, dates, travellers and class. */
    static FlightSearchActivity form(int type, String from, String to, Calendar out, Calendar back,
                                     int adults, int children, int infants) {
        // Starts from the home screen; `opens` checks that the flight button starts the search
        // form.
        HomeActivity home = build(HomeActivity.class, null);
        FlightSearchActivity search = build(FlightSearchActivity.class,
                opens(home, R.id.imgbtnFlight_homeActivity, FlightSearchActivity.class));
        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(type);
        // Lets the spinner's posted selection callback switch the flight type before the airports
        // are picked.
        shadowOf(Looper.getMainLooper()).idle();
        pickAirport(search, R.id.lnr_fromCity_flightSearchActivity, from);
        pickAirport(search, R.id.lnrToCity_flightSearchActivity, to);
        // The trip type is chosen after the airports here, and the return date is set only when
        // `back` is given.
        search.findViewById(back == null ? R.id.rdo_oneWay_flightSearchActivity
                : R.id.rdo_roundTrip_flightSearchActiivity).performClick();
        search.findViewById(R.id.lnr_depratureDate_flightSearchActivity).performClick();
        FlowSupport.pickDate(out);
        if (back != null) {
            search.findViewById(R.id.lnr_arrivalDate_flightSearchActivity).performClick();
            FlowSupport.pickDate(back);
        }
        search.findViewById(R.id.lnr_passenger_flightSearchActivity).performClick();
        Dialog travellers = ShadowDialog.getLatestDialog();
        // Starts at 1 because the picker already counts one adult.
        for (int i = 1; i < adults; i++) {
            travellers.findViewById(R.id.tv_adult_plus_traveler_view).performClick();
        }
        for (int i = 0; i < children; i++) {
            travellers.findViewById(R.id.tv_child_plus_traveler_view).performClick();
        }
        for (int i = 0; i < infants; i++) {
            travellers.findViewById(R.id.tv_infant_plus_traveler_view).performClick();
        }
        travellers.findViewById(R.id.btn_ok_travellers_view).performClick();
        search.findViewById(R.id.lnr_class_flightSearchActivity).performClick();
        // Picks the first class in the list.
        pickListItem(0);
        return search;
    }

    static void passenger(PassengerDetailsActivity details) {
        ((EditText) details.findViewById(R.id.edt_userName_passangerDetailsActivity)).setText("Asha Rao");
        ((EditText) details.findViewById(R.id.edtEmail_passangerDetailsActivity)).setText("asha@example.com");
        ((EditText) details.findViewById(R.id.edtPassword_passangerDetailsActivity)).setText("9876543210");
        // Runs layout so the passenger list has children to read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ListView) details.findViewById(R.id.list_passangerDetails_passengerDetailsActivity)).getChildAt(0);
        ((EditText) row.findViewById(R.id.edt_firstName_flightPassangerDetailsAdapter)).setText("Asha");
        ((EditText) row.findViewById(R.id.edt_lastName_flightPassangerDetailsAdapter)).setText("Rao");
    }

    /**
     * The airport launch stays in the started-activities queue; `search` clears that queue before
     * tapping Search.
     */
    static void pickAirport(FlightSearchActivity search, int field, String code) {
        search.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        AirportListActivity list = build(AirportListActivity.class, request.intent);
        ((EditText) list.findViewById(R.id.edt_airport)).setText(code);
        ListView airports = list.findViewById(R.id.list_airport);
        airports.getAdapter().getView(0, null, airports).performClick();
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /** Taps Search and opens the result screen it starts. */
    static FlightSearchResultActivity search(FlightSearchActivity search) {
        // Drops queued launches such as the airport lists, so the wait below returns the result
        // screen.
        shadowOf(search).clearNextStartedActivities();
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        return build(FlightSearchResultActivity.class, TestSupport.waitForNextActivity(search));
    }

    /** Each result row's texts, joined by spaces. */
    static List<String> rows(Activity results) {
        ListView list = results.findViewById(R.id.lstFlightDetails_flightSearchResultActivity);
        // Builds every row the adapter counts, fresh and without a recycled view, so off-screen
        // rows are included.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(String.join(" ", texts(row)));
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth-first; `EditText` and `Button` are `TextView`s, so their texts
        // count too, and empty texts are skipped.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps a result row and returns the screen it opens once the tax has come back. */
    static Intent pick(Activity results, int position) {
        ListView list = results.findViewById(R.id.lstFlightDetails_flightSearchResultActivity);
        // Builds the row from the adapter and clicks it, so any position can be tapped without
        // layout.
        list.getAdapter().getView(position, null, list).performClick();
        // Waits for whatever the row starts, which is passenger details on success; an alert
        // starts nothing.
        return TestSupport.waitForNextActivity(results);
    }
}
