/*
 * Creates a DiaryUserPagingSource for one user, starting from an optional diary id, with the two
 * trailing arguments left null. DefaultPagedFactory builds the same source type through a
 * three-argument constructor with the constant 1 instead.
 */
package app.diary;

import app.account2.QianyanRepository;
import app.paging.DiaryUserPagingSource;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import kotlin.jvm.functions.Function0;

public final class PagedListFactory implements Function0 {
    public final DiaryDetailViewModel owner;
    public final Integer startId;
    public final int userId;

    public PagedListFactory(DiaryDetailViewModel viewModel, int i, Integer num) {
        this.owner = viewModel;
        this.userId = i;
        this.startId = num;
    }

    @Override
    public final Object invoke() {
        BaseDiaryViewModel viewModel = this.owner;
        Integer num = this.startId;
        QianyanRepository qianyanRepository = viewModel.repository;
        int i = this.userId;
        return new DiaryUserPagingSource(qianyanRepository, i, num, null, null);
    }
}
