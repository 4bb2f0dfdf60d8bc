/*
 * A View.OnClickListener whose click handler changes no state.
 */
package app.paging2;

import android.view.View;

public final class NoOpAdapterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int viewType = RetryViewHolder.VIEW_TYPE;
        // Do nothing
    }
}
