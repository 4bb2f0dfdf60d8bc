/*
 * Click handler chosen by kind. Kind 0 opens the friend-selection dialog from the diary editor.
 * Kind 1 runs a Function0 directly. Other kinds invoke a PromptDialog's open callback and then
 * dismiss the dialog. The target must be the type that its kind casts to.
 */
package app.diary;

import android.view.View;

import app.dialog.PromptDialog;
import app.diary.selectfriend.SelectFriendDialogFragment;
import com.zhy.qianyan.view.DefenderActionButton;
import kotlin.jvm.functions.Function0;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // Same preparation as before the other editor dialogs: pending selection off and
                // mode 0 set before the dialog is shown on the child fragment manager.
                editDiaryFragment.getViewModel().setPendingSelect(false);
                editDiaryFragment.selectMode(0);
                new SelectFriendDialogFragment().show(editDiaryFragment.getChildFragmentManager(), "SelectFriendDialogFragment");
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            default:
                PromptDialog promptDialog = (PromptDialog) this.target;
                // The callback runs before dismissal, while the dialog is still attached.
                promptDialog.getOpenCallback().invoke();
                promptDialog.dismiss();
                return;
        }
    }
}
