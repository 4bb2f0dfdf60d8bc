/*
 * Creates a DiaryPagingSource for the diary list view model each time it is invoked. Every stored
 * value passes through unchanged except the user id, which is resolved from the signed-in account
 * when it is 0. The source receives them in this order: user, start id, the second Integer, page
 * size.
 */
package app.diary;

import app.account2.QianyanRepository;
import app.paging.DiaryPagingSource;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import kotlin.jvm.functions.Function0;

public final class DiaryListFactory implements Function0 {
    public final DiaryListViewModel owner;
    public final int pageSize;
    public final Integer startId;
    public final Integer userId;
    /**
     * Taken from the constructor's second parameter. This is the value that may be replaced by the
     * account's id.
     */
    public final int userId2;

    public DiaryListFactory(DiaryListViewModel viewModel, int i, Integer num, Integer num2, int pageSize) {
        this.owner = viewModel;
        this.userId2 = i;
        this.startId = num;
        this.userId = num2;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke() {
        BaseDiaryViewModel viewModel = this.owner;
        int i = this.userId2;
        Integer num = this.startId;
        Integer num2 = this.userId;
        int pageSize = this.pageSize;
        QianyanRepository qianyanRepository = viewModel.repository;
        // 0 means the signed-in user
        if (i == 0) {
            AccountEntity accountEntity = RequestSigner.currentAccount;
            if (accountEntity != null) {
                i = accountEntity.getUserId();
            } else {
                // Examples: 0 with signed-in user 42 builds the source for 42, 0 with no account
                // stays 0, and a nonzero id such as 7 is used as is.
                i = 0;
            }
        }
        return new DiaryPagingSource(qianyanRepository, i, num, num2, pageSize);
    }
}
