/*
 * One click listener type covers three actions, picked by kind. Kind 0 switches the diary editor
 * to mode 3, kind 1 clears a CommonEditText, and any other kind dismisses the comment input
 * dialog.
 */
package app.diary;

import android.view.View;
import app.comment.CommentInputFragment;
import com.zhy.qianyan.view.CommonEditText;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EditDiaryFragment) this.target).selectMode(3);
                return;
            case 1:
                ((CommonEditText) this.target).binding.editText.getText().clear();
                return;
            default:
                ((CommentInputFragment) this.target).dismiss();
                return;
        }
    }

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
