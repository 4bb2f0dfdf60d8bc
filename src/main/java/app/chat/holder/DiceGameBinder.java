/*
 * Draws a dice message once its stored game info has been looked up. With a record, the final dice
 * image and text are bound straight away and the state is enabled. Without one, the dice animation
 * is loaded into the image view through Coil with a DiceGameCompleteCallback attached, which
 * finishes the binding and stores the record when the animation ends.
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

public final class DiceGameBinder implements Function1<ChatDiceGameInfoEntity, Object> {
    public final DiceMessageItemProvider adapter;
    public final GameDicePlayMessage state;
    public final ImageView imageView;
    public final TextView textView;
    public final IMMessage message;
    public final int type;

    public DiceGameBinder(DiceMessageItemProvider diceMessageItemProvider, GameDicePlayMessage gameDicePlayMessage, ImageView imageView, TextView textView, IMMessage message, int type) {
        this.adapter = diceMessageItemProvider;
        this.state = gameDicePlayMessage;
        this.imageView = imageView;
        this.textView = textView;
        this.message = message;
        this.type = type;
    }

    @Override
    public Unit invoke(ChatDiceGameInfoEntity chatDiceGameInfoEntity) {
        // A non-null record skips the animation entirely; the state is enabled here or, on the
        // other path, only inside the end callback.
        if (chatDiceGameInfoEntity != null) {
            adapter.bindDiceImage(state.getDiceId(), imageView, textView, state.getRule());
            state.setEnabled(true);
        } else {
            // play the dice animation first and show the result when it ends
            Integer animation = 2131689535;
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
            imageRequestBuilder.data(animation);
            imageRequestBuilder.target(imageView);
            // A repeat count of 0 plays the animation once without looping, so it reaches its end
            // and the callback fires.
            Gifs.repeatCount(imageRequestBuilder, 0);
            imageRequestBuilder.setParameter("coil#animation_end_callback", new DiceGameCompleteCallback(adapter, state, imageView, textView, message, type));
            // enqueue returns before loading finishes, so this method returns while the animation
            // is still pending.
            imageLoader.enqueue(imageRequestBuilder.build());
        }
        return Unit.INSTANCE;
    }
}
