/*
 * Shows the details of one ride for a dispatcher and lets them bid on it, assign a driver and
 * vehicle to it, or return it. The ride arrives as JSON under the Intent extra "data", and the int
 * extra "RideType" decides which rows and buttons appear. onCreate binds the views and calls init,
 * which calls getDetaildata: that fills the text fields and then calls loadData, which sets
 * visibility, the title and btn_type, and starts the repeating price refresh for Current rides.
 * Taps all go to onClick. The main button opens a dialog whose action depends on btn_type, and the
 * return button asks for confirmation before posting a return. The update methods hold the chosen
 * location, driver and vehicle in the public selected fields; AssignRide later reads the driver
 * and vehicle ids from those fields.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import Utils.Constants;
import Utils.Utils;
import Utils.ValidateHelper;

import ViewHolders.ReviewViewHolder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.evvatec.serviceprovider.Dispatcher.fragments.DriverBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.LocationBottomSheet;
import com.evvatec.serviceprovider.Dispatcher.fragments.VehicleBottomSheet;
import com.evvatec.serviceprovider.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import models.BaseData;
import models.DriverData;
import models.LocationData;
import models.RideData;
import models.UserData;
import models.VehicleData;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * One OnClickListener, the activity itself, serves every clickable view. onClick tells them apart
 * by view id, so a new clickable view needs both a setOnClickListener call and a case there.
 */
