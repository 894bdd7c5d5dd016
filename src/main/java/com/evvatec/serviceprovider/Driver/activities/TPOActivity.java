/*
 * Collects four fee amounts, the toll and parking receipt numbers, an expense type from a spinner
 * and up to three receipt photos, then posts them all in one addRideExpense call through
 * Connector. The camera app writes each photo into a file whose path is kept in photoPaths at slot
 * 0–2. That same index selects the ImageView in receipts and the request code REQUEST_PHOTO +
 * slot. The paths are saved across recreation. A barcode scan through IntentIntegrator fills the
 * toll receipt number. Both a successful submission and the skip button end in done().
 */
package com.evvatec.serviceprovider.Driver.activities;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityTpoBinding;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import models.BaseData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Toll, parking and other charges of a ride ("rideId" extra) with their receipt photos, sent to
 * addRideExpense.
 * "showLater" (after the signature) also offers to skip, and leaving then goes to the driver home.
 */
public class TPOActivity extends BaseActivity {

    /**
     * Request codes of the receipt photos: toll, parking, other.
     */
    static final int REQUEST_PHOTO = 31;

    ActivityTpoBinding binding;
    String TAG = getClass().getSimpleName();
    String rideId;
    boolean showLater;
    /**
     * Both permissions are checked on every photo tap, and the camera opens only when all are
     * granted.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds one file path per receipt slot, or null when the slot has no photo. The whole array,
     * nulls included, is handed to addRideExpense.
     */
    String[] photoPaths = new String[3];
    /**
     * Must keep the same order as photoPaths and the request-code offsets.
     */
    ImageView[] receipts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tpo);
        rideId = getIntent().getStringExtra("rideId");
        showLater = getIntent().getBooleanExtra("showLater", false);
        receipts = new ImageView[]{binding.ivReceipt, binding.ivReceipt1, binding.ivReceipt2};
        // The camera may be in front while this screen is recreated; the photos' paths come back.
        if (savedInstanceState != null) photoPaths = savedInstanceState.getStringArray("photoPaths");

        binding.btnActionLater.setVisibility(showLater ? View.VISIBLE : View.GONE);
        // Skipping leaves without sending anything and follows the same showLater routing as a
        // successful submission.
        binding.btnActionLater.setOnClickListener(v -> done());
        // Close only finishes, even when showLater is set, so unlike done() it never opens the
        // driver home.
        binding.ivClose.setOnClickListener(v -> finish());
        binding.btnAction.setOnClickListener(v -> submitData());
        binding.ivScanBarcode.setOnClickListener(v ->
                new IntentIntegrator(this).setCaptureActivity(CaptureActivityPortrait.class).initiateScan());
        for (int i = 0; i < receipts.length; i++) {
            // Copied into a final local so each listener keeps its own slot index.
            final int slot = i;
            receipts[i].setOnClickListener(v -> takePicture(slot));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved every time, null entries included, so a path set just before the camera opened is
        // still known when the result arrives in a recreated activity.
        outState.putStringArray("photoPaths", photoPaths);
    }

    /**
     * After the signature the ride is over, so the driver goes home; otherwise back to the ride.
     */
    void done() {
        if (showLater) {
            Intent intent = new Intent(this, DriverHomeActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so the ride screens beneath are
            // gone and Back from home does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    private String text(android.widget.EditText editText) {
        // Trimmed, so a field holding only spaces counts as empty.
        return editText.getText().toString().trim();
    }

    private void submitData() {
        // At least one of the four amount fields must be filled. Receipt numbers or photos alone
        // are not enough.
        if (text(binding.tvTollFees).isEmpty() && text(binding.tvParkingFees).isEmpty()
                && text(binding.tvMfee).isEmpty() && text(binding.tvOthersFees).isEmpty()) {
            Toast.makeText(this, getString(R.string.driver_tpo_enter_fee), Toast.LENGTH_LONG).show();
            return;
        }
        // The token comes from Constants, not userData. String.valueOf turns a missing spinner
        // selection into the text "null" rather than failing.
        Call<String> call = CallBack.addRideExpense("Bearer " + Constants.getToken(this), rideId,
                String.valueOf(binding.spExpense.getSelectedItem()), text(binding.tvTollReceiptNo), text(binding.tvTollFees),
                text(binding.tvParkingReceiptNo), text(binding.tvParkingFees), text(binding.tvMfee),
                text(binding.tvOthersFees), photoPaths);
        new Connector(this, null, new Connector.ConnectListener() {
            @Override
            public void onSuccess(String tag, String response, Headers headers) {
                // A null body and a body that Gson parses to null both end in the generic failure
                // toast.
                BaseData data = response == null ? null : new Gson().fromJson(response, BaseData.class);
                if (data == null) {
                    Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
                } else if (data.getStatus() == Constants.STATUS_CODE.OK) {
                    Toast.makeText(TPOActivity.this, "Data submitted.", Toast.LENGTH_LONG).show();
                    done();
                } else {
                    Utils.popToast(getApplicationContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(String tag, Throwable t) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
            }

            @Override
            public void onCancelRequest(String tag, boolean cancelled) {
            }

            @Override
            public void onAuthFailed() {
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
            }
        }).Post(TAG, Utils.getLoader(this, dialog -> call.cancel()), call);
    }

    /**
     * Photographs a receipt into a file of its own; the photo is shown in the tapped slot.
     */
    void takePicture(int slot) {
        // Without permission the tap only asks for it, and the driver must tap the slot again
        // after granting.
        if (!Utils.checkPermissions(this, permissions)) {
            Utils.requestPermissions(this, permissions);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app installed the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null)
            return;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pics");
            album.mkdirs();
            // createTempFile adds its own digits after the prefix, so two photos taken in the same
            // second still get separate files.
            File photo = File.createTempFile("JPEG_" + timeStamp, ".jpg", album);
            // The path is stored before the camera starts because the camera writes into the file
            // and returns no path. onActivityResult reads it back from this array.
            photoPaths[slot] = photo.getAbsolutePath();
            // The camera gets a FileProvider content Uri plus a write grant, which lets the other
            // app write into this app's file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_PHOTO + slot);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 31, 32 and 33 map to slots 0, 1 and 2; for example, 32 − 31 = 1 selects the
        // parking receipt. Any other code falls through to the barcode parser.
        int slot = requestCode - REQUEST_PHOTO;
        if (slot >= 0 && slot < receipts.length) {
            if (resultCode == RESULT_OK)
                receipts[slot].setImageURI(Uri.fromFile(new File(photoPaths[slot])));
            else
                photoPaths[slot] = null;
            return;
        }
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents mean the scan was left without a result.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                binding.tvTollReceiptNo.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
