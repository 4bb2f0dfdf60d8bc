/*
 * Sends the text typed in the input field when clicked, but only while the host's proxy reports
 * hasMoreMessages; otherwise the click does nothing.
 */
package app.chat.audio;

import android.view.View;

import app.chat.input.InputViews;

import chat.ait.AitMessageContainer;
import chat.ait.MessageListProxy;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class SendTextClickListener implements View.OnClickListener {

    public final AudioRecordPanel panel;

    public SendTextClickListener(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final void onClick(View view) {
        AitMessageContainer aitMessageContainer = this.panel.host;
        MessageListProxy messageListProxy = aitMessageContainer.getProxy();
        if (messageListProxy.hasMoreMessages()) {
            InputViews inputViews = this.panel.inputViews;
            // The text is not checked for being empty, so an empty field still builds a message.
            String obj = inputViews.contentEdit.getText().toString();
            IMMessage createTextMessage = MessageBuilder.createTextMessage(aitMessageContainer.getSessionId(), aitMessageContainer.getSessionTypeEnum(), obj);
            messageListProxy.onMessageUpdated(createTextMessage);
            // Cleared before updateSendState so that the send state is computed from the now-empty
            // field.
            inputViews.contentEdit.setText("");
            this.panel.updateSendState(inputViews.contentEdit);
        }
    }
}
