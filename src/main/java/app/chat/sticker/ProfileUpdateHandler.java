/*
 * Observer callback that applies UI-model updates to one of two screens, chosen by type. Type 0
 * treats the host as a UserProfileDialog and the argument as a MessageUiModel; any other type
 * treats them as a SkinDialogFragment and a SkinUiModel. Each branch checks a fixed list of
 * one-shot Event fields in order. For each one that is present and unhandled, it takes the content
 * through getContentIfNotHandled, so a model delivered again does not repeat toasts or counter
 * changes. Profile events refresh the user view, the UserCache entry and the follow state. Skin
 * events report purchase results, apply the bought skin, and close the dialog once the skin is
 * set.
 */
package app.chat.sticker;

import app.cache.UserCache;
import app.dialog.personal.SkinDialogFragment;
import app.dialog.personal.SkinUiModel;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.util.NumberFormatUtil;
import app.message.MessageUiModel;
import app.message.UserFocusObject;
import app.user.ChatUser;
import app.ui.binding.DialogUserProfileBinding;
import app.toast.ToastUtils;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.model.ChatUserInfo;
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse;
import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.ReminderResponse;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse;
import com.zhy.qianyan.core.data.model.VipAndBalanceChange;
import com.zhy.qianyan.view.CommonListUserDescView;

import converters.date.Result2;

