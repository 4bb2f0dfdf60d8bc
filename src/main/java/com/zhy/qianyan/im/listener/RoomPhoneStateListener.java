/*
 * Turns off the room's local microphone and changes room voice while a phone call is answered,
 * then puts them back after the call ends. A call goes from OFFHOOK to IDLE, and the fields carry
 * the saved sound state and whether an answered call is in progress between those two callbacks.
 */
package com.zhy.qianyan.im.listener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zhy.qianyan.im.manager.ChatMicrophoneManager;
import com.zhy.qianyan.im.manager.RtcClient;

public class RoomPhoneStateListener extends PhoneStateListener {
    private Context context;
    private boolean isSoundOff = true;
    private boolean isInitCallState = true;
    private boolean isOffHook = false;
    public RoomPhoneStateListener(Context context){
        this.context = context;
    }
    /**
     * @param state          手机当前状态
     * @param incomingNumber 来电的电话号码
     */
    @Override public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // The first callback is ignored because registering the listener delivers the current
        // state at once rather than a change.
        if (isInitCallState) {
            isInitCallState = false;
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://空闲状态 电话挂断
                // IDLE after ringing without an answer changes nothing, since only OFFHOOK sets
                // this flag.
                if (!isOffHook) {
                    break;
                }
                isOffHook = false;
                RtcClient.Companion.get().setLocalMicEnable(true);
                // Passes back the value saved at OFFHOOK; nothing is restored if no call was
                // answered.
                ChatMicrophoneManager.getInstance(context).enableRoomChatVoice(isSoundOff);

                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 通信状态 接听电话
                // Saves the room sound state before changing it for the call, so IDLE can pass it
                // back.
                isSoundOff = ChatMicrophoneManager.getInstance(context).getSoundIsOff();
                isOffHook = true;
                RtcClient.Companion.get().setLocalMicEnable(false);
                ChatMicrophoneManager.getInstance(context).enableRoomChatVoice(true);


                break;

        }
    }

}
