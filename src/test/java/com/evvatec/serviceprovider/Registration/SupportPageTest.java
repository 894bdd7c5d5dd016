/*
 * Drives the support, rate-and-share and web screens in Robolectric and checks each button by the
 * intent it leaves in the activity shadow's started queue. Permission dialogs also land in that
 * queue, so they are popped before the next intent is read. Chooser intents are unwrapped by
 * chosen() to reach the intent they offer.
 */
package com.evvatec.serviceprovider.Registration;

import static com.evvatec.serviceprovider.Registration.Screens.answerPermissions;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.WebActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.RateAndShareActivity;
import com.evvatec.serviceprovider.Registration.activities.SupportPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class SupportPageTest extends AppTestBase {

    // R10: call (asks CALL_PHONE, then dials), email (chooser to the support address), website (WebActivity key 4).
    @Test
    public void supportPageCallsMailsAndOpensWebsite() {
        Activity support = open(SupportPageActivity.class, new Intent(app, SupportPageActivity.class));
        click(support, R.id.btnCall);
        // The shadow records the last permission request, and its code and names are reused below,
        // so the result matches what the activity asked for.
        PermissionsRequest asked = shadowOf(support).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        shadowOf(support).getNextStartedActivity(); // the permission dialog
        // Granting the permission to the application and then delivering a granted result by hand
        // together play the user accepting the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        support.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is compared as the full URI string, spaces and dash included.
        assertEquals("tel:+66 80-000-0000", call.getData().toString());

        click(support, R.id.btnEmail);
        // chosen() fails the test unless a chooser was started, then returns the mail intent
        // inside it.
        Intent mail = chosen(shadowOf(support).getNextStartedActivity());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(support, R.id.btnWebsite);
        Intent web = shadowOf(support).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // -1 as the default makes a missing "key" extra fail the check instead of passing as 0.
        assertEquals(4, web.getIntExtra("key", -1));
    }

    // R10: a call request that is interrupted (empty results) or denied for good (never ask again) dials nothing and
    // is not sent again.
    @Test
    public void interruptedOrRefusedCallRequestDialsNothing() {
        Activity support = open(SupportPageActivity.class, new Intent(app, SupportPageActivity.class));
        click(support, R.id.btnCall);
        // With no results, answerPermissions pops the dialog intent and returns RESULT_CANCELED
        // with no data, so the activity sees empty arrays.
        answerPermissions(support);
        // The dialog was already popped, so null here means no call intent was started.
        assertNull(shadowOf(support).getNextStartedActivity());
        click(support, R.id.btnCall);
        // A second click must raise a new dialog for answerPermissions to pop. This time it is
        // answered with a denial.
        answerPermissions(support, PackageManager.PERMISSION_DENIED);
        // Null shows that no call was placed and no further permission dialog was opened after the
        // denial.
        assertNull(shadowOf(support).getNextStartedActivity());
    }

    // R11: every share icon shares the store link; "rate us" opens the app's store page.
    @Test
    public void rateAndShareSendsStoreLinkAndOpensStore() {
        Activity rate = open(RateAndShareActivity.class, new Intent(app, RateAndShareActivity.class));
        // Built from the package name, so the check holds for whatever application id the build
        // uses.
        String link = "details?id=" + app.getPackageName();
        for (int icon : new int[]{R.id.imgFb, R.id.imgTwitter, R.id.imgMessage, R.id.imgEmail, R.id.btnsubmitride}) {
            click(rate, icon);
            Intent share = chosen(shadowOf(rate).getNextStartedActivity());
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // contains rather than equals, because the share text may wrap the link in other
            // words.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        }
        click(rate, R.id.rateus);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://" + link, store.getDataString());
    }

    // R12: WebActivity loads the page of its key (1 terms, 2 privacy, 4 company site).
    @Test
    public void webActivityLoadsThePageOfItsKey() {
        // The array is indexed directly by key, so slots 0 and 3 are unused nulls.
        String[] urls = {null, "https://www.northwind-rides.example/privacy-policy/",
                "https://www.northwind-rides.example/privacy-policy/", null, "https://www.northwind-rides.example"};
        for (int key : new int[]{1, 2, 4}) {
            Activity web = open(WebActivity.class, new Intent(app, WebActivity.class).putExtra("key", key));
            // The WebView shadow reports the last URL passed to loadUrl.
            assertEquals(urls[key], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    /** The intent a chooser offers. */
    private static Intent chosen(Intent chooser) {
        // Any other action fails the test here, before EXTRA_INTENT is read.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
