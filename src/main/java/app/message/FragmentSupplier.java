/*
 * Lazy factory that builds values for a fragment, chosen by kind. Kind 0 picks the list adapter
 * for FriendListFragment. Kind 1 reads the session type from a ShareDialog's arguments and falls
 * back to P2P. Any other kind builds the two pages of GiveGiftOrVipDialogFragment, a
 * GiveGiftFragment and a VipPurchaseFragment, both filled from the dialog's lazily read chat type,
 * user id, group id and source.
 */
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
                FriendListFragment friendListFragment = (FriendListFragment) (f);
                // ActiveUserAdapter is chosen only when the list type is not 1, 3 or 4 and
                // showActiveLazy yields true. For example, type 2 with showActive true gives
                // ActiveUserAdapter, while type 3, or showActive false, gives FollowUserAdapter.
                return friendListFragment.getType() != 1 && friendListFragment.getType() != 3 && friendListFragment
                        .getType() != 4 && ((Boolean)friendListFragment.showActiveLazy.getValue()).booleanValue() ? new ActiveUserAdapter()
                        : new FollowUserAdapter();
            }
            case 1:
            {
                Bundle arguments = ((ShareDialog) (f)).getArguments();
                SessionTypeEnum sessionType = null;
                Serializable serializable;
                if (arguments != null) {
                    serializable = arguments.getSerializable("session_type");
                } else {
                    serializable = null;
                }
                // No arguments, no session_type key, or a value of another type all leave
                // sessionType null, so the result falls back to P2P.
                if (serializable instanceof SessionTypeEnum) {
                    sessionType = (SessionTypeEnum) serializable;
                }
                return null != sessionType ? sessionType : SessionTypeEnum.P2P;
            }
            default:
            {
                GiftType chatType = ((GiveGiftOrVipDialogFragment) (f)).getChatType();
                // The chat type must be set before this runs; checkNotNull throws if the dialog
                // has none.
                Intrinsics.checkNotNull(chatType);
                Lazy userIdLazy = ((GiveGiftOrVipDialogFragment) (f)).userIdLazy;
                int userId = (((Number)userIdLazy.getValue()).intValue());
                Lazy groupIdLazy = ((GiveGiftOrVipDialogFragment) (f)).groupIdLazy;
                String groupId =
                        (String) groupIdLazy.getValue();
                int sourceId = (((Number)((GiveGiftOrVipDialogFragment) (f)).sourceIdLazy.getValue()).intValue());
                Lazy sourceLazy = ((GiveGiftOrVipDialogFragment) (f)).sourceLazy;
                String source =
                        (String) sourceLazy.getValue();
                // groupId is checked for null only after it is read, so a null group id fails here
                // before either fragment is created.
                Intrinsics.checkNotNullParameter(groupId, "groupId");
                Fragment giveGiftFragment = new GiveGiftFragment();
                Bundle args = new Bundle();
                args.putSerializable(
                        "give_gift_type", chatType);
                args.putInt("user_id", userId);
                args.putString("group_id",
                        groupId);
                args.putInt("source_id", sourceId);
                args.putString("source", source);
                giveGiftFragment.setArguments(args);
                GiftType vipChatType = ((GiveGiftOrVipDialogFragment) (f)).getChatType();
                Intrinsics.checkNotNull(vipChatType);
                int vipUserId =
                        (((Number)userIdLazy.getValue()).intValue());
                String vipGroupId =
                        (String) groupIdLazy.getValue();
                String vipSource =
                        (String) sourceLazy.getValue();
                Intrinsics.checkNotNullParameter(vipGroupId, "groupId");
                // The VIP page receives the same chat type, user id, group id and source but no
                // source_id. Reading the lazies again returns their already computed values.
                Fragment vipPurchaseFragment = new VipPurchaseFragment();
                Bundle vipArgs = new Bundle();
                vipArgs.putSerializable(
                        "give_gift_type", vipChatType);
                vipArgs.putInt("user_id", vipUserId);
                vipArgs.putString("group_id",
                        vipGroupId);
                vipArgs.putString("source", vipSource);
                vipPurchaseFragment.setArguments(vipArgs);
                // The gift page comes first in the list and the VIP page second.
                return CollectionsKt.listOf(new Fragment[]{giveGiftFragment, vipPurchaseFragment});
            }
        }
    }
}
