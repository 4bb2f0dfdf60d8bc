/*
 * Runs one of three actions chosen by kind, each on a target cast to the type that kind expects: a
 * mode check on a DiaryListFragment, a retry on a CommentListActivity's adapter, or a dialog shown
 * on an activity.
 */
package app.diary;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import com.zhy.qianyan.ui.message.CommentListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public CommentActionSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.target;
                // Modes 0 and 2 give false, and every other mode gives true; for example, mode 1
                // gives true.
                if (diaryListFragment.getMode() == 0 || diaryListFragment.getMode() == 2) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 1:
                ((CommentListActivity) this.target).getCommentAdapter().retry();
                return Unit.INSTANCE;
            default:
                // ModeSupplier makes the same call with true, so the flag is the only difference
                // between the two.
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) this.target, false, null);
                return Unit.INSTANCE;
        }
    }
}
