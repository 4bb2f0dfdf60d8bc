/*
 * Click handler with two modes. Kind 0 switches an edit-diary fragment to mode 1; any other kind
 * clears a comment input fragment's selected image by calling l with null on the view model's
 * selectedImage.
 */
package app.diary;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.comment.CommentInputFragment;

public final class FragmentTabClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentTabClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EditDiaryFragment) this.fragment).selectMode(1);
                break;
            default:
                ((CommentInputFragment) this.fragment).getViewModel().selectedImage.l(null);
                break;
        }
    }
}
