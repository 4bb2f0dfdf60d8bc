/*
 * Click handler with three modes chosen by kind. Kind 0 switches an edit-diary fragment to mode 2,
 * kind 1 sends a share message or first connects, and any other kind submits a comment.
 */
package app.diary;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.Login;
import app.chat.sticker.ShareDialog;
import app.comment.CommentInputFragment;

public final class TabClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public TabClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EditDiaryFragment) this.fragment).selectMode(2);
                break;
            case 1:
                boolean loggedIn = Login.isLoggedIn();
                ShareDialog shareDialog = (ShareDialog) this.fragment;
                // When not logged in, this click only requests a token and connects; the message
                // is not sent until a later click.
                if (!loggedIn) {
                    shareDialog.getViewModel().getImTokenAndConnect();
                    break;
                } else {
                    shareDialog.sendMessage();
                    break;
                }
            default:
                CommentInputFragment commentInputFragment = (CommentInputFragment) this.fragment;
                // Passes whatever the view model's error and toast message holders contain at
                // click time.
                commentInputFragment.sendComment(commentInputFragment.getViewModel().getErrorMessage().getValue(), commentInputFragment.getViewModel().getToastMessage().getValue());
                break;
        }
    }
}
