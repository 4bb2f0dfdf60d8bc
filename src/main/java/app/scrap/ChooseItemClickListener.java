/*
 * Click handler for one brush item. A resource without local data goes to the adapter's
 * clickListener for loading; one with local data becomes the adapter's selected item.
 */
package app.scrap;

import android.view.View;

import app.paging2.BaseViewHolder2;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ScrapBrushResource;

public final class ChooseItemClickListener implements View.OnClickListener {
    public final ScrapBrushAdapter scrapBrushAdapter;
    public final ChooseBean chooseBean;
    public final BaseViewHolder2 holder;

    public ChooseItemClickListener(ScrapBrushAdapter scrapBrushAdapter,
            ChooseBean chooseBean, BaseViewHolder2 holder) {

        this.scrapBrushAdapter = scrapBrushAdapter;
        this.chooseBean = chooseBean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChooseBean item = this.chooseBean;
        // The data must be a ScrapBrushResource; anything else throws ClassCastException.
        ScrapBrushResource scrapBrushResource = ((ScrapBrushResource) item.getData());
        ScrapBrushAdapter scrapBrushAdapter = this.scrapBrushAdapter;
        if (!ScrapBrushAdapter.hasLocalData(scrapBrushResource)) {
            ScrapBrushResourceHandler brushResourceCallback =
                    scrapBrushAdapter.clickListener;
            if (brushResourceCallback != null) {
                // The position is read at click time, so it reflects any moves since binding. It
                // can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound. With no
                // clickListener, the click is ignored.
                brushResourceCallback.invoke(holder.getBindingAdapterPosition(), item.getData());
            }
        } else {
            scrapBrushAdapter.selectItem(
                    holder.getBindingAdapterPosition());
        }
    }
}
