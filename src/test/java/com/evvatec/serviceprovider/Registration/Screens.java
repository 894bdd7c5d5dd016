package com.evvatec.serviceprovider.Registration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

/**
 * What the registration screens show that the tests read: the snackbar, a field's right-hand icon; and the answer of
 * their permission dialog.
 */
final class Screens {
    private Screens() {
    }

    /** The text of the snackbar showing now (after an earlier one has gone), or null. */
    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The drawable resource shown at the right of a field (0 if none). */
    static int rightIcon(Activity activity, int id) {
        Drawable right = ((TextView) activity.findViewById(id)).getCompoundDrawables()[2];
        return right == null ? 0 : shadowOf(right).getCreatedFromResId();
    }

    /**
     * Answers the permission dialog the activity opened, as the system does: the permissions asked with these
     * results, or, with none, a request that was interrupted (no data, so empty arrays reach the activity).
     */
    static void answerPermissions(Activity activity, int... results) {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        Intent answer = results.length == 0 ? null : new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(dialog, results.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }
}
