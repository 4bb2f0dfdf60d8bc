// Stand-in for Umeng push (U-Push) PushAgent (push: a plain stand-in by rule). There is no push server: registration hands
// this install a device token, and deliver() is the server's sending of a message to a token: the agent's message handler shows it,
// and a tap of one of U-Push's own channel (CLICK) goes to its click handler.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class PushAgent {
    static final String CLICK = "com.umeng.message.CLICK";
    private static PushAgent instance;
    private final Context context;
    private String deviceToken;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver tapped = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (notificationClickHandler != null) notificationClickHandler.handleMessage(context, new UMessage(new JSONObject(intent.getStringExtra("body"))));
                } catch (JSONException e) {
                    // a message the handler showed is JSON
                }
            }
        };
        ContextCompat.registerReceiver(this.context, tapped, new IntentFilter(CLICK), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceToken);
    }

    /** The push server sends a message (U-Push's JSON) to a device token; false when no registered install holds it. */
    public boolean deliver(String token, String message) throws JSONException {
        if (deviceToken == null || !deviceToken.equals(token)) return false;
        messageHandler.dealWithNotificationMessage(context, new UMessage(new JSONObject(message)));
        return true;
    }

    public void onAppStart() {
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
