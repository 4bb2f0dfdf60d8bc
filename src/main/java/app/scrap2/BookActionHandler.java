/*
 * Acts on the choice made in the delete/recover dialog for one scrap book in the recycle-bin list.
 * Choice 0 launches recoverScrapBookJob for the book's id, and any other choice launches
 * deleteScrapBookCoroutine. Both jobs run in the list view model's scope, and invoke returns
 * before either one finishes.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BookActionHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // The dialog passes the chosen option as an Integer; a null value would throw when it is
        // unboxed here.
        if (((Integer) value).intValue() == 0) {
            ScrapBookListViewModel viewModel = this.fragment.getViewModel();
            int bookId = this.book.getBookId();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecoverScrapBookJobKt.recoverScrapBookJob(viewModel, bookId, continuation));
        } else {
            ScrapBookListViewModel viewModel = this.fragment.getViewModel();
            int bookId = this.book.getBookId();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteScrapBookCoroutineKt.deleteScrapBookCoroutine(viewModel, bookId, continuation));
        }
        return Unit.INSTANCE;
    }

    public BookActionHandler(ScrapBookListFragment fragment, ScrapBook book) {
        this.fragment = fragment;
        this.book = book;
    }

    public final ScrapBookListFragment fragment;
    public final ScrapBook book;
}
