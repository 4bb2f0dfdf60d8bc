package app.message;

import adapter.GoodAdapter;

/**
 * Action that calls d() on the owner's GoodAdapter, fetched through adapterLazy on every call.
 */
public final class DismissPanelAction implements Bb.a_2 {
    public final ChatSessionFragment owner;

    public DismissPanelAction(ChatSessionFragment chatSessionFragment) {
        this.owner = chatSessionFragment;
    }

    @Override
    public final Object c() {
        ((GoodAdapter) this.owner.adapterLazy.getValue()).d();
        return nb.s_2.a;
    }
}
