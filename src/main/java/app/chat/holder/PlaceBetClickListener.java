/*
 * Click handler for one bet option in a dice sponsor row. It asks the adapter's view model to
 * place a bet for the message id and this option's index. It hands placeBet a
 * DiceGameResultCallbackWrapper built from the same index, adapter, views, message and tag.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceBetClickListener implements View.OnClickListener {
    public final GameDiceSponsorAdapter presenter;
    public final GameDiceSponsorMessage item;
    public final int index;
    public final String tag;
    public final ImageView icon;
    public final TextView label;

    public PlaceBetClickListener(int index, GameDiceSponsorAdapter presenter, ImageView icon, TextView label, GameDiceSponsorMessage item, String tag) {
        this.presenter = presenter;
        this.item = item;
        this.index = index;
        this.tag = tag;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        String tag = this.tag;
        // The tag must be non-null when the click arrives. A null tag throws before placeBet is
        // reached, so no bet request is made.
        Intrinsics.checkNotNull(tag);

        GameDiceSponsorMessage item = this.item;
        GameDiceSponsorAdapter presenter = this.presenter;

        int id = item.id;
        int index = this.index;
        // The wrapper gets every captured value again, so the placeBet result handler can reach
        // this row's icon, label and message.
        presenter.viewModel.placeBet(id, index, new DiceGameResultCallbackWrapper(index, presenter, icon, label, item, tag));
    }
}
