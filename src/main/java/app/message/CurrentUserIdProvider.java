/*
 * Supplies the id of the signed-in account, read from RequestSigner.currentAccount on each call,
 * or 0 when no account is set.
 */
package app.message;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;

import app.signing.RequestSigner;
import kotlin.jvm.functions.Function0;

public final class CurrentUserIdProvider implements Function0 {
    @Override
    public final Object invoke() {
        int i = ChatRoomConversationActivity.DEFAULT_VALUE;
        RequestSigner requestSigner = RequestSigner.INSTANCE;
        AccountEntity accountEntity = RequestSigner.currentAccount;
        // The account is read fresh on every invoke, so a change of account shows up on the next
        // call.
        return accountEntity != null ?accountEntity.getUserId() : 0;
    }
}
