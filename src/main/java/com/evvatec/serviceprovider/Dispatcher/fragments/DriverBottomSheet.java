/*
 * Bottom sheet that lists the drivers for the host screen's current ride and location and hands
 * the tapped driver back to the host. onCreateView builds the adapter in BindDriverData, then
 * getDriverList posts the request, and its success callback replaces driverlist and refreshes the
 * adapter. The host must be a DetaileRideDataActivity with rideData and selectedLocationData set,
 * because both ids are read from it. Tapping a row stores that driver, calls the host's
 * updateDriver and dismisses the sheet.
 */
package com.evvatec.serviceprovider.Dispatcher.fragments;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewRegular;

import Utils.Constants;
import Utils.Utils;

import ViewHolders.AssignViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.BaseData;
import models.DriverData;
import models.LocationData;
import models.UserData;

import okhttp3.Headers;

public class DriverBottomSheet extends BottomSheetDialogFragment {

    /**
     * Each response replaces this list rather than filling it; the adapter reads the field on
     * every call, so it sees the new list.
     */
    private List<DriverData> driverlist = new ArrayList<>();

    RecyclerView rvList;
    /**
     * Set from outside through setDriverData to mark the current driver, and set again when a row
     * is tapped.
     */
    public DriverData selectedDriverData;
    String TAG = getClass().getName();
    ProgressBar progressBar;
    CustomAdapter adapter;
    UserData userData;

    public static DriverBottomSheet newInstance(LocationData param1) {
        DriverBottomSheet fragment = new DriverBottomSheet();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.driver_dialouge, container, false);
        userData = Constants.getUserData(getActivity());
        LinearLayout layout = view.findViewById(R.id.layoutDriverDialog);
        layout.setOrientation(LinearLayout.VERTICAL);

        MyCustomButtonLight btnSelect = view.findViewById(R.id.btnDriverSelect);

        ImageView ivClose = view.findViewById(R.id.ivDriverClose);
        MyTextViewRegular tvTitle = view.findViewById(R.id.tvDriverTitle);
        rvList = view.findViewById(R.id.rvDriverList);
        progressBar = view.findViewById(R.id.progress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager has to be set before the list can lay out any rows.
        rvList.setLayoutManager(layoutManager);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This button is hidden just below, so in practice a driver is chosen by tapping a row;
        // the handler does nothing until a driver is selected.
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDriverData != null) {
                    ((DetaileRideDataActivity) getActivity()).updateDriver(selectedDriverData);
                    dismiss();
                }

            }
        });
        btnSelect.setVisibility(View.GONE);
        // The adapter is created before the request is sent, so the success callback always has
        // one to notify.
        BindDriverData();

        // Casting the host throws if it is any other activity, and either id read fails if
        // rideData or selectedLocationData is null.
        getDriverList(((DetaileRideDataActivity)getActivity()).rideData.getId(),((DetaileRideDataActivity)getActivity()).selectedLocationData.getId());
        return view;
    }

    /**
     * Call this before the rows are bound; each row compares its driver id with this value to
     * decide whether to show the tick.
     */
    public void setDriverData(DriverData data) {
        selectedDriverData = data;
    }

    private void getDriverList(int rideId,int locationId) {
        // The failure toasts use the app's context: the sheet may have been closed, and detached,
        // before the answer arrives.
        final Context context = getActivity().getApplicationContext();
        // The list stays hidden while loading; on every failure callback only the progress bar is
        // hidden, so the list stays empty and invisible.
        rvList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiConnection.connectPost(getActivity(), TAG, false, null, ApiCallBack.getDriverlist(rideId, userData.getToken(), locationId), new ApiConnection.ConnectListener() {

            @Override
            public void onResponseSuccess(String response, Headers respHeader, int statusCode) {
                rvList.setVisibility(View.VISIBLE);
                Type type = new TypeToken<ArrayList<DriverData>>() {
                }.getType();
                // Parses a bare JSON array of DriverData; an empty array shows an empty list with
                // no message.
                driverlist = new Gson().fromJson(response, type);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onResponseFailure(BaseData baseData, Headers respHeader, int statusCode) {
                progressBar.setVisibility(View.GONE);
                Utils.popToast(context, baseData.getMessage());
            }

            @Override
            public void onFailure(Headers respHeader) {
                progressBar.setVisibility(View.GONE);
                Utils.popToast(context, context.getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                progressBar.setVisibility(View.GONE);
                Utils.popToast(context, context.getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers respHeader, int statusCode) {
                progressBar.setVisibility(View.GONE);
                Utils.popToast(context, context.getString(R.string.errorSomething));
            }
        });
    }

    public void BindDriverData() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public int getItemCount() {
                return driverlist.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AssignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_assign, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                AssignViewHolder driverViewHolder = (AssignViewHolder) holder;
                DriverData status = driverlist.get(position);
                // The salutation is followed by a dot and a space, so "Mr" becomes "Mr. " followed
                // by the name.
                driverViewHolder.tvName.setText(status.getSalutation() + ". " + status.getName());
                driverViewHolder.tvDetails.setText(status.getMobile());

                driverViewHolder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // status is the driver bound to this row when the listener was set.
                        selectedDriverData = status;
                        ((DetaileRideDataActivity) getActivity()).updateDriver(selectedDriverData);
                        dismiss();
                    }
                });
                // The tick is set both ways on every bind, because recycled rows would otherwise
                // keep the tick state of a previous driver.
                if (selectedDriverData != null && selectedDriverData.getId() == status.getId()) {
                    driverViewHolder.ivAssign.setVisibility(View.VISIBLE);
                } else {
                    driverViewHolder.ivAssign.setVisibility(View.GONE);
                }

            }
        });
        // rvList is null if this runs before onCreateView, and the adapter then stays unattached.
        if (rvList != null) {
            rvList.setAdapter(adapter);
        }
    }
}
