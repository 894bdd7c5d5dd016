package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The driver's way in for the ride tests: the host's location, the home's lists, a ride opened from them. */
abstract class RideTestBase extends AppTestBase {
    private final List<ActivityController<DriverRidesDetailsActivty>> opened = new ArrayList<>();

    /** The host reports a GPS fix. */
    protected void reportLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the driver and opens the home the login starts, once its assigned list shows. */
    protected DriverHomeActivity openHome() {
        DriverHomeActivity home = open(DriverHomeActivity.class, logIn("driver", "drive11"));
        RecyclerView assigned = list(fragment(home, FragmentAssign.class));
        await("the assigned rides", () -> laidOut(assigned) > 0);
        return home;
    }

    /** Logs in, taps the ride's card on the home's assigned list and opens the screen the tap starts. */
    protected DriverRidesDetailsActivty openRide(int id) {
        DriverHomeActivity home = openHome();
        card(list(fragment(home, FragmentAssign.class)), id).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverRidesDetailsActivty.class.getName(), started.getComponent().getClassName());
        return openDetails(started);
    }

    /** Opens the ride screen the intent names; it is closed after the test (its tracking receiver is process-wide). */
    protected DriverRidesDetailsActivty openDetails(Intent intent) {
        ActivityController<DriverRidesDetailsActivty> screen = Robolectric.buildActivity(DriverRidesDetailsActivty.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @After
    public void closeRides() {
        for (ActivityController<DriverRidesDetailsActivty> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** The card showing the ride (found by its pickup address). */
    protected View card(RecyclerView list, int id) {
        String pickup = server.ride(id).get("pickup_address").getAsString();
        for (int i = 0; i < laidOut(list); i++) {
            View card = list.getChildAt(i);
            if (pickup.equals(text(card, R.id.c_ridePickup_assign))) {
                return card.findViewById(R.id.c_ridelayoutCell_assign);
            }
        }
        throw new AssertionError("no card for ride " + id);
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rvRidesList);
    }

    /** Lays the list out (as a frame would) and answers how many rows it shows. */
    protected static int laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return list.getChildCount();
    }

    protected static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }
}
