package app.scrap2;

import app.message.DispatchSupplier;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Negative action of the unsaved-changes dialog: starts the draft deletion job for the current
 * book.
 */
public final class ActivityDataLoader implements Function0 {
    @Override
    public final Object invoke() {
        EditScrapActivity activity = this.activity;
        ScrapViewModel viewModel = activity.getScrapViewModel();
        ScrapBook scrapBook = activity.scrapBook;
        // scrapBook must already be set. A null book fails this check.
        Intrinsics.checkNotNull(scrapBook);
        int bookId = scrapBook.getBookId();
        DispatchSupplier callback = new DispatchSupplier(1, activity);
        // The supplier holding the activity goes to the job as its callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDraftContinuation(callback, viewModel, bookId, null));
        return Unit.INSTANCE;
    }

    public ActivityDataLoader(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
