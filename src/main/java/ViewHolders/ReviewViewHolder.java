/*
 * Caches the container, title and message text, icon and divider line of one review row, found
 * once by id when the holder is built.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class ReviewViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    /**
     * Plain TextView fields, so any TextView subclass in the layout fits them.
     */
    public TextView tvTitle, tvMessage;
    public ImageView ivIcon;
    public View viewLine;

    public ReviewViewHolder(View itemView) {
        super(itemView);

        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        viewLine = itemView.findViewById(R.id.viewLine);
    }
}
