/*
 * Three unrelated reactions share this Function1, picked by kind. Kind 0 applies the private
 * conversation state: a user-detail event updates the cached nickname and title and launches a
 * read-status request. A tag event shows the user card, and a chat-room event copies the
 * background into the cached user and reloads the avatar. Kind 1 scrolls the scrap panel's list to
 * the top once a refresh finishes. Any other kind opens the password page when the teenager-mode
 * choice is 1.
 */
package app.message;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse;
import com.zhy.qianyan.core.data.model.UserDetailInfo;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeSettingsActivity;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;

import app.diary.adapter.ReadStatusCallback;
import app.event.Event;
import app.ui.binding.ActivityPrivateConversationBinding;
import app.cache.UserCache;
import app.user.ChatUser;

import java.util.List;
import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

/*
 * Function1 shared by three call sites, chosen by kind:
 * 0 applies the UI state of PrivateConversationActivity,
 * 1 scrolls ScrapAnimPanelView back to the top after a refresh,
 * otherwise reacts to the choice made in TeenagerModeSettingsActivity.
 */
public final class UiStateHandler implements Function1 {

    public final Object target;
    /**
     * The kind fixes target's type: PrivateConversationActivity for 0, ScrapAnimPanelView for 1,
     * and TeenagerModeSettingsActivity otherwise.
     */
    public final int kind;

    public UiStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                MessageUiModel state = (MessageUiModel) p1;
                int defaultState = PrivateConversationActivity.DEFAULT_STATE;
                Unit result;
                if (state == null) {
                    result = Unit.INSTANCE;
                } else {
                    PrivateConversationActivity host = (PrivateConversationActivity) this.target;
                    Event userInfoEvent = state.getUserInfo;
                    if (userInfoEvent != null && !userInfoEvent.hasBeenHandled) {
                        UserDetailInfo userDetail = (UserDetailInfo) userInfoEvent.getContentIfNotHandled();
                        if (userDetail != null) {
                            UserCache store = UserCache.INSTANCE;
                            // The cache is keyed by host.userId(). Without an entry the nickname
                            // is neither cached nor shown, but the read-status request below is
                            // still launched.
                            ChatUser user = UserCache.get(host.userId());
                            if (user != null) {
                                user.setNickname(userDetail.getNickname());
                                // The changed user is put back, so later cache reads see the new
                                // nickname.
                                UserCache.put(user);
                                ActivityPrivateConversationBinding binding = host.binding;
                                binding.nicknameView.setText(userDetail.getNickname());
                            }
                            MessageViewModel messageViewModel = host.getConversationViewModel();
                            int userId = host.userId();
                            ReadStatusCallback callback = new ReadStatusCallback(userDetail, 1, host);
                            // The request runs in the view model's scope, so it survives activity
                            // recreation and stops when the view model is cleared. The callback
                            // carries the user detail and the activity.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> app.message.MessageReadStatusCoroutineKt.MessageReadStatusCoroutine(messageViewModel, userId, callback, continuation));
                        }
                    }
                    Event userTagEvent = state.getUserTag;
                    if (userTagEvent != null && !userTagEvent.hasBeenHandled) {
                        List tags = (List) userTagEvent.getContentIfNotHandled();
                        if (tags != null) {
                            // Tags alone show nothing. The card also needs host.userDetail, which
                            // must already be set when this event arrives.
                            UserDetailInfo userInfo = host.userDetail;
                            if (userInfo != null) {
                                host.showUserCard(userInfo, tags);
                            }
                        }
                    }
                    Event chatRoomEvent = state.getChatRoomInfo;
                    if (chatRoomEvent != null && !chatRoomEvent.hasBeenHandled) {
                        ChatRoomInfoResponse chatRoom = (ChatRoomInfoResponse) chatRoomEvent.getContentIfNotHandled();
                        if (chatRoom != null) {
                            UserCache store = UserCache.INSTANCE;
                            ChatUser currentUser = UserCache.get(host.userId());
                            if (currentUser != null) {
                                // Both background fields are copied only into an existing cache
                                // entry, while loadUserAvatar runs either way.
                                currentUser.backgroundGoodsId = chatRoom.getData().getChatRoomBackground().getBackgroundGoodsId();
                                String newBackgroundUrl = chatRoom.getData().getChatRoomBackground().getUrl();
                                currentUser.backgroundUrl = newBackgroundUrl;
                            }
                            host.loadUserAvatar();
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                CombinedLoadStates combinedState = (CombinedLoadStates) p1;
                int defaultIndex = ScrapAnimPanelView.DEFAULT_INDEX;
                ScrapAnimPanelView host = (ScrapAnimPanelView) this.target;
                // The refreshing flag records whether the previous emission was a refresh still
                // loading.
                boolean wasRefreshing = host.refreshing;
                LoadState refreshLoadState = combinedState.getRefresh();
                // The list scrolls only on a Loading to NotLoading change. For example, emissions
                // Loading then NotLoading scroll once, while repeated NotLoading leaves the
                // position alone.
                if (wasRefreshing && (refreshLoadState instanceof LoadState.NotLoading)) {
                    host.binding.recyclerView.scrollToPosition(0);
                }
                // This is recomputed on every emission, so an Error refresh state clears the flag
                // without scrolling.
                host.refreshing = refreshLoadState instanceof LoadState.Loading;
                return Unit.INSTANCE;
            }
            default: {
                int i = (Integer) p1;
                int defaultState = TeenagerModeSettingsActivity.DEFAULT_STATE;
                // Only choice 1 opens the password page; any other value does nothing.
                if (i == 1) {
                    ((TeenagerModeSettingsActivity) this.target).openPasswordPage();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
