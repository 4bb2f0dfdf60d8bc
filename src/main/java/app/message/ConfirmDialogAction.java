/*
 * Two-argument callback that opens a confirmation dialog for removing one recent conversation from
 * the message list. The contact and the row position are fixed when the object is built. The index
 * and label passed to invoke are only unboxed and null-checked, so any chosen item leads to the
 * same dialog.
 */
package app.message;

import androidx.fragment.app.FragmentActivity;

import app.conversation.RecentContactItem;
import app.dialog2.AlertDialogBuilder;
import app.chat.MessageHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogAction implements Function2 {
    public final MessageFragment fragment;
    public final RecentContactItem contact;
    public final int position;

    public ConfirmDialogAction(int position, MessageFragment messageFragment, RecentContactItem recentContactItem) {
        this.fragment = messageFragment;
        this.contact = recentContactItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object index, Object label) {
        ((Number) index).intValue();
        Intrinsics.checkNotNullParameter((String) label, "<unused var>");
        MessageFragment messageFragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so no dialog is built in that case.
        FragmentActivity activity = messageFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        RecentContactItem recentContactItem = this.contact;
        int position = this.position;
        // The dialog's positive action deletes the conversation on the IM side and drops its row
        // at the captured position; this method just shows the dialog.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        // The title, message and positive-button text all come from the app's string resources.
        alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(2131952039));
        alertDialogBuilder.setTitle(2131952786);
        alertDialogBuilder.setPositiveText(2131952037);
        // The lambda captures the contact and position read above, so both the deletion and the
        // row removal act on the item fixed when this action was created.
        alertDialogBuilder.positiveListener = () -> {
            MessageHelper.deleteRecentContact(recentContactItem.recentContact.getContactId(), recentContactItem.recentContact.getSessionType());
            messageFragment.getFooterAdapter().removeItem(position);
            return Unit.INSTANCE;
        };
        alertDialogBuilder.show();
        return Unit.INSTANCE;
    }
}
