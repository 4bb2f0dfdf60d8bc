/*
 * Forwards a click to ListTabAdapter's onItemClick callback, passing the boxed position that was
 * fixed when this listener was constructed.
 */
package app.talk.tabs;

import android.view.View;

public final class PagerClickListener implements View.OnClickListener {
    public final ListTabAdapter adapter;
    public final int position;

    public PagerClickListener(ListTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnItemClick().invoke(Integer.valueOf(this.position));
    }
}
