/*
 * Shows the details of one ride, parsed with Gson from the JSON string in the data argument into a
 * RideData. setData fills the bound views once and builds up to three lists through CustomAdapter:
 * the status history, the additional expenses with receipt images, and the extra stops decoded
 * from a JSON array string. When there are no expenses, a button that opens TPOActivity for the
 * ride is shown in place of the expense list. Tapping an expense image opens showImage, a
 * full-size image dialog.
 */
package com.evvatec.serviceprovider.Driver.fragments;

import Adapters.CustomAdapter;

import Utils.Constants;

import ViewHolders.ReviewViewHolder;
import ViewHolders.SearchViewHolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Driver.activities.TPOActivity;
import com.evvatec.serviceprovider.R;
import com.evvatec.serviceprovider.databinding.FragmentInfoBinding;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.AdditionalStops;
import models.RideData;

import org.json.JSONArray;

public class InfoFragment extends Fragment {
    /**
     * Kept across view recreation. onCreateView inflates and fills it only while it is null, so
     * returning to the fragment reuses the same views and data without parsing again.
     */
    FragmentInfoBinding binding;
    CustomAdapter customAdapter, customAdapterAddExp, customAdapterStop;

    RideData assignedRideData;
    /**
     * Copy of the ride's status entries that backs the status list; it is filled only in setData.
     */
    ArrayList<RideData.RideAllStatusBean> rideAllStatusBeans = new ArrayList<>();
    /**
     * Backs the expense list; it is created only when the ride has at least one expense, which is
     * also the only case that calls setAdapterAddExp.
     */
    private List<RideData.AdditionalExpenseBean> additional_expense;

