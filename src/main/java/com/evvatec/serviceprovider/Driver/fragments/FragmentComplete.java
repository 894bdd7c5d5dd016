/*
 * Lists the driver's completed rides in a pull-to-refresh RecyclerView. onCreateView and each
 * swipe call loadRideList, which posts a getRides request with status 1 and, on success, parses
 * the "data.complete" array into assignedList for BindAssignedList. An empty list shows the
 * placeholder and clears the adapter.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import CustomViews.MyTextViewRegular;

import Utils.Constants;
import Utils.Utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Driver.Adapter.AssignDriverRideAdapterNew;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.RideData;
import models.UserData;

import network.CallBack;
import network.Connector;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentComplete extends Fragment {
    AssignDriverRideAdapterNew assignrideaspater;
    RecyclerView rvList;
    UserData userData;
    /**
     * Holds completed rides despite its name; it is replaced, not merged, on each successful load.
     */
    List<RideData> assignedList=new ArrayList<>();
    String TAG="FragemntAssign";
    SwipeRefreshLayout swipeToRefresh;
    /**
     * The loader's cancel listener reads this field, so only the call started last can be
     * cancelled from it.
     */
    public Call<String> callBack;
    MyTextViewRegular Ridenodata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rv, container, false);
        userData = Constants.getUserData(getActivity());
        rvList = v.findViewById(R.id.rvRidesList);
        Ridenodata=v.findViewById(R.id.Ridenodata);
        swipeToRefresh =  v.findViewById(R.id.swipeToRefresh);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRideList(true);
            }
        });
        // Loads once while the view is created, then again on every swipe.
        loadRideList(true);

        return v;
    }
    /**
     * Unlike the assigned list, a successful load here does not touch the host activity, so this
     * fragment can sit in any activity.
     */
    public void loadRideList(boolean showLoader) {
        Connector req_loadList = new Connector(getActivity(), swipeToRefresh, new Connector.ConnectListener() {
            @Override
            public void onAuthFailed() {

            }

            @Override
            public void onSuccess(String requestTag, String response, Headers headers)
            {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Type listType = new TypeToken<ArrayList<RideData>>() {
                    }.getType();
                    // If data.complete is missing the JSON call throws, the catch keeps the old
                    // list, and the screen is not updated.
                    assignedList = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("complete").toString(), listType);
                    BindAssignedList();
                } catch (final Exception e) {

                }
            }

            @Override
            public void onFailure(String requestTag, Throwable t) {
            }

            @Override
            public void onCancelRequest(String requestTag, boolean isCanceledDuringApiCall) {

            }
        });
        // Status 1 selects the completed list; the same endpoint with 0 feeds FragmentAssign.
        callBack = CallBack.getRides("Bearer " + Constants.getToken(getActivity()), userData.getId(), 1);

        Dialog loader=Utils.getLoader(getActivity(), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack.cancel();
            }
        });
        // The loader is passed only when showLoader is true; otherwise the request runs without
        // one.
        req_loadList.Post("logs_here>eh", showLoader?loader:null, callBack);
    }


    private void BindAssignedList() {

        // Errors while binding are logged under a fixed tag instead of being thrown to the network
        // callback.
        try {
            if (assignedList.size() > 0) {
                Ridenodata.setVisibility(View.GONE);
                // Mode 2 is what this screen passes to the shared adapter; the assigned list uses
                // 1.
                assignrideaspater = new AssignDriverRideAdapterNew(assignedList, getActivity(), 2);
                rvList.setHasFixedSize(true);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                rvList.setLayoutManager(llm);
                rvList.setItemAnimator(new DefaultItemAnimator());
                rvList.setAdapter(assignrideaspater);
                rvList.setNestedScrollingEnabled(false);
            } else {
                Ridenodata.setVisibility(View.VISIBLE);
                // Clearing the adapter removes rows left over from an earlier non-empty load.
                rvList.setAdapter(null);
            }
        }catch (Exception e)
        {
            Log.d("Ass<<>>",e.getMessage()+"");
        }

    }
}
