/*
 * Caches the views of a search result row, found once by id so the adapter can bind name, details,
 * amount, icon and status directly.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewRegular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public ImageView ivIcon;
    public MyTextViewRegular tvName;
    public MyTextViewExtraLight tvDetails, tvAmount;
    public View viewStatus;

    public SearchViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        // The icon comes from the ivAssign id that AssignViewHolder also uses, so the search row
        // layout must define ivAssign.
        ivIcon = itemView.findViewById(R.id.ivAssign);
        tvName = itemView.findViewById(R.id.tvName);
        tvDetails = itemView.findViewById(R.id.tvDetails);
        tvAmount = itemView.findViewById(R.id.tvAmount);
        viewStatus = itemView.findViewById(R.id.viewStatus);
    }
}
