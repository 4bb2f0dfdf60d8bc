/*
 * Failure callback that shows a toast when recalling a message fails; it receives an error code
 * and a message string.
 */
package app.message;

import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RecallErrorHandler implements Function2 {
    public final com.zhy.qianyan.ui.message.ConversationFragment fragment;

    public RecallErrorHandler(com.zhy.qianyan.ui.message.ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Number) obj).intValue();
        // The second argument must be a non-null String even though its value is never used; a
        // null makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter((String) obj2, "<unused var>");
        com.zhy.qianyan.ui.message.ConversationFragment conversationFragment = this.fragment;
        // Code 508 gets its own fixed text. Any other code is appended in parentheses, so code 7
        // ends the toast with (7).
        if (iIntValue == 508) {
            ToastUtils.showToast(conversationFragment, "发送时间超过2分钟的消息，不能被撤回");
        } else {
            ToastUtils.showToast(conversationFragment, "撤回消息失败(" + iIntValue + ')');
        }
        return Unit.INSTANCE;
    }
}