public class DetaileRideDataActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed once from the Intent. setPriceRecurring writes each refreshed price back into it with
     * setBid_amount, so RideBid, which reads getBid_amount, sends the latest price shown rather
     * than the one the screen opened with.
     */
    public RideData rideData;
    /**
     * The three selections are null until the update methods set them, and they form a chain.
     * updateLocation clears the driver and the vehicle, and updateDriver clears the vehicle, so a
     * vehicle is only ever kept for the current driver.
     */
    public LocationData selectedLocationData = null;
    public DriverData selectedDriverData = null;
    public VehicleData selectedVehicleData = null;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    String current_time;
    CustomAdapter customAdapter;
    RecyclerView rvStatus;
    CoordinatorLayout coordinatorLayout;
    UserData userData;
    /**
     * The runtime simple class name. It is used as the log tag and as the tag passed to
     * connectPost for the assign and return requests.
     */
    String TAG = this.getClass().getSimpleName();
    MyCustomButtonLight btnActionbid, btnActionReturn;
    MyTextViewLight tvAssignee, tvVehicle, tvLocationVehicle, tvBidTime, tvVehicleType,
            tvJobDate, tvNotesToDriver, tvPickUp, tvDestination, tvFlightno, tvBookingno,
            tvPickupsign, tvDuration, tvBidPrice;
    MyTextViewRegular tvPrice, tvName;
    MyTextViewExtraLight tvDetails, changeLocation, changeDriver, changeVehicle;
    LinearLayout layoutPickUp, layoutDestination, layoutBidTime, layoutNotesToDriver, layoutVehicle,
            layoutRideStatus, layoutAssignee, layoutJobDate, layoutLocationVehicle, layoutVehicleType,
            layoutLocations, layoutDuration, layoutBidingPrice;
    View viewBidTime, viewNotesToDriver, viewVehicle, viewAssignee, viewlocationVehicle, viewRideStatus,
            viewjob, viewDestination, view1, view2, viewLocation, viewJobDate, viewLocations, viewVehicleType;
    ImageView ivLocation, ivTime, ivClose;
    /**
     * btn_type is set by loadData: 1 Current, 2 Planned, 3 Assigned, 4 Completed, 5 Returned.
     * getBidDialoge picks its wording and its action from it. Type keeps -1 when the extra is
     * missing, which sends loadData to its default branch. delay is 0 only for the first price
     * refresh and 1000 afterwards.
     */
    int btn_type = 0, Type = -1, delay = 0;
    ProgressBar progressBarTime;

    /**
     * The three bottom sheets are created once with the activity and reused on every show. A
     * selection handed to them with setXData therefore stays until updateLocation or updateDriver
     * nulls it and rebinds the sheet.
     */
    VehicleBottomSheet vehicleBottomSheet =new VehicleBottomSheet();
    LocationBottomSheet locationBottomSheet =new LocationBottomSheet();
    DriverBottomSheet driverBottomSheet =new DriverBottomSheet();
    /**
     * Filled once in getDetaildata from ride_all_status. It is the only data source for the status
     * list adapter built in setAdapter.
     */
    ArrayList<RideData.RideAllStatusBean> rideAllStatusBeans =new ArrayList<>();

    MyTextViewRegular tvTitle;

    MyTextViewExtraLight lblDestination;

    /**
     * Looks up every view first and only then calls init. getDetaildata and loadData write to
     * these fields, so any view they touch must be bound before init runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        changeLocation = findViewById(R.id.changeLocation);
        changeDriver = findViewById(R.id.changeDriver);
        changeVehicle = findViewById(R.id.changeVehicle);
        changeLocation.setOnClickListener(this);
        changeVehicle.setOnClickListener(this);
        changeDriver.setOnClickListener(this);
        // The three change links stay hidden until a selection exists. updateLocation shows
        // changeLocation, updateDriver shows changeDriver and updateVehicleData shows
        // changeVehicle.
        changeLocation.setVisibility(View.GONE);
        changeDriver.setVisibility(View.GONE);
        changeVehicle.setVisibility(View.GONE);
        coordinatorLayout =  findViewById(R.id.coordinatorLayout);
        btnActionbid =  findViewById(R.id.btnActionbid);
        btnActionReturn =  findViewById(R.id.btnActionReturn);

        tvPrice =  findViewById(R.id.tvPrice);

        layoutBidTime =  findViewById(R.id.layoutBidTime);

        progressBarTime = findViewById(R.id.progressBarTime);

        tvBidTime =  findViewById(R.id.tvBidTime);

        ivTime =  findViewById(R.id.ivTime);


        layoutNotesToDriver =  findViewById(R.id.layoutNotesToDriver);


        tvNotesToDriver =  findViewById(R.id.tvNotesToDriver);


        layoutVehicle =  findViewById(R.id.layoutVehicle);


        tvVehicle =  findViewById(R.id.tvVehicle);


        layoutLocationVehicle =  findViewById(R.id.layoutLocationVehicle);


        tvLocationVehicle =  findViewById(R.id.tvLocationVehicle);

        layoutRideStatus =  findViewById(R.id.layoutRideStatus);



        layoutAssignee = findViewById(R.id.layoutAssignee);


        tvAssignee =  findViewById(R.id.tvAssignee);

        layoutJobDate =  findViewById(R.id.layoutJobDate);



        tvJobDate =  findViewById(R.id.tvJobDate);


        layoutDuration =  findViewById(R.id.layoutDuration);

        tvDuration =  findViewById(R.id.tvDuration);


        layoutDestination =  findViewById(R.id.layoutDestination);


        tvDestination =  findViewById(R.id.tvDestination);


        layoutPickUp =  findViewById(R.id.layoutPickUp);


        tvPickUp =  findViewById(R.id.tvPickUp);

        layoutVehicleType =  findViewById(R.id.layoutVehicleType);



        tvVehicleType =findViewById(R.id.tvVehicleType);


        tvDetails =  findViewById(R.id.tvDetails);

        lblDestination =  findViewById(R.id.lblDestination);

        tvFlightno =  findViewById(R.id.tvFlightno);

        tvBookingno =  findViewById(R.id.tvBookingno);

        tvPickupsign =  findViewById(R.id.tvPickupsign);

        tvName = findViewById(R.id.tvName);

        ivLocation =  findViewById(R.id.ivLocation);
        tvTitle =  findViewById(R.id.tvTitle);
        ivClose =  findViewById(R.id.ivClose);

        viewBidTime =  findViewById(R.id.viewBidTime);
        viewNotesToDriver =  findViewById(R.id.viewNotesToDriver);
        viewVehicle =  findViewById(R.id.viewVehicle);
        viewAssignee =  findViewById(R.id.viewAssignee);
        viewlocationVehicle = findViewById(R.id.viewlocationVehicle);
        viewRideStatus =  findViewById(R.id.viewrideStatus);
        viewjob =  findViewById(R.id.viewjob);
        viewDestination =  findViewById(R.id.viewDestination);
        view1 =  findViewById(R.id.view1);
        view2 =  findViewById(R.id.view2);
        viewLocation =  findViewById(R.id.viewLocation);

        viewJobDate = findViewById(R.id.viewJobDate);
        layoutLocations = findViewById(R.id.layoutLocations);
        viewLocations =  findViewById(R.id.viewLocations);
        viewVehicleType = findViewById(R.id.viewVehicleType);

        layoutBidingPrice =  findViewById(R.id.layoutBidingPrice);
        tvBidPrice =  findViewById(R.id.tvBidPrice);

        // Must stay the last step, because everything init triggers assumes the view fields above
        // are set.
        init();
    }

    /**
     * The sheets are shown with an empty tag through the support fragment manager. Each call
     * reuses the instance passed in.
     */
    public void handleBottomSheetFragment(BottomSheetDialogFragment bottomSheetDialogFragment) {
        bottomSheetDialogFragment.show(getSupportFragmentManager(),"");
    }


    /**
     * Loads the user before getDetaildata, because every later network call takes userData's
     * token. The click listeners are attached after the screen is filled; loadData may already
     * have called finish for an unknown type by then.
     */
    private void init() {
        userData = Constants.getUserData(getApplicationContext());
        Log.d("Token",userData.getToken());
        getDetaildata();
        ivClose.setOnClickListener(this);
        layoutAssignee.setOnClickListener(this);
        layoutVehicle.setOnClickListener(this);
        btnActionbid.setOnClickListener(this);
        btnActionReturn.setOnClickListener(this);
        layoutLocationVehicle.setOnClickListener(this);

    }

    /**
     * Two filling paths exist. Assigned, Completed and Returned (2, 3, 4) take the first branch,
     * and every other Type, including Current, Planned and unknown values, takes the else branch.
     * loadData then runs for every Type at the end.
     */
    private void getDetaildata() {
        Intent intent = getIntent();
        rideData = new Gson().fromJson(intent.getExtras().getString("data"), RideData.class);
        Type = intent.getIntExtra("RideType", -1); // 0 Current , 1 Planned , 2 Assigned , 3 Completed , 4 Returned

        // The status history list is built only when the server sent at least one entry. Otherwise
        // setAdapter never runs and rvStatus is never looked up.
        if (rideData.getRide_all_status()!=null && rideData.getRide_all_status().size()>0){
            rideAllStatusBeans.addAll(rideData.getRide_all_status());
            setAdapter();
        }

        if (Type == 2 || Type == 3 || Type == 4) {
            loadData(Type);
            // In this branch the heading shows the location name. The else branch shows the pickup
            // location there instead.
            tvName.setText(rideData.getLocation_name());
            tvVehicleType.setText(rideData.getVehicle_model_make());
            String pickup = "";
            String drop = "";
            // The pickup text is built as HTML: a bold place name, a comma, then the address.
            // Example: location "Airport" and address "Main Rd" give "<b>Airport</b>, Main Rd". A
            // null or empty location gives just the address. The drop-off text below follows the
            // same rule.
            if (rideData.getPickup_location() != null && !rideData.getPickup_location().equals("")) {
                pickup = "<b>" + rideData.getPickup_location() + "</b>, ";
            }
            pickup = pickup + rideData.getPickup_address();
            if ((rideData.getDropoff_location() != null && !rideData.getDropoff_location().equals(""))) {
                drop = "<b>" + rideData.getDropoff_location() + "</b>, ";
            }
            drop = drop + rideData.getDrop_address();
            tvPickUp.setText(Html.fromHtml(pickup));
            tvDestination.setText(Html.fromHtml(drop));
            tvJobDate.setText(rideData.getDate() + ", " + rideData.getTime());
            // The amount is rounded to at most two decimals by going through text and back to
            // double. Example: 7.126 becomes "7.13" and then 7.13; 12.0 becomes "12" and then
            // 12.0. The text is formatted with a dot as decimal separator, whatever the device's
            // locale, since the parse expects one.
            tvPrice.setText("฿ " + Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(rideData.getBid_amount())));
            tvNotesToDriver.setText(rideData.getNotes());
            tvBookingno.setText(rideData.getCode());
            tvFlightno.setText(rideData.getFlight_no());
            // This replaces the make and model written a few lines above, so the vehicle class is
            // what stays on screen.
            tvVehicleType.setText(rideData.getVehicle_class());

            // Only null falls back to "-". An empty pickup sign is shown as empty text.
            tvPickupsign.setText(rideData.getPickup_sign()!=null?rideData.getPickup_sign():"-");
            tvDuration.setText(rideData.getDuration());
            tvAssignee.setText(rideData.getDriver_name());
            tvVehicle.setText(rideData.getLicense_plate());

            // ride_type 1 is one way and 2 is hourly. An hourly ride has no destination, so the
            // destination text, its label and both dividers are hidden. Any other ride_type keeps
            // the defaults from the layout. The hourly summary includes the duration, because the
            // duration row is hidden after loadData.
            if (rideData.getRide_type() == 1) {
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_round));
                tvDetails.setText("One way , " + rideData.getDistance() + " KM");
            } else if (rideData.getRide_type() == 2) {
                tvDetails.setText("Hourly , " + rideData.getDuration() + " , " + rideData.getDistance() + " KM");
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_clock));
                tvDestination.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                lblDestination.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);

            }
        } else {
            tvName.setText(rideData.getPickup_location());
            tvVehicleType.setText(rideData.getVehicle_class());
            tvJobDate.setText(rideData.getDate() + ", " + rideData.getTime());
            tvNotesToDriver.setText(rideData.getNotes());
            tvFlightno.setText(rideData.getFlight_no());
            tvBookingno.setText(rideData.getCode());
            // Only Planned rides get the two-decimal rounding here. Current rides show the raw
            // double, for example 7.126 as "฿ 7.126", until the first price refresh replaces
            // tvPrice with a rounded value.
            if (Type == 1) {
                tvPrice.setText("฿ " + Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(rideData.getBid_amount())));
                tvBidPrice.setText("฿ " + Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(rideData.getBid_amount())));
            } else {
                tvPrice.setText("฿ " + rideData.getBid_amount());
                tvBidPrice.setText("฿ " + rideData.getBid_amount());
            }
            String pickup = "";
            String drop = "";
            if (rideData.getPickup_location() != null && !rideData.getPickup_location().equals("")) {
                pickup = "<b>" + rideData.getPickup_location() + "</b>, ";
            }
            pickup = pickup + rideData.getPickup_address();
            if ((rideData.getDropoff_location() != null && !rideData.getDropoff_location().equals(""))) {
                drop = "<b>" + rideData.getDropoff_location() + "</b>, ";
            }
            drop = drop + rideData.getDrop_address();
            tvPickUp.setText(Html.fromHtml(pickup));
            tvDestination.setText(Html.fromHtml(drop));

            if (rideData.getRide_type() == 1) {
                tvDetails.setText("One way , " + rideData.getDistance() + " KM");
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_round));
            } else if (rideData.getRide_type() == 2) {
                tvDetails.setText("Hourly, " + rideData.getDuration() + " , " + rideData.getDistance() + " KM");
                ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_clock));
                tvDestination.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                lblDestination.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);

            }
            // The duration row is hidden in this branch. The hourly duration still reaches the
            // user through tvDetails.
            layoutDuration.setVisibility(View.GONE);
            tvPickupsign.setText(rideData.getPickup_sign()!=null ?  rideData.getPickup_sign() : "-");
            tvDuration.setText(rideData.getDuration());
            // Captures the device time with the default locale and time zone in the form
            // day/month/year hours:minutes:seconds, for example "05/03/2024 14:07:09".
            calendar = Calendar.getInstance();
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            current_time = simpleDateFormat.format(calendar.getTime());
            Log.d("RideId", String.valueOf(rideData.getId()));

        }
        loadData(Type);
        // This runs after loadData, so the VISIBLE settings for layoutDuration inside loadData
        // never survive. The duration row ends hidden for every Type.
        layoutDuration.setVisibility(View.GONE);
        // bid_status 2 hides the main button whatever loadData chose. Status 1 and any other value
        // leave loadData's setting in place.
        if (rideData.getBid_status() == 1) {
            //Bid Enabled
        } else if (rideData.getBid_status() == 2) {
            //Bid Disabled
            btnActionbid.setVisibility(View.GONE);
        }
    }
    /**
     * Refreshes the live price and countdown for a Current ride. Each run schedules the next one
     * 1000 ms later on handler, so the loop keeps going until onDestroy removes it. The first run
     * uses delay 0. The price that comes back is written into status, so the bid dialog sends the
     * latest price.
     */
    public void setPriceRecurring(final RideData status) {

        // The outer runnable only schedules work. The view updates are wrapped in runOnUiThread so
        // they run on the UI thread, and the next tick is queued after them whatever the pricing
        // call returned.
        handler.postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {

                runOnUiThread((new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // checkPricing gets the ride id, the base price, the ride date and
                            // time formatted with mode "1", the creation time formatted with mode
                            // "2", and the stored pricing scheme. A null result skips the screen
                            // update for this tick without stopping the loop.
                            JSONObject jsonObject = Constants.checkPricing(status.getId(), status.getPrice(),
                                    Constants.DateFormat(status.getDate() + " " + status.getTime(),"1")
                                    , Constants.DateFormat(status.getCreated_at(),"2"),Constants.getPricingScheme(DetaileRideDataActivity.this));
                            if (jsonObject != null) {
                                // changesIn is a number of milliseconds. It is split into hours,
                                // the minutes left over, and the seconds left over. Example:
                                // 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 =
                                // 5 seconds, shown as "01:02:05".
                                long time = jsonObject.getLong("changesIn");
                                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time),
                                        TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                                        TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
                                double finalPrice = jsonObject.getDouble("finalPrice");

                                // Uses the same round trip through text as the static price
                                // fields, so the live price keeps at most two decimals.
                                tvPrice.setText("฿ " + Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(finalPrice)));
                                tvBidTime.setText(hms);
                                // The bar is scaled against 360,000 ms (6 minutes), plus 1 so it
                                // is never empty. Example: 180,000 ms gives 50 + 1 = 51.
                                int progress = (int) (time * 100 / 360000) + 1;
                                progressBarTime.setProgress(progress,true);
                                // Storing the refreshed price in the ride keeps the bid request in
                                // step with what the user sees.
                                status.setBid_amount(finalPrice);

                            }
                        } catch (Exception e) {
                            // The failure is only logged. The next tick is still scheduled below,
                            // so a single bad response does not stop the countdown.
                            Log.e(TAG, "Price refresh failed", e);
                        }
                    }
                }));
                // From here on each tick waits one second. Only the very first post used the
                // initial 0.
                delay = 1000;
                // This is not deep recursion: each call just posts a new runnable and returns at
                // once.
                setPriceRecurring(status);
            }


        }, delay);

    }

    /** Runs the price loop of setPriceRecurring. */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, which ends the
        // price loop. Without it, the loop would keep firing and writing to this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * For each ride state, sets which rows and dividers are visible, the title, the main button
     * text and btn_type. Any value outside 0 to 4, such as -1 when the RideType extra is missing,
     * closes the screen through the default branch.
     */
    void loadData(int Type) {
        switch (Type) {
            // Current: starts the price loop and the bid countdown row and hides the driver,
            // vehicle and location pickers. The main button reads "bid for job".
            case 0:
                setPriceRecurring(rideData);
                viewVehicleType.setVisibility(View.VISIBLE);
                layoutVehicleType.setVisibility(View.VISIBLE);
                viewLocations.setVisibility(View.VISIBLE);
                layoutLocations.setVisibility(View.VISIBLE);
                layoutPickUp.setVisibility(View.VISIBLE);
                viewJobDate.setVisibility(View.VISIBLE);
                layoutJobDate.setVisibility(View.VISIBLE);
                viewNotesToDriver.setVisibility(View.VISIBLE);
                layoutNotesToDriver.setVisibility(View.VISIBLE);
                viewVehicle.setVisibility(View.GONE);
                layoutVehicle.setVisibility(View.GONE);
                viewAssignee.setVisibility(View.GONE);
                layoutAssignee.setVisibility(View.GONE);
                viewlocationVehicle.setVisibility(View.GONE);
                layoutLocationVehicle.setVisibility(View.GONE);
                viewBidTime.setVisibility(View.VISIBLE);
                layoutBidTime.setVisibility(View.VISIBLE);
                btnActionbid.setVisibility(View.VISIBLE);
                viewRideStatus.setVisibility(View.GONE);
                layoutRideStatus.setVisibility(View.GONE);
                // This later GONE wins over the VISIBLE set earlier in this case, so the notes
                // divider ends hidden while the notes row shows.
                viewNotesToDriver.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.current));
                btnActionbid.setText(getString(R.string.bid_for_job));
                btn_type = 1;
                // Hourly rides have no destination, so the destination row is hidden. The duration
                // row shown here is hidden again by getDetaildata after loadData returns.
                if (rideData.getRide_type() == 2){

                    layoutDestination.setVisibility(View.GONE);
                    layoutDuration.setVisibility(View.VISIBLE);

                }
                else if (rideData.getRide_type() == 1){

                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }
                else {
                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }
                break;

            // Planned: shows the location, driver and vehicle pickers and the bid price row. The
            // main button becomes the assign action with btn_type 2.
            case 1:
                viewVehicleType.setVisibility(View.VISIBLE);
                layoutVehicleType.setVisibility(View.VISIBLE);
                viewLocations.setVisibility(View.VISIBLE);
                layoutLocations.setVisibility(View.VISIBLE);
                layoutPickUp.setVisibility(View.VISIBLE);
                layoutDestination.setVisibility(View.VISIBLE);
                layoutDuration.setVisibility(View.GONE);
                viewJobDate.setVisibility(View.VISIBLE);
                layoutJobDate.setVisibility(View.VISIBLE);
                viewAssignee.setVisibility(View.VISIBLE);
                layoutAssignee.setVisibility(View.VISIBLE);
                tvAssignee.setVisibility(View.VISIBLE);
                viewVehicle.setVisibility(View.VISIBLE);
                layoutVehicle.setVisibility(View.VISIBLE);
                tvVehicle.setVisibility(View.VISIBLE);
                viewlocationVehicle.setVisibility(View.VISIBLE);
                layoutLocationVehicle.setVisibility(View.VISIBLE);
                tvLocationVehicle.setVisibility(View.VISIBLE);
                viewRideStatus.setVisibility(View.GONE);
                layoutRideStatus.setVisibility(View.GONE);
                layoutNotesToDriver.setVisibility(View.VISIBLE);
                viewBidTime.setVisibility(View.GONE);
                layoutBidTime.setVisibility(View.GONE);
                btnActionbid.setVisibility(View.VISIBLE);
                layoutBidingPrice.setVisibility(View.VISIBLE);
                layoutDuration.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.planned));
                btnActionbid.setText(getString(R.string.assignADriver));
                btnActionReturn.setVisibility(View.VISIBLE);
                btnActionReturn.setText(getString(R.string.returnDriver));
                btn_type = 2;
                if (rideData.getRide_type()==2){
                    layoutDestination.setVisibility(View.GONE);
                    layoutDuration.setVisibility(View.VISIBLE);
                }
                else if (rideData.getRide_type() == 1){

                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }
                else {

                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }
                // The return button is offered only when enable_returned is non-zero. No other
                // case touches btnActionReturn, so for other states it keeps the visibility set in
                // the layout.
                if (rideData.getEnable_returned() == 0 )
                {
                    btnActionReturn.setVisibility(View.GONE);
                }
                else
                {
                    btnActionReturn.setVisibility(View.VISIBLE);
                }

                break;

            // Assigned: a read-only view with the assignee and the vehicle shown. The main button
            // gets the done text but is then hidden, so it ends GONE.
            case 2:
                viewVehicleType.setVisibility(View.VISIBLE);
                layoutVehicleType.setVisibility(View.VISIBLE);
                viewLocations.setVisibility(View.VISIBLE);
                layoutLocations.setVisibility(View.VISIBLE);
                layoutPickUp.setVisibility(View.VISIBLE);
                layoutDestination.setVisibility(View.VISIBLE);
                layoutDuration.setVisibility(View.VISIBLE);
                viewJobDate.setVisibility(View.VISIBLE);
                layoutJobDate.setVisibility(View.VISIBLE);
                layoutAssignee.setVisibility(View.VISIBLE);
                tvAssignee.setVisibility(View.VISIBLE);
                layoutVehicle.setVisibility(View.VISIBLE);
                tvVehicle.setVisibility(View.VISIBLE);
                layoutNotesToDriver.setVisibility(View.VISIBLE);
                layoutBidTime.setVisibility(View.GONE);
                btnActionbid.setVisibility(View.VISIBLE);
                layoutLocationVehicle.setVisibility(View.GONE);
                tvLocationVehicle.setVisibility(View.GONE);
                // viewLocation is hidden only for Assigned rides.
                viewLocation.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.assigned));
                btnActionbid.setText(getString(R.string.done));
                btnActionbid.setVisibility(View.GONE);
                btn_type = 3;
                if (rideData.getRide_type()==2){
                    layoutDestination.setVisibility(View.GONE);
                    layoutDuration.setVisibility(View.VISIBLE);
                }
                else if (rideData.getRide_type() == 1){

                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }
                else {

                    layoutDestination.setVisibility(View.VISIBLE);
                    layoutDuration.setVisibility(View.GONE);

                }

                break;
            // Completed: there is no ride_type branch here. For hourly rides, getDetaildata has
            // already hidden the destination text, label and dividers.
            case 3:
                viewVehicleType.setVisibility(View.VISIBLE);
                layoutVehicleType.setVisibility(View.VISIBLE);
                viewLocations.setVisibility(View.VISIBLE);
                layoutLocations.setVisibility(View.VISIBLE);
                layoutPickUp.setVisibility(View.VISIBLE);
                layoutDestination.setVisibility(View.VISIBLE);
                layoutDuration.setVisibility(View.VISIBLE);
                viewJobDate.setVisibility(View.VISIBLE);
                layoutJobDate.setVisibility(View.VISIBLE);
                layoutAssignee.setVisibility(View.VISIBLE);
                tvAssignee.setVisibility(View.VISIBLE);
                layoutVehicle.setVisibility(View.VISIBLE);
                tvVehicle.setVisibility(View.VISIBLE);
                layoutLocationVehicle.setVisibility(View.GONE);
                tvLocationVehicle.setVisibility(View.GONE);
                layoutNotesToDriver.setVisibility(View.VISIBLE);
                layoutBidTime.setVisibility(View.GONE);
                btnActionbid.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.completed));
                btnActionbid.setText(getString(R.string.done));
                btnActionbid.setVisibility(View.GONE);
                btn_type = 4;
                break;
            // Returned: hides every driver, vehicle and location row, because a returned ride
            // carries no assignment. The main button ends hidden.
            case 4:
                viewVehicleType.setVisibility(View.VISIBLE);
                layoutVehicleType.setVisibility(View.VISIBLE);
                viewLocations.setVisibility(View.VISIBLE);
                layoutLocations.setVisibility(View.VISIBLE);
                layoutPickUp.setVisibility(View.VISIBLE);
                layoutDestination.setVisibility(View.VISIBLE);
                layoutDuration.setVisibility(View.GONE);
                viewJobDate.setVisibility(View.VISIBLE);
                layoutJobDate.setVisibility(View.VISIBLE);
                viewAssignee.setVisibility(View.GONE);
                layoutAssignee.setVisibility(View.GONE);
                tvAssignee.setVisibility(View.GONE);
                viewVehicle.setVisibility(View.GONE);
                layoutVehicle.setVisibility(View.GONE);
                tvVehicle.setVisibility(View.GONE);
                viewlocationVehicle.setVisibility(View.GONE);
                layoutLocationVehicle.setVisibility(View.GONE);
                tvLocationVehicle.setVisibility(View.GONE);
                viewNotesToDriver.setVisibility(View.VISIBLE);
                layoutNotesToDriver.setVisibility(View.VISIBLE);
                viewBidTime.setVisibility(View.GONE);
                layoutBidTime.setVisibility(View.GONE);
                btnActionbid.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.returned));
                btnActionbid.setText(getString(R.string.done));
                btnActionbid.setVisibility(View.GONE);
                btn_type = 5;
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Routes each tap by view id. Picking a driver or a vehicle from its row requires a location
     * first. The change links skip that check; they are shown only by the update methods.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnActionReturn:
                getreturnDialouge();
                break;

            case R.id.btnActionbid:
                getBidDialoge();
                break;
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.layoutLocationVehicle:
                // The current choice is handed to the sheet before it opens. When nothing is
                // chosen yet, the sheet keeps whatever selection it already had.
                if(selectedLocationData != null){
                    locationBottomSheet.setLocationData(selectedLocationData);
                }
                handleBottomSheetFragment(locationBottomSheet);
                break;
            case R.id.layoutAssignee:
                if(selectedLocationData != null){
                    showDriverList();
                }
                else{
                    Utils.popToast(DetaileRideDataActivity.this,"Select Location");
                }
                break;

            case R.id.changeLocation:
                if(selectedLocationData != null){
                    locationBottomSheet.setLocationData(selectedLocationData);
                }
                handleBottomSheetFragment(locationBottomSheet);

                break;

            case R.id.layoutVehicle:
                if(selectedLocationData != null){
                    showVehicleList();
                }
                else{
                    Utils.popToast(DetaileRideDataActivity.this,"Select Location");
                }
                break;
            case R.id.changeDriver:
                showDriverList();
                break;
            case R.id.changeVehicle:
                showVehicleList();
                break;
        }
    }

    /**
     * Same pattern as the driver list: seed the sheet with the current vehicle, if any, then show
     * it.
     */
    void showVehicleList(){
        if(selectedVehicleData != null){
            vehicleBottomSheet.setVehicleData(selectedVehicleData);
        }
        handleBottomSheetFragment(vehicleBottomSheet);
    }
    void showDriverList(){
        if(selectedDriverData != null){
            driverBottomSheet.setDriverData(selectedDriverData);
        }
        handleBottomSheetFragment(driverBottomSheet);
    }

    /**
     * Confirms before returning the ride. Yes starts the request and closes the dialog at once,
     * and the result arrives later in retunrRide's callbacks.
     */
    private void getreturnDialouge() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Do you want to return " + " this ride.");
        dialog.setCancelable(true);
        dialog.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        retunrRide();
                        dialog.cancel();

                    }
                });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        AlertDialog alert11 = dialog.create();
        alert11.show();
        // The buttons are looked up after show(), because AlertDialog builds its buttons only when
        // it is shown, and getButton returns null before that.
        Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.BLACK);
        Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(Color.BLACK);
    }

    /**
     * Builds the confirmation dialog for the main button from the dialog_home layout. Its title,
     * text and button action depend on btn_type.
     */
    private void getBidDialoge() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestFeature must come before setContentView, or Android throws. That is why the
        // window is configured first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_home);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        window.setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each side margin is 8% of the display width, using integer math. Example: 1080 px wide
        // gives 1080 * 8 / 100 = 86 px on each side.
        params.leftMargin = window.getWindowManager().getDefaultDisplay().getWidth() * 8 / 100;
        params.rightMargin = window.getWindowManager().getDefaultDisplay().getWidth() * 8 / 100;
        LinearLayout layoutDialogAssign = dialog.findViewById(R.id.layoutDialogAssign);
        layoutDialogAssign.setOrientation(LinearLayout.VERTICAL);
        layoutDialogAssign.setLayoutParams(params);
        MyTextViewRegular tvNameAssign = dialog.findViewById(R.id.tvNameAssign);
        MyTextViewExtraLight tvDetailsAssign = dialog.findViewById(R.id.tvDetailsAssign);
        MyCustomButtonLight btnAssign = dialog.findViewById(R.id.btnAssign);
        ImageView btnLaterAssign = dialog.findViewById(R.id.btnLaterAssign);
        MyTextViewExtraLight tvTitleAssign = dialog.findViewById(R.id.tvTitle);
        MyTextViewExtraLight tvDescAssign = dialog.findViewById(R.id.tvDesc);


        // Shows the place name in bold with the address on the next line. Example: "Airport" and
        // "Main Rd" give a bold "Airport" above "Main Rd". With no place name, only the address
        // text remains.
        tvNameAssign.setText(Html.fromHtml(((rideData.getPickup_location() != null && !rideData.getPickup_location().equals("")) ? "<b>" + rideData.getPickup_location() : "") + "</b><br></br>" + rideData.getPickup_address()));
        if (rideData.getRide_type() == 1) {
            tvDetailsAssign.setText("One way , " + rideData.getDistance() + " KM");
        } else if (rideData.getRide_type() == 2) {
            // The hourly text here appends "Hours" to the duration, while the detail screen shows
            // the duration followed by the distance.
            tvDetailsAssign.setText("Hourly , " + rideData.getDuration() + " Hours");
        }
        // Assigned, Completed and Planned use the assign wording and keep the button text from the
        // layout. Current and Returned get the bid wording and a "Bid" button.
        if (btn_type == 2 || btn_type == 3 || btn_type == 4) {
            tvTitleAssign.setText("Assign!");
            tvDescAssign.setText("Do you want to Assgin Driver?");
        } else {
            tvTitleAssign.setText("Bid Now!");
            tvDescAssign.setText("Do you want to Bid on this Ride?");
            btnAssign.setText("Bid");
        }
        Log.d("RideBid>", new Gson().toJson(rideData));
        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bid path. bid_status 2 shows an alert and closes this dialog; 0 or 1 sends the
                // bid at the latest price. Any other status does nothing, and the dialog stays
                // open.
                if (btn_type == 1) {
                    if (rideData.getBid_status() == 2) {
                        //Bid Disabled
                        new AlertDialog.Builder(DetaileRideDataActivity.this)
                                .setTitle("Alert")
                                .setMessage("You have already bid on this ride please bid another ride.")
                                .setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })

                                .show();
                        dialog.dismiss();

                    } else if (rideData.getBid_status() == 1 || rideData.getBid_status() == 0) {
                        //Bid Enabled
                        RideBid(rideData.getId(), rideData.getBid_amount());
                        dialog.dismiss();

                    }
                } else if (btn_type == 2) {
                    // validate closes the dialog itself on failure. With no network, the dialog
                    // stays open. AssignRide reads both selected fields, which the update methods
                    // set or clear together with the texts that validate checks.
                    if (validate(dialog)) {
                        if (!Utils.isNetworkAvailable(DetaileRideDataActivity.this)) {
                            Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                            return;
                        }

                        AssignRide(selectedDriverData.getId(),selectedVehicleData.getId());
                        dialog.dismiss();
                    }

                } else if (btn_type == 3) {

                    // Assigned and Completed open the home screen. This dialog and this activity
                    // are left open here. Returned (btn_type 5) has no branch, so its button does
                    // nothing.
                    Intent intent = new Intent(DetaileRideDataActivity.this, DispatcherHomeActivity.class);
                    startActivity(intent);

                } else if (btn_type == 4) {

                    Intent intent = new Intent(DetaileRideDataActivity.this, DispatcherHomeActivity.class);
                    startActivity(intent);

                }
            }
        });
        // The close icon only dismisses the dialog. No request is sent.
        btnLaterAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the driver first and then the vehicle, and stops at the first failure. On failure it
     * dismisses the dialog, shows a snackbar and puts a red error icon at the end of that field,
     * so the vehicle is not checked when the driver is missing.
     */
    public boolean validate(Dialog dialog) {

        if (!ValidateHelper.validateText(tvAssignee)) {
            dialog.dismiss();
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_driver_not_null));
            tvAssignee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        }

        if (!ValidateHelper.validateText(tvVehicle)) {
            dialog.dismiss();
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_vehicle_not_null));
            tvVehicle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        }

        return true;
    }

    /**
     * Stores the chosen vehicle and shows it as "make, class", for example "Make, Class". Only now
     * does the change-vehicle link appear.
     */
    public void updateVehicleData(VehicleData vehicleData){
        selectedVehicleData = vehicleData;
        tvVehicle.setVisibility(View.VISIBLE);
        changeVehicle.setVisibility(View.VISIBLE);
        tvVehicle.setText(vehicleData.getVehicle_make()+", "+vehicleData.getVehicle_class());
    }
    /**
     * A new driver invalidates the vehicle choice, so the vehicle is cleared both here and in the
     * vehicle sheet and the sheet is rebound. The assignee row stops responding to taps, so later
     * driver changes go through the changeDriver link, while the vehicle row stays tappable.
     */
    public void updateDriver(DriverData driverData){
        selectedDriverData = driverData;
        selectedVehicleData =null;
        vehicleBottomSheet.selectedVehicleData=null;
        vehicleBottomSheet.BindVehicleData();
        layoutAssignee.setOnClickListener(null);
        layoutVehicle.setOnClickListener(this);
        changeDriver.setVisibility(View.VISIBLE);
        changeVehicle.setVisibility(View.GONE);
        tvVehicle.setText("");
        tvAssignee.setText(driverData.getName());
    }

    /**
     * A new location invalidates both the driver and the vehicle. Both are cleared here and in
     * their sheets, whose selected fields are nulled before their Bind methods run. The location
     * row stops responding to taps, so later changes go through the changeLocation link.
     */
    public void updateLocation(LocationData locationData){
        selectedDriverData =null;
        selectedVehicleData =null;
        vehicleBottomSheet.selectedVehicleData =null;
        driverBottomSheet.selectedDriverData =null;
        driverBottomSheet.BindDriverData();
        vehicleBottomSheet.BindVehicleData();
        layoutAssignee.setOnClickListener(this);
        layoutVehicle.setOnClickListener(this);
        changeVehicle.setVisibility(View.GONE);
        changeDriver.setVisibility(View.GONE);
        selectedLocationData = locationData;
        changeLocation.setVisibility(View.VISIBLE);
        layoutLocationVehicle.setOnClickListener(null);
        // The location shows as "geographical name , zone". The emptied assignee and vehicle texts
        // below make validate fail until new choices are made.
        tvLocationVehicle.setText(locationData.getGeographical_name()+" , "+locationData.getZone());

        tvAssignee.setText("");
        tvVehicle.setText("");

    }


    /**
     * Sends the bid with the amount as Java prints a double, for example 7.13 as "7.13" and 12.0
     * as "12.0". Both a success and a server-reported failure close the screen with RESULT_OK.
     * Transport errors only show a toast and keep the screen open.
     */
    private void RideBid(int RideId, double bid_amount) {

        ApiConnection.connectPost(this, "RideBid>", true, null,
                ApiCallBack.BidforJob(RideId, String.valueOf(bid_amount), userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String responseString, Headers headers, int responseCode) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.rideBid));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
                Utils.popToast(DetaileRideDataActivity.this, data.getMessage());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.failureSignIn));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int statusCode) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorSomething));
            }
        });
    }


    /**
     * The parameters are driver id then vehicle id, but AssignRideDriver takes the ride id, then
     * the vehicle id, then the driver id. Keep that order when editing the call. Success closes
     * the screen with RESULT_OK without a toast; any failure only shows a toast.
     */
    private void AssignRide(int DriverId, int VehicleId) {

        ApiConnection.connectPost(this, TAG, true, null,
                ApiCallBack.AssignRideDriver(rideData.getId(),VehicleId,DriverId, userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String responseString, Headers headers, int responseCode) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
                Utils.popToast(DetaileRideDataActivity.this, data.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.failureSignIn));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int statusCode) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorSomething));
            }
        });
    }

    /**
     * On success this opens the home screen without setting a result or finishing this activity.
     * Every failure kind only shows a toast.
     */
    private void retunrRide() {

        ApiConnection.connectPost(this, TAG, true, null,
                ApiCallBack.Returnride(rideData.getId(), userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String responseString, Headers headers, int responseCode) {
                Intent intent = new Intent(DetaileRideDataActivity.this, DispatcherHomeActivity.class);
                startActivity(intent);

            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
                Utils.popToast(DetaileRideDataActivity.this, data.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.failureSignIn));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int statusCode) {
                Utils.popToast(DetaileRideDataActivity.this, getString(R.string.errorSomething));
            }
        });
    }

    /**
     * Builds the status history list. Each row shows a status and its creation time, and the
     * connector line is hidden on the last row. Example: with three entries, rows 0 and 1 show the
     * line and row 2 does not.
     */
    void setAdapter(){

        customAdapter =  new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new ReviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_review, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
                RideData.RideAllStatusBean  rideAllStatus = rideAllStatusBeans.get(i);
                reviewViewHolder.tvTitle.setText(rideAllStatus.getStatus());
                reviewViewHolder.tvMessage.setText(rideAllStatus.getCreated_atX());

                // The last row is compared against the list's current size, so the rule stays
                // correct whatever the number of entries.
                if (i == rideAllStatusBeans.size()-1){
                    reviewViewHolder.viewLine.setVisibility(View.GONE);
                }
                else {
                    reviewViewHolder.viewLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return rideAllStatusBeans.size();
            }

            @Override
            public long getItemId(int i) {
                // Every row reports id 0 and view type 0, so the list uses a single row layout and
                // no per-item identity.
                return 0;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        // rvStatus is looked up only here, after the adapter exists. It stays null when the ride
        // has no status history.
        rvStatus = findViewById(R.id.rvStatus);
        rvStatus.setAdapter(customAdapter);
    }

}
