/*
 * Exercises the profile view, edit and picture screens for dispatcher and driver accounts.
 * profileView logs in, builds the home the login started, clicks its profile entry and builds
 * ProfileViewActivity; it keeps the home's controller in the home field so tests can resume it and
 * read its header. edit opens ProfileActivity from the view's edit icon with storage granted, and
 * saveAndAwait clicks Update and waits for the screen to finish. Before each test the real-spinner
 * property is set; afterwards it is cleared, and the test waits until no shown dialog is still
 * showing.
 */
package com.evvatec.serviceprovider.Registration;

import static com.evvatec.serviceprovider.Registration.Screens.answerPermissions;
import static com.evvatec.serviceprovider.Registration.Screens.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.ProfileViewActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.ProfileActivity;
import com.evvatec.serviceprovider.Registration.activities.ProfileImageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import Utils.Constants;
import models.Country;
import models.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
    /**
     * The Robolectric system property that switches Spinner selection to device behaviour.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";
    /** The home the last profileView opened. */
    private ActivityController<? extends Activity> home;

    /** As on a device: Spinner.setSelection notifies only on layout (Robolectric's default notifies at once). */
    @Before
    public void deviceLike() {
        // System properties are global to the JVM, so this one is set per test and cleared in the
        // @After method.
        System.setProperty(REAL_SPINNER, "true");
    }

    /** Also waits for the homes' requests (each shows a loader): an answer left for after the test fails the next one. */
    @After
    public void defaultSpinnerSelection() {
        System.clearProperty(REAL_SPINNER);
        // Checks every dialog shown during the test, not just the last one.
        await("the open requests", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    // R8, D9: dispatchers of types 1 and 4 edit the name from the home's drawer header -> profile view ->
    // dispatcher/editProfile -> stored user, the view and the drawer header show it, the session (token, type) stays.
    @Test
    public void dispatchersEditProfileFromTheHome() {
        String[][] accounts = {{"dispatcher", "dispatch1", "1"}, {"supervisor", "super2", "4"}};
        for (String[] account : accounts) {
            // profileView clears any earlier session first, so the second account logs in fresh.
            ActivityController<ProfileViewActivity> view = profileView(account[0], account[1]);
            Activity profile = edit(view.get());
            Spinner countries = profile.findViewById(R.id.countrySpinner);
            // The country spinner offers 15 entries and starts on the entry with calling code 66.
            assertEquals(15, countries.getCount());
            assertEquals("66", ((Country) countries.getSelectedItem()).iddCountryCode);
            type(profile, R.id.etuserFirstaname, "Somsak");
            saveAndAwait(profile);

            assertEquals("Somsak", server.user(account[0]).get("first_name").getAsString());
            assertEquals("Somsak", Constants.getUserData(app).getFirst_name());
            // The stored user must still carry the token and type from the login after the save.
            assertEquals(server.user(account[0]).get("token").getAsString(), Constants.getUserData(app).getToken());
            assertEquals(Integer.parseInt(account[2]), Constants.getUserData(app).getType());
            String name = "Somsak " + server.user(account[0]).get("last_name").getAsString();
            // The view and the home are expected to refresh their names on resume, so each is
            // paused and resumed before its text is read.
            view.pause().resume();
            assertEquals(name, ((TextView) view.get().findViewById(R.id.tvName)).getText().toString());
            home.pause().resume();
            assertEquals(name, ((TextView) home.get().findViewById(R.id.tvUsername)).getText().toString());
        }
    }

    // R8, V1: a driver opens the profile from the driver's home, picks another country (the mobile gets its
    // prefix) and saves through driver/editProfile (the stand-in refuses a driver on the dispatcher one).
    @Test
    public void driverEditsProfileFromTheHome() {
        Activity profile = edit(profileView("driver", "drive11").get());
        Spinner countries = profile.findViewById(R.id.countrySpinner);
        // Finds the country by name rather than by a fixed position; with the real-spinner
        // property, setSelection only notifies on layout.
        for (int i = 0; i < countries.getCount(); i++) {
            if (((Country) countries.getItemAtPosition(i)).countryName.equals("India")) countries.setSelection(i);
        }
        // Idling runs the pass that fires the selection listener, which writes the "+ 91 " prefix
        // into the mobile field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+ 91 ", ((TextView) profile.findViewById(R.id.editTextMobile)).getText().toString());
        // Typed in the same "+ code space number" form that the assertions expect back.
        type(profile, R.id.editTextMobile, "+ 91 9876543210");
        saveAndAwait(profile);
        assertEquals("+ 91 9876543210", server.user("driver").get("mobile").getAsString());
        assertEquals("+ 91 9876543210", Constants.getUserData(app).getMobile());
    }

    // R8 rules: a bad email or a mobile with only the country prefix -> snackbar, nothing saved.
    @Test
    public void invalidEmailOrBareCountryCodeIsNotSaved() {
        logIn("dispatcher", "dispatch1");
        // Opened directly after login, so the form reads the dispatcher's stored user.
        Activity profile = openWithStorage(new Intent(app, ProfileActivity.class));
        // An address with no domain after the @ fails the email rule.
        type(profile, R.id.etuserEmail, "somchai@");
        click(profile, R.id.btnUpdate);
        assertEquals(profile.getString(R.string.lbl_email_not_null), snackbar(profile));

        type(profile, R.id.etuserEmail, "somchai@siam-exec.example");
        // Only the country prefix with no number counts as a missing mobile.
        type(profile, R.id.editTextMobile, "+ 66 ");
        click(profile, R.id.btnUpdate);
        assertEquals(profile.getString(R.string.lbl_mobile_not_null), snackbar(profile));
        assertFalse(profile.isFinishing());
        // The server's mobile is unchanged, which shows nothing was sent.
        assertEquals("+ 66 812000001", server.user("dispatcher").get("mobile").getAsString());
    }

    // R8: the form shows the stored user when storage is denied, and opens with a mobile of "+" and no space.
    @Test
    public void formOpensWithStorageDeniedOrMobileWithoutSpace() {
        JsonObject user = server.user("dispatcher");
        // Stored without logging in; the same JsonObject is changed and stored again further down.
        Constants.setUserData(app, new Gson().fromJson(user, UserData.class));
        Activity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        // With both storage permissions denied, the form must still fill itself from the stored
        // user.
        answerPermissions(profile, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("Somchai", ((TextView) profile.findViewById(R.id.etuserFirstaname)).getText().toString());

        // A mobile with no space after the code; the form must still open and show it unchanged.
        user.addProperty("mobile", "+66812000001");
        Constants.setUserData(app, new Gson().fromJson(user, UserData.class));
        profile = openWithStorage(new Intent(app, ProfileActivity.class));
        assertEquals("+66812000001", ((TextView) profile.findViewById(R.id.editTextMobile)).getText().toString());
    }

    /**
     * Logs in and opens the profile view from the home that the login opens: the dispatcher's drawer
     * header, the driver's Profile button.
     */
    private ActivityController<ProfileViewActivity> profileView(String username, String password) {
        Constants.clearUserData(app);
        // Clears leftover started intents, so the intents read afterwards come from this login.
        shadowOf(app).clearNextStartedActivities();
        Intent intent = logIn(username, password);
        // The class of the started home decides which activity is built and which control opens
        // the profile: btnProfile on the driver home, mainheader on the dispatcher home.
        boolean driver = intent.getComponent().getClassName().equals(DriverHomeActivity.class.getName());
        Class<? extends Activity> type = driver ? DriverHomeActivity.class : DispatcherHomeActivity.class;
        // The home is built from the intent the launcher started, so it gets the same extras.
        home = Robolectric.buildActivity(type, intent).setup();
        click(home.get(), driver ? R.id.btnProfile : R.id.mainheader);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileViewActivity.class, next).setup();
    }

    /** The edit screen, as the profile view's edit icon opens it. */
    private Activity edit(Activity view) {
        click(view, R.id.ivEdit);
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        return openWithStorage(edit);
    }

    private Activity openWithStorage(Intent intent) {
        // Both storage permissions are granted before opening, so the form is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(ProfileActivity.class, intent);
    }

    private static void saveAndAwait(Activity profile) {
        click(profile, R.id.btnUpdate);
        // The screen finishing marks a completed save; the success toast is checked after that.
        await("the saved profile", profile::isFinishing);
        assertEquals(profile.getString(R.string.successProfileUpdate), ShadowToast.getTextOfLatestToast());
    }

    // R9: the picture screen shows the picture; a picked image is uploaded (dispatcher/ or driver/editProfilePicture),
    // the server keeps it and the stored user points at it.
    @Test
    public void newProfilePictureIsUploaded() throws Exception {
        // Runs the same upload once as a dispatcher and once as a driver.
        for (String[] account : new String[][]{{"dispatcher", "dispatch1"}, {"driver", "drive11"}}) {
            uploadPicture(account[0], account[1]);
        }
    }

    private void uploadPicture(String username, String password) throws Exception {
        Activity view = profileView(username, password).get();
        click(view, R.id.imgCircleUserProfile);
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(ProfileImageActivity.class.getName(), next.getComponent().getClassName());
        Activity picture = open(ProfileImageActivity.class, next);
        ImageView shown = picture.findViewById(R.id.ivProfile);
        // Before any upload, the picture comes from the user drawable resource.
        assertEquals(R.drawable.user, shadowOf(shown.getDrawable()).getCreatedFromResId());

        click(picture, R.id.iv_action2);
        // The picker is started for a result with ACTION_GET_CONTENT, and the test answers it
        // itself.
        IntentForResult pick = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Writes an 8x8 PNG into the app's cache to act as the picked image; PNG compression is
        // lossless, so the quality value of 100 has no effect.
        File image = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the file's Uri back to the picture screen as if the picker had
        // returned it.
        shadowOf(picture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload finishes asynchronously; a non-null image on the stored user marks its end.
        await("the upload", () -> Constants.getUserData(app).getProfile_image() != null);
        assertEquals(picture.getString(R.string.successProfileUpdate), ShadowToast.getTextOfLatestToast());

        String url = server.user(username).get("profile_image").getAsString();
        assertEquals(url, Constants.getUserData(app).getProfile_image());
        // The upload keeps the session's token on the stored user.
        assertEquals(server.user(username).get("token").getAsString(), Constants.getUserData(app).getToken());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Downloads the image from the URL the server returned, to compare it byte for byte with
        // the uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                stored.write(buffer, 0, n);
            }
        }
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored.toByteArray());
    }
}
