/*
 * Checks the ride-details screen that RideTestBase opens from the home's assigned list. One test
 * covers the three tabs and the chat and extra-info screens, which get the ride as JSON in "data".
 * Another drives the location service by hand with simulated fixes and reads the tracking points
 * off the fake server through points(). The last checks the rationale snackbar shown after the
 * location permission was denied.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvatec.serviceprovider.Driver.activities.ChatActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.ExtraRideInfoActivity;
import com.evvatec.serviceprovider.Driver.fragments.ExtrasFragment;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.Driver.fragments.InfoFragment;
import com.evvatec.serviceprovider.Driver.fragments.RideFragment;
import com.evvatec.serviceprovider.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import Services.LocationMoniteringService;

import models.RideData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RideDetailsTest extends RideTestBase {

    // V2: a ride opened from the home shows its three tabs; the chat and the extra info get the ride in "data".
    @Test
    public void rideDetailsShowsTabsAndOpensChatAndExtraInfo() {
        // Logs in, shows the home and taps ride 301's card; the screen is closed again after the
        // test.
        DriverRidesDetailsActivty details = openRide(301);
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        // fragment() throws an AssertionError when no fragment of the type exists, so these three
        // calls assert that each tab is present.
        assertEquals(3, tabs.getTabCount());
        fragment(details, RideFragment.class);
        fragment(details, InfoFragment.class);
        fragment(details, ExtrasFragment.class);

        click(details, R.id.ivChat);
        // getNextStartedActivity takes intents off a queue, so the chat intent has to be read
        // before the extra-info tap.
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The "data" extra is the ride serialized as JSON; it is decoded with Gson and only its id
        // is compared.
        assertEquals(301, new Gson().fromJson(chat.getStringExtra("data"), RideData.class).getId());
        click(details, R.id.ivExtraInfo);
        Intent info = shadowOf(details).getNextStartedActivity();
        assertEquals(ExtraRideInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(301, new Gson().fromJson(info.getStringExtra("data"), RideData.class).getId());
    }

    // V5: opening an assigned ride starts the location service; the fixes the host reports become tracking points.
    @Test
    public void openedRideTracksTheHostsFixes() {
        openRide(301);
        // The first service the ride screen starts must be the location service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationMoniteringService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test creates the
        // service and delivers its start command itself before any fix is reported.
        Robolectric.buildService(LocationMoniteringService.class, started).create().startCommand(0, 1);

        reportLocation(13.6901, 100.7502);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the service asks for a fix every 10 s
        // A second, different fix arrives after the service's 10-second request.
        reportLocation(13.7002, 100.7003);
        // (a ride screen another test left open receives the same fixes: points are compared without repeats)
        await("the second point", () -> points().contains("301 11 13.7002 100.7003"));
        // Each point reads as ride id, driver id, latitude and longitude; the driver here is 11.
        assertEquals(Arrays.asList("301 11 13.6901 100.7502", "301 11 13.7002 100.7003"), points());
    }

    // V5: a driver who once denied the location is told why the ride needs it, and the snackbar's action asks again.
    @Test
    public void deniedLocationIsExplainedAndAskedAgain() {
        DriverHomeActivity home = openHome();
        // Both location permissions are denied, and a rationale is due for the fine one, the case
        // a driver who denied once is in.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).denyPermissions(location);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(location[0], true);
        // The card is tapped only after the permission state is set, so that the ride screen sees
        // the denial when it opens.
        card(list(fragment(home, FragmentAssign.class)), 301).performClick();
        DriverRidesDetailsActivty details = openDetails(shadowOf(home).getNextStartedActivity());
        // Idling lets the screen post its snackbar before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = details.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(details.getString(R.string.permission_rationale), text.getText().toString());
        details.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar's action asks again for both permissions, in this order.
        assertArrayEquals(location, shadowOf(details).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * A LinkedHashSet keeps the order points were first posted while dropping the repeats that a
     * second open ride screen sends for the same fix.
     */
    private List<String> points() {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : server.tracking()) {
            JsonObject p = e.getAsJsonObject();
            // The ride and driver ids go through JsonElement's toString, so a JSON number prints
            // as its digits, e.g. "301 11 13.6901 100.7502".
            out.add(p.get("ride_id") + " " + p.get("driver_id") + " " + p.get("latitude").getAsString() + " " + p.get("longitude").getAsString());
        }
        return new ArrayList<>(out);
    }
}
