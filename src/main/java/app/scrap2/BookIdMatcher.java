/*
 * Two-argument predicate that unboxes an Integer id and compares it with a scrap book's id, so 12
 * against a book with id 12 gives true; a null book throws.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BookIdMatcher implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        int num = ((Integer) first).intValue();
        Intrinsics.checkNotNullParameter((ScrapBook) second, "book");
        return num == ((ScrapBook) second).getBookId();
    }
}
