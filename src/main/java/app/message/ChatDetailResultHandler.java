/*
 * Observer callback that turns a UI state snapshot into screen updates for one of two hosts,
 * chosen by kind. Kind 0 takes a MessageUiModel for GroupChatDetailActivity and reacts to group
 * info loading, disbanding and quitting. Any other kind takes a MyAccountUiModel for
 * CoinChargeDialog and reacts to price loading, order creation, payment start and order checks.
 * Each snapshot can carry several one-shot Event fields, and invoke walks them in a fixed order,
 * so one call may react to more than one result. A null snapshot does nothing.
 */
package app.message;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import app.account3.CheckOrderData;
import app.account3.CoinData;
import app.account3.MyAccountUiModel;
import app.adapter2.CoinPriceAdapter;
import app.dialog2.AlertDialogBuilder;
import app.event.Event;
import app.toast.ToastUtils;
import app.push.PushState;
import app.ui.binding.CoinChargeBinding;
import app.ui.binding.GroupChatDetailBinding;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.CoinPriceInfo;
import com.zhy.qianyan.core.data.model.Group;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.core.data.model.OrderData;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import converters.date.Result2;
import mireren.CoinChargeDialog;
import mireren.CoinChargePayCoroutineKt;
import mireren.FragmentClickListener;
import mireren.PriceLoadAction;
import mireren.PriceReloadAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatDetailResultHandler implements Function1 {
    /**
     * 0 selects the group detail branch; any other value selects the coin charge branch.
     */
    public final int kind;
    /**
     * Either a GroupChatDetailActivity or a CoinChargeDialog, matching kind.
     */
    public final Object owner;

    public ChatDetailResultHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object a1) {
        switch (this.kind) {
            case 0:
                MessageUiModel messageUiModel = (MessageUiModel) a1;
                int i = GroupChatDetailActivity.DEFAULT_VALUE;
                if (messageUiModel == null) {
                    return Unit.INSTANCE;
                }
                final boolean showProgress = messageUiModel.showProgress;
                GroupChatDetailActivity groupChatDetailActivity = (GroupChatDetailActivity) this.owner;
                // Progress is only ever shown here. The disband and quit branches hide it with
                // hideLoading, while the group info branches switch the loading view directly.
                if (showProgress) {
                    groupChatDetailActivity.showLoading();
                }
                Event oneShotEvent = messageUiModel.getGroupInfoSuccess;
                // Each Event is skipped when already handled and is otherwise taken through
                // getContentIfNotHandled. A null content also skips the branch.
                if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                    // Success swaps the loading view for the content view and loads the members
                    // into the screen.
                    Group group = (Group) oneShotEvent.getContentIfNotHandled();
                    if (group != null) {
                        GroupChatDetailBinding groupChatDetailBinding = groupChatDetailActivity.getMBinding();
                        if (groupChatDetailBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        groupChatDetailBinding.loadingView.setVisibility(View.GONE);
                        GroupChatDetailBinding groupChatDetailBinding2 = groupChatDetailActivity.getMBinding();
                        if (groupChatDetailBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        groupChatDetailBinding2.contentView.setVisibility(View.VISIBLE);
                        // The shared member list is cleared before it is refilled, so it mirrors
                        // the latest group instead of growing on each load. The adapter gets the
                        // same members through replaceAll.
                        ArrayList<GroupMember> arrayList = groupChatDetailActivity.getMembers();
                        arrayList.clear();
                        arrayList.addAll(group.getMembers());
                        groupChatDetailActivity.getMemberAdapter().replaceAll(group.getMembers());
                    }
                }
                Event oneShotEvent2 = messageUiModel.getGroupInfoFail;
                // Only the presence of the error matters here: the loading view is hidden and the
                // error view shown, while the content view is left as it was.
                if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled && ((Result2.Error) oneShotEvent2.getContentIfNotHandled()) != null) {
                    GroupChatDetailBinding groupChatDetailBinding3 = groupChatDetailActivity.getMBinding();
                    if (groupChatDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    groupChatDetailBinding3.loadingView.setVisibility(View.GONE);
                    GroupChatDetailBinding groupChatDetailBinding4 = groupChatDetailActivity.getMBinding();
                    if (groupChatDetailBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    groupChatDetailBinding4.errorView.setVisibility(View.VISIBLE);
                }
                Event oneShotEvent3 = messageUiModel.disbandGroupChatSuccess;
                // Disband success and quit success both end the screen with result code 1001, so
                // the caller cannot tell them apart by the code alone.
                if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled && ((Unit) oneShotEvent3.getContentIfNotHandled()) != null) {
                    groupChatDetailActivity.hideLoading();
                    ToastUtils.showToast(groupChatDetailActivity, "解散群聊成功");
                    groupChatDetailActivity.setResult(1001);
                    groupChatDetailActivity.finish();
                }
                Event oneShotEvent4 = messageUiModel.disbandGroupChatFail;
                if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
                    // A failure message is shown as a toast, and the screen stays open so the user
                    // can try again.
                    String disbandError = (String) oneShotEvent4.getContentIfNotHandled();
                    if (disbandError != null) {
                        groupChatDetailActivity.hideLoading();
                        ToastUtils.showToast(groupChatDetailActivity, disbandError);
                    }
                }
                Event oneShotEvent5 = messageUiModel.quitGroupChatSuccess;
                if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled && ((Unit) oneShotEvent5.getContentIfNotHandled()) != null) {
                    groupChatDetailActivity.hideLoading();
                    ToastUtils.showToast(groupChatDetailActivity, "退出群聊成功");
                    groupChatDetailActivity.setResult(1001);
                    groupChatDetailActivity.finish();
                }
                Event oneShotEvent6 = messageUiModel.quitGroupChatFail;
                // The rest of this branch handles only a pending quit failure; without one, the
                // call ends here.
                if (oneShotEvent6 == null || oneShotEvent6.hasBeenHandled) {
                    return Unit.INSTANCE;
                }
                String quitError = (String) oneShotEvent6.getContentIfNotHandled();
                if (quitError != null) {
                    groupChatDetailActivity.hideLoading();
                    ToastUtils.showToast(groupChatDetailActivity, quitError);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                MyAccountUiModel myAccountUiModel = (MyAccountUiModel) a1;
                if (myAccountUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean showAccountProgress = myAccountUiModel.showProgress;
                CoinChargeDialog coinChargeDialog = (CoinChargeDialog) this.owner;
                if (showAccountProgress) {
                    // As in the group branch, this only shows progress. Every result branch below
                    // calls hideHostProgress before updating the dialog.
                    coinChargeDialog.showHostProgress();
                }
                Event oneShotEvent7 = myAccountUiModel.data;
                if (oneShotEvent7 != null && !oneShotEvent7.hasBeenHandled) {
                    // The adapter's price list is replaced in place and then fully redrawn with
                    // notifyDataSetChanged.
                    List list = (List) oneShotEvent7.getContentIfNotHandled();
                    if (list != null) {
                        coinChargeDialog.hideHostProgress();
                        CoinPriceAdapter value = coinChargeDialog.getPriceAdapterDelegate();
                        List<CoinPriceInfo> prices = value.getPrices();
                        prices.clear();
                        prices.addAll(list);
                        value.notifyDataSetChanged();
                    }
                }
                Event oneShotEvent8 = myAccountUiModel.error;
                if (oneShotEvent8 != null && !oneShotEvent8.hasBeenHandled) {
                    // A load error shows the message and reveals pointView. pointView gets a
                    // FragmentClickListener built with kind 0.
                    String loadError = (String) oneShotEvent8.getContentIfNotHandled();
                    if (loadError != null) {
                        coinChargeDialog.hideHostProgress();
                        ToastUtils.showToast(coinChargeDialog, loadError);
                        CoinChargeBinding coinChargeBinding = coinChargeDialog.getBinding();
                        // getBinding may return null once the dialog's view is gone; checkNotNull
                        // then throws NullPointerException.
                        Intrinsics.checkNotNull(coinChargeBinding);
                        coinChargeBinding.pointView.setVisibility(View.VISIBLE);
                        CoinChargeBinding coinChargeBinding2 = coinChargeDialog.getBinding();
                        Intrinsics.checkNotNull(coinChargeBinding2);
                        FragmentClickListener clickListener = new FragmentClickListener(coinChargeDialog, 0);
                        coinChargeBinding2.pointView.setOnClickListener(clickListener);
                    }
                }
                Event oneShotEvent9 = myAccountUiModel.userCoinOrderSuccess;
                if (oneShotEvent9 != null && !oneShotEvent9.hasBeenHandled) {
                    Pair pair = (Pair) oneShotEvent9.getContentIfNotHandled();
                    if (pair != null) {
                        coinChargeDialog.hideHostProgress();
                        // pair.getFirst() holds the OrderData and pair.getSecond() the CoinData for the new order.
                        OrderData orderData = (OrderData) pair.getFirst();
                        CoinData coinData = (CoinData) pair.getSecond();
                        String orderCode = orderData.getOrderCode();
                        String prepayJson = orderData.getPrepayJson();
                        // The gold amount, payUnit and the order's code and prepay JSON are all
                        // passed on to pay, together with the chosen pay way.
                        double gold = coinData.gold;
                        CoinChargeBinding coinChargeBinding3 = coinChargeDialog.getBinding();
                        Intrinsics.checkNotNull(coinChargeBinding3);
                        // The pay way of PayResultHandler for the box checked: 1 (WeChat) when
                        // wechatCheck is checked, 2 when balanceCheck is, and 3 (Alipay) otherwise.
                        int payType;
                        if (coinChargeBinding3.wechatCheck.isChecked()) {
                            payType = 1;
                        } else {
                            CoinChargeBinding coinChargeBinding4 = coinChargeDialog.getBinding();
                            Intrinsics.checkNotNull(coinChargeBinding4);
                            payType = coinChargeBinding4.balanceCheck.isChecked() ? 2 : 3;
                        }
                        CoinChargePayCoroutineKt.pay(coinChargeDialog, payType, orderCode, gold, coinData.payUnit, prepayJson);
                    }
                }
                Event oneShotEvent10 = myAccountUiModel.userCoinOrderError;
                if (oneShotEvent10 != null && !oneShotEvent10.hasBeenHandled) {
                    String orderError = (String) oneShotEvent10.getContentIfNotHandled();
                    if (orderError != null) {
                        coinChargeDialog.hideHostProgress();
                        ToastUtils.showToast(coinChargeDialog, orderError);
                    }
                }
                Event oneShotEvent11 = myAccountUiModel.checkOrderSuccess;
                if (oneShotEvent11 != null && !oneShotEvent11.hasBeenHandled) {
                    // A confirmed order records a tracking event and sets confirmed to true. It
                    // then shows the reward text and dismisses the dialog.
                    CheckOrderData checkOrderData = (CheckOrderData) oneShotEvent11.getContentIfNotHandled();
                    if (checkOrderData != null) {
                        coinChargeDialog.trackEvent("充值成功");
                        coinChargeDialog.hideHostProgress();
                        coinChargeDialog.confirmed = true;
                        double chargedGold = checkOrderData.gold;
                        int payUnit = checkOrderData.payUnit;
                        // With payUnit 1 the gold is scaled by 100 before the int cast: gold 1.5
                        // shows "+150". Any other unit casts directly, so gold 1.5 shows "+1",
                        // because the cast truncates toward zero.
                        if (payUnit == 1) {
                            coinChargeDialog.showRewardText(payUnit, "+" + String.valueOf((int) (chargedGold * 100)));
                        } else {
                            coinChargeDialog.showRewardText(payUnit, "+" + String.valueOf((int) chargedGold));
                        }
                        coinChargeDialog.dismiss();
                    }
                }
                Event oneShotEvent12 = myAccountUiModel.checkOrderError;
                if (oneShotEvent12 == null || oneShotEvent12.hasBeenHandled) {
                    return Unit.INSTANCE;
                }
                // The triple holds the error code, the error message and the CheckOrderData that
                // the dialog actions below receive.
                Triple triple = (Triple) oneShotEvent12.getContentIfNotHandled();
                if (triple != null) {
                    coinChargeDialog.hideHostProgress();
                    coinChargeDialog.confirmed = false;
                    int errorCode = ((Number) triple.getFirst()).intValue();
                    String errorMessage = (String) triple.getSecond();
                    CheckOrderData checkOrderData2 = (CheckOrderData) triple.getThird();
                    String errorCodeText = String.valueOf(errorCode);
                    // The error code goes into the analytics map as text under the key error2; for
                    // example, code 406 becomes "406".
                    Map map = MapsKt.mapOf(new Pair<>("error2", errorCodeText));
                    String source = coinChargeDialog.getSourceDelegate();
                    // A source-specific event is sent only when the source is non-null and not
                    // blank. For example, source "home" gives the eventId "coin_charge_home". The
                    // generic coin_charge event below is sent either way, so one failure can
                    // produce two events.
                    if (source != null && !StringsKt.isBlank(source)) {
                        String eventId = "coin_charge_".concat(source);
                        Intrinsics.checkNotNullParameter(eventId, "eventId");
                        if (map.isEmpty()) {
                            MobclickAgent.onEvent(PushState.appContext, eventId);
                        } else {
                            MobclickAgent.onEventObject(PushState.appContext, eventId, map);
                        }
                    }
                    if (map.isEmpty()) {
                        MobclickAgent.onEvent(PushState.appContext, "coin_charge");
                    } else {
                        MobclickAgent.onEventObject(PushState.appContext, "coin_charge", map);
                    }
                    // Codes -1 and 406 open a cancelable dialog whose positive button runs
                    // PriceLoadAction and whose negative button runs PriceReloadAction, both built
                    // with the CheckOrderData. Any other code, for example 500, only shows the
                    // message as a toast.
                    if (errorCode == -1 || errorCode == 406) {
                        FragmentActivity requireActivity = coinChargeDialog.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireActivity);
                        alertDialogBuilder.setMessage(coinChargeDialog.getString(2131952440));
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveText(2131952419);
                        alertDialogBuilder.positiveListener = new PriceLoadAction(coinChargeDialog, checkOrderData2);
                        alertDialogBuilder.setNegativeText(2131952439);
                        alertDialogBuilder.negativeListener = new PriceReloadAction(coinChargeDialog, checkOrderData2);
                        Unit unit = Unit.INSTANCE;
                        alertDialogBuilder.show();
                    } else {
                        ToastUtils.showToast(coinChargeDialog, errorMessage);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
