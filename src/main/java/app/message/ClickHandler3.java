/*
 * Click listener that dispatches on kind. Kind 0 retries loading in the share activity's club
 * adapter. Kind 1 starts a dice game for the fragment's group through its view model. Any other
 * kind passes a ClickableItem's item to that item's own listener. The stored instance must be the
 * type its kind casts to.
 */
package app.message;

import android.view.View;

import app.chat.sticker.ChatDiceGameViewModel;
import app.chat.sticker.TalkPkFragment;
import app.common.ClickableItem;
import com.zhy.qianyan.ui.message.ShareToClubChatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler3 implements View.OnClickListener {
    public final int _erasure;
    public final Object instance;

    public ClickHandler3(int kind, Object obj) {
        this._erasure = kind;
        this.instance = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this._erasure;
        Object instance = this.instance;
        switch (kind) {
            case 0:
                int i = ShareToClubChatActivity.DEFAULT_VALUE;
                ((ShareToClubChatActivity) instance).getClubAdapter().retry();
                break;
            case 1:
                TalkPkFragment talkPkFragment = (TalkPkFragment) instance;
                ChatDiceGameViewModel viewModel = talkPkFragment.getViewModel();
                String groupId = talkPkFragment.groupId;
                String groupName = talkPkFragment.groupName;
                // Both group fields are checked for null before the view model call, so a null
                // throws here rather than inside startDiceGame.
                Intrinsics.checkNotNullParameter(groupId, "groupId");
                Intrinsics.checkNotNullParameter(groupName, "ids");
                viewModel.startDiceGame(groupId, groupName);
                break;
            default:
                ClickableItem holder = (ClickableItem) instance;
                holder.listener.invoke(holder.item);
                break;
        }
    }
}
