package app.talk.tabs;

import android.view.View;

/**
 * The position is fixed at creation, so a rebound tab needs a new listener.
 */
public final class TabClickListener implements View.OnClickListener {
    public final ResourceTabAdapter2 adapter;
    public final int position;

    public TabClickListener(ResourceTabAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnItemClick().invoke(Integer.valueOf(this.position));
    }
}
