/*
 * Extends the OPPO push service so each of its three message kinds is first handled by the parent
 * and then logged under the RongIm tag.
 */
package com.zhy.qianyan.im.listener;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.zhy.qianyan.utils.LogUtil;

public class OppoPushMessageService extends PushService {
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        LogUtil.d("RongIm", "processMessage"+ commandMessage.toString());
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        appMessage.getContent();
        LogUtil.d("RongIm", "processMessage"+ appMessage.toString());

    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Unlike the other two overloads, the parent receives the application context here.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        sptDataMessage.getContent();
        LogUtil.d("RongIm", "processMessage"+ sptDataMessage.toString());
    }
}
