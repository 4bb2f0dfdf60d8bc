package app.scrap2;

import app.paging.ScrapSheetPagingSource;

public final class SheetSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        Integer id = this.bookId;
        // A new paging source is built for the stored book id on every call.
        return new ScrapSheetPagingSource(this.host.scrapRepository, id);
    }

    public SheetSupplier(ScrapSheetListViewModel host, int bookId) {
        this.host = host;
        this.bookId = bookId;
    }

    public final ScrapSheetListViewModel host;
    public final int bookId;
}
