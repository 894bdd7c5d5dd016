/*
 * Static helpers that inspect a LocationManager: whether a location provider is on, and which
 * provider to pick.
 */
package com.evvatec.serviceprovider.Driver.GpsTracking;

import android.location.Criteria;
import android.location.LocationManager;

public class LocationHelper {

    public final static String LOCATION_OBJECT = "Location";

    public LocationHelper() {}


    /**
     * Returns false only when a non-null manager has both GPS and network providers off; a null
     * manager yields true.
     */
    public static Boolean hasProvider(LocationManager lm) {

        if ( lm != null &&
                !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)   &&
                !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {

            return false;

        } else return true;

    }


    public static String getBestProvider(LocationManager lm) {

        if ( lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }


        // No power or accuracy requirement means any provider qualifies. Passing true restricts
        // the choice to enabled providers, so the result can be null when none are enabled.
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        return lm.getBestProvider(criteria, true);

    }
}
