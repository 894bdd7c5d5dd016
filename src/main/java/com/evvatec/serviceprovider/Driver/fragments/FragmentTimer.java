/*
 * Shows a bottom-sheet stopwatch for recording waiting time and hands the result to a callback.
 * The start button toggles StopWatchService. The service's ticks arrive as broadcasts with action
 * com.stopwatch.stopwatch, which br passes to updateGUI to redraw tv_timer. Submitting reads the
 * displayed text back, turns it into whole minutes, and passes a JSON object with start and end
 * timestamps to the WaitingTimeInferface given through setInterface, which must be set before
 * submit. The receiver is registered only between onResume and onStop, so ticks sent while the
 * sheet is stopped are not shown.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import Utils.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvatec.serviceprovider.Driver.Adapter.WaitingTimeInferface;
import com.evvatec.serviceprovider.Driver.StopWatchService;
import com.evvatec.serviceprovider.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import models.UserData;

import org.json.JSONObject;

public class FragmentTimer extends BottomSheetDialogFragment {
    private Button btn_start, btn_cancel;
    WaitingTimeInferface waitingTimeInferface;
    private TextView tv_timer;
    EditText et_hours;
    private ImageView ivClose;
    /**
     * Tracks whether the start button is in its running state, which decides whether the next tap
     * starts or resets the timer.
     */
    boolean start = false;
    UserData userData;
    /**
     * Timestamps in the dd-MM-yyyy HH:mm:ss form from getCurrentTime; startTime is taken when the
     * timer starts and is sent as waiting_start.
     */
    public String startTime = "", endTIme = "";


    public void setInterface(WaitingTimeInferface waitingTimeInferface) {
        this.waitingTimeInferface = waitingTimeInferface;
    }

    public FragmentTimer() {
        // Required empty public constructor
    }

    public static FragmentTimer newInstance() {
        FragmentTimer fragment = new FragmentTimer();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_timer, container, false);
        userData = Constants.getUserData(getActivity());
        init(view);
        return view;
    }

    private void init(View view) {
        btn_start = view.findViewById(R.id.btn_timer);
        tv_timer = view.findViewById(R.id.tv_timer);
        et_hours = view.findViewById(R.id.et_hours);
        ivClose = view.findViewById(R.id.ivClose);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        // The cancel button is relabelled and serves as the submit action.
        btn_cancel.setText("SUBMIT");
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap records the start time and starts the service. The next tap stops
                // it and clears the display to 00:00:00, which submit treats as nothing recorded.
                if (!start) {
                    startTime = getCurrentTime();
                    start = true;
                    getActivity().startService(new Intent(getActivity(), StopWatchService.class));
                    btn_start.setText("Reset");
                } else {
                    start = false;
                    getActivity().stopService(new Intent(getActivity(), StopWatchService.class));
                    tv_timer.setText("00:00:00");
                    btn_start.setText("Start Timer");

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service is stopped before the check, so the timer halts even when the toast
                // is shown instead of a submission.
                getActivity().stopService(new Intent(getActivity(), StopWatchService.class));
                // 00:00:00 is the reset text and means no tick has arrived since the last start or
                // reset.
                if (!tv_timer.getText().toString().equals("00:00:00")) {
                    int s = 0;
                    // Only the hour and minute fields are used and seconds are dropped, so
                    // 01:25:40 gives 1 * 60 + 25 = 85. Any exception while parsing or calling the
                    // callback is swallowed, so nothing is sent and no message appears.
                    try {
                        // waiting time in minutes: hours * 60 + minutes
                        s = Integer.parseInt(tv_timer.getText().toString().split(":")[0]) * 60 + Integer.parseInt(tv_timer.getText().toString().split(":")[1]);

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("waiting_time", s);
                        jsonObject.put("waiting_start", startTime);
                        // waiting_end is taken at the moment of submit, not from the last tick
                        // shown.
                        jsonObject.put("waiting_end", getCurrentTime());
                        waitingTimeInferface.callApi(jsonObject);
                    } catch (Exception ignored) {
                    }

                } else {
                    Toast.makeText(getActivity(), "Please start timer", Toast.LENGTH_LONG).show();

                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing stops the service so it does not keep running after the sheet is
                // dismissed.
                getActivity().stopService(new Intent(getActivity(), StopWatchService.class));
                dismiss();

            }
        });

    }

    private BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The filter action must match the one the stopwatch broadcasts use. Registering here and
        // unregistering in onStop pairs one registration with each visible period.
        getActivity().registerReceiver(br, new IntentFilter("com.stopwatch.stopwatch"));

    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(br);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the service again in case the sheet is destroyed without going through close or
        // submit.
        getActivity().stopService(new Intent(getActivity(), StopWatchService.class));
        super.onDestroy();
    }

    private void updateGUI(Intent intent) {
        // Intents without extras are ignored, and the three parts are joined as received with no
        // padding added here.
        if (intent.getExtras() != null) {

            String hours = intent.getStringExtra("hours");
            String minutes = intent.getStringExtra("minutes");
            String seconds = intent.getStringExtra("seconds");
            tv_timer.setText(hours +":"+minutes+":"+seconds);

        }
    }

    public String getCurrentTime() {
        String formattedDate = "";
        // Uses the device's default time zone and locale, and the same pattern serves both
        // waiting_start and waiting_end.
        SimpleDateFormat timeZoneDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        formattedDate = timeZoneDate.format(new Date());
        return formattedDate;

    }
}
