/*
 * Watches friend UI state for a conversation. When the looked-up focus user has isSayHello 0, it
 * builds that user's greeting content as a P2P text message flagged isFirst and hands it to the
 * fragment. It then sets isSayHello to 1 and launches FocusUserUpdateCoroutine with the entity in
 * the team view model's scope.
 */
package app.message;

import app.event.Event;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;
import com.zhy.qianyan.ui.message.ConversationFragment;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SayHelloHandler implements Function1 {
    public final ConversationFragment chatFragment;

    public SayHelloHandler(ConversationFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FriendUiModel friendUiModel = (FriendUiModel) obj;
        if (friendUiModel == null) {
            return Unit.INSTANCE;
        }
        Event oneShotEvent = friendUiModel.queryFocusUser;
        if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
            FocusUserEntity focusUserEntity = (FocusUserEntity) oneShotEvent.getContentIfNotHandled();
            if (focusUserEntity != null && focusUserEntity.isSayHello() == 0) {
                ConversationFragment chat = this.chatFragment;
                // The greeting is sent only once per fragment
                if (!chat.isActivityVisible()) {
                    // The flag is set before the message is built, so a later event finds it true
                    // and skips.
                    chat.setActivityVisible(true);
                    IMMessage msg = MessageBuilder.createTextMessage(chat.getSessionId(), SessionTypeEnum.P2P, focusUserEntity.getContent());
                    msg.setRemoteExtension(MapsKt.mapOf(new Pair<>("isFirst", Boolean.TRUE)));
                    // The message is given to the fragment's onMessageUpdated; this handler makes
                    // no send call of its own.
                    chat.onMessageUpdated(msg);
                    // The entity is changed in memory first, and the coroutine receives this same
                    // changed object.
                    focusUserEntity.setSayHello(1);
                    UserListViewModel value = chat.getTeamViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FocusUserUpdateCoroutine(value, focusUserEntity).invoke(scope, continuation));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
