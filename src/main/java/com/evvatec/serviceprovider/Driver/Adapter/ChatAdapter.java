/*
 * Shows chat messages, using a sent or a received bubble depending on who wrote each one. It
 * compares each message's sender id with the id of the logged-in user, which is read once when the
 * adapter is built. getItemViewType returns 0 for the user's own messages and 1 for everyone
 * else's, and onCreateViewHolder turns that into a layout. When binding, a message dated today
 * gets a "Today, " label and any other message shows its raw datetime text.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import Utils.Constants;
import Utils.Utils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import models.Chat;
import models.UserData;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private UserData userData;
    private Activity context;
    private List<Chat> messages;

    public ChatAdapter(Activity context, List<Chat> messages) {
        this.messages = messages;
        this.context = context;
        // The user data is read once here, so a change of logged-in user is only seen by a new
        // adapter.
        this.userData = Constants.getUserData(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v ;
        // Only viewType 1 gets the received layout; 0, and any other value, gets the sent layout.
        if (viewType == 1)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_chat_received, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_chat_sent, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        Chat message = messages.get(position);
         // Compares the sender id string with the numeric user id turned into text, so "42"
         // matches id 42. A message with a null sender id throws here.
         if (message.getSenderId().equals(String.valueOf(userData.getId()))) {
            Log.d("CHAT UI", "admin : "+message.getSenderId()+"  RIGHT    User : "+userData.getId());
            return 0;
        }
        Log.d("CHAT UI", "admin : "+message.getSenderId()+"  LEFT    User : "+userData.getId());
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chat message = messages.get(position);

        holder.textViewMessage.setText(message.getMessage());
        // Each bubble is at least half the screen wide, e.g. 540 px on a 1080 px wide screen.
        holder.layoutCell.setMinimumWidth(Utils.getScreenWidth(context)/2);

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yy");
        // Today's date is formatted with the same pattern used for the message below, so the two
        // strings can be compared directly.
        String formattedDate = df.format(new Date());
        SimpleDateFormat dfZone = new SimpleDateFormat("dd-MMM-yy");
        String chatDate_ = null;
        try {
            // parse reads only the leading date part and ignores the rest of the string.
            // Formatting the result again gives a value in the same form as formattedDate.
            chatDate_ = dfZone.format(dfZone.parse(message.getDatetime()));
            if (formattedDate.equals(chatDate_)){

                // Keeps everything after the first space, so a datetime whose time part is 10:15
                // is shown as "Today, 10:15".
                String timeChat = message.getDatetime().substring(message.getDatetime().indexOf(" ")+1);
                holder.textViewtime.setText("Today, "+timeChat);
            }
            else{
                holder.textViewtime.setText(message.getDatetime());
            }
        } catch (ParseException e) {
            // When parsing fails, the datetime is shown as it came, not a recycled row's time.
            e.printStackTrace();
            holder.textViewtime.setText(message.getDatetime());
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewMessage,textViewtime;
        public LinearLayout layoutCell;
        public ViewHolder(View itemView) {
            super(itemView);

            textViewMessage = itemView.findViewById(R.id.tvMessage);
            textViewtime = itemView.findViewById(R.id.tvTime);
            layoutCell = itemView.findViewById(R.id.layoutCell);
        }
    }
}
