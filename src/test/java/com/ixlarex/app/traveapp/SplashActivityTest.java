/*
 * Starts SplashActivity under Robolectric and waits through TestSupport until it launches
 * HomeActivity. It then reads the local database, expecting more than 20 international airports,
 * with LHR in London among them. Finally it sets up HomeActivity from the captured intent, so a
 * failure while that screen starts fails the test.
 */
package com.ixlarex.app.traveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlarex.app.traveapp.localdb.DatabaseAdapter;
import com.ixlarex.app.traveapp.model.InterNationalAirportModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashLoadsInternationalAirportsThenShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestSupport.waitForNextActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ArrayList<InterNationalAirportModel> airports =
                new DatabaseAdapter(splash).open().getInterNationalAirportDetails();
        assertTrue(airports.size() > 20);
        boolean heathrow = false;
        for (InterNationalAirportModel airport : airports) {
            // The |= keeps the flag true once any row matches, so later rows cannot clear it.
            heathrow |= airport.getCode().equals("LHR") && airport.getCityName().equals("London");
        }
        assertTrue(heathrow);

        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
