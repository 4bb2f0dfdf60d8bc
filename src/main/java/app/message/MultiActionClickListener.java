/*
 * A click listener whose actionType picks one of three actions, and the target must be of the
 * matching type. 0 routes to the invite screen with the club id of a ClubChatDetailActivity. 1
 * runs a GroupItemHolder's click action. Any other value shares the website of a
 * ShareDialogFragment through the QQ channel.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.group.GroupItemHolder;
import app.scrap5.ShareDialogFragment;
import app.share.ShareChannel;
import com.didi.drouter.api.DRouter;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (actionType) {
            case 0: {
                int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
                DRouter.build("qianyan://app/app/invite")
                        .putExtra("club_id", ((ClubChatDetailActivity) obj).clubId)
                        .start(null, null);
                return;
            }
            case 1:
                ((GroupItemHolder) obj).clickAction.invoke();
                return;
            default: {
                ShareChannel shareChannel = ShareChannel.QQ;
                ((ShareDialogFragment) obj).shareWebsite(shareChannel);
                return;
            }
        }
    }
}
