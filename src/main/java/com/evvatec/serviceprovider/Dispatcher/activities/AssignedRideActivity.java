/*
 * Shows the rides from the assigned-rides API call in a pull-to-refresh list and opens a detail
 * screen for the tapped ride. onCreate binds the views, installs the adapter and then starts the
 * first load, and a swipe repeats the same load. Each successful response replaces rideList as a
 * whole. The adapter callbacks read that field on every call, so notifyDataSetChanged is enough to
 * show the new data. A tapped row goes to the driver's detail screen when the ride's driver is the
 * signed-in user, and otherwise to DetaileRideDataActivity with RideType 2.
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
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.BaseData;
import models.RideData;

import okhttp3.Headers;

public class AssignedRideActivity extends BaseActivity {
    RecyclerView rvList;
    MyTextViewRegular nodata,
    tvTitle;
    ImageView ivClose;
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Starts empty so getItemCount returns 0 before the first response; each load replaces this
     * list with a new one rather than filling it.
     */
    List<RideData> rideList = new ArrayList<>();
    CustomAdapter adapter;
    /**
     * Tag passed to ApiConnection.connectPost with every request from this screen.
     */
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
        tvTitle.setText("Assigned");

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAssignedRide();
            }
        });


        // Must run before loadAssignedRide below, because the success callback calls
        // notifyDataSetChanged on this adapter.
        setAdapter();

       

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadAssignedRide();
    }

    /**
     * Nothing is reloaded here, so returning from a detail screen shows the list as it was; only
     * onCreate and a swipe fetch new data.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the assigned-rides request built from the user's token; the true flag and the refresh
     * layout go to connectPost along with it.
     */
    private void loadAssignedRide() {
        ApiConnection.connectPost(AssignedRideActivity.this, TAG, true, swipeToRefresh, ApiCallBack.getAssignedRides(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int code) {

                Log.d("Pending Responese",response);
                Type collectionType = new TypeToken<ArrayList<RideData>>() {
                }.getType();
                // Gson decodes the body as a JSON array of RideData; an array of two rides gives a
                // list of size 2, which hides the no-data text below.
                rideList = new Gson().fromJson(response, collectionType);
                adapter.notifyDataSetChanged();

                if (rideList.size() > 0)
                    nodata.setVisibility(View.GONE);
                else
                    nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseFailure(BaseData response, Headers headers, int code) {
                // On every failure path rideList and the adapter stay as they were; only a toast
                // is shown, here with the server's message.
                Utils.popToast(getApplicationContext(),response.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(getApplicationContext(),getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(),getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int code) {
                Utils.popToast(getApplicationContext(),"No Rides Available");
            }
        });
    }

    void setAdapter() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // With no parent given, the attach flag has no effect and the inflated root view
                // is returned as is.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location, null, true);
                return new ProcatViewHolders(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
                ProcatViewHolders holder =(ProcatViewHolders) vh;
               

                RideData status = rideList.get(position);



                // Each address line is an optional bold place name plus a comma, then the street
                // address; location "Airport" and address "Gate 3" give "<b>Airport</b>, Gate 3",
                // while an empty or null location leaves just "Gate 3".
                String pickup = "";
                String drop = "";
                if(status.getPickup_location()!=null && !status.getPickup_location().isEmpty())
                    pickup = "<b>"+status.getPickup_location()+"</b>, ";
                pickup+=status.getPickup_address();
                drop = "";
                if(status.getDropoff_location()!=null && !status.getDropoff_location().isEmpty())
                    drop = "<b>"+status.getDropoff_location()+"</b>, ";
                drop+=status.getDrop_address();
                // Html.fromHtml turns the b tags into bold text for display.
                holder.tvPickup.setText(Html.fromHtml(pickup));
                holder.tvDrop.setText(Html.fromHtml(drop));
                holder.tvRs.setText("฿ " + status.getBid_amount());
                holder.tvDate.setText(status.getDate());
                holder.tvTime.setText(status.getTime());
                holder.tvVehicleModel.setText(status.getVehicle_model_make());
                holder.tvVehicleClass.setText(status.getVehicle_class());
                holder.tvdriver.setText(status.getDriver_name());

                // Type 1 is shown as one way with the destination row and its two separators
                // visible; type 2 is shown as hourly with duration and distance, and that row is
                // hidden.
                if(status.getRide_type() == 1 ) {
                    holder.tvDetails.setText("One way , "+status.getDistance()+" KM");
                    holder.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_round));
                    holder.linear_destination.setVisibility(View.VISIBLE);
                    holder.view.setVisibility(View.VISIBLE);
                    holder.view1.setVisibility(View.VISIBLE);
                }else if(status.getRide_type() == 2 ){
                    holder.tvDetails.setText("Hourly , "+status.getDuration()+ " "+status.getDistance()+" KM");
                    holder.c_ivLocation.setImageDrawable(getDrawable(R.drawable.ic_clock));
                    holder.linear_destination.setVisibility(View.GONE);
                    holder.view.setVisibility(View.GONE);
                    holder.view1.setVisibility(View.GONE);


                }
                holder.c_ivLocation.setVisibility(View.GONE);

                // The listener captures this row's RideData, so each bind replaces the previous
                // listener with one for the item now at this position.
                holder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rides assigned to the current user open the driver's detail screen
                        if(status.getDriver_id()==userData.getId()){
                                    // Set before serializing so the value travels inside the JSON
                                    // "data" extra.
                                    status.setScreen_type(1);
                                    Intent intent = new Intent(AssignedRideActivity.this, DriverRidesDetailsActivty.class);
                                    intent.putExtra("data", new Gson().toJson(status));
                            intent.putExtra("enableNavigation",true);
                                   
                                    startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(AssignedRideActivity.this, DetaileRideDataActivity.class);
                            intent.putExtra("data", new Gson().toJson(status));
                            // This list sends RideType 2; the completed list sends 3 to the same
                            // screen.
                            intent.putExtra("RideType", 2);
                            startActivity(intent);
                        }
                        
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rideList.size();
            }

            @Override
            public long getItemId(int posi) {
                // Every item reports id 0 and view type 0, so there is a single layout and
                // onCreateViewHolder ignores viewType.
                return 0;
            }

            @Override
            public int getItemViewType(int posi) {
                return 0;
            }
        });
        rvList.setAdapter(adapter);
    }
}
