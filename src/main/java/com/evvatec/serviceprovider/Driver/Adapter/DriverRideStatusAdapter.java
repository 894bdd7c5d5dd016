/*
 * Shows the steps of a ride's progress as buttons that a driver taps to move the ride forward.
 * Steps at positions below rideData's ride_driver_status are drawn as done and cannot be tapped. A
 * tap first checks the steps being skipped. It then opens either a FragmentTimer bottom sheet, for
 * statuses 4 and 7, or a yes/no dialog. Both paths end in changeStatus, which adds the device's
 * last location and posts the new status. When the post succeeds, changeStatus updates rideData
 * and the host activity's rideData and may open maps directions, nearby scheduling or the
 * signature screen. The success path casts `mcontext` to DriverRidesDetailsActivty, so the adapter
 * must be hosted by that activity.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import CustomViews.MyCustomButtonLight;

import Utils.Constants;
import Utils.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Driver.activities.ForceReviewActivity;
import com.evvatec.serviceprovider.Driver.activities.SignatureActivity;
import com.evvatec.serviceprovider.Driver.fragments.FragmentMileage;
import com.evvatec.serviceprovider.Driver.fragments.FragmentTimer;
import com.evvatec.serviceprovider.R;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import models.RideData;
import models.RideStatus;
import models.UserData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DriverRideStatusAdapter extends RecyclerView.Adapter<DriverRideStatusAdapter.ProcatViewHolders> {

    String TAG = getClass().getSimpleName();
    /**
     * Replaced with a new fragment each time the waiting-time sheet opens. The sheet's callback
     * reads this field to get the dialog to dismiss.
     */
    FragmentTimer fragmentTimer=new FragmentTimer();
    FragmentMileage fragmentMileage=new FragmentMileage();

    private List<RideStatus> itemList;
    private Activity mcontext;
    /**
     * This object is shared with the caller, so status changes written here are also seen by
     * whoever passed it in.
     */
    public RideData rideData;
    private UserData userData;
    SimpleDateFormat simpleDateFormat;
    FragmentManager supportFragmentManager;
    Calendar calendar;

    public DriverRideStatusAdapter(List<RideStatus> itemList, Activity mcontext, RideData rideData, FragmentManager supportFragmentManager){
        this.itemList = itemList;
        this.mcontext = mcontext;
        this.rideData = rideData;
        this.supportFragmentManager = supportFragmentManager;
    }

    @Override
    public ProcatViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_status_location, null, true);
        ProcatViewHolders rcv = new ProcatViewHolders(layoutView);
        calendar = Calendar.getInstance();
        return rcv;
    }

    @Override
    public void onBindViewHolder(ProcatViewHolders holder, int position) {
        final RideStatus status = itemList.get(position);

        holder.rideStatus.setText(status.getStatus());
        // The listener is set before the clickable state below. Setting a listener makes a view
        // clickable again, so the setClickable(false) after it must come second.
        holder.rideStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handClickForStatus(status.getId());
            }
        });

        // The numeric status is compared with the row index, which assumes row i holds step i+1.
        // For example, with status 3, rows 0, 1 and 2 are drawn as done and cannot be tapped.
        if (rideData.getRide_driver_status() > position){
            holder.rideStatus.setTextColor(mcontext.getResources().getColor(R.color.colorPrimary));
            holder.rideStatus.setBackgroundResource(R.drawable.roundedcorner);
            holder.rideStatus.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            holder.rideStatus.setClickable(false);

        }else{
            holder.rideStatus.setClickable(true);
            holder.rideStatus.setTextColor(mcontext.getResources().getColor(R.color.white));
            holder.rideStatus.setBackgroundResource(R.drawable.roundcorner_white);
            holder.rideStatus.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Copies only ride_driver_status into the shared rideData and rebinds every row. Any exception
     * from either step is ignored.
     */
    public void updateRdie(RideData rideData){
        try{
            this.rideData.setRide_driver_status(rideData.getRide_driver_status());
        }catch (Exception e){}
        try{
            notifyDataSetChanged();
        }catch (Exception e){}
    }

    // Jumping more than one step ahead is only allowed when every skipped step is optional.
    public void handClickForStatus(final int status){
        // How far the tapped step is past the current one: 1 means the next step, and any other
        // value takes the skip check below.
        int curstatus = status - rideData.getRide_driver_status();

        boolean isOptionalNoOk = true;

        if (curstatus == 1){

        }else{
            int pos1 = 0;
            int pos2 = 0;

            List<RideStatus> rideStatusList = new ArrayList<RideStatus>();

            // pos1 is the first row whose id is above the current status. It stays 0 if there is
            // none.
            for (int i = 0; i<itemList.size(); i++){
                if (itemList.get(i).getId() > rideData.getRide_driver_status()){
                    pos1 = i;
                    break;
                }
            }

            // pos2 is the row of the tapped step. It stays 0 if the id is not in the list.
            for (int i = 0; i<itemList.size(); i++){
                if (itemList.get(i).getId() == status){
                    pos2 = i;
                    break;
                }
            }

            // When the tapped step is at or before the current one, pos2 is below pos1, nothing is
            // collected, and the dialog still opens.
            for (int i = pos1; i<=pos2; i++){
                rideStatusList.add(itemList.get(i));
            }

            // After reversing, the mandatory step closest to the target is found first. For
            // example, with current status 2 and step 5 tapped, ids 3, 4 and 5 are collected and
            // checked as 5, 4, 3. Step 5 is not below the target, so if step 4 is not optional,
            // the dialog names step 4.
            Collections.reverse(rideStatusList);
            for (int i = 0; i<rideStatusList.size(); i++){
                if (status > rideStatusList.get(i).getId()){
                    if (rideStatusList.get(i).getIs_optional() == 0){
                        isOptionalNoOk =  false;
                        cannotSkipDialog(rideStatusList.get(i).getStatus());
                        break;
                    }

                }
            }
            if (isOptionalNoOk){
                if (status == 4 || status == 7){
                    AddWaitingTimeDialouge(status);

                }else{
                    ChangeStatusDialouge(status);
                }
            }


        }
        // This branch and the else above cannot both run, so each tap opens at most one dialog.
        if (curstatus == 1){

            if (status == 4 || status == 7){
                AddWaitingTimeDialouge(status);

            }else{
                ChangeStatusDialouge(status);
            }
        }
    }

    /**
     * Has a single button that only closes the message. The ride status is not changed.
     */
    public void cannotSkipDialog(String status){
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage("Please complete '"+status+"' step to proceed further.");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
        alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    /**
     * The status goes in the bundle for FragmentTimer. When the timer returns its JSON,
     * ride_status (as text) and dj_ride_id are added and the request is sent with the sheet's own
     * dialog, so a successful post closes the sheet.
     */
    private void AddWaitingTimeDialouge(int status){
        fragmentTimer = new FragmentTimer();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragmentTimer.setArguments(bundle);
        fragmentTimer.setInterface(new WaitingTimeInferface() {
            @Override
            public void callApi(JSONObject jsonObject) {
                try {
                    LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();
                    provider.setCheckLocationSettings(true);
                    provider.getLastLocation();
                    SmartLocation smartLocation = new SmartLocation.Builder(mcontext).logging(true).build();

                    try {
                        // Converts the numeric step id to the status text the server receives.
                        // changeStatus later converts that text back to an id.
                        jsonObject.put("ride_status", Constants.getRideStatusFromId(mcontext,status));
                        jsonObject.put("dj_ride_id", rideData.getId());
                        changeStatus(smartLocation.location(provider).getLastLocation(),jsonObject,fragmentTimer.getDialog());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }catch (Exception exp){}
            }

            @Override
            public void cancelEvent() {

            }

            @Override
            public void doWhatEver() {

            }
        });
        // The sheet can be closed only through its own controls, not by tapping outside it or
        // pressing back.
        fragmentTimer.setCancelable(false);

        handleBottomSheetFragment(fragmentTimer);
    }

    public void handleBottomSheetFragment(BottomSheetDialogFragment dialogFragment){
        dialogFragment.show(supportFragmentManager, "");
    }

    /**
     * Status 10 opens ForceReviewActivity and sends no request. Any other status posts right away
     * using the last known location.
     */
    private void ChangeStatusDialouge(final int status){
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage("Do you want to proceed on this ride?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            if (status==10) {
                                Intent intent = new Intent(mcontext, ForceReviewActivity.class);
                                intent.putExtra("rideId", String.valueOf(rideData.getId()));
                                mcontext.startActivity(intent);
                            } else {
                                LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();
                                provider.setCheckLocationSettings(true);
                                provider.getLastLocation();
                                SmartLocation smartLocation = new SmartLocation.Builder(mcontext).logging(true).build();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    Log.d("log>>", "lat = " + smartLocation.location(provider).getLastLocation());
                                    jsonObject.put("ride_status", Constants.getRideStatusFromId(mcontext, status));
                                    jsonObject.put("dj_ride_id", rideData.getId());
                                    changeStatus(smartLocation.location(provider).getLastLocation(), jsonObject, dialog);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("log>>", "lat = " + e.getMessage());
                                }
                            }
                        } catch (Exception e){

                        }
                        // Closes the dialog as soon as the request starts, without waiting for the
                        // reply. The cancel in onSuccess then acts on a dialog that is already
                        // closed.
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
        alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    class ProcatViewHolders extends RecyclerView.ViewHolder {

        public MyCustomButtonLight rideStatus;
        public RelativeLayout linear_status;

        public ProcatViewHolders(View itemView) {
            super(itemView);
            linear_status = itemView.findViewById(R.id.linear_status);
            rideStatus = itemView.findViewById(R.id.rideStatus);
        }
    }

    /**
     * Adds latitude, longitude, bearing and speed from the location. With a null location (no fix
     * yet), the driver is told and nothing is sent.
     */
    private void changeStatus(Location location, final JSONObject params, final DialogInterface dialog){
        if (location == null){
            Utils.popToast(mcontext, "Current location not found, please try again");
            return;
        }
        try{
            params.put("latitude",location.getLatitude());
            params.put("longitude",location.getLongitude());
            params.put("bearing",location.getBearing());
            params.put("speed",location.getSpeed());

            Connector connector = new Connector(mcontext, null, new Connector.ConnectListener() {
                @Override
                public void onSuccess(String message, String response, Headers headers) {
                    dialog.cancel();
                    try{
                        if (response != null){
                            // Converts the status text that was sent back to its numeric id, so
                            // the rows below the new status are drawn as done when
                            // notifyDataSetChanged runs.
                            rideData.setRide_driver_status(Constants.getRideStatusFromText(mcontext,params.getString("ride_status")));
                            ((DriverRidesDetailsActivty)mcontext).rideData.setJob_status(params.getString("ride_status"));

                            // Status 1 starts the host activity's nearby scheduling. Statuses 6, 2
                            // and 10 then open directions to the drop, directions to the pickup,
                            // or the signature screen.
                            if (rideData.getRide_driver_status() == 1){
                                ((DriverRidesDetailsActivty)mcontext).scheduleNearByTaxi();
                            }

                            if (rideData.getRide_driver_status() == 6){
                                gotToDirections2();
                            }else if (rideData.getRide_driver_status() == 2){
                                // Pickup coordinates that are null or not numbers throw here. The
                                // catch below then also skips notifyDataSetChanged.
                                gotToDirections(Double.parseDouble(rideData.getPickup_lat()),Double.parseDouble(rideData.getPickup_lng()));
                            }  else if (rideData.getRide_driver_status() == 10){
                                Intent intent = new Intent(mcontext, SignatureActivity.class);
                                intent.putExtra("rideId", String.valueOf(rideData.getId()));
                                mcontext.startActivity(intent);
                            }
                        }
                        notifyDataSetChanged();
                    }catch (Exception e){

                    }
                }

                // Failure, cancellation and authentication failure leave rideData and the rows
                // unchanged.
                @Override
                public void onFailure(String message, Throwable t) {

                }

                @Override
                public void onCancelRequest(String message, boolean cancelled) {

                }

                @Override
                public void onAuthFailed() {

                }
            });

            // The request carries the stored token as a Bearer header and the parameters as a JSON
            // string. Cancelling the loader dialog cancels this call.
            final Call call = CallBack.updateRideStatus("Bearer "+Constants.getToken(mcontext),params.toString());
            Log.d("params>>",params.toString());
            connector.Post("logs_here>eh", Utils.getLoader(mcontext,new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    call.cancel();
                }
            }), call);
        }catch (Exception e){

        }
    }

    /**
     * Builds a Google Maps directions URI with api=1 and destination "lat,lng", e.g. 25.2 and 55.3
     * give "25.2,55.3". ACTION_VIEW lets the system choose the maps app or a browser.
     */
    public void gotToDirections(double lati,double longi){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("www.google.com").appendPath("maps").
                appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                .appendQueryParameter("destination", lati + "," + longi);

        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());

        (mcontext).startActivity(intent);
    }

    /**
     * Same as gotToDirections, but the destination is the ride's drop latitude and longitude
     * strings joined unchanged.
     */
    public void gotToDirections2(){
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("www.google.com").appendPath("maps").
                appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                .appendQueryParameter("destination", rideData.getDrop_lat() + "," + rideData.getDrop_lng());

        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());

        (mcontext).startActivity(intent);
    }
}
