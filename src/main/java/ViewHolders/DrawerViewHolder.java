/*
 * Caches the container and label of one drawer list row; the constructor finds both by id once and
 * the adapter then writes to the public fields.
 */
package ViewHolders;

import CustomViews.MyTextViewLight;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class DrawerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public MyTextViewLight tvDrawer;

    public DrawerViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvDrawer = itemView.findViewById(R.id.tvDrawer);
    }
}
