/*
 * Drives a ride's chat screen from end to end. It opens ride 301 from the home's assigned tab and
 * waits for the two stored messages. It sends a quick message through the sample dialog and checks
 * what the server recorded, then feeds pushes straight into the messaging service and reads the
 * rows they add. The chat Intent captured at the start is reused later to open a second
 * ChatActivity, which shows only what the server holds.
 */
package com.evvatec.serviceprovider.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.Driver.activities.ChatActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverRidesDetailsActivty;
import com.evvatec.serviceprovider.Notification.MyFirebaseMessagingService;
import com.evvatec.serviceprovider.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends PaperworkTestBase {

    // V10: the ride's chat loads, a quick message fills the input and is sent, the passenger's
    // pushed messages appear; own messages sit right, the passenger's left, today's are "Today, ".
    @Test
    public void chatLoadsSendsAndReceives() {
        DriverRidesDetailsActivty ride = openRide(openHome(), 0, 301);
        click(ride, R.id.ivChat);
        // Kept so that the same chat can be opened again at the end with identical extras.
        Intent chatIntent = awaitStarted(ride);
        ChatActivity chat = open(ChatActivity.class, chatIntent);
        RecyclerView list = chat.findViewById(R.id.rvChat);
        // The first stored message comes from the passenger and sits at START; the second is the
        // driver's own and sits at END.
        await("the chat to load", () -> rows(list).size() == 2);
        assertEquals("Hello, my flight lands on time.", text(rows(list).get(0), R.id.tvMessage));
        assertEquals(Gravity.START, side(rows(list).get(0)));
        assertEquals(Gravity.END, side(rows(list).get(1)));

        click(chat, R.id.ivChatSample);
        // The quick-message dialog is found by the id of the list it holds, not by its type.
        Dialog quick = shownDialog(R.id.ChatrvDriverList);
        RecyclerView samples = quick.findViewById(R.id.ChatrvDriverList);
        await("the quick messages", () -> rows(samples).size() == 5);
        // Tapping the second sample must both close the dialog and copy its text into etChat.
        rows(samples).get(1).performClick();
        assertFalse(quick.isShowing());
        assertEquals("I have arrived at the pickup point", text(chat.findViewById(android.R.id.content), R.id.etChat));
        click(chat, R.id.ivSend);
        // The input emptying is the sign that the send finished. Only after that is the new chat,
        // index 2 after the two loaded ones, read from the server.
        await("the message to be sent", () -> text(chat.findViewById(android.R.id.content), R.id.etChat).isEmpty());
        JsonObject sent = server.chats().get(2).getAsJsonObject();
        // Four fields are joined with spaces so that a single assertion checks ride, sender,
        // receiver and text together.
        assertEquals("301 11 501 I have arrived at the pickup point", sent.get("rideId").getAsString() + " " + sent.get("senderId").getAsString()
                + " " + sent.get("receiverId").getAsString() + " " + sent.get("message").getAsString());
        View mine = rows(list).get(2);
        assertEquals(Gravity.END, side(mine));
        assertTrue(text(mine, R.id.tvTime).startsWith("Today, "));

        // The format puts the day part before the first space and the time with AM/PM after it.
        // For example, a time of 02.30 PM is expected to show as "Today, 02.30 PM".
        String now = new SimpleDateFormat("dd-MMM-yy hh.mm aa").format(new Date());
        push("501", "Thanks, see you at gate 3", now);
        // A push from sender 777 belongs to another chat, so the list grows only from 3 to 5 rows,
        // with one row for each push from 501.
        push("777", "Not for this chat", now);
        // A date that is not today is expected to appear exactly as sent, with no "Today, "
        // prefix.
        push("501", "Sent earlier", "01-Jan-20 09.15 AM");
        List<View> rows = rows(list);
        assertEquals(5, rows.size());
        assertEquals("Thanks, see you at gate 3", text(rows.get(3), R.id.tvMessage));
        assertEquals(Gravity.START, side(rows.get(3)));
        assertEquals("Today, " + now.substring(now.indexOf(' ') + 1), text(rows.get(3), R.id.tvTime));
        assertEquals("01-Jan-20 09.15 AM", text(rows.get(4), R.id.tvTime));

        // The pushes reached only the messaging service, so the reloaded list holds the two stored
        // messages plus the one the driver sent.
        RecyclerView reloaded = open(ChatActivity.class, chatIntent).findViewById(R.id.rvChat);
        await("the chat to reload", () -> rows(reloaded).size() == 3);
        assertEquals("I have arrived at the pickup point", text(rows(reloaded).get(2), R.id.tvMessage));
    }

    /** A chat push as the messaging service receives it (notification type 6). */
    private void push(String sender, String message, String datetime) {
        // The keys mirror a received chat push. receiverId and rideId match the ride chat that is
        // open, so a matching sender is shown in it.
        Map<String, String> data = new HashMap<>();
        data.put("notification_type", "6");
        data.put("title", "Kevin Tan");
        data.put("message", message);
        data.put("senderId", sender);
        data.put("receiverId", "11");
        data.put("rideId", "301");
        data.put("datetime", datetime);
        // The service is built by Robolectric and its onMessageReceived is called directly, so no
        // messaging backend is involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        await("the push", () -> true);
    }

    /** The side of the screen a message bubble sits on. */
    private static int side(View row) {
        // The cast assumes that layoutCell's parent is a FrameLayout; any other parent would throw
        // ClassCastException.
        return ((FrameLayout.LayoutParams) row.findViewById(R.id.layoutCell).getLayoutParams()).gravity;
    }
}
