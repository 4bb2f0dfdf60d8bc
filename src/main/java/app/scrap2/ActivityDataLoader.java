/*
 * Serves as the discard action of the edit screen's unsaved-changes dialog. It reads the id of the
 * activity's scrap book and starts a coroutine in the scrap view model's scope. That coroutine
 * runs DeleteDraftContinuation with the id and a callback that finishes the activity.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityDataLoader implements Function0 {
    @Override
    public final Object invoke() {
        EditScrapActivity activity = this.activity;
        ScrapViewModel viewModel = activity.getScrapViewModel();
        ScrapBook scrapBook = activity.scrapBook;
        // The activity's scrapBook must be set before this runs; a null book throws here, before
        // any coroutine starts.
        Intrinsics.checkNotNull(scrapBook);
        int bookId = scrapBook.getBookId();
        // Once the draft is gone the editor closes.
        Function0<Unit> callback = () -> {
            activity.finish();
            return Unit.INSTANCE;
        };
        // The job starts at once and invoke returns without waiting; the activity finishes only if
        // the continuation calls the callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteDraftContinuation(callback, viewModel, bookId).invokeSuspend(continuation));
        return Unit.INSTANCE;
    }

    public ActivityDataLoader(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
