/*
 * Runs one of four screen actions on a click; the type passed to the constructor picks the action
 * and the target is cast to the host that action needs. Type 0 opens the personal_dress route for
 * the group session. Type 1 shows or hides the mic-seat gift panel. Type 2 opens a report dialog
 * for a club and closes the info sheet. Any other type updates the VIP discount switch, option
 * boxes and price text. Both fields are final, so an instance always runs the same action, and a
 * target of the wrong class throws ClassCastException on click.
 */
package app.message;

import app.flags.ReminderToasts;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.VipPrice;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

import java.util.Arrays;
import java.util.Iterator;

import app.dialog2.ReportDialog;
import app.push.PushState;
import app.ui.binding.FragmentVipBinding;
import kotlin.jvm.internal.Intrinsics;
import app.chat.sticker.ChatSessionInfoFragment;
import com.didi.drouter.api.DRouter;
import app.mc.MCPanel;
import rtc.AudioPolicy;
import app.mc.MCPanelListener;
import app.toast.ToastUtils;
import app.account3.VipFragment;

public final class ChatActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * through to the VIP branch.
     */
    public final int type;
    /**
     * The host for the chosen branch, cast without a check. It must be a GroupChatDetailActivity
     * for 0, an MCPanel for 1, a ChatSessionInfoFragment for 2, and a VipFragment otherwise.
     */
    public final Object target;

    public ChatActionClickListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Set only in the path where the switch is not checked, to record whether an option box is
        // checked. It stays null when none is, and that triggers the fallback further down.
        Integer selectedOption = null;
        switch (this.type) {
            case 0:
                int defaultValue = GroupChatDetailActivity.DEFAULT_VALUE;
                GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) this.target;
                // getClass() throws NullPointerException when the target is null, so a missing
                // activity fails here before any routing.
                groupChatDetailActivity.getClass();
                // The route gets the session id, the Team session type and dress type 0. A
                // GroupChatExitListener bound to the activity is passed as the start callback.
                DRouter.build("qianyan://app/app/personal_dress").putExtra("session_id", groupChatDetailActivity.getSessionId()).putExtra("session_type", SessionTypeEnum.Team).putExtra("personal_dress_type", 0).start(groupChatDetailActivity, new GroupChatExitListener(groupChatDetailActivity));
                return;
            case 1:
                MCPanel mCSeatPanel = (MCPanel) this.target;
                View giftView = mCSeatPanel.bottomGiftView;
                // A null field means the Kotlin lateinit view was never set. The helper then
                // throws UninitializedPropertyAccessException, and the throw null after it is
                // never reached.
                if (giftView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMCBottomGiveGiftView");
                    throw null;
                } else if (giftView.getVisibility() == View.VISIBLE) {
                    ChatMCSeatGiveGiftView chatMCSeatGiveGiftView = mCSeatPanel.bottomGiftView;
                    if (chatMCSeatGiveGiftView != null) {
                        chatMCSeatGiveGiftView.setVisibility(View.GONE);
                        ChatMCSeatView chatMCSeatView = mCSeatPanel.seatView;
                        if (chatMCSeatView != null) {
                            chatMCSeatView.setSelected(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mMCSeatView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMCBottomGiveGiftView");
                        throw null;
                    }
                } else {
                    // If the panel is hidden, the code logs an analytics event, clears the seats
                    // through the container's module proxy, and then schedules the panel to show.
                    MobclickAgent.onEvent(PushState.appContext, "mc_give_gift", "送礼");
                    ((MCPanelListener) mCSeatPanel.getContainer().getModuleProxy()).clearSeats();
                    View giftPanel = mCSeatPanel.bottomGiftView;
                    if (giftPanel != null) {
                        // The runnable runs at least 100 ms later on the panel's UI thread, after
                        // clearSeats has already returned. It reads bottomGiftView and seatView
                        // again at that point.
                        giftPanel.postDelayed(() -> {
                            // The panel aims at the host's seat and knows every seat user.
                            ChatMCSeatGiveGiftView panel = mCSeatPanel.bottomGiftView;
                            panel.setSeatPosition(mCSeatPanel.seatView.seatId);
                            // The session's seat users are joined with commas, so users 7 and 9
                            // become "7,9".
                            panel.setSeatUserIds(TextUtils.join(",", AudioPolicy.INSTANCE.seatUsers(mCSeatPanel.getContainer().getSessionId())));
                            panel.setVisibility(View.VISIBLE);
                            mCSeatPanel.seatView.setSelected(true);
                        }, 100L);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMCBottomGiveGiftView");
                        throw null;
                    }
                }
            case 2:
                ChatSessionInfoFragment clubReportHost = (ChatSessionInfoFragment) this.target;
                // Every "club_" substring is removed from the session name, so "club_42" gives the
                // club id "42".
                String clubId = clubReportHost.getSessionName().replace("club_", "");
                Bundle bundle = new Bundle();
                // The arguments ReportDialog reads: the object id, object type 4, is_defender
                // false and operate 0.
                bundle.putString("obj_id", clubId);
                bundle.putInt("obj_type", 4);
                bundle.putBoolean("is_defender", false);
                bundle.putInt("operate", 0);
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setArguments(bundle);
                // The dialog is shown with the parent fragment manager, so it does not live in the
                // child manager of the sheet that is dismissed next.
                reportDialog.show(clubReportHost.getParentFragmentManager(), "ReportDialogFragment");
                clubReportHost.dismiss();
                return;
            default:
                VipFragment vipPayFragment = (VipFragment) this.target;
                FragmentVipBinding vipPayBinding = vipPayFragment.binding;
                // binding is nullable. checkNotNull throws NullPointerException once the
                // fragment's view binding has been cleared.
                Intrinsics.checkNotNull(vipPayBinding);
                // When the switch is checked, the code finds the first price with recommend == 1
                // and applies the discount only if the balance covers it. If no price is
                // recommended, the loop ends and nothing changes.
                if (vipPayBinding.discountSwitch.isChecked()) {
                    Iterator it = vipPayFragment.getPriceAdapter().getPrices().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return;
                        }
                        VipPrice vipPrice = (VipPrice) it.next();
                        if (vipPrice.getRecommend() == 1) {
                            AccountEntity value = vipPayFragment.mAppViewModel.accountEntity.getValue();
                            // A missing account counts as a balance of 0. With a discount number
                            // of 30, a balance of 50 passes and a balance of 20 fails.
                            if ((value != null ? value.getBalance() : 0) >= vipPrice.getDiscountNumber()) {
                                FragmentVipBinding checkedBinding = vipPayFragment.binding;
                                Intrinsics.checkNotNull(checkedBinding);
                                checkedBinding.discountSwitch.setChecked(true);
                                int vipNum = vipPrice.getVipNum();
                                // Only vipNum 1 or 3 clears all three option boxes; other values
                                // leave the boxes as they are.
                                if (vipNum == 1 || vipNum == 3) {
                                    FragmentVipBinding option1Binding = vipPayFragment.binding;
                                    Intrinsics.checkNotNull(option1Binding);
                                    option1Binding.firstOption.setChecked(false);
                                    FragmentVipBinding option2Binding = vipPayFragment.binding;
                                    Intrinsics.checkNotNull(option2Binding);
                                    option2Binding.secondOption.setChecked(false);
                                    FragmentVipBinding option3Binding = vipPayFragment.binding;
                                    Intrinsics.checkNotNull(option3Binding);
                                    option3Binding.thirdOption.setChecked(false);
                                }
                                FragmentVipBinding priceBinding = vipPayFragment.binding;
                                Intrinsics.checkNotNull(priceBinding);
                                String string = vipPayFragment.getString(R.string.personal_vip_pay_price);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                // Shows the price minus the discount price, so a price of 30 with
                                // a discount price of 10 shows 20. Arrays.copyOf of length 1 just
                                // builds the one-element varargs array.
                                priceBinding.priceText.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(vipPrice.getPrice() - vipPrice.getDiscountPrice())}, 1)));
                                return;
                            } else {
                                FragmentVipBinding uncheckedBinding = vipPayFragment.binding;
                                Intrinsics.checkNotNull(uncheckedBinding);
                                uncheckedBinding.discountSwitch.setChecked(false);
                                ReminderToasts.showLongToast("糖豆不足，请充值~");
                                return;
                            }
                        }
                    }
                } else {
                    // When the switch is not checked, it is kept off, and the option boxes are
                    // checked in order: first, second, then third.
                    FragmentVipBinding uncheckBinding = vipPayFragment.binding;
                    Intrinsics.checkNotNull(uncheckBinding);
                    uncheckBinding.discountSwitch.setChecked(false);
                    FragmentVipBinding option1Binding = vipPayFragment.binding;
                    Intrinsics.checkNotNull(option1Binding);
                    if (option1Binding.firstOption.isChecked()) {
                        // The values 0, 2 and 3 are only tested for null below, so they just mark
                        // that some option is checked.
                        selectedOption = 0;
                    } else {
                        FragmentVipBinding option2Binding = vipPayFragment.binding;
                        Intrinsics.checkNotNull(option2Binding);
                        if (option2Binding.secondOption.isChecked()) {
                            selectedOption = 2;
                        } else {
                            FragmentVipBinding option3Binding = vipPayFragment.binding;
                            Intrinsics.checkNotNull(option3Binding);
                            if (option3Binding.thirdOption.isChecked()) {
                                selectedOption = 3;
                            }
                        }
                    }
                    // Falls back to the first option when none is selected.
                    if (selectedOption == null) {
                        FragmentVipBinding defaultBinding = vipPayFragment.binding;
                        Intrinsics.checkNotNull(defaultBinding);
                        defaultBinding.firstOption.setChecked(true);
                    }
                    // Every recommended price writes the full price to the text. With several, the
                    // last one wins; with none, the text is left unchanged.
                    for (VipPrice price : vipPayFragment.getPriceAdapter().getPrices()) {
                        if (price.getRecommend() == 1) {
                            FragmentVipBinding priceBinding = vipPayFragment.binding;
                            Intrinsics.checkNotNull(priceBinding);
                            String priceFormat = vipPayFragment.getString(R.string.personal_vip_pay_price);
                            Intrinsics.checkNotNullExpressionValue(priceFormat, "getString(...)");
                            priceBinding.priceText.setText(String.format(priceFormat, Arrays.copyOf(new Object[]{Integer.valueOf(price.getPrice())}, 1)));
                        }
                    }
                    return;
                }
        }
    }
}
