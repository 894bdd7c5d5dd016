/*
 * Shows the signed-in user's returned rides as a pull-to-refresh list and opens a ride's details
 * on tap. onCreate finds the views, attaches the adapter through setAdapter and sends the first
 * loadReturnedRide request; swiping down sends the same request again. The success callback
 * replaces rideList, and the adapter reads that field on every call, so it sees the new list after
 * notifyDataSetChanged. Tapping a row turns its RideData into JSON and passes it to
 * DetaileRideDataActivity.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyTextViewRegular;

import Utils.BaseActivity;
import Utils.Utils;

import ViewHolders.ProcatViewHolders;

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
import java.util.ArrayList;
import java.util.List;

import models.BaseData;
import models.RideData;

import okhttp3.Headers;

public class ReturnedRideActivity extends BaseActivity {

    MyTextViewRegular nodata,tvTitle;
    RecyclerView rvList;
    ImageView ivClose;
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Starts empty so the adapter reports zero rows before the first response arrives; each
     * successful load replaces this list rather than adding to it.
     */
    List<RideData> rideList = new ArrayList<>();
    CustomAdapter adapter;
    String TAG = "PlannedRide";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv);
        rvList = findViewById(R.id.rvRidesList);
        nodata = findViewById(R.id.Ridenodata);
        tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        // The adapter is built before any request is sent, so the success callback always has an
        // adapter to notify.
        setAdapter();
        tvTitle.setText("Returned");
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReturnedRide();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        loadReturnedRide();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadReturnedRide() {
        // Posts the returned-rides request with the user's token from BaseActivity and passes the
        // swipe layout along with it; each of the five callbacks below handles one kind of
        // outcome.
        ApiConnection.connectPost(this, TAG, true, swipeToRefresh, ApiCallBack.getReturnedRide(userData.getToken()),  new ApiConnection.ConnectListener() {

            @Override
            public void onResponseSuccess(String response, Headers respHeader, int statusCode) {
                Log.d("Pending Responese",response);
                Type type = new TypeToken<ArrayList<RideData>>() {
                }.getType();
                // The body is parsed as a bare JSON array of RideData; an empty array gives size
                // 0, and the check below then shows the no-data label.
                rideList = new Gson().fromJson(response, type);
                adapter.notifyDataSetChanged();

                // The label's visibility changes only on success, so after a failed refresh it
                // keeps whatever state it had before.
                if (rideList.size() > 0) {
                    nodata.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onResponseFailure(BaseData baseData, Headers respHeader, int statusCode) {
                Utils.popToast(getApplicationContext(),baseData.getMessage());
            }

            @Override
            public void onFailure(Headers respHeader) {
                Utils.popToast(getApplicationContext(),getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(),getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers respHeader, int statusCode) {
                Utils.popToast(getApplicationContext(),"No Rides Available");

            }
        });
    }

    void setAdapter() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public int getItemCount() {
                return rideList.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with a null root, so the row's XML layout parameters are not resolved
                // against the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location, null, true);
                return new ProcatViewHolders(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProcatViewHolders holders = (ProcatViewHolders) holder;
                RideData status = rideList.get(position);
                String pick = "";
                String drop = "";
                // Builds a small HTML string with the place name in bold, if there is one; for
                // example, location "Airport" and address "Gate 3" give "<b>Airport</b>, Gate 3",
                // and an empty location gives just "Gate 3".
                if (status.getPickup_location() != null && !status.getPickup_location().isEmpty()) {
                    pick += "<b>" + status.getPickup_location() + "</b>, ";
                }
                pick += status.getPickup_address();

                if (status.getDropoff_location() != null && !status.getDropoff_location().isEmpty()) {
                    drop += "<b>" + status.getDropoff_location() + "</b>, ";
                }
                drop += status.getDrop_address();

                holders.tvPickup.setText(Html.fromHtml(pick));
                holders.tvDrop.setText(Html.fromHtml(drop));
                // The bid amount is shown after the baht sign and a space.
                holders.tvRs.setText("฿ " + status.getBid_amount());
                holders.tvDate.setText(status.getDate());
                holders.tvTime.setText(status.getTime());
                holders.tvVehicleModel.setText(status.getVehicle_model_make());
                holders.tvVehicleClass.setText(status.getVehicle_class());
                holders.tvdriver.setText(status.getDriver_name());


                // Type 1 shows the distance and keeps the destination row and its two divider
                // views; type 2 shows the duration before the distance and hides all three.
                if (status.getRide_type() == 1) {
                    holders.tvDetails.setText("One way" + " , " + status.getDistance() + " KM");
                    holders.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_round));
                    holders.linear_destination.setVisibility(View.VISIBLE);
                    holders.view.setVisibility(View.VISIBLE);
                    holders.view1.setVisibility(View.VISIBLE);
                } else if (status.getRide_type() == 2) {
                    holders.tvDetails.setText("Hourly" + " , " + status.getDuration() + " " + status.getDistance() + " KM");
                    holders.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_clock));
                    holders.linear_destination.setVisibility(View.GONE);
                    holders.view.setVisibility(View.GONE);
                    holders.view1.setVisibility(View.GONE);

                }
                // Runs after the type branch, so the location icon ends up hidden for every ride
                // type.
                holders.c_ivLocation.setVisibility(View.GONE);


                // The listener is set again on each bind, so a recycled row opens the ride now
                // bound to it; status is captured when the row is bound.
                holders.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ReturnedRideActivity.this, DetaileRideDataActivity.class);
                        // The whole ride goes to the detail screen as JSON under "data", together
                        // with RideType 4.
                        intent.putExtra("data", new Gson().toJson(status));
                        intent.putExtra("RideType",4);
                        startActivity(intent);
                    }
                });

            }
        });
        rvList.setAdapter(adapter);

    }
}
