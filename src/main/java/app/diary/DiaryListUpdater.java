/*
 * Feeds each PagingData emitted to the diary detail screen into its adapter, tied to the
 * activity's lifecycle. Null emissions are skipped. A call that arrives before the adapter field
 * is set throws the Kotlin uninitialized-property error.
 */
package app.diary;

import androidx.lifecycle.Lifecycle;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryListUpdater implements Function1 {
    public final DiaryDetailActivity activity;

    public DiaryListUpdater(DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        PagingData pagingData = (PagingData) obj;
        if (pagingData == null) {
            return Unit.INSTANCE;
        }
        PagingDataAdapter diaryAdapter = this.activity.mDiaryAdapter;
        if (diaryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDiaryAdapter");
            throw null;
        }
        Lifecycle lifecycle = this.activity.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // Passing a Lifecycle lets the adapter stop collecting when that lifecycle is destroyed.
        // Each new PagingData replaces the previous one.
        diaryAdapter.submitData(lifecycle, pagingData);
        return Unit.INSTANCE;
    }
}
