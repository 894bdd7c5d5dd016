/*
 * Runs the dispatcher home screen: ride counts by status, cards that open each ride list, a
 * navigation drawer, and the current city name from location updates. onCreate calls init() to
 * bind views and listeners and pick a location provider, then loadDrawer() fills the drawer list,
 * then getBiddingInfo() fetches and stores pricing data. onResume starts location updates and
 * refreshes the overview counts and drawer header, and onPause stops the updates, so the two must
 * stay paired. The requests use the token of the inherited userData, and the overview response is
 * written back into it and saved through Constants.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import ViewHolders.DrawerViewHolder;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.evvatec.serviceprovider.Registration.activities.RateAndShareActivity;
import com.evvatec.serviceprovider.Registration.activities.SupportPageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.BaseData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the LocationManager as its own listener, so its location callbacks run only
 * between onResume and onPause.
 */
public class DispatcherHomeActivity extends BaseActivity implements LocationListener {

    MyTextViewRegular txtCompanyName,txtDispatcherName,txtLocationName, txtoffersame;
    MyTextViewRegular tvPlannedNo,tvAssignedNo,tvCompletedNo,tvReturnedNo;
    MyTextViewRegular nodata;
    CardView offeredCard,plannedCard,assignedCard,completedCard,returnedCard;
    /**
     * Used as the request tag for the logout and overview calls.
     */
    String TAG=getClass().getSimpleName();
    Handler handler;
    ImageView ivClose;
    CircleImageView civProfile;
    MyTextViewRegular tvUsername, companyName;
    MyTextViewLight tvPhone;

