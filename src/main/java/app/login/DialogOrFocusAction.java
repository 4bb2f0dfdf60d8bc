/*
 * Packs two unrelated callbacks into one Function0 chosen by type: type 0 dismisses an alert
 * dialog builder target, and any other type reads the is_focus_me flag from a conversation
 * fragment's arguments.
 */
package app.login;

import android.os.Bundle;

import app.dialog2.AlertDialogBuilder;

import com.zhy.qianyan.ui.message.ConversationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogOrFocusAction implements Function0 {
    public final int type;
    public final Object target;

    public DialogOrFocusAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((AlertDialogBuilder) target).dismiss();
                return Unit.INSTANCE;
            default:
                Bundle arguments = ((ConversationFragment) target).getArguments();
                // Missing arguments count as false rather than throwing.
                return arguments != null ? arguments.getBoolean("is_focus_me") : false;
        }
    }
}
