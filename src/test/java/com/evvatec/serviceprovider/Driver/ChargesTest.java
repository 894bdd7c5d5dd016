package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.TPOActivity;
import com.evvatec.serviceprovider.Driver.fragments.InfoFragment;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChargesTest extends PaperworkTestBase {

    // V8: from the info tab of a ride with no charges, the driver enters a scanned toll receipt with
    // its fee and a parking fee, and photographs both receipts; they are saved on the ride, each
    // photo as its row's image, and listed on its info tab afterwards.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipt views decode the photo files
    public void chargesAreSavedAndShownOnTheInfoTab() throws Exception {
        DriverHomeActivity home = openHome();
        DriverRidesDetailsActivty ride = openRide(home, 0, 301);
        tab(ride, InfoFragment.class).findViewById(R.id.btnSubmit_Addition).performClick();
        TPOActivity charges = open(TPOActivity.class, awaitStarted(ride));
        assertEquals(View.GONE, charges.findViewById(R.id.btnActionLater).getVisibility());
        click(charges, R.id.btnAction);
        assertEquals("Enter at least one fee", ShadowToast.getTextOfLatestToast());

        scan(charges, R.id.ivScanBarcode, "T-7781");
        type(charges, R.id.tvTollFees, "60");
        type(charges, R.id.tvParkingReceiptNo, "P-204");
        type(charges, R.id.tvParkingFees, "40");
        File[] photos = {photograph(charges, R.id.ivReceipt), photograph(charges, R.id.ivReceipt1)};
        TPOActivity shown = recreated(charges); // the system rebuilds the screen; the photos stay
        click(shown, R.id.btnAction);
        await("the charges to be saved", shown::isFinishing);
        assertEquals("Data submitted.", ShadowToast.getTextOfLatestToast());
        JsonArray saved = server.ride(301).getAsJsonArray("additional_expense");
        assertEquals(2, saved.size());
        JsonObject toll = saved.get(0).getAsJsonObject();
        assertEquals("Toll T-7781 60", toll.get("expense_type").getAsString() + " " + toll.get("receipt_no").getAsString() + " " + toll.get("amount").getAsString());
        for (int i = 0; i < photos.length; i++) {
            try (InputStream served = new URL(saved.get(i).getAsJsonObject().get("image_url").getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(photos[i].toPath()), served.readAllBytes());
            }
        }

        View info = tab(openRide(openHome(), 0, 301), InfoFragment.class);
        assertEquals(View.GONE, info.findViewById(R.id.btnSubmit_Addition).getVisibility());
        assertEquals(Arrays.asList("Receipt No. T-7781", "Receipt No. P-204"), texts(info.findViewById(R.id.rvAddExp), R.id.tvDetails));
        assertTrue(texts(info.findViewById(R.id.rvAddExp), R.id.tvAmount).contains("Amount: ฿ 40"));
        ImageView thumbnail = rows(info.findViewById(R.id.rvAddExp)).get(0).findViewById(R.id.ivAssign);
        await("the receipt's thumbnail", () -> isPhoto(thumbnail));
        thumbnail.performClick();
        ImageView full = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        await("the receipt in full", () -> isPhoto(full));
    }

    /** Shows a bitmap of the photographed size (the placeholder and error icons are drawables of another kind). */
    private static boolean isPhoto(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == 60;
    }
}
