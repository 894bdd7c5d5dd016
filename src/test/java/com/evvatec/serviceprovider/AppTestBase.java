package com.evvatec.serviceprovider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * What every job test shares: the stand-in API server running on this machine with the app pointed at it,
 * waiting for its answers, and logging in through the app's own login form.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        server.start();
        System.setProperty("serviceprovider.baseUrl", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // the system creates the app's content providers at its start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: the server's answers arrive from OkHttp's threads. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, or fails after waiting for it. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        await("an activity to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in through the launcher's form (location permissions granted) and returns the intent of the home it opens. */
    protected Intent logIn(String username, String password) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        type(login, R.id.etUsername, username);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        return awaitStarted(login);
    }

    /** Opens the activity an intent names, as the app started it. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
