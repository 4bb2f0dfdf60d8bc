package app.message;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import app.club.ui.RankAdapter;
import app.club.ClubRankFragment;
import app.scrap3.StickerResourceAdapter;
import app.dialog2.ActionSheetFragment;
import app.scrap3.ScrapStickerPanelPagerFragment;
import app.toast.ToastUtils;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/**
 * kind 0 expects a ChatRoomDetailActivity, 1 a ScrapStickerPanelPagerFragment, 2 an
 * ActionSheetFragment, any other value a ClubRankFragment.
 */
public final class ActionRunner2 implements Bb.a_2 {
    public final int kind;
    public final Object target;

    public ActionRunner2(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                // Opens the personal_dress route for this group as a Team session with
                // personal_dress_type 0; DressResultCallback is passed for the result.
                ChatRoomDetailActivity activity = (ChatRoomDetailActivity) this.target;
                ((Request) ((Request) ((Request) DRouter.build("qianyan://app/app/personal_dress")
                        .putExtra("session_id", (String) activity.sessionIdLazy.getValue())).putExtra("session_type", SessionTypeEnum.Team))
                        .putExtra("personal_dress_type", 0)).start(activity, new DressResultCallback(activity));
                return nb.s_2.a;
            }
            case 1:
                ((StickerResourceAdapter) ((ScrapStickerPanelPagerFragment) this.target).adapterLazy.getValue()).refresh();
                return nb.s_2.a;
            case 2: {
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.target;
                ToastUtils.showToast(actionSheetFragment, 2131952417);
                Bb.l_2 onAction = actionSheetFragment.onAction;
                if (onAction != null) {
                    // The listener receives 2 for this action; the sheet closes even when no
                    // listener is set.
                    onAction.m(2);
                }
                // dismissAllowingStateLoss avoids an IllegalStateException when the activity state
                // is already saved.
                actionSheetFragment.dismissAllowingStateLoss();
                return nb.s_2.a;
            }
            default: {
                ClubRankFragment clubRankFragment = (ClubRankFragment) this.target;
                Context requireContext = clubRankFragment.requireContext();
                Cb.n_2.e(requireContext, "requireContext(...)");
                return new RankAdapter(requireContext, clubRankFragment.rankType);
            }
        }
    }
}
