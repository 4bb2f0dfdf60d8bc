/*
 * Marks a message read on the list behind the emoticon provider and then deletes it through
 * MessageHelper, but only when that list is a MessageListAdapter; for any other adapter, or null,
 * nothing happens.
 */
package app.chat.holder;

import app.adapter.listener.ListAdapter;
import app.chat.MessageHelper;
import app.chat2.MessageListAdapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarkMessageReadAction implements Function0<Object> {
    public final EmoticonItemProvider adapter;
    public final IMMessage message;

    public MarkMessageReadAction(EmoticonItemProvider emoticonItemProvider, IMMessage message) {
        this.adapter = emoticonItemProvider;
        this.message = message;
    }

    @Override
    public Unit invoke() {
        ListAdapter<IMMessage> listAdapter = adapter.getAdapter();
        MessageListAdapter instance = listAdapter instanceof MessageListAdapter ? (MessageListAdapter) listAdapter : null;
        if (instance != null) {
            instance.markRead(message, true);
            // This sits inside the same check, so a message is deleted only after it has been
            // marked read.
            MessageHelper.deleteMessage(message);
        }
        return Unit.INSTANCE;
    }
}
