/*
 * Caches the container and text view of one sample list row, looked up once in the constructor so
 * the adapter binds through the public fields.
 */
package ViewHolders;

import CustomViews.MyTextViewLight;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class SampleViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public MyTextViewLight tvSample;

    public SampleViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvSample = itemView.findViewById(R.id.tvSample);
    }
}
