/*
 * Shows fixed support contact details and turns taps into actions: dialing the shown number,
 * opening an email chooser addressed to the shown email, opening WebActivity, or closing the
 * screen. onCreate inflates the layout, and initView binds the views, registers this activity as
 * the one click listener and fills in the texts. Dialing needs the CALL_PHONE runtime permission,
 * so onClick checks it first and requests it when missing, and onRequestPermissionsResult dials
 * once it is granted.
 */
package com.evvatec.serviceprovider.Registration.activities;

import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evvatec.serviceprovider.Dispatcher.activities.WebActivity;
import com.evvatec.serviceprovider.R;

public class SupportPageActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = getClass().getSimpleName();
    TextView btnEmail, btnCall, btnWebsite;
    TextView etEmail, etPhone, etWebsite;
    ImageView ivClose;
    /**
     * Set to true only by permission() when CALL_PHONE is already held; onClick checks the
     * permission directly instead of reading this flag.
     */
    boolean CALL = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support_page);

        initView();
    }


    private void permission() {
        if (Utils.checkPermissions(this, new String[]{Manifest.permission.CALL_PHONE})) {
            CALL = true;
        } else {
            Utils.requestPermissions(SupportPageActivity.this, new String[]{Manifest.permission.CALL_PHONE});
        }
    }


    /**
     * The call and email actions read their target back from etPhone and etEmail when tapped, so
     * the texts set at the end are exactly what gets dialed or addressed.
     */
    private void initView() {
        btnEmail = findViewById(R.id.btnEmail);
        btnWebsite = findViewById(R.id.btnWebsite);
        btnCall = findViewById(R.id.btnCall);
        etPhone = findViewById(R.id.etPhone);
        etEmail = findViewById(R.id.etEmail);
        etWebsite = findViewById(R.id.etWebsite);
        ivClose = findViewById(R.id.ivClose);
        clickListener();
        etPhone.setText("+66 80-000-0000");
        etEmail.setText("support@mail.example");
        etWebsite.setText("http://www.support.example/");
    }


    private void clickListener() {
        btnCall.setOnClickListener(SupportPageActivity.this);
        btnEmail.setOnClickListener(SupportPageActivity.this);
        btnWebsite.setOnClickListener(SupportPageActivity.this);
        ivClose.setOnClickListener(SupportPageActivity.this);
    }


    @Override
    public void onClick(View v) {
        // One listener serves all four views, routed by view id; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btnCall:

                // ACTION_CALL dials without confirmation and needs CALL_PHONE at runtime, and
                // startActivity would throw a SecurityException without it, so the number is
                // dialed here only when the permission is already held.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    Utils.requestPermissions(SupportPageActivity.this, new String[]{Manifest.permission.CALL_PHONE});
                } else {
                    callNumber();
                }
                break;
            case R.id.btnEmail:
                Intent intent = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes a String array of recipients, here just the shown address; the
                // message/rfc822 type limits the chooser to apps that handle email.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{etEmail.getText().toString().trim()});
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, "Choose an email client to send your"));
                break;
            case R.id.btnWebsite:
                startActivity(new Intent(SupportPageActivity.this, WebActivity.class).putExtra("key", 4));
                break;
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a tel: URI from the displayed number, trimmed of surrounding spaces.
     */
    void callNumber() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + etPhone.getText().toString().trim()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; other codes are ignored. When granted, the number is
        // dialed straight away, so the first tap completes without a second press; otherwise the
        // permission is requested again, unless the user chose not to be asked again. An
        // interrupted request brings empty arrays and counts as not granted.
        switch (requestCode) {
            case Constants.REQUESTS.USER_PERMISSION:
                boolean allGranted = grantResults.length > 0;

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //permission granted
                    } else {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    callNumber();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    Utils.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE});
                }

                break;
        }
    }
}
