/*
 * Collects a four-part verification code and forwards it to the password update screen. getData
 * reads a UserData object from the JSON extra "userData". Typing a character into a pin field
 * moves focus to the next field, and the last field hands focus to the verify button. On submit,
 * after validation and a network check, the four parts are joined into UserData's OTP and the
 * object is re-serialized for UpdatePasswordActivity. No request is made from here. While the
 * screen is started, a static handle lets other code fill the fields from an SMS through getOtp.
 */
package com.evvatec.serviceprovider.Registration.activities;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;

import Utils.Constants;
import Utils.Utils;
import Utils.ValidateHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.R;

import models.UserData;

public class MobileVerificationActivity extends AppCompatActivity implements View.OnClickListener {
    CoordinatorLayout coordinatorLayout;

    MyEditTextRegular edtTxtPin1;
    MyEditTextRegular edtTxtPin2;
    MyEditTextRegular edtTxtPin3;
    MyEditTextRegular edtTxtPin4;
    MyCustomButtonLight btnVerifyCode;

    String MobileNo = "";
    ImageView toolBarClose;
    /**
     * Filled by getData from the incoming JSON, updated with the joined code in onClick, then
     * serialized again for the next screen.
     */
    UserData userData;
    /**
     * Static handle set in onStart so code outside this screen can push an SMS into getOtp; onStop
     * clears it, so it never points at a screen that is gone.
     */
    public static MobileVerificationActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        edtTxtPin1 = findViewById(R.id.edtTxtPin1);
        edtTxtPin2 = findViewById(R.id.edtTxtPin2);
        edtTxtPin3 = findViewById(R.id.edtTxtPin3);
        edtTxtPin4 = findViewById(R.id.edtTxtPin4);

        btnVerifyCode = findViewById(R.id.btnVerifyCode);

        // Must run before any click can arrive, since onClick writes the code into userData.
        getData();

        toolBarClose = findViewById(R.id.toolBarClose);
        initdata();

        // Each watcher advances focus once its field passes validateEditText. For example, typing
        // "7" into the first field moves focus to the second.
        edtTxtPin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(ValidateHelper.validateEditText(edtTxtPin1)){
                    edtTxtPin2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtTxtPin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(ValidateHelper.validateEditText(edtTxtPin2)){
                    edtTxtPin3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtTxtPin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(ValidateHelper.validateEditText(edtTxtPin3)){
                    edtTxtPin4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The last field moves focus to the verify button rather than to another field.
        edtTxtPin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(ValidateHelper.validateEditText(edtTxtPin4)){
                    btnVerifyCode.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Nothing on the screen waits for this grant; the code can still be typed by hand.
        if (!Utils.checkPermissions(this, new String[]{Manifest.permission.READ_SMS})) {
            Utils.requestPermissions(this, new String[]{Manifest.permission.READ_SMS});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUESTS.USER_PERMISSION) {
            // the result is scanned but not acted upon
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        activity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the handle only when it still points at this instance. If a newer screen ran
        // onStart before this one stopped, the handle stays on the newer one.
        if (activity == this) {
            activity = null;
        }
    }
    /**
     * Returns null while no instance is started, so callers must check before calling getOtp.
     */
    public static MobileVerificationActivity instance(){
        return activity;
    }

      // the OTP is the eighth word of the SMS text
      public void getOtp(String message){
        // Splits on single spaces and takes the token at index 7. Its first four characters go one
        // per field; for example, "4821" fills the fields with 4, 8, 2 and 1. Any further
        // characters are ignored. Each setText fires that field's watcher, so focus moves along to
        // the button.
        String[] words = message.split(" ");
        String otp = words[7];
        edtTxtPin1.setText(String.valueOf(otp.charAt(0)));
        edtTxtPin2.setText(String.valueOf(otp.charAt(1)));
        edtTxtPin3.setText(String.valueOf(otp.charAt(2)));
        edtTxtPin4.setText(String.valueOf(otp.charAt(3)));
    }


    private void getData() {
        // The extra is stored as a JSON string and rebuilt into a UserData object with Gson.
        userData = new Gson().fromJson(getIntent().getExtras().getString("userData"), UserData.class);
        if (!Utils.checkPermissions(this, new String[]{Manifest.permission.READ_SMS})) {
            Utils.requestPermissions(this, new String[]{Manifest.permission.READ_SMS});
        }
    }


    public void initdata() {
        btnVerifyCode.setOnClickListener(this);
        toolBarClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerifyCode:
                if (validate()) {

                    if (!Utils.isNetworkAvailable(getApplicationContext())) {
                        Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                        return;
                    }

                    // Joins the trimmed fields in order; "4", "8", "2", "1" becomes "4821". The
                    // code is not checked on this screen, only carried forward inside the JSON.
                    userData.setOtp(edtTxtPin1.getText().toString().trim() + edtTxtPin2.getText().toString().trim() + edtTxtPin3.getText().toString().trim() + edtTxtPin4.getText().toString().trim());
                    Intent intent = new Intent(MobileVerificationActivity.this, UpdatePasswordActivity.class);
                    intent.putExtra("userData", new Gson().toJson(userData));
                    // This screen is not finished, so Back from the next screen returns here with
                    // the fields still filled.
                    startActivity(intent);

                }
                break;
            case R.id.toolBarClose:
                onBackPressed();
                finish();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty or invalid one. Every field shows
     * the same message.
     */
    private boolean validate() {
        if (!ValidateHelper.validateEditText(edtTxtPin1)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_code));
            return false;
        } else if (!ValidateHelper.validateEditText(edtTxtPin2)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_code));
            return false;
        } else if (!ValidateHelper.validateEditText(edtTxtPin3)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_code));
            return false;
        } else if (!ValidateHelper.validateEditText(edtTxtPin4)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_code));
            return false;
        }
        return true;
    }
}
