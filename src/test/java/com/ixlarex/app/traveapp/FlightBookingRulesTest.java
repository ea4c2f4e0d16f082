/*
 * Checks the rules that the flight booking flow enforces, using the FlightBookingSteps helpers to
 * search, pick a result, fill contact, traveller and passport fields, book, review, pay and open
 * the ticket. assertAlertAndStay expects book() to give null and the screen to show the given
 * alert. Other tests check the fare shown, the decoded ticket payload, and the dialogs and toasts
 * shown on failure. Each test has its own booking service. stop() also clears the static
 * PaymentModule.str, and one test sets static fare fields itself, so static state is part of what
 * these tests control.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlightBookingSteps.*;
import static com.ixlarex.app.traveapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.payu.payuui.PaymentModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubs.booking.BookingService;

/** The rules the booking jobs rest on: form alerts, meals, totals, payment, refusals and fare rules. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingRulesTest {

    private BookingService service;

    @Before
    public void start() throws Exception {
        service = TestSupport.startService();
    }

    @After
    public void stop() {
        // Static payment state is cleared after every test so that a result from one payment
        // cannot reach the next test.
        PaymentModule.str = null;
        TestSupport.stopService(service);
    }

    private PassengerDetailsActivity domesticOneWay() {
        // Two adults and no child, as the traveller rows 0 and 1 filled by the callers show; the
        // first result is taken.
        return pick(search(DOMESTIC, "DEL", "BOM", false, 2, 0), 0);
    }

    private static void assertAlertAndStay(PassengerDetailsActivity details, String message) {
        assertNull(book(details));
        assertEquals(message, alertMessage());
    }

    @Test
    public void blankOrInvalidContactAndTravellerFieldsAreRefused() {
        PassengerDetailsActivity details = domesticOneWay();
        // The checks run in order: name, email, phone, email format, then traveller rows. Each
        // step fixes only the reported field.
        assertAlertAndStay(details, "User name should not be blank");
        contact(details, "Asha Rao", "", "");
        assertAlertAndStay(details, "Email should not be blank");
        contact(details, "Asha Rao", "asha@example.com", "");
        assertAlertAndStay(details, "Phone number should not be blank");
        // A domain without a dot fails the format check, which is reached only once all three
        // contact fields are filled.
        contact(details, "Asha Rao", "asha@example", "9876543210");
        assertAlertAndStay(details, "Invalid email format");
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        // Row 1 is complete after the next fill, but row 0 is still empty, so the same alert
        // repeats.
        traveller(details, 1, MR, "Ravi", "");
        assertAlertAndStay(details, "Please put all traveller details");
        traveller(details, 1, MR, "Ravi", "Rao");
        assertAlertAndStay(details, "Please put all traveller details");
    }

    @Test
    public void internationalBookingNeedsTheWholePassport() {
        PassengerDetailsActivity details = pick(search(INTERNATIONAL, "DEL", "DXB", false, 1, 0), 0);
        // International bookings show the passport section.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lnr_I_flight_layout_passangerDetailsActivity).getVisibility());
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        assertAlertAndStay(details, "passport number should not be blank");
        // Passport checks run in order: number, expiry, issue country, and only then the length of
        // the number ("Z123" has 4 characters, not 8).
        passport(details, "Z123", "", null);
        assertAlertAndStay(details, "passport expiry date should not be blank");
        passport(details, "Z123", "", travelDay(400));
        assertAlertAndStay(details, "passport issue country should not be blank");
        passport(details, "Z123", "India", null);
        assertAlertAndStay(details, "passport number should on 8 character ");
    }

    @Test
    public void addPassengerAddsAnAdultToTheBookingAndMealsAddTheirPriceToTheFare() {
        // IndiGo 6E2175, the second flight of the day, sells meals.
        PassengerDetailsActivity details = pick(search(DOMESTIC, "DEL", "BOM", false, 1, 1), 1);
        String fare = text(details, R.id.tv_fare_passangerDetailsActivity);
        details.findViewById(R.id.tv_add_meal_passangerDetailsActivity).performClick();
        AlertDialog meals = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        // The meal lists are read after idle() so that their rows exist; row 0 is the first
        // traveller of each kind.
        View adult = ((ListView) meals.findViewById(R.id.lstAdultMeal)).getChildAt(0);
        View child = ((ListView) meals.findViewById(R.id.lstChildMeal)).getChildAt(0);
        Spinner adultMeal = adult.findViewById(R.id.spnAdultMeal_adultMealAdapter);
        assertEquals("Meal combo with beverage", text(adultMeal.getAdapter().getView(2, null, adultMeal), R.id.tv_bind_meal));
        adultMeal.setSelection(2);
        ((Spinner) child.findViewById(R.id.spnChildMeal_childMealAdapter)).setSelection(1);
        idle();
        meals.findViewById(R.id.tvOK_addMealView).performClick();
        // The adult meal at index 2 adds 400 and the child meal at index 1 adds 300 to the shown
        // fare.
        assertEquals(String.valueOf(Integer.parseInt(fare) + 400 + 300), text(details, R.id.tv_fare_passangerDetailsActivity));

        details.findViewById(R.id.tv_add_new_adult_passaangerDetailsActivity).performClick();
        idle();
        // One added adult gives three rows: two adults and the child.
        assertEquals(3, ((ListView) details.findViewById(R.id.list_passangerDetails_passengerDetailsActivity)).getChildCount());
        // Two adults at 5641 and a child at 4297; the added row is an adult, the child comes last.
        assertEquals("15579", text(details, R.id.tv_fare_passangerDetailsActivity));
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        traveller(details, 2, MR, "Kiran", "Rao");
        // The review total of 16026 is 447 above the 15579 shown on the details screen.
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        assertEquals("16026", text(review.get(), R.id.tvTotalFare_flightBookDetailsActivity));
        Intent ticket = pay(review, true);
        // The ticket extra is MIME Base64, which may contain line breaks; decoding yields the
        // booking text that the regexes search.
        String passengers = new String(Base64.getMimeDecoder().decode(ticket.getStringExtra("t_base64")));
        // Collects every PassengerType in order, so the added adult must come before the child.
        assertEquals(List.of("ADULT", "ADULT", "CHILD"), Pattern.compile("\"PassengerType\": \"(\\w*)\"").matcher(passengers)
                .results().map(type -> type.group(1)).collect(Collectors.toList()));
        // The child is sent with a birth date that makes it a child today.
        Matcher born = Pattern.compile("\"CHILD\".*\"DateofBirth\": \"([\\d/]+)\"").matcher(passengers);
        assertTrue(passengers, born.find());
        // The birth date is dd/MM/yyyy. Period.getYears counts full years, so the child must be at
        // least 2 and under 12 on the day the test runs.
        int age = Period.between(LocalDate.parse(born.group(1), DateTimeFormatter.ofPattern("dd/MM/yyyy")), LocalDate.now()).getYears();
        assertTrue(born.group(1), age >= 2 && age < 12);
        open(FlightTicketActivity.class, ticket);
        dialog();
        assertEquals("Congrats your ticket has confirmed", alertMessage());
    }

    @Test
    public void domesticConnectionIsBookedWithBothOfItsFlights() {
        // The second choice from Delhi to Goa changes in Mumbai: AI865, then 6E6101.
        PassengerDetailsActivity details = pick(search(DOMESTIC, "DEL", "GOI", false, 1, 0), 1);
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        Intent ticket = pay(review(book(details)), true);
        String passengers = new String(Base64.getMimeDecoder().decode(ticket.getStringExtra("t_base64")));
        // Both legs' flight numbers must appear in the booked itinerary.
        assertTrue(passengers, passengers.contains("\"AI865-") && passengers.contains("\"6E6101-"));
        open(FlightTicketActivity.class, ticket);
        dialog();
        assertEquals("Congrats your ticket has confirmed", alertMessage());
    }

    @Test
    public void reviewTotalLeavesOutTheReturnFareOfAnEarlierRoundTrip() {
        // What the review of an international round trip leaves behind.
        FlightBookDetailsActivity.flag_tax = 4;
        PassengerDetailsActivity.r_totalAmount = 21978;
        PassengerDetailsActivity details = domesticOneWay();
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        assertEquals("12850", text(review(book(details)).get(), R.id.tvTotalFare_flightBookDetailsActivity));
    }

    @Test
    public void unpaidPaymentShowsFailureAndBooksNothing() {
        PassengerDetailsActivity details = domesticOneWay();
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        // An unpaid payment gives no ticket intent and a "Failure" toast.
        assertNull(pay(review, false));
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        // Returning to the review screen after the failed payment must not start anything.
        review.pause().resume();
        assertNull(shadowOf(review.get()).getNextStartedActivity());
    }

    @Test
    public void refusedOrUnansweredBookingShowsItsFailureDialog() {
        PassengerDetailsActivity details = domesticOneWay();
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        // The form takes a first name of spaces; the service refuses it as blank.
        traveller(details, 0, MRS, " ", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        ActivityController<FlightBookDetailsActivity> review = review(book(details));
        // The refused booking leaves the ticket screen with an empty transaction id and a failure
        // alert.
        FlightTicketActivity ticket = ticket(review);
        assertEquals("Due to some reason booking has not been confirmed,please try again", alertMessage());
        assertEquals("", text(ticket, R.id.tv_tran_id_flightTicketActivity));
        // Confirming the failure dialog goes back to flight search and finishes the ticket screen.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(ticket).getNextStartedActivity();
        assertEquals(FlightSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ticket.isFinishing());
        // No mail is sent for a refused booking.
        assertTrue(service.mails().isEmpty());

        // Paid again while the service cannot be reached: no answer is a failure too.
        service.stop();
        ticket(review);
        assertEquals("Due to some reason booking has not been confirmed,please try again", alertMessage());
    }

    @Test
    public void fareRulesShowTheAirlinesRulesOrNoRuleFoundOnceTheSearchIsGone() throws Exception {
        PassengerDetailsActivity details = domesticOneWay();
        contact(details, "Asha Rao", "asha@example.com", "9876543210");
        traveller(details, 0, MRS, "Asha", "Rao");
        traveller(details, 1, MR, "Ravi", "Rao");
        FlightBookDetailsActivity review = review(book(details)).get();
        review.findViewById(R.id.tv_fare_rules_flightBookDetailsActivity).performClick();
        // The rules dialog may appear before its text view is in place, so the wait is for that
        // view.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_fare_rule_fareRuleView) != null);
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        // The text helper takes a View, so the dialog's decor view is passed.
        String text = text(rules.getWindow().getDecorView(), R.id.tv_fare_rule_fareRuleView);
        assertTrue(text, text.startsWith("Air India AI865 DEL-BOM, Economy class") && text.contains("Cancellation: INR 3500"));
        rules.findViewById(R.id.lnr_OK_fareRuleView).performClick();

        // A restarted service no longer knows the earlier search, so the same click must end in
        // the "No rule found" toast.
        TestSupport.stopService(service);
        service = TestSupport.startService();
        review.findViewById(R.id.tv_fare_rules_flightBookDetailsActivity).performClick();
        waitFor(() -> "No rule found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
