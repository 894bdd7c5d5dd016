/*
 * Shows a read-only summary of one assigned ride: flight number, guest name, reference number,
 * vehicle details and a vehicle image. The ride arrives as JSON in the starting intent and is
 * parsed once in onCreate. Its fields are then copied into the text views, and the back icon
 * simply leaves the screen.
 */
package com.evvatec.serviceprovider.Driver.activities;

import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import Utils.Utils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.R;

import de.hdodenhof.circleimageview.CircleImageView;

import models.RideData;

public class ExtraRideInfoActivity extends AppCompatActivity {


    MyTextViewLight edtFlightNumber, etPassName, etrefNumber;
    MyTextViewRegular tVehicleType, tVehiclemodel, tVehicleplate, tVehiclecolor;
    /**
     * Parsed ride; it is only read while the views are being filled in onCreate.
     */
    RideData AssignedrideDetail;
    ImageView ivBack;
    CircleImageView profile_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_ride_info);

        edtFlightNumber = findViewById(R.id.edtFlightNumber);
        etPassName = findViewById(R.id.etPassName);
        etrefNumber = findViewById(R.id.etrefNumber);
        tVehicleType = findViewById(R.id.etVehicleType);
        tVehiclemodel = findViewById(R.id.etVehiclemodel);
        tVehicleplate = findViewById(R.id.etVehicleplate);
        tVehiclecolor = findViewById(R.id.etVehiclecolor);
        ivBack = findViewById(R.id.ivBack);
        profile_image = findViewById(R.id.profile_image);


        Gson gson = new Gson();
        // The starting intent must carry a "data" extra holding a RideData object serialized as
        // JSON. Every view below is filled from it, so it has to be parsed before any setText
        // call.
        AssignedrideDetail = gson.fromJson(getIntent().getExtras().getString("data"), RideData.class);

        edtFlightNumber.setText(AssignedrideDetail.getFlight_no());
        etPassName.setText(AssignedrideDetail.getGuest_name());
        etrefNumber.setText(AssignedrideDetail.getReference_no());
        tVehicleType.setText(AssignedrideDetail.getVehicle_model_make());
        tVehiclemodel.setText(AssignedrideDetail.getVehicle_class());
        tVehicleplate.setText(AssignedrideDetail.getLicense_plate());
        tVehiclecolor.setText(AssignedrideDetail.getVehicle_color());
        // Loads the vehicle image into the round view, with the loading drawable as the
        // placeholder while it arrives.
        Utils.loadImage(this, profile_image, AssignedrideDetail.getVehicle_image(), R.drawable.loading, false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
