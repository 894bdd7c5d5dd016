package com.evvatec.serviceprovider.Registration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

/** What the registration screens show that the tests read: the snackbar, a field's right-hand icon. */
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
}
