/*
 * Factory that builds a new DiaryUserPagingSource each time it is invoked. The source gets the
 * view model's repository, the user, type and tag filters, and an IndexUpdateListener that ties
 * the view model to the callback.
 */
package app.diary;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import app.account2.QianyanRepository;
import app.paging.DiaryUserPagingSource;
import app.signing.RequestSigner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedLoaderProvider implements Function0 {
    public final Function1 callback;
    public final DiaryListViewModel repository;
    public final Integer tagId;
    public final Integer type;
    public final int userId;

    public FeedLoaderProvider(DiaryListViewModel diaryListViewModel, int userId, Integer type, Integer tagId, Function1 callback) {
        this.repository = diaryListViewModel;
        this.userId = userId;
        this.type = type;
        this.tagId = tagId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DiaryListViewModel diaryListViewModel = this.repository;
        int userId = this.userId;
        Integer type = this.type;
        Integer tagId = this.tagId;
        Function1 callback = this.callback;
        QianyanRepository qianyanRepository = diaryListViewModel.repository;
        // A userId of 0 means the signed-in account, and with no account it stays 0. Example:
        // built with 0 while account user 42 is signed in, the source loads user 42.
        if (userId == 0) {
            AccountEntity accountEntity = RequestSigner.currentAccount;
            userId = accountEntity != null ? accountEntity.getUserId() : 0;
        }
        return new DiaryUserPagingSource(qianyanRepository, userId, type, new IndexUpdateListener(diaryListViewModel, callback), tagId);
    }
}
