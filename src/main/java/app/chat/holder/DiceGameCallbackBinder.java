/*
 * Makes the same choice as DiceGameBinder, written with an early return. A stored game info record
 * binds the final dice image and enables the state at once. A null record plays the dice animation
 * once through Coil and hands DiceGameCompleteAction to run at its end.
 */
package app.chat.holder;

import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDicePlayMessage;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import coil.Coil;
import coil.ImageLoader;
import coil.request.Gifs;
import coil.request.ImageRequest;

public final class DiceGameCallbackBinder implements Function1<ChatDiceGameInfoEntity, Object> {
    public final DiceMessageItemProvider adapter;
    public final GameDicePlayMessage state;
    public final ImageView imageView;
    public final TextView textView;
    public final IMMessage message;
    public final int type;

    public DiceGameCallbackBinder(DiceMessageItemProvider diceMessageItemProvider, GameDicePlayMessage gameDicePlayMessage, ImageView imageView, TextView textView, IMMessage message, int type) {
        this.adapter = diceMessageItemProvider;
        this.state = gameDicePlayMessage;
        this.imageView = imageView;
        this.textView = textView;
        this.message = message;
        this.type = type;
    }

    @Override
    public Unit invoke(ChatDiceGameInfoEntity chatDiceGameInfoEntity) {
        // Returning here keeps the animation code below for the null case only.
        if (chatDiceGameInfoEntity != null) {
            adapter.bindDiceImage(state.getDiceId(), imageView, textView, state.getRule());
            state.setEnabled(true);
            return Unit.INSTANCE;
        }
        // play the dice animation first and show the result when it ends
        Integer animation = 2131689535;
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(animation);
        imageRequestBuilder.target(imageView);
        // A repeat count of 0 means a single play, so the end of the animation is reached and the
        // action fires.
        Gifs.repeatCount(imageRequestBuilder, 0);
        // The action captures the same views, message and type, so it completes this row and
        // stores the record under this message's uuid.
        imageRequestBuilder.setParameter("coil#animation_end_callback", new DiceGameCompleteAction(adapter, state, imageView, textView, message, type));
        imageLoader.enqueue(imageRequestBuilder.build());
        return Unit.INSTANCE;
    }
}
