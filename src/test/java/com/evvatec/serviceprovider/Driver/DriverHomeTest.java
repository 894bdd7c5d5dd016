/*
 * Checks the driver's home screen against the test server. The assigned and completed lists must
 * match the server's rides by pickup address and in order. A pull-to-refresh must pick up
 * server-side changes made meanwhile through as(), which posts forms with another user's token.
 * The tests drive the SwipeRefreshLayout and a fragment's private ride list by reflection, because
 * the spinner animation never runs here and a list entry has to be edited in place. Started
 * activities are read in order from the home's shadow, so each check consumes the next Intent.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.FuelRecordActivity;
import com.evvatec.serviceprovider.Driver.activities.PropertyMileInActivity;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.Driver.fragments.FragmentComplete;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import Utils.Constants;

import models.RideData;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class DriverHomeTest extends RideTestBase {

    // V1: the home lists the driver's assigned and completed rides (dates in their calendar year), sends the host's
    // position, reloads on a pull (a ride the dispatcher assigns meanwhile shows up), opens a ride, the expense and
    // mileage screens, and logs out.
    @Test
    @SuppressWarnings("unchecked")
    public void homeListsRefreshesOpensAndLogsOut() throws Exception {
        // Reported before the home opens, so the position check further down can find these
        // coordinates stored on the driver's user.
        reportLocation(13.7563, 100.5018);
        DriverHomeActivity home = openHome();
        RecyclerView assigned = list(fragment(home, FragmentAssign.class));
        RecyclerView complete = list(fragment(home, FragmentComplete.class));
        // The completed tab loads on its own, so waiting for it ensures both lists are populated
        // before the order checks.
        await("the completed rides", () -> laidOut(complete) > 0);
        // pickups() keeps the id order, so this also asserts that ride 301 is listed before ride
        // 303.
        assertEquals(pickups(301, 303), shown(assigned));
        assertEquals(pickups(401), shown(complete));
        View done = complete.getChildAt(0);
        assertEquals("Booking No. : BK-24401|Airport transfer", text(done, R.id.c_ridedetails_assign) + "|" + text(done, R.id.tvDetails));
        // a card dated in the year's last days shows that year, not the next
        Field rides = FragmentAssign.class.getDeclaredField("assignedList");
        rides.setAccessible(true);
        ((List<RideData>) rides.get(fragment(home, FragmentAssign.class))).get(0).setJob_date("2025-12-29");
        // The adapter is told that row 0 changed; laidOut then rebinds it, so the card shows the
        // new date.
        assigned.getAdapter().notifyItemChanged(0);
        laidOut(assigned);
        assertEquals("29 Dec, 2025", text(assigned.getChildAt(0), R.id.c_ridetvDate_assign));
        // The coordinates are compared with a 1e-6 tolerance, because they come back as JSON
        // doubles.
        await("the position sent", () -> server.user("driver").has("current_location"));
        JsonObject where = server.user("driver").getAsJsonObject("current_location");
        assertEquals(13.7563, where.get("latitude").getAsDouble(), 1e-6);
        assertEquals(100.5018, where.get("longitude").getAsDouble(), 1e-6);

        // The dispatcher assigns ride 201 on the server while the home is open; a status of 1 is
        // taken as acceptance. The pull that follows must bring that ride into the list.
        assertEquals(1, as("dispatcher", "dispatcher/assignRide", new FormBody.Builder().add("rideId", "201").add("driverId", "11").add("vehicleId", "21").build()).get("status").getAsInt());
        pull(fragment(home, FragmentAssign.class).requireView().findViewById(R.id.swipeToRefresh));
        await("the ride assigned meanwhile", () -> shown(assigned).contains(pickups(201).get(0)));

        card(assigned, 301).performClick();
        // The card's Intent carries the ride as JSON text in "data", which is checked here by a
        // substring search for its id.
        Intent ride = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverRidesDetailsActivty.class.getName(), ride.getComponent().getClassName());
        assertTrue(ride.getStringExtra("data").contains("\"id\":301"));
        assertTrue(ride.getBooleanExtra("enableNavigation", false));

        // The ride Intent was already consumed above, so each getNextStartedActivity here returns
        // the Intent of the button just clicked.
        click(home, R.id.btnFuelRecord);
        assertEquals(FuelRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.btnMileage);
        assertEquals(PropertyMileInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.btnLogout);
        assertEquals(LoginWithSignup.class.getName(), awaitStarted(home).getComponent().getClassName());
        // Logout must clear both the locally stored user data and the token held on the server.
        assertNull(Constants.getUserData(app));
        assertTrue(!server.user("driver").has("token"));
    }

    // V1: a pull that finds no assigned ride any more (the driver ended both elsewhere) empties the list under the
    // placeholder.
    @Test
    public void emptyReloadClearsTheAssignedList() throws Exception {
        DriverHomeActivity home = openHome();
        // Both assigned rides are cancelled on the server as the driver, while the home still
        // shows them.
        for (String ride : new String[]{"301", "303"}) {
            as("driver", "updateDriverJobStatus", new FormBody.Builder().add("ride_status", "Cancel").add("dj_ride_id", ride).build());
        }
        View page = fragment(home, FragmentAssign.class).requireView();
        pull(page.findViewById(R.id.swipeToRefresh));
        await("the placeholder", () -> page.findViewById(R.id.Ridenodata).getVisibility() == View.VISIBLE);
        // Zero laid-out rows together with the visible placeholder show that the old cards were
        // removed, not just covered.
        assertEquals(0, laidOut(list(fragment(home, FragmentAssign.class))));
    }

    /**
     * Maps ride ids to their pickup addresses on the server, in the order given, so the result can
     * be compared with the on-screen order.
     */
    private List<String> pickups(int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(server.ride(id).get("pickup_address").getAsString());
        }
        return out;
    }

    /**
     * Reads the pickup text of each laid-out card. laidOut is called again on every pass of the
     * loop.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < laidOut(list); i++) {
            out.add(text(list.getChildAt(i), R.id.c_ridePickup_assign));
        }
        return out;
    }

    /** The driver's pull: SwipeRefreshLayout calls its listener when its spinner animation ends, which Robolectric does not draw. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is private to SwipeRefreshLayout; if no listener had been set, the call below
        // would throw NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The refreshing state is set first, as a real pull would leave it, so the screen's
        // handling sees the spinner on.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A user's request to the server, as that user's app makes it. */
    private JsonObject as(String username, String path, FormBody form) throws Exception {
        // The token is sent as-is in the Authorization header; a user without a token makes
        // get("token") return null and throw.
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form)
                .header("Authorization", server.user(username).get("token").getAsString()).build();
        // The call runs synchronously on the test thread, and the body must be a JSON object.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
