/*
 * Click listener for one tool item: an uninstalled resource is handed to the adapter's install
 * callback with the item's position, while an installed one becomes the adapter's selected item.
 */
package app.scrap3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.paging2.BaseViewHolder2;

import com.zhy.qianyan.core.data.model.ScrapToolResource;

public final class ScrapToolItemClickListener implements View.OnClickListener {
    public final StickerResourceAdapter adapter;
    public final BaseViewHolder2 holder;
    public final ScrapToolResource resource;

    public ScrapToolItemClickListener(StickerResourceAdapter stickerResourceAdapter, ScrapToolResource scrapToolResource, BaseViewHolder2 baseViewHolder2) {
        this.adapter = stickerResourceAdapter;
        this.resource = scrapToolResource;
        this.holder = baseViewHolder2;
    }

    @Override
    public final void onClick(View view) {
        ScrapToolResource resource = this.resource;
        StickerResourceAdapter adapter = this.adapter;
        boolean installed = StickerResourceAdapter.isInstalled(resource);
        // The position is read at click time through getBindingAdapterPosition, so it reflects
        // moves since the holder was bound.
        RecyclerView.ViewHolder viewHolder = this.holder;
        if (!installed) {
            ScrapToolClickLambda listener = adapter.getItemClickListener3();
            // Without a registered callback, a tap on an uninstalled item does nothing.
            if (listener != null) {
                listener.invoke(viewHolder.getBindingAdapterPosition(), resource);
            }
        } else {
            adapter.selectItem(viewHolder.getBindingAdapterPosition());
        }
    }
}
