package app.chat.sticker;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ui.holder.ItemHolder;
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
            // Type 0 expects a TalkPkFragment and fetches dice rules in its view-model scope.
            case 0: {
                ChatDiceGameViewModel viewModel = ((TalkPkFragment) this.target).getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DiceRulesFetcherKt.fetchDiceRules(viewModel, continuation));
                return;
            }
            // Any other type expects an ItemHolder and passes its current item to the holder's
            // callback.
            default: {
                ItemHolder holder = (ItemHolder) this.target;
                holder.callback.m(holder.item);
                return;
            }
        }
    }
}
