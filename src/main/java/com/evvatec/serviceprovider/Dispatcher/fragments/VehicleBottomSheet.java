/*
 * Shows a bottom sheet listing the vehicles the server returns for the host activity's current
 * ride and location, and hands the chosen vehicle back to that activity. When the view is created
 * it builds the adapter first and then posts the vehicle-list request. The success callback swaps
 * in the parsed list and refreshes the adapter; each failure path hides the spinner and shows a
 * toast. Rows read the vehicleList and selectedVehicleData fields on every bind, so those two
 * fields are the state shared by the callbacks, the row taps and the rows. The host must be a
 * DetaileRideDataActivity, because getActivity() is cast to it for the ids and for
 * updateVehicleData.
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
import models.VehicleData;

import okhttp3.Headers;

public class VehicleBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set by setVehicleData or by a row tap; a row whose id matches this shows the assign check
     * mark, and the select button acts only while it is non-null.
     */
    public VehicleData selectedVehicleData = null;
    RecyclerView rvList;
    CustomAdapter adapter;
    /**
     * Replaced as a whole on a successful response, not filled in place; the adapter callbacks
     * read this field each time, so they see the new list.
     */
    private List<VehicleData> vehicleList = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Passed to ApiConnection.connectPost along with the request.
     */
    String TAG = getClass().getName();
    UserData userData;

    /**
     * Returns a sheet with no arguments bundle; the ride and location ids are read from the host
     * activity in onCreateView instead.
     */
    public static VehicleBottomSheet newInstance(LocationData locationData ) {
        VehicleBottomSheet bottomSheetFrag = new VehicleBottomSheet();
        return bottomSheetFrag;
    }

    public VehicleBottomSheet() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.vehicle_dialouge, parent, false);
        // The token from this user data is sent with the vehicle-list request in getVehicle.
        userData = Constants.getUserData(getActivity());


        MyCustomButtonLight btnVehicleSelect = rootView.findViewById(R.id.btnVehicleSelect);
        ImageView ivVehicleClose = rootView.findViewById(R.id.ivVehicleClose);
        MyTextViewRegular tvDriverTitle = rootView.findViewById(R.id.tvDriverTitle);
        rvList = rootView.findViewById(R.id.rvVehicleList);
        this.progressBar = rootView.findViewById(R.id.progress);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        ivVehicleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Reports the current selection to the host and closes; with nothing selected a tap does
        // nothing.
        btnVehicleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedVehicleData != null) {
                    ((DetaileRideDataActivity) getActivity()).updateVehicleData(selectedVehicleData);
                    dismiss();
                }
            }
        });

        // The button starts hidden and nothing here shows it again, so a vehicle is picked by
        // tapping its row.
        btnVehicleSelect.setVisibility(View.GONE);
        // Must run before getVehicle, because the success callback calls
        // adapter.notifyDataSetChanged(), and after rvList is assigned, since the adapter is
        // attached only when rvList is non-null.
        BindVehicleData();

        // The host's rideData and selectedLocationData must already be set when the sheet's view
        // is created, or these getId() calls fail.
        this.getVehicle(((DetaileRideDataActivity) getActivity()).rideData.getId(),
                ((DetaileRideDataActivity) getActivity()).selectedLocationData.getId() );


        return rootView;
    }


    /**
     * Preselects a vehicle; if called before the rows bind, the matching row shows its check mark
     * and the select button can report it.
     */
    public void setVehicleData(VehicleData data) {
        this.selectedVehicleData = data;
    }



    private void getVehicle(int rideId, int locationId) {
        // The failure toasts use the app's context: the sheet may have been closed, and detached,
        // before the answer arrives.
        final Context context = getActivity().getApplicationContext();
        // The list stays hidden behind the spinner until a callback runs; only the success path
        // shows it again.
        rvList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        ApiConnection.connectPost(getActivity(), TAG, false,
                null,
                ApiCallBack.getVehiclelist(rideId, userData.getToken(), locationId),
                new ApiConnection.ConnectListener() {

                    @Override
                    public void onResponseSuccess(String data, Headers headers, int statusCode) {

                        // Failure callbacks never reach this line, so after a failed request the
                        // list remains hidden and only the toast is shown.
                        rvList.setVisibility(View.VISIBLE);
                        Type token = new TypeToken<ArrayList<VehicleData>>() {
                        }.getType();
                        // Gson parses the body as a JSON array of vehicles into a new ArrayList,
                        // which replaces the field read by getItemCount and onBindViewHolder.
                        vehicleList = new Gson().fromJson(data, token);
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponseFailure(BaseData baseData, Headers headers, int statusCode) {
                        progressBar.setVisibility(View.GONE);
                        // Shows the message the server sent with the failed response.
                        Utils.popToast(context, baseData.getMessage());
                    }

                    @Override
                    public void onFailure(Headers headers) {
                        progressBar.setVisibility(View.GONE);
                        Utils.popToast(context, context.getString(R.string.failureSignUp));

                    }

                    @Override
                    public void onConnectionFailure() {
                        progressBar.setVisibility(View.GONE);
                        Utils.popToast(context, context.getString(R.string.errorCheckNet));

                    }

                    @Override
                    public void onException(Headers headers, int statusCode) {
                        progressBar.setVisibility(View.GONE);
                        Utils.popToast(context, context.getString(R.string.errorSomething));

                    }
                });

    }

    /**
     * Public, so it can be called again to rebuild the adapter; the adapter's callbacks read the
     * fragment's fields rather than a copy of the list.
     */
    public void BindVehicleData() {

        adapter = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new AssignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_assign, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                AssignViewHolder categoryHolder = (AssignViewHolder) holder;
                // Final so the click listener below can capture this row's vehicle.
                final VehicleData status = vehicleList.get(position);

                categoryHolder.tvName.setText(status.getVehicle_model());
                // Joins colour and plate, e.g. colour "Black" and plate "AB12" give "Black ,
                // AB12".
                categoryHolder.tvDetails.setText(status.getColor()+" , "+ status.getLicense_plate());


                // A tap selects, reports to the host and closes at once, without going through the
                // hidden select button.
                categoryHolder.layoutCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedVehicleData = status;
                        ((DetaileRideDataActivity) getActivity()).updateVehicleData(selectedVehicleData);
                        dismiss();

                    }
                });

                // Ids are compared rather than objects, so a preselected vehicle from elsewhere
                // still matches its row; the else branch is needed because recycled holders keep
                // the previous row's visibility.
                if (selectedVehicleData != null && selectedVehicleData.getId() == status.getId()) {
                    categoryHolder.ivAssign.setVisibility(View.VISIBLE);
                } else {
                    categoryHolder.ivAssign.setVisibility(View.GONE);
                }

            }


            @Override
            public int getItemViewType(int position) {
                // Every row uses the single cell_assign layout, so one view type is enough.
                return 0;
            }

            @Override
            public int getItemCount() {
                // Counts the current list, so after the field is replaced the refresh shows the
                // new number of rows.
                return vehicleList.size();
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }
        });

        // In onCreateView rvList is already set here; when called with rvList still null, the
        // adapter is built but not attached.
        if (rvList != null) {
            rvList.setAdapter(adapter);
        }


    }


}
