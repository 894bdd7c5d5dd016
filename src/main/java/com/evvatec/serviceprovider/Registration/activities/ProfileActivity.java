/*
 * Shows an editable profile form for the signed-in user, filled from the stored user data, with a
 * country spinner built from a bundled JSON asset that sets the dialing-code prefix of the mobile
 * field. The form is filled by initData, which runs from onCreate when the storage permissions are
 * already held, or from the permission result callback otherwise. initData loads the countries
 * before the stored values, so the spinner list exists when the stored code is matched. Pressing
 * update runs validate, checks the network and posts the four fields to a dispatcher or driver
 * endpoint chosen by user type, using the stored user's token. A successful reply replaces the
 * stored user and closes the screen.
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
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.BaseData;
import models.Country;
import models.CountryResponse;
import models.UserData;

import okhttp3.Headers;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivClose;
    MyCustomButtonLight btnUpdate;
    CoordinatorLayout coordinatorLayout;
    MyEditTextRegular etuserFirstaname,etuserLastname,etuserEmail,editTextMobile;
    ImageView imgUserProfile;
    Spinner countrySpinner;
    private List<Country> alCountry;
    /**
     * Country last chosen, either by the user in the spinner or by the network-country match in
     * getCurrentUserCountryIso.
     */
    private Country currentSelectedCountry = null;
    /**
     * Name and dialing prefix of that country. The prefix has the form "+ <code> " with a trailing
     * space, e.g. "+ 91 " for code 91, so a number typed after it follows the space.
     */
    String stCountryName,stCountrycode;
    /**
     * False until the spinner's first selection callback has run; see onItemSelected.
     */
    private boolean isLoadCountry = false;
    UserData userData;
    /**
     * Class name, passed to ApiConnection with each update request.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Copied from the stored user in getData; the token is passed to both update calls.
     */
    String LOGIN_TOKEN, CompanyName;
    /**
     * Set when getData matches the stored mobile's code to a country; loadCountryData skips the
     * network-country preselect only while it is true.
     */
    boolean mobilecode=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        MyTextViewRegular tvTitle=findViewById(R.id.tvTitle);
        tvTitle.setText("Edit Profile");
        coordinatorLayout=findViewById(R.id.cordinatorProfile);
        imgUserProfile=findViewById(R.id.imgCircleUserProfile);
        ivClose=findViewById(R.id.ivClose);
        countrySpinner=findViewById(R.id.countrySpinner);
        etuserFirstaname=findViewById(R.id.etuserFirstaname);
        etuserLastname=findViewById(R.id.etuserLastname);
        etuserEmail=findViewById(R.id.etuserEmail);
        editTextMobile=findViewById(R.id.editTextMobile);
        btnUpdate=findViewById(R.id.btnUpdate);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without both permissions the form stays empty until onRequestPermissionsResult calls
        // initData.
        if (Utils.checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            initData();
        } else {
            Utils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }


    /**
     * Order matters: the country list must be parsed and bound before getData searches it for the
     * stored code. Because mobilecode is still false when loadCountryData ends, the
     * network-country match runs first and may put a bare prefix in the mobile field, which
     * getData then overwrites with the stored number.
     */
    private void initData() {
        alCountry=new ArrayList<>();
        loadCountryData();
        getData();
        btnUpdate.setOnClickListener(this);
        imgUserProfile.setOnClickListener(this);
    }

    private void getData()
    {
     userData= Constants.getUserData(ProfileActivity.this);
     etuserFirstaname.setText(userData.getFirst_name());
     etuserLastname.setText(userData.getLast_name());
     etuserEmail.setText(userData.getEmail());
     editTextMobile.setText(userData.getMobile());
     LOGIN_TOKEN = userData.getToken();
     CompanyName = userData.getCompany_name();
     // Picasso loads the profile image URL asynchronously into the round image view.
     Picasso.get().load(userData.getProfile_image()).into(imgUserProfile);
        // Stored numbers look like "+ <code> <number>"; preselect the matching country
        if (userData.getMobile().contains("+")) {
            // For a stored value like "+ 91 98765", split[1] is "91". A value holding "+" but no
            // space leaves split with one element, and then no country is matched.
            String[] split = userData.getMobile().split(" ");
            // The loop does not stop at a match, so if several countries share the code, the last
            // one in the list stays selected.
            for (int j = 0; j < alCountry.size(); j++) {
                Country country = alCountry.get(j);
                if (split.length > 1 && split[1].equalsIgnoreCase(country.iddCountryCode)) {
                    countrySpinner.setSelection(alCountry.indexOf(country));
                    mobilecode=true;
                }
            }
        }
    }
    /**
     * Parses the asset JSON into the country list, binds it to the spinner, installs the selection
     * listener and then tries to preselect the country of the current mobile network.
     * loadJSONFromAsset returns null if the asset cannot be read.
     */
    public void loadCountryData() {

        String countriesJson = loadJSONFromAsset();

        // Gson maps the JSON onto CountryResponse, whose data list holds the countries.
        CountryResponse countryResponse = new Gson().fromJson(countriesJson, CountryResponse.class);
        // Replaces the empty list set in initData; the adapter below and getData both work on this
        // list.
        alCountry=countryResponse.data;
        // The spinner shows each Country through its toString().
        ArrayAdapter<Country> countryArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, alCountry);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryArrayAdapter);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the initial layout, not from the user
                if (isLoadCountry) {
                    currentSelectedCountry = alCountry.get(position);
                    Log.d("SmartLimoPassenger", "Country: " + currentSelectedCountry);
                    if (currentSelectedCountry != null) {
                        stCountryName=currentSelectedCountry.countryName;
                        stCountrycode="+ " + currentSelectedCountry.iddCountryCode + " ";
                        // Choosing a country replaces the whole mobile field with the prefix,
                        // discarding any number typed before, and the next line moves the cursor
                        // to its end.
                        editTextMobile.setText(stCountrycode);
                        editTextMobile.setSelection(editTextMobile.getText().length());
                    }
                }
                // Set after the check, so only the first callback is skipped.
                isLoadCountry = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The ISO code comes from the registered mobile network and can be empty when there is
        // none, in which case no country matches.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String simCountryISO = telephonyManager.getNetworkCountryIso();
        if (!mobilecode)
        {
            getCurrentUserCountryIso(simCountryISO);
        }
    }

    /**
     * Selects the first country whose two-letter code equals the given one, ignoring case, so a
     * network code "us" matches "US". It then sets the same prefix fields and mobile text as a
     * user selection does. If nothing matches, nothing changes.
     */
    private void getCurrentUserCountryIso(String isoAlpha2) {
        for (Country country : alCountry) {
            if (country.isoAlpha2.equalsIgnoreCase(isoAlpha2)) {
                currentSelectedCountry = country;
                countrySpinner.setSelection(alCountry.indexOf(country));
                stCountryName=country.countryName;
                stCountrycode="+ " + country.iddCountryCode + " ";
                editTextMobile.setText(stCountrycode);
                editTextMobile.setSelection(editTextMobile.getText().length());
                break;
            }
        }
    }

    /**
     * Reads the whole countriesDataJSON asset into one buffer sized by available() and decodes it
     * as UTF-8; returns null if opening or reading fails.
     */
    public String loadJSONFromAsset() {

        String json = null;

        try {

            InputStream is = getAssets().open("countriesDataJSON");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {

            ex.printStackTrace();
            return null;
        }

        return json;
    }
    /**
     * Each watcher reruns ValidateHelper.validateEditText on every edit and swaps the right-hand
     * icon between the red error and green check drawables.
     */
    private void setListenersToEditTexts() {
        etuserFirstaname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!ValidateHelper.validateEditText(etuserFirstaname)) {
                    etuserFirstaname.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
                    return;
                } else {

                    etuserFirstaname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        etuserLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!ValidateHelper.validateEditText(etuserLastname)) {
                    etuserLastname.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
                    return;
                } else {

                    etuserLastname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etuserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!ValidateHelper.validateEditText(etuserEmail)) {
                    etuserEmail.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
                    return;
                } else {

                    etuserEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!ValidateHelper.validateEditText(editTextMobile)) {
                    editTextMobile.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
                    return;
                } else {

                    editTextMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the update button is handled; clicks on other views fall through with no action.
        switch (view.getId()) {

            case R.id.btnUpdate:
                // Validation runs before the network check, so a form error is reported even while
                // offline.
                if (validate()) {
                    if (!Utils.isNetworkAvailable(ProfileActivity.this)) {
                        Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                        return;
                    } else {
                        // Types 1 and 4 update a dispatcher profile and type 2 a driver profile.
                        // For any other type, the click does nothing.
                        if (userData.getType() == 1 || userData.getType() == 4) {
                            DispatcherDataUpdate();
                        } else if (userData.getType() == 2) {
                            DriverDataUpdate();
                        }
                    }
                }
                break;

        }
    }

    /**
     * Sends the trimmed form values to the dispatcher profile endpoint with the login token; the
     * mobile value keeps its "+ <code>" prefix. Only the success callback closes the screen. Every
     * other outcome shows a toast and leaves the form open for another try.
     */
    public void DispatcherDataUpdate() {
        Map<String, Object> body = new HashMap<>();
        body.put("first_name", etuserFirstaname.getText().toString().trim());
        body.put("last_name", etuserLastname.getText().toString().trim());
        body.put("email", etuserEmail.getText().toString().trim());
        body.put("mobile", editTextMobile.getText().toString().trim());
        ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.DispatcherDataUpdateProfile(LOGIN_TOKEN, body), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers head, int statusCode) {
                Log.d("ResponseUpdate", "" + response);
                // The reply is parsed as UserData and stored as the current user, replacing the
                // one getData read.
                UserData userData = new Gson().fromJson(response, UserData.class);
                Constants.setUserData(ProfileActivity.this, userData);
                Utils.popToast(ProfileActivity.this, getString(R.string.successProfileUpdate));
                finish();

            }

            @Override
            public void onResponseFailure(BaseData responseClass, Headers head, int statusCode) {
                // Shows the server's message from the parsed error body.
                Utils.popToast(ProfileActivity.this, responseClass.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(ProfileActivity.this, getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(ProfileActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int exceptionCase) {
                Utils.popToast(ProfileActivity.this, getString(R.string.errorSomething));

            }

        });

    }

    /**
     * Same request body and reply handling as DispatcherDataUpdate, but sent to the driver profile
     * endpoint.
     */
    public void DriverDataUpdate() {
        Map<String, Object> body = new HashMap<>();
        body.put("first_name", etuserFirstaname.getText().toString().trim());
        body.put("last_name", etuserLastname.getText().toString().trim());
        body.put("email", etuserEmail.getText().toString().trim());
        body.put("mobile", editTextMobile.getText().toString().trim());
        ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.DriverDataUpdateProfile(LOGIN_TOKEN, body), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers head, int statusCode) {
                Log.d("ResponseUpdate", "" + response);
                UserData userData = new Gson().fromJson(response, UserData.class);
                Constants.setUserData(ProfileActivity.this, userData);
                Utils.popToast(ProfileActivity.this, getString(R.string.successProfileUpdate));
                finish();

            }

            @Override
            public void onResponseFailure(BaseData responseClass, Headers head, int statusCode) {
                Utils.popToast(ProfileActivity.this, responseClass.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(ProfileActivity.this, getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(ProfileActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int exceptionCase) {
                Utils.popToast(ProfileActivity.this, getString(R.string.errorSomething));

            }

        });

    }

    /**
     * Checks the fields top to bottom and stops at the first failure, showing its snackbar and a
     * red error icon on that field. The email is checked with validateEmail and the other fields
     * with validateEditText.
     */
    public boolean validate() {
        if (!ValidateHelper.validateEditText(etuserFirstaname)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_fname_not_null));
            etuserFirstaname.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        } else if (!ValidateHelper.validateEditText(etuserLastname)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_lname_not_null));
            etuserLastname.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        } else if (!ValidateHelper.validateEmail(etuserEmail)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_email_not_null));
            etuserEmail.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        } else if (!ValidateHelper.validateEditText(editTextMobile)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_mobile_not_null));
            editTextMobile.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        }
        // Only the country code prefix was entered, no number after it
        else if (editTextMobile.getText().toString().split(" ").length==2)
        {
            // With "+ 91 ", splitting on spaces gives "+" and "91" because trailing empty strings
            // are dropped, so the length is 2. "+ 91 98765" gives 3 and passes, and a number with
            // no prefix, such as "98765", gives 1 and also passes.
            editTextMobile.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_error_outline_red, 0);
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_mobile_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled here. This assumes Utils.requestPermissions uses that
        // code.
        if (requestCode == Constants.REQUESTS.USER_PERMISSION) {
            boolean isGranted = true;
            // Stops at the first permission that was not granted.
            for (int i = 0; i < permissions.length; i++) {
                if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                initData();
            } else {
                // The form reads only the stored user, not storage, so a denial fills it too.
                initData();
            }
        }
    }
    /**
     * Back leaves the screen without saving, as the close icon does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
