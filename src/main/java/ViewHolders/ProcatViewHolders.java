/*
 * Caches the views of one assigned-ride row, with ids ending in _assign plus the shared view and
 * view1 ids, and registers itself as the row's click listener. The constructor sets the listener
 * first and then finds each child once, so an adapter binding this holder can use the public
 * fields without further lookups.
 */
package ViewHolders;

import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class ProcatViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout layoutCell;
    public MyTextViewLight tvPickup, tvDrop,tvdriver,tvVehicleClass,tvVehicleModel;
    public MyTextViewLight tvDetails, tvRs;
    public LinearLayout linear_destination;
    public MyTextViewRegular tvDate, tvTime;
    public ImageView c_ivLocation;
    public View view, view1;

    public ProcatViewHolders(View itemView) {
        super(itemView);
        // A View keeps a single click listener, so this holder's onClick handles row taps unless
        // an adapter later calls setOnClickListener on itemView and replaces it.
        itemView.setOnClickListener(this);

        layoutCell = itemView.findViewById(R.id.c_ridelayoutCell_assign);
        linear_destination = itemView.findViewById(R.id.linear_destination);
        tvPickup = itemView.findViewById(R.id.c_ridePickup_assign);
        tvDrop = itemView.findViewById(R.id.c_rideDrop_assign);
        tvVehicleClass = itemView.findViewById(R.id.c_rideVehicleClass_assign);
        tvVehicleModel = itemView.findViewById(R.id.c_ride_Vehicelmodel_make);
        tvRs = itemView.findViewById(R.id.c_ridetvRs_assign);
        tvDetails = itemView.findViewById(R.id.c_ridedetails_assign);
        tvDate = itemView.findViewById(R.id.c_ridetvDate_assign);
        tvTime = itemView.findViewById(R.id.c_ride_bid_time_assign);
        tvdriver = itemView.findViewById(R.id.c_ride_diver_assign);
        c_ivLocation = itemView.findViewById(R.id.c_ivLocation_assign);
        view=itemView.findViewById(R.id.view);
        view1=itemView.findViewById(R.id.view1);
    }


    @Override
    public void onClick(View v) {

    }
}
