/*
 * Routes a click by action code to one of three target types. Code 0 dismisses a FavoriteSheet,
 * code 1 selects the first tab of a ScrapTextToolsView, and any other code reloads a
 * ClubHotFragment's adapter.
 */
package app.ui.sheet;

import android.view.View;

import app.club.ClubHotFragment;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

public final class DispatchClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                ((FavoriteSheet) obj).dismiss();
                return;
            case 1: {
                int initMarker = ScrapTextToolsView.initMarker;
                ((ScrapTextToolsView) obj).selectTab(0);
                return;
            }
            // The target must match the type its code expects; otherwise the cast throws
            // ClassCastException.
            default:
                ((ClubHotFragment) obj).getAdapter().reload();
                return;
        }
    }
}
