/*
 * Handles a long press on a BaseListAdapter row by handing the row view, its current adapter
 * position and the captured item to the adapter's ConversationLongPressHandler when one is set.
 */
package app.paging2;

import android.view.View;

import app.message.ConversationLongPressHandler;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseListAdapter handler;
    public final BaseViewHolder2 holder;
    public final Object item;

    public ItemLongClickListener(BaseListAdapter handler, BaseViewHolder2 holder, Object item) {
        this.handler = handler;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        BaseViewHolder2 self = this.holder;
        int position = self.getBindingAdapterPosition();
        BaseListAdapter _this = this.handler;

        // The handler is fetched at press time, so one set or cleared after this listener was
        // created still applies.
        ConversationLongPressHandler longPressHandler = _this.getLongClickListener();

        if (longPressHandler != null) {
            longPressHandler.invoke(self.itemView, position, this.item);
            // The long click is reported as consumed here; without a handler the view may
            // still handle it.
            return true;
        }

        return false;
    }
}
