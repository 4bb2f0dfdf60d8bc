/*
 * Runnable that redraws one message row: when run, it asks the panel's adapter to rebind the item
 * at the stored position. A negative position makes it do nothing, and an adapter not yet assigned
 * throws UninitializedPropertyAccessException.
 */
package app.chat2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefresher implements Runnable {
    public final int position;
    public final MessageListPanel owner;

    public AdapterRefresher(int position, MessageListPanel owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void run() {
        int i = this.position;
        if (i >= 0) {
            RecyclerView.Adapter adapter = this.owner.mAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }
}