    DrawerLayout drawerLayout;
    NavigationView navView;
    CustomAdapter drawerAdapter;
    RecyclerView rvDrawer;
    MyTextViewExtraLight tvDispatcherNameTitle;
    MyTextViewRegular tvDispatcherName;
    ImageView ivLocation;
    ImageView ivDrawer;
    LinearLayout reviewOverView;
    MyTextViewRegular CurrentCity;
    /**
     * Set once in init() and used again in onResume, onPause and getCurrentCity.
     */
    private LocationManager locationManager;
    private String provider;
    /**
     * Holds the locality from the most recent successful reverse geocode.
     */
    String cityName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored user BaseActivity has already sent the user to the login screen.
        if (isFinishing()) return;
        setContentView(R.layout.activity_home);
        handler = new Handler();
        init();
        loadDrawer();
        getBiddingInfo();
    }

    void init(){
        reviewOverView=findViewById(R.id.reviewOverView);
        ivClose=findViewById(R.id.ivClose);
        txtCompanyName=findViewById(R.id.txtCompanyName);
        txtDispatcherName=findViewById(R.id.txtDispatcherName);
        txtLocationName=findViewById(R.id.txtLocationName);
        txtoffersame=findViewById(R.id.txtoffersame);
        tvPlannedNo=findViewById(R.id.tvPlannedNo);
        tvAssignedNo=findViewById(R.id.tvAssignedNo);
        tvCompletedNo=findViewById(R.id.tvCompletedNo);
        tvReturnedNo=findViewById(R.id.tvReturnedNo);
        // A local is enough here because only its click listener uses it.
        ImageView refreshData=findViewById(R.id.ivRefreshData);
        offeredCard=findViewById(R.id.offerCard);
        plannedCard=findViewById(R.id.plannedCard);
        assignedCard=findViewById(R.id.assignedCard);
        completedCard=findViewById(R.id.completedCard);
        returnedCard=findViewById(R.id.returnedCard);
        // Reloads the company, location and ride counts from the server on demand, without waiting
        // for the next onResume.
        refreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDispatcherDetails();
            }
        });
        // Each card only opens its list screen; no count or other data is passed in the intent.
        offeredCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DispatcherHomeActivity.this, OfferedRideActivity.class);
                startActivity(intent);
            }
        });

        plannedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DispatcherHomeActivity.this, PlannedRideActivity.class);
                startActivity(intent);
            }
        });

        assignedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DispatcherHomeActivity.this, AssignedRideActivity.class);
                startActivity(intent);
            }
        });

        completedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DispatcherHomeActivity.this, CompletedRideActivity.class);
                startActivity(intent);
            }
        });

        returnedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DispatcherHomeActivity.this, ReturnedRideActivity.class);
                startActivity(intent);
            }
        });

        drawerLayout=findViewById(R.id.drawerLayout);
        navView=findViewById(R.id.navView);
        civProfile=navView.findViewById(R.id.civProfile);
        tvUsername=navView.findViewById(R.id.tvUsername);
        tvPhone=navView.findViewById(R.id.tvPhone);
        companyName=findViewById(R.id.companyName);
        rvDrawer=navView.findViewById(R.id.rvDrawer);
        tvDispatcherNameTitle=findViewById(R.id.tvUserTitle);
        tvDispatcherName=findViewById(R.id.tvUserName);
        ivLocation=findViewById(R.id.ivLocation);
        ivDrawer=findViewById(R.id.ivDrawer);
        nodata=findViewById(R.id.Ridenodata);
        CurrentCity=findViewById(R.id.CurrentCity);
        // The location icon is hidden on this screen; the city is shown through CurrentCity
        // instead.
        ivLocation.setVisibility(View.GONE);

        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer: it opens with animation when closed and closes when open.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START,true);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });

        LinearLayout header = findViewById(R.id.mainheader);
        // Tapping the drawer header closes the drawer first, then opens the profile screen with
        // the extra "profile" set to 1.
        header.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent=new Intent(DispatcherHomeActivity.this, ProfileViewActivity.class);
                intent.putExtra("profile", 1);
                startActivity(intent);
            }
        });

        // The manager and provider name are kept in fields because onResume, onPause and
        // getCurrentCity all reuse them.
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Define the criteria how to select the locatioin provider -> use
        // default
        Criteria criteria = new Criteria();
        // With an empty Criteria and enabledOnly set to false, the chosen provider may be one that
        // is currently switched off.
        provider = locationManager.getBestProvider(criteria, false);
    }

    void loadDrawer(){
        // Row text comes from this string array, and the click switch below acts on the row
        // position, so the array order has to match the case numbers.
        List<String> mList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.drawerdispatcherList)));

        drawerAdapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_drawer, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                DrawerViewHolder drawerViewHolder = (DrawerViewHolder) holder;
                drawerViewHolder.tvDrawer.setText(mList.get(position));
                drawerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0 and 1 both open WebActivity and differ only in the "key"
                        // extra; 2 opens support, 3 opens rate and share, 4 asks to log out; any
                        // higher position does nothing.
                        switch (position){
                            case 0:
                                drawerLayout.closeDrawer(Gravity.START);
                                Intent intent = new Intent(DispatcherHomeActivity.this, WebActivity.class);
                                intent.putExtra("key",1);
                                startActivity(intent);
                                break;
                            case 1:
                                drawerLayout.closeDrawer(Gravity.START);
                                Intent intentAboutUS = new Intent(DispatcherHomeActivity.this, WebActivity.class);
                                intentAboutUS.putExtra("key",2);
                                startActivity(intentAboutUS);
                                break;
                            case 2:
                                drawerLayout.closeDrawer(Gravity.START);
                                Intent intentSupport=new Intent(DispatcherHomeActivity.this, SupportPageActivity.class);
                                startActivity(intentSupport);
                                break;
                            case 3:
                                drawerLayout.closeDrawer(Gravity.START);
                                Intent intentRateShare=new Intent(DispatcherHomeActivity.this, RateAndShareActivity.class);
                                startActivity(intentRateShare);
                                break;
                            case 4:
                                drawerLayout.closeDrawer(Gravity.START);
                                // Logging out is not immediate; it waits for the confirmation
                                // dialog.
                                showReasonDialog();
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }

            @Override
            public int getItemViewType(int position) {
                // All rows share one view type and report item id 0, so they are told apart only
                // by position.
                return 0;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }
        });

        rvDrawer.setAdapter(drawerAdapter);
    }

    /**
     * Confirms logout: Ok calls Logout(), and Cancel just dismisses.
     */
    void showReasonDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).
                setTitle("Do you want to logout ?").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Logout();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).create();
        dialog.show();
        // An AlertDialog creates its buttons only once it is shown, so the text colours can be set
        // only after show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /**
     * Fetches pricing data with the stored token and saves the raw response through
     * Constants.setPricingScheme; every failure path only shows a toast.
     */
    private void getBiddingInfo() {
        Log.d("Token",userData.getToken());
        ApiConnection.connectPost(this, "getBiddingInfo>>", true, null, ApiCallBack.GetBiddingInfo(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String result, Headers headers, int responseCode) {
                Log.d("getBiddingInfo",result);
                // The whole response string is stored as received, without parsing here.
                Constants.setPricingScheme(DispatcherHomeActivity.this,result);
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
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
            public void onException(Headers headers, int responseCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }

    /**
     * Sends the logout request; only a successful response clears local user data, opens the login
     * screen and finishes this activity.
     */
    private void Logout() {

        Log.d("Token",userData.getToken());
        ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.DispatcherLogout(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String result, Headers headers, int responseCode) {
                Log.d("Pending Responese",result);
                Constants.clearUserData(DispatcherHomeActivity.this);
                Intent intent=new Intent(DispatcherHomeActivity.this, LoginWithSignup.class);
                startActivity(intent);
                // Finishing here keeps the back button from returning to the dashboard after
                // logout.
                finish();
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
                // On any failure the stored user data is kept, so the user stays logged in and
                // sees only a toast.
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
            public void onException(Headers headers, int responseCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }

    /**
     * Starts the app's launch activity with NEW_TASK and CLEAR_TASK, which empties the current
     * task before the launcher screen opens.
     */
    void restartApp() {
        Intent i = getPackageManager().
                getLaunchIntentForPackage(getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it shows the exit confirmation from onBack().
        onBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates need fine or coarse location permission; without either they are
        // skipped for that resume, while the overview request and the drawer header refresh still
        // run.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks for updates at most every 400 ms and after at least 1 metre of movement,
            // delivered to onLocationChanged.
            locationManager.requestLocationUpdates(provider, 400, 1, this);
        }
        getDispatcherDetails();
        // The drawer header is rebuilt from userData on every resume, so profile changes show
        // after returning to this screen.
        tvUsername.setText(userData.getFirst_name()+" "+userData.getLast_name());
        tvPhone.setText("View Profile");
        Utils.loadImage(this,civProfile,userData.getProfile_image(),R.drawable.user,true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the listener registered in onResume so updates do not continue while the screen
        // is paused.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Reverse geocodes the fix to one address and shows its locality in CurrentCity.
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this);

        try {
            // A maximum of 1 result is requested, so only the first address is ever read.
            addresses = geocoder.getFromLocation(lat, lng, 1);

            // An empty list throws IndexOutOfBoundsException and a null list throws
            // NullPointerException; both are caught, like an IOException, and CurrentCity keeps
            // its previous text.
            cityName = addresses.get(0).getLocality();

            CurrentCity.setText(cityName);


        }catch (IOException | NullPointerException | IndexOutOfBoundsException e){

        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    @Override
    public void onProviderEnabled(String provider) {

        // Shown whenever the system reports that a provider was turned on.
        Toast.makeText(this, "Enabled new provider " + provider,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(this, "Disabled provider " + provider,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the last known location and passes it to onLocationChanged as if it were a fresh
     * update; it needs canGetLocation() to be true and a location permission.
     */
    private void getCurrentCity() {
        if (canGetLocation()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location=locationManager.getLastKnownLocation(provider);
            if(location!=null){
                onLocationChanged(location);
            }else{
                // getLastKnownLocation can return null when the provider has no cached fix, and
                // then only this toast is shown.
                Toast.makeText(this,"Location is not get",Toast.LENGTH_SHORT).show();
            }

        } else {
            // When canGetLocation() is false, the GPS dialog is shown instead of reading any
            // location.
            showGPSDiabledDialog();
        }
    }

    /**
     * Confirms exit; the dialog cannot be cancelled by tapping outside or pressing back, so one of
     * the buttons must be chosen.
     */
    private void onBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application ?");
        builder.setMessage("Click yes to exit!")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // Sends the user to the home screen, finishes this activity, then ends the
                        // process with System.exit(0).
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(homeIntent);
                        finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // Button colours are set after show() for the same reason as in showReasonDialog.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /**
     * Requests the dispatcher overview using the token read fresh from Constants.getUserData, then
     * fills the header fields and the five ride counters from the JSON response.
     */
    private void getDispatcherDetails() {
        ApiConnection.connectPost(this, TAG, true, null, ApiCallBack.getDispatcherOverview(Constants.getUserData(this).getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String result, Headers headers, int responseCode) {
                Log.d("Pending Responese",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    txtCompanyName.setText(jsonObject.getString("company_name"));
                    txtDispatcherName.setText(jsonObject.getString("name"));
                    txtLocationName.setText(jsonObject.getString("location"));
                    // The location is copied into userData and saved, so other screens reading the
                    // stored user data get the new location name.
                    userData.setLocatoin_name(jsonObject.getString("location"));
                    Constants.setUserData(DispatcherHomeActivity.this,userData);
                    // The counts may come back as decimal text; replacing ".0" turns "4.0" into
                    // "4" before display.
                    txtoffersame.setText(""+jsonObject.getString("offered").replace(".0",""));
                    tvPlannedNo.setText(""+jsonObject.getString("planned").replace(".0",""));
                    tvAssignedNo.setText(""+jsonObject.getString("assigned").replace(".0",""));
                    tvCompletedNo.setText(""+jsonObject.getString("completed").replace(".0",""));
                    // The returned count is read from the key "returtned", spelled as the response
                    // uses it.
                    tvReturnedNo.setText(""+jsonObject.getString("returtned").replace(".0",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(BaseData data, Headers headers, int responseCode) {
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
            public void onException(Headers headers, int responseCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }
}
