/*
 * Records a driver's expense and posts it to the server, with an optional receipt photo. The
 * expense spinner sets the form's shape: position 0 shows the toll spinner and the pass scanner,
 * position 1 shows card fields and a cash checkbox, and other positions show only the receipt
 * photo. All scan buttons share one scanner, and the id field remembers which button started it so
 * the scanned text lands in the matching field. The photo path flows from takePicture through the
 * camera and uCrop results in onActivityResult to submitData, and it survives recreation through
 * the saved state.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Utils.AlbumStorageDirFactory;
import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityFuelRecordBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import retrofit2.Call;

public class FuelRecordActivity extends BaseActivity {

    ActivityFuelRecordBinding binding;


    /**
     * currentPath holds the photo file for the capture in progress and is sent with the expense;
     * it is cleared after a successful submit or a cancelled capture.
     */
    String currentPath, TAG = getClass().getSimpleName();

    /**
     * Both permissions are checked before the camera opens; if either is missing, they are
     * requested instead.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AlbumStorageDirFactory albumStorageDirFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_record);
        // The camera or uCrop may be in front while this screen is recreated; the photo's path
        // comes back from the saved state.
        if (savedInstanceState != null) currentPath = savedInstanceState.getString("currentPath");
        // Closing goes back to a home screen chosen by the stored user type and clears the task,
        // so this screen is not left behind. Types 1 and 4 open DispatcherHomeActivity and type 2
        // opens DriverHomeActivity; any other type makes the tap do nothing.
        binding.ivClose.setOnClickListener(view -> {
            if(Constants.getUserData(FuelRecordActivity.this).getType()==1||Constants.getUserData(FuelRecordActivity.this).getType()==4){
                Intent intent=new Intent(FuelRecordActivity.this, DispatcherHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else if(Constants.getUserData(FuelRecordActivity.this).getType()==2){
                Intent intent=new Intent(FuelRecordActivity.this, DriverHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        binding.ivReceipt.setOnClickListener(v -> {
            takePicture();
        });

        // An amount is always required. For expense position 1 a card entry is also needed unless
        // the cash box is ticked: position 1 with an empty card and cash unticked shows "Enter
        // Card" and sends nothing. Other positions submit as soon as an amount is given.
        binding.btnAction.setOnClickListener(v -> {

            if (binding.tvAmount.getText().toString().equals(""))
                Toast.makeText(FuelRecordActivity.this, "Enter Amount", Toast.LENGTH_LONG).show();
            else {

                if (binding.spExpense.getSelectedItemPosition() == 1) {
                    if (binding.tvCard.getText().toString().equals("") ) {
                        if(!binding.cbCash.isChecked()){
                            Toast.makeText(FuelRecordActivity.this, "Enter Card", Toast.LENGTH_LONG).show();
                        }else{
                            submitData();
                        }

                    } else {
                        submitData();
                    }

                } else
                    submitData();
            }
        });

        // The three scan buttons differ only in the id they store, which updateText reads when the
        // scan result comes back.
        binding.ivScanBarcode.setOnClickListener(view -> {
            id = binding.ivScanBarcode.getId();
            startQRScanner();
        });

        binding.ivScanBarcode1.setOnClickListener(view -> {
            id = binding.ivScanBarcode1.getId();
            startQRScanner();
        });

        binding.ivScanBarcode2.setOnClickListener(view -> {
            id = binding.ivScanBarcode2.getId();
            startQRScanner();
        });

        // Toggling cash always clears any card text, so a card typed before ticking cash is not
        // sent. The card fields stay hidden while cash is ticked.
        binding.cbCash.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.tvCard.setText("");
            if (b) {
                binding.linearCardInfo.setVisibility(View.GONE);

            } else {
                binding.linearCardInfo.setVisibility(View.VISIBLE);
            }
        });

        // Switching the expense type shows and hides whole groups of fields. The tvParkingFees
        // field is reused for every type, and only its hint changes between the pass-scan and
        // receipt prompts.
        binding.spExpense.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    binding.tvParkingFees.setHint(getString(R.string.receipt));
                    binding.linearCardInfo.setVisibility(View.VISIBLE);
                    binding.spToll.setVisibility(View.GONE);
                    binding.vie1.setVisibility(View.GONE);
                    binding.tvToll.setVisibility(View.GONE);
                    binding.ivScanBarcode2.setVisibility(View.GONE);
                    binding.cbCash.setVisibility(View.VISIBLE);
                    binding.vie.setVisibility(View.VISIBLE);
                    binding.ivReceipt.setVisibility(View.VISIBLE);

                } else if (i == 0) {
                    binding.tvParkingFees.setHint(getString(R.string.scan_easy_pass));
                    binding.linearCardInfo.setVisibility(View.GONE);
                    binding.cbCash.setVisibility(View.GONE);
                    binding.spToll.setVisibility(View.VISIBLE);
                    binding.tvToll.setVisibility(View.VISIBLE);
                    binding.vie1.setVisibility(View.VISIBLE);
                    binding.ivScanBarcode2.setVisibility(View.VISIBLE);
                    binding.vie.setVisibility(View.GONE);
                    binding.ivReceipt.setVisibility(View.GONE);
                    // Returns the toll choice to its first entry, the pass option that submitData
                    // sends as "Easy Pass", whenever this expense type is chosen.
                    binding.spToll.setSelection(0);
                } else {
                    binding.ivReceipt.setVisibility(View.VISIBLE);
                    binding.vie.setVisibility(View.VISIBLE);
                    binding.tvParkingFees.setHint(getString(R.string.receipt));
                    binding.linearCardInfo.setVisibility(View.GONE);
                    binding.cbCash.setVisibility(View.GONE);
                    binding.tvToll.setVisibility(View.GONE);
                    binding.spToll.setVisibility(View.GONE);
                    binding.vie1.setVisibility(View.GONE);
                    binding.ivScanBarcode2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spToll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Toll position 0 means the pass is scanned into the shared field; any other
                // position asks for a receipt photo instead. This matches submitData, which sends
                // "Easy Pass" for position 0 and "Cash" otherwise.
                if (i == 0) {
                    binding.ivReceipt.setVisibility(View.GONE);
                    binding.tvParkingFees.setHint(getString(R.string.scan_easy_pass));
                    binding.tvLabel.setText(getString(R.string.easy_pass));
                    binding.ivScanBarcode2.setVisibility(View.VISIBLE);

                } else {
                    binding.ivReceipt.setVisibility(View.VISIBLE);
                    binding.tvParkingFees.setHint(getString(R.string.receipt));
                    binding.tvLabel.setText(getString(R.string.receipt));
                    binding.ivScanBarcode2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Starts the zxing scanner with a portrait capture screen. Its result comes back through the
     * IntentIntegrator branch of onActivityResult.
     */
    private void startQRScanner() {
        IntentIntegrator integrator = new IntentIntegrator(FuelRecordActivity.this);
        integrator.setCaptureActivity(CaptureActivityPortrait.class);
        integrator.initiateScan();
    }

    /**
     * Routes a scanned value by the stored button id. The card button fills the card field, the
     * first barcode button fills the toll receipt number, and the third fills the shared
     * pass/receipt field.
     */
    private void updateText(String scanData) {
        if (id == binding.ivScanBarcode1.getId()) {
            binding.tvCard.setText(scanData);
        } else if (id == binding.ivScanBarcode.getId()) {
            binding.tvTollReceiptNo.setText(scanData);
        } else if (id == binding.ivScanBarcode2.getId()) {
            binding.tvParkingFees.setText(scanData);

        }
    }


    /**
     * Reads every field as trimmed text and sends them all in one addExpense call. The call also
     * carries the user's id and branch id from the stored user data, the cash flag as "1" or "0",
     * and currentPath, which is null when no photo was taken.
     */
    private void submitData() {
        userData = Constants.getUserData(getApplicationContext());

        // The spinner position indexes R.array.expenses directly, so the spinner and that array
        // must list the same items in the same order.
        String expenses = getResources().getStringArray(R.array.expenses)[binding.spExpense.getSelectedItemPosition()];
        String trd = binding.tvTollReceiptNo.getText().toString().trim();
        String pfr = binding.tvParkingFees.getText().toString().trim();
        String card = binding.tvCard.getText().toString().trim();
        String amount = binding.tvAmount.getText().toString().trim();
        String remark = binding.tvRemark.getText().toString().trim();
        String tollPaidWith = binding.spToll.getSelectedItemPosition() == 0 ? "Easy Pass" : "Cash";
        // The toll payment method only applies to expense position 0; every other type sends an
        // empty string.
        if (binding.spExpense.getSelectedItemPosition() != 0) {
            tollPaidWith = "";
        }
        Connector connector = new Connector(FuelRecordActivity.this, null, new Connector.ConnectListener() {
            @Override
            public void onSuccess(String tag, String response, Headers headers) {
                // A non-null reply counts as success. Every field is reset, both spinners return
                // to position 0, and the photo path is dropped so the next expense starts without
                // it.
                if (response != null) {
                    binding.tvTollReceiptNo.setText("");
                    binding.tvRemark.setText("");
                    binding.tvParkingFees.setText("");
                    binding.tvCard.setText("");
                    binding.tvAmount.setText("");
                    binding.cbCash.setChecked(false);
                    binding.spToll.setSelection(0, true);
                    binding.spExpense.setSelection(0, true);
                    binding.ivReceipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_alt_black_24dp));
                    currentPath = null;
                    Toast.makeText(FuelRecordActivity.this, "Data submitted.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FuelRecordActivity.this, "Data was not submitted. Please try again. ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAuthFailed() {

            }

            @Override
            public void onFailure(String tag, Throwable error) {

            }

            @Override
            public void onCancelRequest(String tag, boolean isCanceled) {

            }
        });

        Call call = CallBack.addExpense("Bearer " + Constants.getToken(this),
                String.valueOf(userData.getId()),
                expenses, amount, binding.cbCash.isChecked() ? "1" : "0",
                card,
                currentPath, trd, userData.getBranch_id(), pfr, remark, tollPaidWith);

        connector.Post("addExpense>eh", Utils.getLoader(FuelRecordActivity.this, dialog -> call.cancel()), call);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path of the photo being taken; onCreate reads it back.
        outState.putString("currentPath", currentPath);
    }

    /**
     * Shared uCrop appearance: theme colours, the app name as toolbar title, and JPEG compression
     * quality 50.
     */
    UCrop.Options getOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setToolbarTitle(getString(R.string.app_name));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimaryDark));
        options.withAspectRatio(1, 1);
        options.setCompressionQuality(50);
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intnt) {
        super.onActivityResult(requestCode, resultCode, intnt);
        // Camera capture finished: crop the photo in place
        if (requestCode == 3 && resultCode == RESULT_OK) {

            // Source and destination are the same file, so the cropped image overwrites the camera
            // photo and currentPath stays valid for the upload.
            UCrop.of(Uri.fromFile(new File(currentPath)), Uri.fromFile(new File(currentPath)))
                    .withAspectRatio(10, 15)

                    .withOptions(getOptions())
                    .start(FuelRecordActivity.this);
        } else if (requestCode == 3) {
            // Camera cancelled: its empty file is not sent with the expense.
            currentPath = null;
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri croppedUri = UCrop.getOutput(intnt);
            if (croppedUri != null && currentPath != null) {
                Log.d(TAG, "Result ImageUri: " + croppedUri.toString());
                Log.d(TAG, "Result ImagePath: " + currentPath);
                // The preview is loaded from currentPath, the file uCrop overwrote, rather than
                // from the returned URI.
                binding.ivReceipt.setImageURI(Uri.fromFile(new File(currentPath)));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            Log.d(TAG, UCrop.getError(intnt).getMessage());
            Utils.popToast(this, getString(R.string.errorSomething));

        } else {
            // Any other result is offered to zxing; a null content from it means the scan was
            // cancelled.
            IntentResult result = IntentIntegrator.parseActivityResult(
                    requestCode, resultCode, intnt);
            if (result != null) {
                if (result.getContents() == null) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                } else {
                    updateText(result.getContents());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intnt);
            }
        }


    }


    /**
     * Id of the scan button last pressed, read by updateText.
     */
    int id = 0;

    /**
     * Creates an empty image file first, records its path in currentPath, and hands the camera a
     * FileProvider URI to that file. Request code 3 routes the result back to the crop step in
     * onActivityResult.
     */
    public void takePicture() {
        if (Utils.checkPermissions(this, permissions)) {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                Uri photoURI = null;
                try {
                    photoFile = createImageFileWith();

                    currentPath = photoFile.getAbsolutePath();
                    photoURI = FileProvider.getUriForFile(FuelRecordActivity.this, getString(R.string.file_provider_authority), photoFile);
                } catch (IOException ex) {
                    Log.e("TakePicture", ex.getMessage());
                    // Without a file to write to, the camera is not started.
                    Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                    return;
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // On API 21 and below the URI is also attached as ClipData with a write grant, so
                // the camera app is allowed to write to it.
                if (Build.VERSION.SDK_INT <= 21) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                startActivityForResult(takePictureIntent, 3);
            }

        } else {

            Utils.requestPermissions(this, permissions);
        }
    }


    /**
     * Makes a new .jpg in a "pics" folder under the public Pictures directory, named "JPEG_" plus
     * a yyyyMMdd_HHmmss timestamp. createTempFile adds a unique part, so two shots in the same
     * second get different files. If the folder cannot be made, the failure shows up as the
     * IOException from createTempFile.
     */
    public File createImageFileWith() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File albumF = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pics");
        albumF.mkdirs();
        return File.createTempFile(imageFileName, ".jpg", albumF);
    }


}
