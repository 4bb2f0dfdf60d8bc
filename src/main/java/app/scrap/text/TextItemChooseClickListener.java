/*
 * Click handler for a font row. It passes the holder's current position and the bound ChooseBean's
 * data to the adapter's FontSelectedHandler, which starts the download.
 */
package app.scrap.text;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;

public final class TextItemChooseClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontAdapter.FontViewHolder holder;
    public final ChooseBean bean;

    public TextItemChooseClickListener(FontAdapter adapter, FontAdapter.FontViewHolder holder, ChooseBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        FontAdapter fontAdapter = adapter;
        FontAdapter.FontViewHolder fontViewHolder = holder;
        ChooseBean chooseBean = bean;
        FontSelectedHandler fontSelectedHandler = fontAdapter.listener;
        if (fontSelectedHandler != null) {
            // The position is read at click time, so it follows moves made since binding. It is -1
            // (NO_POSITION) when the holder is no longer bound.
            fontSelectedHandler.invoke(fontViewHolder.getBindingAdapterPosition(), chooseBean.getData());
        }
    }
}
