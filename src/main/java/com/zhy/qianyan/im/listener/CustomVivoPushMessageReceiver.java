/*
 * Extends Rong's vivo push receiver to log notification clicks after the parent handles them, and
 * to log the registration id when it arrives.
 */
package com.zhy.qianyan.im.listener;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.zhy.qianyan.utils.LogUtil;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class CustomVivoPushMessageReceiver extends VivoPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtil.d("RongIm", "CustomVivoPushMessageReceiver=Clicked="+ msg.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // Only logs the id; the parent handler is not called here.
        LogUtil.d("RongIm", "onReceiveRegId=="+ s);
    }
}
