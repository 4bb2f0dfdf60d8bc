package app.diary;

import app.account2.QianyanRepository;
import app.paging.DiaryUserPagingSource;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;

/**
 * Each call returns a new DiaryUserPagingSource for userId. startId is passed as given, null
 * included.
 */
public final class PagedListFactory implements Bb.a_2 {
    public final DiaryDetailViewModel owner;
    public final Integer startId;
    public final int userId;

    public PagedListFactory(DiaryDetailViewModel viewModel, int i, Integer num) {
        this.owner = viewModel;
        this.userId = i;
        this.startId = num;
    }

    @Override
    public final Object c() {
        BaseDiaryViewModel viewModel = this.owner;
        Integer num = this.startId;
        QianyanRepository qianyanRepository = viewModel.repository;
        int i = this.userId;
        return new DiaryUserPagingSource(qianyanRepository, i, num);
    }
}
