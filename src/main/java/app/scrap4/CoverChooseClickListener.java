/*
 * Click handler for a cover row that reports the pick and keeps one item marked in the adapter. It
 * notifies the selection listener, clears the mark on the previously selected item and stores this
 * holder's position as selected. It then toggles this bean's mark and shows or hides the row's
 * icon to match.
 */
package app.scrap4;

import app.message.FocusOrCoverCallback;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.Cover;

import kotlin.Unit;

public final class CoverChooseClickListener implements View.OnClickListener {
    public final CoverChooseAdapter adapter;
    public final CoverChooseAdapter.CoverViewHolder holder;
    public final ChooseBean bean;

    public CoverChooseClickListener(
            CoverChooseAdapter adapterArg,
            CoverChooseAdapter.CoverViewHolder holderArg,
            ChooseBean beanArg) {
        this.adapter = adapterArg;
        this.holder = holderArg;
        this.bean = beanArg;
    }

    @Override
    public final void onClick(View view) {
        final CoverChooseAdapter adapter = this.adapter;
        final CoverChooseAdapter.CoverViewHolder holder = this.holder;
        final ChooseBean bean = this.bean;

        FocusOrCoverCallback callback = adapter.getSelectionListener();
        if (callback != null) {
            callback.invoke(Integer.valueOf(holder.getBindingAdapterPosition()), bean.getData());
        }
        // -1 means nothing was selected before. Otherwise notifyItemChanged with a payload redraws
        // only that earlier row.
        int selectedIndex = adapter.getSelectedPosition();
        if (selectedIndex != -1) {
            ChooseBean<Cover> resetBean = adapter.peek(selectedIndex);
            if (resetBean != null) {
                resetBean.setChoose(false);
                adapter.notifyItemChanged(selectedIndex, Unit.INSTANCE);
            }
        }
        adapter.setSelectedPosition(holder.getBindingAdapterPosition());
        // Clicking the row that is already selected: the reset above sets its bean false, and this
        // toggle turns it back true, so it stays chosen.
        bean.setChoose(!bean.isChoose());
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = bean.isChoose() ? 0 : 8;
        holder.getSelectedIcon().setVisibility(visibility);
    }
}
