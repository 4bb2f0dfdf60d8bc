/*
 * Finishes a dice roll after its animation. The final dice image and text are bound from the
 * state's dice id and rule, and the state is enabled. A dice game info record is then stored
 * through the adapter's view model under the message uuid and the given type.
 */
package app.chat.holder;

import app.chat.sticker.DiceGameInfoInserterKt;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDicePlayMessage;
import app.chat.sticker.ChatDiceGameViewModel;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiceGameCompleteAction implements Function0<Object> {
    public final DiceMessageItemProvider adapter;
    public final GameDicePlayMessage state;
    public final ImageView imageView;
    public final TextView textView;
    public final IMMessage message;
    public final int type;

    public DiceGameCompleteAction(DiceMessageItemProvider diceMessageItemProvider, GameDicePlayMessage gameDicePlayMessage, ImageView imageView, TextView textView, IMMessage message, int type) {
        this.adapter = diceMessageItemProvider;
        this.state = gameDicePlayMessage;
        this.imageView = imageView;
        this.textView = textView;
        this.message = message;
        this.type = type;
    }

    @Override
    public Unit invoke() {
        adapter.bindDiceImage(state.getDiceId(), imageView, textView, state.getRule());
        state.setEnabled(true);
        // This runs only after the view is updated, so the record is written once the animation
        // has actually ended.
        DiceGameInfoInserterKt.insertChatDiceGameInfo(adapter.getViewModel(), message.getUuid(), null, type);
        return Unit.INSTANCE;
    }
}
