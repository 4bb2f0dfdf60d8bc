package app.talk2;

import android.os.Bundle;

import com.zhy.qianyan.ui.message.ConversationFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 reads a ConversationFragment's "user_id" argument as an Integer: -1, newInstance's
 * default, when the arguments or the key are missing.
 */
public final class AccountIdProvider implements Function0<Integer> {
    public final int kind;
    public final ConversationFragment fragment;

    public AccountIdProvider(int kind, ConversationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Integer invoke() {
        Bundle arguments = this.fragment.getArguments();
        return arguments != null ? arguments.getInt("user_id", -1) : -1;
    }
}
