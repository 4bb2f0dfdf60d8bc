package app.message;

import android.content.Context;
import android.view.View;

import app.conversation.RecentContactItem;
import app.dialog2.OptionListDialog;
import java.util.List;

/**
 * Long press on a conversation opens a dialog with a single delete option.
 */
public final class ConversationLongPressHandler implements Bb.q_2 {
    public final MessageFragment fragment;

    public ConversationLongPressHandler(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        int intValue = (Integer) obj2;
        RecentContactItem recentContactItem = (RecentContactItem) obj3;
        Cb.n_2.f(view, "<unused var>");
        Cb.n_2.f(recentContactItem, "conversationBean");
        MessageFragment messageFragment = this.fragment;
        Context requireContext = messageFragment.requireContext();
        Cb.n_2.e(requireContext, "requireContext(...)");
        List b = ob.n_2.b("删除会话");
        // The confirm action receives the pressed position, the fragment and the pressed item.
        ConfirmDialogAction confirm = new ConfirmDialogAction(intValue, messageFragment, recentContactItem);
        OptionListDialog dialog = new OptionListDialog(requireContext, b, confirm);
        dialog.show();
        // Always returns FALSE, whatever the user later picks.
        return Boolean.FALSE;
    }
}
