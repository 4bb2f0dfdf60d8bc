/*
 * Click handler that asks the FontAdapter to select the font at the holder's current binding
 * position.
 */
package app.scrap.text;

import android.view.View;

public final class TextItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontAdapter.FontViewHolder holder;

    public TextItemClickListener(FontAdapter adapter, FontAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FontAdapter fontAdapter = adapter;
        FontAdapter.FontViewHolder fontViewHolder = holder;
        // Read at click time, so it follows moves since binding. It is -1 (NO_POSITION) when the
        // holder is unbound and is passed on as is.
        int it = fontViewHolder.getBindingAdapterPosition();
        fontAdapter.selectFont(it);
    }
}