import java.util.List;
import androidx.fragment.app.Fragment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateHandler implements Function1 {

    /**
     * Fixed at construction; it decides how both the host fragment and each invoke argument are
     * cast.
     */
    public final int type;

    public final Fragment fragment;

    public ProfileUpdateHandler(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment host = this.fragment;
        switch (type) {
            case 0:
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                // A null model is ignored; the next non-null one is processed normally.
                if (messageUiModel == null) {
                    return Unit.INSTANCE;
                }
                UserProfileDialog userProfileDialog = (UserProfileDialog) host;
                // Progress is only shown here. It is hidden by the follow and unfollow result
                // blocks below, not when showProgress turns false.
                if (messageUiModel.showProgress) {
                    userProfileDialog.showHostProgress();
                }
                Event userInfoListByRemoteSuccess = messageUiModel.getUserInfoListByRemoteSuccess;
                // Every block below follows this pattern: skip absent or consumed events, then
                // null-check the consumed content.
                if (userInfoListByRemoteSuccess != null && !userInfoListByRemoteSuccess.hasBeenHandled) {
                    List content = (List) userInfoListByRemoteSuccess.getContentIfNotHandled();
                    // Only the first user of a non-empty list is used; an empty list changes
                    // nothing on screen or in the cache.
                    if (content != null && !content.isEmpty()) {
                        User user = (User) CollectionsKt.first(content);
                        DialogUserProfileBinding dialogUserProfileBinding = userProfileDialog.binding;
                        Intrinsics.checkNotNull(dialogUserProfileBinding);
                        dialogUserProfileBinding.userDescView.bindUser(user, false);
                        // The cached ChatUser is updated in place and then written back with put.
                        // If UserCache has no entry for this id, only the view is updated.
                        ChatUser userInfo = UserCache.get(userProfileDialog.getUserId());
                        if (userInfo != null) {
                            userInfo.setNickname(user.getNickname());
                            String avatar = user.getAvatar();
                            // A null avatar throws here, after the nickname has already been
                            // copied onto the cached entry.
                            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                            userInfo.avatar = avatar;
                            userInfo.sex = user.getSex();
                            userInfo.level = user.getLevel();
                            userInfo.sLevel = user.getSLevel();
                            userInfo.suffixLevel = user.getSuffixLevel();
                            userInfo.vip = user.getVip();
                            UserCache.put(userInfo);
                        }
                    }
                }
                Event userInfoListByRemoteError = messageUiModel.getUserInfoListByRemoteError;
                if (userInfoListByRemoteError != null && !userInfoListByRemoteError.hasBeenHandled) {
                    String content2 = (String) userInfoListByRemoteError.getContentIfNotHandled();
                    if (content2 != null) {
                        ToastUtils.showToast(userProfileDialog, content2);
                    }
                }
                Event userInfoByCustomSuccess = messageUiModel.getUserInfoByCustomSuccess;
                if (userInfoByCustomSuccess != null && !userInfoByCustomSuccess.hasBeenHandled) {
                    Pair content3 = (Pair) userInfoByCustomSuccess.getContentIfNotHandled();
                    if (content3 != null) {
                        // userInfo is replaced by the fetched data from the Pair's second element.
                        // A null result leaves userInfo null, so FocusClickListener ignores clicks
                        // and PrivateChatClickListener only closes the dialog.
                        userProfileDialog.userInfo = ((UserInfoByCustomResponse) content3.getSecond()).getData().getUserInfo();
                        if (userProfileDialog.userInfo != null) {
                            DialogUserProfileBinding dialogUserProfileBinding2 = userProfileDialog.binding;
                            Intrinsics.checkNotNull(dialogUserProfileBinding2);
                            ChatUserInfo chatUserInfo = userProfileDialog.userInfo;
                            Intrinsics.checkNotNull(chatUserInfo);
                            // The gift count is formatted into a string resource with getGiftNum
                            // as its argument. The count text and follow button are then redrawn
                            // from the new userInfo.
                            dialogUserProfileBinding2.giftNumView.setText(userProfileDialog.getString(2131951865, Integer.valueOf(chatUserInfo.getGiftNum())));
                            userProfileDialog.updateCountDesc();
                            userProfileDialog.updateFocusButton();
                        }
                    }
                }
                Event userInfoByCustomFail = messageUiModel.getUserInfoByCustomFail;
                if (userInfoByCustomFail != null && !userInfoByCustomFail.hasBeenHandled) {
                    Pair content4 = (Pair) userInfoByCustomFail.getContentIfNotHandled();
                    if (content4 != null) {
                        // Only the Pair's second element, the error text, is shown.
                        ToastUtils.showToast(userProfileDialog, (String) content4.getSecond());
                    }
                }
                Event doUserFocusSuccess = messageUiModel.doUserFocusSuccess;
                if (doUserFocusSuccess != null && !doUserFocusSuccess.hasBeenHandled) {
                    UserFocusObject content5 = (UserFocusObject) doUserFocusSuccess.getContentIfNotHandled();
                    if (content5 != null) {
                        // Progress is hidden as soon as a follow result is consumed, even if
                        // userInfo is null.
                        userProfileDialog.hideHostProgress();
                        ChatUserInfo chatUserInfo2 = userProfileDialog.userInfo;
                        if (chatUserInfo2 != null) {
                            // A successful follow updates state locally without refetching:
                            // myFocus becomes 1 and focusNum grows by one, for example 12 becomes
                            // 13.
                            chatUserInfo2.setMyFocus(1);
                            ChatUserInfo chatUserInfo3 = userProfileDialog.userInfo;
                            Intrinsics.checkNotNull(chatUserInfo3);
                            ChatUserInfo chatUserInfo4 = userProfileDialog.userInfo;
                            Intrinsics.checkNotNull(chatUserInfo4);
                            chatUserInfo3.setFocusNum(chatUserInfo4.getFocusNum() + 1);
                            userProfileDialog.updateCountDesc();
                            userProfileDialog.updateFocusButton();
                        }
                    }
                }
                Event doUserFocusFail = messageUiModel.doUserFocusFail;
                if (doUserFocusFail != null && !doUserFocusFail.hasBeenHandled) {
                    String content6 = (String) doUserFocusFail.getContentIfNotHandled();
                    if (content6 != null) {
                        userProfileDialog.hideHostProgress();
                        ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                        // A follow failure shows a message dialog on the host activity rather than
                        // a toast; requireActivity throws if the dialog is no longer attached.
                        FragmentActivity fragmentActivity = userProfileDialog.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                        chargeDialogHelper.showMessageDialog(fragmentActivity, content6);
                    }
                }
                Event deleteUserFocusSuccess = messageUiModel.deleteUserFocusSuccess;
                if (deleteUserFocusSuccess != null && !deleteUserFocusSuccess.hasBeenHandled) {
                    UserFocusObject content7 = (UserFocusObject) deleteUserFocusSuccess.getContentIfNotHandled();
                    if (content7 != null) {
                        userProfileDialog.hideHostProgress();
                        ChatUserInfo chatUserInfo5 = userProfileDialog.userInfo;
                        if (chatUserInfo5 != null) {
                            // Unfollow mirrors follow: myFocus becomes 0 and focusNum drops by
                            // one, for example 13 becomes 12.
                            chatUserInfo5.setMyFocus(0);
                            ChatUserInfo chatUserInfo6 = userProfileDialog.userInfo;
                            Intrinsics.checkNotNull(chatUserInfo6);
                            ChatUserInfo chatUserInfo7 = userProfileDialog.userInfo;
                            Intrinsics.checkNotNull(chatUserInfo7);
                            chatUserInfo6.setFocusNum(chatUserInfo7.getFocusNum() - 1);
                            userProfileDialog.updateCountDesc();
                            userProfileDialog.updateFocusButton();
                        }
                    }
                }
                Event deleteUserFocusFail = messageUiModel.deleteUserFocusFail;
                if (deleteUserFocusFail != null && !deleteUserFocusFail.hasBeenHandled) {
                    String content8 = (String) deleteUserFocusFail.getContentIfNotHandled();
                    if (content8 != null) {
                        userProfileDialog.hideHostProgress();
                        ToastUtils.showToast(userProfileDialog, content8);
                    }
                }
                return Unit.INSTANCE;
            default:
                SkinUiModel skinUiModel = (SkinUiModel) obj;
                // A null skin model is ignored, like the null message model above.
                if (skinUiModel == null) {
                    return Unit.INSTANCE;
                }
                SkinDialogFragment skinDialogFragment = (SkinDialogFragment) host;
                Event createMarketOrderSuccess = skinUiModel.getCreateMarketOrderSuccess();
                if (createMarketOrderSuccess != null && !createMarketOrderSuccess.hasBeenHandled) {
                    CreateMarketOrderResponse content9 = (CreateMarketOrderResponse) createMarketOrderSuccess.getContentIfNotHandled();
                    if (content9 != null) {
                        VipAndBalanceChange change = content9.getChange();
                        String amount = null;
                        Integer payUnit;
                        // payUnit 1 truncates the change toward zero to an int, so 12.9 shows as
                        // "12". payUnit 2 formats the change with NumberFormatUtil instead. A
                        // missing amount is concatenated as "null". Any other payUnit, or a null
                        // change, shows no toast.
                        if (change != null && (payUnit = change.getPayUnit()) != null && payUnit.intValue() == 1) {
                            VipAndBalanceChange change2 = content9.getChange();
                            if (change2 != null) {
                                Double change3 = change2.getChange();
                                if (change3 != null) {
                                    amount = String.valueOf((int) change3.doubleValue());
                                }
                            }
                            ToastUtils.showToast(skinDialogFragment, "购买成功，糖豆" + amount);
                        } else {
                            VipAndBalanceChange change4 = content9.getChange();
                            Integer payUnit2;
                            if (change4 != null && (payUnit2 = change4.getPayUnit()) != null && payUnit2.intValue() == 2) {
                                VipAndBalanceChange change5 = content9.getChange();
                                if (change5 != null) {
                                    Double change6 = change5.getChange();
                                    if (change6 != null) {
                                        amount = NumberFormatUtil.format(change6);
                                    }
                                }
                                ToastUtils.showToast(skinDialogFragment, "购买成功，浅币" + amount);
                            }
                        }
                        // applySkin runs whether or not a toast was shown. With no selected goods,
                        // the purchase is not followed by an apply.
                        Goods goods = skinDialogFragment.selectedGoods;
                        if (goods != null) {
                            skinDialogFragment.getViewModel().applySkin(goods.getId());
                        }
                    }
                }
                Event createMarketOrderFail = skinUiModel.getCreateMarketOrderFail();
                if (createMarketOrderFail != null && !createMarketOrderFail.hasBeenHandled) {
                    Result2.Error content10 = (Result2.Error) createMarketOrderFail.getContentIfNotHandled();
                    if (content10 != null) {
                        int code = content10.code;
                        // 14 and 30: balance too low, offer recharge
                        if (code == 14 || code == 30) {
                            // Both failure paths hide progress. The low-balance path also opens
                            // the coin charge dialog before its toast.
                            skinDialogFragment.hideHostProgress();
                            FragmentActivity fragmentActivity2 = skinDialogFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity(...)");
                            ChargeDialogHelper.showCoinChargeDialog(fragmentActivity2, "13");
                            ToastUtils.showToast(skinDialogFragment, "账户余额不足，请充值~");
                        } else {
                            skinDialogFragment.hideHostProgress();
                            ToastUtils.showToast(skinDialogFragment, content10.errorMessage);
                        }
                    }
                }
                Event worldSkinResponse = skinUiModel.getWorldSkinResponse();
                if (worldSkinResponse != null && !worldSkinResponse.hasBeenHandled) {
                    // Result of applying the skin; progress is hidden for either outcome.
                    Result2 content11 = (Result2) worldSkinResponse.getContentIfNotHandled();
                    if (content11 != null) {
                        skinDialogFragment.hideHostProgress();
                        if (content11 instanceof Result2.Success) {
                            ReminderResponse reminder = (ReminderResponse) ((Result2.Success) content11).data;
                            // SkinViewModel has shown the reminder toast. The plain message appears
                            // only for reminders that ReminderToasts does not support.
                            if (!ReminderToasts.isSupportedReminder(reminder)) {
                                ToastUtils.showToast(skinDialogFragment, reminder.getMsg());
                            }
                            // On success, the selected goods go to onSkinSelected, and the dialog
                            // closes even if nothing is selected.
                            Goods goods2 = skinDialogFragment.selectedGoods;
                            if (goods2 != null) {
                                skinDialogFragment.onSkinSelected.invoke(goods2);
                            }
                            skinDialogFragment.dismiss();
                        } else {
                            // Result2 is handled as Success or Error only; any other subtype
                            // throws NoWhenBranchMatchedException.
                            if (!(content11 instanceof Result2.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // An apply failure only toasts the message and leaves the dialog open.
                            ToastUtils.showToast(skinDialogFragment, ((Result2.Error) content11).errorMessage);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
