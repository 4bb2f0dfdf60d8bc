/*
 * Handles a long press on a BaseDiffListAdapter row by passing the row view, its current adapter
 * position and the captured item to the adapter's EmoticonPositionHandler, if one is set.
 */
package app.paging2;

import android.view.View;

import app.emoticon.panel.EmoticonPositionHandler;

public final class AdapterLongClickListener implements View.OnLongClickListener {

    public final BaseDiffListAdapter handler;
    public final BaseViewHolder2 holder;
    public final Object item;

    public AdapterLongClickListener(BaseDiffListAdapter handler, BaseViewHolder2 holder, Object item) {
        this.handler = handler;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        BaseViewHolder2 self = this.holder;
        int position = self.getBindingAdapterPosition();
        BaseDiffListAdapter _this = this.handler;

        Object item = this.item;
        EmoticonPositionHandler longPressHandler = _this.getLongClickListener();

        // With no handler it returns false, so the view's own long-click handling can run; true
        // marks the press as consumed.
        if (longPressHandler != null) {
            longPressHandler.invoke(self.itemView, position, item);
            return true;
        }
        return false;
    }
}
