/*
 * Builds one store link from the package name and sends every share action as an ACTION_SEND text
 * Intent. share() targets a named app when it resolves and otherwise falls back to the chooser,
 * while the email icon uses its own message/rfc822 chooser. The rate button tries the market:
 * scheme first and opens the web link when no app handles that.
 */
package com.evvatec.serviceprovider.Registration.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityRateAndShareBinding;

/**
 * Shares the app's store link (the icons and the share button send it as text) and opens the
 * store page to rate it; the toolbar's navigation icon closes.
 */
public class RateAndShareActivity extends AppCompatActivity {
    ActivityRateAndShareBinding binding;
    /**
     * Set in onCreate before any listener can fire, and shareText reads it.
     */
    String storeLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rate_and_share);
        storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        binding.txtReferal.setText(storeLink);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.imgFb.setOnClickListener(v -> share("com.facebook.katana"));
        binding.imgTwitter.setOnClickListener(v -> share("com.twitter.android"));
        // A null package skips the direct attempt and always opens the chooser.
        binding.imgMessage.setOnClickListener(v -> share(null));
        binding.btnsubmitride.setOnClickListener(v -> share(null));
        binding.imgEmail.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to email apps.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareText());
            startActivity(Intent.createChooser(intent, "Share by email"));
        });
        binding.rateus.setOnClickListener(v -> {
            // startActivity throws ActivityNotFoundException when no app handles market: Uris, and
            // the catch opens the same page over https instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            }
        });
    }

    String shareText() {
        return "Try " + getString(R.string.app_name) + ": " + storeLink;
    }

    /**
     * Sends the text straight to the given app when it is installed, otherwise through the chooser.
     */
    void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        if (packageName != null) {
            // A copy of the text Intent restricted to the given package. resolveActivity returns
            // null when that app is not installed, which leads to the chooser.
            Intent direct = new Intent(intent).setPackage(packageName);
            if (direct.resolveActivity(getPackageManager()) != null) {
                startActivity(direct);
                return;
            }
        }
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
