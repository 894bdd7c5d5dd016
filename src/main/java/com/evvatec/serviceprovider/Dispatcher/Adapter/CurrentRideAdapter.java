/*
 * Shows RideData rides as rows of the cell_location layout. Pickup and drop-off text is built as
 * HTML, with an optional bold place name in front of the address. Adapter type 1 shows the bid
 * amount rounded to two decimals. Adapter type 0 shows the keep-changing final price and its
 * change text, if present. Tapping a row's cell starts DetaileRideDataActivity for a result with
 * request code 888, passing the ride as JSON and the adapter type as RideType. Two standalone date
 * helpers parse date strings: main returns the time one hour later, and DateFormat converts
 * between string patterns.
 */
package com.evvatec.serviceprovider.Dispatcher.Adapter;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.app.Activity;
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
import com.evvatec.serviceprovider.Dispatcher.activities.DetaileRideDataActivity;
import com.evvatec.serviceprovider.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import models.RideData;

public class CurrentRideAdapter extends RecyclerView.Adapter<CurrentRideAdapter.ProcatViewHolders> {

	private List<RideData> itemList;
	/**
	 * The field is an Activity, not just a Context, because the click handler needs
	 * startActivityForResult.
	 */
	private Activity mcontext;
	private int type;

	public CurrentRideAdapter(List<RideData> itemList, Activity context, int type) {
		this.itemList = itemList;
		this.mcontext = context;
		this.type = type;
	}

