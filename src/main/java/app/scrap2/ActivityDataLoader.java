package app.scrap2;

import app.message.DispatchSupplier;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;

/**
 * Negative action of the unsaved-changes dialog: starts the draft deletion job for the current
 * book.
 */
public final class ActivityDataLoader implements Bb.a_2 {
    @Override
    public final Object c() {
        EditScrapActivity activity = this.activity;
        ScrapShareViewModel viewModel = activity.getViewModel();
        ScrapBook scrapBook = activity.scrapBook;
        // scrapBook must already be set. A null book fails this check.
        Cb.n_2.c(scrapBook);
        int bookId = scrapBook.getBookId();
        DispatchSupplier callback = new DispatchSupplier(1, activity);
        // The supplier holding the activity goes to the job as its callback.
        Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new DeleteDraftContinuation(callback, viewModel, bookId, null), 3);
        return nb.s_2.a;
    }

    public ActivityDataLoader(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
