/*
 * Shows the signed-in user's profile from userData and links to an edit screen and a full-size
 * image screen. The fields are filled in onResume rather than onCreate, so the values are read
 * again each time the screen comes back, for example after returning from ProfileActivity.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import Utils.BaseActivity;
import Utils.Utils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.ProfileActivity;
import com.evvatec.serviceprovider.Registration.activities.ProfileImageActivity;
import com.evvatec.serviceprovider.databinding.ActivityProfileViewDetailsBinding;

public class ProfileViewActivity extends BaseActivity {
    ActivityProfileViewDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_view_details);
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileViewActivity.this, ProfileActivity.class);
                // The "profile" extra of 1 is passed on to ProfileActivity.
                intent.putExtra("profile", 1);
                startActivity(intent);
            }
        });
        binding.imgCircleUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and later the image gets the transition name "profile" and the options
                // from Utils.startBumpView go with the start; older versions start the image
                // screen without them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.imgCircleUserProfile.setTransitionName("profile");
                    startActivity(new Intent(ProfileViewActivity.this, ProfileImageActivity.class), Utils.startBumpView(ProfileViewActivity.this, binding.imgCircleUserProfile));
                } else {
                    startActivity(new Intent(ProfileViewActivity.this, ProfileImageActivity.class));
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvTitle.setText("Profile");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, not once, so values read from userData here are refreshed after
        // editing.
        setData();
    }

    void setData() {
        // First and last name are joined with one space.
        binding.tvName.setText(userData.getFirst_name() + " " + userData.getLast_name());
        binding.tvCompanyName.setText(userData.getCompany_name());
        binding.tvEmail.setText(userData.getEmail());
        binding.tvPhoneNumber.setText(userData.getMobile());
        binding.tvLocation.setText(userData.getLocatoin_name());
        // R.drawable.user is passed as the fallback image, along with the true flag.
        Utils.loadImage(this, binding.imgCircleUserProfile, userData.getProfile_image(), R.drawable.user, true);
    }

}
