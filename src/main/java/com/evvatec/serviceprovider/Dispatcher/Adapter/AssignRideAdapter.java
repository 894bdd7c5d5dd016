/*
 * Shows a list of RideData rides as rows of the assign_cell_location layout in a RecyclerView.
 * Tapping a row's cell opens DetaileRideDataActivity with that ride serialized to JSON. The
 * adapter's type, set once in the constructor, chooses the RideType extra: type 1 sends 2, type 2
 * sends 3, and any other value sends 4. The context given to the constructor is replaced by the
 * RecyclerView's own context each time a view holder is created. Binding and click handling then
 * use that context for drawables and for starting the activity.
 */
package com.evvatec.serviceprovider.Dispatcher.Adapter;

import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.R;

import java.util.List;

import models.RideData;


public class AssignRideAdapter extends RecyclerView.Adapter<AssignRideAdapter.ProcatViewHolders>  {


	/**
	 * The list reference is stored as given, so getItemCount and binding always read the caller's
	 * current contents.
	 */
	private List<RideData> itemList;
	private Context mcontext;
	/**
	 * This value is read only when a row is tapped, to pick the RideType extra sent to the detail
	 * screen.
	 */
	private int type;

	public AssignRideAdapter(List<RideData> itemList, Context context, int type) {
		this.itemList = itemList;
		this.mcontext = context;
		this.type = type;
	}

	@Override
	public ProcatViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null root the row's root layout attributes are not matched against the
		// RecyclerView, and the attach flag has no effect.
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_cell_location, null, true);
		ProcatViewHolders rcv = new ProcatViewHolders(layoutView);
		// From here on mcontext is the parent's context, which onBindViewHolder needs for
		// getDrawable and startActivity.
		mcontext = parent.getContext();
		return rcv;
	}

	@Override
	public void onBindViewHolder(final ProcatViewHolders holder, int position) {
		final RideData status = itemList.get(position);

		String myid = String.valueOf(status.getId());
		holder.tvPickup.setText(status.getPickup_address());
		// The bid amount is concatenated as it is, with no rounding; a bid of 250.5 shows as "฿
		// 250.5".
		holder.tvRs.setText("฿ " + status.getBid_amount());
		holder.tvDate.setText(status.getDate());
		holder.tvTime.setText(status.getTime());
		holder.tvVehicleModel.setText(status.getVehicle_model_make());
		holder.tvVehicleClass.setText(status.getVehicle_class());
		holder.tvdriver.setText(status.getDriver_name());

		// A one-way ride shows its distance and the drop address. An hourly ride joins duration
		// and distance, for example "Hourly , 2h 40 KM", and hides the destination row.
		if (status.getRide_type() == 1) {
			holder.tvDetails.setText("One way , " + status.getDistance() + " KM");
			holder.c_ivLocation.setImageDrawable(mcontext.getDrawable(R.drawable.ic_round));
			holder.tvDrop.setText(status.getDrop_address());
			holder.linear_destination.setVisibility(View.VISIBLE);
		} else if (status.getRide_type() == 2) {
			holder.tvDetails.setText("Hourly , " + status.getDuration() + " " + status.getDistance() + " KM");
			holder.c_ivLocation.setImageDrawable(mcontext.getDrawable(R.drawable.ic_clock));
			holder.linear_destination.setVisibility(View.GONE);
		}
		// The icon picked in the branch above is hidden on every row, whatever the ride type.
		holder.c_ivLocation.setVisibility(View.GONE);

		// The handler is set on layoutCell rather than the whole item view, whose own click
		// handler in the holder is empty.
		holder.layoutCell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (type == 1) {

					Intent intent = new Intent(mcontext, DetaileRideDataActivity.class);
					// The ride is passed as a JSON string under "data", so the receiving activity
					// must turn it back into a RideData.
					intent.putExtra("data", new Gson().toJson(status));
					intent.putExtra("RideType", 2);
					mcontext.startActivity(intent);

				} else if (type == 2) {
					Intent intent = new Intent(mcontext, DetaileRideDataActivity.class);
					intent.putExtra("data", new Gson().toJson(status));
					intent.putExtra("RideType", 3);
					mcontext.startActivity(intent);

				} else {
					Intent intent = new Intent(mcontext, DetaileRideDataActivity.class);
					intent.putExtra("data", new Gson().toJson(status));
					intent.putExtra("RideType", 4);
					mcontext.startActivity(intent);
				}

			}
		});

	}

	@Override
	public int getItemCount() {
		return this.itemList.size();
	}


 /**
  * The holder looks up each child view once per inflated row, so later binds only set values.
  */
 class ProcatViewHolders extends RecyclerView.ViewHolder implements
			View.OnClickListener{

		public RelativeLayout layoutCell;
		public LinearLayout linear_destination;
		public MyTextViewLight tvPickup, tvDrop, tvVehicleModel, tvVehicleClass;
		public MyTextViewRegular tvDate, tvTime;
		public MyTextViewLight tvRs, tvDetails,tvdriver;
		public ImageView c_ivLocation;

		public ProcatViewHolders(View itemView) {
			super(itemView);
			// The item view gets the holder's empty onClick; taps on layoutCell go to the listener
			// set during binding.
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
		}


		@Override
		public void onClick(View view) {

		}
	}

}
