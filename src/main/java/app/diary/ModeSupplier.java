/*
 * By kind, either reads a DiaryListFragment's status argument or shows showMireRenDialog with a
 * true flag on an activity.
 */
package app.diary;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ModeSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.target;
                BaseBundle arguments = diaryListFragment.getArguments();
                // The result is null when there are no arguments, while a bundle without status
                // gives 0.
                return arguments != null ? Integer.valueOf(arguments.getInt("status")) : null;
            default:
                // CommentActionSupplier's last kind makes this same call with false; the third
                // argument is null in both.
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) this.target, true, null);
                return Unit.INSTANCE;
        }
    }
}
