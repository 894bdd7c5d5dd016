/*
 * Captures a signature for the ride named by the rideId extra, saves it as a JPEG in the public
 * Pictures folder, uploads it, and then opens TPOActivity for the same ride. The pad's listener
 * switches the done and clear icons between active colours and gray as the pad gains or loses
 * content. Tapping done checks write permission. Without it, the permission is requested and
 * nothing is saved until done is tapped again. With it, addJpgSignatureToGallery writes the file
 * and records it in fileSignature, whose path uploadSignature then sends.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.evvatec.serviceprovider.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import retrofit2.Call;

public class SignatureActivity extends BaseActivity {

    private SignaturePad mSignaturePad;
    private Button mClearButton, mSaveButton;
    private ImageView ivClear, ivDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);

        // Requires the launching intent to carry extras with rideId; without extras this line
        // throws before any view is set up.
        Log.d("log-rideID", getIntent().getExtras().getString("rideId"));
        mSignaturePad = findViewById(R.id.signature_pad);
        // onSigned and onClear keep the icon tint and button state in step with whether the pad
        // holds a drawing.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                setOptionTrue();
            }

            @Override
            public void onClear() {
                setOptionFalse();
            }
        });

        // Buttons
        mClearButton = findViewById(R.id.clear_button);
        mSaveButton = findViewById(R.id.save_button);

        // ImageView Buttons
        ivClear = findViewById(R.id.ivClear);
        ivDone = findViewById(R.id.ivDone);


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pad fires onClear, which grays the icons again.
                mSignaturePad.clear();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                verifyStoragePermissions(SignatureActivity.this, signatureBitmap);
            }
        });
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, though verifyStoragePermissions only checks
     * WRITE_EXTERNAL_STORAGE before deciding to save.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Only the first result is inspected; a grant simply returns, and saving happens
                // on the next tap of the done icon.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(SignatureActivity.this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // Set the Options True
    void setOptionTrue() {

        mSaveButton.setEnabled(true);
        mClearButton.setEnabled(true);

        // SRC_ATOP recolours only the icon's drawn pixels, keeping its transparent areas.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.sign_done), PorterDuff.Mode.SRC_ATOP);
        ivDone.setColorFilter(colorFilter);

        PorterDuffColorFilter colorFilter2 = new PorterDuffColorFilter(getResources().getColor(R.color.sign_delete), PorterDuff.Mode.SRC_ATOP);
        ivClear.setColorFilter(colorFilter2);
    }

    // Set the Options False
    void setOptionFalse() {
        // One gray filter instance is shared by both icons.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.io_grays2), PorterDuff.Mode.SRC_ATOP);
        ivDone.setColorFilter(colorFilter);
        ivClear.setColorFilter(colorFilter);

        mSaveButton.setEnabled(false);
        mClearButton.setEnabled(false);
    }

    // Variables
    File fileSignature;

    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;

        try {

            File album = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
            album.mkdirs();
            // The millisecond timestamp keeps names distinct between saves, so earlier signatures
            // are not overwritten.
            String fileName = "Signature_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            fileSignature = new File(album, fileName);

            // The stream is closed on every path; a failed write returns false, so nothing is uploaded.
            try (FileOutputStream out = new FileOutputStream(fileSignature)) {
                // JPEG quality 90 on the 0 to 100 scale.
                signature.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                Toast.makeText(getApplicationContext(), "Saved to your folder", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "No HERE" + e.getMessage(), Toast.LENGTH_LONG).show();
                // A failed write returns false straight away, so result is never set to true.
                return false;
            }


            result = true;
        } catch (Exception e) {
            // Errors outside the stream block leave result false, which the caller reports as
            // unable to store.
            Toast.makeText(this, "HERE" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return result;
    }


    public void verifyStoragePermissions(Activity activity, Bitmap bitmap) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            // Upload starts only after a successful save and only when a file was recorded.
            if (addJpgSignatureToGallery(bitmap)) {
                if (fileSignature != null) {
                    uploadSignature(fileSignature.getPath());
                }
            } else {
                Toast.makeText(this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void uploadSignature(String signaturePath) {

        try {
            Connector connector = new Connector(this, null, new Connector.ConnectListener() {
                @Override
                public void onSuccess(String tag, String response, Headers headers) {

                    Intent intent = new Intent(SignatureActivity.this, TPOActivity.class);
                    // Forwards the same rideId and sets showLater to true for TPOActivity; this
                    // activity stays on the back stack.
                    intent.putExtra("rideId", getIntent().getExtras().getString("rideId"));
                    intent.putExtra("showLater", true);
                    startActivity(intent);

                }

                @Override
                public void onFailure(String tag, Throwable error) {


                }

                @Override
                public void onCancelRequest(String tag, boolean isPost) {

                }

                @Override
                public void onAuthFailed() {

                }
            });
            // The call is built before Post so that the loader's cancel listener can reference it;
            // dismissing the loader by cancel aborts the upload.
            Call<String> callBack = CallBack.uploadSignature("Bearer " + Constants.getToken(this), getIntent().getExtras().getString("rideId"), signaturePath);
            connector.Post("logs_here>eh", Utils.getLoader(this, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    callBack.cancel();
                }
            }), callBack);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
