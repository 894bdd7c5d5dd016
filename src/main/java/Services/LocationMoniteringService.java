/*
 * A started, unbound service. The first start command registers it with both providers, each fix
 * becomes a broadcast that reaches only receivers registered through LocalBroadcastManager in this
 * process, and destruction unregisters it. Coordinates travel as strings, so receivers must parse
 * them.
 */
package Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Follows the device position while started (RideFragment.startStep3 / ondonttrack): every fix from
 * the GPS and network providers is sent as a local broadcast ACTION_LOCATION_BROADCAST with String
 * extras EXTRA_LATITUDE and EXTRA_LONGITUDE.
 */
public class LocationMoniteringService extends Service implements LocationListener {

    public static final String ACTION_LOCATION_BROADCAST = LocationMoniteringService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    /**
     * The minimum time between updates for each provider, in milliseconds (10 s). The minimum
     * distance passed with it is 0, so a device standing still still gets fixes.
     */
    private static final long INTERVAL = 10 * 1000;
    String TAG = getClass().getSimpleName();
    LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands on the same instance change nothing. A restart after the process is
        // killed creates a new instance, which registers afresh.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            requestUpdates(LocationManager.GPS_PROVIDER);
            requestUpdates(LocationManager.NETWORK_PROVIDER);
        }
        // Asks the system to recreate the service after its process is killed; the intent is
        // ignored, so tracking resumes.
        return START_STICKY;
    }

    private void requestUpdates(String provider) {
        try {
            // Each provider is requested separately, so a failure for one still leaves the other
            // registered.
            locationManager.requestLocationUpdates(provider, INTERVAL, 0, this);
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or the device lacks this provider.
            Log.d(TAG, provider + ": " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, String.valueOf(location.getLatitude()));
        intent.putExtra(EXTRA_LONGITUDE, String.valueOf(location.getLongitude()));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // The null check covers a service destroyed before any start command.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
