/*
 * Answers the fused location API from LocationManager's GPS and network providers rather than from
 * Play services' fused provider. Every location settings check succeeds, whereas the Play services
 * check reports whether device settings meet the request.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' LocationServices (play-services-location), which this host
 * lacks. The fused location API is answered from Android's LocationManager (GPS and network
 * providers), so a location the device reports reaches the listener; the settings check always
 * succeeds.
 */
public class LocationServices {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        /** For each listener, the LocationManager listeners registered for it, one per provider. */
        private final Map<LocationListener, List<android.location.LocationListener>> registrations = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newer of the two providers' last known fixes by fix time, where Play
                // services returns the fused provider's own last location.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            return last;
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager manager = locationManager(client);
            final int[] delivered = {0};
            List<android.location.LocationListener> perProvider = new ArrayList<>();
            for (String provider : PROVIDERS) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                android.location.LocationListener forProvider = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (delivered[0] >= request.getNumUpdates()) {
                            return;
                        }
                        delivered[0]++;
                        if (delivered[0] == request.getNumUpdates()) {
                            removeLocationUpdates(client, listener);
                        }
                        listener.onLocationChanged(location);
                    }

                    // The three below are abstract before API 30.
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), forProvider, Looper.getMainLooper());
                perProvider.add(forProvider);
            }
            registrations.put(listener, perProvider);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            List<android.location.LocationListener> perProvider = registrations.remove(listener);
            if (perProvider != null) {
                LocationManager manager = locationManager(client);
                for (android.location.LocationListener forProvider : perProvider) {
                    manager.removeUpdates(forProvider);
                }
            }
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return new PendingResult<>(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }
    };

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
