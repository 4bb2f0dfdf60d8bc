/*
 * Routes a click by the type chosen at construction: type 0 treats the target as a TalkPkFragment
 * and starts loading dice rules through its view model, and every other type does nothing.
 */
package app.chat.sticker;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    final public void onClick(View view) {
        switch (type) {
            case 0: {
                ChatDiceGameViewModel viewModel = ((TalkPkFragment) this.target).getViewModel();
                // The request runs in the view-model scope, so onClick returns at once and the
                // work is cancelled only when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DiceRulesFetcherKt.fetchDiceRules(viewModel, continuation));
                return;
            }
            // No caller builds another type (its holder class, app.ui.holder.ItemHolder, stands
            // nowhere): the default branch returns.
            default: {
                return;
            }
        }
    }
}
