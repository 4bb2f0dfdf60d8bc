/*
 * Zero-argument callback with two variants, each of which only launches a coroutine and returns at
 * once. Variant 0 runs DeleteBookContinuation for the edited scrap book's id in the view model's
 * scope. Any other value waits until a share dialog is started and then calls onShareSent.
 */
package app.scrap2;

import androidx.lifecycle.ViewModelKt;

import app.chat.sticker.ShareDialog;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScrapBookLoadTask implements Function0 {
    public final int variant;
    public final Object target;

    public ScrapBookLoadTask(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                EditScrapBookActivity editScrapBookActivity = (EditScrapBookActivity) this.target;
                ScrapBook scrapBook = editScrapBookActivity.getScrapBook();
                // Without a loaded book, nothing is launched.
                if (scrapBook != null) {
                    ScrapViewModel viewModel = editScrapBookActivity.getViewModel();
                    // viewModelScope ties the coroutine to the view model, so it is cancelled when
                    // the view model is cleared rather than with the activity.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteBookContinuation(viewModel, scrapBook.getBookId()).invokeSuspend(continuation));
                }
                return Unit.INSTANCE;
            default:
                ShareDialog shareDialog = (ShareDialog) this.target;
                // The block runs only once the dialog's lifecycle reaches at least STARTED.
                LifecycleOwnerKt.getLifecycleScope(shareDialog).launchWhenStarted((scope, continuation) -> {
                    shareDialog.onShareSent();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
