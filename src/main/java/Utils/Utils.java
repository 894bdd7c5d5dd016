package Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Small screen helpers shared by every screen.
 */
public class Utils {

    public static void popToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks with request code Constants.REQUESTS.USER_PERMISSION (0), the code every
     * onRequestPermissionsResult of the app tests.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, Constants.REQUESTS.USER_PERMISSION);
    }

    /**
     * A spinner dialog, not yet shown. Back or a tap outside cancels it and calls onCancel.
     */
    public static Dialog getLoader(Context context, DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    /**
     * Loads url into imageView, showing placeholder meanwhile; no url shows only the placeholder.
     * noFade is for circle image views, which cannot draw Picasso's fade-in.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, boolean noFade) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        RequestCreator request = Picasso.get().load(url).placeholder(placeholder).error(placeholder);
        if (noFade) {
            request.noFade();
        }
        request.into(imageView);
    }

    /**
     * Options for a scene transition that carries view over as the shared element "profile".
     */
    public static Bundle startBumpView(Activity activity, View view) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "profile").toBundle();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void checkLog(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
