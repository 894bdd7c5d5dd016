/*
 * Shows a ride's details and status history for the driver to confirm before signing. onCreate
 * only inflates the layout and asks the server for the ride named by the "rideId" intent extra.
 * When the reply arrives, the first element of its "data" array becomes rideData, and setData
 * fills the views and wires the buttons. Because setData reads rideData, it cannot run before that
 * reply. Ticking the agree box and pressing the action button opens SignatureActivity for the same
 * ride.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Adapters.CustomAdapter;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import ViewHolders.ReviewViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityReviewRideBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import models.RideData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ForceReviewActivity extends BaseActivity {

    ActivityReviewRideBinding binding;
    /**
     * Set only in the success callback of getRideDetails, and null until then.
     */
    RideData rideData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_ride);
        getRideDetails();
    }

    /**
     * Wires the buttons and fills the header from rideData, so it runs only after a successful
     * fetch. The driver name comes from the userData held by the base activity, not from the ride.
     */
    private void setData() {
        binding.btnAction.setOnClickListener(view -> {
            if (binding.cbAgree.isChecked()) {
                Intent intent = new Intent(ForceReviewActivity.this, SignatureActivity.class);
                intent.putExtra("rideId", String.valueOf(rideData.getId()));
                startActivity(intent);
            } else {
                Toast.makeText(ForceReviewActivity.this, "Please review and agree to ride details.", Toast.LENGTH_LONG).show();
            }
        });

        binding.ivClose.setOnClickListener(view -> {
            finish();
        });

        setAdapterForStatus(rideData.getRide_all_status());

        binding.tvRideDate.setText(rideData.getJob_date());

        binding.tvRidetime.setText(rideData.getJob_time());

        binding.tvRideDriverName.setText(userData.getDriver_name());

        String pick = rideData.getPickup_address();
        String destination = rideData.getDrop_address();

        binding.tvRidePickupType.setText(pick);
        // With no drop address the whole "to" row is hidden rather than left blank.
        if (destination != null && !destination.isEmpty()) {
            binding.tvRidedestinationType.setText(destination);
        } else {
            binding.layoutToType.setVisibility(View.GONE);
        }
        // Distance is shown as sent with " KM" appended, so "12.5" becomes "12.5 KM". A null or
        // empty distance shows "--" instead.
        if (rideData.getDistance() != null && !rideData.getDistance().isEmpty()) {
            binding.tvRideDistanseType.setText(rideData.getDistance() + " KM");

        } else {
            binding.tvRideDistanseType.setText("--");
        }
        binding.tvRideBookingNoType.setText(rideData.getCode());

        binding.tvPassengerType.setText(rideData.getGuest_name());

        binding.tvPickupsignType.setText(rideData.getService_type());
    }

    /**
     * Builds a timeline of the ride's status changes, with one cell per list entry in list order
     * and a single view type.
     */
    void setAdapterForStatus(List<RideData.RideAllStatusBean> rideAllStatus) {
        CustomAdapter adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_review, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
                RideData.RideAllStatusBean rideAllStatus1 = rideAllStatus.get(position);
                viewHolder.tvTitle.setText(rideAllStatus1.getStatus());
                // Input timestamps must match "yyyy-MM-dd HH:mm:ss".
                viewHolder.tvMessage.setText(Constants.getFormatDate(rideAllStatus1.getCreated_atX(), "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy HH:mm"));
                // The connector line is drawn below every row except the last. With three
                // statuses, positions 0 and 1 keep it and position 2 hides it.
                if (position == rideAllStatus.size() - 1) {
                    viewHolder.viewLine.setVisibility(View.GONE);
                } else {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return rideAllStatus.size();
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        binding.rvStatus.setAdapter(adapter);
    }


    /**
     * Posts {"ride_id": <extra>} with the stored bearer token, and the Connector reports the reply
     * to the listener below. The loader shown meanwhile is given a callback that cancels the call.
     */
    void getRideDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ride_id", getIntent().getExtras().getString("rideId"));
            Connector connector = new Connector(this, null, new Connector.ConnectListener() {
                @Override
                public void onSuccess(String tag, String response, Headers headers) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // Only the first element of "data" is used; an empty array or a bad body
                        // throws and the driver is told, the screen staying unfilled.
                        JSONArray data = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        rideData = gson.fromJson(data.get(0).toString(), RideData.class);
                        setData();


                    } catch (Exception e) {
                        Utils.popToast(ForceReviewActivity.this, getString(R.string.errorSomething));
                    }

                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onFailure(String tag, Throwable error) {

                }

                @Override
                public void onCancelRequest(String tag, boolean isCanceled) {

                }
            });

            Call authCall = CallBack.rideReview("Bearer " + Constants.getToken(this), jsonObject.toString());

            connector.Post("logs_here>eh", Utils.getLoader(this, dialog -> authCall.cancel()), authCall);
        } catch (Exception e) {
        }
    }

    /**
     * Formats a millisecond duration as zero-padded hours and leftover minutes. For 5,400,000 ms
     * that is 1 hour and 90 − 60 = 30 minutes, giving "01:30"; hours above 99 print in full.
     */
    String returnHHMM(long milliseconds) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
    }
}
