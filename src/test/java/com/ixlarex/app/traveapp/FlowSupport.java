/*
 * Wraps Robolectric calls into the single steps the flow tests repeat: build a screen from an
 * intent, tap a view and assert which screen it started, pick from a city list, date picker or
 * alert list, and read text or alert messages. The helpers read the next started intent or the
 * latest dialog recorded by Robolectric's shadows, so a caller must use them right after the tap
 * that produced that intent or dialog. The class holds no state between calls.
 */
package com.ixlarex.app.traveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlarex.app.traveapp.popup.PopUpSlidngMenu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/** The user's steps shared by the home, hotel and car flow tests: taps, pickers, started screens. */
final class FlowSupport {

    private FlowSupport() {
    }

    /**
     * Tests pass a null intent when the screen needs no extras; setup() runs create through
     * resume.
     */
    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the started intent so it can be passed to build to open the next screen in a chain.
     */
    static Intent opens(Activity from, int viewId, Class<?> screen) {
        from.findViewById(viewId).performClick();
        return started(from, screen);
    }

    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        // Fails the test when a different screen was started than the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static Intent openFromMenu(HomeActivity home, int itemId, Class<?> screen) {
        home.findViewById(R.id.activity_home_tv_menu_icon).performClick();
        // The menu dialog is read from PopUpSlidngMenu's static field, so it is whichever menu the
        // preceding tap opened.
        PopUpSlidngMenu.popupDialog.findViewById(itemId).performClick();
        return started(home, screen);
    }

    /** Taps a city field, picks the city in the started PlaceListActivity and hands its result back. */
    static void pickCity(Activity host, View field, String city) {
        field.performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The same start is also queued as a plain started intent; removing it keeps a later
        // started or assertNull call from seeing the city list.
        shadowOf(host).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), request.intent.getComponent().getClassName());
        PlaceListActivity places = build(PlaceListActivity.class, request.intent);
        ListView list = places.findViewById(R.id.list_place);
        // Stays -1 if no row equals the city; if several rows match, the last one wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (city.equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        // An item click with a null view and row id 0 still reaches the list's item click
        // listener, which is expected to set the result.
        list.performItemClick(null, position, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
    }

    static void pickDate(Calendar date) {
        // Idling first lets the dialog opened by the preceding tap show before it is read as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months are both zero-based, so the month passes through
        // unchanged.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button runs the date-set listener; the idle afterwards lets any view
        // updates it posted take effect.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the list shown in the latest alert dialog (days, times, adults, children). */
    static void pickListItem(int position) {
        // The dialog's content view is cast to ListView, so this only suits dialogs whose view is
        // a list.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.performItemClick(null, position, 0);
    }

    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static Calendar daysAhead(int days) {
        // Counts from the current moment, so daysAhead(5) on the 28th of a 30-day month rolls over
        // to the 3rd of the next month.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    static String weekday(Calendar date) {
        // "EEEE" gives the full day name in the default locale, the form used by the screens' day
        // labels.
        return new SimpleDateFormat("EEEE").format(date.getTime());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A screen's slide timer is cancelled once the screen is gone: a cancelled Timer takes no new task. */
    static void assertCancelled(Timer timer) {
        try {
            // The no-op task with zero delay only probes the timer: schedule throws
            // IllegalStateException once the timer is cancelled.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            // Reached only when schedule accepted the task, which means the timer was still live.
            fail("the timer still runs");
        } catch (IllegalStateException cancelled) {
        }
    }
}
