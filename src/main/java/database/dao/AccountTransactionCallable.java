package database.dao;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import java.util.concurrent.Callable;

public final class AccountTransactionCallable implements Callable {
    public final AccountDaoImpl dao;

    public final AccountEntity account;

    public AccountTransactionCallable(AccountDaoImpl dao, AccountEntity account) {
        this.dao = dao;
        this.account = account;
    }

    @Override
    public Object call() throws Exception {
        AccountDaoImpl accountDaoImpl = dao;
        Y0.o_2 qianyanDatabaseImpl = accountDaoImpl.database;
        // j runs in finally, so it follows c even when the insert throws; n is reached only when
        // the insert returns normally.
        qianyanDatabaseImpl.c();
        try {
            accountDaoImpl.accountInsertAdapter.g(account);
            qianyanDatabaseImpl.n();
            return nb.s_2.a;
        } finally {
            qianyanDatabaseImpl.j();
        }
    }
}
