/*
 * Lazily supplies one of two values, chosen by kind: a DiaryListFragment's "is_private" argument,
 * or a new TeenagerModeDiaryRecordPagingSource built from a TeenagerModeVipViewModel's repository.
 * The target must be the type that its kind casts to, or invoke throws ClassCastException.
 */
package app.diary;

import android.os.BaseBundle;

import app.paging.TeenagerModeDiaryRecordPagingSource;
import app.teenager.TeenagerModeVipViewModel;
import kotlin.jvm.functions.Function0;

public final class ArgumentIntSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ArgumentIntSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseBundle arguments = ((DiaryListFragment) this.target).getArguments();
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("is_private"));
                }
                // With no arguments bundle the flag reads as 0, the same value getInt gives for a
                // missing key.
                return 0;
            default:
                // Every kind other than 0 lands here, and each call builds a fresh paging source.
                return new TeenagerModeDiaryRecordPagingSource(((TeenagerModeVipViewModel) this.target).getRepository());
        }
    }
}
