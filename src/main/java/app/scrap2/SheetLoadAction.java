/*
 * When invoked, reads the sheet and user ids from the held scrap and launches
 * DeleteScrapSheetFavoriteJob with them in the sheet list view model's scope, then returns at once
 * without waiting.
 */
package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SheetLoadAction implements Function0 {
    @Override
    public final Object invoke() {
        ScrapSheetListFragment fragment = this.host;
        ScrapSheetListViewModel viewModel = fragment.getViewModel();
        Scrap scrap = this.scrap;
        // Both ids are ints copied before the launch, so the job receives fixed values even if the
        // scrap changes later.
        int sheetId = scrap.getSheetId();
        int userId = scrap.getUserId();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteScrapSheetFavoriteJob(viewModel, sheetId, userId).run(continuation));
        return Unit.INSTANCE;
    }

    public SheetLoadAction(ScrapSheetListFragment host, Scrap scrap) {
        this.host = host;
        this.scrap = scrap;
    }

    public final ScrapSheetListFragment host;
    public final Scrap scrap;
}
