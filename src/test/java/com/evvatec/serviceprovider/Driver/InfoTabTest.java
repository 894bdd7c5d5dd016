/*
 * Checks the ride detail tabs and the extra-info screen against the server's rides.
 * PaperworkTestBase.tab() selects the pager page holding a fragment type and returns its view. The
 * same home is reused to open an assigned ride and then a completed one. The late-December case
 * edits the card's Intent before opening the details, so only the date formatting on the info tab
 * is under test.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.ExtraRideInfoActivity;
import com.evvatec.serviceprovider.Driver.activities.TPOActivity;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.Driver.fragments.InfoFragment;
import com.evvatec.serviceprovider.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InfoTabTest extends PaperworkTestBase {

    // V6: the info tab of an assigned ride shows its details, timeline and extra stops; with no
    // expense yet its button opens TPOActivity. A completed ride lists its toll, whose image opens.
    @Test
    public void infoTabShowsRideStopsAndExpenses() {
        DriverHomeActivity home = openHome();
        DriverRidesDetailsActivty ride = openRide(home, 0, 301);
        View info = tab(ride, InfoFragment.class);
        // These values come from ride 301 on the server, as passed in the Intent that the home
        // card started.
        assertEquals("Kevin Tan", text(info, R.id.tvPassengerType));
        assertEquals("Airport transfer", text(info, R.id.tvPickupsignType));
        assertEquals("32 KM", text(info, R.id.tvRideDistanseType));
        assertEquals("VIP guest, bottled water please", text(info, R.id.c_ride_remark));
        assertEquals("2 Sukhumvit 57, Bangkok", text(info, R.id.tvRidedestinationType));
        assertEquals("BK-24301", text(info, R.id.tvRideBookingNoType));
        assertEquals("Toyota Camry", text(info, R.id.tvRideCategoryType));
        assertEquals("4KT 1021", text(info, R.id.tvRideVehiclePlateType));
        // The timeline lists its statuses in order, ending with the ride's current one.
        assertEquals(Arrays.asList("Planned", "Assigned"), texts(info.findViewById(R.id.rvStatus), R.id.tvTitle));
        // Each extra stop is shown with its 1-based position in front of the name.
        assertEquals(Arrays.asList("1. Central World, Ratchadamri Rd"), texts(info.findViewById(R.id.rvAddStops), R.id.tvName));
        // Ride 301 has no expense yet, so the expense list is hidden and the add button stays
        // available.
        assertEquals(View.GONE, info.findViewById(R.id.rvAddExp).getVisibility());
        info.findViewById(R.id.btnSubmit_Addition).performClick();
        Intent tpo = awaitStarted(ride);
        assertEquals(TPOActivity.class.getName(), tpo.getComponent().getClassName());
        assertEquals("301", tpo.getStringExtra("rideId"));
        // getBooleanExtra defaults to true here, so false proves the screen set showLater
        // explicitly.
        assertFalse(tpo.getBooleanExtra("showLater", true));

        // Tab 1 of the same home is the completed list; ride 401 there carries a toll expense.
        info = tab(openRide(home, 1, 401), InfoFragment.class);
        assertEquals(View.GONE, info.findViewById(R.id.btnSubmit_Addition).getVisibility());
        View toll = rows(info.findViewById(R.id.rvAddExp)).get(0);
        assertEquals("Toll", text(toll, R.id.tvName));
        assertEquals("Receipt No. T-55120", text(toll, R.id.tvDetails));
        // The amount is shown with the baht sign and a space before the number.
        assertEquals("Amount: ฿ 75", text(toll, R.id.tvAmount));
        toll.findViewById(R.id.ivAssign).performClick();
        // The tapped receipt must open a showing dialog whose first content child is an ImageView.
        ViewGroup image = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && image.getChildAt(0) instanceof ImageView);
    }

    // V6: a ride dated in the year's last days (as the home passes it) shows that year, not the next.
    @Test
    public void lateDecemberRideShowsItsYear() {
        DriverHomeActivity home = openHome();
        card(list(fragment(home, FragmentAssign.class)), 301).performClick();
        Intent ride = shadowOf(home).getNextStartedActivity();
        // Only the first job_date string value is replaced. If data held no such key, the Intent
        // would be unchanged and the year check would fail.
        ride.putExtra("data", ride.getStringExtra("data").replaceFirst("\"job_date\":\"[^\"]*\"", "\"job_date\":\"2025-12-29\""));
        assertEquals("29 Dec, 2025", text(tab(openDetails(ride), InfoFragment.class), R.id.tvRideDate));
    }

    // V11: the toolbar's info button opens ExtraRideInfoActivity with the ride's fields.
    @Test
    public void extraRideInfoShowsTheRide() {
        // The toolbar button starts ExtraRideInfoActivity; the test opens the Intent it starts
        // with the same extras.
        DriverRidesDetailsActivty ride = openRide(openHome(), 0, 301);
        ride.findViewById(R.id.ivExtraInfo).performClick();
        ExtraRideInfoActivity extra = open(ExtraRideInfoActivity.class, awaitStarted(ride));
        View root = extra.findViewById(android.R.id.content);
        assertEquals("SQ 706", text(root, R.id.edtFlightNumber));
        assertEquals("Kevin Tan", text(root, R.id.etPassName));
        assertEquals("REF-8841", text(root, R.id.etrefNumber));
        assertEquals("Toyota Camry", text(root, R.id.etVehicleType));
        assertEquals("Sedan", text(root, R.id.etVehiclemodel));
        assertEquals("4KT 1021", text(root, R.id.etVehicleplate));
        assertEquals("Black", text(root, R.id.etVehiclecolor));
    }
}
