/*
 * Asks the owning ChatSessionFragment's adapter to retry loading, then returns Unit; it holds no
 * other state.
 */
package app.message;

import adapter.GoodAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissPanelAction implements Function0 {
    public final ChatSessionFragment owner;

    public DismissPanelAction(ChatSessionFragment chatSessionFragment) {
        this.owner = chatSessionFragment;
    }

    @Override
    public final Object invoke() {
        this.owner.getAdapter().retry();
        return Unit.INSTANCE;
    }
}
