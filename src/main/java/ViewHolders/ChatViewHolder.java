/*
 * Keeps the container, message text and time text of one chat row, found once by id at
 * construction so the adapter can set them directly when binding.
 */
package ViewHolders;

import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public class ChatViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutCell;
    public MyTextViewLight tvMessage;
    public MyTextViewExtraLight tvTime;

    public ChatViewHolder(View itemView) {
        super(itemView);

        // Ids resolve only within this row's own view tree.
        layoutCell = itemView.findViewById(R.id.layoutCell);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        tvTime = itemView.findViewById(R.id.tvTime);
    }
}
