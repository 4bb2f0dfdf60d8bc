/*
 * Consumes a value from a permission pre-check or from an observed UI model, picking the handler
 * by the stored type. Type 0 either saves the current photo or launches the activity's permission
 * request. Type 1 forwards a like-success position to the host activity if it implements
 * IndexCallback. Other types drive the VIP purchase dialog. In that branch each Event is skipped
 * once hasBeenHandled is set and is read through getContentIfNotHandled. The sections run in a
 * fixed order: progress, prices, load error, order creation, order error, order check, check
 * error, popup, popup error.
 */
package app.diary;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.article.collection.ArticleTabFragment;
import app.dialog2.AlertDialogBuilder;
import app.dialog2.LotteryChanceDialog;
import app.event.Event;
import app.flags.ReminderToasts;
import app.paging2.IndexCallback;
import app.push.PushState;
import app.toast.ToastUtils;
import app.shop.VipPriceAdapter;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.ChargeVipResponse;
import com.zhy.qianyan.core.data.model.GetPopupResponse;
import com.zhy.qianyan.core.data.model.VipPrice;
import com.zhy.qianyan.ui.diary.PhotoViewActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mireren.ChargeVipParam;
import mireren.CheckMireRenOrderCoroutine;
import mireren.CheckMireRenData;
import mireren.PayCoroutineKt;
import mireren.MireRenDialog;
import mireren.MireRenUiModel;
import mireren.MireRenViewModel;
import mireren.VipDataLoader;
import mireren.VipDataReloader;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The type chooses the input: 0 takes a permission array, 1 a LikeUiModel, anything else a
 * MireRenUiModel. Null input is ignored.
 */
public final class ResultConsumer2 implements Function1 {

    /**
     * Chooses the branch in invoke: 0 and 1 have their own handling, and every other value takes
     * the VIP dialog branch.
     */
    public final int type;

    public final Object target;

