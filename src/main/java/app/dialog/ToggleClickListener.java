/*
 * Click handler with three behaviours chosen by kind. 0 toggles a PromptDialog checkbox, 1 sends a
 * comment, and any other value reloads a VipPurchaseFragment's gift list.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

import app.gift.VipPurchaseFragment;
import app.comment.CommentInputDialogFragment;
import app.flags.ReminderToasts;
import app.ui.binding.FragmentCommentInputBinding;

import com.zhy.qianyan.R;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                CompoundButton cbSelectNo = ((PromptDialog) target).binding.cbSelectNo;
                cbSelectNo.setChecked(!cbSelectNo.isChecked());
            }
            case 1 -> {
                CommentInputDialogFragment commentInputDialogFragment = (CommentInputDialogFragment) target;
                FragmentCommentInputBinding binding = commentInputDialogFragment.binding;
                // Throws if the comment dialog's view binding has already been cleared.
                Intrinsics.checkNotNull(binding);
                // isBlank treats whitespace-only input as empty, so "  " shows the toast and the
                // dialog stays open.
                if (StringsKt.isBlank(binding.etContent.getText().toString())) {
                    ReminderToasts.showShortToast(R.string.comment_content_cannot_be_empty);
                    return;
                }
                // The flag is set before dismiss, so it already reads true while the dialog is
                // being dismissed.
                commentInputDialogFragment.isSent = true;
                commentInputDialogFragment.dismiss();
            }
            default -> {
                ((VipPurchaseFragment) target).fetchGiftList();
            }
        }
    }
}
