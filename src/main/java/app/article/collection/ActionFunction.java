/*
 * Turns three kinds of observed values into UI updates, and kind decides both the value type and
 * what target must be. Kind 0 reads an ArticleTabUiModel for an ArticleRankFragment, kind 1 reads
 * a Boolean for an MCPanel, and any other kind reads a RedPacketUiModel for a RedPacketDialog. A
 * kind that does not match its target fails with a ClassCastException at the cast. Each Event
 * field is skipped when hasBeenHandled is set, and its content, read through
 * getContentIfNotHandled, is used only when non-null. A null model is ignored, and every branch
 * that returns gives Unit.
 */
package app.article.collection;

import android.view.View;
import app.signing.RequestSigner;
import app.message.RedPacketUiModel;
import app.cache.ClubCache;
import app.ui.binding.ArrowItemBinding;
import app.ui.binding.RecommendHeaderBinding;
import app.event.Event;
import app.flags.DateExtensionsKt;
import app.flags.RedPacketStatus;
import app.flags.ReminderToasts;
import app.mc.MCPanel;
import app.chat.sticker.RedPacketDialog;
import converters.date.Result2;
import team.TeamInfo;
import app.toast.ToastUtils;
import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.bean.ArticleRankBean;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticleRankFragment;
import com.zhy.qianyan.view.RecommendHeaderView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    /**
     * Selects the branch in invoke. 0 and 1 are fixed branches, and every other value takes the
     * red packet branch.
     */
    public final int kind;
    /**
     * Cast inside invoke to ArticleRankFragment, MCPanel or RedPacketDialog, depending on kind.
     */
    public final Object target;

    public ActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Kept as a local for the 600203 case, which hides the container for anyone but the
        // sender.
        int gone = View.GONE;
        // Stays 0 when there is no current account, so that user counts as non-VIP in the seat
        // condition below.
        int vip = 0;
        switch (kind) {
            case 0: {
                ArticleTabUiModel uiModel = (ArticleTabUiModel) value;
                Unit result;
                if (uiModel == null) {
                    result = Unit.INSTANCE;
                } else {
                    // The articles and error events are checked independently, so one model can
                    // both bind the rank header and show a toast.
                    Event articles = uiModel.articles;
                    if (articles != null && !articles.hasBeenHandled) {
                        List articleList = (List) articles.getContentIfNotHandled();
                        if (articleList != null) {
                            Iterable items = (Iterable) articleList;
                            ArrayList rankArticles = new ArrayList<>();
                            // Collects every item whose type is 3 and skips the others. Each item
                            // must be an ArticleBean or the cast throws.
                            for (Object item : items) {
                                Object bean;
                                Object entry = bean = item;
                                if (((ArticleBean) bean).getType() == 3) {
                                    rankArticles.add(entry);
                                }
                            }
                            // Only the first type-3 item supplies the rank bean. Example: types
                            // [1, 3, 3] use the bean of the second item. With no such item, or a
                            // null bean, the header is left untouched.
                            if (!rankArticles.isEmpty()) {
                                ArticleRankBean articleCollRankBean = ((ArticleBean) rankArticles.get(0)).getArticleCollRankBean();
                                if (articleCollRankBean != null) {
                                    ArticleRankFragment fragment = (ArticleRankFragment) this.target;
                                    RecommendHeaderBinding binding = fragment.binding;
                                    // checkNotNull throws if the fragment's binding is null when
                                    // the event arrives.
                                    Intrinsics.checkNotNull(binding);
                                    binding.header.setVisibility(View.VISIBLE);
                                    RecommendHeaderBinding headerBinding = fragment.binding;
                                    Intrinsics.checkNotNull(headerBinding);
                                    RecommendHeaderView header = headerBinding.header;
                                    header.getIcon().setImageResource(2131231520);
                                    String string = header.getContext().getString(2131951651);
                                    header.getTitleText().setText(string);
                                    View moreText = header.getMoreText();
                                    // The "more" entry is hidden here.
                                    moreText.setVisibility(View.GONE);
                                    // bindRank runs only after the header has been made visible
                                    // and its icon, title and more entry are set.
                                    fragment.bindRank(articleCollRankBean);
                                }
                            }
                        }
                    }
                    Event error = uiModel.error;
                    if (error != null && !error.hasBeenHandled) {
                        String errorMessage = (String) error.getContentIfNotHandled();
                        if (errorMessage != null) {
                            ToastUtils.showToast((ArticleRankFragment) this.target, errorMessage);
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                MCPanel panel = (MCPanel) this.target;
                // Unboxing needs a non-null Boolean. True takes the seat request path, and false
                // only shows a short reminder toast.
                if ((Boolean) value) {
                    // Throws a NullPointerException if target is null.
                    panel.getClass();
                    AccountEntity account = RequestSigner.currentAccount;
                    if (account != null) {
                        vip = account.getVip();
                    }
                    // Team info is looked up by the container's session id, and a null result is
                    // treated as MC not enabled.
                    TeamInfo teamInfo = ClubCache.getTeamInfo(panel.getContainer().getSessionId());
                    // Requests go ahead only when the team exists and its MC (enableMC) is 1.
                    // Otherwise the hint names the club leader when isClub is set, or the group
                    // owner when it is not.
                    if (teamInfo != null && teamInfo.enableMC == 1) {
                        Date lastRemindDate = panel.lastRemindDate;
                        // A remind date still in the future blocks the request and reports the
                        // remaining wait instead.
                        if (lastRemindDate != null && DateExtensionsKt.isFuture(lastRemindDate)) {
                            Date remindDate = panel.lastRemindDate;
                            Intrinsics.checkNotNull(remindDate);
                            // The milliseconds left are truncated to whole minutes. Example:
                            // 150,000 ms left gives 150000 / 60 / 1000 = 2, so 2.5 minutes shows
                            // as 2, and less than a minute shows 0.
                            long minutes = (remindDate.getTime() - System.currentTimeMillis()) / 60 / 1000;
                            // The toast says the user was taken off the mic and can grab it again
                            // after that many minutes.
                            ToastUtils.showToast(panel.getContainer().getActivity(), "你已被下麦，" + minutes + "分钟后才可以再抢麦~");
                        } else if (!panel.isSelfSeat && !panel.isOwner && vip <= 0 && !panel.isOnSeat) {
                            ChatMCSeatView seatView = panel.seatView;
                            // A null seat view throws an uninitialized-property exception named
                            // mMCSeatView instead of going on.
                            if (seatView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMCSeatView");
                                throw null;
                            }
                            if (!seatView.isFull()) {
                                panel.openMc();
                            } else {
                                panel.openMc();
                            }
                        } else {
                            panel.openMc();
                        }
                    } else {
                        String hint = panel.isClub ? "社长未开启喊麦功能哦~" : "群主未开启喊麦功能哦~";
                        ToastUtils.showToast(panel.getContainer().getActivity(), hint);
                    }
                } else {
                    BaseActivity activity = panel.getContainer().getActivity();
                    // A false value produces only this short toast, taken from a string resource.
                    ReminderToasts.INSTANCE.showShortToast(2131952444);
                }
                return Unit.INSTANCE;
            }
            default: {
                RedPacketUiModel redPacket = (RedPacketUiModel) value;
                Unit result;
                if (redPacket == null) {
                    result = Unit.INSTANCE;
                } else {
                    // For a success and for every error code, pending is reset and the animator is
                    // ended before the outcome is handled, so the opening animation always stops.
                    RedPacketDialog dialog = (RedPacketDialog) this.target;
                    // The success event carries Unit, and only non-null content counts. It is
                    // handled before the failure event, so a model carrying both first opens the
                    // detail and then processes the error.
                    Event openVipSuccess = redPacket.openVipRedPacketSuccess;
                    if (openVipSuccess != null && !openVipSuccess.hasBeenHandled && (Unit) openVipSuccess.getContentIfNotHandled() != null) {
                        dialog.pending = false;
                        dialog.openAnimator.getValue().end();
                        Function1 onClaim = dialog.getOnResult();
                        RedPacketStatus status = RedPacketStatus.IS_OPEN;
                        // The result callback receives IS_OPEN before openDetail is called.
                        onClaim.invoke(status);
                        dialog.openDetail();
                    }
                    Event openVipFail = redPacket.openVipRedPacketFail;
                    if (openVipFail != null && !openVipFail.hasBeenHandled) {
                        // The error supplies a code, which picks the branch, and a message, which
                        // every branch except 600201 displays.
                        Result2.Error error = (Result2.Error) openVipFail.getContentIfNotHandled();
                        if (error != null) {
                            dialog.pending = false;
                            dialog.openAnimator.getValue().end();
                            int code = error.code;
                            String message = error.errorMessage;
                            switch (code) {
                                // 600201 is handled exactly like success: IS_OPEN is reported and
                                // the detail opens.
                                case 600201: {
                                    Function1 onClaim = dialog.getOnResult();
                                    RedPacketStatus status = RedPacketStatus.IS_OPEN;
                                    onClaim.invoke(status);
                                    dialog.openDetail();
                                    break;
                                }
                                // 600202 reports GET_FINISH, puts the error message in the title,
                                // hides the arrow and always shows the container.
                                case 600202: {
                                    dialog.getOnResult().invoke(RedPacketStatus.GET_FINISH);
                                    ArrowItemBinding binding = dialog.binding;
                                    Intrinsics.checkNotNull(binding);
                                    binding.titleView.setText(message);
                                    ArrowItemBinding binding2 = dialog.binding;
                                    Intrinsics.checkNotNull(binding2);
                                    binding2.arrowView.setVisibility(View.GONE);
                                    ArrowItemBinding binding3 = dialog.binding;
                                    Intrinsics.checkNotNull(binding3);
                                    binding3.container.setVisibility(View.VISIBLE);
                                    break;
                                }
                                case 600203: {
                                    // 600203 reports TIME_OUT and shows the message the same way
                                    // as 600202. Only the container visibility differs.
                                    dialog.getOnResult().invoke(RedPacketStatus.TIME_OUT);
                                    ArrowItemBinding binding = dialog.binding;
                                    Intrinsics.checkNotNull(binding);
                                    binding.titleView.setText(message);
                                    ArrowItemBinding binding2 = dialog.binding;
                                    Intrinsics.checkNotNull(binding2);
                                    binding2.arrowView.setVisibility(View.GONE);
                                    ArrowItemBinding binding3 = dialog.binding;
                                    Intrinsics.checkNotNull(binding3);
                                    // The container shows only for the sender. If getSenderId()
                                    // equals currentUserId the value is 0 (visible); otherwise it
                                    // is 8 (gone). Under 600202 it is always shown.
                                    binding3.container.setVisibility(dialog.getSenderId() == dialog.getCurrentUserId() ? View.VISIBLE : gone);
                                    break;
                                }
                                // Any other code only toasts the message, and the result callback
                                // is not invoked.
                                default:
                                    ToastUtils.showToast(dialog, message);
                                    break;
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
