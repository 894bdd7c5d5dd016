/*
 * Turns each incoming data message into a system notification. onMessageReceived hands the payload
 * map to sendNotificationPost, which picks the tap target by notification_type and stores it in
 * the shared intent field. It then wraps that target in a PendingIntent and posts it on one fixed
 * channel under one fixed id. Type 6 chat messages also go out as an in-package broadcast carrying
 * the chat as JSON.
 */
package com.evvatec.serviceprovider.Notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.evvatec.serviceprovider.Dispatcher.activities.DispatcherHomeActivity
import com.evvatec.serviceprovider.Driver.activities.ChatActivity
import com.evvatec.serviceprovider.Driver.activities.DriverHomeActivity
import com.evvatec.serviceprovider.R
import models.Chat

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * sendNotificationPost sets this on every call before reading it; because it is lateinit,
     * reading it before the first message throws.
     */
    internal lateinit var  intent: Intent


    companion object {

        private const val TAG = "MyFMService"
    }

    override fun onCreate() {
        super.onCreate()
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only the data map is used; any notification block in the RemoteMessage is ignored here.
        val    notification = remoteMessage.data
        sendNotificationPost(notification)
    }


    private fun sendNotificationPost(payload: Map<String, String>) {

        try {


            val manager =
                this@MyFirebaseMessagingService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            Log.d(TAG, "sendNotification$payload")

            // This is the default target, and each branch below overwrites it. Types 2 and 3, and
            // any unlisted type, all end at DispatcherHomeActivity with data as the id extra.
            intent = Intent(this, DispatcherHomeActivity::class.java)

            // equals on a nullable String returns false for null, so a payload without
            // notification_type falls through to the final else.
            if (payload["notification_type"].equals("2")
            ) {
                intent =
                    Intent(
                        this,
                        DispatcherHomeActivity::class.java
                    )
                intent.putExtra(
                    "id",
                    payload["data"]
                )
            } else if (payload["notification_type"].equals(
                    "3"
                )
            ) {
                intent =
                    Intent(
                        this,
                        DispatcherHomeActivity::class.java
                    )
                intent.putExtra(
                    "id",
                    payload["data"]
                )
            } else if (payload["notification_type"].equals(
                    "5"
                )
            ) {
                // Type 5 is the only branch that opens DriverHomeActivity with an id extra.
                intent =
                    Intent(
                        this,
                        DriverHomeActivity::class.java
                    )
                intent.putExtra(
                    "id",
                    payload["data"]
                )
            } else if (payload["notification_type"].equals(
                    "6"
                )
            ) {

                //Handle chat notification

                val chat = Chat()
                chat.setSenderId(payload["senderId"])
                chat.setReceiverId(payload["receiverId"])
                chat.setRideId(payload["rideId"])
                chat.setMessage(payload["message"])
                chat.setDatetime(payload["datetime"])

                // This sets the field, which is the notification's tap target. The local intent
                // declared next shadows it, so the broadcast's extras never reach the
                // notification.
                intent = Intent(this, DriverHomeActivity::class.java)
                val intent = Intent()
                intent.action = "MessageReceived"
                // setPackage limits delivery to receivers in this app, which can rebuild the Chat
                // from the JSON in the data extra.
                intent.setPackage(packageName)
                intent.putExtra("data", Gson().toJson(chat))
                sendBroadcast(intent)

            } else {
                intent =
                    Intent(
                        this,
                        DispatcherHomeActivity::class.java
                    )
                intent.putExtra(
                    "id",
                    payload["data"]
                )
            }


            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent whose extras are replaced by the latest message's.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs a registered channel to show; creating an
                // existing channel id again does not duplicate it.
                val channel = NotificationChannel("smartlimodriverdispatcher", "my channel", NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = "channel description"
                // Register the channel with the system.
                manager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(this, "smartlimodriverdispatcher")
                .setSmallIcon(R.drawable.logo2)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)

            builder.setContentIntent(pendingIntent)
            builder.setContentTitle(payload["title"])
            builder.setContentText(payload["message"])

            // Chat messages from the user whose chat is currently open are not shown as a notification.
            if(payload["notification_type"].equals("6")){
                if(ChatActivity.chatwithId!=payload["senderId"])
                    // The fixed id 12 makes each new notification replace the previous one rather
                    // than stack.
                    manager.notify(12, builder.build())
            } else
                manager.notify(12, builder.build())


        } catch (ex: Exception) {
            // Any exception while building or posting is logged, and that message gets no
            // notification.
            Log.e(TAG, "sendNotificationPost", ex)
        }
    }
}
