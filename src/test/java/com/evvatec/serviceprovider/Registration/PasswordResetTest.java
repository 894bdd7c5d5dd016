/*
 * Walks the password reset flow across three screens. ForgotPasswordActivity asks for SMS
 * permissions and sends an email to the server, which stores a four-digit code as the user's otp.
 * MobileVerificationActivity takes that code in four one-digit fields and starts
 * UpdatePasswordActivity, which sends the code and new password and returns to the launcher. Each
 * screen is built with open() from the intent the previous one started, and each hop is checked by
 * class name. enterCode runs the verify and new-password steps, so a wrong code and the right code
 * take the same path; the other tests cover a permanent SMS denial and local validation of an
 * incomplete code or a short password.
 */
package com.evvatec.serviceprovider.Registration;

import static com.evvatec.serviceprovider.Registration.Screens.answerPermissions;
import static com.evvatec.serviceprovider.Registration.Screens.rightIcon;
import static com.evvatec.serviceprovider.Registration.Screens.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.ForgotPasswordActivity;
import com.evvatec.serviceprovider.Registration.activities.LoginWithSignup;
import com.evvatec.serviceprovider.Registration.activities.MobileVerificationActivity;
import com.evvatec.serviceprovider.Registration.activities.UpdatePasswordActivity;
import com.google.gson.Gson;

import java.util.Locale;

