/*
 * Two unrelated reactions share this Function1, picked by the kind given at construction. Kind 0
 * observes the group-creation UI state and shows progress when asked. On a fresh success it either
 * sends the pending share into the new group as one of five message types, or, with nothing to
 * share, opens the group's conversation and closes with RESULT_OK. On a fresh failure it picks a
 * dialog or toast by error code. Any other kind stores the friend picker's search text and
 * launches a search coroutine.
 */
package app.message;

import android.app.Activity;
import android.app.Dialog;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.CreateGroupChatResponse;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import app.chat.Login;
import app.chat.MessageHelper;
import app.dialog2.AlertDialogBuilder;
import app.diary.FunctionReferenceAdapter;
import app.diary.selectfriend.FriendSearchCoroutine;
import app.diary.selectfriend.SelectFriendDialogFragment;
import app.event.Event;
import app.flags.ChargeDialogHelper;
import app.push.PushState;
import app.toast.ToastUtils;
import converters.date.Result2;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

/*
 * Function1 shared by two call sites, chosen by kind:
 * 0 applies the group creation state of CreateGroupChatActivity,
 * otherwise starts a friend search for the typed keyword.
 */
public final class CreateGroupChatCallback2 implements Function1 {

    public final Object target;
    /**
     * Selects the branch in invoke. The target must be a CreateGroupChatActivity for 0 and a
     * SelectFriendDialogFragment for every other value, or the cast in invoke throws
     * ClassCastException.
     */
    public final int kind;

