/*
 * Click listener that calls refresh on the captured sheet list fragment's scrap adapter, whichever
 * view was clicked.
 */
package app.scrap2;

import android.view.View;

public final class ScrapRefreshClickListener implements View.OnClickListener {
    public final ScrapSheetListFragment $fragment;

    public ScrapRefreshClickListener(ScrapSheetListFragment scrapSheetListFragment) {
        this.$fragment = scrapSheetListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$fragment.getScrapAdapter().refresh();
    }
}
