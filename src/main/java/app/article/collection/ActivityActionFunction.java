/*
 * Reacts to observed state by consuming one-shot Event fields and driving the target screen. It
 * plays a like animation, scrolls a paged list, fills and pays for VIP prices, and forwards a sent
 * gift red packet into a chat. Within a branch the events are examined in a fixed order and each
 * one independently, so one model can trigger several effects in a single call. An Event is
 * skipped when hasBeenHandled is set, and its content is used only when getContentIfNotHandled
 * returns non-null. Loading is shown from a showProgress flag and hidden by the handlers for most
 * results.
 */
package app.article.collection;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelKt;
import app.account3.CheckOrderNegativeListener;
import app.account3.CheckOrderPositiveListener;
import app.account3.VipFragment;
import app.account3.VipPayCoroutineKt;
import app.adapter2.VipPriceAdapter;
import app.diary.LikeUiModel;
import app.chat.MessageHelper;
import app.message.DelegatedProvider;
import app.message.EnterChatAnimFragment;
import app.message.RedPacketUiModel;
import app.cache.ClubCache;
import app.ui.binding.ArticleDetailBinding;
import app.ui.binding.ButtonListBinding;
import app.dialog2.AlertDialogBuilder;
import app.dialog2.LotteryChanceDialog;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.flags.ReminderToasts;
import app.gift.ErrorReportHandler;
import app.gift.GiftType;
import app.gift.GiveGiftFragment;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import app.toast.ToastUtils;
import mireren.CheckMireRenData;
import mireren.CheckMireRenOrderCoroutine;
import mireren.ChargeVipParam;
import mireren.MireRenUiModel;
import mireren.MireRenViewModel;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.core.data.model.ChargeVipResponse;
import com.zhy.qianyan.core.data.model.GetPopupResponse;
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData;
import com.zhy.qianyan.core.data.model.VipPrice;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One Function1 for four callbacks, chosen by kind. Kind 0 is the like count on
 * ArticleDetailActivity, 1 is paging load states on EnterChatAnimFragment, and 2 is
 * MireRenUiModel on VipFragment. Any other kind is RedPacketUiModel on GiveGiftFragment.
 */
public final class ActivityActionFunction implements Function1 {
    /**
     * Picks the branch in invoke. Values other than 0, 1 and 2 take the gift red packet branch.
     */
    public final int kind;
    /**
     * The screen the chosen branch acts on. Its type must match kind or the cast in invoke throws.
     */
    public final Object target;