    public InfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
            setData();
        }


        return binding.getRoot();
    }

    private void setData() {
        try {
            // getArguments() must hold a data string containing RideData JSON. Any failure in this
            // block, including a missing argument, is logged and the rest of the block is skipped.
            assignedRideData = new Gson().fromJson(getArguments().getString("data"), RideData.class);
            Log.d("ggdgfgdg", new Gson().toJson(assignedRideData));
            // The status list is built only when there is at least one entry; otherwise rvStatus
            // gets no adapter.
            if (assignedRideData.getRide_all_status() != null && assignedRideData.getRide_all_status().size() > 0) {
                rideAllStatusBeans.addAll(assignedRideData.getRide_all_status());
                setAdapter();
            }
            // The expense list and the submit button are exclusive. With expenses, the list is
            // shown and the button is hidden; with a null or empty list, the button is shown and
            // opens TPOActivity.
            if (assignedRideData.getAdditional_expense() != null && assignedRideData.getAdditional_expense().size() != 0) {
                binding.btnSubmitAddition.setVisibility(View.GONE);
                binding.rvAddExp.setVisibility(View.VISIBLE);
                additional_expense = new ArrayList<>();
                additional_expense.addAll(assignedRideData.getAdditional_expense());
                setAdapterAddExp();


            } else {
                binding.btnSubmitAddition.setVisibility(View.VISIBLE);
                binding.rvAddExp.setVisibility(View.GONE);
                binding.btnSubmitAddition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent intent = new Intent(getActivity(), TPOActivity.class);
                        // The ride id is passed as a String extra, and showLater as false.
                        intent.putExtra("rideId", String.valueOf(assignedRideData.getId()));
                        intent.putExtra("showLater", false);

                        startActivity(intent);

                    }
                });
            }


            // Only a null stop_data hides the stop section. A non-null value keeps the section
            // visible even when it fails to parse, in which case the error is logged and
            // rvAddStops gets no adapter.
            if (assignedRideData.getStop_data() == null) {
                binding.linearAdditionalStops.setVisibility(View.GONE);
            } else {
                binding.linearAdditionalStops.setVisibility(View.VISIBLE);

                try {
                    // stop_data holds a JSON array in string form. It is parsed with JSONArray
                    // first and then read by Gson, and the TypeToken supplies the generic
                    // ArrayList<AdditionalStops> type that erasure would otherwise lose.
                    JSONArray arr = new JSONArray(assignedRideData.getStop_data());
                    final Type type = new TypeToken<ArrayList<AdditionalStops>>() {
                    }.getType();
                    ArrayList<AdditionalStops> additionalStops = new Gson().fromJson(arr.toString(), type);
                    setAdapterStop(additionalStops);
                } catch (Exception e) {

                    Log.d("AdditionalStops", e.getMessage());
                }


            }
        } catch (Exception e) {
            Log.d("ECXCXC", e.getMessage());

        }


        // These fields are filled after the try block, so they run even when the list setup above
        // stopped part way.
        binding.tvPickupsignType.setText(assignedRideData.getService_type());
        binding.tvPassengerType.setText(assignedRideData.getGuest_name());
        // A null or empty distance shows --; otherwise the raw value gets a KM suffix, so 12.5
        // becomes 12.5 KM.
        if (assignedRideData.getDistance() == null || assignedRideData.getDistance().isEmpty()) {
            binding.tvRideDistanseType.setText("--");
        } else {
            binding.tvRideDistanseType.setText(assignedRideData.getDistance() + " KM");
        }
        // An empty remark hides the remark row. Otherwise only the text is set, and visibility
        // stays as the layout defines it.
        if (assignedRideData.getJob_remark() == null || assignedRideData.getJob_remark().isEmpty()) {
            binding.layoutrideJobRemark.setVisibility(View.GONE);

        } else {
            binding.cRideRemark.setText(assignedRideData.getJob_remark());

        }


        String pickup = assignedRideData.getPickup_address();
        String destination = assignedRideData.getDrop_address();
        String date = assignedRideData.getJob_date();
        String time = assignedRideData.getJob_time();
        // Each value goes to Constants.getFormatDate with a source and a target pattern: the date
        // from yyyy-MM-dd to dd MMM, yyyy, and the time from HH:mm:ss to HH:mm.
        date = Constants.getFormatDate(date, "yyyy-MM-dd", "dd MMM, yyyy");
        time = Constants.getFormatDate(time, "HH:mm:ss", "HH:mm");

        binding.tvRidePickupType.setText(pickup);
        binding.tvRidedestinationType.setText(destination);
        binding.tvRideDate.setText(date);
        binding.tvRidetime.setText(time);
        binding.tvRideBookingNoType.setText(assignedRideData.getBooking_no());
        binding.tvRideVehiclePlateType.setText(assignedRideData.getVh_no());
        binding.tvRideCategoryType.setText(assignedRideData.getVh_brand() + " " + assignedRideData.getVh_type());


        // Without a drop address, the destination row is hidden; with one, it is set visible
        // explicitly.
        if (destination == null || destination.isEmpty()) {
            binding.layoutToType.setVisibility(View.GONE);

        } else {
            binding.layoutToType.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds the status timeline for rvStatus from rideAllStatusBeans through the CustomAdapter
     * listener callbacks.
     */
    void setAdapter() {
        customAdapter = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public int getItemCount() {
                return rideAllStatusBeans.size();
            }


            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_review, parent, false);
                return new ReviewViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
                final RideData.RideAllStatusBean messageList = rideAllStatusBeans.get(position);

                viewHolder.tvTitle.setText(messageList.getStatus());
                viewHolder.tvMessage.setText(messageList.getCreated_atX());
                // Hiding viewLine on the last row ends the timeline at the final entry. The
                // explicit VISIBLE in the else branch matters because recycled holders keep the
                // visibility of the row they showed before.
                if (position == rideAllStatusBeans.size() - 1) {
                    viewHolder.viewLine.setVisibility(View.GONE);

                } else {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);

                }

            }


            @Override
            public long getItemId(int i) {
                // Every row reports id 0 and view type 0, and a single holder type serves all
                // rows.
                return 0;
            }

            @Override
            public int getItemViewType(int i) {
                return 0;
            }
        });
        binding.rvStatus.setAdapter(customAdapter);
    }

    /**
     * Builds the expense list for rvAddExp; each row shows the type, receipt number, amount and a
     * receipt image loaded with Picasso.
     */
    void setAdapterAddExp() {
        customAdapterAddExp = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
                return new SearchViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final SearchViewHolder viewHolder = (SearchViewHolder) holder;
                final RideData.AdditionalExpenseBean messageList = additional_expense.get(position);
                viewHolder.tvName.setText(messageList.getExpense_type());
                // A null receipt number is shown as Easy pass.
                viewHolder.tvDetails.setText("Receipt No. " + (messageList.getReceipt_no() == null ? "Easy pass" : messageList.getReceipt_no()));
                viewHolder.tvAmount.setText("Amount: ฿ " + messageList.getAmount());
                // The placeholder shows while the image loads, and a failed load shows the error
                // drawable.
                Picasso
                        .get()
                        .load(messageList.getImage_url())
                        .placeholder(getResources().getDrawable(R.mipmap.ic_no_image_round))
                        .error(R.drawable.ic_error_outline_red)
                        .into(viewHolder.ivIcon);

                // Both views are set visible on each bind. The stop list inflates the same
                // location_item layout but leaves these views untouched.
                viewHolder.ivIcon.setVisibility(View.VISIBLE);
                viewHolder.tvAmount.setVisibility(View.VISIBLE);

                // Tapping the thumbnail opens the same URL full size through showImage.
                viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImage(messageList.getImage_url());
                    }
                });

                // The last expense hides its viewStatus divider; the other rows set it visible
                // again so recycled holders are restored.
                if (position == additional_expense.size() - 1) {

                    viewHolder.viewStatus.setVisibility(View.GONE);
                } else {
                    viewHolder.viewStatus.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public int getItemCount() {
                return additional_expense.size();
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public int getItemViewType(int i) {
                return 0;
            }
        });
        binding.rvAddExp.setAdapter(customAdapterAddExp);
    }

    /**
     * Shows url in a dialog with no title and a transparent background, filled by an ImageView,
     * and a tap on the image dismisses it. Picasso uses the same placeholder and error drawables
     * as the list rows.
     */
    public void showImage(String url) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        ImageView imageView = new ImageView(getActivity());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Picasso
                .get()
                .load(url)
                .placeholder(getResources().getDrawable(R.mipmap.ic_no_image_round))
                .error(R.drawable.ic_error_outline_red)
                .into(imageView);
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * Lists the parsed stops in rvAddStops, numbered from 1, so the first stop shows as 1.
     * followed by its name. The last row hides its viewStatus divider, as in the expense list.
     */
    void setAdapterStop(ArrayList<AdditionalStops> additionalStops) {
        customAdapterStop = new CustomAdapter(new CustomAdapter.AdapterListener() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
                return new SearchViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final SearchViewHolder viewHolder = (SearchViewHolder) holder;
                final AdditionalStops messageList = additionalStops.get(position);
                viewHolder.tvName.setText((position + 1) + ". " + messageList.getStop());

                if (position == additionalStops.size() - 1) {
                    viewHolder.viewStatus.setVisibility(View.GONE);

                } else {
                    viewHolder.viewStatus.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public int getItemCount() {
                return additionalStops.size();
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public int getItemViewType(int i) {
                return 0;
            }
        });
        binding.rvAddStops.setAdapter(customAdapterStop);
    }

}
