// Stand-in for RongCloud IMKit's RongExtension: a conversation's input bar, laid out by the app's
// rc_fr_conversation layout: the text input, its send button, and the plugin toggle that opens the board below
// the bar (the fragment hears the toggle).
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private View board;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the bar to the fragment's conversation: the send button sends the input's text into it. */
    public void setConversation(Conversation.ConversationType type, String targetId, ConversationFragment fragment, View board) {
        this.conversationType = type;
        this.targetId = targetId;
        this.board = board;
        EditText input = findViewById(R.id.rc_edit_text);
        findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText().toString().trim())) return;
            fragment.sendText(input.getText().toString());
            input.setText("");
        });
        findViewById(R.id.rc_plugin_toggle).setOnClickListener(v -> fragment.onPluginToggleClick(v, (android.view.ViewGroup) board));
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void collapseExtension() {
        board.setVisibility(View.GONE);
    }
}
