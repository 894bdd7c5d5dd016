package com.evvatec.serviceprovider.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.Dispatcher.Adapter.PricingScheme;
import com.evvatec.serviceprovider.Dispatcher.activities.AssignedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.CompletedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.OfferedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.PlannedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.ProfileViewActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.ReturnedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.WebActivity;
import com.evvatec.serviceprovider.Dispatcher.fragments.DriverBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.LocationBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.VehicleBottomSheet;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.evvatec.serviceprovider.Registration.activities.RateAndShareActivity;
import com.evvatec.serviceprovider.Registration.activities.SupportPageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import Utils.Constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import models.RideData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DispatcherJobsTest extends DispatcherTestBase {

    private static final int[] CARDS = {R.id.offerCard, R.id.plannedCard, R.id.assignedCard, R.id.completedCard, R.id.returnedCard};
    private static final int[] COUNTS = {R.id.txtoffersame, R.id.tvPlannedNo, R.id.tvAssignedNo, R.id.tvCompletedNo, R.id.tvReturnedNo};

    private List<String> shownCounts(Activity home) {
        String[] out = new String[COUNTS.length];
        for (int i = 0; i < COUNTS.length; i++) out[i] = text(home, COUNTS[i]);
        return Arrays.asList(out);
    }

    private List<String> serverCounts() {
        return Arrays.asList("" + count("offered"), "" + count("planned"), "" + count("assigned"),
                "" + (count("completed") + count("cancelled")), "" + count("returned"));
    }

    // D1: the overview shows company, name, location and the server's five counts; the refresh icon reloads
    // them after the server's state changed; the cards open the five lists.
    @Test
    public void homeShowsOverviewRefreshesAndOpensLists() throws Exception {
        DispatcherHomeActivity home = home();
        assertEquals("Siam Executive Cars", text(home, R.id.txtCompanyName));
        assertEquals("Somchai Prasert", text(home, R.id.txtDispatcherName));
        assertEquals("Bangkok", text(home, R.id.txtLocationName));
        assertEquals(Arrays.asList("4", "2", "4", "2", "1"), shownCounts(home));
        assertEquals(serverCounts(), shownCounts(home));
        // the supervisor of the same company bids on ride 101 from another device
        assertEquals(1, call("dispatcher/bidForJob", token("supervisor"), "rideId=101&bid_amount=1700").get("status").getAsInt());
        click(home, R.id.ivRefreshData);
        await("the counts to follow", () -> text(home, R.id.txtoffersame).equals("3"));
        assertEquals(serverCounts(), shownCounts(home));
        Class<?>[] lists = {OfferedRideActivity.class, PlannedRideActivity.class, AssignedRideActivity.class,
                CompletedRideActivity.class, ReturnedRideActivity.class};
        for (int i = 0; i < CARDS.length; i++) {
            click(home, CARDS[i]);
            assertEquals(lists[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // D1: without location permission the overview and the drawer header still load; only the city needs it.
    @Test
    public void homeLoadsWithoutLocationPermission() {
        Intent intent = logIn("dispatcher", "dispatch1");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DispatcherHomeActivity home = open(DispatcherHomeActivity.class, intent);
        await("the overview", () -> serverCounts().equals(shownCounts(home)));
        assertEquals("Siam Executive Cars", text(home, R.id.txtCompanyName));
        assertEquals("Somchai Prasert", text(home, R.id.tvUsername));
    }

    // D2: dispatcher/biddingInfo is stored on start and prices the offers: ride 104 (4000, posted 80 min ago,
    // pickup in 30 h) falls in band 1 (over 24 h): 70 % of the price, hour windows, +2 % for each 6-minute step
    // of the window opened 20 minutes ago (4 steps) -> 2800 * 1.08.
    @Test
    public void pricingSchemeIsStoredAndPricesOffers() {
        assertNull(Constants.getPricingScheme(app));
        DispatcherHomeActivity home = home();
        List<PricingScheme.DataBean> scheme = Constants.getPricingScheme(app);
        assertEquals(3, scheme.size());
        assertEquals(70, scheme.get(0).getBid_start(), 0);
        assertEquals(24, scheme.get(0).getPickup_greater_then(), 0);
        click(home, R.id.offerCard);
        OfferedRideActivity offers = follow(home, OfferedRideActivity.class);
        RecyclerView list = offers.findViewById(R.id.rvRidesList);
        await("ride 104 priced", () -> rowText(list, "Centara Grand").contains("฿ 3024.0"));
    }

    /** A geocoder answering the city of a fixed address, as the host's geocoding service would. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    // D3: a location the host reports is geocoded and its city shows on the home.
    @Test
    @Config(shadows = CityGeocoder.class)
    public void currentCityFollowsLocation() {
        DispatcherHomeActivity home = home();
        Address pattaya = new Address(Locale.US);
        pattaya.setLocality("Pattaya");
        CityGeocoder.found = Collections.singletonList(pattaya);
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(manager.getBestProvider(new Criteria(), false));
        here.setLatitude(12.9276);
        here.setLongitude(100.8771);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        await("the city", () -> text(home, R.id.CurrentCity).equals("Pattaya"));
    }

    // D4: drawer rows open their screens, the header the profile; Back asks before leaving; Logout asks, logs
    // out on the server, clears the session and opens the login; the old token is refused afterwards.
    @Test
    public void drawerOpensScreensAndLogsOut() throws Exception {
        DispatcherHomeActivity home = home();
        RecyclerView drawer = home.findViewById(R.id.rvDrawer);
        String[] rows = home.getResources().getStringArray(R.array.drawerdispatcherList);
        Class<?>[] opened = {WebActivity.class, WebActivity.class, SupportPageActivity.class, RateAndShareActivity.class};
        for (int i = 0; i < opened.length; i++) {
            tapRow(drawer, rows[i]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (i < 2) assertEquals(i + 1, intent.getIntExtra("key", -1));
        }
        click(home, R.id.mainheader);
        assertEquals(ProfileViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());

        String oldToken = Constants.getUserData(app).getToken();
        tapRow(drawer, rows[4]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginWithSignup.class.getName(), awaitStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(Constants.getUserData(app));
        assertFalse(server.user("dispatcher").has("token"));
        JsonObject refused = call("dispatcher/overview", oldToken, null);
        assertEquals(0, refused.get("status").getAsInt());
    }

    // D5: an offer's card shows the live price and countdown (ride 101: 1800, posted 50 min ago, pickup in
    // about 3 h -> band 3: 90 %, half-hour windows, +2 +2 +3 +3 % for 4 steps -> 1782); bidding from its detail
    // sends that price, the list reloads without the ride and the server has it planned.
    @Test
    public void bidOnOfferedRide() {
        DispatcherHomeActivity home = home();
        click(home, R.id.offerCard);
        OfferedRideActivity offers = follow(home, OfferedRideActivity.class);
        RecyclerView list = offers.findViewById(R.id.rvRidesList);
        await("ride 101 priced", () -> rowText(list, "Suvarnabhumi").contains("฿ 1782.0"));
        assertTrue(rowText(list, "Suvarnabhumi"), rowText(list, "Suvarnabhumi").matches(".*\\|00:0[0-4]:\\d\\d\\|.*"));
        tapRow(list, "Suvarnabhumi");
        Intent opened = awaitStarted(offers);
        DetaileRideDataActivity detail = open(DetaileRideDataActivity.class, opened);
        await("the live price", () -> text(detail, R.id.tvPrice).equals("฿ 1782.0"));
        click(detail, R.id.btnActionbid);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAssign).performClick();
        await("the bid", detail::isFinishing);
        assertEquals(detail.getString(R.string.rideBid), ShadowToast.getTextOfLatestToast());
        shadowOf(offers).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        await("the reloaded list", () -> list.getAdapter().getItemCount() == 3);
        assertNull(row(list, "Suvarnabhumi"));
        JsonObject ride = server.ride(101);
        assertEquals("planned", ride.get("state").getAsString());
        assertEquals(1782.0, ride.get("bid_amount").getAsDouble(), 0);
    }

    // D6: a planned ride gets a location, a driver of that location and a vehicle from the bottom sheets and is
    // assigned; the list reloads without it; the server has it assigned and the driver's list shows it.
    @Test
    public void assignPlannedRide() throws Exception {
        DispatcherHomeActivity home = home();
        click(home, R.id.plannedCard);
        PlannedRideActivity planned = follow(home, PlannedRideActivity.class);
        tapRow(planned, R.id.rvRidesList, "Asok BTS");
        Intent opened = awaitStarted(planned);
        DetaileRideDataActivity detail = open(DetaileRideDataActivity.class, opened);
        click(detail, R.id.layoutLocationVehicle);
        tapRow(sheet(detail, LocationBottomSheet.class).getView().findViewById(R.id.rvLocationList), "Suvarnabhumi Airport");
        assertEquals("Suvarnabhumi Airport , Bangkok East", text(detail, R.id.tvLocationVehicle));
        click(detail, R.id.layoutAssignee);
        RecyclerView drivers = sheet(detail, DriverBottomSheet.class).getView().findViewById(R.id.rvDriverList);
        tapRow(drivers, "Mr. Niran Kaewsai");
        assertEquals("Niran Kaewsai", text(detail, R.id.tvAssignee));
        click(detail, R.id.layoutVehicle);
        tapRow(sheet(detail, VehicleBottomSheet.class).getView().findViewById(R.id.rvVehicleList), "Camry");
        assertEquals("Toyota, Sedan", text(detail, R.id.tvVehicle));
        click(detail, R.id.btnActionbid);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAssign).performClick();
        await("the assignment", detail::isFinishing);
        shadowOf(planned).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        RecyclerView list = planned.findViewById(R.id.rvRidesList);
        await("the reloaded list", () -> list.getAdapter().getItemCount() == 1);
        JsonObject ride = server.ride(201);
        assertEquals("assigned", ride.get("state").getAsString());
        assertEquals(11, ride.get("driver_id").getAsInt());
        assertEquals(21, ride.get("vehicle_id").getAsInt());
        JsonObject driverList = call("getDriverRideList?driver_id=11&req_status=0", "Bearer " + token("driver"), null);
        assertTrue(driverList.toString().contains("\"id\":201"));
    }

    // D7: returning a planned ride opens the home, whose counts follow; the server has the ride returned.
    @Test
    public void returnPlannedRide() {
        DetaileRideDataActivity detail = plannedRide201();
        click(detail, R.id.btnActionReturn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DispatcherHomeActivity after = follow(detail, DispatcherHomeActivity.class);
        await("the new counts", () -> text(after, R.id.tvReturnedNo).equals("2"));
        assertEquals("1", text(after, R.id.tvPlannedNo));
        assertEquals("returned", server.ride(201).get("state").getAsString());
    }

    // D8: the assigned, completed and returned lists open a read-only detail with the ride's status history.
    // (No ride can be assigned to the dispatcher, so the branch to the driver's own detail is not reached.)
    @Test
    public void finishedListsShowStatusHistory() {
        DispatcherHomeActivity home = home();
        Object[][] cases = {{R.id.assignedCard, AssignedRideActivity.class, "Lumpini Park", 302, R.string.assigned},
                {R.id.completedCard, CompletedRideActivity.class, "Khao San Road", 402, R.string.completed},
                {R.id.returnedCard, ReturnedRideActivity.class, "IconSiam", 501, R.string.returned}};
        for (Object[] c : cases) {
            click(home, (int) c[0]);
            @SuppressWarnings("unchecked")
            Activity list = follow(home, (Class<? extends Activity>) c[1]);
            tapRow(list, R.id.rvRidesList, (String) c[2]);
            DetaileRideDataActivity detail = follow(list, DetaileRideDataActivity.class);
            assertEquals(detail.getString((int) c[4]), text(detail, R.id.tvTitle));
            assertEquals(View.GONE, detail.findViewById(R.id.btnActionbid).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.btnActionReturn).getVisibility());
            RecyclerView history = detail.findViewById(R.id.rvStatus);
            for (JsonElement s : server.ride((int) c[3]).getAsJsonArray("ride_all_status")) {
                String status = s.getAsJsonObject().get("status").getAsString();
                String at = s.getAsJsonObject().get("created_at").getAsString();
                assertTrue(status, listed(history).contains(status + "|" + at + "|"));
            }
        }
    }

    // D8: an assigned ride whose driver is the logged-in dispatcher opens the driver's ride screen.
    @Test
    public void ownAssignedRideOpensDriverRideScreen() {
        DispatcherHomeActivity home = open(DispatcherHomeActivity.class, logIn("supervisor", "super2"));
        click(home, R.id.assignedCard);
        Activity list = follow(home, AssignedRideActivity.class);
        tapRow(list, R.id.rvRidesList, "Pattaya Beach");
        Intent ride = awaitStarted(list);
        assertEquals(DriverRidesDetailsActivty.class.getName(), ride.getComponent().getClassName());
        assertEquals(304, new Gson().fromJson(ride.getStringExtra("data"), RideData.class).getId());
        assertTrue(ride.getBooleanExtra("enableNavigation", false));
    }

    // D9: the profile view opened from the drawer header shows the stored profile.
    @Test
    public void profileViewShowsStoredProfile() {
        DispatcherHomeActivity home = home();
        click(home, R.id.mainheader);
        ProfileViewActivity profile = follow(home, ProfileViewActivity.class);
        assertEquals("Somchai Prasert", text(profile, R.id.tvName));
        assertEquals("Siam Executive Cars", text(profile, R.id.tvCompanyName));
        assertEquals("somchai@siam-exec.example", text(profile, R.id.tvEmail));
        assertEquals("+ 66 812000001", text(profile, R.id.tvPhoneNumber));
        assertEquals("Bangkok", text(profile, R.id.tvLocation));
    }
}
