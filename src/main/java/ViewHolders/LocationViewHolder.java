/*
 * Caches the views of a location row for a RecyclerView adapter, found by id once in the
 * constructor.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewRegular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class LocationViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layoutCell;
    public ImageView ivLocation;
    public MyTextViewRegular tvName;
    public MyTextViewExtraLight tvDate,tvDetails,tvRs;
    public View viewDivider;
    public LocationViewHolder(View itemView) {
        super(itemView);

        // These ids carry the c_ride prefix and overlap with those OfferedRideViewHolder looks up,
        // so a row layout that defines them can back either holder.
        layoutCell = itemView.findViewById(R.id.c_ridelayoutCell);
        ivLocation = itemView.findViewById(R.id.ivLocation);
        tvName = itemView.findViewById(R.id.c_ridePickup);
        tvRs = itemView.findViewById(R.id.c_ridetvRs);
        tvDate = itemView.findViewById(R.id.c_ridetvDate);
    }
}
