/*
 * Forwards a click to ColorTabAdapter's onItemClick callback, passing the boxed position that was
 * fixed when this listener was constructed.
 */
package app.talk.tabs;

import android.view.View;

public final class ChildClickListener implements View.OnClickListener {
    public final ColorTabAdapter adapter;
    public final int position;

    public ChildClickListener(ColorTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnItemClick().invoke(Integer.valueOf(this.position));
    }
}
