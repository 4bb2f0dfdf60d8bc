package app.diary;

import androidx.lifecycle.Lifecycle;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;

public final class DiaryListUpdater implements Bb.l_2 {
    public final DiaryDetailActivity activity;

    public DiaryListUpdater(DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public final Object m(Object obj) {
        W0.N0_2 pagingData = (W0.N0_2) obj;
        // Null paging data is ignored.
        if (pagingData == null) {
            return nb.s_2.a;
        }
        // The adapter must be set before data arrives, or this ends in a throw. The activity's
        // lifecycle is passed along with the data.
        W0.Q0_2 diaryAdapter = this.activity.diaryAdapter;
        if (diaryAdapter == null) {
            Cb.n_2.m("mDiaryAdapter");
            throw null;
        }
        Lifecycle lifecycle = this.activity.getLifecycle();
        Cb.n_2.e(lifecycle, "<get-lifecycle>(...)");
        diaryAdapter.g(lifecycle, pagingData);
        return nb.s_2.a;
    }
}
