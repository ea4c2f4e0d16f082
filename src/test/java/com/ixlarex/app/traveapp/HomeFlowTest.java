/*
 * Exercises the home screen and the screens it leads to: its buttons, the self-paging banners,
 * back, the slide menu, sign-in, forgot password and feedback. Navigation is checked by tapping a
 * view and asserting the next started intent through FlowSupport, then building the next screen
 * from that intent, so chained screens such as home, login and the sign-in form receive the same
 * extras as on a device. Validation results are read from toasts or from the latest alert dialog.
 * The banner test sleeps in real time and reads each banner fragment's private timer field by
 * reflection.
 */
package com.ixlarex.app.traveapp;

import static com.ixlarex.app.traveapp.FlowSupport.alertMessage;
import static com.ixlarex.app.traveapp.FlowSupport.assertCancelled;
import static com.ixlarex.app.traveapp.FlowSupport.build;
import static com.ixlarex.app.traveapp.FlowSupport.openFromMenu;
import static com.ixlarex.app.traveapp.FlowSupport.opens;
import static com.ixlarex.app.traveapp.FlowSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlarex.app.traveapp.popup.PopUpSlidngMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = build(HomeActivity.class, null);
        opens(home, R.id.imgbtnProfile_homeActivity, LoginActivity.class);
        opens(home, R.id.imgbtnFlight_homeActivity, FlightSearchActivity.class);
        opens(home, R.id.imgbtnBus_homeActivity, BusSearchActivity.class);
        opens(home, R.id.imgbtnCar_homeActivity, InterNationalCarActivity.class);

        // Unlike the other buttons, holiday shows a toast and starts nothing.
        home.findViewById(R.id.imgbtnHoliday_homeActivity).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // The earlier opens calls removed their intents from the queue, so null here means the
        // holiday tap started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bannersPageOnTheirOwnAndTheirBookButtonsOpenScreens() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        View upper = home.findViewById(R.id.rel_u_slide_container_homeActivity);
        View lower = home.findViewById(R.id.rel_l_slide_container_homeActivity);
        // Both containers host the same banner layout, so each pager is looked up by the same id
        // inside its own container.
        ViewPager upperPager = upper.findViewById(R.id.u_pager);
        ViewPager lowerPager = lower.findViewById(R.id.u_pager);
        assertEquals(0, upperPager.getCurrentItem());

        // Paging runs on real time rather than on the paused looper, so the test sleeps a little
        // over five seconds and then idles the looper to run whatever the banner timers posted;
        // both pagers should then be on page 1.
        Thread.sleep(5600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, upperPager.getCurrentItem());
        assertEquals(1, lowerPager.getCurrentItem());
        // The page indicators follow the pager: after one step the upper banner's second indicator
        // is blue and the lower banner's first indicator is white.
        assertEquals(Color.BLUE, ((TextView) upper.findViewById(R.id.tv_index_two)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) lower.findViewById(R.id.tv_index_one)).getCurrentTextColor());

        Class<?>[] upperScreens = {FlightSearchActivity.class, InterNationalCarActivity.class};
        Class<?>[] lowerScreens = {HolidayBookingActivity.class, FlightSearchActivity.class};
        // Pages 0 and 1 each have their own book button; the upper pages lead to flight then car,
        // the lower pages to holiday then flight, so the two arrays must stay aligned with page
        // order.
        for (int page = 0; page < 2; page++) {
            upperPager.getChildAt(page).findViewById(R.id.btnBook).performClick();
            started(home, upperScreens[page]);
            lowerPager.getChildAt(page).findViewById(R.id.btnBook).performClick();
            started(home, lowerScreens[page]);
        }

        // Rotated: each container holds one banner again, and the old banners' timers are cancelled.
        Fragment[] banners = {home.getFragmentManager().findFragmentByTag("homeUpperSlideFragment"),
                home.getFragmentManager().findFragmentByTag("homeLowerSlideFragment")};
        // recreate tears the activity down and builds it again, as a rotation would; the banners
        // array still holds the fragments from before.
        homeScreen.recreate();
        // Exactly one child per container shows that the banners were not added a second time on
        // recreation.
        assertEquals(1, ((ViewGroup) homeScreen.get().findViewById(R.id.rel_u_slide_container_homeActivity)).getChildCount());
        assertEquals(1, ((ViewGroup) homeScreen.get().findViewById(R.id.rel_l_slide_container_homeActivity)).getChildCount());
        for (Fragment banner : banners) {
            // The timer field is private to the fragment class and is read by reflection, so the
            // test depends on that field name.
            Field timer = banner.getClass().getDeclaredField("timer");
            timer.setAccessible(true);
            assertCancelled((Timer) timer.get(banner));
        }
    }

    @Test
    public void backLeavesTheApp() {
        HomeActivity home = build(HomeActivity.class, null);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void slideMenuItemsCloseTheMenuAndOpenTheirScreens() {
        HomeActivity home = build(HomeActivity.class, null);
        int[] items = {R.id.lnrBookFlight_menu_view, R.id.lnrFeedback_menu_view, R.id.lnrBookHotel_menu_view,
                R.id.lnrBookBus_menuView, R.id.lnrBookHoliday_menu_view, R.id.lnrBookCar_menuView,
                R.id.lnrBookInternationalCar_menuView, R.id.lnrCancelFlight_menu_view};
        Class<?>[] screens = {FlightSearchActivity.class, FeedbackActivity.class, SearchHotelActivity.class,
                BusSearchActivity.class, HolidayBookingActivity.class, CarSearchActivity.class,
                InterNationalCarActivity.class, CancelFlightTicketActivity.class};
        // The menu is reopened on each pass because tapping an item closes it; items and screens
        // must stay aligned index for index.
        for (int i = 0; i < items.length; i++) {
            home.findViewById(R.id.activity_home_tv_menu_icon).performClick();
            Dialog menu = PopUpSlidngMenu.popupDialog;
            assertTrue(menu.isShowing());
            menu.findViewById(items[i]).performClick();
            assertFalse(menu.isShowing());
            started(home, screens[i]);
        }
    }

    @Test
    public void signInFromProfileOpensHome() {
        HomeActivity home = build(HomeActivity.class, null);
        // Each screen is built from the intent the previous one started, chaining home, login and
        // the sign-in form.
        LoginActivity login = build(LoginActivity.class, opens(home, R.id.imgbtnProfile_homeActivity, LoginActivity.class));
        TravLoginActivity form = build(TravLoginActivity.class, opens(login, R.id.lblLogin, TravLoginActivity.class));

        // A non-blank email and a six-character password pass every check shown in the next test.
        signIn(form, "traveller@example.com", "secret1");
        started(form, HomeActivity.class);
        assertEquals("Successfully Login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInAlertsABlankOrShortField() {
        TravLoginActivity form = build(TravLoginActivity.class, null);
        // Each call replaces both fields, so every case tests exactly one bad field; "12345" has
        // five characters, one short of the six required.
        signIn(form, "", "secret1");
        assertEquals("Email id should not be blank", alertMessage());
        signIn(form, "traveller@example.com", "");
        assertEquals("Password should not be blank", alertMessage());
        signIn(form, "traveller@example.com", "12345");
        assertEquals("Password must be atleast 6 character", alertMessage());
        // None of the invalid attempts started a screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordNeedsAnEmailThenCloses() {
        TravLoginActivity form = build(TravLoginActivity.class, null);
        ForgotPasswordActivity forgot = build(ForgotPasswordActivity.class,
                opens(form, R.id.lblForgotPassword, ForgotPasswordActivity.class));

        forgot.findViewById(R.id.btnResetPassword).performClick();
        // On this screen a blank email gives a toast, not an alert as on the sign-in form.
        assertEquals("Email id should not be blank", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        ((EditText) forgot.findViewById(R.id.txtSendEmail)).setText("traveller@example.com");
        forgot.findViewById(R.id.btnResetPassword).performClick();
        // Any non-blank email finishes the screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void feedbackBackLabelClosesIt() {
        HomeActivity home = build(HomeActivity.class, null);
        FeedbackActivity feedback = build(FeedbackActivity.class,
                openFromMenu(home, R.id.lnrFeedback_menu_view, FeedbackActivity.class));
        feedback.findViewById(R.id.tvBack_feedbackActivity).performClick();
        assertTrue(feedback.isFinishing());
    }

    /**
     * Sets both fields on every call, so earlier input never carries over between attempts.
     */
    private static void signIn(TravLoginActivity form, String email, String password) {
        ((EditText) form.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) form.findViewById(R.id.txtPassword)).setText(password);
        form.findViewById(R.id.btnSignIn).performClick();
    }
}
