/*
 * Shows the rides currently on offer, fetched from the server, with a price and countdown
 * recomputed every second. onCreate wires the views, builds the adapter over rideList and starts
 * the first load. A swipe, or a return from the detail screen with request 888 and RESULT_OK,
 * reloads the list. Each successful load replaces rideList and restarts a Handler loop: the
 * runnable calls startChangingProcess, which asks Constants.checkPricing about every ride and
 * stores a new KeepChangingBean on it, then reposts itself. onBindViewHolder reads that bean for
 * the price and countdown, so a row shows error text until a pass has given it a bean.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyTextViewRegular;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import ViewHolders.OfferedRideViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import models.BaseData;
import models.RideData;

import okhttp3.Headers;

import org.json.JSONObject;

public class OfferedRideActivity extends BaseActivity {

    /**
     * Starts empty, so getItemCount is 0 until the first response. Each load assigns a new list
     * instead of changing this one; the adapter and the price loop always read the field, so they
     * see the new list.
     */
    List<RideData> rideList = new ArrayList<>();
    RecyclerView rvList;
    CustomAdapter adapter;
    MyTextViewRegular nodata, tvTitle;
    SwipeRefreshLayout swipeToRefresh;
    String TAG = "OfferedRide";
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv);
        // Must be created before the first load, because the success callback calls
        // keepchangingThePrice, which posts on this handler. It is built on the thread running
        // onCreate, so the runnable later touches the adapter on that same thread.
        handler = new Handler();
        rvList = findViewById(R.id.rvRidesList);
        nodata = findViewById(R.id.Ridenodata);
        tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        tvTitle.setText("Current Offers");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCurrentRideList();
            }
        });
        // Has to run before loadCurrentRideList, since the success callback calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        loadCurrentRideList();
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
                // The row's ride is captured by the click listener below, so a tap opens the ride
                // this holder was last bound to.
                RideData status = rideList.get(position);
                String id = String.valueOf(status.getId());
                String location = "";
                String d_location = "";
                // With a pickup name "Mall" and address "1 Road", this gives "<b>Mall</b>, 1
                // Road". A null or empty name leaves only the address.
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
                // "#.##" keeps at most two decimals, with a dot whatever the device's locale. The
                // result is parsed back to a double before display, so 12.346 shows as 12.35 and
                // 12 shows as 12.0.
                DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                if (status.getKeepChanging() != null) {
                    viewHolder.tvRs.setText("\u0e3f " + Double.parseDouble(df2.format(status.getKeepChanging().getFinalPrice())));
                    viewHolder.tvOfferEnd.setText(status.getKeepChanging().getChangesInString());
                } else {
                    viewHolder.tvRs.setText("ERROR!!");
                    viewHolder.tvOfferEnd.setText("Please Check");
                }

                // Holders are reused, so the else branch must hide the bid panel that an earlier
                // row may have shown. Any exception here leaves the bid views as they were.
                try
                {
                    if (status.getBid_status() == 2) {
                        viewHolder.c_ride_bid_status.setText("Ride Status");
                        viewHolder.layout_bid_amount.setVisibility(View.VISIBLE);
                        viewHolder.c_ride_bid_amount.setText("Already Bid");
                    } else {
                        viewHolder.layout_bid_amount.setVisibility(View.GONE);
                    }
                }catch (Exception ex){}


                // Ride type 2 is shown as hourly, with its duration, and hides the destination row
                // and both dividers. Every other type is shown as one-way with the distance in KM.
                // Both branches set every view for the same reuse reason.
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
                        // The ride goes over as Gson JSON with RideType 0; request code 888 is
                        // what onActivityResult checks before reloading.
                        Intent intent = new Intent(OfferedRideActivity.this, DetaileRideDataActivity.class);
                        intent.putExtra("data", new Gson().toJson(status));
                        intent.putExtra("RideType", 0);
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
                // Every item reports id 0 and view type 0, so all rows share the one holder type
                // created above.
                return 0;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        rvList.setAdapter(adapter);
    }

    void loadCurrentRideList() {
        Utils.checkLog(TAG, "Loading current rides", null);
        // Posts the current-rides request built from the user's token; the true flag and
        // swipeToRefresh are handed to ApiConnection.
        ApiConnection.connectPost(this, TAG, true, swipeToRefresh, ApiCallBack.getCurrentrides(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int status) {

                // The anonymous TypeToken subclass keeps the generic type ArrayList<RideData>, so
                // Gson builds RideData objects rather than maps.
                Type listType = new TypeToken<ArrayList<RideData>>() {
                }.getType();
                rideList = new Gson().fromJson(response, listType);
                // Restarts the price loop for the new list. keepchangingThePrice drops any pending
                // run first, so repeated loads never stack loops.
                keepchangingThePrice();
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

                // The status code is only logged; every exception case shows the same "No Rides
                // Available" toast.
                Log.d("Status Code", String.valueOf(status));
                Utils.popToast(getApplicationContext(), "No Rides Available");
            }
        });
    }

    Handler handler;
    // Recomputes the offer prices and countdowns, then reschedules itself every second until
    // onDestroy removes it
    Runnable runnable = new Runnable() {
        // After the first run the delay becomes 1000 ms, so only the very first post runs without
        // waiting.
        public void run() {
            startChangingProcess();
            delay = 1000;
            keepchangingThePrice();
        }
    };

    /**
     * 0 only until the runnable first runs. It is never reset, so loads after that wait a second
     * before prices refresh.
     */
    int delay = 0;

    /**
     * Removing before posting keeps at most one pending copy of runnable, whether called from a
     * load or from the runnable itself.
     */
    public void keepchangingThePrice() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    public void startChangingProcess() {
        // Any exception, such as a missing JSON key, ends this pass for the remaining rides and is
        // logged. The runnable still reposts because the exception is caught here.
        try {
            for (int i = 0; i < rideList.size(); i++) {
                RideData _rideData = rideList.get(i);
                // The ride date and time are joined with a space and formatted with "1",
                // created_at with "2". The returned JSON must hold changesIn in milliseconds and
                // finalPrice.
                JSONObject pricing = Constants.checkPricing(_rideData.getId(), _rideData.getPrice(), Constants.DateFormat(_rideData.getDate() + " " + _rideData.getTime(), "1"), Constants.DateFormat(_rideData.getCreated_at(), "2"), Constants.getPricingScheme(this));

                // A null result leaves the ride's previous bean, or none, in place.
                if (pricing != null) {
                    long millis = pricing.getLong("changesIn");
                    long seconds = (millis / 1000);
                    long minutes = seconds / 60;
                    seconds = seconds % 60;
                    long millis2 = pricing.getLong("changesIn");

                    // Example: changesIn 3725000 ms gives hours 1, minutes 62-60=2, seconds
                    // 3725-3720=5, so "01:02:05". Hours are not wrapped, so 90000000 ms gives
                    // "25:00:00".
                    String changesInString = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis2),
                            TimeUnit.MILLISECONDS.toMinutes(millis2) -  TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis2)),
                            TimeUnit.MILLISECONDS.toSeconds(millis2) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis2)));


                    // Every j whose id matches ride i sets a new bean on ride i itself. With
                    // unique ids this happens once; duplicate ids repeat the same assignment.
                    for (int j = 0; j < rideList.size(); j++) {
                        if (rideList.get(i).getId() == rideList.get(j).getId()) {
                            RideData.KeepChangingBean kb = new RideData.KeepChangingBean();
                            kb.setIdX(_rideData.getId());
                            kb.setChangesIn(pricing.getLong("changesIn"));
                            kb.setChangesInString(changesInString);
                            kb.setFinalPrice(pricing.getDouble("finalPrice"));
                            _rideData.setKeepChanging(kb);
                        }
                    }
                }
                // Called once per ride inside the loop, so the whole list rebinds after each ride
                // is updated.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Pricing pass failed", ex);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results from the detail screen leave the list as it is.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            loadCurrentRideList();
        }
    }
}
