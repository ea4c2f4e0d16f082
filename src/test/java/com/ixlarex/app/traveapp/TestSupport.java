package com.ixlarex.app.traveapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.booking.BookingService;

/** What the tests share: the booking service stand-in and a wait for the app's background tasks. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in and points the app's JsonParser at it. */
    public static BookingService startService() throws Exception {
        BookingService service = BookingService.start();
        System.setProperty("traveapp.service", service.address());
        return service;
    }

    public static void stopService(BookingService service) {
        System.clearProperty("traveapp.service");
        service.stop();
    }

    /** Runs the main looper until done holds: AsyncTasks work on real threads and post back. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen and returns that screen's intent. */
    public static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
