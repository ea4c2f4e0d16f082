/*
 * Walks the car booking screens: the three search tabs of CarSearchActivity, their field-by-field
 * alerts, a date dialog kept open across recreation, the international car web page and the
 * international search's date and time pickers. Each tab is a fragment in a ViewPager. form()
 * finds it through the "android:switcher:<pager id>:<position>" tag that a FragmentPagerAdapter
 * gives its pages, and id() resolves view ids by name plus the tab's suffix. This lets one loop
 * body drive all three forms. The FlowSupport helpers build screens from the intents that clicks
 * start, and they fill pickers and lists.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlowSupport.alertMessage;
import static com.ixlarex.app.traveapp.FlowSupport.build;
import static com.ixlarex.app.traveapp.FlowSupport.daysAhead;
import static com.ixlarex.app.traveapp.FlowSupport.openFromMenu;
import static com.ixlarex.app.traveapp.FlowSupport.opens;
import static com.ixlarex.app.traveapp.FlowSupport.pickCity;
import static com.ixlarex.app.traveapp.FlowSupport.pickDate;
import static com.ixlarex.app.traveapp.FlowSupport.pickListItem;
import static com.ixlarex.app.traveapp.FlowSupport.started;
import static com.ixlarex.app.traveapp.FlowSupport.text;
import static com.ixlarex.app.traveapp.FlowSupport.weekday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixlarex.app.traveapp.model.CarStationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CarFlowTest {

    /**
     * Four parallel arrays indexed by tab: TABS are the tab buttons in pager order (checked
     * against getCurrentItem), FORMS the id suffixes, OPTIONS the label of the first radio option,
     * and TIMES the pickup time that the chosen list item shows.
     */
    static final int[] TABS = {R.id.lnrOurStation_mainActivity, R.id.lnrLocalUse_mainActivity, R.id.lnrTransfer_mainActivity};
    static final String[] FORMS = {"carStationFragment", "carLocalUseFragment", "carTransferFragment"};
    static final String[] OPTIONS = {"One Way", "Half Day", "Pick-up"};
    /**
     * Tabs 0 and 2 pick time item 4, giving "12:00 PM", and tab 1 picks item 2, giving "10:00 AM";
     * see the pickListItem call in the loop.
     */
    static final String[] TIMES = {"12:00 PM", "10:00 AM", "12:00 PM"};

    @Test
    public void bookCarSearchesEachTabAndReachesTheSummary() {
        HomeActivity home = build(HomeActivity.class, null);
        CarSearchActivity cars = build(CarSearchActivity.class,
                openFromMenu(home, R.id.lnrBookCar_menuView, CarSearchActivity.class));
        Calendar date = daysAhead(4);
        SelectCarActivity carList = null;
        for (int tab = 0; tab < 3; tab++) {
            cars.findViewById(TABS[tab]).performClick();
            assertEquals(tab, ((ViewPager) cars.findViewById(R.id.pager)).getCurrentItem());
            // Opaque ARGB colour of the selected tab's background.
            assertEquals(0xffff8400, ((ColorDrawable) cars.findViewById(TABS[tab]).getBackground()).getColor());

            View form = form(cars, tab);
            // The first radio option yields the OPTIONS label shown on the car list.
            form.findViewById(id(cars, "rdo_one_", tab)).performClick();
            pickCity(cars, form.findViewById(id(cars, "tv_source_city_", tab)), "Mumbai");
            pickCity(cars, form.findViewById(id(cars, "tv_destination_city_", tab)), "Pune");
            form.findViewById(id(cars, "lnr_date_", tab)).performClick();
            pickDate(date);
            assertEquals(weekday(date), text(form, id(cars, "tv_dayName_", tab)));
            form.findViewById(id(cars, "lnr_total_day_", tab)).performClick();
            // Item index 2 of the duration list shows up as "03" days on the car list.
            pickListItem(2);
            form.findViewById(id(cars, "lnr_pickUp_time_", tab)).performClick();
            pickListItem(tab == 1 ? 2 : 4);
            form.findViewById(id(cars, "btnSearch_", tab)).performClick();

            Intent search = started(cars, SelectCarActivity.class);
            // Calendar.MONTH is zero-based while the model's month number is one-based, so, for
            // example, MONTH 3 must arrive as "4".
            assertEquals("" + (date.get(Calendar.MONTH) + 1),
                    search.<CarStationModel>getParcelableArrayListExtra("carStation").get(0).getMonthNo());
            carList = build(SelectCarActivity.class, search);
            assertEquals(OPTIONS[tab], text(carList, R.id.tv_car_option_selectCarActivity));
            assertEquals("Mumbai", text(carList, R.id.tv_source_selectCarActivity));
            assertEquals("Pune", text(carList, R.id.tv_destination_selectCarActivity));
            assertEquals("03", text(carList, R.id.tv_total_days_selectCarActivity));
            // Expected layout is "<month name> - <day> - <year> , <time>", with the month name
            // taken from SearchHotelActivity.MONTHS.
            assertEquals(SearchHotelActivity.MONTHS[date.get(Calendar.MONTH)] + " - " + date.get(Calendar.DAY_OF_MONTH)
                    + " - " + date.get(Calendar.YEAR) + " , " + TIMES[tab], text(carList, R.id.tv_date_time_selectCarActivity));
        }

        ListView list = carList.findViewById(R.id.list_carDetails_selectCarActivity);
        // The list is not laid out, so a row is inflated through the adapter and clicked directly.
        // The click relies on the row's own listener.
        list.getAdapter().getView(0, null, list).performClick();
        CreatedCount created = new CreatedCount();
        // Registered after the row click, the counter sees only activities created from here on.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(created);
        CarBookReviewActivity review = build(CarBookReviewActivity.class, started(carList, CarBookReviewActivity.class));
        // Exactly one creation, which is the review screen built just above.
        assertEquals(1, created.count);
        build(CarBookingSummaryActivity.class,
                opens(review, R.id.tv_continue_carBookReviewActivity, CarBookingSummaryActivity.class));
    }

    @Test
    public void carSearchAlertsTheFirstBlankFieldInEachTab() {
        CarSearchActivity cars = build(CarSearchActivity.class, null);
        for (int tab = 0; tab < 3; tab++) {
            cars.findViewById(TABS[tab]).performClick();
            View form = form(cars, tab);
            View search = form.findViewById(id(cars, "btnSearch_", tab));
            // The search button alerts the first missing field in a fixed order: option, source,
            // destination, date, duration, then pickup time. Each step fills one more field.
            search.performClick();
            assertEquals("Please select any option first", alertMessage());
            // The second radio option is enough to pass the option check.
            form.findViewById(id(cars, "rdo_two_", tab)).performClick();
            search.performClick();
            assertEquals("Source should not be blank", alertMessage());
            pickCity(cars, form.findViewById(id(cars, "tv_source_city_", tab)), "Delhi");
            search.performClick();
            assertEquals("Destination should not be blank", alertMessage());
            pickCity(cars, form.findViewById(id(cars, "tv_destination_city_", tab)), "Agra");
            search.performClick();
            assertEquals("Trip date should not be blank", alertMessage());
            form.findViewById(id(cars, "lnr_date_", tab)).performClick();
            pickDate(daysAhead(1));
            search.performClick();
            assertEquals("Duration should not be blank", alertMessage());
            form.findViewById(id(cars, "lnr_total_day_", tab)).performClick();
            pickListItem(0);
            search.performClick();
            assertEquals("PickUp time should not be blank", alertMessage());
            // Pickup time is still blank, so no search screen may have been started.
            assertNull(shadowOf(cars).getNextStartedActivity());
        }
    }

    @Test
    public void dateDialogOutlivesARotationAndFillsTheNewForm() {
        // The controller is kept so that recreate() can rebuild the activity while the date dialog
        // is open.
        ActivityController<CarSearchActivity> carsScreen = Robolectric.buildActivity(CarSearchActivity.class).setup();
        Calendar date = daysAhead(2);
        for (int tab = 0; tab < 3; tab++) {
            CarSearchActivity cars = carsScreen.get();
            cars.findViewById(TABS[tab]).performClick();
            form(cars, tab).findViewById(id(cars, "lnr_date_", tab)).performClick();
            // Recreates the screen with the date dialog still showing. The pick below must reach
            // the new form, which is why the activity and its form are looked up again afterwards.
            carsScreen.recreate();
            pickDate(date);
            cars = carsScreen.get();
            assertEquals(weekday(date), text(form(cars, tab), id(cars, "tv_dayName_", tab)));
        }
    }

    @Test
    public void internationalCarPageGetsTheWidgetWithJavaScriptOn() {
        HomeActivity home = build(HomeActivity.class, null);
        InterNationalCarActivity page = build(InterNationalCarActivity.class,
                opens(home, R.id.imgbtnCar_homeActivity, InterNationalCarActivity.class));
        WebView web = page.findViewById(R.id.webkit);
        // The car widget page needs JavaScript, so the settings must have it on.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The last loadData call must carry HTML with the widget's container element.
        ShadowWebView.LoadData loaded = shadowOf(web).getLastLoadData();
        assertEquals("text/html", loaded.mimeType);
        assertTrue(loaded.data.contains("id=\"rc-connect-container\""));
    }

    @Test
    public void internationalCarSearchPicksPickUpAndDropOffDatesAndTimes() {
        InterNationalCarSearchActivity search = build(InterNationalCarSearchActivity.class, null);
        Calendar pickUp = daysAhead(3);
        Calendar dropOff = daysAhead(5);
        search.findViewById(R.id.imgBtnPickUpDate_interNationalCarActivity).performClick();
        pickDate(pickUp);
        search.findViewById(R.id.imgBtnDropOfDate_interNationalCarActivity).performClick();
        pickDate(dropOff);
        search.findViewById(R.id.lnrPickUpTime_interNationalCarActivity).performClick();
        // 14:05 is expected back as "2:05 PM", the 12-hour form with the minute padded to two
        // digits.
        pickTime(14, 5);
        search.findViewById(R.id.lnrDropOfTime_interNationalCarActivity).performClick();
        pickTime(9, 30);

        assertEquals("" + pickUp.get(Calendar.DAY_OF_MONTH), text(search, R.id.tvdayIntPickupDate_interNationalCarActivity));
        assertEquals(weekday(pickUp), text(search, R.id.tvdayStringPickupDate_interNationalCarActivity));
        // The drop-off date is shown by month name, through the same MONTHS table as the car list.
        assertEquals(SearchHotelActivity.MONTHS[dropOff.get(Calendar.MONTH)],
                text(search, R.id.tvMonthStringDropOfDate_interNationalCarActivity));
        assertEquals(weekday(dropOff), text(search, R.id.tvdayStringDropOfDate_interNationalCarActivity));
        assertEquals("2:05 PM", text(search, R.id.tvPickUpTime_interNationalCarActivity));
        assertEquals("9:30 AM", text(search, R.id.tvDropOfTime_interNationalCarActivity));

        search.findViewById(R.id.tvBack_internationalCarSearchActivity).performClick();
        // The back label finishes the screen.
        assertTrue(search.isFinishing());
    }

    private static View form(CarSearchActivity cars, int tab) {
        // Tag format used by FragmentPagerAdapter, so the fragment exists only once the pager has
        // created that page.
        return cars.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    private static int id(CarSearchActivity cars, String name, int tab) {
        // getIdentifier returns 0 when no such id exists, and findViewById(0) then yields null, so
        // a misspelt name fails at the next call.
        return cars.getResources().getIdentifier(name + FORMS[tab], "id", cars.getPackageName());
    }

    /** Counts the onActivityCreated calls of the screens started after it is registered. */
    private static final class CreatedCount implements Application.ActivityLifecycleCallbacks {
        /**
         * Updated by the lifecycle callbacks; only onActivityCreated changes it.
         */
        int count;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            count++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static void pickTime(int hour, int minute) {
        // Assumes the click just before has shown a TimePickerDialog as the latest dialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // The positive button delivers the time to the screen's listener. The idle that follows
        // runs any posted work before the assertions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
