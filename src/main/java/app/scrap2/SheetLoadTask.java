/*
 * Zero-argument callback that launches a coroutine in the detail view model's scope to run
 * DeleteScrapSheetContinuation for the captured scrap's sheet id, then returns at once.
 */
package app.scrap2;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.Scrap;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SheetLoadTask implements Function0 {
    public final ScrapDetailActivity $activity;
    public final Scrap $scrap;

    public SheetLoadTask(ScrapDetailActivity scrapDetailActivity, Scrap scrap) {
        this.$activity = scrapDetailActivity;
        this.$scrap = scrap;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int commentId = ScrapDetailActivity.DEFAULT_ID;
        ScrapDetailViewModel scrapViewModel = this.$activity.getScrapViewModel();
        // The sheet id is read inside the launched block, when the coroutine runs; viewModelScope
        // cancels the work if the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(scrapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteScrapSheetContinuation(scrapViewModel, this.$scrap.getSheetId()).invokeSuspend(continuation));
        return Unit.INSTANCE;
    }
}
