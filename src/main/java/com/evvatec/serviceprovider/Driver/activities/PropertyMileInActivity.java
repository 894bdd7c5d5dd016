/*
 * Lets the user enter a value sent as plat_no, either typed or filled from a ZXing barcode scan,
 * plus a mileage, pick in or out on a spinner, and post it all to the server. onCreate wires the
 * listeners. A scan goes out through startQRScanner and comes back in onActivityResult, which
 * writes the scanned text into the same field submitData reads. submitData shows the loader
 * inherited from BaseActivity, builds a JSON body from the fields and the logged-in user's id, and
 * posts it through Connector. Every Connector callback dismisses that loader, and only a non-null
 * success response clears the form.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Utils.BaseActivity;
import Utils.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityMileInBinding;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONObject;

public class PropertyMileInActivity extends BaseActivity {

    /**
     * Assigned in onCreate, so every view access below relies on onCreate having run first.
     */
    ActivityMileInBinding binding;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mile_in);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User types 1 and 4 go to the dispatcher home and type 2 to the driver home;
                // clearing the task means back cannot return here, and any other type leaves the
                // close icon doing nothing.
                if (Constants.getUserData(PropertyMileInActivity.this).getType() == 1 || Constants.getUserData(PropertyMileInActivity.this).getType() == 4) {
                    Intent intent = new Intent(PropertyMileInActivity.this, DispatcherHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (Constants.getUserData(PropertyMileInActivity.this).getType() == 2) {
                    Intent intent = new Intent(PropertyMileInActivity.this, DriverHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });

        binding.ivScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQRScanner();
            }
        });

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides the mileage row, and submitData sends in_out as 1 for that same
                // position.
                if (position == 0) {
                    binding.linearMileage.setVisibility(View.GONE);
                } else {
                    binding.linearMileage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void startQRScanner() {
        // The portrait capture activity is used for the camera screen; the scan result is
        // delivered to onActivityResult.
        new IntentIntegrator(this).setCaptureActivity(CaptureActivityPortrait.class).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null result means the request did not come from the scanner, so it is passed to super;
        // a non-null result with null contents means the user left the scanner without a code.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            //qrCode contents
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                updateText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateText(String code) {
        binding.tvTollReceiptNo.setText(code);
    }


    private void submitData() {
        // Shown before the request is built; each Connector callback below is responsible for
        // dismissing it.
        loader.show();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("plat_no", binding.tvTollReceiptNo.getText().toString().trim());
            jsonObject.put("mileage", binding.tvParkingFees.getText().toString().trim());
            // Maps the spinner position inversely: position 0 sends 1, position 1 sends 0.
            jsonObject.put("in_out", (binding.spinner.getSelectedItemPosition() == 0) ? 1 : 0);
            jsonObject.put("driver_id", userData.getId());


            Connector connector = new Connector(this, null, new Connector.ConnectListener() {
                @Override
                public void onSuccess(String tag, String response, Headers headers) {
                    loader.dismiss();

                    if (response != null) {
                        binding.tvTollReceiptNo.setText("");
                        binding.tvParkingFees.setText("");
                        // Resetting to position 0 also lets the spinner listener hide the mileage
                        // row again.
                        binding.spinner.setSelection(0, true);
                        Toast.makeText(PropertyMileInActivity.this, "Data submitted.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(String tag, Throwable error) {
                    loader.dismiss();
                }

                @Override
                public void onCancelRequest(String tag, boolean isPost) {
                    loader.dismiss();
                }

                @Override
                public void onAuthFailed() {
                    loader.dismiss();
                }
            });

            // The token is sent as a Bearer header, and no loader is passed here because this
            // activity manages its own.
            connector.Post("TPOlogs>", null, CallBack.addMileage("Bearer " + Constants.getToken(this), jsonObject.toString()));

        } catch (Exception ex) {

        }
    }
}
