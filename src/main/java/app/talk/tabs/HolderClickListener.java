/*
 * Forwards a click to ResourceTabAdapter's onItemClick callback, passing the boxed position that
 * was fixed when this listener was constructed.
 */
package app.talk.tabs;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final ResourceTabAdapter adapter;
    public final int position;

    public HolderClickListener(ResourceTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(Integer.valueOf(this.position));
    }
}
