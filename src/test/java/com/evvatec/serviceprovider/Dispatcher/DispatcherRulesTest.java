package com.evvatec.serviceprovider.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.Dispatcher.Adapter.PricingScheme;
import com.evvatec.serviceprovider.Dispatcher.activities.AssignedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.OfferedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.PlannedRideActivity;
import com.evvatec.serviceprovider.Dispatcher.fragments.DriverBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.LocationBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.VehicleBottomSheet;
import com.evvatec.serviceprovider.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import Utils.Constants;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DispatcherRulesTest extends DispatcherTestBase {

    private static final String SCHEME = "[{id:1,pickup_less_then:0,pickup_greater_then:24,bid_start:70,first_jump:2,next_jump:3,last_jump:5,total_jump:10},"
            + "{id:2,pickup_less_then:24,pickup_greater_then:6,bid_start:80,first_jump:2,next_jump:3,last_jump:4,total_jump:10},"
            + "{id:3,pickup_less_then:6,pickup_greater_then:0,bid_start:90,first_jump:2,next_jump:3,last_jump:4,total_jump:5}]";

    /** checkPricing's answer for a ride posted at `posted` with pickup at `pickup`, passed as the offered list does. */
    private static JSONObject price(double price, Calendar posted, Calendar pickup) {
        List<PricingScheme.DataBean> scheme = new Gson().fromJson(SCHEME, new TypeToken<List<PricingScheme.DataBean>>() { }.getType());
        String dateAndTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(pickup.getTime());
        String createdAt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(posted.getTime());
        return Constants.checkPricing(7, price, Constants.DateFormat(dateAndTime, "1"), Constants.DateFormat(createdAt, "2"), scheme);
    }

    private static Calendar fromNow(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return c;
    }

    private static Calendar tomorrowAt(int hourOfDay, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // D2/D5: checkPricing picks the band by the time from posting to pickup, starts at the band's share of the
    // price and adds its jumps per 6-minute step of the current window; the countdown runs to the next step.
    // Morning, noon and afternoon times are read as such (not 12 hours early). A ride posted at its pickup time
    // fits no band and gets no price; a locale that writes decimal commas gets the same prices.
    @Test
    public void checkPricingWindowsAndSteps() throws Exception {
        // posted 13 minutes ago: third step of the window (over 24 h: hour windows, 70 %, +2 % a step;
        // 6-24 h: hour windows, 80 %; under 6 h: half-hour windows, 90 %, +2 +2 +3 %); next step in 5 minutes
        double[][] bands = {{30 * 60, 700 * 1.06}, {12 * 60, 800 * 1.06}, {3 * 60, 900 * 1.07}};
        for (double[] band : bands) {
            JSONObject o = price(1000, fromNow(-13), fromNow((int) band[0]));
            assertEquals(band[0] + " min", band[1], o.getDouble("finalPrice"), 0.001);
            assertEquals(5 * 60000, o.getLong("changesIn"), 3000);
        }
        // rides posted tomorrow a few hours before pickup (07:00-11:00, 10:00-12:30, 13:00-17:00): the first
        // window opens at posting, first step 90 % +2 %, countdown to posting + 6 min
        int[][] times = {{7, 0, 11, 0}, {10, 0, 12, 30}, {13, 0, 17, 0}};
        for (int[] t : times) {
            Calendar posted = tomorrowAt(t[0], t[1]);
            JSONObject o = price(1800, posted, tomorrowAt(t[2], t[3]));
            assertEquals(1652.4, o.getDouble("finalPrice"), 0.001);
            assertEquals(posted.getTimeInMillis() + 6 * 60000 - System.currentTimeMillis(), o.getLong("changesIn"), 3000);
        }
        assertNull(price(1800, tomorrowAt(12, 0), tomorrowAt(12, 0)));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1652.4, price(1800, tomorrowAt(7, 0), tomorrowAt(11, 0)).getDouble("finalPrice"), 0.001);
        } finally {
            Locale.setDefault(locale);
        }
    }

    // D6: assigning needs a location before the driver list, then a driver and a vehicle: each missing one gives
    // a snackbar and an error icon, and nothing is sent.
    @Test
    public void assignNeedsDriverAndVehicle() {
        DetaileRideDataActivity detail = plannedRide201();
        click(detail, R.id.layoutAssignee);
        assertEquals("Select Location", ShadowToast.getTextOfLatestToast());
        assign(detail);
        assertShown(detail, R.string.lbl_driver_not_null, R.id.tvAssignee);
        click(detail, R.id.layoutLocationVehicle);
        tapRow(sheet(detail, LocationBottomSheet.class).getView().findViewById(R.id.rvLocationList), "Sukhumvit");
        click(detail, R.id.layoutAssignee);
        RecyclerView drivers = sheet(detail, DriverBottomSheet.class).getView().findViewById(R.id.rvDriverList);
        tapRow(drivers, "Mr. Prasit Chaiyo");
        assign(detail);
        assertShown(detail, R.string.lbl_vehicle_not_null, R.id.tvVehicle);
        assertFalse(detail.isFinishing());
        assertEquals("planned", server.ride(201).get("state").getAsString());
        assertFalse(server.ride(201).has("driver_id"));
    }

    private static void assign(DetaileRideDataActivity detail) {
        click(detail, R.id.btnActionbid);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAssign).performClick();
        idle();
    }

    private static void assertShown(DetaileRideDataActivity detail, int message, int field) {
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(detail.getString(message)));
        assertNotNull(((TextView) detail.findViewById(field)).getCompoundDrawables()[2]);
    }

    // D5: a ride the company already bid on says so on its card; its detail hides the bid button, and its
    // action only alerts: nothing is sent.
    @Test
    public void alreadyBidRideSendsNothing() {
        DispatcherHomeActivity home = home();
        click(home, R.id.offerCard);
        OfferedRideActivity offers = follow(home, OfferedRideActivity.class);
        RecyclerView list = offers.findViewById(R.id.rvRidesList);
        await("ride 103 marked", () -> rowText(list, "Don Mueang").contains("Already Bid"));
        tapRow(list, "Don Mueang");
        DetaileRideDataActivity detail = follow(offers, DetaileRideDataActivity.class);
        View bid = detail.findViewById(R.id.btnActionbid);
        assertEquals(View.GONE, bid.getVisibility());
        bid.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAssign).performClick();
        idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(texts(alert.getWindow().getDecorView()).contains("You have already bid on this ride"));
        assertFalse(detail.isFinishing());
        assertEquals("offered", server.ride(103).get("state").getAsString());
        assertEquals("[1]", server.ride(103).get("bids").toString());
    }

    // D5: leaving an offer's detail and the offers list stops their live prices and countdowns.
    @Test
    public void leftOfferScreensStopTheirPriceLoops() throws Exception {
        DispatcherHomeActivity home = home();
        click(home, R.id.offerCard);
        ActivityController<OfferedRideActivity> offers = Robolectric.buildActivity(OfferedRideActivity.class, awaitStarted(home)).setup();
        RecyclerView list = offers.get().findViewById(R.id.rvRidesList);
        tapRow(list, "Suvarnabhumi");
        ActivityController<DetaileRideDataActivity> detail = Robolectric.buildActivity(DetaileRideDataActivity.class, awaitStarted(offers.get())).setup();
        TextView countdown = detail.get().findViewById(R.id.tvBidTime);
        await("the countdown", () -> countdown.length() > 0);
        detail.pause().stop().destroy();
        offers.pause().stop().destroy();
        String row = rowText(list, "Suvarnabhumi"), shown = countdown.getText().toString();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, countdown.getText().toString());
        assertEquals(row, rowText(list, "Suvarnabhumi"));
    }

    // D5/D6/D8: on a device whose locale writes decimals with a comma, a fractional price shows in the offers list
    // (ride 103: 3200 -> 70 % +2 %) and a fractional bid in the planned and the assigned ride's detail.
    @Test
    public void fractionalBidShowsUnderCommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            DispatcherHomeActivity home = home();
            click(home, R.id.offerCard);
            RecyclerView offers = follow(home, OfferedRideActivity.class).findViewById(R.id.rvRidesList);
            await("ride 103 priced", () -> rowText(offers, "Don Mueang").contains("฿ 2284.8"));
            click(home, R.id.plannedCard);
            PlannedRideActivity planned = follow(home, PlannedRideActivity.class);
            tapRow(planned, R.id.rvRidesList, "Chatuchak Market");
            assertEquals("฿ 1275.5", text(follow(planned, DetaileRideDataActivity.class), R.id.tvPrice));
            assertEquals(1, call("dispatcher/assignRide", token("supervisor"), "rideId=202&vehicleId=21&driverId=11").get("status").getAsInt());
            click(home, R.id.assignedCard);
            AssignedRideActivity assigned = follow(home, AssignedRideActivity.class);
            tapRow(assigned, R.id.rvRidesList, "Chatuchak Market");
            assertEquals("฿ 1275.5", text(follow(assigned, DetaileRideDataActivity.class), R.id.tvPrice));
        } finally {
            Locale.setDefault(before);
        }
    }

    // D6: the location, driver and vehicle sheets closed before their request fails still show the failure.
    @Test
    public void closedSheetsShowLateFailures() throws Exception {
        DetaileRideDataActivity detail = plannedRide201();
        click(detail, R.id.layoutLocationVehicle);
        tapRow(sheet(detail, LocationBottomSheet.class).getView().findViewById(R.id.rvLocationList), "Sukhumvit");
        click(detail, R.id.layoutAssignee);
        tapRow(sheet(detail, DriverBottomSheet.class).getView().findViewById(R.id.rvDriverList), "Mr. Prasit Chaiyo");
        int toasts = ShadowToast.shownToastCount();
        // a server that takes the requests without answering, and drops them once the sheets are closed
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("serviceprovider.baseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            click(detail, R.id.layoutVehicle);
            sheet(detail, VehicleBottomSheet.class).dismiss();
            click(detail, R.id.changeDriver);
            sheet(detail, DriverBottomSheet.class).dismiss();
            click(detail, R.id.changeLocation);
            sheet(detail, LocationBottomSheet.class).dismiss();
            idle();
        }
        await("the three failures", () -> ShadowToast.shownToastCount() == toasts + 3);
        assertEquals(detail.getString(R.string.errorCheckNet), ShadowToast.getTextOfLatestToast());
    }

    // D7/D1: a request the server refuses shows its message (the ride was returned from another device
    // meanwhile); an unreachable server shows the connection-failure toast.
    @Test
    public void refusalAndUnreachableServerShowToasts() throws Exception {
        DispatcherHomeActivity home = home();
        click(home, R.id.plannedCard);
        PlannedRideActivity planned = follow(home, PlannedRideActivity.class);
        tapRow(planned, R.id.rvRidesList, "Asok BTS");
        DetaileRideDataActivity detail = follow(planned, DetaileRideDataActivity.class);
        assertEquals(1, call("dispatcher/returnRide?ride_id=201", token("supervisor"), null).get("status").getAsInt());
        click(detail, R.id.btnActionReturn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the refusal", () -> "Ride 201 is not one of your planned rides".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("serviceprovider.baseUrl", "http://127.0.0.1:" + closed + "/api/");
        click(home, R.id.ivRefreshData);
        await("the connection failure", () -> home.getString(R.string.errorCheckNet).equals(ShadowToast.getTextOfLatestToast()));
    }
}
