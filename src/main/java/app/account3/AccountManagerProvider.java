/*
 * Supplies the account list adapter; each call builds a new AccountAdapter, so any caching is left
 * to the caller.
 */
package app.account3;

import app.adapter2.AccountAdapter;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.jvm.functions.Function0;

public final class AccountManagerProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new AccountAdapter();
    }
}
