/*
 * Click handler whose behaviour is chosen by kind. With 0 it only reads the PromptDialog's
 * presenter and does nothing more; any other value dismisses a CommentInputDialogFragment.
 */
package app.dialog;

import android.view.View;

import app.comment.CommentInputDialogFragment;

import kotlin.Unit;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DismissClickListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        // target must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0 -> {
                ((PromptDialog) target).presenter.getClass();
                Unit unit = Unit.INSTANCE;
            }
            default -> {
                ((CommentInputDialogFragment) target).dismiss();
            }
        }
    }
}
