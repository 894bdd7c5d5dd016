/*
 * Caches the container, label and icon of one tab cell, found by id once at construction so the
 * adapter can bind each tab without repeated lookups.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class TabViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public MyTextViewExtraLight tvTab;
    public ImageView ivTab;

    public TabViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvTab = itemView.findViewById(R.id.tvTab);
        ivTab = itemView.findViewById(R.id.ivTab);
    }
}
