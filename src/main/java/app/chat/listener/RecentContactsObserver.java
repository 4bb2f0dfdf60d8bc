/*
 * Filters each batch of changed recent contacts and posts a DispatchTask, built with this
 * dispatcher, 1 and the filtered list, to the dispatcher's mainHandler. A contact is kept only if
 * its recent message id is non-empty. It must also be either a non-custom message or carry a
 * BaseAttachment whose type is not UserMicrophoneMessage, ChatGift or EntranceMessage.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;
import logging.MessageLogFormatter;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.chat.custom.AttachmentType;
import app.chat.custom.BaseAttachment;
import tasks.DispatchTask;

public final class RecentContactsObserver implements Observer<List<RecentContact>>, Serializable {
    public final MessageDispatcher dispatcher;

    public RecentContactsObserver(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(List<RecentContact> list) {
        MessageDispatcher messageDispatcher = this.dispatcher;
        ArrayList<RecentContact> resultList = new ArrayList<>();
        List<RecentContact> contacts = list;
        // A null list throws here, before anything is logged or posted.
        Intrinsics.checkNotNull(contacts);
        for (RecentContact message : contacts) {
            String recentMessageId = message.getRecentMessageId();
            // A null id is treated as empty, so such contacts are dropped instead of failing on
            // length().
            if (recentMessageId == null) {
                recentMessageId = "";
            }
            if (recentMessageId.length() > 0) {
                // Custom messages with a null or non-BaseAttachment attachment are dropped, while
                // non-custom messages are kept whatever their attachment.
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment != null && (attachment instanceof BaseAttachment)) {
                        AttachmentType attachmentType = ((BaseAttachment) attachment).getType();
                        if (attachmentType != AttachmentType.UserMicrophoneMessage && attachmentType != AttachmentType.ChatGift && attachmentType != AttachmentType.EntranceMessage) {
                            resultList.add(message);
                        }
                    }
                } else {
                    resultList.add(message);
                }
            }
            // Every contact is logged, including dropped ones. The result keeps input order, and
            // an empty result is still posted.
            Log.d("ImTrace", "最近会话观察者:" + MessageLogFormatter.format(message));
        }
        synchronized (messageDispatcher) {
            messageDispatcher.mainHandler.post(new DispatchTask(messageDispatcher, 1, resultList));
        }
    }
}
