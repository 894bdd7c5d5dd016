package com.evvatec.serviceprovider.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Dispatcher.activities.PlannedRideActivity;
import com.evvatec.serviceprovider.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the dispatcher job tests share: the home as the app opens it, list rows, the server's side. */
public abstract class DispatcherTestBase extends AppTestBase {

    /** Logs in as the dispatcher and opens the home the login opens, once its overview has loaded. */
    protected DispatcherHomeActivity home() {
        DispatcherHomeActivity home = open(DispatcherHomeActivity.class, logIn("dispatcher", "dispatch1"));
        await("the overview", () -> text(home, R.id.txtCompanyName).length() > 0);
        return home;
    }

    /** Logs in as the dispatcher and opens ride 201's detail (pickup Asok BTS) from the home's planned list. */
    protected DetaileRideDataActivity plannedRide201() {
        DispatcherHomeActivity home = home();
        click(home, R.id.plannedCard);
        PlannedRideActivity planned = follow(home, PlannedRideActivity.class);
        tapRow(planned, R.id.rvRidesList, "Asok BTS");
        return follow(planned, DetaileRideDataActivity.class);
    }

    /** Opens the activity `from` started next, which must be of this type. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent intent = awaitStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Taps the row of the list `id` in `activity` that shows `text`, once it is there. */
    protected static void tapRow(Activity activity, int id, String text) {
        tapRow((RecyclerView) activity.findViewById(id), text);
    }

    protected static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        await("a row showing " + text, () -> (row[0] = row(list, text)) != null);
        row[0].performClick();
        idle();
    }

    /** The row (or its clickable child) of a laid-out list whose texts contain `text`, or null. */
    protected static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                return clickable(row);
            }
        }
        return null;
    }

    /** Every text the row showing `text` shows, or "" while there is no such row. */
    protected static String rowText(RecyclerView list, String text) {
        View row = row(list, text);
        return row == null ? "" : texts(row);
    }

    /** Every text the rows of a list show, once laid out. */
    protected static String listed(RecyclerView list) {
        layOut(list);
        return texts(list);
    }

    /** Lays a list out on a tall screen, so that every row exists. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under a view, in order, joined with "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown bottom sheet (or other dialog fragment) of this type, with its views created. */
    protected static <F extends DialogFragment> F sheet(FragmentActivity activity, Class<F> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request made outside the app (another user's client): the server's envelope. */
    protected JsonObject call(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            assertNotNull(in);
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected String token(String username) {
        return server.user(username).get("token").getAsString();
    }

    /** How many rides the server holds in this state. */
    protected int count(String state) {
        int n = 0;
        for (int id = 100; id < 600; id++) {
            JsonObject ride = server.ride(id);
            if (ride != null && state.equals(ride.get("state").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
