/*
 * Handles a DiceRule by storing this message's rolled value through insertChatDiceGameInfo on the
 * adapter's ChatDiceGameViewModel. It then shows the selected dice icon and status text and sets
 * typeFlag through the setter. Unlike DiceRuleBannerUpdater, it hides no loading indicator and
 * reads the id through getId().
 */
package app.chat.holder;

import app.chat.sticker.DiceGameInfoInserterKt;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;
import app.chat.sticker.ChatDiceGameViewModel;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.DiceRule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiceRuleResultUpdater implements Function1 {

    public final GameDiceSponsorAdapter presenter;
    public final GameDiceSponsorMessage item;
    public final int value;
    public final ImageView imageView;
    public final TextView statusText;

    public DiceRuleResultUpdater(GameDiceSponsorAdapter presenter, GameDiceSponsorMessage item, int value, ImageView imageView, TextView statusText) {
        this.presenter = presenter;
        this.item = item;
        this.value = value;
        this.imageView = imageView;
        this.statusText = statusText;
    }

    @Override
    public final Object invoke(Object o) {
        DiceRule it = (DiceRule) o;
        // A null rule throws NullPointerException before anything is stored or drawn.
        Intrinsics.checkNotNullParameter(it, "it");

        ChatDiceGameViewModel viewModel = presenter.viewModel;
        GameDiceSponsorMessage item = this.item;
        // The rule's contents are ignored. The record is keyed by the message id and holds the
        // value captured at construction.
        DiceGameInfoInserterKt.insertChatDiceGameInfo(viewModel, null, item.getId(), value);
        imageView.setImageResource(R.mipmap.ic_dice_selected);
        statusText.setText("\u5df2\u6295\u63b7");
        item.setTypeFlag(true);

        return Unit.INSTANCE;
    }
}
