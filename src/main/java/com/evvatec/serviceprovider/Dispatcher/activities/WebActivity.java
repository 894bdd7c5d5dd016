/*
 * Shows one page, picked by an integer code in the starting intent, in a WebView with JavaScript
 * on; the page is either a bundled asset or a remote site. onCreate sets the toolbar up as the
 * action bar, opens a progress dialog and installs a WebViewClient, then calls loadPage once. The
 * client keeps link taps inside this view, closes the progress dialog when a page finishes and
 * shows an error dialog when loading fails.
 */
package com.evvatec.serviceprovider.Dispatcher.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evvatec.serviceprovider.R;

public class WebActivity extends AppCompatActivity {
    WebView webView;
    Toolbar toolbar;
    int loadPageCode;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        toolbar = findViewById(R.id.webtoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The intent must carry extras or this call throws; getInt returns 0 when "key" is
        // missing, which opens the legal page.
        loadPageCode = getIntent().getExtras().getInt("key");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        // A single dialog is created up front and reused for every error, so a later error
        // overwrites the earlier title and message.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The progress dialog appears before loading begins and is dismissed on the first
        // onPageFinished, or in onDestroy if the screen closes before that.
        progressBar = ProgressDialog.show(this, "Please wait", "Loading...");
        webView.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing the link to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires again for every later page, after the dialog is already
                // gone, so it is dismissed only while it is still showing.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }


            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    // The OK button only closes the dialog; the WebView keeps whatever it last
                    // displayed.
                    public void onClick(DialogInterface dialog, int which) {

                        return;
                    }
                });
                alertDialog.show();
            }
        });

        loadPage(loadPageCode);
    }

    @Override
    protected void onDestroy() {
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    public void loadPage(int code) {
        // Codes 0, 1, 2, 4 and 5 each load a page; any other code, 3 included, loads nothing and
        // leaves the title as it was, and code 5 sets no title.
        switch (code) {
            case 0:
                toolbar.setTitle("Legal Imprints");
                webView.loadUrl("file:///android_asset/web_pages/legal.html");
                break;
            case 1:
                getSupportActionBar().setTitle("Terms and conditions");
                webView.loadUrl("https://www.northwind-rides.example/privacy-policy/");
                break;
            case 2:
                getSupportActionBar().setTitle("Privacy Policy");
                toolbar.setTitle("Privacy Policy");
                webView.loadUrl("https://www.northwind-rides.example/privacy-policy/");
                break;
            case 4:
                toolbar.setTitle("Northwind Rides");
                getSupportActionBar().setTitle("Northwind Rides");
                webView.loadUrl("https://www.northwind-rides.example");
                webView.getSettings().setJavaScriptEnabled(true);
                break;
            case 5:
                webView.loadUrl("file:///android_asset/web_pages/support.html");
                break;
        }
    }
}
