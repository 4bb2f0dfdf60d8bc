/*
 * Click listener that asks the list fragment's paging adapter to retry; Paging retries only loads
 * that failed, so the call does nothing when none has.
 */
package app.scrap2;

import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.fragment.getSheetAdapter().retry();
    }

    public ClickDismissListener(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
