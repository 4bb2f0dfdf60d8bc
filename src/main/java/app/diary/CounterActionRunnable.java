/*
 * Zero-argument action chosen by kind. For a DiaryListFragment it steps the view model's page back
 * by one and reports the new page to the fragment's page listener. For any other kind it runs a
 * ReportOrUserInfoAction.
 */
package app.diary;

import app.chat.sticker.ReportOrUserInfoAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterActionRunnable implements Function0 {
    public final int kind;
    public final Object target;

    public CounterActionRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.target;
                // The page is decremented first so the listener sees the new value: page 3 becomes
                // 2, and the listener receives 2.
                diaryListFragment.getDiaryViewModel().page = diaryListFragment.getDiaryViewModel().page - 1;
                Function1 function1 = diaryListFragment.pageListener;
                // With no listener registered, only the view model changes.
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(diaryListFragment.getDiaryViewModel().page));
                }
                return Unit.INSTANCE;
            default:
                ((ReportOrUserInfoAction) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
