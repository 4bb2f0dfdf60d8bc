/*
 * A no-argument function whose target object and behaviour are chosen by type. With 0 it calls
 * onShareSent on a ShareDialog from a coroutine in that dialog's lifecycle scope. With 1 it
 * returns the "group_id" string from a GiveGiftOrVipDialogFragment's arguments. Any other value
 * invokes the onRetry callback of a PagingLoadStateAdapter.
 */
package app.chat.sticker;

import android.os.BaseBundle;

import app.gift.GiveGiftOrVipDialogFragment;
import app.paging2.PagingLoadStateAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GroupActions implements Function0 {
    public final int type;
    public final Object target;

    public GroupActions(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ShareDialog shareDialog = (ShareDialog) this.target;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shareDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    shareDialog.onShareSent();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 1:
                BaseBundle bundle = ((GiveGiftOrVipDialogFragment) this.target).getArguments();
                String string = bundle != null ? bundle.getString("group_id") : null;
                // A missing bundle or key gives the empty string instead of null, so this branch
                // always returns a String.
                return string == null ? "" : string;
            default:
                ((PagingLoadStateAdapter) this.target).onRetry.invoke();
                return Unit.INSTANCE;
        }
    }
}
