/*
 * Login screen that sends the user to a home screen chosen by account type. When the view is
 * created it first looks for a stored UserData and, for a known type, skips the form entirely.
 * Otherwise a tap on login validates the fields, checks the network, fetches the Firebase Cloud
 * Messaging token asynchronously and only then calls Login, which posts username, password and
 * token through Connector. The response's data.driver object is stored with Constants.setUserData,
 * and its type picks the next activity with the same mapping ChkLoginorNot uses.
 */
package com.evvatec.serviceprovider.Registration.fragments;

import CustomViews.DrawableClickListener;
import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

import Utils.Constants;
import Utils.Utils;
import Utils.ValidateHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.Registration.activities.ForgotPasswordActivity;

import models.UserData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Call;

public class LoginFragment extends Fragment implements View.OnClickListener {
    String TAG = getClass().getSimpleName();
    private MyTextViewRegular tvForgot;
    private MyCustomButtonLight btnLogin;
    private MyEditTextRegular etPassword, etUsername;
    /**
     * Whether the password is currently shown; starts false to match the masked field and is
     * flipped only by the eye-icon handler.
     */
    Boolean VISIBLITY = false;
    CoordinatorLayout coordinatorLayout;

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialises Firebase before anything else here so the FirebaseMessaging call made at
        // login has a default app to use.
        FirebaseApp.initializeApp(getActivity());

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        tvForgot = view.findViewById(R.id.tvForgot);
        btnLogin = view.findViewById(R.id.btnLogin);
        etPassword = view.findViewById(R.id.etPassword);
        etUsername = view.findViewById(R.id.etUsername);
        coordinatorLayout = view.findViewById(R.id.cordinator);

        btnLogin.setOnClickListener(this);
        tvForgot.setOnClickListener(this);

        // The routing check runs on every view creation, so a user with a stored session of a
        // known type is moved on without seeing the form.
        ChkLoginorNot();
        setListenersToEditTexts();

        return view;
    }

    /**
     * Type 1 or 4 goes to DispatcherHomeActivity and type 2 to DriverHomeActivity, finishing the
     * host activity in both cases so Back cannot return to login. A null user or any other type,
     * for example 3, leaves the login form in place.
     */
    private void ChkLoginorNot() {
        if (Constants.getUserData(getActivity()) != null) {
            if (Constants.getUserData(getActivity()).getType() == 1 || Constants.getUserData(getActivity()).getType() == 4) {
                startActivity(new Intent(getActivity(), DispatcherHomeActivity.class));
                getActivity().finish();
            } else if (Constants.getUserData(getActivity()).getType() == 2) {
                startActivity(new Intent(getActivity(), DriverHomeActivity.class));
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                if (validate()) {
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        Utils.showSnackBar(coordinatorLayout, getString(R.string.internet_not_avail));
                    } else {
                        // The token arrives asynchronously, so Login runs later on completion; if
                        // fetching fails it is logged, no login request is made and the user is
                        // told to try again.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (!task.isSuccessful()) {
                                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                    Utils.showSnackBar(coordinatorLayout, coordinatorLayout.getContext().getString(R.string.errorSomething));
                                    return;
                                }

                                // Get new FCM registration token
                                String token = task.getResult();

                                Log.d(TAG, "FCM registration token received");
                                Login(token);
                            }
                        });


                    }
                }
                break;
            case R.id.tvForgot:
                // Starts the forgot-password screen on top without finishing the host activity, so
                // Back returns here.
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The username is checked first and checking stops at the first failure, so only one snackbar
     * shows; only the username field gets the red error icon here.
     */
    public boolean validate() {

        if (!ValidateHelper.validateEditText(etUsername)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_uname_not_null));
            etUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);
            return false;
        } else if (!ValidateHelper.validateEditText(etPassword)) {
            Utils.showSnackBar(coordinatorLayout, getString(R.string.lbl_pwd_not_null));

            return false;
        }
        return true;
    }

    /**
     * Both fields are trimmed before sending, so leading or trailing spaces typed in the password
     * are not part of the request.
     */
    public void Login(String token) {
        try {

            String username = etUsername.getText().toString().trim();
            String password = etPassword.getText().toString().trim();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("firebase_token", token);


            Connector connector = new Connector(requireActivity(), null, new Connector.ConnectListener() {
                @Override
                public void onSuccess(String TAG, String response, Headers headers) {
                    Log.d(TAG, response);
                    try {
                        JSONObject object = new JSONObject(response);
                        Gson gson = new GsonBuilder().create();
                        // The user record sits at data.driver in the response; a missing key
                        // throws a JSONException, which is caught below and shown as a toast with
                        // its message, and then nothing is stored or opened.
                        UserData userData = gson.fromJson(object.getJSONObject("data").getJSONObject("driver").toString(), UserData.class);
                        Log.d(TAG, ">>>" + new Gson().toJson(userData));
                        // Saved before routing so ChkLoginorNot finds it the next time this
                        // fragment is created and skips the form.
                        Constants.setUserData(getActivity(), userData);
                        Constants.setToken(getActivity(), userData.getToken());
                        Log.d(TAG, "<<<<>>>" + new Gson().toJson(userData));
                        sendIntent(userData.getType());
                    } catch (Exception ex) {
                        Utils.popToast(getActivity(), ex.getMessage());
                    }


                }

                @Override
                public void onFailure(String TAG, Throwable e) {
                    Log.d(TAG, "Failure" + e.getMessage());
                }

                @Override
                public void onCancelRequest(String TAG, boolean success) {
                    Log.d(TAG, "onCancelRequest");
                }

                @Override
                public void onAuthFailed() {
                    Log.d("logs_here>eh ", "onAuthFailed");
                }
            });
            // The Call is created before the loader so the loader's cancel lambda can cancel this
            // exact request when the dialog is cancelled.
            Call callback = CallBack.signIn(jsonObject.toString());
            connector.Post("logs_here>eh", Utils.getLoader(getActivity(), dialog -> callback.cancel()), callback);
        } catch (Exception ex) {
            Utils.showSnackBar(coordinatorLayout, coordinatorLayout.getContext().getString(R.string.errorSomething));
        }
    }

    private void setListenersToEditTexts() {

        // Live feedback for the username only: red outline while validateEditText fails, green
        // check mark once it passes.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!ValidateHelper.validateEditText(etUsername)) {
                    etUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_red, 0);

                } else {
                    etUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark_green, 0);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only taps on the right-hand drawable are handled. From false, a tap shows the open-eye
        // icon and switches to HideReturnsTransformationMethod, which shows the typed characters;
        // from true, it restores the hide icon and PasswordTransformationMethod masking.
        etPassword.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawableClickListener.DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // Toggle password visibility from the eye icon
                        if (VISIBLITY.equals(false)) {
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_view, 0);
                            //Show password
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            VISIBLITY = true;
                        } else if (VISIBLITY.equals(true)) {
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_hide, 0);
                            // Hide Password
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            VISIBLITY = false;
                        }
                        break;

                    default:
                        break;
                }
            }

        });

    }


    /**
     * Same type-to-screen mapping as ChkLoginorNot and must stay in step with it, or a fresh login
     * and a restored session would land on different screens. For type 3 the user data is already
     * saved but nothing opens, leaving the user on login.
     */
    private void sendIntent(int type) {
        if (type == 1 || type == 4) {
            Intent intent = new Intent(getActivity(), DispatcherHomeActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (type == 2) {
            Intent intent = new Intent(getActivity(), DriverHomeActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
}
