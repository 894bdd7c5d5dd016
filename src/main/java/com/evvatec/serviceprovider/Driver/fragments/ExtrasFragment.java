/*
 * Shows the driver's extra actions for one ride: calling the passenger, calling the dispatcher,
 * reporting a passenger no-show and an emergency cancel. The ride arrives as JSON in the "data"
 * argument. onCreateView parses it, then CalculateTimeBefore24 compares now with the pickup time.
 * When the ride is screen type 3 or too far away, that method dims the panel and sets
 * status_permission to 1, and the check that follows in onCreateView turns this into disabled
 * buttons. The no-show and cancel dialogs end in changeStatus, which posts the new status with the
 * host's location and opens DriverHomeActivity on a non-null response.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;

import Utils.Constants;
import Utils.Utils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import models.RideData;
import models.UserData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONObject;

public class ExtrasFragment extends Fragment implements View.OnClickListener {


    LinearLayout linear_extra;
    MyCustomButtonLight
            btn_callPassenger,
            btn_passenger_not_show,
            btn_emergency_cancel,
            btn_call_blacklane;
    SimpleDateFormat simpleDateFormat;
    Calendar calendar;
    /**
     * Parsed once in onCreateView and read by every dialog; CalculateTimeBefore24 may change its
     * status_permission, which is then sent nowhere and only gates the buttons.
     */
    RideData rideData;
    UserData userData;
    String TAG = getClass().getSimpleName();
    /**
     * Whole hours between now and pickup, truncated; stays 0 when the date or time fails to parse,
     * which leaves the buttons enabled unless the screen type is 3.
     */
    int hours = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_extras, container, false);
        linear_extra = v.findViewById(R.id.linear_extra);
        btn_callPassenger = v.findViewById(R.id.btn_callPassenger);
        btn_passenger_not_show = v.findViewById(R.id.btn_passenger_not_show);
        btn_emergency_cancel = v.findViewById(R.id.btn_emergency_cancel);
        btn_call_blacklane = v.findViewById(R.id.btn_call_blacklane);
        // getArguments() must hold a "data" string; without one this line throws before any view
        // is wired.
        rideData = new Gson().fromJson(getArguments().getString("data"), RideData.class);

        btn_call_blacklane.setOnClickListener(this);
        btn_callPassenger.setOnClickListener(this);
        btn_passenger_not_show.setOnClickListener(this);
        btn_emergency_cancel.setOnClickListener(this);

        calendar = Calendar.getInstance();
        // Must run before the check below, because it can set status_permission to 1 and so cause
        // the buttons to be disabled.
        CalculateTimeBefore24();

        if (rideData.getScreen_type() == 3||rideData.getStatus_permission()==1) {

            // A 0.5 to 0.5 alpha with zero duration and fillAfter dims the panel to half opacity
            // at once and keeps it; this is visual only, so clickability is switched off
            // separately.
            AlphaAnimation buttonClick = new AlphaAnimation(0.5F, 0.5F);
            buttonClick.setDuration(0);
            buttonClick.setFillAfter(true);
            linear_extra.startAnimation(buttonClick);
            btn_callPassenger.setClickable(false);
            btn_passenger_not_show.setClickable(false);
            btn_emergency_cancel.setClickable(false);
            btn_call_blacklane.setClickable(false);

        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Each button opens a confirmation first; no call or status change happens on the first
        // tap.
        switch (v.getId()) {
            case R.id.btn_callPassenger:
                Call_Dialouge("Do you wan to call passenger? Carrier charges may apply.", rideData.getPassenger_mobile());
                break;
            case R.id.btn_call_blacklane:
                Call_Dialouge("Do you wan to call dispatcher? Carrier charges may apply.", rideData.getContact_phone());
                break;
            case R.id.btn_emergency_cancel:
                CancelDialouge();
                break;

            case R.id.btn_passenger_not_show:
                Not_Show_Dialouge();
                break;
        }
    }

    /**
     * Both strings are parsed with the same pattern, so the ride's date must be dd/MM/yyyy and its
     * time HH:mm. The current time is formatted and parsed back, which drops its seconds.
     */
    private void CalculateTimeBefore24() {

        Calendar now = Calendar.getInstance();

// date formate in which you want to convert
        SimpleDateFormat sdfr = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            String currentDate = sdfr.format(now.getTime());
            String pickUpDate = rideData.getDate() + " " + rideData.getTime();
            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date d1;
            Date d2;

            d1 = dfDate.parse(currentDate);
            d2 = dfDate.parse(pickUpDate);
            // The absolute value makes a pickup in the past count like one in the future; for
            // example, pickup 10:00 with now 13:30 gives 3.5 hours, stored as 3.
            long diff = Math.abs(d1.getTime() - d2.getTime());

            long diffSeconds = diff / 1000;
            long diffMinutes = diff / (60 * 1000);
            hours = (int) (diff / (60 * 60 * 1000));
            long diffDays = diff / (24 * 60 * 60 * 1000);
            String spDays = Long.toString(diffDays);
        } catch (Exception e) {
        }

        // Uses strict greater-than, so a ride exactly ENABLE_BEFORE whole hours away keeps its
        // buttons.
        if (rideData.getScreen_type() == 3||hours>Constants.HOURS.ENABLE_BEFORE) {

            AlphaAnimation buttonClick = new AlphaAnimation(0.5F, 0.5F);
            buttonClick.setDuration(0);
            buttonClick.setFillAfter(true);
            linear_extra.startAnimation(buttonClick);
            // This flag is what onCreateView checks next to set the buttons unclickable.
            rideData.setStatus_permission(1);


        }
    }


    private void Not_Show_Dialouge() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Do you want to proceed on this ride?");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The first argument becomes ride_status and the second becomes comment in
                        // the posted JSON.
                        changeStatus("Passenger No Show", "Passenger did not show up");
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();


    }

    private void CancelDialouge() {

        final Dialog dialog = new Dialog(getActivity());
        LinearLayout main_content;
        FrameLayout.LayoutParams params;
        Window window = dialog.getWindow();
        // requestFeature has to come before setContentView, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.layoutdialougecancelride);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each side margin is 8% of the display width with integer division; on a 1080 px display
        // this gives 8640 / 100 = 86 px.
        params.leftMargin = window.getWindowManager().getDefaultDisplay().getWidth() * 8 / 100;
        params.rightMargin = window.getWindowManager().getDefaultDisplay().getWidth() * 8 / 100;
        main_content = dialog.findViewById(R.id.layoutCancelRide);
        main_content.setOrientation(LinearLayout.VERTICAL);
        main_content.setLayoutParams(params);
        final MyEditTextRegular etReason = dialog.findViewById(R.id.edtReasonForcancelRide);

        final MyCustomButtonLight btnSubmit = dialog.findViewById(R.id.btnSubmit);
        final MyCustomButtonLight btnSkip = dialog.findViewById(R.id.btnSkip);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason still closes the dialog and only shows a toast; the status is
                // posted only when some text was entered.
                if (etReason.getText().toString().length() > 0) {
                    changeStatus("Cancel", etReason.getText().toString());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Utils.popToast(getActivity(), "Reason Must be Entered");
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * The host activity must be DriverRidesDetailsActivty. Otherwise the cast throws, the outer
     * catch swallows it and no request is sent. The same happens for any JSON error.
     */
    private void changeStatus(String Status, String comment) {


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ride_status", Status);
            jsonObject.put("comment", comment);
            jsonObject.put("dj_ride_id", rideData.getId());
            // getLocationfromBase() is called three times, once each for latitude, longitude and
            // bearing.
            jsonObject.put("latitude", ((DriverRidesDetailsActivty) getActivity()).getLocationfromBase().getLatitude());
            jsonObject.put("longitude", ((DriverRidesDetailsActivty) getActivity()).getLocationfromBase().getLongitude());
            jsonObject.put("bearing", ((DriverRidesDetailsActivty) getActivity()).getLocationfromBase().getBearing());


            Connector req_upateRideStatus = new Connector(getActivity(), null, new Connector.ConnectListener() {
                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onSuccess(String requestTag, String response, Headers headers) {

                    if (response != null) {
                        try {

                            // Only a non-null response leads to the home screen; failure, cancel
                            // and auth-failure callbacks do nothing, so the driver stays here.
                            startActivity(new Intent(getActivity(), DriverHomeActivity.class));


                        } catch (final Exception e) {


                        }
                    }
                }

                @Override
                public void onFailure(String requestTag, Throwable t) {

                }

                @Override
                public void onCancelRequest(String requestTag, boolean isCanceledDuringApiCall) {

                }
            });


            // The token is sent as a Bearer header, and the body is the JSON built above in string
            // form.
            retrofit2.Call<String> callBack = CallBack.updateRideStatus("Bearer " + Constants.getToken(getActivity()), jsonObject.toString());
            // A loader is passed with no cancel listener, so dismissing it does not cancel the
            // call.
            req_upateRideStatus.Post("logs_here>eh", Utils.getLoader(getActivity(), null), callBack);

        } catch (Exception e) {

        }
    }


    private void Call_Dialouge(String message, final String mobileno) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.Base_Theme_AppCompat_Light_Dialog);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setPositiveButton("Call",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Asks for the permission but does not wait for the result; the check
                        // below then returns without dialing, so after granting the driver must
                        // tap Call again.
                        if (!Utils.checkPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE})) {
                            Utils.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // A number with this marker is split at the marker. The number before it
                        // and the extension after it (spaces trimmed) are joined with ",#" so the
                        // dialer pauses before sending the extension.
                        if (mobileno.contains("ต่อ")) {
                            // A limit of -1 keeps trailing empty parts, so a number ending in the
                            // marker still yields two elements and index 1 is an empty extension.
                            String[] splitMobile = mobileno.split("ต่อ", -1);
                            intent.setData(Uri.parse("tel:" + splitMobile[0].trim() + (",#") + splitMobile[1].trim()));
                        } else {
                            intent.setData(Uri.parse("tel:" + mobileno));
                        }
                        // Dialing happens only when CALL_PHONE is granted at this moment;
                        // otherwise nothing is started.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        getActivity().startActivity(intent);

                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create().show();

    }

}
