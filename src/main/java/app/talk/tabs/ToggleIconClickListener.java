/*
 * Flips the visibility state kept in BadgeTabAdapter.defaultCount on each click, shows the
 * matching eye icon, and reports the new state together with the tab position.
 */
package app.talk.tabs;

import android.view.View;
import android.widget.ImageView;

import com.zhy.qianyan.R;

public final class ToggleIconClickListener implements View.OnClickListener {
    public final BadgeTabAdapter adapter;
    public final ImageView icon;
    public final int position;

    public ToggleIconClickListener(BadgeTabAdapter adapter, ImageView icon, int position) {
        this.adapter = adapter;
        this.icon = icon;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BadgeTabAdapter adapter = this.adapter;
        ImageView tabIcon = this.icon;
        // Toggle the state: 1 -> 2, 2 -> 1, 3 -> 2.
        int i = adapter.defaultCount;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    adapter.defaultCount = 2;
                    tabIcon.setImageResource(R.drawable.scrap_icon_visibility);
                }
            } else {
                adapter.defaultCount = 1;
                tabIcon.setImageResource(R.drawable.scrap_icon_visibility_off);
            }
        } else {
            adapter.defaultCount = 2;
            tabIcon.setImageResource(R.drawable.scrap_icon_visibility);
        }
        // The callback runs after the update, so it receives the new state; for example, state 1
        // reports (position, 2). Any value other than 1, 2 or 3 is left as it is and reported
        // unchanged, with the icon untouched.
        adapter.onTabSelected.invoke(Integer.valueOf(this.position), Integer.valueOf(adapter.defaultCount));
    }
}
