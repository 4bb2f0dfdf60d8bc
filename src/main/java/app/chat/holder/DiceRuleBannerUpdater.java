/*
 * Runs when a DiceRule arrives for a sponsor message. It hides the activity's loading indicator
 * and reports the roll to the adapter's view model through sendDiceResult, using the message id
 * and the value captured at construction. It then switches the row to the selected dice icon and
 * status text and sets typeFlag. The rule object is only null-checked and contributes nothing
 * else.
 */
package app.chat.holder;

import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;
import app.chat.sticker.DiceGameViewModel;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.DiceRule;
import com.zhy.qianyan.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiceRuleBannerUpdater implements Function1 {

    public final GameDiceSponsorAdapter presenter;
    public final GameDiceSponsorMessage item;
    public final int value;
    public final ImageView imageView;
    public final TextView statusText;

    public DiceRuleBannerUpdater(GameDiceSponsorAdapter presenter, GameDiceSponsorMessage item, int value, ImageView imageView, TextView statusText) {
        this.presenter = presenter;
        this.item = item;
        this.value = value;
        this.imageView = imageView;
        this.statusText = statusText;
    }

    @Override
    public final Object invoke(Object o) {
        DiceRule it = (DiceRule) o;
        // A null rule throws here, before hideLoading, so no UI change happens on that path.
        Intrinsics.checkNotNullParameter(it, "it");
        GameDiceSponsorAdapter presenter = this.presenter;
        ((BaseActivity) presenter.activity).hideLoading();

        GameDiceSponsorMessage item = this.item;
        Integer i = item.id;
        int value = this.value;

        // Only the message id and the captured value are sent. The null and 1 arguments are passed
        // to sendDiceResult as they stand.
        DiceGameViewModel.sendDiceResult(presenter.viewModel, null, i, value, 1);
        imageView.setImageResource(R.mipmap.ic_dice_selected);
        statusText.setText("\u5df2\u6295\u63b7");
        item.typeFlag = true;
        return Unit.INSTANCE;
    }
}
