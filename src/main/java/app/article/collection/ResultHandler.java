/*
 * Routes one callback argument to one of three UI reactions, chosen by the kind given at
 * construction. Kind 0 takes an article count for a MineArticleCollectionActivity owner. Kind 1
 * takes a MessageUiModel for a MessageFragment owner. Any other kind takes an ArticleUiModel for a
 * MainViewModelFragment owner. The owner must be the type that matches the kind, because invoke
 * casts it without checking. For both ui models, every Event field is read in a fixed order and
 * acted on only when present and not yet handled, so a single model can trigger several reactions
 * in one call.
 */
package app.article.collection;

import android.view.View;
import app.message.ArticleUiModel;
import app.message.ChatRoomErrorHandler;
import app.message.ChatRoomRecentContactRefresher;
import app.message.CheckFocusFailObject;
import app.message.CheckFocusResult;
import app.message.MessageFragment;
import app.message.MessageTimeComparator;
import app.message.MessageUiModel;
import app.message.MessageViewModel;
import app.message.UserFocusObject;

import app.ui.binding.MessageFragmentBinding;
import app.ui.binding.MineArticleCollectionBinding;
import app.ui.sheet.ArticleCollectionPayDialogSetup;
import app.ui.sheet.MainViewModelFragment;

import app.article.adapter.CollectionHeaderAdapter;
import adapter.MessageTopAdapter;
import app.signing.RequestSigner;
import app.chat.Login;
import app.chat.LoginCallback;
import app.dialog2.AlertDialogBuilder;
import app.flags.ChargeDialogHelper;
import converters.date.Result2;
import app.conversation.RecentContactItem;
import app.user.ChatUser;
import app.toast.ToastUtils;
import kotlin.collections.CollectionsKt;
import app.event.Event;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse;
import com.zhy.qianyan.core.data.model.CheckFocusResponse;
import com.zhy.qianyan.core.data.model.GetInitDataResponse;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.zhy.qianyan.view.HintView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Combined Function1 handlers extracted from MessageFragment, MainViewModelFragment, MineArticleCollectionActivity
public final class ResultHandler implements Function1 {
    /**
     * Selects the branch in invoke; 0 and 1 are matched exactly and every other value falls to the
     * article pay branch.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so a mismatch between kind and owner fails with
     * ClassCastException at invoke time, not at construction.
     */
    public final Object owner;

