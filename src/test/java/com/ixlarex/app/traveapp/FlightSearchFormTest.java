/*
 * Drives the flight search screen under Robolectric through two user journeys: picking airports
 * from the airport list under each flight type, and the alerts that the search button raises. Each
 * airport pick taps a real field, takes the intent the search screen started for a result, builds
 * the list screen from that intent, and returns the list's result with receiveResult, so the
 * search screen updates as it would on a device. Each spinner change is followed by idling the
 * main looper so that any selection callback posted to it runs before the next assertion.
 */
package com.ixlarex.app.traveapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchFormTest {

    @Test
    public void indianFlightPicksOriginFromAirportList() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their listeners are bound before any tap.
        FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        search.findViewById(R.id.lnr_fromCity_flightSearchActivity).performClick();
        // The origin field starts the airport list for a result with request code 1; the
        // destination field under the second type uses 4.
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        // Building the list from the captured intent gives it the extras the search screen chose,
        // so its rows follow the selected flight type.
        AirportListActivity list = Robolectric.buildActivity(AirportListActivity.class, request.intent).setup().get();
        ((EditText) list.findViewById(R.id.edt_airport)).setText("GOI");
        ListView airports = (ListView) list.findViewById(R.id.list_airport);
        assertEquals(1, airports.getAdapter().getCount());
        // Clicks the row view the adapter builds, so the row's own click handling is what sets the
        // list's result.
        airports.getAdapter().getView(0, null, airports).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("GOI", picked.getStringExtra("airport_code"));
        // Hands the picked intent back as the answer to the original request; the search screen
        // then fills the city and the airport label from its extras.
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals("Goa", ((TextView) search.findViewById(R.id.tv_from_city_flightSearchActivity)).getText().toString());
        assertEquals("Dabolim Airport (GOI)",
                ((TextView) search.findViewById(R.id.tv_from_airport_flightSearchActivity)).getText().toString());

        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching the flight type clears the origin city chosen under the first type.
        assertEquals("", FlowSupport.text(search, R.id.tv_from_city_flightSearchActivity));
        search.findViewById(R.id.lnrToCity_flightSearchActivity).performClick();
        request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(4, request.requestCode);
        list = Robolectric.buildActivity(AirportListActivity.class, request.intent).setup().get();
        airports = (ListView) list.findViewById(R.id.list_airport);
        ((EditText) list.findViewById(R.id.edt_airport)).setText("dubai");
        // Lower-case "dubai" still finds Dubai, so the filter does not depend on letter case.
        assertEquals("Dubai", FlowSupport.text(airports.getAdapter().getView(0, null, airports), R.id.tv_airport_city));
        ((EditText) list.findViewById(R.id.edt_airport)).setText("lhr");
        // "lhr" narrows the list to one London row, so the filter matches airport codes as well as
        // city names.
        assertEquals(1, airports.getAdapter().getCount());
        assertEquals("London", FlowSupport.text(airports.getAdapter().getView(0, null, airports), R.id.tv_airport_city));

        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.lnr_fromCity_flightSearchActivity).performClick();
        // Under the third type the origin field starts no list and shows this alert instead.
        assertEquals("Please Select Flight First", FlowSupport.alertMessage());
    }

    @Test
    public void formRefusesABlankFieldAndAReturnBeforeTheDeparture() {
        FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing filled in, the source check is the first to fail.
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        assertEquals("Source should not be blank", FlowSupport.alertMessage());

        FlightSearchFlowTest.pickAirport(search, R.id.lnr_fromCity_flightSearchActivity, "DEL");
        FlightSearchFlowTest.pickAirport(search, R.id.lnrToCity_flightSearchActivity, "BOM");
        // Round trip is chosen before the dates, so the form has both a departure and a return
        // date to compare.
        search.findViewById(R.id.rdo_roundTrip_flightSearchActiivity).performClick();
        search.findViewById(R.id.lnr_depratureDate_flightSearchActivity).performClick();
        // Departure is 5 days ahead and return 2 days ahead, so the return falls 3 days earlier,
        // which the last alert reports.
        FlowSupport.pickDate(FlowSupport.daysAhead(5));
        search.findViewById(R.id.lnr_arrivalDate_flightSearchActivity).performClick();
        FlowSupport.pickDate(FlowSupport.daysAhead(2));
        search.findViewById(R.id.lnr_passenger_flightSearchActivity).performClick();
        // The traveller picker is the most recent dialog; three plus taps give a total of 4, so
        // the count starts from one traveller before them.
        Dialog travellers = ShadowDialog.getLatestDialog();
        travellers.findViewById(R.id.tv_adult_plus_traveler_view).performClick();
        travellers.findViewById(R.id.tv_child_plus_traveler_view).performClick();
        travellers.findViewById(R.id.tv_infant_plus_traveler_view).performClick();
        travellers.findViewById(R.id.btn_ok_travellers_view).performClick();
        assertEquals("4", FlowSupport.text(search, R.id.tv_personNo_flightSearchActivity));
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        // Places, dates and travellers are set, yet the class check fails before the date order is
        // looked at.
        assertEquals("Class should not be blank", FlowSupport.alertMessage());

        search.findViewById(R.id.lnr_class_flightSearchActivity).performClick();
        // Row 1 of the class list is BUSINESS.
        FlowSupport.pickListItem(1);
        assertEquals("BUSINESS", FlowSupport.text(search, R.id.tv_class_flightSearchActivity));
        search.findViewById(R.id.btnSearchFlight_activity_flight_search).performClick();
        // Only once the class is set does the departure-after-return check run and fail.
        assertEquals("From date should not be lower then To date", FlowSupport.alertMessage());
    }
}
