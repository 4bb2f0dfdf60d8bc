package app.scrap2;

import com.zhy.qianyan.core.data.model.Scrap;

public final class SheetLoadAction implements Bb.a_2 {
    @Override
    public final Object c() {
        ScrapSheetListFragment fragment = this.host;
        ScrapSheetListViewModel viewModel = fragment.getViewModel();
        Scrap scrap = this.scrap;
        // Only the sheet id and the owning user id reach the job; the scrap itself is not kept.
        int sheetId = scrap.getSheetId();
        int userId = scrap.getUserId();
        Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new DeleteScrapSheetFavoriteJob(viewModel, sheetId, userId, null), 3);
        return nb.s_2.a;
    }

    public SheetLoadAction(ScrapSheetListFragment host, Scrap scrap) {
        this.host = host;
        this.scrap = scrap;
    }

    public final ScrapSheetListFragment host;
    public final Scrap scrap;
}
