/*
 * Applies four kinds of observed UI state to their screens through one Function1, where kind
 * chooses the branch and target is cast to the screen that branch serves. Kind 0 finishes diary
 * delete and recover requests in a DiaryListFragment, and kind 1 sends an emoticon message in a
 * ConversationFragment after a group interaction-click lookup and records the click. Kind 2 moves
 * the single chosen club user in SetClubChatManagerActivity, and the default kind reports bind and
 * unbind results in AccountSecurityActivity. Each Event is read only while not yet handled, so the
 * same model delivered twice does not resend messages or toasts.
 */
package app.diary;

import app.account3.AccountSecurityUiModel;
import app.chat.MessageHelper;
import app.event.Event;
import app.flags.ReminderToasts;
import app.message.InsertGroupInteractClick;
import app.message.MessageUiModel;
import app.message.MessageViewModel;
import app.message.UpdateGroupInteractClickContinuationKt;
import app.paging2.PagingDataWrapper;
import app.paging2.PagingDataWrapper2;
import app.toast.ToastUtils;
import app.ui.binding.SetClubChatManagerBinding;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;
import com.zhy.qianyan.core.data.model.ClubUsers;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.Emoticon;
import com.zhy.qianyan.core.data.model.RandomEmoticon;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiaryEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public DiaryEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                DiaryListUiModel diaryListUiModel = (DiaryListUiModel) obj;
                if (diaryListUiModel == null) {
                    return Unit.INSTANCE;
                }
                boolean showProgress = diaryListUiModel.showProgress;
                DiaryListFragment diaryListFragment = (DiaryListFragment) obj2;
                // Progress is shown from the flag; each success or error branch below hides it
                // before acting, so a model with no pending event leaves the loading view up.
                if (showProgress) {
                    diaryListFragment.showActivityLoading();
                }
                Event event = diaryListUiModel.deleteDiarySuccess;
                // On delete success the diary with the returned id is removed from the paged list
                // in place instead of reloading the list.
                if (event != null && !event.hasBeenHandled) {
                    Integer num = (Integer) event.getContentIfNotHandled();
                    if (num != null) {
                        int intValue = num.intValue();
                        diaryListFragment.hideActivityLoading();
                        // No removal happens while the view model's paged list is null.
                        PagingDataWrapper2<Diary, Integer> pagingDataWrapper2 = diaryListFragment.getDiaryViewModel().getDiaryList();
                        if (pagingDataWrapper2 != null) {
                            pagingDataWrapper2.doPagingViewEvent(new PagingDataWrapper2.PagingViewEvent.RemoveById<>(intValue));
                        }
                    }
                }
                Event event2 = diaryListUiModel.deleteDiaryError;
                if (event2 != null && !event2.hasBeenHandled) {
                    String str = (String) event2.getContentIfNotHandled();
                    if (str != null) {
                        diaryListFragment.hideActivityLoading();
                        ToastUtils.showToast(diaryListFragment, str);
                    }
                }
                // A recovered diary also leaves this list, so recover success uses the same
                // RemoveById as delete.
                Event event3 = diaryListUiModel.recoverDiarySuccess;
                if (event3 != null && !event3.hasBeenHandled) {
                    Integer num2 = (Integer) event3.getContentIfNotHandled();
                    if (num2 != null) {
                        int intValue2 = num2.intValue();
                        diaryListFragment.hideActivityLoading();
                        PagingDataWrapper2<Diary, Integer> recoverPagingWrapper = diaryListFragment.getDiaryViewModel().getDiaryList();
                        if (recoverPagingWrapper != null) {
                            recoverPagingWrapper.doPagingViewEvent(new PagingDataWrapper2.PagingViewEvent.RemoveById<>(intValue2));
                        }
                    }
                }
                Event event4 = diaryListUiModel.recoverDiaryError;
                if (event4 != null && !event4.hasBeenHandled) {
                    String str2 = (String) event4.getContentIfNotHandled();
                    if (str2 != null) {
                        diaryListFragment.hideActivityLoading();
                        ToastUtils.showToast(diaryListFragment, str2);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MessageUiModel messageUiModel = (MessageUiModel) obj;
                if (messageUiModel == null) {
                    return Unit.INSTANCE;
                }
                ConversationFragment conversationFragment = (ConversationFragment) obj2;
                Event event5 = messageUiModel.queryGroupInteractClickSuccess;
                if (event5 != null && !event5.hasBeenHandled) {
                    ChatGroupInteractClickEntity chatGroupInteractClickEntity = (ChatGroupInteractClickEntity) event5.getContentIfNotHandled();
                    // Needs the fragment's RandomEmoticon; without it the method returns before
                    // the fail event below is examined.
                    if (chatGroupInteractClickEntity != null) {
                        RandomEmoticon randomEmoticon = conversationFragment.getRandomEmoticon();
                        if (randomEmoticon == null) {
                            return Unit.INSTANCE;
                        }
                        // A count of 0 marks the first interaction in this group and sends the
                        // welcome emoticon; later interactions cycle through the list.
                        if (chatGroupInteractClickEntity.getCount() == 0) {
                            Intrinsics.checkNotNull(randomEmoticon);
                            Emoticon welcome = randomEmoticon.getWelcome();
                            MessageHelper.INSTANCE.sendIconMessage(conversationFragment.getSessionId(), conversationFragment.getSessionType(), welcome.getId(), welcome.getName(), welcome.getIcon(), welcome.getSourceId());
                        } else {
                            int i2 = conversationFragment.getEmoticonIndex();
                            RandomEmoticon currentEmoticons = conversationFragment.getRandomEmoticon();
                            Intrinsics.checkNotNull(currentEmoticons);
                            // The index wraps before use: with a list of 3 and index 3 it resets
                            // to 0, item 0 is sent, and index 1 is left for the next call.
                            if (i2 >= currentEmoticons.getList().size()) {
                                conversationFragment.setEmoticonIndex(0);
                            }
                            RandomEmoticon nextEmoticons = conversationFragment.getRandomEmoticon();
                            Intrinsics.checkNotNull(nextEmoticons);
                            Emoticon emoticon = nextEmoticons.getList().get(conversationFragment.getEmoticonIndex());
                            MessageHelper.INSTANCE.sendIconMessage(conversationFragment.getSessionId(), conversationFragment.getSessionType(), emoticon.getId(), emoticon.getName(), emoticon.getIcon(), emoticon.getSourceId());
                            conversationFragment.setEmoticonIndex(conversationFragment.getEmoticonIndex() + 1);
                        }
                        // The count is raised on the same entity before it is written back, so the
                        // next query sees a non-zero count and skips the welcome.
                        chatGroupInteractClickEntity.setCount(chatGroupInteractClickEntity.getCount() + 1);
                        MessageViewModel messageViewModel = conversationFragment.getGroupViewModel();
                        // The write runs in the view model's scope, so it is not tied to this
                        // callback; the message has already been sent by then.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateGroupInteractClickContinuationKt.updateGroupInteractClick(messageViewModel, chatGroupInteractClickEntity, continuation));
                    }
                }
                // A failed lookup is handled like a first interaction: the welcome emoticon is
                // sent and a new click record is inserted for the entity's group, users and type.
                Event event6 = messageUiModel.queryGroupInteractClickFail;
                if (event6 != null && !event6.hasBeenHandled) {
                    ChatGroupInteractClickEntity chatGroupInteractClickEntity2 = (ChatGroupInteractClickEntity) event6.getContentIfNotHandled();
                    if (chatGroupInteractClickEntity2 != null) {
                        RandomEmoticon randomEmoticon2 = conversationFragment.getRandomEmoticon();
                        if (randomEmoticon2 == null) {
                            return Unit.INSTANCE;
                        }
                        Emoticon welcome2 = randomEmoticon2.getWelcome();
                        MessageHelper.INSTANCE.sendIconMessage(conversationFragment.getSessionId(), conversationFragment.getSessionType(), welcome2.getId(), welcome2.getName(), welcome2.getIcon(), welcome2.getSourceId());
                        MessageViewModel messageViewModel2 = conversationFragment.getGroupViewModel();
                        String groupId = chatGroupInteractClickEntity2.getGroupId();
                        int userId = chatGroupInteractClickEntity2.getUserId();
                        int otherUserId = chatGroupInteractClickEntity2.getOtherUserId();
                        String type = chatGroupInteractClickEntity2.getType();
                        // These checks throw if groupId or type is null, before the insert
                        // coroutine is started.
                        Intrinsics.checkNotNullParameter(groupId, "groupId");
                        Intrinsics.checkNotNullParameter(type, "type");
                        BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InsertGroupInteractClick(messageViewModel2, groupId, userId, otherUserId, type).invoke(continuation));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ClubUsers clubUsers = (ClubUsers) obj;
                Intrinsics.checkNotNullParameter(clubUsers, "it");
                SetClubChatManagerActivity setClubChatManagerActivity = (SetClubChatManagerActivity) obj2;
                SetClubChatManagerBinding setClubChatManagerBinding = setClubChatManagerActivity.mBinding;
                if (setClubChatManagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Any pick changes the title bar's menu text colour.
                setClubChatManagerBinding.titleBar.setMenuTextColor(2131099708);
                // Only one user stays chosen: the previous choice is first edited back to
                // unselected, then the new one is stored and edited to selected. Picking the same
                // user twice deselects and then reselects it, ending selected.
                ClubUsers clubUsers2 = setClubChatManagerActivity.club;
                if (clubUsers2 != null) {
                    PagingDataWrapper pagingDataWrapper = setClubChatManagerActivity.getViewModel().getChooseUsers();
                    if (pagingDataWrapper != null) {
                        pagingDataWrapper.onViewEvent(new PagingDataWrapper.PagingViewEvent.Edit<>(new ChooseBean<>(clubUsers2, false)));
                    }
                }
                setClubChatManagerActivity.club = clubUsers;
                PagingDataWrapper selectedPagingWrapper = setClubChatManagerActivity.getViewModel().getChooseUsers();
                if (selectedPagingWrapper != null) {
                    selectedPagingWrapper.onViewEvent(new PagingDataWrapper.PagingViewEvent.Edit<>(new ChooseBean<>(clubUsers, true)));
                }
                return Unit.INSTANCE;
            default:
                AccountSecurityUiModel accountSecurityUiState = (AccountSecurityUiModel) obj;
                if (accountSecurityUiState == null) {
                    return Unit.INSTANCE;
                }
                boolean showSecurityProgress = accountSecurityUiState.getShowProgress();
                BaseActivity accountSecurityActivity = (AccountSecurityActivity) obj2;
                // Same loading pattern as kind 0: shown from the flag and hidden only by a bind or
                // unbind outcome.
                if (showSecurityProgress) {
                    accountSecurityActivity.showLoading();
                }
                // Errors toast the message carried by the event, while successes toast a fixed
                // string resource.
                Event event7 = accountSecurityUiState.getUnbindError();
                if (event7 != null && !event7.hasBeenHandled) {
                    String str3 = (String) event7.getContentIfNotHandled();
                    if (str3 != null) {
                        accountSecurityActivity.hideLoading();
                        ToastUtils.showToast(accountSecurityActivity, str3);
                    }
                }
                Event event8 = accountSecurityUiState.getUnbindSuccess();
                if (event8 != null && !event8.hasBeenHandled) {
                    Unit unit = (Unit) event8.getContentIfNotHandled();
                    if (unit != null) {
                        accountSecurityActivity.hideLoading();
                        ReminderToasts.INSTANCE.showShortToast(2131952806);
                    }
                }
                Event event9 = accountSecurityUiState.getBindError();
                if (event9 != null && !event9.hasBeenHandled) {
                    String str4 = (String) event9.getContentIfNotHandled();
                    if (str4 != null) {
                        accountSecurityActivity.hideLoading();
                        ToastUtils.showToast(accountSecurityActivity, str4);
                    }
                }
                Event event10 = accountSecurityUiState.getBindSuccess();
                if (event10 != null && !event10.hasBeenHandled) {
                    Unit unit2 = (Unit) event10.getContentIfNotHandled();
                    if (unit2 != null) {
                        accountSecurityActivity.hideLoading();
                        ReminderToasts.INSTANCE.showShortToast(2131951809);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