	@Override
	public ProcatViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_location, null, true);
		ProcatViewHolders rcv = new ProcatViewHolders(layoutView);
		return rcv;
	}

	@Override
	public void onBindViewHolder(final ProcatViewHolders holder, int position) {
		final RideData status = itemList.get(position);

		String myid = String.valueOf(status.getId());

		String pickup = "";
		// With location "Airport" and address "Gate 3" the text is "<b>Airport</b>, Gate 3". A
		// null or empty location leaves only the address.
		if (status.getPickup_location() != null && !status.getPickup_location().isEmpty()) {
			pickup += "<b>" + status.getPickup_location() + "</b>, ";
		}
		// The whole string goes through Html.fromHtml, so markup characters inside the address are
		// read as HTML too. A null address is appended as the text "null".
		pickup += status.getPickup_address();

		String dropoff = "";
		if (status.getDropoff_location() != null && !status.getDropoff_location().isEmpty()) {
			dropoff += "<b>" + status.getDropoff_location() + "</b>, ";
		}
		dropoff += status.getDrop_address();

		holder.tvPickup.setText(Html.fromHtml(pickup));
		holder.tvDrop.setText(Html.fromHtml(dropoff));
		holder.tvVehicle.setText(status.getVehicle_class());
		holder.tvDate.setText(status.getDate());
		holder.tvTime.setText(status.getTime());
		if (type == 1) {
			holder.txt_price.setText("Price");
			// "#.##" drops trailing zeros and uses the device locale's symbols: 120.456 shows as
			// "120.46" and 120.0 as "120".
			DecimalFormat df = new DecimalFormat("#.##");
			holder.tvRs.setText("฿ " + df.format(status.getBid_amount()));
			holder.layoutpickupsign.setVisibility(View.GONE);
		} else if (type == 0) {
			// Without keepChanging data, the price and offer-end text for type 0 are not set in
			// this bind.
			if (status.getKeepChanging() != null) {
				DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
				// The price is formatted to two decimals (with a dot, whatever the locale) and then
				// parsed back into a Double, so 99.999 shows as "100.0", not "100".
				Double final_price = Double.parseDouble(df.format(status.getKeepChanging().getFinalPrice()));
				holder.tvRs.setText("฿ " + final_price);
				holder.tvOfferEnd.setText(status.getKeepChanging().getChangesInString());
			}


		}
		try {
			// bid_status 2 shows the "Already Bid" look; other statuses hide it, as the row may be
			// recycled.
			if (status.getBid_status() == 2) {
				holder.c_ride_bid_status.setText("Ride Status");
				holder.layout_bid_amount.setVisibility(View.VISIBLE);
				holder.c_ride_bid_amount.setText("Already Bid");

			} else {
				holder.layout_bid_amount.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		// Every ride_type other than 2 is shown as one-way. The divider views view and view1 are
		// hidden or shown together with the destination row.
		if (status.getRide_type() == 2) {
			holder.tvDetails.setText("Hourly , " + status.getDuration());
			holder.c_ivLocation.setImageDrawable(mcontext.getDrawable(R.drawable.ic_clock));
			holder.layoutDestination.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
		} else {
			holder.tvDetails.setText("One way , " + status.getDistance() + " KM");
			holder.c_ivLocation.setImageDrawable(mcontext.getDrawable(R.drawable.ic_round));
			holder.layoutDestination.setVisibility(View.VISIBLE);
			holder.view.setVisibility(View.VISIBLE);
			holder.view1.setVisibility(View.VISIBLE);
		}

		holder.layoutCell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, DetaileRideDataActivity.class);
				intent.putExtra("data", new Gson().toJson(status));
				// The adapter's own type is passed straight through as RideType.
				intent.putExtra("RideType", type);
				// The hosting Activity gets the result in onActivityResult under request code 888,
				// so both places must use the same number.
				mcontext.startActivityForResult(intent, 888);
			}
		});

	}

	/**
	 * The string must match "dd/MM/yyyy HH:mm:ss" in the device's default time zone, or the parse
	 * exception reaches the caller. Calendar carries the hour across day and month boundaries, so
	 * "23:30:00" on a month's last day becomes 00:30:00 on the next month's first day.
	 */
	public static Date main(String date) throws Exception {
		String bookingTime = date;
		SimpleDateFormat oldFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date oldDate = oldFormatter.parse(bookingTime);

		Calendar c = Calendar.getInstance();
		c.setTime(oldDate);
		c.add(Calendar.HOUR, 1);
		Date newDate = c.getTime();
		return newDate;
	}

	@Override
	public int getItemCount() {
		return this.itemList.size();
	}

	/**
	 * Each child view is found once when the row is inflated; onBindViewHolder only sets values
	 * and visibility.
	 */
	class ProcatViewHolders extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public RelativeLayout layoutCell;
		public LinearLayout layoutDestination, layout_bid_amount,layoutpickupsign;
		public View view, view1;
		public MyTextViewLight tvPickup, tvDrop, tvVehicle, tvOfferEnd;
		public MyTextViewRegular tvDate, tvTime;
		public MyTextViewLight tvRs, tvDetails, c_ride_bid_amount;
		public MyTextViewExtraLight c_ride_bid_status, txt_price;
		public ImageView c_ivLocation;

		public ProcatViewHolders(View itemView) {
			super(itemView);
			// The item view gets an empty handler; taps that do something come from the listener
			// on layoutCell.
			itemView.setOnClickListener(this);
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
			view = itemView.findViewById(R.id.view);
			view1 = itemView.findViewById(R.id.view1);
		}


		@Override
		public void onClick(View view) {

		}
	}

	/**
	 * Type "2" reads "dd/MM/yyyy HH:mm:ss"; anything else reads "dd/MM/yyyy hh:mm a". Output is
	 * 12-hour "dd-MM-yyyy hh:mm:ss a"; null is returned when parsing fails.
	 */
	public String DateFormat(String time, String type) {
		// The default and type "1" use the same 12-hour pattern. The type must not be null,
		// because equalsIgnoreCase is called on it.
		String inputPattern = "dd/MM/yyyy hh:mm a";
		if (type.equalsIgnoreCase("1")) {
			inputPattern = "dd/MM/yyyy hh:mm a";
		} else if (type.equalsIgnoreCase("2")) {
			inputPattern = "dd/MM/yyyy HH:mm:ss";
		}
		// The time part changes like this: type "2" input "14:15:00" comes out as "02:15:00 PM",
		// and type "1" input "02:15 PM" comes out as "02:15:00 PM". The slashes also become
		// dashes.
		String outputPattern = "dd-MM-yyyy hh:mm:ss a";
		// Both formatters use the device's default locale, so the text of the AM/PM marker, both
		// parsed and written, follows that locale.
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String formattedDate = null;

		try {
			date = inputFormat.parse(time);
			formattedDate = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedDate;
	}
}
