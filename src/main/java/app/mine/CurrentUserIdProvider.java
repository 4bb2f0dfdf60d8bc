/*
 * Supplies the user id of RequestSigner's current account, boxed as an Integer, or null when no
 * account is set.
 */
package app.mine;

import app.signing.RequestSigner;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import kotlin.jvm.functions.Function0;


public final class CurrentUserIdProvider implements Function0 {
    @Override
    public final Object invoke() {
        AccountEntity account = RequestSigner.currentAccount;
        if (account != null) {
            return Integer.valueOf(account.getUserId());
        }
        return null;
    }
}
