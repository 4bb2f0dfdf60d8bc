// Stand-in for Umeng push (U-Push) message handler (push: a plain stand-in by rule). No push arrives, so nothing calls it.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
