/*
 * Click listener that makes ClubGuestConversationActivity run loadWebPage each time the view it is
 * attached to is clicked.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;

public final class ClubGuestClickListener implements View.OnClickListener {
    public final ClubGuestConversationActivity activity;

    public ClubGuestClickListener(ClubGuestConversationActivity clubGuestConversationActivity) {
        this.activity = clubGuestConversationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = ClubGuestConversationActivity.DEFAULT_FLAG;
        this.activity.loadWebPage();
    }
}
