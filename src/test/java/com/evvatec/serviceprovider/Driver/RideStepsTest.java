/*
 * Drives ride 301's ten steps through the RideFragment list against the fake server. The helpers
 * step, yes and confirm lay out the list, tap a row, accept its dialog, and wait until the
 * server's job_status holds the step text and the row stops being clickable. lastStatus and
 * history read the ride's ride_all_status array. One test moves the default time zone; the zone
 * captured at construction is put back after each test.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.ForceReviewActivity;
import com.evvatec.serviceprovider.Driver.fragments.ExtrasFragment;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.Driver.fragments.FragmentTimer;
import com.evvatec.serviceprovider.Driver.fragments.RideFragment;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RideStepsTest extends RideTestBase {
    /**
     * Captured when the test object is built, before any test changes it, so that restoreZone can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    // V3: each confirmed step goes to the server with the host's location and is marked done; a skipped mandatory
    // step is refused; steps 2 and 6 open directions to the pickup and the drop; step 10 opens the review.
    @Test
    public void stepsAdvanceTheRideOnTheServer() {
        // The fix is reported before the screen opens, so the first confirmed step already carries
        // it.
        reportLocation(13.6899, 100.7498);
        DriverRidesDetailsActivty details = openRide(301);

        confirm(details, 1);
        JsonObject sent = lastStatus();
        assertEquals(13.6899, sent.get("latitude").getAsDouble(), 1e-9);
        assertEquals(100.7498, sent.get("longitude").getAsDouble(), 1e-9);
        // A done step stops being clickable, and the next step becomes tappable.
        assertFalse(step(details, 1).isClickable());
        assertTrue(step(details, 2).isClickable());

        confirm(details, 2);
        // Step 2 opens directions that end at the ride's pickup.
        assertEquals("13.69,100.7501", directions(details));

        // Step 5 is tapped while mandatory step 3 is still open; step 4 may be skipped, so the
        // refusal names step 3, and the server keeps step 2.
        step(details, 5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please complete '" + stepText(3) + "' step to proceed further.",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(stepText(2), server.ride(301).get("job_status").getAsString());

        // Optional steps 4, 7 and 8 are skipped; after step 9 the server marks the ride completed.
        confirm(details, 3);
        confirm(details, 5);
        confirm(details, 6);
        assertEquals("13.7245,100.5785", directions(details));
        confirm(details, 9);
        assertEquals("completed", server.ride(301).get("state").getAsString());
        // The history starts with the seeded "Planned" and "Assigned", followed by one entry per
        // confirmed step and none for the skipped ones.
        assertEquals(Arrays.asList("Planned", "Assigned", stepText(1), stepText(2), stepText(3), stepText(5), stepText(6), stepText(9)), history());

        // Step 10 only opens the review, so job_status stays at step 9.
        step(details, 10).performClick();
        yes();
        Intent review = shadowOf(details).getNextStartedActivity();
        assertEquals(ForceReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("301", review.getStringExtra("rideId"));
        assertEquals(stepText(9), server.ride(301).get("job_status").getAsString());
    }

    // V3 rule: with no location fix yet, a confirmed step is not sent and the driver is told.
    @Test
    public void stepWithoutLocationIsNotSent() {
        // No fix has been reported in this test, so the step can't carry a location.
        DriverRidesDetailsActivty details = openRide(301);
        step(details, 1).performClick();
        yes();
        assertEquals("Current location not found, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Assigned", server.ride(301).get("job_status").getAsString());
    }

    // V4: the waiting-time sheet times the wait with StopWatchService and sends it in minutes with its start and end.
    @Test
    public void waitingTimeIsTimedAndSent() {
        reportLocation(13.6899, 100.7498);
        DriverRidesDetailsActivty details = openRide(301);
        confirm(details, 1);
        confirm(details, 3);

        step(details, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = fragment(details, FragmentTimer.class).requireView();
        // Cancelling before the timer has started only shows a toast.
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Please start timer", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btn_timer).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // Other services, such as location tracking, may have started first, so the queue is read
        // until the stopwatch service comes up.
        while (!started.getComponent().getClassName().equals(StopWatchService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(StopWatchService.class, started).create().startCommand(0, 1);
        // 3725 s is 1 h 2 min 5 s, hence "01:02:05"; 3725 / 60 = 62.08 is sent as 62 whole
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3725));
        assertEquals("01:02:05", ((TextView) sheet.findViewById(R.id.tv_timer)).getText().toString());
        sheet.findViewById(R.id.btn_cancel).performClick();

        await("the waiting time", () -> server.ride(301).has("waiting_time"));
        JsonObject sent = lastStatus();
        assertEquals(stepText(4), sent.get("status").getAsString());
        assertEquals(62, sent.get("waiting_time").getAsInt());
        // Both times have the shape dd-dd-dddd dd:dd:dd.
        assertTrue(sent.get("waiting_start").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(sent.get("waiting_end").getAsString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        await("the row marked done", () -> !step(details, 4).isClickable());
    }

    // V3 rule: steps are dimmed (and the extras locked) unless the ride is within Constants.HOURS.ENABLE_BEFORE hours,
    // on a device whose clock shows the afternoon (the seed is reloaded in its zone).
    @Test
    public void stepsAreLockedUntilSixHoursBeforeTheRide() throws Exception {
        // Picks an offset that makes the local hour 14, e.g. 20:00 UTC gives GMT-6. Across UTC
        // hours 0 to 23, the offset ranges from +14 to -9, both valid offsets.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
        // The server is restarted so that its seeded ride times are computed in the new zone.
        server.stop();
        startServer();
        DriverHomeActivity home = openHome();
        RecyclerView assigned = list(fragment(home, FragmentAssign.class));
        card(assigned, 301).performClick();
        DriverRidesDetailsActivty soon = openDetails(shadowOf(home).getNextStartedActivity());
        card(assigned, 303).performClick();
        DriverRidesDetailsActivty tomorrow = openDetails(shadowOf(home).getNextStartedActivity());

        // A running animation marks a dimmed step list. Ride 301 is soon and is not dimmed, while
        // ride 303, tomorrow, is dimmed and has its emergency cancel locked.
        assertNull(fragment(soon, RideFragment.class).requireView().getAnimation());
        assertTrue(fragment(soon, ExtrasFragment.class).requireView().findViewById(R.id.btn_emergency_cancel).isClickable());
        assertNotNull(fragment(tomorrow, RideFragment.class).requireView().getAnimation());
        assertFalse(fragment(tomorrow, ExtrasFragment.class).requireView().findViewById(R.id.btn_emergency_cancel).isClickable());
    }

    @After
    public void restoreZone() {
        // Without this, later tests would inherit the afternoon zone.
        TimeZone.setDefault(zone);
    }

    private static RecyclerView steps(DriverRidesDetailsActivty details) {
        return fragment(details, RideFragment.class).requireView().findViewById(R.id.rvRideStatus);
    }

    /** The button of step n (1-based) as the list shows it now. */
    private static View step(DriverRidesDetailsActivty details, int n) {
        // Laying the list out first makes sure a view holder is bound for the row; position n - 1
        // turns the 1-based step into an adapter index.
        RecyclerView steps = steps(details);
        laidOut(steps);
        return steps.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.rideStatus);
    }

    /**
     * Idling first lets the dialog show; idling after runs the work that the positive button
     * posts.
     */
    private static void yes() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps step n, confirms it, and waits until the server has it and the list shows it done. */
    private void confirm(DriverRidesDetailsActivty details, int n) {
        // The expected text is read before the tap, and the method then waits for both the server
        // and the list.
        String text = stepText(n);
        step(details, n).performClick();
        yes();
        await("step " + n + " on the server", () -> text.equals(server.ride(301).get("job_status").getAsString()));
        await("step " + n + " marked done", () -> !step(details, n).isClickable());
    }

    private String stepText(int n) {
        return Constants.getStatusList(app).get(n - 1).getStatus();
    }

    /** The destination of the directions the last step opened. */
    private static String directions(DriverRidesDetailsActivty details) {
        // Expects a VIEW intent for Google Maps directions and returns its destination parameter
        // as "lat,lng".
        Intent view = awaitStarted(details);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertTrue(uri.toString(), uri.toString().startsWith("https://www.google.com/maps/dir/"));
        return uri.getQueryParameter("destination");
    }

    private JsonObject lastStatus() {
        // The newest status is the last entry of the array.
        JsonArray all = server.ride(301).getAsJsonArray("ride_all_status");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.ride(301).getAsJsonArray("ride_all_status")) {
            out.add(e.getAsJsonObject().get("status").getAsString());
        }
        return out;
    }
}
