package app.diary.adapter;

import android.view.View;

import app.router.Router2;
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

    /**
     * Opens the scrap page for this book and sheet from the host activity. ScrapResultCallback2
     * gets the adapter, binding and item to apply the result.
     */
    @Override
    public void onClick(View view) {
        ((Router2) ((Router2) Router2.build("qianyan://app/app/scrap")
                .withInt(this.scrap.getBookId(), "book_id"))
                .withInt(this.scrap.getSheetId(), "sheet_id"))
                .navigate(this.host.activity, new ScrapResultCallback2(this.host, this.binding, this.scrap));
    }
}
