/*
 * Click listener bound to one gift-giving seat view; it ignores the clicked view and passes the
 * bound view to the static showUserPopup.
 */
package app.ui.listener;

import android.view.View;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

public final class GiftViewClickListener implements View.OnClickListener {
    public final ChatMCSeatGiveGiftView view;

    public GiftViewClickListener(ChatMCSeatGiveGiftView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatMCSeatGiveGiftView.showUserPopup(this.view);
    }
}
