/*
 * Paging-source factory for the sheet list. Each call builds a new ScrapSheetTotalPagingSource
 * from the view model's repository, the sheet id, the optional book id and the config.
 */
package app.scrap2;

import app.article.collection.MultiHandler;
import app.paging.ScrapSheetTotalPagingSource;
import kotlin.jvm.functions.Function0;

public final class SheetDataSupplier implements Function0 {
    @Override
    public final Object invoke() {
        ScrapSheetListViewModel viewModel = this.host;
        Integer id = this.sheetId;
        // A new source is built on every call because Paging uses each source only once and asks
        // the factory again on refresh; the null and the 4 are passed through unchanged.
        return new ScrapSheetTotalPagingSource(viewModel.scrapRepository, id, null, this.bookId, this.config, 4);
    }

    public SheetDataSupplier(ScrapSheetListViewModel host, int sheetId, Integer bookId, MultiHandler config) {
        this.host = host;
        this.sheetId = sheetId;
        this.bookId = bookId;
        this.config = config;
    }

    public final ScrapSheetListViewModel host;
    public final int sheetId;
    public final Integer bookId;
    public final MultiHandler config;
}
