/*
 * Walks the hotel path from the home menu through search, results, details, room selection and
 * ReviewBookHotelActivity, and also checks the check-out-before-check-in alert and the holiday
 * booking popup. fillSearch fills the search form in a fixed order through FlowSupport pickers,
 * and clickRow taps the first row of a list and returns the intent it started. Each screen is
 * built from the intent the one before it started, so the city, dates and guest counts entered at
 * the start can be asserted on the results screen. Backing out of every screen and destroying the
 * details screen checks that its timer is cancelled.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlowSupport.alertMessage;
import static com.ixlarex.app.traveapp.FlowSupport.assertCancelled;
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
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelFlowTest {

    @Test
    public void hotelSearchFromTheMenuReachesTheRoomBookingReview() {
        HomeActivity home = build(HomeActivity.class, null);
        SearchHotelActivity search = build(SearchHotelActivity.class,
                openFromMenu(home, R.id.lnrBookHotel_menu_view, SearchHotelActivity.class));
        // Check-in 10 days ahead and check-out 12 days ahead give a two-night stay.
        Calendar checkIn = daysAhead(10);
        Calendar checkOut = daysAhead(12);
        fillSearch(search, checkIn, checkOut);
        assertEquals(weekday(checkIn), text(search, R.id.tv_checkIn_dayName_hotelSearchActivity));

        HotelSearchResultActivity results = build(HotelSearchResultActivity.class,
                opens(search, R.id.btnSearchhotel_activity_hotel_search, HotelSearchResultActivity.class));
        assertEquals("Pune", text(results, R.id.tv_City_hotelSearchResultActivity));
        // The day of month appears as a plain number, and the month as the MONTHS entry indexed by
        // the zero-based Calendar month.
        assertEquals("" + checkIn.get(Calendar.DAY_OF_MONTH), text(results, R.id.tv_CheckInDayInt_hotelSearchResultActivity));
        assertEquals(SearchHotelActivity.MONTHS[checkIn.get(Calendar.MONTH)],
                text(results, R.id.tv_checkInMonthString_hotelSearchResultActivity));
        assertEquals("" + checkOut.get(Calendar.DAY_OF_MONTH), text(results, R.id.tvCheckOutDayInt_hotelSearchResultActivity));
        assertEquals(SearchHotelActivity.MONTHS[checkOut.get(Calendar.MONTH)],
                text(results, R.id.tv_checkOutMonthString_hotelSearchResultActivity));
        // Row 1 of each list gave 2 adults but 1 child, so the two lists start from different
        // counts.
        assertEquals("2", text(results, R.id.tv_personAdult_hotelSearchResultActivity));
        assertEquals("1", text(results, R.id.tv_personChild_hotelSearchResultActivity));

        // The controller is kept so the details screen can be paused, stopped and destroyed at the
        // end.
        ActivityController<HotelDetailsActivity> detailsScreen = Robolectric.buildActivity(HotelDetailsActivity.class,
                clickRow(results, R.id.lsthotelDetails_hotelSearchResultActivity, HotelDetailsActivity.class)).setup();
        HotelDetailsActivity details = detailsScreen.get();
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3", text(details, R.id.tvCurrentImage_hotelDetailsActivity));
        assertEquals("3", text(details, R.id.tvTotalImage_hotelDetailsActivity));
        ((RatingBar) details.findViewById(R.id.rtBar_HotelDetailsActivity)).setRating(4.5f);
        // The rating bar's change is shown as text, here "4.5".
        assertEquals("4.5", text(details, R.id.tvRating_hotelDetailsActivity));

        HotelRoomSelectionActivity rooms = build(HotelRoomSelectionActivity.class,
                opens(details, R.id.tvSelectRoom_hotelDetailsActivity, HotelRoomSelectionActivity.class));
        ReviewBookHotelActivity review = build(ReviewBookHotelActivity.class,
                clickRow(rooms, R.id.lst_hotelRoomSelection, ReviewBookHotelActivity.class));

        // Each back label or the system back finishes its own screen, unwinding the chain in
        // reverse order.
        review.findViewById(R.id.tvBack_reviewBookHotelActivity).performClick();
        rooms.findViewById(R.id.tvBack_hotelRoomSelectionActivity).performClick();
        details.onBackPressed();
        results.findViewById(R.id.tvBack_hotelSearchResult).performClick();
        assertTrue(review.isFinishing() && rooms.isFinishing() && details.isFinishing() && results.isFinishing());
        // Finishing alone does not run onDestroy here, so the lifecycle is driven explicitly
        // before the timer is probed.
        detailsScreen.pause().stop().destroy();
        assertCancelled(details.timer);
    }

    @Test
    public void checkOutBeforeCheckInGetsItsAlert() {
        SearchHotelActivity search = build(SearchHotelActivity.class, null);
        // The dates are swapped, with check-in 12 days ahead and check-out 10, so the date check
        // fails.
        fillSearch(search, daysAhead(12), daysAhead(10));
        search.findViewById(R.id.btnSearchhotel_activity_hotel_search).performClick();
        assertEquals("CheckIn date should not be lower then checkOut date", alertMessage());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void holidayBookingPopupLetsGoToTheSelectedHolidays() {
        HomeActivity home = build(HomeActivity.class, null);
        HolidayBookingActivity booking = build(HolidayBookingActivity.class,
                openFromMenu(home, R.id.lnrBookHoliday_menu_view, HolidayBookingActivity.class));
        assertEquals(10, ((ListView) booking.findViewById(R.id.list_holiday_booking)).getAdapter().getCount());
        // The popup is shown as soon as the booking screen opens, with no tap.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());

        // The Lets Go button sits in the popup's custom view, not in the activity's layout.
        shadowOf(popup).getView().findViewById(R.id.btnLetsGo).performClick();
        HolidaySelectedActivity selected = build(HolidaySelectedActivity.class,
                started(booking, HolidaySelectedActivity.class));
        assertEquals(10, ((GridView) selected.findViewById(R.id.grid_holiday_selected)).getAdapter().getCount());
        selected.findViewById(R.id.img_btn_back_holidaySelectedActivity).performClick();
        assertTrue(selected.isFinishing());
    }

    /** City Pune, the two dates, 2 adults and 1 child. */
    private static void fillSearch(SearchHotelActivity search, Calendar checkIn, Calendar checkOut) {
        // Pune is matched by its exact text among the rows of the place list.
        pickCity(search, search.findViewById(R.id.lnrCity_hotelSearchActivity), "Pune");
        assertEquals("Pune", text(search, R.id.tv_city_hotelSearchActivity));
        search.findViewById(R.id.lnrCheckInDate_hotelSearchActivity).performClick();
        pickDate(checkIn);
        search.findViewById(R.id.lnrCheckOutDate_hotelSearchActivity).performClick();
        pickDate(checkOut);
        search.findViewById(R.id.lnrAdult_hotelSearchActivity).performClick();
        // Row 1 in both the adult and the children lists, giving the 2 and 1 asserted on the
        // results screen.
        pickListItem(1);
        search.findViewById(R.id.lnrChildren_hotelSearchActivity).performClick();
        pickListItem(1);
    }

    private static Intent clickRow(Activity screen, int listId, Class<?> next) {
        ListView list = screen.findViewById(listId);
        // Taps the first row's own view, whose click handling starts the next screen.
        list.getAdapter().getView(0, null, list).performClick();
        return started(screen, next);
    }
}
