/*
 * Forwards a tap on a club task row to the ClubTaskAdapter's listener, a MultiResultHandler, by
 * calling handleUpdate with the captured ClubTaskItem. A listener that is null at click time makes
 * the tap a no-op.
 */
package app.club.ui;

import android.view.View;

import app.found.MultiResultHandler;

import com.zhy.qianyan.core.data.model.ClubTaskItem;

public final class ClubTaskAltClick implements View.OnClickListener {
    public final ClubTaskAdapter clubTaskAdapter;
    public final ClubTaskItem clubTaskItem;

    public ClubTaskAltClick(ClubTaskAdapter clubTaskAdapter, ClubTaskItem clubTaskItem) {
        this.clubTaskAdapter = clubTaskAdapter;
        this.clubTaskItem = clubTaskItem;
    }

    @Override
    public final void onClick(View view) {
        MultiResultHandler handler = this.clubTaskAdapter.listener;
        if (handler != null) {
            handler.handleUpdate(this.clubTaskItem);
        }
    }
}
