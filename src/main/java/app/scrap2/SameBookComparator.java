package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;

public final class SameBookComparator implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        ScrapBook book = (ScrapBook) first;
        ScrapBook book2 = (ScrapBook) second;
        Cb.n_2.f(book, "book");
        Cb.n_2.f(book2, "book2");
        // Books match on book id alone.
        return book.getBookId() == book2.getBookId();
    }
}
