/*
 * Runs the whole booking flow for domestic and international flights, one-way and round trip, each
 * through to its mailed ticket. Each test gets its own `BookingService` and picks a flight from a
 * real search with the steps helpers. It fills contact and traveller details, checks the review
 * screen's totals and route, and pays. It then checks the ticket screen and the mail the service
 * records after OK. The fixed fares and times come from the service's answers. One test also pays
 * again with the service stopped to check the failure alert.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlightBookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.payu.payuui.PaymentModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import stubs.booking.BookingService;

/** From a picked flight to the mailed ticket, for each of the four kinds of booking. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

    /**
     * The service is started fresh before each test and stopped after it, so mails recorded in one
     * test do not reach the next.
     */
    private BookingService service;

    @Before
    public void start() throws Exception {
        service = TestSupport.startService();
    }

    @After
    public void stop() {
        // `PaymentModule.str` is static and `pay` sets it, so it is cleared to keep a success from
        // carrying into the next test.
        PaymentModule.str = null;
        TestSupport.stopService(service);
    }

    @Test
    public void domesticOneWayIsReviewedBookedAndMailed() {
        // Two adults on row 0 of the one-way results, which `traveller` then fills as rows 0 and
        // 1.
        PassengerDetailsActivity details = pick(search(DOMESTIC, "DEL", "BOM", false, 2, 0), 0);
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        // `book` must start the review here; a null intent makes `review` throw.
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        FlightBookDetailsActivity screen = review.get();
        assertEquals("Delhi Mumbai", text(screen, R.id.tv_fromCity_flightBookDetailsActivity) + " " + text(screen, R.id.tv_toCity_flightBookDetailsActivity));
        assertTrue(text(screen, R.id.tvFlightCode_flightBookDetailsActivity).contains("AI865"));
        assertEquals("07:00 09:15", text(screen, R.id.tvDepartureTime_flightBookDetailsActivity) + " " + text(screen, R.id.tvArrivalTime_flightBookDetailsActivity));
        // Row 1 of the review list is the second traveller.
        assertEquals("Rao", listText(screen, R.id.list_passangerDetails_flightBookDetailsActivity, 1, R.id.tv_lname_flightReviewAdapter));
        // Two adults at 6276 each (fare, taxes and fees of the tax call) and 149 each for convenience.
        assertEquals("12850", text(screen, R.id.tvTotalFare_flightBookDetailsActivity));

        FlightTicketActivity ticket = ticket(review);
        String transaction = text(ticket, R.id.tv_tran_id_flightTicketActivity), pnr = text(ticket, R.id.tv_airline_PNR_flightTicketActivity);
        // The transaction id is 13 digits and the airline PNR is six characters from A–Z and 2–9;
        // only their form is fixed, not their values.
        assertTrue(transaction, transaction.matches("\\d{13}"));
        assertTrue(pnr, pnr.matches("[A-Z2-9]{6}"));
        assertEquals("12850", text(ticket, R.id.tv_fare_flightTicketActivity));
        assertEquals("DEL BOM", text(ticket, R.id.tv_source_city_code_flightTicketActivity) + " " + text(ticket, R.id.tv_dest_city_code_flightTicketAcitivity));
        // Compares with the day of month of the searched departure, 20 days ahead.
        assertEquals(String.valueOf(travelDay(0).get(Calendar.DAY_OF_MONTH)), text(ticket, R.id.tv_dept_dayInt_flightTicketActivity));
        // A one-way ticket hides the return header.
        assertEquals(View.GONE, ticket.findViewById(R.id.lnr_return_ticketheader_flightTicketActivity).getVisibility());
        // `endsWith` allows text shown before the traveller's name in the row.
        assertTrue(listText(ticket, R.id.list_passager_flightticketActivity, 1, R.id.tv_passanger_name_flightTicketAdapterView).endsWith("Ravi Rao"));

        Map<String, String> mail = mailAfterOk(service);
        assertEquals("sendTicket_air.php", mail.get("endpoint"));
        // One joined comparison covers six mail fields, and a failure shows all of them at once.
        assertEquals(transaction + " " + pnr + " Y 07:00 12850 asha@example.com", mail.get("transaction_id") + " " + mail.get("airline_pnr")
                + " " + mail.get("class_code") + " " + mail.get("departure_time") + " " + mail.get("totalFare") + " " + mail.get("email_id"));
        // The mail's HermesPNR is eight digits.
        assertTrue(mail.get("HermesPNR"), mail.get("HermesPNR").matches("\\d{8}"));
    }

    @Test
    public void domesticRoundTripBooksBothLegsUnderOneHermesPnr() {
        // Out on IndiGo 6E2175, back on Air India AI866; the second adult is added on the onward screen.
        PassengerDetailsActivity onward = pick(search(DOMESTIC, "DEL", "BOM", true, 1, 1), 1);
        // On the outward leg of a round trip the button says Continue, because it leads to the
        // return search rather than the review.
        assertEquals("Continue", text(onward, R.id.tv_BookFlight_passangerDetailsActivity));
        // Adds a second adult row, making three rows: two adults and the child.
        onward.findViewById(R.id.tv_add_new_adult_passaangerDetailsActivity).performClick();
        contact(onward, "Asha Rao", "asha@example.com", "9876543210");
        traveller(onward, 0, MRS, "Asha", "Rao");
        traveller(onward, 1, MR, "Ravi", "Rao");
        traveller(onward, 2, MR, "Kiran", "Rao");
        // Here `book` opens the return results instead of the review; their row 0 opens the return
        // leg's passenger details.
        PassengerDetailsActivity back = pick(open(FlightSearchResultActivity.class, book(onward)), 0);
        // The return leg's form already holds the travellers entered on the outward leg.
        assertEquals("Kiran Rao", text(row(back, 2), R.id.edt_firstName_flightPassangerDetailsAdapter) + " " + text(row(back, 2), R.id.edt_lastName_flightPassangerDetailsAdapter));
        // A row's view that the list hands to another passenger shows that passenger.
        ListView rows = back.findViewById(R.id.list_passangerDetails_passengerDetailsActivity);
        // The row built for row 0 is reused below as the recycled view for row 1.
        View recycled = rows.getAdapter().getView(0, null, rows);
        rows.getAdapter().getView(1, null, rows);
        // Row 1 built into row 0's view must show its own first name, not the one that view held
        // before.
        assertEquals("Ravi", text(rows.getAdapter().getView(1, recycled, rows), R.id.edt_firstName_flightPassangerDetailsAdapter));

        ActivityController<FlightBookDetailsActivity> review = review(book(back));
        FlightBookDetailsActivity screen = review.get();
        // The top block of the review is visible for this round trip.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lnrTop_flightBookDetails).getVisibility());
        // Onward 15579 and return 17810 for two adults and a child, and 3 x 149.
        assertEquals("33836", text(screen, R.id.tvTotalFare_flightBookDetailsActivity));
        screen.findViewById(R.id.lnrInfo_flightBookDetailsActivity).performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Worked: 15579 + 17810 = 33389 fare, and 3 × 149 = 447 charges, which together make the
        // 33836 total.
        assertEquals("33389 447", text(popup, R.id.tv_fare_infoPopupView) + " " + text(popup, R.id.tv_charge_infoPopupView));
        // Closes the fare popup before the tabs are tapped.
        popup.findViewById(R.id.lnr_dismiss_fareRuleView).performClick();
        // The return tab switches the header to the return leg; the onward tab switches it back.
        screen.findViewById(R.id.tvReturn_flightBookDetailsActivity).performClick();
        assertEquals("Mumbai 10:15", text(screen, R.id.tv_fromCity_flightBookDetailsActivity) + " " + text(screen, R.id.tvDepartureTime_flightBookDetailsActivity));
        assertTrue(text(screen, R.id.tvFlightCode_flightBookDetailsActivity).contains("AI866"));
        screen.findViewById(R.id.tvOnward_flightBookDetailsActivity).performClick();
        assertEquals("Delhi 09:30", text(screen, R.id.tv_fromCity_flightBookDetailsActivity) + " " + text(screen, R.id.tvDepartureTime_flightBookDetailsActivity));

        // Both legs are booked from this one payment.
        FlightTicketActivity ticket = ticket(review);
        String transaction = text(ticket, R.id.tv_tran_id_flightTicketActivity);
        // Both legs carry the same transaction id.
        assertEquals(transaction, text(ticket, R.id.tv_r_tran_id_flightTicketActivity));
        assertEquals("09:30 10:15", text(ticket, R.id.tv_departure_time_flightTicketActivity) + " " + text(ticket, R.id.tv_r_departure_time_flightTicketActivity));
        // Airline code, then the flight id with the departure date formatted as yyyyMMdd.
        assertEquals("6E 6E2175-" + new SimpleDateFormat("yyyyMMdd").format(travelDay(0).getTime()), text(ticket, R.id.tv_airlineType_flightTicketActivity));
        assertEquals("Return Journey BOM - DEL", text(ticket, R.id.tv_returnJourney_flightTicketActivity));
        // Row 2 of the return passenger list is the third traveller.
        assertTrue(listText(ticket, R.id.list_r_passager_flightticketActivity, 2, R.id.tv_r_passanger_name_flightTicketAdapterView).contains("Kiran Rao"));

        Map<String, String> mail = mailAfterOk(service);
        // A round trip is mailed through the `r_` endpoint, with onward fields plain and return
        // fields prefixed `r_`.
        assertEquals("r_sendTicket_air.php", mail.get("endpoint"));
        assertEquals(transaction + " " + text(ticket, R.id.tv_airline_PNR_flightTicketActivity) + " 6E 09:30 11:40", mail.get("transaction_id") + " "
                + mail.get("airline_pnr") + " " + mail.get("airline_code") + " " + mail.get("departure_time") + " " + mail.get("arrival_time"));
        // `r_year` is the return day's year, which can differ from the outward year when the trip
        // crosses a year end.
        assertEquals(transaction + " BOM DEL AI 10:15 12:25 " + travelDay(3).get(Calendar.YEAR), mail.get("r_transaction_id") + " " + mail.get("r_from_airport") + " "
                + mail.get("r_to_airport") + " " + mail.get("r_airline_code") + " " + mail.get("r_departure_time") + " " + mail.get("r_arrival_time") + " " + mail.get("r_year"));
        // Both legs share one HermesPNR.
        assertEquals(mail.get("HermesPNR"), mail.get("r_HermesPNR"));
    }

    @Test
    public void internationalOneWayIsBookedWithPassportAndMailed() {
        PassengerDetailsActivity details = pick(search(INTERNATIONAL, "DEL", "DXB", false, 1, 0), 0);
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        Calendar expiry = Calendar.getInstance();
        // A fixed date, so the shown format can be checked exactly as day/month/year.
        expiry.set(2031, Calendar.MAY, 20);
        passport(details, "Z1234567", "India", expiry);
        // `trim` allows padding around the shown date.
        assertEquals("20/05/2031", text(details, R.id.edt_pass_expiry_date_passangerDetailsActivity).trim());
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        assertEquals("DEL DXB 04:25", text(review.get(), R.id.tvFromAirportShort_flightBookDetailsActivity) + " "
                + text(review.get(), R.id.tvToAirportShort_flightBookDetailsActivity) + " " + text(review.get(), R.id.tvDepartureTime_flightBookDetailsActivity));
        assertEquals("21440", text(review.get(), R.id.tvTotalFare_flightBookDetailsActivity));

        FlightTicketActivity ticket = ticket(review);
        // Success shows a confirmation alert on the ticket screen.
        assertEquals("your booking is confirmed", alertMessage());
        assertEquals("21440 DEL DXB", text(ticket, R.id.tv_fare_flightTicketActivity) + " " + text(ticket, R.id.tv_source_city_code_flightTicketActivity)
                + " " + text(ticket, R.id.tv_dest_city_code_flightTicketAcitivity));
        Map<String, String> mail = mailAfterOk(service);
        assertEquals("sendTicket_air.php", mail.get("endpoint"));
        assertEquals(text(ticket, R.id.tv_tran_id_flightTicketActivity) + " " + text(ticket, R.id.tv_airline_PNR_flightTicketActivity) + " Y",
                mail.get("transaction_id") + " " + mail.get("airline_pnr") + " " + mail.get("class_code"));
        // The mail's HermesPNR is eight digits here too.
        assertTrue(mail.get("HermesPNR"), mail.get("HermesPNR").matches("\\d{8}"));

        // Paid again while the service cannot be reached: the booking is not shown as done.
        service.stop();
        // Pays again through the same review controller.
        ticket(review);
        assertEquals("Due to some reason booking has not been confirmed,please try again", alertMessage());
    }

    @Test
    public void internationalRoundTripIsOneTicketForBothLegs() {
        PassengerDetailsActivity details = pick(search(INTERNATIONAL, "DEL", "DXB", true, 1, 0), 0);
        // Adds a second adult to the single adult searched.
        details.findViewById(R.id.tv_add_new_adult_passaangerDetailsActivity).performClick();
        // Two adults at 21291 out and 21978 back.
        assertEquals("86538", text(details, R.id.tv_fare_passangerDetailsActivity));
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        // The passport expiry is 420 days ahead, well after both flights.
        passport(details, "Z1234567", "India", travelDay(400));
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        FlightBookDetailsActivity screen = review.get();
        // Both legs for two adults, and 2 x 149 for convenience.
        assertEquals("86836", text(screen, R.id.tvTotalFare_flightBookDetailsActivity));
        // Switches the header to the return leg before reading the airports and time.
        screen.findViewById(R.id.tvReturn_flightBookDetailsActivity).performClick();
        assertEquals("DXB DEL 10:15", text(screen, R.id.tvFromAirportShort_flightBookDetailsActivity) + " "
                + text(screen, R.id.tvToAirportShort_flightBookDetailsActivity) + " " + text(screen, R.id.tvDepartureTime_flightBookDetailsActivity));

        FlightTicketActivity ticket = ticket(review);
        String transaction = text(ticket, R.id.tv_tran_id_flightTicketActivity);
        // Both legs carry the same transaction id.
        assertEquals(transaction, text(ticket, R.id.tv_r_tran_id_flightTicketActivity));
        assertEquals("04:25 10:15", text(ticket, R.id.tv_departure_time_flightTicketActivity) + " " + text(ticket, R.id.tv_r_departure_time_flightTicketActivity));
        assertEquals("Return Journey DXB - DEL", text(ticket, R.id.tv_returnJourney_flightTicketActivity));

        Map<String, String> mail = mailAfterOk(service);
        assertEquals("r_sendTicket_air.php", mail.get("endpoint"));
        // The return leg's airline code and airports are read from the mail's `r_` fields.
        assertEquals(transaction + " 04:25 " + transaction + " DXB DEL 10:15 EK", mail.get("transaction_id") + " " + mail.get("departure_time") + " "
                + mail.get("r_transaction_id") + " " + mail.get("r_from_airport") + " " + mail.get("r_to_airport") + " "
                + mail.get("r_departure_time") + " " + mail.get("r_airline_code"));
        // Both legs share one HermesPNR.
        assertEquals(mail.get("HermesPNR"), mail.get("r_HermesPNR"));
    }
}
