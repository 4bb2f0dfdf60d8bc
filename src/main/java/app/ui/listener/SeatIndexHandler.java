/*
 * Integer callback with two uses chosen by the type code. Type 0 stores a gift count on a
 * gift-giving seat view and refreshes its display. Any other type launches a coroutine in a
 * download dialog's lifecycle scope, on the main dispatcher, carrying the progress value.
 */
package app.ui.listener;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import app.update.ProgressUpdateCoroutine;
import app.update.DownloadDialogFragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SeatIndexHandler implements Function1 {
    public final int type;
    public final Object target;

    public SeatIndexHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object target = this.target;
        // The value is unboxed before the switch, so a null argument throws in both branches.
        int intValue = ((Integer) obj).intValue();
        switch (this.type) {
            case 0:
                ChatMCSeatGiveGiftView chatMCSeatGiveGiftView = (ChatMCSeatGiveGiftView) target;
                // The count is set before the refresh so the display reads the new value.
                chatMCSeatGiveGiftView.setGiftCount(intValue);
                chatMCSeatGiveGiftView.refreshGiftCount();
                return Unit.INSTANCE;
            default:
                DownloadDialogFragment updateViewModel = (DownloadDialogFragment) target;
                // Because the scope follows the fragment's lifecycle, the coroutine is cancelled
                // when the fragment is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(updateViewModel);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Each value launches its own coroutine on the main dispatcher, started right
                // away.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ProgressUpdateCoroutine(updateViewModel, intValue));
                return Unit.INSTANCE;
        }
    }
}
