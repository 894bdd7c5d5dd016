/*
 * Binds a list of rides to cards in a RecyclerView and opens the ride details screen when a card
 * is tapped. For each row it builds HTML pickup and drop lines, reformats the job date and time,
 * and chooses the vehicle text, the status label and the details line from the ride's numeric
 * codes. The type given to the constructor decides what a tap sends to DriverRidesDetailsActivty:
 * type 1 marks the ride with screen type 1 and enables navigation, type 2 marks it with screen
 * type 3, and any other type does nothing. The ride is passed to that screen as Gson JSON under
 * the "data" extra.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import Utils.Constants;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.R;

import java.util.List;

import models.RideData;

public class AssignDriverRideAdapter extends RecyclerView.Adapter<AssignDriverRideAdapter.ProcatViewHolders> {

    /**
     * Read directly on every bind and count; it must be non-null, and the caller must call the
     * notify methods after changing it.
     */
    private List<RideData> itemList;
    private Context mcontext;
    /**
     * 1 or 2 selects the detail-screen mode in the click handler; other values make taps do
     * nothing.
     */
    private int type;


    public AssignDriverRideAdapter(List<RideData> itemList, Context context, int stype) {
        this.itemList = itemList;
        this.mcontext = context;
        this.type = stype;
    }

    @Override
    public ProcatViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location_driver, null, true);
        ProcatViewHolders rcv = new ProcatViewHolders(layoutView);
        // Replaces the constructor's context with the parent's, which is then used for drawables
        // and for starting the details activity.
        mcontext = parent.getContext();
        return rcv;
    }

    @Override
    public void onBindViewHolder(ProcatViewHolders holder, int position) {
        final RideData status = itemList.get(position);
        String ride_id = String.valueOf(status.getId());

        // Prefixes the address with the bold location name and a comma when a name is present,
        // e.g. location "Terminal 1" and address "Main St" give "<b>Terminal 1</b>, Main St";
        // without a name only the address is shown.
        String pickup = ((status.getPickup_location() == null || status.getPickup_location().isEmpty()) ? "" : "<b>" + status.getPickup_location() + "</b>, ") + status.getPickup_address();
        // Unlike the pickup line, the ", " separator sits outside the conditional, so it is added
        // whether or not a location name is present, e.g. "<b>Airport</b>, Main St".
        String drop = ((status.getDropoff_location() == null || status.getDropoff_location().isEmpty()) ? "" : "<b>" + status.getDropoff_location() + "</b>") + ", " + status.getDrop_address();

        // Passes the input and output patterns; for the time, "14:30:00" under HH:mm:ss becomes
        // "14:30" under HH:mm.
        String rideDate = Constants.getFormatDate(status.getJob_date(), "yyyy-MM-dd", "dd MMM, yyyy");
        String rideTime = Constants.getFormatDate(status.getJob_time(), "HH:mm:ss", "HH:mm");


        // Html.fromHtml turns the <b> tags built above into bold text.
        holder.tvPickup.setText(Html.fromHtml(pickup));
        holder.tvDrop.setText(Html.fromHtml(drop));
        holder.tvDate.setText(rideDate);
        holder.tvTime.setText(rideTime);
        holder.c_ridedetails_assign.setText("Booking No. : " + status.getBooking_no());


        // Rides with ride_from 1 show the plate number from other_detail, which must be non-null,
        // in place of the make and model.
        if (status.getRide_from() == 1) {
            holder.tvVehicleModel.setText(status.getOther_detail().getVehicle_plate_no());
            holder.tvVehicleClass.setText(status.getVehicle_class());

        } else {
            // Sets the class visible again in case a recycled holder had it hidden.
            holder.tvVehicleClass.setVisibility(View.VISIBLE);
            holder.tvVehicleModel.setText(status.getVehicle_model_make());
            holder.tvVehicleClass.setText(status.getVehicle_class());
        }


        // Driver status codes 1 to 9 map to fixed labels; any other value falls back to the job
        // status text from the ride.
        if (status.getRide_driver_status() == 1) {
            holder.c_ride_status.setText("60 mins to prior pickup");
        } else if (status.getRide_driver_status() == 2) {
            holder.c_ride_status.setText("Navigate to pickup point");
        } else if (status.getRide_driver_status() == 3) {
            holder.c_ride_status.setText("Arrived pickup point");
        } else if (status.getRide_driver_status() == 4) {
            holder.c_ride_status.setText("Add waiting time on Pickup Location");
        } else if (status.getRide_driver_status() == 5) {
            holder.c_ride_status.setText("Passenger on board");
        } else if (status.getRide_driver_status() == 6) {
            holder.c_ride_status.setText("Navigate to destination");
        } else if (status.getRide_driver_status() == 7) {
            holder.c_ride_status.setText("Add waiting time");
        } else if (status.getRide_driver_status() == 8) {
            holder.c_ride_status.setText("Change of route");
        } else if (status.getRide_driver_status() == 9) {
            holder.c_ride_status.setText("Trip completed");
        } else {
            holder.c_ride_status.setText(status.getJob_status());
        }


        // Type 1 shows the destination row and its two dividers; type 2 hides them, since an
        // hourly ride has no drop line; any other type leaves these views as a recycled holder
        // last had them.
        if (status.getRide_type() == 1) {
            if (status.getRide_from() == 0) {
                // E.g. distance 12 gives "One way , 12 KM"; rides with any other ride_from show
                // "To Airport".
                holder.tvDetails.setText("One way , " + status.getDistance() + " KM");
            } else {
                holder.tvDetails.setText("To Airport");
            }
            holder.c_ivLocation.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_round));
            holder.layoutDestination.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
        } else if (status.getRide_type() == 2) {
            if (status.getRide_from() == 0) {
                // Duration and distance are joined with a space, e.g. duration "3 hrs" and
                // distance 40 give "Hourly , 3 hrs 40 KM".
                holder.tvDetails.setText("Hourly , " + status.getDuration() + " " + status.getDistance() + " KM");
            } else {
                holder.tvDetails.setText("To Airport");
            }
            holder.c_ivLocation.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ic_clock));
            holder.layoutDestination.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, so it always holds the ride now shown in this row.
        holder.layoutCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type == 1) {
                    // Changes the screen type on the list's own ride object before it is
                    // serialised, so the change stays in itemList.
                    status.setScreen_type(1);
                    Intent i = new Intent(mcontext, DriverRidesDetailsActivty.class);
                    i.putExtra("data", new Gson().toJson(status));
                    i.putExtra("enableNavigation",true);
                    mcontext.startActivity(i);
                }else if (type == 2) {
                    status.setScreen_type(3);
                    Intent i = new Intent(mcontext, DriverRidesDetailsActivty.class);
                    i.putExtra("data", new Gson().toJson(status));
                    mcontext.startActivity(i);
                }



            }
        });
    }


    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return this.itemList.size();
    }

    /**
     * Looks up each row view once per holder so onBindViewHolder only sets text, images and
     * visibility.
     */
    class ProcatViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout layoutCell;
        public LinearLayout layoutrideStatus,layoutDestination;
        public MyTextViewLight tvPickup, tvDrop, c_ridedetails_assign, tvVehicleModel,tvVehicleClass, tvDetails, c_ride_status;
        public MyTextViewRegular tvDate, tvTime;
        public ImageView c_ivLocation;
        public View view,view1;

        public ProcatViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            layoutCell = itemView.findViewById(R.id.c_ridelayoutCell_assign);
            layoutrideStatus = itemView.findViewById(R.id.layoutrideStatus);
            layoutDestination = itemView.findViewById(R.id.layoutDestination);
            tvPickup = itemView.findViewById(R.id.c_ridePickup_assign);
            tvDrop = itemView.findViewById(R.id.c_rideDrop_assign);
            c_ridedetails_assign = itemView.findViewById(R.id.c_ridedetails_assign);
            tvVehicleClass =  itemView.findViewById(R.id.c_rideVehicleClass_assign);
            tvVehicleModel = itemView.findViewById(R.id.c_ridemodel_assign);
            tvDetails = itemView.findViewById(R.id.tvDetails);
            c_ride_status = itemView.findViewById(R.id.c_ride_status);
            tvDate = itemView.findViewById(R.id.c_ridetvDate_assign);
            tvTime = itemView.findViewById(R.id.c_ride_bid_time_assign);
            c_ivLocation =  itemView.findViewById(R.id.c_ivLocation_assign);
            view =  itemView.findViewById(R.id.view);
            view1 = itemView.findViewById(R.id.view1);

        }

        @Override
        public void onClick(View view) {

        }
    }

}
