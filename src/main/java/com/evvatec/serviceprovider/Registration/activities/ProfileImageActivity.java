/*
 * Shows the stored user's picture and lets the user replace it. A picked Uri is turned into a
 * local file path, which is uploaded with the token through ApiConnection. On success the returned
 * user is stored and the image is reloaded. The inherited userData supplies the image URL, the
 * token and the user type, and it is overwritten by the server's reply. filePath must run before
 * uploadImage because the upload takes a path, not a Uri.
 */
package com.evvatec.serviceprovider.Registration.activities;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import Utils.BaseActivity;
import Utils.Constants;
import Utils.Utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.ActivityProfileImageBinding;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import models.BaseData;
import models.UserData;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * The stored user's picture, full size (shared element "profile" from ProfileViewActivity). The
 * action bar's left action closes; the right one picks a new picture, which is uploaded as
 * profile_picture (dispatcher for user types 1 and 4, driver for type 2); the user the server
 * returns replaces the stored one, as in ProfileActivity.
 */
public class ProfileImageActivity extends BaseActivity {
    /**
     * Request code that marks the picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    ActivityProfileImageBinding binding;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_image);
        binding.layoutActionBar.tvTitle.setText("Profile Picture");
        // supportFinishAfterTransition plays the shared-element return animation before closing.
        binding.layoutActionBar.ivAction1.setOnClickListener(v -> supportFinishAfterTransition());
        binding.layoutActionBar.ivAction2.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        });
        showImage();
    }

    void showImage() {
        // Reads the URL from userData, so calling it after userData is replaced shows the new
        // picture.
        Utils.loadImage(this, binding.ivProfile, userData.getProfile_image(), R.drawable.user, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. A cancelled pick or an empty result does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                uploadImage(filePath(data.getData()));
            } catch (IOException e) {
                Log.e(TAG, "Picture not readable", e);
                Utils.popToast(this, getString(R.string.errorSomething));
            }
        }
    }

    /**
     * A file Uri is used as it is; any other (content) Uri is copied into the cache first.
     */
    String filePath(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The name is fixed, so each pick overwrites the previous copy in the cache directory.
        File file = new File(getCacheDir(), "profile_picture.jpg");
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, which is turned into an IOException so the caller
            // shows the error toast.
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            // Only the bytes actually read are written, since the last chunk is usually short. For
            // example, 20000 bytes are copied as 8192, 8192 and 3616.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    void uploadImage(String path) {
        Call<BaseData> call;
        // Types 1 and 4 use the dispatcher endpoint and type 2 the driver one. Any other type
        // returns without a request or a message.
        if (userData.getType() == 1 || userData.getType() == 4) {
            call = ApiCallBack.DispatcherUpdateProfileImage(userData.getToken(), path);
        } else if (userData.getType() == 2) {
            call = ApiCallBack.DriverUpdateProfileImage(userData.getToken(), path);
        } else {
            return;
        }
        ApiConnection.connectPost(this, TAG, true, null, call, new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int statusCode) {
                // userData is replaced before showImage so the reload reads the new URL, and it is
                // also stored so other screens see the new picture.
                UserData user = new Gson().fromJson(response, UserData.class);
                Constants.setUserData(ProfileImageActivity.this, user);
                userData = user;
                showImage();
                Utils.popToast(ProfileImageActivity.this, getString(R.string.successProfileUpdate));
            }

            @Override
            public void onResponseFailure(BaseData responseClass, Headers headers, int statusCode) {
                Utils.popToast(ProfileImageActivity.this, responseClass.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(ProfileImageActivity.this, getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(ProfileImageActivity.this, getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int statusCode) {
                Utils.popToast(ProfileImageActivity.this, getString(R.string.errorSomething));
            }
        });
    }
}
