/*
 * Opens the scrap screen for a recommended scrap when clicked, passing its book and sheet ids. The
 * screen is started from the adapter's activity, and its result goes to ScrapResultCallback2 with
 * the adapter, row binding and scrap so the row can be updated.
 */
package app.diary.adapter;

import android.view.View;

import com.didi.drouter.api.DRouter;
import app.ui.binding.ScrapItemBinding;

import com.zhy.qianyan.core.data.model.RecommendScrapItem;

public final class ScrapClickListener implements View.OnClickListener {
    public final RecommendScrapItem scrap;
    public final RecommendScrapAdapter host;
    public final ScrapItemBinding binding;

    public ScrapClickListener(RecommendScrapAdapter recommendScrapAdapter, ScrapItemBinding scrapItemBinding, RecommendScrapItem recommendScrapItem) {
        this.scrap = recommendScrapItem;
        this.host = recommendScrapAdapter;
        this.binding = scrapItemBinding;
    }

    @Override
    public void onClick(View view) {
        DRouter.build("qianyan://app/app/scrap")
                .putExtra("book_id", this.scrap.getBookId())
                .putExtra("sheet_id", this.scrap.getSheetId())
                .start(this.host.activity, new ScrapResultCallback2(this.host, this.binding, this.scrap));
    }
}
