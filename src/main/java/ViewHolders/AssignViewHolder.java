/*
 * Holds direct references to the views of one list row, looked up once when the holder is created
 * so the adapter can fill them on each bind without searching again.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewRegular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class AssignViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public ImageView ivAssign;
    public MyTextViewRegular tvName;
    public MyTextViewExtraLight tvDetails;
    public View viewStatus;

    public AssignViewHolder(View itemView) {
        super(itemView);

        // Each lookup yields null if the inflated row lacks that id.
        layoutCell = itemView.findViewById(R.id.layoutCell);
        ivAssign = itemView.findViewById(R.id.ivAssign);
        tvName = itemView.findViewById(R.id.tvName);
        tvDetails = itemView.findViewById(R.id.tvDetails);
        viewStatus = itemView.findViewById(R.id.viewStatus);
    }
}
