/*
 * Walks a finished ride from its step list through the review screen, the signature pad and the
 * charges screen, checking both the screens and the fake server along the way. Each screen is
 * built from the intent the previous one started, so the steps must run in this order.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.ForceReviewActivity;
import com.evvatec.serviceprovider.Driver.activities.SignatureActivity;
import com.evvatec.serviceprovider.Driver.activities.TPOActivity;
import com.evvatec.serviceprovider.Driver.fragments.RideFragment;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import models.RideData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReviewSignTest extends PaperworkTestBase {

    // V7: the last step of a finished ride opens the review (status dates in their calendar year); the agreement box
    // gates the signature, whose upload marks the ride signed and opens the charges screen with "later".
    @Test
    public void reviewThenSignatureIsUploaded() throws Exception {
        // Opens ride 401 from the home and takes the view of its RideFragment tab, which holds the
        // step list.
        View steps = tab(openRide(openHome(), 1, 401), RideFragment.class);
        // Row 9 (0-based) is the tenth step, the one that leads to the review.
        View reviewStep = rows(steps.findViewById(R.id.rvRideStatus)).get(9).findViewById(R.id.rideStatus);
        reviewStep.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The review screen is built from the intent that the step's tap started on the activity
        // hosting that row.
        ForceReviewActivity review = open(ForceReviewActivity.class, awaitStarted((Activity) reviewStep.getContext()));
        View screen = review.findViewById(android.R.id.content);
        // The ride loads after the screen opens, so the test waits for the booking number before
        // reading the other fields.
        await("the ride to load", () -> text(screen, R.id.tvRideBookingNoType).equals("BK-24401"));
        assertEquals("Niran Kaewsai", text(screen, R.id.tvRideDriverName));
        assertEquals("Lucia Garcia", text(screen, R.id.tvPassengerType));
        assertEquals("Trip completed", texts(review.findViewById(R.id.rvStatus), R.id.tvTitle).get(6));
        // a status dated in the year's last days shows that year, not the next
        RecyclerView timeline = review.findViewById(R.id.rvStatus);
        // The screen's loaded ride is reached through its private field so that a status date can
        // be changed in place, with no trip to the server.
        Field loaded = ForceReviewActivity.class.getDeclaredField("rideData");
        loaded.setAccessible(true);
        ((RideData) loaded.get(review)).getRide_all_status().get(0).setCreated_atX("2025-12-29 10:00:00");
        // Rebinding row 0 makes the adapter format the changed date again.
        timeline.getAdapter().notifyItemChanged(0);
        // The seconds of the stored time are dropped in the shown text.
        assertEquals("29 Dec, 2025 10:00", texts(timeline, R.id.tvMessage).get(0));

        // Without the agreement box ticked, the action only shows a toast and starts nothing.
        click(review, R.id.btnAction);
        assertEquals("Please review and agree to ride details.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(review).getNextStartedActivity());
        ((CheckBox) review.findViewById(R.id.cbAgree)).setChecked(true);
        click(review, R.id.btnAction);
        Intent signIntent = awaitStarted(review);
        assertEquals("401", signIntent.getStringExtra("rideId"));

        // The storage permission is granted before the signature screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignatureActivity sign = open(SignatureActivity.class, signIntent);
        View pad = sign.findViewById(R.id.signature_pad);
        // A drawn stroke: down at (50,50), then ten moves every 20 ms, each 20 px right and 8 px
        // down, so the last move lands on (250,130) at 200 ms, and the up comes there at 240 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 20, 50 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 250, 130, 0));
        // The test relies on this stroke to have the save button enabled.
        assertTrue(sign.findViewById(R.id.save_button).isEnabled());
        click(sign, R.id.ivDone);
        Intent tpo = awaitStarted(sign);
        assertEquals(TPOActivity.class.getName(), tpo.getComponent().getClassName());
        assertEquals("401", tpo.getStringExtra("rideId"));
        // After the upload, the server's ride has a .jpg signature name and a positive size.
        JsonObject ride = server.ride(401);
        assertTrue(ride.get("signature_image").getAsString().endsWith(".jpg"));
        assertTrue(ride.get("signature_size").getAsInt() > 0);

        // The charges screen is opened from the intent the signature screen started; its "later"
        // button returns to the home.
        TPOActivity charges = open(TPOActivity.class, tpo);
        assertEquals(View.VISIBLE, charges.findViewById(R.id.btnActionLater).getVisibility());
        click(charges, R.id.btnActionLater);
        assertEquals(DriverHomeActivity.class.getName(), awaitStarted(charges).getComponent().getClassName());
    }
}
