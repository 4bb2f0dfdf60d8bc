/*
 * Click listener for one goods item that stores the adapter, the item's position and its Goods. On
 * click, it passes the position and the goods to the adapter's current listener.
 */
package app.goods;

import android.view.View;

import com.zhy.qianyan.core.data.model.Goods;

import app.dialog.personal.GoodsPreviewBinder;

public final class GoodsClickListener implements View.OnClickListener {
    public final GoodsAdapter adapter;
    public final int position;
    public final Goods goods;

    public GoodsClickListener(GoodsAdapter adapter, int position, Goods goods) {
        this.adapter = adapter;
        this.position = position;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        GoodsPreviewBinder goodsPreviewBinder = this.adapter.getListener();
        // The listener is read at click time; if none is set, the click does nothing.
        if (goodsPreviewBinder != null) {
            goodsPreviewBinder.invoke(this.position, this.goods);
        }
    }
}