    public ResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Returns Unit.INSTANCE on every path that completes; the only other exits are thrown
     * exceptions from casts, unboxing or missing bindings.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException before any UI work.
                int count = (Integer) p1;
                final MineArticleCollectionActivity self = (MineArticleCollectionActivity) owner;
                {

                    // A positive count reveals the content layout and pushes the count into the
                    // header adapter; notifyDataSetChanged then rebinds the header so the new
                    // number shows.
                    if (count > 0) {
                        MineArticleCollectionBinding binding = self.mBinding;
                        // An unset mBinding raises Kotlin's uninitialized-property exception; the
                        // following throw null is never reached because that call always throws.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }

                        binding.contentLayout.setVisibility(View.VISIBLE);
                        CollectionHeaderAdapter adapter = self.getDraftHeaderAdapter();
                        adapter.setArticleCount(count);
                        adapter.notifyDataSetChanged();
                    } else {
                        // For a count of zero or less, the empty hint is shown only when the
                        // article list is also empty; otherwise nothing changes and the content
                        // layout visibility is left as it was.
                        List data = self.getArticleAdapter().getItems();

                        if (data.isEmpty()) {
                            MineArticleCollectionBinding binding = self.mBinding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            binding.hintView.showHintText("还没有文集哦~", 2131231415);
                        }

                    }
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                MessageFragment self = (MessageFragment) owner;
                MessageUiModel uiModel = (MessageUiModel) p1;
                Unit unit;
                // A null model produces no UI change and simply yields Unit.
                if (uiModel == null) {
                    unit = Unit.INSTANCE;
                } else {
                    MessageFragment messageFragment = self;
                    // 处理加载状态
                    if (uiModel.showProgress) {
                        messageFragment.showActivityLoading();
                    }

                    // 处理初始化事件
                    Event<GetInitDataResponse> initEvent = uiModel.getBroadcast;
                    // Checking hasBeenHandled first skips events that were already consumed; a
                    // null content after that is also ignored. The same guard pattern is used for
                    // every event below.
                    if (initEvent != null && !initEvent.hasBeenHandled) {
                        GetInitDataResponse response = initEvent.getContentIfNotHandled();
                        if (response != null) {
                            MessageTopAdapter topAdapter = messageFragment.getSessionListAdapter();
                            // The init response is stored on the top adapter and only row 0 is
                            // rebound, leaving the other rows untouched.
                            topAdapter.initData = response;
                            topAdapter.notifyItemChanged(0);
                        }
                    }

                    // 登录信息获取事件
                    Event<String> loginEvent = uiModel.getImTokenSuccess;
                    if (loginEvent != null && !loginEvent.hasBeenHandled) {
                        String account = loginEvent.getContentIfNotHandled();
                        if (account != null) {
                            AccountEntity nicknameAccount = RequestSigner.currentAccount;
                            String nickname;
                            // Each profile field falls back on its own when there is no current
                            // account or the value is null: an empty nickname, a default avatar
                            // address, and user id 0.
                            if (nicknameAccount == null || (nickname = nicknameAccount.getNickname()) == null) {
                                nickname = "";
                            }
                            AccountEntity avatarAccount = RequestSigner.currentAccount;
                            String avatar;
                            if (avatarAccount == null || (avatar = avatarAccount.getAvatar()) == null) {
                                avatar = "https://cdn.app.example/resource/img/default_avatar.jpg";
                            }
                            AccountEntity accountEntity = RequestSigner.currentAccount;
                            int userId = accountEntity != null ? accountEntity.getUserId() : 0;
                            // The error handler is bound to this fragment, and the event's string
                            // is passed to login2 as its fourth argument together with a fresh
                            // LoginCallback.
                            ChatRoomErrorHandler errorHandler = new ChatRoomErrorHandler(messageFragment);
                            Login.login2(userId, nickname, avatar, account, new LoginCallback(), errorHandler);
                        }
                    }

                    Event<String> connectErrorEvent = uiModel.getImTokenFail;
                    if (connectErrorEvent != null && !connectErrorEvent.hasBeenHandled) {
                        String error = connectErrorEvent.getContentIfNotHandled();
                        if (error != null) {
                            MessageFragmentBinding binding = messageFragment.getBinding();
                            // checkNotNull throws if the view binding is gone; otherwise the
                            // pull-to-refresh spinner is stopped before the failure toast appears.
                            Intrinsics.checkNotNull(binding);
                            binding.refreshLayout.setRefreshing(false);
                            ToastUtils.showToast(messageFragment, "连接失败:".concat(error));
                        }
                    }

                    Event<Pair<List<RecentContactItem>, Boolean>> contactsEvent =
                            uiModel.getConversationSuccess;
                    if (contactsEvent != null && !contactsEvent.hasBeenHandled) {
                        Pair<List<RecentContactItem>, Boolean> data = contactsEvent.getContentIfNotHandled();
                        if (data != null) {
                            MessageFragmentBinding binding = messageFragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            binding.refreshLayout.setRefreshing(false);
                            List<RecentContactItem> first = data.getFirst();
                            // The Boolean in the pair decides below whether the list jumps back to
                            // the top after the update.
                            boolean second = (boolean) data.getSecond();

                            // When the footer already holds items, old and new contacts are merged
                            // by contact id. New items are inserted second, so they replace old
                            // ones with the same id. Example: the old list holds A and B, the new
                            // list holds B' and C, and the result is A, B' and C ordered by
                            // MessageTimeComparator. When the footer is empty, the new list is
                            // used in the order it arrived.
                            if (!messageFragment.getFooterAdapter().getItems().isEmpty()) {
                                HashMap hashMap = new HashMap();
                                Iterator<RecentContactItem> iterator = messageFragment.getFooterAdapter().getItems().iterator();
                                while (iterator.hasNext()) {
                                    RecentContactItem next = iterator.next();
                                    hashMap.put(next.recentContact.getContactId(), next);
                                }
                                Iterator<RecentContactItem> iterator2 = ((Iterable<RecentContactItem>) first).iterator();
                                while (iterator2.hasNext()) {
                                    RecentContactItem next2 = iterator2.next();
                                    hashMap.put(next2.recentContact.getContactId(), next2);
                                }
                                // sortedWith builds a new list from the map values, so the map's
                                // iteration order does not leak into the display.
                                first = (List<RecentContactItem>) CollectionsKt.sortedWith((Iterable) hashMap.values(), new MessageTimeComparator());
                            }
                            messageFragment.getFooterAdapter().setList((Collection) first);
                            // Scrolling to position 0 happens only when the pair's second value is
                            // true; otherwise the current scroll position is kept.
                            if (second) {
                                MessageFragmentBinding binding1 = messageFragment.getBinding();
                                Intrinsics.checkNotNull(binding1);
                                binding1.recyclerView.scrollToPosition(0);
                            }
                        }
                    }

                    // 更新最近联系人信息
                    Event<RecentContactItem> updateEvent = uiModel.updateChatRoomRecentContact;
                    if (updateEvent != null && !updateEvent.hasBeenHandled) {
                        RecentContactItem item = updateEvent.getContentIfNotHandled();
                        if (item != null) {
                            // The refresh runs as a coroutine in the fragment's lifecycle scope,
                            // so it is cancelled together with that lifecycle instead of outliving
                            // the view.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(messageFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChatRoomRecentContactRefresher(messageFragment, item).invoke(scope, continuation));
                        }
                    }
                    Event<CheckFocusResult> focusResultEvent = uiModel.checkFocusSuccess;
                    if (focusResultEvent != null && !focusResultEvent.hasBeenHandled) {
                        CheckFocusResult checkResult = focusResultEvent.getContentIfNotHandled();
                        if (checkResult != null) {
                            MessageFragment fragment = messageFragment;

                            // Ends the loading that showProgress started, before navigating away.
                            fragment.hideActivityLoading();

                            // userInfo is dereferenced without a null check, so a CheckFocusResult
                            // must always carry it.
                            ChatUser userInfo = checkResult.userInfo;
                            int userId3 = userInfo.userId;
                            String cpName = userInfo.getNickname();
                            Integer focusMeValue = checkResult.response.isFocusMe();
                            // Only the exact value 1 counts as true. For example, 1 gives true,
                            // while 0 or null give false; the couple flag below follows the same
                            // rule.
                            boolean isMutual = focusMeValue != null && focusMeValue == 1;

                            Integer myCpValue = checkResult.response.isMyCp();
                            boolean isCoupled = myCpValue != null && myCpValue == 1;

                            String cpIcon = checkResult.response.getCpIcon();

                            // Opens the private chat through the companion, so no fragment
                            // instance is passed along.
                            MessageFragment.Companion.openPrivateConversation(
                                    cpName,
                                    isMutual,
                                    isCoupled,
                                    userId3,
                                    cpIcon
                            );

                        }
                    }
                    Event<CheckFocusFailObject> focusFailEvent = uiModel.checkFocusFail;
                    if (focusFailEvent != null && !focusFailEvent.hasBeenHandled) {
                        CheckFocusFailObject failObject = focusFailEvent.getContentIfNotHandled();
                        if (failObject != null) {
                            // 处理错误码为15的特殊情况
                            if (failObject.getResult().code == 15) {
                                MessageViewModel viewModel = messageFragment.getSessionViewModel();
                                ChatUser user = failObject.getUserInfo();
                                viewModel.doUserFocus(user.userId, null, failObject.getResult().data, user);
                            } else {
                                // 其他错误码统一处理
                                messageFragment.hideActivityLoading();
                                ToastUtils.showToast(messageFragment, failObject.getResult().errorMessage);
                            }
                        }
                    }
                    Event<UserFocusObject> userFocusEvent = uiModel.doUserFocusSuccess;
                    if (userFocusEvent != null && !userFocusEvent.hasBeenHandled) {
                        UserFocusObject focus = userFocusEvent.getContentIfNotHandled();
                        if (focus != null) {
                            // Loading is hidden first, so it also ends when the response or the
                            // user info is null and no conversation opens.
                            messageFragment.hideActivityLoading();

                            CheckFocusResponse focusResponse = focus.getCheckFocusResponse();
                            if (focusResponse != null) {
                                ChatUser userInfo = focus.getUserInfo();
                                if (userInfo != null) {
                                    Integer focusMeValue = focusResponse.isFocusMe();
                                    Integer myCpValue = focusResponse.isMyCp();
                                    // The user id comes from focus.getUserId, not from the
                                    // ChatUser, while the nickname comes from the ChatUser.
                                    MessageFragment.Companion.openPrivateConversation(
                                            userInfo.getNickname(),
                                            focusMeValue != null && focusMeValue == 1,
                                            myCpValue != null && myCpValue == 1,
                                            focus.getUserId(),
                                            focusResponse.getCpIcon()
                                    );
                                }
                            }
                        }
                    }
                    Event<String> navigationEvent = uiModel.doUserFocusFail;
                    if (navigationEvent != null && !navigationEvent.hasBeenHandled) {
                        String target = navigationEvent.getContentIfNotHandled();
                        if (target != null) {
                            // requireActivity throws if the fragment is detached; the event string
                            // is handed to the message dialog as its content.
                            messageFragment.hideActivityLoading();
                            FragmentActivity activity = messageFragment.requireActivity();
                            ChargeDialogHelper.INSTANCE.showMessageDialog(activity, target);
                        }
                    }

                    unit = Unit.INSTANCE;
                }
                return unit;

            }
            default: {
                ArticleUiModel uiModel = (ArticleUiModel) p1;
                Unit unit;
                if (uiModel == null) {
                    unit = Unit.INSTANCE;
                } else {
                    boolean showLoading = uiModel.showLoading;
                    // The owner is cast only after the null check, so a null model never touches
                    // it.
                    final MainViewModelFragment self = (MainViewModelFragment) owner;

                    // As in the message branch, this only shows progress; each outcome handler
                    // below hides it on its own path.
                    if (showLoading) {
                        self.showHostProgress();
                    }

                    Event<? extends ArticleCollectionPayInfoResponse> payInfoEvent = uiModel.getArticlePayInfoSuccess;
                    if (payInfoEvent != null && !payInfoEvent.hasBeenHandled) {
                        ArticleCollectionPayInfoResponse payInfo = payInfoEvent.getContentIfNotHandled();
                        if (payInfo != null) {
                            // A positive result builds a Dialog through AlertDialogBuilder, lets
                            // ArticleCollectionPayDialogSetup configure it, and shows it while
                            // this fragment stays open. Zero or less reports 0 through
                            // onValueSelected and dismisses at once.
                            if (payInfo.getResult() > 0) {

                                self.hideHostProgress();
                                Context context = self.requireContext();
                                Dialog payDialog = new AlertDialogBuilder(context);
                                new ArticleCollectionPayDialogSetup(self, payInfo).invoke(payDialog);
                                payDialog.show();
                            } else {
                                self.hideHostProgress();
                                self.onValueSelected.invoke(0);
                                self.dismiss();
                            }

                        }
                    }

                    Event<? extends Result2.Error> payInfoErrorEvent = uiModel.getArticlePayInfoError;
                    if (payInfoErrorEvent != null && !payInfoErrorEvent.hasBeenHandled) {
                        Result2.Error error = payInfoErrorEvent.getContentIfNotHandled();
                        if (error != null) {
                            // Error codes are mapped as follows: 200 reports 0, 201 reports 1, 30
                            // opens the coin charge dialog with argument "3" and a low-balance
                            // toast, and any other code toasts its errorMessage. The fragment is
                            // dismissed after every case.
                            switch (error.code) {

                                case 200:
                                    self.hideHostProgress();
                                    self.onValueSelected.invoke(0);
                                    break;

                                case 201:
                                    self.hideHostProgress();
                                    self.onValueSelected.invoke(1);
                                    break;

                                case 30:
                                    ChargeDialogHelper.INSTANCE.showCoinChargeDialog(self.requireActivity(), "3");
                                    ToastUtils.showToast(self, "账户余额不足，请充值~");
                                    break;

                                default:
                                    self.hideHostProgress();
                                    ToastUtils.showToast(self, error.errorMessage);
                                    break;
                            }


                            // This dismiss runs for every error code, including 30, once the
                            // charge dialog has been opened on the activity.
                            self.dismiss();
                        }
                    }
                    Event<Integer> paySuccessEvent = uiModel.payArticleSuccess;
                    if (paySuccessEvent != null && !paySuccessEvent.hasBeenHandled) {
                        Integer price = paySuccessEvent.getContentIfNotHandled();
                        if (price != null) {
                            self.hideHostProgress();
                            // The toast shows the deducted price; a price of 5, for example, gives
                            // the success text followed by -5 and the currency word. After that, 1
                            // is reported and the fragment closes.
                            ToastUtils.showToast(self, "付费成功，-" + price.intValue() + "糖豆");
                            self.onValueSelected.invoke(1);
                            self.dismiss();
                        }


                    }
                    // Pay errors use the same code mapping and unconditional dismiss as the
                    // pay-info errors above.
                    Event<? extends Result2.Error> payErrorEvent = uiModel.payArticleError;
                    if (payErrorEvent != null && !payErrorEvent.hasBeenHandled) {
                        Result2.Error error = payErrorEvent.getContentIfNotHandled();
                        if (error != null) {
                            switch (error.code) {

                                case 200:
                                    self.hideHostProgress();
                                    self.onValueSelected.invoke(0);
                                    break;

                                case 201:
                                    self.hideHostProgress();
                                    self.onValueSelected.invoke(1);
                                    break;

                                case 30:
                                    ChargeDialogHelper.INSTANCE.showCoinChargeDialog(self.requireActivity(), "3");
                                    ToastUtils.showToast(self, "账户余额不足，请充值~");
                                    break;

                                default:
                                    self.hideHostProgress();
                                    ToastUtils.showToast(self, error.errorMessage);
                                    break;
                            }


                            self.dismiss();
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
