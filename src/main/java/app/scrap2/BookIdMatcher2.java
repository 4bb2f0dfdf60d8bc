/*
 * Two-argument predicate that matches a ScrapBook against an int book id given first, returning a
 * boxed Boolean.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BookIdMatcher2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Unboxing the first argument throws if it is null; the book is null-checked next.
        int bookId = (Integer) first;
        ScrapBook book = (ScrapBook) second;
        Intrinsics.checkNotNullParameter(book, "book");
        return Boolean.valueOf(book.getBookId() == bookId);
    }
}
