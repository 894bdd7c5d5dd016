/*
 * Runs the login activity's sign-up path in Robolectric, then builds the activity from the intent
 * that submit started, so the test covers both the launcher's accept step and what the home screen
 * does on arrival.
 */
package com.evvatec.serviceprovider.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignupTest extends AppTestBase {

    // R5: sign-up link -> accept step; ticking shows submit, which opens the dispatcher home; that home,
    // with no stored user, sends the user back to the launcher and closes.
    @Test
    public void acceptStepOpensHomeWhichReturnsToLoginWithoutUser() {
        Activity launcher = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        click(launcher, R.id.tvSignup);
        View submit = launcher.findViewById(R.id.btnsubmit);
        // Submit starts hidden and only appears once the accept box is ticked, which also hides
        // the accept row.
        assertEquals(View.GONE, submit.getVisibility());
        click(launcher, R.id.chkaccept);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.llaccept).getVisibility());

        click(launcher, R.id.btnsubmit);
        // getNextStartedActivity removes the intent from the shadow's queue, so this is the one
        // submit started.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DispatcherHomeActivity.class.getName(), home.getComponent().getClassName());

        // Only create() runs. The home activity must already be finishing and have started the
        // launcher during onCreate for the two checks below to pass.
        Activity opened = Robolectric.buildActivity(DispatcherHomeActivity.class, home).create().get();
        assertTrue(opened.isFinishing());
        assertEquals(LoginWithSignup.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }
}
