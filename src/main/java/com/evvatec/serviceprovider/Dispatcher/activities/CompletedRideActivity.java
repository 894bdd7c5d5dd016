/*
 * Lists the rides from the completed-rides API call in a pull-to-refresh view and opens
 * DetaileRideDataActivity for the tapped ride with RideType 3. onCreate creates the adapter first,
 * then sets the title and listeners and runs the first load, and a swipe repeats it. Each
 * successful response replaces rideList and notifies the adapter, whose callbacks read the field
 * directly, then shows or hides the no-data text by list size. Rows are bound as in the assigned
 * list, but every tap goes to the same detail screen.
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

public class CompletedRideActivity extends BaseActivity {
    RecyclerView rvList;
    MyTextViewRegular nodata,
    tvTitle;
    ImageView ivClose;
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Empty until the first successful load, and replaced rather than refilled by each response.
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
        // Installed before loadCompletedRide runs, because the success callback notifies this
        // adapter.
        setAdapter();
        tvTitle.setText("Completed");

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCompletedRide();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadCompletedRide();
    }

    /**
     * No reload happens here; only onCreate and a pull-to-refresh fetch the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadCompletedRide() {

        // Same request path as the assigned list, differing only in the ApiCallBack request built
        // from the user's token.
        ApiConnection.connectPost(CompletedRideActivity.this, TAG, true, swipeToRefresh, ApiCallBack.getCompletedRide(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int code) {

                Log.d("Pending Responese",response);
                Type collectionType = new TypeToken<ArrayList<RideData>>() {
                }.getType();
                // The body is decoded as a JSON array of RideData, and the new list becomes what
                // getItemCount and onBindViewHolder read.
                rideList = new Gson().fromJson(response, collectionType);
                adapter.notifyDataSetChanged();

                // An empty array leaves no rows and shows the no-data text; one or more rides hide
                // it.
                if (rideList.size() > 0)
                    nodata.setVisibility(View.GONE);
                else
                    nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseFailure(BaseData response, Headers headers, int code) {
                // Failures leave the current list on screen and only show a toast, here with the
                // server's message.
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
                // Any exception reported through connectPost is shown as "No Rides Available"
                // rather than as error detail.
                Utils.popToast(getApplicationContext(),"No Rides Available");
            }
        });
    }

    void setAdapter() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // With no parent given, the attach flag has no effect and the inflated root view
                // is returned.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location, null, true);
                return new ProcatViewHolders(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
                ProcatViewHolders holder =(ProcatViewHolders) vh;
                

                RideData status = rideList.get(position);



                // Builds "<b>place</b>, address" when a place name is present; for location "Mall"
                // and address "Road 5" this gives "<b>Mall</b>, Road 5", and with no name just
                // "Road 5".
                String pickup = "";
                String drop = "";
                if(status.getPickup_location()!=null && !status.getPickup_location().isEmpty())
                    pickup = "<b>"+status.getPickup_location()+"</b>, ";
                pickup+=status.getPickup_address();
                drop = "";
                if(status.getDropoff_location()!=null && !status.getDropoff_location().isEmpty())
                    drop = "<b>"+status.getDropoff_location()+"</b>, ";
                drop+=status.getDrop_address();
                holder.tvPickup.setText(Html.fromHtml(pickup));
                holder.tvDrop.setText(Html.fromHtml(drop));
                holder.tvRs.setText("฿ " + status.getBid_amount());
                holder.tvDate.setText(status.getDate());
                holder.tvTime.setText(status.getTime());
                holder.tvVehicleModel.setText(status.getVehicle_model_make());
                holder.tvVehicleClass.setText(status.getVehicle_class());
                holder.tvdriver.setText(status.getDriver_name());

                // Type 1 shows one-way text with the destination row visible; type 2 shows hourly
                // text with duration and hides that row and its separators.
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

                // The listener captures this row's RideData and sends it to the detail screen as
                // JSON in the "data" extra.
                holder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(CompletedRideActivity.this, DetaileRideDataActivity.class);
                        intent.putExtra("data", new Gson().toJson(status));
                        // RideType 3 is sent for every completed ride, whoever drove it; the
                        // assigned list sends 2.
                        intent.putExtra("RideType", 3);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rideList.size();
            }

            @Override
            public long getItemId(int posi) {
                // Constant id and view type for every item mean a single layout, so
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
