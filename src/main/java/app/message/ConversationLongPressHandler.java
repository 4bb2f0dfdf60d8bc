/*
 * Handles a long press on a recent-conversation row. It shows a menu dialog with a single
 * delete-conversation entry, and a ConfirmDialogAction built from the row position, the fragment
 * and the item handles the choice. It returns Boolean.FALSE rather than Unit.
 */
package app.message;

import android.content.Context;
import android.view.View;

import app.conversation.RecentContactItem;
import app.dialog2.MessageMenuDialog;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationLongPressHandler implements Function3 {
    public final MessageFragment fragment;

    public ConversationLongPressHandler(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        // Unlike the tap handler, this one keeps the position, because the confirm action is built
        // with it.
        int intValue = (Integer) obj2;
        RecentContactItem recentContactItem = (RecentContactItem) obj3;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(recentContactItem, "conversationBean");
        MessageFragment messageFragment = this.fragment;
        Context requireContext = messageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        List b = CollectionsKt.listOf("删除会话");
        ConfirmDialogAction confirm = new ConfirmDialogAction(intValue, messageFragment, recentContactItem);
        MessageMenuDialog dialog = new MessageMenuDialog(requireContext, b, confirm);
        dialog.show();
        return Boolean.FALSE;
    }
}
