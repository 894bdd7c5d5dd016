/*
 * Builds the detail screen of one ride from the JSON in the "data" extra. rideData is parsed once
 * in onCreate, handed to the pager adapter, and serialized again for the chat and extra-info
 * screens. When navigation is requested, a lifecycle callback waits until the FragmentManager has
 * created RideFragment's view and only then calls its startStep3. The two location methods
 * delegate to DriverHomeActivity's static helpers.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Utils.BaseActivity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evvatec.serviceprovider.Driver.Adapter.TabsPagerAdapter;
import com.evvatec.serviceprovider.Driver.fragments.ExtrasFragment;
import com.evvatec.serviceprovider.Driver.fragments.InfoFragment;
import com.evvatec.serviceprovider.Driver.fragments.RideFragment;
import com.evvatec.serviceprovider.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import models.RideData;

/**
 * One ride of the driver: status steps, details and extras as three tabs; the toolbar opens the
 * chat with the passenger and the extra ride info. Started with the ride as JSON in "data", and
 * "enableNavigation" true to start the GPS tracking of the ride.
 */
public class DriverRidesDetailsActivty extends BaseActivity {

    /**
     * Filled from the "data" extra in onCreate. The title is read from it right after parsing, so
     * the extra must be present.
     */
    public RideData rideData;
    /**
     * Kept in a field so the lifecycle callback can recognise this exact instance by identity.
     */
    RideFragment rideFragment;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing())
            return;
        setContentView(R.layout.activity_driver_rides_details);
        rideData = new Gson().fromJson(getIntent().getStringExtra("data"), RideData.class);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(rideData.getGuest_name());

        rideFragment = new RideFragment();
        if (getIntent().getBooleanExtra("enableNavigation", false)) {
            // Registered before the adapter is set, so the callback is in place before the
            // fragment's view is created. The false argument limits it to this manager's own
            // fragments, not their children.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                    if (f == rideFragment) {
                        // Unregistering before startStep3 means the step is started at most once,
                        // even if the view is created again later.
                        fm.unregisterFragmentLifecycleCallbacks(this);
                        rideFragment.startStep3();
                    }
                }
            }, false);
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(rideFragment);
        fragments.add(new InfoFragment());
        fragments.add(new ExtrasFragment());

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // With three pages and a limit of 2, every page stays created, so RideFragment keeps its
        // view whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), rideData, this, fragments));
        tabLayout.setupWithViewPager(viewPager);
        // TabsPagerAdapter's own titles are placeholders.
        tabLayout.getTabAt(0).setText(R.string.driver_tab_ride);
        tabLayout.getTabAt(1).setText(R.string.driver_tab_info);
        tabLayout.getTabAt(2).setText(R.string.driver_tab_extras);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DriverRidesDetailsActivty.this, ChatActivity.class);
                // The ride goes on as JSON under the same "data" key this screen reads.
                intent.putExtra("data", new Gson().toJson(rideData));
                startActivity(intent);
            }
        });
        findViewById(R.id.ivExtraInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DriverRidesDetailsActivty.this, ExtraRideInfoActivity.class);
                intent.putExtra("data", new Gson().toJson(rideData));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the driver's current position (called when the ride's first step is confirmed).
     */
    public void scheduleNearByTaxi() {
        // Sends the newest last-known GPS or network fix. Nothing is posted when there is no fix
        // or no stored user.
        DriverHomeActivity.sendLocation(this, userData, getLocationfromBase());
    }

    /**
     * The device's last known position, or null when there is none.
     */
    public Location getLocationfromBase() {
        return DriverHomeActivity.getLastLocation(this);
    }
}
