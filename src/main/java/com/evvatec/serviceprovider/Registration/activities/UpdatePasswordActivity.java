/*
 * Lets the user set a new password as the last step of password recovery. The launching intent
 * carries a UserData JSON string under userData; a tap on the reset button validates the field,
 * checks the network, then sends that UserData's mobile number and OTP with the new password
 * through ApiConnection.connectPost. Success opens LoginWithSignup and closes this screen, while
 * every failure path only shows a toast and leaves the user here to try again. A text watcher
 * updates the field's status icon while the user types.
 */
package com.evvatec.serviceprovider.Registration.activities;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;

import Utils.Utils;
import Utils.ValidateHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.R;

import java.util.HashMap;
import java.util.Map;

import models.BaseData;
import models.UserData;

import okhttp3.Headers;

public class UpdatePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    String TAG = getClass().getSimpleName();
    MyCustomButtonLight btnResetMyPass;
    MyEditTextRegular editTextNewpassword;
    CoordinatorLayout coordinatorLayout;
    UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        editTextNewpassword = findViewById(R.id.editTextNewpassword);
        btnResetMyPass = findViewById(R.id.btnResetMyPass);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        btnResetMyPass.setOnClickListener(this);
        setListenersToEditTexts();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnResetMyPass:

                // Validation runs first, so an invalid password gets its own snackbar even when
                // offline; the network check then returns early, before any request is built.
                if (validate()) {
                    if (!Utils.isNetworkAvailable(getApplicationContext())) {
                        Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                        return;
                    }
                    // Precondition: the intent must have extras holding a userData string;
                    // getExtras() returns null when there are none, and Gson returns null for a
                    // null string, and either makes the map building below fail. The JSON is
                    // parsed again on every tap, not once in onCreate.
                    String data = getIntent().getExtras().getString("userData");
                    userData = new Gson().fromJson(data, UserData.class);
                    // The keys mobile, otp and password form the request body; only the password
                    // comes from this screen, trimmed, while the mobile and OTP come from the
                    // earlier recovery step.
                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("mobile", userData.getMobile());
                    jsonParams.put("otp", userData.getOtp());
                    jsonParams.put("password", editTextNewpassword.getText().toString().trim());

                    ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.ForgotPasswordOtp(jsonParams), new ApiConnection.ConnectListener() {
                        @Override
                        public void onResponseSuccess(String response, Headers headers, int statusCode) {

                            // Finishing after starting the login screen removes this activity from
                            // the back stack, so Back does not return to the reset form.
                            Intent intent = new Intent(UpdatePasswordActivity.this, LoginWithSignup.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onResponseFailure(BaseData baseData, Headers headers, int statusCode) {
                            // Shows the message carried in the server's error body; the other
                            // three failure callbacks show fixed string resources instead.
                            Utils.popToast(getApplicationContext(), baseData.getMessage());
                        }

                        @Override
                        public void onFailure(Headers headers) {
                            Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
                        }

                        @Override
                        public void onConnectionFailure() {
                            Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
                        }

                        @Override
                        public void onException(Headers headers, int Code) {
                            Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Blocks submission with a snackbar and the red error icon; it calls validateEditTexttoShort,
     * a different helper from the validateEditText used by the live watcher below.
     */
    private boolean validate() {
        if (!ValidateHelper.validateEditTexttoShort(editTextNewpassword)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_valid_password));
            editTextNewpassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        }
        return true;
    }

    private void setListenersToEditTexts() {

        editTextNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke and replaces only the right-hand compound drawable: red
                // error outline while validateEditText fails, green check mark once it passes.
                if (!ValidateHelper.validateEditText(editTextNewpassword)) {
                    editTextNewpassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);

                } else {
                    editTextNewpassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

}
