/*
 * Captures the query parameters for a club member list. Each time it is invoked, it builds a new
 * ClubMemberPagingSource from the view model's repository and those values, passed in the same
 * order, with a null categoryId passed through as is. A fresh instance per call suits Paging,
 * which asks its factory for a new source after every invalidation, since an invalidated source
 * cannot be reused.
 */
package app.club;


import app.account2.QianyanRepository;
import app.paging.ClubMemberPagingSource;
import kotlin.jvm.functions.Function0;

public final class ClubRequestFactory implements Function0<ClubMemberPagingSource> {
    public final ClubHomeViewModel holder;
    public final int mode;
    public final String keyword;
    public final int page;
    public final Integer categoryId;

    public ClubRequestFactory(final ClubHomeViewModel holder, final int mode, final String keyword, final int page, final Integer categoryId) {
        this.holder = holder;
        this.mode = mode;
        this.keyword = keyword;
        this.page = page;
        this.categoryId = categoryId;
    }

    @Override
    public final ClubMemberPagingSource invoke() {
        QianyanRepository repo = holder.getQianyanRepository();
        final String query = keyword;
        final int pageValue = page;
        final Integer category = categoryId;
        final int modeValue = mode;
        return new ClubMemberPagingSource(repo, modeValue, query, pageValue, category);
    }
}
