/*
 * Zero-argument action chosen by kind. It refreshes the paging adapter of a
 * DiaryScrapListFragment, a HistoryListFragment or an AddTalkToDiaryDialogFragment, or it builds a
 * page adapter for EditScrapActivity. Each target must be the type that its kind casts to.
 */
package app.diary;

import androidx.paging.PagingDataAdapter;

import app.account3.HistoryListFragment;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ScrapActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ScrapActionSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
                PagingDataAdapter pagingAdapterHelper = diaryScrapListFragment.adapter;
                // The adapter field is assigned late; while it is still null, this throws
                // UninitializedPropertyAccessException naming "mAdapter" instead of refreshing.
                if (pagingAdapterHelper != null) {
                    pagingAdapterHelper.refresh();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            case 1:
                int i = EditScrapActivity.INIT_FLAG;
                EditScrapActivity editScrapActivity = (EditScrapActivity) this.target;
                // A null activity throws here, before the adapter is created.
                Intrinsics.checkNotNullParameter(editScrapActivity, "fragmentActivity");
                EditScrapActivity.ScrapPageAdapter scrapPageAdapter = new EditScrapActivity.ScrapPageAdapter(editScrapActivity);
                // Each new adapter gets its own empty item list.
                scrapPageAdapter.items = new ArrayList();
                return scrapPageAdapter;
            case 2:
                ((HistoryListFragment) this.target).getPagingAdapter().refresh();
                return Unit.INSTANCE;
            // Kinds 3 and above refresh the dialog's adapter.
            default:
                ((AddTalkToDiaryDialogFragment) this.target).getAdapter().refresh();
                return Unit.INSTANCE;
        }
    }
}
