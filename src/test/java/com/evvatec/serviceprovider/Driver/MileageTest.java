/*
 * Walks the mileage screen opened from the home through a check-in and then a check-out. Each
 * submission is confirmed by the server's mileage list growing by one. The spinner's second entry
 * reveals the mileage row, and the plate and mileage values are typed into fields named for tolls
 * and parking. fields() flattens each recorded entry into one space-separated string for
 * comparison.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.PropertyMileInActivity;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MileageTest extends PaperworkTestBase {

    // V13: a vehicle checked in by its scanned plate (no mileage), then out with a typed plate and
    // its mileage; both are recorded for the driver and the form resets.
    @Test
    public void mileageInAndOutAreRecorded() {
        DriverHomeActivity home = openHome();
        click(home, R.id.btnMileage);
        PropertyMileInActivity mileage = open(PropertyMileInActivity.class, awaitStarted(home));
        // The default spinner choice is check-in, which hides the mileage row, so none is entered
        // or sent.
        assertEquals(View.GONE, mileage.findViewById(R.id.linearMileage).getVisibility());
        scan(mileage, R.id.ivScanBarcode, "4KT 1021");
        click(mileage, R.id.btnAction);
        await("the check-in", () -> server.mileages().size() == 1);
        // The plate field emptying shows that the form reset after the check-in.
        await("the form to reset", () -> text(mileage.findViewById(android.R.id.content), R.id.tvTollReceiptNo).isEmpty());
        assertEquals("Data submitted.", ShadowToast.getTextOfLatestToast());

        ((Spinner) mileage.findViewById(R.id.spinner)).setSelection(1);
        await("the mileage row", () -> mileage.findViewById(R.id.linearMileage).getVisibility() == View.VISIBLE);
        // The plate and mileage values go into fields with toll and parking ids, the ids this
        // layout uses for them.
        type(mileage, R.id.tvTollReceiptNo, "3NG 7788");
        type(mileage, R.id.tvParkingFees, "52340");
        click(mileage, R.id.btnAction);
        await("the check-out", () -> server.mileages().size() == 2);
        JsonArray m = server.mileages();
        // The check-in has in_out 1 and an empty mileage, which leaves the trailing space. The
        // check-out has in_out 0 with mileage 52340.
        assertEquals("4KT 1021 1 11 ", fields(m, 0));
        assertEquals("3NG 7788 0 11 52340", fields(m, 1));
    }

    /**
     * getAsInt requires in_out and driver_id to be numeric, and a missing key makes get return
     * null, so the call throws.
     */
    private static String fields(JsonArray m, int i) {
        JsonObject o = m.get(i).getAsJsonObject();
        return o.get("plat_no").getAsString() + " " + o.get("in_out").getAsInt() + " " + o.get("driver_id").getAsInt() + " " + o.get("mileage").getAsString();
    }
}
