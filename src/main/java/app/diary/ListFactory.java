/*
 * Builds a new DiaryFavoritePagingSource for one user on each call, using the diary list view
 * model's repository, so the pager gets a fresh source after invalidation.
 */
package app.diary;

import app.account2.QianyanRepository;
import app.paging.DiaryFavoritePagingSource;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import kotlin.jvm.functions.Function0;

public final class ListFactory implements Function0 {
    public final DiaryListViewModel owner;
    public final int userId;

    public ListFactory(DiaryListViewModel viewModel, int i) {
        this.owner = viewModel;
        this.userId = i;
    }

    @Override
    public final Object invoke() {
        BaseDiaryViewModel viewModel = this.owner;
        int i = this.userId;
        QianyanRepository qianyanRepository = viewModel.repository;
        return new DiaryFavoritePagingSource(qianyanRepository, i);
    }
}
