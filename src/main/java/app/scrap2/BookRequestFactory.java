/*
 * Zero-argument factory that builds a new ScrapBookPagingSource on each call. Each source uses the
 * view model's scrap repository plus the user id, optional book id and private-inclusion flag
 * captured at construction.
 */
package app.scrap2;

import app.paging.ScrapBookPagingSource;

import kotlin.jvm.functions.Function0;

public final class BookRequestFactory implements Function0 {
    public final ScrapBookListViewModel $viewModel;
    public final int $userId;
    public final boolean $containPrivate;
    /**
     * May be null; it is passed unchanged to each paging source.
     */
    public final Integer $bookId;

    public BookRequestFactory(ScrapBookListViewModel scrapBookListViewModel, int userId, Integer bookId, boolean containPrivate) {
        this.$viewModel = scrapBookListViewModel;
        this.$userId = userId;
        this.$bookId = bookId;
        this.$containPrivate = containPrivate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ScrapBookPagingSource(this.$viewModel.getScrapRepository(), this.$userId, this.$bookId, this.$containPrivate);
    }
}
