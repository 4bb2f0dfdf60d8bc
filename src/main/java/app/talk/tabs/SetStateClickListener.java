/*
 * On click, sets BadgeTabAdapter's shared state to 3, then reports the position with that state
 * through onTabSelected. ToggleIconClickListener reads the same field and turns state 3 into 2.
 */
package app.talk.tabs;

import android.view.View;

public final class SetStateClickListener implements View.OnClickListener {
    public final BadgeTabAdapter adapter;
    public final int position;

    public SetStateClickListener(BadgeTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BadgeTabAdapter adapter = this.adapter;
        adapter.defaultCount = 3;
        adapter.onTabSelected.invoke(Integer.valueOf(this.position), Integer.valueOf(adapter.defaultCount));
    }
}
