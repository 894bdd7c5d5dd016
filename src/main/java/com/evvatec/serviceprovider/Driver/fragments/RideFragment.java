/*
 * A driver-side screen for one ride: it reads the ride passed in the arguments, shows its status
 * steps in a list, and can stream the device location to the server while a location service runs.
 * onCreateView parses the ride, derives the dimmed state from the ride time, and binds the
 * adapter; onResume then checks Play Services, connectivity and location permissions in that
 * order. Tracking starts when startStep3 registers mBr and starts LocationMoniteringService; each
 * location broadcast is forwarded through addDriverTracking. mAlreadyStartedService records
 * whether the receiver and service are active, and ondonttrack undoes both.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import Services.LocationMoniteringService;

import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Driver.Adapter.DriverRideStatusAdapter;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.BaseData;
import models.RideData;
import models.RideStatus;
import models.UserData;

import okhttp3.Headers;

import org.json.JSONObject;

public class RideFragment extends Fragment {
    Button btn;
    RelativeLayout linearLayout;
    UserData userData;
    RideData rideData;
    RecyclerView rvRideStatus;
    /**
     * Starts empty and is replaced by the list from Constants.getStatusList in onCreateView, or by
     * the server response in loadList; BindStatusList always uses the current value.
     */
    List<RideStatus> statusList = new ArrayList<>();
    DriverRideStatusAdapter listAdapter;
    Context mcontext = getActivity();
    String TAG = getClass().getSimpleName();
    /**
     * Whole hours between now and the ride time, set by CalculateTimeBefore24; it stays 0 if
     * parsing there fails.
     */
    int hours=0;

    FragmentTimer fragmentTimer = new FragmentTimer();



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 55 and RESULT_OK updates the adapter, and only once an
        // adapter has been bound.
        if (requestCode == 55) {
            if (resultCode == getActivity().RESULT_OK)
                if (listAdapter != null) {
                    try {
                        // If the extra is missing or cannot be parsed, the exception is swallowed
                        // and the previous rideData is passed to the adapter unchanged.
                        rideData = new Gson().fromJson(data.getExtras().getString("rideData"), RideData.class);
                    } catch (Exception e) {

                    }
                    listAdapter.updateRdie(rideData);
                }
        }

    }

    public RideFragment() {


    }

    public static final String LOCATION_UPDATE = "locationUpdate";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ride, container, false);

        // The button starts hidden but keeps a toggle listener: a second click while tracking runs
        // stops it instead of starting it again.
        btn = view.findViewById(R.id.btn);
        btn.setVisibility(View.GONE);
        btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mAlreadyStartedService) {
                    ondonttrack();
                    return;
                }

                startStep3();
            }
        });

        linearLayout = view.findViewById(R.id.layout_ride);
        rvRideStatus = view.findViewById(R.id.rvRideStatus);
        // The "data" argument must hold the ride as JSON; rideData is read by
        // CalculateTimeBefore24 and BindStatusList, so it has to be parsed before both.
        rideData = new Gson().fromJson(getArguments().getString("data"), RideData.class);
        userData = Constants.getUserData(getActivity());
        Log.d("RideFragemnt>>", getArguments().getString("data"));
        CalculateTimeBefore24();
        // The status list is taken from Constants here, so the adapter built next already has rows
        // without waiting for a network call.
        statusList = Constants.getStatusList(getActivity());
        BindStatusList();
        return view;

    }



    /**
     * Sends one location sample for the ride to the server; the response is only logged and every
     * failure callback does nothing, so a lost sample is not retried. The token comes from
     * userData, which is assigned in onCreateView and again in loadList.
     */
    private void addDriverTracking( int rideId, String  latitude,String longitude, int status) {

        ApiConnection.connectPost(getActivity(), "RideBid>", false, null, ApiCallBack.driverTracking(userData.getToken(), rideId,latitude, longitude,  status), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String apiResponse, Headers headers, int requestCode) {
                Log.d("DRIVER__TRACKING",apiResponse);


            }

            @Override
            public void onResponseFailure(BaseData baseResponse, Headers headers, int requestCode) {

            }

            @Override
            public void onFailure(Headers headers) {


            }

            @Override
            public void onConnectionFailure() {


            }

            @Override
            public void onException(Headers headers, int requestCode) {

            }
        });
    }




    /**
     * Works out how far the ride is from now in whole hours and, for rides with screen_type 1 that
     * are more than Constants.HOURS.ENABLE_BEFORE hours away, dims the layout and marks the ride
     * with status_permission 1.
     */
    private void CalculateTimeBefore24(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            String now = df.format(c.getTime());
            // The ride date and time are joined with a space so they match the "dd/MM/yyyy HH:mm"
            // pattern used for the current time.
            String then = rideData.getDate() + " " + rideData.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date d1 = sdf.parse(now);
            Date d2 = sdf.parse(then);

            // Math.abs makes past and future rides count the same, so a ride 3 hours ago also
            // gives hours = 3.
            long elapsed = Math.abs(d1.getTime()-d2.getTime());
            long diffDays = elapsed / (24 * 60 * 60 * 1000);
           // Integer division truncates: a ride 4 h 30 min away gives 16,200,000 ms / 3,600,000 =
           // 4 hours, which does not pass the > 6 check below.
           hours = (int) (elapsed / (60 * 60 * 1000));
            long diffMinutes = elapsed / (60 * 1000) ;
            long diffSeconds = elapsed / 1000 ;

            Log.e("HERE","HERE: " + Long.toString(diffDays));

        } catch (Exception e) {
            Log.e("DIDN'T WORK", "exception " + e);
        }


        // This check runs even when parsing failed, and then hours keeps its earlier value, 0 on
        // the first call, so a screen_type 1 ride is not dimmed.
        if (rideData.getScreen_type() == 1 && hours > Constants.HOURS.ENABLE_BEFORE) {

            // Equal start and end alpha with zero duration and fillAfter holds the layout at half
            // opacity without animating.
            AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            linearLayout.startAnimation(alpha);
            // The flag is set on rideData before BindStatusList hands the same object to the
            // adapter.
            rideData.setStatus_permission(1);
        }

    }

    /**
     * Loads the user's token, asks the server for the ride status list and rebinds the list with
     * the parsed result; each failure path only shows a toast.
     */
    void loadList() {
        userData = Constants.getUserData(getActivity());
        Log.d("Token", userData.getToken());

        ApiConnection.connectPost(getActivity(), TAG, true, null, ApiCallBack.getRideStatus(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String apiResponse, Headers headers, int requestCode) {
                Type listType = new TypeToken<ArrayList<RideStatus>>() {
                }.getType();
                // Gson needs the TypeToken to keep the generic element type; a plain ArrayList
                // class would give maps instead of RideStatus objects.
                statusList = new Gson().fromJson(apiResponse, listType);
                BindStatusList();
            }

            @Override
            public void onResponseFailure(BaseData baseResponse, Headers headers, int requestCode) {
                Utils.popToast(getActivity(), baseResponse.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(getActivity(), getString(R.string.failureSignUp));

            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getActivity(), getString(R.string.errorCheckNet));

            }

            @Override
            public void onException(Headers headers, int requestCode) {
                Utils.popToast(getActivity(), getString(R.string.errorSomething));

            }
        });
    }

    private void BindStatusList() {
        // Turns the ride's job_status text into the driver status value the adapter reads, so it
        // must run before the adapter is created.
        rideData.setRide_driver_status(Constants.getRideStatusFromText(getActivity(), rideData.getJob_status()));
        // A new adapter is built on each call, so onActivityResult updates whichever adapter was
        // bound last.
        listAdapter = new DriverRideStatusAdapter(statusList, getActivity(), rideData, getActivity().getSupportFragmentManager());
        rvRideStatus.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mcontext);
        rvRideStatus.setLayoutManager(layoutManager);
        rvRideStatus.setItemAnimator(new DefaultItemAnimator());
        rvRideStatus.setAdapter(listAdapter);
        rvRideStatus.setNestedScrollingEnabled(false);
    }

    /**
     * Receives location broadcasts from LocationMoniteringService while tracking is registered; it
     * is only registered in startStep3 and removed in ondonttrack.
     */
    BroadcastReceiver mBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            String latStr = i.getStringExtra("extra_latitude");
            String lngString = i.getStringExtra("extra_longitude");
            // Broadcasts missing either coordinate are ignored, so no tracking request is sent for
            // them.
            if (latStr != null && lngString != null) {
                btn.setText("Latitude : " + latStr + "\n Longitude: " + lngString);
                try {
                     JSONObject jsonObj = new JSONObject();
                    jsonObj.put("latitude", latStr);
                    jsonObj.put("longitude", lngString);
                    // Every sample is sent with status 0 for the current ride id.
                    addDriverTracking(rideData.getId(), latStr , lngString , 0 );
                } catch (Exception e){

                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The checks run on every resume, so a user returning from settings is checked again;
        // tracking itself is not started here.
        startStep1();
    }

    private void startStep1() {

        if (isGooglePlayServicesAvailable()) {

            startStep2(null);

        } else {
            Toast.makeText(getActivity(), R.string.errorSomething, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Returns false and shows a dialog when there is no connected network; otherwise dismisses the
     * given dialog, if any, and requests location permissions when they are missing.
     */
    private Boolean startStep2(DialogInterface dialog) {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            promptInternetConnect();
            return false;
        }

        // Called with null from startStep1 and with the open dialog from promptInternetConnect, so
        // only the retry path dismisses a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (checkPermissions() == false) {
            requestPermissions();
        }

        return true;
    }

    private void promptInternetConnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.internet_not_avail);
        builder.setMessage(R.string.internet_not_avail);

        AlertDialog alertDialog = builder.create();

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying with the dialog means a still-offline device gets a new prompt
                        // from startStep2 and this handler stops there.
                        if (startStep2(dialog) == false) {
                            return;
                        }

                        if (checkPermissions() == false) {
                            if (checkPermissions() == false) {
                                requestPermissions();
                            }
                        }

                    }
                });

        alertDialog.show();
    }

    /**
     * Registering the receiver before starting the service means the first location broadcast is
     * not missed; the flag keeps a second call from registering mBr twice.
     */
    public void startStep3() {
        if (!mAlreadyStartedService ) {

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBr, new IntentFilter(LocationMoniteringService.ACTION_LOCATION_BROADCAST));
            Intent intent = new Intent(getActivity(), LocationMoniteringService.class);
            getActivity().startService(intent);
            mAlreadyStartedService = true;
        }
    }

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // Only errors the user can fix get the system dialog; the method returns false
                // either way, and startStep1 then shows a toast.
                googleApiAvailability.getErrorDialog(getActivity(), status, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Both fine and coarse location must be granted; either one missing makes the result false.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        return permissionState == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldProvideRationale2 =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION);

// When a rationale should be shown, a snackbar explains why and its action asks again
        if (shouldProvideRationale || shouldProvideRationale2) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            11111);
                }
            });
        } else {
            Log.i(TAG, "Requesting permission");

// Request permission. It's possible this can be auto answered if device policy
// sets the permission in a given state or the user denied the permission
// previously and checked "Never ask again".
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    11111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }


    /**
     * Stops tracking before the fragment is destroyed so the service and receiver do not outlive
     * the screen.
     */
    @Override
    public void onDestroy() {
        ondonttrack();
        super.onDestroy();
    }



    /**
     * True only between startStep3 and ondonttrack; the button listener reads it to choose between
     * starting and stopping tracking.
     */
    private boolean mAlreadyStartedService = false;

    public void ondonttrack()  {

        // Unregistering a receiver that is not registered is a no-op for LocalBroadcastManager, so
        // onDestroy can call this even when tracking never started.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBr);
        getActivity().stopService(new Intent(getActivity(), LocationMoniteringService.class));
        mAlreadyStartedService = false;
    }






}
