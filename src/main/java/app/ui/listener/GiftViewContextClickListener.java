/*
 * Click listener that holds a gift-giving seat view and a context and passes both to the static
 * onSendGiftClick on every click; the clicked view is not used.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

public final class GiftViewContextClickListener implements View.OnClickListener {
    public final Context context;
    public final ChatMCSeatGiveGiftView view;

    public GiftViewContextClickListener(ChatMCSeatGiveGiftView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatMCSeatGiveGiftView.onSendGiftClick(this.view, this.context);
    }
}
