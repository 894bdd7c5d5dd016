/*
 * Shows a fixed set of tab fragments from a caller-supplied list. Each fragment receives the ride
 * as JSON under the argument key "data" when the pager asks for it.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;

import models.RideData;

/**
 * The fragment list is the caller's own list object, so changes the caller makes to it change both
 * the tab count and the pages shown.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles exist only for positions 0 to 2, so the fragment list must not hold more than three
     * entries.
     */
    private String tabTitles[] = new String[]{"Tab1", "Tab2", "Tab3"};
    public ArrayList<Fragment> fragemnts = new ArrayList<>();
    RideData assignedRideData;
    Context mcontext;
    public TabsPagerAdapter(FragmentManager fm, RideData assignedRideData, Context context, ArrayList<Fragment> fragemnts) {
        super(fm);
        this.assignedRideData = assignedRideData;
        this.mcontext = context;
        this.fragemnts = fragemnts;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // A fresh Bundle is attached on each call, so the fragment sees the ride as it is at that
        // moment.
        bundle.putString("data", new Gson().toJson(assignedRideData));
        fragemnts.get(position).setArguments(bundle);
        return fragemnts.get(position);
    }

    @Override
    public int getCount() {
        return fragemnts.size();
    }
}
