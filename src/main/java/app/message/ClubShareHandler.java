/*
 * Observer for ClubUiModel on the share-to-club screen; it turns the result of a club guest check
 * into either a share dialog or a toast. Loading is shown when showProgress is set and hidden as
 * soon as either result event carries content. A success with status 1 and a share payload fills
 * an argument bundle for ShareDialog, whose dismiss callback finishes the activity through
 * ShareFinisher. Any other success status, or a missing payload, shows the generic chat room
 * failure toast, and the error event toasts its own message.
 */
package app.message;

import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.SimpleClubInfo;
import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.core.data.model.SimpleImClubInfo;
import com.zhy.qianyan.ui.message.ShareToClubChatActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import app.chat.sticker.ShareDialog;
import app.club.ClubUiModel;
import app.event.Event;
import app.toast.ToastUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClubShareHandler implements Function1 {
    public final ShareToClubChatActivity activity;

    public ClubShareHandler(ShareToClubChatActivity shareToClubChatActivity) {
        this.activity = shareToClubChatActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        ClubUiModel clubUiModel = (ClubUiModel) obj;
        int initMarker = ShareToClubChatActivity.INIT_MARKER;
        if (clubUiModel != null) {
            ShareToClubChatActivity shareToClubChatActivity = this.activity;
            if (clubUiModel.getShowProgress()) {
                shareToClubChatActivity.showLoading();
            }
            Event<SimpleClubInfoData> oneShotEvent = clubUiModel.getCheckIsClubGuestSuccess();
            if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                SimpleClubInfoData simpleClubInfoData = oneShotEvent.getContentIfNotHandled();
                if (simpleClubInfoData != null) {
                    shareToClubChatActivity.hideLoading();
                    // Only status 1 leads to sharing; for example, status 0 or 2 hides loading and
                    // shows the failure toast.
                    if (simpleClubInfoData.getStatus() == 1) {
                        Lazy lazyHolder = shareToClubChatActivity.lazyHolder;
                        // The lazily held share info is read once for this null check and again
                        // below; when it is null there is nothing to share.
                        if ((ShareSimpleInfo) lazyHolder.getValue() != null) {
                            SimpleImClubInfo imClub = simpleClubInfoData.getImClub();
                            // With status 1, the im club and the club data are both required:
                            // checkNotNull throws NullPointerException if either is missing,
                            // instead of showing a toast.
                            Intrinsics.checkNotNull(imClub);
                            String tid = imClub.getTid();
                            SessionTypeEnum sessionType = SessionTypeEnum.Team;
                            ShareSimpleInfo shareSimpleInfo = (ShareSimpleInfo) lazyHolder.getValue();
                            Intrinsics.checkNotNull(shareSimpleInfo);
                            SimpleClubInfo clubInfo = simpleClubInfoData.getData();
                            Intrinsics.checkNotNull(clubInfo);
                            String icon = clubInfo.getIcon();
                            SimpleClubInfo clubInfo2 = simpleClubInfoData.getData();
                            Intrinsics.checkNotNull(clubInfo2);
                            String clubName = clubInfo2.getClubName();
                            SimpleImClubInfo imClub2 = simpleClubInfoData.getImClub();
                            Intrinsics.checkNotNull(imClub2);
                            // The group id gets a fixed prefix, so a group id of 42 becomes
                            // club_42.
                            String groupId = "club_" + imClub2.getGroupId();
                            // The session id must be non-null; a null tid makes
                            // checkNotNullParameter throw before the bundle is built.
                            Intrinsics.checkNotNullParameter(tid, "sessionId");
                            Intrinsics.checkNotNullParameter(sessionType, "sessionTypeEnum");
                            Bundle bundle = new Bundle();
                            bundle.putString("session_id", tid);
                            bundle.putSerializable("session_type", sessionType);
                            bundle.putParcelable("share_info", shareSimpleInfo);
                            bundle.putBoolean("is_to_conversation", true);
                            bundle.putString("avatar", icon);
                            bundle.putString("name", clubName);
                            bundle.putString("group_id", groupId);
                            ShareDialog shareDialog = new ShareDialog();
                            shareDialog.setArguments(bundle);
                            // The dismiss callback finishes this activity, so closing the dialog
                            // ends the share screen.
                            shareDialog.setDismissCallback(new ShareFinisher(shareToClubChatActivity));
                            // showNow commits the dialog transaction immediately, rather than
                            // scheduling it, under the fixed tag ChatShareDialogFragment.
                            shareDialog.showNow(shareToClubChatActivity.getSupportFragmentManager(), "ChatShareDialogFragment");
                        } else {
                            ToastUtils.showToast(shareToClubChatActivity, R.string.chat_room_failure);
                        }
                    } else {
                        ToastUtils.showToast(shareToClubChatActivity, R.string.chat_room_failure);
                    }
                }
            }
            Event<String> oneShotEvent2 = clubUiModel.getCheckIsClubGuestError();
            // The error event is checked separately from the success branch above, so both can
            // fire in one pass; each one hides loading.
            if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
                String str = oneShotEvent2.getContentIfNotHandled();
                if (str != null) {
                    shareToClubChatActivity.hideLoading();
                    ToastUtils.showToast(shareToClubChatActivity, str);
                }
            }
        }
        return unitValue;
    }
}
