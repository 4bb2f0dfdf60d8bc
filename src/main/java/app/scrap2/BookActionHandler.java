package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;

public final class BookActionHandler implements Bb.l_2 {
    @Override
    public final Object m(Object value) {
        // Choice 0 recovers the book. Every other choice, not just 1, deletes it.
        if (((Integer) value).intValue() == 0) {
            ScrapBookListViewModel viewModel = this.fragment.getViewModel();
            int bookId = this.book.getBookId();
            // Both jobs get only the book id, so later changes to the book object do not reach
            // them.
            Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new RecoverScrapBookJob(viewModel, bookId, null), 3);
        } else {
            ScrapBookListViewModel viewModel = this.fragment.getViewModel();
            int bookId = this.book.getBookId();
            Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new DeleteScrapBookCoroutine(viewModel, bookId, null), 3);
        }
        return nb.s_2.a;
    }

    public BookActionHandler(ScrapBookListFragment fragment, ScrapBook book) {
        this.fragment = fragment;
        this.book = book;
    }

    public final ScrapBookListFragment fragment;
    public final ScrapBook book;
}
