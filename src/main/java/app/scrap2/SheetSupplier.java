/*
 * Paging-source factory that builds a new ScrapSheetPagingSource on each call, using the view
 * model's repository and the held book id.
 */
package app.scrap2;

import app.paging.ScrapSheetPagingSource;
import kotlin.jvm.functions.Function0;

public final class SheetSupplier implements Function0<ScrapSheetPagingSource> {
    @Override
    public final ScrapSheetPagingSource invoke() {
        // The int book id is boxed into the Integer that the paging source takes, so it is never
        // null here.
        Integer id = this.bookId;
        return new ScrapSheetPagingSource(this.host.getScrapRepository(), id);
    }

    public SheetSupplier(ScrapSheetListViewModel host, int bookId) {
        this.host = host;
        this.bookId = bookId;
    }

    public final ScrapSheetListViewModel host;
    public final int bookId;
}
