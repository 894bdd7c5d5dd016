/*
 * Runs the driver's chat with the passenger of one ride. onCreate parses the ride from the
 * intent's "data" extra, binds the views and loads the history through getChat. onStart then
 * registers a receiver for "MessageReceived" broadcasts and publishes the passenger id in the
 * static chatwithId; onStop undoes both. Sending appends the message to chatList at once and posts
 * it with insertMessage, which clears the input only on success. A dialog lists canned messages
 * fetched from the server, and tapping one copies its text into the input without sending it.
 */
package com.evvatec.serviceprovider.Driver.activities;

import Adapters.CustomAdapter;

import Connection.ApiCallBack;
import Connection.ApiConnection;

import CustomViews.MyTextViewRegular;

import Utils.Constants;
import Utils.Utils;

import ViewHolders.SampleViewHolder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evvatec.serviceprovider.Dispatcher.model.DriverMessageStatus;
import com.evvatec.serviceprovider.Driver.Adapter.ChatAdapter;
import com.evvatec.serviceprovider.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.BaseData;
import models.Chat;
import Utils.MapDeserializerDoubleAsIntFix;
import models.RideData;
import models.UserData;

import okhttp3.Headers;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivSend, ivClose, ivChatSample;
    /**
     * Static and shared across instances: the passenger whose chat is open (set in onStart,
     * back to "-1" in onStop), read by MyFirebaseMessagingService.
     */
    public static String chatwithId = "-1";
    private EditText etChat;
    private RecyclerView rvChat;
    private TextView tvTitle;
    private UserData userData;
    private ChatAdapter adapter;
    private RideData rideData;
    int pos;
    int listPosition = -1;
    /**
     * Passed to every ApiConnection call as its tag.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Backs the chat adapter. getChat swaps in a new list and a new adapter, so later appends from
     * the receiver and onClick go to whichever list is current.
     */
    List<Chat> chatList = new ArrayList<>();
    /**
     * Read by sampleAdapter through its listener on each call, so replacing the whole list after a
     * fetch shows up on the next notifyDataSetChanged.
     */
    private List<DriverMessageStatus> messageStatusList = new ArrayList<>();
    CustomAdapter sampleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ivSend = findViewById(R.id.ivSend);
        ivClose = findViewById(R.id.ivClose);
        ivChatSample = findViewById(R.id.ivChatSample);
        etChat = findViewById(R.id.etChat);
        rvChat = findViewById(R.id.rvChat);
        tvTitle = findViewById(R.id.tvTitle);
        userData = Constants.getUserData(this);
        // The launching intent must carry a "data" string extra holding RideData JSON; without
        // extras this line throws.
        rideData = new Gson().fromJson(getIntent().getExtras().getString("data"), RideData.class);
        tvTitle.setText(rideData.getGuest_name());
        ivSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivChatSample.setOnClickListener(this);
        tvTitle.setText(rideData.getGuest_name());
        // Starts with the empty list so the RecyclerView has an adapter before the history
        // arrives.
        adapter = new ChatAdapter(this, chatList);
        rvChat.setAdapter(adapter);
        getChat();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registration happens in onStart, so this pairing keeps the receiver active only while
        // the activity is visible.
        unregisterReceiver(broadcastReceiver);
        chatwithId = "-1";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only senders holding the app's signature permission (the app itself) reach the receiver.
        registerReceiver(broadcastReceiver,
                new IntentFilter("MessageReceived"), getPackageName() + ".permission.CHAT_MESSAGE", null);
        // Strips the ".0" a number formatted as a double gets, so "42.0" becomes "42" and matches
        // the string sender ids of incoming chats.
        chatwithId = rideData.getPassenger_id().replace(".0", "");
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry the Chat as JSON in the "data" extra.
            Chat chat = new Gson().fromJson(intent.getStringExtra("data"), Chat.class);
            // Only messages from this ride's passenger are appended; broadcasts from anyone else
            // are ignored.
            if (chat.getSenderId().equals(rideData.getPassenger_id().replace(".0", ""))) {
                chatList.add(chat);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }


        }
    };

    private void getChat() {
        userData = Constants.getUserData(getApplicationContext());
        Map<String, Object> params = new HashMap<>();
        // If the id prints as 17.0, the server receives "17".
        params.put("rideId", String.valueOf(rideData.getId()).replace(".0", ""));

        ApiConnection.connectPost(this, TAG, false, null, ApiCallBack.getChatMessage(userData.getToken(), params), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int requestCode) {
                Log.d("onResponseSuccess", response);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The project's MapDeserializerDoubleAsIntFix handles any Map<String, Object>
                // values inside the Chat objects.
                gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new MapDeserializerDoubleAsIntFix());
                Gson gson = gsonBuilder.create();

                Type type = new TypeToken<ArrayList<Chat>>() {
                }.getType();
                // The response must be a JSON array of Chat objects. It replaces the list,
                // including any message appended before the history arrived.
                chatList = gson.fromJson(response, type);

                // A new adapter is needed because the old one still holds the previous list
                // object.
                adapter = new ChatAdapter(ChatActivity.this, chatList);
                rvChat.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }

            @Override
            public void onResponseFailure(BaseData baseData, Headers headers, int requestCode) {
                // On any failure only a toast is shown, and the current chat list stays as it was.
                Utils.popToast(getApplicationContext(), baseData.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int requestCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });

    }


    /**
     * Scrolls only when there are at least two items; with five items it scrolls to index 4.
     */
    private void scrollToBottom() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 1)
            rvChat.getLayoutManager().smoothScrollToPosition(rvChat, null, adapter.getItemCount() - 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSend:
                if (!etChat.getText().toString().isEmpty()) {
                    // Pattern gives day, month abbreviation and two-digit year, then 12-hour time
                    // with a dot between hours and minutes and an AM/PM marker. The same string
                    // goes into the local Chat and the server request.
                    String currentDateTimeString = new SimpleDateFormat("dd-MMM-yy hh.mm aa").format(new Date());
                    // If either id is 0, the method returns silently: nothing is shown or sent and
                    // the typed text stays.
                    if (rideData.getDriver_id() == 0 || userData.getId() == 0)
                        return;

                    Chat chat = new Chat();
                    chat.setSenderId(String.valueOf(userData.getId()));
                    chat.setReceiverId(rideData.getPassenger_id().replace(".0", ""));
                    chat.setMessage(etChat.getText().toString().trim());
                    chat.setDatetime(currentDateTimeString);
                    chat.setRideId(String.valueOf(rideData.getId()).replace(".0", ""));
                    // Appending before the network call makes the message appear at once.
                    // insertMessage reads etChat again, so the input must not be cleared before
                    // that call.
                    chatList.add(chat);
                    adapter.notifyDataSetChanged();
                    scrollToBottom();
                    insertMessage(currentDateTimeString);

                } else {
                    Utils.popToast(this, "Please Enter Message");
                }
                break;
            case R.id.ivClose:
                this.onBackPressed();
                break;
            case R.id.ivChatSample:
                // Each tap builds a new dialog and starts a new fetch of canned messages.
                getDialog().show();
                break;
        }
    }

    /**
     * The window fills the screen with a transparent background, and the inner layout gets margins
     * of 10% of display height on top and bottom and 6% of width on each side. For example, a 2000
     * by 1080 display gives 200 px vertical margins and 6*1080/100 = 64 px side margins, because
     * integer division drops the fraction.
     */
    Dialog getDialog() {
        final Dialog dialog = new Dialog(this);
        // Remove Dialog border color
        Window window = dialog.getWindow();
        // Window features must be requested before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Inflate layout
        dialog.setContentView(R.layout.driver_chat_dialog);
        //Set Layout Params
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = 10 * window.getWindowManager().getDefaultDisplay().getHeight() / 100;
        layoutParams.bottomMargin = 10 * window.getWindowManager().getDefaultDisplay().getHeight() / 100;
        layoutParams.leftMargin = 6 * window.getWindowManager().getDefaultDisplay().getWidth() / 100;
        layoutParams.rightMargin = 6 * window.getWindowManager().getDefaultDisplay().getWidth() / 100;
        //Widgets Instances And Click Listeners
        LinearLayout mainLayout = dialog.findViewById(R.id.layoutDriverDialog);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(layoutParams);

        ImageView ivDriverClose = dialog.findViewById(R.id.ChativDriverClose);
        MyTextViewRegular tvDriverTitle = dialog.findViewById(R.id.ChattvDriverTitle);

        RecyclerView rvDriverList = dialog.findViewById(R.id.ChatrvDriverList);

        ProgressBar progress = dialog.findViewById(R.id.Chatprogress);

        rvDriverList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //set Adapter
        BindDriverMessageData(rvDriverList,dialog);

        tvDriverTitle.setText(R.string.showLocation);

        //get sample messages from server
        getDriverMessageData(progress);

        // Overwrites the title set just above, so "Report Trip" is what the dialog shows.
        tvDriverTitle.setText("Report Trip");


        ivDriverClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Shows the progress bar and hides it again on every outcome, success or any of the four
     * failure callbacks.
     */
    private void getDriverMessageData(ProgressBar progress) {
        progress.setVisibility(View.VISIBLE);
        ApiConnection.connectPost(this, TAG, false, null, ApiCallBack.getDriverFixMessage(userData.getToken()), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int requestCode) {
                Type type = new TypeToken<ArrayList<DriverMessageStatus>>() {
                }.getType();

                // The response must be a JSON array of DriverMessageStatus. The list is replaced
                // rather than filled, which works because the adapter reads the field each time.
                messageStatusList = new Gson().fromJson(response, type);

                sampleAdapter.notifyDataSetChanged();
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onResponseFailure(BaseData baseData, Headers headers, int requestCode) {
                progress.setVisibility(View.GONE);
                Utils.popToast(getApplicationContext(), baseData.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                progress.setVisibility(View.GONE);
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                progress.setVisibility(View.GONE);
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int requestCode) {
                progress.setVisibility(View.GONE);
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });
    }

    /**
     * Builds a CustomAdapter that delegates everything to the listener. Every row uses view type 0
     * and item id 0, and each row shows one canned status text.
     */
    private void BindDriverMessageData(RecyclerView rvSampleList, final Dialog dialog) {
        sampleAdapter = new CustomAdapter(new CustomAdapter.AdapterListener() {
            @Override
            public int getItemCount() {
                return messageStatusList.size();
            }

            @Override
            public long getItemId(int position) { return 0; }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SampleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_chat_sample, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final SampleViewHolder viewHolder = (SampleViewHolder) holder;
                final DriverMessageStatus message = messageStatusList.get(position);
                viewHolder.tvSample.setText(message.getStatus());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the tapped cell, puts its text into the input and closes the
                        // dialog; the driver still has to press send.
                        viewHolder.layoutCell.setBackgroundColor(getResources().getColor(R.color.colorGrey));
                        viewHolder.tvSample.setTextColor(getResources().getColor(R.color.white));
                        etChat.setText(message.getStatus());
                        dialog.dismiss();
                    }
                });
            }
        });

        rvSampleList.setAdapter(sampleAdapter);

    }

    /**
     * Reads the message from etChat, so it must run before the input is cleared. senderId goes as
     * the raw id value, while receiverId and rideId go as strings with ".0" stripped.
     */
    void insertMessage(String currentDateTimeString) {
        userData = Constants.getUserData(getApplicationContext());
        Map<String, Object> params = new HashMap<>();
        params.put("senderId", userData.getId());
        params.put("receiverId", rideData.getPassenger_id().replace(".0", ""));
        params.put("message", etChat.getText().toString().trim());
        params.put("datetime", currentDateTimeString);
        params.put("rideId", String.valueOf(rideData.getId()).replace(".0", ""));

        ApiConnection.connectPost(this, TAG, false, null, ApiCallBack.insertChatMessage(userData.getToken(), params), new ApiConnection.ConnectListener() {
            @Override
            public void onResponseSuccess(String response, Headers headers, int requestCode) {

                // The input is cleared only after the server accepts the message. On failure the
                // text stays for another try, and the message already appended to the list remains
                // there.
                etChat.setText("");

            }

            @Override
            public void onResponseFailure(BaseData baseData, Headers headers, int requestCode) {
                Utils.popToast(getApplicationContext(), baseData.getMessage());
            }

            @Override
            public void onFailure(Headers headers) {
                Utils.popToast(getApplicationContext(), getString(R.string.failureSignUp));
            }

            @Override
            public void onConnectionFailure() {
                Utils.popToast(getApplicationContext(), getString(R.string.errorCheckNet));
            }

            @Override
            public void onException(Headers headers, int requestCode) {
                Utils.popToast(getApplicationContext(), getString(R.string.errorSomething));
            }
        });

    }
}
