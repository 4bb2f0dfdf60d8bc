/*
 * Page-change callback that records each incoming index as the DiaryListViewModel's page and then
 * forwards it to an optional listener. For 4, the page becomes 4 and the listener, if set,
 * receives 4; with no listener only the page is updated.
 */
package app.diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexUpdateListener implements Function1 {
    public final DiaryListViewModel viewModel;
    public final Function1 listener;

    public IndexUpdateListener(DiaryListViewModel diaryListViewModel, Function1 function1) {
        this.viewModel = diaryListViewModel;
        this.listener = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int intValue = ((Integer) p0).intValue();
        this.viewModel.page = intValue;
        Function1 function1 = this.listener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(intValue));
        }
        return Unit.INSTANCE;
    }
}
