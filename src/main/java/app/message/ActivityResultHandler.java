/*
 * Turns view-model updates and clicks into screen actions. The lambdaId set at construction picks
 * the branch: 0 applies a group conversation's MessageUiModel to a GroupConversationActivity, 1
 * finishes a SetGestureUnlockActivity on a click, and any other id applies a UserInfoUiModel to a
 * UserInfoActivity. The stored activity is cast to whatever subclass its branch expects, so
 * pairing an id with another activity type fails with ClassCastException. Each Event field of a
 * model is read only while its hasBeenHandled is false. The group branch shares state through
 * ClubCache team info keyed by session id, UserCache, and coroutines launched in the view model's
 * scope. The user branch reads RequestSigner.currentAccount.
 */
package app.message;

import app.flags.ReminderToasts;
import android.text.SpannableString;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;
import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse;
import com.zhy.qianyan.core.data.model.Group;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.core.data.model.ReminderResponse;
import com.zhy.qianyan.core.data.model.SexUpdateConfirmResponse;
import com.zhy.qianyan.core.data.model.UserTag;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.SetGestureUnlockActivity;
import com.zhy.qianyan.ui.setting.info.UserInfoActivity;
import app.cache.ClubCache;
import app.cache.UserCache;
import callback.ActivityAction;
import app.chat.MessageHelper;
import app.chat.RtcManager;
import app.signing.DensityUtils;
import app.signing.RequestSigner;
import app.ui.binding.GroupConversationBinding;
import app.ui.binding.ActivityUserInfoBinding;
import app.dialog2.AlertDialogBuilder;
import app.event.Event;
import team.TeamInfo;
import app.user.ChatUser;
import converters.date.Result2;
import app.mc.MCPanel;
import app.vip.VipActivity;
import setting.ErrorDismissListener;
import app.toast.ToastUtils;
import app.userinfo.UserInfoUiModel;
import app.flags.ChargeDialogHelper;
import app.flags.DateExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityResultHandler implements Function1 {
    /**
     * Picks the branch of invoke: 0 is the group conversation model, 1 is the gesture-unlock
     * click, and any other value, negative or large, takes the user info branch.
     */
    public final int lambdaId;
    /**
     * Cast on each call to GroupConversationActivity, SetGestureUnlockActivity or
     * UserInfoActivity, depending on lambdaId.
     */
    public final BaseActivity activity;

    /**
     * Takes the activity first and the branch id second.
     */
    public ActivityResultHandler(BaseActivity aActivity, int i) {
        this.lambdaId = i;
        this.activity = aActivity;
    }

    /**
     * Handles one model or one click per call and returns Unit.INSTANCE on every path. A null model is
     * ignored. Each event inside a model is checked in a fixed order, so a single model can act on
     * several results at once.
     */
    @Override
    public final Object invoke(Object obj) {
        // The argument's expected type also depends on the branch: a MessageUiModel for 0, a
        // non-null View for 1, a UserInfoUiModel otherwise.
        switch (this.lambdaId) {
            case 0:
                MessageUiModel model = (MessageUiModel) obj;
                int i = GroupConversationActivity.UNSET_VALUE;
                if (model != null) {
                    // Loading is only switched on here. In this branch, only the buy-MC success
                    // and failure handlers call hideLoading.
                    if (model.showProgress) {
                        GroupConversationActivity groupConversationActivity = (GroupConversationActivity) this.activity;
                        groupConversationActivity.showLoading();
                    }
                    // A successful group fetch updates the cached team sizes, caches every member
                    // and stores the overdue text, then redraws the title and message list.
                    Event groupInfoEvent = model.getGroupInfoSuccess;
                    if (groupInfoEvent != null && !groupInfoEvent.hasBeenHandled) {
                        Group group = (Group) groupInfoEvent.getContentIfNotHandled();
                        if (group != null) {
                            GroupConversationActivity groupConversationActivity2 = (GroupConversationActivity) this.activity;
                            ClubCache clubCache = ClubCache.INSTANCE;
                            // Team info is looked up by session id and may be absent. In that case
                            // the count update is skipped, but members are still cached.
                            TeamInfo info = ClubCache.getTeamInfo(groupConversationActivity2.getSessionId());
                            if (info != null) {
                                info.memberCount = group.getCount();
                                Integer total = group.getTotal();
                                // A missing total falls back to 10. For example, a group reporting
                                // count 4 and no total ends with memberCount 4 and memberLimit 10.
                                info.memberLimit = total != null ? total.intValue() : 10;
                            }
                            // Each member is written to UserCache: one already there is refreshed,
                            // one not yet there is added, so that their rows and user card show them.
                            for (GroupMember groupMember : group.getMembers()) {
                                UserCache lazy2 = UserCache.INSTANCE;
                                ChatUser userInfo = UserCache.get(groupMember.getUserId());
                                if (userInfo == null) {
                                    // Placeholder with an empty name and avatar and zero numeric
                                    // fields. Every field used below is overwritten before it is
                                    // put.
                                    userInfo = new ChatUser(groupMember.getUserId(), "", "", 0, 0, 0, 0, 0);
                                }
                                userInfo.setNickname(groupMember.getUsername());
                                userInfo.avatar = groupMember.getAvatar();
                                userInfo.sex = groupMember.getSex();
                                userInfo.level = groupMember.getLevel();
                                userInfo.sLevel = groupMember.getSLevel();
                                userInfo.suffixLevel = groupMember.getSuffixLevel();
                                userInfo.vip = groupMember.getVip();
                                UserCache.put(userInfo);
                            }
                            // A null reminder becomes the empty string, so the length check below
                            // and the later readers of groupName never see null.
                            String overdueRemind = group.getOverdueRemind();
                            if (overdueRemind == null) {
                                overdueRemind = "";
                            }
                            // groupName holds the overdue reminder text, which the overdue-success
                            // handler below uses as its dialog message or bar text.
                            groupConversationActivity2.groupName = overdueRemind;
                            // Only a non-empty reminder launches messageOverdue with the group id
                            // and current user id. An empty one just leaves groupName empty.
                            if (overdueRemind.length() > 0) {
                                MessageViewModel viewModel = groupConversationActivity2.getGroupViewModel();
                                String groupId = groupConversationActivity2.getGroupId();
                                // Throws NullPointerException before anything is launched if
                                // getGroupId returns null.
                                Intrinsics.checkNotNullParameter(groupId, "groupId");
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MessageOverdueCoroutineKt.messageOverdue(viewModel, groupId, groupConversationActivity2.currentUserId, continuation));
                            }
                            // Runs only after the team info, member cache and groupName are
                            // written. The message list is then refreshed only if the fragment
                            // exists.
                            groupConversationActivity2.updateGroupTitle();
                            ConversationFragment fragment = groupConversationActivity2.getConversationFragment();
                            if (fragment != null) {
                                fragment.refreshMessageList();
                            }
                        }
                    }
                    Event groupInfoFail = model.getGroupInfoFail;
                    if (groupInfoFail != null && !groupInfoFail.hasBeenHandled) {
                        Result2.Error error = (Result2.Error) groupInfoFail.getContentIfNotHandled();
                        if (error != null) {
                            GroupConversationActivity groupConversationActivity3 = (GroupConversationActivity) this.activity;
                            // Every failure has its message toasted first. Any code other than the
                            // two checked below stops after the toast.
                            ToastUtils.showToast(groupConversationActivity3, error.errorMessage);
                            int code = error.code;
                            // Codes 139010 and 2 also leave the conversation.
                            if (code == 139010 || code == 2) {
                                MCPanel mCSeatPanel = groupConversationActivity3.mcManager;
                                // Local audio is turned off only when the user currently sits on a
                                // mic seat.
                                if (mCSeatPanel != null && mCSeatPanel.isUserInMc()) {
                                    RtcManager rtcManager = RtcManager.INSTANCE;
                                    RtcManager.enableLocalAudio2(false);
                                }
                                MessageHelper messageHelper = MessageHelper.INSTANCE;
                                // The recent contact is removed as a Team session before finish
                                // closes the screen. For example, code 2 while seated disables
                                // audio, removes the contact and finishes.
                                MessageHelper.deleteRecentContact(groupConversationActivity3.getSessionId(), SessionTypeEnum.Team);
                                groupConversationActivity3.finish();
                            }
                        }
                    }
                    Event chatRoomInfo = model.getChatRoomInfo;
                    if (chatRoomInfo != null && !chatRoomInfo.hasBeenHandled) {
                        // Copies the room background goods id and URL into the cached team info.
                        // The group avatar is reloaded whether or not that team info existed.
                        ChatRoomInfoResponse chatRoomInfoResponse = (ChatRoomInfoResponse) chatRoomInfo.getContentIfNotHandled();
                        if (chatRoomInfoResponse != null) {
                            GroupConversationActivity groupConversationActivity4 = (GroupConversationActivity) this.activity;
                            ClubCache clubCache3 = ClubCache.INSTANCE;
                            TeamInfo info2 = ClubCache.getTeamInfo(groupConversationActivity4.getSessionId());
                            if (info2 != null) {
                                info2.backgroundGoodsId = chatRoomInfoResponse.getData().getChatRoomBackground().getBackgroundGoodsId();
                                info2.backgroundUrl = chatRoomInfoResponse.getData().getChatRoomBackground().getUrl();
                            }
                            groupConversationActivity4.loadGroupAvatar();
                        }
                    }
                    Event queryGroupChatInfo = model.queryGroupChatInfo;
                    if (queryGroupChatInfo != null && !queryGroupChatInfo.hasBeenHandled) {
                        ChatGroupInfoEntity chatGroupInfoEntity = (ChatGroupInfoEntity) queryGroupChatInfo.getContentIfNotHandled();
                        if (chatGroupInfoEntity != null) {
                            GroupConversationActivity groupConversationActivity5 = (GroupConversationActivity) this.activity;
                            // The entity is kept on the activity before the sound flag is derived
                            // from it.
                            groupConversationActivity5.groupInfo = chatGroupInfoEntity;
                            ClubCache clubCache4 = ClubCache.INSTANCE;
                            TeamInfo info3 = ClubCache.getTeamInfo(groupConversationActivity5.getSessionId());
                            if (info3 != null) {
                                // Only an isSoundOff() value of 1 marks the team muted. A value of
                                // 0, 2 or any other number leaves soundOff false.
                                info3.soundOff = chatGroupInfoEntity.isSoundOff() == 1;
                            }
                            MCPanel mCSeatPanel2 = groupConversationActivity5.mcManager;
                            if (mCSeatPanel2 != null) {
                                // The panel rereads sound state after the cached flag has been
                                // set.
                                mCSeatPanel2.refreshSoundState();
                            }
                        }
                    }
                    Event buyMCSuccess = model.buyMCSuccess;
                    // Success carries Unit, so the non-null check only confirms that content was
                    // returned.
                    if (buyMCSuccess != null && !buyMCSuccess.hasBeenHandled && (Unit) buyMCSuccess.getContentIfNotHandled() != null) {
                        GroupConversationActivity groupConversationActivity6 = (GroupConversationActivity) this.activity;
                        // Loading is hidden even when no mic panel exists.
                        groupConversationActivity6.hideLoading();
                        MCPanel mCSeatPanel3 = groupConversationActivity6.mcManager;
                        // The toast, the seat flag and openMc all need a mic panel. isOnSeat is
                        // set true before openMc is called.
                        if (mCSeatPanel3 != null) {
                            BaseActivity seatActivity = mCSeatPanel3.getContainer().getActivity();
                            ReminderToasts.showLongToast("成功激活喊麦，扣除39糖豆");
                            mCSeatPanel3.isOnSeat = true;
                            mCSeatPanel3.openMc();
                        }
                    }
                    Event buyMCFail = model.buyMCFail;
                    if (buyMCFail != null && !buyMCFail.hasBeenHandled) {
                        Result2.Error error2 = (Result2.Error) buyMCFail.getContentIfNotHandled();
                        if (error2 != null) {
                            GroupConversationActivity groupConversationActivity7 = (GroupConversationActivity) this.activity;
                            groupConversationActivity7.hideLoading();
                            MCPanel mCSeatPanel4 = groupConversationActivity7.mcManager;
                            if (mCSeatPanel4 != null) {
                                // The panel receives the raw error code and message. Without a
                                // panel, only loading is hidden.
                                mCSeatPanel4.showSeatError(error2.code, error2.errorMessage);
                            }
                        }
                    }
                    Event updateGroupChatInfoSuccess = model.updateGroupChatInfoSuccess;
                    if (updateGroupChatInfoSuccess != null && !updateGroupChatInfoSuccess.hasBeenHandled && (Unit) updateGroupChatInfoSuccess.getContentIfNotHandled() != null) {
                        // A successful settings update only refreshes the panel's sound state. It
                        // does not change the cached soundOff flag.
                        MCPanel mCSeatPanel5 = ((GroupConversationActivity) this.activity).mcManager;
                        if (mCSeatPanel5 != null) {
                            mCSeatPanel5.refreshSoundState();
                        }
                    }
                    Event queryChatRemoveMCSuccess = model.queryChatRemoveMCSuccess;
                    if (queryChatRemoveMCSuccess != null && !queryChatRemoveMCSuccess.hasBeenHandled) {
                        // The date decides the path. When isFuture returns true, the panel keeps
                        // it as lastRemindDate. Otherwise deleteChatRemoveMc is launched for this
                        // group and user.
                        Date date = (Date) queryChatRemoveMCSuccess.getContentIfNotHandled();
                        if (date != null) {
                            GroupConversationActivity groupConversationActivity8 = (GroupConversationActivity) this.activity;
                            if (DateExtensionsKt.isFuture(date)) {
                                MCPanel mCSeatPanel6 = groupConversationActivity8.mcManager;
                                if (mCSeatPanel6 != null) {
                                    mCSeatPanel6.lastRemindDate = date;
                                }
                            } else {
                                MessageViewModel viewModel2 = groupConversationActivity8.getGroupViewModel();
                                String groupId2 = groupConversationActivity8.getGroupId();
                                Intrinsics.checkNotNullParameter(groupId2, "groupId");
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteChatRemoveMcCoroutineKt.deleteChatRemoveMc(viewModel2, groupId2, groupConversationActivity8.currentUserId, continuation));
                            }
                        }
                    }
                    Event queryGroupChatOverdueSuccess = model.queryGroupChatOverdueSuccess;
                    // Runs in a fixed order: InsertGroupChatOverdueCoroutine is launched first,
                    // then the owner or member prompt is chosen from cached team info.
                    if (queryGroupChatOverdueSuccess != null && !queryGroupChatOverdueSuccess.hasBeenHandled && (Unit) queryGroupChatOverdueSuccess.getContentIfNotHandled() != null) {
                        GroupConversationActivity groupConversationActivity9 = (GroupConversationActivity) this.activity;
                        MessageViewModel viewModel3 = groupConversationActivity9.getGroupViewModel();
                        String groupId3 = groupConversationActivity9.getGroupId();
                        Intrinsics.checkNotNullParameter(groupId3, "groupId");
                        int userId = groupConversationActivity9.currentUserId;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InsertGroupChatOverdueCoroutine(viewModel3, groupId3, userId).invoke(continuation));
                        ClubCache clubCache5 = ClubCache.INSTANCE;
                        TeamInfo teamInfo = ClubCache.getTeamInfo(groupConversationActivity9.getSessionId());
                        // Without cached team info, the insert still runs but no prompt is shown.
                        // Ownership is a text comparison of the user id: userId 1024 matches
                        // ownerId "1024" but not "01024" or null.
                        if (teamInfo != null) {
                            // The group owner gets a dialog, other members see the overdue bar
                            if (Intrinsics.areEqual(String.valueOf(userId), teamInfo.ownerId)) {
                                AlertDialogBuilder helper = new AlertDialogBuilder(groupConversationActivity9);
                                int i1 = GroupConversationActivity.UNSET_VALUE;
                                // The message is groupName, which the group-info handler above
                                // fills with the overdue reminder text.
                                helper.setMessage(groupConversationActivity9.groupName);
                                helper.setTitle(2131952428);
                                // The owner's button opens the VIP screen to renew the group.
                                helper.positiveListener = () -> {
                                    VipActivity.Companion.start(groupConversationActivity9);
                                    return Unit.INSTANCE;
                                };
                                Unit unit = Unit.INSTANCE;
                                helper.show();
                            } else {
                                // Members see the overdue layout with the same groupName text.
                                // mBinding must be initialised, otherwise an
                                // uninitialized-property exception is thrown.
                                GroupConversationBinding groupConversationBinding = groupConversationActivity9.mBinding;
                                if (groupConversationBinding != null) {
                                    groupConversationBinding.overdueLayout.setVisibility(View.VISIBLE);
                                    GroupConversationBinding groupConversationBinding2 = groupConversationActivity9.mBinding;
                                    if (groupConversationBinding2 != null) {
                                        groupConversationBinding2.overdueText.setText(groupConversationActivity9.groupName);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            }
                        }
                    }
                    Event queryGroupChatRemindJoinMCSuccess = model.queryGroupChatRemindJoinMCSuccess;
                    if (queryGroupChatRemindJoinMCSuccess != null && !queryGroupChatRemindJoinMCSuccess.hasBeenHandled) {
                        // The remind-join entity is passed to the mic panel unchanged. Without a
                        // panel it is dropped.
                        ChatGroupRemindJoinMCEntity chatGroupRemindJoinMCEntity = (ChatGroupRemindJoinMCEntity) queryGroupChatRemindJoinMCSuccess.getContentIfNotHandled();
                        if (chatGroupRemindJoinMCEntity != null) {
                            GroupConversationActivity groupConversationActivity10 = (GroupConversationActivity) this.activity;
                            MCPanel mCSeatPanel7 = groupConversationActivity10.mcManager;
                            if (mCSeatPanel7 != null) {
                                mCSeatPanel7.remindJoinMc(chatGroupRemindJoinMCEntity);
                            }
                        }
                    }
                }
                // Unit is returned whether or not the model was null.
                return Unit.INSTANCE;
            case 1:
                // Throws if the clicked view is null. Otherwise the view is not used.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((SetGestureUnlockActivity) this.activity).finish();
                return Unit.INSTANCE;
            default:
                // The activity is cast before the model is checked for null, so a wrong activity
                // type fails even for a null model.
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.activity;
                UserInfoUiModel uiModel = (UserInfoUiModel) obj;
                String[] strArr = UserInfoActivity.ZODIAC_SIGNS;
                if (uiModel != null) {
                    // Every handler below except the tag one calls hideLoading itself when it
                    // takes its event's content.
                    if (uiModel.getShowLoading()) {
                        userInfoActivity.showLoading();
                    }
                    UserInfoActivity userInfoActivity2 = (UserInfoActivity) this.activity;
                    Event sexUpdateConfirmResponse = uiModel.getSexUpdateConfirmResponse();
                    if (sexUpdateConfirmResponse != null && !sexUpdateConfirmResponse.hasBeenHandled) {
                        // Success shows a confirmation dialog and Error toasts its message. Any
                        // other Result2 subtype throws NoWhenBranchMatchedException.
                        Result2 result2 = (Result2) sexUpdateConfirmResponse.getContentIfNotHandled();
                        if (result2 != null) {
                            userInfoActivity2.hideLoading();
                            if (result2 instanceof Result2.Success) {
                                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                                String sexResult = ((SexUpdateConfirmResponse) ((Result2.Success) result2).data).getResult();
                                ErrorDismissListener dismissListener = new ErrorDismissListener(userInfoActivity2, 1);
                                // The response text goes through loadMessageLines and then
                                // buildSpannedText. If either returns null, no dialog appears and
                                // the listener built above goes unused.
                                List parts = ChargeDialogHelper.INSTANCE.loadMessageLines(userInfoActivity2, sexResult);
                                if (parts != null) {
                                    SpannableString text = chargeDialogHelper.buildSpannedText(parts);
                                    if (text != null) {
                                        AlertDialogBuilder builder = new AlertDialogBuilder(userInfoActivity2);
                                        builder.setMessage(text);
                                        builder.setNegativeText(2131952786);
                                        builder.setPositiveText(2131952016);
                                        // The positive button runs ErrorDismissListener built with
                                        // this activity and id 1.
                                        builder.positiveListener = dismissListener;
                                        Unit unit = Unit.INSTANCE;
                                        builder.show();
                                    }
                                }
                            } else if (result2 instanceof Result2.Error) {
                                ToastUtils.showToast(userInfoActivity2, ((Result2.Error) result2).errorMessage);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                    UserInfoActivity userInfoActivity3 = (UserInfoActivity) this.activity;
                    Event updateUserInfoSuccess = uiModel.getUpdateUserInfoSuccess();
                    if (updateUserInfoSuccess != null && !updateUserInfoSuccess.hasBeenHandled) {
                        // The activity finishes after every success. The reply's msg is toasted
                        // first, but only when isSupportedReminder returns false.
                        ReminderResponse reminderResponse = (ReminderResponse) updateUserInfoSuccess.getContentIfNotHandled();
                        if (reminderResponse != null) {
                            userInfoActivity3.hideLoading();
                            if (!ReminderToasts.isSupportedReminder(reminderResponse)) {
                                ToastUtils.showToast(userInfoActivity3, reminderResponse.getMsg());
                            }
                            userInfoActivity3.finish();
                        }
                    }
                    UserInfoActivity userInfoActivity4 = (UserInfoActivity) this.activity;
                    Event updateUserInfoError = uiModel.getUpdateUserInfoError();
                    if (updateUserInfoError != null && !updateUserInfoError.hasBeenHandled) {
                        Result2.Error error3 = (Result2.Error) updateUserInfoError.getContentIfNotHandled();
                        if (error3 != null) {
                            // There are three error paths, each hiding loading. Code 14 toasts the
                            // formatted text and opens the coin charge dialog, 6001 toasts the raw
                            // message, and any other code uses the formatted-text path below.
                            if (error3.code == 14) {
                                userInfoActivity4.hideLoading();
                                ChargeDialogHelper chargeDialogHelper2 = ChargeDialogHelper.INSTANCE;
                                String errorMessage = error3.errorMessage;
                                List parts2 = ChargeDialogHelper.INSTANCE.loadMessageLines(userInfoActivity4, errorMessage);
                                if (parts2 != null) {
                                    SpannableString text2 = chargeDialogHelper2.buildSpannedText(parts2);
                                    if (text2 != null) {
                                        String message = text2.toString();
                                        ToastUtils.showToast(userInfoActivity4, message);
                                    }
                                }
                                // The charge dialog opens for code 14 even when the message lines
                                // or spanned text are null.
                                ChargeDialogHelper.showCoinChargeDialog(userInfoActivity4, "15");
                            } else if (error3.code == 6001) {
                                userInfoActivity4.hideLoading();
                                ToastUtils.showToast(userInfoActivity4, error3.errorMessage);
                            } else {
                                userInfoActivity4.hideLoading();
                                ChargeDialogHelper chargeDialogHelper3 = ChargeDialogHelper.INSTANCE;
                                int code = error3.code;
                                String errorMessage2 = error3.errorMessage;
                                ActivityAction action = new ActivityAction(1, userInfoActivity4);
                                // If the lines or spanned text are null, nothing beyond hiding
                                // loading happens, even for codes other than 6002. For example,
                                // code 500 with null lines shows no toast.
                                List parts3 = ChargeDialogHelper.INSTANCE.loadMessageLines(userInfoActivity4, errorMessage2);
                                if (parts3 != null) {
                                    SpannableString text3 = chargeDialogHelper3.buildSpannedText(parts3);
                                    if (text3 != null) {
                                        // Code 6002 gets a dialog whose positive button runs
                                        // ActivityAction(1, activity). Other codes get the raw
                                        // message as a toast.
                                        if (code == 6002) {
                                            AlertDialogBuilder builder2 = new AlertDialogBuilder(userInfoActivity4);
                                            builder2.setMessage(text3);
                                            builder2.setNegativeText(2131952786);
                                            builder2.setPositiveText(2131951835);
                                            builder2.positiveListener = action;
                                            Unit unit2 = Unit.INSTANCE;
                                            builder2.show();
                                        } else {
                                            ToastUtils.showToast(userInfoActivity4, errorMessage2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    UserInfoActivity userInfoActivity5 = (UserInfoActivity) this.activity;
                    Event uploadAvatarError = uiModel.getUploadAvatarError();
                    if (uploadAvatarError != null && !uploadAvatarError.hasBeenHandled) {
                        // The upload error arrives as plain text and is toasted after loading is
                        // hidden.
                        String error4 = (String) uploadAvatarError.getContentIfNotHandled();
                        if (error4 != null) {
                            userInfoActivity5.hideLoading();
                            ToastUtils.showToast(userInfoActivity5, error4);
                        }
                    }
                    UserInfoActivity userInfoActivity6 = (UserInfoActivity) this.activity;
                    Event tagData = uiModel.getTagData();
                    if (tagData != null && !tagData.hasBeenHandled) {
                        // Tag names appear only for tags the account has. Loading is not hidden
                        // here.
                        List data = (List) tagData.getContentIfNotHandled();
                        if (data != null) {
                            // appViewModel must be initialised, otherwise an
                            // uninitialized-property exception is thrown before any tag work.
                            if (userInfoActivity6.appViewModel != null) {
                                RequestSigner requestSigner = RequestSigner.INSTANCE;
                                // A missing account or a null tags string leaves accountTags null,
                                // and the tag line is left untouched.
                                AccountEntity account = RequestSigner.currentAccount;
                                String tags;
                                List accountTags;
                                // The account keeps its tag ids as a comma-separated string
                                if (account != null && (tags = account.getTags()) != null) {
                                    accountTags = StringsKt.split(tags, new String[]{","}, false, 0);
                                } else {
                                    accountTags = null;
                                }
                                if (!(accountTags == null || accountTags.isEmpty())) {
                                    ArrayList<UserTag> tmpTags = new ArrayList<>();
                                    // Order follows the fetched tag list, not the account string,
                                    // and a tag is added once per matching id in that string.
                                    // Example: account tags "7,3,9,12" with fetched ids 3, 7, 9,
                                    // 12 named A, B, C, D give A, B, C, D.
                                    for (UserTag userTag : (List<UserTag>) data) {
                                        for (String str : (List<String>) accountTags) {
                                            if (Intrinsics.areEqual(String.valueOf(userTag.getId()), str)) {
                                                tmpTags.add(userTag);
                                            }
                                        }
                                    }
                                    String tagStr = "";
                                    // At most three tags are joined. More than three are cut to
                                    // the first three, and three or fewer are all used, so the
                                    // example above shows A, B and C.
                                    if (tmpTags.size() > 3) {
                                        for (int i4 = 0; i4 < 3; i4++) {
                                            // Names are joined with a full-width comma and no
                                            // space, for example A，B，C.
                                            tagStr = tagStr.isEmpty() ? tmpTags.get(i4).getName() : tagStr + "，" + tmpTags.get(i4).getName();
                                        }
                                    } else {
                                        for (UserTag userTag2 : tmpTags) {
                                            tagStr = tagStr.isEmpty() ? userTag2.getName() : tagStr + "，" + userTag2.getName();
                                        }
                                    }
                                    // An empty result leaves the tag view as it was rather than
                                    // hiding it.
                                    if (tagStr.length() > 0) {
                                        ActivityUserInfoBinding userInfoBinding = userInfoActivity6.mBinding;
                                        if (userInfoBinding != null) {
                                            userInfoBinding.tagName.setVisibility(View.VISIBLE);
                                            ActivityUserInfoBinding userInfoBinding2 = userInfoActivity6.mBinding;
                                            if (userInfoBinding2 != null) {
                                                userInfoBinding2.tagName.setText(tagStr);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                                throw null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
