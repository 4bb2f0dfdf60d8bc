/*
 * A View.OnClickListener whose click handler changes no state.
 */
package app.paging2;

import android.view.View;

public final class NoOpItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int viewType = LoadingViewHolder.VIEW_TYPE;
        // Do nothing
    }
}
