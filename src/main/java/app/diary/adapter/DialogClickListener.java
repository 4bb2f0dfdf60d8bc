/*
 * Click listener whose kind chooses the action: kind 0 retries loading through the comment
 * adapter, and any other kind confirms a dialog.
 */
package app.diary.adapter;

import android.view.View;

import app.dialog2.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
        case 0:
            Function0<Unit> onRetry = ((CommentAdapter) this.target).getOnRetry();
            // With no retry handler set, the click does nothing.
            if (onRetry != null) {
                onRetry.invoke();
                return;
            }
            return;
        default:
            ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
            // The dialog's callback runs before the dialog is dismissed.
            confirmDialog.getCallback().invoke();
            confirmDialog.dismiss();
        }
    }
}