import models.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class PasswordResetTest extends AppTestBase {
    /**
     * The two SMS permissions the reset screen requests, in the order it requests them.
     */
    private static final String[] SMS = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
    /**
     * The email on the dispatcher account; the successful resets use it, so the server writes the
     * otp onto the "dispatcher" record.
     */
    private static final String EMAIL = "somchai@siam-exec.example";

    // R6: "Forgot password" asks for the SMS permissions, then a bad email -> snackbar + error icon (nothing sent),
    // an unknown email -> the server's refusal, the account's email -> code issued, toast, back to the launcher.
    @Test
    public void forgotPasswordSendsCodeForAccountEmail() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = Robolectric.buildActivity(LoginWithSignup.class).setup().get();
        click(login, R.id.tvForgot);
        // Builds the reset screen from the intent the launcher started when the Forgot link was
        // clicked.
        Activity forgot = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        PermissionsRequest asked = shadowOf(forgot).getLastRequestedPermission();
        assertArrayEquals(SMS, asked.requestedPermissions);
        // Takes the dialog's intent off the queue, so later reads of started activities do not
        // return it.
        shadowOf(forgot).getNextStartedActivity(); // the permission dialog
        shadowOf(app).grantPermissions(SMS);
        // Robolectric does not answer permission requests itself, so the test grants them and
        // calls the callback with the screen's own request code.
        forgot.onRequestPermissionsResult(asked.requestCode, SMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The address has no top-level domain, so local validation rejects it with a snackbar and
        // an error icon, and nothing is sent.
        type(forgot, R.id.edtTxtResetEmail, "somchai@siam-exec");
        click(forgot, R.id.btnResetMyPass);
        assertEquals(forgot.getString(R.string.lbl_valid_email), snackbar(forgot));
        assertEquals(R.drawable.ic_error_outline_red, rightIcon(forgot, R.id.edtTxtResetEmail));

        // The address is well formed but unknown to the server, so the refusal is the server's
        // text in a toast and the screen stays open.
        type(forgot, R.id.edtTxtResetEmail, "nobody@siam-exec.example");
        click(forgot, R.id.btnResetMyPass);
        await("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No account uses this email address", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.edtTxtResetEmail, EMAIL);
        click(forgot, R.id.btnResetMyPass);
        assertEquals(LoginWithSignup.class.getName(), awaitStarted(forgot).getComponent().getClassName());
        assertEquals(forgot.getString(R.string.emailSendForgotPassword), ShadowToast.getTextOfLatestToast());
        // Two toasts in total: the earlier refusal and this success message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(forgot.isFinishing());
        // On the server side, the dispatcher record now holds a four-character otp.
        assertEquals(4, server.user("dispatcher").get("otp").getAsString().length());
    }

    // R6: SMS permissions denied for good (never ask again) are not asked for again, which the system would deny at once.
    @Test
    public void smsPermissionsRefusedForGoodAreNotAskedAgain() {
        // Opened with no SMS permission granted, so the screen makes its request.
        Activity forgot = open(ForgotPasswordActivity.class, new Intent(app, ForgotPasswordActivity.class));
        // Screens.answerPermissions answers the pending request with a denial for both
        // permissions; afterwards the screen must start no further activity, such as another
        // permission dialog.
        answerPermissions(forgot, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    // R7: the code from the server (4 digits) and a new password -> checkForgotPasswordOtp -> launcher; a wrong
    // code is refused with the server's message; afterwards the new password logs in.
    @Test
    public void codeAndNewPasswordReplaceThePassword() {
        // SMS is granted up front, so no permission request stands in the way of the reset.
        shadowOf(app).grantPermissions(SMS);
        Activity forgot = open(ForgotPasswordActivity.class, new Intent(app, ForgotPasswordActivity.class));
        type(forgot, R.id.edtTxtResetEmail, EMAIL);
        click(forgot, R.id.btnResetMyPass);
        // Waits only for the reset to finish; the issued code is then read from the server record.
        awaitStarted(forgot);
        String code = server.user("dispatcher").get("otp").getAsString();
        // Adding 1 modulo 10000 and zero-padding to four digits gives a code that always differs
        // from the real one but keeps its format: "0427" becomes "0428" and "9999" becomes "0000".
        // Locale.US keeps the digits ASCII.
        String wrong = String.format(Locale.US, "%04d", (Integer.parseInt(code) + 1) % 10000);
        // The round trip through UserData gives the extra the same JSON shape the app itself would
        // pass.
        String user = new Gson().toJson(new Gson().fromJson(server.user("dispatcher"), UserData.class));
        Activity verify = open(MobileVerificationActivity.class,
                new Intent(app, MobileVerificationActivity.class).putExtra("userData", user));

        // The verify screen only checks that four digits are present, so the wrong code is refused
        // only when the new password is sent to the server.
        Activity update = enterCode(verify, wrong);
        click(update, R.id.btnResetMyPass);
        // Two toasts: the reset step's confirmation and then the refusal.
        await("the refusal", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("The verification code is not correct", ShadowToast.getTextOfLatestToast());
        // The refusal left the server's password unchanged.
        assertEquals("dispatch1", server.user("dispatcher").get("password").getAsString());

        // The same verification screen is reused; enterCode retypes all four digits and opens a
        // fresh update screen.
        update = enterCode(verify, code);
        click(update, R.id.btnResetMyPass);
        assertEquals(LoginWithSignup.class.getName(), awaitStarted(update).getComponent().getClassName());
        assertTrue(update.isFinishing());
        assertEquals("newpass7", server.user("dispatcher").get("password").getAsString());
        // The new password now logs in and routes to the dispatcher home.
        assertEquals(DispatcherHomeActivity.class.getName(), logIn("dispatcher", "newpass7").getComponent().getClassName());
    }

    /** Types the code into the four fields, verifies, and opens the new-password screen with "newpass7" typed. */
    private static Activity enterCode(Activity verify, String code) {
        // One field per digit, in order: code.substring(i, i + 1) puts digit i into field i, so
        // code needs at least four characters.
        int[] pins = {R.id.edtTxtPin1, R.id.edtTxtPin2, R.id.edtTxtPin3, R.id.edtTxtPin4};
        for (int i = 0; i < 4; i++) {
            type(verify, pins[i], code.substring(i, i + 1));
        }
        click(verify, R.id.btnVerifyCode);
        // The verify screen must start UpdatePasswordActivity, and open() builds that screen from
        // the same intent so it gets the extras passed on.
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity update = open(UpdatePasswordActivity.class, next);
        type(update, R.id.editTextNewpassword, "newpass7");
        return update;
    }

    // R7 rules: a missing digit -> snackbar, nothing opens; a password under 6 characters -> snackbar + error icon.
    @Test
    public void incompleteCodeOrShortPasswordIsRejected() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        // READ_SMS alone is granted, and a userData holding only a mobile number is enough to open
        // the verify screen.
        Activity verify = open(MobileVerificationActivity.class,
                new Intent(app, MobileVerificationActivity.class).putExtra("userData", "{\"mobile\":\"+ 66 812000001\"}"));
        type(verify, R.id.edtTxtPin1, "1");
        type(verify, R.id.edtTxtPin2, "2");
        // The third digit field is left empty.
        type(verify, R.id.edtTxtPin4, "4");
        click(verify, R.id.btnVerifyCode);
        assertEquals(verify.getString(R.string.lbl_valid_code), snackbar(verify));
        assertNull(shadowOf(verify).getNextStartedActivity());

        Activity update = open(UpdatePasswordActivity.class, new Intent(app, UpdatePasswordActivity.class)
                .putExtra("userData", "{\"mobile\":\"+ 66 812000001\",\"otp\":\"1234\"}"));
        // Five characters, one fewer than the minimum of six.
        type(update, R.id.editTextNewpassword, "abc12");
        click(update, R.id.btnResetMyPass);
        assertEquals(update.getString(R.string.lbl_valid_password), snackbar(update));
        assertEquals(R.drawable.ic_error_outline_red, rightIcon(update, R.id.editTextNewpassword));
    }
}
