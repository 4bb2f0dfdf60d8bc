/*
 * Reports a tag click to GoodsTagAdapter's TagClickListener. It passes the position fixed at
 * construction together with the tag stored at that index of the adapter's tags, so that index
 * must still exist when the click happens.
 */
package app.talk.tabs;

import android.view.View;

import app.syvinex.TagClickListener;

public final class SelectItemClickListener implements View.OnClickListener {
    public final GoodsTagAdapter adapter;
    public final int position;

    public SelectItemClickListener(GoodsTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GoodsTagAdapter adapter = this.adapter;
        TagClickListener onTagClick = adapter.onTagClick;
        int position = this.position;
        onTagClick.onClick(position, adapter.tags.get(position));
    }
}
