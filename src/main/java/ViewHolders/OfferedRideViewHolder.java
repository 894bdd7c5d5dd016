/*
 * Caches every view an adapter needs to show one offered ride row: pickup and drop text, vehicle,
 * offer end, price and bid fields, date and time, an icon, two plain views and three sub-layouts.
 * All lookups happen once in the constructor, and the adapter then reads and writes the public
 * fields directly on each bind.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class OfferedRideViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layoutCell;
    public MyTextViewLight tvPickup, tvDrop,tvVehicle,tvOfferEnd;
    public MyTextViewLight tvDetails,tvRs,c_ride_bid_amount;
    public MyTextViewExtraLight c_ride_bid_status,txt_price;
    public MyTextViewRegular  tvDate, tvTime;
    public ImageView c_ivLocation;
    public View view,view1;
    public LinearLayout layoutDestination,layoutpickupsign,layout_bid_amount;

    /**
     * The itemView passed in must already be inflated from a layout holding these ids; any missing
     * id leaves its field null.
     */
    public OfferedRideViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.c_ridelayoutCell);
        tvPickup = itemView.findViewById(R.id.c_ridePickup);
        tvDrop = itemView.findViewById(R.id.c_rideDrop);
        tvVehicle = itemView.findViewById(R.id.c_rideVehicle);
        tvOfferEnd = itemView.findViewById(R.id.c_rideOfferEnd);
        tvDetails = itemView.findViewById(R.id.c_ridedetails);
        tvRs = itemView.findViewById(R.id.c_ridetvRs);
        c_ride_bid_amount = itemView.findViewById(R.id.c_ride_bid_amount);
        c_ride_bid_status = itemView.findViewById(R.id.c_ride_bid_status);
        txt_price = itemView.findViewById(R.id.txt_price);
        tvDate = itemView.findViewById(R.id.c_ridetvDate);
        tvTime = itemView.findViewById(R.id.c_ride_bid_time);
        c_ivLocation = itemView.findViewById(R.id.c_ivLocation);
        layout_bid_amount = itemView.findViewById(R.id.layout_bid_amount);
        layoutDestination = itemView.findViewById(R.id.layoutDestination);
        layoutpickupsign = itemView.findViewById(R.id.layoutpickupsign);
        // view and view1 use generic ids that ProcatViewHolders also looks up, so the two row
        // layouts share those names.
        view=itemView.findViewById(R.id.view);
        view1=itemView.findViewById(R.id.view1);
    }
}
