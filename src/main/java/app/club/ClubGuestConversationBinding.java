package app.club;

import android.os.Bundle;

import com.zhy.qianyan.ui.message.ConversationFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 reads a ConversationFragment's "is_focus_me" argument: false when the arguments or the
 * key are missing.
 */
public final class ClubGuestConversationBinding implements Function0<Boolean> {
    public final int kind;
    public final ConversationFragment fragment;

    public ClubGuestConversationBinding(int kind, ConversationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Boolean invoke() {
        Bundle arguments = this.fragment.getArguments();
        return arguments != null && arguments.getBoolean("is_focus_me");
    }
}
