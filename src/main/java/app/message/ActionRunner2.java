/*
 * Runs one of four screen actions as a zero-argument callback, picked by the integer given at
 * construction, and casts the stored target to the type that action needs. Kind 0 opens the dress
 * route for a group chat. Kind 1 refreshes the sticker panel adapter. Kind 2 toasts, reports 2 to
 * an action sheet's result callback and dismisses the sheet. Any other kind builds a rank adapter.
 * The first three return Unit and the last returns the new adapter, so a caller gets a useful
 * result only from that kind.
 */
package app.message;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import app.club.ui.RankAdapter;
import app.club.ClubRankFragment;
import app.dialog2.ActionSheetFragment;
import app.scrap3.ScrapStickerPanelPagerFragment;
import app.toast.ToastUtils;
import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner2 implements Function0 {
    /**
     * Selects the branch in invoke; 0, 1 and 2 have their own branches, and every other value
     * falls to the rank-adapter branch.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public ActionRunner2(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Opens the personal_dress route for this group as a Team session with
                // personal_dress_type 0; ChatRoomBackResultHandler takes the result.
                ChatRoomDetailActivity activity = (ChatRoomDetailActivity) this.target;
                DRouter.build("qianyan://app/app/personal_dress")
                        .putExtra("session_id", activity.getExtraValueProvider().getValue()).putExtra("session_type", SessionTypeEnum.Team)
                        .putExtra("personal_dress_type", 0).start(activity, new ChatRoomBackResultHandler(activity));
                return Unit.INSTANCE;
            }
            case 1:
                ((ScrapStickerPanelPagerFragment) this.target).adapterLazy.getValue().refresh();
                return Unit.INSTANCE;
            case 2: {
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.target;
                ToastUtils.showToast(actionSheetFragment, 2131952417);
                Function1 onAction = actionSheetFragment.getResultCallback();
                // The result callback is optional; when none is set, the sheet is still dismissed
                // after the toast.
                if (onAction != null) {
                    onAction.invoke(2);
                }
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved.
                actionSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                ClubRankFragment clubRankFragment = (ClubRankFragment) this.target;
                Context requireContext = clubRankFragment.requireContext();
                // requireContext throws if the fragment is detached, so this supplier must run
                // while the fragment is attached; the club type is read from the fragment at that
                // moment.
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                return new RankAdapter(requireContext, clubRankFragment.getClubType());
            }
        }
    }
}
