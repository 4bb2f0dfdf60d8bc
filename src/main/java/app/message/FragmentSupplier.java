package app.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import adapter.ActiveUserAdapter;
import adapter.FollowUserAdapter;
import app.chat.sticker.ShareDialog;
import app.gift.GiveGiftFragment;
import app.gift.GiveGiftOrVipDialogFragment;
import app.gift.GiftType;
import app.gift.VipPurchaseFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.ui.message.FriendListFragment;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A lazy factory keyed by kind. The held fragment must be the type that kind casts to.
 */
public final class FragmentSupplier implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment f = this.fragment;
        switch (kind) {
            case 0:
            {
                FriendListFragment tmp0 = (FriendListFragment) (f);
                // Types 1, 3 and 4 always get FollowUserAdapter. Any other type gets
                // ActiveUserAdapter only when showActiveLazy yields true.
                return tmp0.getType() != 1 && tmp0.getType() != 3 && tmp0
                        .getType() != 4 && ((Boolean)tmp0.showActiveLazy.getValue()).booleanValue() ? new ActiveUserAdapter()
                        : new FollowUserAdapter();
            }
            case 1:
            {
                // Missing arguments, a missing "session_type" entry, or a value that is not a
                // SessionTypeEnum all fall back to P2P.
                Bundle tmpData = ((ShareDialog) (f)).getArguments();
                SessionTypeEnum tmpFieldResult = null;
                Serializable serializable;
                if (tmpData != null) {
                    serializable = tmpData.getSerializable("session_type");
                } else {
                    serializable = null;
                }
                if (serializable instanceof SessionTypeEnum) {
                    tmpFieldResult = (SessionTypeEnum) serializable;
                }
                return null != tmpFieldResult ? tmpFieldResult : SessionTypeEnum.P2P;
            }
            default:
            {
                GiftType tmpArg0 = ((GiveGiftOrVipDialogFragment) (f)).getChatType();
                Intrinsics.checkNotNull(tmpArg0);
                Lazy tmpArg1Lz = ((GiveGiftOrVipDialogFragment) (f)).userIdLazy;
                int tmpArg1 = (((Number)tmpArg1Lz.getValue()).intValue());
                Lazy tmpArg2Lz = ((GiveGiftOrVipDialogFragment) (f)).groupIdLazy;
                String tmpArg2 =
                        (String) ((Object)(((String) tmpArg2Lz.getValue())));
                int tmpArg3 = (((Number)((GiveGiftOrVipDialogFragment) (f)).sourceIdLazy.getValue()).intValue());
                Lazy tmpArg4Lz = ((GiveGiftOrVipDialogFragment) (f)).sourceLazy;
                String tmpArg4 =
                        (String) ((Object)(((String) tmpArg4Lz.getValue())));
                Intrinsics.checkNotNullParameter(tmpArg2, "groupId");
                // Both pages get the same gift type, user id, group id and source. Only the gift
                // page also gets source_id. The bundle keys must match the ones the fragments
                // read.
                Fragment giveGiftFragAlias = new GiveGiftFragment();
                Bundle args = new Bundle();
                args.putSerializable(
                        "give_gift_type", tmpArg0);
                args.putInt("user_id", tmpArg1);
                args.putString("group_id",
                        tmpArg2);
                args.putInt("source_id", tmpArg3);
                args.putString("source", tmpArg4);
                giveGiftFragAlias.setArguments(args);
                // The VIP page's arguments are read again from the same lazy sources, so both
                // pages carry matching values.
                GiftType tmpArg00 = ((GiveGiftOrVipDialogFragment) (f)).getChatType();
                Intrinsics.checkNotNull(tmpArg00);
                int tmpArg10 =
                        (((Number)tmpArg1Lz.getValue()).intValue());
                String tmpArg20 =
                        (String) ((Object)(((String) tmpArg2Lz.getValue())));
                String tmpArg40 =
                        (String) ((Object)(((String) tmpArg4Lz.getValue())));
                Intrinsics.checkNotNullParameter(tmpArg20, "groupId");
                Fragment vipPurchaseFragAlias = new VipPurchaseFragment();
                Bundle args0 = new Bundle();
                args0.putSerializable(
                        "give_gift_type", tmpArg00);
                args0.putInt("user_id", tmpArg10);
                args0.putString("group_id",
                        tmpArg20);
                args0.putString("source", tmpArg40);
                vipPurchaseFragAlias.setArguments(args0);
                // The gift page is at index 0 and the VIP purchase page at index 1.
                return CollectionsKt.listOf(new Fragment[]{giveGiftFragAlias, vipPurchaseFragAlias});
            }
        }
    }
}
