package com.evvatec.serviceprovider.Registration.activities;

import Utils.Constants;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.fragments.LoginFragment;
import com.evvatec.serviceprovider.Registration.fragments.SignupFragment2;

/**
 * The launcher: hosts LoginFragment, which routes a stored session on by itself. The sign-up link
 * replaces it with SignupFragment2 (Back returns to login). Asks for the location permissions that
 * DispatcherHomeActivity needs, since nothing else asks for them.
 */
public class LoginWithSignup extends AppCompatActivity {
    View tvSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_signup);
        tvSignup = findViewById(R.id.tvSignup);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.loginContainer, new LoginFragment())
                    .commit();
        }
        tvSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.loginContainer, new SignupFragment2())
                        .addToBackStack(null)
                        .commit();
            }
        });
        // The link shows only on the login step.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                tvSignup.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.REQUESTS.USER_PERMISSION);
        }
    }
}
