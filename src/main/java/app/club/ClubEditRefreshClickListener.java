/*
 * Click handler that calls retry on the ClubRankFragment's adapter. It looks the adapter up at
 * each click rather than when the listener is built.
 */
package app.club;

import android.view.View;

public final class ClubEditRefreshClickListener implements View.OnClickListener {
    public final ClubRankFragment fragment;

    public ClubEditRefreshClickListener(ClubRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getAdapter().retry();
    }
}
