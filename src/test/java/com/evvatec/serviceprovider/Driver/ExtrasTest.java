/*
 * Tests the ride screen's extras tab for ride 301. tap() and answer() click a button or a dialog
 * answer and then drain the main looper, so that dialogs and follow-up work have run before each
 * check. called() takes the next started activity, which must be an ACTION_CALL, so the calls have
 * to be checked in the order they were made. The server's ride record is read afterwards to
 * confirm the state, job status, comment and last position that each ending stored.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.fragments.ExtrasFragment;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExtrasTest extends RideTestBase {

    // V9: the extras tab calls the passenger and the dispatcher (an extension, written right after its marker,
    // dialled after a pause), and an emergency cancel needs a reason: without one nothing is sent; with one the ride ends cancelled -> home.
    @Test
    public void callsAndEmergencyCancel() {
        // The reported latitude is expected back as the ride's last_latitude once the ride is
        // cancelled.
        reportLocation(13.6899, 100.7498);
        DriverRidesDetailsActivty details = openRide(301);
        View extras = fragment(details, ExtrasFragment.class).requireView();
        // Granted before any call button is pressed; called() then expects an ACTION_CALL Intent
        // to have been started.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        tap(extras, R.id.btn_callPassenger);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:+65 91234567", called(details));
        tap(extras, R.id.btn_call_blacklane);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:021234567,#12", called(details));

        tap(extras, R.id.btn_emergency_cancel);
        // The reason box is left empty, so the refusal toast must appear and the server ride must
        // stay "Assigned".
        latestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Reason Must be Entered", ShadowToast.getTextOfLatestToast());
        assertEquals("Assigned", server.ride(301).get("job_status").getAsString());

        // The cancel dialog is opened a second time, so latestDialog() now returns the new one.
        tap(extras, R.id.btn_emergency_cancel);
        ((TextView) latestDialog().findViewById(R.id.edtReasonForcancelRide)).setText("Vehicle breakdown");
        latestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(DriverHomeActivity.class.getName(), awaitStarted(details).getComponent().getClassName());
        JsonObject ride = server.ride(301);
        assertEquals("cancelled", ride.get("state").getAsString());
        assertEquals("Cancel", ride.get("job_status").getAsString());
        assertEquals("Vehicle breakdown", ride.get("comment").getAsString());
        assertEquals("13.6899", ride.get("last_latitude").getAsString());
    }

    // V9: a confirmed passenger no-show ends the ride on the server -> home.
    @Test
    public void passengerNoShowEndsTheRide() {
        reportLocation(13.6899, 100.7498);
        DriverRidesDetailsActivty details = openRide(301);
        // No reason is entered here; the comment checked below is expected from confirming the
        // dialog alone.
        tap(fragment(details, ExtrasFragment.class).requireView(), R.id.btn_passenger_not_show);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(DriverHomeActivity.class.getName(), awaitStarted(details).getComponent().getClassName());
        JsonObject ride = server.ride(301);
        assertEquals("completed", ride.get("state").getAsString());
        assertEquals("Passenger No Show", ride.get("job_status").getAsString());
        assertEquals("Passenger did not show up", ride.get("comment").getAsString());
    }

    /**
     * Idling the main looper runs the work the click posted, such as showing a dialog, before the
     * test reads it.
     */
    private static void tap(View extras, int id) {
        extras.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the open AlertDialog (the app uses both the framework's and appcompat's). */
    private static void answer(int which) {
        // The result is checked against the framework AlertDialog first; any other type is cast to
        // appcompat's, and that cast throws if the dialog is neither.
        Object dialog = latestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started Intent, so calls must be read in the order they were made.
     */
    private static String called(DriverRidesDetailsActivty details) {
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }
}
