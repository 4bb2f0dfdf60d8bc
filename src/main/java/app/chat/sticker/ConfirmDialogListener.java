/*
 * On click, shows a delete confirmation dialog for the chat session sheet and then dismisses the
 * sheet. The dialog's confirm action is a SessionAction of kind 2 that holds the fragment.
 */
package app.chat.sticker;

import android.content.Context;
import android.view.View;

import com.zhy.qianyan.R;

import app.dialog2.AlertDialogBuilder;
import session.SessionAction;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements View.OnClickListener {

    public final ChatSessionSimpleFragment fragment;

    public ConfirmDialogListener(ChatSessionSimpleFragment chatSessionSimpleFragment) {
        this.fragment = chatSessionSimpleFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatSessionSimpleFragment fragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails before any dialog is built.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext);
        builder.setTitle(builder.getContext().getString(R.string.delete));
        builder.setMessage(R.string.dialog_chat_delete_message);
        builder.setPositiveText(R.string.btn_ok);
        builder.positiveListener = new SessionAction(2, fragment);
        Unit unit = Unit.INSTANCE;
        // The dialog is shown before the sheet is dismissed, using the context taken while the
        // fragment was still attached.
        builder.show();
        fragment.dismiss();
    }
}
