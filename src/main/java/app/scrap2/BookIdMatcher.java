package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;

public final class BookIdMatcher implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        int num = ((Integer) first).intValue();
        Cb.n_2.f((ScrapBook) second, "book");
        // True when the given id equals the book's id.
        return num == ((ScrapBook) second).getBookId();
    }
}
