/*
 * Applies a looked-up dice-game record, or its absence, to one message row. With a record, it
 * shows the selected dice icon and a fixed status text and sets typeFlag on the message. Without a
 * record, it shows the empty dice icon and a prompt text.
 */
package app.chat.holder;

import android.widget.ImageView;
import android.widget.TextView;

import app.chat.attachment.GameDiceSponsorMessage;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiceGameStatusUpdater2 implements Function1 {

    public final ImageView imageView;
    public final TextView statusText;
    public final GameDiceSponsorMessage state;

    public DiceGameStatusUpdater2(ImageView imageView, TextView statusText, GameDiceSponsorMessage state) {
        this.imageView = imageView;
        this.statusText = statusText;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        ChatDiceGameInfoEntity entity;
        // The unchecked cast lets null through to the else branch. A non-null value of any other
        // type throws ClassCastException before a view is touched.
        entity = (ChatDiceGameInfoEntity) o;

           ImageView imageView = this.imageView;
            TextView statusText = this.statusText;

            if (entity != null) {
                imageView.setImageResource(R.mipmap.ic_dice_selected);
                statusText.setText("\u5df2\u6295\u63b7");
                // Once it is set here, no path in this class resets typeFlag to false.
                state.typeFlag = true;
            } else {
                imageView.setImageResource(R.mipmap.ic_dice_none);
                statusText.setText("\u70b9\u51fb\u9ab0\u5b50\u73a9\u4e00\u4e0b");
            }
       return Unit.INSTANCE;
    }
}
