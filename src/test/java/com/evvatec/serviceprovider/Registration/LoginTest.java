/*
 * Drives LoginWithSignup through Robolectric against the test server, using the inherited logIn,
 * type, click, await and server helpers. It checks the form and its location permission request,
 * and routing after login by user type: 2 goes to the driver home, 1 and 4 to the dispatcher home.
 * It also checks that the user and token are stored on success and nothing is stored or opened on
 * failure. A stored session is routed on the next launch, and a tap on the password field's eye
 * icon toggles visibility. reopen expects the launcher to finish at once and returns the home it
 * started; tapRightEdge sends a down/up pair where the field's right-hand drawable sits.
 */
package com.evvatec.serviceprovider.Registration;

import static com.evvatec.serviceprovider.Registration.Screens.rightIcon;
import static com.evvatec.serviceprovider.Registration.Screens.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import Utils.Constants;
import models.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    // R1: the launcher shows the login form and asks for the location permissions the dispatcher home needs.
    @Test
    public void launcherShowsLoginFormAndAsksForLocation() {
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
        assertTrue(login.findViewById(R.id.etPassword).isShown());
        // The launcher's requestPermissions call during setup is recorded by the shadow; both its
        // request code and the permission order are checked.
        PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Constants.REQUESTS.USER_PERMISSION, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
    }

    // R2: a driver logs in to DriverHomeActivity; the user and its token are stored.
    @Test
    public void driverLogsInToDriverHome() {
        Intent home = logIn("driver", "drive11");
        assertEquals(DriverHomeActivity.class.getName(), home.getComponent().getClassName());
        // Type 2 is the driver type throughout these tests.
        assertEquals(2, Constants.getUserData(app).getType());
        assertEquals(server.user("driver").get("token").getAsString(), Constants.getToken(app));
    }

    // R2: dispatchers of types 1 and 4 log in to DispatcherHomeActivity.
    @Test
    public void dispatchersLogInToDispatcherHome() {
        String[][] accounts = {{"dispatcher", "dispatch1", "1"}, {"supervisor", "super2", "4"}};
        for (String[] account : accounts) {
            // Clears the previous account's session, so each login starts from the form instead of
            // routing an already stored user.
            Constants.clearUserData(app);
            Intent home = logIn(account[0], account[1]);
            assertEquals(DispatcherHomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Integer.parseInt(account[2]), Constants.getUserData(app).getType());
            assertEquals(server.user(account[0]).get("token").getAsString(), Constants.getToken(app));
        }
    }

    // R2: an empty field shows a snackbar and sends nothing; a wrong password is refused with a toast, and nothing is
    // stored or opened.
    @Test
    public void emptyFieldOrWrongPasswordStaysOnForm() {
        // Location is granted before launch, so the form is used with the permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        // Only the password is filled in; the empty username must be caught locally, with a
        // snackbar and an error icon on the username field.
        type(login, R.id.etPassword, "drive11");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.lbl_uname_not_null), snackbar(login));
        assertEquals(R.drawable.ic_error_outline_red, rightIcon(login, R.id.etUsername));

        type(login, R.id.etUsername, "driver");
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.btnLogin);
        // The refusal arrives asynchronously from the server, so the test waits for a toast before
        // checking that nothing was stored.
        await("the refusal", () -> ShadowToast.getLatestToast() != null);
        // Exactly one toast is expected, because the empty-field case showed a snackbar, not a
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(Constants.getUserData(app));
        assertNull(Constants.getToken(app));
        // A null next started activity means no home screen was opened.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    // R3: a stored session skips the form and routes by type (2 driver home, 1/4 dispatcher home); type 3 stays on the form.
    @Test
    public void storedSessionRoutesByType() {
        // The login leaves the driver's session stored, so reopening the launcher must go straight
        // to the driver home.
        logIn("driver", "drive11");
        assertEquals(DriverHomeActivity.class.getName(), reopen().getComponent().getClassName());

        // A supervisor session is written directly to storage without logging in, parsed from the
        // server's JSON record into UserData.
        Constants.setUserData(app, new Gson().fromJson(server.user("supervisor"), UserData.class));
        assertEquals(DispatcherHomeActivity.class.getName(), reopen().getComponent().getClassName());

        JsonObject other = server.user("dispatcher");
        // Type 3 is not routed by the launcher, so the stored session must leave the form showing.
        other.addProperty("type", 3);
        Constants.setUserData(app, new Gson().fromJson(other, UserData.class));
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    /** Opens the launcher again; it must finish and return the home it started. */
    private Intent reopen() {
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        // The launcher finishes itself when it routes a stored session.
        assertTrue(login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertNotNull(home);
        return home;
    }

    // R4: a tap on the password field's eye icon shows the password, a second tap hides it again.
    @Test
    public void eyeIconShowsAndHidesPassword() {
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        EditText password = login.findViewById(R.id.etPassword);
        // The field starts masked and shows the hide icon.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_action_hide, rightIcon(login, R.id.etPassword));

        tapRightEdge(password);
        // After one tap, HideReturnsTransformationMethod shows the text in plain form and the icon
        // switches to the view drawable.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.ic_action_view, rightIcon(login, R.id.etPassword));

        tapRightEdge(password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_action_hide, rightIcon(login, R.id.etPassword));
    }

    private static void tapRightEdge(EditText field) {
        // The tap point depends on the field's size, so the field must already be laid out, which
        // setup() does.
        assertTrue("field not laid out", field.getWidth() > 0);
        // x is 2 px inside the right edge and y is the vertical centre, so the touch lands on the
        // right compound drawable; for example, a 500 px wide field gets x = 498.
        float x = field.getWidth() - 2, y = field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point forms a tap.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
