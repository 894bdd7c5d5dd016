/*
 * Lists the user's planned (pending) rides from the server and opens the detail screen when one is
 * tapped. onCreate wires the views, builds the adapter over rideList and loads once.
 * Swipe-to-refresh, or a RESULT_OK return for request 888, reloads. Unlike the offered list, each
 * row shows the fixed bid amount and nothing is recomputed over time; the detail screen receives
 * RideType 1.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyTextViewRegular;

import Utils.BaseActivity;
import Utils.Utils;

import ViewHolders.OfferedRideViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import models.BaseData;
import models.RideData;

import okhttp3.Headers;

public class PlannedRideActivity extends BaseActivity {

    /**
     * Starts empty and is replaced, not changed, by each successful load, and the adapter reads
     * the field on every call.
     */
    List<RideData> rideList = new ArrayList<>();
    RecyclerView rvList;
    CustomAdapter adapter;
    MyTextViewRegular nodata,tvTitle;
    SwipeRefreshLayout swipeToRefresh;
    String TAG = "PlannedRide";
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv);
        rvList = findViewById(R.id.rvRidesList);
        nodata = findViewById(R.id.Ridenodata);
        tvTitle = findViewById(R.id.tvTitle);
        ivClose=findViewById(R.id.ivClose);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        tvTitle.setText("Planned");
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlannedRide();
            }
        });
        // Must come before loadPlannedRide, whose success callback calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadPlannedRide();
    }

    /**
     * Only calls super, so coming back to this screen does not reload. New data arrives only
     * through a swipe or onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadPlannedRide() {
        // Sends the pending-rides request built from the user's token.
        ApiConnection.connectPost(this, TAG, true, swipeToRefresh, ApiCallBack.getPendingrides(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int status) {
                // Logs the whole response body before parsing.
                Log.d("Pending Responese", response);
                Type listType = new TypeToken<ArrayList<RideData>>() {
                }.getType();
                // The TypeToken keeps the generic list type so Gson builds RideData elements.
                rideList = new Gson().fromJson(response, listType);
                adapter.notifyDataSetChanged();
                if (rideList.size() > 0) {
                    nodata.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int status) {
                Utils.popToast(getApplicationContext(), data.getMessage());

            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));

            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));

            }

            @Override
            public void onException(Headers headers, int status) {
                // Shows the same fixed text whatever the status code is.
                Utils.popToast(getApplicationContext(), "No Rides Available");
            }


        });
    }

    void setAdapter() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_location, null, true);
                return new OfferedRideViewHolder(view);
            }


            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                OfferedRideViewHolder viewHolder = (OfferedRideViewHolder) holder;
                // Final because the click listener below captures it; a tap opens the ride last
                // bound to this holder.
                final RideData status = rideList.get(position);
                String id = String.valueOf(status.getId());
                String location = "";
                String d_location = "";
                if (status.getPickup_location() != null && !status.getPickup_location().isEmpty()) {
                    location = "<b>" + status.getPickup_location() + "</b>" + ", ";
                }
                location = location + status.getPickup_address();
                if (status.getDropoff_location() != null && !status.getDropoff_location().isEmpty()) {
                    d_location = "<b>" + status.getDropoff_location() + "</b>, ";
                }
                d_location = d_location + status.getDrop_address();

                viewHolder.tvPickup.setText(Html.fromHtml(location));
                viewHolder.tvDrop.setText(Html.fromHtml(d_location));
                viewHolder.tvVehicle.setText(status.getVehicle_class());
                viewHolder.tvDate.setText(status.getDate());
                viewHolder.tvTime.setText(status.getTime());
                // The label is set on every bind, since the shared cell layout is also used by the
                // offered list.
                viewHolder.txt_price.setText("Price");



                DecimalFormat df2 = new DecimalFormat("#.##");
                // Formatted string is shown as is: a bid of 1500.5 shows 1500.5 and 1500.0 shows
                // 1500, unlike the offered list, which parses back to a double.
                viewHolder.tvRs.setText("\u0e3f " + df2.format(status.getBid_amount()));
                // The pickup sign area is hidden in every planned row.
                viewHolder.layoutpickupsign.setVisibility(View.GONE);
                // Type 2 is hourly and hides the destination row and dividers; every other type is
                // one-way with KM. Both branches set every view because holders are reused.
                if (status.getRide_type() == 2) {

                    viewHolder.tvDetails.setText("Hourly , " + status.getDuration());
                    viewHolder.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_clock));
                    viewHolder.layoutDestination.setVisibility(View.GONE);
                    viewHolder.view.setVisibility(View.GONE);
                    viewHolder.view1.setVisibility(View.GONE);
                } else {
                    viewHolder.tvDetails.setText("One way , " + status.getDistance() + " KM");
                    viewHolder.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_round));
                    viewHolder.layoutDestination.setVisibility(View.VISIBLE);
                    viewHolder.view.setVisibility(View.VISIBLE);
                    viewHolder.view1.setVisibility(View.VISIBLE);

                }
                viewHolder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(PlannedRideActivity.this, DetaileRideDataActivity.class);
                            intent.putExtra("data", new Gson().toJson(status));
                            // RideType 1 marks a planned ride, and request 888 triggers the reload
                            // in onActivityResult.
                            intent.putExtra("RideType", 1);
                            startActivityForResult(intent, 888);
                    }
                });


            }

            @Override
            public int getItemCount() {
                return rideList.size();
            }

            @Override
            public long getItemId(int position) {
                // All items share id 0 and view type 0, so one holder type serves every row.
                return 0;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        rvList.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen ends with RESULT_OK for request 888.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            loadPlannedRide();
        }
    }
}