    public ResultConsumer2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                String[] permissions = (String[]) obj;
                if (permissions != null) {
                    int length = permissions.length;
                    PhotoViewActivity photoViewActivity = (PhotoViewActivity) target;
                    if (length == 0) {
                        // Here currentPosition is used without a bounds check. The click in
                        // ActionClickListener starts this path only when that index is below the
                        // picture count.
                        String picture = (String) ((List) photoViewActivity.picturesLazy.getValue()).get(photoViewActivity.currentPosition);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoViewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> photoViewActivity.saveImage(picture, continuation));
                    } else {
                        photoViewActivity.permissionLauncher.launch(permissions);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                LikeUiModel likeUiModel = (LikeUiModel) obj;
                if (likeUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event = likeUiModel.likeSuccess;
                // hasBeenHandled is checked first. getContentIfNotHandled then yields the
                // position, or null, which ends the branch without notifying anyone.
                if (!event.hasBeenHandled) {
                    Integer position = (Integer) event.getContentIfNotHandled();
                    if (position != null) {
                        int intValue = position.intValue();
                        FragmentActivity activity = ((ArticleTabFragment) target).requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        // A host activity that does not implement IndexCallback just drops the
                        // position.
                        if (activity instanceof IndexCallback) {
                            ((IndexCallback) activity).onPositionChanged(intValue);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                MireRenUiModel mireRenUiModel = (MireRenUiModel) obj;
                if (mireRenUiModel == null) {
                    return Unit.INSTANCE;
                }
                MireRenDialog mireRenDialog = (MireRenDialog) target;
                // Progress is only ever shown here. The later sections that consume an event hide
                // it again.
                if (mireRenUiModel.getShowProgress()) {
                    mireRenDialog.showHostProgress();
                }
                Event dataEvent = mireRenUiModel.getData();
                if (dataEvent != null && !dataEvent.hasBeenHandled) {
                    List list = (List) dataEvent.getContentIfNotHandled();
                    if (list != null) {
                        mireRenDialog.hideHostProgress();
                        Integer num = mireRenDialog.getMonth();
                        // For 12 the price of type 400 becomes the only recommended one
                        if (num != null && num.intValue() == 12) {
                            // The first pass finds the index of the first price whose type is 400,
                            // or -1 when there is none. For types 300, 400, 400 the index is 1.
                            Iterator it = list.iterator();
                            int index = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    index = -1;
                                    break;
                                } else if (((VipPrice) it.next()).getType() == 400) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            // When no price has type 400, the existing recommend flags are kept as
                            // they are.
                            if (index != -1) {
                                // The second pass sets recommend to 1 at that index and to 0
                                // everywhere else. With index 1 the flags become 0, 1, 0, even if
                                // the later 400 entry had been flagged before.
                                Iterator it2 = list.iterator();
                                int current = 0;
                                while (it2.hasNext()) {
                                    int next = current + 1;
                                    // A negative counter means the index wrapped past
                                    // Integer.MAX_VALUE, and throwIndexOverflow throws in that
                                    // case.
                                    if (current < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    VipPrice vipPrice = (VipPrice) it2.next();
                                    if (current == index) {
                                        vipPrice.setRecommend(1);
                                    } else {
                                        vipPrice.setRecommend(0);
                                    }
                                    current = next;
                                }
                            }
                        }
                        // Picks the first price whose recommend is 1. If none is flagged, the
                        // first price in the list is flagged and used instead.
                        Iterator it3 = list.iterator();
                        Object found;
                        while (true) {
                            if (!it3.hasNext()) {
                                found = null;
                                break;
                            }
                            Object next = it3.next();
                            if (((VipPrice) next).getRecommend() == 1) {
                                found = next;
                                break;
                            }
                        }
                        VipPrice recommended = (VipPrice) found;
                        if (recommended == null) {
                            ((VipPrice) list.get(0)).setRecommend(1);
                            recommended = (VipPrice) list.get(0);
                        }
                        // The dialog's price display follows the chosen price. After that the
                        // adapter's backing list is cleared, refilled in place and redrawn as a
                        // whole.
                        mireRenDialog.updatePriceInfo(recommended);
                        VipPriceAdapter priceAdapter = mireRenDialog.getPriceAdapter();
                        priceAdapter.getClass();
                        List<VipPrice> prices = priceAdapter.getPrices();
                        prices.clear();
                        prices.addAll((Collection) list);
                        priceAdapter.notifyDataSetChanged();
                    }
                }
                Event errorEvent = mireRenUiModel.getError();
                if (errorEvent != null && !errorEvent.hasBeenHandled) {
                    // A load error closes the dialog: progress is hidden, the message is toasted
                    // and the dialog is dismissed.
                    String error = (String) errorEvent.getContentIfNotHandled();
                    if (error != null) {
                        mireRenDialog.hideHostProgress();
                        ToastUtils.showToast(mireRenDialog, error);
                        mireRenDialog.dismiss();
                    }
                }
                Event orderEvent = mireRenUiModel.getChargeVipOrderSuccess();
                if (orderEvent != null && !orderEvent.hasBeenHandled) {
                    Triple order = (Triple) orderEvent.getContentIfNotHandled();
                    if (order != null) {
                        mireRenDialog.hideHostProgress();
                        ChargeVipResponse chargeVipResponse = (ChargeVipResponse) order.getFirst();
                        ChargeVipParam chargeVipParam = (ChargeVipParam) order.getSecond();
                        String extra = (String) order.getThird();
                        // The Triple holds the charge response, the request parameters and an
                        // extra string. A non-negative order type goes to payCoroutine with the
                        // order code, pay JSON, pay type, extra string and discount number. A
                        // negative one only shows the success toast with the discount number and
                        // refreshes account info.
                        int orderType = chargeVipParam.getOrderType();
                        if (orderType >= 0) {
                            String orderCode = chargeVipResponse.getOrderCode();
                            String payJson = chargeVipResponse.getPayJson();
                            int payType = chargeVipResponse.getType();
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mireRenDialog);
                            int discountNumber = chargeVipParam.getDiscountNumber();
                            // The payment runs in the dialog's lifecycle scope, so it is cancelled
                            // when the dialog is destroyed.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> PayCoroutineKt.payCoroutine(orderType, orderCode, payType, extra, discountNumber, payJson, mireRenDialog, continuation));
                        } else {
                            ToastUtils.showToast(mireRenDialog, "开通会员成功，-" + chargeVipParam.getDiscountNumber() + "糖豆");
                            mireRenDialog.getAppViewModel().refreshAccountInfo();
                        }
                    }
                }
                Event orderErrorEvent = mireRenUiModel.getChargeVipOrderError();
                if (orderErrorEvent != null && !orderErrorEvent.hasBeenHandled) {
                    String orderError = (String) orderErrorEvent.getContentIfNotHandled();
                    // An order-creation error only hides progress and shows a toast. Unlike the
                    // load error, the dialog stays open.
                    if (orderError != null) {
                        mireRenDialog.hideHostProgress();
                        ToastUtils.showToast(mireRenDialog, orderError);
                    }
                }
                Event checkEvent = mireRenUiModel.getCheckOrderSuccess();
                if (checkEvent != null && !checkEvent.hasBeenHandled) {
                    CheckMireRenData checkMireRenData = (CheckMireRenData) checkEvent.getContentIfNotHandled();
                    if (checkMireRenData != null) {
                        // A successful check reports the charge event and marks the dialog
                        // confirmed before any toast is chosen.
                        mireRenDialog.reportChargeEvent("充值成功");
                        mireRenDialog.setConfirmed(true);
                        // A discount number above 0 gets the plain toast with that number. Zero or
                        // less gets the VIP reward toast, built from the check data's content and
                        // the remind_toast_title_vip title.
                        int discountNumber = checkMireRenData.getDiscountNumber();
                        if (discountNumber > 0) {
                            ToastUtils.showToast(mireRenDialog, "开通会员成功，-" + discountNumber + "糖豆");
                        } else {
                            ReminderToasts.RewardType.GiftV rewardType = ReminderToasts.RewardType.GiftV.Companion.getInstance();
                            String string = mireRenDialog.getString(R.string.remind_toast_title_vip);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String content = checkMireRenData.getContent();
                            ReminderToasts.INSTANCE.showRewardToast(new ReminderToasts.ReminderMessage(rewardType, content, string, null));
                        }
                        mireRenDialog.getAppViewModel().refreshAccountInfo();
                        MireRenViewModel viewModel = mireRenDialog.getViewModel();
                        // After the account refresh, CheckMireRenOrderCoroutine runs in the view
                        // model's scope, so its life is tied to the view model rather than to the
                        // dialog.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CheckMireRenOrderCoroutine(viewModel).invoke(continuation));
                    }
                }
                Event checkErrorEvent = mireRenUiModel.getCheckOrderError();
                if (checkErrorEvent != null && !checkErrorEvent.hasBeenHandled) {
                    Triple checkError = (Triple) checkErrorEvent.getContentIfNotHandled();
                    if (checkError != null) {
                        mireRenDialog.hideHostProgress();
                        mireRenDialog.setConfirmed(false);
                        // The check error carries a code, a message and the order data.
                        // setConfirmed(false) above clears any earlier confirmation before the
                        // code is handled.
                        int code = ((Number) checkError.getFirst()).intValue();
                        String message = (String) checkError.getSecond();
                        CheckMireRenData checkMireRenData2 = (CheckMireRenData) checkError.getThird();
                        String codeText = String.valueOf(code);
                        // The code is sent as the error2 attribute, so code -1 is logged as "-1".
                        Map map = MapsKt.mapOf(new Pair<>("error2", codeText));
                        String eventSuffix = mireRenDialog.getEventId();
                        // The event is logged under vip_charge_ plus the dialog's event id only
                        // when that id is non-null and not blank. It is always logged under
                        // vip_charge as well. For an event id of home, both vip_charge_home and
                        // vip_charge receive error2.
                        if (eventSuffix != null && !StringsKt.isBlank(eventSuffix)) {
                            String eventId = "vip_charge_".concat(eventSuffix);
                            Intrinsics.checkNotNullParameter(eventId, "eventId");
                            if (map.isEmpty()) {
                                MobclickAgent.onEvent(PushState.appContext, eventId);
                            } else {
                                MobclickAgent.onEventObject(PushState.appContext, eventId, map);
                            }
                        }
                        if (map.isEmpty()) {
                            MobclickAgent.onEvent(PushState.appContext, "vip_charge");
                        } else {
                            MobclickAgent.onEventObject(PushState.appContext, "vip_charge", map);
                        }
                        // Code -1 opens a cancelable dialog. Its negative button goes to
                        // VipDataReloader and its positive button to VipDataLoader, both with the
                        // returned order data. Any other code only shows the message as a toast.
                        if (code == -1) {
                            FragmentActivity requireActivity = mireRenDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireActivity);
                            alertDialogBuilder.setMessage(mireRenDialog.getString(R.string.vip_charge_tips_payed_last));
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setNegativeText(R.string.vip_charge_pay_again);
                            alertDialogBuilder.negativeListener = new VipDataReloader(mireRenDialog, checkMireRenData2);
                            alertDialogBuilder.setPositiveText(R.string.vip_charge_tips_cancle);
                            alertDialogBuilder.positiveListener = new VipDataLoader(mireRenDialog, checkMireRenData2);
                            alertDialogBuilder.show();
                        } else {
                            ToastUtils.showToast(mireRenDialog, message);
                        }
                    }
                }
                Event popupEvent = mireRenUiModel.getGetPopupSuccess();
                if (popupEvent != null && !popupEvent.hasBeenHandled) {
                    GetPopupResponse getPopupResponse = (GetPopupResponse) popupEvent.getContentIfNotHandled();
                    if (getPopupResponse != null) {
                        mireRenDialog.hideHostProgress();
                        // If a dialog tagged LotteryDialogFragment is already visible, only its
                        // draw count is updated. Otherwise a new LotteryChanceDialog is shown with
                        // lottery_num and lottery_bg arguments. Either way the VIP dialog then
                        // dismisses itself.
                        Fragment lotteryFragment = mireRenDialog.getParentFragmentManager().findFragmentByTag("LotteryDialogFragment");
                        if (lotteryFragment != null && lotteryFragment.isVisible()) {
                            if (lotteryFragment.isVisible() && (lotteryFragment instanceof LotteryChanceDialog)) {
                                ((LotteryChanceDialog) lotteryFragment).showDrawCount(getPopupResponse.getTicketNum());
                            }
                        } else {
                            int ticketNum = getPopupResponse.getTicketNum();
                            String popupImg = getPopupResponse.getPopupImg();
                            // A null popup image throws here, before the bundle or the new dialog
                            // is made.
                            Intrinsics.checkNotNullParameter(popupImg, "lotteryBg");
                            Bundle bundle = new Bundle();
                            bundle.putInt("lottery_num", ticketNum);
                            bundle.putString("lottery_bg", popupImg);
                            LotteryChanceDialog lotteryChanceDialog = new LotteryChanceDialog();
                            lotteryChanceDialog.setArguments(bundle);
                            lotteryChanceDialog.show(mireRenDialog.getParentFragmentManager(), "LotteryDialogFragment");
                        }
                        mireRenDialog.dismiss();
                    }
                }
                Event popupErrorEvent = mireRenUiModel.getGetPopupError();
                // A popup error carries only Unit. Its arrival alone hides progress and closes the
                // dialog.
                if (popupErrorEvent != null && !popupErrorEvent.hasBeenHandled && (Unit) popupErrorEvent.getContentIfNotHandled() != null) {
                    mireRenDialog.hideHostProgress();
                    mireRenDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
