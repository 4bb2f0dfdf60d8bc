/*
 * Forwards a click on a row to BaseListAdapter.dispatchItemClick, with the holder, its position
 * read at click time and the item captured at construction.
 */
package app.paging2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final BaseListAdapter handler;
    public final BaseViewHolder2 holder;
    public final Object item;

    public ItemClickListener(BaseListAdapter handler, BaseViewHolder2 holder, Object item) {
        this.handler = handler;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BaseViewHolder2 self = this.holder;
        int position = self.getBindingAdapterPosition();
        this.handler.dispatchItemClick(self, position, this.item);
    }
}
