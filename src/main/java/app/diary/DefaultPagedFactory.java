/*
 * Builds a fresh DiaryUserPagingSource for one fixed user on every call. It uses the detail view
 * model's repository and passes the constant 1 as the third argument. Paging asks its factory for
 * a new source after each invalidation, so no source is reused.
 */
package app.diary;

import app.account2.QianyanRepository;
import app.paging.DiaryUserPagingSource;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import kotlin.jvm.functions.Function0;

public final class DefaultPagedFactory implements Function0 {
    public final DiaryDetailViewModel owner;
    public final int userId;

    public DefaultPagedFactory(DiaryDetailViewModel diaryDetailViewModel, int i) {
        this.owner = diaryDetailViewModel;
        this.userId = i;
    }

    @Override
    public final Object invoke() {
        BaseDiaryViewModel viewModel = this.owner;
        QianyanRepository qianyanRepository = viewModel.repository;
        int i = this.userId;
        return new DiaryUserPagingSource(qianyanRepository, i, 1);
    }
}
