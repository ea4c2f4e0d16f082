package com.ixlarex.app.traveapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class FlightSearchFormTest {

    @Test
    public void indianFlightPicksOriginFromAirportList() {
        FlightSearchActivity search = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spn_flightType_flightSearchActivity)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        search.findViewById(R.id.lnr_fromCity_flightSearchActivity).performClick();
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        AirportListActivity list = Robolectric.buildActivity(AirportListActivity.class, request.intent).setup().get();
        ((EditText) list.findViewById(R.id.edt_airport)).setText("GOI");
        ListView airports = (ListView) list.findViewById(R.id.list_airport);
        assertEquals(1, airports.getAdapter().getCount());
        airports.getAdapter().getView(0, null, airports).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("GOI", picked.getStringExtra("airport_code"));
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals("Goa", ((TextView) search.findViewById(R.id.tv_from_city_flightSearchActivity)).getText().toString());
        assertEquals("Dabolim Airport (GOI)",
                ((TextView) search.findViewById(R.id.tv_from_airport_flightSearchActivity)).getText().toString());
    }
}
