/*
 * Shows a bottom sheet where the driver enters a mileage reading and submits it through a
 * WaitingTimeInferface set with setInterface. The submit button wraps the trimmed text in a JSON
 * object under mileage_out when the "status" argument is 1, and under mileage_in otherwise, then
 * passes it to callApi. The close icon only dismisses the sheet.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import Utils.Constants;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvatec.serviceprovider.Driver.Adapter.WaitingTimeInferface;
import com.evvatec.serviceprovider.R;

import models.UserData;

import org.json.JSONObject;

public class FragmentMileage extends BottomSheetDialogFragment {

    private TextView tv_timer;
    private Button btn_start, btn_cancel;
    private ImageView ivClose;
    EditText et_hours;
    /**
     * Must be set through setInterface before submit; the submit handler calls it with no null
     * check, and the catch logs the exception.
     */
    WaitingTimeInferface waitingTimeInferface;
    UserData userData;

    public void setInterface(WaitingTimeInferface waitingTimeInferface) {
        this.waitingTimeInferface = waitingTimeInferface;
    }


    /**
     * Sets no arguments, so the caller must supply a bundle with "status" before submit can build
     * its JSON.
     */
    public static FragmentMileage newInstance() {
        FragmentMileage f = new FragmentMileage();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mileage, container, false);
        userData= Constants.getUserData(getActivity());
        init(view);
        return view;
    }


    private void init(View view) {

        btn_start = view.findViewById(R.id.btn_timer);
        tv_timer = view.findViewById(R.id.tv_timer);
        et_hours = view.findViewById(R.id.et_hours);
        ivClose = view.findViewById(R.id.ivClose);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        // The cancel button in the layout is relabelled and used as the submit action.
        btn_cancel.setText("SUBMIT");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The value is sent as the trimmed string, not a number, and an empty field is
                    // sent as an empty string; the sheet stays open after submitting.
                    jsonObject.put(getArguments().getInt("status") == 1 ? "mileage_out" : "mileage_in", et_hours.getText().toString().trim());
                    waitingTimeInferface.callApi(jsonObject);

                }catch (Exception e){

                    Log.d("Exce>>?",e.getMessage());

                }


            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing does not call the interface, so nothing is submitted.
                dismiss();

            }
        });





    }

}
