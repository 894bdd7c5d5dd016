/*
 * Caches the container, title, message and icon of one status row; each is found by id once in the
 * constructor and then bound by the adapter through the public fields.
 */
package ViewHolders;

import CustomViews.MyTextViewLight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class StatusViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public MyTextViewLight tvTitle, tvMessage;
    public ImageView ivIcon;

    public StatusViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        ivIcon = itemView.findViewById(R.id.ivIcon);
    }
}
