package com.evvatec.serviceprovider.Registration;

import static com.evvatec.serviceprovider.Registration.Screens.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.ProfileViewActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.ProfileActivity;
import com.evvatec.serviceprovider.Registration.activities.ProfileImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import Utils.Constants;
import models.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    /** As on a device: Spinner.setSelection notifies only on layout (Robolectric's default notifies at once). */
    @Before
    public void deviceLike() {
        System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty(REAL_SPINNER);
    }

    // R8: a dispatcher edits the name from the profile view -> dispatcher/editProfile -> stored user and the
    // view show it, the session (token, type) stays.
    @Test
    public void dispatcherEditsProfileFromProfileView() {
        logIn("dispatcher", "dispatch1");
        ActivityController<ProfileViewActivity> view = Robolectric.buildActivity(ProfileViewActivity.class).setup();
        click(view.get(), R.id.ivEdit);
        Intent edit = shadowOf(view.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());

        Activity profile = openWithStorage(edit);
        Spinner countries = profile.findViewById(R.id.countrySpinner);
        assertEquals(15, countries.getCount());
        assertEquals("66", ((Country) countries.getSelectedItem()).iddCountryCode);
        type(profile, R.id.etuserFirstaname, "Somsak");
        saveAndAwait(profile);

        assertEquals("Somsak", server.user("dispatcher").get("first_name").getAsString());
        assertEquals("Somsak", Constants.getUserData(app).getFirst_name());
        assertEquals(server.user("dispatcher").get("token").getAsString(), Constants.getUserData(app).getToken());
        assertEquals(1, Constants.getUserData(app).getType());
        view.pause().resume();
        assertEquals("Somsak Prasert", ((TextView) view.get().findViewById(R.id.tvName)).getText().toString());
    }

    // R8: a driver picks another country (the mobile gets its prefix) and saves through driver/editProfile
    // (the stand-in refuses a driver on the dispatcher one).
    @Test
    public void driverEditsProfile() {
        logIn("driver", "drive11");
        Activity profile = openWithStorage(new Intent(app, ProfileActivity.class));
        Spinner countries = profile.findViewById(R.id.countrySpinner);
        for (int i = 0; i < countries.getCount(); i++) {
            if (((Country) countries.getItemAtPosition(i)).countryName.equals("India")) countries.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+ 91 ", ((TextView) profile.findViewById(R.id.editTextMobile)).getText().toString());
        type(profile, R.id.editTextMobile, "+ 91 9876543210");
        saveAndAwait(profile);
        assertEquals("+ 91 9876543210", server.user("driver").get("mobile").getAsString());
        assertEquals("+ 91 9876543210", Constants.getUserData(app).getMobile());
    }

    // R8 rules: a bad email or a mobile with only the country prefix -> snackbar, nothing saved.
    @Test
    public void invalidEmailOrBareCountryCodeIsNotSaved() {
        logIn("dispatcher", "dispatch1");
        Activity profile = openWithStorage(new Intent(app, ProfileActivity.class));
        type(profile, R.id.etuserEmail, "somchai@");
        click(profile, R.id.btnUpdate);
        assertEquals(profile.getString(R.string.lbl_email_not_null), snackbar(profile));

        type(profile, R.id.etuserEmail, "somchai@siam-exec.example");
        type(profile, R.id.editTextMobile, "+ 66 ");
        click(profile, R.id.btnUpdate);
        assertEquals(profile.getString(R.string.lbl_mobile_not_null), snackbar(profile));
        assertFalse(profile.isFinishing());
        assertEquals("+ 66 812000001", server.user("dispatcher").get("mobile").getAsString());
    }

    private Activity openWithStorage(Intent intent) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(ProfileActivity.class, intent);
    }

    private static void saveAndAwait(Activity profile) {
        click(profile, R.id.btnUpdate);
        await("the saved profile", () -> ShadowToast.getLatestToast() != null);
        assertEquals(profile.getString(R.string.successProfileUpdate), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
    }

    // R9: the picture screen shows the picture; a picked image is uploaded, the server keeps it and the stored
    // user points at it.
    @Test
    public void newProfilePictureIsUploaded() throws Exception {
        logIn("dispatcher", "dispatch1");
        Activity view = Robolectric.buildActivity(ProfileViewActivity.class).setup().get();
        click(view, R.id.imgCircleUserProfile);
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(ProfileImageActivity.class.getName(), next.getComponent().getClassName());
        Activity picture = open(ProfileImageActivity.class, next);
        ImageView shown = picture.findViewById(R.id.ivProfile);
        assertEquals(R.drawable.user, shadowOf(shown.getDrawable()).getCreatedFromResId());

        click(picture, R.id.iv_action2);
        IntentForResult pick = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await("the upload", () -> ShadowToast.getLatestToast() != null);
        assertEquals(picture.getString(R.string.successProfileUpdate), ShadowToast.getTextOfLatestToast());

        String url = server.user("dispatcher").get("profile_image").getAsString();
        assertEquals(url, Constants.getUserData(app).getProfile_image());
        assertEquals(server.user("dispatcher").get("token").getAsString(), Constants.getUserData(app).getToken());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                stored.write(buffer, 0, n);
            }
        }
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored.toByteArray());
    }
}
