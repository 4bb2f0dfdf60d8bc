/*
 * Supplies the signed-in user's id from RequestSigner.currentAccount and returns 0 when no account
 * is set, so 0 means no current user.
 */
package app.message;

import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import kotlin.jvm.functions.Function0;

public final class CurrentUserIdProvider2 implements Function0<Integer> {
    @Override
    public final Integer invoke() {
        RequestSigner i = RequestSigner.INSTANCE;
        AccountEntity currentAccount = RequestSigner.currentAccount;
        int value = currentAccount != null ? currentAccount.getUserId() : 0;
        return Integer.valueOf(value);
    }
}
