package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.FuelRecordActivity;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExpenseTest extends PaperworkTestBase {

    // V12: a toll paid by Easy Pass, its receipt and pass numbers scanned, is recorded and the form
    // resets.
    @Test
    public void scannedTollIsRecordedAndFormResets() {
        FuelRecordActivity form = openForm();
        assertEquals(View.VISIBLE, form.findViewById(R.id.spToll).getVisibility());
        scan(form, R.id.ivScanBarcode, "TR-5521");
        scan(form, R.id.ivScanBarcode2, "EP-0099");
        type(form, R.id.tvAmount, "90");
        type(form, R.id.tvRemark, "Motorway 7");
        JsonObject toll = submit(form, 1);
        assertEquals("Toll|90|TR-5521|EP-0099|Easy Pass|0|11|1|Motorway 7", fields(toll,
                "expense_type", "amount", "receipt_no", "parking_fees", "toll_paid_with", "cash", "driver_id", "branch_id", "remark"));
        assertEquals("", text(form.findViewById(android.R.id.content), R.id.tvTollReceiptNo));
    }

    // V12: a fuel expense paid by card needs the card; the receipt photo goes through the camera
    // and uCrop and is sent with it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipt view decodes the photo file
    public void fuelByCardIsSentWithTheCroppedReceipt() throws Exception {
        FuelRecordActivity form = openForm();
        ((Spinner) form.findViewById(R.id.spExpense)).setSelection(1);
        await("the card row", () -> form.findViewById(R.id.linearCardInfo).getVisibility() == View.VISIBLE);
        type(form, R.id.tvAmount, "1500");
        click(form, R.id.btnAction);
        assertEquals("Enter Card", ShadowToast.getTextOfLatestToast());
        scan(form, R.id.ivScanBarcode1, "CARD-4455");

        File taken = photograph(form, R.id.ivReceipt);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertEquals(Uri.fromFile(taken), output);
        // a Pictures folder that takes no new file: the camera is not started, the photo taken stays
        Path blocked = Files.createTempDirectory("blocked");
        Files.createFile(Files.createDirectories(blocked.resolve(Environment.DIRECTORY_PICTURES)).resolve("pics"));
        ShadowEnvironment.setExternalStoragePublicDirectory(blocked);
        while (shadowOf(form).getNextStartedActivityForResult() != null) ; // set aside what was started before
        click(form, R.id.ivReceipt);
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        assertEquals("Cannot write images to external storage", ShadowToast.getTextOfLatestToast());

        // the system rebuilds the form while uCrop is in front; the rebuilt form keeps the photo
        FuelRecordActivity shown = recreated(form);
        shadowOf(shown).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        JsonObject fuel = submit(shown, 1);
        assertEquals("Fuel|1500|0|CARD-4455|", fields(fuel, "expense_type", "amount", "cash", "card_no", "toll_paid_with"));
        assertTrue(fuel.get("image_url").getAsString().endsWith(".jpg"));
    }

    // V12 rules: no amount is refused; a toll paid in cash asks for a receipt; fuel paid in cash
    // needs no card; other types send no toll payment.
    @Test
    public void expenseFieldsFollowTypeAndPayment() {
        FuelRecordActivity form = openForm();
        click(form, R.id.btnAction);
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.spToll)).setSelection(1);
        await("the receipt photo", () -> form.findViewById(R.id.ivReceipt).getVisibility() == View.VISIBLE);
        type(form, R.id.tvParkingFees, "R-310");
        type(form, R.id.tvAmount, "45");
        assertEquals("Toll|Cash|R-310", fields(submit(form, 1), "expense_type", "toll_paid_with", "parking_fees"));

        ((Spinner) form.findViewById(R.id.spExpense)).setSelection(1);
        await("the card row", () -> form.findViewById(R.id.linearCardInfo).getVisibility() == View.VISIBLE);
        ((CheckBox) form.findViewById(R.id.cbCash)).setChecked(true);
        assertEquals(View.GONE, form.findViewById(R.id.linearCardInfo).getVisibility());
        type(form, R.id.tvAmount, "800");
        assertEquals("Fuel|1||", fields(submit(form, 2), "expense_type", "cash", "card_no", "toll_paid_with"));

        ((Spinner) form.findViewById(R.id.spExpense)).setSelection(5);
        await("the receipt photo", () -> form.findViewById(R.id.spToll).getVisibility() == View.GONE);
        type(form, R.id.tvAmount, "200");
        type(form, R.id.tvRemark, "Child seat");
        assertEquals("Others|200||Child seat", fields(submit(form, 3), "expense_type", "amount", "toll_paid_with", "remark"));
    }

    /** The expense form as the driver's home opens it. */
    private FuelRecordActivity openForm() {
        DriverHomeActivity home = openHome();
        click(home, R.id.btnFuelRecord);
        return open(FuelRecordActivity.class, awaitStarted(home));
    }

    /** Submits the form; returns the expense the server recorded (the count-th) once the form has reset. */
    private JsonObject submit(FuelRecordActivity form, int count) {
        click(form, R.id.btnAction);
        await("the expense", () -> server.expenses().size() == count);
        await("the form to reset", () -> text(form.findViewById(android.R.id.content), R.id.tvAmount).isEmpty());
        assertEquals("Data submitted.", ShadowToast.getTextOfLatestToast());
        return server.expenses().get(count - 1).getAsJsonObject();
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String k : keys) out.append(out.length() == 0 ? "" : "|").append(o.has(k) ? o.get(k).getAsString() : "-");
        return out.toString();
    }
}
