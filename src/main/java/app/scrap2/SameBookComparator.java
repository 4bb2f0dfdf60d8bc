/*
 * Equality check for two scrap books by id only: two books with id 5 count as the same whatever
 * else differs, and a null book throws.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SameBookComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        ScrapBook book = (ScrapBook) first;
        ScrapBook book2 = (ScrapBook) second;
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(book2, "book2");
        return book.getBookId() == book2.getBookId();
    }
}
