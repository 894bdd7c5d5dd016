/*
 * Builds the driver's start screen from a two-page ViewPager tied to a TabLayout and four buttons
 * that open other screens or log out. The static helpers getLastLocation and sendLocation are also
 * called by DriverRidesDetailsActivty. A position report first reads the newest fix from the
 * LocationManager, then posts it through ApiConnection with a listener that only logs. Logout also
 * goes through ApiConnection. The stored user is cleared only in its success callback, so a failed
 * call leaves the driver signed in on this screen.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvatec.serviceprovider.Dispatcher.activities.ProfileViewActivity;
import com.evvatec.serviceprovider.Driver.fragments.FragmentAssign;
import com.evvatec.serviceprovider.Driver.fragments.FragmentComplete;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import models.BaseData;
import models.UserData;

import okhttp3.Headers;

/**
 * Driver home: assigned and completed rides as two tabs, the expense and mileage screens, the
 * profile, and logout.
 */
public class DriverHomeActivity extends BaseActivity {

    /**
     * Simple class name, passed as the request tag of the logout call.
     */
    String TAG = getClass().getSimpleName();
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity sends a visitor with no stored user back to the login.
        if (isFinishing())
            return;
        setContentView(R.layout.activity_driver_home);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Setting the adapter before setupWithViewPager lets the TabLayout build its two tabs from
        // the adapter's titles right away.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.btnFuelRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DriverHomeActivity.this, FuelRecordActivity.class));
            }
        });
        findViewById(R.id.btnMileage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DriverHomeActivity.this, PropertyMileInActivity.class));
            }
        });
        findViewById(R.id.btnProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DriverHomeActivity.this, ProfileViewActivity.class);
                intent.putExtra("profile", 1);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logout();
            }
        });
    }

    /**
     * Inner rather than static so getPageTitle can call the activity's getString. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed, and the
     * other is kept at STARTED.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position but 0 yields the completed list, and with getCount fixed at 2 that can
            // only be position 1. FragmentPagerAdapter asks for an item only when no fragment
            // exists yet for that position, so returning a new instance here is expected.
            return position == 0 ? new FragmentAssign() : new FragmentComplete();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem: 0 is assigned, 1 is completed.
            return getString(position == 0 ? R.string.assigned : R.string.completed);
        }
    }

    /**
     * Sends the driver's current position (called after every load of the assigned rides).
     */
    public void scheduleNearByTaxi() {
        // Uses this activity as the request context and the inherited userData. sendLocation
        // returns without a request when there is no fix or no user.
        sendLocation(this, userData, getLastLocation(this));
    }

    /**
     * The newest last-known fix of the GPS and network providers, or null when there is none.
     */
    static Location getLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A SecurityException (location permission not granted) or IllegalArgumentException
            // (unknown provider) only skips that provider, so the result is null when neither
            // gives a fix.
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                // The larger getTime wins. For example, a GPS fix at 1000 ms and a network fix at
                // 1500 ms gives the network fix, and a single non-null fix is taken as it is.
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission, or no such provider
            }
        }
        return best;
    }

    /**
     * Posts the position to driver/getCurruntlocation; without a fix nothing is sent.
     */
    static void sendLocation(Activity activity, UserData userData, Location location) {
        // Both checks come before any use, so callers may pass the raw result of getLastLocation.
        if (location == null || userData == null)
            return;
        // Latitude and longitude are sent as decimal strings, while driver_id keeps whatever type
        // getId returns.
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", userData.getId());
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("longitude", String.valueOf(location.getLongitude()));
        // The caller's class name tags both the request and the log lines, so reports from the
        // home and ride screens can be told apart in the log.
        final String tag = activity.getClass().getSimpleName();
        // The listener logs success and refusal and ignores the other three outcomes, so the
        // driver sees nothing whether the report succeeds or fails.
        ApiConnection.connectPost(activity, tag, false, null, ApiCallBack.UpdateCurrentLocation(userData.getToken(), params), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int code) {
                Log.d(tag, "location sent");
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int code) {
                Log.d(tag, "location refused: " + data.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
            }

            @Override
            public void onConnectionFailure() {
            }

            @Override
            public void onException(Headers headers, int code) {
            }
        });
    }

    /**
     * Only a successful logout clears the stored user and opens the login screen.
     */
    private void Logout() {
        // The request carries only the token, and every failure outcome shows a toast and leaves
        // this activity open.
        ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.DriverLogout(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int code) {
                // The stored user is removed before the login screen starts, and finish() drops
                // this screen so Back cannot return to it.
                Constants.clearUserData(DriverHomeActivity.this);
                startActivity(new Intent(DriverHomeActivity.this, LoginWithSignup.class));
                finish();
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int code) {
                // Shows the server's own message for a refused logout.
                Utils.popToast(getApplicationContext(), data.getMessage());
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
            public void onException(Headers headers, int code) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }
}
