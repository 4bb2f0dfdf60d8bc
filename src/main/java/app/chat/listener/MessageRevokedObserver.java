/*
 * Logs each revoke notification under ImTrace and posts a NotifyMessageRevokedRunnable so every
 * revokeListeners entry gets onMessageRevoked. It may then store a revoke tip through
 * MessageHelper.saveRevokeTip. The post is made first, under the dispatcher's monitor; the tip is
 * written afterwards on the calling thread, outside that lock.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.io.Serializable;

import app.chat.MessageHelper;

public final class MessageRevokedObserver implements Observer<RevokeMsgNotification>, Serializable {
    public final MessageDispatcher dispatcher;

    public MessageRevokedObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(RevokeMsgNotification event) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        RevokeMsgNotification notification = event;
        String sessionId = notification.getMessage().getSessionId();
        String content = notification.getMessage().getContent();
        MsgTypeEnum msgType = notification.getMessage().getMsgType();
        long time = notification.getMessage().getTime();
        StringBuilder logLine = new StringBuilder("消息撤回观察者:").append(sessionId).append(" ").append(content).append(" ");
        logLine.append(msgType);
        logLine.append(" ");
        logLine.append(time);
        Log.d("ImTrace", logLine.toString());
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new NotifyMessageRevokedRunnable(messageDispatcher, notification));
        }
        // only two-way revokes of messages sent within the last 48 hours leave a tip
        if (notification.getMessage() != null && (notification.getRevokeType() != RevokeType.P2P_ONE_WAY_DELETE_MSG && notification.getRevokeType() != RevokeType.TEAM_ONE_WAY_DELETE_MSG && (notification.getNotificationType() != 2 && System.currentTimeMillis() - notification.getMessage().getTime() <= 172800000L))) {
            // This is reached only when getNotificationType() is not 2 and neither one-way delete
            // type applies. A message sent 50 hours ago is 180000000 ms old, past the 172800000
            // limit, so it gets no tip.
            MessageHelper messageHelper = MessageHelper.INSTANCE;
            IMMessage message = notification.getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
            String revokeAccount = notification.getRevokeAccount();
            // A null revoke account throws here, after the listeners were already scheduled.
            Intrinsics.checkNotNullExpressionValue(revokeAccount, "getRevokeAccount(...)");
            messageHelper.saveRevokeTip(message, revokeAccount);
        }
    }
}
