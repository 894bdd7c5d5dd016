package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvatec.serviceprovider.Driver.activities.CaptureActivityPortrait;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.zxing.integration.android.IntentIntegrator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the driver paperwork tests share: the driver's home, opening one of its rides, reading lists and dialogs. */
abstract class PaperworkTestBase extends RideTestBase {
    private static Path external;

    /** Taps the ride's card on the home's tab (0 assigned, 1 completed) and opens the ride screen it starts. */
    DriverRidesDetailsActivty openRide(DriverHomeActivity home, int tab, int rideId) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(tab);
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rvRidesList);
        String pickup = server.ride(rideId).get("pickup_address").getAsString();
        View[] card = new View[1];
        await("ride " + rideId + " in the list", () -> {
            for (View row : rows(list)) {
                if (pickup.equals(text(row, R.id.c_ridePickup_assign))) card[0] = row;
            }
            return card[0] != null;
        });
        card[0].findViewById(R.id.c_ridelayoutCell_assign).performClick();
        return openDetails(awaitStarted(home));
    }

    /** The view of the ride screen's tab holding a fragment of this type, after selecting that tab. */
    static View tab(DriverRidesDetailsActivty ride, Class<? extends Fragment> type) {
        List<Fragment> fragments = ride.getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                ((ViewPager) ride.findViewById(R.id.viewPager)).setCurrentItem(i);
                return fragments.get(i).getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps a scan button and answers the zxing scan as its scanner would, with these contents. */
    static void scan(Activity activity, int button, String contents) {
        click(activity, button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, request.requestCode);
        assertEquals(CaptureActivityPortrait.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    }

    /**
     * With a camera on the phone, taps a receipt's camera button and answers as the camera would: a
     * photo written into the new file it was handed. Returns that file.
     */
    File photograph(Activity activity, int button) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Pictures folder lies inside the external storage; one folder for the
        // whole run, since FileProvider keeps the roots it reads first
        if (external == null) external = Files.createTempDirectory("external");
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        File album = new File(pictures, "pics");
        File[] before = album.exists() ? album.listFiles() : new File[0];
        click(activity, button);
        ShadowActivity.IntentForResult photo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        List<File> taken = new ArrayList<>(Arrays.asList(album.listFiles()));
        taken.removeAll(Arrays.asList(before));
        assertEquals(1, taken.size());
        try (FileOutputStream out = new FileOutputStream(taken.get(0))) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null);
        return taken.get(0);
    }

    /** The screen as the system rebuilds it from its saved state (e.g. while the camera is in front). */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A recreated(A screen) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(screen, state);
        return Robolectric.buildActivity((Class<A>) screen.getClass(), screen.getIntent()).setup(state).get();
    }

    /** The rows a list shows, laid out on a tall screen so that all of them are drawn. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** The newest dialog on screen whose content holds a view with this id. */
    static Dialog shownDialog(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        assertNotNull("no dialog with " + id, found);
        return found;
    }
}
