/*
 * A RecyclerView adapter that passes view-holder creation, binding, item count and view type
 * straight to the AdapterListener given at construction, so the caller's listener decides how many
 * rows exist and how each one looks.
 */
package Adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.VehicleLocationData;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<VehicleLocationData> names;

    /**
     * Swaps in the new list and asks RecyclerView to redraw every row, but the row count and
     * binding still come from the listener, so the listener has to read the new list for the
     * change to show.
     */
    public void filterList(ArrayList<VehicleLocationData> filterdNames) {
        names = filterdNames;
        notifyDataSetChanged();
    }

    public interface AdapterListener {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        int getItemCount();

        int getItemViewType(int position);

        long getItemId(int position);
    }

    AdapterListener listener;

    public CustomAdapter(AdapterListener listener)
    {
        this.listener = listener;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return listener.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        listener.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return listener.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return listener.getItemViewType(position);
    }
}
