/*
 * Bottom sheet that lists the user's locations and hands the tapped one back to the host screen.
 * onCreateView sets the list's layout manager, builds the adapter in BindLocationData, then
 * getLocationList posts the request with the user's token, and its success callback replaces
 * locationist and refreshes the adapter. The host must be a DetaileRideDataActivity, because the
 * tap handler casts to it to call updateLocation. Tapping a row stores that location, passes it to
 * the host and dismisses the sheet.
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
import models.LocationData;
import models.UserData;

import okhttp3.Headers;

public class LocationBottomSheet extends BottomSheetDialogFragment {

    /**
     * Each response replaces this list rather than filling it; the adapter reads the field on
     * every call, so it sees the new list.
     */
    private List<LocationData> locationist = new ArrayList<>();
    RecyclerView rvList;
    /**
     * Set from outside through setLocationData to mark the current location, and set again when a
     * row is tapped.
     */
    public LocationData selectedLocationData = null;
    ProgressBar progressBar;
    UserData userData;
    String TAG = getClass().getName();
    CustomAdapter adapter;

    public static LocationBottomSheet newInstance(LocationData param1) {
        LocationBottomSheet fragment = new LocationBottomSheet();
        return fragment;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loaction_dialouge, container, false);
        userData = Constants.getUserData(getActivity());
        LinearLayout layout = view.findViewById(R.id.layoutLocationDialog);
        layout.setOrientation(LinearLayout.VERTICAL);

        MyCustomButtonLight btnSelect = view.findViewById(R.id.btnLocationSelect);


        ImageView ivClose = view.findViewById(R.id.ivLocationClose);
        MyTextViewRegular tvTitle = view.findViewById(R.id.tvLocationTitle);
        rvList = view.findViewById(R.id.rvLocationList);
        progressBar = view.findViewById(R.id.Location_progress);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This button is hidden below, so in practice a location is chosen by tapping a row; the
        // handler does nothing until one is selected.
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLocationData != null) {
                    ((DetaileRideDataActivity)getActivity()).updateLocation(selectedLocationData);
                    dismiss();
                }

            }
        });
        btnSelect.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // The adapter is created before the request is sent, so the success callback always has
        // one to notify.
        BindLocationData();
        getLocationList();
        return view;
    }

    /**
     * Call this before the rows are bound; each row compares its location id with this value to
     * decide whether to show the tick.
     */
    public void setLocationData(LocationData data) {
        selectedLocationData =data;
    }

    private void getLocationList() {
        // The failure toasts use the app's context: the sheet may have been closed, and detached,
        // before the answer arrives.
        final Context context = getActivity().getApplicationContext();
        // The list stays hidden while loading; on every failure callback only the progress bar is
        // hidden, so the list stays invisible.
        rvList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Unlike the driver request, this one needs only the user's token, with no ride or
        // location id.
        ApiConnection.connectPost(getActivity(), TAG, false, null, ApiCallBack.getLocationlist(userData.getToken()), new ApiConnection.ConnectListener() {

            @Override
            public void onResponseSuccess(String response, Headers respHeader, int statusCode) {
                rvList.setVisibility(View.VISIBLE);
                Type type = new TypeToken<ArrayList<LocationData>>() {
                }.getType();
                // Parses a bare JSON array of LocationData; an empty array shows an empty list
                // with no message.
                locationist = new Gson().fromJson(response, type);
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


    private void BindLocationData() {
        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public int getItemCount() {
                return locationist.size();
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
                AssignViewHolder locationViewHolder = (AssignViewHolder) holder;
                LocationData status = locationist.get(position);
                // The geographical name is the row title and the zone is the second line.
                locationViewHolder.tvName.setText(status.getGeographical_name());
                locationViewHolder.tvDetails.setText(status.getZone());

                locationViewHolder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // status is the location bound to this row when the listener was set.
                        selectedLocationData = status;
                            ((DetaileRideDataActivity) getActivity()).updateLocation(selectedLocationData);
                        dismiss();
                    }
                });
                // The tick is set both ways on every bind, because recycled rows would otherwise
                // keep the tick state of a previous location.
                if (selectedLocationData != null && selectedLocationData.getId() == status.getId()) {
                    locationViewHolder.ivAssign.setVisibility(View.VISIBLE);
                } else {
                    locationViewHolder.ivAssign.setVisibility(View.GONE);
                }

            }
        });
        // rvList is null if this runs before onCreateView, and the adapter then stays unattached.
        if (rvList != null) {
            rvList.setAdapter(adapter);
        }
    }
}
