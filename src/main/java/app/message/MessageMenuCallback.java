/*
 * Handles a choice from a message's popup menu in ConversationFragment. The second argument is the
 * chosen item's label, and it selects the action for the message captured at construction. The
 * labels handled are delete, copy and recall message; any other label does nothing, and every path
 * returns Unit.
 */
package app.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.chat.MessageHelper;
import app.chat2.MessageListPanel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.ui.message.ConversationFragment;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMenuCallback implements Function2 {
    public final ConversationFragment fragment;
    public final IMMessage message;

    public MessageMenuCallback(ConversationFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p0).getClass();
        String text = (String) p1;
        Intrinsics.checkNotNullParameter(text, "text");
        switch (text) {
            case "删除消息":
            {
                MessageListPanel listController = fragment.getListController();
                if (listController != null) {
                    // When the fragment has no list controller yet, this choice is ignored.
                    listController.insertMessage(message, true);
                }
                return Unit.INSTANCE;
            }
            case "复制消息":
            {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                ClipboardManager clipboard = ContextCompat.getSystemService(context, ClipboardManager.class);
                if (clipboard != null) {
                    // The clip gets an empty label and the message content as plain text. If the
                    // clipboard service is unavailable, nothing is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText("",
                            message.getContent()));
                }
                return Unit.INSTANCE;
            }
            case "撤回消息":
            {
                MessageRecallTask recallTask = new MessageRecallTask(fragment,
                        message);
                RecallErrorHandler errorHandler = new RecallErrorHandler(fragment);
                // revokeMessage2 receives both helper objects. The error handler holds only the
                // fragment, while the recall task also holds the message.
                MessageHelper.revokeMessage2(recallTask, errorHandler, message);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
