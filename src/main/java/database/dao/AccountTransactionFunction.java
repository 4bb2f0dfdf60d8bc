/*
 * Adapts AccountUpdater.saveAccountIfLoggedInSuspend to a one-argument Bb.l_2 callback. The DAO
 * and account are fixed at construction, and m supplies its argument, cast to sb.d_2, as the final
 * parameter.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

public final class AccountTransactionFunction implements Bb.l_2 {
    public final AccountDao repository;
    public final AccountEntity account;

    public AccountTransactionFunction(AccountDao accountDao, AccountEntity accountEntity) {
        this.repository = accountDao;
        this.account = accountEntity;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        sb.d_2 continuation = (sb.d_2) obj;
        AccountDao accountDao = this.repository;
        // getClass() on a null DAO throws NullPointerException before the delegate runs.
        accountDao.getClass();
        return AccountUpdater.saveAccountIfLoggedInSuspend(accountDao, this.account, continuation);
    }
}