    public ActivityActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                LikeUiModel likeUiModel = (LikeUiModel) value;
                Unit result;
                if (likeUiModel == null) {
                    result = Unit.INSTANCE;
                } else {
                    Event likeSuccess = likeUiModel.likeSuccess;
                    // likeSuccess is dereferenced without a null check, so the model must always
                    // carry this event.
                    if (!likeSuccess.hasBeenHandled) {
                        Number number = (Integer) likeSuccess.getContentIfNotHandled();
                        if (number != null) {
                            // The Integer content is the amount passed to playLikeAnimation.
                            int intValue = number.intValue();
                            ArticleDetailBinding binding = ((ArticleDetailActivity) target).mBinding;
                            // A binding that was never set throws an uninitialized-property
                            // exception named mBinding.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            // The like's reward plays as "+N" over the like icon.
                            binding.likeView.playLikeAnimation(intValue);
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                CombinedLoadStates states = (CombinedLoadStates) value;
                // The paging callback must not pass null, or checkNotNullParameter throws with the
                // name it.
                Intrinsics.checkNotNullParameter(states, "it");
                EnterChatAnimFragment fragment = (EnterChatAnimFragment) target;
                // animShown holds whether the previous refresh state was Loading, so the list
                // scrolls to the top only on a change from Loading to NotLoading. Example: for
                // Loading and then NotLoading, the first call stores true, and the second scrolls
                // to position 0 and stores false. A further NotLoading does not scroll again.
                boolean animShown = fragment.animShown;
                LoadState loadState = states.getRefresh();
                if (animShown && loadState instanceof LoadState.NotLoading) {
                    ButtonListBinding binding = fragment.binding;
                    // The fragment's binding must still exist when a refresh completes.
                    Intrinsics.checkNotNull(binding);
                    binding.listView.scrollToPosition(0);
                }
                // An Error refresh state also stores false, so it never leads to a scroll.
                fragment.animShown = loadState instanceof LoadState.Loading;
                return Unit.INSTANCE;
            }
            case 2: {
                MireRenUiModel uiModel = (MireRenUiModel) value;
                Unit result;
                if (uiModel == null) {
                    result = Unit.INSTANCE;
                } else {
                    // showProgress only ever shows the loading view here. The result handlers
                    // below hide it; a false flag does not.
                    boolean showProgress = uiModel.getShowProgress();
                    VipFragment fragment = (VipFragment) target;
                    if (showProgress) {
                        fragment.showActivityLoading();
                    }
                    Event data = uiModel.getData();
                    if (data != null && !data.hasBeenHandled) {
                        List priceList = (List) data.getContentIfNotHandled();
                        if (priceList != null) {
                            fragment.hideActivityLoading();
                            // Walks the list for the first price whose recommend equals 1. found
                            // ends as null when the list runs out.
                            Iterator iterator = ((Iterable) priceList).iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (((VipPrice) found).getRecommend() != 1);
                            VipPrice price = (VipPrice) found;
                            // With no recommended price, the first entry is marked recommended and
                            // bound, which needs a non-empty list; an empty list throws
                            // IndexOutOfBoundsException at get(0). Example: recommend values [0,
                            // 1, 0] bind the second price, and [0, 0] set the first to 1 and bind
                            // it.
                            if (price == null) {
                                ((VipPrice) priceList.get(0)).setRecommend(1);
                                price = (VipPrice) priceList.get(0);
                            }
                            fragment.bindPrice(price);
                            VipPriceAdapter adapter = fragment.getPriceAdapter();
                            adapter.getClass();
                            // The adapter's own list is cleared and refilled with the same price
                            // objects, so a recommend flag set above also shows in the list.
                            List<VipPrice> adapterPrices = adapter.getPrices();
                            adapterPrices.clear();
                            adapterPrices.addAll((Collection) priceList);
                            // notifyDataSetChanged redraws every row because the whole list was
                            // replaced.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    Event errorEvent = uiModel.getError();
                    if (errorEvent != null && !errorEvent.hasBeenHandled) {
                        String errorMessage = (String) errorEvent.getContentIfNotHandled();
                        if (errorMessage != null) {
                            fragment.hideActivityLoading();
                            ToastUtils.showToast(fragment, errorMessage);
                        }
                    }
                    Event orderSuccess = uiModel.getChargeVipOrderSuccess();
                    if (orderSuccess != null && !orderSuccess.hasBeenHandled) {
                        // The Triple holds the charge response, the request parameters and an
                        // extra string that is passed on to payment.
                        Triple chargeResult = (Triple) orderSuccess.getContentIfNotHandled();
                        if (chargeResult != null) {
                            fragment.hideActivityLoading();
                            ChargeVipResponse response = (ChargeVipResponse) chargeResult.getFirst();
                            ChargeVipParam param = (ChargeVipParam) chargeResult.getSecond();
                            String extra = (String) chargeResult.getThird();
                            int orderType = param.getOrderType();
                            // A non-negative order type needs a payment step. payVip runs it on
                            // the fragment's lifecycle scope, so it is cancelled when that
                            // lifecycle is destroyed. A negative type skips payment: a toast
                            // reports VIP opened with discountNumber 糖豆 deducted, and the account
                            // info is refreshed.
                            if (orderType >= 0) {
                                String orderCode = response.getOrderCode();
                                String payJson = response.getPayJson();
                                int type = response.getType();
                                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                                int discountNumber = param.getDiscountNumber();
                                // Every argument is read before launch, so the coroutine does not
                                // touch the response or parameters again.
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> VipPayCoroutineKt.payVip(fragment, orderType, extra, type, orderCode, discountNumber, payJson, continuation));
                            } else {
                                ToastUtils.showToast(fragment, "开通会员成功，-" + param.getDiscountNumber() + "糖豆");
                                fragment.getMAppViewModel().refreshAccountInfo();
                            }
                        }
                    }
                    Event chargeError = uiModel.getChargeVipOrderError();
                    if (chargeError != null && !chargeError.hasBeenHandled) {
                        String errorMessage = (String) chargeError.getContentIfNotHandled();
                        if (errorMessage != null) {
                            fragment.hideActivityLoading();
                            ToastUtils.showToast(fragment, errorMessage);
                        }
                    }
                    Event checkSuccess = uiModel.getCheckOrderSuccess();
                    if (checkSuccess != null && !checkSuccess.hasBeenHandled) {
                        CheckMireRenData checkData = (CheckMireRenData) checkSuccess.getContentIfNotHandled();
                        if (checkData != null) {
                            // A positive discount shows the 糖豆 deduction. Zero or less shows a
                            // Normal reward reminder with the server content. Both paths refresh
                            // user info and launch CheckMireRenOrderCoroutine again on the view
                            // model scope.
                            int discountNumber = checkData.getDiscountNumber();
                            if (discountNumber > 0) {
                                ToastUtils.showToast(fragment, "开通会员成功，-" + discountNumber + "糖豆");
                            } else {
                                ReminderToasts.RewardType.GiftV rewardType = ReminderToasts.RewardType.GiftV.Companion.getInstance();
                                String string = fragment.getString(2131951864);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                String content = checkData.getContent();
                                ReminderToasts.INSTANCE.showRewardToast(new ReminderToasts.ReminderMessage(rewardType, content, string, null));
                            }
                            fragment.getMAppViewModel().refreshAccountInfo();
                            MireRenViewModel viewModel = fragment.getVipViewModel();
                            // CheckMireRenOrderCoroutine is launched on the view model scope, so
                            // it is tied to the view model, not to the fragment.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new CheckMireRenOrderCoroutine(viewModel).invoke(continuation));
                        }
                    }
                    Event checkError = uiModel.getCheckOrderError();
                    if (checkError != null && !checkError.hasBeenHandled) {
                        // The Triple holds an integer code, a message and the check data that is
                        // handed to the dialog buttons.
                        Triple errorTriple = (Triple) checkError.getContentIfNotHandled();
                        if (errorTriple != null) {
                            fragment.hideActivityLoading();
                            int intValue = ((Number) errorTriple.getFirst()).intValue();
                            String errorMessage = (String) errorTriple.getSecond();
                            CheckMireRenData checkData = (CheckMireRenData) errorTriple.getThird();
                            // Code -1 shows a cancelable dialog, and its negative and positive
                            // listeners both receive the fragment and the check data. Any other
                            // code only toasts the message.
                            if (intValue == -1) {
                                FragmentActivity activity = fragment.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                builder.setMessage(fragment.getString(2131952440));
                                builder.setCancelable(true);
                                builder.setNegativeText(2131952419);
                                builder.negativeListener = new CheckOrderNegativeListener(fragment, checkData);
                                builder.setPositiveText(2131952439);
                                builder.positiveListener = new CheckOrderPositiveListener(fragment, checkData);
                                builder.show();
                            } else {
                                ToastUtils.showToast(fragment, errorMessage);
                            }
                        }
                    }
                    Event popupEvent = uiModel.getGetPopupSuccess();
                    if (popupEvent != null && !popupEvent.hasBeenHandled) {
                        GetPopupResponse response = (GetPopupResponse) popupEvent.getContentIfNotHandled();
                        if (response != null) {
                            fragment.hideActivityLoading();
                            // The same tag LotteryDialogFragment is used to show a new dialog
                            // below, so a later popup event finds the dialog created earlier.
                            Fragment dialogFragment = fragment.getParentFragmentManager().findFragmentByTag("LotteryDialogFragment");
                            // A visible tagged LotteryChanceDialog is updated in place with the
                            // new ticket count. A visible tagged fragment of another type gets
                            // nothing, and a missing or hidden one leads to a new dialog.
                            if (dialogFragment != null && dialogFragment.isVisible()) {
                                if (dialogFragment.isVisible() && dialogFragment instanceof LotteryChanceDialog) {
                                    ((LotteryChanceDialog) dialogFragment).showDrawCount(response.getTicketNum());
                                }
                            } else {
                                int ticketNum = response.getTicketNum();
                                String popupImg = response.getPopupImg();
                                // A null popup image throws here, before the dialog is built.
                                Intrinsics.checkNotNullParameter(popupImg, "lotteryBg");
                                Bundle bundle = new Bundle();
                                // The ticket count and background image go to the dialog as
                                // arguments under lottery_num and lottery_bg.
                                bundle.putInt("lottery_num", ticketNum);
                                bundle.putString("lottery_bg", popupImg);
                                LotteryChanceDialog lotteryDialog = new LotteryChanceDialog();
                                lotteryDialog.setArguments(bundle);
                                lotteryDialog.show(fragment.getParentFragmentManager(), "LotteryDialogFragment");
                            }
                        }
                    }
                    Event popupError = uiModel.getGetPopupError();
                    // A popup error carries Unit, and its only effect is to hide the loading view.
                    if (popupError != null && !popupError.hasBeenHandled && (Unit) popupError.getContentIfNotHandled() != null) {
                        fragment.hideActivityLoading();
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                RedPacketUiModel redPacket = (RedPacketUiModel) value;
                Unit result;
                if (redPacket == null) {
                    result = Unit.INSTANCE;
                } else {
                    boolean showProgress = redPacket.showProgress;
                    GiveGiftFragment fragment = (GiveGiftFragment) target;
                    if (showProgress) {
                        fragment.showActivityLoading();
                    }
                    Event sendSuccess = redPacket.sendGiftRedPacketSuccess;
                    if (sendSuccess != null && !sendSuccess.hasBeenHandled) {
                        SendGiftRedPacketData data = (SendGiftRedPacketData) sendSuccess.getContentIfNotHandled();
                        if (data != null) {
                            fragment.hideActivityLoading();
                            SessionTypeEnum sessionType;
                            String targetId;
                            // A private chat targets the string form of getGiftCount with P2P. A
                            // group chat targets the team id that ClubCache maps from
                            // the group id. Any other source leaves the id empty and the
                            // session null.
                            if (fragment.getSourceType() == GiftType.PRIVATE_CHAT) {
                                targetId = String.valueOf(fragment.getGiftCount());
                                sessionType = SessionTypeEnum.P2P;
                            } else if (fragment.getSourceType() == GiftType.GROUP_CHAT) {
                                targetId = ClubCache.resolve(fragment.getUserId());
                                sessionType = SessionTypeEnum.Team;
                            } else {
                                targetId = "";
                                sessionType = null;
                            }
                            // A message is sent only when there is both a non-empty id and a
                            // session type, so a gift from any other source sends nothing.
                            if (targetId.length() > 0 && sessionType != null) {
                                MessageHelper messageHelper = MessageHelper.INSTANCE;
                                // The red packet id and content from the response go into the text
                                // message, and both DelegatedProvider (with 2) and
                                // ErrorReportHandler receive the fragment.
                                messageHelper.sendTextMessage(targetId, sessionType, data.getData().getRedId(), data.getData().getContent(), new DelegatedProvider(2, fragment), new ErrorReportHandler(fragment));
                            }
                        }
                    }
                    Event sendError = redPacket.sendGiftRedPacketError;
                    if (sendError != null && !sendError.hasBeenHandled) {
                        // The Pair holds an integer code and the message text, and the message is
                        // toasted for every code.
                        Pair pair = (Pair) sendError.getContentIfNotHandled();
                        if (pair != null) {
                            fragment.hideActivityLoading();
                            ToastUtils.showToast(fragment, (CharSequence) pair.getSecond());
                            // Code 100063 also opens the coin charge dialog on the hosting
                            // activity after the toast.
                            if (((Number) pair.getFirst()).intValue() == 100063) {
                                FragmentActivity activity = fragment.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                                ChargeDialogHelper.INSTANCE.showCoinChargeDialog(activity, null);
                            }
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
