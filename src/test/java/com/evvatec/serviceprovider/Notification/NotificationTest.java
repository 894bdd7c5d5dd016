/*
 * Tests how MyFirebaseMessagingService handles data messages. message() builds each payload, and
 * deliver() clears posted notifications, runs onMessageReceived, drains the main looper and reads
 * the notification posted under id 12. The first test checks the channel, title, text, icon and
 * tap target for five notification types. The second opens a ChatActivity for ride 301 and shows
 * that a type-6 message from sender 501 lands in the open chat's list instead of posting. Once
 * that chat is paused and stopped, the same message posts. Because deliver cancels everything
 * first, a null result means this delivery posted nothing.
 */
package com.evvatec.serviceprovider.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.AppTestBase;
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity;
import com.evvatec.serviceprovider.Driver.activities.ChatActivity;
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity;
import com.evvatec.serviceprovider.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationTest extends AppTestBase {

    // N1: each kind of data message posts its title and text on the app's channel; a tap opens the screen its type names.
    @Test
    public void dataMessagePostsNotificationThatOpensItsScreen() {
        // targets runs parallel to types, so index i of one pairs with index i of the other: types
        // "2", "3" and "9" expect DispatcherHomeActivity, and "5" and "6" expect
        // DriverHomeActivity.
        Class<?>[] targets = {DispatcherHomeActivity.class, DispatcherHomeActivity.class, DriverHomeActivity.class,
                DriverHomeActivity.class, DispatcherHomeActivity.class};
        String[] types = {"2", "3", "5", "6", "9"};
        for (int i = 0; i < types.length; i++) {
            // The text differs per type, so only this round's notification can satisfy the text
            // assertion below.
            Notification n = deliver(message(types[i], "508", "Text " + types[i]));
            assertEquals("smartlimodriverdispatcher", n.getChannelId());
            // Checks that the channel is registered with the manager, not just named on the
            // notification.
            assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
            assertEquals("Title " + types[i], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Text " + types[i], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.drawable.logo2, n.getSmallIcon().getResId());
            assertNotNull(n.getSmallIcon().loadDrawable(app));
            // getSavedIntent unwraps the PendingIntent to the Intent a tap would start.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // The type is the assertion message, so a failure names the type that opened the wrong
            // screen.
            assertEquals(types[i], targets[i].getName(), tap.getComponent().getClassName());
        }
    }

    // N1: a chat message (type 6) from the passenger whose chat is open shows in that ChatActivity and posts nothing;
    // once the chat is closed, the same message posts a notification.
    @Test
    public void chatMessageShowsInOpenChatElsePosts() {
        // Logging in first gives the chat screen a stored session, and ride 301 matches the rideId
        // that message() sends.
        logIn("driver", "drive11");
        Intent open = new Intent(app, ChatActivity.class).putExtra("data", server.ride(301).toString());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        RecyclerView list = chat.get().findViewById(R.id.rvChat);
        // The chat loads with two messages, so a count of 3 below means exactly the delivered
        // message was appended.
        await("the chat to load", () -> list.getAdapter().getItemCount() == 2);

        // Sender 501 is taken as the other party of the open ride 301 chat; null shows that no
        // notification was posted.
        assertNull(deliver(message("6", "501", "Landed, where are you?")));
        await("the message to show", () -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView has no child rows until it is measured and laid out, so findText would
        // find nothing without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, "Landed, where are you?"));

        // With the chat paused and stopped it no longer counts as open, so the identical message
        // now has to post.
        chat.pause().stop();
        assertNotNull(deliver(message("6", "501", "Landed, where are you?")));
    }

    /**
     * All values are strings, as a RemoteMessage data map requires; data and rideId both point at
     * ride 301, and receiverId is 11.
     */
    private static Map<String, String> message(String type, String senderId, String text) {
        Map<String, String> data = new HashMap<>();
        data.put("notification_type", type);
        data.put("title", "Title " + type);
        data.put("message", text);
        data.put("data", "301");
        data.put("senderId", senderId);
        data.put("receiverId", "11");
        data.put("rideId", "301");
        data.put("datetime", "01-Jan-25 10.00 AM");
        return data;
    }

    /** Hands the message to the registered service as the messaging host does; returns what it posted, or null. */
    private Notification deliver(Map<String, String> data) {
        // Cancelling all notifications means the read at the end sees only what this delivery
        // posted.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // setupService creates the service through its lifecycle; onMessageReceived is then called
        // directly with a RemoteMessage built from the map.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Idling runs work the service queued on the main thread, such as posting the notification
        // or updating an open chat.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was posted under this id.
        return shadowOf(manager).getNotification(12);
    }

    /**
     * Searches only rows currently laid out, skips rows without a tvMessage view, and matches on
     * exact text.
     */
    private static TextView findText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = list.getChildAt(i).findViewById(R.id.tvMessage);
            if (found != null && text.equals(found.getText().toString())) {
                return found;
            }
        }
        return null;
    }
}
