/*
 * Sets a sponsor message's dice icon and status text from a stored dice-game record, or from null
 * when no record exists. A non-null record shows the selected dice image and marks the shared
 * message state's typeFlag true. Null shows the empty dice image and a prompt text.
 */
package app.chat.holder;

import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiceGameStatusUpdater implements Function1 {

    public final ImageView imageView;
    public final TextView statusText;
    public final GameDiceSponsorMessage state;

    public DiceGameStatusUpdater(ImageView imageView, TextView statusText, GameDiceSponsorMessage state) {
        this.imageView = imageView;
        this.statusText = statusText;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        // Null is accepted and leads to the else branch. Any non-null argument that is not a
        // ChatDiceGameInfoEntity throws ClassCastException here.
        ChatDiceGameInfoEntity entity = (ChatDiceGameInfoEntity) o;

        ImageView imageView = this.imageView;
        TextView statusText = this.statusText;
        if (entity != null) {
            imageView.setImageResource(R.mipmap.ic_dice_selected);
            statusText.setText("\u5df2\u6295\u63b7");
            // The flag is only ever set to true. The null branch leaves it as it was, so a later
            // null call does not clear it.
            state.typeFlag = true;
        } else {
            imageView.setImageResource(R.mipmap.ic_dice_none);
            statusText.setText("\u70b9\u51fb\u9ab0\u5b50\u73a9\u4e00\u4e0b");
        }
        return Unit.INSTANCE;
    }
}
