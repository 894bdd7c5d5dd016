/*
 * Lets the user request a password reset by email. The screen sets up its button and close-icon
 * listeners only once both READ_SMS and RECEIVE_SMS are granted, either directly in onCreate or
 * later from onRequestPermissionsResult. Until then, taps do nothing. When the reset button is
 * tapped, the email is validated and network availability is checked, then the trimmed email is
 * posted through ApiConnection. On success the screen shows a toast, opens LoginWithSignup and
 * closes itself. Each failure path shows a toast and leaves the screen open, so the user can
 * retry.
 */
package com.evvatec.serviceprovider.Registration.activities;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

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
import androidx.core.app.ActivityCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvatec.serviceprovider.R;

import java.util.HashMap;
import java.util.Map;

import models.BaseData;
import models.Country;

import okhttp3.Headers;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed as the tag argument of every ApiConnection.connectPost call made here; it resolves to
     * the simple class name, ForgotPasswordActivity.
     */
    String TAG = this.getClass().getSimpleName();

    /**
     * Host view for every snackbar on this screen, shown by validate and by the network check in
     * onClick.
     */
    CoordinatorLayout coordinatorLayout;
    MyEditTextRegular edtTxtResetEmail;
    MyCustomButtonLight btnResetMyPass;
    String stCountryName, stCountrycode;
    private Country currentSelectedCountry = null;
    private boolean isLoadCountry = false;

    MyTextViewRegular toolbarTitle;
    ImageView toolBarClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        edtTxtResetEmail = findViewById(R.id.edtTxtResetEmail);
        btnResetMyPass = findViewById(R.id.btnResetMyPass);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolBarClose = findViewById(R.id.toolBarClose);

        toolbarTitle.setText("Forgot Password");

        // When both permissions are already held, the listeners are attached here. Otherwise the
        // permission result callback attaches them.
        if(Utils.checkPermissions(this,new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS})){
            intitdata();
        } else {
            Utils.requestPermissions(this,new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS});
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled, so this assumes Utils.requestPermissions asks with
        // code 0.
        if (requestCode == Constants.REQUESTS.USER_PERMISSION) {
            // Starts true and is cleared by the first entry that is not granted. For example,
            // READ_SMS granted and RECEIVE_SMS denied gives false, so intitdata is not run.
            boolean allPermissionGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionGranted = false;
                    break;
                }
            }
            if (allPermissionGranted) {
                intitdata();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)) {
                // A denial asks again rather than closing the screen, so the user stays on this
                // screen, with no listeners, until both permissions are granted. Once the user has
                // chosen not to be asked again, a request would be denied at once, so none is sent.
                Utils.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS});
            }
        }
    }


    /**
     * Adds click listeners and one TextWatcher. Calling it a second time on the same instance
     * would attach another watcher to the email field.
     */
    private void intitdata() {

        toolBarClose.setOnClickListener(this);
        btnResetMyPass.setOnClickListener(this);

        setListenersToEditTexts();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnResetMyPass:
                // validate shows its own snackbar and error icon, so a failed check just falls
                // through to break.
                if (validate()) {

                    // Without a network the request is never sent; the user gets a snackbar and
                    // can tap again later.
                    if (!Utils.isNetworkAvailable(getApplicationContext())) {
                        Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                        return;
                    }
                    // Trimmed before sending, so leading or trailing spaces typed around the
                    // address are not posted.
                    forgotPassword(edtTxtResetEmail.getText().toString().trim());
                }
                break;

            case R.id.toolBarClose:
                onBackPressed();
                finish();
                break;
        }
    }


    /**
     * Builds a one-entry body keyed "email" and sends it as a POST. Only the success branch leaves
     * the screen; finish() keeps Back on the login screen from returning here.
     */
    private void forgotPassword(String email) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("email", email);

        ApiConnection.connectPost(ForgotPasswordActivity.this, TAG, true, null, ApiCallBack.ForgotPassword(parms), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers header, int statusCode) {

                Utils.popToast(ForgotPasswordActivity.this, getString((R.string.emailSendForgotPassword)));
                startActivity(new Intent(ForgotPasswordActivity.this, LoginWithSignup.class));
                finish();
            }

            @Override
            public void onResponseFailure(BaseData errorData, Headers header, int statusCode) {
                // The message comes from the error body parsed into BaseData and is shown
                // unchanged.
                Utils.popToast(getApplicationContext(), errorData.getMessage());
            }

            @Override
            public void onFailure(Headers header) {
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int responseCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }

    private boolean validate() {

        // Applies validateEmail and, on failure, sets the red icon. The TextWatcher replaces that
        // icon on the next edit.
        if (!ValidateHelper.validateEmail(edtTxtResetEmail)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_email));
            edtTxtResetEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        }
        return true;
    }

    private void setListenersToEditTexts() {
        edtTxtResetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The live icon follows validateEditText, while submitting applies validateEmail,
                // so the two checks are made by different helpers.
                if (!ValidateHelper.validateEditText(edtTxtResetEmail)) {
                    edtTxtResetEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
                } else {
                    edtTxtResetEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

}