    public CreateGroupChatCallback2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object uiState) {
        switch (kind) {
            case 0: {
                MessageUiModel state = (MessageUiModel) uiState;
                int defaultState = CreateGroupChatActivity.DEFAULT_STATE;
                Unit result;
                // A null state does nothing and still returns Unit.
                if (state == null) {
                    result = Unit.INSTANCE;
                } else {
                    CreateGroupChatActivity host = (CreateGroupChatActivity) this.target;
                    // Progress is shown on request. The success branch and every failure branch
                    // below hide it again.
                    if (state.showProgress) {
                        host.showProgress();
                    }
                    Event createGroupChatSuccess = state.createGroupChatSuccess;
                    // Only an event whose hasBeenHandled flag is clear is acted on. A null content
                    // skips the whole success path.
                    if (createGroupChatSuccess != null && !createGroupChatSuccess.hasBeenHandled) {
                        CreateGroupChatResponse content = (CreateGroupChatResponse) createGroupChatSuccess.getContent();
                        if (content != null) {
                            host.hideProgress();
                            // An extra toast appears only when createType is 1; its text reports
                            // the deduction made for creating the group.
                            if (host.createType == 1) {
                                ToastUtils.showToast(host, "创建成功，扣除399糖豆");
                            }
                            Integer mode = null;

                            // When no user is logged in, the success path ends here with progress
                            // hidden and the screen left open.
                            if (Login.isLoggedIn()) {
                                // A pending share decides the route. With one, the new group first
                                // receives the shared item; without one, the user goes straight
                                // into the group.
                                if (host.shareInfo != null) {
                                    String tid = content.getTid();
                                    // One completion is built per success and handed, wrapped, to
                                    // whichever send call runs, so it receives both the activity
                                    // and the creation response.
                                    GroupCreatedCallback completion = new GroupCreatedCallback(host, content);

                                    // Progress is raised again for the send, because it was hidden
                                    // just above when the creation result arrived.
                                    host.showProgress();
                                    ShareSimpleInfo shareInfo4 = host.shareInfo;
                                    if (shareInfo4 == null) {
                                        mode = null;
                                    } else {
                                        mode = shareInfo4.type;
                                    }
                                    // the share type decides which message is sent into the new group
                                    if (mode != null && mode.intValue() == 0) {
                                        // Every send targets the new group's team session by the
                                        // response's tid and passes the share's id, content and
                                        // cover.
                                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                                        SessionTypeEnum teamType = SessionTypeEnum.Team;
                                        ShareSimpleInfo shareInfo = host.shareInfo;
                                        // Each send takes a success callback wrapping the shared
                                        // completion and a failure handler bound only to the
                                        // activity. A share type outside 0 to 4 sends nothing.
                                        MessageHelper.sendCardMessage(tid,
                                                teamType,
                                                shareInfo.id,
                                                shareInfo.content,
                                                shareInfo.cover,
                                                new TaskRunnable(host, 0, completion),
                                                new ShareFailHandler(host));
                                    } else if (mode != null && mode.intValue() == 1) {
                                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                                        SessionTypeEnum teamType = SessionTypeEnum.Team;
                                        ShareSimpleInfo shareInfo = host.shareInfo;
                                        MessageHelper.sendShareMessage(tid,
                                                teamType,
                                                shareInfo.id,
                                                shareInfo.content,
                                                shareInfo.cover,
                                                new CreateGroupCompletion(host, completion),
                                                new ShareFailHandler2(host));
                                    } else if (mode != null && mode.intValue() == 2) {
                                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                                        SessionTypeEnum teamType = SessionTypeEnum.Team;
                                        ShareSimpleInfo shareInfo = host.shareInfo;
                                        MessageHelper.sendProfileMessage(tid,
                                                teamType,
                                                shareInfo.id,
                                                shareInfo.content,
                                                shareInfo.cover,
                                                new CreateGroupChatCallback(host, completion),
                                                new ShareFailureCallback(host));
                                    } else if (mode != null && mode.intValue() == 3) {
                                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                                        SessionTypeEnum teamType = SessionTypeEnum.Team;
                                        ShareSimpleInfo shareInfo = host.shareInfo;
                                        // Type 3 also passes the share's price and creator.
                                        MessageHelper.sendStyledMessage(
                                                tid,
                                                teamType,
                                                shareInfo.id,
                                                shareInfo.content,
                                                shareInfo.cover,
                                                shareInfo.price,
                                                shareInfo.creator,
                                                new CreateGroupCallback(host, completion),
                                                new ShareErrorCallback(host));
                                    } else if (mode != null && mode.intValue() == 4) {
                                        MessageHelper messageHelper = MessageHelper.INSTANCE;
                                        SessionTypeEnum teamType = SessionTypeEnum.Team;
                                        ShareSimpleInfo shareInfo = host.shareInfo;
                                        MessageHelper.sendLinkMessage(
                                                tid,
                                                teamType,
                                                shareInfo.id,
                                                shareInfo.content,
                                                shareInfo.cover,
                                                new CreateGroupSuccessCallback(host, completion),
                                                new ShareErrorCallback2(host));
                                    }
                                } else {
                                    // With nothing to share, the conversation is opened from the
                                    // response's tid, id and name, and the activity reports
                                    // RESULT_OK to its caller before finishing.
                                    CreateGroupChatActivity.openGroupConversation(
                                            content.getTid(),
                                            content.getId(),
                                            content.getName());
                                    host.setResult(Activity.RESULT_OK);
                                    host.finish();
                                }
                            }
                        }
                    }
                    Event createGroupChatFail = state.createGroupChatFail;
                    // Failures are checked after the success event, so a state carrying both runs
                    // both branches in that order.
                    if (createGroupChatFail != null && !createGroupChatFail.hasBeenHandled) {
                        Result2.Error error = (Result2.Error) createGroupChatFail.getContent();
                        if (error != null) {
                            int code = error.code;
                            // Code -1 logs an analytics event and opens a limit dialog, which is
                            // passed to a FunctionReferenceAdapter bound to the activity before it
                            // is shown.
                            if (code == -1) {
                                host.hideProgress();
                                MobclickAgent.onEvent(PushState.appContext, "vip_charge_10", "限制弹框");
                                Dialog dialog = new AlertDialogBuilder(host);
                                new FunctionReferenceAdapter(1, host).invoke(dialog);
                                dialog.show();
                            } else if (code == 14 || code == 30) {
                                host.hideProgress();
                                ToastUtils.showToast(host, "账户余额不足，请充值~");
                                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.instance;
                                ChargeDialogHelper.showCoinChargeDialog(host, "6");
                            } else {
                                host.hideProgress();
                                ToastUtils.showToast(host, error.errorMessage);
                            }
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // For other kinds the argument is the search keyword. It is stored on the fragment
                // before the search starts, so the fragment keeps the latest text.
                String keyword = (String) uiState;
                SelectFriendDialogFragment host = (SelectFriendDialogFragment) this.target;
                host.keyword = keyword;
                FriendSearchCoroutine block = new FriendSearchCoroutine(host, keyword, null);
                // The search runs in the fragment's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed. This call does not cancel a search launched earlier.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
        }
    }
}
