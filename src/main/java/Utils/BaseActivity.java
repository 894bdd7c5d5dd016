package Utils;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evvatec.serviceprovider.Driver.GpsTracking.LocationHelper;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;

import models.UserData;

/**
 * Base of the screens that need a signed-in user: userData is the stored user, read again on
 * every resume so edits made elsewhere show; loader is a spinner dialog for the subclass' own
 * requests. With no stored user the screen opens LoginWithSignup and finishes; a subclass then
 * finds isFinishing() true after super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    protected UserData userData;
    protected Dialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = Constants.getUserData(this);
        loader = Utils.getLoader(this, null);
        if (userData == null) {
            startActivity(new Intent(this, LoginWithSignup.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userData = Constants.getUserData(this);
    }

    /**
     * True unless both the GPS and the network location providers are off.
     */
    public boolean canGetLocation() {
        return LocationHelper.hasProvider((LocationManager) getSystemService(LOCATION_SERVICE));
    }

    /**
     * Tells that location is off and offers the system's location settings.
     */
    public void showGPSDiabledDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Location is off")
                .setMessage("Turn on location to find your current city.")
                .setPositiveButton("Settings", (dialog, which) ->
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
