/*
 * Shows a list of assigned rides as tappable cards and opens the ride detail screen when a card is
 * tapped. Each bind fills one card from a RideData entry. The drop address, the job remark and the
 * multi-stop label are shown only when the ride has them. A tap converts the ride to JSON with
 * Gson and starts DriverRidesDetailsActivty. The constructor's `type` decides which screen type is
 * stamped on the ride and whether navigation is enabled. `mcontext` is replaced with the
 * RecyclerView's context whenever a cell is created, so taps start the activity from that context.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import Utils.Constants;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;

import java.util.List;

import models.RideData;

public class AssignDriverRideAdapterNew extends RecyclerView.Adapter<AssignDriverRideAdapterNew.ProcatViewHolders>{

    private List<RideData> itemList;
    private Context mcontext;
    /**
     * Chooses what a tap does: 1 stamps screen type 1 and adds enableNavigation=true, 2 stamps
     * screen type 3 with no extra, and any other value makes taps do nothing.
     */
    private int type;

    public AssignDriverRideAdapterNew(List<RideData> itemList, Context mcontext, int type){
        this.itemList = itemList;
        this.mcontext = mcontext;
        this.type = type;
    }

    @Override
    public ProcatViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the attachToRoot flag has no effect and the returned view is the
        // cell's own root, which the RecyclerView then attaches itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location_driver, null, true);
        ProcatViewHolders rcv = new ProcatViewHolders(layoutView);
        // Overwrites the context given to the constructor, so the click handlers below always use
        // the context of the RecyclerView that created the cell.
        mcontext = parent.getContext();
        return rcv;
    }

    @Override
    public void onBindViewHolder(final ProcatViewHolders holder, int position) {
        final RideData status = itemList.get(position);
        final String jobId = String.valueOf(status.getId());
        final String pickup = status.getPickup_address();
        final String drop = status.getDrop_address();
        // Converts the stored yyyy-MM-dd job date to day, short month and year, and trims the time
        // to hours and minutes, e.g. 14:30:00 becomes 14:30.
        final String date = Constants.getFormatDate(status.getJob_date(), "yyyy-MM-dd", "dd MMM, yyyy");
        final String time = Constants.getFormatDate(status.getJob_time(), "HH:mm:ss", "HH:mm");

        holder.tvPickup.setText(pickup);
        // Null and empty drop addresses are treated alike: the destination block and its connector
        // views hide together, and the old drop text stays in the recycled view, only hidden.
        if (drop != null && !drop.isEmpty()){
            holder.tvDrop.setText(drop);
            holder.layoutDestination.setVisibility(View.VISIBLE);
            holder.linearViews.setVisibility(View.VISIBLE);
        }else{
            holder.layoutDestination.setVisibility(View.GONE);
            holder.linearViews.setVisibility(View.GONE);
        }
        holder.tvDate.setText(date);
        holder.tvTime.setText(time);

        holder.c_ridedetails_assign.setText("Booking No. : "+status.getBooking_no());
        holder.tvVehicleModel.setText(status.getVh_brand()+" "+status.getVh_type());
        holder.tvVehicleClass.setText(status.getVh_no());
        holder.c_ride_status.setText(status.getJob_status());
        holder.tvDetails.setText(status.getService_type());
        // The remark row follows the same rule as the drop address: it is shown only for a
        // non-null, non-empty remark.
        if (status.getJob_remark() != null && !status.getJob_remark().isEmpty()){
            holder.cRideRemark.setText(status.getJob_remark());
            holder.layoutrideJobRemark.setVisibility(View.VISIBLE);
        } else{
            holder.layoutrideJobRemark.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and replaces the one left on a recycled holder,
        // so a tap always acts on the ride bound at this position.
        holder.layoutCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1){
                    // setScreen_type changes the RideData object held in itemList itself before it
                    // is serialized, so the stamped value stays on the list entry after the tap.
                    status.setScreen_type(1);
                    Intent intent = new Intent(mcontext, DriverRidesDetailsActivty.class);
                    intent.putExtra("data",new Gson().toJson(status));
                    intent.putExtra("enableNavigation",true);
                    mcontext.startActivity(intent);
                }else if (type == 2){
                    status.setScreen_type(3);
                    Intent intent = new Intent(mcontext, DriverRidesDetailsActivty.class);
                    intent.putExtra("data",new Gson().toJson(status));
                    mcontext.startActivity(intent);
                }
            }
        });

        // Any non-null stop data shows the multi-stop label; only null hides it.
        if(status.getStop_data() == null){
            holder.tvMultiStop.setVisibility(View.GONE);
        }else {
            holder.tvMultiStop.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


    /**
     * The holder registers itself as the item click listener but its onClick is empty, so taps are
     * handled only by the layoutCell listener set in onBindViewHolder.
     */
    class ProcatViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

        public LinearLayout layoutrideStatus,linearViews,layoutDestination,layoutrideJobRemark;
        public RelativeLayout layoutCell;
        public MyTextViewLight tvPickup,tvDrop,c_ridedetails_assign,tvVehicleModel,tvVehicleClass,tvDetails,c_ride_status;
        public MyTextViewRegular tvDate,tvTime;
        public ImageView c_ivLocation;
        public TextView tvMultiStop,cRideRemark;
        public View view,view1;

        public ProcatViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            layoutCell = itemView.findViewById(R.id.c_ridelayoutCell_assign);
            layoutrideStatus = itemView.findViewById(R.id.layoutrideStatus);
            linearViews = itemView.findViewById(R.id.linearViews);
            layoutDestination = itemView.findViewById(R.id.layoutDestination);
            layoutrideJobRemark = itemView.findViewById(R.id.layoutrideJobRemark);

            tvPickup = itemView.findViewById(R.id.c_ridePickup_assign);
            tvDrop = itemView.findViewById(R.id.c_rideDrop_assign);
            c_ridedetails_assign = itemView.findViewById(R.id.c_ridedetails_assign);
            tvVehicleClass = itemView.findViewById(R.id.c_rideVehicleClass_assign);
            tvVehicleModel = itemView.findViewById(R.id.c_ridemodel_assign);
            tvDetails = itemView.findViewById(R.id.tvDetails);
            c_ride_status = itemView.findViewById(R.id.c_ride_status);
            tvDate = itemView.findViewById(R.id.c_ridetvDate_assign);
            tvTime = itemView.findViewById(R.id.c_ride_bid_time_assign);
            c_ivLocation = itemView.findViewById(R.id.c_ivLocation_assign);


            view = itemView.findViewById(R.id.view);
            view1 = itemView.findViewById(R.id.view1);
            tvMultiStop = itemView.findViewById(R.id.tvMultiStop);
            cRideRemark = itemView.findViewById(R.id.c_ride_remark);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
