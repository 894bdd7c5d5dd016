/*
 * Bindings are requested by layout id. The LAYOUTS map links each layout's root tag to its id.
 * getDataBinder first returns null for ids missing from the map, then requires the view's tag to
 * name the same layout, and only then builds the matching binding class. getLayoutId does the
 * reverse lookup from tag to id.
 */
package com.evvatec.serviceprovider;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.databinding.ActivityChangeRouteBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityFuelRecordBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityLocationListBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityMileInBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityProfileImageBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityProfileViewDetailsBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityRateAndShareBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityReviewRideBindingImpl;
import com.evvatec.serviceprovider.databinding.ActivityTpoBindingImpl;
import com.evvatec.serviceprovider.databinding.CustomActionBarBindingImpl;
import com.evvatec.serviceprovider.databinding.FragmentInfoBindingImpl;
import com.evvatec.serviceprovider.databinding.FragmentMileageBindingImpl;
import com.evvatec.serviceprovider.databinding.FragmentTimerBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's binding layouts: each layout id, with the root tag "layout/<name>_0" its layout
 * carries, gives its XxxBindingImpl. (The data binding build step would generate it.)
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Root tag -> layout id.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Keys must equal the tag on the layout's root view exactly, trailing _0 included. A new
        // binding layout needs both an entry here and a case in getDataBinder; without the case,
        // getDataBinder returns null for it.
        LAYOUTS.put("layout/activity_change_route_0", R.layout.activity_change_route);
        LAYOUTS.put("layout/activity_fuel_record_0", R.layout.activity_fuel_record);
        LAYOUTS.put("layout/activity_location_list_0", R.layout.activity_location_list);
        LAYOUTS.put("layout/activity_mile_in_0", R.layout.activity_mile_in);
        LAYOUTS.put("layout/activity_profile_image_0", R.layout.activity_profile_image);
        LAYOUTS.put("layout/activity_profile_view_details_0", R.layout.activity_profile_view_details);
        LAYOUTS.put("layout/activity_rate_and_share_0", R.layout.activity_rate_and_share);
        LAYOUTS.put("layout/activity_review_ride_0", R.layout.activity_review_ride);
        LAYOUTS.put("layout/activity_tpo_0", R.layout.activity_tpo);
        LAYOUTS.put("layout/custom_action_bar_0", R.layout.custom_action_bar);
        LAYOUTS.put("layout/fragment_info_0", R.layout.fragment_info);
        LAYOUTS.put("layout/fragment_mileage_0", R.layout.fragment_mileage);
        LAYOUTS.put("layout/fragment_timer_0", R.layout.fragment_timer);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives null rather than an exception; containsValue scans all
        // thirteen entries.
        if (!LAYOUTS.containsValue(layoutId)) {
            return null;
        }
        Object tag = view.getTag();
        // The tag lookup gives the id the view claims to belong to. Comparing with Integer.equals
        // also covers a missing or non-String tag, since get then returns null and the test fails.
        // Example: a fragment_info root tagged "layout/fragment_timer_0" throws here.
        if (!Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            // getResourceEntryName turns the id back into its name, for example "fragment_info",
            // for the message.
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
                    + " is invalid. Received: " + tag);
        }
        // Every id that passes the checks above has a case here, so the final return null is
        // reached only if a map entry lacks its case.
        switch (layoutId) {
            case R.layout.activity_change_route:
                return new ActivityChangeRouteBindingImpl(component, view);
            case R.layout.activity_fuel_record:
                return new ActivityFuelRecordBindingImpl(component, view);
            case R.layout.activity_location_list:
                return new ActivityLocationListBindingImpl(component, view);
            case R.layout.activity_mile_in:
                return new ActivityMileInBindingImpl(component, view);
            case R.layout.activity_profile_image:
                return new ActivityProfileImageBindingImpl(component, view);
            case R.layout.activity_profile_view_details:
                return new ActivityProfileViewDetailsBindingImpl(component, view);
            case R.layout.activity_rate_and_share:
                return new ActivityRateAndShareBindingImpl(component, view);
            case R.layout.activity_review_ride:
                return new ActivityReviewRideBindingImpl(component, view);
            case R.layout.activity_tpo:
                return new ActivityTpoBindingImpl(component, view);
            case R.layout.custom_action_bar:
                return new CustomActionBarBindingImpl(component, view);
            case R.layout.fragment_info:
                return new FragmentInfoBindingImpl(component, view);
            case R.layout.fragment_mileage:
                return new FragmentMileageBindingImpl(component, view);
            case R.layout.fragment_timer:
                return new FragmentTimerBindingImpl(component, view);
        }
        return null;
    }

    /**
     * No binding layout has several roots (merge).
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Callers get null for any layoutId, including the thirteen single-root layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags and a null tag map to 0, which is never a valid resource id.
        Integer layoutId = LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The layouts have no variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
